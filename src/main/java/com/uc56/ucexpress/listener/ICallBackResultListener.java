package com.uc56.ucexpress.listener;

/**
 * Called back with the result of a step; the result may be null.
 */
public interface ICallBackResultListener {
    void onCallBack(Object object);
}
