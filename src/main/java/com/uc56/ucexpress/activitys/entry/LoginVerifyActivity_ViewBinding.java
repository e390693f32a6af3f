/*
 * Wires LoginVerifyActivity's view fields and click handlers to views found in a root view, and
 * removes them again in unbind. Clicks on both the resend text and the confirm button go through a
 * debouncing listener to onViewClicked. Those two clickable views are also kept in private fields
 * so unbind can detach their listeners.
 */
package com.uc56.ucexpress.activitys.entry;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;

public class LoginVerifyActivity_ViewBinding implements Unbinder {
    private LoginVerifyActivity target;

    /**
     * Uses the window's decor view as the root, so it must be called after setContentView.
     */
    public LoginVerifyActivity_ViewBinding(LoginVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginVerifyActivity_ViewBinding(final LoginVerifyActivity target, View source) {
        this.target = target;

        target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTextView'", TextView.class);
        View view;
        // The description string goes into ButterKnife's error message when the required view is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.again_send_msg_tv, "field 'sendMsgTextView' and method 'onViewClicked'");
        target.sendMsgTextView = Utils.castView(view, R.id.again_send_msg_tv, "field 'sendMsgTextView'", TextView.class);
        // Kept here rather than read back from the target, because unbind nulls the target's
        // fields before detaching listeners.
        mSendMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureView' and method 'onViewClicked'");
        target.sureView = view;
        mSureBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four code fields must be ClearEditText instances, or the typed lookup fails.
        target.oneEditText = Utils.findRequiredViewAsType(source, R.id.one_code_et, "field 'oneEditText'", ClearEditText.class);
        target.twoEditText = Utils.findRequiredViewAsType(source, R.id.two_code_et, "field 'twoEditText'", ClearEditText.class);
        target.threeEditText = Utils.findRequiredViewAsType(source, R.id.three_code_et, "field 'threeEditText'", ClearEditText.class);
        target.fourEditText = Utils.findRequiredViewAsType(source, R.id.four_code_et, "field 'fourEditText'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        LoginVerifyActivity target = this.target;
        // A second unbind throws, because a null target marks the bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.phoneTextView = null;
        target.sendMsgTextView = null;
        target.sureView = null;
        target.oneEditText = null;
        target.twoEditText = null;
        target.threeEditText = null;
        target.fourEditText = null;

        // Detaching the listeners stops later clicks from reaching the released activity.
        mSendMsgView.setOnClickListener(null);
        mSendMsgView = null;
        mSureBtnView.setOnClickListener(null);
        mSureBtnView = null;
    }

	private View mSendMsgView;
	private View mSureBtnView;
}
