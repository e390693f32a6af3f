/*
 * Fills AddressPresenter's view fields (web view, header, waybill field, address field and three
 * check boxes) from the inflated layout, and sends clicks on the query, scan and speech views to
 * onViewClick. ButterKnife.bind in the presenter's constructor reaches this constructor, so every
 * field is set before initView runs. unbind nulls those fields and detaches the three click
 * listeners.
 */
package com.uc56.ucexpress.activitys.sitequery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;
import com.uc56.ucexpress.widgets.x5web.X5WebView;

public class AddressPresenter_ViewBinding implements Unbinder {
  private AddressPresenter target;

  /**
   * Kept only so unbind can detach the listener, because these clickable views have no field in
   * the presenter.
   */
  private View view2131297639;

  private View view2131297712;

  private View view2131297066;

  public AddressPresenter_ViewBinding(final AddressPresenter target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if its id is missing from source or the view has another type, so the
    // layout must provide all seven views.
    target.myWebview = Utils.findRequiredViewAsType(source, R.id.yimi_webview, "field 'myWebview'", X5WebView.class);
    target.layout_header = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layout_header'", LinearLayout.class);
    target.mWaybillCode = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'mWaybillCode'", NumberLetterEditText.class);
    target.mAddressEditText = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddressEditText'", EditText.class);
    target.check_box_2 = Utils.findRequiredViewAsType(source, R.id.check_box_2, "field 'check_box_2'", CheckBox.class);
    target.check_box_6 = Utils.findRequiredViewAsType(source, R.id.check_box_6, "field 'check_box_6'", CheckBox.class);
    target.check_box_1 = Utils.findRequiredViewAsType(source, R.id.check_box_1, "field 'check_box_1'", CheckBox.class);
    // This binding is method-only: the query view gets a click listener but fills no presenter
    // field.
    view = Utils.findRequiredView(source, R.id.query, "method 'onViewClick'");
    view2131297639 = view;
    // The debouncing listener collapses rapid repeated taps, on top of the 1500 ms throttle inside
    // deNet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sacn_image, "method 'onViewClick'");
    view2131297712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rec_address_speech, "method 'onViewClick'");
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddressPresenter target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebview = null;
    target.layout_header = null;
    target.mWaybillCode = null;
    target.mAddressEditText = null;
    target.check_box_2 = null;
    target.check_box_6 = null;
    target.check_box_1 = null;

    // Detaching the listeners stops the anonymous classes, which capture target, from keeping the
    // presenter reachable.
    view2131297639.setOnClickListener(null);
    view2131297639 = null;
    view2131297712.setOnClickListener(null);
    view2131297712 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
  }
}
