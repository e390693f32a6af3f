/*
 * ButterKnife binding for NewLoginActivity. It looks up seven views by id into the activity's
 * fields. It sends clicks on the forget-password, login and offline-login views to onViewClick,
 * and sends check changes of show_password to onCheckedChanged. The four views with listeners are
 * also kept privately, so unbind can detach them after nulling the fields.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View view7f090134;

  private View view7f090044;

  private View view7f0900c0;

  private View view7f0901a7;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // The phoneNum field is bound to the user_name view.
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'phoneNum'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEditText'", EditText.class);
    target.versionTView = Utils.findRequiredViewAsType(source, R.id.versionTView, "field 'versionTView'", TextView.class);
    // forget_password is both a field and a click target, looked up once and cast to TextView.
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetView' and method 'onViewClick'");
    target.forgetView = Utils.castView(view, R.id.forget_password, "field 'forgetView'", TextView.class);
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.logo_view = Utils.findRequiredViewAsType(source, R.id.logo_view, "field 'logo_view'", ImageView.class);
    target.splash_image = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'splash_image'", ImageView.class);
    target.input_layout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'input_layout'", LinearLayout.class);
    // show_password is bound only for its listener and is cast to CompoundButton, so that view
    // must be one or the cast fails.
    view = Utils.findRequiredView(source, R.id.show_password, "method 'onCheckedChanged'");
    view7f0900c0 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // Login and offline login both go to onViewClick, with the clicked view as the argument.
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onViewClick'");
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Offlinelogin, "method 'onViewClick'");
    view7f090044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNum = null;
    target.passwordEditText = null;
    target.versionTView = null;
    target.forgetView = null;
    target.logo_view = null;
    target.splash_image = null;
    target.input_layout = null;

    view7f090134.setOnClickListener(null);
    view7f090134 = null;
    ((CompoundButton) view7f0900c0).setOnCheckedChangeListener(null);
    view7f0900c0 = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f090044.setOnClickListener(null);
    view7f090044 = null;
  }
}
