package com.uc56.ucexpress.beans.req;

import java.io.Serializable;

/**
 * A third-party payment request for a waybill: who asks, the amount, and the payment way and
 * platform codes.
 */
public class ReqDataQThirdPayReq implements Serializable {
    private String billCode;
    private String empCode;
    private String orgCode;
    private String money;
    private int payWay;
    private int payPlatform;

    public ReqDataQThirdPayReq(String billCode, String empCode, String orgCode, String money, int payWay, int payPlatform) {
        this.billCode = billCode;
        this.empCode = empCode;
        this.orgCode = orgCode;
        this.money = money;
        this.payWay = payWay;
        this.payPlatform = payPlatform;
    }

    public int getPayPlatform() {
        return payPlatform;
    }

    public int getPayWay() {
        return payWay;
    }
}
