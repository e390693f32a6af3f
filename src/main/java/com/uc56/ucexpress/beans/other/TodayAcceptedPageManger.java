/*
 * Page manager that adds a begin time, an end time and three tag filters to PageManger. reset
 * clears the parent state and all five filters together.
 */
package com.uc56.ucexpress.beans.other;

public class TodayAcceptedPageManger<T>  extends  PageManger<T>{
    private String beginTime = "";
    private String endTime = "";
    private String tagCrtBill;
    private String tagCategory;
    private String tagPayType;
    /**
     * reset sets the three tag filters to empty strings, but they start as null before the first
     * reset. Code that reads them must handle both null and empty.
     */
    public void reset(){
        super.reset();
        beginTime = "";
        endTime = "";
        tagCrtBill = "";
        tagCategory = "";
        tagPayType = ""; // 1现金 2月结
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

    public String getTagCrtBill() {
        return tagCrtBill;
    }

    public void setTagCrtBill(String tagCrtBill) {
        this.tagCrtBill = tagCrtBill;
    }

    public String getTagCategory() {
        return tagCategory;
    }

    public void setTagCategory(String tagCategory) {
        this.tagCategory = tagCategory;
    }

    public String getTagPayType() {
        return tagPayType;
    }

    public void setTagPayType(String tagPayType) {
        this.tagPayType = tagPayType;
    }
}
