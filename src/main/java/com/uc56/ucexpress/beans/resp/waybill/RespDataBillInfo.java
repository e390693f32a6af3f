/*
 * Holds the summary of one waybill as returned with a track query: codes and status, sender and
 * receiver names, addresses, regions, amounts, weights and image ids. Each member is a plain field
 * with a getter and a setter, with no validation or conversion, so whatever the response supplies
 * is stored unchanged. Times are kept as strings and must be parsed by the caller. Amounts, counts
 * and weights are primitives, so a value the response left out reads as zero rather than null.
 * RespDataExpressTrack holds one instance of this per track.
 */
package com.uc56.ucexpress.beans.resp.waybill;

import java.io.Serializable;

public class RespDataBillInfo implements Serializable {
    private String billCode;// 运单号
    private String billStatus;// 运单状态
    private String billType;// 运单类型
    private String createTime;// 下单时间
    private String deliveryOrg;// 派件机构
    private float goodsPayment;// 代收货款
    private String operateEmpName;// 操作人
    /**
     * This is an int, so it is 0 both when the response sends zero and when it sends nothing.
     */
    private int qty;// 货品数量
    private double realWeight;// 实际重量
    private double bulkWeight;// 体积重量
    private String recAddress;// 收件地址
    private String recArea;// 收件地区
    private String recName;// 收件人
    private String recCompany;// 收件公司

    private String signPicIdNew;//签收图片回单
    /**
     * The ids are stored as one string; splitting them into separate ids is left to the caller.
     */
    private String backBillPicIds;// 返单ids
    private String sendProvinceName;// 寄件人省
    private String sendCityName;//寄件人市
    private String sendCountyName;//寄件人区
    private String recProvinceName;//收件人省
    private String recCityName;//收件人市
    private String recCountyName;//收件人区


    /**
     * This is free text kept exactly as received; it is null when absent.
     */
    private String statusRemark;
    /**
     * This is kept as text with no format enforced here; callers that compare or sort times must
     * parse it first.
     */
    private String signTime;
    private String remark;
    /**
     * This is a primitive float like goodsPayment, so an absent value and zero cannot be told
     * apart.
     */
    private float recpayCarriage;
    //寄件人信息
    private String sendAccSite;//寄件人所属专属站点
    private String sendOrg;//寄件人所属组织
    private String sendCompany;//寄件人所属公司

    /**
     * These sender and receiver contact fields are each a single string, stored with no format
     * checks, and are null until set.
     */
    private String sendAddress;
    private String sendUserName;
    private String sendTelephone;
    private String recTelephone;

    public String getSignPicIdNew() {
        return signPicIdNew;
    }

    public void setSignPicIdNew(String signPicIdNew) {
        this.signPicIdNew = signPicIdNew;
    }

    /**
     * This returns the stored string unchanged, or null if it was never set.
     */
    public String getBackBillPicIds() {
        return backBillPicIds;
    }

    public void setBackBillPicIds(String backBillPicIds) {
        this.backBillPicIds = backBillPicIds;
    }

    public String getSendProvinceName() {
        return sendProvinceName;
    }

    public void setSendProvinceName(String sendProvinceName) {
        this.sendProvinceName = sendProvinceName;
    }

    public String getSendCityName() {
        return sendCityName;
    }

    public void setSendCityName(String sendCityName) {
        this.sendCityName = sendCityName;
    }

    public String getSendCountyName() {
        return sendCountyName;
    }

    public void setSendCountyName(String sendCountyName) {
        this.sendCountyName = sendCountyName;
    }

    public String getRecProvinceName() {
        return recProvinceName;
    }

    public void setRecProvinceName(String recProvinceName) {
        this.recProvinceName = recProvinceName;
    }

    public String getRecCityName() {
        return recCityName;
    }

    public void setRecCityName(String recCityName) {
        this.recCityName = recCityName;
    }

    public String getRecCountyName() {
        return recCountyName;
    }

    public void setRecCountyName(String recCountyName) {
        this.recCountyName = recCountyName;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillType() {
        return billType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setDeliveryOrg(String deliveryOrg) {
        this.deliveryOrg = deliveryOrg;
    }

    public String getDeliveryOrg() {
        return deliveryOrg;
    }

    public void setGoodsPayment(float goodsPayment) {
        this.goodsPayment = goodsPayment;
    }

    /**
     * This returns 0 when the response gave no value, because the field is a primitive float.
     */
    public float getGoodsPayment() {
        return goodsPayment;
    }

    public void setOperateEmpName(String operateEmpName) {
        this.operateEmpName = operateEmpName;
    }

    public String getOperateEmpName() {
        return operateEmpName;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    /**
     * This returns 0 for a missing quantity, the same as for an explicit zero.
     */
    public int getQty() {
        return qty;
    }

    public void setRealWeight(double realWeight) {
        this.realWeight = realWeight;
    }

    /**
     * Both weights default to 0.0; this class does not compare or combine the real and bulk
     * weights.
     */
    public double getRealWeight() {
        return realWeight;
    }

    public void setBulkWeight(double bulkWeight) {
        this.bulkWeight = bulkWeight;
    }

    public double getBulkWeight() {
        return bulkWeight;
    }

    public void setRecAddress(String recAddress) {
        this.recAddress = recAddress;
    }

    public String getRecAddress() {
        return recAddress;
    }

    public void setRecArea(String recArea) {
        this.recArea = recArea;
    }

    public String getRecArea() {
        return recArea;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecCompany(String recCompany) {
        this.recCompany = recCompany;
    }

    public String getRecCompany() {
        return recCompany;
    }


    public void setStatusRemark(String statusRemark)
    {
        this.statusRemark = statusRemark;
    }

    public String getStatusRemark(){
        return statusRemark;
    }

    public void setSignTime(String signTime)
    {
        this.signTime = signTime;
    }

    /**
     * This returns the raw time text; an empty or null value is passed through unchanged.
     */
    public String getSignTime(){
        return signTime;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public String getRemark(){
        return remark;
    }

    public void setRecpayCarriage(float recpayCarriage)
    {
        this.recpayCarriage =recpayCarriage;
    }

    /**
     * This returns 0 when the value was never set.
     */
    public float getRecpayCarriage(){
        return recpayCarriage;
    }

    public void setSendAccSite(String sendAccSite)
    {
        this.sendAccSite = sendAccSite;
    }

    public String getSendAccSite(){
        return sendAccSite;
    }

    public void setSendOrg(String sendOrg)
    {
        this.sendOrg = sendOrg;
    }

    public String getSendOrg(){
        return sendOrg;
    }

    public void setSendCompany(String sendCompany)
    {
        this.sendCompany = sendCompany;
    }

    public String getSendCompany(){
        return sendCompany;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendTelephone() {
        return sendTelephone;
    }

    public void setSendTelephone(String sendTelephone) {
        this.sendTelephone = sendTelephone;
    }

    /**
     * The receiver phone is grouped with the sender fields here, but it is an ordinary independent
     * string.
     */
    public String getRecTelephone() {
        return recTelephone;
    }

    public void setRecTelephone(String recTelephone) {
        this.recTelephone = recTelephone;
    }
}
