/*
 * Holds the details of one record tied to a bill code and an empty-warehouse id: route endpoints
 * and names, discount, profit and ratio figures, weight and quantity, times, and the sending org
 * and employee names. Every value is a string with a plain getter and setter. No field is parsed,
 * checked or derived from another, so dates, numbers and ratios leave exactly as they were set.
 */
package com.uc56.ucexpress.beans.resp.empty;

/**
 * This class does not implement Serializable, unlike the line-data class, so ObjectOutputStream
 * throws NotSerializableException for its instances.
 */
public class RespEmptyWarehouseDetailData {
    /**
     * billCode and emptyWarehouseId are set independently, and nothing here checks that they
     * belong together.
     */
    protected String billCode;
    protected String emptyWarehouseId;
    protected String costDiscount;
    protected String startCenterCode;
    protected String startCenterName;
    protected String endCenterCode;
    protected String endCenterName;
    protected String empProfits;
    protected String expressRatio;
    protected String routeProfits;
    /**
     * weight and qty are text, so any caller that sums or compares them must parse them first.
     */
    protected String weight;
    protected String qty;
    /**
     * useDay is not computed from gotTime and publishTime here, so the three can disagree if set
     * inconsistently.
     */
    protected String gotTime;
    protected String publishTime;
    protected String useDay;

    /**
     * The sender names are separate from the start and end center names and are not filled from
     * them.
     */
    protected String sendOrgName;
    protected String sendEmpName;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getEmptyWarehouseId() {
        return emptyWarehouseId;
    }

    public void setEmptyWarehouseId(String emptyWarehouseId) {
        this.emptyWarehouseId = emptyWarehouseId;
    }

    public String getCostDiscount() {
        return costDiscount;
    }

    public void setCostDiscount(String costDiscount) {
        this.costDiscount = costDiscount;
    }

    public String getStartCenterCode() {
        return startCenterCode;
    }

    public void setStartCenterCode(String startCenterCode) {
        this.startCenterCode = startCenterCode;
    }

    public String getStartCenterName() {
        return startCenterName;
    }

    public void setStartCenterName(String startCenterName) {
        this.startCenterName = startCenterName;
    }

    public String getEndCenterCode() {
        return endCenterCode;
    }

    public void setEndCenterCode(String endCenterCode) {
        this.endCenterCode = endCenterCode;
    }

    public String getEndCenterName() {
        return endCenterName;
    }

    public void setEndCenterName(String endCenterName) {
        this.endCenterName = endCenterName;
    }

    public String getEmpProfits() {
        return empProfits;
    }

    public void setEmpProfits(String empProfits) {
        this.empProfits = empProfits;
    }

    public String getExpressRatio() {
        return expressRatio;
    }

    public void setExpressRatio(String expressRatio) {
        this.expressRatio = expressRatio;
    }

    public String getRouteProfits() {
        return routeProfits;
    }

    public void setRouteProfits(String routeProfits) {
        this.routeProfits = routeProfits;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getGotTime() {
        return gotTime;
    }

    public void setGotTime(String gotTime) {
        this.gotTime = gotTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getUseDay() {
        return useDay;
    }

    public void setUseDay(String useDay) {
        this.useDay = useDay;
    }

    public String getSendOrgName() {
        return sendOrgName;
    }

    public void setSendOrgName(String sendOrgName) {
        this.sendOrgName = sendOrgName;
    }

    public String getSendEmpName() {
        return sendEmpName;
    }

    public void setSendEmpName(String sendEmpName) {
        this.sendEmpName = sendEmpName;
    }
}
