/*
 * Binds ChangeDetailsActivity's view fields from a root view using ButterKnife's Utils, and routes
 * printBtn clicks to its onViewClicked. Each lookup is required: a missing id or a view of the
 * wrong class makes the constructor fail, with the quoted field name in the error message. unbind
 * nulls every field it set, detaches the print listener, and throws if it is called a second time.
 */
package com.uc56.ucexpress.activitys.online;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ChangeDetailsActivity_ViewBinding implements Unbinder {
    private ChangeDetailsActivity target;

    /**
     * The print button is kept here only so unbind can remove its click listener.
     */
    private View view2131298293;

    public ChangeDetailsActivity_ViewBinding(ChangeDetailsActivity target) {
        // The activity's decor view serves as the lookup root, so this constructor is valid only
        // after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ChangeDetailsActivity_ViewBinding(final ChangeDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.waybillcodeTv = Utils.findRequiredViewAsType(source, R.id.waybillcodeTv, "field 'waybillcodeTv'", TextView.class);
        target.timemoneyTv = Utils.findRequiredViewAsType(source, R.id.timemoneyTv, "field 'timemoneyTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
        target.weightTv = Utils.findRequiredViewAsType(source, R.id.weightTv, "field 'weightTv'", TextView.class);
        target.volumeTv = Utils.findRequiredViewAsType(source, R.id.volumeTv, "field 'volumeTv'", TextView.class);
        target.landetainll = Utils.findRequiredViewAsType(source, R.id.landetainll, "field 'landetainll'", LinearLayout.class);
        // printBtn is both a field and a click source, so it is looked up once as a plain View,
        // then cast to Button for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.printBtn, "field 'printBtn' and method 'onViewClicked'");
        target.printBtn = Utils.castView(view, R.id.printBtn, "field 'printBtn'", Button.class);
        view2131298293 = view;
        // The debouncing listener forwards clicks through doClick to onViewClicked, which acts
        // only on the printBtn id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.receiverNameTv = Utils.findRequiredViewAsType(source, R.id.receiverNameTv, "field 'receiverNameTv'", TextView.class);
        target.receiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.receiverPhoneTv, "field 'receiverPhoneTv'", TextView.class);
        target.receiverAddressTv = Utils.findRequiredViewAsType(source, R.id.receiverAddressTv, "field 'receiverAddressTv'", TextView.class);
        // viewLine is looked up without a type check, so any View class satisfies it. The activity
        // also finds view_line by id as the print popup anchor.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.detailLl = Utils.findRequiredViewAsType(source, R.id.detailLl, "field 'detailLl'", LinearLayout.class);
        target.childrenRl = Utils.findRequiredViewAsType(source, R.id.childrenRl, "field 'childrenRl'", RelativeLayout.class);
        target.childrenRv = Utils.findRequiredViewAsType(source, R.id.childrenRv, "field 'childrenRv'", RecyclerView.class);
        target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
        // Several field names differ from their ids, such as destSiteTv from dest_siteTv and
        // titleLayout from bootLayout. A layout change must keep these ids, or binding fails.
        target.destSiteTv = Utils.findRequiredViewAsType(source, R.id.dest_siteTv, "field 'destSiteTv'", TextView.class);
        target.orderBillTv = Utils.findRequiredViewAsType(source, R.id.order_billTv, "field 'orderBillTv'", TextView.class);
        target.reservationCodeTv = Utils.findRequiredViewAsType(source, R.id.reservation_codeTv, "field 'reservationCodeTv'", TextView.class);
        target.warehouseNameTv = Utils.findRequiredViewAsType(source, R.id.warehouse_nameTv, "field 'warehouseNameTv'", TextView.class);
        target.warehousetypeTv = Utils.findRequiredViewAsType(source, R.id.warehousetypeTv, "field 'warehousetypeTv'", TextView.class);
        target.reservationTimeTv = Utils.findRequiredViewAsType(source, R.id.reservation_timeTv, "field 'reservationTimeTv'", TextView.class);
        target.warehouseLl = Utils.findRequiredViewAsType(source, R.id.warehouseLl, "field 'warehouseLl'", LinearLayout.class);
        target.linearNote = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
        target.tvBackbill = Utils.findRequiredViewAsType(source, R.id.tv_backbill, "field 'tvBackbill'", TextView.class);
        target.backbillRl = Utils.findRequiredViewAsType(source, R.id.backbillRl, "field 'backbillRl'", RelativeLayout.class);
        target.receiverPhoneIv = Utils.findRequiredViewAsType(source, R.id.receiverPhoneIv, "field 'receiverPhoneIv'", ImageView.class);
        target.modifyBtn = Utils.findRequiredViewAsType(source, R.id.modifyBtn, "field 'modifyBtn'", Button.class);
        target.pushAgainButton = Utils.findRequiredViewAsType(source, R.id.btn_push_again, "field 'pushAgainButton'", Button.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.bootLayout, "field 'titleLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChangeDetailsActivity target = this.target;
        // target doubles as the bound flag: it is cleared before the fields are nulled, so a
        // repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null, and any later use of them
        // in the activity throws NullPointerException.
        target.waybillcodeTv = null;
        target.timemoneyTv = null;
        target.timeTv = null;
        target.nameTv = null;
        target.typeTv = null;
        target.weightTv = null;
        target.volumeTv = null;
        target.landetainll = null;
        target.printBtn = null;
        target.receiverNameTv = null;
        target.receiverPhoneTv = null;
        target.receiverAddressTv = null;
        target.viewLine = null;
        target.countTv = null;
        target.tabs = null;
        target.detailLl = null;
        target.childrenRl = null;
        target.childrenRv = null;
        target.tvFail = null;
        target.destSiteTv = null;
        target.orderBillTv = null;
        target.reservationCodeTv = null;
        target.warehouseNameTv = null;
        target.warehousetypeTv = null;
        target.reservationTimeTv = null;
        target.warehouseLl = null;
        target.linearNote = null;
        target.tvBackbill = null;
        target.backbillRl = null;
        target.receiverPhoneIv = null;
        target.modifyBtn = null;
        target.pushAgainButton = null;
        target.titleLayout = null;

        // Removing the listener releases the reference to the activity held by the click listener.
        view2131298293.setOnClickListener(null);
        view2131298293 = null;
    }
}
