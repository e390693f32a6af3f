/*
 * Connects WalletSettingActivity's account text view and three tappable rows to views looked up in
 * the given root. Every row tap is sent to the activity's single onViewClick, which switches on
 * the view id. unbind clears the field and all three listeners and may run only once.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class WalletSettingActivity_ViewBinding implements Unbinder {
    private WalletSettingActivity target;

    /**
     * The three row references exist only so that unbind can detach their listeners.
     */
    private View view2131298062;
    private View view2131297149;
    private View view2131298048;

    public WalletSettingActivity_ViewBinding(WalletSettingActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WalletSettingActivity_ViewBinding(final WalletSettingActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the id is missing or the view is not a TextView.
        target.alipayAccountTv = Utils.findRequiredViewAsType(source, R.id.alipay_account_tv, "field 'alipayAccountTv'", TextView.class);
        // The rows are bound for clicks only; the activity keeps no fields for them.
        view = Utils.findRequiredView(source, R.id.my_account_linear, "method 'onViewClick'");
        view2131298062 = view;
        // DebouncingOnClickListener filters out rapid repeat taps, so one burst opens a child
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_password_linear, "method 'onViewClick'");
        view2131297149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_password_linear, "method 'onViewClick'");
        view2131298048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WalletSettingActivity target = this.target;
        // A second unbind call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.alipayAccountTv = null;

        // Removing the listeners drops the rows' references to the activity.
        view2131298062.setOnClickListener(null);
        view2131298062 = null;
        view2131297149.setOnClickListener(null);
        view2131297149 = null;
        view2131298048.setOnClickListener(null);
        view2131298048 = null;
    }
}
