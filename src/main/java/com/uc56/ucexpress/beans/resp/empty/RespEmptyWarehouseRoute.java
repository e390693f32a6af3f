/*
 * Response wrapper extending RespBase whose payload is a list of per-route totals. The list stays
 * null until it is set.
 */
package com.uc56.ucexpress.beans.resp.empty;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class RespEmptyWarehouseRoute extends RespBase {
    private List<RespEmptyWarehouseRouteData> data;

    public List<RespEmptyWarehouseRouteData> getData() {
        return data;
    }

    public void setData(List<RespEmptyWarehouseRouteData> data) {
        this.data = data;
    }
}
