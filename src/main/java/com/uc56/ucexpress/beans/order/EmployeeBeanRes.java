/*
 * Response wrapper that adds one EmployeeBean payload, held in data, to the fields inherited from
 * RespBase.
 */
package com.uc56.ucexpress.beans.order;

import com.uc56.ucexpress.beans.base.RespBase;

public class EmployeeBeanRes extends RespBase {

    private EmployeeBean data;

    public EmployeeBean getData() {
        return data;
    }

    public void setData(EmployeeBean data) {
        this.data = data;
    }
}
