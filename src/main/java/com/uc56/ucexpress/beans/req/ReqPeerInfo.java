/*
 * Holds one waybill's details with the peer codes and names it is linked to: the bill and child
 * bill codes, piece count and weight, sender and receiver contacts and addresses split into
 * province, city and county, the receiving org, goods, and money amounts. Every field has a plain
 * getter and setter that store and return values as given, with no validation. Weight and most
 * money fields are boxed Double, so unset ones read null rather than zero, while qty,
 * recRegionalType and backBillFlag default to 0, 0 and false.
 */
package com.uc56.ucexpress.beans.req;

import java.io.Serializable;

public class ReqPeerInfo implements Serializable {
    private String serializeCode;
    private String peerOrgName;
    private String billCode;
    /**
     * Kept apart from peerCode; neither setter touches the other field, so the two can hold
     * different values.
     */
    private String cnPeerCode;
    /**
     * Primitive, so an unset count reads 0 and cannot be told apart from an explicit zero.
     */
    private int qty;
    /**
     * Boxed, so null means no weight was given; unboxing it into a double while null throws
     * NullPointerException.
     */
    private Double weight;
    private String sendUserName;
    /**
     * Sender location is stored as a code and name pair for each of province, city and county;
     * setting a code leaves its name unchanged, so both need setting to stay matched.
     */
    private String sendProvinceCode;
    private String sendProvinceName;
    private String sendCityCode;
    private String sendCityName;
    private String sendCountyCode;
    private String sendCountyName;
    private String sendAddress;
    /**
     * Receiver fields mirror the sender's code and name pairs, with the same rule that a code and
     * its name are set independently.
     */
    private String recUserName;
    private String recTelephone;
    private String recProvinceCode;
    private String recProvinceName;
    private String recCityCode;
    private String recCityName;
    private String recCountyCode;
    private String recCountyName;
    private String recAddress;
    private String peerCode;
    private String peerName;
    /**
     * Boxed Double amount, null when not given; as a binary double it can carry rounding, for
     * example 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private Double toPayment;
    private Double insuranceValue;
    /**
     * Defaults to false, and its getter follows the boolean is-prefix form, isBackBillFlag.
     */
    private boolean backBillFlag;
    private String recOrgCode;
    private String recOrgName;
    /**
     * Plain int with no listed values here; 0 when unset, the same as an explicit 0.
     */
    private int recRegionalType;
    private String goodsName;
    /**
     * Boxed like the other amounts, so callers unboxing it must handle null first.
     */
    private Double goodsPayment;
    private String childBillCode;
    private String peerRemark;
    /**
     * Kept as a String, unlike the Double amounts, so it is neither parsed nor rounded here; a
     * caller converting it to a number must handle null or non-numeric text.
     */
    private String actualFeeMoney;
    private String sendTelephone;

    public String getSerializeCode() {
        return serializeCode;
    }

    public String getPeerOrgName() {
        return peerOrgName;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getCnPeerCode() {
        return cnPeerCode;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendProvinceCode() {
        return sendProvinceCode;
    }

    public void setSendProvinceCode(String sendProvinceCode) {
        this.sendProvinceCode = sendProvinceCode;
    }

    public String getSendProvinceName() {
        return sendProvinceName;
    }

    public String getSendCityCode() {
        return sendCityCode;
    }

    public void setSendCityCode(String sendCityCode) {
        this.sendCityCode = sendCityCode;
    }

    public String getSendCityName() {
        return sendCityName;
    }

    public String getSendCountyCode() {
        return sendCountyCode;
    }

    public void setSendCountyCode(String sendCountyCode) {
        this.sendCountyCode = sendCountyCode;
    }

    public String getSendCountyName() {
        return sendCountyName;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getRecUserName() {
        return recUserName;
    }

    public void setRecUserName(String recUserName) {
        this.recUserName = recUserName;
    }

    public String getRecTelephone() {
        return recTelephone;
    }

    public void setRecTelephone(String recTelephone) {
        this.recTelephone = recTelephone;
    }

    public String getRecProvinceCode() {
        return recProvinceCode;
    }

    public void setRecProvinceCode(String recProvinceCode) {
        this.recProvinceCode = recProvinceCode;
    }

    public String getRecProvinceName() {
        return recProvinceName;
    }

    public void setRecProvinceName(String recProvinceName) {
        this.recProvinceName = recProvinceName;
    }

    public String getRecCityCode() {
        return recCityCode;
    }

    public void setRecCityCode(String recCityCode) {
        this.recCityCode = recCityCode;
    }

    public String getRecCityName() {
        return recCityName;
    }

    public void setRecCityName(String recCityName) {
        this.recCityName = recCityName;
    }

    public String getRecCountyCode() {
        return recCountyCode;
    }

    public void setRecCountyCode(String recCountyCode) {
        this.recCountyCode = recCountyCode;
    }

    public String getRecCountyName() {
        return recCountyName;
    }

    public void setRecCountyName(String recCountyName) {
        this.recCountyName = recCountyName;
    }

    public String getRecAddress() {
        return recAddress;
    }

    public void setRecAddress(String recAddress) {
        this.recAddress = recAddress;
    }

    public String getPeerCode() {
        return peerCode;
    }

    public String getPeerName() {
        return peerName;
    }

    /**
     * Returns the stored Double as is, possibly null.
     */
    public Double getToPayment() {
        return toPayment;
    }

    public void setToPayment(Double toPayment) {
        this.toPayment = toPayment;
    }

    public Double getInsuranceValue() {
        return insuranceValue;
    }

    public void setInsuranceValue(Double insuranceValue) {
        this.insuranceValue = insuranceValue;
    }

    public boolean isBackBillFlag() {
        return backBillFlag;
    }

    public void setBackBillFlag(boolean backBillFlag) {
        this.backBillFlag = backBillFlag;
    }

    public String getRecOrgCode() {
        return recOrgCode;
    }

    public void setRecOrgCode(String recOrgCode) {
        this.recOrgCode = recOrgCode;
    }

    public String getRecOrgName() {
        return recOrgName;
    }

    public void setRecOrgName(String recOrgName) {
        this.recOrgName = recOrgName;
    }

    public int getRecRegionalType() {
        return recRegionalType;
    }

    public void setRecRegionalType(int recRegionalType) {
        this.recRegionalType = recRegionalType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Double getGoodsPayment() {
        return goodsPayment;
    }

    public void setGoodsPayment(Double goodsPayment) {
        this.goodsPayment = goodsPayment;
    }

    public String getChildBillCode() {
        return childBillCode;
    }

    public void setChildBillCode(String childBillCode) {
        this.childBillCode = childBillCode;
    }

    public String getPeerRemark() {
        return peerRemark;
    }

    public void setPeerRemark(String peerRemark) {
        this.peerRemark = peerRemark;
    }

    public String getActualFeeMoney() {
        return actualFeeMoney;
    }

    public void setActualFeeMoney(String actualFeeMoney) {
        this.actualFeeMoney = actualFeeMoney;
    }

    public String getSendTelephone() {
        return sendTelephone;
    }


    public void setPeerCode(String peerCode) {
        this.peerCode = peerCode;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public void setCnPeerCode(String cnPeerCode) {
        this.cnPeerCode = cnPeerCode;
    }

    public void setSerializeCode(String serializeCode) {
        this.serializeCode = serializeCode;
    }

    public void setPeerOrgName(String peerOrgName) {
        this.peerOrgName = peerOrgName;
    }

    public void setSendProvinceName(String sendProvinceName) {
        this.sendProvinceName = sendProvinceName;
    }

    public void setSendCityName(String sendCityName) {
        this.sendCityName = sendCityName;
    }

    public void setSendCountyName(String sendCountyName) {
        this.sendCountyName = sendCountyName;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }


    public void setSendTelephone(String sendTelephone) {
        this.sendTelephone = sendTelephone;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }
}
