/*
 * Sends sign, scan, problem-item, third-party payment and statistics requests. Each method either
 * forwards a prebuilt ReqBase or wraps a bean in a request object named by its service. It then
 * passes the service name and the request's string form to doNet. Only problems and getStat pass
 * the leading 1 to doNet.
 */
package com.uc56.ucexpress.https;

import com.uc56.ucexpress.beans.base.ReqBase;
import com.uc56.ucexpress.beans.dao.CrtProblem;
import com.uc56.ucexpress.beans.dao.CrtSign;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.beans.req.ReqDataDetails;
import com.uc56.ucexpress.beans.req.ReqDataQThirdPayReq;
import com.uc56.ucexpress.beans.req.ReqDetails;
import com.uc56.ucexpress.beans.req.ReqQThirdPayReq;
import com.uc56.ucexpress.beans.req.ReqcrtScan;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.https.base.HttpCallback;

public class Sign extends BaseService {
    /*将第三方支付的回执发送给接口*/
    public void thirdPay(String outTradeNum, String payerId, String receiptCode, String receiptAccount, int receiptType, int type, HttpCallback callback) {
        // The receipt fields are handed to the request data in the same order as this method's
        // parameters.
        ReqDataQThirdPayReq dataQThirdPayReq = new ReqDataQThirdPayReq(outTradeNum,payerId,receiptCode,receiptAccount,receiptType,type);
        ReqQThirdPayReq req = new ReqQThirdPayReq("qThirdPayReq",dataQThirdPayReq);
        doNet(req.getSvceName(), req.toString(), callback);
    }

    /**
     * Sends whatever service name the prebuilt request carries; retScan, problem, problems and
     * getStat do the same.
     */
    public void billPayInfo(ReqBase request, HttpCallback callback) {
        doNet(request.getSvceName(), request.toString(), callback);
    }

    public void retScan(ReqBase request, HttpCallback callback) {
        doNet(request.getSvceName(), request.toString(), callback);
    }

    /**
     * With isNeedRealName the scan goes out as "crtRealNameCheck", filled through setRealName;
     * otherwise it goes out as "crtScan", with the scan passed to the constructor.
     */
    public void retScan(ScanBase request, boolean isNeedRealName, HttpCallback callback) {
        ReqcrtScan reqScan;
        if (isNeedRealName) {
            reqScan = new ReqcrtScan("crtRealNameCheck");
            reqScan.setRealName(request);
        } else {
            reqScan = new ReqcrtScan("crtScan", request);
        }
        doNet(reqScan.getSvceName(), reqScan.toString(), callback);
    }

    public void retSign(CrtSign request, HttpCallback callback) {
        ReqcrtScan req = new ReqcrtScan("crtSign", request);
        doNet(req.getSvceName(), req.toString(), callback);
    }

    public void retProblem(CrtProblem request, HttpCallback callback) {
        ReqcrtScan req = new ReqcrtScan("crtProblem", request);
        doNet(req.getSvceName(), req.toString(), callback);
    }

    public void problem(ReqBase request, HttpCallback callback) {
        doNet(request.getSvceName(), request.toString(), callback);
    }

    public void problems(ReqBase request, HttpCallback callback) {
        doNet(1, request.getSvceName(), request.toString(), callback);
    }

    public void problemDetail(String id, HttpCallback callback) {
        ReqDataDetails details = new ReqDataDetails();
        // Session info must exist; the employee and organization codes are read from it without a
        // null check before the id is set.
        details.setEmpCode(BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
        details.setOrgCode(BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        details.setId(id);
        ReqDetails req = new ReqDetails("qProblemDetail", details);
        doNet(req.getSvceName(), req.toString(), callback);
    }


    public void getStat(ReqBase request, HttpCallback callback) {
        doNet(1, request.getSvceName(), request.toString(), callback);
    }
}
