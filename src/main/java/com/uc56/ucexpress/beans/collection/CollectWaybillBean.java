/*
 * Serializable record of one collection scan for a child waybill, built from the waybill number,
 * weight and scan time, then filled in further through setters. operTypeCode and inputType start
 * at 10, and the employee, department and source fields start null. uploadSuccess starts false
 * until the caller records the upload outcome with setUploadSuccess.
 */
package com.uc56.ucexpress.beans.collection;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 揽件实体
 */
public class CollectWaybillBean implements Serializable {

    private int operTypeCode = 10;// 操作码   该字段必填
    //action描述  揽件：10 到件：40 准备???：50可不填
    private int inputType = 10;// 录入方式  默认值为10
    //录入方式：10-系统录入/导入；20-web录入；30-APP录入；40-excel导入；50-C端下单   该字段必填
    private String weight;// 重量 该字段必填 单位:KG
    /**
     * Volume, like weight, is held as text, so callers must parse it before any arithmetic;
     * neither value is checked here.
     */
    private String volume;// 体积
    private String stowageNo;// 搭载号 该字段当工作类型为到件时必填(可不填)，非到件不需填
    //如填写“准备进仓--准备出仓”类型，为填写对应的准备出仓类型
    private String scanTime;// 扫描时间 格式:yyyy-MM-dd HH:mm:ss  必填
    private String deviceCode;// 设备编码 默认设备编码填APP-默认设备编码要去系统获取
    // 任务工号(对应发生操作的快递员)
    private String operEmpCode;
    private String operEmpName;
    private String empCode; // 装载员工工号
    private String empName; // 装载员工姓名
    private String deptCode; // 部门编码
    private String deptName; // 部门名称
    /**
     * Written only through setIsDelete and never read by any method here, so the value leaves the
     * object only through serialization or reflection.
     */
    private int isDelete;
    private String bizSource;// 业务来源，10：无运单；20：升级包裹；30：有面单
    //承运商返回会带出来，默认为10，当录入`类型`为无运单时`默认取`10'
    public String packageNo;//升级包裹号

    private String childWaybillNo; // 子运单号
    /**
     * Starts false, so a bean counts as not uploaded until setUploadSuccess(true) is called.
     */
    private boolean uploadSuccess; // 操作结果 true-成功  false-失败
    /**
     * The parcel dimensions are public BigDecimal fields with no accessors, and the constructor
     * does not set them, so they stay null unless assigned directly.
     */
    public BigDecimal billHeight;
    public BigDecimal billWidth;
    public BigDecimal billLength;

    /**
     * Sets only the child waybill number, weight and scan time. No argument is checked, so null or
     * badly formatted values are stored as they are, and every other field keeps its default.
     */
    public CollectWaybillBean(String childWaybillNo, String weight, String scanTime) {
        this.childWaybillNo = childWaybillNo;
        this.weight = weight;
        this.scanTime = scanTime;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }


    public boolean isUploadSuccess() {
        return uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }


    public String getChildWaybillNo() {
        return childWaybillNo;
    }

    public void setChildWaybillNo(String childWaybillNo) {
        this.childWaybillNo = childWaybillNo;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getStowageNo() {
        return stowageNo;
    }

    public void setStowageNo(String stowageNo) {
        this.stowageNo = stowageNo;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getOperEmpName() {
        return operEmpName;
    }

    public void setOperEmpName(String operEmpName) {
        this.operEmpName = operEmpName;
    }

    public String getOperEmpCode() {
        return operEmpCode;
    }

    public void setOperEmpCode(String operEmpCode) {
        this.operEmpCode = operEmpCode;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public int getOperTypeCode() {
        return operTypeCode;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setOperTypeCode(int operTypeCode) {
        this.operTypeCode = operTypeCode;
    }

    public String getBizSource() {
        return bizSource;
    }

    public void setBizSource(String bizSource) {
        this.bizSource = bizSource;
    }
}
