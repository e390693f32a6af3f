/*
 * Builds parameter maps for address-related server calls and passes each one, with an operation
 * name and the caller's callback, to the inherited doNet. deptListApi pages through a list by
 * orgName. The two parse methods send one string under the key express to different operations.
 * queryGisOrder copies a ReqGis into the qDestOrgDetail query and adds optional fields only when
 * they hold text. No state is kept between calls, since each method creates its own map.
 */
package com.uc56.ucexpress.https.api4_0;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.req.ReqGis;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.https.base.UcbService;
import com.uc56.ucexpress.util.Log;
import com.uc56.ucexpress.util.StringUtil;

import java.util.HashMap;

public class AddressApi extends UcbService {


    /**
     * 网点列表
     *
     * @param page     页码
     * @param orgName  网点名称
     * @param callback 回调
     */
    public void deptListApi(int page, String orgName, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orgName", orgName);
        // The page index is sent as text and the page size is fixed at 20, so callers can choose
        // the page but not its size.
        map.put("pageIndex", page + "");
        map.put("pageSize", "20");
        doNet("deptList", map, callback);
    }

    public void parseAddress(String param, RestfulHttpCallback cb) {
        HashMap<String, String> map = new HashMap<>();
        map.put("express", param);
        doNet("parseAddress", map, cb);
    }

    public void parseReverseArea(String express, RestfulHttpCallback restfulHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("express", express);
        doNet("parseArea", map, restfulHttpCallback);
    }

    public void queryGisOrder(ReqGis data, HttpCallback cb) {
        HashMap<String, String> map = new HashMap<>();
        // bizType starts at 0 and becomes 4 when either an order code or a bill code is present.
        map.put("bizType", "0");
        // An order code counts only when it is non-empty and is not the literal NoOrderBilling in
        // any letter case.
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(data.getOrderCode())) && !"NoOrderBilling".equalsIgnoreCase(data.getOrderCode())) {
            map.put("orderCode", data.getOrderCode());
            map.put("bizCode", data.getOrderCode());
            map.put("bizType", "4");
        }
        // This block runs after the order-code block, so a bill code wins in bizCode: for order A1
        // and bill B2 the map gets orderCode A1, gisBillCode B2, bizCode B2 and bizType 4.
        if (!TextUtils.isEmpty(data.getBillCode())) {
            map.put("gisBillCode", data.getBillCode());
            map.put("bizCode", data.getBillCode());
            map.put("bizType", "4");
        }
        // These keys are always written, even when the getter returns null, whereas the guarded
        // keys below are left out entirely when empty.
        map.put("province", data.getProvince());
        map.put("city", data.getCity());
        map.put("reqSpecialChargingArea", data.getReqSpecialChargingArea());
        map.put("reqProductFlag", data.getReqSpecialChargingArea());
        map.put("district", data.getDistrict());
        map.put("address", data.getAddress());
        if (!TextUtils.isEmpty(data.getGoodsWeight())) {
            map.put("goodsWeight", data.getGoodsWeight());
        }
        if (!TextUtils.isEmpty(data.getPackageNumber())) {
            map.put("packageNumber", data.getPackageNumber());
        }
        if (!TextUtils.isEmpty(data.getSendOrg())) {
            map.put("sendOrg", data.getSendOrg());
        }
        if (!TextUtils.isEmpty(data.getSource())) {
            map.put("source", data.getSource());
        }
        if (!TextUtils.isEmpty(data.getSendProvince())) {
            map.put("sendProvince", data.getSendProvince());
        }
        map.put("prsCODCheckFlag", data.getPrsCODCheckFlag());
        // The employee code comes from the application-wide DaoInfo, not from the ReqGis argument.
        map.put("empCode", BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
        map.put("weight", data.getWeight() + "");
        map.put("sendOrgId", data.getSendOrgId());
        map.put("sendOrgCode", data.getSendOrgCode());
        map.put("destOrgCode", data.getDestOrgCode());
        map.put("destOrgName", data.getDestOrgName());
        map.put("destBaseOrgCode", data.getDestbaseOrgCode());
        map.put("twoSegmentCode", data.getTwoSegmentCode());
        map.put("markerName", data.getMarkerName());
        map.put("destOrgStatus", data.getDestOrgStatus() + "");
        map.put("destOrgAreaType", data.getDestOrgAreaType() + "");
        if (!TextUtils.isEmpty(data.getDestOrgFirstWeight())) {
            map.put("destOrgFirstWeight", data.getDestOrgFirstWeight());
        }
        if (!TextUtils.isEmpty(data.getDestOrgAdditionalWeight())) {
            map.put("destOrgAdditionalWeight", data.getDestOrgAdditionalWeight());
        }
        if (!TextUtils.isEmpty(data.getNotice())) {
            map.put("notice", data.getNotice());
        }
        map.put("priorOperateCenter", data.getPriorOperateCenter() + "");
        // The finished map is logged under the tag lastSubmit before the request is sent.
        Log.LogGson("lastSubmit", map);
        doNet("qDestOrgDetail", map, cb);
    }
}
