/*
 * Fetches the warehouses of one warehouse type with a GET whose query holds the type. It hands
 * BaseRespObserver's parsed WareHouseDateBean, or null on failure, to the listener.
 */
package com.uc56.ucexpress.https.okgo;

import android.content.Context;

import com.uc56.ucexpress.beans.base.BaseReqBean;
import com.uc56.ucexpress.beans.base.okgo.WareHouseDateBean;
import com.uc56.ucexpress.https.okgo.base.BaseLogical;
import com.uc56.ucexpress.https.okgo.base.BaseRespObserver;
import com.uc56.ucexpress.listener.ICallBackResultListener;

/**
 * 仓库
 */
public class WareHouseLogical extends BaseLogical {
    private static WareHouseLogical instance = null;

    /**
     * Synchronized lazy creation of the shared instance.
     */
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
        // GET rather than POST, so the map's values travel as query parameters and withQuery drops
        // the null ones.
        requestStringForGet(("https://yh.example/galaxy-mobile-business/ucb/getWarehouseList"), mBaseReqBean.getReqMap(), new BaseRespObserver(context, WareHouseDateBean.class, resultListener));
    }
}
