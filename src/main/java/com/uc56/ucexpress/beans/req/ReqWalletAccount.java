/*
 * Pairs a request id, passed to ReqBase, with a ReqDataWalletAccount payload held in account.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqWalletAccount extends ReqBase {
    private ReqDataWalletAccount account;

    public ReqWalletAccount(String reqId, ReqDataWalletAccount account) {
        super(reqId);
        this.account = account;
    }
}
