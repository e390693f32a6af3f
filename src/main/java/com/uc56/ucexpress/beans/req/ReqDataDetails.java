/*
 * Request body of an id, employee code and org code; each field is only written here, through its
 * setter, and stays null until then.
 */
package com.uc56.ucexpress.beans.req;

import java.io.Serializable;

public class ReqDataDetails implements Serializable {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    private String empCode;
    private String orgCode;

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
