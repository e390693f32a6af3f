/*
 * Minimal message request that pairs a waybill number (billCode) with the phone number to notify,
 * each with a getter and setter.
 */
package com.uc56.ucexpress.beans.resp.weightError;

public class SendMessageBean {
    private String billCode;
    private String toPhone;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getToPhone() {
        return toPhone;
    }

    public void setToPhone(String toPhone) {
        this.toPhone = toPhone;
    }
}
