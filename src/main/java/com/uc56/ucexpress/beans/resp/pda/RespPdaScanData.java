/*
 * Holds one scan record as a flat set of text fields covering who created and performed the scan,
 * the organisation, task, device, weight and vehicle details, with plain getters and setters and
 * no checks. Every field is protected, so subclasses such as PdaDiffScanData read and write them
 * directly, and each starts null until set. The class is Serializable without a declared
 * serialVersionUID, so the runtime derives one from the class shape. Adding, removing or retyping
 * a field here or in a subclass therefore makes earlier serialized copies fail to deserialize.
 */
package com.uc56.ucexpress.beans.resp.pda;

import java.io.Serializable;

public class RespPdaScanData implements Serializable {
    /**
     * The create fields describe the record's creation, separate from the scan fields below that
     * describe the scan itself; nothing here ties or copies one to the other.
     */
    protected String createTime;
    protected String createEmp;

    /**
     * Setters store each value as given, with no trimming, format check or default, so an empty
     * string and null stay distinct.
     */
    protected String scanCode;
    protected String scanType;
    protected String scanTime;
    protected String scanOrgCode;
    protected String scanOrgName;
    protected String scanEmpCode;
    protected String scanEmpName;

    protected String taskNo;
    protected String deviceId;

    protected String deviceDataId;
    /**
     * Weight is kept as text, so any arithmetic or comparison needs the caller to parse it first
     * and to handle a null or non-numeric value there.
     */
    protected String weight;

    protected String scanDataId;
    protected String scanDataName;

    /**
     * These flags and states are free text; no method here limits them to a set of values or
     * interprets them.
     */
    protected String eleWeightFlag;
    protected String utf2;
    protected String utf3;
    protected String deleteFlag;
    protected String taskType;
    protected String createOrgCode;
    protected String createOrgName;
    protected String dataState;
    /**
     * Held as text like weight, so counting retries means parsing it and writing the new value
     * back through setRetryNum.
     */
    protected String retryNum;

    /**
     * PdaDiffScanData adds its own vehicleNumber field beside these, and no code here copies one
     * into the other, so the two can differ.
     */
    protected String carMark;
    protected String carNumber;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateEmp() {
        return createEmp;
    }

    public void setCreateEmp(String createEmp) {
        this.createEmp = createEmp;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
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

    public String getScanEmpCode() {
        return scanEmpCode;
    }

    public void setScanEmpCode(String scanEmpCode) {
        this.scanEmpCode = scanEmpCode;
    }

    public String getScanEmpName() {
        return scanEmpName;
    }

    public void setScanEmpName(String scanEmpName) {
        this.scanEmpName = scanEmpName;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceDataId() {
        return deviceDataId;
    }

    public void setDeviceDataId(String deviceDataId) {
        this.deviceDataId = deviceDataId;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getScanDataId() {
        return scanDataId;
    }

    public void setScanDataId(String scanDataId) {
        this.scanDataId = scanDataId;
    }

    public String getScanDataName() {
        return scanDataName;
    }

    public void setScanDataName(String scanDataName) {
        this.scanDataName = scanDataName;
    }

    public String getEleWeightFlag() {
        return eleWeightFlag;
    }

    public void setEleWeightFlag(String eleWeightFlag) {
        this.eleWeightFlag = eleWeightFlag;
    }

    public String getUtf2() {
        return utf2;
    }

    public void setUtf2(String utf2) {
        this.utf2 = utf2;
    }

    public String getUtf3() {
        return utf3;
    }

    public void setUtf3(String utf3) {
        this.utf3 = utf3;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getCreateOrgCode() {
        return createOrgCode;
    }

    public void setCreateOrgCode(String createOrgCode) {
        this.createOrgCode = createOrgCode;
    }

    public String getCreateOrgName() {
        return createOrgName;
    }

    public void setCreateOrgName(String createOrgName) {
        this.createOrgName = createOrgName;
    }

    public String getDataState() {
        return dataState;
    }

    public void setDataState(String dataState) {
        this.dataState = dataState;
    }

    public String getRetryNum() {
        return retryNum;
    }

    public void setRetryNum(String retryNum) {
        this.retryNum = retryNum;
    }

    public String getCarMark() {
        return carMark;
    }

    public void setCarMark(String carMark) {
        this.carMark = carMark;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }
}
