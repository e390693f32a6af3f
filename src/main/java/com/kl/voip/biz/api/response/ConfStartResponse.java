/*
 * Serializable holder for one McConference, null until set, with a setter that returns this for
 * chaining.
 */
package com.kl.voip.biz.api.response;

import com.kl.voip.biz.data.model.conf.McConference;

import java.io.Serializable;

public class ConfStartResponse implements Serializable {

    private McConference conference;

    public McConference getConference() {
        return conference;
    }

    public ConfStartResponse setConference(McConference conference) {
        this.conference = conference;
        return this;
    }
}
