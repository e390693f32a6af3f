/*
 * Request data keyed by organization code. updateTime is set only by the two-argument constructor
 * and lastDate only by its setter, so either may be null.
 */
package com.uc56.ucexpress.beans.req;

public class OrgCodeData {
    private String orgCode;
    private String updateTime;
    private String lastDate;

    public OrgCodeData(String orgCode, String updateTime) {
        this.orgCode = orgCode;
        this.updateTime = updateTime;
    }

    public OrgCodeData(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }
}
