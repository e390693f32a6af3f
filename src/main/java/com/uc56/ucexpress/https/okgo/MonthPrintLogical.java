/*
 * Requests one page of a customer's monthly statement waybills between two times. The arguments go
 * into a BaseReqBean map, BaseLogical POSTs it as JSON with the stored cookies, and
 * BaseRespObserver turns the answer into a MonthlyStatementBean for the listener.
 */
package com.uc56.ucexpress.https.okgo;

import android.content.Context;

import com.uc56.ucexpress.beans.base.BaseReqBean;
import com.uc56.ucexpress.beans.base.okgo.MonthlyStatementBean;
import com.uc56.ucexpress.https.okgo.base.BaseLogical;
import com.uc56.ucexpress.https.okgo.base.BaseRespObserver;
import com.uc56.ucexpress.listener.ICallBackResultListener;

/**
 * 月结账单打印
 */
public class MonthPrintLogical extends BaseLogical {
    /**
     * Sent as pageSize on every call, so callers only choose which page they get.
     */
    private static final int PAGE_SIZE = 10;

    private static MonthPrintLogical instance = null;

    /**
     * Synchronized so concurrent first calls still share one instance.
     */
    public synchronized static MonthPrintLogical getInstance() {
        if (instance == null) {
            instance = new MonthPrintLogical();
        }
        return instance;
    }

    /**
     * One page (of PAGE_SIZE) of a customer's monthly-statement waybills in a time range; the
     * listener gets a MonthlyStatementBean, or null on failure.
     */
    public void getMonthPrintList(Context context, int pageIndex, String customerCode, String beginTime, String endTime,
                                  ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("pageIndex", pageIndex);
        mBaseReqBean.getMap().put("pageSize", PAGE_SIZE);
        mBaseReqBean.getMap().put("customerCode", customerCode);
        mBaseReqBean.getMap().put("beginTime", beginTime);
        mBaseReqBean.getMap().put("endTime", endTime);
        // A new observer per call keeps each request's listener and loading dialog separate.
        requestJsonForPost(("https://yh.example/galaxy-waybill-business/print/queryMonthPrintList"), mBaseReqBean.getReqMap(), new BaseRespObserver(context, MonthlyStatementBean.class, resultListener));
    }
}
