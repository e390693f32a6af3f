package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

/**
 * @类介绍:    接受地址的数据
 */

public class ReqDestinationSite extends ReqBase {
    public ReqDestinationSite(String reqHead, ReqDataDestinationSite zoneAdr) {
        super(reqHead);
        this.zoneAdr = zoneAdr;
    }
    /**
     * With Gson's default naming, renaming this field changes the key sent.
     */
    private    ReqDataDestinationSite zoneAdr;
}
