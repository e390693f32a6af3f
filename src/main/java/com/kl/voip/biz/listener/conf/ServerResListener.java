package com.kl.voip.biz.listener.conf;

/**
 * Raw reply to a message-server request: its JSON text, or a failure code and description.
 */
public interface ServerResListener {
    void onSuccess(String resp);

    void onFailure(String code, String desc);
}
