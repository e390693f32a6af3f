/*
 * Wraps a RespBase response around a single month-revenue payload that stays null until it is set.
 */
package com.uc56.ucexpress.beans.resp.empty;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespEmptyMonthRevenue extends RespBase {
    private RespEmptyMonthRevenueData data;

    public RespEmptyMonthRevenueData getData() {
        return data;
    }

    public void setData(RespEmptyMonthRevenueData data) {
        this.data = data;
    }
}
