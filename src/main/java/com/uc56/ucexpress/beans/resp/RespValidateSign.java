/*
 * Response wrapper over RespBase whose data is one bill's sign validation result, a
 * RespValidateSignData.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

/**
 * 验证签收单号 返回
 */
public class RespValidateSign extends RespBase {

    private RespValidateSignData data;

    public RespValidateSignData getData() {
        return data;
    }

    public void setData(RespValidateSignData data) {
        this.data = data;
    }
}
