// Stand-in for pjsua2 LogEntry (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class LogEntry {
    private String msg;
    private String threadName = Thread.currentThread().getName();

    LogEntry(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getThreadName() {
        return threadName;
    }
}
