/*
 * Response envelope whose protected data field holds the employee's organization data, visible to
 * subclasses.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespEmpOrgs extends RespBase {
    protected RespEmpOrgsData data;

    public RespEmpOrgsData getData() {
        return data;
    }

    public void setData(RespEmpOrgsData data) {
        this.data = data;
    }
}
