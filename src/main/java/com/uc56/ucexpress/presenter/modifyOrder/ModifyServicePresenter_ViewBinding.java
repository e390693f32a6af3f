/*
 * Binds a presenter's widget fields and click handling to views under a root view and undoes that
 * binding later. The constructor finds each required id under source, casts it to the field's type
 * and stores it on the target. Sixteen clickable views also get a debouncing listener that
 * forwards to one target.onViewClick method, and the binding keeps those sixteen views so unbind
 * can detach the listeners; four of them have only a handler and no presenter field. unbind must
 * be called at most once, after construction: it nulls thirty-four presenter fields, then clears
 * the listeners and its own references.
 */
package com.uc56.ucexpress.presenter.modifyOrder;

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

/**
 * Unbinder handle that holds the presenter and the clickable views between construction and
 * unbind.
 */
public class ModifyServicePresenter_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; its null state is the guard against
   * unbinding twice.
   */
  private ModifyServicePresenter target;

  /**
   * Saved click targets, one for each listener installed; the last four exist only here because
   * the presenter has no field for them.
   */
  private View receiptTypeClickView;
  private View receiptClearClickView;
  private View bankNameClickView;
  private View bankNameRightClickView;
  private View goodsPaymentTimeClickView;
  private View layerCt04ClickView;
  private View layerCt01ClickView;
  private View layerCt01DetailClickView;
  private View layerWarehouseClickView;
  private View tvPriceNameClickView;
  private View tvPriceNameRightClickView;
  private View costLookClickView;
  private View receiptImageView;
  private View goodsPaymentRightView;
  private View receiptDetailView;
  private View receiptDetailRightView;

  /**
   * Lookups run top to bottom and stop at the first failure: a missing id or a wrong widget type
   * throws IllegalStateException whose message includes the quoted description, leaving the
   * presenter with only the fields assigned before that point.
   */
  public ModifyServicePresenter_ViewBinding(ModifyServicePresenter target, View source) {
    this.target = target;
    View view;

    // For a view that is both a field and a click target, the untyped result of findRequiredView
    // is kept so it can take the listener, and castView then checks it against the field type,
    // here TextView.
    view = Utils.findRequiredView(source, R.id.receipt_type, "field 'receipt_type' and method 'onViewClick'");
    target.receipt_type = Utils.castView(view, R.id.receipt_type, "field 'receipt_type'", TextView.class);
    receiptTypeClickView = view;
    // The debouncing listener drops further clicks, from any view using that listener class, until
    // a re-enable it posts after the first click has run, so a quick double tap calls onViewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures the constructor's target parameter, not the field, so it keeps the
        // presenter reachable until unbind removes it; all sixteen listeners call this one method,
        // which has to branch on clickedView.
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_clear, "field 'receipt_clear' and method 'onViewClick'");
    target.receipt_clear = Utils.castView(view, R.id.receipt_clear, "field 'receipt_clear'", FrameLayout.class);
    receiptClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Views needed only as fields are found and cast in one findRequiredViewAsType call and get no
    // entry in the binding, since they have no listener to remove.
    target.receipt_detail_layout = Utils.findRequiredViewAsType(source, R.id.receipt_detail_layout, "field 'receipt_detail_layout'", LinearLayout.class);
    // ClearEditText here and ContainsEditText further down are project widgets; the cast fails
    // unless the layout uses that class or a subclass at the id.
    target.collGoodsPaymentEditText = Utils.findRequiredViewAsType(source, R.id.et_coll_goods_payment, "field 'collGoodsPaymentEditText'", ClearEditText.class);
    target.goods_payment_info = Utils.findRequiredViewAsType(source, R.id.goods_payment_info, "field 'goods_payment_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bank_name, "field 'bank_name' and method 'onViewClick'");
    target.bank_name = Utils.castView(view, R.id.bank_name, "field 'bank_name'", TextView.class);
    bankNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_name_right, "field 'bank_name_right' and method 'onViewClick'");
    target.bank_name_right = Utils.castView(view, R.id.bank_name_right, "field 'bank_name_right'", FrameLayout.class);
    bankNameRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.bank_person = Utils.findRequiredViewAsType(source, R.id.bank_person, "field 'bank_person'", TextView.class);
    target.bank_card = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'bank_card'", TextView.class);
    target.bank_card_right = Utils.findRequiredViewAsType(source, R.id.bank_card_right, "field 'bank_card_right'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_payment_time, "field 'goods_payment_time' and method 'onViewClick'");
    target.goods_payment_time = Utils.castView(view, R.id.goods_payment_time, "field 'goods_payment_time'", TextView.class);
    goodsPaymentTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The four layer_ rows, ct04, ct01, ct01_detail and warehouse, are LinearLayout containers
    // whose own clicks reach onViewClick with the row as clickedView.
    view = Utils.findRequiredView(source, R.id.layer_ct04, "field 'layer_ct04' and method 'onViewClick'");
    target.layer_ct04 = Utils.castView(view, R.id.layer_ct04, "field 'layer_ct04'", LinearLayout.class);
    layerCt04ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_ct01, "field 'layer_ct01' and method 'onViewClick'");
    target.layer_ct01 = Utils.castView(view, R.id.layer_ct01, "field 'layer_ct01'", LinearLayout.class);
    layerCt01ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_ct01_detail, "field 'layer_ct01_detail' and method 'onViewClick'");
    target.layer_ct01_detail = Utils.castView(view, R.id.layer_ct01_detail, "field 'layer_ct01_detail'", LinearLayout.class);
    layerCt01DetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_warehouse, "field 'layer_warehouse' and method 'onViewClick'");
    target.layer_warehouse = Utils.castView(view, R.id.layer_warehouse, "field 'layer_warehouse'", LinearLayout.class);
    layerWarehouseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.insuredPriceEditText = Utils.findRequiredViewAsType(source, R.id.et_insuredprice, "field 'insuredPriceEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_price_name, "field 'insuredpriceNameTextView' and method 'onViewClick'");
    target.insuredpriceNameTextView = Utils.castView(view, R.id.tv_price_name, "field 'insuredpriceNameTextView'", TextView.class);
    tvPriceNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The field type decides the cast: this id is stored as a FrameLayout in fl_price_name_right,
    // so the layout must hold a FrameLayout or subclass there.
    view = Utils.findRequiredView(source, R.id.tv_price_name_right, "field 'fl_price_name_right' and method 'onViewClick'");
    target.fl_price_name_right = Utils.castView(view, R.id.tv_price_name_right, "field 'fl_price_name_right'", FrameLayout.class);
    tvPriceNameRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The radio group and its two buttons are bound only as separate fields; this binding adds no
    // checked-change listener to them.
    target.radioGroup_storage = Utils.findRequiredViewAsType(source, R.id.radioGroup_storage, "field 'radioGroup_storage'", RadioGroup.class);
    target.rb_storage = Utils.findRequiredViewAsType(source, R.id.rb_storage, "field 'rb_storage'", RadioButton.class);
    target.rb_storage_no = Utils.findRequiredViewAsType(source, R.id.rb_storage_no, "field 'rb_storage_no'", RadioButton.class);
    // Found without a cast because warehouseView is typed as a plain View, so only the presence of
    // the id is checked.
    target.warehouseView = Utils.findRequiredView(source, R.id.linear_warehouse_view, "field 'warehouseView'");
    target.productBillCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_product_bill_code, "field 'productBillCodeEditText'", ContainsEditText.class);
    target.reservationCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_reservation_code, "field 'reservationCodeEditText'", ContainsEditText.class);
    target.warehouseTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_type, "field 'warehouseTypeTextView'", TextView.class);
    target.warehouseNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'warehouseNameTextView'", TextView.class);
    target.reservationTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'reservationTimeTextView'", TextView.class);
    target.cb_long_term = Utils.findRequiredViewAsType(source, R.id.cb_long_term, "field 'cb_long_term'", CheckBox.class);
    target.cb_fresh = Utils.findRequiredViewAsType(source, R.id.cb_fresh, "field 'cb_fresh'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cost_look, "field 'cost_look' and method 'onViewClick'");
    target.cost_look = Utils.castView(view, R.id.cost_look, "field 'cost_look'", TextView.class);
    costLookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.cost_layout = Utils.findRequiredViewAsType(source, R.id.cost_layout, "field 'cost_layout'", LinearLayout.class);
    target.cost_tv = Utils.findRequiredViewAsType(source, R.id.cost_tv, "field 'cost_tv'", TextView.class);
    target.cost_info = Utils.findRequiredViewAsType(source, R.id.cost_info, "field 'cost_info'", TextView.class);
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
    // From here to the end come the four handler-only views: their description names just the
    // method, and each view is stored only in this binding.
    view = Utils.findRequiredView(source, R.id.receipt_image, "method 'onViewClick'");
    receiptImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_payment_right, "method 'onViewClick'");
    goodsPaymentRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_detail, "method 'onViewClick'");
    receiptDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_detail_right, "method 'onViewClick'");
    receiptDetailRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared at once while the field assignments below still
    // go through the presenter.
    ModifyServicePresenter target = this.target;
    // Throws on any call after the first, so the owner must unbind exactly once, and only after
    // the constructor has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirty-four presenter widget fields; presenter code that runs after unbind will
    // find null in each.
    target.receipt_type = null;
    target.receipt_clear = null;
    target.receipt_detail_layout = null;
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
    target.fl_price_name_right = null;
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

    // Each listener is detached before its reference is dropped, because the listener holds the
    // presenter and a view that outlives the binding would keep it reachable; the constructor set
    // all sixteen fields, so none is null on the first call.
    receiptTypeClickView.setOnClickListener(null);
    receiptTypeClickView = null;
    receiptClearClickView.setOnClickListener(null);
    receiptClearClickView = null;
    bankNameClickView.setOnClickListener(null);
    bankNameClickView = null;
    bankNameRightClickView.setOnClickListener(null);
    bankNameRightClickView = null;
    goodsPaymentTimeClickView.setOnClickListener(null);
    goodsPaymentTimeClickView = null;
    layerCt04ClickView.setOnClickListener(null);
    layerCt04ClickView = null;
    layerCt01ClickView.setOnClickListener(null);
    layerCt01ClickView = null;
    layerCt01DetailClickView.setOnClickListener(null);
    layerCt01DetailClickView = null;
    layerWarehouseClickView.setOnClickListener(null);
    layerWarehouseClickView = null;
    tvPriceNameClickView.setOnClickListener(null);
    tvPriceNameClickView = null;
    tvPriceNameRightClickView.setOnClickListener(null);
    tvPriceNameRightClickView = null;
    costLookClickView.setOnClickListener(null);
    costLookClickView = null;
    // The four handler-only views are cleaned up too; skipping them would leave their listeners
    // calling onViewClick on a presenter whose fields are null.
    receiptImageView.setOnClickListener(null);
    receiptImageView = null;
    goodsPaymentRightView.setOnClickListener(null);
    goodsPaymentRightView = null;
    receiptDetailView.setOnClickListener(null);
    receiptDetailView = null;
    receiptDetailRightView.setOnClickListener(null);
    receiptDetailRightView = null;
  }
}
