/*
 * Identifies the phone maker from Build fields and opens a page where the user can let the app
 * start by itself. getDeviceBrand maps the manufacturer and brand to a DeviceBrand.
 * jumpStartInterface uses that value to pick a maker-specific settings activity. It falls back to
 * the app's details page in system settings when no activity is listed or launching it throws.
 * checkIsToGuidePage starts the guide screen from the application context.
 */
package com.welravia.ipcall.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.view.main.GuidePageActivity;

import java.util.Locale;

/**
 * The phone's maker, and the makers' own pages where an app is let start by itself (needed to
 * receive calls in the background).
 */
public class PhoneDeviceHelper {

    public enum DeviceBrand {
        XiaoMi, HuaWei, Oppo, ViVo, Samsung, Meizu, Smartisan, Other
    }

    /**
     * The maker as the phone names it, e.g. "Xiaomi", "HUAWEI", "OPPO", "samsung", "Meizu".
     */
    public static String getMobileType() {
        // Returned unchanged, so its case varies by maker, unlike getDeviceBrand, which
        // lower-cases before matching.
        return Build.MANUFACTURER;
    }

    public static DeviceBrand getDeviceBrand() {
        // Manufacturer and brand are joined so that sub-brands are caught; for example, "Xiaomi"
        // with "Redmi" gives "xiaomi redmi". Lower-casing with ROOT keeps matching independent of
        // the device locale.
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        // The tests run in this order and the first substring hit decides, so a string holding two
        // maker names maps to the earlier branch.
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return DeviceBrand.XiaoMi;
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            return DeviceBrand.HuaWei;
        } else if (maker.contains("oppo")) {
            return DeviceBrand.Oppo;
        } else if (maker.contains("vivo")) {
            return DeviceBrand.ViVo;
        } else if (maker.contains("samsung")) {
            return DeviceBrand.Samsung;
        } else if (maker.contains("meizu")) {
            return DeviceBrand.Meizu;
        } else if (maker.contains("smartisan")) {
            return DeviceBrand.Smartisan;
        }
        return DeviceBrand.Other;
    }

    /**
     * Shows the guide to the self-start settings (on the first start of the IP-call screens).
     */
    public static void checkIsToGuidePage() {
        Intent intent = new Intent(IpApp.getApplication(), GuidePageActivity.class);
        // Needed because the activity is started from the application context, which has no task
        // of its own; Android rejects the start without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IpApp.getApplication().startActivity(intent);
    }

    /**
     * Opens the maker's self-start management page; where there is none, the app's settings.
     */
    public static void jumpStartInterface(Activity activity) {
        // Stays null for Smartisan and Other, which have no page listed here, so those go straight
        // to the app details settings.
        ComponentName component = null;
        switch (getDeviceBrand()) {
            case XiaoMi:
                component = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
            case HuaWei:
                component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                break;
            case Oppo:
                component = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                break;
            case ViVo:
                component = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
                break;
            case Samsung:
                component = new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
                break;
            case Meizu:
                component = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
                break;
            default:
                break;
        }
        if (component != null) {
            // If the named activity is not installed or cannot be opened, startActivity throws.
            // The exception is logged, and control falls through to the settings page below.
            try {
                activity.startActivity(new Intent().setComponent(component));
                return;
            } catch (Exception e) {
                IpL.d("PhoneDeviceHelper", "no self-start page: " + component);
            }
        }
        // Reached when no component was chosen or its launch failed; opens this app's page in
        // system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
