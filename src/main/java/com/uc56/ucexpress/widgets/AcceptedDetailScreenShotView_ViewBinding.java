/*
 * Connects the annotated fields of AcceptedDetailScreenShotView to the views in its inflated
 * layout, and disconnects them again. The constructor looks up each view by resource id under a
 * source view, checks it against the field's declared class and stores it straight into the
 * target's package-visible field. unbind later nulls every one of those fields and forgets the
 * target. Binding happens once, in the constructor, and unbind may succeed only once after it,
 * because a second call finds the target already cleared.
 */
package com.uc56.ucexpress.widgets;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class AcceptedDetailScreenShotView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private AcceptedDetailScreenShotView target;

    @UiThread
    public AcceptedDetailScreenShotView_ViewBinding(AcceptedDetailScreenShotView target) {
        // Uses the target view itself as the search root, which finds the layout's children
        // because they were inflated under it.
        this(target, target);
    }

    @UiThread
    public AcceptedDetailScreenShotView_ViewBinding(AcceptedDetailScreenShotView target, View source) {
        // The target is stored before the lookups so that unbind can later reach the same
        // instance.
        this.target = target;

        // Each lookup is required: a missing id or a view of another class throws, and the quoted
        // field name only identifies the failing field in that error.
        target.waybillcodeTv = Utils.findRequiredViewAsType(source, R.id.waybillcodeTv, "field 'waybillcodeTv'", TextView.class);
        target.timemoneyTv = Utils.findRequiredViewAsType(source, R.id.timemoneyTv, "field 'timemoneyTv'", TextView.class);
        target.ordersignerTv = Utils.findRequiredViewAsType(source, R.id.ordersignerTv, "field 'ordersignerTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.weightTv = Utils.findRequiredViewAsType(source, R.id.weightTv, "field 'weightTv'", TextView.class);
        target.volumeTv = Utils.findRequiredViewAsType(source, R.id.volumeTv, "field 'volumeTv'", TextView.class);
        target.landetainll = Utils.findRequiredViewAsType(source, R.id.landetainll, "field 'landetainll'", LinearLayout.class);
        target.sendCompanyTv = Utils.findRequiredViewAsType(source, R.id.sendCompanyTv, "field 'sendCompanyTv'", TextView.class);
        target.senderNameTv = Utils.findRequiredViewAsType(source, R.id.senderNameTv, "field 'senderNameTv'", TextView.class);
        target.senderPhoneTv = Utils.findRequiredViewAsType(source, R.id.senderPhoneTv, "field 'senderPhoneTv'", TextView.class);
        target.senderAddressTv = Utils.findRequiredViewAsType(source, R.id.senderAddressTv, "field 'senderAddressTv'", TextView.class);
        target.recCompanyTv = Utils.findRequiredViewAsType(source, R.id.recCompanyTv, "field 'recCompanyTv'", TextView.class);
        target.receiverNameTv = Utils.findRequiredViewAsType(source, R.id.receiverNameTv, "field 'receiverNameTv'", TextView.class);
        target.receiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.receiverPhoneTv, "field 'receiverPhoneTv'", TextView.class);
        target.receiverAddressTv = Utils.findRequiredViewAsType(source, R.id.receiverAddressTv, "field 'receiverAddressTv'", TextView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
        target.detailLl = Utils.findRequiredViewAsType(source, R.id.detailLl, "field 'detailLl'", LinearLayout.class);
        // Here the resource id and the field name differ; the lookup uses the id from R while the
        // message names the Java field, so renaming either side means keeping this line in step.
        target.destSiteTv = Utils.findRequiredViewAsType(source, R.id.dest_siteTv, "field 'destSiteTv'", TextView.class);
        target.payMethodTv = Utils.findRequiredViewAsType(source, R.id.pay_methodTv, "field 'payMethodTv'", TextView.class);
        target.gpMoneyTv = Utils.findRequiredViewAsType(source, R.id.gp_moneyTv, "field 'gpMoneyTv'", TextView.class);
        target.carriageMoneyTv = Utils.findRequiredViewAsType(source, R.id.carriage_moneyTv, "field 'carriageMoneyTv'", TextView.class);
        // The id weight_tv is separate from weightTv above; it fills weight_Tv, which setData uses
        // for the chargeable weight.
        target.weight_Tv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weight_Tv'", TextView.class);
        target.tvBackbill = Utils.findRequiredViewAsType(source, R.id.tv_backbill, "field 'tvBackbill'", TextView.class);
        target.backbillRl = Utils.findRequiredViewAsType(source, R.id.backbillRl, "field 'backbillRl'", LinearLayout.class);
        target.senderPhoneIv = Utils.findRequiredViewAsType(source, R.id.senderPhoneIv, "field 'senderPhoneIv'", ImageView.class);
        target.receiverPhoneIv = Utils.findRequiredViewAsType(source, R.id.receiverPhoneIv, "field 'receiverPhoneIv'", ImageView.class);
        target.Sendcustomer = Utils.findRequiredViewAsType(source, R.id.Sendcustomer, "field 'Sendcustomer'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.logo_top_1 = Utils.findRequiredViewAsType(source, R.id.logo_top_1, "field 'logo_top_1'", LinearLayout.class);
        target.logo_top_2 = Utils.findRequiredViewAsType(source, R.id.logo_top_2, "field 'logo_top_2'", LinearLayout.class);
        target.logo_top_6 = Utils.findRequiredViewAsType(source, R.id.logo_top_6, "field 'logo_top_6'", LinearLayout.class);
        target.logo_bottom_1 = Utils.findRequiredViewAsType(source, R.id.logo_bottom_1, "field 'logo_bottom_1'", RelativeLayout.class);
        target.logo_bottom_2 = Utils.findRequiredViewAsType(source, R.id.logo_bottom_2, "field 'logo_bottom_2'", RelativeLayout.class);
        target.logo_bottom_6 = Utils.findRequiredViewAsType(source, R.id.logo_bottom_6, "field 'logo_bottom_6'", RelativeLayout.class);
        // The last two lookups fill the barcode image and caption that setData writes after the
        // text fields.
        target.barCode_view = Utils.findRequiredViewAsType(source, R.id.barCode_view, "field 'barCode_view'", ImageView.class);
        target.barCode_tv = Utils.findRequiredViewAsType(source, R.id.barCode_tv, "field 'barCode_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying the target to a local lets the field be cleared first while the view references
        // are still reachable for release.
        AcceptedDetailScreenShotView target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the view's fields are null again, so setData must not be called
        // on this view once it is unbound.
        target.waybillcodeTv = null;
        target.timemoneyTv = null;
        target.ordersignerTv = null;
        target.timeTv = null;
        target.nameTv = null;
        target.weightTv = null;
        target.volumeTv = null;
        target.landetainll = null;
        target.sendCompanyTv = null;
        target.senderNameTv = null;
        target.senderPhoneTv = null;
        target.senderAddressTv = null;
        target.recCompanyTv = null;
        target.receiverNameTv = null;
        target.receiverPhoneTv = null;
        target.receiverAddressTv = null;
        target.countTv = null;
        target.detailLl = null;
        target.destSiteTv = null;
        target.payMethodTv = null;
        target.gpMoneyTv = null;
        target.carriageMoneyTv = null;
        target.weight_Tv = null;
        target.tvBackbill = null;
        target.backbillRl = null;
        target.senderPhoneIv = null;
        target.receiverPhoneIv = null;
        target.Sendcustomer = null;
        target.scrollView = null;
        target.logo_top_1 = null;
        target.logo_top_2 = null;
        target.logo_top_6 = null;
        target.logo_bottom_1 = null;
        target.logo_bottom_2 = null;
        target.logo_bottom_6 = null;
        target.barCode_view = null;
        target.barCode_tv = null;
    }
}
