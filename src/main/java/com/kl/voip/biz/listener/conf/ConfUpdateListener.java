/*
 * Callback that receives a conference object when it is updated.
 */
package com.kl.voip.biz.listener.conf;

import com.kl.voip.biz.data.model.conf.McConference;

public interface ConfUpdateListener {
    void onConfUpdate(McConference conference);
}
