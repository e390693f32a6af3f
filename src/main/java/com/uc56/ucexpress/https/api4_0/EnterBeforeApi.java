/*
 * Sends the login, loginYWT, SMS code, password reset and device authorization requests, and
 * replaces the base header logic with headers taken from two instance fields. Each public method
 * fills a parameter map, stores the device code, and computes a token with ParamUtil.sign over
 * that map. Only then does it call doNet, so okhttpInterceptor sees the values for the request in
 * flight. Both fields keep their last values, so the unbind, org and password calls inherited from
 * EnterNewApi also carry them.
 */
package com.uc56.ucexpress.https.api4_0;

import android.text.TextUtils;
import android.util.Log;

import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.MD5Util;
import com.uc56.ucexpress.util.ParamUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class EnterBeforeApi extends EnterNewApi {

    /**
     * Device code and signed token for the next request, written by the call methods and read by
     * the interceptor. They are volatile so a read on another thread sees the latest write. An
     * empty value means that header is not sent.
     */
    private volatile String dvcCodeString = "";
    private volatile String tokenString = "";

    @Override
    protected Response okhttpInterceptor(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        // Unlike services that read headers from DaoInfo, this one takes its auth headers only
        // from the two fields.
        Request.Builder requestBuilder = original.newBuilder()
                .removeHeader("Content-Type")
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .addHeader("charset", "UTF-8");

        // Each header is set only when its field is non-empty. Before any call method runs, both
        // fields are "" and neither header is added.
        if (!TextUtils.isEmpty(dvcCodeString)) {
            requestBuilder.removeHeader("X-Auth-dvcCode");
            requestBuilder.addHeader("X-Auth-dvcCode", dvcCodeString);
        }
        if (!TextUtils.isEmpty(tokenString)) {
            requestBuilder.removeHeader("X-Auth-Token");
            requestBuilder.addHeader("X-Auth-Token", tokenString);
        }

        //灰度
        String homeTesting = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("homeTesting", "");
        // Only the stored value "1" adds grayFlag; any other value sends none.
        if (!TextUtils.isEmpty(homeTesting) && TextUtils.equals("1", homeTesting)) {
            requestBuilder.removeHeader("grayFlag");
            requestBuilder.addHeader("grayFlag", homeTesting);
        }

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }


    //登录
    public void login(String account, String password, String dvcCodeString, String mac, String phone_model,
                      String system_version, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();

        parms.put("phone", account);
        // The password is sent only as its MD5Util.MD5Encode result. deviceType is fixed to "1",
        // and the push token and app version are read at call time.
        parms.put("password", MD5Util.MD5Encode(password));
        parms.put("deviceNo", dvcCodeString);
        parms.put("deviceType", "1");
        parms.put("devicePushToken", PushPresenter.getInstance().getPushToken());
        parms.put("appVersion", DeviceUtil.getAppInfo(BMSApplication.sBMSApplication));
        // mac, phoneModel and systemVersion are optional and are left out when null or empty.
        if (!TextUtils.isEmpty(mac)) {
            parms.put("mac", mac);
        }
        if (!TextUtils.isEmpty(phone_model)) {
            parms.put("phoneModel", phone_model);
        }
        if (!TextUtils.isEmpty(system_version)) {
            parms.put("systemVersion", system_version);
        }

        Log.e("login-----", "phone_model=" + phone_model + "----system_version=" + system_version);

        // The parameter shadows the field, hence this. Both fields must be set before doNet so the
        // interceptor adds them, and sign is given the map only once every entry is in it.
        this.dvcCodeString = dvcCodeString;
        this.tokenString = ParamUtil.sign(parms, dvcCodeString, "");
        doNet("login", parms, callback);
    }

    //一网通登录
    public void loginYWT(String account, String password, String dvcCodeString, String mac, String phone_model,
                         String system_version, String baseOrgCode, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("phone", account);
        parms.put("password", MD5Util.MD5Encode(password));
        parms.put("deviceNo", dvcCodeString);
        parms.put("deviceType", "1");
        parms.put("devicePushToken", PushPresenter.getInstance().getPushToken());
        parms.put("appVersion", DeviceUtil.getAppInfo(BMSApplication.sBMSApplication));
        if (!TextUtils.isEmpty(mac)) {
            parms.put("mac", mac);
        }
        if (!TextUtils.isEmpty(phone_model)) {
            parms.put("phoneModel", phone_model);
        }
        if (!TextUtils.isEmpty(system_version)) {
            parms.put("systemVersion", system_version);
        }

        // baseOrgCode is the only parameter beyond those of login, and it is optional.
        if (!TextUtils.isEmpty(baseOrgCode)) {
            parms.put("baseOrgCode", baseOrgCode);
        }

        Log.e("login-----", "phone_model=" + phone_model + "----system_version=" + system_version);

        this.dvcCodeString = dvcCodeString;
        this.tokenString = ParamUtil.sign(parms, dvcCodeString, "");
        doNet("loginYWT", parms, callback);
    }

    public void sendVerificationCode(String account, String dvcCodeString, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();

        parms.put("phone", account);

        this.dvcCodeString = dvcCodeString;
        // The token is signed over a one-entry map that holds only the phone number.
        this.tokenString = ParamUtil.sign(parms, dvcCodeString, "");
        doNet("sendVerificationCode", parms, callback);
    }

    public void resetPassword(String account, String verifyCode, String userId, String password, String dvcCodeString, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("code", verifyCode);
        parms.put("empCode", userId);
        parms.put("phone", account);
        // The new password is encoded the same way as at login, and empCode carries the caller's
        // userId.
        parms.put("newPassword", MD5Util.MD5Encode(password));

        this.dvcCodeString = dvcCodeString;
        this.tokenString = ParamUtil.sign(parms, dvcCodeString, "");
        doNet("resetPassword", parms, callback);
    }

    //设备授权更换手机号
    public void deviceAuthorization(String account, String verifyCode, String dvcCodeString, String password, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("phone", account);
        // checkType is fixed to "4" here, where unbind in EnterNewApi sends "2".
        parms.put("checkType", "4");
        parms.put("smsCode", verifyCode);
        parms.put("deviceNo", dvcCodeString);
        parms.put("password", MD5Util.MD5Encode(password));
        parms.put("deviceType", "1");
        parms.put("devicePushToken", PushPresenter.getInstance().getPushToken());
        parms.put("appVersion", DeviceUtil.getAppInfo(BMSApplication.sBMSApplication));

        this.dvcCodeString = dvcCodeString;
        this.tokenString = ParamUtil.sign(parms, dvcCodeString, "");
        doNet("deviceAuthorization", parms, callback);
    }


}
