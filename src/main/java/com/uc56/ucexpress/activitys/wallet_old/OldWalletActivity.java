/*
 * Shows the user's wallet balances and sends taps on to the bill, shipping-fee, loan, registration
 * and withdrawal screens. deNet fetches the account over HTTP. Its success callback stores the
 * response in mRespWalletAccount and fills the three balance views. That stored response is
 * required by the bill button, the shipping-fee entry and withdrawal before they go on. Two
 * red-dot markers are saved in private SharedPreferences under keys that end in the employee code,
 * so each employee's dots clear separately. initView must run after ButterKnife.bind because it
 * uses the bound views, and it opens the preferences before any getTag call.
 */
package com.uc56.ucexpress.activitys.wallet_old;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.wallet.AliPayLoanActivity;
import com.uc56.ucexpress.activitys.wallet.AntLoanRegisterActivity;
import com.uc56.ucexpress.beans.resp.RespWalletAccount;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.AntLoan;
import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.uc56.ucexpress.widgets.TitleBar;

import java.net.URLEncoder;

/**
 * 我的钱包
 */
public class OldWalletActivity extends CoreActivity {
    /**
     * Used both as the SharedPreferences file name and as the prefix of the red-dot keys.
     */
    private static final String Tag = OldWalletActivity.class.getCanonicalName();
    /**
     * Not final, because initView appends the employee code. The key becomes the canonical class
     * name, then ".borrow_money", then that code.
     */
    private String Tag_borrow_money = Tag + ".borrow_money";
    private String Tag_register = Tag + ".register";

    /**
     * Filled by OldWalletActivity_ViewBinding during ButterKnife.bind and set back to null by its
     * unbind.
     */
    TextView mAccountBalanceTextView;
    TextView mAvailableBalanceTextView;
    TextView mFreezinAmountTextView;
    TitleBar titleBar;
    TextView withdrawalTextView;
    View imgWalletInfo;

    /**
     * Null until deNet succeeds; the click handlers check it before they read the account.
     */
    private RespWalletAccount mRespWalletAccount;

    /**
     * Opened in initView. setTag and getTag dereference it, so they must not run before initView.
     */
    private SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_old_my);
        // Binding must come before initView, which dereferences titleBar and withdrawalTextView.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // One listener serves the whole bar; the tapped child is found by comparing identity with
        // the left image view and the right text view.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v == titleBar.getRightTextView()) {
                    // Without a loaded account there is no accountId to pass on, so the user is
                    // offered a retry whose positive button calls deNet again.
                    if (mRespWalletAccount == null) {
                        new CustomDialog(new CustomBuilder(OldWalletActivity.this)
                                .title("")
                                .content(R.string.please_get_account_wallet)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        deNet();
                                    }
                                })).show();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // BillQueryActivity receives the id under the key "accountId".
                    bundle.putSerializable("accountId", mRespWalletAccount.getAccount().getAccountId());
                    TActivityUtils.jumpToActivity(OldWalletActivity.this, BillQueryActivity.class, bundle);
                }
            }
        });
        // The request starts before the preference setup below; its callback fills the balances
        // whenever it returns.
        deNet();
        // 小红点显示状态按员工号分别保存
        mSharedPreferences = getSharedPreferences(Tag, Context.MODE_PRIVATE);
        // Appending the employee code keeps each employee's dot state separate within the same
        // preferences file.
        String name = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();
        Tag_borrow_money += name;
        Tag_register += name;
        // getTag defaults to true, so a dot shows until its entry is tapped for the first time.
        findViewById(R.id.view_borrow_money).setVisibility(getTag(Tag_borrow_money) ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_register_info).setVisibility(getTag(Tag_register) ? View.VISIBLE : View.GONE);
        // setFlags replaces every paint flag with the underline flag alone, which makes the
        // withdrawal text look like a link.
        withdrawalTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Handles every view bound in OldWalletActivity_ViewBinding. img_problem toggles the hint
     * image and any other bound view hides it, so a tap on the root layout dismisses the hint.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.img_problem) {
            imgWalletInfo.setVisibility(imgWalletInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else imgWalletInfo.setVisibility(View.GONE);

        // Only the shipping-fee entry and withdrawal need the account; the loan and registration
        // entries go ahead without it.
        if (mRespWalletAccount == null) {
            if (view.getId() == R.id.linear_send_direct_fee
                    || view.getId() == R.id.tv_withdrawal) {
                new CustomDialog(new CustomBuilder(OldWalletActivity.this)
                        .title("")
                        .content(R.string.please_get_account_wallet)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                deNet();
                            }
                        })).show();
                return;
            }
        }
        switch (view.getId()) {
            case R.id.linear_send_direct_fee://寄件运费
                TActivityUtils.jumpToActivity(OldWalletActivity.this, SendDirectFeeQueryActivity.class);
                break;
            case R.id.tv_withdrawal://提现
                // mRespWalletAccount is non-null here, because the null case for tv_withdrawal
                // returned above.
                float availMoney = mRespWalletAccount.getAccount().getAvailMoney();
                // Zero or a negative amount means there is nothing to withdraw. The notice's
                // confirm callback does nothing further.
                if (availMoney <= 0) {//可提现余额小于=0，不可提现
                    new CustomDialog(new CustomBuilder(this).content(R.string.sorry_no_money)
                            .negativeText("").positiveText("").neutralText(R.string.confirm)
                            .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                }
                            })).show();
                    return;
                }
                startDingtalkApp();
                break;
            case R.id.linear_borrow_money://借款
                //取消小红点
                TActivityUtils.jumpToActivity(OldWalletActivity.this, AliPayLoanActivity.class);
                // Saved as false after the loan screen starts, then the dot is read again so it is
                // hidden when the user comes back.
                setTag(Tag_borrow_money, false);
                findViewById(R.id.view_borrow_money).setVisibility(getTag(Tag_borrow_money) ? View.VISIBLE : View.GONE);
                break;
            case R.id.linear_register_info://信息登记
                //取消小红点
                TActivityUtils.jumpToActivity(OldWalletActivity.this, AntLoanRegisterActivity.class);
                // Same dot-clearing order as the loan entry, using the registration key.
                setTag(Tag_register, false);
                findViewById(R.id.view_register_info).setVisibility(getTag(Tag_register) ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Opens an external client through its custom URL scheme. BaseService.WEB_URL_DINGDING is
     * URL-encoded and passed as the url query parameter, so its own ? and & characters don't split
     * the outer link.
     */
    private void startDingtalkApp() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            String str = URLEncoder.encode(BaseService.WEB_URL_DINGDING);
            intent.setData(Uri.parse("dingtalk://dingtalkclient/page/link?url=" + str));
            // No installed activity can handle the scheme. Throwing sends this case to the same
            // notice as any other failure.
            if (intent.resolveActivity(getPackageManager()) != null) {
                //可以接收
                startActivity(intent);
            } else {
                throw new Exception();
            }
        } catch (Exception e) {
            new CustomDialog(new CustomBuilder(OldWalletActivity.this)
                    .content(R.string.novalue_dingding)
                    .negativeText("")
                    .positiveText("")
                    .neutralText(R.string.confirm)
                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    })).show();
        }
    }

    /**
     * Each amount is divided by 100 before formatting; for example, an accountMoney of 12345
     * becomes 123.45. A null response shows "0.0" for all three.
     */
    private void initData(RespWalletAccount mRespWalletAccount) {
        mAccountBalanceTextView.setText(mRespWalletAccount == null ? "0.0"
                : MathUtil.moneyFormat(mRespWalletAccount.getAccount().getAccountMoney() / 100f));
        mAvailableBalanceTextView.setText(mRespWalletAccount == null ? "0.0"
                : MathUtil.moneyFormat(mRespWalletAccount.getAccount().getAvailMoney() / 100f));
        mFreezinAmountTextView.setText(mRespWalletAccount == null ? "0.0"
                : MathUtil.moneyFormat(mRespWalletAccount.getAccount().getLockMoney() / 100f));
    }

    /**
     * Fetches the account. Both retry dialogs call this again, and each success overwrites
     * mRespWalletAccount.
     */
    public void deNet() {
        AntLoan api = new AntLoan();
        api.walletAccount(new HttpCallback<RespWalletAccount>(this, true) {
            @Override
            public void onSucess(RespWalletAccount respBean) {
                super.onSucess(respBean);
                // Stored before initData, so later clicks read the same response that the views
                // display.
                mRespWalletAccount = respBean;
                initData(respBean);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Only a UceError carries a message resource to toast; other exceptions get
                // nothing here beyond the base callback's handling.
                if (e instanceof UceError) {
                    UceError error = (UceError) e;
                    UIUtil.showToast(error.getErrorRecourceId());
                }
            }
        });
    }

    /**
     * commit writes synchronously, and getTag can read the new value right after this returns.
     */
    public void setTag(String key, boolean visibility) {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putBoolean(key, visibility);
        edit.commit();
    }

    /**
     * A missing key reads as true, which is what shows each dot the first time an employee opens
     * the screen.
     */
    public boolean getTag(String key) {
        return mSharedPreferences.getBoolean(key, true);
    }

}
