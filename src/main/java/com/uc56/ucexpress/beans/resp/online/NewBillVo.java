/*
 * Serializable value object holding location codes and names, contact numbers, goods details,
 * money and weight figures, a count and flags, with one getter and setter pair per field and no
 * logic between them. The money and weight fields are Double wrappers, but their setters take
 * primitive double, so those getters return null only while the field has never been written. The
 * int and boolean fields read 0 and false when unset. It is the payload type that
 * CheckPeerTrunBean returns from getData().
 */
package com.uc56.ucexpress.beans.resp.online;

import java.io.Serializable;

public class NewBillVo implements Serializable {

    /**
     * Every field starts at its Java default until a setter runs or a deserializer fills it:
     * String and Double fields are null, int fields are 0 and the boolean is false.
     */
    private String sendCityCode;
    private String sendCountyCode;
    private String sendMobile;
    private String sendUserName;
    private String recMobile;
    private String recUserName;
    private String sendProvinceCode;
    private String recAddress;
    private String goodsName;
    /**
     * A primitive boolean, so an unset value reads as false and cannot be told apart from an
     * explicit false.
     */
    private boolean backBillFlag;
    /**
     * Declared as Double, but setGoodsPayment takes a primitive double, so the setter can never
     * store null. Callers still see null whenever the field was never written.
     */
    private Double goodsPayment;
    private String recCityName;
    private String childBillCode;
    private String sendCountyName;
    /**
     * Follows the same Double/double split as goodsPayment. A caller writing double w =
     * vo.getWeight() throws NullPointerException when the field is unset, because unboxing null
     * fails.
     */
    private Double weight;
    private String recOrgCode;
    private String billCode;
    private String sendCityName;
    private Double insuranceValue;
    private Double toPayment;
    private String recOrgName;
    /**
     * A primitive int that reads 0 when unset; e.g. a missing quantity and an explicit setQty(0)
     * look identical to callers.
     */
    private int qty;
    private String recCountyName;
    /**
     * Held as an int here, while PeerTrunRecordBean.RecordItem stores the field of the same name
     * as a String. Moving the value between the two needs String.valueOf in one direction and
     * Integer.parseInt in the other, and the parse throws NumberFormatException on non-numeric
     * text.
     */
    private int recRegionalType;
    private String sendProvinceName;
    private Double peerFeeMoney;
    private String recTelephone;
    private String sendTelephone;
    private String recProvinceCode;
    private String peerRemark;
    private String recProvinceName;
    private String recCityCode;
    private String sendAddress;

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

    public String getSendCityCode() {
        return sendCityCode;
    }

    public void setSendCityCode(String sendCityCode) {
        this.sendCityCode = sendCityCode;
    }

    public String getSendCountyCode() {
        return sendCountyCode;
    }

    public void setSendCountyCode(String sendCountyCode) {
        this.sendCountyCode = sendCountyCode;
    }

    public String getRecCountyCode() {
        return recCountyCode;
    }

    public void setRecCountyCode(String recCountyCode) {
        this.recCountyCode = recCountyCode;
    }

    /**
     * Declared among the accessors rather than with the other fields. Placement has no effect,
     * because it has no initializer and Java gives it its default (null) before any method can
     * run.
     */
    private String recCountyCode;

    public String getSendCityName() {
        return sendCityName;
    }

    public void setSendCityName(String sendCityName) {
        this.sendCityName = sendCityName;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public void setRecMobile(String recMobile) {
        this.recMobile = recMobile;
    }

    public String getRecUserName() {
        return recUserName;
    }

    public void setRecUserName(String recUserName) {
        this.recUserName = recUserName;
    }

    public String getSendProvinceCode() {
        return sendProvinceCode;
    }

    public void setSendProvinceCode(String sendProvinceCode) {
        this.sendProvinceCode = sendProvinceCode;
    }

    public String getRecAddress() {
        return recAddress;
    }

    public void setRecAddress(String recAddress) {
        this.recAddress = recAddress;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Uses the is-prefix for this boolean, whereas RecordItem.getPrintFlag uses get for its
     * boolean.
     */
    public boolean isBackBillFlag() {
        return backBillFlag;
    }

    public void setBackBillFlag(boolean backBillFlag) {
        this.backBillFlag = backBillFlag;
    }

    /**
     * Returns the boxed value, which is null when setGoodsPayment has never run, so check for null
     * before unboxing.
     */
    public Double getGoodsPayment() {
        return goodsPayment;
    }

    /**
     * Autoboxes the argument; e.g. setGoodsPayment(12.5) stores Double.valueOf(12.5), so a value
     * set here is never null afterwards.
     */
    public void setGoodsPayment(double goodsPayment) {
        this.goodsPayment = goodsPayment;
    }

    public String getRecCityName() {
        return recCityName;
    }

    public void setRecCityName(String recCityName) {
        this.recCityName = recCityName;
    }

    public String getChildBillCode() {
        return childBillCode;
    }

    public void setChildBillCode(String childBillCode) {
        this.childBillCode = childBillCode;
    }

    public String getSendCountyName() {
        return sendCountyName;
    }

    public void setSendCountyName(String sendCountyName) {
        this.sendCountyName = sendCountyName;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getRecOrgCode() {
        return recOrgCode;
    }

    public void setRecOrgCode(String recOrgCode) {
        this.recOrgCode = recOrgCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getRecProvinceCode() {
        return recProvinceCode;
    }

    public void setRecProvinceCode(String recProvinceCode) {
        this.recProvinceCode = recProvinceCode;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    /**
     * Like every other Double getter in this class, this returns null if its setter was never
     * called.
     */
    public Double getInsuranceValue() {
        return insuranceValue;
    }

    public void setInsuranceValue(double insuranceValue) {
        this.insuranceValue = insuranceValue;
    }

    /**
     * Returns null while unset; unboxing it into a primitive double throws NullPointerException in
     * that case.
     */
    public Double getToPayment() {
        return toPayment;
    }

    public void setToPayment(double toPayment) {
        this.toPayment = toPayment;
    }

    public String getRecOrgName() {
        return recOrgName;
    }

    public void setRecOrgName(String recOrgName) {
        this.recOrgName = recOrgName;
    }

    /**
     * Returns 0 when no quantity was set, never a negative sentinel, because nothing here assigns
     * one.
     */
    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getRecCountyName() {
        return recCountyName;
    }

    public void setRecCountyName(String recCountyName) {
        this.recCountyName = recCountyName;
    }

    /**
     * Returns 0 when unset, which is indistinguishable from a stored 0.
     */
    public int getRecRegionalType() {
        return recRegionalType;
    }

    public void setRecRegionalType(int recRegionalType) {
        this.recRegionalType = recRegionalType;
    }

    public String getSendProvinceName() {
        return sendProvinceName;
    }

    public void setSendProvinceName(String sendProvinceName) {
        this.sendProvinceName = sendProvinceName;
    }

    /**
     * RecordItem declares peerFeeMoney as a primitive double defaulting to 0.0. Moving a value
     * from this getter into RecordItem.setPeerFeeMoney therefore needs a null check, or the
     * unboxing throws NullPointerException.
     */
    public Double getPeerFeeMoney() {
        return peerFeeMoney;
    }

    public void setPeerFeeMoney(double peerFeeMoney) {
        this.peerFeeMoney = peerFeeMoney;
    }

    public String getRecTelephone() {
        return recTelephone;
    }

    public void setRecTelephone(String recTelephone) {
        this.recTelephone = recTelephone;
    }

    public String getSendTelephone() {
        return sendTelephone;
    }

    public void setSendTelephone(String sendTelephone) {
        this.sendTelephone = sendTelephone;
    }

    /**
     * Returns the stored text unchanged; null when unset.
     */
    public String getPeerRemark() {
        return peerRemark;
    }

    public void setPeerRemark(String peerRemark) {
        this.peerRemark = peerRemark;
    }
}
