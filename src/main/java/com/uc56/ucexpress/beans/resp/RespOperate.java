/*
 * Response envelope that adds one Operate payload, read and written through getData and setData,
 * to the base response fields.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.main.Operate;

public class RespOperate extends RespBase {
    private Operate data;

    public Operate getData() {
        return data;
    }

    public void setData(Operate data) {
        this.data = data;
    }
}
