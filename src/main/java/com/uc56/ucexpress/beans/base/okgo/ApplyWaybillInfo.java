/*
 * Request bean naming a waybill, its destination zone code and a data source type.
 */
package com.uc56.ucexpress.beans.base.okgo;

public class ApplyWaybillInfo {
    //运单号
    private Long waybillNo;
    //目的地区号
    private String destZoneCode;
    //数据类型 默认5
    private Integer changeDataSourceType = 5;

    /**
     * Boxed fields stay null until set, so unboxing getWaybillNo's result without a check can
     * throw NullPointerException.
     */
    public Long getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(Long waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getDestZoneCode() {
        return destZoneCode;
    }

    public void setDestZoneCode(String destZoneCode) {
        this.destZoneCode = destZoneCode;
    }

    /**
     * Returns 5 unless a setter changed it, and null if it was set to null.
     */
    public Integer getChangeDataSourceType() {
        return changeDataSourceType;
    }

    public void setChangeDataSourceType(Integer changeDataSourceType) {
        this.changeDataSourceType = changeDataSourceType;
    }
}
