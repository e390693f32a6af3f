/*
 * Validates waybill numbers and looks up their business source through doNet, against a base URL
 * that getUrl sets.
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtMdpService;

import java.util.HashMap;

public class SerialService extends YwtMdpService {

    /**
     * Replaces the inherited URL for this class only.
     */
    @Override
    protected String getUrl() {
        return "https://serial.service.example/serial/";
    }

    /**
     * 校验运单号
     */
    public void validatewaybillno(HashMap<String, String> param, RestfulHttpCallback callBack) {
        doNet("validatewaybillno", param, callBack);
    }

    /**
     * 根据运单号查询业务来源
     */
    public void getWaybillNoBizSource(HashMap<String, String> param, RestfulHttpCallback callBack) {
        doNet("getWaybillNoBizSource", param, callBack);
    }

}
