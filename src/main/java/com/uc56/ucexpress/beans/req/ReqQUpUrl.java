/*
 * Builds its own ReqDataQUpUrl from the given org code and version number and keeps it in version.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQUpUrl extends ReqBase {
    private ReqDataQUpUrl version;

    public ReqQUpUrl(String reqId, String orgCode, String versionNo) {
        super(reqId);
        version = new ReqDataQUpUrl();
        version.setOrgCode(orgCode);
        version.setVersionNo(versionNo);
    }
}
