/*
 * Binds the activity's RecyclerOrg list, Search container and empty-state view from a root view,
 * and clears those three references on unbind. The one-argument constructor uses the activity
 * window's decor view as the root, and unbind works only once.
 */
package com.uc56.ucexpress.activitys.problem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ProblemReasonListOldActivity_ViewBinding implements Unbinder {
  private ProblemReasonListOldActivity target;

  public ProblemReasonListOldActivity_ViewBinding(ProblemReasonListOldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProblemReasonListOldActivity_ViewBinding(ProblemReasonListOldActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view has
    // another type, so a bad layout fails here at bind time.
    target.RecyclerOrg = Utils.findRequiredViewAsType(source, R.id.RecyclerOrg, "field 'RecyclerOrg'", RecyclerView.class);
    target.Search = Utils.findRequiredViewAsType(source, R.id.Search, "field 'Search'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.tv_empty_hide, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    ProblemReasonListOldActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecyclerOrg = null;
    target.Search = null;
    target.mEmptyView = null;
  }
}
