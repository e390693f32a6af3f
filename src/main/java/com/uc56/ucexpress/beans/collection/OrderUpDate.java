/*
 * Serializable order-update record that pairs waybill, operator, volume, declared value, product
 * and payment codes with package rules and fee rows. Most fields are private with plain getters
 * and setters. The package list holds RuleBean entries, which are themselves Serializable, so the
 * whole record can be serialized. orderFees starts as an empty list, so a fresh instance never
 * returns null from getOrderFees unless null is set.
 */
package com.uc56.ucexpress.beans.collection;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderUpDate implements Serializable{

    /**
     * 物流官网订单号系统内订单唯一表示
     */
    private String waybillNo;

    /**
     * 派件站点,['1':'自营中心','2':'加盟中心','3':'客户','4':'网点','5':'仓库']:2 01
     */
    private String operateZone;

    /**
     * 派件员工
     */
    private String operateUser;

    /**
     * 工号
     */
    private String workNo;

    /**
     * 体积
     */
    private BigDecimal volume;

    /**
     * 工单来源code 01--电话 02--公众号 03--APP 04--OMS
     */
    private String consignCode;

    /**
     * 工单来源名称 01--电话 02--公众号 03--APP 04--OMS
     */
    private String consignName;

    /**
     * 保价
     */
    private BigDecimal insurancesValue;

    /**
     * 1运费到付
     2免费
     3防伪到付
     4防伪寄付
     5子母件到付
     */
    private String productType;

    /**
     * 包裹信息
     */
    private RuleBean[] orderPackageList;

    // 服务类型
    private String serviceType;

    // 付款类型   0-现结，1-协议月结
    private String paymentType;

    private String bjType; // 电销订单来源类型 EOA 指定分拨揽件  EFA 电销揽件  ERA 返回揽件  EIA 偏好仓揽件

    public void setBjType(String bjType) {
        this.bjType = bjType;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public void setOperateZone(String operateZone) {
        this.operateZone = operateZone;
    }

    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    /**
     * Volume is a BigDecimal here, while CollectWaybillBean keeps volume as a String, so values
     * need converting when copied between the two.
     */
    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public void setConsignCode(String consignCode) {
        this.consignCode = consignCode;
    }

    public void setConsignName(String consignName) {
        this.consignName = consignName;
    }

    public void setInsurancesValue(BigDecimal insurancesValue) {
        this.insurancesValue = insurancesValue;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through
     * getOrderPackageList, which returns the same array.
     */
    public void setOrderPackageList(RuleBean[] orderPackageList) {
        this.orderPackageList = orderPackageList;
    }

    // 高炮佣金数据
    private List<Map<String, String>> orderFees = new ArrayList<>();

    /**
     * The flag is kept as the strings "1" or "0" rather than a boolean, and nothing stops other
     * values from being set.
     */
    private String isTower; // 是否高炮 是：1 否：0
    /**
     * Static nested and Serializable, so instances need no outer object and can sit in
     * orderPackageList when the enclosing record is serialized; an element type that is not
     * serializable would make that fail.
     */
    public static class RuleBean implements Serializable{
        public String ruleCode;
        public String ruleName;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public String getOperateZone() {
        return operateZone;
    }

    public String getOperateUser() {
        return operateUser;
    }

    public String getWorkNo() {
        return workNo;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public String getConsignCode() {
        return consignCode;
    }

    public String getConsignName() {
        return consignName;
    }

    public BigDecimal getInsurancesValue() {
        return insurancesValue;
    }
    public String getProductType() {
        return productType;
    }

    public RuleBean[] getOrderPackageList() {
        return orderPackageList;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getIsTower() {
        return isTower;
    }

    public void setIsTower(String isTower) {
        this.isTower = isTower;
    }

    /**
     * Returns the live list, not a copy, so callers can add fee maps to it directly.
     */
    public List<Map<String, String>> getOrderFees() {
        return orderFees;
    }

    /**
     * Replaces the list outright; passing null undoes the empty-list default, and getOrderFees
     * then returns null.
     */
    public void setOrderFees(List<Map<String, String>> orderFees) {
        this.orderFees = orderFees;
    }

    public String getBjType() {
        return bjType;
    }
}
