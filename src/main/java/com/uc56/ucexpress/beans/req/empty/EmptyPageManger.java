/*
 * Holds paging state inherited from PageManger plus query filters: a begin and end time, start and
 * end center codes, a month value, a publish time and an isDate switch. reset() first calls
 * super.reset() to clear the inherited paging state and then puts isDate back to true. It leaves
 * every filter string as it was, so a caller wanting fresh filters must set them again after
 * reset().
 */
package com.uc56.ucexpress.beans.req.empty;

import com.uc56.ucexpress.beans.other.PageManger;

public class EmptyPageManger<T> extends PageManger<T> {
    private String beginTime;
    private String endTime;
    private String startCenterCode;
    private String endCenterCode;

    /**
     * Starts true and reset() restores true. It becomes false only after setDate(false).
     */
    private boolean isDate = true;

    /**
     * monthTime and publishTime are package-private, unlike the private filters, so code in this
     * package can also read them directly.
     */
    String monthTime;

    public void reset()
    {
        // The parent reset runs before isDate is restored, so this subclass's default wins even if
        // the parent touches shared state.
        super.reset();
        isDate = true;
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

    public String getStartCenterCode() {
        return startCenterCode;
    }

    public void setStartCenterCode(String startCenterCode) {
        this.startCenterCode = startCenterCode;
    }

    public String getEndCenterCode() {
        return endCenterCode;
    }

    public void setEndCenterCode(String endCenterCode) {
        this.endCenterCode = endCenterCode;
    }

    public boolean isDate() {
        return isDate;
    }

    public void setDate(boolean date) {
        isDate = date;
    }

    public String getMonthTime() {
        return monthTime;
    }

    public void setMonthTime(String monthTime) {
        this.monthTime = monthTime;
    }

    String publishTime;

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
