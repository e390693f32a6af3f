package com.welravia.ipcall.widget.timepc;

/**
 * An item of a time column: its key (a time in ms, or a month 0-11) and the text shown.
 */
public class TimePcModel {
    private long key;
    private String value;

    public long getKey() {
        return key;
    }

    public void setKey(long key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
