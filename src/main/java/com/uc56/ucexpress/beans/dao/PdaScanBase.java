/*
 * Holds one PDA scan record: the scanned waybill number, task type and ids, scan times, weight and
 * problem data, the operator and their org, vehicle and transport details, and the previous and
 * next station. Besides plain getters and setters it offers two derived checks. isUploadFail
 * combines the UI and upload status codes, and isDeviceDataIdNull tests deviceDataId through
 * StringUtil.getValueEmpty and TextUtils.isEmpty. The full constructor sets every field except
 * passFlag.
 */
package com.uc56.ucexpress.beans.dao;

import android.text.TextUtils;

import com.uc56.ucexpress.util.StringUtil;

public class PdaScanBase {
    /**
     * Boxed Long that stays null until it is set; the single-argument constructor fills only this
     * field.
     */
    private Long id;                       //id
    private String scanCode;               //运单号
    private Integer taskType;              //任务类型
    /**
     * scanTime is a Long and scanDate a String, and the class never derives one from the other, so
     * callers must keep both in step themselves.
     */
    private Long scanTime;                 //扫描时间

    /**
     * Kept as a String, so nothing here parses it as a number or checks its range.
     */
    private String goodsWeight;            //货物重量
    /**
     * Boxed Integer whose code values are not interpreted anywhere in this class.
     */
    private Integer overLengthFlag;        //标志位
    private String problemCauses;          //问题原因
    private String nextStationcode;        //下一站点编码
    private String nextStation;            //下一站点
    /**
     * Together with taskUIStatus, this field feeds isUploadFail; both are boxed and may be null.
     */
    private Integer taskUploadStatus;      //任务上传状态
    private Integer taskUIStatus;          //任务UI状态
    private String scanDate;               //扫描时间
    private String crtEmpName;             //操作人姓名
    private String crtEmpCode;             //操作人工号
    private String crtOrgName;             //操作人机构
    private String crtOrgCode;             //操作人机构编号
    private String carNumber;                //车牌号
    private String vehicleNumber;           //车辆号
    private String transportType;                //运输方式
    private String taskId;                //任务id

    private String lastStationcode;       //上一站点编码
    private String lastStation;            //上一站点
    private String bagNumber;               //集包号
    private String destination;
    private String assetsCode;
    private String deviceDataId;            //设备数据id
    /**
     * passFlag is not a parameter of the full constructor, so it stays null until setPassFlag is
     * called.
     */
    private String passFlag;                //接货身份


    /**
     * Leaves every field null, because all of them are reference types; isUploadFail must
     * therefore wait until both status fields are set.
     */
    public PdaScanBase() {
    }

    public PdaScanBase(Long id) {
        this.id = id;
    }

    /**
     * The 26 parameters follow the field declaration order, without passFlag. Twenty are Strings
     * and four are Integers, so a swapped pair compiles silently. For example, exchanging
     * taskUploadStatus and taskUIStatus turns UI 1 and upload 0 into UI 0 and upload 1, and
     * isUploadFail then flips from true to false.
     */
    public PdaScanBase(Long id,
                       String scanCode,
                       Integer taskType,
                       Long scanTime,
                       String goodsWeight,
                       Integer overLengthFlag,
                       String problemCauses,
                       String nextStationcode,
                       String nextStation,
                       Integer taskUploadStatus,
                       Integer taskUIStatus,
                       String scanDate,
                       String crtEmpName,
                       String crtEmpCode,
                       String crtOrgName,
                       String crtOrgCode,
                       String carNumber,
                       String vehicleNumber,
                       String transportType,
                       String taskId,
                       String lastStationcode,
                       String lastStation,
                       String bagNumber,
                       String destination,
                       String assetsCode,
                       String deviceDataId) {
        this.id = id;
        this.scanCode = scanCode;
        this.taskType = taskType;
        this.scanTime = scanTime;
        this.goodsWeight = goodsWeight;
        this.overLengthFlag = overLengthFlag;
        this.problemCauses = problemCauses;
        this.nextStationcode = nextStationcode;
        this.nextStation = nextStation;
        this.taskUploadStatus = taskUploadStatus;
        this.taskUIStatus = taskUIStatus;
        this.scanDate = scanDate;
        this.crtEmpName = crtEmpName;
        this.crtEmpCode = crtEmpCode;
        this.crtOrgName = crtOrgName;
        this.crtOrgCode = crtOrgCode;
        this.carNumber = carNumber;
        this.vehicleNumber = vehicleNumber;
        this.transportType = transportType;
        this.taskId = taskId;
        this.lastStationcode = lastStationcode;
        this.lastStation = lastStation;
        this.bagNumber = bagNumber;
        this.destination = destination;
        this.assetsCode = assetsCode;
        this.deviceDataId = deviceDataId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public Long getScanTime() {
        return scanTime;
    }

    public void setScanTime(Long scanTime) {
        this.scanTime = scanTime;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public Integer getOverLengthFlag() {
        return overLengthFlag;
    }

    public void setOverLengthFlag(Integer overLengthFlag) {
        this.overLengthFlag = overLengthFlag;
    }

    public String getProblemCauses() {
        return problemCauses;
    }

    public void setProblemCauses(String problemCauses) {
        this.problemCauses = problemCauses;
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

    public Integer getTaskUploadStatus() {
        return taskUploadStatus;
    }

    public void setTaskUploadStatus(Integer taskUploadStatus) {
        this.taskUploadStatus = taskUploadStatus;
    }

    public Integer getTaskUIStatus() {
        return taskUIStatus;
    }

    public void setTaskUIStatus(Integer taskUIStatus) {
        this.taskUIStatus = taskUIStatus;
    }

    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public String getCrtEmpName() {
        return crtEmpName;
    }

    public void setCrtEmpName(String crtEmpName) {
        this.crtEmpName = crtEmpName;
    }

    public String getCrtEmpCode() {
        return crtEmpCode;
    }

    public void setCrtEmpCode(String crtEmpCode) {
        this.crtEmpCode = crtEmpCode;
    }

    public String getCrtOrgName() {
        return crtOrgName;
    }

    public void setCrtOrgName(String crtOrgName) {
        this.crtOrgName = crtOrgName;
    }

    public String getCrtOrgCode() {
        return crtOrgCode;
    }

    public void setCrtOrgCode(String crtOrgCode) {
        this.crtOrgCode = crtOrgCode;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getLastStationcode() {
        return lastStationcode;
    }

    public void setLastStationcode(String lastStationcode) {
        this.lastStationcode = lastStationcode;
    }

    public String getLastStation() {
        return lastStation;
    }

    public void setLastStation(String lastStation) {
        this.lastStation = lastStation;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getAssetsCode() {
        return assetsCode;
    }

    public void setAssetsCode(String assetsCode) {
        this.assetsCode = assetsCode;
    }

    /**
     * Returns true only when taskUIStatus is 1 and taskUploadStatus is 0: UI 1 with upload 0 gives
     * true, and UI 1 with upload 1 gives false. Both operands are unboxed Integers, so a null
     * taskUIStatus throws NullPointerException, and a null taskUploadStatus also throws once
     * taskUIStatus is 1. When taskUIStatus is any other value, && skips reading taskUploadStatus.
     */
    public boolean isUploadFail(){
        return taskUIStatus == 1 && taskUploadStatus == 0;
    }

    public String getDeviceDataId() {
        return deviceDataId;
    }

    public void setDeviceDataId(String deviceDataId) {
        this.deviceDataId = deviceDataId;
    }

    /**
     * Returns false whenever deviceDataId is null, because the null check comes first. For a
     * non-null value it returns true only if StringUtil.getValueEmpty gives back null or an empty
     * string, both of which TextUtils.isEmpty counts as empty.
     */
    public boolean isDeviceDataIdNull() {
        return null != deviceDataId && TextUtils.isEmpty(StringUtil.getValueEmpty(deviceDataId));
    }

    public String getPassFlag() {
        return passFlag;
    }

    public void setPassFlag(String passFlag) {
        this.passFlag = passFlag;
    }
}
