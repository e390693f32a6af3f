/*
 * Wires a goods form held under a root view to an OpenGoodsPresenter. The constructor looks up
 * each view by resource id, stores typed references in the presenter's fields, and attaches a
 * debounced click listener to fifteen of them. Every one of those listeners forwards to the
 * presenter's single onViewClick(View) method, so that method must tell clicks apart by the view
 * it receives. Each clickable view is also kept in a private field so that unbind can later detach
 * its listener. Only the first unbind call works: it nulls the presenter's fields, removes every
 * listener and marks the binding spent, and any further call throws IllegalStateException.
 */
package com.uc56.ucexpress.presenter.openOrder2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.ContainsEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

/**
 * Binding state has two parts: the presenter being filled in, and one untyped View per click
 * target. The untyped Views are needed because some click targets have no presenter field at all.
 */
public class OpenGoodsPresenter_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind. unbind treats a null here as proof
   * that the bindings were already cleared.
   */
  private OpenGoodsPresenter target;

  /**
   * The View fields from here to the constructor are each assigned exactly once, in the
   * constructor, to a view that got a listener. unbind calls setOnClickListener(null) on each of
   * them unconditionally, so every one must be assigned before unbind runs.
   */
  private View view2131297175;

  private View view2131299434;

  private View view2131299185;

  private View view2131299472;

  private View view2131299643;

  private View view2131299642;

  private View view2131299510;

  private View view2131297385;

  private View view2131299298;

  private View view2131299249;

  private View view2131299134;

  private View view2131296723;

  private View view2131299297;

  private View view2131297236;

  private View view2131297789;

  /**
   * source is the root searched for every id. The findRequired helpers throw IllegalStateException
   * when an id is missing or a view has the wrong type, and the quoted description string is used
   * only in that error message. As a result, binding succeeds only if the layout contains every id
   * listed here.
   */
  public OpenGoodsPresenter_ViewBinding(final OpenGoodsPresenter target, View source) {
    this.target = target;

    // Scratch variable reused for each click target: it holds the found view while that view is
    // cast for the field, saved for unbind and given its listener.
    View view;
    target.goodNameEditText = Utils.findRequiredViewAsType(source, R.id.et_good_name, "field 'goodNameEditText'", FilterFaceEditText.class);
    target.goodVolumeEditText = Utils.findRequiredViewAsType(source, R.id.et_good_volume, "field 'goodVolumeEditText'", ClearEditText.class);
    target.goodCountEditText = Utils.findRequiredViewAsType(source, R.id.et_good_count, "field 'goodCountEditText'", ClearEditText.class);
    target.goodWeightEditText = Utils.findRequiredViewAsType(source, R.id.et_good_weight, "field 'goodWeightEditText'", ClearEditText.class);
    target.tv_charge_weight = Utils.findRequiredViewAsType(source, R.id.tv_charge_weight, "field 'tv_charge_weight'", TextView.class);
    target.tv_special_weight = Utils.findRequiredViewAsType(source, R.id.tv_special_weight, "field 'tv_special_weight'", TextView.class);
    target.goodFreightEditText = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'goodFreightEditText'", ClearEditText.class);
    // For a view that is both a field and a click target, the view is found once untyped, then
    // cast for the presenter field. The same untyped reference is used for the listener, so the
    // lookup is not repeated.
    view = Utils.findRequiredView(source, R.id.get_freight, "field 'getFreight' and method 'onViewClick'");
    target.getFreight = Utils.castView(view, R.id.get_freight, "field 'getFreight'", TextView.class);
    view2131297175 = view;
    // The listener calls through the final constructor parameter target, not this.target. A click
    // therefore still reaches the presenter after unbind has nulled this.target, which is why
    // unbind must also detach every listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.freight_tv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freight_tv'", TextView.class);
    target.layout_freight = Utils.findRequiredViewAsType(source, R.id.layout_freight, "field 'layout_freight'", LinearLayout.class);
    target.coll_goods_layout = Utils.findRequiredViewAsType(source, R.id.coll_goods_layout, "field 'coll_goods_layout'", LinearLayout.class);
    // The same find, cast, save and listen steps repeat for each field-backed click target below.
    // The only differences are the id and the widget type in the cast.
    view = Utils.findRequiredView(source, R.id.tv_pay_method, "field 'payMethodTextView' and method 'onViewClick'");
    target.payMethodTextView = Utils.castView(view, R.id.tv_pay_method, "field 'payMethodTextView'", TextView.class);
    view2131299434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.collGoodsPaymentEditText = Utils.findRequiredViewAsType(source, R.id.et_coll_goods_payment, "field 'collGoodsPaymentEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_coll_price_type, "field 'collPriceTypeTextView' and method 'onViewClick'");
    target.collPriceTypeTextView = Utils.castView(view, R.id.tv_coll_price_type, "field 'collPriceTypeTextView'", TextView.class);
    view2131299185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.insuredPriceEditText = Utils.findRequiredViewAsType(source, R.id.et_insuredprice, "field 'insuredPriceEditText'", ClearEditText.class);
    target.insuredpriceNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'insuredpriceNameTextView'", TextView.class);
    target.linear_send_fee = Utils.findRequiredViewAsType(source, R.id.linear_send_fee, "field 'linear_send_fee'", LinearLayout.class);
    target.send_fee = Utils.findRequiredViewAsType(source, R.id.send_fee, "field 'send_fee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_type, "field 'productTypeTextView' and method 'onViewClick'");
    target.productTypeTextView = Utils.castView(view, R.id.tv_product_type, "field 'productTypeTextView'", TextView.class);
    view2131299472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.warehouseView = Utils.findRequiredView(source, R.id.linear_warehouse_view, "field 'warehouseView'");
    // These two fields require ContainsEditText, while the other edit fields use ClearEditText or
    // FilterFaceEditText. The layout must declare exactly those classes or a subclass, or the cast
    // check throws.
    target.productBillCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_product_bill_code, "field 'productBillCodeEditText'", ContainsEditText.class);
    target.reservationCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_reservation_code, "field 'reservationCodeEditText'", ContainsEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_warehouse_type, "field 'warehouseTypeTextView' and method 'onViewClick'");
    target.warehouseTypeTextView = Utils.castView(view, R.id.tv_warehouse_type, "field 'warehouseTypeTextView'", TextView.class);
    view2131299643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_warehouse_name, "field 'warehouseNameTextView' and method 'onViewClick'");
    target.warehouseNameTextView = Utils.castView(view, R.id.tv_warehouse_name, "field 'warehouseNameTextView'", TextView.class);
    view2131299642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reservation_time, "field 'reservationTimeTextView' and method 'onViewClick'");
    target.reservationTimeTextView = Utils.castView(view, R.id.tv_reservation_time, "field 'reservationTimeTextView'", TextView.class);
    view2131299510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_reservation_time, "field 'clearReservationTimeView' and method 'onViewClick'");
    // Stored untyped, so no castView step is needed; the field and the listener share the same
    // reference.
    target.clearReservationTimeView = view;
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cb_long_term = Utils.findRequiredViewAsType(source, R.id.cb_long_term, "field 'cb_long_term'", CheckBox.class);
    target.ll_long_term = Utils.findRequiredViewAsType(source, R.id.ll_long_term, "field 'll_long_term'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_weight_proportion, "field 'weightProportion' and method 'onViewClick'");
    target.weightProportion = Utils.castView(view, R.id.tv_get_weight_proportion, "field 'weightProportion'", TextView.class);
    view2131299298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // rg_receipt is cast to LinearLayout, and the three check boxes that follow are bound as
    // separate fields. Nothing here links them, so any exclusivity between the boxes must come
    // from the presenter.
    target.rg_receipt = Utils.findRequiredViewAsType(source, R.id.rg_receipt, "field 'rg_receipt'", LinearLayout.class);
    target.check_box_0 = Utils.findRequiredViewAsType(source, R.id.check_box_0, "field 'check_box_0'", CheckBox.class);
    target.check_box_1 = Utils.findRequiredViewAsType(source, R.id.check_box_1, "field 'check_box_1'", CheckBox.class);
    target.check_box_2 = Utils.findRequiredViewAsType(source, R.id.check_box_2, "field 'check_box_2'", CheckBox.class);
    // From here on, views are bound only for their click. They have no presenter field, and the
    // private View field is their sole reference, kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_del_count, "method 'onViewClick'");
    view2131299249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_count, "method 'onViewClick'");
    view2131299134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coll_image, "method 'onViewClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_weight, "method 'onViewClick'");
    view2131299297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_image, "method 'onViewClick'");
    view2131297236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This is the last click target; unbind releases its listener last as well.
    view = Utils.findRequiredView(source, R.id.linear_insuredprice, "method 'onViewClick'");
    view2131297789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears in a fixed order: first the guard field, then the presenter's view fields, then every
   * listener together with its saved reference.
   */
  @Override
  public void unbind() {
    OpenGoodsPresenter target = this.target;
    // A second unbind fails fast here. Without this check, the steps below would null the
    // presenter's fields again and call setOnClickListener on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is nulled before the other fields are touched, so the binding counts as spent
    // even if a later step throws.
    this.target = null;

    // After this point, presenter code that reads these fields gets null. Any view work in the
    // presenter must therefore happen before unbind.
    target.goodNameEditText = null;
    target.goodVolumeEditText = null;
    target.goodCountEditText = null;
    target.goodWeightEditText = null;
    target.tv_charge_weight = null;
    target.tv_special_weight = null;
    target.goodFreightEditText = null;
    target.getFreight = null;
    target.freight_tv = null;
    target.layout_freight = null;
    target.coll_goods_layout = null;
    target.payMethodTextView = null;
    target.collGoodsPaymentEditText = null;
    target.collPriceTypeTextView = null;
    target.insuredPriceEditText = null;
    target.insuredpriceNameTextView = null;
    target.linear_send_fee = null;
    target.send_fee = null;
    target.productTypeTextView = null;
    target.warehouseView = null;
    target.productBillCodeEditText = null;
    target.reservationCodeEditText = null;
    target.warehouseTypeTextView = null;
    target.warehouseNameTextView = null;
    target.reservationTimeTextView = null;
    target.clearReservationTimeView = null;
    target.cb_long_term = null;
    target.ll_long_term = null;
    target.weightProportion = null;
    target.rg_receipt = null;
    target.check_box_0 = null;
    target.check_box_1 = null;
    target.check_box_2 = null;

    // Setting the listener to null stops the debounced wrapper, and through it the captured
    // presenter, from being reachable from the view. Nulling the saved field then drops the
    // binding's own reference to the view.
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131299434.setOnClickListener(null);
    view2131299434 = null;
    view2131299185.setOnClickListener(null);
    view2131299185 = null;
    view2131299472.setOnClickListener(null);
    view2131299472 = null;
    view2131299643.setOnClickListener(null);
    view2131299643 = null;
    view2131299642.setOnClickListener(null);
    view2131299642 = null;
    view2131299510.setOnClickListener(null);
    view2131299510 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131299298.setOnClickListener(null);
    view2131299298 = null;
    view2131299249.setOnClickListener(null);
    view2131299249 = null;
    view2131299134.setOnClickListener(null);
    view2131299134 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131299297.setOnClickListener(null);
    view2131299297 = null;
    view2131297236.setOnClickListener(null);
    view2131297236 = null;
    view2131297789.setOnClickListener(null);
    view2131297789 = null;
  }
}
