/*
 * Response wrapper over RespBase that carries the updated bill info through getData and setData,
 * stored in the billInfo field.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

/**
 * 更新信息返回
 */
public class RespUpdateBillInfo extends RespBase {

    private RespDataUpdateBillInfo billInfo;

    public RespDataUpdateBillInfo getData() {
        return billInfo;
    }

    public void setData(RespDataUpdateBillInfo billInfo) {
        this.billInfo = billInfo;
    }
}
