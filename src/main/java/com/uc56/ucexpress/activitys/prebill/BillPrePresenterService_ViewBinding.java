/*
 * Connects the service-panel views of BillPrePresenterService to its fields. The constructor finds
 * each required view by id and assigns it to the target. The price-name label and its right-hand
 * companion get debounced listeners that forward to target.onViewClick, and onViewClick treats
 * both ids the same way. unbind clears the fields and listeners once; a repeat call throws.
 */
package com.uc56.ucexpress.activitys.prebill;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;

public class BillPrePresenterService_ViewBinding implements Unbinder {
    private BillPrePresenterService target;

    /**
     * These two view fields let unbind detach the listeners from the two clickable labels.
     */
    private View view7f0a0401;
    private View view7f0a0402;

    public BillPrePresenterService_ViewBinding(BillPrePresenterService target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is missing or the view has another class.
        target.insuredPriceEditText = Utils.findRequiredViewAsType(source, R.id.et_insuredprice, "field 'insuredPriceEditText'", ClearEditText.class);
        // The price-name label is both a field and a click source, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.tv_price_name, "field 'insuredpriceNameTextView' and method 'onViewClick'");
        target.insuredpriceNameTextView = Utils.castView(view, R.id.tv_price_name, "field 'insuredpriceNameTextView'", TextView.class);
        view7f0a0401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.cb_long_term = Utils.findRequiredViewAsType(source, R.id.cb_long_term, "field 'cb_long_term'", CheckBox.class);
        target.cb_fresh = Utils.findRequiredViewAsType(source, R.id.cb_fresh, "field 'cb_fresh'", CheckBox.class);
        target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
        // The right-hand label has no field; it is bound only so its clicks reach onViewClick.
        view = Utils.findRequiredView(source, R.id.tv_price_name_right, "method 'onViewClick'");
        view7f0a0402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillPrePresenterService target = this.target;
        // target is cleared right after this check, so unbinding twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.insuredPriceEditText = null;
        target.insuredpriceNameTextView = null;
        target.cb_long_term = null;
        target.cb_fresh = null;
        target.et_note = null;

        // Removing the listeners stops the views from calling into the released target.
        view7f0a0401.setOnClickListener(null);
        view7f0a0401 = null;
        view7f0a0402.setOnClickListener(null);
        view7f0a0402 = null;
    }
}
