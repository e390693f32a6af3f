/*
 * Finds the recycler view, search bar and empty view in the activity's window, or in a given root
 * view, and stores them in the activity's fields. A missing id throws at bind time. unbind nulls
 * the fields again and may be called only once.
 */
package com.uc56.ucexpress.activitys.weight;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class WeightErrorTypeActivity_ViewBinding implements Unbinder {
  private WeightErrorTypeActivity target;

  public WeightErrorTypeActivity_ViewBinding(WeightErrorTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeightErrorTypeActivity_ViewBinding(WeightErrorTypeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerOrg, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.Search, "field 'searchView'", LinearLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.EmptyView, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    WeightErrorTypeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchView = null;
    target.emptyView = null;
  }
}
