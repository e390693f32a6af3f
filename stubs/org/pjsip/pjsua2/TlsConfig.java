// Stand-in for pjsua2 TlsConfig (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class TlsConfig {
    private pjsip_ssl_method method;
    private String certFile;

    public void setMethod(pjsip_ssl_method method) {
        this.method = method;
    }

    public void setCertFile(String certFile) {
        this.certFile = certFile;
    }
}
