/*
 * Response wrapper over RespBase whose data is the piece-level sign validation result, a
 * RespValidatePieceSignData.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

/**
 * 验证签收单号 返回
 */
public class RespValidatePieceSign extends RespBase {

    private RespValidatePieceSignData data;

    public RespValidatePieceSignData getData() {
        return data;
    }

    public void setData(RespValidatePieceSignData data) {
        this.data = data;
    }
}
