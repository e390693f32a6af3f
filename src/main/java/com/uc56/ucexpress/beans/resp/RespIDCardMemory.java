/*
 * Response envelope returning the most recent identity-card record as a RespDataIDCardMemory
 * payload.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

/**
 * 获取最近身份证
 */
public class RespIDCardMemory extends RespBase {
    private RespDataIDCardMemory data;

    public RespDataIDCardMemory getData() {
        return data;
    }

    public void setData(RespDataIDCardMemory data) {
        this.data = data;
    }
}
