/*
 * Event that pairs a bill payment info response with a CrtSignLogic, which holds a CrtSign and a
 * path. It reports state 3, the same code as EventRespDataQBillPayInfo and EventScanCode, so the
 * state code alone does not tell these events apart. Both references are stored as given and can
 * be replaced through the setters. setEventState does nothing.
 */
package com.uc56.ucexpress.beans.event;

import com.uc56.ucexpress.beans.logic.CrtSignLogic;
import com.uc56.ucexpress.beans.resp.RespDataQBillPayInfo;

public class EventRespDataQBillPayInfoCrtSignLogic implements EventInterface {

    private RespDataQBillPayInfo respDataQBillPayInfo;
    private CrtSignLogic crtSignLogic;


    public EventRespDataQBillPayInfoCrtSignLogic(RespDataQBillPayInfo respDataQBillPayInfo, CrtSignLogic crtSignLogic) {
        this.respDataQBillPayInfo = respDataQBillPayInfo;
        this.crtSignLogic = crtSignLogic;
    }

    public RespDataQBillPayInfo getRespDataQBillPayInfo() {
        return respDataQBillPayInfo;
    }

    public void setRespDataQBillPayInfo(RespDataQBillPayInfo respDataQBillPayInfo) {
        this.respDataQBillPayInfo = respDataQBillPayInfo;
    }

    public CrtSignLogic getCrtSignLogic() {
        return crtSignLogic;
    }

    public void setCrtSignLogic(CrtSignLogic crtSignLogic) {
        this.crtSignLogic = crtSignLogic;
    }

    @Override
    public int getEventState() {
        return 3;
    }

    @Override
    public void setEventState() {

    }
}
