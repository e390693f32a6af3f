/*
 * Adds four read-only strings to the CODPayData payload: employee code, organisation code, payment
 * URL and expiry time; none of them has a setter.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.CODPayData;

public class RespDataQThirdPayReq extends CODPayData {
    private String empCode;
    private String orgCode;
    private String payUrl;
    private String expireTime;

    public String getEmpCode() {
        return empCode;
    }

    public String getOrgCode() {
        return orgCode;
    }


    public String getPayUrl() {
        return payUrl;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
