/*
 * Response envelope for a destination lookup whose payload is a single DestinationSiteDetail, null
 * until set.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

/**
 * 到站回复消息；
 */
public class RespDestination extends RespBase {
    private DestinationSiteDetail data;

    public DestinationSiteDetail getData() {
        return data;
    }

    public void setData(DestinationSiteDetail data) {
        this.data = data;
    }
}
