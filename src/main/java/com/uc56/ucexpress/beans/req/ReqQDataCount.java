/*
 * Pairs a request id with a ReqDataEmpAndOrg payload stored under the field name dataCount.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQDataCount extends ReqBase {
    private ReqDataEmpAndOrg dataCount;

    public ReqQDataCount(String reqId, ReqDataEmpAndOrg dataCount) {
        super(reqId);
        this.dataCount = dataCount;
    }
}
