package com.uc56.ucexpress.beans.other;

/**
 * Paging state for the transfer records, with the peer code and the time range as filters.
 */
public class PeerTrunRecordPageManger<T> extends PageManger<T> {
    private String cnPeerCode;
    private String startTime;
    private String endTime;

    public String getCnPeerCode() {
        return cnPeerCode;
    }

    public void setCnPeerCode(String cnPeerCode) {
        this.cnPeerCode = cnPeerCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
