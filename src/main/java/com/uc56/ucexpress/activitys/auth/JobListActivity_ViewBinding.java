/*
 * Binds JobListActivity's swipe container, recycler view and note layout by id under a root view,
 * and clears those three fields in unbind.
 */
package com.uc56.ucexpress.activitys.auth;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class JobListActivity_ViewBinding implements Unbinder {
  private JobListActivity target;

  public JobListActivity_ViewBinding(JobListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JobListActivity_ViewBinding(JobListActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is missing or the view is not of the
    // stated type.
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearNote = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JobListActivity target = this.target;
    // target is nulled before the fields, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeContainer = null;
    target.recyclerView = null;
    target.linearNote = null;
  }
}
