/*
 * Relays download progress: sendMessage posts each ProgressBean as a message on mHandler, which is
 * created with the main looper, and handleMessage unpacks it into onProgress with bytes read,
 * content length and the done flag.
 */
package com.uc56.ucexpress.handler;

import android.os.Looper;
import android.os.Message;

import com.uc56.ucexpress.beans.req.ProgressBean;
import com.uc56.ucexpress.util.ProgressHandler;

/**
 * 下载进度handler
 */
public abstract class DownloadProgressHandler extends ProgressHandler {
    private static final int DOWNLOAD_PROGRESS = 1;
    protected ResponseHandler mHandler = new ResponseHandler(this,
            Looper.getMainLooper());

    @Override
    protected void sendMessage(ProgressBean progressBean) {
        mHandler.obtainMessage(DOWNLOAD_PROGRESS, progressBean).sendToTarget();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Messages with any other code are ignored; msg.obj is cast without a check, so only
            // ProgressBean payloads may use this code.
            case DOWNLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) msg.obj;
                onProgress(progressBean.getBytesRead(),
                        progressBean.getContentLength(), progressBean.isDone());
                break;
        }
    }
}
