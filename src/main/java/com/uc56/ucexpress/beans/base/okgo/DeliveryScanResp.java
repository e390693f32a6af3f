/*
 * Plain data holder for one delivery scan record: the device, employee, organization and data
 * center tied to the scan, its times, task, waybill and upload fields, each in a private field
 * with a matching getter and setter. No method checks or converts values; a setter stores exactly
 * what it is given and the getter returns it.
 */
package com.uc56.ucexpress.beans.base.okgo;

/**
 * 派件
 */

public class DeliveryScanResp {

    private String contractorOrgCode;
    /**
     * background_color, is_show and phone_id keep snake_case, and so do their accessors, e.g.
     * getBackground_color, so a bean-property lookup sees the underscored names.
     */
    private String background_color;
    /**
     * A long rather than a String like most fields here; when unset it reads 0, so 0 cannot be
     * told apart from a missing value.
     */
    private long barUploadTime;
    /**
     * billSource and deleteFlag are ints that read 0 when never set, whereas billType and
     * waybillType are strings.
     */
    private int billSource;
    private String billType;
    private int deleteFlag;
    private String deviceDataId;
    private String deviceId;
    private String fldS6;
    private String fldS8;
    private String inputType;
    private String is_show;
    private String menuCode;
    private String phone_id;
    /**
     * scanCode and scanDataCode are separate fields with separate accessors; neither is derived
     * from the other.
     */
    private String scanCode;
    private String scanDataCode;
    private String scanEmpCode;
    private String scanEmpId;
    /**
     * scanEmpCode, scanEmpId and scanEmpName are independent strings; setting one never updates
     * the others, and the same holds for the scanOrg trio.
     */
    private String scanEmpName;
    private String scanOrgCode;
    private String scanOrgId;
    private String scanOrgName;
    /**
     * The accessors for these two sit at the end of the class rather than in field order.
     */
    private String scanDataCenterCode;
    private String scanDataCenterName;
    /**
     * scanTime is also a primitive long reading 0 when unset; this class fixes no unit or epoch
     * for it.
     */
    private long scanTime;
    private String serverId;
    private String taskNo;
    private String taskType;
    private String telAbnormalReason;
    /**
     * Held as a String, so any numeric use needs parsing by the caller.
     */
    private String uplaodCount;
    private String upload;
    private String utf1;
    private String utf2;
    private String ver;
    private String waybillType;

    /**
     * Each accessor pair reads or writes its field directly, with no null check, trimming or
     * copying.
     */
    public String getContractorOrgCode() {
        return contractorOrgCode;
    }

    public void setContractorOrgCode(String contractorOrgCode) {
        this.contractorOrgCode = contractorOrgCode;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public long getBarUploadTime() {
        return barUploadTime;
    }

    public void setBarUploadTime(long barUploadTime) {
        this.barUploadTime = barUploadTime;
    }

    /**
     * Primitive int, so there is no null state; an unset source reads as 0.
     */
    public int getBillSource() {
        return billSource;
    }

    public void setBillSource(int billSource) {
        this.billSource = billSource;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    /**
     * Same as billSource: it reads 0 both when set to 0 and when never set.
     */
    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getDeviceDataId() {
        return deviceDataId;
    }

    public void setDeviceDataId(String deviceDataId) {
        this.deviceDataId = deviceDataId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFldS6() {
        return fldS6;
    }

    public void setFldS6(String fldS6) {
        this.fldS6 = fldS6;
    }

    public String getFldS8() {
        return fldS8;
    }

    public void setFldS8(String fldS8) {
        this.fldS8 = fldS8;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    /**
     * Named after the snake_case field, so the bean property is is_show.
     */
    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getPhone_id() {
        return phone_id;
    }

    public void setPhone_id(String phone_id) {
        this.phone_id = phone_id;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public String getScanDataCode() {
        return scanDataCode;
    }

    public void setScanDataCode(String scanDataCode) {
        this.scanDataCode = scanDataCode;
    }

    public String getScanEmpCode() {
        return scanEmpCode;
    }

    public void setScanEmpCode(String scanEmpCode) {
        this.scanEmpCode = scanEmpCode;
    }

    public String getScanEmpId() {
        return scanEmpId;
    }

    public void setScanEmpId(String scanEmpId) {
        this.scanEmpId = scanEmpId;
    }

    public String getScanEmpName() {
        return scanEmpName;
    }

    public void setScanEmpName(String scanEmpName) {
        this.scanEmpName = scanEmpName;
    }

    public String getScanOrgCode() {
        return scanOrgCode;
    }

    public void setScanOrgCode(String scanOrgCode) {
        this.scanOrgCode = scanOrgCode;
    }

    public String getScanOrgId() {
        return scanOrgId;
    }

    public void setScanOrgId(String scanOrgId) {
        this.scanOrgId = scanOrgId;
    }

    public String getScanOrgName() {
        return scanOrgName;
    }

    public void setScanOrgName(String scanOrgName) {
        this.scanOrgName = scanOrgName;
    }

    public long getScanTime() {
        return scanTime;
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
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

    public String getTelAbnormalReason() {
        return telAbnormalReason;
    }

    public void setTelAbnormalReason(String telAbnormalReason) {
        this.telAbnormalReason = telAbnormalReason;
    }

    public String getUplaodCount() {
        return uplaodCount;
    }

    /**
     * Accepts any string, including null or non-numeric text.
     */
    public void setUplaodCount(String uplaodCount) {
        this.uplaodCount = uplaodCount;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public String getUtf1() {
        return utf1;
    }

    public void setUtf1(String utf1) {
        this.utf1 = utf1;
    }

    public String getUtf2() {
        return utf2;
    }

    public void setUtf2(String utf2) {
        this.utf2 = utf2;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getWaybillType() {
        return waybillType;
    }

    public void setWaybillType(String waybillType) {
        this.waybillType = waybillType;
    }

    public String getScanDataCenterCode() {
        return scanDataCenterCode;
    }

    public void setScanDataCenterCode(String scanDataCenterCode) {
        this.scanDataCenterCode = scanDataCenterCode;
    }

    public String getScanDataCenterName() {
        return scanDataCenterName;
    }

    public void setScanDataCenterName(String scanDataCenterName) {
        this.scanDataCenterName = scanDataCenterName;
    }
}
