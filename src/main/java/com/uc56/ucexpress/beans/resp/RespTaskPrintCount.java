/*
 * Workload progress response holding an operation time and a private wrapper list whose first
 * entry carries the waybill print records.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.ArrayList;

/**
 * 工作量进度
 */
public class RespTaskPrintCount extends RespBase {

    private String optTime;

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    /**
     * Returns that first entry's records as a raw ArrayList, or null when the list is null or
     * empty. Entries after index 0 are ignored.
     */
    public ArrayList getBillPrint() {
        if (list == null || list.size() == 0)
            return null;
        else
            return list.get(0).billPrint;
    }

    private ArrayList<ListItem> list;

    private class ListItem{

        /**
         * 运单集合
         */
        private ArrayList<RespDataTaskPrintCount> billPrint;

    }

}
