/*
 * Holds one device's app, device, employee and status details, as received through Ymp callbacks
 * according to the field notes. Each setter stores its argument directly and each getter returns
 * the stored field, so there is no validation, conversion or state shared between members.
 * Serializable lets the object go through Java serialization. The two int status fields carry
 * coded values rather than booleans.
 */
package com.uc56.ucexpress.beans.mobile;

import java.io.Serializable;

public class YmpDevicesInfo implements Serializable {
    /**
     * No setter checks the 64-character lengths noted on these fields, so longer values are stored
     * as given.
     */
    private String appName;// 从Ymp回调传过来 长度64
    private String appSysCode;// 从Ymp回调传过来 长度64
    private String deviceNumber;// 从Ymp回调传过来 长度64
    /**
     * An int, so it reads 0 until set, and no meaning for its values is defined here.
     */
    private int systemType;// 从Ymp回调传过来
    private String deviceType;// 从Ymp回调传过来 长度64
    private String deviceModel;// 从Ymp回调传过来 长度64
    private String empCode; // 从Ymp回调传过来 长度64
    private String empName;// 从Ymp回调传过来 长度64
    private String empDep;// 从Ymp回调传过来 长度64
    // "1不可信 0可信"
    private int trustStatus;// 从Ymp回调传过来
    // "2在线1离线0未知"
    private int onlineStatus; // 从Ymp回调传过来
    /**
     * Kept as text, so no date format is enforced here.
     */
    private String lastLoginTime; // 上次登录时间,从Ymp回调传过来
    public void setAppName(String appName){
        this.appName = appName;
    }
    public String getAppName(){
        return this.appName;
    }
    public void setAppSysCode(String appSysCode){
        this.appSysCode = appSysCode;
    }
    public String getAppSysCode(){
        return this.appSysCode;
    }
    public void setDeviceNumber(String deviceNumber){
        this.deviceNumber = deviceNumber;
    }
    public String getDeviceNumber(){
        return this.deviceNumber;
    }
    public void setSystemType(int systemType){
        this.systemType = systemType;
    }
    public int getSystemType(){
        return this.systemType;
    }
    public void setDeviceType(String deviceType){
        this.deviceType = deviceType;
    }
    public String getDeviceType(){
        return this.deviceType;
    }
    public void setDeviceModel(String deviceModel){
        this.deviceModel = deviceModel;
    }
    public String getDeviceModel(){
        return this.deviceModel;
    }
    public void setEmpCode(String empCode){
        this.empCode = empCode;
    }
    public String getEmpCode(){
        return this.empCode;
    }
    public void setEmpName(String empName){
        this.empName = empName;
    }
    public String getEmpName(){
        return this.empName;
    }
    public void setEmpDep(String empDep){
        this.empDep = empDep;
    }
    public String getEmpDep(){
        return this.empDep;
    }
    /**
     * Stores any int; values other than 0 and 1 are accepted unchanged.
     */
    public void setTrustStatus(int trustStatus){
        this.trustStatus = trustStatus;
    }
    public int getTrustStatus(){
        return this.trustStatus;
    }
    /**
     * Stores any int, including values outside 0, 1 and 2.
     */
    public void setOnlineStatus(int onlineStatus){
        this.onlineStatus = onlineStatus;
    }
    public int getOnlineStatus(){
        return this.onlineStatus;
    }
    public void setLastLoginTime(String lastLoginTime){
        this.lastLoginTime = lastLoginTime;
    }
    public String getLastLoginTime(){
        return this.lastLoginTime;
    }
}
