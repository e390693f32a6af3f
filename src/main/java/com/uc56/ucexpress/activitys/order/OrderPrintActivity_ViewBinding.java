/*
 * Binds the order print screen's views to fields of OrderPrintActivity: checkboxes and radio
 * buttons for print options, text views for the waybill details and fees, and three clickable
 * views. The debouncing listeners on those clickable views all forward to the activity's
 * onViewClicked. The constructor resolves every field id under one root view before it wires up
 * the clicks. unbind reverses this by nulling each field and detaching each listener, after which
 * the binding cannot be used again.
 */
package com.uc56.ucexpress.activitys.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

/**
 * Holds the activity and the clickable views from construction until unbind; unbind succeeds only
 * once per instance.
 */
public class OrderPrintActivity_ViewBinding implements Unbinder {
    private OrderPrintActivity target;

    /**
     * References to the ok, tv_total_detail and print_encrypt views, which have no activity field
     * of their own; they are kept only so unbind can clear their listeners.
     */
    private View view2131298122;
    private View view2131299611;
    private View view2131298300;

    /**
     * Searches from the activity window's decor view, so every id bound here must exist in the
     * activity's current layout, or construction throws.
     */
    public OrderPrintActivity_ViewBinding(OrderPrintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws on a missing id or a wrong view type. The quoted text only
     * labels the field or method in that exception message. target is final because the listener
     * classes below capture it.
     */
    public OrderPrintActivity_ViewBinding(final OrderPrintActivity target, View source) {
        this.target = target;

        // The label_ checkboxes are only looked up and stored; their checked state is neither read
        // nor set here, so any default comes from the layout or the activity.
        target.label_0 = Utils.findRequiredViewAsType(source, R.id.label_0, "field 'label_0'", CheckBox.class);
        target.label_6 = Utils.findRequiredViewAsType(source, R.id.label_6, "field 'label_6'", CheckBox.class);
        target.label_127 = Utils.findRequiredViewAsType(source, R.id.label_127, "field 'label_127'", CheckBox.class);
        target.label_5 = Utils.findRequiredViewAsType(source, R.id.label_5, "field 'label_5'", CheckBox.class);
        target.label_18 = Utils.findRequiredViewAsType(source, R.id.label_18, "field 'label_18'", CheckBox.class);
        target.label_28 = Utils.findRequiredViewAsType(source, R.id.label_28, "field 'label_28'", CheckBox.class);
        target.label_22 = Utils.findRequiredViewAsType(source, R.id.label_22, "field 'label_22'", CheckBox.class);
        target.label_126 = Utils.findRequiredViewAsType(source, R.id.label_126, "field 'label_126'", CheckBox.class);
        target.layout_label_2 = Utils.findRequiredViewAsType(source, R.id.layout_label_2, "field 'layout_label_2'", LinearLayout.class);
        // The radio group and its two buttons are bound as separate fields, and no change listener
        // is set on the group here, so the activity must read the selection itself.
        target.radioGroup_size = Utils.findRequiredViewAsType(source, R.id.radioGroup_size, "field 'radioGroup_size'", RadioGroup.class);
        target.rb_105 = Utils.findRequiredViewAsType(source, R.id.rb_105, "field 'rb_105'", RadioButton.class);
        target.rb_130 = Utils.findRequiredViewAsType(source, R.id.rb_130, "field 'rb_130'", RadioButton.class);
        // The hide_ checkboxes are bound like the others, with no listener; the activity must
        // query their state when it needs it.
        target.hide_weight = Utils.findRequiredViewAsType(source, R.id.hide_weight, "field 'hide_weight'", CheckBox.class);
        target.hide_donationPaymentAmount = Utils.findRequiredViewAsType(source, R.id.hide_donationPaymentAmount, "field 'hide_donationPaymentAmount'", CheckBox.class);
        target.hide_phone = Utils.findRequiredViewAsType(source, R.id.hide_phone, "field 'hide_phone'", CheckBox.class);
        // Display-only text views for the waybill's fields; none of them gets a listener, so
        // binding them only gives the activity handles to fill in.
        target.waybill_no = Utils.findRequiredViewAsType(source, R.id.waybill_no, "field 'waybill_no'", TextView.class);
        target.dept_name = Utils.findRequiredViewAsType(source, R.id.dept_name, "field 'dept_name'", TextView.class);
        target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
        target.realWeight = Utils.findRequiredViewAsType(source, R.id.realWeight, "field 'realWeight'", TextView.class);
        target.chargeableWeight = Utils.findRequiredViewAsType(source, R.id.chargeableWeight, "field 'chargeableWeight'", TextView.class);
        target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", TextView.class);
        target.paymentTypeExt = Utils.findRequiredViewAsType(source, R.id.paymentTypeExt, "field 'paymentTypeExt'", TextView.class);
        target.totalFreight = Utils.findRequiredViewAsType(source, R.id.totalFreight, "field 'totalFreight'", TextView.class);
        target.serviceType = Utils.findRequiredViewAsType(source, R.id.serviceType, "field 'serviceType'", TextView.class);
        target.deliverType = Utils.findRequiredViewAsType(source, R.id.deliverType, "field 'deliverType'", TextView.class);
        target.product_type = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'product_type'", TextView.class);
        // refresh is bound as a plain TextView with no click listener here; any click handling for
        // it has to be set by the activity itself.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
        // The ct04, ct02 and ct03 groups are bound one after another; each lookup is independent,
        // so their order does not affect the result.
        target.ct04 = Utils.findRequiredViewAsType(source, R.id.ct04, "field 'ct04'", TextView.class);
        target.ct04_type = Utils.findRequiredViewAsType(source, R.id.ct04_type, "field 'ct04_type'", TextView.class);
        target.ct04_attribute1 = Utils.findRequiredViewAsType(source, R.id.ct04_attribute1, "field 'ct04_attribute1'", TextView.class);
        target.ct04_other = Utils.findRequiredViewAsType(source, R.id.ct04_other, "field 'ct04_other'", TextView.class);
        target.ct02_card = Utils.findRequiredViewAsType(source, R.id.ct02_card, "field 'ct02_card'", TextView.class);
        target.ct02 = Utils.findRequiredViewAsType(source, R.id.ct02, "field 'ct02'", TextView.class);
        target.ct02_repaymentAging = Utils.findRequiredViewAsType(source, R.id.ct02_repaymentAging, "field 'ct02_repaymentAging'", TextView.class);
        target.ct02_bank = Utils.findRequiredViewAsType(source, R.id.ct02_bank, "field 'ct02_bank'", TextView.class);
        target.ct02_accountName = Utils.findRequiredViewAsType(source, R.id.ct02_accountName, "field 'ct02_accountName'", TextView.class);
        target.ct03 = Utils.findRequiredViewAsType(source, R.id.ct03, "field 'ct03'", TextView.class);
        target.ct03_type = Utils.findRequiredViewAsType(source, R.id.ct03_type, "field 'ct03_type'", TextView.class);
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
        target.heji_layout = Utils.findRequiredViewAsType(source, R.id.heji_layout, "field 'heji_layout'", LinearLayout.class);
        target.tv_total_fee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tv_total_fee'", TextView.class);
        // Clickable views are bound after all fields. If an id here is missing, the exception
        // comes after the earlier fields are already assigned, which leaves the activity partly
        // bound.
        View view;
        view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
        view2131298122 = view;
        // Debouncing drops rapid repeat taps; all three views reach the same onViewClicked, which
        // must branch on the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_total_detail, "method 'onViewClicked'");
        view2131299611 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_encrypt, "method 'onViewClicked'");
        view2131298300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and clearing the field first makes a second unbind throw
        // instead of running again.
        OrderPrintActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be collected while the activity lives on; any read of
        // these fields after unbind returns null.
        target.label_0 = null;
        target.label_6 = null;
        target.label_127 = null;
        target.label_5 = null;
        target.label_18 = null;
        target.label_28 = null;
        target.label_22 = null;
        target.label_126 = null;
        target.layout_label_2 = null;
        target.radioGroup_size = null;
        target.rb_105 = null;
        target.rb_130 = null;
        target.hide_weight = null;
        target.hide_donationPaymentAmount = null;
        target.hide_phone = null;
        target.waybill_no = null;
        target.dept_name = null;
        target.quantity = null;
        target.realWeight = null;
        target.chargeableWeight = null;
        target.volume = null;
        target.paymentTypeExt = null;
        target.totalFreight = null;
        target.serviceType = null;
        target.deliverType = null;
        target.product_type = null;
        target.refresh = null;
        target.ct04 = null;
        target.ct04_type = null;
        target.ct04_attribute1 = null;
        target.ct04_other = null;
        target.ct02_card = null;
        target.ct02 = null;
        target.ct02_repaymentAging = null;
        target.ct02_bank = null;
        target.ct02_accountName = null;
        target.ct03 = null;
        target.ct03_type = null;
        target.bottom_layout = null;
        target.heji_layout = null;
        target.tv_total_fee = null;

        // Listeners are removed because each captures the activity; left attached, they would keep
        // it reachable and could call onViewClicked after unbind.
        view2131298122.setOnClickListener(null);
        view2131298122 = null;
        view2131299611.setOnClickListener(null);
        view2131299611 = null;
        view2131298300.setOnClickListener(null);
        view2131298300 = null;
    }
}
