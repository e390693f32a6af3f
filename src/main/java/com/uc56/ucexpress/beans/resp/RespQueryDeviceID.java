/*
 * Response to the first-install check, carrying one device ID record under the data field with a
 * plain getter and setter.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

/**
 * 查询是否第一次安装应用
 */
public class RespQueryDeviceID extends RespBase {

    private RespDataQueryDeviceID data;

    public RespDataQueryDeviceID getData() {
        return data;
    }

    public void setData(RespDataQueryDeviceID data) {
        this.data = data;
    }

}
