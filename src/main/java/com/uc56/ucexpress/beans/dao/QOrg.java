/*
 * Holds one organisation row as a serializable bean with a no-argument constructor and an
 * all-fields constructor. Every accessor reads or writes its field directly, with no validation or
 * defaulting, so nulls are stored and returned as given.
 */
package com.uc56.ucexpress.beans.dao;

import java.io.Serializable;

/**
 * An organisation (site) with its type, status and the orgId of its parent.
 */
public class QOrg implements Serializable {

    /**
     * Two separate identifiers sit side by side: this boxed Long and the String orgId below. The
     * class keeps no link between them.
     */
    private Long id;
    private String orgId;
    private String orgCode;
    private String orgName;
    /**
     * Boxed Integer, so an unset type reads back as null, and no range of allowed values is
     * enforced.
     */
    private Integer orgType;
    private String status;
    /**
     * Plain String with no check that it matches any existing orgId, so a null or unknown value is
     * stored as is.
     */
    private String parentOrg;

    public QOrg() {
    }

    /**
     * Assigns each argument to the field of the same position. orgId, orgCode and orgName are
     * adjacent Strings, so swapping them compiles silently.
     */
    public QOrg(Long id, String orgId, String orgCode, String orgName, Integer orgType, String status, String parentOrg) {
        this.id = id;
        this.orgId = orgId;
        this.orgCode = orgCode;
        this.orgName = orgName;
        this.orgType = orgType;
        this.status = status;
        this.parentOrg = parentOrg;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getParentOrg() {
        return parentOrg;
    }

    public void setParentOrg(String parentOrg) {
        this.parentOrg = parentOrg;
    }
}
