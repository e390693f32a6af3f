/*
 * Request body for re-weighing that carries the scanned code and the organization code, both given
 * to the constructor. Declaring that constructor removes Java's implicit no-argument one, so every
 * instance is built with both values passed in, though either may be null.
 */
package com.uc56.ucexpress.beans.req;

/**
 * 重量复称数据请求体
 */
public class ReWeighByBillCodeVoData {
    /**
     * 扫描的单号
     */
    private String scanCode;
    /**
     * 网点编码
     */
    private String orgCode;


    public ReWeighByBillCodeVoData(String scanCode, String orgCode) {
        this.scanCode = scanCode;
        this.orgCode = orgCode;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
