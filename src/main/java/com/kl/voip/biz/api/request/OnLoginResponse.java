package com.kl.voip.biz.api.request;

import com.kl.voip.biz.api.response.LoginResponse;

/**
 * Lets the app complete a login response (server addresses) before it is cached and used.
 */
public interface OnLoginResponse {
    LoginResponse make(LoginResponse response);
}
