/*
 * Extends the base web-activity binding. It lets the base bind its own views first, then binds the
 * header, the waybill and address fields and the three check boxes. It also sends clicks on the
 * query, scan and speech controls to onViewClick through debouncing listeners. unbind clears this
 * class's fields and listeners before handing over to the base unbind, and a second call throws.
 */
package com.uc56.ucexpress.activitys.h5;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebBaseActivity_ViewBinding;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class SiteQueryWebActivity_ViewBinding extends DaJianWebBaseActivity_ViewBinding {
  private SiteQueryWebActivity target;

  /**
   * The three click targets are kept only so unbind can detach their listeners; the activity gets
   * no field for them.
   */
  private View view2131298397;

  private View view2131298687;

  private View view2131297409;

  /**
   * Uses the window's decor view, so the content view must already be set.
   */
  public SiteQueryWebActivity_ViewBinding(SiteQueryWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SiteQueryWebActivity_ViewBinding(final SiteQueryWebActivity target, View source) {
    // The base binding runs first, so the inherited views are bound before this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails when the view is absent or of another type.
    target.layout_header = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layout_header'", LinearLayout.class);
    target.mWaybillCode = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'mWaybillCode'", NumberLetterEditText.class);
    target.mAddressEditText = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddressEditText'", EditText.class);
    target.check_box_2 = Utils.findRequiredViewAsType(source, R.id.check_box_2, "field 'check_box_2'", CheckBox.class);
    target.check_box_6 = Utils.findRequiredViewAsType(source, R.id.check_box_6, "field 'check_box_6'", CheckBox.class);
    target.check_box_1 = Utils.findRequiredViewAsType(source, R.id.check_box_1, "field 'check_box_1'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.query, "method 'onViewClick'");
    view2131298397 = view;
    // The debouncing listener drops rapid repeat taps; deNet also ignores repeat queries within
    // 1500 ms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sacn_image, "method 'onViewClick'");
    view2131298687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rec_address_speech, "method 'onViewClick'");
    view2131297409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SiteQueryWebActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_header = null;
    target.mWaybillCode = null;
    target.mAddressEditText = null;
    target.check_box_2 = null;
    target.check_box_6 = null;
    target.check_box_1 = null;

    view2131298397.setOnClickListener(null);
    view2131298397 = null;
    view2131298687.setOnClickListener(null);
    view2131298687 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
