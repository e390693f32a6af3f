/*
 * Carries the zone and address lookup result for a waybill: segment code, area type, pricing,
 * destination organization, address parts with their codes, coordinates and service flags. Most
 * flags arrive as short strings, and the is-methods turn them into booleans, each handling null or
 * empty input in a fixed way. getTipsString uses three of those checks to build one joined label
 * of the service limits that apply.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;
import java.math.BigDecimal;

public class RespZoneBulkGisData extends RespBase implements Serializable {

    private String billCode;    //运单号
    private String doubleSegmentCode;    //二段码
    private String areaType;
    /**
     * Starts as an empty string, so a new instance returns an empty string rather than null from
     * the getter.
     */
    private String isLimitTime = "";
    private String firstWeight; //首重价格
    private String additionalWeight;    //续重价格
    private String addressParseType;    //是否匹配到站点
    private String specialChargingAreaFlag;//是否为抽油区
    private String specialChargingAreaStr;//抽油收费
    private String areaBillFlag;//是否偏远面单
    private BigDecimal feemoney;//偏远运费

    /**
     * Also starts empty; isWarnOrg() treats that the same as null and answers false.
     */
    private String isWarnOrg = "";

    private String remark;//备注
    private String published;//是否上门收货
    private String isChangesOrg;//是否代收站点操作 1表示是

    private String destinationOrg;
    /**
     * Nullable; isMaxGp reports whether it holds a positive amount.
     */
    private Double maxGp;//最大保费

    private String country;
    private String desinationCity;
    private String province;
    private String city;
    private String district;
    private String street;
    private String priorOperateCenter;
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String streetCode;
    private String sitBaseOrgCode;
    /**
     * BigDecimal keeps decimal digits exactly, unlike a double.
     */
    private BigDecimal lat;
    private BigDecimal lng;
    //    0代收货款支持 1代收货款黑名单 2代收货款不支持
    private String goodsPaymentFlag;
    //0.可重签 1不可重签(禁签)
    private String canBackBillFlag;
    private String siteCode;
    /**
     * Boxed, so it stays null when no value was set.
     */
    private Integer orgStatus;//协同相关 代0 收1
    private String canArrivalFlag;
    private String interceptAreaType;

    public String getInterceptAreaType() {
        return interceptAreaType;
    }

    public void setInterceptAreaType(String interceptAreaType) {
        this.interceptAreaType = interceptAreaType;
    }

    public String getPriorOperateCenter() {
        return priorOperateCenter;
    }

    public void setPriorOperateCenter(String priorOperateCenter) {
        this.priorOperateCenter = priorOperateCenter;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public String getSitBaseOrgCode() {
        return sitBaseOrgCode;
    }

    public void setSitBaseOrgCode(String sitBaseOrgCode) {
        this.sitBaseOrgCode = sitBaseOrgCode;
    }

    public BigDecimal getLat() {
        return lat;
    }

    public void setLat(BigDecimal lat) {
        this.lat = lat;
    }

    public BigDecimal getLng() {
        return lng;
    }

    public void setLng(BigDecimal lng) {
        this.lng = lng;
    }

    public String getGoodsPaymentFlag() {
        return goodsPaymentFlag;
    }

    public void setGoodsPaymentFlag(String goodsPaymentFlag) {
        this.goodsPaymentFlag = goodsPaymentFlag;
    }

    public String getCanBackBillFlag() {
        return canBackBillFlag;
    }

    public void setCanBackBillFlag(String canBackBillFlag) {
        this.canBackBillFlag = canBackBillFlag;
    }

    public Double getMaxGp() {
        return maxGp;
    }

    public void setMaxGp(Double maxGp) {
        this.maxGp = maxGp;
    }

    public String getSpecialChargingAreaStr() {
        return specialChargingAreaStr;
    }

    public void setSpecialChargingAreaStr(String specialChargingAreaStr) {
        this.specialChargingAreaStr = specialChargingAreaStr;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getDestinationOrg() {
        return destinationOrg;
    }

    public void setDestinationOrg(String destinationOrg) {
        this.destinationOrg = destinationOrg;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public Integer getOrgStatus() {
        return orgStatus;
    }

    public void setOrgStatus(Integer orgStatus) {
        this.orgStatus = orgStatus;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDesinationCity() {
        return desinationCity;
    }

    public void setDesinationCity(String desinationCity) {
        this.desinationCity = desinationCity;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getDoubleSegmentCode() {
        return doubleSegmentCode;
    }

    public void setDoubleSegmentCode(String doubleSegmentCode) {
        this.doubleSegmentCode = doubleSegmentCode;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getIsLimitTime() {
        return isLimitTime;
    }

    public void setIsLimitTime(String isLimitTime) {
        this.isLimitTime = isLimitTime;
    }

    public String getFirstWeight() {
        return firstWeight;
    }

    public void setFirstWeight(String firstWeight) {
        this.firstWeight = firstWeight;
    }

    public String getAdditionalWeight() {
        return additionalWeight;
    }

    public void setAdditionalWeight(String additionalWeight) {
        this.additionalWeight = additionalWeight;
    }

    public String getAddressParseType() {
        return addressParseType;
    }

    public void setAddressParseType(String addressParseType) {
        this.addressParseType = addressParseType;
    }

    public String getSpecialChargingAreaFlag() {
        return specialChargingAreaFlag;
    }

    public void setSpecialChargingAreaFlag(String specialChargingAreaFlag) {
        this.specialChargingAreaFlag = specialChargingAreaFlag;
    }

    public String getAreaBillFlag() {
        return areaBillFlag;
    }

    public void setAreaBillFlag(String areaBillFlag) {
        this.areaBillFlag = areaBillFlag;
    }

    public BigDecimal getFeemoney() {
        return feemoney;
    }

    public void setFeemoney(BigDecimal feemoney) {
        this.feemoney = feemoney;
    }

    /**
     * True when the area type is empty or is none of 2, 3, 4 and 5. For example, 0 or 1 gives true
     * and 4 gives false.
     */
    public boolean isAreaType() {
        if(TextUtils.isEmpty(areaType)){
            return true;
        }
        return !areaType.equalsIgnoreCase("2") && !areaType.equalsIgnoreCase("3") && !areaType.equalsIgnoreCase("4") && !areaType.equalsIgnoreCase("5");
    }
    /**
     * Same as isAreaType except that code 4 passes: empty, 0, 1 and 4 give true, while 2, 3 and 5
     * give false.
     */
    public boolean isAreaTypeNoAlienation() {
        if(TextUtils.isEmpty(areaType)){
            return true;
        }
        return !areaType.equalsIgnoreCase("2") && !areaType.equalsIgnoreCase("3") && !areaType.equalsIgnoreCase("5");
    }
    /**
     * Exact match on 5. Unlike the two methods above, a missing area type gives false here.
     */
    public boolean isAreaType5() {
        if(TextUtils.isEmpty(areaType)){
            return false;
        }
        if(areaType.equalsIgnoreCase("5")){
            return true;
        }
        return false;
    }
    /**
     * Exact match on 2; null or empty gives false.
     */
    public boolean isAreaType2() {
        if(TextUtils.isEmpty(areaType)){
            return false;
        }
        if(areaType.equalsIgnoreCase("2")){
            return true;
        }
        return false;
    }
    /**
     * Exact match on 3; null or empty gives false.
     */
    public boolean isAreaType3() {
        if(TextUtils.isEmpty(areaType)){
            return false;
        }
        if(areaType.equalsIgnoreCase("3")){
            return true;
        }
        return false;
    }

    public String getIsWarnOrg() {
        return isWarnOrg;
    }

    public void setIsWarnOrg(String isWarnOrg) {
        this.isWarnOrg = isWarnOrg;
    }

    /**
     * Only the text 1 gives true, so the empty starting value and any other code give false.
     */
    public boolean isWarnOrg() {
        if(TextUtils.isEmpty(isWarnOrg)){
            return false;
        }
        if(isWarnOrg.equalsIgnoreCase("1")){
            return true;
        }

        return false;
    }
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Checks for null before unboxing, so a missing value gives false instead of throwing; zero
     * and negative amounts also give false.
     */
    public boolean isMaxGp() {
        return this.maxGp != null && this.maxGp > 0;
    }
    /**
     * True only when addressParseType is exactly 0; null, empty or any other value gives false.
     */
    public boolean isShowAddressError() {
        return !TextUtils.isEmpty(addressParseType) && TextUtils.equals(addressParseType, "0");
    }

    /**
     * True only for flag 1; null, empty and other values give false.
     */
    public boolean isSpecialChargingArea() {
        return !TextUtils.isEmpty(specialChargingAreaFlag) && TextUtils.equals(specialChargingAreaFlag, "1");
    }

    public String getIsChangesOrg() {
        return isChangesOrg;
    }

    public void setIsChangesOrg(String isChangesOrg) {
        this.isChangesOrg = isChangesOrg;
    }
    /**
     * True only for 1; null or any other value gives false.
     */
    public boolean isChangesOrg() {
        return !TextUtils.isEmpty(isChangesOrg) && TextUtils.equals(isChangesOrg, "1");
    }

    /**
     * Only code 0 gives true; code 1, code 2, null and empty all give false.
     */
    public boolean isGoodsPay() {
        return !TextUtils.isEmpty(goodsPaymentFlag) && TextUtils.equals(goodsPaymentFlag, "0");
    }
    /**
     * Only 0 gives true. The field note calls 0 the case where the bill may be signed again; 1 and
     * null give false.
     */
    public boolean isCanBackBill() {
        return !TextUtils.isEmpty(canBackBillFlag) && TextUtils.equals(canBackBillFlag, "0");
    }

    public String getCanArrivalFlag() {

        return canArrivalFlag;
    }

    public void setCanArrivalFlag(String canArrivalFlag) {
        this.canArrivalFlag = canArrivalFlag;
    }

    /**
     * True only when canArrivalFlag is exactly 0; empty, null or any other value gives false.
     */
    public boolean isCannotArrivalFlag() {
        return !TextUtils.isEmpty(canArrivalFlag) && TextUtils.equals(canArrivalFlag, "0");
    }


    /**
     * Joins up to three labels in a fixed order: 签回单, 代收款, 到付. For example, canBackBillFlag 1,
     * goodsPaymentFlag 0 and canArrivalFlag 0 give 代收款、到付. With no condition met, the result is an
     * empty string.
     */
    public String getTipsString(){
        StringBuilder builder = new StringBuilder();
        if (isCanBackBill()) {
            builder.append("签回单");
        }
        if (isGoodsPay()) {
            // A separator is needed only when 签回单 was already written, so the text never starts
            // with 、.
            if (isCanBackBill()) {
                builder.append("、");
            }
            builder.append("代收款");
        }
        if (isCannotArrivalFlag()) {
            // Either earlier condition may have written a label, so both are checked before adding
            // a separator.
            if (isCanBackBill() || isGoodsPay()) {
                builder.append("、");
            }
            builder.append("到付");
        }
        return builder.toString();
    }


    /**
     * True only for flag 1; null, empty and other values give false.
     */
    public boolean isAreaBill() {
        return !TextUtils.isEmpty(areaBillFlag) && TextUtils.equals(areaBillFlag, "1");
    }
}
