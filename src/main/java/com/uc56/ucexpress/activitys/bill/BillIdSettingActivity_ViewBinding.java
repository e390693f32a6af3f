/*
 * Binds the views of the bill settings screen into fields of a BillIdSettingActivity and sends
 * clicks on twelve of them to the single handler onViewClick. These twelve are the three type
 * pickers, the pay, goods and package pickers, four tabs, and the OK and cancel buttons. The
 * remaining views are only looked up and stored: the edit texts, the check boxes and the print
 * config RecyclerView. The constructor needs the activity's content view in place, since each
 * required lookup fails when its id is missing under the root. unbind nulls every field it set and
 * detaches every listener it added, and it may be called only once.
 */
package com.uc56.ucexpress.activitys.bill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class BillIdSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null is how a repeated unbind is detected.
   */
  private BillIdSettingActivity target;

  /**
   * Each clickable view is kept in its own field for one reason: unbind must reach it to clear its
   * listener, and the activity has no field for OK or cancel.
   */
  private View view2131299223;

  private View view2131299231;

  private View view2131299217;

  private View view2131299440;

  private View view2131299300;

  private View view2131299426;

  private View view2131298940;

  private View view2131298941;

  private View view2131298942;

  private View view2131298943;

  private View view2131296517;

  private View view2131296514;

  public BillIdSettingActivity_ViewBinding(BillIdSettingActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public BillIdSettingActivity_ViewBinding(final BillIdSettingActivity target, View source) {
    this.target = target;

    View view;
    target.et_ct03 = Utils.findRequiredViewAsType(source, R.id.et_ct03, "field 'et_ct03'", EditText.class);
    // Pickers that are both fields and click sources are found once with findRequiredView and then
    // cast. This keeps a single lookup for both uses.
    view = Utils.findRequiredView(source, R.id.tv_ct03_type, "field 'tv_ct03_type' and method 'onViewClick'");
    target.tv_ct03_type = Utils.castView(view, R.id.tv_ct03_type, "field 'tv_ct03_type'", TextView.class);
    view2131299223 = view;
    // All listeners forward to the same onViewClick, which must tell the sources apart by view id.
    // The debouncing base class drops a second tap that arrives before its posted re-enable
    // runnable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ct04_type, "field 'tv_ct04_type' and method 'onViewClick'");
    target.tv_ct04_type = Utils.castView(view, R.id.tv_ct04_type, "field 'tv_ct04_type'", TextView.class);
    view2131299231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ct02_type, "field 'tv_ct02_type' and method 'onViewClick'");
    target.tv_ct02_type = Utils.castView(view, R.id.tv_ct02_type, "field 'tv_ct02_type'", TextView.class);
    view2131299217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type' and method 'onViewClick'");
    target.tv_pay_type = Utils.castView(view, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    view2131299440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_type, "field 'tv_goods_type' and method 'onViewClick'");
    target.tv_goods_type = Utils.castView(view, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
    view2131299300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_package, "field 'tv_package' and method 'onViewClick'");
    target.tv_package = Utils.castView(view, R.id.tv_package, "field 'tv_package'", TextView.class);
    view2131299426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Weight, quantity, volume and remark inputs are plain fields with no click handling, so
    // findRequiredViewAsType looks them up and casts them in one step.
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", EditText.class);
    target.et_quantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'et_quantity'", EditText.class);
    target.et_volume = Utils.findRequiredViewAsType(source, R.id.et_volume, "field 'et_volume'", EditText.class);
    target.et_remake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'et_remake'", EditText.class);
    // Two check boxes are bound here as fields only; any checked-state handling is left to the
    // activity.
    target.sender_message = Utils.findRequiredViewAsType(source, R.id.sender_message, "field 'sender_message'", CheckBox.class);
    target.arrived_message = Utils.findRequiredViewAsType(source, R.id.arrived_message, "field 'arrived_message'", CheckBox.class);
    // The four tabs are both fields and click sources, so they go through the same find, cast,
    // store and listen sequence as the pickers above.
    view = Utils.findRequiredView(source, R.id.tab_0, "field 'tab_0' and method 'onViewClick'");
    target.tab_0 = Utils.castView(view, R.id.tab_0, "field 'tab_0'", TextView.class);
    view2131298940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'tab_1' and method 'onViewClick'");
    target.tab_1 = Utils.castView(view, R.id.tab_1, "field 'tab_1'", TextView.class);
    view2131298941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "field 'tab_2' and method 'onViewClick'");
    target.tab_2 = Utils.castView(view, R.id.tab_2, "field 'tab_2'", TextView.class);
    view2131298942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_3, "field 'tab_3' and method 'onViewClick'");
    target.tab_3 = Utils.castView(view, R.id.tab_3, "field 'tab_3'", TextView.class);
    view2131298943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The RecyclerView is only stored; its adapter and layout manager are not set here.
    target.print_config_view = Utils.findRequiredViewAsType(source, R.id.print_config_view, "field 'print_config_view'", RecyclerView.class);
    // Seven more check boxes are bound as fields only, with no listeners attached.
    target.cb_sender = Utils.findRequiredViewAsType(source, R.id.cb_sender, "field 'cb_sender'", CheckBox.class);
    target.cb_arrive = Utils.findRequiredViewAsType(source, R.id.cb_arrive, "field 'cb_arrive'", CheckBox.class);
    target.cb_goods = Utils.findRequiredViewAsType(source, R.id.cb_goods, "field 'cb_goods'", CheckBox.class);
    target.cb_packager = Utils.findRequiredViewAsType(source, R.id.cb_packager, "field 'cb_packager'", CheckBox.class);
    target.cb_quantity = Utils.findRequiredViewAsType(source, R.id.cb_quantity, "field 'cb_quantity'", CheckBox.class);
    target.cb_weight = Utils.findRequiredViewAsType(source, R.id.cb_weight, "field 'cb_weight'", CheckBox.class);
    target.cb_volume = Utils.findRequiredViewAsType(source, R.id.cb_volume, "field 'cb_volume'", CheckBox.class);
    // OK and cancel are found only to attach listeners, so the message passed to the lookup names
    // the method and no field.
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onViewClick'");
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Cancel goes to the same onViewClick as OK; the handler must branch on the view id.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClick'");
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillIdSettingActivity target = this.target;
    // A second call fails fast here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views that belong to a layout it no
    // longer uses.
    target.et_ct03 = null;
    target.tv_ct03_type = null;
    target.tv_ct04_type = null;
    target.tv_ct02_type = null;
    target.tv_pay_type = null;
    target.tv_goods_type = null;
    target.tv_package = null;
    target.et_weight = null;
    target.et_quantity = null;
    target.et_volume = null;
    target.et_remake = null;
    target.sender_message = null;
    target.arrived_message = null;
    target.tab_0 = null;
    target.tab_1 = null;
    target.tab_2 = null;
    target.tab_3 = null;
    target.print_config_view = null;
    target.cb_sender = null;
    target.cb_arrive = null;
    target.cb_goods = null;
    target.cb_packager = null;
    target.cb_quantity = null;
    target.cb_weight = null;
    target.cb_volume = null;

    // Each listener is detached before its field is cleared; the field is the only reference here
    // through which the view can still be reached.
    view2131299223.setOnClickListener(null);
    view2131299223 = null;
    view2131299231.setOnClickListener(null);
    view2131299231 = null;
    view2131299217.setOnClickListener(null);
    view2131299217 = null;
    view2131299440.setOnClickListener(null);
    view2131299440 = null;
    view2131299300.setOnClickListener(null);
    view2131299300 = null;
    view2131299426.setOnClickListener(null);
    view2131299426 = null;
    view2131298940.setOnClickListener(null);
    view2131298940 = null;
    view2131298941.setOnClickListener(null);
    view2131298941 = null;
    view2131298942.setOnClickListener(null);
    view2131298942 = null;
    view2131298943.setOnClickListener(null);
    view2131298943 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }
}
