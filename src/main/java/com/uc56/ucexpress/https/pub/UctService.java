/*
 * One paged query request, sent through doNet with the caller's map. It overrides getUrl with a
 * fixed address, so inherited code that reads the base URL gets this value.
 */
package com.uc56.ucexpress.https.pub;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtPubService;

import java.util.HashMap;

/**
 * uct服务
 */
public class UctService extends YwtPubService {

    @Override
    protected String getUrl() {
        return "https://gateway.example/app-webapi/";
    }

    /**
     * 查询
     */
    public void querySimplifyAdministrationPage(HashMap<String, String> params, RestfulHttpCallback callback){
        doNet("querySimplifyAdministrationPage",params,callback);
    }

}
