/*
 * Warehouse reservation details for a waybill. Most fields are private and reached through getter
 * and setter pairs; warehouseName alone is public and has no accessor.
 */
package com.uc56.ucexpress.beans.waybill;

import java.io.Serializable;

public class WaybillWareHouse implements Serializable {

    private String addressCode;
    private String addressDetail;
    /**
     * Stored as a primitive int while its getter and setter use Integer, so values are boxed and
     * unboxed on each access.
     */
    private int billStatus;
    private String column1;
    private String orderCode;
    private String reserveCode;
    private String reserveEndTime;
    private String reserveTime;
    private String warehouseId;
    /**
     * A boxed Integer, so unlike billStatus it can hold null and return null.
     */
    private Integer warehouseType;
    private String waybillNo;

    public String warehouseName;

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    /**
     * Boxes the int field, so this getter never returns null; a status that was never set reads as
     * 0.
     */
    public Integer getBillStatus() {
        return billStatus;
    }

    /**
     * Unboxes the argument into the int field, so passing null throws NullPointerException.
     */
    public void setBillStatus(Integer billStatus) {
        this.billStatus = billStatus;
    }

    public String getColumn1() {
        return column1;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getReserveCode() {
        return reserveCode;
    }

    public void setReserveCode(String reserveCode) {
        this.reserveCode = reserveCode;
    }

    public String getReserveEndTime() {
        return reserveEndTime;
    }

    public void setReserveEndTime(String reserveEndTime) {
        this.reserveEndTime = reserveEndTime;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
