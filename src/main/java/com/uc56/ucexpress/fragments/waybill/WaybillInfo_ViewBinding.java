/*
 * Binds the views of a waybill-detail layout to fields of a WaybillInfo target and routes clicks
 * on some of them to the target, following the Butter Knife Unbinder pattern. The constructor
 * finds each required view under the source root by resource id, casts it to the widget type the
 * field expects, and stores it in the target. Eight views also get a debouncing click listener
 * that forwards to target.onViewClick. Those eight are kept in this binding's own fields so that
 * unbind can detach their listeners after it nulls every target field. unbind works once per
 * binding and throws on a second call.
 */
package com.uc56.ucexpress.fragments.waybill;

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
 * Each instance serves one target for the life of one inflated layout; it is created with the
 * target and its root view, and is done once unbind succeeds.
 */
public class WaybillInfo_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null here as "already cleared", so
     * this field is the only guard against a double unbind.
     */
    private WaybillInfo target;

    /**
     * The eight views that received click listeners. unbind needs them to clear those listeners.
     * layoutOtherView has no matching target field, so this is the only reference the binding
     * keeps to it.
     */
    private View imgMainTopView , imageSendPhoneView, imageRecPhoneView, recLookView, imageVirtualRecPhoneView
            , relationNoView, layoutFileHeaderView, layoutOtherView;

    /**
     * Every lookup is "required", so Butter Knife's Utils throws if an id is missing from the
     * layout or a view has the wrong class, and the description string names the field. Nothing
     * here catches that, so a failure leaves the fields assigned before it set and the rest
     * untouched.
     */
    public WaybillInfo_ViewBinding(WaybillInfo target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view and casts it in one call. A view whose class does
        // not match RelativeLayout fails here rather than later at first use.
        target.wrap_layout = Utils.findRequiredViewAsType(source, R.id.wrap_layout, "field 'wrap_layout'", RelativeLayout.class);
        //点击查看页面顶部的图片
        View viewTop = Utils.findRequiredView(source, R.id.img_main_top, "field 'topImageView' and method 'onViewClick'");
        // The lookup and the cast are split because the same view is needed twice: as a typed
        // field and as a plain View for the listener. The description string names both the field
        // and the method, so an error points at both uses.
        target.topImageView = Utils.castView(viewTop, R.id.img_main_top, "field 'topImageView'", ImageView.class);
        // Kept so that unbind can remove the listener set on the next line.
        imgMainTopView = viewTop;
        // Butter Knife's DebouncingOnClickListener drops a repeat click that arrives before it
        // re-enables itself, so a fast double tap does not run onViewClick twice.
        viewTop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views share this one handler, so onViewClick must tell them apart
                // by v's id. The listener captures the constructor parameter target, not
                // this.target, so nulling this.target alone would not stop clicks from reaching
                // it.
                target.onViewClick(v);
            }
        });
        //订单状态
        target.pay_status = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'pay_status'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);

        target.qtyCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'qtyCountTextView'", TextView.class);
        target.realWeightTextView = Utils.findRequiredViewAsType(source, R.id.tv_real_Weight, "field 'realWeightTextView'", TextView.class);
        target.bulkWeightTextView = Utils.findRequiredViewAsType(source, R.id.tv_bulk_Weight, "field 'bulkWeightTextView'", TextView.class);
        target.charge_weight = Utils.findRequiredViewAsType(source, R.id.charge_weight, "field 'charge_weight'", TextView.class);
        target.transfer_weight = Utils.findRequiredViewAsType(source, R.id.transfer_weight, "field 'transfer_weight'", TextView.class);
        // notify_goods is bound as a CheckBox with no listener, so checked-state changes are not
        // routed through this binding; the target has to read or observe it itself.
        target.notify_goods = Utils.findRequiredViewAsType(source, R.id.notify_goods, "field 'notify_goods'", CheckBox.class);
        target.sendCompanyTextView = Utils.findRequiredViewAsType(source, R.id.tv_send_Company, "field 'sendCompanyTextView'", TextView.class);
        target.sendAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'sendAddressTextView'", TextView.class);
        target.recCompanyTextView = Utils.findRequiredViewAsType(source, R.id.tv_rec_Company, "field 'recCompanyTextView'", TextView.class);
        target.recPersonTextView = Utils.findRequiredViewAsType(source, R.id.tv_rec_person, "field 'recPersonTextView'", TextView.class);
        target.recAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_recy_address, "field 'recAddressTextView'", TextView.class);
        target.remarkTextView = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkTextView'", TextView.class);
        target.tvSendPerson = Utils.findRequiredViewAsType(source, R.id.tv_send_person, "field 'tvSendPerson'", TextView.class);
        target.tv_send_phone = Utils.findRequiredViewAsType(source, R.id.tv_send_phone, "field 'tv_send_phone'", TextView.class);

        // The local view is reused for every clickable lookup. Reassigning it is harmless because
        // each listener receives the clicked view as v and does not capture view.
        View view = Utils.findRequiredView(source, R.id.image_send_phone, "field 'image_send_phone' and method 'onViewClick'");
        target.image_send_phone = Utils.castView(view, R.id.image_send_phone, "field 'image_send_phone'", ImageView.class);
        imageSendPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        target.tv_rec_phone = Utils.findRequiredViewAsType(source, R.id.tv_rec_phone, "field 'tv_rec_phone'", TextView.class);
        // The phone label and phone icon are bound separately; only the icon gets a click
        // listener.
        view = Utils.findRequiredView(source, R.id.image_rec_phone, "field 'image_rec_phone' and method 'onViewClick'");
        target.image_rec_phone = Utils.castView(view, R.id.image_rec_phone, "field 'image_rec_phone'", ImageView.class);
        imageRecPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        target.virtual_rec_phone = Utils.findRequiredViewAsType(source, R.id.virtual_rec_phone, "field 'virtual_rec_phone'", TextView.class);
        // virtual_number is the LinearLayout container around virtual_rec_phone, rec_look and the
        // virtual phone icon's siblings as laid out in XML. The binding only stores it and adds no
        // behaviour.
        target.virtual_number = Utils.findRequiredViewAsType(source, R.id.virtual_number, "field 'virtual_number'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rec_look, "field 'rec_look' and method 'onViewClick'");
        target.rec_look = Utils.castView(view, R.id.rec_look, "field 'rec_look'", TextView.class);
        recLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The resource id image_virtual_rec_phone is stored in the field image_virtual_phone. The
        // description string uses the field name, so a missing-view error reports
        // image_virtual_phone, not the id.
        view = Utils.findRequiredView(source, R.id.image_virtual_rec_phone, "field 'image_virtual_phone' and method 'onViewClick'");
        target.image_virtual_phone = Utils.castView(view, R.id.image_virtual_rec_phone, "field 'image_virtual_phone'", ImageView.class);
        imageVirtualRecPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
        // relation_no is a TextView that also takes clicks, so onViewClick has to accept TextViews
        // as well as images and layouts.
        view = Utils.findRequiredView(source, R.id.relation_no, "field 'relation_no' and method 'onViewClick'");
        target.relation_no = Utils.castView(view, R.id.relation_no, "field 'relation_no'", TextView.class);
        relationNoView = view;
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
        // The tv_ct0N and tv_ct0N_type fields are plain TextView lookups. Adding another one means
        // adding its id here and a matching null assignment in unbind.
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
        target.layout_other_info = Utils.findRequiredViewAsType(source, R.id.layout_other_info, "field 'layout_other_info'", LinearLayout.class);

        //仓储业务
        target.tv_warehouse_type = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_type, "field 'tv_warehouse_type'", TextView.class);
        target.tv_warehouse_name = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tv_warehouse_name'", TextView.class);
        // Although named et_, these are looked up as TextView. The cast still succeeds if the
        // layout uses EditText, because EditText extends TextView.
        target.et_product_bill_code = Utils.findRequiredViewAsType(source, R.id.et_product_bill_code, "field 'et_product_bill_code'", TextView.class);
        target.et_reservation_code = Utils.findRequiredViewAsType(source, R.id.et_reservation_code, "field 'et_reservation_code'", TextView.class);
        target.tv_reservation_time = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'tv_reservation_time'", TextView.class);

        //费用加项
        target.ct58_fee = Utils.findRequiredViewAsType(source, R.id.ct58_fee, "field 'ct58_fee'", TextView.class);
        // Each fee row is a required TextView. A layout variant without any one of these ids makes
        // the constructor throw, so every fee id must exist in every layout inflated for this
        // target.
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

        //拼多多
        target.pdd_image_layout = Utils.findRequiredViewAsType(source, R.id.pdd_image_layout, "field 'pdd_image_layout'", FrameLayout.class);

        // The file header row is a clickable RelativeLayout, bound to a field and also given the
        // shared click handler.
        view = Utils.findRequiredView(source, R.id.layout_file_header, "field 'layout_file_header' and method 'onViewClick'");
        target.layout_file_header = Utils.castView(view, R.id.layout_file_header, "field 'layout_file_header'", RelativeLayout.class);
        layoutFileHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // layout_file_line uses findRequiredView without a cast, so any view class in the layout
        // is accepted for it.
        target.layout_file_line = Utils.findRequiredView(source, R.id.layout_file_line, "field 'layout_file_line'");
        target.layout_file = Utils.findRequiredViewAsType(source, R.id.layout_file, "field 'layout_file'", ConstraintLayout.class);

        // layout_other has only a method binding and no target field, so its description mentions
        // only onViewClick. After this line the only reference to it is layoutOtherView.
        view = Utils.findRequiredView(source, R.id.layout_other, "method 'onViewClick'");
        layoutOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });


    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is nulled before any other work, so a
        // second call hits the check below even if this call fails partway.
        WaybillInfo target = this.target;
        // For example, calling unbind twice on the same binding throws on the second call, and
        // nothing is cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the target from holding views after their hierarchy is
        // discarded. Any later use of these fields by the target sees null and not a stale view.
        target.wrap_layout = null;
        target.topImageView = null;
        target.pay_status = null;
        target.scrollView = null;

        target.qtyCountTextView = null;
        target.realWeightTextView = null;
        target.bulkWeightTextView = null;
        target.charge_weight = null;
        target.transfer_weight = null;
        // The CheckBox field is cleared like the others; its checked state is not read or saved
        // here.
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
        // tv_product is cleared in this group, although the constructor binds it on its own after
        // tv_ct04Detail. The order of nulling has no effect, but every bound field must appear
        // somewhere in this method.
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

        // pdd_image_layout is cleared with no listener to detach, because it was bound without
        // one.
        target.pdd_image_layout = null;

        target.layout_file_header = null;
        target.layout_file_line = null;
        // layout_other is absent from this list because it has no target field; it is handled only
        // through layoutOtherView below.
        target.layout_file = null;

        // The listeners must be removed because each one holds the original target directly.
        // Without this, a click on a still-attached view after unbind would still call onViewClick
        // on the unbound target. Each field is nulled after its listener is cleared so the binding
        // drops its view references too.
        imgMainTopView.setOnClickListener(null);
        imgMainTopView = null;
        imageSendPhoneView.setOnClickListener(null);
        imageSendPhoneView = null;
        imageRecPhoneView.setOnClickListener(null);
        imageRecPhoneView = null;
        recLookView.setOnClickListener(null);
        recLookView = null;
        imageVirtualRecPhoneView.setOnClickListener(null);
        imageVirtualRecPhoneView = null;
        relationNoView.setOnClickListener(null);
        relationNoView = null;
        layoutFileHeaderView.setOnClickListener(null);
        layoutFileHeaderView = null;
        // layoutOtherView is the last clickable view; once it is nulled, the binding holds no view
        // and no target.
        layoutOtherView.setOnClickListener(null);
        layoutOtherView = null;
    }
}
