/*
 * Wraps a response payload: whatever RespBase supplies plus one BaseNetInfo, which in turn holds
 * one BaseOrgVo. Callers reach the inner object through getData().getBaseOrgVo() and must
 * null-check each step, because neither level is set by default.
 */
package com.uc56.ucexpress.beans.resp.online;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

public class BaseNetInfoBean extends RespBase implements Serializable {

    private BaseNetInfo data;

    public BaseNetInfo getData() {
        return data;
    }

    public void setData(BaseNetInfo data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance carries a reference to an enclosing
     * BaseNetInfoBean. Code that builds one by hand must write outer.new BaseNetInfo(), and Java
     * serialization of an instance also writes that outer object.
     */
    public class BaseNetInfo implements Serializable {
        private BaseOrgVo baseOrgVo;

        public BaseOrgVo getBaseOrgVo() {
            return baseOrgVo;
        }

        public void setBaseOrgVo(BaseOrgVo baseOrgVo) {
            this.baseOrgVo = baseOrgVo;
        }

    }
}
