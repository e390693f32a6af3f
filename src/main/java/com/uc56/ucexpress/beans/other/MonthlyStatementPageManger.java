/*
 * Page manager that adds a begin time, an end time and a mech filter to PageManger. All three
 * start empty, and reset empties them again after the parent's reset.
 */
package com.uc56.ucexpress.beans.other;

public class MonthlyStatementPageManger<T> extends PageManger<T> {
    private String beginTime = "";
    private String endTime = "";
    private String mech = "";

    public void reset(){
        super.reset();
        beginTime = "";
        endTime = "";
        mech = "";
    }

    /**
     * Returns true while nothing is loaded, even when getTotalCount is zero. Otherwise it returns
     * true while the loaded size is below the total: 20 loaded of 45 gives true, and 45 of 45
     * gives false.
     */
    public boolean hasMore(){
        return getData().isEmpty() || getData().size() < getTotalCount();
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

    public String getMech() {
        return mech;
    }

    public void setMech(String mech) {
        this.mech = mech;
    }
}
