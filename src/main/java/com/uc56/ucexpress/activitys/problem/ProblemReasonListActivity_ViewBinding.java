/*
 * Connects ProblemReasonListActivity's list, search bar and empty view to the shared
 * activity_query_org layout, and clears them on unbind.
 */
package com.uc56.ucexpress.activitys.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ProblemReasonListActivity_ViewBinding implements Unbinder {
  private ProblemReasonListActivity target;

  @UiThread
  public ProblemReasonListActivity_ViewBinding(ProblemReasonListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemReasonListActivity_ViewBinding(ProblemReasonListActivity target, View source) {
    this.target = target;

    // Field names differ from the ids RecyclerOrg and Search, which come from the layout this
    // screen shares with other list screens.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerOrg, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.Search, "field 'searchView'", LinearLayout.class);
    // The empty view is kept as a plain View because the activity only toggles its visibility.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemReasonListActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchView = null;
    target.emptyView = null;
  }
}
