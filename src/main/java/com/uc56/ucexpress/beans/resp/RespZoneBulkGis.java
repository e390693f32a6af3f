/*
 * Response envelope that wraps a single RespZoneBulkGisData result, named zoneAdr, on top of the
 * fields inherited from RespBase.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespZoneBulkGis extends RespBase {
    private static final String SPACE = " ";
    private RespZoneBulkGisData zoneAdr;

    public RespZoneBulkGisData getZoneAdr() {
        return this.zoneAdr;
    }

    public void setZoneAdr(RespZoneBulkGisData zoneAdr) {
        this.zoneAdr = zoneAdr;
    }
}
