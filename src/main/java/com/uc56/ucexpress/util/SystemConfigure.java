/*
 * Keeps app-wide login and device settings through one lazily created shared instance that
 * forwards each read and write to ResourceUtils under a fixed key string. Each setter has a getter
 * that uses the same key, so a value written by one is read back by the other. Every accessor
 * passes mContext on, so setContext must be called before any getter or setter is used. The key
 * strings are the persisted identity of each value, and changing one leaves data saved under the
 * old key unreachable by these methods.
 */
package com.uc56.ucexpress.util;

import android.content.Context;

public class SystemConfigure {

    private static final String TAG = "SystemConfigure";
    /**
     * Created on the first getInstance call and returned unchanged on every later call.
     */
    private static SystemConfigure mInstance;
    /**
     * Stays null until setContext is called, and every accessor hands it to ResourceUtils as it
     * stands.
     */
    private Context mContext;

    /**
     * These strings are the storage keys themselves, not labels, so renaming a constant is
     * harmless but changing its value orphans stored data.
     */
    final String PREFS_IMSI = "DEVICE_IMSI";
    // 手机绑定号码
    final String PREFS_PHONE_NO = "DEVICE_PHONE_NO";
    //员工code 工号
    final String PREFS_EMP_CODE = "EMP_CODE";
    final String PREFS_EMP_NAME = "EMP_NAME";//姓名
    final String PREFS_ORG_CODE = "ORG_CODE";
    final String PREFS_ORG_NAME = "ORG_NAME";
    final String PREFS_FIRST_LOGIN = "FIRST_LOGIN";
    final String PREFS_LOGIN_PASSWD = "LOGIN_PASSWD";
    final String PREFS_VERSION_NO = "VERSION_NO";
    final String PREFS_UPLOAD_MODE = "UPLOAD_MODE";
    final String PREFS_DOWNLOAD_MODE = "DOWNLOAD_MODE";
    final String PREFS_DATABASE_INIT = "DATABASE_INIT";
    final String PREFS_CONTRACTE_ORG = "CONTRACTE_ORG";
    final String PREFS_SAVE_PASSWD = "SAVE_PASSWD";
    final String PREFS_LAST_TIME = "LAST_TIME";//最后登录时间
    final String PREFS_JPUSH_FLAG = "PREFS_JPUSH_FLAG";//极光推送是否开启

    /**
     * Creates the instance only when none exists yet; after that it returns the same object, which
     * keeps whatever context was last set.
     */
    public static SystemConfigure getInstance() {
        if (mInstance == null) {
            mInstance = new SystemConfigure();
        }
        return mInstance;
    }

    /**
     * The constructor is public, so an instance built directly starts with no context even though
     * it uses the same keys as the shared one.
     */
    public SystemConfigure() {

    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setIsFirstLogin(boolean isFirstLogin) {
        ResourceUtils.setBoolean(mContext, PREFS_FIRST_LOGIN, isFirstLogin);
    }

    public boolean getIsFirstLogin() {
        return ResourceUtils.getBoolean(mContext, PREFS_FIRST_LOGIN);
    }

    public void setInitDatabase(boolean set) {
        ResourceUtils.setBoolean(mContext, PREFS_DATABASE_INIT, set);
    }

    public boolean getInitDatabase() {
        return ResourceUtils.getBoolean(mContext, PREFS_DATABASE_INIT);
    }

    //获取是否合约机构
    public boolean getInitContracteData() {
        // Reads the flag stored under PREFS_CONTRACTE_ORG, the same key setInitContracteData
        // writes.
        return ResourceUtils.getBoolean(mContext, PREFS_CONTRACTE_ORG);
    }

    public void setInitContracteData(boolean set) {
        ResourceUtils.setBoolean(mContext, PREFS_CONTRACTE_ORG, set);
    }


    public boolean getInitJpushFlag() {
        return ResourceUtils.getBoolean(mContext, PREFS_JPUSH_FLAG);
    }

    public void setInitJpushFlag(boolean set) {
        ResourceUtils.setBoolean(mContext, PREFS_JPUSH_FLAG, set);
    }

    public void setRegEmpCode(String empCode) {
        ResourceUtils.setString(mContext, PREFS_EMP_CODE, empCode);
    }

    public String getRegEmpCode() {
        return ResourceUtils.getString(mContext, PREFS_EMP_CODE);
    }

    public void setRegEmpName(String empName) {
        ResourceUtils.setString(mContext, PREFS_EMP_NAME, empName);
    }

    public String getRegEmpName() {
        return ResourceUtils.getString(mContext, PREFS_EMP_NAME);
    }

    /**
     * Uses the literal key "ds" instead of a constant, so getDS must keep the identical literal to
     * read the value back.
     */
    public void setDS(String org) {
        ResourceUtils.setString(mContext, "ds", org);
    }

    public String getDS() {
        return ResourceUtils.getString(mContext, "ds");
    }

    /**
     * Takes no argument and stores whatever ResourceUtils.getCurrentDate returns at the moment of
     * the call.
     */
    public void setLastLoginTime() {
        String time = ResourceUtils.getCurrentDate();
        ResourceUtils.setString(mContext, PREFS_LAST_TIME, time);
    }

    public String getLastLoginTime() {
        return ResourceUtils.getString(mContext, PREFS_LAST_TIME);
    }

    public void setLoginPasswd(String passwd) {
        ResourceUtils.setString(mContext, PREFS_LOGIN_PASSWD, passwd);
    }

    public String getLoginPasswd() {
        return ResourceUtils.getString(mContext, PREFS_LOGIN_PASSWD);
    }

    public boolean getIsSavePasswd() {
        return ResourceUtils.getBoolean(mContext, PREFS_SAVE_PASSWD);
    }

    public void setSavePasswd(boolean isSave) {
        ResourceUtils.setBoolean(mContext, PREFS_SAVE_PASSWD, isSave);
    }

    /**
     * The setter and getRegOrgCode have different name forms but share PREFS_ORG_CODE, so they
     * read and write the same value.
     */
    public void setOrgCode(String orgCode) {
        ResourceUtils.setString(mContext, PREFS_ORG_CODE, orgCode);
    }

    public String getRegOrgCode() {
        return ResourceUtils.getString(mContext, PREFS_ORG_CODE);
    }

    public void setRegOrgName(String orgName) {
        ResourceUtils.setString(mContext, PREFS_ORG_NAME, orgName);
    }

    public String getRegOrgName() {
        return ResourceUtils.getString(mContext, PREFS_ORG_NAME);
    }
}
