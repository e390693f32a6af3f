package com.kl.voip.biz.listener.conf;

/**
 * Result of a business request: the parsed result, or the server's code and description.
 */
public interface RespListener {
    void onSuccess(Object result);

    void onFailure(String code, String desc);
}
