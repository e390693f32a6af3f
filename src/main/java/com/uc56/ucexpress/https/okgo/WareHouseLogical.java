package com.uc56.ucexpress.https.okgo;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.uc56.ucexpress.beans.base.BaseReqBean;
import com.uc56.ucexpress.beans.base.okgo.WareHouseDateBean;
import com.uc56.ucexpress.https.okgo.base.BaseLogical;
import com.uc56.ucexpress.https.okgo.base.LoadingBaseObserver;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.JsonSerializer;

/**
 * 仓库
 */
public class WareHouseLogical extends BaseLogical {
    private static WareHouseLogical instance = null;

    public synchronized static WareHouseLogical getInstance() {
        if (instance == null) {
            instance = new WareHouseLogical();
        }
        return instance;
    }

    /**
     * The warehouses of one warehouse type; the listener gets a WareHouseDateBean, or null on
     * failure.
     */
    public void getWareHouseType(Context context, String warehouseType, ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("warehouseType", warehouseType);
        requestStringForGet(("https://yh.example/galaxy-mobile-business/ucb/getWarehouseList"), mBaseReqBean.getReqMap(), new WareHouseObserver(context, resultListener));
    }

    private class WareHouseObserver extends LoadingBaseObserver {
        private ICallBackResultListener resultListener;

        public WareHouseObserver(Context context, ICallBackResultListener resultListener) {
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
                WareHouseDateBean resp = JsonSerializer.deSerialize(responses.body(), WareHouseDateBean.class);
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
