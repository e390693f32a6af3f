/*
 * Device activation payload holding the device model, organization code, employee code and phone.
 */
package com.uc56.ucexpress.beans.req;

public class ReqDataActivating {
    /**
     * No setter exists, so code in this class never changes it from "N1".
     */
    private String dvcModel = "N1";    //设备型号
    private String orgCode;            //网点
    private String empCode;            //员工号
    private String phone;            //手机号

    /**
     * Upper-cases orgCode and empCode, so "ab12" is stored as "AB12". A null for either one throws
     * NullPointerException, while phone may be null.
     */
    public ReqDataActivating(String orgCode, String empCode, String phone) {
        this.orgCode = orgCode.toUpperCase();
        this.empCode = empCode.toUpperCase();
        this.phone = phone;
    }

    /**
     * Stores the value as given, without the constructor's upper-casing.
     */
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
