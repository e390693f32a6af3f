/*
 * Query for the tracking records of a waybill's child numbers. It sends the parent waybill number,
 * a bizSource code and the list of child numbers.
 */
package com.uc56.ucexpress.beans.traceInfo;

import java.util.List;

public class QueryChildsTrackBean {
    private String waybillNo;
    /**
     * Defaults to 1 and keeps that value unless setBizSource is called.
     */
    private int bizSource=1;
    private List<String> childNos;

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public int getBizSource() {
        return bizSource;
    }

    public void setBizSource(int bizSource) {
        this.bizSource = bizSource;
    }

    public List<String> getChildNos() {
        return childNos;
    }

    public void setChildNos(List<String> childNos) {
        this.childNos = childNos;
    }
}
