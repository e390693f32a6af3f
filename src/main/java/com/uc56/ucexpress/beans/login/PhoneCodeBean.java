/*
 * Phone-and-code request body; phone and appSysCode start with preset values.
 */
package com.uc56.ucexpress.beans.login;

public class PhoneCodeBean {
    public String phone = "10000000000";
    public String appSysCode = "UCB";
    public String code;

}
