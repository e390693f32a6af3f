/*
 * Holds the Application handed to init in a static field, and every other static method reads
 * through it. That makes init a precondition for getAppName and isNetworkAvailable. A separate
 * static list records activities as they register and unregister.
 */
package com.welravia.ipcall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welravia.ipcall.data.provider.IpCallProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The IP-call module's hold on the application, and the list of its screens that are open.
 */
public class IpApp {
    private static Application sApplication;
    /**
     * Changed only inside the synchronized register and unregister methods. Registering the same
     * activity twice adds it twice, and each remove takes out one occurrence.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void init(Application application) {
        sApplication = application;
        IpCallProvider.setAuthority();
    }

    public static Application getApplication() {
        return sApplication;
    }

    /**
     * The application's label, shown as the title of the call notifications.
     */
    public static String getAppName() {
        ApplicationInfo info = sApplication.getApplicationInfo();
        return String.valueOf(sApplication.getPackageManager().getApplicationLabel(info));
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) sApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static synchronized void registerActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static synchronized void unRegisterActivity(Activity activity) {
        sActivities.remove(activity);
    }
}
