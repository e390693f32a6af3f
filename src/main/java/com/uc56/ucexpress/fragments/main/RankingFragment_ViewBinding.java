/*
 * Connects a RankingFragment to its inflated layout. The constructor looks up six required views
 * by id, assigns them to the fragment's fields and sends clicks on the day and month tabs to
 * onViewClick through debouncing listeners. unbind reverses this by nulling the fragment's fields
 * and detaching both click listeners, and it may run only once per binding.
 */
package com.uc56.ucexpress.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  /**
   * Kept so that unbind can remove the click listener from the day tab.
   */
  private View view2131299246;

  /**
   * Kept so that unbind can remove the click listener from the month tab.
   */
  private View view2131299365;

  @UiThread
  public RankingFragment_ViewBinding(final RankingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and this description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onViewClick'");
    target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
    view2131299246 = view;
    // A DebouncingOnClickListener drops taps that arrive too close together, so a quick double tap
    // reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onViewClick'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    view2131299365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_rank1 = Utils.findRequiredViewAsType(source, R.id.tv_rank1, "field 'tv_rank1'", TextView.class);
    target.tv_total1 = Utils.findRequiredViewAsType(source, R.id.tv_total1, "field 'tv_total1'", TextView.class);
    target.tv_rank2 = Utils.findRequiredViewAsType(source, R.id.tv_rank2, "field 'tv_rank2'", TextView.class);
    target.tv_total2 = Utils.findRequiredViewAsType(source, R.id.tv_total2, "field 'tv_total2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_day = null;
    target.tv_month = null;
    target.tv_rank1 = null;
    target.tv_total1 = null;
    target.tv_rank2 = null;
    target.tv_total2 = null;

    // Removing the listeners drops their references to the fragment.
    view2131299246.setOnClickListener(null);
    view2131299246 = null;
    view2131299365.setOnClickListener(null);
    view2131299365 = null;
  }
}
