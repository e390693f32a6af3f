/*
 * Fetches an express report count for an employee and organization, plus three kinds of token.
 * Each call passes a string map and an endpoint name to the base service's doNet.
 */
package com.uc56.ucexpress.https.api4_0;

import com.uc56.ucexpress.https.base.UcbService;

import java.util.HashMap;

public class ICSApi extends UcbService {

    //ICS应用-快件上报信息
    public void getICSSum(String empCode, String baseOrgCode, RestfulHttpCallback callback) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("empCode", empCode);
        param.put("baseOrgCode", baseOrgCode);
        doNet("findWorkOrderSum", param, callback);
    }

    public void getYmToken(RestfulHttpCallback callback) {
        HashMap<String, String> param = new HashMap<String, String>();
        // The three token calls send empty maps and differ only by endpoint name, which need not
        // match the method name; getYhToken, for example, calls "shiftToken".
        doNet("getYmTokenByPortalToken", param, callback);
    }

    public void getYhToken(RestfulHttpCallback callback) {
        HashMap<String, String> param = new HashMap<String, String>();
        doNet("shiftToken", param, callback);
    }

    public void getSSOToken(RestfulHttpCallback callback) {
        HashMap<String, String> param = new HashMap<String, String>();
        doNet("getSSOToken", param, callback);
    }


}
