/*
 * Holds one meeting participant's name, number, SIP account and a free-form ext value. Its setters
 * are chainable except setSipAccount, which returns void.
 */
package com.welravia.ipcall.data.model;

import java.io.Serializable;

public class MeetingUser implements Serializable {
    private String name;
    private String number;
    private String sipAccount;
    /**
     * Typed as Object, so after JSON parsing its runtime type depends on the data.
     */
    private Object ext;

    public String getName() {
        return name;
    }

    public MeetingUser setName(String name) {
        this.name = name;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public MeetingUser setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getSipAccount() {
        return sipAccount;
    }

    public void setSipAccount(String sipAccount) {
        this.sipAccount = sipAccount;
    }

    public Object getExt() {
        return ext;
    }

    public MeetingUser setExt(Object ext) {
        this.ext = ext;
        return this;
    }
}
