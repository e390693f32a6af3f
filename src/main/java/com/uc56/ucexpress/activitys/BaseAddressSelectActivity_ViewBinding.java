/*
 * Wires six city buttons, a tab strip and a view pager from the address-select layout into
 * BaseAddressSelectActivity. Each button is stored both in the activity's field and in a private
 * view field here. Each also gets a click listener that passes the clicked view to the activity's
 * onViewClicked, so one handler serves all six. unbind nulls the activity fields, then detaches
 * each listener through the private fields. It must follow construction and may run only once.
 */
package com.uc56.ucexpress.activitys;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class BaseAddressSelectActivity_ViewBinding implements Unbinder {
  private BaseAddressSelectActivity target;

  /**
   * Kept apart from the activity's typed fields so unbind can still reach these views to remove
   * their listeners after the activity fields are nulled.
   */
  private View beijingView;
  private View hangzhouView;
  private View guangzhouView;
  private View shenzhenView;
  private View shanghaiView;
  private View dongguanView;

  public BaseAddressSelectActivity_ViewBinding(BaseAddressSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from source, so a layout lacking any of these
   * ids fails here rather than leaving a null field for later; the description string names the
   * field and method in that error.
   */
  public BaseAddressSelectActivity_ViewBinding(final BaseAddressSelectActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.beijingTv, "field 'beijingTv' and method 'onViewClicked'");
    target.beijingTv = Utils.castView(view, R.id.beijingTv, "field 'beijingTv'", Button.class);
    beijingView = view;
    // The debouncing listener ignores clicks that arrive before the previous click's reset has run
    // on the main thread, so a rapid double tap reaches onViewClicked once; target is final so the
    // anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hangzhouTv, "field 'hangzhouTv' and method 'onViewClicked'");
    target.hangzhouTv = Utils.castView(view, R.id.hangzhouTv, "field 'hangzhouTv'", Button.class);
    hangzhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guangzhouTv, "field 'guangzhouTv' and method 'onViewClicked'");
    target.guangzhouTv = Utils.castView(view, R.id.guangzhouTv, "field 'guangzhouTv'", Button.class);
    guangzhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenzhenTv, "field 'shenzhenTv' and method 'onViewClicked'");
    target.shenzhenTv = Utils.castView(view, R.id.shenzhenTv, "field 'shenzhenTv'", Button.class);
    shenzhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shanghaiTv, "field 'shanghaiTv' and method 'onViewClicked'");
    target.shanghaiTv = Utils.castView(view, R.id.shanghaiTv, "field 'shanghaiTv'", Button.class);
    shanghaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dongguanTv, "field 'dongguanTv' and method 'onViewClicked'");
    target.dongguanTv = Utils.castView(view, R.id.dongguanTv, "field 'dongguanTv'", Button.class);
    dongguanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BaseAddressSelectActivity target = this.target;
    // Clearing this.target first makes any repeated unbind throw instead of touching the views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beijingTv = null;
    target.hangzhouTv = null;
    target.guangzhouTv = null;
    target.shenzhenTv = null;
    target.shanghaiTv = null;
    target.dongguanTv = null;
    target.tabs = null;
    target.viewPager = null;

    // Each listener captures the activity, so leaving them attached would keep the activity
    // reachable through these views.
    beijingView.setOnClickListener(null);
    beijingView = null;
    hangzhouView.setOnClickListener(null);
    hangzhouView = null;
    guangzhouView.setOnClickListener(null);
    guangzhouView = null;
    shenzhenView.setOnClickListener(null);
    shenzhenView = null;
    shanghaiView.setOnClickListener(null);
    shanghaiView = null;
    dongguanView.setOnClickListener(null);
    dongguanView = null;
  }
}
