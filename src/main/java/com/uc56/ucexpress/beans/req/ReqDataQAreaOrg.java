/*
 * Holds a query keyed by lastDate. One constructor sets page and leaves type null, the other sets
 * type and leaves page 0, and pageSize is always 1000.
 */
package com.uc56.ucexpress.beans.req;

/**
 * @类介绍:    查询红层数据
 */

public class ReqDataQAreaOrg {
    private int pageSize=1000;
    public ReqDataQAreaOrg(String lastDate, int page){
        this.lastDate=lastDate;
        this.page=page;
    }
    public  ReqDataQAreaOrg(String lastDate, String type){
        this.lastDate=lastDate;
        this.type=type;
    }
    private String lastDate;
    private int page;
    private String type;
}
