/*
 * Looks up the activity's views by id and assigns them to its fields, and routes clicks on the
 * scan, Bluetooth weight and upload views to onViewClicked. It keeps those three clickable views
 * in fields so unbind can later remove their listeners. unbind nulls every view field on the
 * activity and may run only once per binding.
 */
package com.uc56.ucexpress.activitys.pda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class ReceiveScanActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ReceiveScanActivity target;

    private View view7f0e043d;
    private View view7f0e03c9;
    private View view7f0e0426;

    @UiThread
    public ReceiveScanActivity_ViewBinding(ReceiveScanActivity target) {
        // Looks views up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiveScanActivity_ViewBinding(final ReceiveScanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or of another type; the string names
        // the field in that error.
        target.waybillEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillEditText'", NumberLetterEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.weightEditText = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weightEditText'", ClearEditText.class);
        target.scanCountTv = Utils.findRequiredViewAsType(source, R.id.scan_count_tv, "field 'scanCountTv'", TextView.class);
        target.longTermCheckBox = Utils.findRequiredViewAsType(source, R.id.long_term_cb, "field 'longTermCheckBox'", CheckBox.class);
        target.longTermView = Utils.findRequiredView(source, R.id.ralat_long_term, "field 'longTermView'");
        view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
        view7f0e03c9 = view;
        // The debouncing listener filters out repeated clicks that arrive too close together
        // before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.blue_data_tv, "method 'onViewClicked'");
        view7f0e043d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload, "method 'onViewClicked'");
        view7f0e0426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveScanActivity target = this.target;
        // Makes unbind single-use: a second call throws instead of touching views that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waybillEditText = null;
        target.recyclerView = null;
        target.weightEditText = null;
        target.scanCountTv = null;
        target.longTermCheckBox = null;
        target.longTermView = null;

        // Listeners are removed before the references are dropped, so these views no longer hold
        // the activity through the anonymous listeners.
        view7f0e03c9.setOnClickListener(null);
        view7f0e03c9 = null;
        view7f0e043d.setOnClickListener(null);
        view7f0e043d = null;
        view7f0e0426.setOnClickListener(null);
        view7f0e0426 = null;
    }
}
