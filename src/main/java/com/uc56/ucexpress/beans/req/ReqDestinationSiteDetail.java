package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

/**
 * @类介绍:   传递地址的参数到这里
 */

public class ReqDestinationSiteDetail  extends ReqBase {
    public ReqDestinationSiteDetail(String reqHead, ReqDataDestinationSiteDetail orgDetail) {
        super(reqHead);
        this.orgDetail = orgDetail;
    }
    /**
     * With default Gson naming the key sent is orgDetail, so renaming the field changes it.
     */
    private   ReqDataDestinationSiteDetail orgDetail;
}
