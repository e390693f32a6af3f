/*
 * Holds the privilege codes of app functions, each a code string like the one in the class
 * comment's example. Codes mix lower case (gzt), upper case (EXTRACT) and letter-digit forms
 * (FZGN003), so values must be kept exactly as written.
 */
package com.uc56.ucexpress.constant;

/**
 * 描述：全局上级提供的各功能权限code字段, 内部，
 * 注意：新加一个key定义到这里，避免重复key 定义;
 * {"code":"gzt","menuLabel":"工作台"}
 */

public final class PrivilegeConstant {

    /**
     * Unlike the others, this value is written in the style of a key name rather than a short menu
     * code.
     */
    public static final String CODE_PHONE_CHANGE = "code_phone_change";

    public static final String CODE_zhywypz = "zhywypz";//综合营业员配置
    public static final String CODE_cbqwh = "cbqwh";//承包区维护
    public static final String CODE_gzt = "gzt";//工作台
    public static final String CODE_khzl = "khzl";//客户资料
    public static final String CODE_khztxxsh = "khztxxsh";//客户自提审核
    public static final String CODE_rcxxgl = "rcxxgl";//日程信息管理
    public static final String CODE_smzlr = "smzlr";
    public static final String CODE_smzcx = "smzcx";
    public static final String CODE_wdcm = "wdcm";
    public static final String CODE_wxkh = "wxkh";
    public static final String CODE_QS = "qs";
    public static final String CODE_wdyhgl = "wdyhgl";//我的用户管理


    public static final String CODE_EXTRACT = "EXTRACT";//客户提成
    public static final String CODE_EJDP = "ejdp";//二级点配
    public static final String CODE_TC = "tc";//提成

    public static final String CODE_WTJSB = "wtjsb";

    //公共代码-菜单-网点-配送网点-滞留件查询
    public static final String CODE_BWSJLD = "BWSJLD";

    //公共代码-菜单-揽件端
    public final static String CODE_FZGN003 = "FZGN003";//上门区域配置
    /**
     * final static here means the same as the static final used above.
     */
    public final static String CODE_RWT003 = "RWT003";//我的银行账户

    public final static String CODE_WDQB = "WDQB";//钱包菜单


    public final static String CODE_FB009 = "FB009";//快件派送到站
    public final static String CODE_FB010 = "FB010";//网点货件结算


    public final static String CODE_kfgzt = "kfgzt";

    public final static String CODE_gjct = "gjct";

}
