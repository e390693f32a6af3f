/*
 * Pairs a SIP id with its password as strings in a serializable bean; setters return the instance
 * for chaining, and McUserInfo holds one.
 */
package com.kl.voip.biz.data.model.conf;

import java.io.Serializable;

public class McSipAccount implements Serializable {
    private String sipId;
    private String pwd;

    public String getSipId() {
        return sipId;
    }

    public McSipAccount setSipId(String sipId) {
        this.sipId = sipId;
        return this;
    }

    public String getPwd() {
        return pwd;
    }

    public McSipAccount setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }
}
