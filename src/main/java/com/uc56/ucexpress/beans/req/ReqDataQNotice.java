/*
 * Holds a site code and a begin and end creation time as strings, set once by the constructor;
 * neither the format nor the order of the two times is checked.
 */
package com.uc56.ucexpress.beans.req;

public class ReqDataQNotice {
    private String siteCode;
    private String beginCreateTime;
    private String endCreateTime;

    public ReqDataQNotice(String siteCode, String beginCreateTime, String endCreateTime) {
        this.siteCode = siteCode;
        this.beginCreateTime = beginCreateTime;
        this.endCreateTime = endCreateTime;
    }
}
