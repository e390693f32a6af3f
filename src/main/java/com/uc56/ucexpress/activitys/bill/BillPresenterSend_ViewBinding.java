/*
 * Binds the views of a layout to fields of a BillPresenterSend and routes their clicks to its
 * onViewClick method, in the style of a ButterKnife Unbinder. The constructor looks up each view
 * by id in the given source view, casts it to the field's declared type and assigns it to the
 * target. Clickable views also get a debouncing listener that forwards to the target. The binding
 * keeps its own references to those clickable views so that unbind can detach the listeners later.
 * unbind then clears every assigned target field, and it may be called only once.
 */
package com.uc56.ucexpress.activitys.bill;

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
 * Holds one bound target at a time; nothing can be rebound after unbind, so each new source view
 * needs a new instance.
 */
public class BillPresenterSend_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the bindings are live; unbind uses its null state to reject a second
   * call.
   */
  private BillPresenterSend target;

  /**
   * Each click view is kept here rather than read back from the target, because unbind nulls the
   * target's fields before it removes the listeners.
   */
  private View idcardNumClickView;
  private View mechTypeClickView;
  private View mechClickView;
  private View mechPlaceClickView;
  private View personTypeClickView;
  private View layerMechTypeClickView;
  private View layerCardClickView;
  private View layerCompanyClickView;
  private View layerNameClickView;
  private View layerPhoneClickView;
  private View layerAddressClickView;
  private View layerMessageClickView;
  private View refreshLocationClickView;
  /**
   * These two views have no field on the target, so this reference is the only handle unbind has
   * for removing their listeners.
   */
  private View linearSendAddressBookView;
  private View imgMechAddressSpeechView;

  /**
   * Every id below must exist in source with a compatible type. The first missing or mismatched
   * view makes the lookup throw, leaving the target partly bound.
   */
  public BillPresenterSend_ViewBinding(BillPresenterSend target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, so a missing id reports which field
    // needed it.
    target.id_card_mark = Utils.findRequiredViewAsType(source, R.id.id_card_mark, "field 'id_card_mark'", TextView.class);
    // The description names both the field and the handler because this one view is needed for
    // both.
    view = Utils.findRequiredView(source, R.id.et_idcard_num, "field 'idcardNumEditText' and method 'onViewClick'");
    target.idcardNumEditText = Utils.castView(view, R.id.et_idcard_num, "field 'idcardNumEditText'", TextView.class);
    // The uncast View is stored so the listener can be detached in unbind without relying on the
    // target field.
    idcardNumClickView = view;
    // The anonymous listener captures the constructor parameter, not this.target. Clearing the
    // binding's target field alone would therefore not stop clicks from reaching the old target,
    // which is why unbind also removes the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this single handler and passes itself as v, so onViewClick
        // has to tell the sources apart, for example by the view's id.
        target.onViewClick(v);
      }
    });
    target.idcard_layout = Utils.findRequiredViewAsType(source, R.id.idcard_layout, "field 'idcard_layout'", RelativeLayout.class);
    target.tv_card_code = Utils.findRequiredViewAsType(source, R.id.tv_card_code, "field 'tv_card_code'", TextView.class);
    // The cast is checked against FilterFaceEditText, so the layout must use that widget class (or
    // a subclass) at this id, not a plain EditText.
    target.et_card_mark = Utils.findRequiredViewAsType(source, R.id.et_card_mark, "field 'et_card_mark'", FilterFaceEditText.class);
    target.idcard_layout_code = Utils.findRequiredViewAsType(source, R.id.idcard_layout_code, "field 'idcard_layout_code'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mech_type, "field 'mechTypeView' and method 'onViewClick'");
    // A CheckBox bound with a click listener still toggles its own checked state; onViewClick runs
    // in addition to that toggle.
    target.mechTypeView = Utils.castView(view, R.id.tv_mech_type, "field 'mechTypeView'", CheckBox.class);
    mechTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_type, "field 'personTypeView' and method 'onViewClick'");
    target.personTypeView = Utils.castView(view, R.id.tv_person_type, "field 'personTypeView'", CheckBox.class);
    personTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.senderPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_sender_phone, "field 'senderPhoneEditText'", FilterFaceEditText.class);
    // sender_message is bound as a field only; its changes are not forwarded through onViewClick.
    target.sender_message = Utils.findRequiredViewAsType(source, R.id.sender_message, "field 'sender_message'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_mech, "field 'mechTextView' and method 'onViewClick'");
    target.mechTextView = Utils.castView(view, R.id.tv_mech, "field 'mechTextView'", TextView.class);
    mechClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_mech_clear = Utils.findRequiredViewAsType(source, R.id.tv_mech_clear, "field 'tv_mech_clear'", FrameLayout.class);
    target.mech_layout = Utils.findRequiredViewAsType(source, R.id.mech_layout, "field 'mech_layout'", RelativeLayout.class);
    target.mechCompanyEditText = Utils.findRequiredViewAsType(source, R.id.et_mech_company, "field 'mechCompanyEditText'", FilterFaceEditText.class);
    target.mechNameEditText = Utils.findRequiredViewAsType(source, R.id.et_mech_name, "field 'mechNameEditText'", FilterFaceEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_mech_place, "field 'mechPlaceTextView' and method 'onViewClick'");
    target.mechPlaceTextView = Utils.castView(view, R.id.tv_mech_place, "field 'mechPlaceTextView'", TextView.class);
    mechPlaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mechAddressEditText = Utils.findRequiredViewAsType(source, R.id.et_mech_address, "field 'mechAddressEditText'", FilterFaceEditText.class);
    // The layer_* rows from here on are LinearLayout containers that are both stored and made
    // clickable. A tap anywhere in the row that a child does not consume reaches onViewClick with
    // the row as v.
    view = Utils.findRequiredView(source, R.id.layer_mech_type, "field 'layer_mech_type' and method 'onViewClick'");
    target.layer_mech_type = Utils.castView(view, R.id.layer_mech_type, "field 'layer_mech_type'", LinearLayout.class);
    layerMechTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_card, "field 'layer_card' and method 'onViewClick'");
    target.layer_card = Utils.castView(view, R.id.layer_card, "field 'layer_card'", LinearLayout.class);
    layerCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_company, "field 'layer_company' and method 'onViewClick'");
    target.layer_company = Utils.castView(view, R.id.layer_company, "field 'layer_company'", LinearLayout.class);
    layerCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_name, "field 'layer_name' and method 'onViewClick'");
    target.layer_name = Utils.castView(view, R.id.layer_name, "field 'layer_name'", LinearLayout.class);
    layerNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_phone, "field 'layer_phone' and method 'onViewClick'");
    target.layer_phone = Utils.castView(view, R.id.layer_phone, "field 'layer_phone'", LinearLayout.class);
    layerPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_address, "field 'layer_address' and method 'onViewClick'");
    target.layer_address = Utils.castView(view, R.id.layer_address, "field 'layer_address'", LinearLayout.class);
    layerAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer_message, "field 'layer_message' and method 'onViewClick'");
    target.layer_message = Utils.castView(view, R.id.layer_message, "field 'layer_message'", LinearLayout.class);
    layerMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // refresh_location is a TextView that is both read through the field and clicked through the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.refresh_location, "field 'refresh_location' and method 'onViewClick'");
    target.refresh_location = Utils.castView(view, R.id.refresh_location, "field 'refresh_location'", TextView.class);
    refreshLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The description mentions only the method, because no target field receives this view.
    view = Utils.findRequiredView(source, R.id.linear_send_address_book, "method 'onViewClick'");
    linearSendAddressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mech_address_speech, "method 'onViewClick'");
    imgMechAddressSpeechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target has been set to
    // null.
    BillPresenterSend target = this.target;
    // A second unbind, or an unbind after a failed first one, fails here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so even if a later step throws, the binding
    // already counts as cleared.
    this.target = null;

    // Nulling the 25 view fields drops the target's references into the view tree, so the target
    // no longer keeps those views reachable once this call returns.
    target.id_card_mark = null;
    target.idcardNumEditText = null;
    target.idcard_layout = null;
    target.tv_card_code = null;
    target.et_card_mark = null;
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
    target.refresh_location = null;

    // Each listener is removed before its reference is dropped. Otherwise a view that stays alive
    // could still call onViewClick on the unbound target through the captured parameter.
    idcardNumClickView.setOnClickListener(null);
    idcardNumClickView = null;
    mechTypeClickView.setOnClickListener(null);
    mechTypeClickView = null;
    personTypeClickView.setOnClickListener(null);
    personTypeClickView = null;
    mechClickView.setOnClickListener(null);
    mechClickView = null;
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
    refreshLocationClickView.setOnClickListener(null);
    refreshLocationClickView = null;
    // These two views have no target field to clear, so removing their listeners here is the only
    // cleanup they get.
    linearSendAddressBookView.setOnClickListener(null);
    linearSendAddressBookView = null;
    imgMechAddressSpeechView.setOnClickListener(null);
    imgMechAddressSpeechView = null;
  }
}
