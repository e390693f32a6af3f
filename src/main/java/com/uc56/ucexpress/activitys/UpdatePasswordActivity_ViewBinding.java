/*
 * Binds UpdatePasswordActivity to its layout. The three password fields are assigned straight into
 * the activity. The submit button and the note icon both send debounced clicks to the one
 * onViewClick method, which tells them apart by view id. Both clickable views are kept so unbind
 * can detach their listeners.
 */
package com.uc56.ucexpress.activitys;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  private View view2131298124;

  private View view2131298100;

  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.old_password = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'old_password'", EditText.class);
    target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
    target.confirmNew_password = Utils.findRequiredViewAsType(source, R.id.confirmNew_password, "field 'confirmNew_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok_updata, "method 'onViewClick'");
    view2131298124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClick can switch on its id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_img, "method 'onViewClick'");
    view2131298100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_password = null;
    target.new_password = null;
    target.confirmNew_password = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    view2131298124.setOnClickListener(null);
    view2131298124 = null;
    view2131298100.setOnClickListener(null);
    view2131298100 = null;
  }
}
