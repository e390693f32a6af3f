/*
 * ButterKnife-style binder for PdaScanDiffActivity: the constructor looks up each required view in
 * the source tree, casts it and writes it into the activity's fields, and wires the switch-camera
 * button to onViewClick. unbind() reverses this by nulling the same fields and detaching the click
 * listener, and it may run only once.
 */
package com.uc56.ucexpress.activitys.barcode.pda;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.scancore.ScanView2;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class PdaScanDiffActivity_ViewBinding implements Unbinder {
    private PdaScanDiffActivity target;

    /**
     * Keeps the switch-camera button so that unbind() can remove its click listener after the
     * target's field has been cleared.
     */
    private View switchCameraView;

    public PdaScanDiffActivity_ViewBinding(PdaScanDiffActivity target) {
        // Binds against the window's decor view, so every id must be in the activity's content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public PdaScanDiffActivity_ViewBinding(final PdaScanDiffActivity target, View source) {
        this.target = target;

        target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", ScanView2.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        // A single lookup serves both the field and the click binding; the description string is
        // what a missing-view exception reports.
        View view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'switchCameraButton' and method 'onViewClick'");
        target.switchCameraButton = Utils.castView(view, R.id.btn_switch_camera, "field 'switchCameraButton'", Button.class);
        switchCameraView = view;
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so quick double taps do not call onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_scan_tv, "field 'totalTv'", TextView.class);
        target.alreadyTv = Utils.findRequiredViewAsType(source, R.id.already_scan_tv, "field 'alreadyTv'", TextView.class);
        target.surplusTv = Utils.findRequiredViewAsType(source, R.id.surplus_scan_tv, "field 'surplusTv'", TextView.class);
        target.notTv = Utils.findRequiredViewAsType(source, R.id.not_scan_tv, "field 'notTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind() finds target already null and throws instead of silently doing
        // nothing.
        PdaScanDiffActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scannerView = null;
        target.titleBar = null;
        target.switchCameraButton = null;
        target.recyclerView = null;
        target.totalTv = null;
        target.alreadyTv = null;
        target.surplusTv = null;
        target.notTv = null;

        switchCameraView.setOnClickListener(null);
        switchCameraView = null;
    }
}
