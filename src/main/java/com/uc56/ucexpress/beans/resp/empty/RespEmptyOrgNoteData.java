/*
 * One organisation entry: its code and name, plus a separate base organisation code, all kept as
 * read-only strings.
 */
package com.uc56.ucexpress.beans.resp.empty;

import java.io.Serializable;

public class RespEmptyOrgNoteData implements Serializable {
    private String orgCode;
    private String orgName;
    private String baseOrgCode;

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getBaseOrgCode() {
        return baseOrgCode;
    }
}
