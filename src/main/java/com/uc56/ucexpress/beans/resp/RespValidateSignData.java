/*
 * Carries the server's answer to a sign validation for one bill: receiver address, sign status,
 * signing staff and org, GIS routing codes, warehouse data and a set of string flags. Most members
 * are plain accessors. A few is-methods turn string flags and the invoice amount into booleans
 * that callers branch on. isSign compares against "T", and the other flag checks compare against
 * "1" or "0". isOmgEmpBinded treats a missing flag as bound, while the other checks treat a
 * missing or empty flag as false.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String, a boxed Integer, Boolean or Double, or an
 * int, all of which serialize without extra work.
 */
public class RespValidateSignData implements Serializable {
    //运单号
    private String billCode;
    //根据运单号渲染签收方式，select里value对应后台返回的值，1：普通派件/2：代收点/3：自提柜/4：岗亭/5：邮政小站,自提点 tab选签收方式时使用
    private Integer signType;
    /**
     * Read by isSign, which counts only the exact value "T" as signed; null, empty, "F" or "t" all
     * mean not signed.
     */
    private String signFlag;
    //运单所属网点代码，自提点 tab选签收方式时使用
    private String orgCode;
    //运单快递员代码，自提点 tab选签收方式时使用
    private String empCode;
    private String signTime;
    //运单利益人标识，1:属于当前网点利益人、0:属于其他网点利益人，该参数为1才可使用自提点 tab选签收方式
    private Boolean billFlag;
    //运单签收时的快递员工号
    private Integer signDeliveryEmpId;
    //运单签收时的快递员姓名
    private String signDeliveryEmpName;
    private String backBillFlag;
    //接收地址-省
    private String billProvinceName;
    //接收地址-市
    private String billCityName;
    //接收地址-县区
    private String billCountyName;
    //接收地址-详细地址
    private String billAddress;
    private String gisRecOrg;
    private String gisDesinationCity;
    private String gisDoubleSegmentCode;
    /**
     * Boxed, so it stays null unless set; callers that unbox it must check first.
     */
    private Integer signDeliveryOrgId;

    private String signDeliveryOrgName;
    //签收人
    private String signMan;

    //收件人 接收地址-区域
    private String billRecArea;
    private String billRecAddress;
    //运单对应的实际金额
    private Double invoiceMoney = 0.0;
    //校验签收码标识
    private String checkSignCode;
    //电话拦截展示手机号
    private String receiverPhone;
    /**
     * Read by isOmgEmpBinded, where null or empty counts as bound and otherwise only "1", ignoring
     * case, does.
     */
    private String omgEmpBindFlag;
    //否更新手机号"0：不更新，1：更新
    private String updatePhoneFlag;
    /**
     * 标识是否需要上传视频
     */
    String appreciationFlag="";
    private String backBillCodeFlag;
    private String backBillCode;
    /**
     * Read by isProblemHintFlag, which is true only for "1", ignoring case.
     */
    private String problemHintFlag;

    /**
     * A primitive int, so it is 0 when never set. Two accessor pairs,
     * getIsCenterScan/setIsCenterScan and getCenterScan/setCenterScan, read and write this same
     * field.
     */
    private int isCenterScan;

    /**
     * Boxed, so it is null unless set, unlike isCenterScan, which defaults to 0.
     */
    private Integer warehouseFlag;

    private String warehouseName;
    //参加时效件标识
    private String rntTimeSensitivePartsFlag;

    private String gisRecOrgName;

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getUpdatePhoneFlag() {
        return updatePhoneFlag;
    }

    public void setUpdatePhoneFlag(String updatePhoneFlag) {
        this.updatePhoneFlag = updatePhoneFlag;
    }

    public String getBackBillCodeFlag() {
        return backBillCodeFlag;
    }

    public void setBackBillCodeFlag(String backBillCodeFlag) {
        this.backBillCodeFlag = backBillCodeFlag;
    }

    public String getBackBillCode() {
        return backBillCode;
    }

    public void setBackBillCode(String backBillCode) {
        this.backBillCode = backBillCode;
    }

    public int getIsCenterScan() {
        return isCenterScan;
    }

    public void setIsCenterScan(int isCenterScan) {
        this.isCenterScan = isCenterScan;
    }

    public Integer getWarehouseFlag() {
        return warehouseFlag;
    }

    public void setWarehouseFlag(Integer warehouseFlag) {
        this.warehouseFlag = warehouseFlag;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getRntTimeSensitivePartsFlag() {
        return rntTimeSensitivePartsFlag;
    }

    public void setRntTimeSensitivePartsFlag(String rntTimeSensitivePartsFlag) {
        this.rntTimeSensitivePartsFlag = rntTimeSensitivePartsFlag;
    }

    /**
     * Returns the same field as getIsCenterScan. A value written through either setter is seen by
     * both getters.
     */
    public int getCenterScan() {
        return isCenterScan;
    }

    public void setCenterScan(int centerScan) {
        isCenterScan = centerScan;
    }

    public String getGisRecOrgName() {
        return gisRecOrgName;
    }

    public void setGisRecOrgName(String gisRecOrgName) {
        this.gisRecOrgName = gisRecOrgName;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
    }

    public Integer getSignType() {
        return signType;
    }

    public void setSignType(Integer signType) {
        this.signType = signType;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getSignMan() {
        return signMan;
    }

    public void setSignMan(String signMan) {
        this.signMan = signMan;
    }

    public Integer getSignDeliveryEmpId() {
        return signDeliveryEmpId;
    }

    public void setSignDeliveryEmpId(Integer signDeliveryEmpId) {
        this.signDeliveryEmpId = signDeliveryEmpId;
    }

    public String getSignDeliveryEmpName() {
        return signDeliveryEmpName;
    }

    public void setSignDeliveryEmpName(String signDeliveryEmpName) {
        this.signDeliveryEmpName = signDeliveryEmpName;
    }

    /**
     * Returns the boxed value, null unless set. Unboxing it, for instance in an if condition,
     * throws NullPointerException in that case.
     */
    public Boolean getBillFlag() {
        return billFlag;
    }

    public void setBillFlag(Boolean billFlag) {
        this.billFlag = billFlag;
    }

    public String getBillRecArea() {
        return billRecArea;
    }

    public void setBillRecArea(String billRecArea) {
        this.billRecArea = billRecArea;
    }

    public String getBillRecAddress() {
        return billRecAddress;
    }

    public void setBillRecAddress(String billRecAddress) {
        this.billRecAddress = billRecAddress;
    }

    public String getGisRecOrg() {
        return gisRecOrg;
    }

    public void setGisRecOrg(String gisRecOrg) {
        this.gisRecOrg = gisRecOrg;
    }

    public String getGisDesinationCity() {
        return gisDesinationCity;
    }

    public void setGisDesinationCity(String gisDesinationCity) {
        this.gisDesinationCity = gisDesinationCity;
    }

    public String getGisDoubleSegmentCode() {
        return gisDoubleSegmentCode;
    }

    public void setGisDoubleSegmentCode(String gisDoubleSegmentCode) {
        this.gisDoubleSegmentCode = gisDoubleSegmentCode;
    }

    public Integer getSignDeliveryOrgId() {
        return signDeliveryOrgId;
    }

    public void setSignDeliveryOrgId(Integer signDeliveryOrgId) {
        this.signDeliveryOrgId = signDeliveryOrgId;
    }

    public String getSignDeliveryOrgName() {
        return signDeliveryOrgName;
    }

    public void setSignDeliveryOrgName(String signDeliveryOrgName) {
        this.signDeliveryOrgName = signDeliveryOrgName;
    }

    public String getBackBillFlag() {
        return backBillFlag;
    }

    public void setBackBillFlag(String backBillFlag) {
        this.backBillFlag = backBillFlag;
    }

    public String getBillProvinceName() {
        return billProvinceName;
    }

    public void setBillProvinceName(String billProvinceName) {
        this.billProvinceName = billProvinceName;
    }

    public String getBillCityName() {
        return billCityName;
    }

    public void setBillCityName(String billCityName) {
        this.billCityName = billCityName;
    }

    public String getBillCountyName() {
        return billCountyName;
    }

    public void setBillCountyName(String billCountyName) {
        this.billCountyName = billCountyName;
    }

    public String getBillAddress() {
        return billAddress;
    }

    public void setBillAddress(String billAddress) {
        this.billAddress = billAddress;
    }

    public Double getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(Double invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    /**
     * True when invoiceMoney is at least 1500; e.g. 1500.0 gives true and 1499.99 gives false. The
     * field starts at 0.0, which gives false, but a null passed to setInvoiceMoney makes this
     * throw NullPointerException while unboxing.
     */
    public Boolean isHighInvoiceFlag(){
        return invoiceMoney >= 1500;
    }

    public String getCheckSignCode() {
        return checkSignCode;
    }

    public void setCheckSignCode(String checkSignCode) {
        this.checkSignCode = checkSignCode;
    }

    public String getOmgEmpBindFlag() {
        return omgEmpBindFlag;
    }

    public void setOmgEmpBindFlag(String omgEmpBindFlag) {
        this.omgEmpBindFlag = omgEmpBindFlag;
    }

    /**
     * Returns true when the flag is null or empty, or equals "1" ignoring case; "0" or any other
     * value gives false. Unlike the other flag checks here, an absent flag yields true.
     */
    public boolean isOmgEmpBinded() {
        return TextUtils.isEmpty(omgEmpBindFlag) || omgEmpBindFlag.equalsIgnoreCase("1");
    }
    /**
     * Defaults to "" rather than null, so isNotDeliveryScanFlag returns false until a value
     * arrives.
     */
    private String deliveryScanFlag = "";//标识该单是否开通扫描妥投流水功能

    public String getDeliveryScanFlag() {
        return deliveryScanFlag;
    }

    public void setDeliveryScanFlag(String deliveryScanFlag) {
        this.deliveryScanFlag = deliveryScanFlag;
    }

    /**
     * True only when the flag is "0", ignoring case. Empty, null or "1" all give false, so a
     * missing flag is not read as switched off.
     */
    public boolean isNotDeliveryScanFlag() {
        return !TextUtils.isEmpty(deliveryScanFlag) && deliveryScanFlag.equalsIgnoreCase("0");
    }

    /**
     * 该单是否已被认领标识  T     运单已签收，F     未签收
     */
    public boolean isSign() {
        // TextUtils.equals is case-sensitive, so only "T" gives true; "t" gives false.
        return !TextUtils.isEmpty(signFlag) && TextUtils.equals(signFlag, "T");
    }

    public String getAppreciationFlag() {
        return appreciationFlag;
    }
    public void setAppreciationFlag(String appreciationFlag) {
        this.appreciationFlag = appreciationFlag;
    }
    /**
     * True when appreciationFlag is "1", ignoring case; the default "" gives false.
     */
    public boolean isRequireFaceSign() {
        return !TextUtils.isEmpty(appreciationFlag) && appreciationFlag.equalsIgnoreCase("1");
    }
    public String getProblemHintFlag() {
        return problemHintFlag;
    }

    public void setProblemHintFlag(String problemHintFlag) {
        this.problemHintFlag = problemHintFlag;
    }

    /**
     * 是否需要提示员工扫描问题单
     */
    public boolean isProblemHintFlag(){
        // True only for "1", ignoring case; null or empty gives false.
        return !TextUtils.isEmpty(problemHintFlag) && problemHintFlag.equalsIgnoreCase("1");
    }

}
