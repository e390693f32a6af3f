/*
 * Base for scan detail records, holding the scanned code, a state sType, task number, scan date
 * and an arrival flag scanType. ReachDetails extends it with scan-site details.
 */
package com.uc56.ucexpress.beans.resp.receipt;

import java.io.Serializable;

/**
 * 明细基类
 */
public class ReachDetailsBase implements Serializable {
    /**
     * Candidate values for sType. Because an int field defaults to 0, a record whose sType was
     * never set counts as STYPE_NOT.
     */
    public static transient final int STYPE_NOT = 0;//未排件
    public static transient final int STYPE_HAS = 1;//已排件
    public static transient final int STYPE_MORE = 2;//保种件
    private String scanCode;
    private int sType;
    private String taskNo;//任务单号
    private String scanDate;//任务未达时间
    /**
     * Following the comment, 0 means not arrived and 1 means arrived. An unset value also reads as
     * not arrived.
     */
    private int scanType;//0未到达 1到达

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public int getsType() {
        return sType;
    }

    public void setsType(int sType) {
        this.sType = sType;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }
}
