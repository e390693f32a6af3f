/*
 * Carries a weight error report for a waybill. It holds the error category and sub-category codes,
 * the reporting unit's code and name, a billed weight and a certified billing weight, comments, a
 * reply rule and a picture field. Every field is a String with no initializer, so any field left
 * unset is null. The accessors do no parsing, so the weights are not checked as numbers or
 * compared with each other.
 */
package com.uc56.ucexpress.beans.req.weightError;

public class ReqWeightErrorData {

    /**
     * Names the waybill the report is about. Unlike the fields below it, it has no doc comment,
     * and it is null until set.
     */
    private String waybillNo;

    /**
     * 错误类型编码
     */
    private String mistakeCategoryId;
    /**
     * 错误细分编码
     */
    private String mistakeCategoryDetailId;
    /**
     * 上报单位编码
     */
    private String reportedOrgCode;
    /**
     * 上报单位名称
     */
    private String reportedOrgName;

    /**
     *	计费重量（公斤）
     */
    private String complaintWeight;

    /**
     *	出证计费重量
     */
    private String settlementWeight;

    /**
     *	备注
     */
    private String comments;

    /**
     *	回复规则
     */
    private String respRule;

    /**
     * Held as a String. The class neither reads nor encodes any file, so the caller supplies the
     * value in whatever form the receiver expects.
     */
    private String filePic;

    public String getMistakeCategoryId() {
        return mistakeCategoryId;
    }

    public void setMistakeCategoryId(String mistakeCategoryId) {
        this.mistakeCategoryId = mistakeCategoryId;
    }

    public String getMistakeCategoryDetailId() {
        return mistakeCategoryDetailId;
    }

    public void setMistakeCategoryDetailId(String mistakeCategoryDetailId) {
        this.mistakeCategoryDetailId = mistakeCategoryDetailId;
    }

    public String getReportedOrgCode() {
        return reportedOrgCode;
    }

    public void setReportedOrgCode(String reportedOrgCode) {
        this.reportedOrgCode = reportedOrgCode;
    }

    public String getReportedOrgName() {
        return reportedOrgName;
    }

    public void setReportedOrgName(String reportedOrgName) {
        this.reportedOrgName = reportedOrgName;
    }

    public String getRespRule() {
        return respRule;
    }

    public void setRespRule(String respRule) {
        this.respRule = respRule;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Returns the raw string. A caller that compares it with getSettlementWeight must parse both
     * values itself.
     */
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

    public String getFilePic() {
        return filePic;
    }

    public void setFilePic(String filePic) {
        this.filePic = filePic;
    }
}
