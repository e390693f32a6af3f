package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

/**
 * 登入相关,同时作为获得公共服务信息的接口
 */
public class LoginService extends YwtService {




    /**
     * 登入
     * @param params
     * @param hcallback
     */
    public void loginAction(HashMap<String, String> params, RestfulHttpCallback hcallback ) {
        // The operation name is "login", not the method name.
        doNet("login",params,hcallback);
    }

    /**
     * 根据关键字查询公司列表
     * @param params
     * @param hcallback
     */
    public void findCompanyAction(HashMap<String, String> params, RestfulHttpCallback hcallback ) {
        // Each *Action method drops the suffix in its operation name, e.g. findCompanyAction sends
        // "findCompany".
        doNet("findCompany",params,hcallback);
    }

    /**
     * 根据用户名查手机号
     * @param params
     * @param hcallback
     */
    public void getPhoneAction(HashMap<String, String> params, RestfulHttpCallback hcallback ) {
        doNet("getPhone",params,hcallback);
    }

    /**
     * 校验登录错误次数
     * @param params
     * @param hcallback
     */
    public void checkLoginFalseTimesAction(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // Sends "checkLoginFalseTimes", following the same suffix-dropping rule.
        doNet("checkLoginFalseTimes",params,hcallback);
    }

    /**
     * 获取图形验证码
     * @param params
     * @param hcallback
     */
    public void captchaAction(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // The only call here that goes through doNetComm instead of doNet.
        doNetComm("captcha",params,hcallback);
    }

    /**
     * 短信验证码
     * @param params
     * @param hcallback
     */
    public void sendMessageAction(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("sendMessage",params,hcallback);
    }

    /**
     * 获得 用户权限信息
     * @param hcallback
     */
    public void getUserPrivilegeAction(RestfulHttpCallback hcallback) {
        // Takes no parameters; a fresh empty map fills doNet's argument.
        doNet("getUserPrivilege",new HashMap<String, String>(),hcallback);
    }

    /**
     * 更新用户密码
     * @param params
     * @param hcallback
     */
    public void updatePassWordAction(HashMap<String, String> params, RestfulHttpCallback hcallback ) {
        doNet("updatePassWord",params, hcallback);
    }

    /**
     * 获取当前用户信息
     * @param hcallback
     */
    public void getCurrentUser(RestfulHttpCallback hcallback) {
        // Same as getUserPrivilegeAction: the call sends an empty new map.
        doNet("getCurrentUser",new HashMap<String, String>(),hcallback);
    }





}
