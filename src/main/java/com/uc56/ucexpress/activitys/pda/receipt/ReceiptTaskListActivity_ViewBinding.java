/*
 * Binds the receipt task list activity's refresh container, list and empty-state view from a root
 * view and clears them on unbind. The one-argument constructor uses the activity window's decor
 * view as that root.
 */
package com.uc56.ucexpress.activitys.pda.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class ReceiptTaskListActivity_ViewBinding implements Unbinder {
  private ReceiptTaskListActivity target;

  @UiThread
  public ReceiptTaskListActivity_ViewBinding(ReceiptTaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptTaskListActivity_ViewBinding(ReceiptTaskListActivity target, View source) {
    this.target = target;

    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The empty view is bound as a plain View, so no type is checked for it.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_note_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptTaskListActivity target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrefreshview = null;
    target.recyclerView = null;
    target.mEmptyView = null;
  }
}
