/*
 * Drives the network calls behind a salary screen: fetching one month's salary data, logging in
 * with phone and password, requesting a verification code, and changing the password. Each method
 * builds a service object and stores it in a field that acts as an in-flight guard; the success,
 * failure and cancel callbacks all clear that field so the next call can run. Login, verification
 * and password change share one guard, so only one of them can be pending at a time, while the
 * salary fetch has its own. Results go back through listener callbacks, and failures of the three
 * personal calls show a toast only when the error is a UceError.
 */
package com.uc56.ucexpress.presenter;

import android.text.TextUtils;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.resp.MySalaryData;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.https.api4_0.PersonalApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.SalaryService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.util.UIUtil;

import java.util.HashMap;

public class MySalaryPresenter extends BasePresenter {
    private CoreActivity mBaseActivity;
    /**
     * Non-null while a login, verification or password-change request is pending; because the
     * three methods share it, starting one silently blocks the others until its callback resets
     * it.
     */
    PersonalApi personalApi;
    /**
     * Non-null while a salary fetch is pending.
     */
    SalaryService salaryService;

    public MySalaryPresenter(CoreActivity baseActivity) {
        this.mBaseActivity = baseActivity;
    }

    public void getSalaryData(String salaryMonth, String empCode, String orgCode, final ICallBackResultListener callBackResultListener) {
        // A duplicate call or an empty month returns at once, and the listener is never called.
        if (salaryService != null || TextUtils.isEmpty(salaryMonth)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("salaryMonth", salaryMonth);
        // Keeps only the text before the first "@", so "1001@abc" is sent as "1001".
        if (empCode.contains("@")) {
            String[] emps = empCode.split("@");
            if(emps != null && emps[0] != null)
            empCode = emps[0];
        }
        params.put("empCode", empCode);
        params.put("orgCode", orgCode);
        salaryService = new SalaryService();
        salaryService.getMySalary(params, new RestfulHttpCallback<RespHead<MySalaryData>>(mBaseActivity, true) {
            @Override
            public void onSucess(RespHead<MySalaryData> response) {
                super.onSucess(response);
                // The guard is cleared before the listener runs, so the listener may start another
                // fetch from inside this callback.
                salaryService = null;
                if (null != callBackResultListener) {
                    callBackResultListener.onCallBack(response.getData());
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                salaryService = null;
                if (null != callBackResultListener) {
                    // Failure passes the Boolean false instead of a data object, so the listener
                    // has to check which kind of value it received.
                    callBackResultListener.onCallBack(false);
                }
            }

            @Override
            public void onCancel() {
                // Cancel also has to reset the guard, or every later fetch would return early at
                // the guard check.
                salaryService = null;
                super.onCancel();
            }
        });
    }

    /**
     * Returns without calling the listener when either field is empty or another personal request
     * is pending; the listener is called only on success.
     */
    public void login(String phone, String passwd, final ICallBackListener callBackListener) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(passwd))
            return;
        if (personalApi != null)
            return;
        personalApi = new PersonalApi();
        personalApi.loginMySalary(phone, passwd, new RestfulHttpCallback<RespBase>(mBaseActivity, true) {
            @Override
            public void onSucess(RespBase response) {
                super.onSucess(response);
                personalApi = null;

                if (callBackListener != null) {
                    callBackListener.onCallBack();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                personalApi = null;
                // Other exception types get no toast here, and in every failure case the listener
                // is not called.
                if(e instanceof UceError){
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                personalApi = null;
                super.onCancel();
            }
        });
    }

    public void sendVerify(String phone, final ICallBackListener callBackListener) {
        if (TextUtils.isEmpty(phone))
            return;
        if (personalApi != null)
            return;
        personalApi = new PersonalApi();
        // The fixed "5" is sent unchanged with every verification request.
        personalApi.sendCheckCode(phone, "5", new RestfulHttpCallback<RespBase>(mBaseActivity, true) {
            @Override
            public void onSucess(RespBase response) {
                super.onSucess(response);
                personalApi = null;

                if (callBackListener != null) {
                    callBackListener.onCallBack();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                personalApi = null;
                if(e instanceof UceError){
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                personalApi = null;
                super.onCancel();
            }
        });
    }

    /**
     * Only the phone is checked for emptiness; the verification code and the new password are
     * passed on as given.
     */
    public void modifyPassword(String phone, String verify, String newPasswd, final ICallBackListener listener) {
        if (TextUtils.isEmpty(phone))
            return;
        if(personalApi != null)
            return;
        personalApi = new PersonalApi();
        personalApi.modifyPasswordMySalary(phone, verify, newPasswd, new RestfulHttpCallback<RespBase>(mBaseActivity, true) {
            @Override
            public void onSucess(RespBase response) {
                super.onSucess(response);
                personalApi = null;

                if (null != listener) {
                    listener.onCallBack();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                personalApi = null;
                if(e instanceof UceError){
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                personalApi = null;
                super.onCancel();
            }
        });
    }
}
