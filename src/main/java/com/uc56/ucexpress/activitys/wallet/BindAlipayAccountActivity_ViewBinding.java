/*
 * Connects BindAlipayAccountActivity's two input fields and its bind button to the layout with
 * ButterKnife, routing the button's clicks through a DebouncingOnClickListener to onViewClick.
 * unbind nulls the fields, removes the listener, and throws if called a second time.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ContainsEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class BindAlipayAccountActivity_ViewBinding implements Unbinder {
  private BindAlipayAccountActivity target;

  /**
   * Held only so unbind can remove the button's listener.
   */
  private View view2131296493;

  @UiThread
  public BindAlipayAccountActivity_ViewBinding(BindAlipayAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayAccountActivity_ViewBinding(final BindAlipayAccountActivity target,
      View source) {
    this.target = target;

    // Both inputs are required and must have these widget types, or binding throws.
    target.alipayAccountEt = Utils.findRequiredViewAsType(source, R.id.alipay_account_et, "field 'alipayAccountEt'", ContainsEditText.class);
    target.transactionPasswordEt = Utils.findRequiredViewAsType(source, R.id.transaction_password_et, "field 'transactionPasswordEt'", FilterFaceEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.binding_btn, "method 'onViewClick'");
    view2131296493 = view;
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
    BindAlipayAccountActivity target = this.target;
    // A second unbind throws instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alipayAccountEt = null;
    target.transactionPasswordEt = null;

    view2131296493.setOnClickListener(null);
    view2131296493 = null;
  }
}
