/*
 * A serializable holder for one route line between a start center and an end center, with its
 * promotion date, cost discount, weight limit, two ratios, used and left weight, published
 * positions and a promotional price. Every value, numbers and dates included, is kept as text and
 * passes through plain getters and setters with no parsing or checks, so callers must parse it.
 */
package com.uc56.ucexpress.beans.resp.empty;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the JVM computes one from the class shape. Adding,
 * removing or renaming a field changes it, and instances serialized before the change can then no
 * longer be read.
 */
public class RespEmptyLineData implements Serializable {
    /**
     * Fields are protected, so subclasses and classes in this package can read or write them
     * without going through the setters.
     */
    protected String startCenterCode;
    protected String startCenterName;
    protected String endCenterCode;
    protected String endCenterName;
    protected String promotionDate;
    protected String costDiscount;
    protected String weightLimit;
    protected String dotRatio;
    protected String expressRatio;
    /**
     * Nothing here ties useWeight and leftWeight to weightLimit or to each other, so whatever
     * values are set come back unchanged.
     */
    protected String useWeight;
    protected String publishPositions;
    protected String leftWeight;

    protected String promotionalPrice;   //促销价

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

    public String getPromotionDate() {
        return promotionDate;
    }

    public void setPromotionDate(String promotionDate) {
        this.promotionDate = promotionDate;
    }

    public String getCostDiscount() {
        return costDiscount;
    }

    public void setCostDiscount(String costDiscount) {
        this.costDiscount = costDiscount;
    }

    public String getWeightLimit() {
        return weightLimit;
    }

    public void setWeightLimit(String weightLimit) {
        this.weightLimit = weightLimit;
    }

    public String getDotRatio() {
        return dotRatio;
    }

    public void setDotRatio(String dotRatio) {
        this.dotRatio = dotRatio;
    }

    public String getExpressRatio() {
        return expressRatio;
    }

    public void setExpressRatio(String expressRatio) {
        this.expressRatio = expressRatio;
    }

    public String getUseWeight() {
        return useWeight;
    }

    public void setUseWeight(String useWeight) {
        this.useWeight = useWeight;
    }

    public String getPublishPositions() {
        return publishPositions;
    }

    public void setPublishPositions(String publishPositions) {
        this.publishPositions = publishPositions;
    }

    public String getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(String leftWeight) {
        this.leftWeight = leftWeight;
    }

    public String getPromotionalPrice() {
        return promotionalPrice;
    }

    public void setPromotionalPrice(String promotionalPrice) {
        this.promotionalPrice = promotionalPrice;
    }
}
