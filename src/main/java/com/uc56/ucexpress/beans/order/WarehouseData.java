/*
 * Carries one warehouse's code, id, name and type, the purchase order and reservation codes it
 * goes with, and a delivery window of two Dates. Values are stored and returned exactly as given,
 * with no checks, so the begin time may be null or later than the end time.
 */
package com.uc56.ucexpress.beans.order;

import java.io.Serializable;
import java.util.Date;

public class WarehouseData implements Serializable {
    private String purchaseOrderCode;
    private String reserveCode;
    private String warehouseName;
    private String warehouseCode;
    private String warehouseType;
    private String warehouseTypeName;
    /**
     * The setters keep the caller's Date object and the getters hand back that same object, so
     * changing it from outside also moves this window.
     */
    private Date deliveryBeginTime;
    private Date deliveryEndTime;
    /**
     * Only a getter exists, so this field stays null on instances built and filled through the
     * methods here.
     */
    private String warehouseId;

    public String getPurchaseOrderCode() {
        return purchaseOrderCode;
    }

    public void setPurchaseOrderCode(String purchaseOrderCode) {
        this.purchaseOrderCode = purchaseOrderCode;
    }

    public String getReserveCode() {
        return reserveCode;
    }

    public void setReserveCode(String reserveCode) {
        this.reserveCode = reserveCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(String warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getWarehouseTypeName() {
        return warehouseTypeName;
    }

    public void setWarehouseTypeName(String warehouseTypeName) {
        this.warehouseTypeName = warehouseTypeName;
    }

    public Date getDeliveryBeginTime() {
        return deliveryBeginTime;
    }

    public void setDeliveryBeginTime(Date deliveryBeginTime) {
        this.deliveryBeginTime = deliveryBeginTime;
    }

    public Date getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public void setDeliveryEndTime(Date deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public String getWarehouseId() {
        return warehouseId;
    }
}
