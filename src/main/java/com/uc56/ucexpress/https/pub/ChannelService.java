/*
 * A single request method that passes the caller's parameter map and callback unchanged to the
 * inherited doNet under the name addressAutoAnalysis.
 */
package com.uc56.ucexpress.https.pub;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtPubService;

import java.util.HashMap;

/**
 *
 * 渠道服务
 */
public class ChannelService extends YwtPubService{


    /**
     * 地址自动解析
     * @param params
     * @param callback
     */
    public void addressAutoAnalysis(HashMap<String, String> params, RestfulHttpCallback callback ) {
        doNet("addressAutoAnalysis", params, callback);
    }

}
