/*
 * One page of RespDataQStayGet records, with the page count and the total record count.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class RespTakePiece extends RespBase {
    private List<RespDataQStayGet> data;
    /**
     * Int fields default to 0 when never set, so a missing count reads as zero.
     */
    private int totalPageNo;
    private int total;

    public List<RespDataQStayGet> getData() {
        return data;
    }

    public int getTotalPageNo() {
        return totalPageNo;
    }

    public int getTotal() {
        return total;
    }
}
