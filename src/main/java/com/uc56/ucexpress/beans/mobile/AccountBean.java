/*
 * Holds one saved account as a serializable bean whose natural order depends only on loginIng.
 * Several fields are public and can be changed directly without going through a setter.
 */
package com.uc56.ucexpress.beans.mobile;

import java.io.Serializable;

/**
 * A saved sign-in account of this device. Sorting puts the account signed in now first.
 */
public class AccountBean implements Serializable, Comparable<AccountBean> {
    /**
     * Public fields, along with isDelete, userPwd and id below, can be written by any caller
     * directly. The private fields change only through their setters.
     */
    public String compCode;
    public String loginName;
    /**
     * The only field compareTo reads, so sorting ignores every other field.
     */
    private boolean loginIng;
    private boolean select;
    public boolean isDelete;
    public String userPwd;
    private String compName;
    private String deptName;
    private String userName;
    private String jobName;
    public String id;

    public String getCompCode() {
        return compCode;
    }

    public String getLoginName() {
        return loginName;
    }

    public boolean isLoginIng() {
        return loginIng;
    }

    public void setLoginIng(boolean loginIng) {
        this.loginIng = loginIng;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getCompName() {
        return compName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getUserName() {
        return userName;
    }

    public String getJobName() {
        return jobName;
    }

    @Override
    public int compareTo(AccountBean other) {
        // Arguments are reversed, so a signed-in account sorts first. With this true and other
        // false, compare(false, true) gives -1. Two accounts with equal flags compare as 0, so a
        // stable sort keeps their original relative order.
        return Boolean.compare(other.loginIng, loginIng);
    }
}
