/*
 * Response carrying one RespDataBillApply in data, exposed through a getter and setter.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespBillApply extends RespBase {

    private RespDataBillApply data;

    public RespDataBillApply getData() {
        return data;
    }

    public void setData(RespDataBillApply data) {
        this.data = data;
    }
}
