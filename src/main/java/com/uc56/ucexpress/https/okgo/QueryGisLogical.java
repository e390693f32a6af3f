/*
 * Looks up outlets in two ways. One call finds the outlet that serves an address, and the other
 * fetches one outlet's details by its code. Both build a BaseReqBean map and pass the answer to
 * BaseRespObserver, which gives the listener the parsed bean or null.
 */
package com.uc56.ucexpress.https.okgo;

import android.content.Context;

import com.uc56.ucexpress.beans.base.BaseReqBean;
import com.uc56.ucexpress.beans.base.okgo.DeptDetailBean;
import com.uc56.ucexpress.beans.base.okgo.GisDataBean;
import com.uc56.ucexpress.https.okgo.base.BaseLogical;
import com.uc56.ucexpress.https.okgo.base.BaseRespObserver;
import com.uc56.ucexpress.listener.ICallBackResultListener;

/**
 * 目的网点查询
 */
public class QueryGisLogical extends BaseLogical {
    private static QueryGisLogical instance = null;

    /**
     * Lazily created once; synchronized so two threads cannot each create one.
     */
    public synchronized static QueryGisLogical getInstance() {
        if (instance == null) {
            instance = new QueryGisLogical();
        }
        return instance;
    }

    /**
     * The outlet serving an address; the listener gets a GisDataBean, or null on failure.
     */
    public void queryByGis(Context context, String address, ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("address", address);
        // POSTed as a JSON body, unlike queryDeptDetail below.
        requestJsonForPost(("https://yh.example/galaxy-gis-business/gisService/queryDeptByAddress"), mBaseReqBean.getReqMap(), new BaseRespObserver(context, GisDataBean.class, resultListener));
    }

    /**
     * The details of one outlet; the listener gets a DeptDetailBean, or null on failure.
     */
    public void queryDeptDetail(Context context, String deptCode, ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("deptCode", deptCode);
        // Sent as GET, so withQuery puts the request map into the query string instead of a body.
        requestStringForGet(("https://yh.example/galaxy-base-business/api/deptBaseInfo/queryDeptDetailByDeptCode"), mBaseReqBean.getReqMap(), new BaseRespObserver(context, DeptDetailBean.class, resultListener));
    }
}
