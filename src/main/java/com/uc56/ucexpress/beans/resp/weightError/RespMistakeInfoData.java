/*
 * Serializable record of one weight-error report: who reported it, which organisation was
 * reported, the waybill, the weights in dispute, remarks and the request time. Every value,
 * including weights and time, is a String set and read through plain accessors, so any arithmetic
 * or date handling happens outside this class.
 */
package com.uc56.ucexpress.beans.resp.weightError;

import java.io.Serializable;

public class RespMistakeInfoData implements Serializable {
    private String fileIds;//上传图片时使用
    private String reportOrgCode;//上报方机构code
    private String reportPersonCode;//上报人工号
    private String reportPerson;//上报人名
    private String reportOrgName;//上报机构名称
    private String reportedOrgName;//被上报机构名称
    private String waybillNo;
    /**
     * Weights are Strings, so callers must parse them, for example with new BigDecimal, before
     * comparing or subtracting. An empty or non-numeric value makes such parsing throw.
     */
    private String complaintWeight;//投诉重量
    private String settlementWeight;//结算重量
    /**
     * Stored as given and not derived here from complaintWeight and settlementWeight. If either of
     * those changes, the caller must update this field to keep the three consistent.
     */
    private String diffWeight;//差异重量
    private String comments;//备注
    /**
     * Kept as text in whatever format the sender supplied; this class does no parsing or
     * validation.
     */
    private String createTime;//申请时间

    public String getReportOrgCode() {
        return reportOrgCode;
    }

    public void setReportOrgCode(String reportOrgCode) {
        this.reportOrgCode = reportOrgCode;
    }

    public String getReportPersonCode() {
        return reportPersonCode;
    }

    public void setReportPersonCode(String reportPersonCode) {
        this.reportPersonCode = reportPersonCode;
    }

    public String getReportPerson() {
        return reportPerson;
    }

    public void setReportPerson(String reportPerson) {
        this.reportPerson = reportPerson;
    }

    public String getReportedOrgName() {
        return reportedOrgName;
    }

    public void setReportedOrgName(String reportedOrgName) {
        this.reportedOrgName = reportedOrgName;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getComplaintWeight() {
        return complaintWeight;
    }

    public void setComplaintWeight(String complaintWeight) {
        this.complaintWeight = complaintWeight;
    }

    public String getSettlementWeight() {
        return settlementWeight;
    }

    public void setSettlementWeight(String settlementWeight) {
        this.settlementWeight = settlementWeight;
    }

    public String getDiffWeight() {
        return diffWeight;
    }

    public void setDiffWeight(String diffWeight) {
        this.diffWeight = diffWeight;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getReportOrgName() {
        return reportOrgName;
    }

    public void setReportOrgName(String reportOrgName) {
        this.reportOrgName = reportOrgName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }
}
