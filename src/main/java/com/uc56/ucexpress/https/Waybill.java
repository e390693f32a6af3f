/*
 * Builds waybill, address book and picture-download requests for the logged-in employee. The two
 * picture downloads log an analytics event, turn a flat map into JSON, place it under "data" in a
 * string map and send it with doNetComm. The other methods nest a map under one top-level key and
 * send it with doNet. Org and employee codes are read from the application's stored info on each
 * call, and nothing is cached between calls.
 */
package com.uc56.ucexpress.https;

import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.JsonUtils;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

public class Waybill extends BaseService {
    /**
     * 获取运单签收图片
     * @param billCode
     * @param httpCallback
     */
    public void downloadBillPic(String billCode, HttpCallback httpCallback){
        // Records a named network event before the request is built.
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent("签收图片");

        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();
        Map<String, Object> reqBill = new HashMap<String, Object>();
        reqBill.put("billCode", billCode);
        // fileType is fixed at "22" for both picture downloads; only the billCode or fileId key
        // differs.
        reqBill.put("fileType", "22");
        reqBill.put("empCode", empCode);
        reqBill.put("orgCode", orgCode);
        // If either lookup throws, the exception is dropped and the request is still sent; since
        // both share one try, a failure in the IP lookup also skips accessMac.
        try {
            reqBill.put("accessIp", NetWorkUtils.getLocalIpAddress(BMSApplication.sBMSApplication)); //必传
            reqBill.put("accessMac", DeviceUtil.getDeviceId(BMSApplication.sBMSApplication));//必传
        } catch (Exception e) {

        }
        reqBill.put("accessSource", "Android");

        HashMap<String, String> msgHead = new HashMap<String, String>();
        // The request map becomes a JSON string first, so doNetComm receives a string-to-string
        // map with one "data" entry.
        msgHead.put("data", JsonUtils.getJSONString((Object) reqBill));

        doNetComm("downloadBillPic", msgHead, httpCallback);
    }

    /**
     * 获取问题件图片
     * @param fileId
     * @param httpCallback
     */
    public void downloadProblemPic(String fileId, HttpCallback httpCallback){
        // Mirrors downloadBillPic step for step, sending fileId instead of billCode under a
        // different event and service name.
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent("问题件图片");

        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();
        Map<String, Object> reqBill = new HashMap<String, Object>();
        reqBill.put("fileId", fileId);
        reqBill.put("fileType", "22");
        reqBill.put("empCode", empCode);
        reqBill.put("orgCode", orgCode);
        try {
            reqBill.put("accessIp", NetWorkUtils.getLocalIpAddress(BMSApplication.sBMSApplication)); //必传
            reqBill.put("accessMac", DeviceUtil.getDeviceId(BMSApplication.sBMSApplication));//必传
        } catch (Exception e) {

        }
        reqBill.put("accessSource", "Android");

        HashMap<String, String> msgHead = new HashMap<String, String>();
        msgHead.put("data", JsonUtils.getJSONString((Object) reqBill));

        doNetComm("downloadProblemPic", msgHead, httpCallback);
    }

    /**
     * 运单校验，查询运单状态
     * @param billCode
     * @param httpCallback
     */
    public void volidateBill(String billCode, HttpCallback httpCallback){
        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        Map<String, Object> body = new HashMap<String, Object>();
        Map<String, Object> request = new HashMap<String, Object>();
        // The bill code is nested under "sign" and is the only field in the request.
        body.put("sign", request);
        request.put("billCode", billCode);

        doNet("qSignInfo", body, httpCallback);
    }

    /**
     * 通讯录
     * @param type 1
     * @param currentPage
     * @param httpCallback
     */
    public void getAddressBook(int type,int currentPage,String msg, int userType,String phone, HttpCallback httpCallback){
        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();

        Map<String, Object> body = new HashMap<String, Object>();
        Map<String, Object> request = new HashMap<String, Object>();
        body.put("addressBook", request);
        request.put("empCode", empCode);
        request.put("orgCode", orgCode);
        request.put("msg", msg);

        // userType is sent only when type is not 2; with type 2 the key is left out entirely.
        if(type !=2 ){
            request.put("userType", userType);
        }

        // The phone passes through JudgeUtil.filterPhone before it is sent.
        request.put("phone", JudgeUtil.filterPhone(phone));
        // type and currentPage are sent as strings, e.g. type 1 and page 3 become "1" and "3";
        // pageSize is fixed at "500".
        request.put("type", "" + type);
        request.put("currentPage", "" + currentPage);
        request.put("pageSize", "500");

        doNet(1,"qAddressBook", body, httpCallback);
    }

    //旧版通讯录接口
    public void getAddressBookOld(int type,int currentPage, int userType,String phone, HttpCallback httpCallback){
        // Same qAddressBook request as getAddressBook, but without empCode and with msg always
        // empty.
        Map<String, Object> body = new HashMap<String, Object>();
        Map<String, Object> request = new HashMap<String, Object>();
        body.put("addressBook", request);
        request.put("orgCode", BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        request.put("msg", "");

        if(type !=2 ){
            request.put("userType", userType);
        }

        request.put("phone", JudgeUtil.filterPhone(phone));
        request.put("type", "" + type);
        request.put("currentPage", "" + currentPage);
        request.put("pageSize", "500");

        doNet(1,"qAddressBook", body, httpCallback);
    }

    /**
     * 新增/修改/删除地址
     * 参数类型　１新增地址    ２更新地址名 ３删除地址
     */
    public void delectAddressBook(int id,String addressType,  HttpCallback httpCallback){

        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();

        Map<String, Object> body = new HashMap<String, Object>();
        Map<String, Object> request = new HashMap<String, Object>();
        body.put("addressBook", request);
        request.put("empCode", empCode);
        request.put("orgCode", orgCode);
        // id stays an int, while type is passed on as the caller's string unchanged.
        request.put("id", id);
        request.put("type", addressType);

        doNet("crtAddress", body, httpCallback);
    }
}
