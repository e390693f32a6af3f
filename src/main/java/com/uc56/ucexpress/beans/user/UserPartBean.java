/*
 * Serializable holder of six strings: site, contract, company and section codes, plus the contract
 * and section names. It declares getters only, with no setters or constructor, so values arrive
 * without passing through this class.
 */
package com.uc56.ucexpress.beans.user;

import java.io.Serializable;

public class UserPartBean implements Serializable {
    private String siteCode;
    private String contractCode;
    private String compCode;
    private String contractName;
    private String sectionName;
    private String sectionCode;

    public String getSiteCode() {
        return siteCode;
    }

    public String getContractCode() {
        return contractCode;
    }

    public String getCompCode() {
        return compCode;
    }

    public String getContractName() {
        return contractName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionCode() {
        return sectionCode;
    }
}
