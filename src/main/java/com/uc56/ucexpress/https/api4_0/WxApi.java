/*
 * Requests the WeChat order QR-code jump address through the inherited doNet, under the endpoint
 * name qWxOrderQrAddress_new, with an empty parameter map.
 */
package com.uc56.ucexpress.https.api4_0;

import com.uc56.ucexpress.https.base.UcbService;

import java.util.HashMap;

/**
 * 微信第三方接口
 */
public class WxApi extends UcbService {

    /**
     * 查询微信下单二维码跳转地址
     */
    public void qWxOrderQrAddress_new(RestfulHttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        doNet("qWxOrderQrAddress_new", params, callback);
    }
}
