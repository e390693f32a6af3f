/*
 * Response wrapper extending RespBase that carries one price payload through a plain getter and
 * setter.
 */
package com.uc56.ucexpress.beans.resp.empty;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespEmptyPrice extends RespBase {
    private RespEmptyPriceData data;

    public RespEmptyPriceData getData() {
        return data;
    }

    public void setData(RespEmptyPriceData data) {
        this.data = data;
    }
}
