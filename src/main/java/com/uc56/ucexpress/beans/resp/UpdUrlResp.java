/*
 * Response envelope that adds one RespDataQUpdUrl payload, named data, to the fields inherited
 * from RespBase.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class UpdUrlResp extends RespBase {
    private RespDataQUpdUrl data;

    public RespDataQUpdUrl getData() {
        return data;
    }

    public void setData(RespDataQUpdUrl data) {
        this.data = data;
    }
}
