/*
 * One credit query that passes the caller's map and callback to the inherited doNet under
 * queryDeptAvailableAmount, with the result delivered to the callback.
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

/**
 * 信用相关
 */
public class AccountService extends YwtService {


    /**
     * 信息查询
     *
     * @param params
     * @param hcallback
     */
    public void queryDeptAvailableAmount(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("queryDeptAvailableAmount", params, hcallback);
    }
}
