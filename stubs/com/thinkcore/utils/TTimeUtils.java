// Stand-in for the com.thinkcore utils library, which no registry serves: formatting of times in
// milliseconds and the bounds of a day or month, in the default time zone.
package com.thinkcore.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TTimeUtils {
    public static final String fulTimeFormat = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** e.g. "2016-12-12 08:05:09" */
    public static String getFullTime(long millis) {
        return format(fulTimeFormat, millis);
    }

    /** e.g. "2016-12-12" */
    public static String getYearMonDay(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** e.g. "2016-12" */
    public static String getYearMon(long millis) {
        return format("yyyy-MM", millis);
    }

    public static boolean isSameDay(long millis1, long millis2) {
        return getYearMonDay(millis1).equals(getYearMonDay(millis2));
    }

    /** {00:00:00.000, 23:59:59.999} of the day holding millis. */
    public static long[] getMinMaxByDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        startOfDay(calendar);
        long min = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new long[]{min, calendar.getTimeInMillis() - 1};
    }

    /** {first day 00:00:00.000, last day 23:59:59.999} of the month holding millis. */
    public static long[] getMinMaxByMonth(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        startOfDay(calendar);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        long min = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, 1);
        return new long[]{min, calendar.getTimeInMillis() - 1};
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
