package com.uc56.ucexpress.listener;

/**
 * Called back with the state of a check box.
 */
public interface ICheckResultListener {
    void onCallBack(boolean isCheck);
}
