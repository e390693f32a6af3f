/*
 * Wraps a single string that can be read through getValue and has no setter here.
 */
package com.uc56.ucexpress.beans.logic.idcard;

public class ValueBean {
    private String value;

    public String getValue() {
        return value;
    }
}
