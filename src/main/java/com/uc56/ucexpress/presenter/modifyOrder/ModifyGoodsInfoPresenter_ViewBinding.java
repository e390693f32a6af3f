/*
 * Binds the ModifyGoodsInfoPresenter's view fields to views found by id under a source view, and
 * routes clicks on sixteen views to target.onViewClick. The constructor fills the target's fields
 * and keeps each clickable view in a private field of its own. unbind then clears the target's
 * fields and detaches each listener the constructor set. Binding and unbinding happen once each,
 * in that order; a second unbind throws.
 */
package com.uc56.ucexpress.presenter.modifyOrder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class ModifyGoodsInfoPresenter_ViewBinding implements Unbinder {
  /**
   * The presenter being bound; it is null after unbind, and that is how a repeated unbind is
   * detected.
   */
  private ModifyGoodsInfoPresenter target;

  /**
   * Each ClickTarget field holds a view that got a click listener in the constructor, including
   * views the target has no field for, so unbind can remove those listeners.
   */
  private View productTypeClickTarget;

  private View serviceTypeClickTarget;

  private View goodVolumeClickTarget;

  private View layerGoodVolumeClickTarget;

  private View goodWeightClickTarget;

  private View layerGoodFreightClickTarget;

  private View payMethodClickTarget;

  private View supplierTypeClickTarget;

  private View supplierTypeRightClickTarget;

  private View getWeightClickTarget;

  private View getWeightProportionClickTarget;

  private View goodNameRightClickTarget;

  private View packageRightClickTarget;

  private View delCountClickTarget;

  private View addCountClickTarget;

  private View deliverClickTarget;

  /**
   * Each lookup is required: a missing id, or a view of the wrong class, throws at once with the
   * quoted description naming the field or method, so the layout and the presenter must change
   * together.
   */
  public ModifyGoodsInfoPresenter_ViewBinding(final ModifyGoodsInfoPresenter target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; it is used where a view
    // only needs a field and gets no listener.
    target.goodNameEditText = Utils.findRequiredViewAsType(source, R.id.et_good_name, "field 'goodNameEditText'", FilterFaceEditText.class);
    target.et_package = Utils.findRequiredViewAsType(source, R.id.et_package, "field 'et_package'", FilterFaceEditText.class);
    // A view that is both a field and a click source is found once into the shared local, then
    // cast, stored and wired, so onViewClick receives the same instance the field holds.
    view = Utils.findRequiredView(source, R.id.product_type, "field 'product_type' and method 'onViewClick'");
    target.product_type = Utils.castView(view, R.id.product_type, "field 'product_type'", TextView.class);
    productTypeClickTarget = view;
    // The debouncing listener drops a click, on this or any other debouncing listener, until the
    // main thread has run the re-enable it posts, so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All sixteen listeners call the same onViewClick with the clicked view, which that method
        // must use to tell the sources apart.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_type, "field 'service_type' and method 'onViewClick'");
    target.service_type = Utils.castView(view, R.id.service_type, "field 'service_type'", TextView.class);
    serviceTypeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The volume field is wired for clicks as well as editing, and is bound as a ClearEditText.
    view = Utils.findRequiredView(source, R.id.et_good_volume, "field 'goodVolumeEditText' and method 'onViewClick'");
    target.goodVolumeEditText = Utils.castView(view, R.id.et_good_volume, "field 'goodVolumeEditText'", ClearEditText.class);
    goodVolumeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // layer_good_volume is stored as a plain View, so no cast is done and any view class with that
    // id is accepted.
    view = Utils.findRequiredView(source, R.id.layer_good_volume, "field 'layer_good_volume' and method 'onViewClick'");
    target.layer_good_volume = view;
    layerGoodVolumeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The count field gets no listener; only the del and add count views further down are wired.
    target.goodCountEditText = Utils.findRequiredViewAsType(source, R.id.et_good_count, "field 'goodCountEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.et_good_weight, "field 'goodWeightEditText' and method 'onViewClick'");
    target.goodWeightEditText = Utils.castView(view, R.id.et_good_weight, "field 'goodWeightEditText'", ClearEditText.class);
    goodWeightClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_charge_weight = Utils.findRequiredViewAsType(source, R.id.tv_charge_weight, "field 'tv_charge_weight'", TextView.class);
    target.tv_special_weight = Utils.findRequiredViewAsType(source, R.id.tv_special_weight, "field 'tv_special_weight'", TextView.class);
    target.goodFreightEditText = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'goodFreightEditText'", ClearEditText.class);
    target.rb_freight = Utils.findRequiredViewAsType(source, R.id.rb_freight, "field 'rb_freight'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layer_good_freight, "field 'layer_good_freight' and method 'onViewClick'");
    target.layer_good_freight = view;
    layerGoodFreightClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_method, "field 'payMethodTextView' and method 'onViewClick'");
    target.payMethodTextView = Utils.castView(view, R.id.tv_pay_method, "field 'payMethodTextView'", TextView.class);
    payMethodClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.pay_layout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'pay_layout'", LinearLayout.class);
    target.send_pay = Utils.findRequiredViewAsType(source, R.id.send_pay, "field 'send_pay'", ClearEditText.class);
    target.arrived_pay = Utils.findRequiredViewAsType(source, R.id.arrived_pay, "field 'arrived_pay'", ClearEditText.class);
    target.rb_upstairs = Utils.findRequiredViewAsType(source, R.id.rb_upstairs, "field 'rb_upstairs'", CheckBox.class);
    target.rb_self = Utils.findRequiredViewAsType(source, R.id.rb_self, "field 'rb_self'", CheckBox.class);
    target.ll_supplier = Utils.findRequiredViewAsType(source, R.id.ll_supplier, "field 'll_supplier'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.supplier_type, "field 'supplier_type' and method 'onViewClick'");
    target.supplier_type = Utils.castView(view, R.id.supplier_type, "field 'supplier_type'", TextView.class);
    supplierTypeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.supplier_type_right, "field 'supplier_type_right' and method 'onViewClick'");
    target.supplier_type_right = Utils.castView(view, R.id.supplier_type_right, "field 'supplier_type_right'", FrameLayout.class);
    supplierTypeRightClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // From here on the views are click sources only: the description names just the method, and no
    // target field receives them.
    view = Utils.findRequiredView(source, R.id.tv_get_weight, "method 'onViewClick'");
    getWeightClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_weight_proportion, "method 'onViewClick'");
    getWeightProportionClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_name_right, "method 'onViewClick'");
    goodNameRightClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_package_right, "method 'onViewClick'");
    packageRightClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_count, "method 'onViewClick'");
    delCountClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_count, "method 'onViewClick'");
    addCountClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deliver, "method 'onViewClick'");
    deliverClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before any other clearing makes a second call
    // throw IllegalStateException instead of clearing the fields twice.
    ModifyGoodsInfoPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These twenty-two resets drop the target's references to the bound views, so the presenter no
    // longer holds them after unbind.
    target.goodNameEditText = null;
    target.et_package = null;
    target.product_type = null;
    target.service_type = null;
    target.goodVolumeEditText = null;
    target.layer_good_volume = null;
    target.goodCountEditText = null;
    target.goodWeightEditText = null;
    target.tv_charge_weight = null;
    target.tv_special_weight = null;
    target.goodFreightEditText = null;
    target.rb_freight = null;
    target.layer_good_freight = null;
    target.payMethodTextView = null;
    target.pay_layout = null;
    target.send_pay = null;
    target.arrived_pay = null;
    target.rb_upstairs = null;
    target.rb_self = null;
    target.ll_supplier = null;
    target.supplier_type = null;
    target.supplier_type_right = null;

    // Each listener is removed first because the anonymous listener captures target; then the
    // stored view is released. This relies on the constructor having finished, since every stored
    // view is dereferenced here.
    productTypeClickTarget.setOnClickListener(null);
    productTypeClickTarget = null;
    serviceTypeClickTarget.setOnClickListener(null);
    serviceTypeClickTarget = null;
    goodVolumeClickTarget.setOnClickListener(null);
    goodVolumeClickTarget = null;
    layerGoodVolumeClickTarget.setOnClickListener(null);
    layerGoodVolumeClickTarget = null;
    goodWeightClickTarget.setOnClickListener(null);
    goodWeightClickTarget = null;
    layerGoodFreightClickTarget.setOnClickListener(null);
    layerGoodFreightClickTarget = null;
    payMethodClickTarget.setOnClickListener(null);
    payMethodClickTarget = null;
    supplierTypeClickTarget.setOnClickListener(null);
    supplierTypeClickTarget = null;
    supplierTypeRightClickTarget.setOnClickListener(null);
    supplierTypeRightClickTarget = null;
    getWeightClickTarget.setOnClickListener(null);
    getWeightClickTarget = null;
    getWeightProportionClickTarget.setOnClickListener(null);
    getWeightProportionClickTarget = null;
    goodNameRightClickTarget.setOnClickListener(null);
    goodNameRightClickTarget = null;
    packageRightClickTarget.setOnClickListener(null);
    packageRightClickTarget = null;
    delCountClickTarget.setOnClickListener(null);
    delCountClickTarget = null;
    addCountClickTarget.setOnClickListener(null);
    addCountClickTarget = null;
    deliverClickTarget.setOnClickListener(null);
    deliverClickTarget = null;
  }
}
