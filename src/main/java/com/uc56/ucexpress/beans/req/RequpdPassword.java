package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

/**
 * Pairs a request id, passed to ReqBase, with a ReqDataupdPassword payload held in upt.
 */
public class RequpdPassword extends ReqBase {

    private ReqDataupdPassword upt;
    
    public RequpdPassword(String reqId, ReqDataupdPassword upt) {
        super(reqId);
        this.upt=upt;
    }
}
