/*
 * Binds MySalaryLoginActivity's password field and sends clicks on the ok button and the
 * forgot-password text to its onViewClick, looking up each view by id inside a given root view
 * with ButterKnife's Utils. A required view that is missing or of the wrong type makes
 * construction fail, with the quoted field or method name in the error. unbind then reverses every
 * binding, and it may run only once per instance.
 */
package com.uc56.ucexpress.activitys.mysalary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class MySalaryLoginActivity_ViewBinding implements Unbinder {
    private MySalaryLoginActivity target;
    /**
     * These two views are kept only so unbind can detach their click listeners later.
     */
    private View view2131298123;
    private View view2131297150;

    public MySalaryLoginActivity_ViewBinding(MySalaryLoginActivity target) {
        // When no root is given, the activity's window decor view is used, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public MySalaryLoginActivity_ViewBinding(final MySalaryLoginActivity target, View source) {
        this.target = target;

        View view;
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.old_password_et, "field 'passwordEt'", FilterFaceEditText.class);
        view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onViewClick'");
        view2131298123 = view;
        // DebouncingOnClickListener routes clicks through doClick. Both views share onViewClick,
        // which must tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_password_tv, "method 'onViewClick'");
        view2131297150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MySalaryLoginActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordEt = null;

        view2131298123.setOnClickListener(null);
        view2131298123 = null;
        view2131297150.setOnClickListener(null);
        view2131297150 = null;
    }
}
