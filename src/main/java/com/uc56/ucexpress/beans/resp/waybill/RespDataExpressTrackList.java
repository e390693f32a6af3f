/*
 * Holds the track results inside one entry of RespDataWaybill.list; isSpecialShaped looks only at
 * the first track of the first entry.
 */
package com.uc56.ucexpress.beans.resp.waybill;

import java.io.Serializable;
import java.util.List;

/**
 * 快递追踪list
 */

public class RespDataExpressTrackList implements Serializable {

    private List<RespDataExpressTrack> expressTrack;

    public void setExpressTrack(List<RespDataExpressTrack> expressTrack) {
        this.expressTrack = expressTrack;
    }

    public List<RespDataExpressTrack> getExpressTrack() {
        return expressTrack;
    }


}
