/*
 * Pairs a phone number with an attribute string; both setters return this, so the two fields can
 * be set in one chained expression.
 */
package com.welravia.ipcall.data.model;

import java.io.Serializable;

public class NumberAttr implements Serializable {
    private String number;
    private String attr;

    public String getNumber() {
        return number;
    }

    public NumberAttr setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getAttr() {
        return attr;
    }

    public NumberAttr setAttr(String attr) {
        this.attr = attr;
        return this;
    }
}
