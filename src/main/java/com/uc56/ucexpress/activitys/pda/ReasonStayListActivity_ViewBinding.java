/*
 * Connects ReasonStayListActivity to the activity_query_org layout by assigning its list, search
 * bar and empty view fields. It registers no click listeners, so unbind only clears those three
 * fields, and it throws if called twice.
 */
package com.uc56.ucexpress.activitys.pda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ReasonStayListActivity_ViewBinding implements Unbinder {
  private ReasonStayListActivity target;

  /**
   * Looks up the views within the activity window's decor view.
   */
  @UiThread
  public ReasonStayListActivity_ViewBinding(ReasonStayListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReasonStayListActivity_ViewBinding(ReasonStayListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if RecyclerOrg is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerOrg, "field 'recyclerView'", RecyclerView.class);
    target.Search = Utils.findRequiredViewAsType(source, R.id.Search, "field 'Search'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReasonStayListActivity target = this.target;
    // Guards against a repeated unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.Search = null;
    target.mEmptyView = null;
  }
}
