/*
 * Carries four aggregate totals, quantity, count, weight and rebate, as strings with plain
 * accessors. No parsing or validation happens here, so a null or non-numeric value reaches
 * whatever displays or computes with it unchanged.
 */
package com.uc56.ucexpress.beans.resp.empty;

public class RespEmptyMonthRevenueData {
    protected String countQty;
    protected String countNum;
    protected String countWeight;
    protected String countRebate;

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
}
