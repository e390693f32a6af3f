/*
 * Resets the salary-query password using an SMS verification code. onCreate binds the views, caps
 * input lengths, and prefills and locks the phone number when the stored DaoInfo has one. It also
 * starts a one-second timer that keeps the send-code button in step with the static time of the
 * last successful code request. The send button calls MySalaryPresenter.sendVerify. The modify
 * button checks the code and both password entries, then sends the MD5 hash of the new password
 * with modifyPassword, after which the salary screen opens and this screen closes.
 */
package com.uc56.ucexpress.activitys.mysalary;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.MySalaryPresenter;
import com.uc56.ucexpress.util.MD5Util;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

/***薪资查询忘记密码 或 修改密码*/
public class MySalaryForgetPasswordActivity extends CoreActivity {
    /**
     * Holds the phone number sent with both the code request and the password change.
     */
    FilterFaceEditText phoneEt;
    FilterFaceEditText verifyCodeEditText;
    TextView sendCodeTv;
    /**
     * Holds the first entry of the new password; repeatPasswordEt must match it exactly.
     */
    FilterFaceEditText oldPasswordEt;
    FilterFaceEditText repeatPasswordEt;

    private MySalaryPresenter mySalaryPresenter;
    private CountDownTimer countDownTimer;
    //最近一次发送短信验证码的时间
    private static long lastGetVerifyTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysalay_modify_password);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.forget_password);

        mySalaryPresenter = new MySalaryPresenter(this);

        // Codes may be up to 10 characters and passwords at most 6; modify later demands at least
        // 4 for the code and exactly 6 for the password.
        verifyCodeEditText.setLengthFilter(10);
        oldPasswordEt.setLengthFilter(6);
        repeatPasswordEt.setLengthFilter(6);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer runs far longer than the screen lives, so it is cancelled here to stop it from
        // updating sendCodeTv.
        stopTimerCount();
        mySalaryPresenter = null;
    }

    private void initData() {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        // The phone field stays editable only when no stored phone number is available.
        if (daoInfo != null && !TextUtils.isEmpty(daoInfo.getPhone())) {
            phoneEt.setText(daoInfo.getPhone());
            phoneEt.setEnabled(false);
            phoneEt.setClearIconVisible(false);
        }

        startTimerCount();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.modify_btn:
                modify();
                break;

            case R.id.send_code_tv:
                getVerifyCode();
                break;
            default:
                break;

        }

    }


    private void startTimerCount() {
        // Integer.MAX_VALUE ms is about 24.8 days, so the timer in effect ticks every second until
        // stopTimerCount cancels it.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds since the last code was sent. 15 s after a send the button shows "45 秒"
                // and stays disabled. The send text returns and the button re-enables only after
                // more than 60 s, so at exactly 60 it still shows "0 秒".
                long timerS = System.currentTimeMillis() - lastGetVerifyTime;
                timerS = timerS / 1000;
                if (timerS > 60) {
                    sendCodeTv.setText(R.string.send_check_code);
                    sendCodeTv.setEnabled(true);
                } else {
                    sendCodeTv.setText((60 - timerS) + " 秒");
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
        countDownTimer = null;
    }

    //获取验证码
    private void getVerifyCode() {
        String phone = phoneEt.getText().toString();
        mySalaryPresenter.sendVerify(phone, new ICallBackListener() {
            @Override
            public void onCallBack() {
                UIUtil.showToast(R.string.get_verify_code_success);
                // Recording the time starts the countdown that the next timer tick displays;
                // disabling the button now blocks a second tap before that tick.
                lastGetVerifyTime = System.currentTimeMillis();
                sendCodeTv.setEnabled(false);
            }
        });

    }

    //确认修改
    private void modify() {
        TAppUtils.hideInput(MySalaryForgetPasswordActivity.this);
        String phone = phoneEt.getText().toString();
        String verifyCode = verifyCodeEditText.getText().toString();
        String oldPassword = oldPasswordEt.getText().toString();
        String newPassword = repeatPasswordEt.getText().toString();

        // Checks run in order and stop at the first failure, each with its own toast: a code of at
        // least 4 characters, a password of 6 characters, digits only, a non-empty repeat, and
        // both entries equal.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
            UIUtil.showToast(R.string.verify_code_null);
            return;
        }

        if (TextUtils.isEmpty(oldPassword) || oldPassword.length() < 6) {
            UIUtil.showToast(R.string.password_null);
            return;
        }

        if (oldPassword.length() < 6) {
            UIUtil.showToast(R.string.password_null_6);
            return;
        }

        boolean checkResult = TStringUtils.isNumeric(oldPassword);
        if (!checkResult) {
            UIUtil.showToast(R.string.error_password_complex_number_note);
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            UIUtil.showToast(R.string.please_again_input_password);
            return;
        }
        if (!TextUtils.equals(oldPassword, newPassword)) {
            UIUtil.showToast(R.string.new_old_password_not_same_please_input);
            return;
        }


        // Only the MD5 hash of the password is sent; on success the salary screen is opened and
        // this one is finished.
        mySalaryPresenter.modifyPassword(phone, MD5Util.MD5Encode(newPassword), verifyCode, new ICallBackListener() {
            @Override
            public void onCallBack() {
                TActivityUtils.jumpToActivity(MySalaryForgetPasswordActivity.this, MySalaryActivity.class);
                finish();
            }
        });

    }

}
