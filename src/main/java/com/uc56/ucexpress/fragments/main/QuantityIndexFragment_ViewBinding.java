/*
 * Connects QuantityIndexFragment's view fields and its click handler to the inflated layout,
 * following ButterKnife's Unbinder contract. The constructor looks up each required view by id,
 * casts it to the declared type and stores it in the fragment. The six tab labels also get a
 * debouncing click listener that forwards to onViewClick, and they are kept in this object's own
 * fields. unbind clears every fragment view field, detaches those six listeners and marks the
 * binding as cleared, so a second call throws.
 */
package com.uc56.ucexpress.fragments.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class QuantityIndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. Set to null by unbind, which is also how a repeated unbind
   * is detected.
   */
  private QuantityIndexFragment target;

  /**
   * The six clickable tab labels are kept here, and only here, so that unbind can remove their
   * listeners after the fragment's own fields are already null.
   */
  private View viewCargoLeftBig;

  private View viewCargoMiddleBig;

  private View viewCargoRightBig;

  private View viewCargoLeft;

  private View viewCargoMiddle;

  private View viewCargoRight;

  public QuantityIndexFragment_ViewBinding(final QuantityIndexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string is used
    // only in that error message. The same lookup, cast, store and listen sequence repeats for
    // each of the six tab labels.
    view = Utils.findRequiredView(source, R.id.tv_cargo_left_big, "field 'tv_cargo_left_big' and method 'onViewClick'");
    target.tv_cargo_left_big = Utils.castView(view, R.id.tv_cargo_left_big, "field 'tv_cargo_left_big'", TextView.class);
    viewCargoLeftBig = view;
    // ButterKnife's DebouncingOnClickListener passes the first click on to doClick and ignores
    // further clicks that arrive before it re-enables, so fast repeated taps are not all handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cargo_middle_big, "field 'tv_cargo_middle_big' and method 'onViewClick'");
    target.tv_cargo_middle_big = Utils.castView(view, R.id.tv_cargo_middle_big, "field 'tv_cargo_middle_big'", TextView.class);
    viewCargoMiddleBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cargo_right_big, "field 'tv_cargo_right_big' and method 'onViewClick'");
    target.tv_cargo_right_big = Utils.castView(view, R.id.tv_cargo_right_big, "field 'tv_cargo_right_big'", TextView.class);
    viewCargoRightBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cargo_left, "field 'tv_cargo_left' and method 'onViewClick'");
    target.tv_cargo_left = Utils.castView(view, R.id.tv_cargo_left, "field 'tv_cargo_left'", TextView.class);
    viewCargoLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cargo_middle, "field 'tv_cargo_middle' and method 'onViewClick'");
    target.tv_cargo_middle = Utils.castView(view, R.id.tv_cargo_middle, "field 'tv_cargo_middle'", TextView.class);
    viewCargoMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cargo_right, "field 'tv_cargo_right' and method 'onViewClick'");
    target.tv_cargo_right = Utils.castView(view, R.id.tv_cargo_right, "field 'tv_cargo_right'", TextView.class);
    viewCargoRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The remaining views are for display only and have no listeners. findRequiredViewAsType does
    // the lookup and the cast in one step and fails if the view is missing or of the wrong type.
    target.ll_a = Utils.findRequiredViewAsType(source, R.id.ll_a, "field 'll_a'", LinearLayout.class);
    target.tv_valueTm = Utils.findRequiredViewAsType(source, R.id.tv_valueTm, "field 'tv_valueTm'", TextView.class);
    target.tv_valueM = Utils.findRequiredViewAsType(source, R.id.tv_valueM, "field 'tv_valueM'", TextView.class);
    target.tv_sub_valueM = Utils.findRequiredViewAsType(source, R.id.tv_sub_valueM, "field 'tv_sub_valueM'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_complete_time = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tv_complete_time'", TextView.class);
    target.pb_time = Utils.findRequiredViewAsType(source, R.id.pb_time, "field 'pb_time'", ProgressBar.class);
    target.pb_real = Utils.findRequiredViewAsType(source, R.id.pb_real, "field 'pb_real'", ProgressBar.class);
    target.ll_b1 = Utils.findRequiredViewAsType(source, R.id.ll_b1, "field 'll_b1'", LinearLayout.class);
    target.tv_valueTmB1 = Utils.findRequiredViewAsType(source, R.id.tv_valueTmB1, "field 'tv_valueTmB1'", TextView.class);
    target.tv_valueMB1 = Utils.findRequiredViewAsType(source, R.id.tv_valueMB1, "field 'tv_valueMB1'", TextView.class);
    target.tv_sub_valueMB1 = Utils.findRequiredViewAsType(source, R.id.tv_sub_valueMB1, "field 'tv_sub_valueMB1'", TextView.class);
    target.tv_complete_b1 = Utils.findRequiredViewAsType(source, R.id.tv_complete_b1, "field 'tv_complete_b1'", TextView.class);
    target.tv_complete_time_b1 = Utils.findRequiredViewAsType(source, R.id.tv_complete_time_b1, "field 'tv_complete_time_b1'", TextView.class);
    target.pb_time_b1 = Utils.findRequiredViewAsType(source, R.id.pb_time_b1, "field 'pb_time_b1'", ProgressBar.class);
    target.pb_real_b1 = Utils.findRequiredViewAsType(source, R.id.pb_real_b1, "field 'pb_real_b1'", ProgressBar.class);
    target.ll_b2 = Utils.findRequiredViewAsType(source, R.id.ll_b2, "field 'll_b2'", LinearLayout.class);
    target.tv_valueTmB2 = Utils.findRequiredViewAsType(source, R.id.tv_valueTmB2, "field 'tv_valueTmB2'", TextView.class);
    target.tv_valueMB2 = Utils.findRequiredViewAsType(source, R.id.tv_valueMB2, "field 'tv_valueMB2'", TextView.class);
    target.tv_sub_valueMB2 = Utils.findRequiredViewAsType(source, R.id.tv_sub_valueMB2, "field 'tv_sub_valueMB2'", TextView.class);
    target.tv_complete_b2 = Utils.findRequiredViewAsType(source, R.id.tv_complete_b2, "field 'tv_complete_b2'", TextView.class);
    target.tv_complete_time_b2 = Utils.findRequiredViewAsType(source, R.id.tv_complete_time_b2, "field 'tv_complete_time_b2'", TextView.class);
    target.pb_time_b2 = Utils.findRequiredViewAsType(source, R.id.pb_time_b2, "field 'pb_time_b2'", ProgressBar.class);
    target.pb_real_b2 = Utils.findRequiredViewAsType(source, R.id.pb_real_b2, "field 'pb_real_b2'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    QuantityIndexFragment target = this.target;
    // Refuses a second unbind. The field is cleared right after this check so that every later
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so they are not held after the fragment's view
    // is gone. Any code that touches these fields after unbind will find null.
    target.tv_cargo_left_big = null;
    target.tv_cargo_middle_big = null;
    target.tv_cargo_right_big = null;
    target.tv_cargo_left = null;
    target.tv_cargo_middle = null;
    target.tv_cargo_right = null;
    target.ll_a = null;
    target.tv_valueTm = null;
    target.tv_valueM = null;
    target.tv_sub_valueM = null;
    target.tv_complete = null;
    target.tv_complete_time = null;
    target.pb_time = null;
    target.pb_real = null;
    target.ll_b1 = null;
    target.tv_valueTmB1 = null;
    target.tv_valueMB1 = null;
    target.tv_sub_valueMB1 = null;
    target.tv_complete_b1 = null;
    target.tv_complete_time_b1 = null;
    target.pb_time_b1 = null;
    target.pb_real_b1 = null;
    target.ll_b2 = null;
    target.tv_valueTmB2 = null;
    target.tv_valueMB2 = null;
    target.tv_sub_valueMB2 = null;
    target.tv_complete_b2 = null;
    target.tv_complete_time_b2 = null;
    target.pb_time_b2 = null;
    target.pb_real_b2 = null;

    // Removing the listeners breaks the link from each view back to the fragment through the
    // anonymous listener's captured target.
    viewCargoLeftBig.setOnClickListener(null);
    viewCargoLeftBig = null;
    viewCargoMiddleBig.setOnClickListener(null);
    viewCargoMiddleBig = null;
    viewCargoRightBig.setOnClickListener(null);
    viewCargoRightBig = null;
    viewCargoLeft.setOnClickListener(null);
    viewCargoLeft = null;
    viewCargoMiddle.setOnClickListener(null);
    viewCargoMiddle = null;
    viewCargoRight.setOnClickListener(null);
    viewCargoRight = null;
  }
}
