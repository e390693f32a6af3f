/*
 * Looks up the detail screen's views under a given root view and stores them in the activity's
 * fields. It also sends clicks on the print button and on the sender and receiver phone icons to
 * the activity's onViewClicked. The constructor needs the layout to be in place, because every
 * lookup is required and fails when its view is absent or has another type. unbind undoes this
 * work: it drops the activity reference, nulls every field it set and detaches the three click
 * listeners, and it may be called only once per binding.
 */
package com.uc56.ucexpress.activitys;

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

public class LanRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null then marks the
   * binding as already cleared.
   */
  private LanRecordDetailActivity target;

  /**
   * Holds the print button so unbind can remove its click listener; the next two fields do the
   * same for the sender and receiver phone icons.
   */
  private View view7f080237;

  private View view7f0909ce;

  private View view7f0908da;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the first required lookup throws.
   */
  public LanRecordDetailActivity_ViewBinding(LanRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
   * is missing from source or the view is not of the given class. A layout change that drops or
   * retypes one of these views therefore fails here at binding time, not later when the field is
   * used.
   */
  public LanRecordDetailActivity_ViewBinding(final LanRecordDetailActivity target, View source) {
    this.target = target;

    // Temporary holder, reused for each view that needs both a field and a click listener.
    View view;
    target.waybillcodeTv = Utils.findRequiredViewAsType(source, R.id.waybillcodeTv, "field 'waybillcodeTv'", TextView.class);
    target.timemoneyTv = Utils.findRequiredViewAsType(source, R.id.timemoneyTv, "field 'timemoneyTv'", TextView.class);
    target.ordersignerTv = Utils.findRequiredViewAsType(source, R.id.ordersignerTv, "field 'ordersignerTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weightTv, "field 'weightTv'", TextView.class);
    target.volumeTv = Utils.findRequiredViewAsType(source, R.id.volumeTv, "field 'volumeTv'", TextView.class);
    target.landetainll = Utils.findRequiredViewAsType(source, R.id.landetainll, "field 'landetainll'", LinearLayout.class);
    // Found as a plain View first, so the same reference can be cast into the field, saved for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.printBtn, "field 'printBtn' and method 'onViewClicked'");
    target.printBtn = Utils.castView(view, R.id.printBtn, "field 'printBtn'", Button.class);
    view7f080237 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so one tap cannot start the print action twice. The anonymous class captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share onViewClicked, so the activity must tell them apart by
        // the view passed in.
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
    // Kept as a plain View, so no type check is made beyond the view existing.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.detailLl = Utils.findRequiredViewAsType(source, R.id.detailLl, "field 'detailLl'", LinearLayout.class);
    target.childrenRl = Utils.findRequiredViewAsType(source, R.id.childrenRl, "field 'childrenRl'", RelativeLayout.class);
    target.childrenRv = Utils.findRequiredViewAsType(source, R.id.childrenRv, "field 'childrenRv'", RecyclerView.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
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
    // The sender phone icon goes through the same find, cast, store and listener steps as the
    // print button; the receiver icon below repeats them again.
    view = Utils.findRequiredView(source, R.id.senderPhoneIv, "field 'senderPhoneIv' and method 'onViewClicked'");
    target.senderPhoneIv = Utils.castView(view, R.id.senderPhoneIv, "field 'senderPhoneIv'", ImageView.class);
    view7f0909ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiverPhoneIv, "field 'receiverPhoneIv' and method 'onViewClicked'");
    target.receiverPhoneIv = Utils.castView(view, R.id.receiverPhoneIv, "field 'receiverPhoneIv'", ImageView.class);
    view7f0908da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emp_Name = Utils.findRequiredViewAsType(source, R.id.emp_Name, "field 'emp_Name'", TextView.class);
    target.emp_id = Utils.findRequiredViewAsType(source, R.id.emp_id, "field 'emp_id'", TextView.class);
    target.Sendcustomer = Utils.findRequiredViewAsType(source, R.id.Sendcustomer, "field 'Sendcustomer'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still has the activity
    // to work on.
    LanRecordDetailActivity target = this.target;
    // A second unbind call finds target already null and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected even if the activity object outlives its
    // layout.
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
    target.emp_Name = null;
    target.emp_id = null;
    target.Sendcustomer = null;

    // Listeners are detached last. Each anonymous listener holds target, so a view left with its
    // listener would keep the activity reachable.
    view7f080237.setOnClickListener(null);
    view7f080237 = null;
    view7f0909ce.setOnClickListener(null);
    view7f0909ce = null;
    view7f0908da.setOnClickListener(null);
    view7f0908da = null;
  }
}
