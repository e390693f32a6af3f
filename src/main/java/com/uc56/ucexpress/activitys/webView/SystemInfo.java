/*
 * Collects device details once and keeps them in a process-wide instance reached through
 * getInstance. init stores the context, then fills the OS version and model, the phone number,
 * IMSI and IMEI, and the screen size and density. Getters return whatever the last init left, so
 * before init, or after init with a null context, they return null or zero. checkSDcard does not
 * use the stored context and works without init.
 */
package com.uc56.ucexpress.activitys.webView;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 获取系统信息
 *
 */
public final class SystemInfo {
    /**
     * 国际移动用户识别码
     */
    private String mImsi;
    /**
     * 国际移动设备识别码
     */
    private String mImei;
    /**
     * 手机电话号码
     */
    private String mPhoneNum;
    /**
     * 系统平台
     */
    private String mOsPlatform;
    /**
     * 版本（系统）
     */
    private String mOsVersion;
    /**
     * 手机型号
     */
    private String mPhoneModel;
    /**
     * 分辨率
     */
    private String mPixel;
    /**
     * 屏幕宽度
     */
    private int mScreenWidth;
    /**
     * 屏幕高度
     */
    private int mScreenHeight;
    /**
     * 屏幕密度比例
     */
    private float mDensity;
    /**
     * 屏幕密度（dpi）
     */
    private int mDensityDpi;
    /**
     * Context saved by the last init or initBaseInfo call and read by setOs and setPixel.
     */
    private Context mContext = null;

    /**
     * 单例模式（静态内部类）
     */
    static class Holder {
        /**
         * Created the first time Holder is loaded, which happens on the first getInstance call.
         */
        public static final SystemInfo INSTANCE = new SystemInfo();
    }

    public static SystemInfo getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 调用该方法传入context，获取基本系统信息。
     *
     * @param context 上下文
     */
    public void init(Context context) {
        mContext = context;
        // A null context clears the stored context and leaves all collected values unchanged.
        if (null == context) {
            return;
        }
        /*(1)获取手机系统版本和型号*/
        initBaseInfo(context);
        /*（2）获取号码、IMSI和IMEI*/
        setOs();
        // Runs after setOs, even if setOs kept the old identifiers because phone-state access was
        // denied.
        setPixel();
    }

    public void initBaseInfo(Context context) {
        // Can be called on its own to refresh only the OS version and model.
        mContext = context;
        if (null == context) {
            return;
        }
        mOsVersion = Build.VERSION.RELEASE;
        mPhoneModel = Build.MODEL;
    }

    /**
     * 获取平台、电话号码、IMSI和IMEI
     */
    private void setOs() {
        mOsPlatform = "android";
        /**
         * android.permission.READ_PHONE_STATE
         * uses-permission android:name="android.permission.READ_PHONE_STATE"
         */
        TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        //(1国际移动用户识别码）
        /**
         * 返回唯一的用户ID;就是这张卡的编号
         */
        try {
        // The phone number may come back null or empty, for example when the SIM does not provide
        // one.
        mPhoneNum = telManager.getLine1Number();
        mImsi = telManager.getSubscriberId();
        //（2获取手机唯一的识别码， 即IMEI）
        /**
         *在设备的 ROM 中，有一个独一无二的编号 ，
         * 叫做 IMEI 号 ，
         * 由 15 位数字组成。
         */
        String imei = telManager.getDeviceId();
        // A null IMEI keeps the value from an earlier call, whereas the phone number and IMSI are
        // overwritten even with null.
        if (null != imei) {
            this.mImei = imei;
        }
        } catch (SecurityException e) {
            // Without phone-state access these identifiers stay as they were.
        }
    }

    /**
     * 获取分辨率
     */
    private void setPixel() {
        //（1）getSystemService(String name)返回一个用于窗口管理的WindowManager对象
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mDensity = dm.density;
        mDensityDpi = dm.densityDpi;

        // The larger side always comes first, whatever the orientation: a 1080 by 1920 portrait
        // screen gives "1920x1080".
        if (mScreenWidth > mScreenHeight) {
            //横屏
            mPixel = mScreenWidth + "x" + mScreenHeight;
        } else {
            //竖屏
            mPixel = mScreenHeight + "x" + mScreenWidth;
        }

    }

    /**
     * 判断是否存在SD卡;
     */
    public boolean checkSDcard() {
        // True only for the exact MEDIA_MOUNTED state, so storage mounted read-only reports false.
        boolean flag = false;
        String sdcard = Environment.MEDIA_MOUNTED;
        String state = Environment.getExternalStorageState();
        if (sdcard.equals(state)) {
            flag = true;
        }
        return flag;
    }

    public String getImsi() {
        return mImsi;
    }

    public String getImei() {
        return mImei;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public String getOsPlatform() {
        return mOsPlatform;
    }

    public String getOsVersion() {
        return mOsVersion;
    }

    public String getPhoneModel() {
        return mPhoneModel;
    }

    public String getPixel() {
        return mPixel;
    }

    public int getWidth() {
        return mScreenWidth;
    }

    public int getHeight() {
        return mScreenHeight;
    }

    public float getDensity() {
        return mDensity;
    }

    public int getDensityDpi() {
        return mDensityDpi;
    }
}
