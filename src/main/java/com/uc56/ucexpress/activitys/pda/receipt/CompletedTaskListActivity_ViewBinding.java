/*
 * Assigns the four view fields of CompletedTaskListActivity by looking their ids up under a root
 * view, and clears them again in unbind.
 */
package com.uc56.ucexpress.activitys.pda.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class CompletedTaskListActivity_ViewBinding implements Unbinder {
  private CompletedTaskListActivity target;

  @UiThread
  public CompletedTaskListActivity_ViewBinding(CompletedTaskListActivity target) {
    // The single-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletedTaskListActivity_ViewBinding(CompletedTaskListActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw; the quoted field
    // description is used in that error.
    target.alreadyTv = Utils.findRequiredViewAsType(source, R.id.scan_count_tv, "field 'alreadyTv'", TextView.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedTaskListActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alreadyTv = null;
    target.xrefreshview = null;
    target.recyclerView = null;
    target.mEmptyView = null;
  }
}
