/*
 * Looks up each required view of BillPrintLeftPresenter under the given root, stores the typed
 * views in the target's fields, and routes clicks from six views to target.onViewClicked through
 * debouncing listeners. The constructor does all lookup and wiring up front. unbind undoes it
 * once: it nulls the target's view fields, detaches each stored listener and clears its own
 * references. A second unbind call throws, because the target reference is already null by then.
 */
package com.uc56.ucexpress.activitys.billprint;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class BillPrintLeftPresenter_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses that null to detect a repeated call.
     */
    private BillPrintLeftPresenter target;

    /**
     * These six fields keep each clicked view so that unbind can remove its listener; the target
     * never sees them.
     */
    private View view2131298687;
    private View view2131299762;
    private View view2131297396;
    private View view2131298707;
    private View view2131299898;
    private View view2131296687;

    public BillPrintLeftPresenter_ViewBinding(final BillPrintLeftPresenter target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view has another
        // type, so a layout missing any of these views fails at bind time. The quoted text names
        // the field in that error.
        target.waybillCode = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillCode'", NumberLetterEditText.class);
        // One lookup serves both the field and the click listener, so the view is held in a local
        // to be cast, stored and given a listener.
        view = Utils.findRequiredView(source, R.id.sacn_image, "field 'sacnImage' and method 'onViewClicked'");
        target.sacnImage = Utils.castView(view, R.id.sacn_image, "field 'sacnImage'", ImageView.class);
        view2131298687 = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scanned = Utils.findRequiredViewAsType(source, R.id.scanned, "field 'scanned'", TextView.class);
        target.scannedrc = Utils.findRequiredViewAsType(source, R.id.scannedrc, "field 'scannedrc'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onViewClicked'");
        target.upload = Utils.castView(view, R.id.upload, "field 'upload'", TextView.class);
        view2131299762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_main_top, "field 'imgMainTop' and method 'onViewClicked'");
        target.imgMainTop = Utils.castView(view, R.id.img_main_top, "field 'imgMainTop'", ImageView.class);
        view2131297396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.chooseBtn = Utils.findRequiredViewAsType(source, R.id.chooseBtn, "field 'chooseBtn'", TextView.class);
        target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
        // The last three views are bound for clicks only and get no field on the target, so
        // onViewClicked must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.scannRL, "method 'onViewClicked'");
        view2131298707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wholeLl, "method 'onViewClicked'");
        view2131299898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chooseLl, "method 'onViewClicked'");
        view2131296687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillPrintLeftPresenter target = this.target;
        // Calling unbind a second time fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waybillCode = null;
        target.sacnImage = null;
        target.scanned = null;
        target.scannedrc = null;
        target.upload = null;
        target.imgMainTop = null;
        target.chooseBtn = null;
        target.tvChoose = null;

        // Clearing the listeners releases the anonymous classes' reference to target, so the views
        // no longer keep the presenter reachable.
        view2131298687.setOnClickListener(null);
        view2131298687 = null;
        view2131299762.setOnClickListener(null);
        view2131299762 = null;
        view2131297396.setOnClickListener(null);
        view2131297396 = null;
        view2131298707.setOnClickListener(null);
        view2131298707 = null;
        view2131299898.setOnClickListener(null);
        view2131299898 = null;
        view2131296687.setOnClickListener(null);
        view2131296687 = null;
    }
}
