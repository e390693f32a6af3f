package com.uc56.ucexpress.util;

import android.os.Message;

import com.uc56.ucexpress.beans.req.ProgressBean;

/**
 * Receives download progress from ProgressHelper: sendMessage is called on the network thread,
 * handleMessage and onProgress where the subclass delivers them.
 */
public abstract class ProgressHandler {

    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message msg);

    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);
}
