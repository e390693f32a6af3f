/*
 * Connects ReplayToTakeTimeActivity to its layout. It finds each view by id and stores the check
 * boxes, grids and submit button in the activity's fields. It routes clicks from the three check
 * boxes, the three day rows and the submit button to onViewClicked. Each view given a listener is
 * also kept here so unbind can detach it. unbind clears the activity fields and the listeners, and
 * it may run only once.
 */
package com.uc56.ucexpress.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ReplayToTakeTimeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ReplayToTakeTimeActivity target;

  /**
   * Views that hold click listeners, kept only so unbind can remove them.
   */
  private View cbTodayView;
  private View cbTomorrowView;
  private View cbAfterTomorrowView;
  private View submitView;
  private View llTodayView;
  private View llTomorrowView;
  private View llAfterTomorrowView;

  /**
   * Uses the window's decor view as the root for all id lookups, so the content view must already
   * be set.
   */
  public ReplayToTakeTimeActivity_ViewBinding(ReplayToTakeTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplayToTakeTimeActivity_ViewBinding(final ReplayToTakeTimeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception whose message includes the description string; the
    // view found is then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.cb_today, "field 'cbToday' and method 'onViewClicked'");
    target.cbToday = Utils.castView(view, R.id.cb_today, "field 'cbToday'", CheckBox.class);
    cbTodayView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the clicked view to
    // onViewClicked, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvToday = Utils.findRequiredViewAsType(source, R.id.gv_today, "field 'gvToday'", GridView.class);
    view = Utils.findRequiredView(source, R.id.cb_tomorrow, "field 'cbTomorrow' and method 'onViewClicked'");
    target.cbTomorrow = Utils.castView(view, R.id.cb_tomorrow, "field 'cbTomorrow'", CheckBox.class);
    cbTomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvTomorrow = Utils.findRequiredViewAsType(source, R.id.gv_tomorrow, "field 'gvTomorrow'", GridView.class);
    view = Utils.findRequiredView(source, R.id.cb_after_tomorrow, "field 'cbAfterTomorrow' and method 'onViewClicked'");
    target.cbAfterTomorrow = Utils.castView(view, R.id.cb_after_tomorrow, "field 'cbAfterTomorrow'", CheckBox.class);
    cbAfterTomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvAfterTomorrow = Utils.findRequiredViewAsType(source, R.id.gv_after_tomorrow, "field 'gvAfterTomorrow'", GridView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The day rows have no activity field; they are looked up only to receive the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_today, "method 'onViewClicked'");
    llTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tomorrow, "method 'onViewClicked'");
    llTomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_after_tomorrow, "method 'onViewClicked'");
    llAfterTomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReplayToTakeTimeActivity target = this.target;
    // A second call throws here instead of running again on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbToday = null;
    target.gvToday = null;
    target.cbTomorrow = null;
    target.gvTomorrow = null;
    target.cbAfterTomorrow = null;
    target.gvAfterTomorrow = null;
    target.submit = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    cbTodayView.setOnClickListener(null);
    cbTodayView = null;
    cbTomorrowView.setOnClickListener(null);
    cbTomorrowView = null;
    cbAfterTomorrowView.setOnClickListener(null);
    cbAfterTomorrowView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    llTodayView.setOnClickListener(null);
    llTodayView = null;
    llTomorrowView.setOnClickListener(null);
    llTomorrowView = null;
    llAfterTomorrowView.setOnClickListener(null);
    llAfterTomorrowView = null;
  }
}
