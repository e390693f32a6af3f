/*
 * Connects a DeviceManagerActivity to its layout views. It stores the pager, the two tab texts and
 * the two underline views in the activity's fields, and sends taps on the two tab containers to
 * onViewClicked. unbind reverses this exactly once, and a second call throws.
 */
package com.uc56.ucexpress.activitys.blue;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

public class DeviceManagerActivity_ViewBinding implements Unbinder {

    private DeviceManagerActivity target;

    private View view2131297735;
    private View view2131297740;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set,
     * as onCreate does before ButterKnife.bind.
     */
    public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceManagerActivity_ViewBinding(final DeviceManagerActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is absent, and typed lookups also throw when the view has
        // the wrong class. The layout therefore has to supply all seven ids used here.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);

        target.printerDeviceTextView = Utils.findRequiredViewAsType(source, R.id.tv_printer_device, "field 'printerDeviceTextView'", TextView.class);
        target.scalerDeviceTextView = Utils.findRequiredViewAsType(source, R.id.tv_scaler_device, "field 'scalerDeviceTextView'", TextView.class);

        target.leftLineView = Utils.findRequiredView(source, R.id.view_line_left, "field 'leftLineView'");
        target.rightLineView = Utils.findRequiredView(source, R.id.view_line_right, "field 'rightLineView'");

        // The tab containers are bound for clicks only and the activity keeps no field for them.
        // These two fields are the only references unbind can use to detach their listeners.
        view = Utils.findRequiredView(source, R.id.lin_printer_device, "method 'onViewClicked'");
        view2131297735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_scaler_device, "method 'onViewClicked'");
        view2131297740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;

        target.printerDeviceTextView = null;
        target.scalerDeviceTextView = null;

        target.leftLineView = null;
        target.rightLineView = null;

        // Detaching the listeners removes their hold on the activity, which each anonymous
        // listener captures through target.
        view2131297735.setOnClickListener(null);
        view2131297735 = null;
        view2131297740.setOnClickListener(null);
        view2131297740 = null;
    }
}
