/*
 * Wraps two charging-account calls. One reads account info by type, property and bill-code type.
 * The other submits a recharge built from a request object and the chosen account. Both fill a
 * string map and hand it to the base service's doNet under an endpoint name.
 */
package com.uc56.ucexpress.https.api4_0;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.req.ElectronicRechargeReq;
import com.uc56.ucexpress.beans.resp.recharge.ElectronicRechargeData;
import com.uc56.ucexpress.https.base.UcbService;

import java.util.HashMap;

/**
 * rgc api接口类
 */

public class ElectronicRechargeApi extends UcbService {


    /**
     * 获取收费账户信息
     *
     * @param accountType     账户类型
     * @param accountProperty 账户属性
     * @param billCodeType    单据类型
     */
    public void getElectronicAccountInfo(String accountType, String accountProperty, String billCodeType, RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("accountType", accountType);
        parms.put("accountProperty", accountProperty);
        parms.put("billCodeType", billCodeType);
        doNet("getElectronicAccountInfo", parms, callback);
    }

    public void getRechargeAccount(ElectronicRechargeReq req
            , ElectronicRechargeData.RechargeBean rechargeBean
            , RestfulHttpCallback callback) {

        // Quantity and the account fields are joined with "" so each value is a string; a null
        // result becomes the text "null".
        HashMap<String, String> map = new HashMap<>();

        //发货数量和备注
        map.put("quantity", "" + req.getQuantity());
        //充值账户信息
        map.put("accountType", "" + rechargeBean.getAccountType());
        map.put("accountProperty", "" + rechargeBean.getAccountProperty());
        map.put("billCodeType", "" + rechargeBean.getBillCodeType());
        map.put("partnerId", "" + rechargeBean.getPartnerId());
        map.put("accountId", "" + rechargeBean.getAccountId());
        //发货点
        map.put("siteId",rechargeBean.getSiteId());
        // siteId and accSite are put without conversion, so a null getter result is stored as a
        // null map value.
        map.put("accSite", rechargeBean.getAccSite());
        // salesman is optional and is left out when it is null or empty.
        if (!TextUtils.isEmpty(rechargeBean.getSalesman())) {
            map.put("salesman", rechargeBean.getSalesman());
        }
        map.put("remark", req.getRemark());
        // Submitted under "editAccountInfo", not under this method's own name.
        doNet("editAccountInfo", map, callback);
    }
}
