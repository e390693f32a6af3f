/*
 * Binds CrashListActivity's list, search bar and empty-state view from a root view, which defaults
 * to the window's decor view, and clears them on unbind. The empty view is taken as a plain View
 * from the linear_note id, so any view type works there. A missing view throws during binding, and
 * a second unbind throws IllegalStateException.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class CrashListActivity_ViewBinding implements Unbinder {
  private CrashListActivity target;

  public CrashListActivity_ViewBinding(CrashListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrashListActivity_ViewBinding(CrashListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerOrg, "field 'recyclerView'", RecyclerView.class);
    target.Search = Utils.findRequiredViewAsType(source, R.id.Search, "field 'Search'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.linear_note, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    CrashListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.Search = null;
    target.mEmptyView = null;
  }
}
