package com.uc56.ucexpress.beans.other;

/**
 * Paging state for today's signed list, with the signed-state filter (enabled), the type filter
 * (tag) and the time range.
 */
public class TodaySignedPageManger<T> extends PageManger<T> {
    private int enabled;
    private int tag;
    private String beginTime = "";
    private String endTime = "";

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
