/*
 * Holds the detail of one electronically signed waybill as plain strings: product and piece
 * identity, destination, payment flags, receiver and sender contact data, and warehouse-delivery
 * fields. The getters and setters read and write each field unchanged, with no parsing or checks.
 * The is* methods at the end turn the raw flag strings into booleans, and each counts only the
 * exact string "1" as true.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

/**
 * Every field is a String, counts and amounts included (qty, rpCarriage, invoiceMoney, gpCarriage,
 * goodsWeight). Callers must parse these values themselves, and they must handle null for any
 * field that was never set.
 */
public class ElectronSignBillDetail {
    /**
     * 货品种类
     */
    private String goodsCategory;
    /**
     * 类型名称
     */
    private String productName;
    /**
     * 类型编码
     */
    private String productCode;
    /**
     * 是否主单
     */
    private String isMasterBillFlag;
    /**
     * 子单号
     */
    private String scanCode;
    /**
     * 主单号
     */
    private String parentBillCode;
    /**
     * 目的地所属城市
     */
    private String desinationCity;
    /**
     * 目的地网点
     */
    private String destinationOrg;
    /**
     * 是否限时
     */
    private String limitTime;
    /**
     * 数量
     */
    private String qty;
    /**
     * 返单号
     */
    private String backBillCode;
    /**
     * 是否承运人付费
     */
    private String rpFlag;
    /**
     * 承运人付费金额
     */
    private String rpCarriage;
    /**
     * 发票金额
     */
    private String invoiceMoney;
    /**
     * 是否卖家付费
     */
    private String gpFlag;
    /**
     * 预付邮费
     */
    private String gpCarriage;
    /**
     * 是否鉴赏
     */
    private String appreciationFlag;
    /**
     * 收件地址公司
     */
    private String recCompany;
    /**
     * 收件人
     */
    private String recName;
    /**
     * 收件人电话
     */
    private String recUserPhone;
    /**
     * 收件地址
     */
    private String recDetailAddress;
    /**
     * 包裹名称
     */
    private String packageName;
    /**
     * 货物重量
     */
    private String goodsWeight;
    /**
     * 备注
     */
    private String remark;
    /**
     * 仓配类型
     */
    private String productType;
    /**
     * 仓配名称
     */
    private String warehouseTypeName;
    /**
     * 标题
     */
    private String warehouseTitle;
    /**
     * 二段码目的地编码
     */
    private String warehouseDoubleSegmentCode;
    /**
     * 目的地名称
     */
    private String warehouseOrgName;
    /**
     * 仓配订单号
     */
    private String warehouseOrderCode;
    /**
     * 仓配标识
     */
    private String warehouseType;
    /**
     * 仓库名称
     */
    private String warehouseName;
    /**
     * 仓库地址
     */
    private String warehouseAddress;

    /**
     * 寄件人
     */
    private String sendName;
    /**
     * 寄件地址公司
     */
    private String sendCompany;
    /**
     * 寄件人电话
     */
    private String sendUserPhone;
    /**
     * 寄件地址
     */
    private String sendDetailAddress;


    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    /**
     * productName and productCode are stored separately, so setting one does not update the other.
     */
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Returns the raw flag text. isMianBill gives its boolean reading, so use that method rather
     * than comparing this string elsewhere.
     */
    public String getIsMasterBillFlag() {
        return isMasterBillFlag;
    }

    public void setIsMasterBillFlag(String isMasterBillFlag) {
        this.isMasterBillFlag = isMasterBillFlag;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    /**
     * parentBillCode is kept apart from isMasterBillFlag, and nothing in this class makes the two
     * agree.
     */
    public String getParentBillCode() {
        return parentBillCode;
    }

    public void setParentBillCode(String parentBillCode) {
        this.parentBillCode = parentBillCode;
    }

    public String getDesinationCity() {
        return desinationCity;
    }

    public void setDesinationCity(String desinationCity) {
        this.desinationCity = desinationCity;
    }

    public String getDestinationOrg() {
        return destinationOrg;
    }

    public void setDestinationOrg(String destinationOrg) {
        this.destinationOrg = destinationOrg;
    }

    /**
     * Raw limitTime text. isLimitTime treats only "1" as time-limited.
     */
    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    /**
     * The quantity is returned as text. A caller that needs a number must parse it and must handle
     * null, empty or non-numeric values.
     */
    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getBackBillCode() {
        return backBillCode;
    }

    public void setBackBillCode(String backBillCode) {
        this.backBillCode = backBillCode;
    }

    /**
     * rpFlag and rpCarriage are independent strings. Nothing here clears or checks the amount when
     * isRpFlag is false.
     */
    public String getRpFlag() {
        return rpFlag;
    }

    public void setRpFlag(String rpFlag) {
        this.rpFlag = rpFlag;
    }

    public String getRpCarriage() {
        return rpCarriage;
    }

    public void setRpCarriage(String rpCarriage) {
        this.rpCarriage = rpCarriage;
    }

    /**
     * The invoice amount is returned exactly as it was set, with no numeric formatting.
     */
    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    /**
     * gpFlag and gpCarriage follow the same pattern as the rp pair: the flag and the amount are
     * stored and returned separately.
     */
    public String getGpFlag() {
        return gpFlag;
    }

    public void setGpFlag(String gpFlag) {
        this.gpFlag = gpFlag;
    }

    public String getGpCarriage() {
        return gpCarriage;
    }

    public void setGpCarriage(String gpCarriage) {
        this.gpCarriage = gpCarriage;
    }

    /**
     * Raw appreciationFlag text. isAppreciation gives its boolean reading.
     */
    public String getAppreciationFlag() {
        return appreciationFlag;
    }

    public void setAppreciationFlag(String appreciationFlag) {
        this.appreciationFlag = appreciationFlag;
    }

    public String getRecCompany() {
        return recCompany;
    }

    public void setRecCompany(String recCompany) {
        this.recCompany = recCompany;
    }

    /**
     * The rec* accessors are independent of one another. Setting one receiver field leaves the
     * name, phone, company and address fields unchanged.
     */
    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getRecUserPhone() {
        return recUserPhone;
    }

    public void setRecUserPhone(String recUserPhone) {
        this.recUserPhone = recUserPhone;
    }

    public String getRecDetailAddress() {
        return recDetailAddress;
    }

    public void setRecDetailAddress(String recDetailAddress) {
        this.recDetailAddress = recDetailAddress;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * goodsWeight is plain text, and this class attaches no unit to it.
     */
    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * productType is the value that isWarehouse tests. The warehouse* accessors below return their
     * fields whatever productType holds.
     */
    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getWarehouseTypeName() {
        return warehouseTypeName;
    }

    public void setWarehouseTypeName(String warehouseTypeName) {
        this.warehouseTypeName = warehouseTypeName;
    }

    public String getWarehouseTitle() {
        return warehouseTitle;
    }

    public void setWarehouseTitle(String warehouseTitle) {
        this.warehouseTitle = warehouseTitle;
    }

    public String getWarehouseDoubleSegmentCode() {
        return warehouseDoubleSegmentCode;
    }

    public void setWarehouseDoubleSegmentCode(String warehouseDoubleSegmentCode) {
        this.warehouseDoubleSegmentCode = warehouseDoubleSegmentCode;
    }

    public String getWarehouseOrgName() {
        return warehouseOrgName;
    }

    public void setWarehouseOrgName(String warehouseOrgName) {
        this.warehouseOrgName = warehouseOrgName;
    }

    public String getWarehouseOrderCode() {
        return warehouseOrderCode;
    }

    public void setWarehouseOrderCode(String warehouseOrderCode) {
        this.warehouseOrderCode = warehouseOrderCode;
    }

    /**
     * warehouseType is separate from productType. isWarehouse reads productType, not this field.
     */
    public String getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(String warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    public void setWarehouseAddress(String warehouseAddress) {
        this.warehouseAddress = warehouseAddress;
    }

    /**
     * The send* accessors match the rec* receiver accessors one for one and are equally
     * independent.
     */
    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendCompany() {
        return sendCompany;
    }

    public void setSendCompany(String sendCompany) {
        this.sendCompany = sendCompany;
    }

    public String getSendUserPhone() {
        return sendUserPhone;
    }

    public void setSendUserPhone(String sendUserPhone) {
        this.sendUserPhone = sendUserPhone;
    }

    public String getSendDetailAddress() {
        return sendDetailAddress;
    }

    public void setSendDetailAddress(String sendDetailAddress) {
        this.sendDetailAddress = sendDetailAddress;
    }

    //业务属性

    /**
     * 判断是否为主运单，1为主运单
     */
    public boolean isMianBill(){

        // Null or empty text returns false before the comparison runs. Otherwise only the exact
        // text "1" is true, so "0", "01", " 1" and "true" all give false. Examples:
        // isMasterBillFlag "1" gives true, and null gives false.
        return !TextUtils.isEmpty(isMasterBillFlag) && TextUtils.equals(isMasterBillFlag,"1");
    }

    /**
     * 是否为限时
     */
    public boolean isLimitTime(){
        // Same rule as isMianBill, applied to limitTime. "1" gives true, and "2" or null gives
        // false.
        return !TextUtils.isEmpty(limitTime) && TextUtils.equals(limitTime,"1");
    }

    /**
     * 是否鉴赏
     */
    public boolean isAppreciation(){
        // Same exact-"1" rule, applied to appreciationFlag.
        return !TextUtils.isEmpty(appreciationFlag) && TextUtils.equals(appreciationFlag,"1");
    }

    /**
     * 是否承运人付费
     */
    public boolean isRpFlag(){
        // Only "1" gives true, whatever rpCarriage holds. A flag of "1" with a null amount still
        // returns true.
        return !TextUtils.isEmpty(rpFlag) && TextUtils.equals(rpFlag,"1");
    }

    /**
     * 是否卖家付费
     */
    public boolean isGpFlag(){
        // Same exact-"1" rule for gpFlag. gpCarriage is not consulted.
        return !TextUtils.isEmpty(gpFlag) && TextUtils.equals(gpFlag,"1");
    }

    /**
     * 是否为仓配类型
     */
    public boolean isWarehouse(){
        // Tests productType, not warehouseType. productType "1" gives true.
        return !TextUtils.isEmpty(productType) && TextUtils.equals(productType,"1");
    }
}
