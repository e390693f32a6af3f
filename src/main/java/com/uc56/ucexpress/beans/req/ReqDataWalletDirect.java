/*
 * Paged query for an org and employee over a begin and end time, which the constructor fixes;
 * currentPage and pageSize start at 0 and are set afterwards, and getCurrentPage reads the page
 * back.
 */
package com.uc56.ucexpress.beans.req;

import java.io.Serializable;

public class ReqDataWalletDirect implements Serializable {
    private String orgCode;
    private String empCode;
    private int currentPage;
    private int pageSize;
    private String beginTime;

    public ReqDataWalletDirect(String orgCode, String empCode, String beginTime, String endTime) {
        this.orgCode = orgCode;
        this.empCode = empCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
    private String endTime;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * setbeginTime and setBeginTime write the same field, as do setendTime and setEndTime, so
     * either spelling has the same effect.
     */
    public void setbeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setendTime(String endTime) {
        this.endTime = endTime;
    }


    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
