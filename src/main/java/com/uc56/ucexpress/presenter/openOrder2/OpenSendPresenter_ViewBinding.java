/*
 * Binds the views of one layout to fields of an OpenSendPresenter and sends clicks on fourteen of
 * those views to the presenter's single onViewClick method, then reverses all of it in unbind. The
 * constructor finds each view under the given source root, assigns it to the presenter field (cast
 * to the field's type where needed), and keeps its own reference to every clickable view so the
 * listener can be removed later. The presenter's view fields are filled only between construction
 * and unbind, and unbind may run only once.
 */
package com.uc56.ucexpress.presenter.openOrder2;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class OpenSendPresenter_ViewBinding implements Unbinder {
  /**
   * The presenter that receives the views; it is set to null in unbind, and a second unbind call
   * detects that and throws.
   */
  private OpenSendPresenter target;

  /**
   * These fields keep each view that gets a click listener so unbind can detach it; the last four
   * have no matching presenter field and are reachable only through this object.
   */
  private View view2131297400;

  private View view2131297386;

  private View view2131299352;

  private View view2131299442;

  private View view2131299348;

  private View view2131299351;

  private View view2131299164;

  private View view2131299315;

  private View view2131299534;

  private View view2131299321;

  private View view2131297414;

  private View view2131297390;

  private View view2131297420;

  private View view2131297397;

  /**
   * Every id looked up here must exist under source; the Utils lookups throw with the given
   * description text when a view is missing or has the wrong type, so the layout and the presenter
   * fields must stay in step.
   */
  public OpenSendPresenter_ViewBinding(final OpenSendPresenter target, View source) {
    this.target = target;

    View view;
    // Looked up and cast to EditText in one step because this view needs no listener.
    target.senderPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_sender_phone, "field 'senderPhoneEditText'", EditText.class);
    // The local view is reused for each clickable view: find it, store it in the presenter,
    // remember it here, then attach the listener.
    view = Utils.findRequiredView(source, R.id.img_modify_send_phone, "field 'sendPhoneModifyMarkView' and method 'onViewClick'");
    target.sendPhoneModifyMarkView = view;
    view2131297400 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on in a posted task, so a second click in the same frame, even on another view bound here,
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same handler and passes the clicked view, so the presenter must
        // tell the views apart by their ids.
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_send_phone, "field 'sendPhoneClearView' and method 'onViewClick'");
    target.sendPhoneClearView = view;
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mech_type, "field 'mechTypeView' and method 'onViewClick'");
    target.mechTypeView = view;
    view2131299352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_type, "field 'personTypeView' and method 'onViewClick'");
    target.personTypeView = view;
    view2131299442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The container view is bound as a plain View with no listener.
    target.linearMechView = Utils.findRequiredView(source, R.id.linear_mech_view, "field 'linearMechView'");
    view = Utils.findRequiredView(source, R.id.tv_mech, "field 'mechTextView' and method 'onViewClick'");
    // Found as a View for the listener and cast to TextView for the field; both references point
    // to the same object.
    target.mechTextView = Utils.castView(view, R.id.tv_mech, "field 'mechTextView'", TextView.class);
    view2131299348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The custom widget type is checked by the lookup, so the layout must declare exactly this
    // class or a subclass of it.
    target.mechCompanyEditText = Utils.findRequiredViewAsType(source, R.id.et_mech_company, "field 'mechCompanyEditText'", FilterFaceEditText.class);
    target.mechNameEditText = Utils.findRequiredViewAsType(source, R.id.et_mech_name, "field 'mechNameEditText'", FilterFaceEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_mech_place, "field 'mechPlaceTextView' and method 'onViewClick'");
    target.mechPlaceTextView = Utils.castView(view, R.id.tv_mech_place, "field 'mechPlaceTextView'", TextView.class);
    view2131299351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mechAddressEditText = Utils.findRequiredViewAsType(source, R.id.et_mech_address, "field 'mechAddressEditText'", FilterFaceEditText.class);
    target.linearPersonView = Utils.findRequiredView(source, R.id.linear_person_view, "field 'linearPersonView'");
    target.senderCompanyEditText = Utils.findRequiredViewAsType(source, R.id.et_sender_company, "field 'senderCompanyEditText'", FilterFaceEditText.class);
    target.senderNameEditText = Utils.findRequiredViewAsType(source, R.id.et_send_name, "field 'senderNameEditText'", FilterFaceEditText.class);
    // The radio group and its two buttons get no listener here; the presenter reads or watches
    // them on its own.
    target.sexRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_sex, "field 'sexRadioGroup'", RadioGroup.class);
    target.maleRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'maleRadioButton'", RadioButton.class);
    target.famaleRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_famale, "field 'famaleRadioButton'", RadioButton.class);
    // Same pattern as the other text views: the same object serves as both the typed field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'cardTypeTextView' and method 'onViewClick'");
    target.cardTypeTextView = Utils.castView(view, R.id.tv_card_type, "field 'cardTypeTextView'", TextView.class);
    view2131299164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // This field's type differs from the neighbouring address field, so changing the widget in the
    // layout means changing the field type too.
    target.idcardNumEditText = Utils.findRequiredViewAsType(source, R.id.et_idcard_num, "field 'idcardNumEditText'", NumberLetterEditText.class);
    target.idcardAddressEditText = Utils.findRequiredViewAsType(source, R.id.et_idcard_address, "field 'idcardAddressEditText'", FilterFaceEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_idcard_area, "field 'sendIdCardAreaView' and method 'onViewClick'");
    target.sendIdCardAreaView = Utils.castView(view, R.id.tv_idcard_area, "field 'sendIdCardAreaView'", TextView.class);
    view2131299315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_place, "field 'sendPlaceTextView' and method 'onViewClick'");
    target.sendPlaceTextView = Utils.castView(view, R.id.tv_send_place, "field 'sendPlaceTextView'", TextView.class);
    view2131299534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.sendAddressEditText = Utils.findRequiredViewAsType(source, R.id.et_send_address, "field 'sendAddressEditText'", FilterFaceEditText.class);
    // Bound both as a field and as a click target, like the other TextView entries above.
    view = Utils.findRequiredView(source, R.id.tv_intelligent_recognition, "field 'intelligentRecognitionTextView' and method 'onViewClick'");
    target.intelligentRecognitionTextView = Utils.castView(view, R.id.tv_intelligent_recognition, "field 'intelligentRecognitionTextView'", TextView.class);
    view2131299321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Bound for its click only: the presenter has no field for this view, so the reference kept
    // here is the only one.
    view = Utils.findRequiredView(source, R.id.img_send_address_book, "method 'onViewClick'");
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Click-only binding; its listener is removed in unbind through the stored field.
    view = Utils.findRequiredView(source, R.id.img_idcard_scan, "method 'onViewClick'");
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_address_speech, "method 'onViewClick'");
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Last click-only binding, mirroring the speech view above it.
    view = Utils.findRequiredView(source, R.id.img_mech_address_speech, "method 'onViewClick'");
    view2131297397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared before the presenter's fields are reset.
    OpenSendPresenter target = this.target;
    // A null target means unbind already ran, so calling it twice is an error instead of a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every presenter field stops the presenter from holding views of this layout once
    // unbound; reading them afterwards yields null.
    target.senderPhoneEditText = null;
    target.sendPhoneModifyMarkView = null;
    target.sendPhoneClearView = null;
    target.mechTypeView = null;
    target.personTypeView = null;
    target.linearMechView = null;
    target.mechTextView = null;
    target.mechCompanyEditText = null;
    target.mechNameEditText = null;
    target.mechPlaceTextView = null;
    target.mechAddressEditText = null;
    target.linearPersonView = null;
    target.senderCompanyEditText = null;
    target.senderNameEditText = null;
    target.sexRadioGroup = null;
    target.maleRadioButton = null;
    target.famaleRadioButton = null;
    target.cardTypeTextView = null;
    target.idcardNumEditText = null;
    target.idcardAddressEditText = null;
    target.sendIdCardAreaView = null;
    target.sendPlaceTextView = null;
    target.sendAddressEditText = null;
    target.intelligentRecognitionTextView = null;

    // Each listener is an anonymous class that captures target, so removing it keeps the views
    // from holding the presenter; the stored view is then dropped too.
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131299352.setOnClickListener(null);
    view2131299352 = null;
    view2131299442.setOnClickListener(null);
    view2131299442 = null;
    view2131299348.setOnClickListener(null);
    view2131299348 = null;
    view2131299351.setOnClickListener(null);
    view2131299351 = null;
    view2131299164.setOnClickListener(null);
    view2131299164 = null;
    view2131299315.setOnClickListener(null);
    view2131299315 = null;
    view2131299534.setOnClickListener(null);
    view2131299534 = null;
    view2131299321.setOnClickListener(null);
    view2131299321 = null;
    // The click-only views are cleared here the same way, since this object holds their only
    // references.
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131297397.setOnClickListener(null);
    view2131297397 = null;
  }
}
