/*
 * Response envelope that adds one RespqPublishPriceData result, named publishPrice, to the fields
 * inherited from RespBase.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespqPublishPrice extends RespBase {
    private RespqPublishPriceData publishPrice;

    public RespqPublishPriceData getPublishPrice() {
        return publishPrice;
    }

    public void setPublishPrice(RespqPublishPriceData publishPrice) {
        this.publishPrice = publishPrice;
    }
}
