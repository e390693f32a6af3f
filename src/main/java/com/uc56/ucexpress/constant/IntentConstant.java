/*
 * Holds the string keys for Intent extras shared across screens; a value only arrives when sender
 * and receiver use the same key, for example WAYBILL_NO for a waybill number.
 */
package com.uc56.ucexpress.constant;

/**
 * 描述：全局的显示隐式Intent，传值的key;
 * 注意：新加一个key定义到这里，避免重复key 定义到别的page中了，全局就这么一个地方;
 */

public final class IntentConstant {

    public static final String WAYBILL_NO = "waybill_no";

    public static final String LOAD_URL = "load_url";
    public static final String LOAD_TITLE = "load_title";
    public static final String SHOW_HEADER = "show_header";

    public static final String MENU_CODE = "menu_code";
    public static final String MENU_NAME = "menu_name";

    public static final String LANITEM = "lanitem";
    public static final String DEPT_CODE = "dept_code";

}
