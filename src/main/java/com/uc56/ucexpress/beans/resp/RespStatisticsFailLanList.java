/*
 * Failed-waybill detail response for statistics. The records sit inside the first entry of a
 * wrapper list, alongside a top-level operation time string.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.ArrayList;

/**
 * 统计中的失败运单明细
 */
public class RespStatisticsFailLanList extends RespBase {

    private ArrayList<ListItem> list;

    private String optTime;


    /**
     * Returns the first entry's scanRecordAll as a raw ArrayList, or null when the list is null or
     * empty. Entries after index 0 are ignored, and callers must cast the elements themselves.
     */
    public ArrayList getScanRecordAll() {
        if (list == null || list.size() == 0)
            return null;
        else
            return list.get(0).scanRecordAll;
    }

    public void setList(ArrayList<ListItem> list) {
        this.list = list;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public class ListItem{

        private ArrayList<RespDataStatisticsLanFailList> scanRecordAll;

        public ArrayList<RespDataStatisticsLanFailList> getScanRecordAll() {
            return scanRecordAll;
        }

        public void setScanRecordAll(ArrayList<RespDataStatisticsLanFailList> scanRecordAll) {
            this.scanRecordAll = scanRecordAll;
        }
    }

}
