/*
 * Pairs a request id, passed to ReqBase, with a ReWeighByBillCodeVoData payload held in
 * findReWeighByBillCodeVo.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqReWeighByBillCodeVo extends ReqBase {
    private ReWeighByBillCodeVoData findReWeighByBillCodeVo;

    public ReqReWeighByBillCodeVo(String reqId, ReWeighByBillCodeVoData findReWeighByBillCodeVo) {
        super(reqId);
        this.findReWeighByBillCodeVo = findReWeighByBillCodeVo;
    }
}
