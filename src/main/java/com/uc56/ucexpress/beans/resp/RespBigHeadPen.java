/*
 * Response carrying one RespDataBigHeadPen in the zoneAdr field, exposed through a plain getter
 * and setter.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespBigHeadPen extends RespBase {

    private static final String SPACE = " ";

    private RespDataBigHeadPen zoneAdr;

    public RespDataBigHeadPen getZoneAdr() {
        return zoneAdr;
    }

    public void setZoneAdr(RespDataBigHeadPen zoneAdr) {
        this.zoneAdr = zoneAdr;
    }


}
