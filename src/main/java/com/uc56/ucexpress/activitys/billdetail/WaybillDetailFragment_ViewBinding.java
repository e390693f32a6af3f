/*
 * Ties the fields of a WaybillDetailFragment to views found under a given root view, and sends
 * clicks on eight of those views to the fragment's one onViewClick method. The constructor looks
 * up each view by resource id through ButterKnife's Utils, which throws an IllegalStateException
 * if a required id is missing or the view has the wrong type, so the layout must hold every id
 * listed here. Each view that gets a click listener is also kept in a private field of this
 * object, so unbind can take the listener off again. unbind undoes all of this and works only
 * once, because it nulls target, and a second call sees null and throws.
 */
package com.uc56.ucexpress.activitys.billdetail;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

/**
 * Holds the fragment only from construction until unbind, and the eight view fields hold the same
 * views that got click listeners; one of them, layout_other, has no field on the fragment, so
 * viewOther is its only reference.
 */
public class WaybillDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind; null here is how unbind tells that
     * the bindings are already cleared.
     */
    private WaybillDetailFragment target;

    /**
     * These point at the very views that received DebouncingOnClickListener instances in the
     * constructor, and unbind uses each one once to clear its listener.
     */
    private View viewFileHeader;
    private View viewRecPhone;
    private View viewVirtualRecPhone;
    private View viewOther;
    private View viewSendPhone;
    private View viewTopImage;
    private View viewRecLook;
    private View viewRelationNo;

    /**
     * Searches source for every id, in the order written, and assigns straight into the fragment's
     * fields; if a lookup throws partway, fields and listeners set before it stay as they are.
     */
    public WaybillDetailFragment_ViewBinding(final WaybillDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the type check in one call; the quoted
        // description is the text that appears in the exception message when either step fails.
        target.wrap_layout = Utils.findRequiredViewAsType(source, R.id.wrap_layout, "field 'wrap_layout'", RelativeLayout.class);
        // One local is reused for each view that needs both a field and a listener, so it is
        // reassigned just before each listener is attached.
        View view;
        // Views with a click handler use the two-step find then castView, because the untyped View
        // must also be kept (here in viewTopImage) for unbind, while the fragment field gets the
        // typed ImageView.
        view = Utils.findRequiredView(source, R.id.img_main_top, "field 'topImageView' and method 'onViewClick'");
        target.topImageView = Utils.castView(view, R.id.img_main_top, "field 'topImageView'", ImageView.class);
        viewTopImage = view;
        // ButterKnife's DebouncingOnClickListener shares one static enabled flag across all its
        // instances and re-enables it by posting to the main thread, so a second tap before that
        // post runs is dropped, even when it lands on a different bound view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same handler with the clicked view, so the view
                // passed in (its id) is the only thing telling onViewClick which control was
                // tapped.
                target.onViewClick(v);
            }
        });
        // Plain lookups like this one only fill a fragment field and attach no listener, so they
        // need nothing in unbind beyond setting the field to null.
        target.pay_status = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'pay_status'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.qtyCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'qtyCountTextView'", TextView.class);
        target.realWeightTextView = Utils.findRequiredViewAsType(source, R.id.tv_real_Weight, "field 'realWeightTextView'", TextView.class);
        target.bulkWeightTextView = Utils.findRequiredViewAsType(source, R.id.tv_bulk_Weight, "field 'bulkWeightTextView'", TextView.class);
        target.charge_weight = Utils.findRequiredViewAsType(source, R.id.charge_weight, "field 'charge_weight'", TextView.class);
        target.transfer_weight = Utils.findRequiredViewAsType(source, R.id.transfer_weight, "field 'transfer_weight'", TextView.class);
        // The cast is checked against CheckBox, so if this id were given to a different widget
        // type in the layout, binding would throw instead of assigning.
        target.notify_goods = Utils.findRequiredViewAsType(source, R.id.notify_goods, "field 'notify_goods'", CheckBox.class);
        target.sendCompanyTextView = Utils.findRequiredViewAsType(source, R.id.tv_send_Company, "field 'sendCompanyTextView'", TextView.class);
        target.sendAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'sendAddressTextView'", TextView.class);
        target.recCompanyTextView = Utils.findRequiredViewAsType(source, R.id.tv_rec_Company, "field 'recCompanyTextView'", TextView.class);
        target.recPersonTextView = Utils.findRequiredViewAsType(source, R.id.tv_rec_person, "field 'recPersonTextView'", TextView.class);
        target.recAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_recy_address, "field 'recAddressTextView'", TextView.class);
        target.remarkTextView = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkTextView'", TextView.class);
        target.tvSendPerson = Utils.findRequiredViewAsType(source, R.id.tv_send_person, "field 'tvSendPerson'", TextView.class);
        target.tv_send_phone = Utils.findRequiredViewAsType(source, R.id.tv_send_phone, "field 'tv_send_phone'", TextView.class);
        // Same find, cast, store and listen pattern as the top image; viewSendPhone keeps the raw
        // view for unbind.
        view = Utils.findRequiredView(source, R.id.image_send_phone, "field 'image_send_phone' and method 'onViewClick'");
        target.image_send_phone = Utils.castView(view, R.id.image_send_phone, "field 'image_send_phone'", ImageView.class);
        viewSendPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tv_rec_phone = Utils.findRequiredViewAsType(source, R.id.tv_rec_phone, "field 'tv_rec_phone'", TextView.class);
        // Receiver phone image; its listener is cleared in unbind through viewRecPhone.
        view = Utils.findRequiredView(source, R.id.image_rec_phone, "field 'image_rec_phone' and method 'onViewClick'");
        target.image_rec_phone = Utils.castView(view, R.id.image_rec_phone, "field 'image_rec_phone'", ImageView.class);
        viewRecPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.virtual_rec_phone = Utils.findRequiredViewAsType(source, R.id.virtual_rec_phone, "field 'virtual_rec_phone'", TextView.class);
        // virtual_number is typed as LinearLayout, so the layout element with this id must be a
        // LinearLayout or a subclass of it.
        target.virtual_number = Utils.findRequiredViewAsType(source, R.id.virtual_number, "field 'virtual_number'", LinearLayout.class);
        // rec_look is a TextView that is both stored and clickable, so clicks on the text itself
        // reach onViewClick.
        view = Utils.findRequiredView(source, R.id.rec_look, "field 'rec_look' and method 'onViewClick'");
        target.rec_look = Utils.castView(view, R.id.rec_look, "field 'rec_look'", TextView.class);
        viewRecLook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The id image_virtual_rec_phone is bound to the field image_virtual_phone, so searching
        // the fragment for the id's name will not find the field.
        view = Utils.findRequiredView(source, R.id.image_virtual_rec_phone, "field 'image_virtual_phone' and method 'onViewClick'");
        target.image_virtual_phone = Utils.castView(view, R.id.image_virtual_rec_phone, "field 'image_virtual_phone'", ImageView.class);
        viewVirtualRecPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
        // relation_no is the only number text that also takes clicks; order_no just above is
        // display only.
        view = Utils.findRequiredView(source, R.id.relation_no, "field 'relation_no' and method 'onViewClick'");
        target.relation_no = Utils.castView(view, R.id.relation_no, "field 'relation_no'", TextView.class);
        viewRelationNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.server_type = Utils.findRequiredViewAsType(source, R.id.server_type, "field 'server_type'", TextView.class);
        target.deliver_type = Utils.findRequiredViewAsType(source, R.id.deliver_type, "field 'deliver_type'", TextView.class);
        target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
        target.tv_packager = Utils.findRequiredViewAsType(source, R.id.tv_packager, "field 'tv_packager'", TextView.class);
        // Each field here is found by the id of the same name, and a TextView check passes for any
        // subclass of TextView in the layout.
        target.tv_ct04_type = Utils.findRequiredViewAsType(source, R.id.tv_ct04_type, "field 'tv_ct04_type'", TextView.class);
        target.tv_ct04 = Utils.findRequiredViewAsType(source, R.id.tv_ct04, "field 'tv_ct04'", TextView.class);
        target.tv_ct04Detail = Utils.findRequiredViewAsType(source, R.id.tv_ct04Detail, "field 'tv_ct04Detail'", TextView.class);
        target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
        target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
        target.tv_ct01 = Utils.findRequiredViewAsType(source, R.id.tv_ct01, "field 'tv_ct01'", TextView.class);
        target.tv_total_fee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tv_total_fee'", TextView.class);
        target.tv_topay_hint = Utils.findRequiredViewAsType(source, R.id.tv_topay_hint, "field 'tv_topay_hint'", TextView.class);
        target.tv_topay = Utils.findRequiredViewAsType(source, R.id.tv_topay, "field 'tv_topay'", TextView.class);
        target.tv_yikoujia = Utils.findRequiredViewAsType(source, R.id.tv_yikoujia, "field 'tv_yikoujia'", TextView.class);
        target.tv_ct03 = Utils.findRequiredViewAsType(source, R.id.tv_ct03, "field 'tv_ct03'", TextView.class);
        target.tv_ct03_type = Utils.findRequiredViewAsType(source, R.id.tv_ct03_type, "field 'tv_ct03_type'", TextView.class);
        target.tv_ct02 = Utils.findRequiredViewAsType(source, R.id.tv_ct02, "field 'tv_ct02'", TextView.class);
        target.tv_ct02_type = Utils.findRequiredViewAsType(source, R.id.tv_ct02_type, "field 'tv_ct02_type'", TextView.class);
        target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
        target.bank_person = Utils.findRequiredViewAsType(source, R.id.bank_person, "field 'bank_person'", TextView.class);
        target.bank_card = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'bank_card'", TextView.class);
        target.goods_payment_info = Utils.findRequiredViewAsType(source, R.id.goods_payment_info, "field 'goods_payment_info'", LinearLayout.class);
        target.linear_warehouse_info = Utils.findRequiredViewAsType(source, R.id.linear_warehouse_info, "field 'linear_warehouse_info'", LinearLayout.class);
        target.layout_other_info = Utils.findRequiredViewAsType(source, R.id.layout_other_info, "field 'layout_other_info'", LinearLayout.class);
        target.tv_warehouse_type = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_type, "field 'tv_warehouse_type'", TextView.class);
        target.tv_warehouse_name = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tv_warehouse_name'", TextView.class);
        // Checked as TextView, which also accepts an EditText at this id since EditText extends
        // TextView; the fragment then sees it only through the TextView type.
        target.et_product_bill_code = Utils.findRequiredViewAsType(source, R.id.et_product_bill_code, "field 'et_product_bill_code'", TextView.class);
        target.et_reservation_code = Utils.findRequiredViewAsType(source, R.id.et_reservation_code, "field 'et_reservation_code'", TextView.class);
        target.tv_reservation_time = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'tv_reservation_time'", TextView.class);
        // Twenty fee TextViews are bound from here to ct64_fee, and each is required, so the
        // layout must hold all of them even if some are hidden at run time.
        target.ct58_fee = Utils.findRequiredViewAsType(source, R.id.ct58_fee, "field 'ct58_fee'", TextView.class);
        target.upstairs_fee = Utils.findRequiredViewAsType(source, R.id.upstairs_fee, "field 'upstairs_fee'", TextView.class);
        target.ct09_fee = Utils.findRequiredViewAsType(source, R.id.ct09_fee, "field 'ct09_fee'", TextView.class);
        target.ct18_fee = Utils.findRequiredViewAsType(source, R.id.ct18_fee, "field 'ct18_fee'", TextView.class);
        target.ct05_fee = Utils.findRequiredViewAsType(source, R.id.ct05_fee, "field 'ct05_fee'", TextView.class);
        target.large_fee = Utils.findRequiredViewAsType(source, R.id.large_fee, "field 'large_fee'", TextView.class);
        target.forward_fee = Utils.findRequiredViewAsType(source, R.id.forward_fee, "field 'forward_fee'", TextView.class);
        target.arrived_fee = Utils.findRequiredViewAsType(source, R.id.arrived_fee, "field 'arrived_fee'", TextView.class);
        target.ct53_fee = Utils.findRequiredViewAsType(source, R.id.ct53_fee, "field 'ct53_fee'", TextView.class);
        target.ct21_fee = Utils.findRequiredViewAsType(source, R.id.ct21_fee, "field 'ct21_fee'", TextView.class);
        target.ct10_fee = Utils.findRequiredViewAsType(source, R.id.ct10_fee, "field 'ct10_fee'", TextView.class);
        target.ct13_fee = Utils.findRequiredViewAsType(source, R.id.ct13_fee, "field 'ct13_fee'", TextView.class);
        target.ct19_fee = Utils.findRequiredViewAsType(source, R.id.ct19_fee, "field 'ct19_fee'", TextView.class);
        target.ct15_fee = Utils.findRequiredViewAsType(source, R.id.ct15_fee, "field 'ct15_fee'", TextView.class);
        target.ct60_fee = Utils.findRequiredViewAsType(source, R.id.ct60_fee, "field 'ct60_fee'", TextView.class);
        target.ct06_fee = Utils.findRequiredViewAsType(source, R.id.ct06_fee, "field 'ct06_fee'", TextView.class);
        target.ct11_fee = Utils.findRequiredViewAsType(source, R.id.ct11_fee, "field 'ct11_fee'", TextView.class);
        target.ct62_fee = Utils.findRequiredViewAsType(source, R.id.ct62_fee, "field 'ct62_fee'", TextView.class);
        target.ct63_fee = Utils.findRequiredViewAsType(source, R.id.ct63_fee, "field 'ct63_fee'", TextView.class);
        target.ct64_fee = Utils.findRequiredViewAsType(source, R.id.ct64_fee, "field 'ct64_fee'", TextView.class);
        // Typed as FrameLayout; a layout change to another container type at this id would make
        // the cast, and so the whole binding, fail.
        target.pdd_image_layout = Utils.findRequiredViewAsType(source, R.id.pdd_image_layout, "field 'pdd_image_layout'", FrameLayout.class);
        // The header row is both stored as a RelativeLayout field and made clickable, with
        // viewFileHeader keeping it for unbind.
        view = Utils.findRequiredView(source, R.id.layout_file_header, "field 'layout_file_header' and method 'onViewClick'");
        target.layout_file_header = Utils.castView(view, R.id.layout_file_header, "field 'layout_file_header'", RelativeLayout.class);
        viewFileHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Checked against the support-library ConstraintLayout imported above, so the layout must
        // use that same class at this id for the cast to pass.
        target.layout_file = Utils.findRequiredViewAsType(source, R.id.layout_file, "field 'layout_file'", ConstraintLayout.class);
        target.layout_file_wrap = Utils.findRequiredViewAsType(source, R.id.layout_file_wrap, "field 'layout_file_wrap'", LinearLayout.class);
        // Only a listener is bound here and no fragment field is set, which is why unbind has no
        // target line for layout_other and clears it only through viewOther.
        view = Utils.findRequiredView(source, R.id.layout_other, "method 'onViewClick'");
        viewOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Clears the fragment's view fields and then every click listener set in the constructor; each
     * binding added to the constructor needs a matching line here.
     */
    @Override
    public void unbind() {
        WaybillDetailFragment target = this.target;
        // A second unbind, or one after target was cleared, ends here, because target is set to
        // null just below before any other work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the field clearing means that if anything below throws, a later
        // unbind still throws here rather than running again.
        this.target = null;

        // One line for each fragment field assigned in the constructor, in the same order, so the
        // fragment no longer holds these views after unbind.
        target.wrap_layout = null;
        target.topImageView = null;
        target.pay_status = null;
        target.scrollView = null;
        target.qtyCountTextView = null;
        target.realWeightTextView = null;
        target.bulkWeightTextView = null;
        target.charge_weight = null;
        target.transfer_weight = null;
        target.notify_goods = null;
        target.sendCompanyTextView = null;
        target.sendAddressTextView = null;
        target.recCompanyTextView = null;
        target.recPersonTextView = null;
        target.recAddressTextView = null;
        target.remarkTextView = null;
        target.tvSendPerson = null;
        target.tv_send_phone = null;
        target.image_send_phone = null;
        target.tv_rec_phone = null;
        target.image_rec_phone = null;
        target.virtual_rec_phone = null;
        target.virtual_number = null;
        target.rec_look = null;
        target.image_virtual_phone = null;
        target.order_no = null;
        target.relation_no = null;
        target.server_type = null;
        target.deliver_type = null;
        target.goods_name = null;
        target.tv_packager = null;
        target.tv_ct04_type = null;
        target.tv_ct04 = null;
        target.tv_ct04Detail = null;
        target.tv_product = null;
        target.tv_pay_type = null;
        target.tv_ct01 = null;
        target.tv_total_fee = null;
        target.tv_topay_hint = null;
        target.tv_topay = null;
        target.tv_yikoujia = null;
        target.tv_ct03 = null;
        target.tv_ct03_type = null;
        target.tv_ct02 = null;
        target.tv_ct02_type = null;
        target.bank_name = null;
        target.bank_person = null;
        target.bank_card = null;
        target.goods_payment_info = null;
        target.linear_warehouse_info = null;
        target.layout_other_info = null;
        target.tv_warehouse_type = null;
        target.tv_warehouse_name = null;
        target.et_product_bill_code = null;
        target.et_reservation_code = null;
        target.tv_reservation_time = null;
        target.ct58_fee = null;
        target.upstairs_fee = null;
        target.ct09_fee = null;
        target.ct18_fee = null;
        target.ct05_fee = null;
        target.large_fee = null;
        target.forward_fee = null;
        target.arrived_fee = null;
        target.ct53_fee = null;
        target.ct21_fee = null;
        target.ct10_fee = null;
        target.ct13_fee = null;
        target.ct19_fee = null;
        target.ct15_fee = null;
        target.ct60_fee = null;
        target.ct06_fee = null;
        target.ct11_fee = null;
        target.ct62_fee = null;
        target.ct63_fee = null;
        target.ct64_fee = null;
        target.pdd_image_layout = null;
        target.layout_file_header = null;
        target.layout_file = null;
        // layout_file_wrap is the last fragment field; layout_other has no field, so nothing for
        // it is cleared in this block.
        target.layout_file_wrap = null;

        // Each anonymous listener captured target, so removing it means the view no longer
        // references the fragment through the listener; the view field is then nulled as well.
        viewTopImage.setOnClickListener(null);
        viewTopImage = null;
        viewSendPhone.setOnClickListener(null);
        viewSendPhone = null;
        viewRecPhone.setOnClickListener(null);
        viewRecPhone = null;
        viewRecLook.setOnClickListener(null);
        viewRecLook = null;
        // The virtual phone image is cleared through viewVirtualRecPhone, the field that holds the
        // view found by id image_virtual_rec_phone.
        viewVirtualRecPhone.setOnClickListener(null);
        viewVirtualRecPhone = null;
        viewRelationNo.setOnClickListener(null);
        viewRelationNo = null;
        viewFileHeader.setOnClickListener(null);
        viewFileHeader = null;
        // layout_other is released last, and only through viewOther, since it was the one
        // clickable view with no fragment field.
        viewOther.setOnClickListener(null);
        viewOther = null;
    }
}
