/*
 * Response envelope that adds one payload, data, of type RespDataZhifubaoInfo to the fields
 * inherited from RespBase.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespZhifubaoInfo extends RespBase {
    private RespDataZhifubaoInfo	data;

    public RespDataZhifubaoInfo getData() {
        return data;
    }

    public void setData(RespDataZhifubaoInfo data) {
        this.data = data;
    }
}
