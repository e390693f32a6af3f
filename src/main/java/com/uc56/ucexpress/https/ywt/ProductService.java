/*
 * Groups product pricing and product query calls. Each method forwards its argument and callback
 * to the inherited doNet under a service name and has no logic of its own. Most names sent match
 * the method name, but getProductFreight sends "getFreight". Two methods take a typed request
 * object instead of a string map.
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.beans.product.TowerFeeBeanReq;
import com.uc56.ucexpress.beans.product.VipCT00Fee;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

/**
 * Extends YwtService, unlike SalaryService and SerialService, which extend YwtMdpService and
 * supply their own URL.
 */
public class ProductService extends YwtService {

    /**
     * 新增VAS费用计算
     */
    public void getProductNewVasFee(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("getProductNewVasFee", mParam, mCallBack);
    }

    /**
     * 新增VAS费用计算
     */
    public void getProductNewVasFee_63(VipCT00Fee mParam, RestfulHttpCallback mCallBack) {
        // Same purpose as the method above, but sends a VipCT00Fee object under the "_63" service
        // name.
        doNet("getProductNewVasFee_63", mParam, mCallBack);
    }


    public void productQuery(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("productQuery", mParam, mCallBack);
    }


    public void getNewOverSendFee(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("getNewOverSendFee", mParam, mCallBack);
    }

    public void getProductFreight(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        // The service name sent is "getFreight", not the method's own name.
        doNet("getFreight", mParam, mCallBack);
    }

    public void getVipFreight(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("getVipFreight", mParam, mCallBack);
    }

    public void getSalePriceDiscount(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("getSalePriceDiscount", mParam, mCallBack);
    }

    /**
     * Takes a TowerFeeBeanReq object rather than a string map.
     */
    public void getTowerFee(TowerFeeBeanReq mParam, RestfulHttpCallback mCallBack) {
        doNet("getTowerFee", mParam, mCallBack);
    }

    public void getProductByZone(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("getProductByZone", mParam, mCallBack);
    }

    public void getSalServiceFee(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("getSalServiceFee", mParam, mCallBack);
    }


    public void queryForwardFee(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("queryForwardFee", mParam, mCallBack);
    }

    public void getPriceByRate(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("getPriceByRate", mParam, mCallBack);
    }

    public void waybillGoodsValid(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("waybillGoodsValid", mParam, mCallBack);
    }

    public void getLikeSupplierName(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("getLikeSupplierName", mParam, mCallBack);
    }

    public void getSupplierListByCodes(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("getSupplierListByCodes", mParam, mCallBack);
    }
}
