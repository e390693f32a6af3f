/*
 * Pairs a head string, passed to ReqBase's constructor, with a ReqDataOrderPrintRecord body stored
 * in the orderPrintRecordUCP field.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqOrderPrintRecord  extends ReqBase {

    private ReqDataOrderPrintRecord orderPrintRecordUCP;

    public ReqOrderPrintRecord(String reqHead, ReqDataOrderPrintRecord orderPrintRecordUCP) {
        super(reqHead);
        this.orderPrintRecordUCP = orderPrintRecordUCP;
    }

}
