/*
 * Requests the detail of one site by its org code, sending orgCode as the only form field through
 * doNet and reporting the result to the given callback.
 */
package com.uc56.ucexpress.https.api4_0;

import com.uc56.ucexpress.https.base.UcbService;

import java.util.HashMap;

public class SiteApi extends UcbService {

    public SiteApi() {
    }


    /**
     * 获取网点详情
     *
     * @param orgCode
     * @param httpCallback
     */
    public void getQOrgDetail(String orgCode, RestfulHttpCallback httpCallback) {
        HashMap<String, String> args = new HashMap<>();
        args.put("orgCode", orgCode);
        doNet("qOrgDetail", args, httpCallback);
    }
}
