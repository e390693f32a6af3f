/*
 * Keeps the signed-in account, the encrypted password, some flags and the signed-in user's profile
 * as JSON in one SPrefHelper store, and refreshes that profile from the server. A non-empty stored
 * account is what counts as logged in, both here and in SettingCache. refreshMcUser runs on a
 * main-thread Handler: it requests the user, then reposts itself every three seconds while no
 * profile is stored and the account is non-empty. A failed request does not stop these retries.
 */
package com.welravia.ipcall.data.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welravia.ipcall.data.IpCallConstants;
import com.welravia.ipcall.data.model.McUser;
import com.welravia.ipcall.helper.EncryptHelper;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.JsonHelper;
import com.welravia.ipcall.helper.SPrefHelper;
import com.welravia.ipcall.helper.UserHelper;

public class IpAccountCache {


    private static final String TAG = IpAccountCache.class.getSimpleName();
    /**
     * Created once when the class loads, so every method here reads and writes the same store.
     */
    public static SPrefHelper mSPrefHelper = new SPrefHelper(IpCallConstants.IP_ACCOUNT_CACHE_SCHEMA);

    private static final int CHECK_SPAN = 3000;

    /**
     * Bound to the main looper, so the refresh runnable and its retries run on the main thread.
     * Calling removeCallbacksAndMessages(null) on it drops every pending retry at once.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void putAccount(String account) {
        mSPrefHelper.put(IpCallConstants.IP_ACCOUNT, account);
    }

    public static String getAccount() {
        return mSPrefHelper.getString(IpCallConstants.IP_ACCOUNT);
    }

    //保存密码并加密
    public static void putPwd(String pwd) {
        mSPrefHelper.put(IpCallConstants.IP_PWD, EncryptHelper.encoder(pwd));
    }

    //密码获取并解密
    public static String getPwd() {
        String value = mSPrefHelper.getString(IpCallConstants.IP_PWD);
        // An empty or absent stored value returns null, not an empty string. Anything else goes
        // through EncryptHelper.decoder, the counterpart of the encoder used in putPwd.
        if (!TextUtils.isEmpty(value)) {
            return EncryptHelper.decoder(value);
        } else {
            return null;
        }
    }
    public static boolean isOutline(){
        return mSPrefHelper.getBoolean(IpCallConstants.IS_OUT_LINE);
    }
    public static void putOutline(boolean isOut){
        mSPrefHelper.put(IpCallConstants.IS_OUT_LINE,isOut);
    }

    /**
     * Synchronized on the class together with getMcUser and getMcUserName, so reads and writes
     * through these methods never overlap across threads.
     */
    public static synchronized void putMcUser(String mcUserJson) {
        mSPrefHelper.put(IpCallConstants.IP_MC_USER, mcUserJson);
    }

    //Tips
    public static boolean isShowTips(){
        return mSPrefHelper.getBoolean(IpCallConstants.IS_SHOW_TIPS);
    }
    public static void putShowTips(boolean isShowTips){
        mSPrefHelper.put(IpCallConstants.IS_SHOW_TIPS,isShowTips);
    }

    /**
     * Returns null when nothing is stored or the stored JSON cannot be parsed; the parse exception
     * is printed and swallowed.
     */
    public static synchronized McUser getMcUser() {
        try {

            String mcUserJsonStr = mSPrefHelper.getString(IpCallConstants.IP_MC_USER);
            if (!TextUtils.isEmpty(mcUserJsonStr)) {
                return JsonHelper.getObjectByStr(mcUserJsonStr, McUser.class);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static synchronized String getMcUserName() {
        McUser mcUser = getMcUser();
        // Returns an empty string, not null, when no user is stored or the stored JSON fails to
        // parse.
        return mcUser != null ? mcUser.getName() : "";
    }

    /**
     * True only when a non-empty number exactly equals the stored user's mobile, SIP id or
     * extension number. Returns false when no user is stored.
     */
    public static boolean isSelfNumber(String number) {
        McUser mcUser = getMcUser();
        if (mcUser != null && !TextUtils.isEmpty(number)) {
            if (number.equals(mcUser.getMobile())
                    || number.equals(mcUser.getSipId())
                    || number.equals(mcUser.getExtNo())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Login is checked before posting and again inside the runnable, because a delayed retry may
     * run after the account has been cleared.
     */
    public static void refreshMcUser() {
        if (!isSipLogined()) {
            IpL.e(TAG, "refreshUser  not login");
            return;
        }
        // Drops any earlier pending retry, so repeated calls leave one retry chain rather than
        // several running in parallel.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isSipLogined()) {
                    IpL.e(TAG, "refreshUser  not login");
                    return;
                }

                UserHelper.getMcUser(IpAccountCache.getAccount(), new UserHelper.OnSearchUserInfoListener() {
                    @Override
                    public void onSuccess(McUser mcUser) {

                        // Stores the user only if still logged in and the extension number is
                        // non-empty. Otherwise the previously stored user stays; an answer without
                        // an extension number ends the retries.
                        if (isSipLogined()) {
                            if (!TextUtils.isEmpty(mcUser.getExtNo())) {
                                putMcUser(JsonHelper.toJson(mcUser));
                            } else {
                                mHandler.removeCallbacksAndMessages(null);
                            }
                        } else {
                            IpL.e(TAG, "refreshUser account null");
                        }
                    }

                    // Failures are ignored here; with still no user stored, the postDelayed below
                    // keeps the refresh going.
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {

                    }
                });
                // Checked right after the request starts, not inside its callback. While logged in
                // and no user is stored, the runnable reposts itself every CHECK_SPAN ms (3000).
                if (getMcUser() == null) {
                    mHandler.postDelayed(this, CHECK_SPAN);
                }
            }
        });
    }

    public static boolean isSipLogined() {
        return !TextUtils.isEmpty(IpAccountCache.getAccount());
    }

    public static void clear() {
        mSPrefHelper.clear();
    }

}
