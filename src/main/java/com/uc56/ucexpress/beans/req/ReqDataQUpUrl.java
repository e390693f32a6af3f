/*
 * A mutable holder for an organisation code, a platform label and a version number, filled through
 * setters after the default constructor.
 */
package com.uc56.ucexpress.beans.req;

/**
 * @类介绍:  请求数据的参数上传
 */

public class ReqDataQUpUrl {
    /**
     * 网点编号
     */
    private String orgCode;

    /**
     * 平台标识
     */
    private String sysType = "android";

    /**
     * versionNo and orgCode stay null until their setters run, while sysType starts as "android"
     * and can be replaced through setSysType.
     */
    private String versionNo;

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
