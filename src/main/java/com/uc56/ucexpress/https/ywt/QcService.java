/*
 * Forwards risk-control department counts and abnormality queries to the inherited doNet. Each
 * request goes under a service name spelled exactly like its method, and results arrive only
 * through the callback.
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

public class QcService extends YwtService {

    /**
     * 查询风控部门数量
     */
    public void queryRiskControlDeptCount(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("queryRiskControlDeptCount", mParam, mCallBack);
    }

    /**
     * 查询异常
     */
    public void fingAbnormals(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("fingAbnormals", mParam, mCallBack);
    }

    /**
     * 根据运单号查询异常
     */
    public void queryAbnormalByWaybillNo(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("queryAbnormalByWaybillNo", mParam, mCallBack);
    }

    /**
     * 分页查询异常
     */
    public void queryAbnormalAppPage(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("queryAbnormalAppPage", mParam, mCallBack);
    }

    /**
     * 分页查询异常
     */
    public void queryAbnormalAppPageNew(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        // Sends the separate "queryAbnormalAppPageNew" service name; parameters and callback pass
        // through the same way as in queryAbnormalAppPage.
        doNet("queryAbnormalAppPageNew", mParam, mCallBack);
    }

}
