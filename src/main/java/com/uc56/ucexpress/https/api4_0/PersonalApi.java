/*
 * Sends personal-account requests (performance ranking, salary lookup, salary login and password
 * change, SMS codes and server time). Each method fills a fresh string map and hands it to the
 * inherited doNet with an operation name and the caller's callback. The two salary credential
 * calls read the employee code from the application-wide BMSApplication instance, so that instance
 * and its DAO info must exist before they are called.
 */
package com.uc56.ucexpress.https.api4_0;

import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.UcbService;
import com.uc56.ucexpress.util.JsonUtils;

import java.util.HashMap;
import java.util.List;

public class PersonalApi extends UcbService {

    /**
     * 查询个人绩效排名
     * @param timeList
     * @param type
     * @param scanState
     */
    public void getPerformanceRanking(List<String> timeList, String type, String scanState, RestfulHttpCallback callback) {
        HashMap<String,String> map = new HashMap<>();
        // The time list is sent as one JSON string because the map holds only strings.
        map.put("timeList", JsonUtils.getJSONString(timeList));
        map.put("type", type);
        map.put("scanState", scanState);
        doNet("getPerformanceRanking", map, callback);
    }

    /**
     * 我的工资
     * @param formatDate
     * @param empCode
     * @param orgCode
     */
    public void getMySalary(String formatDate, String empCode, String orgCode, RestfulHttpCallback callback) {
        HashMap<String,String> map = new HashMap<>();
        map.put("formatDate", formatDate);
        map.put("empCode", empCode);
        map.put("orgCode", orgCode);
        doNet("findMySalary", map, callback);
    }

    /**
     * 工资手机号登陆
     * @param phone
     * @param password
     */
    public void loginMySalary(String phone, String password, RestfulHttpCallback callback) {
        HashMap<String,String> map = new HashMap<>();
        // empCode is read from the application's DAO info instead of being taken as an argument.
        map.put("empCode", BMSApplication.sBMSApplication.getDaoInfo().getOmgEmpCode());
        map.put("phone", phone);
        map.put("password", password);
        doNet("loginMySalary", map, callback);
    }

    /**
     * 修改工资密码
     * @param phone
     * @param password
     * @param code
     */
    public void modifyPasswordMySalary(String phone, String password, String code, RestfulHttpCallback callback) {
        HashMap<String,String> map = new HashMap<>();
        map.put("empCode", BMSApplication.sBMSApplication.getDaoInfo().getOmgEmpCode());
        map.put("phone", phone);
        map.put("password", password);
        map.put("code", code);
        // checkType is fixed to "5" here, whereas sendCheckCode takes its checkType from the
        // caller.
        map.put("checkType", "5");
        doNet("modifyPasswordMySalary", map, callback);
    }

    /**
     * 发送验证码
     * @param phone
     * @param checkType
     */
    public void sendCheckCode(String phone, String checkType, RestfulHttpCallback callback) {
        HashMap<String,String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("checkType", checkType);
        doNet("sendSmsCode", map, callback);
    }

    /**
     * 获取服务器时间
     */
    public void getServiceTime(RestfulHttpCallback callback) {
        // The server time query takes no parameters, so an empty map is sent.
        doNet("getServiceTime", new HashMap<String, String>(), callback);
    }
}
