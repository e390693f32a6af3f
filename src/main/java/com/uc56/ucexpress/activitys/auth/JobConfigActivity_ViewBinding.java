/*
 * Binds the four views that JobConfigActivity declares as package-private fields, looking each one
 * up by id under a root view, and clears them again in unbind.
 */
package com.uc56.ucexpress.activitys.auth;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class JobConfigActivity_ViewBinding implements Unbinder {
  private JobConfigActivity target;

  /**
   * Uses the activity's decor view as the root, so the content view must already be set.
   */
  public JobConfigActivity_ViewBinding(JobConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with the quoted field description if its id is missing or its view has the
   * wrong type, so layout changes surface here.
   */
  public JobConfigActivity_ViewBinding(JobConfigActivity target, View source) {
    this.target = target;

    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearNote = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
  }

  @Override
  public void unbind() {
    JobConfigActivity target = this.target;
    // unbind nulls target first, so it can run only once per instance and throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use these fields after unbind.
    target.mSwipeContainer = null;
    target.recyclerView = null;
    target.linearNote = null;
    target.commit = null;
  }
}
