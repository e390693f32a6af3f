/*
 * Wires phone, company, name, place, address and site views under a root view into an
 * OpenRecPresenter. The constructor stores eleven views in presenter fields and gives nine views a
 * debounced listener that calls the presenter's onViewClick(View). Each listened-to view is also
 * kept privately so that unbind can detach it. Only the first unbind works: it nulls the presenter
 * fields, removes the listeners and marks the binding spent, and any repeat call throws
 * IllegalStateException.
 */
package com.uc56.ucexpress.presenter.openOrder2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

/**
 * Pairs the presenter with one untyped View per click target. Three of those targets have no
 * presenter field and are reachable only through these references.
 */
public class OpenRecPresenter_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses null here to detect a
   * repeated call.
   */
  private OpenRecPresenter target;

  /**
   * Each View field from here to the constructor is set once in the constructor and dereferenced
   * without a null check in unbind.
   */
  private View view2131297399;

  private View view2131299496;

  private View view2131299321;

  private View view2131298875;

  private View view2131298873;

  private View view2131298868;

  private View view2131297408;

  private View view2131297409;

  private View view2131298867;

  /**
   * Every lookup is required, so a missing id or an incompatible widget type in the layout throws
   * during construction, and the quoted text is used only in that error message.
   */
  public OpenRecPresenter_ViewBinding(final OpenRecPresenter target, View source) {
    this.target = target;

    View view;
    target.recPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_rec_phone, "field 'recPhoneEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_modify_rec_phone, "field 'recPhoneModifyMarkView' and method 'onViewClick'");
    // Stored as a plain View, so no type is enforced for this id; the same reference is saved for
    // unbind.
    target.recPhoneModifyMarkView = view;
    view2131297399 = view;
    // The listener captures the final parameter target rather than this.target, so it keeps
    // working after this.target is nulled until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recCompanyEditText = Utils.findRequiredViewAsType(source, R.id.et_rec_company, "field 'recCompanyEditText'", FilterFaceEditText.class);
    target.recNameEditText = Utils.findRequiredViewAsType(source, R.id.et_rec_name, "field 'recNameEditText'", FilterFaceEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rec_place, "field 'recPlaceTextView' and method 'onViewClick'");
    target.recPlaceTextView = Utils.castView(view, R.id.tv_rec_place, "field 'recPlaceTextView'", TextView.class);
    view2131299496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recAddressEditText = Utils.findRequiredViewAsType(source, R.id.et_rec_address, "field 'recAddressEditText'", FilterFaceEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_intelligent_recognition, "field 'intelligentRecognitionTextView' and method 'onViewClick'");
    target.intelligentRecognitionTextView = Utils.castView(view, R.id.tv_intelligent_recognition, "field 'intelligentRecognitionTextView'", TextView.class);
    view2131299321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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
    // This field is cast to TextView, so the layout element under this id must be a TextView or a
    // subclass.
    target.site_image = Utils.castView(view, R.id.site_image, "field 'site_image'", TextView.class);
    view2131298873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.site_clear, "field 'site_clear' and method 'onViewClick'");
    target.site_clear = Utils.castView(view, R.id.site_clear, "field 'site_clear'", ImageView.class);
    view2131298868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These last three views are bound only for clicks, with no presenter field.
    view = Utils.findRequiredView(source, R.id.img_rec_address_book, "method 'onViewClick'");
    view2131297408 = view;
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
  }

  /**
   * First nulls the guard field, then the presenter's fields, then detaches each listener and
   * drops its saved reference.
   */
  @Override
  public void unbind() {
    OpenRecPresenter target = this.target;
    // Rejects a second call before any field is touched; otherwise the steps below would
    // dereference the already-nulled View fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recPhoneEditText = null;
    target.recPhoneModifyMarkView = null;
    target.recCompanyEditText = null;
    target.recNameEditText = null;
    target.recPlaceTextView = null;
    target.recAddressEditText = null;
    target.intelligentRecognitionTextView = null;
    target.site_text = null;
    target.site_biz = null;
    target.site_image = null;
    target.site_clear = null;

    // Removing each listener releases the captured presenter from the view; nulling the field then
    // drops the binding's own reference.
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131299496.setOnClickListener(null);
    view2131299496 = null;
    view2131299321.setOnClickListener(null);
    view2131299321 = null;
    view2131298875.setOnClickListener(null);
    view2131298875 = null;
    view2131298873.setOnClickListener(null);
    view2131298873 = null;
    view2131298868.setOnClickListener(null);
    view2131298868 = null;
    view2131297408.setOnClickListener(null);
    view2131297408 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
    view2131298867.setOnClickListener(null);
    view2131298867 = null;
  }
}
