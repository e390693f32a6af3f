/*
 * Response envelope whose data payload is one destination-site detail record, added to the common
 * RespBase fields.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

/**
 * 输入到站回复消息；
 */
public class RespDestinationSiteDetail extends RespBase {
    private RespDataDestinationSiteDetail data;

    public RespDataDestinationSiteDetail getData() {
        return data;
    }

    public void setData(RespDataDestinationSiteDetail data) {
        this.data = data;
    }
}
