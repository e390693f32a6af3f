/*
 * Assigns DeviceInfoActivity's three text view fields from its layout during construction and
 * clears them again in unbind.
 */
package com.uc56.ucexpress.activitys.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
    private DeviceInfoActivity target;

    @UiThread
    public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
        // Using the decor view as the root lets the lookups cover the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or is not a TextView, so a layout mismatch shows
        // up at bind time rather than as a null field later.
        target.device_name = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
        target.device_type = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'device_type'", TextView.class);
        target.device_time = Utils.findRequiredViewAsType(source, R.id.device_time, "field 'device_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceInfoActivity target = this.target;
        // unbind may run only once; after target is cleared a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.device_name = null;
        target.device_type = null;
        target.device_time = null;

    }
}
