/*
 * Builds conference commands (list, create, info, dismiss, mute, and member add, kick, mute, hang
 * up and update) and sends each as an McConfTrans under the CONF header through a new
 * UdpSocketReq. Every method first asks VoipManager whether the user is logged in. If not, it only
 * logs, and the listener is never called, so callers must not wait on it in that state. All
 * replies go through one adapter from getRespListener, which hands successful payloads to
 * BizDataParser and forwards transport failures unchanged.
 */
package com.kl.voip.biz.conference;

import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.api.udp.BizDataParser;
import com.kl.voip.biz.api.udp.UdpSocketReq;
import com.kl.voip.biz.data.model.conf.ConfCommand;
import com.kl.voip.biz.data.model.conf.McConfMember;
import com.kl.voip.biz.data.model.conf.McConference;
import com.kl.voip.biz.data.model.trans.McConfTrans;
import com.kl.voip.biz.data.model.trans.TransHeader;
import com.kl.voip.biz.helper.SipJson;
import com.kl.voip.biz.listener.conf.RespListener;
import com.kl.voip.biz.listener.conf.ServerResListener;
import com.kl.voip.log.SipL;

import java.util.HashMap;
import java.util.Map;

public class ConfManager {
    private static ConfManager mInstance;
    private final String TAG = ConfManager.class.getSimpleName();
    /**
     * Timeout span given to UdpSocketReq for the two create requests only; the other commands keep
     * the request's default.
     */
    private final int CREATE_TIMEOUT_SPAN = 12000;


    private ConfManager() {
    }

    /**
     * Lazily created on first use and reused afterwards.
     */
    public static ConfManager getInstance() {
        if (mInstance == null) {
            mInstance = new ConfManager();
        }
        return mInstance;
    }

    private void getConfList(RespListener listener) {
        if (VoipManager.getInstance().isLogined()) {
            McConfTrans trans = new McConfTrans();
            trans.setCommand(ConfCommand.LIST);

            new UdpSocketReq().sendReq(TransHeader.CONF, trans, getRespListener(listener));
        } else {
            SipL.e(TAG, "not login");
        }
    }

    /**
     * Sends the McConference object itself as the command payload, with the longer create timeout.
     */
    private void createConf(McConference conference, RespListener listener) {
        if (VoipManager.getInstance().isLogined()) {
            McConfTrans trans = new McConfTrans();
            trans.setCommand(ConfCommand.CREATE);
            Map<String, String> map = new HashMap<>();
            map.put("confForceCreatorAppAcpt", "0");
            map.put("confInfo", SipJson.toJson(conference));
            trans.setObj(conference);
            new UdpSocketReq().setTimeoutSpan(CREATE_TIMEOUT_SPAN).sendReq(TransHeader.CONF, trans, getRespListener(listener));
        } else {
            SipL.e(TAG, "not login");
        }
    }

    /**
     * Here the payload is a string map. It holds the accept flag as "1" or "0" and the conference
     * already serialized to a JSON string, so the conference travels as JSON text nested inside
     * the outer object.
     */
    private void createConf(McConference conference, boolean isAppAccept, RespListener listener) {
        if (VoipManager.getInstance().isLogined()) {
            McConfTrans trans = new McConfTrans();
            trans.setCommand(ConfCommand.CREATE);
            Map<String, String> map = new HashMap<>();
            map.put("confForceCreatorAppAcpt", isAppAccept ? "1" : "0");
            map.put("confInfo", SipJson.toJson(conference));
            trans.setObj(map);
            new UdpSocketReq().setTimeoutSpan(CREATE_TIMEOUT_SPAN).sendReq(TransHeader.CONF, trans, getRespListener(listener));
        } else {
            SipL.e(TAG, "not login");
        }
    }

    /**
     * Only the conference id identifies the target; no payload object is set, and dismissConf is
     * built the same way.
     */
    private void getConfInfo(String confId, RespListener listener) {
        if (VoipManager.getInstance().isLogined()) {
            McConfTrans trans = new McConfTrans();
            trans.setCommand(ConfCommand.INFO);
            trans.setConfId(confId);
            new UdpSocketReq().sendReq(TransHeader.CONF, trans, getRespListener(listener));
        } else {
            SipL.e(TAG, "not login");
        }
    }

    public void dismissConf(String confId, RespListener listener) {
        if (VoipManager.getInstance().isLogined()) {
            McConfTrans trans = new McConfTrans();
            trans.setCommand(ConfCommand.DISMISS);
            trans.setConfId(confId);
            new UdpSocketReq().sendReq(TransHeader.CONF, trans, getRespListener(listener));
        } else {
            SipL.e(TAG, "not login");
        }
    }

    public void muteConf(String confId, boolean mute, RespListener listener) {
        if (VoipManager.getInstance().isLogined()) {
            McConfTrans trans = new McConfTrans();
            trans.setCommand(ConfCommand.MUTE);
            trans.setConfId(confId);
            // The mute state rides in an otherwise empty McConference, set through its chained
            // setter.
            trans.setObj(new McConference().setMute(mute));
            new UdpSocketReq().sendReq(TransHeader.CONF, trans, getRespListener(listener));
        } else {
            SipL.e(TAG, "not login");
        }
    }

    /**
     * The caller's McConfMember is sent as given, so any fields it carries go to the server.
     */
    public void addMember(String confId, McConfMember member, RespListener listener) {
        if (VoipManager.getInstance().isLogined()) {
            McConfTrans trans = new McConfTrans();
            trans.setCommand(ConfCommand.ADD_MEMBER);
            trans.setConfId(confId);
            trans.setObj(member);
            new UdpSocketReq().sendReq(TransHeader.CONF, trans, getRespListener(listener));
        } else {
            SipL.e(TAG, "not login");
        }
    }

    /**
     * The member is identified by a McConfMember carrying only the client id; hangupMember builds
     * the same payload under a different command.
     */
    public void kickMember(String confId, String clientId, RespListener listener) {
        if (VoipManager.getInstance().isLogined()) {
            McConfTrans trans = new McConfTrans();
            trans.setCommand(ConfCommand.KICK_MEMBER);
            trans.setConfId(confId);
            trans.setObj(new McConfMember().setId(clientId));
            new UdpSocketReq().sendReq(TransHeader.CONF, trans, getRespListener(listener));
        } else {
            SipL.e(TAG, "not login");
        }
    }

    public void muteMember(String confId, String clientId, boolean mute, RespListener listener) {
        if (VoipManager.getInstance().isLogined()) {
            McConfTrans trans = new McConfTrans();
            trans.setCommand(ConfCommand.MUTE_MEMBER);
            trans.setConfId(confId);
            // Same id-only member as kickMember, plus the requested mute state.
            trans.setObj(new McConfMember().setId(clientId).setMute(mute));
            new UdpSocketReq().sendReq(TransHeader.CONF, trans, getRespListener(listener));
        } else {
            SipL.e(TAG, "not login");
        }
    }

    public void hangupMember(String confId, String clientId, RespListener listener) {
        if (VoipManager.getInstance().isLogined()) {
            McConfTrans trans = new McConfTrans();
            trans.setCommand(ConfCommand.HANGUP_MEMBER);
            trans.setConfId(confId);
            trans.setObj(new McConfMember().setId(clientId));
            new UdpSocketReq().sendReq(TransHeader.CONF, trans, getRespListener(listener));
        } else {
            SipL.e(TAG, "not login");
        }
    }

    /**
     * memId selects the member and callNumber is the number to set; isForceApp becomes "1" or "0"
     * under confForceAppAcpt.
     */
    public void updateMember(String confId, String memId, String callNumber, boolean isForceApp, RespListener listener) {
        if (VoipManager.getInstance().isLogined()) {
            McConfTrans trans = new McConfTrans();
            trans.setCommand(ConfCommand.UPDATE_MEMBER);
            trans.setConfId(confId);
            Map<String, String> obj = new HashMap<>();
            obj.put("confForceAppAcpt", isForceApp ? "1" : "0");
            // The member is serialized to a JSON string here, so the payload is a map of strings,
            // as in the flag-taking createConf.
            obj.put("confMember", SipJson.toJson(new McConfMember().setId(memId).setCallNumber(callNumber)));
            trans.setObj(obj);
            new UdpSocketReq().sendReq(TransHeader.CONF, trans, getRespListener(listener));
        } else {
            SipL.e(TAG, "not login");
        }
    }

    /**
     * Adapts the transport callback to a RespListener. A null listener is allowed: both outcomes
     * are then dropped, and the reply is not even parsed.
     */
    private ServerResListener getRespListener(RespListener listener) {
        return new ServerResListener() {
            @Override
            public void onSuccess(String resp) {
                if (listener != null) {
                    // Decoding the reply, and which listener callback it leads to, is left to
                    // BizDataParser.parseConfData.
                    BizDataParser.parseConfData(resp, listener);
                }
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                if (listener != null) {
                    listener.onFailure(errCode, errDesc);
                }
            }
        };
    }


}
