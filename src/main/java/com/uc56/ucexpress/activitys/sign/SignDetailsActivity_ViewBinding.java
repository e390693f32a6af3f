/*
 * Connects SignDetailsActivity's view fields to the views in its layout by id and routes clicks on
 * four of them to onViewClicked. Each lookup throws an exception naming the field if the id is
 * missing or the view has the wrong type, so the layout must contain every id used here. The four
 * clickable views are kept in fields so unbind can detach their listeners after it nulls the
 * activity's fields.
 */
package com.uc56.ucexpress.activitys.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.CustomListView;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class SignDetailsActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that is how a second unbind is detected.
     */
    private SignDetailsActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131231263;
    private View view2131230952;
    private View view2131230876;
    private View view2131230949;

    public SignDetailsActivity_ViewBinding(SignDetailsActivity target) {
        // Without an explicit root, lookups search the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SignDetailsActivity_ViewBinding(final SignDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mainWayBill = Utils.findRequiredViewAsType(source, R.id.sign_detail_mainwaybill_text, "field 'mainWayBill'", TextView.class);
        // A view that fills a field and also takes clicks is found first as a plain View and then
        // cast, so the same reference can carry the listener.
        view = Utils.findRequiredView(source, R.id.sign_detail_querylogistic_text, "field 'queryLogistic' and method 'onViewClicked'");
        target.queryLogistic = Utils.castView(view, R.id.sign_detail_querylogistic_text, "field 'queryLogistic'", TextView.class);
        view2131231263 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself
        // on the next main-thread pass, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.allCount = Utils.findRequiredViewAsType(source, R.id.sign_detail_allcount_text, "field 'allCount'", TextView.class);
        target.alreadyCount = Utils.findRequiredViewAsType(source, R.id.sign_detail_already_count_text, "field 'alreadyCount'", TextView.class);
        target.notCount = Utils.findRequiredViewAsType(source, R.id.sign_detail_notcount_text, "field 'notCount'", TextView.class);
        target.scanLayout = Utils.findRequiredViewAsType(source, R.id.way_bill_layout, "field 'scanLayout'", LinearLayout.class);
        target.waybillEdi = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillEdi'", FilterFaceEditText.class);
        // The scan icon, the choose-all row and the sign button below are wired the same way, and
        // onViewClicked tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.img_scan, "field 'scanImg' and method 'onViewClicked'");
        target.scanImg = Utils.castView(view, R.id.img_scan, "field 'scanImg'", ImageView.class);
        view2131230952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.notList = Utils.findRequiredViewAsType(source, R.id.sign_detail_not, "field 'notList'", CustomListView.class);
        target.alreadyList = Utils.findRequiredViewAsType(source, R.id.sign_detail_ralready, "field 'alreadyList'", CustomListView.class);
        target.signLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'signLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_choose_filter, "field 'chooseLayout' and method 'onViewClicked'");
        target.chooseLayout = Utils.castView(view, R.id.ll_choose_filter, "field 'chooseLayout'", LinearLayout.class);
        view2131230876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.chooseTv = Utils.findRequiredViewAsType(source, R.id.choose_filter_Btn, "field 'chooseTv'", TextView.class);
        target.selectedTv = Utils.findRequiredViewAsType(source, R.id.tv_choose_filter, "field 'selectedTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sign_filter_Btn, "field 'signTv' and method 'onViewClicked'");
        target.signTv = Utils.castView(view, R.id.sign_filter_Btn, "field 'signTv'", TextView.class);
        view2131230949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.show2Text = Utils.findRequiredViewAsType(source, R.id.diff_scan_show2_text, "field 'show2Text'", TextView.class);
        target.show1Text = Utils.findRequiredViewAsType(source, R.id.diff_scan_show1_text, "field 'show1Text'", TextView.class);
        // lineView is only shown or hidden, so it is bound as a plain View without a cast.
        target.lineView = Utils.findRequiredView(source, R.id.view_linebottom, "field 'lineView'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        SignDetailsActivity target = this.target;
        // A second unbind throws instead of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its activity reference first, then clears every bound field.
        this.target = null;

        target.mainWayBill = null;
        target.queryLogistic = null;
        target.allCount = null;
        target.alreadyCount = null;
        target.notCount = null;
        target.scanLayout = null;
        target.waybillEdi = null;
        target.scanImg = null;
        target.notList = null;
        target.alreadyList = null;
        target.signLayout = null;
        target.chooseLayout = null;
        target.chooseTv = null;
        target.selectedTv = null;
        target.signTv = null;
        target.show2Text = null;
        target.show1Text = null;
        target.lineView = null;
        target.scrollView = null;

        // Listeners are removed from the kept views so the click callbacks no longer hold the
        // activity.
        view2131231263.setOnClickListener(null);
        view2131231263 = null;
        view2131230952.setOnClickListener(null);
        view2131230952 = null;
        view2131230876.setOnClickListener(null);
        view2131230876 = null;
        view2131230949.setOnClickListener(null);
        view2131230949 = null;
    }
}
