/*
 * Pairs the four totals found in the month-revenue data, quantity, count, weight and rebate, with
 * start and end center codes and names, giving one totals row per route. All values are strings
 * with plain accessors and no checks.
 */
package com.uc56.ucexpress.beans.resp.empty;

/**
 * This class does not extend the month-revenue data class, so the total fields and their accessors
 * are repeated here. A change to one class's totals is not reflected in the other.
 */
public class RespEmptyWarehouseRouteData {
    protected String countQty;
    protected String countNum;
    protected String countWeight;
    protected String countRebate;
    /**
     * Each code and its name are stored separately, and nothing keeps them matching.
     */
    protected String startCenterCode;
    protected String startCenterName;
    protected String endCenterCode;
    protected String endCenterName;

    public String getCountQty() {
        return countQty;
    }

    public void setCountQty(String countQty) {
        this.countQty = countQty;
    }

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }

    public String getCountWeight() {
        return countWeight;
    }

    public void setCountWeight(String countWeight) {
        this.countWeight = countWeight;
    }

    public String getCountRebate() {
        return countRebate;
    }

    public void setCountRebate(String countRebate) {
        this.countRebate = countRebate;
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
}
