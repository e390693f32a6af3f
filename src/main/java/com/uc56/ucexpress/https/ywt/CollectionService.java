/*
 * Pickup-task requests: a waybill check, a receive check and a page of pending tasks. Each
 * forwards its map and callback to doNet.
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

/**
 * 揽件相关
 */
public class CollectionService extends YwtService{


    /**
     * 单号校验
     * @param params
     * @param hcallback
     */
    public void checkWaybillAction(HashMap<String, String> params, RestfulHttpCallback hcallback ) {
        // The request name sent is checkWaybill, not the method name.
        doNet("checkWaybill",params,hcallback);
    }

    /**
     * 校验网点超转收件信息
     * @param params
     * @param hcallback
     */
    public void reciveAction(HashMap params, RestfulHttpCallback hcallback ) {
        // Takes a raw HashMap, so keys and values of any type pass through. The request name sent
        // is recive.
        doNet("recive",params,hcallback);
    }

    /**
     * 查询待处理揽件任务
     * @param params
     * @param hcallback
     */
    public void recivePage(HashMap<String, String> params, RestfulHttpCallback hcallback ) {
        doNet("recivePage",params,hcallback);
    }





}
