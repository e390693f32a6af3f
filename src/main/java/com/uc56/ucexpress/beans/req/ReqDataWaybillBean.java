/*
 * Wraps one bill code, set by the constructor, with no getter or setter.
 */
package com.uc56.ucexpress.beans.req;

public class ReqDataWaybillBean {
    private String billCode;

    public ReqDataWaybillBean(String billCode) {
        this.billCode = billCode;
    }
}
