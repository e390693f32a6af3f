// Stand-in for pjsua2 LogWriter (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class LogWriter {
    public void write(LogEntry entry) {
    }
}
