package com.kl.voip;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.kl.voip.biz.VoipManager;

import java.util.List;

/**
 * Process-wide settings of the VoIP SDK: the application, the business server and the device
 * kind, given once by initSip, which also starts the SIP connection.
 */
public class VoipApp {
    public static String BIZ_SERVER_URL;
    private static Application sApplication;
    private static boolean sIsPad;

    public static void initSip(Application application, String bizServerUrl, boolean isPad) {
        sApplication = application;
        BIZ_SERVER_URL = bizServerUrl;
        sIsPad = isPad;
        VoipManager.getInstance().initConnection();
    }

    public static void setBizServerUrl(String bizServerUrl) {
        BIZ_SERVER_URL = bizServerUrl;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static boolean isPad() {
        return sIsPad;
    }

    /**
     * Calls are offered with audio only.
     */
    public static boolean hasVideo() {
        return false;
    }

    /**
     * The SIP link is not set up over TLS, so no certificate is needed.
     */
    public static boolean isUseTls() {
        return false;
    }

    public static String getCertInfo() {
        return null;
    }

    /**
     * The SIP engine's own log goes to logcat when the "klsip" tag is enabled for debug.
     */
    public static boolean isOpenSipLog() {
        return Log.isLoggable("klsip", Log.DEBUG);
    }

    /**
     * True when none of the app's screens is in front.
     */
    public static boolean isApplicationBroughtToBackground() {
        if (sApplication == null) {
            return true;
        }
        ActivityManager am = (ActivityManager) sApplication.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(sApplication.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
