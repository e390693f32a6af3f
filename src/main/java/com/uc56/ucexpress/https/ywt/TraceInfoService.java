/*
 * Exposes trace and user lookups as thin wrappers: each public method hands the caller's parameter
 * map and callback unchanged to the inherited doNet, together with a fixed operation name that
 * selects the remote call, so any result reaches the caller only through that callback.
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

public class TraceInfoService extends YwtService {

    /**
     * 查询当前盘货
     *
     * @param params
     * @param callback
     */
    public void queryInventoryInfo(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("queryInventoryInfo", params, callback);
    }

    /**
     * 查询下级网点轨迹
     *
     * @param params
     * @param callback
     */
    public void queryHandTrackInfo(HashMap<String, String> params, RestfulHttpCallback callback) {
        // This method and queryChildsTrack below share one description but send different
        // operation names, queryHandTrackInfo here and queryChildsTrack there, so they are not
        // interchangeable.
        doNet("queryHandTrackInfo", params, callback);
    }

    /**
     * 查询下级网点轨迹
     *
     * @param params
     * @param callback
     */
    public void queryChildsTrack(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("queryChildsTrack", params, callback);
    }

    /**
     * 查询下级单个网点轨迹信息
     *
     * @param params
     * @param callback
     */
    public void queryOneChildTrack(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("queryOneChildTrack", params, callback);
    }

    /**
     *查询用户信息
     *
     * @param params
     * @param callback
     */
    public void queryUserInfo(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("queryUserInfo", params, callback);
    }

}
