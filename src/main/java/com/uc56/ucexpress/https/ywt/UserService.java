/*
 * Wraps user, job, part-time, token and scan-login requests: every method hands a fixed operation
 * name, the caller's map and the callback to the inherited doNet and returns at once, with any
 * result delivered through the callback.
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

public class UserService extends YwtService {


    /**
     * 查询用户职位信息
     *
     * @param info
     * @param callback
     */
    public void queryUserJobAndPrivilege(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("queryUserJobAndPrivilege", info, callback);
    }


    /**
     * 装载兼职信息公共方法
     *
     * @param info
     * @param callback
     */
    public void queryUserPartTimeInfo(HashMap<String, String> info, RestfulHttpCallback callback) {
        // A null map is replaced by an empty one, so this request can be made without parameters
        // and doNet is never given null from here; the other methods in this class pass a null map
        // through unchanged.
        if (info == null) {
            info = new HashMap<>();
        }
        doNet("queryUserPartTimeInfo", info, callback);
    }


    /**
     * 更换当前用户
     *
     * @param info
     * @param callback
     */
    public void changeCurrentUser(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("changeCurrentUser", info, callback);
    }

    /**
     * 创建token
     *
     * @param info
     * @param callback
     */
    public void createToken(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("createToken", info, callback);
    }

    /**
     * 更换扫一扫uuid
     *
     * @param info
     * @param callback
     */
    public void changeScanUuid(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("changeScanUuid", info, callback);
    }

    /**
     * 扫一扫登录
     *
     * @param info
     * @param callback
     */
    public void ywtSmLogin(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("ywtSmLogin", info, callback);
    }

}
