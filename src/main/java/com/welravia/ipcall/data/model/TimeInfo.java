/*
 * Holds a start and an end time as millisecond longs with plain accessors; nothing here checks
 * their order or computes a duration.
 */
package com.welravia.ipcall.data.model;

/**
 * A time span in milliseconds.
 */
public class TimeInfo {
    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
