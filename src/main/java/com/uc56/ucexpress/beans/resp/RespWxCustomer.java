/*
 * A customer list response with a total count and a lossCount figure. Unlike most beans here it
 * has setters, so callers can change every field after the object is built.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class RespWxCustomer extends RespBase {
    private int totalCount;
    private int lossCount;
    private List<RespWxCustomerData> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getLossCount() {
        return lossCount;
    }

    public void setLossCount(int lossCount) {
        this.lossCount = lossCount;
    }

    public List<RespWxCustomerData> getList() {
        return list;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through getList.
     */
    public void setList(List<RespWxCustomerData> list) {
        this.list = list;
    }
}
