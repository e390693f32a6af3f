/*
 * Request body holding a token, token id, app id, data source and other-org id string, plus the
 * employee's code and name and the org's id, code and name. All ten fields are only written here
 * and start null; each setter stores its value as given, without trimming or checks.
 */
package com.uc56.ucexpress.beans.req;

import java.io.Serializable;

public class ReqLanPai implements Serializable {
    private String token;
    private String otherOrgIdStr;
    private String appId;
    private String tokenId;
    private String dataFrom;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOtherOrgIdStr(String otherOrgIdStr) {
        this.otherOrgIdStr = otherOrgIdStr;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    private String empCode;
    private String orgId;
    private String orgCode;
    private String empName;
    private String orgName;

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
