/*
 * Sends the payment QR-code calls through doNet inherited from YwtService, but overrides getUrl to
 * return a fund payment address in place of YwtService's own.
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

public class PayService extends YwtService {
    @Override
    protected String getUrl() {
        return "https://fund.payment.example/fund/";
    }

    /**
     * 支付链接申请
     */
    public void applyPayQrCode(HashMap<String, String> param, RestfulHttpCallback callBack){
        doNet("applyPayQrCode",param,callBack);
    }

    /**
     * 查询支付结果
     */
    public void findPayQrCodeStatus(HashMap<String, String> param, RestfulHttpCallback callBack){
        doNet("findPayQrCodeStatus",param,callBack);
    }
}
