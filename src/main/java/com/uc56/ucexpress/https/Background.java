/*
 * Sends background queries for data counts, notices and distribution points, and uploads area,
 * organisation and system settings, all through the inherited doNet. Most calls wrap their data in
 * a request object and send its service name and string form. qDistributAll instead passes its
 * service name and a parameter map straight to doNet.
 */
package com.uc56.ucexpress.https;

import com.uc56.ucexpress.beans.base.ReqBase;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.req.ReqDataEmpAndOrg;
import com.uc56.ucexpress.beans.req.ReqDataQNotice;
import com.uc56.ucexpress.beans.req.ReqQDataCount;
import com.uc56.ucexpress.beans.req.ReqQNotice;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.DateUtil;

import java.util.HashMap;

public class Background extends BaseService {

    public Background() {
    }

    /**
     * 数据量统计
     *
     * @param httpCallback
     */
    public void dataCount(HttpCallback httpCallback) {
        // Employee and organisation codes come from the stored DaoInfo, which must be present
        // before this call.
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        ReqDataEmpAndOrg data = new ReqDataEmpAndOrg(daoInfo.getEmpCode(), daoInfo.getOrgCode());
        ReqQDataCount table = new ReqQDataCount("qNewDataCount", data);
        doNet(table.getSvceName(), table.toString(), httpCallback);
    }

    /**
     * 公告列表
     *
     * @param httpCallback
     */
    public void getNotice(HttpCallback httpCallback) {
        // Notices are queried for the current organisation only, bounded by the day's start and
        // end from DateUtil.
        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        ReqQNotice table = new ReqQNotice("qNotice",
                new ReqDataQNotice(orgCode, DateUtil.getStartDay(),DateUtil.getEndDay()));
        doNet(table.getSvceName(), table.toString(), httpCallback);
    }

    /**
     * 上传大区/区/网点/系统抬头
     *
     * @param reqBase
     * @param httpCallback
     */
    public void updateAreaOrgSysType(ReqBase reqBase, HttpCallback httpCallback) {
        doNet(reqBase.getSvceName(), reqBase.toString(), httpCallback);
    }

    /**
     * 星火分点DB
     * @param httpCallback
     */
    public void qDistributAll(HttpCallback httpCallback) {
        HashMap<String, Object> params  = new HashMap<>();
        HashMap<String, String> distribut = new HashMap<>();
        // The inner distribut map stays empty, so the request sends no fields under that key.
        params.put("distribut", distribut);
        doNet("qDistributAll",params, httpCallback);
    }

}
