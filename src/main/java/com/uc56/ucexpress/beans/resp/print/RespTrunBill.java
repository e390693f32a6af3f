/*
 * Response wrapper that adds one TurnBillInfo payload to the fields inherited from RespBase, read
 * and written through a plain getter and setter.
 */
package com.uc56.ucexpress.beans.resp.print;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

public class RespTrunBill extends RespBase implements Serializable {
    private TurnBillInfo data;

    public TurnBillInfo getData() {
        return data;
    }

    public void setData(TurnBillInfo data) {
        this.data = data;
    }
}
