/*
 * Pairs a request id with a ReqDataQBillPayInfo payload held in thrPay, and returns that payload
 * through getThrPay.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQBillPayInfo extends ReqBase {
    private ReqDataQBillPayInfo thrPay;

    public ReqQBillPayInfo(String reqId,  ReqDataQBillPayInfo thrPay) {
        super(reqId);
        this.thrPay = thrPay;
    }

    public ReqDataQBillPayInfo getThrPay() {
        return thrPay;
    }
}
