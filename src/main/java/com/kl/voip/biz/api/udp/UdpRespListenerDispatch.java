/*
 * Holds one pending ServerResListener per request id and hands each McTransResponse to the
 * listener stored under its id, on the Android main thread. setResponseListener must run before
 * the matching response arrives, or onResponse only logs the response. After a callback the entry
 * is removed, so a later response with the same id finds no listener unless one is set again.
 */
package com.kl.voip.biz.api.udp;

import android.os.Handler;
import android.os.Looper;

import com.kl.voip.biz.data.model.trans.McTransResponse;
import com.kl.voip.biz.helper.SipJson;
import com.kl.voip.biz.listener.conf.ServerResListener;
import com.kl.voip.log.SipL;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Classname：UdpRespListenerDispatch
 */
class UdpRespListenerDispatch {

    private static final String TAG = UdpRespListenerDispatch.class.getSimpleName();

    /**
     * Collections.synchronizedMap makes each get, put and remove atomic across threads; putting an
     * id a second time replaces the earlier listener.
     */
    private static Map<String,ServerResListener> mMapListeners = Collections.synchronizedMap(new LinkedHashMap<String,ServerResListener>());

    static void setResponseListener(String id, ServerResListener listener) {
        mMapListeners.put(id, listener);
    }

    static void removeResponseListener(String id) {
        mMapListeners.remove(id);
    }

    static void onResponse(final McTransResponse response) {
        // This check only decides whether to post. The posted task looks the listener up again,
        // because it may have been removed in the meantime, and that case is handled by the null
        // check inside the task.
        if (mMapListeners.get(response.getId()) != null) {
            // Posting to the main Looper runs the callbacks on the main thread whatever thread
            // onResponse is called from.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ServerResListener listener = mMapListeners.get(response.getId());
                    if (listener == null) {
                        return;
                    }
                    if (response.isSuccess()) {
                        listener.onSuccess(response.getObjData());
                    } else {
                        listener.onFailure(response.getCode(), response.getDesc());
                    }
                    // Removal comes after the callback, so the listener is still registered while
                    // it runs.
                    removeResponseListener(response.getId());
                }
            });
        } else {
            SipL.d(TAG,"no listener " + SipJson.toJson(response));
        }
    }

}
