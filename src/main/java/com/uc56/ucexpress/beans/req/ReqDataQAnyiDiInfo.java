/*
 * Bundles qrcode, deliveryNo, pName, pSid, pPhone and empId, all set once by a six-argument
 * constructor in that order; because every argument is a String, swapped arguments still compile.
 */
package com.uc56.ucexpress.beans.req;

/**
 * @类介绍:  请求安易递信息
 */

public class ReqDataQAnyiDiInfo {
    private String qrcode;
    private String deliveryNo;
    private String pName;
    private String pSid;
    private String pPhone;
    private String empId;
    public ReqDataQAnyiDiInfo(String qrcode, String deliveryNo, String pName, String pSid, String pPhone, String empId){
        this.qrcode=qrcode;
        this.deliveryNo=deliveryNo;
        this.pName=pName;
        this.pSid=pSid;
        this.pPhone=pPhone;
        this.empId=empId;
    }
}
