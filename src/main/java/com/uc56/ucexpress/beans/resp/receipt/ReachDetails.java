/*
 * Carries one scan record for the arrival detail list. It adds scan time, scanning organisation
 * and employee, next station and task type to the code, task and type fields inherited from
 * ReachDetailsBase. scanCount and shouldCount are transient: Java serialization does not write
 * them, and a deserialized copy reads 0 for both until they are set again. Every other field is a
 * plain string property with no checks.
 */
package com.uc56.ucexpress.beans.resp.receipt;

public class ReachDetails extends ReachDetailsBase {
    /**
     * Scan time is kept as a raw string, and no format is enforced here.
     */
    private String scanTime;
    private String scanOrgName;//扫描件中心
    private String scanOrgCode;
    private String scanEmpName;//扫描件员工
    private String nextStation;
    private transient int scanCount;
    private transient int shouldCount;
    private String taskType;
    /**
     * Code that goes with the nextStation name. The two are set separately, and nothing keeps them
     * consistent.
     */
    private String nextStationcode;

    public int getScanCount() {
        return scanCount;
    }

    public void setScanCount(int scanCount) {
        this.scanCount = scanCount;
    }

    public int getShouldCount() {
        return shouldCount;
    }

    public void setShouldCount(int shouldCount) {
        this.shouldCount = shouldCount;
    }

    public String getNextStationcode() {
        return nextStationcode;
    }

    public void setNextStationcode(String nextStationcode) {
        this.nextStationcode = nextStationcode;
    }

    public String getNextStation() {
        return nextStation;
    }

    public void setNextStation(String nextStation) {
        this.nextStation = nextStation;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getScanOrgCode() {
        return scanOrgCode;
    }

    public void setScanOrgCode(String scanOrgCode) {
        this.scanOrgCode = scanOrgCode;
    }

    public String getScanOrgName() {
        return scanOrgName;
    }

    public void setScanOrgName(String scanOrgName) {
        this.scanOrgName = scanOrgName;
    }

    public String getScanEmpName() {
        return scanEmpName;
    }

    public void setScanEmpName(String scanEmpName) {
        this.scanEmpName = scanEmpName;
    }
}
