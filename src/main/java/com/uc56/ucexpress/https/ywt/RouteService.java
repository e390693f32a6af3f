/*
 * Forwards route matching, lead-time and business-type queries to the inherited doNet. Each
 * request uses a service name equal to its method name, with the map and callback passed through
 * unchanged.
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

public class RouteService extends YwtService {

    /**
     * 匹配路由配置
     */
    public void matchRouteConfig(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("matchRouteConfig", mParam, mCallBack);
    }

    public void lineOnly(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("lineOnly", mParam, mCallBack);
    }

    /**
     * 计算时效
     */
    public void planTime(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("planTime", mParam, mCallBack);
    }

    public void lineOnlyTime(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("lineOnlyTime", mParam, mCallBack);
    }

    /**
     * 获取业务类型
     */
    public void bizType(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("bizType", mParam, mCallBack);
    }

}
