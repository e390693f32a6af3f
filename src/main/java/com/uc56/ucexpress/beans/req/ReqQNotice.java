/*
 * Pairs a request id with a ReqDataQNotice payload held in nte.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQNotice extends ReqBase {
    private ReqDataQNotice nte;

    public ReqQNotice(String reqId, ReqDataQNotice nte) {
        super(reqId);
        this.nte = nte;
    }
}
