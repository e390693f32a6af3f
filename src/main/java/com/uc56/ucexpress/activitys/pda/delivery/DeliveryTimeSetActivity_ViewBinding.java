/*
 * Binds DeliveryTimeSetActivity's title bar and its four check boxes by id into the activity's
 * fields, and nulls them on unbind. Only fields are bound here; the activity attaches its own
 * check listeners after binding, so unbind does not remove them.
 */
package com.uc56.ucexpress.activitys.pda.delivery;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class DeliveryTimeSetActivity_ViewBinding implements Unbinder {
  private DeliveryTimeSetActivity target;

  public DeliveryTimeSetActivity_ViewBinding(DeliveryTimeSetActivity target) {
    // Uses the window decor view as the search root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryTimeSetActivity_ViewBinding(DeliveryTimeSetActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Each lookup throws if the id is missing or is not a CheckBox. The order of these lookups has
    // no effect on the stored choice index.
    target.hour3Cb = Utils.findRequiredViewAsType(source, R.id.choose_3_cb, "field 'hour3Cb'", CheckBox.class);
    target.hour6Cb = Utils.findRequiredViewAsType(source, R.id.choose_6_cb, "field 'hour6Cb'", CheckBox.class);
    target.hour4Cb = Utils.findRequiredViewAsType(source, R.id.choose_4_cb, "field 'hour4Cb'", CheckBox.class);
    target.hour8Cb = Utils.findRequiredViewAsType(source, R.id.choose_8_cb, "field 'hour8Cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DeliveryTimeSetActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.hour3Cb = null;
    target.hour6Cb = null;
    target.hour4Cb = null;
    target.hour8Cb = null;
  }
}
