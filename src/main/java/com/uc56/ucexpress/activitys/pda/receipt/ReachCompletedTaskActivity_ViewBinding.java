/*
 * Connects ReachCompletedTaskActivity's list and four count labels to their layout views by id.
 * unbind releases them again. The activity's own calls assume these fields were filled before
 * initView runs.
 */
package com.uc56.ucexpress.activitys.pda.receipt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ReachCompletedTaskActivity_ViewBinding implements Unbinder {
  private ReachCompletedTaskActivity target;

  public ReachCompletedTaskActivity_ViewBinding(ReachCompletedTaskActivity target) {
    // The window's decor view is used as the root, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReachCompletedTaskActivity_ViewBinding(ReachCompletedTaskActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, and the quoted field name appears in
    // the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_scan_tv, "field 'totalTv'", TextView.class);
    target.alreadyTv = Utils.findRequiredViewAsType(source, R.id.already_scan_tv, "field 'alreadyTv'", TextView.class);
    target.surplusTv = Utils.findRequiredViewAsType(source, R.id.surplus_scan_tv, "field 'surplusTv'", TextView.class);
    target.notTv = Utils.findRequiredViewAsType(source, R.id.not_scan_tv, "field 'notTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReachCompletedTaskActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.totalTv = null;
    target.alreadyTv = null;
    target.surplusTv = null;
    target.notTv = null;
  }
}
