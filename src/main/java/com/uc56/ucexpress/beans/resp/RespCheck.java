/*
 * Response carrying one RespCheckBillCode in data, which is null until set.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespCheck extends RespBase {

    private RespCheckBillCode data;

    public RespCheckBillCode getData() {
        return data;
    }

    public void setData(RespCheckBillCode data) {
        this.data = data;
    }




}
