/*
 * Request with three optional payload fields. The two payload constructors each fill one field,
 * the id-only constructor fills none, and bmsCmsPartner is filled only through its setter.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQAreaOrg extends ReqBase {
    private ReqDataQAreaOrg download;
    private OrgCodeData orgCode;
    private OrgCodeDataNew bmsCmsPartner;

    public ReqQAreaOrg(String reqId , ReqDataQAreaOrg download) {
        super(reqId);
        this.download = download;
    }

    public ReqQAreaOrg(String reqId, OrgCodeData orgCode) {
        super(reqId);
        this.orgCode = orgCode;
    }

    /**
     * Leaves all payload fields null; only bmsCmsPartner can be filled afterwards.
     */
    public ReqQAreaOrg(String reqId) {
        super(reqId);
    }

    public void setBmsCmsPartner(OrgCodeDataNew bmsCmsPartner) {
        this.bmsCmsPartner = bmsCmsPartner;
    }
}
