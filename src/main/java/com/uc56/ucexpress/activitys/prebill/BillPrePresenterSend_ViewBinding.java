/*
 * Connects the sender and ID-card views of BillPrePresenterSend to its fields. The constructor
 * finds each required view by id and assigns it to the target. It gives four views debounced click
 * listeners that all route to target.onViewClick, and keeps those views in fields. unbind clears
 * the target's fields, detaches those listeners and can run only once; later calls throw.
 */
package com.uc56.ucexpress.activitys.prebill;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class BillPrePresenterSend_ViewBinding implements Unbinder {
    private BillPrePresenterSend target;

    /**
     * The four view fields exist only so unbind can reach the views whose click listeners it must
     * remove.
     */
    private View view7f0a0314;
    private View view7f0a032b;
    private View view7f0a03db;
    private View view7f0a028f;

    public BillPrePresenterSend_ViewBinding(BillPrePresenterSend target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call fails at bind time if the layout lacks the id or the
        // view has a different class.
        target.id_card_mark = Utils.findRequiredViewAsType(source, R.id.id_card_mark, "field 'id_card_mark'", TextView.class);
        // The ID-number field is a TextView that also takes clicks, so it is found once, cast for
        // the field, and given a listener.
        view = Utils.findRequiredView(source, R.id.et_idcard_num, "field 'idcardNumEditText' and method 'onViewClick'");
        target.idcardNumEditText = Utils.castView(view, R.id.et_idcard_num, "field 'idcardNumEditText'", TextView.class);
        view7f0a0314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Plain lookups like this one attach no listener; only the views kept in the view fields
        // react to clicks.
        target.idcard_layout = Utils.findRequiredViewAsType(source, R.id.idcard_layout, "field 'idcard_layout'", RelativeLayout.class);
        target.senderPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_sender_phone, "field 'senderPhoneEditText'", FilterFaceEditText.class);
        target.sender_message = Utils.findRequiredViewAsType(source, R.id.sender_message, "field 'sender_message'", CheckBox.class);
        target.mechCompanyEditText = Utils.findRequiredViewAsType(source, R.id.et_mech_company, "field 'mechCompanyEditText'", FilterFaceEditText.class);
        target.mechNameEditText = Utils.findRequiredViewAsType(source, R.id.et_mech_name, "field 'mechNameEditText'", FilterFaceEditText.class);
        // Same pattern as the ID-number view: one lookup serves both the mechPlaceTextView field
        // and onViewClick.
        view = Utils.findRequiredView(source, R.id.tv_mech_place, "field 'mechPlaceTextView' and method 'onViewClick'");
        target.mechPlaceTextView = Utils.castView(view, R.id.tv_mech_place, "field 'mechPlaceTextView'", TextView.class);
        view7f0a032b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mechAddressEditText = Utils.findRequiredViewAsType(source, R.id.et_mech_address, "field 'mechAddressEditText'", FilterFaceEditText.class);
        // The address-book row has no target field; it is bound only so its clicks reach
        // onViewClick.
        view = Utils.findRequiredView(source, R.id.linear_send_address_book, "method 'onViewClick'");
        view7f0a03db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The speech icon, like the address-book row, is bound only for clicks.
        view = Utils.findRequiredView(source, R.id.img_mech_address_speech, "method 'onViewClick'");
        view7f0a028f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillPrePresenterSend target = this.target;
        // target is nulled straight after this check, which makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_card_mark = null;
        target.idcardNumEditText = null;
        target.idcard_layout = null;
        target.senderPhoneEditText = null;
        target.sender_message = null;
        target.mechCompanyEditText = null;
        target.mechNameEditText = null;
        target.mechPlaceTextView = null;
        target.mechAddressEditText = null;

        // Removing each listener breaks the link from the views back to the released target.
        view7f0a0314.setOnClickListener(null);
        view7f0a0314 = null;
        view7f0a032b.setOnClickListener(null);
        view7f0a032b = null;
        view7f0a03db.setOnClickListener(null);
        view7f0a03db = null;

        view7f0a028f.setOnClickListener(null);
        view7f0a028f = null;
    }
}
