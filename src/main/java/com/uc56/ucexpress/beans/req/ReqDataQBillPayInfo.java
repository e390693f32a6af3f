/*
 * A Serializable holder for a business key code, an employee code and an organisation code; only
 * bizKeyCode has a getter and setter, so the other two keep their constructor values.
 */
package com.uc56.ucexpress.beans.req;

import java.io.Serializable;

/**
 * @类介绍:    查询代收货款，用于退货款
 */

    public class ReqDataQBillPayInfo implements Serializable {
    private String bizKeyCode;
    private String empCode;
    private String orgCode;

    public ReqDataQBillPayInfo(String bizKeyCode,String empCode,String orgCode){
        this.bizKeyCode=bizKeyCode;
        this.empCode=empCode;
        this.orgCode=orgCode;
    }


    public String getBizKeyCode() {
        return bizKeyCode;
    }

    public void setBizKeyCode(String bizKeyCode) {
        this.bizKeyCode = bizKeyCode;
    }
}
