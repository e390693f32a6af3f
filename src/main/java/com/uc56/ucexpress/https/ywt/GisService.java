/*
 * Location requests: a street lookup from coordinates, driving distance, and a branch's delivery
 * distance range. It overrides getUrl with a fixed address, so inherited code asking for the base
 * URL gets this one. Each method hands its map and callback to doNet.
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtPubService;

import java.util.HashMap;

/**
 * 地理信息服务
 */
public class GisService extends YwtPubService {

    @Override
    protected String getUrl() {
        return "https://api.example/";
    }

    /**
     * 离线辅助定位信息
     * H-根据经纬度查询街道信息
     *
     * @param params
     * @param hcallback
     */
    public void getStreetByAddress(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("getStreetByAddress", params, hcallback);
    }


    /**
     * 计算驾车距离
     *
     * @param params
     * @param hcallback
     */
    public void getDriveDistance(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("getDriveDistance", params, hcallback);
    }

    /**
     * 查询得到派件间隔距离范围
     *
     * @param params
     * @param hcallback
     */
    public void queryDeptInfoByCode(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("queryDeptInfoByCode", params, hcallback);
    }

    /**
     * 地图高德计算两点间距离
     * @param params
     * @param hcallback
     */
    public void getDriverDistance(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // getDriverDistance and getDriveDistance send different name strings to doNet, so calling
        // the wrong one makes a different request.
        doNet("getDriverDistance", params, hcallback);
    }
}
