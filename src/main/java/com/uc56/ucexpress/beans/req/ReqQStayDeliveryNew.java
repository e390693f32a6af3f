/*
 * Same shape as ReqQStayDelivery, but the stayDelivery field holds a ReqOrgCodeEmpCodeTimeNew
 * payload.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQStayDeliveryNew extends ReqBase {
    private ReqOrgCodeEmpCodeTimeNew stayDelivery;

    public ReqQStayDeliveryNew(String reqId, ReqOrgCodeEmpCodeTimeNew stayDelivery) {
        super(reqId);
        this.stayDelivery = stayDelivery;
    }
}
