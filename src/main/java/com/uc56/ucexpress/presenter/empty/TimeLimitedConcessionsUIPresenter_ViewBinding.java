/*
 * Connects the presenter's bound fields to views in its layout and sends clicks on the date,
 * options, start and end views to its onViewClick. The constructor looks up each required view by
 * id, stores it in the presenter and attaches debounced click listeners. unbind reverses this: it
 * nulls the fields and removes the listeners, and a second call throws.
 */
package com.uc56.ucexpress.presenter.empty;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class TimeLimitedConcessionsUIPresenter_ViewBinding implements Unbinder {
  private TimeLimitedConcessionsUIPresenter target;

  /**
   * Each clickable view is kept here so unbind can remove its click listener.
   */
  private View view2131296843;

  private View view2131298149;

  private View view2131298899;

  private View view2131296967;

  public TimeLimitedConcessionsUIPresenter_ViewBinding(
      final TimeLimitedConcessionsUIPresenter target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is not found in source, so the layout must contain every
    // bound view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_note_layout, "field 'linearNoteView'");
    target.timeOptionsImageView = Utils.findRequiredViewAsType(source, R.id.options_time_img, "field 'timeOptionsImageView'", ImageView.class);
    target.lineOptionsImageView = Utils.findRequiredViewAsType(source, R.id.options_line_img, "field 'lineOptionsImageView'", ImageView.class);
    target.lineContanterView = Utils.findRequiredView(source, R.id.line_linear, "field 'lineContanterView'");
    // date_tv is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.date_tv, "field 'dateTextView' and method 'onViewClick'");
    target.dateTextView = Utils.castView(view, R.id.date_tv, "field 'dateTextView'", TextView.class);
    view2131296843 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.startTextView = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTextView'", TextView.class);
    target.endTextView = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'endTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.options_linear, "method 'onViewClick'");
    view2131298149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_rela, "method 'onViewClick'");
    view2131298899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_rela, "method 'onViewClick'");
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second unbind throw instead of running on views that have
   * already been released.
   */
  @Override
  public void unbind() {
    TimeLimitedConcessionsUIPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xrefreshview = null;
    target.linearNoteView = null;
    target.timeOptionsImageView = null;
    target.lineOptionsImageView = null;
    target.lineContanterView = null;
    target.dateTextView = null;
    target.startTextView = null;
    target.endTextView = null;

    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131298149.setOnClickListener(null);
    view2131298149 = null;
    view2131298899.setOnClickListener(null);
    view2131298899 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
  }
}
