/*
 * Wraps a pjsua2 presence buddy, keeping the BuddyConfig it was built from so SipAccount can
 * compare URIs, and forwards each buddy state change to ListenerDispatch.
 */
package com.kl.voip.biz.core;

import com.kl.voip.biz.listener.ListenerDispatch;

import org.pjsip.pjsua2.Buddy;
import org.pjsip.pjsua2.BuddyConfig;
import org.pjsip.pjsua2.BuddyInfo;
import org.pjsip.pjsua2.pjsip_evsub_state;
import org.pjsip.pjsua2.pjsua_buddy_status;

public class SipBuddy extends Buddy {
    private BuddyConfig mBuddyConfig;

    public SipBuddy(BuddyConfig config) {
        super();
        mBuddyConfig = config;
    }

    /**
     * Returns ? when the native info cannot be read and an empty string unless the subscription is
     * active. An online buddy's own status text is used, falling back to Online when empty.
     */
    public String getStatusText() {
        BuddyInfo bi;
        try {
            bi = getInfo();
        } catch (Exception e) {
            return "?";
        }

        String text = "";

        if (bi.getSubState() == pjsip_evsub_state.PJSIP_EVSUB_STATE_ACTIVE) {
            if (bi.getPresStatus().getStatus() == pjsua_buddy_status.PJSUA_BUDDY_STATUS_ONLINE) {
                text = bi.getPresStatus().getStatusText();
                if (text == null || text.length() == 0)
                    text = "Online";
            } else if (bi.getPresStatus().getStatus() == pjsua_buddy_status.PJSUA_BUDDY_STATUS_OFFLINE) {
                text = "Offline";
            } else {
                // Any status other than online or offline reads Unknown.
                text = "Unknown";
            }
        }

        return text;
    }

    @Override
    public void onBuddyState() {
        ListenerDispatch.notifyBuddyState(this);
    }


    public BuddyConfig getBuddyConfig() {
        return mBuddyConfig;
    }

    public void setBuddyConfig(BuddyConfig mBuddyConfig) {
        this.mBuddyConfig = mBuddyConfig;
    }
}
