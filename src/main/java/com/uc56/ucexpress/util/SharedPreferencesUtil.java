/*
 * Wraps one SharedPreferences file with typed setters and getters, each keyed either by a string
 * or by a string resource id. The instance binds one Editor at construction, and every write goes
 * through that Editor and commits at once. putDaoInfo and getDaoInfo store a DaoInfo as a group of
 * "DaoInfo." prefixed keys and rebuild it from them. getDaoInfo treats a missing phone as "no
 * DaoInfo saved." The class holds many key names: some are static, and the rest are instance
 * fields that need an object to read.
 */
package com.uc56.ucexpress.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.beans.dao.DaoInfo;

import java.util.Set;

public class SharedPreferencesUtil {

    /**
     * These static keys can be used without an instance; the keys declared further down are
     * non-static and are reached through an object.
     */
    public static final String VOICE_CHANNEL = "voice_channel"; //语音通道
    public static final String DLDTOKEN = "dld_token"; //dld登录token
    public static final String HEIMDALL_COOKIE = "heimdall_cookie";
    public static final String YINHE_COOKIE = "yinhe_cookie";
    public static final String WRITE_CUSTOMER = "write_customer";
    public static final String LOGIN_TIME =  "login_time";
    public static final String PACKER_LIST =  "packer_list";
    public static final String PACKER_TYPE =  "packer_type";
    public static final String VOLUME_LIST =  "volume_list";

    public static final String VOICE_ALI_TOKEN =  "voice_ali_token"; //阿里token
    public static final String VOICE_ALI_TOKEN_TIME = "voice_ali_token_time"; //阿里token 过期时间

    /**
     * Set once by the main constructor; all three constructors end there, so sp and edit always
     * refer to the same preferences file.
     */
    private SharedPreferences sp = null;
    private SharedPreferences.Editor edit = null;
    public final String YDGZ_OPEN = "ydgz_open";
    public final String RECEIVE_SCAN_WEIGHT = "receive_scan_weight";
    public final String SCAN_WAYBILL = "scan_waybill_";
    public final String YSZY_CHART_ID = "yszy_chart_id";
    public final String YSZY_FONT = "yszy_font";
    public final String YSZY_VOICE_CHOOSE = "yszy_voice_choose";
    public final String YSZY_HISTORY = "yszy_history"; // 语言播报历史
    public final String ORDER_CHANNEL = "order_channel";

    public final String HOME_GUIDE_ID = "home_guide_id"; // 首页引导
    public final String YSZY_VOICE = "yszy_voice"; // 语音播报
    public final String PRINT_DATA_5 = "print_data_5"; // 打印样式
    public final String PRINT_DATA_18 = "print_data_18";
    public final String PRINT_DATA_6 = "print_data_6";
    public final String PRINT_DATA_127 = "print_data_127";
    public final String MOBILE_ES = "mobile_es";

    public final String HOME_DIALOG_TIME = "home_dialog_time"; // 首页弹框

    public final String MENU_SCALE_TIME = "menu_scale_time"; // 更多应用的历史记录记录时间
    public final String BANNER_LOOK_TIME = "banner_look_time"; // Banner

    public final String WATERMARK_FLAG = "watermark_flag";
    public final String SITE_BIZSOURCE = "site_bizsource"; // bizsource
    public final String SITE_BIZSOURCE_STR = "site_bizsource_str";

    public final String BILL_SENDER_MESSAGE = "bill_sender_message"; // 录单发件人是否常用
    public final String BILL_ARRIVED_MESSAGE = "bill_arrived_message"; // 录单到件人是否常用

    public final String BILL_LAST_SENDER = "bill_last_sender"; // 最后发件信息
    public final String BILL_LAST_RECEIVE = "bill_last_receive"; // 最后收件信息
    public final String BILL_LAST_GOODS = "bill_last_goods"; // 最后物品信息名称
    public final String BILL_LAST_WEIGHT = "bill_last_weight"; // 最后重量信息
    public final String BILL_LAST_QUANTITY = "bill_last_quantity"; // 最后件数信息
    public final String BILL_LAST_VOLUME = "bill_last_volume"; // 最后体积信息
    public final String BILL_LAST_PACKAGER = "bill_last_packager"; // 最后包装物信息
    public final String BILL_LAST = "bill_last"; // 最后运单信息
    public final String BILL_SET_BEAN = "bill_set_bean";

    public final String CHECK_SELF_ORDER = "check_self_order";
    public final String CHECK_SELF_PAI = "check_self_pai";
    public final String CHECK_SELF_LAN = "check_self_lan";
    public final String CHECK_SELF_QIAN = "check_self_qian";

    public final String OUT_ORDER = "out_order";

    public final String DEVICE_NO_UC = "device_no_uc"; // 设备号

    public final String PRINT_LIST = "print_list";

    public final String PRINT_BIZ_0 = "print_biz_0";
    public final String PRINT_BIZ_5 = "print_biz_5";
    public final String PRINT_BIZ_6 = "print_biz_6";
    public final String PRINT_BIZ_126 = "print_biz_126";
    public final String PRINT_BIZ_127 = "print_biz_127";
    public final String PRINT_BIZ_18 = "print_biz_18";
    public final String PRINT_BIZ_28 = "print_biz_28";
    public final String PRINT_BIZ_22 = "print_biz_22";

    public final String PRINT_SIZE = "print_size"; // 纸张尺寸

    public final String PRINT_HIDE_WEIGHT = "print_hide_weight"; //隐藏物品重量
    public final String PRINT_HIDE_PAYMENT = "print_hide_payment"; //隐藏到付方式
    public final String PRINT_HIDE_PHONE = "print_hide_phone"; //隐藏收件人手机号

    public final String YH_USER = "yh_user";
    public final String TODAY_TIME = "today_time"; //当前日期
    public final String PHONE_EMP = "phone_emp"; // 公网对应快件账号
    public final String PHONE_USER = "phone_user"; // 公网对应快件用户名
    public final String PHONE_PASSWORD = "phone_password"; // 公网对应快件密码
    public final String REPLACE_PERSON = "replace_person"; // 顶班人
    public final String CLEAN_TOKEN_VERSION = "clean_token_version";
    public final String GOODS_DATA = "goods_data"; // 物品信息
    public final String GOODS_DATA_NEW = "goods_data_new"; // 物品信息

    public final String MENU_DATA = "menu_data"; // 导航

    public final String SITE_CODE = "site_code"; // 网点
    public final String CONTRACT_CODE = "contract_code";

    /**
     * Used only to turn int resource ids into key strings in the int-key overloads.
     */
    private Context context = null;

    /**
     * Main constructor: the other two call this one, so the editor is always taken from the
     * SharedPreferences passed here.
     */
    public SharedPreferencesUtil(Context context, SharedPreferences sp) {
        this.context = context;
        this.sp = sp;
        edit = sp.edit();
    }

    /**
     * Uses the app's default preferences file.
     */
    public SharedPreferencesUtil(Context context) {
        this(context, PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Opens the named file in MODE_PRIVATE; instances built with the same name read and write the
     * same stored data.
     */
    public SharedPreferencesUtil(Context context, String name) {
        this(context, context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /**
     * commit() writes synchronously on the calling thread and returns a success flag, which is
     * discarded here, as in every setter of this class.
     */
    public void setValue(String key, boolean value) {
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * key is a string resource id resolved through context.getString, so the stored key is that
     * resource's text; an unknown id throws Resources.NotFoundException.
     */
    public void setValue(int key, boolean value) {
        setValue(context.getString(key), value);
    }

    /**
     * A float stored here must be read with a float default: getValue(key, 0) selects the int
     * getter and throws ClassCastException on a float entry.
     */
    public void setValue(String key, float value) {
        edit.putFloat(key, value);
        edit.commit();
    }

    public void setValue(int key, float value) {
        setValue(context.getString(key), value);
    }

    public void setValue(String key, int value) {
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * A call such as setValue(R.string.x, 5) lands here and not in the String-key version, because
     * the int is read as a resource id and never as the key text.
     */
    public void setValue(int key, int value) {
        setValue(context.getString(key), value);
    }

    /**
     * Read a long back with getValue(key, 0L); getValue(key, 0) selects the int getter and fails
     * on a long entry.
     */
    public void setValue(String key, long value) {
        edit.putLong(key, value);
        edit.commit();
    }

    public void setValue(int key, long value) {
        setValue(context.getString(key), value);
    }

    public void setValue(String key, String value) {
        edit.putString(key, value);
        edit.commit();
    }

    public void setValue(int key, String value) {
        setValue(context.getString(key), value);
    }

    /**
     * Stores the given set under key and commits; despite its name, defaultValue is the value
     * written.
     */
    public void putStringSet(String key, Set<String> defaultValue) {
        edit.putStringSet(key, defaultValue);
        edit.commit();
    }

    /**
     * Returns defaultValue when the key is absent; the platform asks that the returned set not be
     * modified.
     */
    public Set<String> getValue(String key, Set<String> defaultValue) {
        return sp.getStringSet(key, defaultValue);
    }

    /**
     * Each typed getter throws ClassCastException when the key holds another type; for example, a
     * key written with setValue(key, 3) and read with getValue(key, false) fails.
     */
    public boolean getValue(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public boolean getValue(int key, boolean defaultValue) {
        return getValue(context.getString(key), defaultValue);
    }

    public float getValue(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public float getValue(int key, float defaultValue) {
        return getValue(context.getString(key), defaultValue);
    }

    public int getValue(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public int getValue(int key, int defaultValue) {
        return getValue(context.getString(key), defaultValue);
    }

    public long getValue(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public long getValue(int key, long defaultValue) {
        return getValue(context.getString(key), defaultValue);
    }

    public String getValue(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public String getValue(int key, String defaultValue) {
        return getValue(context.getString(key), defaultValue);
    }

    /**
     * Removing a key that is not present still commits, and leaves the file unchanged.
     */
    public void remove(String key) {
        edit.remove(key);
        edit.commit();
    }

    /**
     * Clears every key in this preferences file, including the DaoInfo.* entries, so getDaoInfo
     * returns null afterwards.
     */
    public void clear() {
        edit.clear();
        edit.commit();
    }

    /**
     * Writes each DaoInfo field under a "DaoInfo." prefixed key and commits once at the end, so
     * all the fields are saved in a single write. A field added here must also be read back in
     * getDaoInfo under the same key.
     */
    public void putDaoInfo(DaoInfo daoInfo) {
        edit.putString("DaoInfo.phone", daoInfo.getPhone());
        edit.putString("DaoInfo.password", daoInfo.getPassword());
        edit.putString("DaoInfo.empCode", daoInfo.getEmpCode());
        edit.putString("DaoInfo.orgCode", daoInfo.getOrgCode());
        edit.putString("DaoInfo.orgName", daoInfo.getOrgName());
        edit.putString("DaoInfo.empName", daoInfo.getEmpName());
        edit.putString("DaoInfo.encryptKey", daoInfo.getEncryptKey());
        // deviceId is stored as an int after TStringUtils.toInt, which is why getDaoInfo reads it
        // with getInt.
        edit.putInt("DaoInfo.deviceId", TStringUtils.toInt(daoInfo.getDeviceId()));
        // A null isSavePassword is stored as false.
        if (daoInfo.getIsSavePassword() == null) {
            edit.putBoolean("DaoInfo.isSavePassword", false);
        } else {
            edit.putBoolean("DaoInfo.isSavePassword",
                    daoInfo.getIsSavePassword());
        }

        edit.putString("DaoInfo.empId", daoInfo.getEmpId());
        edit.putString("DaoInfo.orgId", daoInfo.getOrgId());
        edit.putString("DaoInfo.wxUrl", daoInfo.getWxUrl());
        edit.putString("DaoInfo.signFlag", daoInfo.getSignFlag());
        edit.putString("DaoInfo.wxQrcodeUrl", daoInfo.getWxQrcodeUrl());
        edit.putString("DaoInfo.wxQrcodeContent", daoInfo.getWxQrcodeContent());

        edit.putString("DaoInfo.empIsRealFlag", daoInfo.getEmpIsRealFlag());
        edit.putString("DaoInfo.isBillChange", daoInfo.getIsBillChange());

        edit.putString("DaoInfo.omgOrgId",daoInfo.getOmgOrgId());
        edit.putString("DaoInfo.omgOrgName",daoInfo.getOmgOrgName());
        edit.putString("DaoInfo.omgEmpId",daoInfo.getOmgEmpId());
        edit.putString("DaoInfo.omgEmpCode",daoInfo.getOmgEmpCode());
        edit.putString("DaoInfo.omgEmpName",daoInfo.getOmgEmpName());
        edit.putString("DaoInfo.omgOrgCode",daoInfo.getOmgOrgCode());
        edit.putString("DaoInfo.sendProvince",daoInfo.getSendProvince());
        edit.putString("DaoInfo.sendProvinceCode",daoInfo.getSendProvinceCode());
        edit.putString("DaoInfo.threeSegmentCode",daoInfo.getThreeSegmentCode());
        edit.putString("DaoInfo.socketId",daoInfo.getSocketId());
        edit.putString("DaoInfo.omgOtherOrgIdStr",daoInfo.getOmgOtherOrgIdStr());
        edit.putString("DaoInfo.omgOrgType",daoInfo.getOmgOrgType());
        edit.putString("DaoInfo.hrEmpCode",daoInfo.getHrEmpCode());
        edit.putString("DaoInfo.comeCode",daoInfo.getComeCode());
        edit.putString("DaoInfo.qkAccOrgCode",daoInfo.getQkAccOrgCode());
        // positionFlag is written with putInt and read back with getInt, defaulting to 0.
        edit.putInt("DaoInfo.positionFlag",daoInfo.getPositionFlag());
        edit.putString("DaoInfo.ymEmpCode",daoInfo.getYmEmpCode());
        edit.putString("DaoInfo.handlePersonCode",daoInfo.getHandlePersonCode());
        edit.putString("DaoInfo.handlePersonName",daoInfo.getHandlePersonName());
        edit.putString("DaoInfo.financeOrgCode",daoInfo.getFinanceOrgCode());
        edit.putString("DaoInfo.financeOrgName",daoInfo.getFinanceOrgName());
        edit.putString("DaoInfo.financeCenterOrgCode",daoInfo.getFinanceCenterOrgCode());
        edit.putString("DaoInfo.financeCenterOrgName",daoInfo.getFinanceCenterOrgName());
        edit.putString("DaoInfo.orgSource",daoInfo.getOrgSource());
        edit.putString("DaoInfo.orgStatus",daoInfo.getOrgStatus());
        edit.putString("DaoInfo.businessFlag",daoInfo.getBusinessFlag());

        edit.commit();
    }

    /**
     * Rebuilds a DaoInfo from the keys written by putDaoInfo; string fields that are missing come
     * back as null.
     */
    public DaoInfo getDaoInfo() {
        String phone = sp.getString("DaoInfo.phone", null);
        // phone is the presence marker: if it was never saved, was saved as null or empty, or was
        // removed, this returns null even when other DaoInfo.* keys exist.
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        String password = sp.getString("DaoInfo.password", null);
        String empCode = sp.getString("DaoInfo.empCode", null);
        String orgCode = sp.getString("DaoInfo.orgCode", null);
        String orgName = sp.getString("DaoInfo.orgName", null);
        String empName = sp.getString("DaoInfo.empName", null);
        String encryptKey = sp.getString("DaoInfo.encryptKey", null);
        // A missing deviceId reads as 0.
        int deviceId = sp.getInt("DaoInfo.deviceId", 0);
        // The true default applies only when this key is missing; putDaoInfo always writes it, so
        // a null flag passed there reads back as false.
        boolean isSavePassword = sp.getBoolean("DaoInfo.isSavePassword", true);

        String empId = sp.getString("DaoInfo.empId", null);
        String orgId = sp.getString("DaoInfo.orgId", null);
        String wxUrl = sp.getString("DaoInfo.wxUrl", null);
        String signFlag = sp.getString("DaoInfo.signFlag", null);
        String wxQrcodeUrl = sp.getString("DaoInfo.wxQrcodeUrl", null);
        String wxQrcodeContent = sp.getString("DaoInfo.wxQrcodeContent", null);

        String empIsRealFlag = sp.getString("DaoInfo.empIsRealFlag", null);
        String isBillChange = sp.getString("DaoInfo.isBillChange", null);

        String omgOrgId = sp.getString("DaoInfo.omgOrgId",null);
        String omgOrgName = sp.getString("DaoInfo.omgOrgName",null);
        String omgEmpId = sp.getString("DaoInfo.omgEmpId",null);
        String omgEmpCode = sp.getString("DaoInfo.omgEmpCode",null);
        String omgEmpName = sp.getString("DaoInfo.omgEmpName",null);
        String omgOrgCode = sp.getString("DaoInfo.omgOrgCode",null);
        String sendProvince = sp.getString("DaoInfo.sendProvince",null);
        String sendProvinceCode = sp.getString("DaoInfo.sendProvinceCode",null);
        String threeSegmentCode = sp.getString("DaoInfo.threeSegmentCode",null);
        String socketId = sp.getString("DaoInfo.socketId",null);
        String omgOtherOrgIdStr = sp.getString("DaoInfo.omgOtherOrgIdStr",null);
        String omgOrgType = sp.getString("DaoInfo.omgOrgType",null);
        String hrEmpCode = sp.getString("DaoInfo.hrEmpCode",null);
        String comeCode = sp.getString("DaoInfo.comeCode",null);
        String qkAccOrgCode = sp.getString("DaoInfo.qkAccOrgCode",null);
        int positionFlag = sp.getInt("DaoInfo.positionFlag",0);
        String ymEmpCode = sp.getString("DaoInfo.ymEmpCode",null);
        String handlePersonCode = sp.getString("DaoInfo.handlePersonCode",null);
        String handlePersonName = sp.getString("DaoInfo.handlePersonName",null);
        String financeOrgCode = sp.getString("DaoInfo.financeOrgCode",null);
        String financeOrgName = sp.getString("DaoInfo.financeOrgName",null);
        String financeCenterOrgCode = sp.getString("DaoInfo.financeCenterOrgCode",null);
        String financeCenterOrgName = sp.getString("DaoInfo.financeCenterOrgName",null);
        String orgSource = sp.getString("DaoInfo.orgSource",null);
        String orgStatus = sp.getString("DaoInfo.orgStatus",null);
        String businessFlag = sp.getString("DaoInfo.businessFlag",null);

        // Arguments go by position with null first, so their order must match the DaoInfo
        // constructor; swapping two String fields would compile and silently mix up their values.
        return new DaoInfo(null, phone, password, empCode, orgCode, orgName,
                empName, encryptKey, deviceId, isSavePassword, empId, orgId, wxUrl, signFlag,wxQrcodeUrl,wxQrcodeContent,
                empIsRealFlag, isBillChange,omgOrgId,omgOrgName,omgEmpId,omgEmpCode,omgEmpName,omgOrgCode,sendProvince,
                sendProvinceCode,threeSegmentCode,socketId,omgOtherOrgIdStr,omgOrgType,hrEmpCode,comeCode,qkAccOrgCode,
                positionFlag,ymEmpCode,handlePersonCode,handlePersonName,financeOrgCode,financeOrgName,financeCenterOrgCode,financeCenterOrgName,
                orgSource,orgStatus,businessFlag);
    }
}
