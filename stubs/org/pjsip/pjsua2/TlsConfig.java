// Stand-in for pjsua2 TlsConfig (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class TlsConfig {
    private pjsip_ssl_method method;
    private String caListFile;
    private boolean verifyServer;

    public void setMethod(pjsip_ssl_method method) {
        this.method = method;
    }

    public void setCaListFile(String caListFile) {
        this.caListFile = caListFile;
    }

    public void setVerifyServer(boolean verifyServer) {
        this.verifyServer = verifyServer;
    }
}
