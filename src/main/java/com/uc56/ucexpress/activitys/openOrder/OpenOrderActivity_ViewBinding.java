/*
 * Binds an OpenOrderActivity's views to its fields and sends clicks on six of them to the
 * activity's onViewClicked method. The two-argument constructor looks up each view by id under a
 * given root view and throws if a view is missing or has the wrong type. It also keeps its own
 * references to the clickable views. unbind must be called once afterwards: it clears the
 * activity's fields and removes those click listeners.
 */
package com.uc56.ucexpress.activitys.openOrder;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

/**
 * Holds the activity from construction until unbind, so an instance can be used only once.
 */
public class OpenOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null means the bindings are already cleared.
   */
  private OpenOrderActivity target;

  /**
   * These references let unbind remove the listeners without reading the activity; the submit view
   * has no activity field, so submitClickView is its only reference.
   */
  private View getBillClickView;
  private View scanBillClickView;
  private View agreementLableClickView;
  private View sendExpandClickView;
  private View recExpandClickView;
  private View submitClickView;

  /**
   * Uses the window's decor view as the root, so the activity must have set its content view
   * before this call, or the required lookups throw.
   */
  public OpenOrderActivity_ViewBinding(OpenOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenOrderActivity_ViewBinding(final OpenOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the description string names the field in that error.
    target.waybillCodeEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillCodeEditText'", NumberLetterEditText.class);
    View view;
    // The chained assignment stores the view in the activity field and also in the local view,
    // which is used to attach the listener.
    target.getBillView = view = Utils.findRequiredView(source, R.id.img_getbill, "field 'getBillView' and method 'onViewClicked'");
    getBillClickView = view;
    // The debouncing listener ignores clicks that come in quick succession, so one tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, which must tell the sources apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    target.scanBillView = view = Utils.findRequiredView(source, R.id.img_scan, "field 'scanBillView' and method 'onViewClicked'");
    scanBillClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderCodeView = Utils.findRequiredView(source, R.id.linear_bill_view, "field 'orderCodeView'");
    target.orderCodeTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'orderCodeTextView'", TextView.class);
    target.agreementView = Utils.findRequiredView(source, R.id.linear_agreement_view, "field 'agreementView'");
    // The raw View stays in the local view for the listener, while castView gives the field its
    // TextView type and throws with the field name if the cast fails.
    target.agreementLableTextView = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_agreement_lable, "field 'agreementLableTextView' and method 'onViewClicked'"), R.id.tv_agreement_lable, "field 'agreementLableTextView'", TextView.class);
    agreementLableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.availableBalance = Utils.findRequiredViewAsType(source, R.id.availableBalance, "field 'availableBalance'", TextView.class);
    target.contractorAvailableBalance = Utils.findRequiredViewAsType(source, R.id.contractorAvailableBalance, "field 'contractorAvailableBalance'", TextView.class);
    target.account_main = Utils.findRequiredViewAsType(source, R.id.account_main, "field 'account_main'", TextView.class);
    target.account_sub = Utils.findRequiredViewAsType(source, R.id.account_sub, "field 'account_sub'", TextView.class);
    target.account_back = Utils.findRequiredViewAsType(source, R.id.account_back, "field 'account_back'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.sendExpandImageView = Utils.castView(view = Utils.findRequiredView(source, R.id.img_send_expand, "field 'sendExpandImageView' and method 'onViewClicked'"), R.id.img_send_expand, "field 'sendExpandImageView'", ImageView.class);
    sendExpandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendView = Utils.findRequiredViewAsType(source, R.id.layout_send, "field 'sendView'", FrameLayout.class);
    target.recExpandImageView = Utils.castView(view = Utils.findRequiredView(source, R.id.img_rec_expand, "field 'recExpandImageView' and method 'onViewClicked'"), R.id.img_rec_expand, "field 'recExpandImageView'", ImageView.class);
    recExpandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recView = Utils.findRequiredViewAsType(source, R.id.layout_rec, "field 'recView'", FrameLayout.class);
    target.layout_goods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layout_goods'", FrameLayout.class);
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
    // The submit view is bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target and then nulls it before any other work, so a second unbind throws at once
    // instead of clearing twice.
    OpenOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer holds views after unbind.
    target.waybillCodeEditText = null;
    target.getBillView = null;
    target.scanBillView = null;
    target.orderCodeView = null;
    target.orderCodeTextView = null;
    target.agreementView = null;
    target.agreementLableTextView = null;
    target.availableBalance = null;
    target.contractorAvailableBalance = null;
    target.account_main = null;
    target.account_sub = null;
    target.account_back = null;
    target.viewLine = null;
    target.sendExpandImageView = null;
    target.sendView = null;
    target.recExpandImageView = null;
    target.recView = null;
    target.layout_goods = null;
    target.et_note = null;

    // Each anonymous listener captures target, so each is detached here to stop the views from
    // keeping the activity reachable.
    getBillClickView.setOnClickListener(null);
    getBillClickView = null;
    scanBillClickView.setOnClickListener(null);
    scanBillClickView = null;
    agreementLableClickView.setOnClickListener(null);
    agreementLableClickView = null;
    sendExpandClickView.setOnClickListener(null);
    sendExpandClickView = null;
    recExpandClickView.setOnClickListener(null);
    recExpandClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
