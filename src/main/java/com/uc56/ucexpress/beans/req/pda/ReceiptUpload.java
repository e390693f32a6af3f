/*
 * Serializable record of one receipt scan: the next station code, the scanned code, a task type, a
 * task number and a scan time, each with a plain getter and setter and no checks.
 */
package com.uc56.ucexpress.beans.req.pda;

import java.io.Serializable;

public class ReceiptUpload implements Serializable {
    private String nextStationcode;
    private String scanCode;
    /**
     * An int here, defaulting to 0 until set, while RepPdaReceiptBuildTask keeps its task type as
     * a String.
     */
    private int taskType;
    private String taskNo;
    /**
     * Kept as a String with no format check, so the caller decides how the time is written.
     */
    private String scanTime;

    public String getNextStationcode() {
        return nextStationcode;
    }

    public void setNextStationcode(String nextStationcode) {
        this.nextStationcode = nextStationcode;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }
}
