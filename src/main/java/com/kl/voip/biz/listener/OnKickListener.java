package com.kl.voip.biz.listener;

/**
 * Told when the server logs this device out because the account signed in elsewhere.
 */
public interface OnKickListener {
    void onKick();
}
