/*
 * Binds SignOneActivity's bill_code EditText and routes clicks on the upload view to
 * target.onClickView through a debouncing listener. unbind clears the field, detaches the listener
 * and throws if it is called twice.
 */
package com.uc56.ucexpress.activitys;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class SignOneActivity_ViewBinding implements Unbinder {
  private SignOneActivity target;

  /**
   * Kept only so that unbind can remove the click listener it installed.
   */
  private View uploadView;

  public SignOneActivity_ViewBinding(SignOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignOneActivity_ViewBinding(final SignOneActivity target, View source) {
    this.target = target;

    target.bill_code = Utils.findRequiredViewAsType(source, R.id.bill_code, "field 'bill_code'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.upload, "method 'onClickView'");
    uploadView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so onClickView does not run several
    // times for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bill_code = null;

    // Detaching the listener drops its reference to the activity held through the final target
    // parameter.
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
