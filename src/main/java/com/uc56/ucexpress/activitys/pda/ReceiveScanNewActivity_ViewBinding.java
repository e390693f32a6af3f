/*
 * Binds the views of the receive-scan screen to fields on a ReceiveScanNewActivity and sends
 * clicks from many of those views to that activity's single onViewClicked method. The constructor
 * looks up each id under a root view, assigns the typed view to the activity field, and adds a
 * debouncing click listener where a handler is bound. Each view that gets a listener is also kept
 * in a field of this class so that unbind can later remove it. unbind nulls every activity field
 * and detaches every listener, and it can run only once per binding.
 */
package com.uc56.ucexpress.activitys.pda;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

/**
 * One instance serves one activity for the life of its layout; create it after the layout is set,
 * and call unbind when the views are torn down.
 */
public class ReceiveScanNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  private ReceiveScanNewActivity target;

  /**
   * This field and each view field below hold a view that received a click listener, so unbind can
   * clear that listener; the names are used as they stand and say nothing about the view's role.
   */
  private View view2131296994;

  private View view2131296982;

  private View view2131297014;

  private View view2131296778;

  private View view2131299279;

  private View view2131299547;

  private View view2131299548;

  private View view2131299434;

  private View view2131299539;

  private View view2131296643;

  private View view2131297413;

  private View view2131296499;

  private View view2131299844;

  private View view2131299426;

  private View view2131299299;

  private View view2131299541;

  private View view2131299436;

  private View view2131297016;

  private View view2131299656;

  private View view2131299641;

  private View view2131299373;

  private View view2131299428;

  private View view2131299222;

  private View view2131299148;

  private View view2131299439;

  private View view2131299471;

  private View view2131299542;

  private View view2131299616;

  /**
   * Uses the window's decor view as the search root, so every id bound below must already be in
   * the activity's content, which means the layout has to be set before this runs or the first
   * lookup throws.
   */
  public ReceiveScanNewActivity_ViewBinding(ReceiveScanNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order with required lookups only: the first missing id or wrong type throws,
   * and any fields assigned before that point stay assigned, including this.target.
   */
  public ReceiveScanNewActivity_ViewBinding(final ReceiveScanNewActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts it; if the id is absent or the
    // view is another type, it throws IllegalStateException whose message includes the quoted
    // field description.
    target.right_switch = Utils.findRequiredViewAsType(source, R.id.right_switch, "field 'right_switch'", CheckBox.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.layout_left = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layout_left'", LinearLayout.class);
    target.layout_right = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layout_right'", LinearLayout.class);
    // The waybill field is a FilterFaceEditText and the weight and volume fields are
    // ClearEditText, so the layout must declare those exact widget classes for the casts to
    // succeed.
    target.waybillEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillEditText'", FilterFaceEditText.class);
    target.weightEditText = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weightEditText'", ClearEditText.class);
    target.cb_weight = Utils.findRequiredViewAsType(source, R.id.cb_weight, "field 'cb_weight'", CheckBox.class);
    target.volume_et = Utils.findRequiredViewAsType(source, R.id.volume_et, "field 'volume_et'", ClearEditText.class);
    target.cb_volume = Utils.findRequiredViewAsType(source, R.id.cb_volume, "field 'cb_volume'", CheckBox.class);
    // Unlike the other cb_ fields, cb_all is a SwitchCompat, so a plain CheckBox under this id
    // would fail the cast.
    target.cb_all = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cb_all'", SwitchCompat.class);
    // Done in two steps because this view needs both a field and a listener; the description names
    // both field and method so a lookup failure reports both uses.
    view = Utils.findRequiredView(source, R.id.et_goods, "field 'et_goods' and method 'onViewClicked'");
    // castView checks the already-found view against TextView and throws IllegalStateException
    // with the field description if the type does not match.
    target.et_goods = Utils.castView(view, R.id.et_goods, "field 'et_goods'", TextView.class);
    // Kept so unbind can remove this listener; without it the listener, which captures target,
    // would stay on the view.
    view2131296994 = view;
    // Butterknife's DebouncingOnClickListener shares one enabled flag across all its instances;
    // after a click it ignores further clicks on any bound view until a runnable posted to the
    // view re-enables it, so two rapid taps on different views deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click binding calls this same method with the tapped view, so onViewClicked must
        // tell the sources apart by the view it receives.
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a field only, so taps on it do not reach onViewClicked.
    target.et_ct03 = Utils.findRequiredViewAsType(source, R.id.et_ct03, "field 'et_ct03'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.et_bz, "field 'et_bz' and method 'onViewClicked'");
    target.et_bz = Utils.castView(view, R.id.et_bz, "field 'et_bz'", TextView.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_product, "field 'et_product' and method 'onViewClicked'");
    target.et_product = Utils.castView(view, R.id.et_product, "field 'et_product'", TextView.class);
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same field-plus-listener pattern as the earlier text views; ct03_type pairs with the et_ct03
    // field bound above.
    view = Utils.findRequiredView(source, R.id.ct03_type, "field 'ct03_type' and method 'onViewClicked'");
    target.ct03_type = Utils.castView(view, R.id.ct03_type, "field 'ct03_type'", TextView.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A container bound only as a field, with no listener.
    target.layout_group = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'layout_group'", LinearLayout.class);
    // tv_expand is both stored on the activity and routed to onViewClicked, so the handler can
    // change the view it receives through the field.
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tv_expand' and method 'onViewClicked'");
    target.tv_expand = Utils.castView(view, R.id.tv_expand, "field 'tv_expand'", TextView.class);
    view2131299279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_back, "field 'tv_sign_back' and method 'onViewClicked'");
    target.tv_sign_back = Utils.castView(view, R.id.tv_sign_back, "field 'tv_sign_back'", TextView.class);
    view2131299547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_back_info, "field 'tv_sign_back_info' and method 'onViewClicked'");
    target.tv_sign_back_info = Utils.castView(view, R.id.tv_sign_back_info, "field 'tv_sign_back_info'", TextView.class);
    view2131299548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_method, "field 'tv_pay_method' and method 'onViewClicked'");
    target.tv_pay_method = Utils.castView(view, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
    view2131299434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onViewClicked'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    view2131299539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These check boxes get no listener here; any reaction to their toggling has to be attached by
    // the activity itself.
    target.cb_cost = Utils.findRequiredViewAsType(source, R.id.cb_cost, "field 'cb_cost'", CheckBox.class);
    target.cb_name = Utils.findRequiredViewAsType(source, R.id.cb_name, "field 'cb_name'", CheckBox.class);
    target.cb_package = Utils.findRequiredViewAsType(source, R.id.cb_package, "field 'cb_package'", CheckBox.class);
    target.cb_protect = Utils.findRequiredViewAsType(source, R.id.cb_protect, "field 'cb_protect'", CheckBox.class);
    target.cb_sign_back = Utils.findRequiredViewAsType(source, R.id.cb_sign_back, "field 'cb_sign_back'", CheckBox.class);
    target.cb_pay = Utils.findRequiredViewAsType(source, R.id.cb_pay, "field 'cb_pay'", CheckBox.class);
    target.cb_product = Utils.findRequiredViewAsType(source, R.id.cb_product, "field 'cb_product'", CheckBox.class);
    target.cb_service = Utils.findRequiredViewAsType(source, R.id.cb_service, "field 'cb_service'", CheckBox.class);
    // cb_tower_tip is a field only, while cb_tower next gets both a field and a click listener.
    target.cb_tower_tip = Utils.findRequiredViewAsType(source, R.id.cb_tower_tip, "field 'cb_tower_tip'", CheckBox.class);
    // For a CheckBox, CompoundButton.performClick toggles the checked state before the click
    // listener runs, so onViewClicked sees cb_tower already flipped: unchecked becomes checked
    // before the handler reads it.
    view = Utils.findRequiredView(source, R.id.cb_tower, "field 'cb_tower' and method 'onViewClicked'");
    target.cb_tower = Utils.castView(view, R.id.cb_tower, "field 'cb_tower'", CheckBox.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on the views are bound for clicks only and get no activity field; the description
    // mentions only the method, but the id is still required and a missing one throws.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    // No field on the activity refers to img_scan, so this binding field is the only reference
    // unbind has for clearing its listener.
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.blue_data_tv, "method 'onViewClicked'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_data, "method 'onViewClicked'");
    view2131299844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_package has no field of its own here, yet its clicks reach the same handler as the check
    // boxes and text fields above.
    view = Utils.findRequiredView(source, R.id.tv_package, "method 'onViewClicked'");
    view2131299426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods, "method 'onViewClicked'");
    view2131299299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The _right views, such as tv_service_right and tv_pay_method_right, send clicks to the same
    // handler as their left counterparts bound earlier, so the handler must tell each pair apart
    // by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_service_right, "method 'onViewClicked'");
    view2131299541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_method_right, "method 'onViewClicked'");
    view2131299436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // et_product_right is bound for clicks only, while et_product above is also stored as a field.
    view = Utils.findRequiredView(source, R.id.et_product_right, "method 'onViewClicked'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weight, "method 'onViewClicked'");
    view2131299656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_volume, "method 'onViewClicked'");
    view2131299641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'onViewClicked'");
    view2131299373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The _tip views from here to the end are bound for clicks only and use the same debounced
    // listener as every other click binding.
    view = Utils.findRequiredView(source, R.id.tv_package_tip, "method 'onViewClicked'");
    view2131299428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ct03_tip, "method 'onViewClicked'");
    view2131299222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_tip, "method 'onViewClicked'");
    view2131299148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_tip, "method 'onViewClicked'");
    view2131299439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_tip, "method 'onViewClicked'");
    view2131299471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_tip, "method 'onViewClicked'");
    view2131299542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last click binding; its view field must be cleared at the end of unbind like the others.
    view = Utils.findRequiredView(source, R.id.tv_tower_tip, "method 'onViewClicked'");
    view2131299616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first because the field is nulled next, and the local still holds the
    // activity while its fields are cleared.
    ReceiveScanNewActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails fast with
    // IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing steps, so if a later step throws, this binding is still marked
    // unbound and a retry throws.
    this.target = null;

    // Nulling these fields releases the activity's hold on the views; activity code that touches
    // them after unbind gets null.
    target.right_switch = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.layout_left = null;
    target.layout_right = null;
    target.waybillEditText = null;
    target.weightEditText = null;
    target.cb_weight = null;
    target.volume_et = null;
    target.cb_volume = null;
    target.cb_all = null;
    target.et_goods = null;
    target.et_ct03 = null;
    target.et_bz = null;
    target.et_product = null;
    target.ct03_type = null;
    target.layout_group = null;
    target.tv_expand = null;
    target.tv_sign_back = null;
    target.tv_sign_back_info = null;
    target.tv_pay_method = null;
    target.tv_service = null;
    target.cb_cost = null;
    target.cb_name = null;
    target.cb_package = null;
    target.cb_protect = null;
    target.cb_sign_back = null;
    target.cb_pay = null;
    target.cb_product = null;
    target.cb_service = null;
    target.cb_tower_tip = null;
    target.cb_tower = null;

    // Removing each listener drops the anonymous listener, which captures target, so the views no
    // longer keep the activity reachable.
    view2131296994.setOnClickListener(null);
    // Nulled after its listener is cleared, so this binding no longer holds the view either.
    view2131296994 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131299279.setOnClickListener(null);
    view2131299279 = null;
    view2131299547.setOnClickListener(null);
    view2131299547 = null;
    view2131299548.setOnClickListener(null);
    view2131299548 = null;
    view2131299434.setOnClickListener(null);
    view2131299434 = null;
    view2131299539.setOnClickListener(null);
    view2131299539 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    // img_scan and the views after it have no activity field, so clearing the listener and this
    // binding's reference is all unbind does for them.
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131299844.setOnClickListener(null);
    view2131299844 = null;
    view2131299426.setOnClickListener(null);
    view2131299426 = null;
    view2131299299.setOnClickListener(null);
    view2131299299 = null;
    view2131299541.setOnClickListener(null);
    view2131299541 = null;
    view2131299436.setOnClickListener(null);
    view2131299436 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131299656.setOnClickListener(null);
    view2131299656 = null;
    view2131299641.setOnClickListener(null);
    view2131299641 = null;
    view2131299373.setOnClickListener(null);
    view2131299373 = null;
    view2131299428.setOnClickListener(null);
    view2131299428 = null;
    view2131299222.setOnClickListener(null);
    view2131299222 = null;
    view2131299148.setOnClickListener(null);
    view2131299148 = null;
    view2131299439.setOnClickListener(null);
    view2131299439 = null;
    view2131299471.setOnClickListener(null);
    view2131299471 = null;
    view2131299542.setOnClickListener(null);
    view2131299542 = null;
    // Last stored view; all of them have their listener removed here, including the ones that also
    // had an activity field cleared above.
    view2131299616.setOnClickListener(null);
    view2131299616 = null;
  }
}
