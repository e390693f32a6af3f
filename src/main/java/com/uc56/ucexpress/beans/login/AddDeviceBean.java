/*
 * Request body for adding a device: public fields for push tokens, phone number, employee details
 * and device details, most of them with preset defaults that hold until assigned.
 */
package com.uc56.ucexpress.beans.login;

/**
 * 添加设备
 */
public class AddDeviceBean {
    public String jpToken;
    public String miToken;
    public String iosPushToken;

    public String phoneNumber;

    public String appSysCode = "UCB";

    public String empCode = "000001";
    public String empName = "示例员工";

    /**
     * 部门名称
     */
    public String empDep = "示例部门";

    public String deviceNumber = "10000000000-002";
    public String deviceType = "Android 6.0";
    public String systemType = "2";

    /**
     * 手机型号
     */
    public String deviceModel = "vivo Y67A";
    /**
     * Starts as false unless assigned.
     */
    public boolean sendSmsFlag;

}
