/*
 * Pairs a request id, passed to ReqBase, with a ReqDataScanRecord payload held in scanRecord.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqScanRecord extends ReqBase {
    private ReqDataScanRecord scanRecord;

    public ReqScanRecord(String reqId, ReqDataScanRecord scanRecord) {
        super(reqId);
        this.scanRecord = scanRecord;
    }
}
