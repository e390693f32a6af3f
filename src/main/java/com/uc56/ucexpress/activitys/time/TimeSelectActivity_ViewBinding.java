/*
 * ButterKnife binding that finds seven required views under a root and stores them in
 * TimeSelectActivity's fields. It also makes the start and end labels call onViewClick through a
 * debouncing click listener. unbind clears every field and detaches both click listeners, and it
 * can run only once.
 */
package com.uc56.ucexpress.activitys.time;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class TimeSelectActivity_ViewBinding implements Unbinder {
  private TimeSelectActivity target;

  /**
   * Keeps the two clickable views so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View viewTvDateStartDay;

  private View viewTvDateEndDay;

  public TimeSelectActivity_ViewBinding(TimeSelectActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TimeSelectActivity_ViewBinding(final TimeSelectActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the description string names the
    // field in that error.
    target.picker = Utils.findRequiredViewAsType(source, R.id.tv_date_picker, "field 'picker'", TimePicker.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The same view is stored in the field and given the click listener, so a label tap reaches
    // onViewClick with that view's id.
    view = Utils.findRequiredView(source, R.id.tv_date_startDay, "field 'tvDateStartDay' and method 'onViewClick'");
    target.tvDateStartDay = Utils.castView(view, R.id.tv_date_startDay, "field 'tvDateStartDay'", TextView.class);
    viewTvDateStartDay = view;
    // DebouncingOnClickListener filters out rapid repeat taps before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_endDay, "field 'tvDateEndDay' and method 'onViewClick'");
    target.tvDateEndDay = Utils.castView(view, R.id.tv_date_endDay, "field 'tvDateEndDay'", TextView.class);
    viewTvDateEndDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.lineDay = Utils.findRequiredViewAsType(source, R.id.line_day, "field 'lineDay'", LinearLayout.class);
    target.startLine = Utils.findRequiredView(source, R.id.line_date_start, "field 'startLine'");
    target.endLine = Utils.findRequiredView(source, R.id.line_date_end, "field 'endLine'");
  }

  @Override
  public void unbind() {
    TimeSelectActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker = null;
    target.titleBar = null;
    target.tvDateStartDay = null;
    target.tvDateEndDay = null;
    target.lineDay = null;
    target.startLine = null;
    target.endLine = null;

    // Detaching the listeners stops the views from calling into the activity after unbind.
    viewTvDateStartDay.setOnClickListener(null);
    viewTvDateStartDay = null;
    viewTvDateEndDay.setOnClickListener(null);
    viewTvDateEndDay = null;
  }
}
