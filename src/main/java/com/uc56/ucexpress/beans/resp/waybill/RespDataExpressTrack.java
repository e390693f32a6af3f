/*
 * Collects everything returned for one tracked waybill: its code, the bill summary, and lists of
 * back-bill scans, child-bill scans, problem records and main scans. Each scan and problem list
 * holds wrapper objects that in turn hold the records, so reaching a RespDataScanInfo takes two
 * levels of lists. RespDataWaybill reads scanInfos and childBillScans from the first instance to
 * decide whether a parcel is special-shaped.
 */
package com.uc56.ucexpress.beans.resp.waybill;

import java.io.Serializable;
import java.util.List;

public class RespDataExpressTrack implements Serializable {

    private String billCode;
    private RespDataBillInfo billInfo;
    private List<RespBackBillScans> backBillScans;
    private List<RespDataChildBillScans> childBillScans;
    private List<RespDataProblemInfos> problemInfos;
    /**
     * Elements and their inner lists may be null; isSpecialShaped skips such elements instead of
     * failing.
     */
    private List<RespDataScanInfos> scanInfos;


    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillInfo(RespDataBillInfo billInfo) {
        this.billInfo = billInfo;
    }

    public RespDataBillInfo getBillInfo() {
        return billInfo;
    }

    public void setChildBillScans(List<RespDataChildBillScans> childBillScans) {
        this.childBillScans = childBillScans;
    }

    public List<RespDataChildBillScans> getChildBillScans() {
        return childBillScans;
    }

    public void setProblemInfos(List<RespDataProblemInfos> problemInfos) {
        this.problemInfos = problemInfos;
    }

    public List<RespDataProblemInfos> getProblemInfos() {
        return problemInfos;
    }

    public void setScanInfos(List<RespDataScanInfos> scanInfos) {
        this.scanInfos = scanInfos;
    }

    public List<RespDataScanInfos> getScanInfos() {
        return scanInfos;
    }

    public List<RespBackBillScans> getBackBillScans() {
        return backBillScans;
    }

    public void setBackBillScans(List<RespBackBillScans> backBillScans) {
        this.backBillScans = backBillScans;
    }

}
