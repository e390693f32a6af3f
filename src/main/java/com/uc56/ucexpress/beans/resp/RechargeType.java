/*
 * A pair of a name and a code, each with a getter and a setter; both are null on a new instance
 * until set.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RechargeType implements Serializable {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
