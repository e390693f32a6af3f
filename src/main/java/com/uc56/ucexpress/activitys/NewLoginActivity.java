package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.entry.LoginVerifyActivity;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.login.LoginInfoResponse;
import com.uc56.ucexpress.beans.resp.RespLogin;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.EnterBeforeApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.LoginService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.MD5Util;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.app.DevicesUtil;

import java.util.HashMap;

/**
 * 登录: the staff number and password go to the sso login, whose user data is kept in loginData,
 * then to the waybill platform's login, whose account is saved as the DaoInfo; the device check
 * (LoginVerifyActivity) then opens MainActivity. Offline login takes the user data of
 * the last login when the same number and password are entered.
 */
public class NewLoginActivity extends CoreActivity {
    /** 设备号, sent with the login and read by the screens that report the device. */
    public static String mImsi = "";
    /** 当前登录用户 */
    public static LoginInfoBean loginData;
    /** Cleared after a password reset, so the old saved password is no longer filled in. */
    private static boolean loginFirst = true;

    EditText phoneNum;
    EditText passwordEditText;
    TextView versionTView;
    TextView forgetView;
    ImageView logo_view;
    ImageView splash_image;
    LinearLayout input_layout;

    private LoginService loginService = new LoginService();
    private EnterBeforeApi entry = new EnterBeforeApi();
    private SharedPreferencesUtil mSharedUtil;

    public static void setLoginFirst(boolean first) {
        loginFirst = first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        ButterKnife.bind(this);
        mSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
        DevicesUtil.init();
        mImsi = DevicesUtil.getNewDeviceNo(this, mSharedUtil.getValue("device_no_uc", ""), mSharedUtil);
        versionTView.setText("V" + DeviceUtil.getAppInfo(this));
        LoginInfoBean last = BMSApplication.sBMSApplication.getDaoInfoYh();
        if (last != null) {
            phoneNum.setText(last.getWorkNum());
            if (loginFirst) {
                passwordEditText.setText(last.getPassword());
            }
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.forget_password:
                TActivityUtils.jumpToActivityForResult(this, NewForgetPasswordActivity.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            phoneNum.setText(data.getStringExtra("phoneNum"));
                            passwordEditText.setText(data.getStringExtra("key_password"));
                        }
                    }
                });
                break;
            case R.id.login_button:
                login();
                break;
            case R.id.Offlinelogin:
                offlineLogin();
                break;
            default:
                break;
        }
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        passwordEditText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        passwordEditText.setSelection(passwordEditText.getText().length());
    }

    private void login() {
        final String workNum = phoneNum.getText().toString().trim();
        final String password = passwordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(workNum) || TextUtils.isEmpty(password)) {
            UIUtil.showToast("请输入账号和密码");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("username", workNum);
        params.put("password", MD5Util.MD5Encode(password));
        params.put("deviceNo", mImsi);
        loginService.loginAction(params, new RestfulHttpCallback<LoginInfoResponse>(this, true) {
            @Override
            public void onSucess(LoginInfoResponse response) {
                super.onSucess(response);
                loginData = response.getData();
                loginUcb(workNum, password);
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast(exception.getMessage());
            }
        });
    }

    /** 一网通登录: the same account on the waybill platform, whose answer is the account the older screens read. */
    private void loginUcb(final String workNum, final String password) {
        entry.loginYWT(workNum, password, mImsi, "", Build.MODEL, Build.VERSION.RELEASE, loginData.getDeptCode(),
                new RestfulHttpCallback<RespLogin>(this, true) {
                    @Override
                    public void onSucess(RespLogin resp) {
                        super.onSucess(resp);
                        BMSApplication.sBMSApplication.setDaoInfo(resp, workNum, password);
                        Intent intent = new Intent(NewLoginActivity.this, LoginVerifyActivity.class);
                        intent.putExtra(LoginVerifyActivity.KEY_PARAMS_PHONE, workNum);
                        intent.putExtra(LoginVerifyActivity.KEY_PARAMS_PASSWORD, password);
                        startActivity(intent);
                    }

                    @Override
                    public void onFaile(Exception exception) {
                        super.onFaile(exception);
                        UIUtil.showToast(exception.getMessage());
                    }
                });
    }

    private void offlineLogin() {
        final LoginInfoBean last = BMSApplication.sBMSApplication.getDaoInfoYh();
        if (last == null || !TextUtils.equals(last.getWorkNum(), phoneNum.getText().toString().trim())
                || !TextUtils.equals(last.getPassword(), passwordEditText.getText().toString().trim())) {
            UIUtil.showToast("离线登录需与上次登录的账号和密码一致");
            return;
        }
        GreenDaoPresenter.getInstance().init(last.getUserCode(), this, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                if (result instanceof Boolean && (Boolean) result) {
                    loginData = last;
                    TActivityUtils.jumpToActivity(NewLoginActivity.this, MainActivity.class);
                    finish();
                }
            }
        });
    }
}
