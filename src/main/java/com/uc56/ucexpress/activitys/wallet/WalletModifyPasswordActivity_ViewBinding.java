/*
 * Connects WalletModifyPasswordActivity's six view fields to views looked up in the given root,
 * and routes taps on modify_btn to onViewClick. The constructor performs every lookup and attaches
 * the single listener. unbind nulls the fields, removes that listener, and refuses to run a second
 * time.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class WalletModifyPasswordActivity_ViewBinding implements Unbinder {
    private WalletModifyPasswordActivity target;

    /**
     * Kept only so that unbind can detach the listener on modify_btn.
     */
    private View view2131298047;

    public WalletModifyPasswordActivity_ViewBinding(WalletModifyPasswordActivity target) {
        // The decor view serves as the lookup root, so the layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public WalletModifyPasswordActivity_ViewBinding(final WalletModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The old-password row and its divider are plain Views, because the activity only changes
        // their visibility.
        target.oldPasswordView = Utils.findRequiredView(source, R.id.old_password_linear, "field 'oldPasswordView'");
        target.oldPasswordLineView = Utils.findRequiredView(source, R.id.old_password_line, "field 'oldPasswordLineView'");
        // Every lookup here is required, so a missing id or a wrong widget type fails at bind time
        // rather than later in modifyPassword.
        target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.old_password_et, "field 'oldPasswordEditText'", FilterFaceEditText.class);
        target.transactionPasswordEditText = Utils.findRequiredViewAsType(source, R.id.transaction_password_et, "field 'transactionPasswordEditText'", FilterFaceEditText.class);
        target.repeatTransactionPasswordEditText = Utils.findRequiredViewAsType(source, R.id.repeat_transaction_password_et, "field 'repeatTransactionPasswordEditText'", FilterFaceEditText.class);
        target.newPasswordLabelTv = Utils.findRequiredViewAsType(source, R.id.new_password_label_tv, "field 'newPasswordLabelTv'", TextView.class);
        // modify_btn is bound for clicks only; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.modify_btn, "method 'onViewClick'");
        view2131298047 = view;
        // DebouncingOnClickListener filters out rapid repeat taps, so one burst submits only one
        // password request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WalletModifyPasswordActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.oldPasswordView = null;
        target.oldPasswordLineView = null;
        target.oldPasswordEditText = null;
        target.transactionPasswordEditText = null;
        target.repeatTransactionPasswordEditText = null;
        target.newPasswordLabelTv = null;

        // Clearing the listener removes the last reference from the button back to the activity.
        view2131298047.setOnClickListener(null);
        view2131298047 = null;
    }
}
