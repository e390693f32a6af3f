/*
 * Event that wraps a bill payment info response and reports state 3. The response is stored as
 * given and can be swapped through its setter. setEventState does nothing, so the code stays 3.
 */
package com.uc56.ucexpress.beans.event;

import com.uc56.ucexpress.beans.resp.RespDataQBillPayInfo;

public class EventRespDataQBillPayInfo implements EventInterface {

    private RespDataQBillPayInfo respDataQBillPayInfo;


    public EventRespDataQBillPayInfo(RespDataQBillPayInfo respDataQBillPayInfo) {
        this.respDataQBillPayInfo = respDataQBillPayInfo;
    }

    public RespDataQBillPayInfo getRespDataQBillPayInfo() {
        return respDataQBillPayInfo;
    }

    public void setRespDataQBillPayInfo(RespDataQBillPayInfo respDataQBillPayInfo) {
        this.respDataQBillPayInfo = respDataQBillPayInfo;
    }

    @Override
    public int getEventState() {
        return 3;
    }

    @Override
    public void setEventState() {

    }
}
