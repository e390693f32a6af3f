/*
 * Maps one row of waybill_sort_entity, which records a waybill's position in a user's list through
 * ORMLite.
 */
package com.uc56.ucexpress.ormlite.dispatch;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 运单排序类
 */
@DatabaseTable(tableName = "waybill_sort_entity")
public class WaybillSortEntity {

    /**
     * 主键id
     */
    @DatabaseField(canBeNull = false, generatedId = true, columnName = "id")
    private long generatedId;

    /**
     * Indexed because WaybillSortDao looks rows up by user_code.
     */
    @DatabaseField(columnName = "user_code",index = true)
    private String userCode; //用户

    @DatabaseField(columnName = "waybill")
    private String waybill; //运单号

    /**
     * An int column, so an entity created without a position holds 0.
     */
    @DatabaseField(columnName = "order_no")
    private int orderNo; //顺序

    @DatabaseField(columnName = "attribute1")
    private String attribute1;

    @DatabaseField(columnName = "attribute2")
    private String attribute2;

    @DatabaseField(columnName = "attribute3")
    private String attribute3;

    /**
     * ORMLite needs a no-argument constructor to instantiate rows on query, and WaybillSortDao
     * also builds entities through it.
     */
    public WaybillSortEntity() {
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getWaybill() {
        return waybill;
    }

    public void setWaybill(String waybill) {
        this.waybill = waybill;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }
}
