package com.uc56.ucexpress.listener;

import com.uc56.lib.https.UceError;

/**
 * Like ICallBackResultListener, with a separate call for an error that the server reported.
 */
public interface ICallBackResultListenerV2 {
    void onCallBack(Object object);

    void onErrorCallBack(UceError error);
}
