/*
 * Connects SupplierListActivity's five view fields (refresh container, list, search box,
 * empty-state row and its text) to widgets found by id. The one-argument constructor searches the
 * activity's whole window, so the layout must already be set. unbind nulls those fields once and
 * throws if called again.
 */
package com.uc56.ucexpress.activitys.bill;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;

public class SupplierListActivity_ViewBinding implements Unbinder {
  private SupplierListActivity target;

  public SupplierListActivity_ViewBinding(SupplierListActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public SupplierListActivity_ViewBinding(SupplierListActivity target, View source) {
    this.target = target;

    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.orgRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerOrg, "field 'orgRecyclerView'", RecyclerView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'searchEditText'", ClearEditText.class);
    target.linearNote = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
  }

  @Override
  public void unbind() {
    SupplierListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeContainer = null;
    target.orgRecyclerView = null;
    target.searchEditText = null;
    target.linearNote = null;
    target.tv_note = null;
  }
}
