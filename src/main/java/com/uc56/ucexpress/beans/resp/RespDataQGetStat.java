/*
 * Holds one dated statistics point: an employee's bill count beside the average bill count, both
 * floats.
 */
package com.uc56.ucexpress.beans.resp;

public class RespDataQGetStat {
    private float avgBillCount;
    /**
     * The date is kept as text in whatever format it arrives; nothing here parses it.
     */
    private String date;
    private float empBillCount;

    public void setAvgBillCount(float avgBillCount) {
        this.avgBillCount = avgBillCount;
    }
    public float getAvgBillCount() {
        return avgBillCount;
    }

    public void setDate(String date) {
        this.date = date;
    }
    public String getDate() {
        return date;
    }

    public float getEmpBillCount() {
        return empBillCount;
    }

    public void setEmpBillCount(float empBillCount) {
        this.empBillCount = empBillCount;
    }
}
