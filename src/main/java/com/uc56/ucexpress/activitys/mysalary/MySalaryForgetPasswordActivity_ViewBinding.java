/*
 * Binds MySalaryForgetPasswordActivity's input fields and sends clicks on the send-code text and
 * the modify button to its onViewClick. The views that carry listeners are kept in their own
 * fields so unbind can detach those listeners after clearing the activity's fields. unbind works
 * only once.
 */
package com.uc56.ucexpress.activitys.mysalary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class MySalaryForgetPasswordActivity_ViewBinding implements Unbinder {
  private MySalaryForgetPasswordActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field is nulled
   * separately.
   */
  private View sendCodeTvView;

  private View modifyBtnView;

  public MySalaryForgetPasswordActivity_ViewBinding(MySalaryForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySalaryForgetPasswordActivity_ViewBinding(final MySalaryForgetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phoneEt'", FilterFaceEditText.class);
    target.verifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEditText'", FilterFaceEditText.class);
    // The send-code view is both a field and a click target, so it is found as a View first and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClick'");
    target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
    sendCodeTvView = view;
    // DebouncingOnClickListener drops clicks that follow another debounced click too closely, so a
    // quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.oldPasswordEt = Utils.findRequiredViewAsType(source, R.id.old_password_et, "field 'oldPasswordEt'", FilterFaceEditText.class);
    target.repeatPasswordEt = Utils.findRequiredViewAsType(source, R.id.repeat_password_et, "field 'repeatPasswordEt'", FilterFaceEditText.class);
    // The modify button is not stored on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.modify_btn, "method 'onViewClick'");
    modifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MySalaryForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.verifyCodeEditText = null;
    target.sendCodeTv = null;
    target.oldPasswordEt = null;
    target.repeatPasswordEt = null;

    // Removing the listeners stops later clicks from calling onViewClick on the released activity.
    sendCodeTvView.setOnClickListener(null);
    sendCodeTvView = null;
    modifyBtnView.setOnClickListener(null);
    modifyBtnView = null;
  }
}
