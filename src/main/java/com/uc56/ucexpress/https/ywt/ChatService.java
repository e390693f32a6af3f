package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtPubService;

import java.util.HashMap;

/**
 * 聊天服务
 */
public class ChatService extends YwtPubService {

    /**
     * 群组列表(查询个人首页列表
     *
     * @param params
     * @param callback
     */
    public void chatPage(HashMap<String, String> params, RestfulHttpCallback callback) {
        // The operation name matches the method name; the map is passed unchanged.
        doNet("chatPage", params, callback);
    }

    /**
     * 历史消息
     *
     * @param params
     * @param callback
     */
    public void chatHistory(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("chatHistory", params, callback);
    }

    /**
     * 打开聊天窗
     *
     * @param params
     * @param callback
     */
    public void chatOpen(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("chatOpen", params, callback);
    }

    /**
     * 查询详情
     *
     * @param params
     * @param callback
     */
    public void chatDetail(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("chatDetail", params, callback);
    }

    /**
     * 发送消息
     *
     * @param params
     * @param callback
     */
    public void chat(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("chat", params, callback);
    }

    /**
     * 消息点赞
     *
     * @param params
     * @param callback
     */
    public void chatZan(String flag, HashMap<String, String> params, RestfulHttpCallback callback) {
        // The flag goes to doNetPath as a separate path value next to the map, so it is not a map
        // key.
        doNetPath("chatZan", flag, params, callback);
    }

    /**
     * 置顶消息
     *
     * @param params
     * @param callback
     */
    public void chatTop(String flag, HashMap<String, String> params, RestfulHttpCallback callback) {
        // Same flag-plus-map shape as chatZan; only the operation name differs.
        doNetPath("chatTop", flag, params, callback);
    }

    /**
     * 取消置顶
     *
     * @param callback
     */
    public void chatTopCancel(String flag, HashMap<String, String> p, RestfulHttpCallback callback) {
        // Cancelling uses its own operation name, not chatTop with another flag.
        doNetPath("chatTopCancel", flag, p, callback);
    }

    /**
     * 删除
     *
     * @param callback
     */
    public void chatDelete(String flag, HashMap<String, String> p, RestfulHttpCallback callback) {
        // Same flag-plus-map shape; this sends the "chatDelete" operation.
        doNetPath("chatDelete", flag, p, callback);
    }

    /**
     * 未读消息查询
     *
     * @param params
     * @param callback
     */
    public void chatMessagePage(HashMap<String, String> params, RestfulHttpCallback callback) {
        // Unread query; the map goes unchanged through the plain doNet overload.
        doNet("chatMessagePage", params, callback);
    }
}
