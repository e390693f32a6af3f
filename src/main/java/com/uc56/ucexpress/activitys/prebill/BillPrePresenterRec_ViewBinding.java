/*
 * Connects the receiver views of BillPrePresenterRec to its fields. The constructor finds each
 * required view in the source hierarchy by id and stores it on the target. It gives the three
 * clickable views debounced click listeners that all forward to target.onViewClick, and keeps
 * those views in fields. unbind later uses those fields to detach the listeners, and a second
 * unbind throws because target is already null.
 */
package com.uc56.ucexpress.activitys.prebill;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class BillPrePresenterRec_ViewBinding implements Unbinder {
    private BillPrePresenterRec target;

    /**
     * Kept only so unbind can remove the click listener it was given; the other two view fields
     * serve the same purpose.
     */
    private View view7f0a026a;
    private View view7f0a03d5;
    private View view7f0a02a4;

    public BillPrePresenterRec_ViewBinding(BillPrePresenterRec target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is not found or the view is not of the given
        // class; the quoted text names the field in that failure message.
        target.recPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_rec_phone, "field 'recPhoneEditText'", FilterFaceEditText.class);
        target.arrived_message = Utils.findRequiredViewAsType(source, R.id.arrived_message, "field 'arrived_message'", CheckBox.class);
        target.recCompanyEditText = Utils.findRequiredViewAsType(source, R.id.et_rec_company, "field 'recCompanyEditText'", FilterFaceEditText.class);
        target.recNameEditText = Utils.findRequiredViewAsType(source, R.id.et_rec_name, "field 'recNameEditText'", FilterFaceEditText.class);
        // Looked up as a plain View first because this view is both a target field and a click
        // source; castView then checks its type before the field assignment.
        view = Utils.findRequiredView(source, R.id.tv_rec_place, "field 'recPlaceTextView' and method 'onViewClick'");
        target.recPlaceTextView = Utils.castView(view, R.id.tv_rec_place, "field 'recPlaceTextView'", TextView.class);
        view7f0a026a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.recAddressEditText = Utils.findRequiredViewAsType(source, R.id.et_rec_address, "field 'recAddressEditText'", FilterFaceEditText.class);
        // Bound only for clicks, so nothing is stored on the target apart from the listener.
        view = Utils.findRequiredView(source, R.id.linear_address_book, "method 'onViewClick'");
        view7f0a03d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_rec_address_speech, "method 'onViewClick'");
        view7f0a02a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillPrePresenterRec target = this.target;
        // target is nulled right after this check, so any repeat call to unbind lands here instead
        // of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recPhoneEditText = null;
        target.arrived_message = null;
        target.recCompanyEditText = null;
        target.recNameEditText = null;
        target.recPlaceTextView = null;
        target.recAddressEditText = null;

        // Clearing the listeners drops the anonymous handlers that still refer to the old target.
        view7f0a026a.setOnClickListener(null);
        view7f0a026a = null;
        view7f0a03d5.setOnClickListener(null);
        view7f0a03d5 = null;

        view7f0a02a4.setOnClickListener(null);
        view7f0a02a4 = null;
    }
}
