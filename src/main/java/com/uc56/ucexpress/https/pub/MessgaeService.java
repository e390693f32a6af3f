/*
 * Message requests for listing and deleting message types, paging and deleting messages, and
 * marking messages read. Each method hands its payload and callback to doNet under a fixed name.
 * The payload type varies by method: a string map, an Object-valued map, a MessagePageReq bean or
 * a Gson JsonObject.
 */
package com.uc56.ucexpress.https.pub;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.uc56.ucexpress.beans.other.MessagePageReq;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtPubService;

import java.util.HashMap;

/**
 * 消息服务
 */
public class MessgaeService extends YwtPubService {

    /**
     * Overrides the inherited getUrl, so any base-class code that asks for the base address gets
     * this class's value instead.
     */
    @Override
    protected String getUrl() {
        return TextUtils.equals("prod", "prod") ? "https://api.example/apus/" : "http://10.202.40.62:9080/";
    }

    public void findMessageTypeList(HashMap<String, String> map, RestfulHttpCallback callBack){
        doNet("findMessageTypeList",map,callBack);
    }

    /**
     * 删除消息类型
     *
     * @param map
     * @param callBack
     */
    public void deleteMessageType(HashMap<String, String> map, RestfulHttpCallback callBack) {
        doNet("deleteMessageType", map, callBack);
    }

    /**
     * 消息列表
     *
     * @param req
     * @param callBack
     */
    public void reqMessageLogPage(MessagePageReq req, RestfulHttpCallback callBack) {
        // Sends a MessagePageReq object rather than a map, so the paging fields come from that
        // bean.
        doNet("reqMessageLogPage", req, callBack);
    }

    /**
     * 批量删除消息
     *
     * @param map
     * @param callBack
     */
    public void deleteMessages(HashMap<String, Object> map, RestfulHttpCallback callBack) {
        // Map values are Object rather than String, unlike the other map methods here, so values
        // that are not strings can be sent.
        doNet("deleteMessages", map, callBack);
    }

    /**
     * 修改消息变为已读
     *
     * @param params
     * @param callback
     */
    public void updateReadStatus(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("updateReadStatus", params, callback);
    }

    /**
     * 修改消息变为已读
     *
     * @param params
     * @param callback
     */
    public void updateReadListStatus(JsonObject params, RestfulHttpCallback callback) {
        // Takes a Gson JsonObject, so the caller can build nested JSON instead of flat string
        // pairs.
        doNet("updateReadListStatus", params, callback);
    }
}
