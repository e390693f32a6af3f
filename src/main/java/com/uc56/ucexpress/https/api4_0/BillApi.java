/*
 * Groups bill-related server calls, each building a parameter map and passing it with an operation
 * name and callback to the inherited doNet. Several methods read the org code, employee code or
 * employee id from the application-wide DaoInfo instead of taking them as arguments. Lists and
 * nested structures are first serialized to a JSON string so they fit into a string-valued map. No
 * fields are kept, and each call is independent of the others.
 */
package com.uc56.ucexpress.https.api4_0;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.beans.req.BeatchData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.https.base.UcbService;
import com.uc56.ucexpress.util.JsonUtils;
import com.uc56.ucexpress.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class BillApi extends UcbService {

    public void recordBillAgain(String billCode, RestfulHttpCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("billCode", billCode);
        doNet("recordBillAgain", map, callback);
    }

    public void batchTurn(List<BeatchData> beatchDataList, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        // Gson turns the whole BeatchData list into one JSON array string under orderList, and an
        // empty list is sent as an empty array.
        map.put("orderList", gson.toJson(beatchDataList));
        doNet("batchTurn", map, callback);
    }

    public void validateCode(String payData, String billType, RestfulHttpCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        // The payData argument is sent as billCode and billType as billRuleType.
        map.put("billCode", payData);
        map.put("billRuleType", billType);
        doNet("validateCode", map, callback);
    }


    public void validateSignDeliveryScan(String payData, RestfulHttpCallback callback) {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("billCode", payData);
        // The org code is not a parameter but is read from the application-wide DaoInfo, so the
        // check uses whatever org code it currently holds.
        map.put("orgCode", daoInfo.getOrgCode());
        doNet("validateDeliveryScan", map, callback);
    }

    public void pieceCheckCode(List<String> billCodes, RestfulHttpCallback callback) {
        // Two maps are used: map holds mixed values including the raw list and is serialized by
        // JsonUtils into the single string field validateSignList of httpMap, which is the map
        // doNet receives.
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, String> httpMap = new HashMap<>();
        map.put("billCodes", billCodes);
        map.put("orgCode", BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        map.put("empCode", BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
        map.put("empId", BMSApplication.sBMSApplication.getDaoInfo().getEmpId());
        httpMap.put("validateSignList", JsonUtils.getJSONString(map));
        doNet("doValidateSign", httpMap, callback);
    }

    public void doEditChildCode(String subscriptionId, String customerId, String bigParnterId, String billCode, String qty, String backBillCode, RestfulHttpCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("subscriptionId", subscriptionId);
        map.put("customerId", customerId);
        // A null or empty bigParnterId is replaced with an empty string, so this key is always
        // present.
        map.put("bigParnterId", TextUtils.isEmpty(bigParnterId)?"":bigParnterId);
        map.put("billCode", billCode);
        map.put("orgCode", BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        map.put("empCode", BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
        map.put("qty", qty);
        map.put("backBillCode", backBillCode);
        // accountBalancePromptFlag is always sent as 1, and no parameter lets the caller change
        // it.
        map.put("accountBalancePromptFlag", "1");
        doNet("editChildCode", map, callback);
    }

    public void doEditBillInfo(HashMap<String, String> map, RestfulHttpCallback callback) {
        // The caller's map is forwarded unchanged, so the caller must supply every key the
        // updBillInfo operation needs.
        doNet("updBillInfo", map, callback);
    }

    public void findEmpList(PageManger pageManger, RestfulHttpCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        // Paging values and the search condition come straight from PageManger, and the condition
        // is put even when empty or null.
        map.put("pageIndex", pageManger.getPageIndex() + "");
        map.put("pageSize", pageManger.getPageSize() + "");
        map.put("condition", pageManger.getCondition());
        doNet("findEmpList", map, callback);
    }

    public void updReserveTimeV2(String gotBeginTime, String gotEndTime, RespWaitSigIn respWaitSigIn, RestfulHttpCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        // Every value, from the order and sender fields through the receiver fields and
        // reservation times, passes through StringUtil.getValueEmpty before being put.
        map.put("partnerId", StringUtil.getValueEmpty(respWaitSigIn.getPartId()));
        map.put("orderCode", StringUtil.getValueEmpty(respWaitSigIn.getOrderCode()));
        //发件人
        map.put("senderName", StringUtil.getValueEmpty(respWaitSigIn.getName()));
        map.put("senderPhone", StringUtil.getValueEmpty(respWaitSigIn.getPhone()));
        map.put("senderProvince", StringUtil.getValueEmpty(respWaitSigIn.getProvince()));
        map.put("senderCity", StringUtil.getValueEmpty(respWaitSigIn.getCity()));
        map.put("senderAddress", StringUtil.getValueEmpty(respWaitSigIn.getAddress()));
        //收件人
        map.put("receiverName", StringUtil.getValueEmpty(respWaitSigIn.getReceiverName()));
        map.put("receiverPhone", StringUtil.getValueEmpty(respWaitSigIn.getReceiverPhone()));
        map.put("receiverProvince", StringUtil.getValueEmpty(respWaitSigIn.getReceiverProvince()));
        map.put("receiverCity", StringUtil.getValueEmpty(respWaitSigIn.getReceiverCity()));
        map.put("receiverAddress", StringUtil.getValueEmpty(respWaitSigIn.getReceiverAddress()));
        //预约时间
        map.put("gotBeginTime", StringUtil.getValueEmpty(gotBeginTime));
        map.put("gotEndTime", StringUtil.getValueEmpty(gotEndTime));
        doNet("updReserveTimeV2", map, callback);
    }

    public void billCheckScan(String billCode, RestfulHttpCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("billCode", billCode);
        doNet("checkCenterScan", map, callback);
    }

    public void reqIsPrintNewModel(RestfulHttpCallback callback){
        // No parameters are needed, but an empty map is still passed, as in every other doNet
        // call.
        HashMap<String, String> map = new HashMap<>();
        doNet("reqIsPrintNewModel", map, callback);
    }

    public void reqOcrParse(String base64Str, RestfulHttpCallback callback){
        HashMap<String, String> map = new HashMap<>();
        // The image is sent as a single base64 string field, so the request grows with the image
        // size.
        map.put("base64", base64Str);
        doNet("ocrParse", map, callback);
    }

    public void checkCollect( RestfulHttpCallback callback){
        HashMap<String, String> map = new HashMap<>();
        doNet("checkCollect", map, callback);
    }

    public void getStlPriceCal( String qty,String weight, String recArea, String feeProductCode, RestfulHttpCallback callback){
        HashMap<String, String> map = new HashMap<>();
        map.put("qty",qty);
        map.put("weight",weight);
        map.put("recArea",recArea);
        // The feeProductCode argument is sent under the key siteCode, while qty, weight and
        // recArea keep their own names and are passed as text without checks.
        map.put("siteCode",feeProductCode);
        doNet("stlPriceCal", map, callback);
    }

}
