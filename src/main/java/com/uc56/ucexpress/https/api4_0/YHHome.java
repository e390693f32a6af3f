/*
 * Requests getNewestAdvertising through the inherited doNet, sending fixed appKey, serviceType and
 * currentPage values together with the caller's compCode, and returns the result through the
 * callback.
 */
package com.uc56.ucexpress.https.api4_0;

import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

public class YHHome extends YwtService {

    /**
     * 营销广告详细
     */
    public void YMNotice(String compCode, RestfulHttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("serviceType", "5");
        params.put("currentPage", "1");
        params.put("compCode", compCode);
        doNet("getNewestAdvertising", params, callback);
    }
}
