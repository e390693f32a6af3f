/*
 * Connects AcceptedDetailActivity's view fields to views in its layout by resource id, and sends
 * clicks from seven of those views to the activity's single onViewClicked handler. The constructor
 * runs every lookup in sequence. Each lookup throws if its id is absent or the view has the wrong
 * type, and the error message quotes the description string passed in. The class keeps the
 * clickable views in its own fields so unbind can later detach their listeners. unbind reverses
 * the binding: it nulls each activity field, then removes the listeners, and it can run only once
 * per binding.
 */
package com.uc56.ucexpress.activitys.today;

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

public class AcceptedDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, and a null value is how unbind tells that the bindings
   * are already cleared.
   */
  private AcceptedDetailActivity target;

  /**
   * These references let unbind remove click listeners without going through the activity's
   * fields, which unbind nulls before it reaches the listeners.
   */
  private View printBtnViewRef;
  private View detailCopyViewRef;
  private View senderPhoneIvViewRef;
  private View receiverPhoneIvViewRef;
  private View modifyBtnViewRef;
  private View oneMoreBtnViewRef;
  private View pushAgainBtnViewRef;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the lookups below will throw.
   */
  public AcceptedDetailActivity_ViewBinding(AcceptedDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view whose subtree contains every id below. The target is final because the
   * anonymous listeners capture it.
   */
  public AcceptedDetailActivity_ViewBinding(final AcceptedDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and checks its type in one step. A missing or
    // mismatched view raises an exception naming 'waybillcodeTv'.
    target.waybillcodeTv = Utils.findRequiredViewAsType(source, R.id.waybillcodeTv, "field 'waybillcodeTv'", TextView.class);
    target.timemoneyTv = Utils.findRequiredViewAsType(source, R.id.timemoneyTv, "field 'timemoneyTv'", TextView.class);
    target.ordersignerTv = Utils.findRequiredViewAsType(source, R.id.ordersignerTv, "field 'ordersignerTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weightTv, "field 'weightTv'", TextView.class);
    target.volumeTv = Utils.findRequiredViewAsType(source, R.id.volumeTv, "field 'volumeTv'", TextView.class);
    target.landetainll = Utils.findRequiredViewAsType(source, R.id.landetainll, "field 'landetainll'", LinearLayout.class);
    // Clickable views take two steps. The untyped view is kept for the listener and the reference
    // field, and the cast copy goes into the activity field. The description names both the field
    // and the method, so a failure points at either binding.
    view = Utils.findRequiredView(source, R.id.printBtn, "field 'printBtn' and method 'onViewClicked'");
    target.printBtn = Utils.castView(view, R.id.printBtn, "field 'printBtn'", Button.class);
    printBtnViewRef = view;
    // The debouncing listener suppresses rapid repeated clicks. It hands the clicked view itself
    // to onViewClicked, so one handler serves all seven clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendCompanyTv = Utils.findRequiredViewAsType(source, R.id.sendCompanyTv, "field 'sendCompanyTv'", TextView.class);
    target.senderNameTv = Utils.findRequiredViewAsType(source, R.id.senderNameTv, "field 'senderNameTv'", TextView.class);
    target.senderPhoneTv = Utils.findRequiredViewAsType(source, R.id.senderPhoneTv, "field 'senderPhoneTv'", TextView.class);
    target.senderAddressTv = Utils.findRequiredViewAsType(source, R.id.senderAddressTv, "field 'senderAddressTv'", TextView.class);
    target.recCompanyTv = Utils.findRequiredViewAsType(source, R.id.recCompanyTv, "field 'recCompanyTv'", TextView.class);
    target.receiverNameTv = Utils.findRequiredViewAsType(source, R.id.receiverNameTv, "field 'receiverNameTv'", TextView.class);
    target.receiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.receiverPhoneTv, "field 'receiverPhoneTv'", TextView.class);
    target.receiverAddressTv = Utils.findRequiredViewAsType(source, R.id.receiverAddressTv, "field 'receiverAddressTv'", TextView.class);
    // viewLine is declared as a plain View, so no type check is applied.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.detailLl = Utils.findRequiredViewAsType(source, R.id.detailLl, "field 'detailLl'", LinearLayout.class);
    target.childrenRl = Utils.findRequiredViewAsType(source, R.id.childrenRl, "field 'childrenRl'", RelativeLayout.class);
    target.childrenRv = Utils.findRequiredViewAsType(source, R.id.childrenRv, "field 'childrenRv'", RecyclerView.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    // Resource id detail_copy fills the field tvCopy. The error message uses the field name, not
    // the id.
    view = Utils.findRequiredView(source, R.id.detail_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.detail_copy, "field 'tvCopy'", TextView.class);
    detailCopyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.destSiteTv = Utils.findRequiredViewAsType(source, R.id.dest_siteTv, "field 'destSiteTv'", TextView.class);
    target.payMethodTv = Utils.findRequiredViewAsType(source, R.id.pay_methodTv, "field 'payMethodTv'", TextView.class);
    target.gpMoneyTv = Utils.findRequiredViewAsType(source, R.id.gp_moneyTv, "field 'gpMoneyTv'", TextView.class);
    target.carriageMoneyTv = Utils.findRequiredViewAsType(source, R.id.carriage_moneyTv, "field 'carriageMoneyTv'", TextView.class);
    target.orderBillTv = Utils.findRequiredViewAsType(source, R.id.order_billTv, "field 'orderBillTv'", TextView.class);
    target.reservationCodeTv = Utils.findRequiredViewAsType(source, R.id.reservation_codeTv, "field 'reservationCodeTv'", TextView.class);
    target.warehouseNameTv = Utils.findRequiredViewAsType(source, R.id.warehouse_nameTv, "field 'warehouseNameTv'", TextView.class);
    target.warehousetypeTv = Utils.findRequiredViewAsType(source, R.id.warehousetypeTv, "field 'warehousetypeTv'", TextView.class);
    target.reservationTimeTv = Utils.findRequiredViewAsType(source, R.id.reservation_timeTv, "field 'reservationTimeTv'", TextView.class);
    target.warehouseLl = Utils.findRequiredViewAsType(source, R.id.warehouseLl, "field 'warehouseLl'", LinearLayout.class);
    target.linearNote = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
    target.tvBackbill = Utils.findRequiredViewAsType(source, R.id.tv_backbill, "field 'tvBackbill'", TextView.class);
    target.backbillRl = Utils.findRequiredViewAsType(source, R.id.backbillRl, "field 'backbillRl'", RelativeLayout.class);
    // Both phone icons are bound as ImageView and still route to the same onViewClicked as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.senderPhoneIv, "field 'senderPhoneIv' and method 'onViewClicked'");
    target.senderPhoneIv = Utils.castView(view, R.id.senderPhoneIv, "field 'senderPhoneIv'", ImageView.class);
    senderPhoneIvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiverPhoneIv, "field 'receiverPhoneIv' and method 'onViewClicked'");
    target.receiverPhoneIv = Utils.castView(view, R.id.receiverPhoneIv, "field 'receiverPhoneIv'", ImageView.class);
    receiverPhoneIvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyBtn, "field 'modifyBtn' and method 'onViewClicked'");
    target.modifyBtn = Utils.castView(view, R.id.modifyBtn, "field 'modifyBtn'", Button.class);
    modifyBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oneMoreBtn, "field 'oneMoreBtn' and method 'onViewClicked'");
    target.oneMoreBtn = Utils.castView(view, R.id.oneMoreBtn, "field 'oneMoreBtn'", Button.class);
    oneMoreBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Resource id btn_push_again fills pushAgainButton. Its reference field is named
    // pushAgainBtnViewRef, which matches neither the id nor the field.
    view = Utils.findRequiredView(source, R.id.btn_push_again, "field 'pushAgainButton' and method 'onViewClicked'");
    target.pushAgainButton = Utils.castView(view, R.id.btn_push_again, "field 'pushAgainButton'", Button.class);
    pushAgainBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Sendcustomer = Utils.findRequiredViewAsType(source, R.id.Sendcustomer, "field 'Sendcustomer'", TextView.class);
    target.carriageWeight = Utils.findRequiredViewAsType(source, R.id.carriage_weight, "field 'carriageWeight'", TextView.class);
    // The field titleLayout is filled from the id bootLayout, so renaming either side requires
    // changing this line.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.bootLayout, "field 'titleLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the code below can still reach
    // the activity's fields. A second call finds null and throws instead of silently doing
    // nothing.
    AcceptedDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. Any later use of
    // these fields in the activity will hit null.
    target.waybillcodeTv = null;
    target.timemoneyTv = null;
    target.ordersignerTv = null;
    target.timeTv = null;
    target.nameTv = null;
    target.typeTv = null;
    target.weightTv = null;
    target.volumeTv = null;
    target.landetainll = null;
    target.printBtn = null;
    target.sendCompanyTv = null;
    target.senderNameTv = null;
    target.senderPhoneTv = null;
    target.senderAddressTv = null;
    target.recCompanyTv = null;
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
    target.tvCopy = null;
    target.destSiteTv = null;
    target.payMethodTv = null;
    target.gpMoneyTv = null;
    target.carriageMoneyTv = null;
    target.orderBillTv = null;
    target.reservationCodeTv = null;
    target.warehouseNameTv = null;
    target.warehousetypeTv = null;
    target.reservationTimeTv = null;
    target.warehouseLl = null;
    target.linearNote = null;
    target.tvBackbill = null;
    target.backbillRl = null;
    target.senderPhoneIv = null;
    target.receiverPhoneIv = null;
    target.modifyBtn = null;
    target.oneMoreBtn = null;
    target.pushAgainButton = null;
    target.Sendcustomer = null;
    target.carriageWeight = null;
    target.titleLayout = null;

    // Each listener captures the activity, so clearing it on the view breaks that reference. The
    // reference field is then nulled as well. A second unbind never reaches these lines, because
    // the null check above throws first.
    printBtnViewRef.setOnClickListener(null);
    printBtnViewRef = null;
    detailCopyViewRef.setOnClickListener(null);
    detailCopyViewRef = null;
    senderPhoneIvViewRef.setOnClickListener(null);
    senderPhoneIvViewRef = null;
    receiverPhoneIvViewRef.setOnClickListener(null);
    receiverPhoneIvViewRef = null;
    modifyBtnViewRef.setOnClickListener(null);
    modifyBtnViewRef = null;
    oneMoreBtnViewRef.setOnClickListener(null);
    oneMoreBtnViewRef = null;
    pushAgainBtnViewRef.setOnClickListener(null);
    pushAgainBtnViewRef = null;
  }
}
