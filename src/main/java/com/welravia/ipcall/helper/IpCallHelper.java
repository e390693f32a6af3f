/*
 * Entry point for the calling feature: setup, account login and logout, and launching the main and
 * call screens. init runs once per class load and only does its work in the process named after
 * the package. There it initializes the app holder and the SIP SDK and, if an account is cached
 * and not marked offline, logs it in again. login stores new credentials and shares
 * loginCacheAccount with init, while logout and loginOUt log out of the SDK and wipe both caches.
 */
package com.welravia.ipcall.helper;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.R;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.data.cache.SipConfigCache;
import com.welravia.ipcall.data.provider.IpCallProvider;
import com.welravia.ipcall.view.call.IpCallEmptyActivity;
import com.welravia.ipcall.view.main.MainActivity;
import com.kl.voip.VoipApp;
import com.kl.voip.biz.VoipManager;

public class IpCallHelper {
    private static final String TAG = "IpCallHelper";

    private static boolean mIsInited;

    public static synchronized void init(Context context, String sipServerUrl, String bizServerUrl, String headImgUrl, String mcsServerUrl) {
        // mIsInited is set before the process check, so a call from any other process also
        // consumes the single init and later calls return at the "already inited" branch.
        if (mIsInited) {
            IpL.e(TAG, "already inited");
            return;
        }
        mIsInited = true;
        if (isNoProcessName(context)) {
            IpL.e(TAG, "no process name");
            return;
        }

        IpApp.init((Application) context.getApplicationContext());

        VoipApp.setBizServerUrl(bizServerUrl);
        SipSdkHelper.getInstance().initSip(sipServerUrl, bizServerUrl, headImgUrl, mcsServerUrl);

        if (IpAccountCache.isSipLogined()) {
            if (!IpAccountCache.isOutline()) {
                loginCacheAccount();
            }
        }
    }

    /**
     * Points the provider's database name at the MD5 of the account, so each account maps to its
     * own name. putOutline(false) clears the offline mark, so a later init will log this account
     * in again.
     */
    private static void loginCacheAccount() {
        String account = IpAccountCache.getAccount();
        String pwd = IpAccountCache.getPwd();
        IpL.e(TAG, "called login");
        IpCallProvider.DATABASE_NAME = MD5.toMd5(account);
        IpAccountCache.putOutline(false);
        SipSdkHelper.getInstance().login(account, pwd);
        IpAccountCache.refreshMcUser();
    }

    public static void login(String account, String pwd) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            IpL.e(TAG, "account or pwd empty");
            return;
        }

        // logout runs before the new credentials are stored, because it clears IpAccountCache and
        // would otherwise erase them.
        if (VoipManager.getInstance().isLogined()) {
            logout();
        }
        IpL.e(TAG, "called login");
        IpAccountCache.putAccount(account);
        IpAccountCache.putPwd(pwd);
        loginCacheAccount();
    }

    public static void logout() {
        SipSdkHelper.getInstance().logout();
        SipConfigCache.clear();
        IpAccountCache.clear();
    }

    /**
     * Performs the same three steps as logout.
     */
    public static void loginOUt() {
        SipSdkHelper.getInstance().logout();
        SipConfigCache.clear();
        IpAccountCache.clear();
    }

    public static void toIpCallActivity(Context context) {
        if (!IpAccountCache.isSipLogined()) {
            ToastHelper.toast(IpApp.getApplication().getString(R.string.account_no_legal));
            return;
        }
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void makeCall(Context context, String userId, String userName, String userPhone) {
        // A number that formatNorPhoneNo reduces to empty is rejected with a toast and no screen
        // is started.
        if (TextUtils.isEmpty(PhoneNoHelper.formatNorPhoneNo(userPhone))) {
            ToastHelper.toast(R.string.not_legal_number);
            return;
        }
        Intent intent = new Intent(context, IpCallEmptyActivity.class);
        // These extra key strings, including "make_call_uer_name" as spelled, are the contract
        // with whatever reads this intent and must stay unchanged.
        intent.putExtra("make_call_user_id", userId);
        intent.putExtra("make_call_uer_name", userName);
        intent.putExtra("make_call_user_number", userPhone);
        context.startActivity(intent);
    }

    public static boolean isLogined() {
        return IpAccountCache.isSipLogined();
    }

    /**
     * 判断当前进程名是否不是应用包名
     */
    private static boolean isNoProcessName(Context context) {
        String processName = null;
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this pid among running processes; if getApplicationInfo throws for it, the
        // exception is swallowed and processName stays null, which counts as not the main process.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            PackageManager pm = context.getPackageManager();

            try {

                if (appProcess.pid == pid) {
                    ApplicationInfo ai = pm.getApplicationInfo(appProcess.processName, PackageManager.GET_META_DATA);
                    pm.getApplicationLabel(ai);
                    processName = appProcess.processName;
                }
            } catch (Exception e) {
            }

        }
        // Any process whose name differs from the package name, such as a ":remote" service
        // process, returns true.
        if (processName == null || processName.equals("") || !processName.equals(context.getPackageName())) {
            //没有当前进程名字
            IpL.d("BaseApplication", "application process name not legal:" + processName);
            return true;
        }

        return false;
    }


}
