/*
 * Same shape as ReqQStayGet, but stayGet holds a ReqOrgCodeEmpCodeTimeNew payload instead.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQStayGetNew extends ReqBase {
    private ReqOrgCodeEmpCodeTimeNew stayGet;

    public ReqQStayGetNew(String reqId, ReqOrgCodeEmpCodeTimeNew stayGet) {
        super(reqId);
        this.stayGet = stayGet;
    }
}
