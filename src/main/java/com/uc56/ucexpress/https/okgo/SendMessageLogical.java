/*
 * Sends text notifications and loads the message templates they use. Both calls build a
 * BaseReqBean map and pass the answer to the inner MessageObserver. That observer parses into a
 * RespBase subclass rather than the BaseResp that BaseRespObserver takes, and it gives the
 * listener the parsed bean or null.
 */
package com.uc56.ucexpress.https.okgo;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.uc56.ucexpress.beans.base.BaseReqBean;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.okgo.SendMessageDataBean;
import com.uc56.ucexpress.beans.other.MeaasgeModelBean;
import com.uc56.ucexpress.https.okgo.base.BaseLogical;
import com.uc56.ucexpress.https.okgo.base.LoadingBaseObserver;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.JsonSerializer;

/**
 * 短信通知
 */
public class SendMessageLogical extends BaseLogical {
    private static SendMessageLogical instance = null;

    public synchronized static SendMessageLogical getInstance() {
        if (instance == null) {
            instance = new SendMessageLogical();
        }
        return instance;
    }

    /**
     * Sends the text messages listed in the JSON array (waybill number and phone of each) with the
     * template messageCd; the listener gets a SendMessageDataBean, or null on failure.
     */
    public void sendMessage(Context context, String data, String type, String messageCd, ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("data", data);
        mBaseReqBean.getMap().put("type", type);
        mBaseReqBean.getMap().put("messageCd", messageCd);
        // POSTed as JSON, while the template query below is a GET with query parameters.
        requestJsonForPost(("https://yh.example/galaxy-message-business/message/sendMessage"), mBaseReqBean.getReqMap(), new MessageObserver(context, SendMessageDataBean.class, resultListener));
    }

    /**
     * The message templates of one type; the listener gets a MeaasgeModelBean, or null on failure.
     */
    public void queryMessageTemplate(Context context, String type, ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("type", type);
        requestStringForGet(("https://yh.example/galaxy-message-business/message/queryMessageTemplate"), mBaseReqBean.getReqMap(), new MessageObserver(context, MeaasgeModelBean.class, resultListener));
    }

    /**
     * Inner class mirroring BaseRespObserver step for step, for beans that extend RespBase.
     */
    private class MessageObserver extends LoadingBaseObserver {
        private Class<? extends RespBase> beanClass;
        private ICallBackResultListener resultListener;

        public MessageObserver(Context context, Class<? extends RespBase> beanClass, ICallBackResultListener resultListener) {
            this.beanClass = beanClass;
            this.resultListener = resultListener;
            // Only an Activity context gets a loading dialog; any other context runs the request
            // without one.
            setShowLoading(context);
        }

        @Override
        public void onNext(Response<String> responses) {
            try {
                // Non-200 codes, including the -1 of a request that got no answer, and empty
                // bodies fail silently, since the empty message shows no toast.
                if (responses.code() != 200 || TextUtils.isEmpty(responses.body())) {
                    requestFail("", resultListener);
                    return;
                }
                // A null result and any exception thrown here both end in requestFail.
                RespBase resp = JsonSerializer.deSerialize(responses.body(), beanClass);
                if (resp != null && resp.isSuccess()) {
                    if (resultListener != null) {
                        resultListener.onCallBack(resp);
                    }
                } else {
                    // The server's message is toasted when present; a null parse result fails
                    // without a toast.
                    requestFail(resp == null ? "" : resp.getMessage(), resultListener);
                }
            } catch (Exception e) {
                // Also catches an exception thrown by the listener itself, which then gets a
                // second call with null.
                requestFail("", resultListener);
            }
        }
    }
}
