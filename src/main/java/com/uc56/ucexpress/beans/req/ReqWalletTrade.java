/*
 * Pairs a request id, passed to ReqBase, with a ReqDataWalletTrade payload held in histrade.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqWalletTrade extends ReqBase {
    private ReqDataWalletTrade histrade;

    public ReqWalletTrade(String reqId, ReqDataWalletTrade histrade) {
        super(reqId);
        this.histrade = histrade;
    }
}
