package com.uc56.ucexpress.listener;

/**
 * Called back with a key and its value.
 */
public interface YmValueListener2 {
    void onValue(String key, Object value);
}
