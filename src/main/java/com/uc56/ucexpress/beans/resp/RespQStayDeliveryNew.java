/*
 * Pending-delivery response in the newer shape. It holds one result object as a plain field with a
 * getter and setter, with no caching or reordering.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespQStayDeliveryNew extends RespBase {

    private RespDataQStayDeliveryResultNew stayDeliveryResult;

    public RespDataQStayDeliveryResultNew getStayDeliveryResult() {
        return stayDeliveryResult;
    }

    public void setStayDeliveryResult(RespDataQStayDeliveryResultNew stayDeliveryResult) {
        this.stayDeliveryResult = stayDeliveryResult;
    }
}
