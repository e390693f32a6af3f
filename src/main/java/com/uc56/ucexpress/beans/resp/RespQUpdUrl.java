/*
 * Response holding one update-URL record under the data field, read and replaced through a plain
 * getter and setter.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespQUpdUrl extends RespBase {

    private RespDataQUpdUrl data;

    public RespDataQUpdUrl getData() {
        return data;
    }

    public void setData(RespDataQUpdUrl data) {
        this.data = data;
    }
}
