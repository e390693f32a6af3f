package com.uc56.ucexpress.listener;

/**
 * Called back when a step is done, with no result.
 */
public interface ICallBackListener {
    void onCallBack();
}
