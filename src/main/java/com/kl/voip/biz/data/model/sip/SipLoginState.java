/*
 * Enumerates SIP registration states, each with a numeric code and a string key. The codes are not
 * ordered by progress: success is 200, in-progress is 2001, and failures are both negative and in
 * the 2000s. No lookup from a code back to a constant is defined here.
 */
package com.kl.voip.biz.data.model.sip;

/**
 * 描述: sip 登录状态
 */
public enum SipLoginState {
    /**
     * 默认未登录状态
     */
    SIP_DELOGIN(0, "sip_de_login"),
    /**
     * 登录中
     */
    SIP_LOGING(2001, "sip_loging"),
    /**
     * 登录失败
     */
    SIP_LOGIN_FAILURE(2004, "sip_login_failure"),
    /**
     * 登录成功
     */
    SIP_LOGIN_SUCCESS(200, "sip_login_success"),
    /**
     * 无网络
     */
    SIP_LOGIN_NO_NETWORK(-1001, "sip_login_no_network"),
    /**
     * 登录失败
     */
    SIP_LOGIN_ERROR(-1, "sip_login_login_error"),
    /**
     * 登录参数不正确（例如缺少域name或密码）
     */
    SIP_LOGIN_PARAMS_ERROR(2005, "sip_login_params_error"),
    /**
     * 网络上不支持注册
     */
    SIP_NOT_AVAILABLE(2006, "sip_login_sip_not_available"),
    ;

    private int code;
    private String value;

    SipLoginState(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
