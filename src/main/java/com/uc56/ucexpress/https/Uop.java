/*
 * Calls UOP services through the inherited doNet, each method building a HashMap body whose single
 * top-level key wraps the real parameters. The order query and site lookup wrap them under
 * "request", while the two bill-print calls wrap them under "data". Organisation and employee IDs
 * come from the application's stored info, and everything else comes from the caller. No state is
 * kept between calls.
 */
package com.uc56.ucexpress.https;

import com.uc56.ucexpress.beans.req.ReqBigPenQueryOff;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.https.base.UopService;
import com.uc56.ucexpress.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Uop extends UopService {
    /**
     * 订单分页查询
     */
    public void ucbOrderQuery(int pageNum,int pageSize, HttpCallback httpCallback) {
        //后端以orgId、empId作为orgCode、empCode传入
        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgId();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpId();

        // The date window runs from getTwoDateBeforeLan to getEndDay, the same window
        // getLanTaskNew uses for task queries.
        String startDate = DateUtil .getTwoDateBeforeLan();
        String endDate = DateUtil .getEndDay();

        Map<String, Object> body = new HashMap<String, Object>();
        Map<String, Object> request = new HashMap<String, Object>();
        body.put("request", request);
        // pageNum and pageSize come straight from the caller without checks and are boxed as
        // Integers, not strings.
        request.put("pageNum",pageNum);
        request.put("pageSize",pageSize);
        request.put("empCode", empCode);
        request.put("orgCode", orgCode);
        request.put("startDate", startDate);
        request.put("endDate", endDate);

        doNet(1, "ucb_order_query", body, httpCallback);

    }

    /**
     * 检索高值网点
     * @param address
     * @param httpCallback
     */
    public void uopServiceSite(String address,HttpCallback httpCallback){

        Map<String, Object> body = new HashMap<String, Object>();
        Map<String, Object> request = new HashMap<String, Object>();
        body.put("request", request);
        // The service takes a list, but only one entry is sent, built from the given address.
        List<ReqBigPenQueryOff> dataList = new ArrayList<>();

        ReqBigPenQueryOff reqBigPenQueryOff = new ReqBigPenQueryOff();
        reqBigPenQueryOff.setAddress(address);
        // bizNo is left blank and bizSystem is fixed to "ucb", so only the address varies between
        // calls.
        reqBigPenQueryOff.setBizNo("");
        reqBigPenQueryOff.setBizSystem("ucb");

        dataList.add(reqBigPenQueryOff);
        request.put("data", dataList);

        doNet(1, "UOP_SERVICE_SITE", body, httpCallback);
    }

    /**
     * 运单打印开通查询接口
     * @Description：调用UOP接口,查询该员工是否开通该服务
     * @Title: billApply_site
     * @param billType          业务单子 S-配送任务 P-揽件任务
     * @param qty           申请数量
     * @param subscriptionId    表示开通的类型
     * @param httpCallback
     */
    public void billApplySite(String billType, String qty, String subscriptionId, HttpCallback httpCallback) {
        // The org ID comes from stored info, while billType, qty and subscriptionId come from the
        // caller as strings.
        String orgId = BMSApplication.sBMSApplication.getDaoInfo().getOrgId();

        Map<String, Object> body = new HashMap<String, Object>();
        Map<String, Object> poBillApplySite = new HashMap<String, Object>();
        // Parameters sit under "data" here, not under "request" as in the query methods above.
        body.put("data", poBillApplySite);
        poBillApplySite.put("qty", qty);
        poBillApplySite.put("subscriptionId", subscriptionId);
        poBillApplySite.put("billType",  billType);
        poBillApplySite.put("orgId",  orgId);

        doNet(1, "bill_apply_site", body, httpCallback);
    }

    /**
     * 运单打印次数申请
     * @Title: billApply
     * @param billType 业务单子 S-配送任务 P-揽件任务
     * @param qty 申请数量
     * @param subscriptionId 表示开通的类型
     * @param httpCallback
     */
    public void billApply(String billType, String customerId, String qty, String subscriptionId, HttpCallback httpCallback) {

        // Same body shape as billApplySite, but the caller's customerId replaces the stored org
        // ID.
        Map<String, Object> body = new HashMap<String, Object>();
        Map<String, Object> poBillApplySite = new HashMap<String, Object>();
        body.put("data", poBillApplySite);
        poBillApplySite.put("qty", qty);
        poBillApplySite.put("subscriptionId", subscriptionId);
        poBillApplySite.put("billType",  billType);
        poBillApplySite.put("customerId",  customerId);
        doNet(1, "bill_apply", body, httpCallback);
    }

}
