/*
 * Connects a BillPresenterGoods to the goods section of its layout. The constructor finds each
 * required view in source, stores most of them in the presenter's fields, and sends clicks on
 * fifteen views to the single onViewClick handler. unbind undoes both steps. Fifteen views are
 * bound only as fields, such as edit texts, check boxes and labels. Eight are both fields and
 * click targets. Seven are click targets only: tv_get_weight, tv_get_weight_proportion,
 * good_name_right, et_package_right, tv_del_count, tv_add_count and ll_freight. The constructor
 * must finish before the presenter uses any of these fields.
 */
package com.uc56.ucexpress.activitys.bill;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class BillPresenterGoods_ViewBinding implements Unbinder {
    /**
     * Holds the presenter only until unbind. When it is null the bindings are cleared, and a
     * second unbind throws.
     */
    private BillPresenterGoods target;

    /**
     * There is one field for each clicked view, fifteen in all. For the seven views bound only to
     * the click handler, these fields are the only references, so unbind detaches listeners
     * through them and not through the presenter.
     */
    private View view7f0f04f1;
    private View view7f0f04f9;
    private View view7f0f0500;
    private View view7f0f0501;
    private View view7f0f0511;
    private View view7f0f0512;
    private View view7f0f0514;
    private View view7f0f0519;
    private View view7f0f0523;
    private View view7f0f0526;
    private View view7f0f0548;
    private View view7f0f054c;
    private View view7f0f0550;
    private View view7f0f0552;
    private View view7f0f0553;

    public BillPresenterGoods_ViewBinding(final BillPresenterGoods target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id and checks the type in one call. It throws
        // IllegalStateException with the field description if the view is missing or is not a
        // FilterFaceEditText.
        target.goodNameEditText = Utils.findRequiredViewAsType(source, R.id.et_good_name, "field 'goodNameEditText'", FilterFaceEditText.class);
        target.et_package = Utils.findRequiredViewAsType(source, R.id.et_package, "field 'et_package'", FilterFaceEditText.class);
        // A view that is both a field and a click target is looked up once. It is then cast,
        // stored in the presenter, kept here and given a listener, in that order.
        view = Utils.findRequiredView(source, R.id.product_type, "field 'product_type' and method 'onViewClick'");
        // castView throws if the view under product_type is not a TextView. In that case no
        // listener is attached and the constructor stops.
        target.product_type = Utils.castView(view, R.id.product_type, "field 'product_type'", TextView.class);
        view7f0f0501 = view;
        // The debouncing listener ignores a second click that comes before the main thread resets
        // it. A double tap on the product type therefore calls onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_type, "field 'service_type' and method 'onViewClick'");
        target.service_type = Utils.castView(view, R.id.service_type, "field 'service_type'", TextView.class);
        view7f0f0511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.goodVolumeEditText = Utils.findRequiredViewAsType(source, R.id.et_good_volume, "field 'goodVolumeEditText'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.layer_good_volume, "field 'layer_good_volume' and method 'onViewClick'");
        // layer_good_volume is stored as a plain View, so no cast is needed. layer_good_freight
        // below is stored the same way.
        target.layer_good_volume = view;
        view7f0f0512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The count, weight and freight inputs are ClearEditText fields with no click binding. The
        // handler reaches them only through the presenter's fields.
        target.goodCountEditText = Utils.findRequiredViewAsType(source, R.id.et_good_count, "field 'goodCountEditText'", ClearEditText.class);
        target.goodWeightEditText = Utils.findRequiredViewAsType(source, R.id.et_good_weight, "field 'goodWeightEditText'", ClearEditText.class);
        target.tv_charge_weight = Utils.findRequiredViewAsType(source, R.id.tv_charge_weight, "field 'tv_charge_weight'", TextView.class);
        target.tv_special_weight = Utils.findRequiredViewAsType(source, R.id.tv_special_weight, "field 'tv_special_weight'", TextView.class);
        target.goodFreightEditText = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'goodFreightEditText'", ClearEditText.class);
        // rb_freight is found as a CheckBox. Its checked state is not connected to onViewClick
        // here, so no listener is set on it.
        target.rb_freight = Utils.findRequiredViewAsType(source, R.id.rb_freight, "field 'rb_freight'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.layer_good_freight, "field 'layer_good_freight' and method 'onViewClick'");
        target.layer_good_freight = view;
        view7f0f0514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The field name payMethodTextView differs from the id tv_pay_method. The description
        // string uses the field name, so an error message points to the presenter's member.
        view = Utils.findRequiredView(source, R.id.tv_pay_method, "field 'payMethodTextView' and method 'onViewClick'");
        target.payMethodTextView = Utils.castView(view, R.id.tv_pay_method, "field 'payMethodTextView'", TextView.class);
        view7f0f0523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // pay_layout, send_pay and arrived_pay are bound as fields only. A click on them does not
        // reach onViewClick.
        target.pay_layout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'pay_layout'", LinearLayout.class);
        target.send_pay = Utils.findRequiredViewAsType(source, R.id.send_pay, "field 'send_pay'", ClearEditText.class);
        target.arrived_pay = Utils.findRequiredViewAsType(source, R.id.arrived_pay, "field 'arrived_pay'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_deliver, "field 'tv_deliver' and method 'onViewClick'");
        target.tv_deliver = Utils.castView(view, R.id.tv_deliver, "field 'tv_deliver'", TextView.class);
        view7f0f0526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rb_upstairs = Utils.findRequiredViewAsType(source, R.id.rb_upstairs, "field 'rb_upstairs'", CheckBox.class);
        target.rb_self = Utils.findRequiredViewAsType(source, R.id.rb_self, "field 'rb_self'", CheckBox.class);
        target.ll_supplier = Utils.findRequiredViewAsType(source, R.id.ll_supplier, "field 'll_supplier'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.supplier_type, "field 'supplier_type' and method 'onViewClick'");
        target.supplier_type = Utils.castView(view, R.id.supplier_type, "field 'supplier_type'", TextView.class);
        view7f0f054c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.supplier_type_right, "field 'supplier_type_right' and method 'onViewClick'");
        // supplier_type_right is cast to FrameLayout, so the layout must declare a FrameLayout or
        // one of its subclasses under that id. Any other type throws here.
        target.supplier_type_right = Utils.castView(view, R.id.supplier_type_right, "field 'supplier_type_right'", FrameLayout.class);
        view7f0f0550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // From here on the views are bound only to onViewClick. No presenter field holds them, so
        // the handler has to identify each one from the view it receives.
        view = Utils.findRequiredView(source, R.id.tv_get_weight, "method 'onViewClick'");
        view7f0f0553 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_weight_proportion, "method 'onViewClick'");
        view7f0f0552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.good_name_right, "method 'onViewClick'");
        view7f0f04f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_package_right, "method 'onViewClick'");
        view7f0f04f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del_count, "method 'onViewClick'");
        view7f0f0500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_count, "method 'onViewClick'");
        view7f0f0519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // ll_freight is a click target separate from layer_good_freight. Both send clicks to the
        // same handler, which has to tell them apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.ll_freight, "method 'onViewClick'");
        view7f0f0548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillPresenterGoods target = this.target;
        // A second unbind finds target already null and throws. It does not silently do nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so the check above catches a repeated call even
        // while this one is still running.
        this.target = null;

        // All twenty-three presenter fields are set to null, including views that had only a field
        // and never had a listener.
        target.goodNameEditText = null;
        target.et_package = null;
        target.product_type = null;
        target.service_type = null;
        target.goodVolumeEditText = null;
        target.layer_good_volume = null;
        target.goodCountEditText = null;
        target.goodWeightEditText = null;
        target.tv_charge_weight = null;
        target.tv_special_weight = null;
        target.goodFreightEditText = null;
        target.rb_freight = null;
        target.layer_good_freight = null;
        target.payMethodTextView = null;
        target.pay_layout = null;
        target.send_pay = null;
        target.arrived_pay = null;
        target.tv_deliver = null;
        target.rb_upstairs = null;
        target.rb_self = null;
        target.ll_supplier = null;
        target.supplier_type = null;
        target.supplier_type_right = null;

        // Listeners are removed from all fifteen clicked views. Each listener holds the presenter
        // through its captured target, so a listener left in place would keep the presenter
        // reachable from its view.
        view7f0f0501.setOnClickListener(null);
        view7f0f0501 = null;
        view7f0f0511.setOnClickListener(null);
        view7f0f0511 = null;
        view7f0f0512.setOnClickListener(null);
        view7f0f0512 = null;
        view7f0f0514.setOnClickListener(null);
        view7f0f0514 = null;
        view7f0f0523.setOnClickListener(null);
        view7f0f0523 = null;
        view7f0f0526.setOnClickListener(null);
        view7f0f0526 = null;
        view7f0f054c.setOnClickListener(null);
        view7f0f054c = null;
        view7f0f0550.setOnClickListener(null);
        view7f0f0550 = null;
        view7f0f0553.setOnClickListener(null);
        view7f0f0553 = null;
        view7f0f0552.setOnClickListener(null);
        view7f0f0552 = null;
        view7f0f04f1.setOnClickListener(null);
        view7f0f04f1 = null;
        view7f0f04f9.setOnClickListener(null);
        view7f0f04f9 = null;
        view7f0f0500.setOnClickListener(null);
        view7f0f0500 = null;
        view7f0f0519.setOnClickListener(null);
        view7f0f0519 = null;
        view7f0f0548.setOnClickListener(null);
        view7f0f0548 = null;
    }
}
