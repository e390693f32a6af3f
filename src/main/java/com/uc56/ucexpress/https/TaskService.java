/*
 * Builds courier task queries and a push read receipt, each reading the logged-in employee's org
 * and employee codes from the application's stored info before handing a request to the inherited
 * doNet. The query methods wrap those codes and a date window from DateUtil into a request bean,
 * name the service in the bean's constructor, and send the bean's string form. The read receipt
 * instead sends a nested map with no callback. The only shared state is the lan page size field,
 * and no call order is needed.
 */
package com.uc56.ucexpress.https;

import com.uc56.ucexpress.beans.req.ReqOrgCodeEmpCodeTime;
import com.uc56.ucexpress.beans.req.ReqOrgCodeEmpCodeTimeNew;
import com.uc56.ucexpress.beans.req.ReqQStayDeliveryNew;
import com.uc56.ucexpress.beans.req.ReqQStayGet;
import com.uc56.ucexpress.beans.req.ReqQStayGetNew;
import com.uc56.ucexpress.beans.req.ReqQStayReserve;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.util.DateUtil;

import java.util.HashMap;
import java.util.Map;

public class TaskService extends BaseService {

    //获取未揽件
    public void getLanTask(HttpCallback httpCallback) {
        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();
        String twoDateBefore = DateUtil.getYestoryDate();// 昨天日期
        String endDay = DateUtil.getEndDay();// 今天日期
        ReqOrgCodeEmpCodeTime orgCodeEmpCodeTime = new ReqOrgCodeEmpCodeTime(orgCode, empCode, twoDateBefore, endDay);
        // The service name goes into the bean, and its string form becomes the payload, so the
        // bean and service name travel together to doNet.
        ReqQStayGet req = new ReqQStayGet("qNewStayGet", orgCodeEmpCodeTime);
        doNet(1, req.getSvceName(), req.toString(), httpCallback);
    }

    /**
     * Fixed page size for getLanTaskNew, so each call asks for ten records from the page the
     * caller names; paging through results means raising currentPageNum.
     */
    private int LAN_PAGE_SIZE = 10;
    //获取未揽件新接口
    public void getLanTaskNew(HttpCallback httpCallback, int currentPageNum) {
        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();
        // Unlike getLanTask, the window start comes from getTwoDateBeforeLan rather than
        // yesterday's date.
        String twoDateBefore = DateUtil.getTwoDateBeforeLan();
        String endDay = DateUtil.getEndDay();// 今天日期
        ReqOrgCodeEmpCodeTimeNew orgCodeEmpCodeTime = new ReqOrgCodeEmpCodeTimeNew(orgCode, empCode, twoDateBefore, endDay,LAN_PAGE_SIZE,currentPageNum);
        ReqQStayGetNew req = new ReqQStayGetNew("qStayGetV3", orgCodeEmpCodeTime);
        doNet(1, req.getSvceName(), req.toString(), httpCallback);
    }
    public void getSendTaskNew(HttpCallback httpCallback) {
        // Forwards null as the types value to the full overload.
        getSendTaskNew(httpCallback,null);
    }
    //获取有类型的任务列表
    public void getSendTaskNew(HttpCallback httpCallback, String types) {
        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();
        String twoDateBefore = DateUtil.getYestoryDate();// 昨天日期
        String endDay = DateUtil.getEndDay();// 今天日期
        // Page size 30 and page 1 are fixed, so only the first thirty records are requested; types
        // goes in as the extra constructor argument.
        ReqOrgCodeEmpCodeTimeNew orgCodeEmpCodeTime = new ReqOrgCodeEmpCodeTimeNew(orgCode, empCode, twoDateBefore, endDay,30,1,types);
        ReqQStayDeliveryNew req = new ReqQStayDeliveryNew("qStayDeliveryV3", orgCodeEmpCodeTime);
        doNet(1, req.getSvceName(), req.toString(), httpCallback);
    }

    //预约
    public void getTomorrowTask(HttpCallback httpCallback) {
        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();
        String twoDateBefore = DateUtil.getYestoryDate(); // 昨天日期
        String endDay = DateUtil.getEndDay();//当天日期
        ReqOrgCodeEmpCodeTime orgCodeEmpCodeTime = new ReqOrgCodeEmpCodeTime(orgCode, empCode, twoDateBefore, endDay);
        // Same window and request fields as getLanTask, differing only in the qTomorrowStayGet
        // service name and the ReqQStayReserve wrapper.
        ReqQStayReserve req = new ReqQStayReserve("qTomorrowStayGet", orgCodeEmpCodeTime);
        doNet(1, req.getSvceName(), req.toString(), httpCallback);
    }

    /**
     * PUSH消息已读
     */
    public void readPushNotify (int messageType)  {
        Map<String, Object> reqMap = new HashMap<>();
        Map<String, Object> remind = new HashMap<>();
        // The payload is nested: reqMap holds remind under the key "remind", and the token fields
        // below go into remind.
        reqMap.put("remind", remind);
        String pushToken = PushPresenter.getInstance().getPushToken();
        remind.put("devicePushToken", pushToken);
        remind.put("registrationId", "");
        // Message types are grouped: 2 alone, 1 and 3 together, 4 and 5 together; for example
        // messageType 3 sends "1,3". Any other value adds no types entry, and the request still
        // goes out.
        if(messageType==2){//新订单
            remind.put("types", "2");
        } else if(messageType==1||messageType==3){//异常 + 回退
            remind.put("types", "1,3");
        } else if(messageType==4||messageType==5){//派件 + 提货
            remind.put("types", "4,5");
        }
        // No callback is passed, so nothing here sees the response.
        doNet("upRemind", reqMap);

    }

}
