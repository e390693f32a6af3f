/*
 * Waybill lookups: full detail, unified lookup by bill code, and child numbers by outer box
 * number. It extends YwtService rather than YwtPubService, so its requests go through that base
 * class's doNet. Each method passes its map and callback on unchanged under its own name.
 */
package com.uc56.ucexpress.https.pub;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

/**
 * 运输服务
 */
public class OmsService extends YwtService {

    /**
     * 查询运单信息
     *
     * @param params
     * @param hcallback
     */
    public void detail(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("detail", params, hcallback);
    }

    /**
     * 根据运单号统一查询运单信息
     *
     * @param params
     * @param hcallback
     */
    public void findBillInfoByBillCode(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("findBillInfoByBillCode", params, hcallback);
    }

    /**
     * 根据外箱号查询子单号
     *
     * @param params
     * @param hcallback
     */
    public void queryChildByOutNo(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("queryChildByOutNo", params, hcallback);
    }
}
