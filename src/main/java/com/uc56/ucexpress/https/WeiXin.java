/*
 * Fetches the WeChat users bound to the logged-in employee by sending the stored employee ID as
 * qkEmpId, nested under "wxUser", to the qWxUserList service, with the outcome going to the
 * caller's callback.
 */
package com.uc56.ucexpress.https;

import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.https.base.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class WeiXin extends BaseService {

    /**
     * 查询微信用户，获取用户信息
     * @param httpCallback
     */
    public void customer(HttpCallback httpCallback){
        // Uses the employee ID rather than the employee code that most other service calls send.
        String empId = BMSApplication.sBMSApplication.getDaoInfo().getEmpId();
        Map<String, Object> body = new HashMap<String, Object>();
        Map<String, Object> wxUser = new HashMap<String, Object>();
        body.put("wxUser", wxUser);
        //根据员工ID获取绑定的微信用户列表
        wxUser.put("qkEmpId",empId);
        doNet(1,"qWxUserList", body, httpCallback);

    }

}
