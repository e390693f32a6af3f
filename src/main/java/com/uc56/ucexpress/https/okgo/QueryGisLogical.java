package com.uc56.ucexpress.https.okgo;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.uc56.ucexpress.beans.base.BaseReqBean;
import com.uc56.ucexpress.beans.base.okgo.BaseResp;
import com.uc56.ucexpress.beans.base.okgo.DeptDetailBean;
import com.uc56.ucexpress.beans.base.okgo.GisDataBean;
import com.uc56.ucexpress.https.okgo.base.BaseLogical;
import com.uc56.ucexpress.https.okgo.base.LoadingBaseObserver;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.JsonSerializer;

/**
 * 目的网点查询
 */
public class QueryGisLogical extends BaseLogical {
    private static QueryGisLogical instance = null;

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
        requestJsonForPost(("https://yh.example/galaxy-gis-business/gisService/queryDeptByAddress"), mBaseReqBean.getReqMap(), new GisObserver(context, GisDataBean.class, resultListener));
    }

    /**
     * The details of one outlet; the listener gets a DeptDetailBean, or null on failure.
     */
    public void queryDeptDetail(Context context, String deptCode, ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("deptCode", deptCode);
        requestStringForGet(("https://yh.example/galaxy-base-business/api/deptBaseInfo/queryDeptDetailByDeptCode"), mBaseReqBean.getReqMap(), new GisObserver(context, DeptDetailBean.class, resultListener));
    }

    private class GisObserver extends LoadingBaseObserver {
        private Class<? extends BaseResp> beanClass;
        private ICallBackResultListener resultListener;

        public GisObserver(Context context, Class<? extends BaseResp> beanClass, ICallBackResultListener resultListener) {
            this.beanClass = beanClass;
            this.resultListener = resultListener;
            setShowLoading(context);
        }

        @Override
        public void onNext(Response<String> responses) {
            try {
                if (responses.code() != 200 || TextUtils.isEmpty(responses.body())) {
                    requestFail("", resultListener);
                    return;
                }
                BaseResp resp = JsonSerializer.deSerialize(responses.body(), beanClass);
                if (resp != null && resp.isSuccess()) {
                    if (resultListener != null) {
                        resultListener.onCallBack(resp);
                    }
                } else {
                    requestFail(resp == null ? "" : resp.getMessage(), resultListener);
                }
            } catch (Exception e) {
                requestFail("", resultListener);
            }
        }
    }
}
