/*
 * Shows wallet balances and routes taps to the bill, withdrawal, settings and loan screens.
 * getData asks WalletPresenter for account info, keeps it in the static respUwAccountData, and
 * fills the three balance labels. When no transaction password is set, it also prompts for one.
 * Until that field is non-null, bill, withdrawal and settings taps are refused with a reload
 * prompt. Bill and withdrawal also need the password and payout-account flags, and every screen
 * opened for a result calls getData again on RESULT_OK. Two per-employee preference flags show
 * markers on the borrow-money and register-info entries until each is tapped.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.wallet.RespUwAccountData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.wallet.WalletPresenter;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.uc56.ucexpress.widgets.TitleBar;

/**
 * 钱包模块:我的钱包模块
 */
public class MyWalletActivity extends CoreActivity {
    /**
     * Static, so the last fetched account outlives this activity instance and is shared by any
     * later one. Null means no fetch has succeeded yet, which is what the click gate in
     * onViewClick checks. A failed reload does not reset it.
     */
    public static RespUwAccountData respUwAccountData;
    private static final String Tag = MyWalletActivity.class.getCanonicalName();
    /**
     * Not final: initData reassigns both keys with the employee code appended, so each employee
     * gets separate preference entries. The values set here are used only before that happens.
     */
    private static String Tag_borrow_money = Tag + ".borrow_money";
    private static String Tag_register = Tag + ".register";
    TextView mAccountBalanceTextView;
    TextView mAvailableBalanceTextView;
    TextView mFreezinAmountTextView;
    TitleBar titleBar;
    TextView withdrawalTextView;
    View imgWalletInfo;
    private WalletPresenter walletPresenter;
    /**
     * Time in ms of the last accepted click, used by the 1000 ms guard in onViewClick.
     */
    private long lastClick = 0;
    /**
     * Holds the prompt currently shown by showSetAccoungPassword or showSetAliPayAccoung, so a new
     * prompt can dismiss the old one first.
     */
    private CustomDialog customAccountDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_my);
        // Binding must come before initView and initData, which use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        // Created here so that onResume, which runs after onCreate, finds it set.
        this.walletPresenter = new WalletPresenter(this);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the title bar's left image closes the screen; any other view passed here is
                // ignored.
                if (v == titleBar.getLeftImageView()) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first; no callback is passed.
        walletPresenter.doQueryUwConfig(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release and releaseCache run only when a presenter exists.
        if (null != walletPresenter) {
            walletPresenter.release();
            walletPresenter.releaseCache();
        }
    }

    private void initData() {

        // Example: for employee code E1 the key becomes the canonical class name plus
        // ".borrow_money" plus "E1".
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();
        // 每个员工单独记录提示状态
        Tag_borrow_money = Tag + ".borrow_money" + empCode;
        Tag_register = Tag + ".register" + empCode;
        // getTag defaults to true, so an employee with no stored flag sees both markers until the
        // matching entry is tapped.
        findViewById(R.id.view_borrow_money).setVisibility(getTag(Tag_borrow_money) ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_register_info).setVisibility(getTag(Tag_register) ? View.VISIBLE : View.GONE);

        withdrawalTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        // Account info is requested 300 ms after setup, on the title bar's message queue, rather
        // than at once.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 300);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    public void onViewClick(final View view) {
        // Runs before the debounce check, so any tap hides the hint image, even a tap that is then
        // ignored as too quick.
        imgWalletInfo.setVisibility(View.GONE);
        // Example: a tap 800 ms after the last accepted one returns here; a tap at 1001 ms goes
        // through and becomes the new lastClick.
        if ((System.currentTimeMillis() - lastClick) <= 1000) return;
        lastClick = System.currentTimeMillis();
        // Without account data the bill, withdrawal and settings branches are not reached, and the
        // bill and withdrawal branches dereference respUwAccountData. Confirming the dialog calls
        // getData instead.
        if (respUwAccountData == null && (view.getId() == R.id.linear_wallet_account_query || view.getId() == R.id.tv_withdrawal || view.getId() == R.id.linear_wallet_setting)) {
            //提现、账单、设置需要先获取账户信息
            showConfirmDialog(R.string.please_get_account_wallet, new ICallBackListener() {
                @Override
                public void onCallBack() {
                    getData();
                }
            });
            return;
        }
        switch (view.getId()) {
            case R.id.img_problem:
                // The hint was already set GONE at the top of this method, so this branch always
                // makes it VISIBLE. The next click on any bound view hides it again.
                imgWalletInfo.setVisibility(imgWalletInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            // A tap on the root layout only goes through the hide-hint step above.
            case R.id.linear_root:
                break;
            case R.id.linear_borrow_money:
                TActivityUtils.jumpToActivity(this, AliPayLoanActivity.class);
                // Stores false under the employee's key so the marker stays hidden on later
                // visits. The view is also hidden now, because initData read the flag only once.
                setTag(Tag_borrow_money, false);
                findViewById(R.id.view_borrow_money).setVisibility(View.GONE);
                break;
            case R.id.linear_register_info:
                TActivityUtils.jumpToActivity(this, AntLoanRegisterActivity.class);
                setTag(Tag_register, false);
                findViewById(R.id.view_register_info).setVisibility(View.GONE);
                break;
            case R.id.linear_wallet_account_query:
                // Password is checked first, then the payout account. If both are missing only the
                // password prompt appears; the account prompt comes on a later tap.
                if (!respUwAccountData.isTransPasswordFlag()) {
                    showSetAccoungPassword();
                    return;
                }
                if (!respUwAccountData.isTransAccountFlag()) {
                    showSetAliPayAccoung();
                    return;
                }
                TActivityUtils.jumpToActivity(this, BillQueryActivity.class, new Bundle());
                break;
            case R.id.linear_wallet_setting:
                // Only RESULT_OK reloads the account; any other result code leaves the screen as
                // it was.
                TActivityUtils.jumpToActivityForResult(this, WalletSettingActivity.class, new Bundle(), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                getData();
                                break;
                        }
                    }
                });

                break;
            case R.id.tv_withdrawal:

                // Same two checks, in the same order, as the bill-query branch.
                if (!respUwAccountData.isTransPasswordFlag()) {
                    showSetAccoungPassword();
                    return;
                }
                if (!respUwAccountData.isTransAccountFlag()) {
                    showSetAliPayAccoung();
                    return;
                }
                // On RESULT_OK the balances are fetched again so the labels reflect the
                // withdrawal.
                TActivityUtils.jumpToActivityForResult(this, WithdrawActivity.class, new Bundle(), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                getData();
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Fills the three balance labels. Null data shows "0.0" in each; otherwise each amount goes
     * through MathUtil.moneyFormat.
     */
    private void initData(RespUwAccountData data) {
        mAccountBalanceTextView.setText(null == data ? "0.0" : MathUtil.moneyFormat(data.getAccountMoney()));
        mAvailableBalanceTextView.setText(null == data ? "0.0" : MathUtil.moneyFormat(data.getAvailMoney()));
        mFreezinAmountTextView.setText(null == data ? "0.0" : MathUtil.moneyFormat(data.getLockMoney()));
    }

    private void getData() {
        walletPresenter.doFindAccountInfo(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object o) {
                // Only a RespUwAccountData result replaces the stored account. Anything else,
                // including null, shows zero balances but leaves the static field unchanged, so
                // the click gate still passes on older data.
                if (o != null && o instanceof RespUwAccountData) {
                    respUwAccountData = (RespUwAccountData) o;
                    initData((RespUwAccountData) o);
                    // Runs after every successful load, so the prompt reappears on each refresh
                    // until a password is set.
                    showSetAccoungPassword();
                } else {
                    initData(null);
                }
            }
        });
    }

    /**
     * Does nothing when no account is loaded or the password flag is already set.
     */
    private void showSetAccoungPassword() {
        if (null != respUwAccountData) {
            if (!respUwAccountData.isTransPasswordFlag()) {
                // Dismissing the previous prompt keeps at most one of these dialogs on screen.
                if (customAccountDialog != null && customAccountDialog.isShowing()) {
                    customAccountDialog.dismiss();
                }
                customAccountDialog = showReturnConfirmDialog(R.string.pl_set_transaction_account_password, new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_type_password_string", 2);
                        TActivityUtils.jumpToActivityForResult(MyWalletActivity.this, WalletModifyPasswordActivity.class, bundle, new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                switch (resultCode) {
                                    case Activity.RESULT_OK:
                                        // The flag is set locally before the reload, so the stored
                                        // data counts as having a password even if getData then
                                        // fails.
                                        respUwAccountData.setTransPasswordFlag("true");
                                        getData();
                                        break;
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Same flow as showSetAccoungPassword but for the payout-account flag. Unlike that prompt, it
     * passes no extras and does not change the local flag before reloading.
     */
    private void showSetAliPayAccoung() {
        if (null != respUwAccountData) {
            if (!respUwAccountData.isTransAccountFlag()) {
                if (customAccountDialog != null && customAccountDialog.isShowing()) {
                    customAccountDialog.dismiss();
                }
                customAccountDialog = showReturnConfirmDialog(R.string.pl_set_transaction_alipay_account, new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        Bundle bundle = new Bundle();
                        TActivityUtils.jumpToActivityForResult(MyWalletActivity.this, BindAlipayAccountActivity.class, bundle, new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                switch (resultCode) {
                                    case Activity.RESULT_OK:
                                        getData();
                                        break;
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Writes a boolean through the application's preference helper; onViewClick uses it to store
     * false once an entry is opened.
     */
    public void setTag(String key, boolean open) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(key, open);
    }

    /**
     * Keys never written read as true.
     */
    public boolean getTag(String key) {
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(key, true);
    }

}
