/*
 * Holds an employee's name and phone, read through getters, and public column3, siteCode and
 * siteName fields that are read or written directly.
 */
package com.uc56.ucexpress.beans.order;

import java.io.Serializable;

public class EmployeeBean implements Serializable {
    private String userName;
    public String column3;
    private String phoneNum;
    public String siteCode;
    public String siteName;

    public String getUserName() {
        return userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
