/*
 * Callbacks for the message server link: connected, heartbeat, and stopped.
 */
package com.kl.voip.biz.listener.conf;

public interface MsgServerConnectListener {
    void onConnected();

    void onHeartBeat();

    void onStop();
}
