/*
 * Passes mac to ReqBase and holds a ReqDataBigHeadPen payload in the field zoneAdr.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqBigHeadPen extends ReqBase {

    private ReqDataBigHeadPen zoneAdr;

    public ReqBigHeadPen(String mac, ReqDataBigHeadPen zoneAdr) {
        super(mac);
        this.zoneAdr = zoneAdr;
    }
}
