/*
 * Describes one scan event as text fields: a record, a time, a type, and a special-shape marker
 * that isSpecialShape turns into a boolean.
 */
package com.uc56.ucexpress.beans.resp.waybill;

import java.io.Serializable;

public class RespDataScanInfo implements Serializable {
    private String record;
    private String scanTime;
    private String scanType;
    /**
     * 是否特殊件
     */
    private String specialShapeType;




    public void setRecord(String record) {
        this.record = record;
    }

    public String getRecord() {
        return record;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public String getScanType() {
        return scanType;
    }

    public String getSpecialShapeType() {
        return specialShapeType;
    }

    public void setSpecialShapeType(String specialShapeType) {
        this.specialShapeType = specialShapeType;
    }

    /**
     * This is true only for the text "1". For example, "1" gives true, while null, "0", "01" or "
     * 1" give false.
     */
    public boolean isSpecialShape() {
        return specialShapeType != null && specialShapeType.equalsIgnoreCase("1");
    }
}
