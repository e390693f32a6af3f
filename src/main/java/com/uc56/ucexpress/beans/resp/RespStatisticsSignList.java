/*
 * Signed-parcel list response. Each wrapper entry carries sign records plus a total page count and
 * a sign count, and an operation time sits at the top level.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.ArrayList;

/**
 * 获取签收集合
 */
public class RespStatisticsSignList extends RespBase {

    private ArrayList<ListItem> list;

    private String optTime;

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    /**
     * Returns a raw ArrayList of the first entry's sign records, or null for a null or empty list.
     * That entry's totalPage and signCount cannot be reached through this class, because the list
     * field has only a setter.
     */
    public ArrayList getSignRecord() {
        if (list == null || list.size() == 0)
            return null;
        else
            return list.get(0).signRecord;
    }

    public void setList(ArrayList<ListItem> list) {
        this.list = list;
    }

    public class ListItem{

        private ArrayList<RespDataTodaySigned> signRecord;

        private int totalPage;

        private int signCount;

        public ArrayList<RespDataTodaySigned> getSignRecord() {
            return signRecord;
        }

        public void setSignRecord(ArrayList<RespDataTodaySigned> signRecord) {
            this.signRecord = signRecord;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getSignCount() {
            return signCount;
        }

        public void setSignCount(int signCount) {
            this.signCount = signCount;
        }
    }
}
