/*
 * Wallet settings hub. It shows the third-party account from MyWalletActivity.respUwAccountData
 * and opens the account-binding, forgot-password and modify-password screens. Each child screen's
 * result code is passed up through setResult, so whoever opened this screen sees how the last
 * child finished.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.util.UIUtil;

public class WalletSettingActivity extends CoreActivity {


    /**
     * Filled by WalletSettingActivity_ViewBinding during ButterKnife.bind.
     */
    TextView alipayAccountTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the shared account data, the screen closes before any view is bound.
        if (MyWalletActivity.respUwAccountData==null){
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }
        setContentView(R.layout.activity_wallet_setting);
        ButterKnife.bind(this);
        initTitle(R.string.wallet_setting);
        initView();
        initData();
    }

    private void initData() {
        // The text is set only when the account is non-empty; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(MyWalletActivity.respUwAccountData.getThirdAccount())){
            alipayAccountTv.setText(MyWalletActivity.respUwAccountData.getThirdAccount());
        }
    }

    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.my_account_linear:
                // initData runs again after the binding screen returns, so the shown account
                // reflects any change to MyWalletActivity.respUwAccountData.
                TActivityUtils.jumpToActivityForResult(this, BindAlipayAccountActivity.class, new Bundle(), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // Each return overwrites this screen's result, so the last child to finish
                        // decides what the caller receives.
                        setResult(resultCode);
                        initData();
                    }
                });
                break;
            case R.id.forget_password_linear:
                // The forgot screen itself opens WalletModifyPasswordActivity in forget mode, and
                // finishes with RESULT_OK once that screen succeeds.
                TActivityUtils.jumpToActivityForResult(this, WalletForgetPasswordActivity.class, new Bundle(), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        setResult(resultCode);
                    }
                });
                break;
            case R.id.modify_password_linear:
                // The empty Bundle carries no type extra, so the password screen opens in modify
                // mode.
                TActivityUtils.jumpToActivityForResult(this, WalletModifyPasswordActivity.class, new Bundle(), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        setResult(resultCode);
                    }
                });
                break;
        }
    }
}
