/*
 * Drives the verification-code step of the forgot-password flow. onCreate closes the screen unless
 * MyWalletActivity.respUwAccountData is set; otherwise it binds views, and initData fills the note
 * with the stored phone number and starts a one-second timer. The send button asks WalletPresenter
 * for a code. On success, the callback records lastGetVerifyTime, which the timer reads to disable
 * the button and count down for 60 seconds. The next button passes the typed code and
 * TYPE_FORGET_PASSWORD to WalletModifyPasswordActivity, and finishes here when that screen returns
 * RESULT_OK.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.wallet.WalletPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class WalletForgetPasswordActivity extends CoreActivity {

    /**
     * The three view fields are filled by WalletForgetPasswordActivity_ViewBinding during
     * ButterKnife.bind and set back to null by its unbind.
     */
    FilterFaceEditText verifyCodeEditText;

    TextView sendCodeTv;

    TextView checkNoteLabelTv;
    private WalletPresenter walletPresenter;

    /**
     * Static, so the last request time outlives this activity within the process. Reopening the
     * screen 20 seconds after a request still shows "40 秒". The initial 0 makes the first tick see
     * a huge elapsed time and enable the button.
     */
    private static long lastGetVerifyTime = 0;

    /**
     * Kept so that stopTimerCount can cancel the same timer that startTimerCount created.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The guard runs before setContentView, so on failure no views are bound and initView and
        // initData never run.
        if (MyWalletActivity.respUwAccountData == null) {
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }
        // The layout must be set before binding, and binding must come before initView, which uses
        // verifyCodeEditText.
        setContentView(R.layout.activity_wallet_forget_alipay_password);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.forget_password);

        walletPresenter = new WalletPresenter(this);

        // Caps the code at 10 characters; the next button also requires at least 4, so accepted
        // codes are 4 to 10 characters long.
        verifyCodeEditText.setLengthFilter(10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick from touching sendCodeTv after the screen is gone.
        stopTimerCount();

        if (walletPresenter != null) {
            walletPresenter.release();
        }
        walletPresenter = null;
    }

    private void initData() {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        // The phone number always comes from the stored DaoInfo, never from user input; the same
        // number is sent in getVerifyCode.
        String noteString = String.format(getString(R.string.check_code_phone_note), daoInfo.getPhone());
        checkNoteLabelTv.setText(noteString);

        // Starts at once, so a request made on an earlier visit still holds the button disabled.
        startTimerCount();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                String verifyCode = verifyCodeEditText.getText().toString();
                if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
                    UIUtil.showToast(R.string.verify_code_null);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(WalletModifyPasswordActivity.KEY_CHECK_CODE_STRING, verifyCode);
                bundle.putInt(WalletModifyPasswordActivity.KEY_TYPE_PASSWORD_STRING, WalletModifyPasswordActivity.TYPE_FORGET_PASSWORD);
                // Only RESULT_OK closes this screen; any other result, such as backing out, keeps
                // it open for another try.
                TActivityUtils.jumpToActivityForResult(this, WalletModifyPasswordActivity.class, bundle, new TActivityUtils.IActivityResult() {

                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        switch (resultCode) {
                            case RESULT_OK:
                                finish();
                                break;
                        }
                    }
                });
                break;
            case R.id.send_code_tv:
                getVerifyCode();
                break;
        }
    }

    // Ticks practically forever to refresh the resend countdown once per second
    private void startTimerCount() {
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {

            @Override
            public void onTick(long l) {
                // Worked example: 15 seconds after a request, seconds is 15, so the label reads
                // "45 秒" and the button stays disabled. Once more than 60 seconds have passed, the
                // send text returns and the button is enabled.
                long seconds = (System.currentTimeMillis() - lastGetVerifyTime) / 1000;
                if (seconds > 60) {
                    sendCodeTv.setText(R.string.send_check_code);
                    sendCodeTv.setEnabled(true);
                } else {
                    sendCodeTv.setText((60 - seconds) + " 秒");
                    sendCodeTv.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    private void stopTimerCount() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Nulling the reference makes a second call a no-op.
        countDownTimer = null;
    }

    private void getVerifyCode() {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        walletPresenter.doGetVerificationCode(daoInfo.getPhone(), new ICallBackListener() {
            @Override
            public void onCallBack() {
                UIUtil.showToast(R.string.get_verify_code_success);
                checkNoteLabelTv.setVisibility(View.VISIBLE);
                // The time is recorded only on success, so a failed request leaves the button
                // enabled for a retry.
                lastGetVerifyTime = System.currentTimeMillis();
                // Disables the button right away instead of waiting up to one second for the next
                // tick to do it.
                sendCodeTv.setEnabled(false);
            }
        });
    }
}
