/*
 * Holds a price result for a route between two centers as string fields and derives two values
 * from them. isSpecial tests whether empProfits has content, and getTotalPrice adds zzPrice,
 * pfPrice and otherPrice and formats the sum as money. All other members are plain accessors with
 * no checks.
 */
package com.uc56.ucexpress.beans.resp.empty;

import android.text.TextUtils;

import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.StringUtil;

public class RespEmptyPriceData {
    protected String routeProfits;
    protected String costDiscount;
    protected String empProfits;
    protected String expressRatio;
    protected String startCenterCode;
    protected String endCenterCode;
    protected String publishTime;
    /**
     * Kept as text like every other field here, with no format enforced.
     */
    protected String emptyWarehouseId;

    /**
     * 促销价
     */
    private String promotionalPrice;

    /**
     * Unlike the protected fields, these are private, so subclasses reach them only through the
     * accessors.
     */
    private String zzPrice;
    private String pfPrice;

    /**
     * 其他报价
     */
    private String otherPrice;

    /**
     * Stored alongside the price values, and nothing here clears the prices when it is set.
     */
    protected String errorMsg;

    protected String areaType;
    protected String orgStatus;
    protected String siteCode;
    protected String orgName;


    public String getRouteProfits() {
        return routeProfits;
    }

    public void setRouteProfits(String routeProfits) {
        this.routeProfits = routeProfits;
    }

    public String getCostDiscount() {
        return costDiscount;
    }

    public void setCostDiscount(String costDiscount) {
        this.costDiscount = costDiscount;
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

    public String getStartCenterCode() {
        return startCenterCode;
    }

    public void setStartCenterCode(String startCenterCode) {
        this.startCenterCode = startCenterCode;
    }

    public String getEndCenterCode() {
        return endCenterCode;
    }

    public void setEndCenterCode(String endCenterCode) {
        this.endCenterCode = endCenterCode;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getEmptyWarehouseId() {
        return emptyWarehouseId;
    }

    public void setEmptyWarehouseId(String emptyWarehouseId) {
        this.emptyWarehouseId = emptyWarehouseId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getOrgStatus() {
        return orgStatus;
    }

    public void setOrgStatus(String orgStatus) {
        this.orgStatus = orgStatus;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * The result depends only on empProfits after StringUtil.getValueEmpty, tested with
     * TextUtils.isEmpty. routeProfits, costDiscount and the price fields play no part.
     */
    public boolean isSpecial() {
        return !TextUtils.isEmpty(StringUtil.getValueEmpty(empProfits));
    }

    public String getZzPrice() {
        return zzPrice;
    }

    public void setZzPrice(String zzPrice) {
        this.zzPrice = zzPrice;
    }

    public String getPfPrice() {
        return pfPrice;
    }

    public void setPfPrice(String pfPrice) {
        this.pfPrice = pfPrice;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public String getPromotionalPrice() {
        return promotionalPrice;
    }

    public void setPromotionalPrice(String promotionalPrice) {
        this.promotionalPrice = promotionalPrice;
    }

    //总价格
    public String getTotalPrice() {
        // Each part is converted with TStringUtils.toFloat before adding, so the sum has float
        // precision and decimals can be slightly inexact before formatting. For example, zzPrice
        // "10", pfPrice "5.5" and otherPrice "2" give 17.5, which is passed to money2Format.
        // promotionalPrice is not part of this total.
        Float sum = TStringUtils.toFloat(zzPrice) + TStringUtils.toFloat(pfPrice) + TStringUtils.toFloat(otherPrice);
        return MathUtil.money2Format(sum);
    }


}
