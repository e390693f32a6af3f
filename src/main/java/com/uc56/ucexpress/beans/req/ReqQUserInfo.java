/*
 * Pairs a request id with a ReqDataEmpAndOrg payload, stored here under the field name userInfo.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQUserInfo extends ReqBase {
    private ReqDataEmpAndOrg userInfo;

    public ReqQUserInfo(String reqId, ReqDataEmpAndOrg userInfo) {
        super(reqId);
        this.userInfo = userInfo;
    }
}
