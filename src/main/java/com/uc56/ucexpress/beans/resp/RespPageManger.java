package com.uc56.ucexpress.beans.resp;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging state for lists whose replies carry a page count and a total: pageNum is the last page
 * loaded (0 before the first), so the next request asks for pageNum + 1.
 */
public class RespPageManger<T> {
    private static final int DEFAULT_PAGE_SIZE = 20;

    private List<T> data = new ArrayList<>();
    private int pageNum;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int totalPage = 1;
    private int totalCount;

    /**
     * True while pages remain after the last one loaded. A fresh manager counts one page.
     */
    public boolean hasMore() {
        return pageNum < totalPage;
    }

    public void reset() {
        data.clear();
        pageNum = 0;
        totalPage = 1;
        totalCount = 0;
    }

    /**
     * Lowers the total by one after a row was removed, never below zero.
     */
    public void declineCount() {
        if (totalCount > 0) {
            totalCount--;
        }
    }

    public List<T> getData() {
        return data;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
