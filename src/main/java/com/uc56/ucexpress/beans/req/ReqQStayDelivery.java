/*
 * Pairs a request id with a ReqOrgCodeEmpCodeTime payload held in the stayDelivery field.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQStayDelivery extends ReqBase {
    private ReqOrgCodeEmpCodeTime stayDelivery;

    public ReqQStayDelivery(String reqId, ReqOrgCodeEmpCodeTime stayDelivery) {
        super(reqId);
        this.stayDelivery = stayDelivery;
    }
}
