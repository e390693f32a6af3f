/*
 * Wires ScanDataActivity's views by resource id. Missing required views fail fast, and views that
 * are also clickable are cast after lookup. Nine clickable views send their clicks through
 * ButterKnife's debouncing listener to the activity's onViewClick. Each of those views is also
 * kept in a private field so unbind can remove its listener. unbind nulls the activity's view
 * fields first, then clears the listeners, and throws if called twice.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.scancore.ScanView2;
import com.uc56.ucexpress.R;

public class ScanDataActivity_ViewBinding implements Unbinder {
    private ScanDataActivity target;

    /**
     * These nine fields each hold one view that was given a click listener; they exist only so
     * unbind can detach it.
     */
    private View view2131297725;
    private View view2131296551;
    private View view2131299869;
    private View view2131299915;
    private View view2131299916;
    private View view2131299917;
    private View view2131297942;
    private View view2131299175;
    private View view2131299413;

    public ScanDataActivity_ViewBinding(ScanDataActivity target) {
        // The one-argument form searches the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ScanDataActivity_ViewBinding(final ScanDataActivity target, View source) {
        this.target = target;

        View view;
        // The description string in each lookup names the field in the exception if the view is
        // missing.
        target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", ScanView2.class);
        target.waybillEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.lin_certificates, "field 'linCertificatesView' and method 'onViewClick'");
        target.linCertificatesView = view;
        view2131297725 = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // relaDataOrderView, noteView and noteContentTextView are bound without click handling.
        target.relaDataOrderView = Utils.findRequiredView(source, R.id.rela_dataorder, "field 'relaDataOrderView'");
        target.noteView = Utils.findRequiredView(source, R.id.note_view, "field 'noteView'");
        target.noteContentTextView = Utils.findRequiredViewAsType(source, R.id.note_content_tv, "field 'noteContentTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'switchCameraButton' and method 'onViewClick'");
        // The view is looked up once for its listener and then cast, so a wrong widget type fails
        // here.
        target.switchCameraButton = Utils.castView(view, R.id.btn_switch_camera, "field 'switchCameraButton'", Button.class);
        view2131296551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.waybillWxView = Utils.findRequiredView(source, R.id.waybill_wx_lin, "field 'waybillWxView'");
        view = Utils.findRequiredView(source, R.id.waybill_scan_lin, "field 'waybillScanView' and method 'onViewClick'");
        target.waybillScanView = view;
        view2131299869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_open_lin, "field 'wxOpenView' and method 'onViewClick'");
        target.wxOpenView = view;
        view2131299915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_open_out, "field 'outOpenView' and method 'onViewClick'");
        target.outOpenView = view;
        view2131299916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_take_img, "field 'wxImgView' and method 'onViewClick'");
        target.wxImgView = view;
        view2131299917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_pc, "field 'login_pc_view' and method 'onViewClick'");
        target.login_pc_view = view;
        view2131297942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_channel, "field 'tv_channel' and method 'onViewClick'");
        // Cast for the same reason as the switch button: this view is both a typed field and a
        // click source.
        target.tv_channel = Utils.castView(view, R.id.tv_channel, "field 'tv_channel'", TextView.class);
        view2131299175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ll_channel = Utils.findRequiredViewAsType(source, R.id.ll_channel, "field 'll_channel'", LinearLayout.class);
        // tv_ok is looked up only for its click handler and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClick'");
        view2131299413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ScanDataActivity target = this.target;
        // A second unbind throws because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scannerView = null;
        target.waybillEditText = null;
        target.linCertificatesView = null;
        target.relaDataOrderView = null;
        target.noteView = null;
        target.noteContentTextView = null;
        target.switchCameraButton = null;
        target.waybillWxView = null;
        target.waybillScanView = null;
        target.wxOpenView = null;
        target.outOpenView = null;
        target.wxImgView = null;
        target.login_pc_view = null;
        target.tv_channel = null;
        target.ll_channel = null;

        // Listeners are removed through the private fields because the activity's fields were
        // nulled just above.
        view2131297725.setOnClickListener(null);
        view2131297725 = null;
        view2131296551.setOnClickListener(null);
        view2131296551 = null;
        view2131299869.setOnClickListener(null);
        view2131299869 = null;
        view2131299915.setOnClickListener(null);
        view2131299915 = null;
        view2131299916.setOnClickListener(null);
        view2131299916 = null;
        view2131299917.setOnClickListener(null);
        view2131299917 = null;
        view2131297942.setOnClickListener(null);
        view2131297942 = null;
        view2131299175.setOnClickListener(null);
        view2131299175 = null;
        view2131299413.setOnClickListener(null);
        view2131299413 = null;
    }


}
