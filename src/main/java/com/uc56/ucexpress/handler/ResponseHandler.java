/*
 * Forwards each message it receives, unchanged, to one DownloadProgressHandler. The call runs on
 * the thread of the looper passed to the constructor.
 */
package com.uc56.ucexpress.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers progress messages to their DownloadProgressHandler on the given looper.
 */
public class ResponseHandler extends Handler {
    private final DownloadProgressHandler progressHandler;

    public ResponseHandler(DownloadProgressHandler progressHandler, Looper looper) {
        super(looper);
        this.progressHandler = progressHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        progressHandler.handleMessage(msg);
    }
}
