/*
 * Resets a forgotten password. An image captcha loads on open, the phone number plus captcha
 * request an SMS code, and that code with a new password changes the password, returning phone and
 * password to the caller as the activity result. onViewClicked routes the buttons to
 * doGetVerifyCodeYh, doForgetPasswordYh and captchaAction; each calls HeiMDallLoginLogical and
 * ignores null results. A once-a-second CountDownTimer reads the static lastGetVerifyTime to show
 * a 60-second wait on the get-code button, so the wait carries over to a new instance.
 * doGetVerifyCode and doForgetPassword form a path through EnterBeforeApi that shares the static
 * empCode.
 */
package com.uc56.ucexpress.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.okgo.BaseResp;
import com.uc56.ucexpress.beans.base.okgo.BitmapBean;
import com.uc56.ucexpress.beans.base.okgo.UpdatePassWordBean;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.resp.RespForgetPassword;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.PasswordNotePopWindow;
import com.uc56.ucexpress.https.api4_0.EnterBeforeApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.okgo.HeiMDallLoginLogical;
import com.uc56.ucexpress.https.ywt.LoginService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.TextWatcherPhoneListener;
import com.uc56.ucexpress.util.UIUtil;

/**
 * 忘记密码
 */
public class NewForgetPasswordActivity extends CoreActivity {
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.verifycode)
    EditText verifycode;
    @BindView(R.id.get_verifycode_tv)
    TextView getVerifycodeTv;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.complete_button)
    Button completeButton;

    /**
     * True while the password field masks its text. The showIv click flips it.
     */
    private Boolean isHide = true;

    private CountDownTimer countDownTimer;
    protected EnterBeforeApi entry = new EnterBeforeApi();
    protected LoginService loginService = new LoginService();
    /**
     * Epoch milliseconds of the last successful code request. It is static, so it outlives this
     * activity. 0 means no request yet, which makes the countdown treat the button as free.
     */
    private static long lastGetVerifyTime = 0;

    /**
     * Employee code from the sendVerificationCode reply. doForgetPassword does nothing while it is
     * empty.
     */
    private static String empCode = "";
    @BindView(R.id.captcha)
    EditText captcha;
    @BindView(R.id.captcha_image)
    ImageView captcha_image;

    private PasswordNotePopWindow passwordNotePopWindow;

    private String workNum;
    private String compCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_forgetpassword);
        ButterKnife.bind(this);
        initTitle(R.string.forget_password);
        initView();
        // The timer starts at once, so a code requested less than 60 s ago, even from an earlier
        // instance, keeps the button locked and showing its remaining seconds.
        startTimerCount();
        // Fetches the first image captcha. Tapping the image fetches a new one.
        captchaAction();
    }

    @Override
    public void initView() {
        super.initView();
        phoneNum.addTextChangedListener(new TextWatcherPhoneListener(phoneNum));
    }

    @OnClick({R.id.captcha_image,R.id.note_img, R.id.get_verifycode_tv, R.id.complete_button, R.id.showIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_verifycode_tv:
                doGetVerifyCodeYh();
                break;
            case R.id.complete_button:
                doForgetPasswordYh();
                break;
            case R.id.showIv:
                if(isHide){//若是为true，点击的时候为隐藏密码，切换成显示状态
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHide = false;
                }else{//若是为false，点击的时候为显示密码 ，切换成隐藏状态
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHide = true;
                }
                break;
            case R.id.captcha_image:
                captchaAction();
                break;
            case R.id.note_img://温馨提示
                if (passwordNotePopWindow == null) {
                    passwordNotePopWindow = new PasswordNotePopWindow(this);
                }
                passwordNotePopWindow.showDialog(findViewById(R.id.note_img));
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing unless JudgeUtil accepts the phone and NewLoginActivity.mImsi is set. On a
     * non-null reply it keeps the employee code, stamps the request time and disables the button.
     * A UceError failure shows the server message in a dialog; any other failure shows a generic
     * toast.
     */
    private void doGetVerifyCode(final String phoneNumStr) {
        if (!JudgeUtil.checkPhone(phoneNumStr) || TextUtils.isEmpty(NewLoginActivity.mImsi)) {
            return;
        }
        entry.sendVerificationCode(phoneNumStr, NewLoginActivity.mImsi, new RestfulHttpCallback<RespForgetPassword>(this, true) {
            @Override
            public void onSucess(RespForgetPassword respForgetPassword) {
                super.onSucess(respForgetPassword);
                if (respForgetPassword != null) {
                    empCode = respForgetPassword.getEmpCode();
                    UIUtil.showToast(R.string.get_verify_code_success);
                    // The running timer reads this stamp on its next tick and starts the 60-second
                    // countdown. This path does not restart the timer itself.
                    lastGetVerifyTime = System.currentTimeMillis();
                    getVerifycodeTv.setEnabled(false);
                } else {
                    UIUtil.showToast(R.string.get_verify_code_fail);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (e instanceof UceError) {
                    final UceError error = (UceError) e;
                    showConfirmDialog(error.getMessageOrError());
                } else {
                    UIUtil.showToast(R.string.get_verify_code_fail);
                }
            }
        });
    }

    /**
     * Needs a non-empty phone number and image captcha. Only a reply with status "200" stamps the
     * time, disables the button and restarts the timer. Any other status, or a null result, leaves
     * the screen unchanged here.
     */
    private void doGetVerifyCodeYh(){
        final String phoneNumStr = phoneNum.getText().toString().trim();
        if(TextUtils.isEmpty(phoneNumStr)){
            UIUtil.showToast("请输入手机号");
            return;
        }
        String captchaStr = captcha.getText().toString();
        if(TextUtils.isEmpty(captchaStr)){
            UIUtil.showToast("请输入图形验证码号");
            return;
        }
        HeiMDallLoginLogical.getInstance().getPhoneCaptchaPass(this, phoneNumStr, captchaStr, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object o) {
                if (o == null) {
                    return;
                }
                BaseResp resp = (BaseResp) o;
                if (resp.getStatus().equals("200")) {
                    lastGetVerifyTime = System.currentTimeMillis();
                    getVerifycodeTv.setEnabled(false);
                    startTimerCount();
                }
            }
        });
    }

    /**
     * All four inputs must be non-empty, though only the phone, SMS code and password are passed
     * to getUpdateNewPwd.
     */
    private void doForgetPasswordYh() {
        final String phoneNumStr = phoneNum.getText().toString().trim();
        String captchaStr = captcha.getText().toString();
        final String verifyCodeStr = verifycode.getText().toString().trim();
        final String passwordStr = password.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumStr) || TextUtils.isEmpty(captchaStr) || TextUtils.isEmpty(verifyCodeStr) || TextUtils.isEmpty(passwordStr)) {
            UIUtil.showToast("请输入验证码和密码");
            return;
        }
        HeiMDallLoginLogical.getInstance().getUpdateNewPwd(this, phoneNumStr, verifyCodeStr, passwordStr, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object o) {
                if (o == null) {
                    return;
                }
                UpdatePassWordBean bean = (UpdatePassWordBean) o;
                // Success needs status "200" and success equal to "success". With status "200" but
                // any other success value, the server message is toasted. Other statuses get no
                // reaction here.
                if (bean.getStatus().equals("200")) {
                    if (bean.getSuccess().equals("success")) {
                        UIUtil.showToast("修改成功");
                        // Sets NewLoginActivity's login-first flag to false before leaving.
                        NewLoginActivity.setLoginFirst(false);

                        // The caller receives the phone number and the new password as extras
                        // "phoneNum" and "key_password", with RESULT_OK.
                        Intent intent = new Intent();
                        intent.putExtra("phoneNum", phoneNumStr);
                        intent.putExtra("key_password", passwordStr);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else {
                        UIUtil.showToast(bean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Returns without a request if any input, the stored empCode or NewLoginActivity.mImsi is
     * empty. On success it saves the phone and password into the application's DaoInfo with
     * password saving turned on, then returns them to the caller the same way as the other path.
     */
    private void doForgetPassword(final String phoneNumStr, final String verifyCodeStr, final String passwordStr) {
        if (TextUtils.isEmpty(phoneNumStr) || TextUtils.isEmpty(verifyCodeStr) || TextUtils.isEmpty(passwordStr)
                || TextUtils.isEmpty(empCode) || TextUtils.isEmpty(NewLoginActivity.mImsi)) {
            return;
        }
        entry.resetPassword(phoneNumStr, verifyCodeStr, empCode, passwordStr, NewLoginActivity.mImsi, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                NewLoginActivity.setLoginFirst(false);
                UIUtil.showToast(R.string.reset_password_success);

                DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
                // With no stored DaoInfo, a new one is built with id 1 and otherwise default
                // values, so the credentials below always have a record to go into.
                if (daoInfo == null) {
                    daoInfo = new DaoInfo(1L, null, null, null, null, null, null,
                            null, -1, true, null, null, null, null, null,
                            null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null,
                            null, null, null, null, null);
                }

                daoInfo.setIsSavePassword(true);
                daoInfo.setPassword(passwordStr);
                daoInfo.setPhone(phoneNumStr);

                BMSApplication.sBMSApplication.setDaoInfo(daoInfo);

                Intent intent = new Intent();
                intent.putExtra("phoneNum", phoneNumStr);
                intent.putExtra("key_password", passwordStr);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Only UceError failures produce a dialog here. Other exceptions get no handling
                // beyond the base callback.
                if (e instanceof UceError) {
                    final UceError error = (UceError) e;
                    showConfirmDialog(error.getMessageOrError());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the long-running timer so its ticks stop updating views of a destroyed screen.
        stopTimerCount();
    }

    /**
     * Cancels any running timer first, so two never tick at once. Integer.MAX_VALUE ms is about
     * 24.8 days, so in practice it ticks every second until stopTimerCount.
     */
    private void startTimerCount() {
        stopTimerCount();
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds since the last request, by integer division. For example, 15 500 ms
                // gives 15, shown as "45 秒". The button re-enables only above 60, so at exactly 60
                // it still shows "0 秒".
                long timeSpan = System.currentTimeMillis() - lastGetVerifyTime;
                timeSpan /= 1000;
                if (timeSpan > 60) {
                    getVerifycodeTv.setText(R.string.get_verify_code);
                    getVerifycodeTv.setEnabled(true);
                } else {
                    getVerifycodeTv.setText((60 - timeSpan) + " 秒");
                    getVerifycodeTv.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();

    }

    /**
     * Can be called repeatedly: a null timer is skipped, and the field is cleared either way.
     */
    private void stopTimerCount() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    /**
     * 获取图验
     */
    private void captchaAction() {
        // Asks HeiMDallLoginLogical for a new image captcha and shows its bitmap. A null result
        // leaves the old image in place.
        HeiMDallLoginLogical.getInstance().getCreateCSCaptcha(this, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object o) {
                if (o == null) {
                    return;
                }
                BitmapBean bean = (BitmapBean) o;
                captcha_image.setImageBitmap(bean.getBitmap());
            }
        });
    }
}
