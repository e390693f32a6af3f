/*
 * Serializable response envelope that wraps one RespqueryBulkZAndOrgData result, named zoneAdr, on
 * top of the fields inherited from RespBase.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

public class RespqueryBulkZAndOrg extends RespBase implements Serializable {

    private RespqueryBulkZAndOrgData zoneAdr;

    public RespqueryBulkZAndOrgData getZoneAdr() {
        return zoneAdr;
    }

    public void setZoneAdr(RespqueryBulkZAndOrgData zoneAdr) {
        this.zoneAdr = zoneAdr;
    }
}
