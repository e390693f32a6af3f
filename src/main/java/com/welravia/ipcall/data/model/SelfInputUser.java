/*
 * Holds a manually entered contact: a numeric id, a name, a phone number and a second name kept in
 * engName. Every setter returns this, so an instance can be built in one chained expression.
 */
package com.welravia.ipcall.data.model;

import java.io.Serializable;

public class SelfInputUser implements Serializable {
    private long id;
    private String name;
    private String phone;
    private String engName;

    public long getId() {
        return id;
    }

    public SelfInputUser setId(long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public SelfInputUser setName(String name) {
        this.name = name;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public SelfInputUser setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getEngName() {
        return engName;
    }

    public SelfInputUser setEngName(String engName) {
        this.engName = engName;
        return this;
    }
}
