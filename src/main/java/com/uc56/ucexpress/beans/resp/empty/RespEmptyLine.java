/*
 * One page of RespEmptyLineData rows with the page count and overall total. The counts read 0 when
 * absent, and the list may be null.
 */
package com.uc56.ucexpress.beans.resp.empty;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class RespEmptyLine extends RespBase {
    private List<RespEmptyLineData> data;
    private int totalPageNo;
    private int total;

    public List<RespEmptyLineData> getData() {
        return data;
    }

    public int getTotalPageNo() {
        return totalPageNo;
    }

    public int getTotal() {
        return total;
    }
}
