/*
 * Two request methods for delivery waybill data. Each passes its parameter map and callback
 * unchanged to the inherited doNet, using a name string equal to the method name, and the result
 * arrives through the callback.
 */
package com.uc56.ucexpress.https.pub;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtPubService;

import java.util.HashMap;

/**
 * Bi数据服务
 *
 */
public class BiService extends YwtPubService {

    /**
     * app订单详情
     *
     * @param params
     * @param callback
     */
    public void delivery_waybill_detail(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("delivery_waybill_detail", params, callback);
    }

    /**
     * 首页派件统计
     *
     * @param params
     * @param callback
     */
    public void delivery_waybill_sum(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("delivery_waybill_sum", params, callback);
    }
}
