/*
 * Produces a per-install device number and a hardware-derived phone identifier. init() sets
 * DEVICE_ID to a random UUID plus DEVICE_SUFFIX. getNewDeviceNo then reconciles two stored ids:
 * the one FilesUtil keeps on storage and the one in SharedPreferences under "device_no_uc". It
 * discards any id without the current suffix and falls back to DEVICE_ID when neither survives.
 * getUUID is independent and builds a hash-based id from Build fields.
 */
package com.uc56.ucexpress.util.app;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.uc56.ucexpress.util.SharedPreferencesUtil;

import java.util.UUID;

/**
 * 获取设备号工具类
 */
public class DevicesUtil {

    //唯一ID
    public static String DEVICE_ID;
    //设备号版本后缀
    public static String DEVICE_SUFFIX = "20230701";

    public static void init() {
        // getNewDeviceNo accepts only ids ending in DEVICE_SUFFIX, so changing the suffix discards
        // every previously stored id. DEVICE_ID stays null until this runs.
        DEVICE_ID = UUID.randomUUID().toString() + "_" + DEVICE_SUFFIX;
    }

    /**
     * 比较内存卡与缓存中的设备号，只认带当前版本后缀的设备号，并使二者保持一致
     *
     * @param activity              上下文
     * @param deviceNoCache         缓存中的设备号
     * @param sharedPreferencesUtil 缓存工具
     * @return 设备号
     */
    public static String getNewDeviceNo(Context activity, String deviceNoCache, SharedPreferencesUtil sharedPreferencesUtil) {
        FilesUtil filesUtil = new FilesUtil(activity);
        String deviceNoSD = filesUtil.getSdCardDeviceId();

        // Ids without the current suffix are treated as absent. The cached one may also arrive as
        // null, which TextUtils.isEmpty below treats the same as empty.
        if (deviceNoSD == null || !deviceNoSD.endsWith(DEVICE_SUFFIX)) {
            deviceNoSD = null;
        }
        if (deviceNoCache != null && !deviceNoCache.endsWith(DEVICE_SUFFIX)) {
            deviceNoCache = null;
        }

        //都没有:从来没有获取过设备号
        if (TextUtils.isEmpty(deviceNoSD) && TextUtils.isEmpty(deviceNoCache)) {
            // Relies on init() having run first; otherwise DEVICE_ID is null here and null is what
            // gets stored and returned.
            filesUtil.saveDeviceId(DEVICE_ID, DEVICE_SUFFIX);
            sharedPreferencesUtil.setValue("device_no_uc", DEVICE_ID);
            Log.e("getDeviceId", "0, 内存卡和缓存都为空");
            return DEVICE_ID;
        }

        // At most one side is empty here. Copying the present value into the empty variable makes
        // both equal, so the comparison below is skipped.
        if (TextUtils.isEmpty(deviceNoSD)) {
            //内存卡没有设备号
            filesUtil.saveDeviceId(deviceNoCache, DEVICE_SUFFIX);
            Log.e("getDeviceId", "1, 内存卡上设备号为空");
            deviceNoSD = deviceNoCache;
        } else if (TextUtils.isEmpty(deviceNoCache)) {
            //缓存没有设备号
            sharedPreferencesUtil.setValue("device_no_uc", deviceNoSD);
            Log.e("getDeviceId", "2, 缓存设备号为空");
            deviceNoCache = deviceNoSD;
        }

        //二者都有，且不相同:以缓存的设备号为准，写回内存卡
        if (!TextUtils.equals(deviceNoSD, deviceNoCache)) {
            Log.e("getDeviceId", deviceNoSD + "和" + deviceNoCache + "都有新版本后缀且不相同");
            filesUtil.saveDeviceId(deviceNoCache, DEVICE_SUFFIX);
            deviceNoSD = deviceNoCache;
        }

        return deviceNoSD;
    }

    /**
     * 获取唯一的手机标识
     */
    public static String getUUID() {
        // Each Build field contributes the last digit of its length; for example, a BRAND of
        // length 6 adds "6". The 2-character prefix plus 13 digits gives 15 characters.
        String m_szLongId = "35"
                + (Build.BOARD.length() % 10)
                + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10)
                + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10)
                + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10)
                + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10)
                + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10); //15 位
        String m_szSerial = "";
        try {
            // Build.getSerial() needs phone-state permission on API 26+ and throws
            // SecurityException without it, which lands in the catch below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0适配
                m_szSerial = Build.getSerial();
            } else {
                m_szSerial = Build.SERIAL;
            }
            // The long id's hash fills the high 64 bits and the serial's hash the low 64. Removing
            // the hyphens yields 32 hex characters.
            String m_szUniqueId = new UUID(m_szLongId.hashCode(), m_szSerial.hashCode()).toString();
            return m_szUniqueId.replaceAll("-", "");
        } catch (Exception run) {
            // Same shape as the normal result but with a fixed low half, so the id then depends
            // only on the Build fields.
            String m_szUniqueId = new UUID(m_szLongId.hashCode(), -905839116).toString();
            return m_szUniqueId.replaceAll("-", "");
        }

    }
}
