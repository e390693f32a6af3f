/*
 * Holds the calling and called numbers of one call as two strings, with chained setters; unlike
 * the other beans here it does not implement Serializable.
 */
package com.kl.voip.biz.data.model.conf;

public class McCallInfo {
    private String fromNumber;
    private String toNumber;

    public String getFromNumber() {
        return fromNumber;
    }

    public McCallInfo setFromNumber(String fromNumber) {
        this.fromNumber = fromNumber;
        return this;
    }

    public String getToNumber() {
        return toNumber;
    }

    public McCallInfo setToNumber(String toNumber) {
        this.toNumber = toNumber;
        return this;
    }
}
