/*
 * Binds a ModifyOtherPresenter to the views of an inflated layout. The constructor finds each
 * required child under the source view, casts it to the declared widget type and stores it in the
 * presenter's fields. It then gives ten fee rows and two text views debouncing click listeners
 * that all forward to the presenter's onViewClick. It also keeps those twelve clickable views in
 * its own fields, so unbind can detach them. unbind reverses both steps (it nulls the presenter's
 * 38 view fields and removes the 12 listeners) and works only once per binding.
 */
package com.uc56.ucexpress.presenter.modifyOrder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;

public class ModifyOtherPresenter_ViewBinding implements Unbinder {
  /**
   * Presenter that receives the views. It is set from construction until unbind, which uses null
   * here to detect a second call.
   */
  private ModifyOtherPresenter target;

  /**
   * This field and the eleven like it below each hold one view that got a click listener in the
   * constructor. They exist only so unbind can remove those listeners again.
   */
  private View view2131297602;

  private View view2131297596;

  private View view2131297592;

  private View view2131297595;

  private View view2131297591;

  private View view2131297593;

  private View view2131297594;

  private View view2131297597;

  private View view2131297598;

  private View view2131297599;

  private View view2131299624;

  private View view2131299331;

  /**
   * The source must contain every id used below, with a matching widget type, or the lookup throws
   * IllegalStateException. Because the steps run in order, a failure partway leaves earlier
   * presenter fields set and later ones still unassigned.
   */
  public ModifyOtherPresenter_ViewBinding(final ModifyOtherPresenter target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is looked up once, cast into the
    // presenter field where there is one, kept in this binding's field, and then given its
    // listener.
    View view;
    // Each plain field lookup both finds and casts in one call. The description string is only
    // used in the exception message if the view is missing or has the wrong type.
    target.forward_fee = Utils.findRequiredViewAsType(source, R.id.forward_fee, "field 'forward_fee'", ClearEditText.class);
    target.large_fee = Utils.findRequiredViewAsType(source, R.id.large_fee, "field 'large_fee'", ClearEditText.class);
    target.cb_large = Utils.findRequiredViewAsType(source, R.id.cb_large, "field 'cb_large'", CheckBox.class);
    target.send_fee = Utils.findRequiredViewAsType(source, R.id.send_fee, "field 'send_fee'", ClearEditText.class);
    target.upstairs_fee = Utils.findRequiredViewAsType(source, R.id.upstairs_fee, "field 'upstairs_fee'", ClearEditText.class);
    target.arrived_fee = Utils.findRequiredViewAsType(source, R.id.arrived_fee, "field 'arrived_fee'", ClearEditText.class);
    // ct05_fee is bound as a plain EditText rather than a ClearEditText, so any EditText subclass
    // in the layout passes the cast. ct05_clear on the next line is a separate ImageView.
    target.ct05_fee = Utils.findRequiredViewAsType(source, R.id.ct05_fee, "field 'ct05_fee'", EditText.class);
    target.ct05_clear = Utils.findRequiredViewAsType(source, R.id.ct05_clear, "field 'ct05_clear'", ImageView.class);
    target.ct53_fee = Utils.findRequiredViewAsType(source, R.id.ct53_fee, "field 'ct53_fee'", ClearEditText.class);
    target.cb_ct53 = Utils.findRequiredViewAsType(source, R.id.cb_ct53, "field 'cb_ct53'", CheckBox.class);
    target.ct18_fee = Utils.findRequiredViewAsType(source, R.id.ct18_fee, "field 'ct18_fee'", ClearEditText.class);
    target.ct09_fee = Utils.findRequiredViewAsType(source, R.id.ct09_fee, "field 'ct09_fee'", ClearEditText.class);
    target.cb_ct09 = Utils.findRequiredViewAsType(source, R.id.cb_ct09, "field 'cb_ct09'", CheckBox.class);
    target.ct10_fee = Utils.findRequiredViewAsType(source, R.id.ct10_fee, "field 'ct10_fee'", ClearEditText.class);
    target.ct21_fee = Utils.findRequiredViewAsType(source, R.id.ct21_fee, "field 'ct21_fee'", ClearEditText.class);
    target.ct19_fee = Utils.findRequiredViewAsType(source, R.id.ct19_fee, "field 'ct19_fee'", ClearEditText.class);
    target.ct13_fee = Utils.findRequiredViewAsType(source, R.id.ct13_fee, "field 'ct13_fee'", ClearEditText.class);
    target.ct60_fee = Utils.findRequiredViewAsType(source, R.id.ct60_fee, "field 'ct60_fee'", ClearEditText.class);
    target.ct15_fee = Utils.findRequiredViewAsType(source, R.id.ct15_fee, "field 'ct15_fee'", ClearEditText.class);
    target.ct11_fee = Utils.findRequiredViewAsType(source, R.id.ct11_fee, "field 'ct11_fee'", ClearEditText.class);
    target.cb_ct11 = Utils.findRequiredViewAsType(source, R.id.cb_ct11, "field 'cb_ct11'", CheckBox.class);
    target.ct06_fee = Utils.findRequiredViewAsType(source, R.id.ct06_fee, "field 'ct06_fee'", ClearEditText.class);
    target.ct62_fee = Utils.findRequiredViewAsType(source, R.id.ct62_fee, "field 'ct62_fee'", TextView.class);
    // cb_ct62 and cb_ct63 are bound as TextView, unlike the other cb_ fields, which are CheckBox.
    // The cast accepts any TextView subclass, CheckBox included, but the presenter only sees the
    // TextView type.
    target.cb_ct62 = Utils.findRequiredViewAsType(source, R.id.cb_ct62, "field 'cb_ct62'", TextView.class);
    target.ct63_fee = Utils.findRequiredViewAsType(source, R.id.ct63_fee, "field 'ct63_fee'", TextView.class);
    target.cb_ct63 = Utils.findRequiredViewAsType(source, R.id.cb_ct63, "field 'cb_ct63'", TextView.class);
    target.ct64_fee = Utils.findRequiredViewAsType(source, R.id.ct64_fee, "field 'ct64_fee'", ClearEditText.class);
    target.cb_ct64 = Utils.findRequiredViewAsType(source, R.id.cb_ct64, "field 'cb_ct64'", CheckBox.class);
    // The first of ten rows that are both stored in a presenter field and clickable. The
    // description names the field and the method, so a lookup failure reports both uses of the id.
    view = Utils.findRequiredView(source, R.id.layer_large_fee, "field 'layer_large_fee' and method 'onViewClick'");
    target.layer_large_fee = Utils.castView(view, R.id.layer_large_fee, "field 'layer_large_fee'", LinearLayout.class);
    view2131297602 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before a previously
    // accepted click has been re-enabled on the main thread. A quick double tap, even across two
    // different rows, reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClick. The clicked view is
        // passed through unchanged, so the presenter has to tell the rows apart from that view.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_ct53_fee, "field 'layer_ct53_fee' and method 'onViewClick'");
    target.layer_ct53_fee = Utils.castView(view, R.id.layer_ct53_fee, "field 'layer_ct53_fee'", LinearLayout.class);
    view2131297596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_ct09_fee, "field 'layer_ct09_fee' and method 'onViewClick'");
    target.layer_ct09_fee = Utils.castView(view, R.id.layer_ct09_fee, "field 'layer_ct09_fee'", LinearLayout.class);
    view2131297592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_ct18_fee, "field 'layer_ct18_fee' and method 'onViewClick'");
    target.layer_ct18_fee = Utils.castView(view, R.id.layer_ct18_fee, "field 'layer_ct18_fee'", LinearLayout.class);
    view2131297595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_ct05_fee, "field 'layer_ct05_fee' and method 'onViewClick'");
    target.layer_ct05_fee = Utils.castView(view, R.id.layer_ct05_fee, "field 'layer_ct05_fee'", LinearLayout.class);
    view2131297591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_ct13_fee, "field 'layer_ct13_fee' and method 'onViewClick'");
    target.layer_ct13_fee = Utils.castView(view, R.id.layer_ct13_fee, "field 'layer_ct13_fee'", LinearLayout.class);
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_ct15_fee, "field 'layer_ct15_fee' and method 'onViewClick'");
    target.layer_ct15_fee = Utils.castView(view, R.id.layer_ct15_fee, "field 'layer_ct15_fee'", LinearLayout.class);
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_ct62_fee, "field 'layer_ct62_fee' and method 'onViewClick'");
    target.layer_ct62_fee = Utils.castView(view, R.id.layer_ct62_fee, "field 'layer_ct62_fee'", LinearLayout.class);
    view2131297597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_ct63_fee, "field 'layer_ct63_fee' and method 'onViewClick'");
    target.layer_ct63_fee = Utils.castView(view, R.id.layer_ct63_fee, "field 'layer_ct63_fee'", LinearLayout.class);
    view2131297598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_ct64_fee, "field 'layer_ct64_fee' and method 'onViewClick'");
    target.layer_ct64_fee = Utils.castView(view, R.id.layer_ct64_fee, "field 'layer_ct64_fee'", LinearLayout.class);
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_upstairs and tv_large have no presenter field, only a listener. This binding's own fields
    // are the only references kept to them here.
    view = Utils.findRequiredView(source, R.id.tv_upstairs, "method 'onViewClick'");
    view2131299624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_large, "method 'onViewClick'");
    view2131299331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears target before touching anything else. A second call therefore throws
   * IllegalStateException instead of nulling fields on a presenter that was already released.
   */
  @Override
  public void unbind() {
    ModifyOtherPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field the constructor assigned, in the same order, so the presenter holds no
    // views once its layout is gone.
    target.forward_fee = null;
    target.large_fee = null;
    target.cb_large = null;
    target.send_fee = null;
    target.upstairs_fee = null;
    target.arrived_fee = null;
    target.ct05_fee = null;
    target.ct05_clear = null;
    target.ct53_fee = null;
    target.cb_ct53 = null;
    target.ct18_fee = null;
    target.ct09_fee = null;
    target.cb_ct09 = null;
    target.ct10_fee = null;
    target.ct21_fee = null;
    target.ct19_fee = null;
    target.ct13_fee = null;
    target.ct60_fee = null;
    target.ct15_fee = null;
    target.ct11_fee = null;
    target.cb_ct11 = null;
    target.ct06_fee = null;
    target.ct62_fee = null;
    target.cb_ct62 = null;
    target.ct63_fee = null;
    target.cb_ct63 = null;
    target.ct64_fee = null;
    target.cb_ct64 = null;
    target.layer_large_fee = null;
    target.layer_ct53_fee = null;
    target.layer_ct09_fee = null;
    target.layer_ct18_fee = null;
    target.layer_ct05_fee = null;
    target.layer_ct13_fee = null;
    target.layer_ct15_fee = null;
    target.layer_ct62_fee = null;
    target.layer_ct63_fee = null;
    target.layer_ct64_fee = null;

    // Each stored view loses its listener. The anonymous listeners capture target, so removing
    // them stops the views from holding the presenter. These fields are always non-null here,
    // because a constructor that returned normally assigned all twelve.
    view2131297602.setOnClickListener(null);
    view2131297602 = null;
    view2131297596.setOnClickListener(null);
    view2131297596 = null;
    view2131297592.setOnClickListener(null);
    view2131297592 = null;
    view2131297595.setOnClickListener(null);
    view2131297595 = null;
    view2131297591.setOnClickListener(null);
    view2131297591 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;
    view2131297597.setOnClickListener(null);
    view2131297597 = null;
    view2131297598.setOnClickListener(null);
    view2131297598 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131299624.setOnClickListener(null);
    view2131299624 = null;
    view2131299331.setOnClickListener(null);
    view2131299331 = null;
  }
}
