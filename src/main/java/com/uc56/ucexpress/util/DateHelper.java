package com.uc56.ucexpress.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers. The server keeps its times in GMT as "yyyy-MM-dd HH:mm:ss"; the convertTimeToGmt*
 * methods make such strings from local dates, the getPhoneZone* methods read them back in the
 * phone's time zone.
 */
public class DateHelper {
    private static final String GMT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat gmtFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    /** Now, as a GMT string. */
    public static String convertTimeToGmt() {
        return convertTimeToGmt(new Date());
    }

    /** The date as a GMT string; null stays null. */
    public static String convertTimeToGmt(Date date) {
        if (date == null) return null;
        return gmtFormat(GMT_FORMAT).format(date);
    }

    /** Local midnight of date plus days, as a GMT string. */
    public static String convertTimeToGmt00(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return convertTimeToGmt(calendar.getTime());
    }

    /** The last second of date's local day, as a GMT string. */
    public static String convertTimeToGmt24(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return convertTimeToGmt(calendar.getTime());
    }

    /** A GMT time string in the given pattern, read as local time in the same pattern; "" when unreadable. */
    public static String getPhoneZoneDate(String gmtTime, String pattern) {
        return getPhoneZoneFormat(gmtTime, pattern, pattern);
    }

    public static String getPhoneZoneFormat(String gmtTime, String pattern, String outPattern) {
        long time = getPhoneZoneLongDate(gmtTime, pattern);
        if (time == 0) return "";
        return new SimpleDateFormat(outPattern, Locale.CHINA).format(new Date(time));
    }

    /** A GMT time string in the given pattern, in milliseconds; 0 when unreadable. */
    public static long getPhoneZoneLongDate(String gmtTime, String pattern) {
        if (TextUtils.isEmpty(gmtTime)) return 0;
        try {
            return gmtFormat(pattern).parse(gmtTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A local time string in the given pattern as a Date; null when unreadable. */
    public static Date getDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) return null;
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getStringDate(Date date, String pattern) {
        if (date == null) return "";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** date moved by amount of the Calendar field, in the given pattern. */
    public static String getStringDate(Date date, String pattern, int amount, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return getStringDate(calendar.getTime(), pattern);
    }

    public static String getDateToString(long time, String pattern) {
        return getStringDate(new Date(time), pattern);
    }

    /** date moved by days, in the given pattern. */
    public static String getOldDate(Date date, int days, String pattern) {
        return getStringDate(date, pattern, days, Calendar.DATE);
    }

    /** Now moved by days, in milliseconds. */
    public static long getDifferenceTime(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return calendar.getTimeInMillis();
    }

    /** Today as yyyy-MM-dd. */
    public static String getToday() {
        return getStringDate(new Date(), "yyyy-MM-dd");
    }

    public static Date getYesterday() {
        return new Date(getDifferenceTime(-1));
    }

    /** A time stamp for scan records and file names: yyyyMMddHHmmss. */
    public static String GetScanTime() {
        return getStringDate(new Date(), "yyyyMMddHHmmss");
    }

    public static String GetSysTime() {
        return getStringDate(new Date(), GMT_FORMAT);
    }

    /** The time left from now to end, as "mm分ss秒后失效". */
    public static String getDatePoorPayCode(Date now, Date end) {
        long seconds = Math.max(0, (end.getTime() - now.getTime()) / 1000);
        return (seconds / 60) + "分" + (seconds % 60) + "秒后失效";
    }

    /** The time since an order's GMT creation time, as HH:mm:ss; "" when unreadable. */
    public static String getOrderTime(String createrTime) {
        long created = getPhoneZoneLongDate(createrTime, GMT_FORMAT);
        if (created == 0) return "";
        long seconds = Math.max(0, (System.currentTimeMillis() - created) / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
