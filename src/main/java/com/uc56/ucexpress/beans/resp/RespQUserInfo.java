/*
 * User info query response wrapping one user info record, readable only through its getter.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

/**
 * 查询用户信息
 */
public class RespQUserInfo extends RespBase {

    private RespDataQUserInfo userInfo;

    public RespDataQUserInfo getUserInfo() {
        return userInfo;
    }

}
