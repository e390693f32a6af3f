/*
 * Sends home-screen requests: pending-task counts, banner, operation data, notices, push id
 * updates and the gray-test check. Each passes a string map and an endpoint name to the base
 * service's doNet. Several methods send empty maps, so the endpoint name alone selects the
 * request.
 */
package com.uc56.ucexpress.https.api4_0;

import com.google.gson.Gson;
import com.uc56.ucexpress.beans.main.Operate;
import com.uc56.ucexpress.https.base.UcbService;

import java.util.HashMap;

public class Home extends UcbService {

    //代办事数量统计（今日数量）
    public void homeCount(RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        // Today's and tomorrow's counts share the "waitCount" endpoint and differ only in this
        // comma-separated countTypes list.
        parms.put("countTypes", "1,2,4,5");
        doNet("waitCount", parms, callback);
    }

    //代办事数量统计（次日数量）
    public void tomorrowCount(RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("countTypes", "2,3");
        doNet("waitCount", parms, callback);
    }

    //bannder数据
    public void bannerData(RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        doNet("qNoticFile", parms, callback);
    }

    //运营数据列表
    public void operatioinData(RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        doNet("operationList", parms, callback);
    }

    //更新默认或被选中的运营数据
    public void updateOperation(Operate operate, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        // Gson serializes the whole Operate object to JSON, which is sent as the single string
        // parameter "list".
        Gson gson = new Gson();
        String json = gson.toJson(operate);
        parms.put("list", json);
        doNet("updateOperation", parms, callback);
    }

    //更新推送id
    public void updateSocketId(String PushId, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        // The push id is sent under the name socketId.
        parms.put("socketId", PushId);
        doNet("updateSocketId", parms, callback);
    }

    //最新公告
    public void newNotice(RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        doNet("newNotice", parms, callback);
    }

    //灰度测试
    public void honmeTesting(RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        // Calls the "testing" endpoint with no parameters.
        doNet("testing", parms, callback);
    }
}
