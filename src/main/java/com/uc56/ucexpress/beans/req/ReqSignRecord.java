/*
 * Pairs a request id, passed to ReqBase, with a ReqDataSignRecord payload held in signRecord.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqSignRecord extends ReqBase {
    private ReqDataSignRecord signRecord;

    public ReqSignRecord(String reqId, ReqDataSignRecord signRecord) {
        super(reqId);
        this.signRecord = signRecord;
    }
}
