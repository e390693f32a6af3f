/*
 * Response pairing RespBase with one DataActivating payload in data, which is null until set.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespActivate extends RespBase {

    private DataActivating data;

    public DataActivating getData() {
        return data;
    }

    public void setData(DataActivating data) {
        this.data = data;
    }
}
