/*
 * Binds a presenter's widget fields and click handling to views found under a root view, and later
 * undoes that binding. The constructor looks up each required id under source, casts it to the
 * field's widget type and stores it on the target presenter. Fourteen clickable views also get a
 * debouncing listener that forwards every click to the single target.onViewClick method, and the
 * binding keeps each of those views in a private field. unbind must run at most once, after
 * construction: it nulls the presenter's fields, detaches the listeners and drops the kept views.
 */
package com.uc56.ucexpress.presenter.modifyOrder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

/**
 * Implements Unbinder so the owner can hold one handle and release every binding with a single
 * unbind call.
 */
public class ModifySendInfoPresenter_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null value is what makes a second
   * unbind throw.
   */
  private ModifySendInfoPresenter target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; the presenter's
   * fields would not cover the last two, which have a handler but no field.
   */
  private View mechTypeClickView;
  private View personTypeClickView;
  private View mechClickView;
  private View mechClearClickView;
  private View mechPlaceClickView;
  private View layerMechTypeClickView;
  private View layerCardClickView;
  private View layerCompanyClickView;
  private View layerNameClickView;
  private View layerPhoneClickView;
  private View layerAddressClickView;
  private View layerMessageClickView;
  private View linearSendAddressBookView;
  private View imgMechAddressSpeechView;

  /**
   * Every lookup is required and runs top to bottom: a missing id or a view of another type throws
   * IllegalStateException at that step, with the quoted description in the message, so fields
   * assigned earlier stay set and later ones are never reached.
   */
  public ModifySendInfoPresenter_ViewBinding(ModifySendInfoPresenter target, View source) {
    this.target = target;
    // Reused for each clickable view, so the same reference can be cast into a target field and
    // also saved for unbind.
    View view;

    // Views needed only as fields are found and cast in one findRequiredViewAsType call, and the
    // binding keeps nothing for them because no listener needs removing.
    target.id_card_mark = Utils.findRequiredViewAsType(source, R.id.id_card_mark, "field 'id_card_mark'", TextView.class);
    target.idcardNumEditText = Utils.findRequiredViewAsType(source, R.id.et_idcard_num, "field 'idcardNumEditText'", TextView.class);
    target.idcard_layout = Utils.findRequiredViewAsType(source, R.id.idcard_layout, "field 'idcard_layout'", RelativeLayout.class);
    target.idcard_layout_code = Utils.findRequiredViewAsType(source, R.id.idcard_layout_code, "field 'idcard_layout_code'", RelativeLayout.class);
    // Clickable fields take two steps: findRequiredView first, so the untyped view can take a
    // listener and be saved, then castView checks it against the field type, here CheckBox.
    view = Utils.findRequiredView(source, R.id.tv_mech_type, "field 'mechTypeView' and method 'onViewClick'");
    target.mechTypeView = Utils.castView(view, R.id.tv_mech_type, "field 'mechTypeView'", CheckBox.class);
    mechTypeClickView = view;
    // DebouncingOnClickListener drops further clicks, from any view using that listener class,
    // until a re-enable posted after the first click has run, so a fast double tap calls
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures the constructor's target parameter, not this.target, so it keeps
        // the presenter reachable until unbind removes it; every clickable view calls this same
        // method, which has to tell them apart by clickedView.
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_type, "field 'personTypeView' and method 'onViewClick'");
    target.personTypeView = Utils.castView(view, R.id.tv_person_type, "field 'personTypeView'", CheckBox.class);
    personTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.senderPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_sender_phone, "field 'senderPhoneEditText'", FilterFaceEditText.class);
    target.sender_message = Utils.findRequiredViewAsType(source, R.id.sender_message, "field 'sender_message'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_mech, "field 'mechTextView' and method 'onViewClick'");
    target.mechTextView = Utils.castView(view, R.id.tv_mech, "field 'mechTextView'", TextView.class);
    mechClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mech_clear, "field 'tv_mech_clear' and method 'onViewClick'");
    target.tv_mech_clear = Utils.castView(view, R.id.tv_mech_clear, "field 'tv_mech_clear'", FrameLayout.class);
    mechClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mech_layout = Utils.findRequiredViewAsType(source, R.id.mech_layout, "field 'mech_layout'", RelativeLayout.class);
    target.mechCompanyEditText = Utils.findRequiredViewAsType(source, R.id.et_mech_company, "field 'mechCompanyEditText'", FilterFaceEditText.class);
    target.mechNameEditText = Utils.findRequiredViewAsType(source, R.id.et_mech_name, "field 'mechNameEditText'", FilterFaceEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_mech_place, "field 'mechPlaceTextView' and method 'onViewClick'");
    target.mechPlaceTextView = Utils.castView(view, R.id.tv_mech_place, "field 'mechPlaceTextView'", TextView.class);
    mechPlaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mechAddressEditText = Utils.findRequiredViewAsType(source, R.id.et_mech_address, "field 'mechAddressEditText'", FilterFaceEditText.class);
    // The seven layer_ rows from here on are LinearLayout containers that both fill target fields
    // and send a click on the row itself to onViewClick with the row as clickedView.
    view = Utils.findRequiredView(source, R.id.layer_mech_type, "field 'layer_mech_type' and method 'onViewClick'");
    target.layer_mech_type = Utils.castView(view, R.id.layer_mech_type, "field 'layer_mech_type'", LinearLayout.class);
    layerMechTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_card, "field 'layer_card' and method 'onViewClick'");
    target.layer_card = Utils.castView(view, R.id.layer_card, "field 'layer_card'", LinearLayout.class);
    layerCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_company, "field 'layer_company' and method 'onViewClick'");
    target.layer_company = Utils.castView(view, R.id.layer_company, "field 'layer_company'", LinearLayout.class);
    layerCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_name, "field 'layer_name' and method 'onViewClick'");
    target.layer_name = Utils.castView(view, R.id.layer_name, "field 'layer_name'", LinearLayout.class);
    layerNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_phone, "field 'layer_phone' and method 'onViewClick'");
    target.layer_phone = Utils.castView(view, R.id.layer_phone, "field 'layer_phone'", LinearLayout.class);
    layerPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_address, "field 'layer_address' and method 'onViewClick'");
    target.layer_address = Utils.castView(view, R.id.layer_address, "field 'layer_address'", LinearLayout.class);
    layerAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_message, "field 'layer_message' and method 'onViewClick'");
    target.layer_message = Utils.castView(view, R.id.layer_message, "field 'layer_message'", LinearLayout.class);
    layerMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // This view and the next have a handler but no presenter field, so the description names only
    // the method and the view is held only in this binding.
    view = Utils.findRequiredView(source, R.id.linear_send_address_book, "method 'onViewClick'");
    linearSendAddressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mech_address_speech, "method 'onViewClick'");
    imgMechAddressSpeechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared at once while the fields below are still cleared
    // through the presenter.
    ModifySendInfoPresenter target = this.target;
    // Any call after the first finds target null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every one of the presenter's widget fields is null, so presenter code that
    // runs after unbind must not touch them.
    target.id_card_mark = null;
    target.idcardNumEditText = null;
    target.idcard_layout = null;
    target.idcard_layout_code = null;
    target.mechTypeView = null;
    target.personTypeView = null;
    target.senderPhoneEditText = null;
    target.sender_message = null;
    target.mechTextView = null;
    target.tv_mech_clear = null;
    target.mech_layout = null;
    target.mechCompanyEditText = null;
    target.mechNameEditText = null;
    target.mechPlaceTextView = null;
    target.mechAddressEditText = null;
    target.layer_mech_type = null;
    target.layer_card = null;
    target.layer_company = null;
    target.layer_name = null;
    target.layer_phone = null;
    target.layer_address = null;
    target.layer_message = null;

    // Each listener is removed before its view reference is dropped, because the listener holds
    // the presenter and a view that outlives this binding would keep it reachable; the constructor
    // set all of these fields, so none is null on the first call.
    mechTypeClickView.setOnClickListener(null);
    mechTypeClickView = null;
    personTypeClickView.setOnClickListener(null);
    personTypeClickView = null;
    mechClickView.setOnClickListener(null);
    mechClickView = null;
    mechClearClickView.setOnClickListener(null);
    mechClearClickView = null;
    mechPlaceClickView.setOnClickListener(null);
    mechPlaceClickView = null;
    layerMechTypeClickView.setOnClickListener(null);
    layerMechTypeClickView = null;
    layerCardClickView.setOnClickListener(null);
    layerCardClickView = null;
    layerCompanyClickView.setOnClickListener(null);
    layerCompanyClickView = null;
    layerNameClickView.setOnClickListener(null);
    layerNameClickView = null;
    layerPhoneClickView.setOnClickListener(null);
    layerPhoneClickView = null;
    layerAddressClickView.setOnClickListener(null);
    layerAddressClickView = null;
    layerMessageClickView.setOnClickListener(null);
    layerMessageClickView = null;
    // The two handler-only views need the same cleanup; without it a later click would still call
    // onViewClick on a presenter whose fields are now null.
    linearSendAddressBookView.setOnClickListener(null);
    linearSendAddressBookView = null;
    imgMechAddressSpeechView.setOnClickListener(null);
    imgMechAddressSpeechView = null;
  }
}
