package com.uc56.ucexpress.beans.dao;

import java.io.Serializable;

/**
 * The last sync time of one kind of data, keyed by its name.
 */
public class TimeUpdate implements Serializable {

    private String name;
    private String time;

    public TimeUpdate() {
    }

    public TimeUpdate(String name, String time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
