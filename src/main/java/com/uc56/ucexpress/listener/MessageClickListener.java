package com.uc56.ucexpress.listener;

/**
 * Tells the host screen the state of a message list.
 */
public interface MessageClickListener {
    void onMessageClick(int currency);
}
