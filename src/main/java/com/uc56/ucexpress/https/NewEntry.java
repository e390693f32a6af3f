/*
 * Runs the account flows used before and during login: login, device id lookup, sending and
 * checking SMS codes, deactivation, activation and password reset, plus a status query. Every
 * request except ucbStatus is preceded by blanking the encrypt key on the stored session info and
 * saving it back with setDaoInfo. doNet is then called with the encryptKey the caller supplies.
 * The two ByDevice helpers forward to the general SMS methods with checkType fixed at 4.
 */
package com.uc56.ucexpress.https;

import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.req.ReqDataNewActivating;
import com.uc56.ucexpress.beans.req.ReqDataNewForgetPwd;
import com.uc56.ucexpress.beans.req.ReqNewActivate;
import com.uc56.ucexpress.beans.req.ReqNewForgetPwd;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.presenter.PushPresenter;

import java.util.HashMap;
import java.util.Map;

public class NewEntry extends BaseService {

    /**********************登陆注册*****************************/
    public void newlogin(String strEmail, String strPwd, String encryptKey, String requestTime, HttpCallback loginCallback) {
        // When no session info exists yet, the clearing step is skipped and the login request
        // still goes out.
        DaoInfo info = BMSApplication.sBMSApplication.getDaoInfo();
        if (info != null) {
            info.setEncryptKey("");
            BMSApplication.sBMSApplication.setDaoInfo(info);
        }
        Map map = new HashMap();
        Map<String, Object> dataMap = new HashMap<>();
        map.put("login", dataMap);

        dataMap.put("password", strPwd);
        // registrationId is always empty, and the push token is read from PushPresenter at call
        // time.
        dataMap.put("registrationId", "");
        dataMap.put("deviceType", "1");
        dataMap.put("devicePushToken", PushPresenter.getInstance().getPushToken());
        dataMap.put("phone", strEmail);
        // version is the fixed integer 61, and appVersion carries the requestTime argument rather
        // than a version read here.
        dataMap.put("version", 61);
        dataMap.put("appVersion", requestTime);

        doNet("login", map, encryptKey, loginCallback);
    }

    /**
     * 获取设备号
     *
     * @param encryptKey
     * @param verifyCode
     * @param loginCallback
     */
    public void getdeviceid(String encryptKey, String verifyCode, HttpCallback loginCallback) {
        DaoInfo info = BMSApplication.sBMSApplication.getDaoInfo();
        if (info != null) {
            info.setEncryptKey("");
            BMSApplication.sBMSApplication.setDaoInfo(info);
        }

        Map map = new HashMap();
        Map<String, Object> dataMap = new HashMap<>();
        map.put("device", dataMap);
        // The verifyCode argument is sent under the "phone" key of the "device" object.
        dataMap.put("phone", verifyCode);

        doNet("queryDeviceId", map, encryptKey, loginCallback);
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @param checkType
     * @param encryptKey
     * @param callback
     */
    public void getverifycode(String mobile, int checkType, String encryptKey, HttpCallback callback) {
        DaoInfo info = BMSApplication.sBMSApplication.getDaoInfo();
        if (info != null) {
            info.setEncryptKey("");
            BMSApplication.sBMSApplication.setDaoInfo(info);
        }
        Map map = new HashMap();
        Map<String, Object> dataMap = new HashMap<>();
        map.put("smsCode", dataMap);

        // The number goes under the key "mobilel", the same key checkSmsCode uses.
        dataMap.put("mobilel", mobile);
        dataMap.put("checkType", checkType);

        doNet("sendSmsCode", map, encryptKey, callback);
    }

    /**
     * 获取设备号时发验证码
     *
     * @param mobile
     * @param encryptKey
     * @param callback
     */
    public void getVerifyCodeByDevice(String mobile, String encryptKey, HttpCallback callback) {
        // Fixes checkType at 4 for the device-id flow; checkSmsCodeByDevice uses the same 4 when
        // verifying.
        getverifycode(mobile, 4, encryptKey, callback);
    }

    /**
     * 验证验证码
     *
     * @param mobile
     * @param verifycode
     * @param checkType
     * @param encryptKey
     * @param callback
     */
    public void checkSmsCode(String mobile, String verifycode, int checkType, String encryptKey, HttpCallback callback) {
        DaoInfo info = BMSApplication.sBMSApplication.getDaoInfo();
        if (info != null) {
            info.setEncryptKey("");
            BMSApplication.sBMSApplication.setDaoInfo(info);
        }
        Map map = new HashMap();
        Map<String, Object> dataMap = new HashMap<>();
        map.put("smsCode", dataMap);

        dataMap.put("mobilel", mobile);
        dataMap.put("smsCode", verifycode);
        dataMap.put("checkType", checkType);

        doNet("checkSmsCode", map, encryptKey, callback);
    }

    public void checkSmsCodeByDevice(String mobile, String verifycode, String encryptKey, HttpCallback callback) {
        // Uses checkType 4, matching getVerifyCodeByDevice.
        checkSmsCode(mobile, verifycode, 4, encryptKey, callback);
    }

    /**
     * Sends phone, SMS code and checkType under "activating" to the "unActivate" operation.
     */
    public void unActivate(String mobile, String verifycode, int checkType, String encryptKey, HttpCallback callback) {
        DaoInfo info = BMSApplication.sBMSApplication.getDaoInfo();
        if (info != null) {
            info.setEncryptKey("");
            BMSApplication.sBMSApplication.setDaoInfo(info);
        }
        Map map = new HashMap();
        Map<String, Object> dataMap = new HashMap<>();
        map.put("activating", dataMap);

        dataMap.put("phone", mobile);
        dataMap.put("smsCode", verifycode);
        dataMap.put("checkType", checkType);

        doNet("unActivate", map, encryptKey, callback);
    }

    public void newregister(String encryptKey, String phone, String realName, String idCard, String checkNum,
                            HttpCallback registerCallback) {
        DaoInfo info = BMSApplication.sBMSApplication.getDaoInfo();
        if (info != null) {
            info.setEncryptKey("");
            BMSApplication.sBMSApplication.setDaoInfo(info);
        }
        // The activation body is a typed request whose string form is sent; its arguments run
        // realName, idCard, phone, checkNum, which differs from this method's parameter order.
        ReqDataNewActivating requestData = new ReqDataNewActivating(realName, idCard, phone, checkNum);
        ReqNewActivate request = new ReqNewActivate("activate", requestData);

        doNet(request.getSvceName(), request.toString(), encryptKey, registerCallback);
    }

    public void newforgetPwd(String mobile, String verifycode, String newPwd, String encryptKey, HttpCallback callback) {
        DaoInfo info = BMSApplication.sBMSApplication.getDaoInfo();
        if (info != null) {
            info.setEncryptKey("");
            BMSApplication.sBMSApplication.setDaoInfo(info);
        }
        ReqDataNewForgetPwd requestData = new ReqDataNewForgetPwd(mobile, verifycode, newPwd);
        ReqNewForgetPwd request = new ReqNewForgetPwd("forgetPwd", requestData);

        doNet(request.getSvceName(), request.toString(), encryptKey, callback);
    }


    /**
     * 原系团蛋蛋状态查询
     *
     * @param callback
     */
    public void ucbStatus(HttpCallback callback) {
        // Unlike the methods above, this leaves the stored encrypt key untouched and goes through
        // doNetCommStatus with "index".
        doNetCommStatus("index", callback);
    }


}
