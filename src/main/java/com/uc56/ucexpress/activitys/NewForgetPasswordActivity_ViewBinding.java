/*
 * ButterKnife binding for NewForgetPasswordActivity. It finds the seven annotated views by id,
 * stores them in the activity's fields, and routes clicks on five views to onViewClicked through
 * debouncing listeners. Each clicked view is also kept in a private field, so unbind can detach
 * its listener and drop every reference.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class NewForgetPasswordActivity_ViewBinding implements Unbinder {
  private NewForgetPasswordActivity target;

  /**
   * These five fields hold the views that have click listeners. They exist so unbind can remove
   * those listeners.
   */
  private View view7f0900ee;

  private View view7f0902de;

  private View view7f0900fd;

  private View view7f0900d8;

  private View view7f0902b4;

  @UiThread
  public NewForgetPasswordActivity_ViewBinding(NewForgetPasswordActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewForgetPasswordActivity_ViewBinding(final NewForgetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.verifycode = Utils.findRequiredViewAsType(source, R.id.verifycode, "field 'verifycode'", EditText.class);
    // One lookup serves both the field and the click handler. castView checks the view's type
    // against TextView.
    view = Utils.findRequiredView(source, R.id.get_verifycode_tv, "field 'getVerifycodeTv' and method 'onViewClicked'");
    target.getVerifycodeTv = Utils.castView(view, R.id.get_verifycode_tv, "field 'getVerifycodeTv'", TextView.class);
    view7f0900ee = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.complete_button, "field 'completeButton' and method 'onViewClicked'");
    target.completeButton = Utils.castView(view, R.id.complete_button, "field 'completeButton'", Button.class);
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.captcha = Utils.findRequiredViewAsType(source, R.id.captcha, "field 'captcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.captcha_image, "field 'captcha_image' and method 'onViewClicked'");
    target.captcha_image = Utils.castView(view, R.id.captcha_image, "field 'captcha_image'", ImageView.class);
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // showIv and note_img have no field in the activity; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.showIv, "method 'onViewClicked'");
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_img, "method 'onViewClicked'");
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewForgetPasswordActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNum = null;
    target.verifycode = null;
    target.getVerifycodeTv = null;
    target.password = null;
    target.completeButton = null;
    target.captcha = null;
    target.captcha_image = null;

    // Removing each listener releases the anonymous classes that hold the activity.
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
  }
}
