/*
 * Pairs a request id with a ReqOrgCodeEmpCodeTime payload held in the stayGet field.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQStayGet extends ReqBase {
    private ReqOrgCodeEmpCodeTime stayGet;

    public ReqQStayGet(String reqId, ReqOrgCodeEmpCodeTime stayGet) {
        super(reqId);
        this.stayGet = stayGet;
    }
}
