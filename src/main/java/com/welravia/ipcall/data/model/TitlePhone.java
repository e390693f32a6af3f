/*
 * Pairs a title text with a phone number, both plain strings, and its setters return this for
 * chaining.
 */
package com.welravia.ipcall.data.model;

import java.io.Serializable;

public class TitlePhone implements Serializable {
    private String title;
    private String phone;

    public String getTitle() {
        return title;
    }

    public TitlePhone setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public TitlePhone setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
