package com.kl.voip.biz.api.request;

/**
 * Result of a business API request, on the main thread; tag tells which request it was.
 */
public interface ResponseListener<T> {
    void onRequestSuccess(T response, int tag);

    void onRequestFailure(String code, String desc, int tag);
}
