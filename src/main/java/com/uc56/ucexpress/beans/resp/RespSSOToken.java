/*
 * Single sign-on ticket response. data holds a TokenInfo with the token and a string of other
 * organization IDs, and an operation time string sits beside it. All values are plain fields read
 * and written through getters and setters, with no parsing.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

/**
 * 获取单点登录票据--并返回当前机构ID信息
 */
public class RespSSOToken extends RespBase {

    private RespSSOToken.TokenInfo data;

    private String optTime;

    public RespSSOToken.TokenInfo getData() {
        return data;
    }

    public void setData(RespSSOToken.TokenInfo data) {
        this.data = data;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public class TokenInfo implements Serializable{
        private String token;
        /**
         * Kept as one unparsed string; this class does not split it into separate IDs.
         */
        private String otherOrgIdStr;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getOtherOrgIdStr() {
            return otherOrgIdStr;
        }

        public void setOtherOrgIdStr(String otherOrgIdStr) {
            this.otherOrgIdStr = otherOrgIdStr;
        }
    }
}
