/*
 * Response whose payload is held in prepayAccount rather than data; it is typed
 * RespDataAdvanceNotEnough and is null until set.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespAdvanceNotEnough extends RespBase {

    private RespDataAdvanceNotEnough prepayAccount;

    public RespDataAdvanceNotEnough getPrepayAccount() {
        return prepayAccount;
    }

    public void setPrepayAccount(RespDataAdvanceNotEnough prepayAccount) {
        this.prepayAccount = prepayAccount;
    }
}
