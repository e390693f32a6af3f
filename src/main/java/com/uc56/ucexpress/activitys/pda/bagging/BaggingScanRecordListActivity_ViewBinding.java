/*
 * Looks up BaggingScanRecordListActivity's five view fields by id and assigns them. It fails at
 * once if a required view is missing, or if the refresh view, list or count label has another
 * type. The one-argument constructor uses the activity window's decor view as the root to search
 * from. unbind clears every field and can run only once; a later call throws
 * IllegalStateException.
 */
package com.uc56.ucexpress.activitys.pda.bagging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class BaggingScanRecordListActivity_ViewBinding implements Unbinder {
  private BaggingScanRecordListActivity target;

  @UiThread
  public BaggingScanRecordListActivity_ViewBinding(BaggingScanRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaggingScanRecordListActivity_ViewBinding(BaggingScanRecordListActivity target,
      View source) {
    this.target = target;

    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The empty view and center view are typed only as View, so any widget with these ids is
    // accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.scanCountTv = Utils.findRequiredViewAsType(source, R.id.scan_count_tv, "field 'scanCountTv'", TextView.class);
    target.centerView = Utils.findRequiredView(source, R.id.center_tv, "field 'centerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaggingScanRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrefreshview = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.scanCountTv = null;
    target.centerView = null;
  }
}
