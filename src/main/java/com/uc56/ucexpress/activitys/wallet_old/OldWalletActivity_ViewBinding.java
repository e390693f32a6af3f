/*
 * Generated ButterKnife binding, used by ButterKnife.bind(this) in OldWalletActivity. The
 * constructor finds six views by resource id, assigns them to the activity's fields, and sends
 * clicks on six views to onViewClick through debouncing listeners. It keeps each click view so
 * that unbind can detach its listener and null the activity's fields; unbind may run only once.
 */
package com.uc56.ucexpress.activitys.wallet_old;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class OldWalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private OldWalletActivity target;

  /**
   * Kept only so unbind can remove the tv_withdrawal listener. The other View fields below do the
   * same for their own views.
   */
  private View view2131299659;

  private View view2131297832;

  private View view2131297769;

  private View view2131297826;

  private View view2131297406;

  private View view2131297827;

  public OldWalletActivity_ViewBinding(OldWalletActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OldWalletActivity_ViewBinding(final OldWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and it
    // names the field in the message.
    target.mAccountBalanceTextView = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'mAccountBalanceTextView'", TextView.class);
    target.mAvailableBalanceTextView = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'mAvailableBalanceTextView'", TextView.class);
    target.mFreezinAmountTextView = Utils.findRequiredViewAsType(source, R.id.tv_freezin_amount, "field 'mFreezinAmountTextView'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // tv_withdrawal is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'withdrawalTextView' and method 'onViewClick'");
    target.withdrawalTextView = Utils.castView(view, R.id.tv_withdrawal, "field 'withdrawalTextView'", TextView.class);
    view2131299659 = view;
    // DebouncingOnClickListener ignores a click that closely follows another, so a double tap
    // doesn't run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.imgWalletInfo = Utils.findRequiredView(source, R.id.img_wallet_hint, "field 'imgWalletInfo'");
    view = Utils.findRequiredView(source, R.id.linear_send_direct_fee, "method 'onViewClick'");
    view2131297832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_borrow_money, "method 'onViewClick'");
    view2131297769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_register_info, "method 'onViewClick'");
    view2131297826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_problem, "method 'onViewClick'");
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // linear_root has no case in onViewClick's switch, so a tap on it only hides the hint image.
    view = Utils.findRequiredView(source, R.id.linear_root, "method 'onViewClick'");
    view2131297827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OldWalletActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountBalanceTextView = null;
    target.mAvailableBalanceTextView = null;
    target.mFreezinAmountTextView = null;
    target.titleBar = null;
    target.withdrawalTextView = null;
    target.imgWalletInfo = null;

    view2131299659.setOnClickListener(null);
    view2131299659 = null;
    view2131297832.setOnClickListener(null);
    view2131297832 = null;
    view2131297769.setOnClickListener(null);
    view2131297769 = null;
    view2131297826.setOnClickListener(null);
    view2131297826 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131297827.setOnClickListener(null);
    view2131297827 = null;
  }
}
