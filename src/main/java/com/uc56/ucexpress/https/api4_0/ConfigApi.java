/*
 * Fetches configuration from the server: getSystemConfig sends the caller's lastDate and asks for
 * page 1 with up to 500 entries, while getElevenSwitch sends an empty parameter map.
 */
package com.uc56.ucexpress.https.api4_0;

import com.uc56.ucexpress.https.base.UcbService;

import java.util.HashMap;

public class ConfigApi extends UcbService {


    /** 获取系统配置 */
    public void getSystemConfig(String lastDate, RestfulHttpCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lastDate", lastDate);
        map.put("page", "1");
        map.put("pageSize", "500");
        doNet("getSystemConfigValue", map, callback);
    }

    /** 获取服务降级开关 */
    public void getElevenSwitch(RestfulHttpCallback callback) {
        doNet("getElevenSwitch", new HashMap<String, String>(), callback);
    }
}
