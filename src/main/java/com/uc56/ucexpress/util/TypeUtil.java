/*
 * Turns a numeric scan-type string into display text. It looks the type up in two resource arrays
 * read as parallel lists, where position i of scan_type_int pairs with position i of
 * scan_type_string.
 */
package com.uc56.ucexpress.util;

import android.text.TextUtils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.config.BMSApplication;

/**
 * 描述：类型获取
 */
public class TypeUtil {
    /**
     * 获取类型的String
     * @param type
     * @return
     */
    public static String getTypeString(String type){
        // An empty or null type returns "" without reading the resources.
        if(TextUtils.isEmpty(type)) return "";
        String[] scanTypeString = BMSApplication.sBMSApplication.getResources().getStringArray(R.array.scan_type_string);
        int[] scanTypeInt = BMSApplication.sBMSApplication.getResources().getIntArray(R.array.scan_type_int);
        for (int i = 0; i < scanTypeInt.length; i++) {
            // getInt runs again on every pass of the loop, and the first matching position wins.
            if (scanTypeInt[i] == getInt(type)) {
                return "" + scanTypeString[i];
            }
        }
        return "";
    }

    /**
     * 获取带"扫描:"前缀的类型文本
     * @param type
     * @return
     */
    public static String getScanTypeString(String type){
        if(TextUtils.isEmpty(type)) return "";
        String[] scanTypeString = BMSApplication.sBMSApplication.getResources().getStringArray(R.array.scan_type_string);
        int[] scanTypeInt = BMSApplication.sBMSApplication.getResources().getIntArray(R.array.scan_type_int);
        for (int i = 0; i < scanTypeInt.length; i++) {
            if (scanTypeInt[i] == getInt(type)) {
                return "扫描:" + scanTypeString[i];
            }
        }
        // An unmatched type still returns the bare prefix, not an empty string.
        return "扫描:";
    }

    private static int getInt(String type){
        try{
            return Integer.parseInt(type);
        }catch (Exception e){
            // Text that is not a number, for example "abc", becomes 10000, so it finds a label
            // only if scan_type_int holds 10000, and otherwise ends with no match.
            return 10000;
        }
    }

    public static String getSignTypeString(){
        return BMSApplication.sBMSApplication.getResources().getString(R.string.sign);
    }
}
