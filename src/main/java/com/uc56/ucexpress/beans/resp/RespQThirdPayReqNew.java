/*
 * Same pay request record type as RespQThirdPayReq, but held under a field named data and both
 * settable and readable.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespQThirdPayReqNew extends RespBase {

    private RespDataQThirdPayReq data;

    public RespDataQThirdPayReq getData() {
        return data;
    }

    public void setData(RespDataQThirdPayReq data) {
        this.data = data;
    }

}
