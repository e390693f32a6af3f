/*
 * ButterKnife binding that finds the required RecyclerView under the given root and stores it in
 * the activity's field; unbind clears that field once.
 */
package com.uc56.ucexpress.activitys.time;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class DisturbTimeSettingActivity_ViewBinding implements Unbinder {
  private DisturbTimeSettingActivity target;

  public DisturbTimeSettingActivity_ViewBinding(DisturbTimeSettingActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DisturbTimeSettingActivity_ViewBinding(DisturbTimeSettingActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DisturbTimeSettingActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
