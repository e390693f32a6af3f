/*
 * Binds WithdrawActivity's four view fields and its two clickable views by resource id. Both the
 * withdraw button and the forgot-password text call target.onViewClick through a debouncing
 * listener. unbind clears the fields and listeners, and calling it a second time throws.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View view2131299903;

  private View view2131297151;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has a different type.
    target.withdrawMoneyEt = Utils.findRequiredViewAsType(source, R.id.withdraw_money_et, "field 'withdrawMoneyEt'", ClearEditText.class);
    target.transactionPasswordEt = Utils.findRequiredViewAsType(source, R.id.transaction_password_et, "field 'transactionPasswordEt'", FilterFaceEditText.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.withdrawLabelNote = Utils.findRequiredViewAsType(source, R.id.withdraw_label_note, "field 'withdrawLabelNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_btn, "method 'onViewClick'");
    view2131299903 = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClick, which helps
    // keep a second transfer from being started.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_tv, "method 'onViewClick'");
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawMoneyEt = null;
    target.transactionPasswordEt = null;
    target.moneyTv = null;
    target.withdrawLabelNote = null;

    // Detaches the listeners so the views no longer hold references back to the activity.
    view2131299903.setOnClickListener(null);
    view2131299903 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
  }
}
