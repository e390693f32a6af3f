/*
 * Serves one request per instance. It parses the body into its bean class and ends either by
 * calling the listener with the bean or through requestFail.
 */
package com.uc56.ucexpress.https.okgo.base;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.uc56.ucexpress.beans.base.okgo.BaseResp;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.JsonSerializer;

/**
 * Reads an answer into the bean class and hands a successful one to the listener; any other
 * answer shows its message and hands the listener null.
 */
public class BaseRespObserver extends LoadingBaseObserver {
    private Class<? extends BaseResp> beanClass;
    private ICallBackResultListener resultListener;

    public BaseRespObserver(Context context, Class<? extends BaseResp> beanClass, ICallBackResultListener resultListener) {
        this.beanClass = beanClass;
        this.resultListener = resultListener;
        // A request from a non-Activity context runs without a loading dialog.
        setShowLoading(context);
    }

    @Override
    public void onNext(Response<String> responses) {
        try {
            // Covers HTTP errors, the -1 code of a network failure and an empty body, all without
            // a toast.
            if (responses.code() != 200 || TextUtils.isEmpty(responses.body())) {
                requestFail("", resultListener);
                return;
            }
            BaseResp resp = JsonSerializer.deSerialize(responses.body(), beanClass);
            if (resp != null && resp.isSuccess()) {
                if (resultListener != null) {
                    resultListener.onCallBack(resp);
                }
            } else {
                // Toasts the server's message when it has one.
                requestFail(resp == null ? "" : resp.getMessage(), resultListener);
            }
        } catch (Exception e) {
            // An exception thrown by the listener lands here too and causes a second callback with
            // null.
            requestFail("", resultListener);
        }
    }
}
