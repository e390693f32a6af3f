/*
 * Response envelope that carries the destination-site zone address object on top of the shared
 * RespBase fields.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

//输入到站响应消息；
public class RespDestinationSite extends RespBase {
    private final static String SPACE = " ";
    private RespDataDestinationSite zoneAdr;

    public RespDataDestinationSite getZoneAdr() {
        return zoneAdr;
    }

    public void setZoneAdr(RespDataDestinationSite zoneAdr) {
        this.zoneAdr = zoneAdr;
    }

}
