/*
 * Binds OrderTimeActivity's views for ButterKnife. It stores the root layout and the four
 * quick-pick text views in the activity's fields, and routes clicks on those four views, the
 * header and the OK button to onViewClicked(View) through debouncing listeners. unbind removes all
 * six listeners and clears the fields, and it throws if called twice.
 */
package com.uc56.ucexpress.activitys.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class OrderTimeActivity_ViewBinding implements Unbinder {
  private OrderTimeActivity target;

  /**
   * Each of these six fields keeps a clickable view so unbind can remove its listener. The header
   * and OK views are held only here, not in the activity.
   */
  private View view2131299603;

  private View view2131299588;

  private View view2131299544;

  private View view2131299365;

  private View view2131297641;

  private View view2131298122;

  /**
   * The one-argument form searches from the activity window's decor view.
   */
  public OrderTimeActivity_ViewBinding(OrderTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderTimeActivity_ViewBinding(final OrderTimeActivity target, View source) {
    this.target = target;

    View view;
    // root_layout gets no listener; the activity only reads its height to size the window.
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tv_today' and method 'onViewClicked'");
    target.tv_today = Utils.castView(view, R.id.tv_today, "field 'tv_today'", TextView.class);
    view2131299603 = view;
    // Every listener passes the clicked view on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tv_three' and method 'onViewClicked'");
    target.tv_three = Utils.castView(view, R.id.tv_three, "field 'tv_three'", TextView.class);
    view2131299588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seven, "field 'tv_seven' and method 'onViewClicked'");
    target.tv_seven = Utils.castView(view, R.id.tv_seven, "field 'tv_seven'", TextView.class);
    view2131299544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onViewClicked'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    view2131299365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The header and OK views have no activity field, so only their listeners are attached.
    view = Utils.findRequiredView(source, R.id.layout_header, "method 'onViewClicked'");
    view2131297641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    view2131298122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderTimeActivity target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.tv_today = null;
    target.tv_three = null;
    target.tv_seven = null;
    target.tv_month = null;

    // Listeners are removed through the locally held view references, which stay valid after the
    // activity's fields are set to null.
    view2131299603.setOnClickListener(null);
    view2131299603 = null;
    view2131299588.setOnClickListener(null);
    view2131299588 = null;
    view2131299544.setOnClickListener(null);
    view2131299544 = null;
    view2131299365.setOnClickListener(null);
    view2131299365 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
    view2131298122.setOnClickListener(null);
    view2131298122 = null;
  }
}
