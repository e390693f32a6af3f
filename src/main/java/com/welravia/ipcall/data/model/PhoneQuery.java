/*
 * Carries the single phone number sent as the body of an attribution query, through a plain getter
 * and setter.
 */
package com.welravia.ipcall.data.model;

/**
 * Body of a number-attribution query.
 */
public class PhoneQuery {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
