/*
 * Holds a domain, an extension number and a password as strings in a serializable bean, with
 * setters returning the instance for chaining.
 */
package com.kl.voip.biz.data.model.conf;

import java.io.Serializable;

public class McLoginInfo implements Serializable {
    private String domain;
    private String extNo;
    /**
     * The password is kept as a plain string and travels with the object when it is serialized.
     */
    private String pwd;

    public String getDomain() {
        return domain;
    }

    public McLoginInfo setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public String getExtNo() {
        return extNo;
    }

    public McLoginInfo setExtNo(String extNo) {
        this.extNo = extNo;
        return this;
    }

    public String getPwd() {
        return pwd;
    }

    public McLoginInfo setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }
}
