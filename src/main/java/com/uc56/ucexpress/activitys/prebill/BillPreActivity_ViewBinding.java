/*
 * Connects a BillPreActivity to the views of its layout and routes clicks from eleven of those
 * views into the activity. The constructor looks up each view by resource id, assigns it to the
 * matching activity field, and attaches a debounced click listener that calls target.onViewClicked
 * with the clicked view. Views that take a listener are also kept in this object's own fields, so
 * unbind can detach those listeners. unbind must run at most once, after which the activity's view
 * fields are null again.
 */
package com.uc56.ucexpress.activitys.prebill;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.MyScrollView;

/**
 * Holds the activity and each clicked view from construction until unbind. Those references are
 * dropped so the views and the activity are not kept reachable through this object afterwards.
 */
public class BillPreActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind checks it to detect a second call.
     */
    private BillPreActivity target;

    /**
     * These eleven fields hold only the views that received a listener, so unbind can clear each
     * one. Views bound only to activity fields need no entry here, because unbind nulls them
     * through target.
     */
    private View tvRightView;
    private View tvAgreementLableView;
    private View imgGetbillView;
    private View imgScanView;
    private View layoutSendHeaderView;
    private View layoutRecHeaderView;
    private View layoutGoodsHeaderView;
    private View submitView;
    private View tvIntelligentRecognitionView;
    private View tvIntelligentRecognition2View;
    private View leftBackView;

    /**
     * Searches the whole activity window by passing its decor view as the root. This only finds
     * views after the activity's content view has been set.
     */
    public BillPreActivity_ViewBinding(BillPreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup with findRequiredView or findRequiredViewAsType fails with an exception if the
     * id is absent from source. The typed variants also fail if the view is not of the requested
     * class. The quoted strings name the field or method involved, so the failure message points
     * at the binding that broke.
     */
    public BillPreActivity_ViewBinding(final BillPreActivity target, View source) {
        this.target = target;

        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        // The view is looked up once and then used three ways: cast into the typed activity field,
        // stored untyped here for unbind, and given a click listener.
        View tvRight = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = Utils.castView(tvRight, R.id.tv_right, "field 'tv_right'", TextView.class);
        tvRightView = tvRight;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every
        // listener in this constructor forwards to the same onViewClicked, so that method has to
        // tell the clicked view apart, for example by its id.
        tvRight.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.waybill_txt_1 = Utils.findRequiredViewAsType(source, R.id.waybill_txt_1, "field 'waybill_txt_1'", TextView.class);
        target.waybill_txt_2 = Utils.findRequiredViewAsType(source, R.id.waybill_txt_2, "field 'waybill_txt_2'", TextView.class);
        target.waybill_txt_3 = Utils.findRequiredViewAsType(source, R.id.waybill_txt_3, "field 'waybill_txt_3'", TextView.class);
        target.agreementView = Utils.findRequiredView(source, R.id.linear_agreement_view, "field 'agreementView'");
        View tvAgreementLable = Utils.findRequiredView(source, R.id.tv_agreement_lable, "field 'agreementLableTextView' and method 'onViewClicked'");
        target.agreementLableTextView = Utils.castView(tvAgreementLable, R.id.tv_agreement_lable, "field 'agreementLableTextView'", TextView.class);
        tvAgreementLableView = tvAgreementLable;
        tvAgreementLable.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.waybillCodeEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillCodeEditText'", FilterFaceEditText.class);
        View imgGetbill = Utils.findRequiredView(source, R.id.img_getbill, "field 'getBillView' and method 'onViewClicked'");
        // getBillView is cast to TextView even though its id is img_getbill. The layout element
        // therefore has to be a TextView or a subclass, or castView throws.
        target.getBillView = Utils.castView(imgGetbill, R.id.img_getbill, "field 'getBillView'", TextView.class);
        imgGetbillView = imgGetbill;
        imgGetbill.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        View imgScan = Utils.findRequiredView(source, R.id.img_scan, "field 'scanBillView' and method 'onViewClicked'");
        // scanBillView receives the plain View with no cast, so any view type under img_scan is
        // accepted.
        target.scanBillView = imgScan;
        imgScanView = imgScan;
        imgScan.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.orderCodeView = Utils.findRequiredView(source, R.id.linear_bill_view, "field 'orderCodeView'");
        target.orderCodeTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'orderCodeTextView'", TextView.class);
        // MyScrollView must be the actual class used in the layout for scrollView, because the
        // typed lookup rejects any other class.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.availableBalance = Utils.findRequiredViewAsType(source, R.id.availableBalance, "field 'availableBalance'", TextView.class);
        target.contractorAvailableBalance = Utils.findRequiredViewAsType(source, R.id.contractorAvailableBalance, "field 'contractorAvailableBalance'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.layout_send_view = Utils.findRequiredViewAsType(source, R.id.layout_send_view, "field 'layout_send_view'", RelativeLayout.class);
        View layoutSendHeader = Utils.findRequiredView(source, R.id.layout_send_header, "field 'layout_send_header' and method 'onViewClicked'");
        target.layout_send_header = Utils.castView(layoutSendHeader, R.id.layout_send_header, "field 'layout_send_header'", RelativeLayout.class);
        layoutSendHeaderView = layoutSendHeader;
        layoutSendHeader.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.sendView = Utils.findRequiredViewAsType(source, R.id.layout_send, "field 'sendView'", FrameLayout.class);
        target.icon_image = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'icon_image'", ImageView.class);
        target.layout_rec_view = Utils.findRequiredViewAsType(source, R.id.layout_rec_view, "field 'layout_rec_view'", RelativeLayout.class);
        View layoutRecHeader = Utils.findRequiredView(source, R.id.layout_rec_header, "field 'layout_rec_header' and method 'onViewClicked'");
        target.layout_rec_header = Utils.castView(layoutRecHeader, R.id.layout_rec_header, "field 'layout_rec_header'", RelativeLayout.class);
        layoutRecHeaderView = layoutRecHeader;
        layoutRecHeader.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.recView = Utils.findRequiredViewAsType(source, R.id.layout_rec, "field 'recView'", FrameLayout.class);
        target.icon_image2 = Utils.findRequiredViewAsType(source, R.id.icon_image2, "field 'icon_image2'", ImageView.class);
        target.layout_goods_view = Utils.findRequiredViewAsType(source, R.id.layout_goods_view, "field 'layout_goods_view'", RelativeLayout.class);
        View layoutGoodsHeader = Utils.findRequiredView(source, R.id.layout_goods_header, "field 'layout_goods_header' and method 'onViewClicked'");
        target.layout_goods_header = Utils.castView(layoutGoodsHeader, R.id.layout_goods_header, "field 'layout_goods_header'", RelativeLayout.class);
        layoutGoodsHeaderView = layoutGoodsHeader;
        layoutGoodsHeader.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.layout_goods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layout_goods'", LinearLayout.class);
        target.icon_image3 = Utils.findRequiredViewAsType(source, R.id.icon_image3, "field 'icon_image3'", ImageView.class);
        // submit has no activity field and is bound only for its click. The local variable view is
        // reused for this and the next three lookups. Each result is copied into its own field
        // before view is reassigned, so unbind can still reach every one of them.
        View view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_intelligent_recognition, "method 'onViewClicked'");
        tvIntelligentRecognitionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_intelligent_recognition2, "method 'onViewClicked'");
        tvIntelligentRecognition2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
        leftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    }

    /**
     * Reverses the constructor in two passes. First it nulls the activity's view fields, then it
     * removes each stored view's listener and drops the reference.
     */
    @Override
    public void unbind() {
        BillPreActivity target = this.target;
        // A second call finds target already null and throws here, so the rest of unbind runs at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that a failure partway through still counts as
        // unbound.
        this.target = null;

        // Only the activity fields set in the constructor are reset. submit,
        // tv_intelligent_recognition, tv_intelligent_recognition2 and left_back never had activity
        // fields, so they appear only in the listener cleanup below.
        target.title_txt = null;
        target.tv_right = null;
        target.waybill_txt_1 = null;
        target.waybill_txt_2 = null;
        target.waybill_txt_3 = null;
        target.agreementView = null;
        target.agreementLableTextView = null;
        target.waybillCodeEditText = null;
        target.getBillView = null;
        target.scanBillView = null;
        target.orderCodeView = null;
        target.orderCodeTextView = null;
        target.scrollView = null;
        target.availableBalance = null;
        target.contractorAvailableBalance = null;
        target.viewLine = null;
        target.layout_send_view = null;
        target.layout_send_header = null;
        target.sendView = null;
        target.icon_image = null;
        target.layout_rec_view = null;
        target.layout_rec_header = null;
        target.recView = null;
        target.icon_image2 = null;
        target.layout_goods_view = null;
        target.layout_goods_header = null;
        target.layout_goods = null;
        target.icon_image3 = null;

        // Passing null removes the anonymous listener, which captured target and would otherwise
        // keep the activity reachable from the view. Each stored view reference is then nulled as
        // well.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvAgreementLableView.setOnClickListener(null);
        tvAgreementLableView = null;
        imgGetbillView.setOnClickListener(null);
        imgGetbillView = null;
        imgScanView.setOnClickListener(null);
        imgScanView = null;
        layoutSendHeaderView.setOnClickListener(null);
        layoutSendHeaderView = null;
        layoutRecHeaderView.setOnClickListener(null);
        layoutRecHeaderView = null;
        layoutGoodsHeaderView.setOnClickListener(null);
        layoutGoodsHeaderView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        tvIntelligentRecognitionView.setOnClickListener(null);
        tvIntelligentRecognitionView = null;
        tvIntelligentRecognition2View.setOnClickListener(null);
        tvIntelligentRecognition2View = null;
        leftBackView.setOnClickListener(null);
        leftBackView = null;
    }
}
