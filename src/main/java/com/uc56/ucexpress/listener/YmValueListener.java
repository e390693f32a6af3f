package com.uc56.ucexpress.listener;

/**
 * Called back with a text value.
 */
public interface YmValueListener {
    void onValue(String value);
}
