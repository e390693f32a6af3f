/*
 * Guards the salary screen with a 6-digit password. The password is checked on the device for
 * presence and length, and its MD5 hash is sent with the stored phone number through
 * MySalaryPresenter.login. On success MySalaryActivity is opened and this screen is finished, so
 * pressing back does not return to it. The forget-password link opens
 * MySalaryForgetPasswordActivity.
 */
package com.uc56.ucexpress.activitys.mysalary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.MySalaryPresenter;
import com.uc56.ucexpress.util.MD5Util;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

/***薪资查询登录*/
public class MySalaryLoginActivity extends CoreActivity {
    FilterFaceEditText passwordEt;

    private MySalaryPresenter mySalaryPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysalay_login);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.my_salary);

        mySalaryPresenter = new MySalaryPresenter(this);
        // With this cap and the length check in login, only input of exactly 6 characters reaches
        // the presenter.
        passwordEt.setLengthFilter(6);
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                login();
                break;

            case R.id.forget_password_tv:
                TActivityUtils.jumpToActivity(MySalaryLoginActivity.this, MySalaryForgetPasswordActivity.class);
                break;
            default:
                break;

        }

    }

    private void login() {
        TAppUtils.hideInput(MySalaryLoginActivity.this);
        // The phone number comes from the stored DaoInfo, not from anything the user types.
        String phone = BMSApplication.sBMSApplication.getDaoInfo().getPhone();
        String password = passwordEt.getText().toString();

        // Empty input and input shorter than 6 characters each get their own toast and stop before
        // any request is made.
        if (TextUtils.isEmpty(password)) {
            UIUtil.showToast(R.string.password_null);
            return;
        }

        if (password.length() < 6) {
            UIUtil.showToast(R.string.password_null_6);
            return;
        }

        mySalaryPresenter.login(phone, MD5Util.MD5Encode(password), new ICallBackListener() {
            @Override
            public void onCallBack() {
                TActivityUtils.jumpToActivity(MySalaryLoginActivity.this, MySalaryActivity.class);
                finish();
            }
        });

    }
}
