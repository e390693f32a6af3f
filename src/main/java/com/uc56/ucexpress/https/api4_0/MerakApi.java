/*
 * Points a YwtMdpService subclass at a fixed base URL and forwards a caller-built parameter map
 * unchanged to the "preCondition" endpoint.
 */
package com.uc56.ucexpress.https.api4_0;

import com.uc56.ucexpress.https.base.YwtMdpService;

import java.util.HashMap;

public class MerakApi extends YwtMdpService {

    @Override
    protected String getUrl() {
        return "https://merak.example/";
    }

    public void preCondition(HashMap<String, String> parms, RestfulHttpCallback callback) {
        doNet("preCondition", parms, callback);
    }


}
