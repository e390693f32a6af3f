/*
 * Connects NoticeQueryActivity to its layout. It looks up the two date views, the list and the
 * empty view by id, stores them in the activity's fields, and sends clicks on the start, end and
 * query views to onViewClick. It keeps its own references to the three clickable views so that
 * unbind can remove their listeners after the activity's fields are cleared.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class NoticeQueryActivity_ViewBinding implements Unbinder {
  private NoticeQueryActivity target;

  private View mStartTimeView;
  private View mEndTimeView;
  private View mQueryView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public NoticeQueryActivity_ViewBinding(NoticeQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeQueryActivity_ViewBinding(final NoticeQueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so every view listed
    // here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mStartTimeTextView' and method 'onViewClick'");
    target.mStartTimeTextView = Utils.castView(view, R.id.tv_start_time, "field 'mStartTimeTextView'", TextView.class);
    mStartTimeView = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled, so a fast double tap opens one dialog or sends one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mEndTimeTextView' and method 'onViewClick'");
    target.mEndTimeTextView = Utils.castView(view, R.id.tv_end_time, "field 'mEndTimeTextView'", TextView.class);
    mEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    view = Utils.findRequiredView(source, R.id.query, "method 'onViewClick'");
    mQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Works only once: a second call finds target null and throws IllegalStateException. It nulls
   * the fields and removes the listeners so the views no longer reach the activity.
   */
  @Override
  public void unbind() {
    NoticeQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartTimeTextView = null;
    target.mEndTimeTextView = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    mStartTimeView.setOnClickListener(null);
    mStartTimeView = null;
    mEndTimeView.setOnClickListener(null);
    mEndTimeView = null;
    mQueryView.setOnClickListener(null);
    mQueryView = null;
  }
}
