/*
 * Binding class in the Butter Knife style for DayTimeActivity. It looks up the views once, stores
 * them in the activity's fields, and routes clicks on the four quick picks, the header and ok to
 * onViewClicked. It also keeps its own references to those six views so unbind can detach their
 * listeners and null the activity's fields. ButterKnife.bind(this) in onCreate creates it after
 * setContentView, so the views already exist.
 */
package com.uc56.ucexpress.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class DayTimeActivity_ViewBinding implements Unbinder {
  private DayTimeActivity target;

  private View tvTodayView;
  private View tvThreeView;
  private View tvSevenView;
  private View tvMonthView;
  private View layoutHeaderView;
  private View okView;

  @UiThread
  public DayTimeActivity_ViewBinding(DayTimeActivity target) {
    // Uses the window's decor view as the search root, so it only works once the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayTimeActivity_ViewBinding(final DayTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing from the layout, so
    // a missing view fails at bind time.
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tv_today' and method 'onViewClicked'");
    target.tv_today = Utils.castView(view, R.id.tv_today, "field 'tv_today'", TextView.class);
    tvTodayView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tv_three' and method 'onViewClicked'");
    target.tv_three = Utils.castView(view, R.id.tv_three, "field 'tv_three'", TextView.class);
    tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seven, "field 'tv_seven' and method 'onViewClicked'");
    target.tv_seven = Utils.castView(view, R.id.tv_seven, "field 'tv_seven'", TextView.class);
    tvSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onViewClicked'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_last = Utils.findRequiredViewAsType(source, R.id.layout_last, "field 'layout_last'", FrameLayout.class);
    // The header gets only a click listener and no field in the activity.
    view = Utils.findRequiredView(source, R.id.layout_header, "method 'onViewClicked'");
    layoutHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DayTimeActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.tv_today = null;
    target.tv_three = null;
    target.tv_seven = null;
    target.tv_month = null;
    target.layout_last = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
    tvThreeView.setOnClickListener(null);
    tvThreeView = null;
    tvSevenView.setOnClickListener(null);
    tvSevenView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    layoutHeaderView.setOnClickListener(null);
    layoutHeaderView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
