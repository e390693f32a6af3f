/*
 * Binds ScanRecordDetailActivity's views by id into its fields and routes clicks on tv_time to
 * onViewClicked through a debouncing listener. unbind clears the same fields and removes that
 * listener, and it can run only once.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ScanRecordDetailActivity_ViewBinding implements Unbinder {
  private ScanRecordDetailActivity target;

  private View viewTvTime;

  public ScanRecordDetailActivity_ViewBinding(ScanRecordDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanRecordDetailActivity_ViewBinding(final ScanRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is missing from the activity's layout or has a
    // different view type.
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.string_time, "field 'mTimeTextView'", TextView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.tv_empty, "field 'mEmptyView'");
    target.waybillCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'waybillCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'onViewClicked'");
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanRecordDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNote = null;
    target.mRecyclerView = null;
    target.mTimeTextView = null;
    target.mEmptyView = null;
    target.waybillCode = null;

    // viewTvTime is kept only so that its click listener can be removed here.
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
  }
}
