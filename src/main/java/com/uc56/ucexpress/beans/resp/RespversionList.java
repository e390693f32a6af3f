package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

/**
 * One page of the app's published versions, with the total count; currentPage is the page the
 * screen has loaded last.
 */
public class RespversionList extends RespBase {
    private List<RespVersionData> data;
    private int total;
    private int currentPage;

    public List<RespVersionData> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
