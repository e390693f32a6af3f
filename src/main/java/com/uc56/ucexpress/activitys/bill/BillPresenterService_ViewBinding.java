/*
 * Connects a bill-entry screen's widgets to the fields of a BillPresenterService and sends their
 * clicks to its onViewClick method. The constructor finds each widget by id inside the given root
 * view and casts it to the field's type. For clickable widgets it also keeps the view in a private
 * field of its own and attaches a debouncing listener that forwards the click. unbind must be
 * called once, after construction: it nulls every field it filled on the target, then removes each
 * listener it attached, so the screen's widgets stop reaching the target.
 */
package com.uc56.ucexpress.activitys.bill;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.ContainsEditText;

public class BillPresenterService_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind reads it as the "still bound" flag and
   * clears it first, so a second unbind call fails fast.
   */
  private BillPresenterService target;

  /**
   * Each private View below is kept only so unbind can detach the click listener set on it;
   * widgets bound without a listener get no such field.
   */
  private View receiptTypeView;
  private View receiptDetailView;
  private View receiptDetailRightView;
  private View receiptClearView;
  private View bankNameView;
  private View bankNameRightView;
  private View goodsPaymentTimeView;
  private View layerCt04View;
  private View layerCt01View;
  private View layerCt01DetailView;
  private View layerWarehouseView;
  private View priceNameView;
  private View warehouseTypeView;
  private View warehouseNameView;
  private View reservationTimeView;
  private View costLookView;
  private View goodsPaymentRightView;
  private View priceNameRightView;
  private View receiptImageView;

  /**
   * Precondition: source must contain every id used below with a compatible widget type, or
   * construction stops with an exception partway and leaves the target only partly filled.
   */
  public BillPresenterService_ViewBinding(final BillPresenterService target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted description names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.receipt_type, "field 'receipt_type' and method 'onViewClick'");
    // castView checks the found view against TextView and throws with the same kind of message if
    // the layout uses another widget type.
    target.receipt_type = Utils.castView(view, R.id.receipt_type, "field 'receipt_type'", TextView.class);
    receiptTypeView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable widget forwards to this same handler with itself as the argument, so
        // onViewClick must tell them apart by the view's id.
        target.onViewClick(p0);
      }
    });
    // Bound with lookup and cast in one call; no listener is set, so no private View is kept and
    // unbind only nulls the target field.
    target.receipt_detail_layout = Utils.findRequiredViewAsType(source, R.id.receipt_detail_layout, "field 'receipt_detail_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.receipt_detail, "field 'receipt_detail' and method 'onViewClick'");
    target.receipt_detail = Utils.castView(view, R.id.receipt_detail, "field 'receipt_detail'", TextView.class);
    receiptDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_detail_right, "field 'receipt_detail_right' and method 'onViewClick'");
    target.receipt_detail_right = Utils.castView(view, R.id.receipt_detail_right, "field 'receipt_detail_right'", FrameLayout.class);
    receiptDetailRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_clear, "field 'receipt_clear' and method 'onViewClick'");
    target.receipt_clear = Utils.castView(view, R.id.receipt_clear, "field 'receipt_clear'", FrameLayout.class);
    receiptClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The payment amount input is a ClearEditText; the cast throws if the layout declares a plain
    // EditText there.
    target.collGoodsPaymentEditText = Utils.findRequiredViewAsType(source, R.id.et_coll_goods_payment, "field 'collGoodsPaymentEditText'", ClearEditText.class);
    target.goods_payment_info = Utils.findRequiredViewAsType(source, R.id.goods_payment_info, "field 'goods_payment_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bank_name, "field 'bank_name' and method 'onViewClick'");
    target.bank_name = Utils.castView(view, R.id.bank_name, "field 'bank_name'", TextView.class);
    bankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_name_right, "field 'bank_name_right' and method 'onViewClick'");
    target.bank_name_right = Utils.castView(view, R.id.bank_name_right, "field 'bank_name_right'", FrameLayout.class);
    bankNameRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The account holder, card number and card-side frame are display-only here; only the bank
    // name widgets take clicks.
    target.bank_person = Utils.findRequiredViewAsType(source, R.id.bank_person, "field 'bank_person'", TextView.class);
    target.bank_card = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'bank_card'", TextView.class);
    target.bank_card_right = Utils.findRequiredViewAsType(source, R.id.bank_card_right, "field 'bank_card_right'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_payment_time, "field 'goods_payment_time' and method 'onViewClick'");
    target.goods_payment_time = Utils.castView(view, R.id.goods_payment_time, "field 'goods_payment_time'", TextView.class);
    goodsPaymentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Whole container rows are made clickable, so a tap anywhere inside the row reaches
    // onViewClick with the row itself as the view.
    view = Utils.findRequiredView(source, R.id.layer_ct04, "field 'layer_ct04' and method 'onViewClick'");
    target.layer_ct04 = Utils.castView(view, R.id.layer_ct04, "field 'layer_ct04'", LinearLayout.class);
    layerCt04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_ct01, "field 'layer_ct01' and method 'onViewClick'");
    target.layer_ct01 = Utils.castView(view, R.id.layer_ct01, "field 'layer_ct01'", LinearLayout.class);
    layerCt01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_ct01_detail, "field 'layer_ct01_detail' and method 'onViewClick'");
    target.layer_ct01_detail = Utils.castView(view, R.id.layer_ct01_detail, "field 'layer_ct01_detail'", LinearLayout.class);
    layerCt01DetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_warehouse, "field 'layer_warehouse' and method 'onViewClick'");
    target.layer_warehouse = Utils.castView(view, R.id.layer_warehouse, "field 'layer_warehouse'", LinearLayout.class);
    layerWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.insuredPriceEditText = Utils.findRequiredViewAsType(source, R.id.et_insuredprice, "field 'insuredPriceEditText'", ClearEditText.class);
    // The field name differs from the id: tv_price_name fills insuredpriceNameTextView, and its
    // click view is kept as priceNameView.
    view = Utils.findRequiredView(source, R.id.tv_price_name, "field 'insuredpriceNameTextView' and method 'onViewClick'");
    target.insuredpriceNameTextView = Utils.castView(view, R.id.tv_price_name, "field 'insuredpriceNameTextView'", TextView.class);
    priceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The storage radio group and both of its buttons are bound separately, so the target can read
    // either the group's checked id or each button's state.
    target.radioGroup_storage = Utils.findRequiredViewAsType(source, R.id.radioGroup_storage, "field 'radioGroup_storage'", RadioGroup.class);
    target.rb_storage = Utils.findRequiredViewAsType(source, R.id.rb_storage, "field 'rb_storage'", RadioButton.class);
    target.rb_storage_no = Utils.findRequiredViewAsType(source, R.id.rb_storage_no, "field 'rb_storage_no'", RadioButton.class);
    // Bound as a plain View with no cast, so any widget type under that id is accepted.
    target.warehouseView = Utils.findRequiredView(source, R.id.linear_warehouse_view, "field 'warehouseView'");
    // Both code inputs must be ContainsEditText widgets, another custom type, not ClearEditText.
    target.productBillCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_product_bill_code, "field 'productBillCodeEditText'", ContainsEditText.class);
    target.reservationCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_reservation_code, "field 'reservationCodeEditText'", ContainsEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_warehouse_type, "field 'warehouseTypeTextView' and method 'onViewClick'");
    target.warehouseTypeTextView = Utils.castView(view, R.id.tv_warehouse_type, "field 'warehouseTypeTextView'", TextView.class);
    warehouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_warehouse_name, "field 'warehouseNameTextView' and method 'onViewClick'");
    target.warehouseNameTextView = Utils.castView(view, R.id.tv_warehouse_name, "field 'warehouseNameTextView'", TextView.class);
    warehouseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reservation_time, "field 'reservationTimeTextView' and method 'onViewClick'");
    target.reservationTimeTextView = Utils.castView(view, R.id.tv_reservation_time, "field 'reservationTimeTextView'", TextView.class);
    reservationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The two checkboxes only fill fields; their checked state has to be read by the target, since
    // no listener is attached here.
    target.cb_long_term = Utils.findRequiredViewAsType(source, R.id.cb_long_term, "field 'cb_long_term'", CheckBox.class);
    target.cb_fresh = Utils.findRequiredViewAsType(source, R.id.cb_fresh, "field 'cb_fresh'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cost_look, "field 'cost_look' and method 'onViewClick'");
    target.cost_look = Utils.castView(view, R.id.cost_look, "field 'cost_look'", TextView.class);
    costLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cost_layout = Utils.findRequiredViewAsType(source, R.id.cost_layout, "field 'cost_layout'", LinearLayout.class);
    target.cost_tv = Utils.findRequiredViewAsType(source, R.id.cost_tv, "field 'cost_tv'", TextView.class);
    target.cost_info = Utils.findRequiredViewAsType(source, R.id.cost_info, "field 'cost_info'", TextView.class);
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
    // The next three widgets only receive clicks: no target field is assigned, so unbind detaches
    // their listeners but has nothing on the target to null.
    view = Utils.findRequiredView(source, R.id.goods_payment_right, "method 'onViewClick'");
    goodsPaymentRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_name_right, "method 'onViewClick'");
    priceNameRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_image, "method 'onViewClick'");
    receiptImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Not safe to repeat: calling it on an already cleared binding throws IllegalStateException.
   */
  @Override
  public void unbind() {
    BillPresenterService target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if a later step throws, the binding already counts
    // as spent.
    this.target = null;

    // All thirty-five target fields assigned in the constructor are set to null here, including
    // those that also carry a listener.
    target.receipt_type = null;
    target.receipt_detail_layout = null;
    target.receipt_detail = null;
    target.receipt_detail_right = null;
    target.receipt_clear = null;
    target.collGoodsPaymentEditText = null;
    target.goods_payment_info = null;
    target.bank_name = null;
    target.bank_name_right = null;
    target.bank_person = null;
    target.bank_card = null;
    target.bank_card_right = null;
    target.goods_payment_time = null;
    target.layer_ct04 = null;
    target.layer_ct01 = null;
    target.layer_ct01_detail = null;
    target.layer_warehouse = null;
    target.insuredPriceEditText = null;
    target.insuredpriceNameTextView = null;
    target.radioGroup_storage = null;
    target.rb_storage = null;
    target.rb_storage_no = null;
    target.warehouseView = null;
    target.productBillCodeEditText = null;
    target.reservationCodeEditText = null;
    target.warehouseTypeTextView = null;
    target.warehouseNameTextView = null;
    target.reservationTimeTextView = null;
    target.cb_long_term = null;
    target.cb_fresh = null;
    target.cost_look = null;
    target.cost_layout = null;
    target.cost_tv = null;
    target.cost_info = null;
    target.et_note = null;

    // Passing null removes the forwarding listener, so a click after unbind no longer calls
    // onViewClick on the released target.
    receiptTypeView.setOnClickListener(null);
    receiptTypeView = null;
    receiptDetailView.setOnClickListener(null);
    receiptDetailView = null;
    receiptDetailRightView.setOnClickListener(null);
    receiptDetailRightView = null;
    receiptClearView.setOnClickListener(null);
    receiptClearView = null;
    bankNameView.setOnClickListener(null);
    bankNameView = null;
    bankNameRightView.setOnClickListener(null);
    bankNameRightView = null;
    goodsPaymentTimeView.setOnClickListener(null);
    goodsPaymentTimeView = null;
    layerCt04View.setOnClickListener(null);
    layerCt04View = null;
    layerCt01View.setOnClickListener(null);
    layerCt01View = null;
    layerCt01DetailView.setOnClickListener(null);
    layerCt01DetailView = null;
    layerWarehouseView.setOnClickListener(null);
    layerWarehouseView = null;
    priceNameView.setOnClickListener(null);
    priceNameView = null;
    warehouseTypeView.setOnClickListener(null);
    warehouseTypeView = null;
    warehouseNameView.setOnClickListener(null);
    warehouseNameView = null;
    reservationTimeView.setOnClickListener(null);
    reservationTimeView = null;
    costLookView.setOnClickListener(null);
    costLookView = null;
    goodsPaymentRightView.setOnClickListener(null);
    goodsPaymentRightView = null;
    priceNameRightView.setOnClickListener(null);
    priceNameRightView = null;
    receiptImageView.setOnClickListener(null);
    receiptImageView = null;
  }
}
