/*
 * Response wrapper that adds one NewBillVo payload to RespBase; getData() returns null until
 * setData has run.
 */
package com.uc56.ucexpress.beans.resp.online;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

public class CheckPeerTrunBean extends RespBase implements Serializable {
    private NewBillVo data;

    public NewBillVo getData() {
        return data;
    }

    public void setData(NewBillVo data) {
        this.data = data;
    }
}
