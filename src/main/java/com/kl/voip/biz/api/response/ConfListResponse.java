/*
 * Serializable wrapper around a list of McConference; the list is held by reference, null until
 * set, and the setter returns this for chaining.
 */
package com.kl.voip.biz.api.response;

import com.kl.voip.biz.data.model.conf.McConference;

import java.io.Serializable;
import java.util.List;

public class ConfListResponse implements Serializable{

    private List<McConference> conferenceList;

    public List<McConference> getConferenceList() {
        return conferenceList;
    }

    public ConfListResponse setConferenceList(List<McConference> conferenceList) {
        this.conferenceList = conferenceList;
        return this;
    }
}
