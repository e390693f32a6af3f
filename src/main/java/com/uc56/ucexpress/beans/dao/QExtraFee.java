/*
 * Holds one extra fee row as a serializable bean with a no-argument constructor and an all-fields
 * constructor. Each getter and setter reads or writes its field directly with no checks, so a null
 * passes through unchanged.
 */
package com.uc56.ucexpress.beans.dao;

import java.io.Serializable;

/**
 * An extra delivery fee by region and warehouse.
 */
public class QExtraFee implements Serializable {

    /**
     * Boxed Long, so a row with no id assigned holds null rather than zero.
     */
    private Long id;
    private String regionName;
    private String warehouse;
    private String address;
    /**
     * Boxed Double that is null when unset, so a caller unboxing it into a double must check for
     * null first.
     */
    private Double deliverExtraCost;
    /**
     * Kept apart from the extra cost in the same boxed form; nothing here adds the two together.
     */
    private Double warehouseCost;
    private String remark;

    public QExtraFee() {
    }

    /**
     * Copies each argument into its field in declared order. Both costs are Double and the four
     * text fields are all String, so swapping two arguments still compiles.
     */
    public QExtraFee(Long id, String regionName, String warehouse, String address, Double deliverExtraCost, Double warehouseCost, String remark) {
        this.id = id;
        this.regionName = regionName;
        this.warehouse = warehouse;
        this.address = address;
        this.deliverExtraCost = deliverExtraCost;
        this.warehouseCost = warehouseCost;
        this.remark = remark;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getDeliverExtraCost() {
        return deliverExtraCost;
    }

    public void setDeliverExtraCost(Double deliverExtraCost) {
        this.deliverExtraCost = deliverExtraCost;
    }

    public Double getWarehouseCost() {
        return warehouseCost;
    }

    public void setWarehouseCost(Double warehouseCost) {
        this.warehouseCost = warehouseCost;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
