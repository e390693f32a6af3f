/*
 * Connects OrderReardNewActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each required view, assigns left_list, right_list, tvRight and viewPager,
 * and routes clicks on left_list, right_list and img_left to onViewClicked through debouncing
 * listeners. It keeps the clicked views so unbind can detach those listeners and null the
 * activity's fields. Unbind may run only once.
 */
package com.uc56.ucexpress.activitys.orderreard;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class OrderReardNewActivity_ViewBinding implements Unbinder {
  private OrderReardNewActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131297705;

  private View view2131298614;

  private View view2131297392;

  public OrderReardNewActivity_ViewBinding(OrderReardNewActivity target) {
    // Uses the window's decor view as the search root, so all views in the activity's content are
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  public OrderReardNewActivity_ViewBinding(final OrderReardNewActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is absent, using the quoted text to name
    // the missing field and method.
    view = Utils.findRequiredView(source, R.id.left_list, "field 'left_list' and method 'onViewClicked'");
    target.left_list = Utils.castView(view, R.id.left_list, "field 'left_list'", TextView.class);
    view2131297705 = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still
    // pending, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_list, "field 'right_list' and method 'onViewClicked'");
    target.right_list = Utils.castView(view, R.id.right_list, "field 'right_list'", TextView.class);
    view2131298614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // img_left has no field on the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderReardNewActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_list = null;
    target.right_list = null;
    target.tvRight = null;
    target.viewPager = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131297705.setOnClickListener(null);
    view2131297705 = null;
    view2131298614.setOnClickListener(null);
    view2131298614 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
  }
}
