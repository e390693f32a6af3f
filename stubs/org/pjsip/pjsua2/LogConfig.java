// Stand-in for pjsua2 LogConfig (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class LogConfig {
    private long level;
    private long consoleLevel;
    private LogWriter writer;
    private long decor;

    public void setLevel(long level) {
        this.level = level;
    }

    public void setConsoleLevel(long consoleLevel) {
        this.consoleLevel = consoleLevel;
    }

    public LogWriter getWriter() {
        return writer;
    }

    public void setWriter(LogWriter writer) {
        this.writer = writer;
    }

    public long getDecor() {
        return decor;
    }

    public void setDecor(long decor) {
        this.decor = decor;
    }
}
