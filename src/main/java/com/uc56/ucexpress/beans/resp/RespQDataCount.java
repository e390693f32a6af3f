/*
 * Today's workload response, wrapping one counts record that is reachable only through its getter.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

/**
 * 查询今日工作量
 */
public class RespQDataCount extends RespBase {

    private RespQDataDataCount dataCount;

    public RespQDataDataCount getDataCount() {
        return dataCount;
    }

}
