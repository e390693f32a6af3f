/*
 * Holds one organization code; the field is package-private, so same-package code can reach it
 * without the accessors.
 */
package com.uc56.ucexpress.beans.req;

public class ReqDataDestinationSiteDetail{
    String orgCode;

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
