/*
 * Pairs a request id with a plain version string instead of a nested payload.
 */
package com.uc56.ucexpress.beans.req;

import com.google.gson.annotations.Expose;
import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqQUpdUrl extends ReqBase {
    /**
     * Marks the field for Gson output when Gson is limited to exposed fields.
     */
    @Expose
    private String version;

    public ReqQUpdUrl(String reqId, String version) {
        super(reqId);
        this.version = version;
    }
}
