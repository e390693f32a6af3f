/*
 * Finds SendTaskListActivity's refresh view, list and empty view by id in a root view and assigns
 * them to its fields; unbind sets those fields back to null. All three views must exist in the
 * layout.
 */
package com.uc56.ucexpress.activitys.pda.send;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class SendTaskListActivity_ViewBinding implements Unbinder {
  private SendTaskListActivity target;

  public SendTaskListActivity_ViewBinding(SendTaskListActivity target) {
    // With no root given, the search uses the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SendTaskListActivity_ViewBinding(SendTaskListActivity target, View source) {
    this.target = target;

    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    SendTaskListActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws and leaves the fields untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrefreshview = null;
    target.recyclerView = null;
    target.mEmptyView = null;
  }
}
