/*
 * Connects PrePrintActivity's public view fields and its onViewClicked handler to the views of the
 * inflated layout, and undoes this in unbind. It has to be created after setContentView, because
 * it looks up every field by id under the given root; ButterKnife.bind(this) in onCreate creates
 * it. unbind clears the target first, so a second call fails, then nulls each field and detaches
 * both click listeners.
 */
package com.uc56.ucexpress.activitys.prebill;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class PrePrintActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PrePrintActivity target;

  /**
   * Kept, like viewOk, only so unbind can remove the click listener it set.
   */
  private View viewPrintEncrypt;

  private View viewOk;

  /**
   * Uses the window's decor view as the root, so every view in the content layout can be found.
   */
  public PrePrintActivity_ViewBinding(PrePrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrePrintActivity_ViewBinding(final PrePrintActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // is not of the given type, so a layout change that drops a view fails here and not later.
    target.label_0 = Utils.findRequiredViewAsType(source, R.id.label_0, "field 'label_0'", CheckBox.class);
    target.label_6 = Utils.findRequiredViewAsType(source, R.id.label_6, "field 'label_6'", CheckBox.class);
    target.label_127 = Utils.findRequiredViewAsType(source, R.id.label_127, "field 'label_127'", CheckBox.class);
    target.label_5 = Utils.findRequiredViewAsType(source, R.id.label_5, "field 'label_5'", CheckBox.class);
    target.label_18 = Utils.findRequiredViewAsType(source, R.id.label_18, "field 'label_18'", CheckBox.class);
    target.label_28 = Utils.findRequiredViewAsType(source, R.id.label_28, "field 'label_28'", CheckBox.class);
    target.label_126 = Utils.findRequiredViewAsType(source, R.id.label_126, "field 'label_126'", CheckBox.class);
    target.layout_label_2 = Utils.findRequiredViewAsType(source, R.id.layout_label_2, "field 'layout_label_2'", LinearLayout.class);
    target.radioGroup_size = Utils.findRequiredViewAsType(source, R.id.radioGroup_size, "field 'radioGroup_size'", RadioGroup.class);
    target.rb_105 = Utils.findRequiredViewAsType(source, R.id.rb_105, "field 'rb_105'", RadioButton.class);
    target.rb_130 = Utils.findRequiredViewAsType(source, R.id.rb_130, "field 'rb_130'", RadioButton.class);
    target.hide_weight = Utils.findRequiredViewAsType(source, R.id.hide_weight, "field 'hide_weight'", CheckBox.class);
    target.hide_donationPaymentAmount = Utils.findRequiredViewAsType(source, R.id.hide_donationPaymentAmount, "field 'hide_donationPaymentAmount'", CheckBox.class);
    target.hide_phone = Utils.findRequiredViewAsType(source, R.id.hide_phone, "field 'hide_phone'", CheckBox.class);
    target.waybill_no = Utils.findRequiredViewAsType(source, R.id.waybill_no, "field 'waybill_no'", TextView.class);
    target.dept_name = Utils.findRequiredViewAsType(source, R.id.dept_name, "field 'dept_name'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.realWeight = Utils.findRequiredViewAsType(source, R.id.realWeight, "field 'realWeight'", TextView.class);
    target.chargeableWeight = Utils.findRequiredViewAsType(source, R.id.chargeableWeight, "field 'chargeableWeight'", TextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", TextView.class);
    target.paymentTypeExt = Utils.findRequiredViewAsType(source, R.id.paymentTypeExt, "field 'paymentTypeExt'", TextView.class);
    target.totalFreight = Utils.findRequiredViewAsType(source, R.id.totalFreight, "field 'totalFreight'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.serviceType, "field 'serviceType'", TextView.class);
    target.deliverType = Utils.findRequiredViewAsType(source, R.id.deliverType, "field 'deliverType'", TextView.class);
    target.product_type = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'product_type'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.ct03 = Utils.findRequiredViewAsType(source, R.id.ct03, "field 'ct03'", TextView.class);
    target.ct03_type = Utils.findRequiredViewAsType(source, R.id.ct03_type, "field 'ct03_type'", TextView.class);
    // OK and print_encrypt share onViewClicked, which switches on the clicked view's id. The
    // debouncing listener ignores a second click that arrives before the first has been
    // dispatched, so a double tap does not call the handler twice.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_encrypt, "method 'onViewClicked'");
    viewPrintEncrypt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PrePrintActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the window even if the activity object
    // lives on.
    target.label_0 = null;
    target.label_6 = null;
    target.label_127 = null;
    target.label_5 = null;
    target.label_18 = null;
    target.label_28 = null;
    target.label_126 = null;
    target.layout_label_2 = null;
    target.radioGroup_size = null;
    target.rb_105 = null;
    target.rb_130 = null;
    target.hide_weight = null;
    target.hide_donationPaymentAmount = null;
    target.hide_phone = null;
    target.waybill_no = null;
    target.dept_name = null;
    target.quantity = null;
    target.realWeight = null;
    target.chargeableWeight = null;
    target.volume = null;
    target.paymentTypeExt = null;
    target.totalFreight = null;
    target.serviceType = null;
    target.deliverType = null;
    target.product_type = null;
    target.refresh = null;
    target.ct03 = null;
    target.ct03_type = null;

    // Removing the listeners breaks their references back to the activity.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewPrintEncrypt.setOnClickListener(null);
    viewPrintEncrypt = null;
  }
}
