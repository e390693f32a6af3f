/*
 * Gathers constants shared across the app: key names and store names used by the cache classes,
 * intent extra keys, call-log and meeting codes, server settings and broadcast action names. Every
 * field of an interface is implicitly public static final, so the explicit modifiers on some lines
 * change nothing, and SIP_REG_SUCCESS_CODE is public too. Nested interfaces are likewise
 * implicitly public and static, so they are reached as IpCallConstants.Power and
 * IpCallConstants.BroadCastAction.
 */
package com.welravia.ipcall.data;

public interface IpCallConstants {


    /**
     * These codes are strings, so any comparison must use equals rather than ==.
     */
    String C_DAAT_ERROR = "8004";
    String C_MEMBER_ALREADY_IN_CONF_ERROR = "8101";

    String CALL_OUt_NAME = "name";

    String CALLING_NOTF_CHANNEL_ID = "calling_ipp_call";
    String SERVICE_NOTF_CHANNEL_ID = "ipp_call";

    String PHONE_NO_SERVER = "http://203.0.113.1:5033/online/appApi/queryHcode";

    String CALL_OUt_NUMBER = "number";
    String CALL_OUt_YST_ID = "yst_id";
    String CALL_OUt_SERVICECODE = "service_code";
    String CALL_OUt_ISSTT = "is_stt";

    /**
     * These hold "1" to "8", and CALL_LOG_T1 to T3 reuse "1" to "3", so a code alone does not show
     * which group it came from.
     */
    public static final String CALL_LOG_S1 = "1";
    public static final String CALL_LOG_S2 = "2";
    public static final String CALL_LOG_S3 = "3";
    public static final String CALL_LOG_S4 = "4";
    public static final String CALL_LOG_S5 = "5";
    public static final String CALL_LOG_S6 = "6";
    public static final String CALL_LOG_S7 = "7";
    public static final String CALL_LOG_S8 = "8";

    public static final String CALL_LOG_MEETING_START = "101";

    public static final String CALL_LOG_T1 = "1";
    public static final String CALL_LOG_T2 = "2";
    public static final String CALL_LOG_T3 = "3";

    public static final String REFER_TO_APP = "APP";
    public static final String REFER_TO_BINDMOB = "BindMob";
    public static final String REFER_TO_IPPHONE = "IPPHONE";

    public static final String IP_MC_USER = "ip_mc_user";

    public static final String UN_SELECTED = "un_selected";
    public static final String IP_ACCOUNT  = "ip_account";

    /**
     * These are key names inside an SPrefHelper store, not store names. IpAccountCache reads
     * IS_OUT_LINE, IS_SHOW_TIPS and IP_PWD from the store named IP_ACCOUNT_CACHE_SCHEMA.
     */
    public static final String IS_OUT_LINE  = "is_out_line";
    public static final String IS_SHOW_TIPS  = "is_show_tips";
    public static final String IP_PWD  = "ip_pwd";
    public static final String LAST_CALL_NO = "last_call_no";    //最后一次通话记录
    public static final String CODER_KEY = "YOUR_KEY";  // 加密秘钥
    public static final String GM_CODER_KEY = "YOUR_GM_KEY_HERE";
    public static final String MAKE_CALL_USER_NAME = "make_call_uer_name";  //马上呼叫的用户名
    public static final String MAKE_CALL_USER_ID = "make_call_user_id";  //马上呼叫的用户id
    public static final String MAKE_CALL_USER_NUMBER = "make_call_user_number";  //马上呼叫的用户号码
    public static final String SIP_XMPP_LOGIN_FAILED_MSG = "xmpp_login_failed_msg";
    public static final String IS_RECOVER_CALL = "is_recover_call";

    public static final String SIP_CONFIG = "sip_config";

    /**
     * These are the store names passed to SPrefHelper. SIP_CONFIG_SCHEMA holds the same text as
     * IP_ACCOUNT_CACHE_SCHEMA. SipConfigCache appends the account to IP_ACCOUNT_CACHE_SCHEMA,
     * while IpAccountCache uses it unchanged.
     */
    public static final String LAST_CALL_NO_SCHEMA = "last_call_no_cache";
    public static final String SIP_CONFIG_SCHEMA = "ip_account_cache";
    public static final String IP_ACCOUNT_CACHE_SCHEMA = "ip_account_cache";
    /**
     * SettingCache appends the current account to this name, giving each account its own settings
     * store.
     */
    public static final String SETTING_CACHE_SCHEMA = "setting_cache__schema";
    public static final String SETTING_RING_TYPE = "ring_type";
    public static final String SETTING_RING_RULE = "setting_ring_rule";
    public static final String DATA_EXTRA = "data_extra";
    public static final String TITLE_EXTRA = "title_extra";
    public static final String CALL_TYPE = "call_type";
    public static final String CALL_TIME = "call_time";
    public static final String CALL_state = "call_state";
    public static final String CALL_SPEAKMODLE = "call_SPEAKMODLE";
    public static final String CALL_MUTE = "call_mute";
    public static final String CALL_ID = "call_id";

    public static final String SIP_SERVER_URL = "203.0.113.2";
    public static final String SIP_SERVER_PRD_URL = "203.0.113.2";

    /**
     * The PRD host and port hold the same values as the other pair, so choosing either reaches the
     * same server.
     */
    public static final int SIP_SERVER_PORT = 9091;

    public static final int SIP_SERVER_PRD_PORT = 9091;


    public static final String MEETING_MY_CREATED = "1";
    public static final String MEETING_NOT_MY_CREATED = "0";
    public static final int MAX_CHOOSE_PERSON_NUMBER = 9;
    public static final int MIN_MEETING_MEMBER_COUNT = 3;
    public static final String ERROT_NO = "-1";

    static final int SIP_REG_SUCCESS_CODE = 200;

    /**
     * Names used by PowerCheckCache, which keeps a single boolean under POWER_CHECKED in the
     * CACHE_SCHEMA store.
     */
    interface Power {
        String CACHE_SCHEMA = "power_cache_schema";
        String POWER_CHECKED = "power_checked";
    }

    /**
     * Broadcast actions are matched by exact string, so the sender and the receiver must use the
     * same constant.
     */
    interface BroadCastAction {
        String MOBILE_CALLING = "mobile_calling_action";
        String HEAD_SET_ACTION = "head_set_action";
        String REFRESH_CALL_LOG = "refresh_call_log";
        String REFRESH_MEETING_LOG = "refresh_meeting_log";
        String OUT_LINE = "out_line";
        String REFRESH_LOCAL_CONTACT = "refresh_local_contact";
        String REFRESH_LOCAL_CONTACT_FINISH = "refresh_local_contact_finish";
        String NO_NET_TIME_OUT_ACTION = "no_net_time_out_action";
        String REMOVE_MEETING_NUMBER = "com.cmb.ipcall.remove.meeting.number";
        String ADD_MEETING_NUMBER = "com.cmb.ipcall.add.meeting.number";
        String REFRESH_SELECT_MEETING_USER = "com.cmb.ipcall.refresh.select.meeting.user";
        String HAND_INPUT_SUCCESS = "com.cmb.ipcall.refresh.hand.input";
    }

}
