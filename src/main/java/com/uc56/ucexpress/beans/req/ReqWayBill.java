/*
 * Pairs a request id, passed to ReqBase, with a ReqDataWaybillBean payload held in expressTrack.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqWayBill extends ReqBase {
    private ReqDataWaybillBean expressTrack;

    public ReqWayBill(String reqId, ReqDataWaybillBean expressTrack) {
        super(reqId);
        this.expressTrack = expressTrack;
    }
}
