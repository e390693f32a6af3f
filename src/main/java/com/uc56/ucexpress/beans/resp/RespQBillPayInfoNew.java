/*
 * Carries the same payment info type as RespQBillPayInfo, but under a field named data with both a
 * getter and a setter.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespQBillPayInfoNew extends RespBase {

    private RespDataQBillPayInfo data;

    public RespDataQBillPayInfo getData() {
        return data;
    }

    public void setData(RespDataQBillPayInfo data) {
        this.data = data;
    }
}
