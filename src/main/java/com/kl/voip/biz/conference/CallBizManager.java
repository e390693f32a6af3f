/*
 * Sends a make-call request to the server over UDP and turns the raw reply into a success or
 * failure on the caller's RespListener. The request is a McCallBizTrans under the CALL_BIZ header
 * carrying both numbers. The reply string is parsed as McBizTransResponse, and transport failures
 * pass through unchanged.
 */
package com.kl.voip.biz.conference;

import com.kl.voip.biz.api.udp.UdpSocketReq;
import com.kl.voip.biz.data.model.conf.CallBizCommand;
import com.kl.voip.biz.data.model.conf.McCallInfo;
import com.kl.voip.biz.data.model.trans.McBizTransResponse;
import com.kl.voip.biz.data.model.trans.McCallBizTrans;
import com.kl.voip.biz.data.model.trans.TransHeader;
import com.kl.voip.biz.helper.SipJson;
import com.kl.voip.biz.listener.conf.RespListener;
import com.kl.voip.biz.listener.conf.ServerResListener;
import com.kl.voip.log.SipL;

class CallBizManager {
    private static CallBizManager mInstance;
    private final String TAG = CallBizManager.class.getSimpleName();


    private CallBizManager() {
    }

    /**
     * Lazily creates the instance on the first call and returns the same one afterwards.
     */
    public static CallBizManager getInstance() {
        if (mInstance == null) {
            mInstance = new CallBizManager();
        }
        return mInstance;
    }

    public void makeCall(String fromNumber, String toNumber, RespListener listener) {
        McCallBizTrans trans = new McCallBizTrans();
        trans.setCommand(CallBizCommand.MAKE_CALL);
        trans.setObj(new McCallInfo().setFromNumber(fromNumber).setToNumber(toNumber));
        new UdpSocketReq().sendReq(TransHeader.CALL_BIZ, trans, new ServerResListener() {
            @Override
            public void onSuccess(String resp) {
                // On success the listener gets the raw reply string, not the parsed object. A
                // parsed reply marked unsuccessful forwards the server's own code and description.
                McBizTransResponse response = SipJson.getObjectByStr(resp, McBizTransResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        listener.onSuccess(resp);
                    } else {
                        listener.onFailure(response.getCode(), response.getDesc());
                    }
                } else {
                    // A reply that cannot be parsed is reported with the fixed code 8100.
                    SipL.e(TAG, "parse call biz response error");
                    listener.onFailure("8100", "unknown error");
                }
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                listener.onFailure(errCode, errDesc);
            }
        });
    }


}
