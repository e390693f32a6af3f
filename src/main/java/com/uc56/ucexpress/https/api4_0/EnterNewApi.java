/*
 * Sends the session calls that unbind a device, switch organization, list permitted organizations
 * and change a password. Each passes a string map to the base service's doNet under an endpoint
 * name. This class adds no headers of its own; EnterBeforeApi extends it and replaces the
 * interceptor.
 */
package com.uc56.ucexpress.https.api4_0;

import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.UcbService;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.MD5Util;

import java.util.HashMap;

/**
 * 解绑设备、切换组织、查询组织、修改密码
 */

public class EnterNewApi extends UcbService {

    /**
     * 解绑设备
     */
    public void unbind(String phoneNumber, String verifyCode, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("phone", phoneNumber);
        // checkType is fixed to "2", and the verification code is sent as smsCode.
        parms.put("checkType", "2");
        parms.put("smsCode", verifyCode);
        doNet("unbindDevice", parms, callback);
    }

    /**
     * app切换组织
     */
    public void switchOrg(String orgCode, String userId, String dvcCodeString, String account, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("orgCode", orgCode);
        parms.put("empCode", userId);
        parms.put("deviceNo", dvcCodeString);
        parms.put("phone", account);
        // deviceType, the push token and the app version are filled the same way as at login in
        // EnterBeforeApi.
        parms.put("deviceType", "1");
        parms.put("devicePushToken", PushPresenter.getInstance().getPushToken());
        parms.put("appVersion", DeviceUtil.getAppInfo(BMSApplication.sBMSApplication));
        doNet("switchOrg", parms, callback);
    }

    /**
     * 查询有权限的组织
     */
    public void getOrgs(RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        // Sends no parameters to the "findOmgEmp" endpoint.
        doNet("findOmgEmp", parms, callback);
    }


    /**
     * 旧密码登录，需要重修密码
     */
    public void modifyPassword(String oldP, String newP, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        // Both passwords are sent only as MD5Util.MD5Encode results, never as typed.
        parms.put("oldPassword", MD5Util.MD5Encode(oldP));
        parms.put("newPassword", MD5Util.MD5Encode(newP));
        doNet("updatePassword", parms, callback);
    }
}
