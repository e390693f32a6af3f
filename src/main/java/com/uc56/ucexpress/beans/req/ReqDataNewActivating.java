package com.uc56.ucexpress.beans.req;

/**
 * @类介绍:    新的激活参数
 */

public class ReqDataNewActivating {
    private  String dvcModel = "N1";//设备类型，型号
    private int   version = 61;//客户端版本
    private String orgCode;
    private String empCode;
    private String phone;
    private String newpword;

    public ReqDataNewActivating(String orgCode, String empCode, String phone, String newpword) {
        // toUpperCase throws NullPointerException when orgCode or empCode is null; otherwise
        // "sz01" is stored as "SZ01".
        this.orgCode = orgCode.toUpperCase();
        this.empCode = empCode.toUpperCase();
        this.phone = phone;
        this.newpword = newpword;
    }

    /**
     * Unlike the constructor, these setters store the codes exactly as given, without upper-casing
     * them.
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

    public void setPassword(String newpword) {
        this.newpword = newpword;
    }
}
