/*
 * Builds and sends request bodies for identity lookups, waybill validation, sorting-center send
 * and receive scans, bill number applications, bill updates, warehouse and coupon queries, prepay
 * accounts and partner checks. Most methods wrap their fields in an inner map stored under one key
 * of an outer map, so the server receives a single named object. anyiDiInfo instead builds a typed
 * request object and sends its string form. Organization and employee fields are read from the
 * session info held by BMSApplication at call time. The caller's HttpCallback is passed unchanged
 * to the inherited doNet together with the operation name.
 */
package com.uc56.ucexpress.https;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.req.ReqBillModify;
import com.uc56.ucexpress.beans.req.ReqDataQAnyiDiInfo;
import com.uc56.ucexpress.beans.req.ReqQAnyiDiInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.https.base.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class Idcard extends BaseService {

    /**
     * Sends an identity-detail query named "qAnyiDiInfo" whose body is the string form of a typed
     * request rather than a map. The session info must be present, since its getters are called
     * without a null check.
     */
    public void anyiDiInfo(String idCard, String billCode, HttpCallback callback) {

        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpName();
        String empPhone = BMSApplication.sBMSApplication.getDaoInfo().getPhone();
        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpId();

        // The card number is lower-cased before sending, so "ABC123X" goes out as "abc123x"; a
        // null idCard throws NullPointerException here. The fourth constructor argument is passed
        // as null.
        ReqDataQAnyiDiInfo requestData = new ReqDataQAnyiDiInfo(idCard.toLowerCase(), billCode, empCode,
                null, empPhone, orgCode);

        ReqQAnyiDiInfo request = new ReqQAnyiDiInfo("qAnyiDiInfo", requestData);

        doNet(1, request.getSvceName(), request.toString(), callback);


    }


    /**
     * Looks up real-name data under the outer key "crtRealNameInfoByMobileResult". Blank inputs
     * are left out rather than sent empty: with mail "a@b" and an empty mobile, the inner map is
     * {phone: "a@b", type: 1}. The mail argument is stored under the "phone" key.
     */
    public void searchIdCard(String mobile, String mail, HttpCallback callback) {

        Map map = new HashMap();
        Map<String, Object> map1 = new HashMap<>();
        map.put("crtRealNameInfoByMobileResult", map1);

        if (!TextUtils.isEmpty(mail)) {
            map1.put("phone", mail);
        }
        if (!TextUtils.isEmpty(mobile)) {
            map1.put("mobile", mobile);
        }
        // type is always the integer 1, whichever inputs were left out.
        map1.put("type", 1);

        doNet(1, "getCrtRealNameInfoByMobile", map, callback);
    }


    /**
     * 学易、易拣件
     *
     * @param billCode
     * @param callback
     */
    public void doVolidateBill(String billCode, HttpCallback callback) {
        // Reads the organization code from the session; missing session info throws
        // NullPointerException before anything is sent.
        String partnerCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        Map map = new HashMap();
        Map<String, Object> map1 = new HashMap<>();
        map.put("validateBill", map1);

        // Sends only billCode and orgCode. The next two methods post to the same "doVolidateBill"
        // operation and differ only in the one extra field each adds to this inner map.
        map1.put("billCode", billCode);
        map1.put("orgCode", partnerCode);
        doNet(1, "doVolidateBill", map, callback);
    }

    /**
     * 问题件时调用此接口
     *
     * @param billCode
     * @param callback
     */
    public void doVolidateBillProblem(String billCode, HttpCallback callback) {
        String partnerCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        Map map = new HashMap();
        Map<String, Object> map1 = new HashMap<>();
        map.put("validateBill", map1);
        map1.put("billCode", billCode);
        map1.put("orgCode", partnerCode);
        // Marks the check as a problem-item check; the value is the integer 1, not the string "1"
        // used by the flags in the operation-center methods.
        map1.put("problemCheckType", 1);
        doNet(1, "doVolidateBill", map, callback);
    }


    /**
     * Same body as doVolidateBill plus type "ubs", sent to the same "doVolidateBill" operation.
     */
    public void doVolidateBillTypeUbs(String billCode, HttpCallback callback) {
        String partnerCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        Map map = new HashMap();
        Map<String, Object> map1 = new HashMap<>();
        map.put("validateBill", map1);

        map1.put("billCode", billCode);
        map1.put("orgCode", partnerCode);
        map1.put("type", "ubs");
        doNet(1, "doVolidateBill", map, callback);
    }


    /**
     * 分拨中心入库(发件)
     *
     * @param callback
     */
    public void doVolidateBillTypeOperateCenter(String billCode, String billCodeType, HttpCallback callback) {
        // Delegates with both flags false, so the body carries only billCode, checkBillCodeType
        // and checkScanRuleType "1".
        doVolidateBillTypeOperateCenter(billCode, billCodeType, false, false, callback);
    }

    /**
     * 分拨中心入库(发件)
     *
     * @param callback
     */
    public void doVolidateBillTypeOperateCenter(String billCode, String billCodeType, boolean checkBagsFlag,
                                                boolean reqInterceptFlag, HttpCallback callback) {
        // No orgCode is added here, unlike doVolidateBill, so the session info is not read and a
        // missing session does not stop the request.
        Map map = new HashMap();
        Map<String, Object> map1 = new HashMap<>();
        map.put("validateBill", map1);

        map1.put("billCode", billCode);
        map1.put("checkBillCodeType", billCodeType);
        map1.put("checkScanRuleType", "1");
        // When the flag is false the key is left out entirely rather than sent as another value.
        if (checkBagsFlag) {//传1为大件封条
            map1.put("checkBagsBillFlag", "1");
        }
        // One flag switches on both intercept keys together; they cannot be requested separately
        // through this method.
        if (reqInterceptFlag) {
            map1.put("reqInterceptBillFlag", "1");
            map1.put("reqInterceptJLFlag", "1");
        }
        doNet(1, "doVolidateBill", map, callback);
    }

    /**
     * 分拨中心入库(收件)
     *
     * @param callback
     */
    public void doVolidateBillTypeOperateCenterRecieveScan(String billCode, String billCodeType, boolean checkBagsFlag,
                                                           boolean reqInterceptFlag, HttpCallback callback) {
        // Same as the send-side method above, plus scanOrgId when session info exists and
        // reqTimeSensitivePartsFlag "1" on every call.
        Map map = new HashMap();
        Map<String, Object> map1 = new HashMap<>();
        DaoInfo userInfo = BMSApplication.sBMSApplication.getDaoInfo();
        // Without session info the request still goes out, only without scanOrgId.
        if (userInfo != null) {
            map1.put("scanOrgId", userInfo.getOrgId());
        }
        map.put("validateBill", map1);

        map1.put("billCode", billCode);
        map1.put("checkBillCodeType", billCodeType);
        map1.put("checkScanRuleType", "1");
        map1.put("reqTimeSensitivePartsFlag", "1");//必须传1
        if (checkBagsFlag) {//传1为大件封条
            map1.put("checkBagsBillFlag", "1");
        }
        if (reqInterceptFlag) {
            map1.put("reqInterceptBillFlag", "1");
            map1.put("reqInterceptJLFlag", "1");
        }
        doNet(1, "doVolidateBill", map, callback);
    }

    /**
     * 入库(收件)
     *
     * @param callback
     */
    public void baseDoVolidateBillByDelivery(String billCode, HttpCallback callback) {
        // Receive-side validation with every option fixed: bill type "2", scan rule "1", and the
        // intercept, record, receive-check and time-sensitive flags all "1". Only billCode varies,
        // plus scanOrgId when a session exists.
        Map map = new HashMap();
        Map<String, Object> map1 = new HashMap<>();
        map.put("validateBill", map1);

        map1.put("billCode", billCode);
        map1.put("checkBillCodeType", "2");
        map1.put("checkScanRuleType", "1");
        map1.put("reqInterceptBillFlag", "1");  //是否请求拦截标志
        map1.put("reqInterceptJLFlag", "1");    //是否请求集履录标志
        map1.put("checkReceiveFlag", "1");      //是否校验收件信息
        map1.put("reqTimeSensitivePartsFlag", "1");  //是否必须传1

        DaoInfo userInfo = BMSApplication.sBMSApplication.getDaoInfo();
        if (userInfo != null) {
            map1.put("scanOrgId", userInfo.getOrgId());
        }
        doNet(1, "doVolidateBill", map, callback);
    }

    /**
     * Posts to "validateSendBillToHouse" rather than "doVolidateBill". The intercept-bill and
     * create-bill checks are always requested; the partner check, record flag and bag flag depend
     * on the three booleans.
     */
    public void doVolidateBillTypeOperateCenterSend(String billCode, String billCodeType, boolean isCheckBillPartner, boolean checkBagsFlag, boolean isNeedIntercept, HttpCallback callback) {
        // The session info must be non-null here, because getOrgCode is called on it directly.
        String partnerCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        Map map = new HashMap();
        Map<String, Object> map1 = new HashMap<>();
        map.put("validateBill", map1);

        map1.put("billCode", billCode);
        map1.put("checkBillCodeType", billCodeType);
        map1.put("orgCode", partnerCode);
        if (isCheckBillPartner) {
            // Both partner check codes travel as one comma-separated string, not as a list.
            map1.put("checkBillPartner", "SCAN_GET_CHECK_UCP,SCAN_GET_CHECK_TB");
        }
        if (isNeedIntercept) {
            map1.put("reqInterceptJLFlag", "1");
        }

        if (checkBagsFlag) {//传1为大件封条
            map1.put("checkBagsBillFlag", "1");
        }
        map1.put("checkScanRuleType", "1");

        map1.put("reqInterceptBillFlag", "1");
        map1.put("checkCrtBillFlag", "1");

        if (BMSApplication.sBMSApplication.getDaoInfo() != null) {
            map1.put("empCode", BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
        }

        doNet(1, "validateSendBillToHouse", map, callback);
    }


    /**
     * Uses the three-argument doNet, without the leading 1 that the validation methods above pass.
     * ticketFlag "1" is added only for ticket checks; otherwise the key is absent.
     */
    public void billInfoValid(String billCode, boolean isTicketCheck, HttpCallback callback) {

        Map map = new HashMap();
        Map<String, Object> dataMap = new HashMap<>();
        map.put("billInfoValid", dataMap);

        dataMap.put("billCode", billCode);

        // Session info must be present; its organization code is read without a null check.
        dataMap.put("orgCode", BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        if (isTicketCheck) {
            dataMap.put("ticketFlag", "1");
        }

        doNet("billInfoValid", map, callback);

    }

    /**
     * 回单件校验
     *
     * @param billCode
     * @param callback
     */
    public void doValidateBackBill(String billCode, String backBillCode, HttpCallback callback) {
        BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        Map map = new HashMap();
        Map<String, Object> map1 = new HashMap<>();
        // Both codes are nested under "backBill"; either may be null, since HashMap accepts null
        // values and nothing checks them here.
        map.put("backBill", map1);

        map1.put("billCode", billCode);
        map1.put("backBillCode", backBillCode);
        doNet("doValidateBackBill", map, callback);
    }

    /**
     * Real-name query by identity code and its type; both values go under the outer key "request"
     * unchanged.
     */
    public void qTMSRealName(String identityCode, String identityCodeType, HttpCallback callback) {
        Map map = new HashMap();
        Map<String, Object> dataMap = new HashMap<>();
        map.put("request", dataMap);

        dataMap.put("identityCode", identityCode);
        dataMap.put("identityCodeType", identityCodeType);

        doNet("qTMSRealName", map, callback);
    }


    /**
     * First of three "qBillApply" variants that share the outer key "data" and the fixed
     * accountBalancePromptFlag "1". This one always sends subscriptionId, even when it is null.
     */
    public void qBillApplyDataOrder(String billType, String bigPartnerId, String qty, String subscriptionId, String version, String billCode, HttpCallback callback) {

        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();

        Map dataMap = new HashMap();
        Map<String, Object> map = new HashMap<>();
        dataMap.put("data", map);

        map.put("billType", billType);
        map.put("qty", qty);
        map.put("orgCode", orgCode);
        map.put("empCode", empCode);
        map.put("subscriptionId", subscriptionId);
        map.put("bigParnterId", bigPartnerId);
        map.put("version", version);
        map.put("billCode", billCode);
        map.put("accountBalancePromptFlag", "1");

        doNet(1, "qBillApply", dataMap, callback);

    }

    /**
     * Same body as qBillApplyDataOrder, plus customerId.
     */
    public void qBillApplyHasOrder(String billType, String bigPartnerId, String qty, String customerId, String subscriptionId, String version, String billCode, HttpCallback callback) {

        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();

        Map dataMap = new HashMap();
        Map<String, Object> map = new HashMap<>();
        dataMap.put("data", map);

        map.put("billType", billType);
        map.put("qty", qty);
        map.put("orgCode", orgCode);
        map.put("empCode", empCode);
        map.put("customerId", customerId);
        map.put("subscriptionId", subscriptionId);
        map.put("bigParnterId", bigPartnerId);
        map.put("version", version);
        map.put("billCode", billCode);
        map.put("accountBalancePromptFlag", "1");

        doNet(1, "qBillApply", dataMap, callback);

    }

    /**
     * Sends subscriptionId only when it is non-empty, so null or "" leaves the key out of the
     * body. The parameter order differs from the other two variants: version and billCode come
     * before subscriptionId.
     */
    public void qBillApplyNoOrder(String billType, String bigPartnerId, String qty, String version, String billCode, String subscriptionId, HttpCallback callback) {

        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();

        Map dataMap = new HashMap();
        Map<String, Object> map = new HashMap<>();
        dataMap.put("data", map);

        map.put("billType", billType);
        map.put("qty", qty);
        map.put("orgCode", orgCode);
        map.put("empCode", empCode);
        map.put("bigParnterId", bigPartnerId);
        map.put("version", version);
        map.put("billCode", billCode);
        map.put("accountBalancePromptFlag", "1");
        if (!TextUtils.isEmpty(subscriptionId)) {
            map.put("subscriptionId", subscriptionId);
        }
        doNet(1, "qBillApply", dataMap, callback);

    }

    /**
     * Builds the bill update body under "billInfo". Several optional text fields are added only
     * when non-empty; the rest are put even when null. Session info must exist, since the org and
     * employee codes are read without a check.
     */
    public void updateBillInfo(ReqBillModify reqBillModify, HttpCallback callback) {

        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();

        final Map map = new HashMap();
        Map<String, Object> reqBillInfo = new HashMap<>();
        map.put("billInfo", reqBillInfo);

        reqBillInfo.put("orgCode", orgCode);
        reqBillInfo.put("empCode", empCode);

        // An empty qty is skipped here, but the empty-warehouse block below puts qty
        // unconditionally.
        if (!TextUtils.isEmpty(reqBillModify.getQty())) {
            reqBillInfo.put("qty", reqBillModify.getQty());
        }

        reqBillInfo.put("carriage", reqBillModify.getCarriage());
        reqBillInfo.put("billCode", reqBillModify.getBillCode());
        reqBillInfo.put("scanTime", reqBillModify.getScanTime());
        if (!TextUtils.isEmpty(reqBillModify.getApplyChildFlag())) {
            reqBillInfo.put("applyChildFlag", reqBillModify.getApplyChildFlag());

        }
        if (!TextUtils.isEmpty(reqBillModify.getOrderCode())) {
            reqBillInfo.put("orderCode", reqBillModify.getOrderCode());
        }
        // The child list is sent under the key "string", and only when it has at least one entry;
        // a null or empty list leaves the key out.
        if (reqBillModify.getChildlist() != null && reqBillModify.getChildlist().size() > 0) {
            reqBillInfo.put("string", reqBillModify.getChildlist());
        }

        reqBillInfo.put("province", reqBillModify.getProvince());
        reqBillInfo.put("city", reqBillModify.getCity());
        reqBillInfo.put("district", reqBillModify.getDistrict());
        reqBillInfo.put("address", reqBillModify.getAddress());
        reqBillInfo.put("goodsWeight", reqBillModify.getGoodsWeight());
        reqBillInfo.put("accountBalancePromptFlag", "1");
        reqBillInfo.put("crtBillFlag", reqBillModify.getCrtBillFlag());
        if (!TextUtils.isEmpty(reqBillModify.getBackBillCode())) {
            reqBillInfo.put("backBillCode", reqBillModify.getBackBillCode());
        }
        reqBillInfo.put("appBackBillFlag", reqBillModify.getAppBackBillFlag());

        //空车分装信息
        if (reqBillModify.isEmptyWarehouseFlag()) {
            // Reached only when isEmptyWarehouseFlag() is true; otherwise none of the keys in this
            // block are sent.
            reqBillInfo.put("updateBillInfoFlag", reqBillModify.getUpdateBillInfoFlag());
            reqBillInfo.put("emptyWarehouseFlag", reqBillModify.getEmptyWarehouseFlag());

            // Puts qty even when it is empty, replacing the earlier choice: for qty "" the body
            // ends up with qty "" although the check above skipped it.
            reqBillInfo.put("qty", reqBillModify.getQty());
            reqBillInfo.put("routeProfits", reqBillModify.getRouteProfits());
            reqBillInfo.put("costDiscount", reqBillModify.getCostDiscount());
            reqBillInfo.put("empProfits", reqBillModify.getEmpProfits());
            reqBillInfo.put("expressRatio", reqBillModify.getExpressRatio());
            reqBillInfo.put("startCenterCode", reqBillModify.getStartCenterCode());
            reqBillInfo.put("endCenterCode", reqBillModify.getEndCenterCode());
            reqBillInfo.put("publishTime", reqBillModify.getPublishTime());
            reqBillInfo.put("emptyWarehouseId", reqBillModify.getEmptyWarehouseId());
        }
        doNet(1, "updateBillInfo", map, callback);

    }

    /**
     * 获取空车仓库
     *
     * @param type
     * @param callback
     */
    public void qWarehouse(int type, HttpCallback callback) {

        // warehouseType goes out as the int passed in, under the outer key "warehouse".
        Map dataMap = new HashMap();
        Map<String, Object> warehouseMap = new HashMap<>();
        dataMap.put("warehouse", warehouseMap);

        warehouseMap.put("warehouseType", type);

        doNet(1, "qWarehouse", dataMap, callback);

    }


    /**
     * 电子优惠券验证
     *
     * @param couponNumber  优惠券号
     * @param sendProvince  发件省
     * @param sendCity      发件市
     * @param sendDistrict  发件区
     * @param recProvince   收件省
     * @param recCity       收件市
     * @param recDistrict   收件区
     * @param weight        重量
     * @param weixinCallback
     */
    public void qWxCouponVerify(String couponNumber, String orderCode, String sendProvince, String sendCity, String sendDistrict, String recProvince, String recCity, String recDistrict, String weight, HttpCallback weixinCallback) {

        // Coupon check body under "couponVerify". Only orderCode is optional; the six address
        // fields and weight are always sent, nulls included. This uses the three-argument doNet.
        Map dataMap = new HashMap();
        Map<String, Object> reqData = new HashMap<>();
        dataMap.put("couponVerify", reqData);

        reqData.put("couponNumber", couponNumber);
        if (!TextUtils.isEmpty(orderCode)) {
            reqData.put("orderCode", orderCode);
        }
        reqData.put("sendProvince", sendProvince);
        reqData.put("sendCity", sendCity);
        reqData.put("sendDistrict", sendDistrict);
        reqData.put("recProvince", recProvince);
        reqData.put("recCity", recCity);
        reqData.put("recDistrict", recDistrict);
        reqData.put("weight", weight);
        doNet("qWxCouponVerify", dataMap, weixinCallback);
    }


    /**
     * 查询当前站点预付款账号
     *
     * @param callback
     */
    public void searchPrepayAccount(HttpCallback callback) {
        // Queries the prepay account of the session's organization. It takes no other input, so
        // the session info must exist.
        Map map = new HashMap();
        Map<String, Object> dataMap = new HashMap<>();
        map.put("prepayAccount", dataMap);

        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        dataMap.put("orgCode", orgCode);

        doNet("searchPrepayAccount", map, callback);
    }

    /**
     * The orgId argument is sent under the key "partnerId".
     */
    public void qValidatePartner(String orgId, HttpCallback callback) {
        Map map = new HashMap();
        Map<String, Object> dataMap = new HashMap<>();
        map.put("partner", dataMap);
        dataMap.put("partnerId", orgId);
        doNet("qValidatePartner", map, callback);
    }

}
