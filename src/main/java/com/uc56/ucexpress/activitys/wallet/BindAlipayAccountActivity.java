/*
 * Binds a third-party payment account to the wallet account held in
 * MyWalletActivity.respUwAccountData. The user enters the account and a transaction password.
 * After both are checked as non-empty, the password is MD5-hashed and sent with the account id
 * through WalletPresenter.doCreateThirdAccount. On success the new account is written into the
 * shared static and RESULT_OK goes back to the caller.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.wallet.RespUwAccountData;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.wallet.WalletPresenter;
import com.uc56.ucexpress.util.MD5Util;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ContainsEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

/**
 * 绑定支付宝账号
 */
public class BindAlipayAccountActivity extends CoreActivity {
    @BindView(R.id.alipay_account_et)
    ContainsEditText alipayAccountEt;
    @BindView(R.id.transaction_password_et)
    FilterFaceEditText transactionPasswordEt;
    private WalletPresenter walletPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account id comes from this static, so without it the screen closes before inflating
        // its layout.
        if (MyWalletActivity.respUwAccountData == null) {
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }
        setContentView(R.layout.activity_wallet_bind_alipay_account);
        ButterKnife.bind(this);
        initView();
        initData(MyWalletActivity.respUwAccountData);
    }

    public void initView() {
        super.initView();
        initTitle(R.string.bind_alipay_account);
        walletPresenter = new WalletPresenter(this);
        alipayAccountEt.setDigis(getString(R.string.letterdigits_account));
        transactionPasswordEt.setLengthFilter(6);
    }

    @OnClick(R.id.binding_btn)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.binding_btn:
                bindData();
                break;
        }
    }

    private void bindData() {
        final String account = alipayAccountEt.getText().toString();
        final String transactionPassword = transactionPasswordEt.getText().toString();
        // Each empty field shows its own toast and stops before any request is sent.
        if (TextUtils.isEmpty(account)) {
            UIUtil.showToast(R.string.pl_input_alipay_account);
            return;
        }
        if (TextUtils.isEmpty(transactionPassword)) {
            UIUtil.showToast(R.string.pl_input_transaction_password);
            return;
        }

        // The presenter receives the MD5 hash of the password, not the typed text.
        walletPresenter.doCreateThirdAccount(MyWalletActivity.respUwAccountData.getAccountId(), account, MD5Util.MD5Encode(transactionPassword), new ICallBackListener() {
            @Override
            public void onCallBack() {
                UIUtil.showToast(R.string.binded_success);
                // The static is updated only in the success callback, so screens reading
                // respUwAccountData afterwards see the bound account.
                MyWalletActivity.respUwAccountData.setThirdAccount(account);
                Intent intent = new Intent();
                // The result carries no data; RESULT_OK alone signals the binding succeeded.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    private void initData(RespUwAccountData respUwAccountData) {

    }
}
