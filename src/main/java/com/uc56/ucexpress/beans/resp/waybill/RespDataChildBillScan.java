/*
 * Pairs one child-bill code with its scan records. RespDataChildBillScans wraps one of these, and
 * RespDataWaybill.isSpecialShaped walks its list looking for a special-shape scan.
 */
package com.uc56.ucexpress.beans.resp.waybill;

import java.io.Serializable;
import java.util.List;

/**
 * 子单扫描信息
 */

public class RespDataChildBillScan implements Serializable {
    private String childBillCode;
    /**
     * This is null until set; isSpecialShaped skips the wrapper when this list is null.
     */
    private List<RespDataScanInfo> scanInfoList;

    public void setChildBillCode(String childBillCode) {
        this.childBillCode = childBillCode;
    }

    public String getChildBillCode() {
        return childBillCode;
    }

    public void setScanInfoList(List<RespDataScanInfo> scanInfoList) {
        this.scanInfoList = scanInfoList;
    }

    public List<RespDataScanInfo> getScanInfoList() {
        return scanInfoList;
    }


}
