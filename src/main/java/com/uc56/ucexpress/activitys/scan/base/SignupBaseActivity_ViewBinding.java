/*
 * Connects a SignupBaseActivity to its layout. The waybill_code field is filled with the
 * NumberLetterEditText found under the given root, and taps on the sacn_image and upload views
 * both go to the activity's onClickView. unbind undoes all of this and may run only once.
 */
package com.uc56.ucexpress.activitys.scan.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class SignupBaseActivity_ViewBinding implements Unbinder {
  private SignupBaseActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the activity has no field for this
   * view.
   */
  private View sacnImageView;

  private View uploadView;

  public SignupBaseActivity_ViewBinding(SignupBaseActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SignupBaseActivity_ViewBinding(final SignupBaseActivity target, View source) {
    this.target = target;

    View view;
    target.waybill_code = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybill_code'", NumberLetterEditText.class);
    view = Utils.findRequiredView(source, R.id.sacn_image, "method 'onClickView'");
    sacnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "method 'onClickView'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignupBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybill_code = null;

    sacnImageView.setOnClickListener(null);
    sacnImageView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
