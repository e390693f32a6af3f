/*
 * Pairs a request id, passed to ReqBase, with a ReqDataWalletDirect payload held in acctrade.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqWalletDirect extends ReqBase {
    private ReqDataWalletDirect acctrade;

    public ReqWalletDirect(String reqId, ReqDataWalletDirect acctrade) {
        super(reqId);
        this.acctrade = acctrade;
    }
}
