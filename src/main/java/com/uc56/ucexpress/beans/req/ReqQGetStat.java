/*
 * Pairs a request id, passed to ReqBase, with a ReqDataQGetStat payload held in stat.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQGetStat extends ReqBase {
    private ReqDataQGetStat stat;

    public ReqQGetStat(String reqId, ReqDataQGetStat stat) {
        super(reqId);
        this.stat = stat;
    }
}
