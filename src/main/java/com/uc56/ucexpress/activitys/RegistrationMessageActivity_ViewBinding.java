/*
 * Binds the registration screen's six text views by ID onto the activity's fields, and clears them
 * again in unbind.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class RegistrationMessageActivity_ViewBinding implements Unbinder {
  private RegistrationMessageActivity target;

  public RegistrationMessageActivity_ViewBinding(RegistrationMessageActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationMessageActivity_ViewBinding(RegistrationMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or not a TextView, and the message names the field.
    target.device_id = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'device_id'", TextView.class);
    target.phone_num = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phone_num'", TextView.class);
    target.web_id = Utils.findRequiredViewAsType(source, R.id.web_id, "field 'web_id'", TextView.class);
    target.employee_id = Utils.findRequiredViewAsType(source, R.id.employee_id, "field 'employee_id'", TextView.class);
    target.netName = Utils.findRequiredViewAsType(source, R.id.net_name, "field 'netName'", TextView.class);
    target.employeeName = Utils.findRequiredViewAsType(source, R.id.employee_name, "field 'employeeName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RegistrationMessageActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.device_id = null;
    target.phone_num = null;
    target.web_id = null;
    target.employee_id = null;
    target.netName = null;
    target.employeeName = null;
  }
}
