/*
 * Bundles the data about one user into one serializable object: an app message token, the
 * extension user profile, the SIP account, the enterprise and the server addresses. Each part is a
 * separate bean held by reference, so getters hand out the same objects that were set and changes
 * made through them show up here.
 */
package com.kl.voip.biz.data.model;

import com.kl.voip.biz.data.model.conf.McEnterprise;
import com.kl.voip.biz.data.model.conf.McSipAccount;

import java.io.Serializable;

public class McUserInfo implements Serializable {
    /**
     * The token is a plain string with no format checks here.
     */
    private String appMsgToken;
    private McExtUser extUser;
    private McSipAccount sipAccount;
    private McEnterprise enterprise;
    private McServerInfo serverInfo;

    public String getAppMsgToken() {
        return appMsgToken;
    }

    public McUserInfo setAppMsgToken(String appMsgToken) {
        this.appMsgToken = appMsgToken;
        return this;
    }

    public McExtUser getExtUser() {
        return extUser;
    }

    public McUserInfo setExtUser(McExtUser extUser) {
        this.extUser = extUser;
        return this;
    }

    public McSipAccount getSipAccount() {
        return sipAccount;
    }

    public McUserInfo setSipAccount(McSipAccount sipAccount) {
        this.sipAccount = sipAccount;
        return this;
    }

    public McEnterprise getEnterprise() {
        return enterprise;
    }

    public McUserInfo setEnterprise(McEnterprise enterprise) {
        this.enterprise = enterprise;
        return this;
    }

    public McServerInfo getServerInfo() {
        return serverInfo;
    }

    public McUserInfo setServerInfo(McServerInfo serverInfo) {
        this.serverInfo = serverInfo;
        return this;
    }
}
