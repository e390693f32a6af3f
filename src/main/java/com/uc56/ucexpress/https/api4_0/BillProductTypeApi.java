/*
 * Requests product information for a waybill through the productInfo operation, in two ways.
 * productInfo stamps the sender org from DaoInfo onto a ReqGis and converts the whole object into
 * a string map. destBigPenQuery picks individual ReqGis fields, fixes several flags and derives
 * gisLogType from the UceBillInfo source. Both add channelType only when a method source is given.
 */
package com.uc56.ucexpress.https.api4_0;

import android.text.TextUtils;

import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.beans.req.ReqGis;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.UcbService;
import com.uc56.ucexpress.util.JsonUtils;
import com.uc56.ucexpress.util.StringUtil;

import java.util.HashMap;

public class BillProductTypeApi extends UcbService {

    public void productInfo(String methodSource, ReqGis data, RestfulHttpCallback callback) {
        // This writes into the caller's ReqGis, so the object still carries the DaoInfo org code
        // after the call returns.
        data.setSendOrg(BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        HashMap<String, String> map = JsonUtils.ConvertToStringMap(data);
        if (!TextUtils.isEmpty(methodSource)) {
            map.put("channelType", methodSource);
        }
        doNet("productInfo", map, callback);
    }

    public void destBigPenQuery(UceBillInfo mUceBillInfo, String methodSource, ReqGis reqGis, RestfulHttpCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        // The order and bill rules follow queryGisOrder in AddressApi: bizType stays 0 unless
        // there is an order code other than NoOrderBilling or a bill code, and a bill code
        // overrides the order code in bizCode.
        map.put("bizType", "0");
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(reqGis.getOrderCode())) && !"NoOrderBilling".equalsIgnoreCase(reqGis.getOrderCode())) {
            map.put("orderCode", reqGis.getOrderCode());
            map.put("bizCode", reqGis.getOrderCode());
            map.put("bizType", "4");
        }
        if (!TextUtils.isEmpty(reqGis.getBillCode())) {
            map.put("gisBillCode", reqGis.getBillCode());
            map.put("bizCode", reqGis.getBillCode());
            map.put("bizType", "4");
        }
        map.put("province", reqGis.getProvince());
        map.put("city", reqGis.getCity());
        // Both flags are fixed at 0 here instead of being read from ReqGis.
        map.put("reqSpecialChargingArea", "0");
        map.put("reqProductFlag", "0");
        map.put("district", reqGis.getDistrict());
        map.put("address", reqGis.getAddress());
        if (!TextUtils.isEmpty(reqGis.getGoodsWeight())) {
            map.put("goodsWeight", reqGis.getGoodsWeight());
        }
        if (!TextUtils.isEmpty(reqGis.getPackageNumber())) {
            map.put("packageNumber", reqGis.getPackageNumber());
        }
        if (!TextUtils.isEmpty(reqGis.getSendOrg())) {
            map.put("sendOrg", reqGis.getSendOrg());
        }
        if (!TextUtils.isEmpty(reqGis.getSource())) {
            map.put("source", reqGis.getSource());
        }
        if (!TextUtils.isEmpty(reqGis.getSendProvince())) {
            map.put("sendProvince", reqGis.getSendProvince());
        }
        map.put("prsCODCheckFlag", reqGis.getPrsCODCheckFlag());
        map.put("empCode", BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
        map.put("weight", reqGis.getWeight() + "");
        map.put("sendOrgId", reqGis.getSendOrgId());
        map.put("sendOrgCode", reqGis.getSendOrgCode());

        // methodSource is always sent as gis, while the caller's methodSource argument travels
        // separately as channelType.
        map.put("methodSource", "gis");

        if (!TextUtils.isEmpty(methodSource)) {
            map.put("channelType", methodSource);
        }
        // Sources 1 to 4 all map to gisLogType 7, and any other source is parsed as an integer and
        // shifted by 3, so source 5 gives 8 and source 9 gives 12. A non-numeric source makes
        // Integer.parseInt throw NumberFormatException before the request is sent, and an empty
        // source leaves gisLogType out.
        if (!TextUtils.isEmpty(mUceBillInfo.getSource())) {
            if (mUceBillInfo.getSource().equals("1") || mUceBillInfo.getSource().equals("2") || mUceBillInfo.getSource().equals("3") || mUceBillInfo.getSource().equals("4")) {
                map.put("gisLogType", "7");
            } else {
                map.put("gisLogType", String.valueOf(Integer.parseInt(mUceBillInfo.getSource()) + 3));
            }
        }
        if (!TextUtils.isEmpty(reqGis.getGoodsCategory())) {
            map.put("goodsCategory", reqGis.getGoodsCategory());
        }
        doNet("productInfo", map, callback);
    }
}
