/*
 * Mutable request body for changing a waybill: piece count, freight, codes, address, weight,
 * child-bill settings and a group of empty-warehouse pricing values. Every String field starts as
 * an empty string, so its getter returns "" rather than null until set, while childlist starts
 * null. setRespEmptyPrice copies pricing from a RespEmptyPriceData and marks the empty-warehouse
 * flag, which isEmptyWarehouseFlag then reports. Setters store values as given without validation.
 */
package com.uc56.ucexpress.beans.req;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.resp.empty.RespEmptyPriceData;

import java.util.ArrayList;

public class ReqBillModify {
    private String qty = "";                //运单包件数
    private String carriage = "";            //运费
    private String billCode = "";           //运单编号
    /**
     * Held as text and compared as a string; isApplyChildFlagBy3 checks it against "3".
     */
    private String applyChildFlag = "";    //是否申请父子单：0：不申请父子单。1：申请父子单，且父件为标准件。2：申请父子单且父件为重型件；
    private String orderCode = "";          //订单编码
    private String scanTime = "";           //第一次扫描时间

    private String province = "";           //省
    private String city = "";               //市
    private String district = "";           //区
    private String address = "";            //详细地址
    private String goodsWeight = "";      //重量
    private String backBillCode = "";     //子单号
    private String appBackBillFlag = "";     //是否申请子单 0 1
    /**
     * Text flag that the class only stores; nothing here interprets its 0 or 1.
     */
    private String crtBillFlag = "";         //0代表不生成运单，1代表生成运单
    /**
     * Stored and returned as is; no helper in this class reads it.
     */
    private String updateBillInfoFlag = "";
    /**
     * setRespEmptyPrice sets this to "1", and isEmptyWarehouseFlag is true only for exactly that
     * value.
     */
    private String emptyWarehouseFlag = "";
    /**
     * routeProfits through emptyWarehouseId are filled together by setRespEmptyPrice from one
     * RespEmptyPriceData, though each field also has its own setter.
     */
    private String routeProfits = "";
    private String costDiscount = "";
    private String empProfits = "";
    private String expressRatio = "";
    private String startCenterCode = "";
    private String endCenterCode = "";
    private String publishTime = "";
    private String emptyWarehouseId = "";

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getApplyChildFlag() {
        return applyChildFlag;
    }

    public void setApplyChildFlag(String applyChildFlag) {
        this.applyChildFlag = applyChildFlag;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * Unlike the String fields it has no initializer, so getChildlist returns null until
     * setChildlist is called.
     */
    private ArrayList<String> childlist  ;              //子单集合

    /**
     * Returns the stored list reference itself, so changes a caller makes to that list show up in
     * this bean.
     */
    public ArrayList<String> getChildlist() {
        return childlist;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setChildlist(ArrayList<String> childlist) {
        this.childlist = childlist;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getBackBillCode() {
        return backBillCode;
    }

    public void setBackBillCode(String backBillCode) {
        this.backBillCode = backBillCode;
    }

    public String getAppBackBillFlag() {
        return appBackBillFlag;
    }

    public void setAppBackBillFlag(String appBackBillFlag) {
        this.appBackBillFlag = appBackBillFlag;
    }

    public String getCrtBillFlag() {
        return crtBillFlag;
    }

    public void setCrtBillFlag(String crtBillFlag) {
        this.crtBillFlag = crtBillFlag;
    }

    public String getUpdateBillInfoFlag() {
        return updateBillInfoFlag;
    }

    public void setUpdateBillInfoFlag(String updateBillInfoFlag) {
        this.updateBillInfoFlag = updateBillInfoFlag;
    }

    public String getEmptyWarehouseFlag() {
        return emptyWarehouseFlag;
    }

    public void setEmptyWarehouseFlag(String emptyWarehouseFlag) {
        this.emptyWarehouseFlag = emptyWarehouseFlag;
    }

    /**
     * TextUtils.isEmpty is true for null and "", and TextUtils.equals is null-safe. For example,
     * "1" gives true, while "", "0", " 1" or null give false.
     */
    public boolean isEmptyWarehouseFlag(){
        return !TextUtils.isEmpty(emptyWarehouseFlag) && TextUtils.equals(emptyWarehouseFlag,"1");
    }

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

    /**
     * Same test as isEmptyWarehouseFlag, applied to applyChildFlag: true only when the text is
     * exactly "3", and false for "", "0", "2" or null.
     */
    public boolean isApplyChildFlagBy3(){
        return !TextUtils.isEmpty(applyChildFlag) && TextUtils.equals(applyChildFlag,"3");
    }

    /**
     * Applies an empty-warehouse price result to this request. A null argument returns at once and
     * leaves every field unchanged, the flag included.
     */
    public void setRespEmptyPrice(RespEmptyPriceData data){
        if(data == null ){
            return;
        }
        // The flag is set before the values are copied, so after any non-null call
        // isEmptyWarehouseFlag returns true, even if every copied value is null or empty.
        setEmptyWarehouseFlag("1");
        // Values are copied exactly as RespEmptyPriceData returns them, so a null result replaces
        // the "" default with null.
        setRouteProfits(data.getRouteProfits());
        setCostDiscount(data.getCostDiscount());
        setEmpProfits(data.getEmpProfits());
        setExpressRatio(data.getExpressRatio());
        setStartCenterCode(data.getStartCenterCode());
        setEndCenterCode(data.getEndCenterCode());
        setPublishTime(data.getPublishTime());
        setEmptyWarehouseId(data.getEmptyWarehouseId());
    }
}
