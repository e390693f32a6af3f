/*
 * Pairs one back-bill code with the scan records for it; RespBackBillScans wraps one of these, and
 * each record is a RespDataScanInfo.
 */
package com.uc56.ucexpress.beans.resp.waybill;

import java.io.Serializable;
import java.util.List;

/**
 * 返单扫描信息
 */

public class RespDataBackBillScan implements Serializable {
    private String backBillCode;
    /**
     * This is null until set, and the setter stores the given list reference as is.
     */
    private List<RespDataScanInfo> scanInfoList;

    public String getBackBillCode() {
        return backBillCode;
    }

    public void setBackBillCode(String backBillCode) {
        this.backBillCode = backBillCode;
    }

    public void setScanInfoList(List<RespDataScanInfo> scanInfoList) {
        this.scanInfoList = scanInfoList;
    }

    public List<RespDataScanInfo> getScanInfoList() {
        return scanInfoList;
    }

}
