/*
 * Holds one time range as start and end strings with a selected flag; the strings are stored as
 * given and never parsed, so their format is up to the caller.
 */
package com.uc56.ucexpress.beans.other;

import java.io.Serializable;

public class DisturbTime implements Serializable {
    private String startTime;
    private String endTime;
    private boolean selected;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
