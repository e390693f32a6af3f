/*
 * One screen serves three modes, chosen by an int extra. Modify asks for the old password. Forget
 * needs a check code from WalletForgetPasswordActivity, and set asks for no old password; both
 * hide the old-password row. modifyPassword validates the fields, MD5-encodes the passwords, and
 * calls the WalletPresenter.doUpdateAccountTransPassword overload for the mode. The shared success
 * callback sets RESULT_OK and finishes. In set mode, when the account's transfer flag is false, it
 * first opens BindAlipayAccountActivity.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.wallet.WalletPresenter;
import com.uc56.ucexpress.util.MD5Util;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class WalletModifyPasswordActivity extends CoreActivity {
    /**
     * The extra keys are written by WalletForgetPasswordActivity and read in onCreate.
     */
    public static final String KEY_TYPE_PASSWORD_STRING = "key_type_password_string";
    public static final String KEY_CHECK_CODE_STRING = "key_check_code_string";

    /**
     * Used only in forget mode, where it must be non-empty or the screen closes at once.
     */
    private String checkCode;

    public static final int TYPE_MODIFY_PASSWORD = 0;
    public static final int TYPE_FORGET_PASSWORD = 1;
    public static final int TYPE_SETTING_PASSWORD = 2;

    FilterFaceEditText oldPasswordEditText;

    FilterFaceEditText transactionPasswordEditText;

    FilterFaceEditText repeatTransactionPasswordEditText;

    View oldPasswordView;

    View oldPasswordLineView;

    TextView newPasswordLabelTv;


    private WalletPresenter walletPresenter;
    /**
     * An absent extra means modify mode; WalletSettingActivity passes an empty Bundle, so it opens
     * this screen in modify mode.
     */
    private int type = TYPE_MODIFY_PASSWORD;//0修改 1忘记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(KEY_TYPE_PASSWORD_STRING, TYPE_MODIFY_PASSWORD);
        checkCode = getIntent().getStringExtra(KEY_CHECK_CODE_STRING);

        // Forget mode without a check code is rejected here, before any view is bound.
        if (MyWalletActivity.respUwAccountData == null || (type == TYPE_FORGET_PASSWORD && TextUtils.isEmpty(checkCode))) {
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }
        setContentView(R.layout.activity_wallet_modify_alipay_password);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        if (type == TYPE_SETTING_PASSWORD) {
            initTitle(R.string.setting_Password);
        } else {
            initTitle(R.string.change_Password);
        }

        walletPresenter = new WalletPresenter(this);

        // A cap of 6 together with the minimum-length checks below means every accepted password
        // is exactly 6 characters.
        oldPasswordEditText.setLengthFilter(6);
        transactionPasswordEditText.setLengthFilter(6);
        repeatTransactionPasswordEditText.setLengthFilter(6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (walletPresenter != null) {
            walletPresenter.release();
        }
        walletPresenter = null;
    }


    private void initData() {
        switch (type) {
            // Modify mode keeps the old-password row visible and the default label.
            case TYPE_MODIFY_PASSWORD:
                break;
            case TYPE_FORGET_PASSWORD:
                oldPasswordView.setVisibility(View.GONE);
                oldPasswordLineView.setVisibility(View.GONE);
                newPasswordLabelTv.setText(R.string.transaction_password2);
                break;
            case TYPE_SETTING_PASSWORD:
                oldPasswordView.setVisibility(View.GONE);
                oldPasswordLineView.setVisibility(View.GONE);
                newPasswordLabelTv.setText(R.string.transaction_password2);
                break;
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.modify_btn:
                modifyPassword();
                break;
        }
    }

    private void modifyPassword() {
        String oldPass = oldPasswordEditText.getText().toString();
        String newPass = transactionPasswordEditText.getText().toString();
        String repeatPass = repeatTransactionPasswordEditText.getText().toString();

        // The old password is checked only in modify mode. Forget mode sends an empty string
        // instead, and set mode sends none.
        if (type == TYPE_MODIFY_PASSWORD && TextUtils.isEmpty(oldPass)) {
            UIUtil.showToast(R.string.input_old_password);
            return;
        }

        // Checks run in this order: length, then numeric, then complexity. For example, "12345a"
        // fails the numeric check, "123456" fails the complexity check, and "135790" passes all
        // three.
        if (TextUtils.isEmpty(newPass) || newPass.length() < 6) {
            UIUtil.showToast(R.string.newpassword_null);
            return;
        }

        if (!TStringUtils.isNumeric(newPass)) {
            UIUtil.showToast(R.string.error_password_complex_number_note);
            return;
        }

        if (!isPasswordComplex(newPass)) {
            UIUtil.showToast(R.string.error_password_complex_note);
            return;
        }

        if (TextUtils.isEmpty(repeatPass) || repeatPass.length() < 6) {
            UIUtil.showToast(R.string.pl_input_repeat_password);
            return;
        }

        // The repeat must match exactly; a mismatch stops the flow before any request is made.
        if (!TextUtils.equals(newPass, repeatPass)) {
            UIUtil.showToast(R.string.new_old_password_not_same_please_input);
            return;
        }

        ICallBackListener callBackListener = new ICallBackListener() {
            @Override
            public void onCallBack() {
                // After the binding screen returns, RESULT_OK is set whatever result it returned.
                if (type == TYPE_SETTING_PASSWORD && !MyWalletActivity.respUwAccountData.isTransAccountFlag()) {
                    TActivityUtils.jumpToActivityForResult(WalletModifyPasswordActivity.this, BindAlipayAccountActivity.class, null, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                } else {
                    UIUtil.showToast(R.string.submit_success);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        };

        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        switch (type) {
            case TYPE_MODIFY_PASSWORD:
                // Modify mode sends the account id, the hashed old and new passwords, and the
                // phone number.
                walletPresenter.doUpdateAccountTransPassword(MyWalletActivity.respUwAccountData.getAccountId(), MD5Util.MD5Encode(oldPass), MD5Util.MD5Encode(newPass), daoInfo.getPhone(), callBackListener);
                break;
            case TYPE_FORGET_PASSWORD:
                // Forget mode sends an empty old password plus the check code in place of proof of
                // the old one.
                walletPresenter.doUpdateAccountTransPassword(MyWalletActivity.respUwAccountData.getAccountId(), "", MD5Util.MD5Encode(newPass), checkCode, daoInfo.getPhone(), callBackListener);
                break;
            case TYPE_SETTING_PASSWORD:
                // Set mode sends only the hashed new password with the account id and phone
                // number.
                walletPresenter.doUpdateAccountTransPassword(MyWalletActivity.respUwAccountData.getAccountId(), MD5Util.MD5Encode(newPass), daoInfo.getPhone(), callBackListener);
                break;
        }
    }

    // Rejects six-character passwords whose characters all ascend by one, such as "123456"
    private boolean isPasswordComplex(String pass) {
        if (TextUtils.isEmpty(pass)) {
            return false;
        }
        char[] passChars = pass.toCharArray();
        if (passChars == null || passChars.length != 6) {
            return false;
        }
        // Worked example: "234567" makes every comparison false, so the method returns false. For
        // "234568", the last pair breaks the run, so it returns true.
        return passChars[0] != passChars[1] - 1
                || passChars[1] != passChars[2] - 1
                || passChars[2] != passChars[3] - 1
                || passChars[3] != passChars[4] - 1
                || passChars[4] != passChars[5] - 1;
    }
}
