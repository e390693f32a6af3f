/*
 * Holds a named URL and a delay as a serializable bean with getters and setters.
 */
package com.uc56.ucexpress.beans.domain;

import java.io.Serializable;

public class DomainData implements Serializable {
    private String domainName;
    private String domainUrl;
    /**
     * Primitive long, so it reads 0 rather than null when unset. The implicit constructor leaves
     * both Strings null.
     */
    private long delayTime;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getDomainUrl() {
        return domainUrl;
    }

    public void setDomainUrl(String domainUrl) {
        this.domainUrl = domainUrl;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }
}
