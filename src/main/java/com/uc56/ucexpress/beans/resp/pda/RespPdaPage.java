/*
 * A generic page response in which T fixes the element type of data, alongside the page count and
 * the total count.
 */
package com.uc56.ucexpress.beans.resp.pda;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class RespPdaPage<T> extends RespBase {
    private int totalPageNo;
    private int total;
    private List<T> data;

    public int getTotalPageNo() {
        return totalPageNo;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getData() {
        return data;
    }
}
