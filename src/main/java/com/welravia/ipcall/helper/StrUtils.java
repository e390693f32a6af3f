package com.welravia.ipcall.helper;

public class StrUtils {

    /**
     * Null, or nothing but white space.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * The text without its Chinese characters.
     */
    public static String filterChinese(String text) {
        return text == null ? null : text.replaceAll("[\\u4e00-\\u9fa5]", "");
    }
}
