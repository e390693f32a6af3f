/*
 * Holds a signed-in user's profile as a serializable bean with no declared constructor. Most
 * fields can only be read through getters. A subset can be changed through setters: ymEmpCode,
 * opBizSource, CASTGC, token, orgFullId, orgId, empCode, empName, compCode, password and workNum.
 * getUserCodeTrim is the only accessor that transforms a value rather than returning it as stored.
 */
package com.uc56.ucexpress.beans.login;

import java.io.Serializable;

public class LoginInfoBean implements Serializable {
    /**
     * Primitive int, so an unset department type reads 0, not null, unlike the String fields here.
     */
    private int deptType;
    private String userCode;
    private String deptCode;
    private String ymEmpCode;
    private String userName;
    private String opBizSource;
    private String deptName;
    private String compCode;
    private String compName;
    private String CASTGC;
    private String phoneNum;
    private String token;
    /**
     * getUserMap hands out this same reference, so changes made through the returned object show
     * up in this bean.
     */
    private LoginInfoUserMap userMap;
    private String job;
    private String userTag;
    private String jobName;
    private String belongDept;
    private String workNum;
    private String orgFullId;
    private String orgId;
    private String password;
    private String belongForward;
    private String orgCode;

    public int getDeptType() {
        return deptType;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getYmEmpCode() {
        return ymEmpCode;
    }

    public void setYmEmpCode(String ymEmpCode) {
        this.ymEmpCode = ymEmpCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getOpBizSource() {
        return opBizSource;
    }

    public void setOpBizSource(String opBizSource) {
        this.opBizSource = opBizSource;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getCompCode() {
        return compCode;
    }

    public String getCompName() {
        return compName;
    }

    public String getCASTGC() {
        return CASTGC;
    }

    public void setCASTGC(String CASTGC) {
        this.CASTGC = CASTGC;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * The user code without surrounding blanks, or null when there is none.
     */
    public String getUserCodeTrim() {
        // trim strips leading and trailing characters up to U+0020, so " 001 " gives "001".
        // getUserCode still returns the untrimmed value.
        return userCode == null ? null : userCode.trim();
    }

    public void setToken(String token) {
        this.token = token;
    }

    public LoginInfoUserMap getUserMap() {
        return userMap;
    }

    public String getJob() {
        return job;
    }

    public String getUserTag() {
        return userTag;
    }

    public String getJobName() {
        return jobName;
    }

    public String getBelongDept() {
        return belongDept;
    }

    public String getWorkNum() {
        return workNum;
    }

    public String getOrgFullId() {
        return orgFullId;
    }

    public void setOrgFullId(String orgFullId) {
        this.orgFullId = orgFullId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPassword() {
        return password;
    }

    public String getBelongForward() {
        return belongForward;
    }

    public String getOrgCode() {
        return orgCode;
    }

    /**
     * Declared after the accessors rather than with the other fields. Each has a setter below and
     * no getter in this class.
     */
    private String empCode;
    private String empName;

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setWorkNum(String workNum) {
        this.workNum = workNum;
    }
}
