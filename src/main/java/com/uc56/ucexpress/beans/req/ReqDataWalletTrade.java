/*
 * Paged query of one account's trades between two times that the constructor sets. currentPage and
 * pageSize start at 0 and are set separately, and the time range can be replaced later through its
 * setters, with no check that begin comes before end.
 */
package com.uc56.ucexpress.beans.req;

import java.io.Serializable;

public class ReqDataWalletTrade implements Serializable {
    private String accountId;
    private int currentPage;
    private int pageSize;
    private String tradeBeginTime;

    public ReqDataWalletTrade(String accountId, String tradeBeginTime, String tradeEndTime) {
        this.accountId = accountId;
        this.tradeBeginTime = tradeBeginTime;
        this.tradeEndTime = tradeEndTime;
    }
    private String tradeEndTime;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTradeBeginTime(String tradeBeginTime) {
        this.tradeBeginTime = tradeBeginTime;
    }

    public void setTradeEndTime(String tradeEndTime) {
        this.tradeEndTime = tradeEndTime;
    }
}
