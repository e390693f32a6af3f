/*
 * Connects SitePresenter's annotated fields and its click handler to the inflated view tree for
 * ButterKnife. The constructor looks each view up by id in source and assigns it, failing if a
 * required view is absent. It wires query, tv_dept, tv_company and phone_layout to onViewClick
 * through DebouncingOnClickListener, which collapses rapid repeat clicks. unbind reverses all of
 * this: it nulls every field and detaches the four listeners, and a second call throws
 * IllegalStateException.
 */
package com.uc56.ucexpress.activitys.sitequery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class SitePresenter_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a non-null value means the bindings are still live.
   */
  private SitePresenter target;

  /**
   * Each of the four view fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view2131298397;

  private View view2131299253;

  private View view2131299189;

  private View view2131298240;

  /**
   * Runs on the main thread because it reads and changes views.
   */
  @UiThread
  public SitePresenter_ViewBinding(final SitePresenter target, View source) {
    this.target = target;

    View view;
    target.dept_layout = Utils.findRequiredViewAsType(source, R.id.dept_layout, "field 'dept_layout'", ScrollView.class);
    // tv_company is both a field and a click target, so it is found once and then cast instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tv_company' and method 'onViewClick'");
    target.tv_company = Utils.castView(view, R.id.tv_company, "field 'tv_company'", TextView.class);
    view2131299189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dept, "field 'tv_dept' and method 'onViewClick'");
    target.tv_dept = Utils.castView(view, R.id.tv_dept, "field 'tv_dept'", TextView.class);
    view2131299253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.dept_name = Utils.findRequiredViewAsType(source, R.id.dept_name, "field 'dept_name'", TextView.class);
    target.dept_address = Utils.findRequiredViewAsType(source, R.id.dept_address, "field 'dept_address'", TextView.class);
    target.dept_phone = Utils.findRequiredViewAsType(source, R.id.dept_phone, "field 'dept_phone'", TextView.class);
    target.dept_biz = Utils.findRequiredViewAsType(source, R.id.dept_biz, "field 'dept_biz'", TextView.class);
    target.add_time = Utils.findRequiredViewAsType(source, R.id.add_time, "field 'add_time'", TextView.class);
    target.add_pay = Utils.findRequiredViewAsType(source, R.id.add_pay, "field 'add_pay'", TextView.class);
    target.warehouse_fee = Utils.findRequiredViewAsType(source, R.id.warehouse_fee, "field 'warehouse_fee'", TextView.class);
    target.self_take = Utils.findRequiredViewAsType(source, R.id.self_take, "field 'self_take'", TextView.class);
    target.other_info = Utils.findRequiredViewAsType(source, R.id.other_info, "field 'other_info'", TextView.class);
    target.dept_attr_1 = Utils.findRequiredViewAsType(source, R.id.dept_attr_1, "field 'dept_attr_1'", TextView.class);
    target.dept_attr_2 = Utils.findRequiredViewAsType(source, R.id.dept_attr_2, "field 'dept_attr_2'", TextView.class);
    target.dept_layout_new = Utils.findRequiredViewAsType(source, R.id.dept_layout_new, "field 'dept_layout_new'", ScrollView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.pw_recycler, "field 'mRecycler'", RecyclerView.class);
    // query and phone_layout bind no field; they are looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.query, "method 'onViewClick'");
    view2131298397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'onViewClick'");
    view2131298240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * Call at most once; target is nulled first, so a repeated call fails at once instead of
   * touching fields that are already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SitePresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dept_layout = null;
    target.tv_company = null;
    target.tv_dept = null;
    target.dept_name = null;
    target.dept_address = null;
    target.dept_phone = null;
    target.dept_biz = null;
    target.add_time = null;
    target.add_pay = null;
    target.warehouse_fee = null;
    target.self_take = null;
    target.other_info = null;
    target.dept_attr_1 = null;
    target.dept_attr_2 = null;
    target.dept_layout_new = null;
    target.mRecycler = null;

    // Detaching the listeners means the views no longer hold references back to the presenter.
    view2131299189.setOnClickListener(null);
    view2131299189 = null;
    view2131299253.setOnClickListener(null);
    view2131299253 = null;
    view2131298397.setOnClickListener(null);
    view2131298397 = null;
    view2131298240.setOnClickListener(null);
    view2131298240 = null;
  }
}
