/*
 * Sets ReceiveScanSettingActivity.cb_weight and cb_save from the views with matching ids and nulls
 * both on unbind. The one-argument constructor searches the window's decor view. After the first
 * unbind, target is null and a second call throws.
 */
package com.uc56.ucexpress.activitys.pda;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ReceiveScanSettingActivity_ViewBinding implements Unbinder {
  private ReceiveScanSettingActivity target;

  public ReceiveScanSettingActivity_ViewBinding(ReceiveScanSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveScanSettingActivity_ViewBinding(ReceiveScanSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a SwitchCompat.
    target.cb_weight = Utils.findRequiredViewAsType(source, R.id.cb_weight, "field 'cb_weight'", SwitchCompat.class);
    target.cb_save = Utils.findRequiredViewAsType(source, R.id.cb_save, "field 'cb_save'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    ReceiveScanSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_weight = null;
    target.cb_save = null;
  }
}
