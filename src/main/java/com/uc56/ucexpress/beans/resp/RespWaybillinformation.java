/*
 * Response wrapper over RespBase, also Serializable, that carries a RespDataWaybillinformation
 * payload through getData and setData.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

/**
 * 改地址 返回 类
 */
public class RespWaybillinformation extends RespBase implements Serializable {

    private RespDataWaybillinformation data;

    public RespDataWaybillinformation getData() {
        return data;
    }

    public void setData(RespDataWaybillinformation data) {
        this.data = data;
    }

}
