/*
 * Connects WalletForgetPasswordActivity's three view fields to views looked up in the given root.
 * Taps on send_code_tv and next_btn are routed to the activity's onViewClick. The constructor does
 * all lookups and listener setup. unbind undoes them and may run only once.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class WalletForgetPasswordActivity_ViewBinding implements Unbinder {
    private WalletForgetPasswordActivity target;

    /**
     * These fields keep the two clickable views so that unbind can remove their listeners.
     */
    private View view2131298752;
    private View view2131298091;

    public WalletForgetPasswordActivity_ViewBinding(WalletForgetPasswordActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public WalletForgetPasswordActivity_ViewBinding(final WalletForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the id is absent from the layout or the view has a
        // different type, so layout and fields must stay in step.
        target.verifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEditText'", FilterFaceEditText.class);
        // send_code_tv is both a field and a click target, so it is looked up once, then cast and
        // stored twice.
        view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClick'");
        target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
        view2131298752 = view;
        // DebouncingOnClickListener filters out rapid repeated taps, so one burst of taps reaches
        // onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.checkNoteLabelTv = Utils.findRequiredViewAsType(source, R.id.check_note_label_tv, "field 'checkNoteLabelTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClick'");
        view2131298091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WalletForgetPasswordActivity target = this.target;
        // A second unbind call throws instead of clearing fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.verifyCodeEditText = null;
        target.sendCodeTv = null;
        target.checkNoteLabelTv = null;

        // Removing the listeners drops their references to the activity.
        view2131298752.setOnClickListener(null);
        view2131298752 = null;
        view2131298091.setOnClickListener(null);
        view2131298091 = null;
    }
}
