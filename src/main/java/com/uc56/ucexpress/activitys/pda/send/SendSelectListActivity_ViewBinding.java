/*
 * Binds SendSelectListActivity's list, empty view and car number text by id into the activity's
 * fields, with no click listeners. unbind() nulls those fields and throws if it is called twice.
 */
package com.uc56.ucexpress.activitys.pda.send;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class SendSelectListActivity_ViewBinding implements Unbinder {
  private SendSelectListActivity target;

  public SendSelectListActivity_ViewBinding(SendSelectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendSelectListActivity_ViewBinding(SendSelectListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is absent from the window, or, for the
    // typed lookups, if the view has another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerOrg, "field 'recyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.carNumTextView = Utils.findRequiredViewAsType(source, R.id.car_num_tv, "field 'carNumTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SendSelectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mEmptyView = null;
    target.carNumTextView = null;
  }
}
