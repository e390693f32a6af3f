/*
 * Connects ModifyOtherInfoPresenter to its inflated layout. The constructor finds each required
 * view in the source, casts it and stores it in the presenter's public fields, then routes clicks
 * on the product type view and the insurance row to onViewClick through debouncing listeners.
 * unbind reverses this, nulling the presenter's fields and removing both listeners; it may be
 * called only once.
 */
package com.uc56.ucexpress.presenter.modifyOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class ModifyOtherInfoPresenter_ViewBinding implements Unbinder {
    private ModifyOtherInfoPresenter target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View productTypeClickView;

    private View insuredPriceClickView;

    public ModifyOtherInfoPresenter_ViewBinding(ModifyOtherInfoPresenter target, View source) {
        this.target = target;

        View view;
        target.insuredPriceEditText = Utils.findRequiredViewAsType(source, R.id.et_insuredprice, "field 'insuredPriceEditText'", ClearEditText.class);
        target.insuredpriceNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_insuredprice_name, "field 'insuredpriceNameTextView'", TextView.class);
        target.linear_send_fee = Utils.findRequiredViewAsType(source, R.id.linear_send_fee, "field 'linear_send_fee'", LinearLayout.class);
        target.send_fee = Utils.findRequiredViewAsType(source, R.id.send_fee, "field 'send_fee'", TextView.class);
        target.productView = Utils.findRequiredView(source, R.id.product_linear, "field 'productView'");
        // The product type view is both a bound field and a click source, so it is looked up once
        // and reused.
        view = Utils.findRequiredView(source, R.id.tv_product_type, "field 'productTypeTextView' and method 'onViewClick'");
        target.productTypeTextView = Utils.castView(view, R.id.tv_product_type, "field 'productTypeTextView'", TextView.class);
        productTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.noteEditText = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'noteEditText'", FilterFaceEditText.class);
        // The insurance row is bound only for clicks and has no matching field in the presenter.
        view = Utils.findRequiredView(source, R.id.linear_insuredprice, "method 'onViewClick'");
        insuredPriceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyOtherInfoPresenter target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.insuredPriceEditText = null;
        target.insuredpriceNameTextView = null;
        target.linear_send_fee = null;
        target.send_fee = null;
        target.productView = null;
        target.productTypeTextView = null;
        target.noteEditText = null;

        // Removing the listeners stops the views from keeping the presenter reachable through the
        // anonymous click classes.
        productTypeClickView.setOnClickListener(null);
        productTypeClickView = null;
        insuredPriceClickView.setOnClickListener(null);
        insuredPriceClickView = null;
    }
}
