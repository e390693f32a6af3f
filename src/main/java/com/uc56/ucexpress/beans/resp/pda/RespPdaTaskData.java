/*
 * Holds one task as text fields for its number, type, vehicle, route stations, owning
 * organisation, creator, timing and several status strings, with a few helpers that read status.
 * isTasking and isProcessing compare taskStatus and processStatus ignoring case, and
 * isOneKeyArrivaled reads oneReceive. setTaskStatusComplete and setOneKeyArrivaled write fixed
 * values into those same fields, so a later check sees the change at once. Plain setters can
 * overwrite those fields with any text, including values the helpers never match. All fields are
 * protected and null until set.
 */
package com.uc56.ucexpress.beans.resp.pda;

import android.text.TextUtils;

import java.io.Serializable;

public class RespPdaTaskData implements Serializable {
    /**
     * id is kept apart from taskNo; nothing here checks that either is set or unique.
     */
    protected String id;
    protected String createTime;
    protected String taskNo;
    protected String taskType;
    protected String carMark;
    protected String carNumber;
    protected String groupName;
    /**
     * Times are held as text in whatever format the data carries; no parsing happens here, so
     * ordering or comparing them is up to the caller.
     */
    protected String departureTime;
    protected String arrivalTime;
    protected String taskDepartment;     //所属组织
    protected String taskDepartmentcode;//所属组织code
    /**
     * Free text; no method here reads it or checks it against the values listed beside it.
     */
    protected String autologos;//任务状态同步 (0、1)、是否为空（0）
    protected String taskStatus;//任务状态同步(INTHEEXECUTION 执行中、UNCLAIMED 未认领、PROCESSING已完成、EXECUTIONDOWN  执行完成)
    protected String nextStation;//下一站点名称
    protected String nextStationcode;//下一站点code
    protected String creatEmpcode;//创建人编码
    protected String createEmpName;//创建人名称
    protected String source;//任务来源
    /**
     * Stored as text, so testing the uploaded state means parsing it; no method here makes that
     * comparison.
     */
    protected String barUploadTime; //条码上传最后时间（0：未上传条码 >= 1：已上传条码）

    protected String largeArea;//所属组织-大区
    protected String provincialArea;//所属组织-省区
    protected String createOrg;//创建人部门编码
    protected String dataCode;//任务周期码
    protected String assetNo;//车厢号
    /**
     * Separate from processStatus below: isProcessing reads only processStatus, so setting
     * processingStatus to any value leaves isProcessing unchanged.
     */
    protected String processingStatus;//处理状态
    protected String utf1;//线路班次名称

    protected String taskStarttime;//任务条码任务开始时间
    protected String taskEndtime;//任务条码任务结束时间

    protected String pullState; // 拉取任务申领状态
    protected String processStatus;//  只是客户端本地数据逻辑状态，UNTREATED 为待处理
    protected String deleteFlag;// 是否删除标记

    protected String scanCode; //扫描条码 Q3WA1070-2345-XLD-0 or 单号
    protected String scanTime; //yyyy-MM-dd HH:mm:ss

    /**
     * Read by isOneKeyArrivaled, which treats only "1" as arrived; setOneReceive can store any
     * other text, which then reads as not arrived.
     */
    protected String oneReceive; //一键到件
    protected String empName;//扫描人


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getTaskDepartment() {
        return taskDepartment;
    }

    public void setTaskDepartment(String taskDepartment) {
        this.taskDepartment = taskDepartment;
    }

    public String getTaskDepartmentcode() {
        return taskDepartmentcode;
    }

    public void setTaskDepartmentcode(String taskDepartmentcode) {
        this.taskDepartmentcode = taskDepartmentcode;
    }

    public String getAutologos() {
        return autologos;
    }

    public void setAutologos(String autologos) {
        this.autologos = autologos;
    }

    /**
     * INTHEEXECUTION 执行中、UNCLAIMED 未认领、PROCESSING已完成、EXECUTIONDOWN 执行完成
     */
    public String getTaskStatus() {
        // Returned exactly as stored, so a lower-case value passes through unchanged; only
        // isTasking compares it ignoring case.
        return taskStatus;
    }

    /**
     * INTHEEXECUTION 执行中、UNCLAIMED 未认领、PROCESSING已完成、EXECUTIONDOWN 执行完成
     */
    public void setTaskStatus(String taskStatus) {
        // Any string is accepted; one outside the listed values makes isTasking return false.
        this.taskStatus = taskStatus;
    }

    public void setTaskStatusComplete() {
        // Overwrites whatever status was held, so isTasking returns false afterwards; for example,
        // INTHEEXECUTION becomes EXECUTIONDOWN.
        this.taskStatus = "EXECUTIONDOWN";
    }

    public String getNextStation() {
        return nextStation;
    }

    public void setNextStation(String nextStation) {
        this.nextStation = nextStation;
    }

    public String getNextStationcode() {
        return nextStationcode;
    }

    public void setNextStationcode(String nextStationcode) {
        this.nextStationcode = nextStationcode;
    }

    public String getCreatEmpcode() {
        return creatEmpcode;
    }

    public void setCreatEmpcode(String creatEmpcode) {
        this.creatEmpcode = creatEmpcode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    /**
     * 0：未上传条码
     * >= 1：已上传条码
     */
    public String getBarUploadTime() {
        return barUploadTime;
    }

    public void setBarUploadTime(String barUploadTime) {
        this.barUploadTime = barUploadTime;
    }

    /**
     * 是否在执行中
     */
    public boolean isTasking() {
        // The null check runs first, so an unset status gives false instead of throwing. For
        // example, "intheexecution" gives true, while "EXECUTIONDOWN" or "UNCLAIMED" gives false.
        return taskStatus != null && taskStatus.equalsIgnoreCase("INTHEEXECUTION");
    }

    /**
     * 是否待处理
     */
    public boolean isProcessing() {
        // Follows the same pattern on processStatus: null gives false, and "untreated" in any
        // letter case gives true. Because setters store text unchanged, this becomes true only
        // after setProcessStatus stores that word.
        return processStatus != null && processStatus.equalsIgnoreCase("UNTREATED");
    }

    public String getLargeArea() {
        return largeArea;
    }

    public void setLargeArea(String largeArea) {
        this.largeArea = largeArea;
    }

    public String getProvincialArea() {
        return provincialArea;
    }

    public void setProvincialArea(String provincialArea) {
        this.provincialArea = provincialArea;
    }

    public String getCreateOrg() {
        return createOrg;
    }

    public void setCreateOrg(String createOrg) {
        this.createOrg = createOrg;
    }

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public String getAssetNo() {
        return assetNo;
    }

    public void setAssetNo(String assetNo) {
        this.assetNo = assetNo;
    }

    public String getProcessingStatus() {
        return processingStatus;
    }

    public void setProcessingStatus(String processingStatus) {
        this.processingStatus = processingStatus;
    }

    public String getUtf1() {
        return utf1;
    }

    public void setUtf1(String utf1) {
        this.utf1 = utf1;
    }

    public String getTaskStarttime() {
        return taskStarttime;
    }

    public void setTaskStarttime(String taskStarttime) {
        this.taskStarttime = taskStarttime;
    }

    public String getTaskEndtime() {
        return taskEndtime;
    }

    public void setTaskEndtime(String taskEndtime) {
        this.taskEndtime = taskEndtime;
    }

    /**
     * 拉取状态
     */
    public String getPullState() {
        return pullState;
    }

    public void setPullState(String pullState) {
        this.pullState = pullState;
    }

    /**
     * 只是客户端本地数据逻辑状态，UNTREATED 为待处理
     */
    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * 是否已到件
     */
    public boolean isOneKeyArrivaled() {
        // TextUtils.isEmpty covers null and "", so both read as not arrived without an exception.
        // "1" gives true, and anything else, such as "0" or " 1", gives false. Ignoring case has
        // no effect on a digit.
        return !TextUtils.isEmpty(oneReceive) && oneReceive.equalsIgnoreCase("1");
    }

    /**
     * 设置为已到件
     */
    public void setOneKeyArrivaled() {
        // Writes the same field as setOneReceive, so isOneKeyArrivaled stays true until
        // setOneReceive stores something other than "1".
        this.oneReceive = "1";
    }

    public String getCreateEmpName() {
        return createEmpName;
    }

    public void setCreateEmpName(String createEmpName) {
        this.createEmpName = createEmpName;
    }

    public String getOneReceive() {
        return oneReceive;
    }

    public void setOneReceive(String oneReceive) {
        // Stores any text, including null, replacing a value set by setOneKeyArrivaled.
        this.oneReceive = oneReceive;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }
}
