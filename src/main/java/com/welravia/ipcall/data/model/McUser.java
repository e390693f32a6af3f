/*
 * Plain holder for a directory member: every string starts as null and the id as 0 until the
 * setters store values, which they do as given. No field is derived from another.
 */
package com.welravia.ipcall.data.model;

/**
 * A member of the enterprise directory as the IP-call screens keep it.
 */
public class McUser {
    private long id;
    private String name;
    private String extNo;
    private String mobile;
    private String tel;
    private String sipId;
    private String ipPhoneSipId;
    private String deptName;
    private String deptPath;
    /**
     * Stored on its own; it is not filled from mobile, tel or extNo here.
     */
    private String displayNumber;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtNo() {
        return extNo;
    }

    public void setExtNo(String extNo) {
        this.extNo = extNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSipId() {
        return sipId;
    }

    public void setSipId(String sipId) {
        this.sipId = sipId;
    }

    public String getIpPhoneSipId() {
        return ipPhoneSipId;
    }

    public void setIpPhoneSipId(String ipPhoneSipId) {
        this.ipPhoneSipId = ipPhoneSipId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptPath() {
        return deptPath;
    }

    public void setDeptPath(String deptPath) {
        this.deptPath = deptPath;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    /**
     * Whatever the caller passes is kept, including null.
     */
    public void setDisplayNumber(String displayNumber) {
        this.displayNumber = displayNumber;
    }
}
