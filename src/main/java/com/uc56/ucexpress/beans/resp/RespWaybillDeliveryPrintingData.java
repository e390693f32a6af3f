/*
 * Describes one waybill for delivery printing: sender and receiver contacts, parent bill and piece
 * counts, goods, carriage and insured-value amounts, sender org checks, and warehouse or
 * reservation data. It extends RespNewQstayDelivery. Many getters and setters here are overrides
 * that read and write fields inherited from that parent. receiverMobile, goodsName and goodsWeight
 * are declared again in this class, and their overridden getters return the local copies.
 * isAppreciation is the one method that derives a value; the rest store and return fields as
 * given.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 运单信息
 */
public class RespWaybillDeliveryPrintingData extends RespNewQstayDelivery implements Serializable {

    /**
     * Defaults to "" so callers get an empty string, not null, when no value is set.
     */
    private String cargoNum = "";
    //发件电话
    private String senderMobile;
    private String senderName;//（发件人）

    private String receiverMobile;//收件人手机号
    private String parentBillCode;//父单号
    /**
     * 发件公司名称
     */
    private String senderCompany;

    /**
     * Returns the raw string; no check is made that it is "0" or "1".
     */
    public String getIsChildCodeRequest() {
        return isChildCodeRequest;
    }

    public void setIsChildCodeRequest(String isChildCodeRequest) {
        this.isChildCodeRequest = isChildCodeRequest;
    }

    /**
     * 是否生成子单号：0不需要,1需要
     */
    private String isChildCodeRequest;
    /**
     * 发件人电话
     */
    private String senderPhone;

    //表示总件数
    private String totalCount;

    private String goodsName;//货物名称
    private String backBillFlag;//是否为回头件:T是；F否

    /**
     * Kept as a string and paired with rpFlag; nothing here parses or checks it against the flag.
     */
    private String rpCarriage;
    private boolean rpFlag;

    /**
     * Returns the raw flag string without interpreting it.
     */
    public String getCheckSendOrgFlag() {
        return checkSendOrgFlag;
    }

    public void setCheckSendOrgFlag(String checkSendOrgFlag) {
        this.checkSendOrgFlag = checkSendOrgFlag;
    }

    /**
     *  校验发件机构标志  1：校验，0：不校验
     */
    private String checkSendOrgFlag;
    /**
     * 发件机构名称
     */
    private String sendOrgName;
    /**
     * 发件机构代码
     */
    private String sendBaseOrgCode;
    //标识运单是否保价
    private boolean gpFlag;
    //保价费用
    private String gpCarriage;
    //是否维修, 1:维修件
    private String isRepair;

    public String getSendOrgName() {
        return sendOrgName;
    }

    public void setSendOrgName(String sendOrgName) {
        this.sendOrgName = sendOrgName;
    }

    public String getSendBaseOrgCode() {
        return sendBaseOrgCode;
    }

    public void setSendBaseOrgCode(String sendBaseOrgCode) {
        this.sendBaseOrgCode = sendBaseOrgCode;
    }

    public String getIsRepair() {
        return isRepair;
    }

    public void setIsRepair(String isRepair) {
        this.isRepair = isRepair;
    }

    /**
     * Overrides the parent accessor with a direct read of the inherited partnerId field, which
     * must be visible to this class.
     */
    @Override
    public String getPartnerId() {
        return partnerId;
    }

    @Override
    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCargoNum() {
        return cargoNum;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    /**
     * Returns this class's own receiverMobile field, the one setReceiverMobile writes, not any
     * field of the same name in the parent.
     */
    @Override
    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getParentBillCode() {
        return parentBillCode;
    }

    public void setParentBillCode(String parentBillCode) {
        this.parentBillCode = parentBillCode;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    /**
     * This and the sender county, city and address overrides below read and write inherited fields
     * directly.
     */
    @Override
    public String getSenderProvince() {
        return senderProvince;
    }

    @Override
    public void setSenderProvince(String senderProvince) {
        this.senderProvince = senderProvince;
    }

    @Override
    public String getSenderCounty() {
        return senderCounty;
    }

    @Override
    public void setSenderCounty(String senderCounty) {
        this.senderCounty = senderCounty;
    }

    @Override
    public String getSenderCity() {
        return senderCity;
    }

    @Override
    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    @Override
    public String getSenderAddress() {
        return senderAddress;
    }

    @Override
    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the goodsName declared in this class and written by setGoodsName.
     */
    @Override
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBackBillFlag() {
        return backBillFlag;
    }

    public void setBackBillFlag(String backBillFlag) {
        this.backBillFlag = backBillFlag;
    }

    /**
     * Primitive boolean, so false when never set.
     */
    public boolean getRpFlag() {
        return rpFlag;
    }

    public void setRpFlag(boolean rpFlag) {
        this.rpFlag = rpFlag;
    }

    public String getRpCarriage() {
        return rpCarriage;
    }

    public void setRpCarriage(String rpCarriage) {
        this.rpCarriage = rpCarriage;
    }

    /**
     * Primitive boolean, so false when never set, independent of whether gpCarriage holds a value.
     */
    public boolean getGpFlag() {
        return gpFlag;
    }

    public void setGpFlag(boolean gpFlag) {
        this.gpFlag = gpFlag;
    }

    public String getGpCarriage() {
        return gpCarriage;
    }

    public void setGpCarriage(String gpCarriage) {
        this.gpCarriage = gpCarriage;
    }

    /**
     * Declared here and returned by the overridden getGoodsWeight.
     */
    private String goodsWeight;
    //付款方式
    private String payType;

    private String distributionCenterCode;

    /**
     * backBillCode is not declared in this class, so this override reads the inherited field.
     */
    @Override
    public String getBackBillCode() {
        return backBillCode;
    }

    @Override
    public void setBackBillCode(String backBillCode) {
        this.backBillCode = backBillCode;
    }

    @Override
    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getSenderCompany() {
        return senderCompany;
    }

    public void setSenderCompany(String senderCompany) {
        this.senderCompany = senderCompany;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Reads the inherited orderCode field; setOrderCode writes the same field.
     */
    @Override
    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * From here to getWarehouseOrgName, the warehouse and reservation accessors all override the
     * parent and use inherited fields directly.
     */
    @Override
    public String getWarehouseOrderCode() {
        return warehouseOrderCode;
    }

    @Override
    public void setWarehouseOrderCode(String warehouseOrderCode) {
        this.warehouseOrderCode = warehouseOrderCode;
    }

    @Override
    public String getWarehouseTypeName() {
        return warehouseTypeName;
    }

    @Override
    public void setWarehouseTypeName(String warehouseTypeName) {
        this.warehouseTypeName = warehouseTypeName;
    }

    @Override
    public String getWarehouseName() {
        return warehouseName;
    }

    @Override
    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    @Override
    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    @Override
    public void setWarehouseAddress(String warehouseAddress) {
        this.warehouseAddress = warehouseAddress;
    }

    @Override
    public String getReserveCode() {
        return reserveCode;
    }

    @Override
    public void setReserveCode(String reserveCode) {
        this.reserveCode = reserveCode;
    }

    @Override
    public String getReserveTime() {
        return reserveTime;
    }

    @Override
    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    @Override
    public String getWarehouseTitle() {
        return warehouseTitle;
    }

    @Override
    public void setWarehouseTitle(String warehouseTitle) {
        this.warehouseTitle = warehouseTitle;
    }

    @Override
    public String getWarehouseDoubleSegmentCode() {
        return warehouseDoubleSegmentCode;
    }

    @Override
    public void setWarehouseDoubleSegmentCode(String warehouseDoubleSegmentCode) {
        this.warehouseDoubleSegmentCode = warehouseDoubleSegmentCode;
    }

    @Override
    public String getWarehouseOrgName() {
        return warehouseOrgName;
    }

    @Override
    public void setWarehouseOrgName(String warehouseOrgName) {
        this.warehouseOrgName = warehouseOrgName;
    }
    /**
     * Backed by the distributionCenterCode field declared in this class, with no parent override.
     */
    public String getDistributionCenterCode() {
        return distributionCenterCode;
    }

    public void setDistributionCenterCode(String distributionCenterCode) {
        this.distributionCenterCode = distributionCenterCode;
    }
    /**
     * Reads and writes the inherited mappingCode field directly.
     */
    @Override
    public String getMappingCode() {
        return mappingCode;
    }

    @Override
    public void setMappingCode(String mappingCode) {
        this.mappingCode = mappingCode;
    }

    /**
     * True only when the inherited appreciationFlag is exactly "1". TextUtils.equals is
     * case-sensitive, so unlike isRequireFaceSign in RespValidateSignData, a flag of "1" with
     * different case handling differs; null or empty gives false.
     */
    public boolean isAppreciation() {
        return !TextUtils.isEmpty(appreciationFlag) && TextUtils.equals(appreciationFlag, "1");
    }

}
