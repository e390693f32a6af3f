/*
 * Response carrying one RespDataAntLoanInfo in data, which is null until set.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespAntLoanInfo extends RespBase {
    private RespDataAntLoanInfo data;

    public RespDataAntLoanInfo getData() {
        return data;
    }

    public void setData(RespDataAntLoanInfo data) {
        this.data = data;
    }
}
