/*
 * Binds a ModifyRecInfoPresenter to its inflated layout. The constructor finds each required view
 * under the source, casts it to the declared type and stores it in one of eighteen presenter
 * fields. For eight views it also attaches a debouncing click listener that forwards to the
 * presenter's onViewClick, and it keeps those views in its own fields. unbind may run once: it
 * nulls the presenter's view fields and removes the eight listeners.
 */
package com.uc56.ucexpress.presenter.modifyOrder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class ModifyRecInfoPresenter_ViewBinding implements Unbinder {
  /**
   * Presenter being bound. It is non-null until unbind, which checks for null to reject a second
   * call.
   */
  private ModifyRecInfoPresenter target;

  /**
   * This field and the seven below each hold one clickable view, so unbind can clear its listener.
   * They are assigned in the same order the listeners are attached.
   */
  private View view2131299496;

  private View view2131298875;

  private View view2131298873;

  private View view2131298868;

  private View view2131297762;

  private View view2131297409;

  private View view2131298867;

  private View view2131297955;

  /**
   * Plain lookups and clickable lookups are interleaved in layout-field order. If any id is
   * missing or has the wrong type, the constructor throws there, and every field after that point
   * stays unassigned.
   */
  public ModifyRecInfoPresenter_ViewBinding(final ModifyRecInfoPresenter target, View source) {
    this.target = target;

    View view;
    target.recPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_rec_phone, "field 'recPhoneEditText'", FilterFaceEditText.class);
    target.arrived_message = Utils.findRequiredViewAsType(source, R.id.arrived_message, "field 'arrived_message'", CheckBox.class);
    target.recCompanyEditText = Utils.findRequiredViewAsType(source, R.id.et_rec_company, "field 'recCompanyEditText'", FilterFaceEditText.class);
    target.recNameEditText = Utils.findRequiredViewAsType(source, R.id.et_rec_name, "field 'recNameEditText'", FilterFaceEditText.class);
    // recPlaceTextView is both a presenter field and a click target. The same lookup result is
    // cast for the field and then stored for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_rec_place, "field 'recPlaceTextView' and method 'onViewClick'");
    target.recPlaceTextView = Utils.castView(view, R.id.tv_rec_place, "field 'recPlaceTextView'", TextView.class);
    view2131299496 = view;
    // All eight listeners share onViewClick and pass the clicked view, so the presenter must
    // branch on which view arrived. The debouncing means rapid repeat taps trigger it only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recAddressEditText = Utils.findRequiredViewAsType(source, R.id.et_rec_address, "field 'recAddressEditText'", FilterFaceEditText.class);
    target.site_distance = Utils.findRequiredViewAsType(source, R.id.site_distance, "field 'site_distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.site_text, "field 'site_text' and method 'onViewClick'");
    target.site_text = Utils.castView(view, R.id.site_text, "field 'site_text'", TextView.class);
    view2131298875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.site_biz = Utils.findRequiredViewAsType(source, R.id.site_biz, "field 'site_biz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.site_image, "field 'site_image' and method 'onViewClick'");
    // site_image is bound as a TextView, so the layout must supply a TextView or a subclass under
    // that id. An ImageView there would fail the cast.
    target.site_image = Utils.castView(view, R.id.site_image, "field 'site_image'", TextView.class);
    view2131298873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.site_clear, "field 'site_clear' and method 'onViewClick'");
    // site_clear is the only ImageView field here, and it is also clickable.
    target.site_clear = Utils.castView(view, R.id.site_clear, "field 'site_clear'", ImageView.class);
    view2131298868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.site_deptSrv = Utils.findRequiredViewAsType(source, R.id.site_deptSrv, "field 'site_deptSrv'", TextView.class);
    target.site_hint = Utils.findRequiredViewAsType(source, R.id.site_hint, "field 'site_hint'", TextView.class);
    target.tv_village = Utils.findRequiredViewAsType(source, R.id.tv_village, "field 'tv_village'", TextView.class);
    target.forward_layout = Utils.findRequiredViewAsType(source, R.id.forward_layout, "field 'forward_layout'", LinearLayout.class);
    target.forward_name = Utils.findRequiredViewAsType(source, R.id.forward_name, "field 'forward_name'", TextView.class);
    target.warn_layout = Utils.findRequiredViewAsType(source, R.id.warn_layout, "field 'warn_layout'", LinearLayout.class);
    target.site_warn_address = Utils.findRequiredViewAsType(source, R.id.site_warn_address, "field 'site_warn_address'", TextView.class);
    // The last four clickable views have no presenter field. Only this binding references them,
    // and only to remove their listeners later.
    view = Utils.findRequiredView(source, R.id.linear_address_book, "method 'onViewClick'");
    view2131297762 = view;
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
    view = Utils.findRequiredView(source, R.id.site_choose, "method 'onViewClick'");
    view2131298867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_route, "method 'onViewClick'");
    view2131297955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * target is nulled first, so repeat calls throw IllegalStateException. The presenter's eighteen
   * fields are then cleared.
   */
  @Override
  public void unbind() {
    ModifyRecInfoPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recPhoneEditText = null;
    target.arrived_message = null;
    target.recCompanyEditText = null;
    target.recNameEditText = null;
    target.recPlaceTextView = null;
    target.recAddressEditText = null;
    target.site_distance = null;
    target.site_text = null;
    target.site_biz = null;
    target.site_image = null;
    target.site_clear = null;
    target.site_deptSrv = null;
    target.site_hint = null;
    target.tv_village = null;
    target.forward_layout = null;
    target.forward_name = null;
    target.warn_layout = null;
    target.site_warn_address = null;

    // Removing each listener drops the views' references to the anonymous listeners, which capture
    // the presenter. Each stored view is non-null whenever construction completed.
    view2131299496.setOnClickListener(null);
    view2131299496 = null;
    view2131298875.setOnClickListener(null);
    view2131298875 = null;
    view2131298873.setOnClickListener(null);
    view2131298873 = null;
    view2131298868.setOnClickListener(null);
    view2131298868 = null;
    view2131297762.setOnClickListener(null);
    view2131297762 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
    view2131298867.setOnClickListener(null);
    view2131298867 = null;
    view2131297955.setOnClickListener(null);
    view2131297955 = null;
  }
}
