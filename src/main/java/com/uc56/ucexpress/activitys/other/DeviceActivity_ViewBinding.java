/*
 * Connects DeviceActivity's annotated fields to the views of its layout and routes clicks on the
 * device header to onViewClick. The one-argument constructor searches the activity's decor view;
 * the two-argument one fills each field and fails if a required id is missing or has the wrong
 * type. unbind reverses this once, nulling the fields and removing the click listener it set.
 */
package com.uc56.ucexpress.activitys.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class DeviceActivity_ViewBinding implements Unbinder {
    private DeviceActivity target;

    /**
     * Kept so unbind can detach the click listener from the header view.
     */
    private View layoutDeviceView;

    @UiThread
    public DeviceActivity_ViewBinding(DeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_device, "field 'layout_device' and method 'onViewClick'");
        target.layout_device = Utils.castView(view, R.id.layout_device, "field 'layout_device'", LinearLayout.class);
        layoutDeviceView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
        // do not open several detail screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.device_name = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
        target.device_status = Utils.findRequiredViewAsType(source, R.id.device_status, "field 'device_status'", TextView.class);
        target.device_time = Utils.findRequiredViewAsType(source, R.id.device_time, "field 'device_time'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.linearNoteView = Utils.findRequiredView(source, R.id.linear_note, "field 'linearNoteView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceActivity target = this.target;
        // The first call clears target, so a second call fails here instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_device = null;
        target.device_name = null;
        target.device_status = null;
        target.device_time = null;
        target.recyclerView = null;
        target.linearNoteView = null;

        layoutDeviceView.setOnClickListener(null);
        layoutDeviceView = null;
    }
}
