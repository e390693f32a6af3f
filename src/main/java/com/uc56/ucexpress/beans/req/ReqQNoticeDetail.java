/*
 * Pairs a request id with a ReqDataQNoticeDetail payload, also stored in a field named nte.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQNoticeDetail extends ReqBase {
    private ReqDataQNoticeDetail nte;

    public ReqQNoticeDetail(String reqId, ReqDataQNoticeDetail nte) {
        super(reqId);
        this.nte = nte;
    }
}
