/*
 * Immutable holder of one SIP account: the constructor sets all four fields once and only getters
 * follow. Values are not checked, so a null or empty one passes through unchanged to whatever
 * reads it.
 */
package com.kl.voip.biz.data.model.sip;

/**
 * The SIP account to register: server (host:port), proxy, account and password.
 */
public class SipLoginInfo {
    private String serverUrl;
    private String proxy;
    private String account;
    private String pwd;

    public SipLoginInfo(String serverUrl, String proxy, String account, String pwd) {
        this.serverUrl = serverUrl;
        this.proxy = proxy;
        this.account = account;
        this.pwd = pwd;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getProxy() {
        return proxy;
    }

    public String getAccount() {
        return account;
    }

    public String getPwd() {
        return pwd;
    }
}
