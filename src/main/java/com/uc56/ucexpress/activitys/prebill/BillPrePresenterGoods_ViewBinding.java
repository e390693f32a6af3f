/*
 * Connects BillPrePresenterGoods to its inflated layout. The constructor looks up each required
 * view by id, stores the typed ones in the target's public fields, and gives nine clickable views
 * a DebouncingOnClickListener that forwards to target.onViewClick. It keeps those nine views so
 * that unbind can later detach their listeners and null the target's fields. Only one unbind is
 * allowed; a second one throws.
 */
package com.uc56.ucexpress.activitys.prebill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class BillPrePresenterGoods_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and nulled by unbind; null means the bindings are already
     * cleared.
     */
    private BillPrePresenterGoods target;

    /**
     * These fields hold views whose click listener is set here; they are kept only so unbind can
     * remove it.
     */
    private View goodNameView;
    private View payMethodView;
    private View getWeightView;
    private View getWeightProportionView;
    private View goodNameRightView;
    private View packageRightView;
    private View delCountView;
    private View addCountView;
    private View payMethodRightView;

    public BillPrePresenterGoods_ViewBinding(final BillPrePresenterGoods target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field and method in that error. The view is both a field and a click target,
        // so it is cast and reused.
        view = Utils.findRequiredView(source, R.id.et_good_name, "field 'goodNameEditText' and method 'onViewClick'");
        target.goodNameEditText = Utils.castView(view, R.id.et_good_name, "field 'goodNameEditText'", TextView.class);
        goodNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // These views are only stored and get no click handler, so one typed lookup per field is
        // enough.
        target.et_package = Utils.findRequiredViewAsType(source, R.id.et_package, "field 'et_package'", FilterFaceEditText.class);
        target.goodVolumeEditText = Utils.findRequiredViewAsType(source, R.id.et_good_volume, "field 'goodVolumeEditText'", ClearEditText.class);
        target.goodCountEditText = Utils.findRequiredViewAsType(source, R.id.et_good_count, "field 'goodCountEditText'", ClearEditText.class);
        target.goodWeightEditText = Utils.findRequiredViewAsType(source, R.id.et_good_weight, "field 'goodWeightEditText'", ClearEditText.class);
        target.goodFreightEditText = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'goodFreightEditText'", ClearEditText.class);
        // Same pattern as the name field: the pay method view is stored in the target and also
        // forwards clicks.
        view = Utils.findRequiredView(source, R.id.tv_pay_method, "field 'payMethodTextView' and method 'onViewClick'");
        target.payMethodTextView = Utils.castView(view, R.id.tv_pay_method, "field 'payMethodTextView'", TextView.class);
        payMethodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Click-only views are not stored in the target; only the listener refers back to it.
        view = Utils.findRequiredView(source, R.id.tv_get_weight, "method 'onViewClick'");
        getWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_weight_proportion, "method 'onViewClick'");
        getWeightProportionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.good_name_right, "method 'onViewClick'");
        goodNameRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_package_right, "method 'onViewClick'");
        packageRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del_count, "method 'onViewClick'");
        delCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_count, "method 'onViewClick'");
        addCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_method_right, "method 'onViewClick'");
        payMethodRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillPrePresenterGoods target = this.target;
        // Copying to a local and nulling the field first makes any later unbind hit this guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field assigned in the constructor is nulled here, so the target holds no
        // views after unbinding.
        target.goodNameEditText = null;
        target.et_package = null;
        target.goodVolumeEditText = null;
        target.goodCountEditText = null;
        target.goodWeightEditText = null;
        target.goodFreightEditText = null;
        target.payMethodTextView = null;

        // Removing each listener drops the view's reference to the target before the stored view
        // is released.
        goodNameView.setOnClickListener(null);
        goodNameView = null;
        payMethodView.setOnClickListener(null);
        payMethodView = null;
        getWeightView.setOnClickListener(null);
        getWeightView = null;
        getWeightProportionView.setOnClickListener(null);
        getWeightProportionView = null;
        goodNameRightView.setOnClickListener(null);
        goodNameRightView = null;
        packageRightView.setOnClickListener(null);
        packageRightView = null;
        delCountView.setOnClickListener(null);
        delCountView = null;
        addCountView.setOnClickListener(null);
        addCountView = null;
        payMethodRightView.setOnClickListener(null);
        payMethodRightView = null;
    }
}
