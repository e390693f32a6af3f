/*
 * Extends RespBase with a LoginInfoBean payload that getData returns as stored, null until filled.
 */
package com.uc56.ucexpress.beans.login;

import com.uc56.ucexpress.beans.base.RespBase;

public class LoginInfoResponse extends RespBase {
    private LoginInfoBean data;

    public LoginInfoBean getData() {
        return data;
    }
}
