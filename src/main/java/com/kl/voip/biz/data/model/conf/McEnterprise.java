/*
 * Describes one enterprise as a serializable bean: a boxed id, an enterprise number, name,
 * creation time as a string and domain, with setters returning the instance for chaining.
 * McUserInfo embeds one of these.
 */
package com.kl.voip.biz.data.model.conf;

import java.io.Serializable;

public class McEnterprise implements Serializable {
    private Long id;
    private String entNumber;
    private String entName;
    private String createTime;
    /**
     * domain is also a field of McLoginInfo; nothing here ties the two together.
     */
    private String domain;

    public Long getId() {
        return id;
    }

    public McEnterprise setId(Long id) {
        this.id = id;
        return this;
    }

    public String getEntNumber() {
        return entNumber;
    }

    public McEnterprise setEntNumber(String entNumber) {
        this.entNumber = entNumber;
        return this;
    }

    public String getEntName() {
        return entName;
    }

    public McEnterprise setEntName(String entName) {
        this.entName = entName;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public McEnterprise setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getDomain() {
        return domain;
    }

    public McEnterprise setDomain(String domain) {
        this.domain = domain;
        return this;
    }
}
