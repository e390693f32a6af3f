/*
 * Response wrapper holding one reweigh-by-bill-code record under the data field, exposed through a
 * plain getter and setter.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespReWeighByBillCodeVoRsp extends RespBase {

    private RespReWeighByBillCodeVo data;

    public RespReWeighByBillCodeVo getData() {
        return data;
    }

    public void setData(RespReWeighByBillCodeVo data) {
        this.data = data;
    }

}
