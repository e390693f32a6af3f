/*
 * Query holder for address, bizNo and bizSystem strings. The fields have no access modifier, so
 * same-package code can reach them without the accessors.
 */
package com.uc56.ucexpress.beans.req;

public class ReqBigPenQueryOff{
    /**
     * 收件地址
     */
    String address;

    /**
     * 单号/取件单号
     */
    String bizNo;

    /**
     * 小程序： APPLET
     */
    String bizSystem;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    /**
     * Returns whatever was stored; the class supplies no default, so this is null until
     * setBizSystem is called.
     */
    public String getBizSystem() {
        return bizSystem;
    }

    public void setBizSystem(String bizSystem) {
        this.bizSystem = bizSystem;
    }
}
