/*
 * Formats numbers, money amounts and date-time strings for display, and computes the distance in
 * meters between two longitude/latitude points. Each method stands alone and shares no state;
 * every call builds its own formatter. Most formatters catch their own exceptions and return a
 * fallback instead of throwing: date methods return the input unchanged, money methods return a
 * zero string.
 */
package com.uc56.ucexpress.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 业务工具类
 *
 */
public class MathUtil {
    public static final String doubleFormat(double p) {
        // The ".000" pattern has no required integer digit, so a value below 1 such as 0.5 formats
        // as ".500".
        DecimalFormat format = new DecimalFormat(".000");
        try {
            String ret = format.format(p);
            // Adds the missing leading zero so 0.5 ends up as "0.500"; 12.3456 gives "12.346" and
            // skips this branch.
            if(ret.startsWith(".")){
                ret = "0" + ret;
            }
            return ret;
        }catch (Exception e){
            return "";
        }
    }

    public static final String doubleFormat(String p) {
        // Empty or null input gives null, while unparseable text gives "" from the catch below, so
        // callers can tell the two cases apart.
        if(TextUtils.isEmpty(p)) {
            return null;
        }
        try {
            return doubleFormat(Double.parseDouble(p));
        }catch (Exception e){
            return "";
        }
    }
    public static final String timeFormat(String time) {
        String data = "";
        try {
            // The input must match "yyyy-MM-dd HH:mm:ss"; on success the seconds are dropped, and
            // any parse failure falls to the catch and returns the input as it was.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date = sdf.parse(time);

            String pattern = "yyyy-MM-dd HH:mm";

            SimpleDateFormat sdf1 = new SimpleDateFormat(pattern);

            data = sdf1.format(date);
        } catch (Exception e) {
            data = time;
        }
        return data;
    }

    public static final String dateFormat(String time) {
        String data = "";
        try {
            // Same parse rule as timeFormat, but keeps only the date part.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date = sdf.parse(time);
            String pattern = "yyyy-MM-dd";
            SimpleDateFormat sdf1 = new SimpleDateFormat(pattern);
            data = sdf1.format(date);
        } catch (Exception e) {
            data = time;
        }
        return data;
    }

    public static final String houtFormat(String time) {
        String data = "";
        try {
            // Same parse rule as timeFormat, but keeps only hours and minutes.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(time);
            String pattern = "HH:mm";
            SimpleDateFormat sdf1 = new SimpleDateFormat(pattern);
            data = sdf1.format(date);
        } catch (Exception e) {
            data = time;
        }
        return data;
    }

    public static final String moneyFormat(float time) {
        String ret = "0.0";
        try{
            // Always one decimal digit with at least one integer digit, e.g. 3.14f gives "3.1".
            DecimalFormat format = new DecimalFormat("0.0");
            ret = format.format(time);
        }catch (Exception e){
            ret = "0.0";
        }
        return ret;
    }

    public static final String moneyFormat(String time) {
        String ret = "0.0";
        // Null or empty text, or text that Float.parseFloat rejects, gives "0.0"; the value is
        // parsed as a float, so long inputs lose precision.
        if(TextUtils.isEmpty(time)){
            return ret;
        }
        try{
            DecimalFormat format = new DecimalFormat("0.0");
            ret = format.format(Float.parseFloat(time));
        }catch (Exception e){
            ret = "0.0";
        }
        return ret;
    }
    /**
     * Two-decimal version of moneyFormat(String): empty or bad input gives "0.00", and 5 gives
     * "5.00".
     */
    public static final String moneyFormatNew(String time) {
        String ret = "0.00";
        if(TextUtils.isEmpty(time)){
            return ret;
        }
        try{
            DecimalFormat format = new DecimalFormat("0.00");
            ret = format.format(Float.parseFloat(time));
        }catch (Exception e){
            ret = "0.00";
        }
        return ret;
    }

    public static final String money2Format(float time) {
        // Formats with two decimals, but the fallback stays the one-decimal "0.0", unlike
        // moneyFormatNew.
        String ret = "0.0";
        try{
            DecimalFormat format = new DecimalFormat("0.00");
            ret = format.format(time);
        }catch (Exception e){
            ret = "0.0";
        }
        return ret;
    }
    public static final String money2Format(String time) {
        // Empty or unparseable text gives "0.0"; a valid "2.5" gives "2.50".
        String ret = "0.0";
        if(TextUtils.isEmpty(time)){
            return ret;
        }
        try{
            DecimalFormat format = new DecimalFormat("0.00");
            ret = format.format(Float.parseFloat(time));
        }catch (Exception e){
            ret = "0.0";
        }
        return ret;
    }


    public static final float float1Format(float v) {
        // new BigDecimal(float) keeps the exact binary value, so 1.005f, which is stored just
        // below 1.005, rounds half-up to 1.0 rather than 1.01.
        BigDecimal bigDecimal = new BigDecimal(v);
        return bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static double getDistance(double longitude1, double latitude1,
                                     double longitude2, double latitude2) {
        // Only the latitudes need their own radian values; the longitudes are converted inline
        // because only their difference is used.
        double Lat1 = latitude1 * 0.017453292519943295; // 纬度（弧度）
        double Lat2 = latitude2 * 0.017453292519943295;
        // 球面余弦公式，地球半径 6371 千米，结果单位为米
        return Math.acos(Math.min(1.0, Math.sin(Lat1) * Math.sin(Lat2)
                + Math.cos(Lat1) * Math.cos(Lat2)
                * Math.cos(longitude2 * 0.017453292519943295 - longitude1 * 0.017453292519943295))) * 6371.0
                * 1000.0;
    }
}
