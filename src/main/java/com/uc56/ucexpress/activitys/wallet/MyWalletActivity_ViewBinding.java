/*
 * Connects MyWalletActivity's view fields and onViewClick to the layout, in the form ButterKnife
 * generates. The constructor looks up each id under the source view and assigns the six fields. It
 * gives seven views a click listener that forwards to onViewClick, and keeps those seven views so
 * unbind can detach the listeners. unbind clears the activity's fields and its own references, and
 * may run only once.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private MyWalletActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View tvWithdrawalView;

  private View linearWalletAccountQueryView;

  private View linearBorrowMoneyView;

  private View linearRegisterInfoView;

  private View imgProblemView;

  private View linearRootView;

  private View linearWalletSettingView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches from the window's decor view, so every id must exist in the layout that
    // MyWalletActivity sets with setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mAccountBalanceTextView = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'mAccountBalanceTextView'", TextView.class);
    target.mAvailableBalanceTextView = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'mAvailableBalanceTextView'", TextView.class);
    target.mFreezinAmountTextView = Utils.findRequiredViewAsType(source, R.id.tv_freezin_amount, "field 'mFreezinAmountTextView'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The withdrawal label is both a bound field and a click target, so it is looked up once and
    // the result is reused for both.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'withdrawalTextView' and method 'onViewClick'");
    target.withdrawalTextView = Utils.castView(view, R.id.tv_withdrawal, "field 'withdrawalTextView'", TextView.class);
    tvWithdrawalView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onViewClick applies its own
    // 1000 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The hint image is bound only as a field: it gets no listener and is not kept for unbind.
    target.imgWalletInfo = Utils.findRequiredView(source, R.id.img_wallet_hint, "field 'imgWalletInfo'");
    view = Utils.findRequiredView(source, R.id.linear_wallet_account_query, "method 'onViewClick'");
    linearWalletAccountQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_borrow_money, "method 'onViewClick'");
    linearBorrowMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_register_info, "method 'onViewClick'");
    linearRegisterInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_problem, "method 'onViewClick'");
    imgProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Because the root layout is also a click target, a tap on empty space reaches onViewClick and
    // hides the hint.
    view = Utils.findRequiredView(source, R.id.linear_root, "method 'onViewClick'");
    linearRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_wallet_setting, "method 'onViewClick'");
    linearWalletSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind call fails here rather than reaching the nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountBalanceTextView = null;
    target.mAvailableBalanceTextView = null;
    target.mFreezinAmountTextView = null;
    target.titleBar = null;
    target.withdrawalTextView = null;
    target.imgWalletInfo = null;

    // Removing each listener drops that listener's reference to the activity.
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
    linearWalletAccountQueryView.setOnClickListener(null);
    linearWalletAccountQueryView = null;
    linearBorrowMoneyView.setOnClickListener(null);
    linearBorrowMoneyView = null;
    linearRegisterInfoView.setOnClickListener(null);
    linearRegisterInfoView = null;
    imgProblemView.setOnClickListener(null);
    imgProblemView = null;
    linearRootView.setOnClickListener(null);
    linearRootView = null;
    linearWalletSettingView.setOnClickListener(null);
    linearWalletSettingView = null;
  }
}
