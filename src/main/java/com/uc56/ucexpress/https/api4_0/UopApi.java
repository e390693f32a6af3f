/*
 * Sends payment queries whose fields come from a request bean. Each bean is turned into JSON and
 * parsed back by Gson into a raw HashMap, so every top-level property becomes a form field without
 * listing them by hand. The map and a request name then go to doNet.
 */
package com.uc56.ucexpress.https.api4_0;

import com.google.gson.Gson;
import com.uc56.ucexpress.beans.req.ReqDataQBillPayInfo;
import com.uc56.ucexpress.beans.req.ReqDataQThirdPayReq;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.https.base.UcbService;
import com.uc56.ucexpress.util.JsonUtils;

import java.util.HashMap;

public class UopApi extends UcbService {
    public UopApi() {
    }

    //----------查询支付信息(UOP)-----------------

    /**
     * 综合支付接口
     *
     * @param reqDataQBillPayInfo 该接口参数请传入此对象
     * @param httpCallback
     */
    public void findBillPayInfo(ReqDataQBillPayInfo reqDataQBillPayInfo, HttpCallback httpCallback) {
        String s = JsonUtils.getJSONString(reqDataQBillPayInfo);
        Gson gson = new Gson();
        // Gson reads JSON numbers into a raw map as Double, so a numeric property of 3 arrives as
        // 3.0, and nested objects arrive as maps rather than strings.
        HashMap hashMap = gson.fromJson(s, HashMap.class);
        doNet("findBillPayInfo", hashMap, httpCallback);
    }

    /**
     * 第三方支付接口
     *
     * @param reqDataQThirdPayReq 该接口参数请传入此对象
     * @param httpCallback
     */
    public void findThirdPayReq(ReqDataQThirdPayReq reqDataQThirdPayReq, HttpCallback httpCallback) {
        String s = JsonUtils.getJSONString(reqDataQThirdPayReq);
        Gson gson = new Gson();
        HashMap hashMap = gson.fromJson(s, HashMap.class);
        // These two entries replace the parsed values with the getters' results turned into text
        // by + "", so they are not sent in Gson's Double form.
        hashMap.put("payPlatform", reqDataQThirdPayReq.getPayPlatform() + "");
        hashMap.put("payWay", reqDataQThirdPayReq.getPayWay() + "");

        doNet("findThirdPayReq", hashMap, httpCallback);
    }
}
