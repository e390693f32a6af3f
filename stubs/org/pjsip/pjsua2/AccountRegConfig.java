// Stand-in for pjsua2 AccountRegConfig (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class AccountRegConfig {
    private String registrarUri = "";
    /**
     * This stub only stores the retry, refresh and unregistration-wait values and never reads
     * them; in pjsua2 they time registration retries and refreshes.
     */
    private long firstRetryIntervalSec;
    private long retryIntervalSec;
    private long unregWaitMsec;
    private long delayBeforeRefreshSec;
    private long timeoutSec = 300;

    public String getRegistrarUri() {
        return registrarUri;
    }

    public void setRegistrarUri(String registrarUri) {
        this.registrarUri = registrarUri;
    }

    public void setFirstRetryIntervalSec(long firstRetryIntervalSec) {
        this.firstRetryIntervalSec = firstRetryIntervalSec;
    }

    public void setRetryIntervalSec(long retryIntervalSec) {
        this.retryIntervalSec = retryIntervalSec;
    }

    public void setUnregWaitMsec(long unregWaitMsec) {
        this.unregWaitMsec = unregWaitMsec;
    }

    public void setDelayBeforeRefreshSec(long delayBeforeRefreshSec) {
        this.delayBeforeRefreshSec = delayBeforeRefreshSec;
    }

    public long getTimeoutSec() {
        return timeoutSec;
    }

    public void setTimeoutSec(long timeoutSec) {
        this.timeoutSec = timeoutSec;
    }
}
