/*
 * Connects the list, search bar and empty note fields of QueryModeAllActivity to views found by
 * id, using the window's decor view as the source by default. Each lookup is required and typed,
 * so a missing id or a view of another class fails at bind time. unbind sets the three fields and
 * the target to null.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class QueryModeAllActivity_ViewBinding implements Unbinder {
  private QueryModeAllActivity target;

  @UiThread
  public QueryModeAllActivity_ViewBinding(QueryModeAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryModeAllActivity_ViewBinding(QueryModeAllActivity target, View source) {
    this.target = target;

    target.RecyclerOrg = Utils.findRequiredViewAsType(source, R.id.RecyclerOrg, "field 'RecyclerOrg'", RecyclerView.class);
    target.Search = Utils.findRequiredViewAsType(source, R.id.Search, "field 'Search'", LinearLayout.class);
    target.linearNote = Utils.findRequiredViewAsType(source, R.id.empty, "field 'linearNote'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QueryModeAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target cleared first, a repeated unbind throws rather than touching the activity
    // again.
    this.target = null;

    target.RecyclerOrg = null;
    target.Search = null;
    target.linearNote = null;
  }
}
