/*
 * Pairs a request id, passed up to ReqBase, with a ReqDataQAnyiDiInfo payload held in realNameing.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQAnyiDiInfo extends ReqBase {
    private ReqDataQAnyiDiInfo realNameing;

    public ReqQAnyiDiInfo(String reqId, ReqDataQAnyiDiInfo realNameing) {
        super(reqId);
        this.realNameing = realNameing;
    }

}
