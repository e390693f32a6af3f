// Stand-in for pjsua2 TransportConfig (Java API of the PJSIP SIP engine), not the vendor SDK.
package org.pjsip.pjsua2;

public class TransportConfig {
    private long portRange;
    private TlsConfig tlsConfig;
    private pj_qos_params qosParams = new pj_qos_params();

    public void setPortRange(long portRange) {
        this.portRange = portRange;
    }

    public void setTlsConfig(TlsConfig tlsConfig) {
        this.tlsConfig = tlsConfig;
    }

    public pj_qos_params getQosParams() {
        return qosParams;
    }

    public void delete() {
    }
}
