/*
 * Holds one record of routing and customer data for a waybill, with every field kept as a string:
 * accounts, a warehouse code and name, a route id, a batch number, customer code, name and
 * account, a waybill number, a package count, an operate time, and an ef key, value and
 * description. It is a plain bean: getters return exactly what the setters stored, with no
 * parsing, defaults or checks, so each field reads null until it is set.
 */
package com.uc56.ucexpress.beans.resp.waybill;

import java.io.Serializable;

public class RookieDatabillInfo implements Serializable {

    /**
     * This account string is stored as received and is separate from cpAccount, which has its own
     * field and accessors.
     */
    private String cnAccount;
    /**
     * 分拨中心(完善名称)
     */
    private String takeGoodsWarehouseCode;
    /**
     * 分拨中心(CQ)
     */
    private String takeGoodsWarehouseName;
    /**
     * 路由id
     */
    private String othiId;
    /**
     * 省份id
     */
    private String efValue;
    /**
     * 批次号
     */
    private String  batchNo;
    /**
     * 客户code
     */
    private String  cpCode;
    /**
     * 单号
     */
    private String  waybillNo;
    /**
     * The package count is kept as text, so callers must parse it and handle null or non-numeric
     * values themselves.
     */
    private String  pkgCount;
    /**
     * 客户名称
     */
    private String  cpName;
    /**
     * 客户账号
     */
    private String cpAccount;
    /**
     * 创建时间
     */
    private String  operateTime;
    /**
     * 标识分拨key
     */
    private String  efKey;
    /**
     * 标识desc
     */
    private String  efDesc;
    public String getOthiId() {
        return othiId;
    }

    public void setOthiId(String othiId) {
        this.othiId = othiId;
    }

    public String getTakeGoodsWarehouseCode() {
        return takeGoodsWarehouseCode;
    }

    public void setTakeGoodsWarehouseCode(String takeGoodsWarehouseCode) {
        this.takeGoodsWarehouseCode = takeGoodsWarehouseCode;
    }

    public String getTakeGoodsWarehouseName() {
        return takeGoodsWarehouseName;
    }

    public void setTakeGoodsWarehouseName(String takeGoodsWarehouseName) {
        this.takeGoodsWarehouseName = takeGoodsWarehouseName;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getCpCode() {
        return cpCode;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getPkgCount() {
        return pkgCount;
    }

    public void setPkgCount(String pkgCount) {
        this.pkgCount = pkgCount;
    }

    public String getCnAccount() {
        return cnAccount;
    }

    public void setCnAccount(String cnAccount) {
        this.cnAccount = cnAccount;
    }

    public String getCpName() {
        return cpName;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public String getCpAccount() {
        return cpAccount;
    }

    public void setCpAccount(String cpAccount) {
        this.cpAccount = cpAccount;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getEfKey() {
        return efKey;
    }

    public void setEfKey(String efKey) {
        this.efKey = efKey;
    }

    /**
     * efValue is declared near the top while efKey and efDesc come last; the three are independent
     * strings, and nothing here keeps them consistent.
     */
    public String getEfValue() {
        return efValue;
    }

    public void setEfValue(String efValue) {
        this.efValue = efValue;
    }

    public String getEfDesc() {
        return efDesc;
    }

    public void setEfDesc(String efDesc) {
        this.efDesc = efDesc;
    }
}
