// Stand-in for pjsua2 OnCallTxOfferParam (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class OnCallTxOfferParam {
    private CallSetting opt = new CallSetting();

    public CallSetting getOpt() {
        return opt;
    }
}
