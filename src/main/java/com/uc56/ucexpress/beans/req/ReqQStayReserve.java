/*
 * Pairs a request id with a ReqOrgCodeEmpCodeTime payload, stored in a field named stayGet.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQStayReserve extends ReqBase {
    private ReqOrgCodeEmpCodeTime stayGet;

    public ReqQStayReserve(String reqId, ReqOrgCodeEmpCodeTime stayGet) {
        super(reqId);
        this.stayGet = stayGet;
    }
}
