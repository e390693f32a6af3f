/*
 * Serializable login result holding a token string and four model objects, each filled by a setter
 * that returns this for chaining. getUserInfo does not read the fields one by one. It turns the
 * whole response into JSON and parses that text back as McUserInfo, so the result carries whatever
 * of this object's serialized content McUserInfo's mapping picks up.
 */
package com.kl.voip.biz.api.response;

import com.kl.voip.biz.data.model.McExtUser;
import com.kl.voip.biz.data.model.McServerInfo;
import com.kl.voip.biz.data.model.McUserInfo;
import com.kl.voip.biz.data.model.conf.McEnterprise;
import com.kl.voip.biz.data.model.conf.McSipAccount;
import com.kl.voip.biz.helper.SipJson;

import java.io.Serializable;

/**
 *
 * Classname：LoginResponse
 */
public class LoginResponse implements Serializable{

    private String appMsgToken;

    private McExtUser extUser;

    private McSipAccount sipAccount;

    private McEnterprise enterprise;

    private McServerInfo serverInfo;

    public String getAppMsgToken() {
        return appMsgToken;
    }

    public LoginResponse setAppMsgToken(String appMsgToken) {
        this.appMsgToken = appMsgToken;
        return this;
    }

    public McExtUser getExtUser() {
        return extUser;
    }

    public LoginResponse setExtUser(McExtUser extUser) {
        this.extUser = extUser;
        return this;
    }

    public McSipAccount getSipAccount() {
        return sipAccount;
    }

    public LoginResponse setSipAccount(McSipAccount sipAccount) {
        this.sipAccount = sipAccount;
        return this;
    }

    public McEnterprise getEnterprise() {
        return enterprise;
    }
    public LoginResponse setEnterprise(McEnterprise enterprise) {
        this.enterprise = enterprise;
        return this;
    }

    public McServerInfo getServerInfo() {
        return serverInfo;
    }

    public LoginResponse setServerInfo(McServerInfo serverInfo) {
        this.serverInfo = serverInfo;
        return this;
    }

    /**
     * Round trip through SipJson: toJson writes every field of this response, and getObjectByStr
     * reads the text as McUserInfo. Each call repeats the conversion, so values set after an
     * earlier call show up in later results.
     */
    public McUserInfo getUserInfo() {
        return SipJson.getObjectByStr(SipJson.toJson(this), McUserInfo.class);
    }
}
