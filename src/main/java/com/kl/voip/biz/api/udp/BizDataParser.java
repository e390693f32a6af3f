/*
 * Turns JSON from the business channel into McBizTransResponse objects and routes the result by
 * command. For pushed data, onReceiveConfData acts only on the CONF type, and there it forwards
 * only a successful INFO command, converted to McConference, to ListenerDispatch.onConfUpdate.
 * parseConfData and parseCallBizData answer a single request through a RespListener. INFO becomes
 * an McConference, LIST a List<McConference>, and any other command passes the raw obj. A failed
 * response passes its own code and desc.
 */
package com.kl.voip.biz.api.udp;

import com.google.gson.reflect.TypeToken;
import com.kl.voip.biz.data.model.conf.ConfCommand;
import com.kl.voip.biz.data.model.conf.McConference;
import com.kl.voip.biz.data.model.trans.McBizTransResponse;
import com.kl.voip.biz.data.model.trans.TransHeader;
import com.kl.voip.biz.helper.SipJson;
import com.kl.voip.biz.listener.ListenerDispatch;
import com.kl.voip.biz.listener.conf.RespListener;
import com.kl.voip.log.SipL;

import java.util.List;

/**
 * Classname：BizDataParser
 */
public class BizDataParser {

    private static final String TAG = BizDataParser.class.getSimpleName();

    /**
     * 会议数据监听事件
     * @param type 请求类型
     * @param json 推送返回的json数据
     */
    public static void onReceiveConfData(String type, String json) {
        // Parsing happens before the type check. Only the CONF branch uses the result and checks
        // it for null; other types, CALL_BIZ included, lead to no action.
        McBizTransResponse response = SipJson.getObjectByStr(json, McBizTransResponse.class);
        if (TransHeader.CALL_BIZ.getValue().equals(type)) {
        } else if (TransHeader.CONF.getValue().equals(type)) {
            if (response != null) {
                // CREATE, DISMISS, LIST, MUTE, ADD_MEMBER, KICK_MEMBER and MUTE_MEMBER pushes are
                // matched but cause no action, and an unsuccessful INFO is dropped.
                if (ConfCommand.CREATE.getCommand().equals(response.getCommand())
                        || ConfCommand.DISMISS.getCommand().equals(response.getCommand())) {
                } else if (ConfCommand.INFO.getCommand().equals(response.getCommand())) {
                    if (response.isSuccess()) {
                        // obj is written back to JSON and parsed again as McConference; if that
                        // parse gives null, no update is dispatched.
                        McConference conference = SipJson.getObjectByStr(SipJson.toJson(response.getObj()), McConference.class);
                        if (conference != null) {
                            ListenerDispatch.onConfUpdate(conference);
                        }
                    }
                } else if (ConfCommand.LIST.getCommand().equals(response.getCommand()) // 会议列表获取
                        || ConfCommand.MUTE.getCommand().equals(response.getCommand())  // 会议静音
                        || ConfCommand.ADD_MEMBER.getCommand().equals(response.getCommand())) { // 添加成员
                } else if (ConfCommand.KICK_MEMBER.getCommand().equals(response.getCommand())) { // 踢出用户
                } else if (ConfCommand.MUTE_MEMBER.getCommand().equals(response.getCommand())) { // 静音用户
                }
            }
        }
    }

    /**
     * Picks the listener callback from the command and isSuccess. For example, a successful INFO
     * gives onSuccess(McConference), a failed LIST gives onFailure(code, desc), and JSON that
     * cannot be parsed gives an error log followed by onFailure("8100", "unknown error").
     */
    public static void parseConfData(String json, RespListener listener) {
        McBizTransResponse response = SipJson.getObjectByStr(json, McBizTransResponse.class);
        if (response != null) {
            if (ConfCommand.INFO.getCommand().equals(response.getCommand())) {
                if (response.isSuccess()) {
                    // The TypeToken overload is used so that in the LIST case the anonymous
                    // subclass keeps the List<McConference> element type, which a plain Class
                    // argument cannot express.
                    McConference conference = SipJson.getObjectByStr(SipJson.toJson(response.getObj()), new TypeToken<McConference>(){});
                    listener.onSuccess(conference);
                } else {
                    listener.onFailure(response.getCode(), response.getDesc());
                }
            } else if (ConfCommand.LIST.getCommand().equals(response.getCommand())) {
                if (response.isSuccess()) {
                    List<McConference> list = SipJson.getObjectByStr(SipJson.toJson(response.getObj()), new TypeToken<List<McConference>>(){});
                    listener.onSuccess(list);
                } else {
                    listener.onFailure(response.getCode(), response.getDesc());
                }
            } else {
                if (response.isSuccess()) {
                    // Other commands get obj unconverted, so the listener has to know its shape
                    // for each command.
                    listener.onSuccess(response.getObj());
                } else {
                    listener.onFailure(response.getCode(), response.getDesc());
                }
            }
        } else {
            SipL.e(TAG,"parse conf biz response error");
            // 8100 is the fallback when the JSON does not parse into a McBizTransResponse at all.
            listener.onFailure("8100","unknown error");
        }
    }


    /**
     * Uses the same branching, ConfCommand keys and codes as parseConfData; the only difference is
     * that a null parse result is not logged before onFailure("8100", ...) is called.
     */
    public static void parseCallBizData(String json, RespListener listener) {
        McBizTransResponse response = SipJson.getObjectByStr(json, McBizTransResponse.class);
        if (response != null) {
            if (ConfCommand.INFO.getCommand().equals(response.getCommand())) {
                if (response.isSuccess()) {
                    McConference conference = SipJson.getObjectByStr(SipJson.toJson(response.getObj()), new TypeToken<McConference>(){});
                    listener.onSuccess(conference);
                } else {
                    listener.onFailure(response.getCode(), response.getDesc());
                }
            } else if (ConfCommand.LIST.getCommand().equals(response.getCommand())) {
                if (response.isSuccess()) {
                    List<McConference> list = SipJson.getObjectByStr(SipJson.toJson(response.getObj()), new TypeToken<List<McConference>>(){});
                    listener.onSuccess(list);
                } else {
                    listener.onFailure(response.getCode(), response.getDesc());
                }
            } else {
                if (response.isSuccess()) {
                    listener.onSuccess(response.getObj());
                } else {
                    listener.onFailure(response.getCode(), response.getDesc());
                }
            }
        } else {
            listener.onFailure("8100","unknown error");
        }
    }
}
