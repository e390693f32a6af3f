/*
 * Formats millisecond durations as text. formatDuring splits a span into days, hours, minutes and
 * seconds and leaves out leading zero units. getFormatHMS builds a clock-style mm:ss or HH:mm:ss
 * string.
 */
package com.welravia.ipcall.helper;

import java.util.Date;

/**
 * description:时间Utils
 */

public class TimeUtils {
    /**
     * 时间转换为xx天xx小时xx分钟
     * @param milliseconds 毫秒时间戳
     * @return 格式化之后的时间
     */
    public static String formatDuring(long milliseconds) {
        // Each unit takes the remainder after the next larger unit, then divides. Example:
        // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        long days = milliseconds
                / (1000 * 60 * 60 * 24);
        long hours = (milliseconds % (1000 * 60 * 60 * 24))
                / (1000 * 60 * 60);
        long minutes = (milliseconds % (1000 * 60 * 60))
                / (1000 * 60);
        long second = (milliseconds % (1000 * 60))
                / 1000;
        if (days != 0) {
            return days + "天" + hours + "时"
                    + minutes + " 分 " + second + " 秒 ";
        }
        if (hours != 0) {
            return hours + "时"
                    + minutes + " 分 " + second + " 秒 ";
        }
        if (minutes != 0) {
            return minutes + " 分 " + second + " 秒 ";
        }
        if (second != 0) {
            return second + " 秒 ";
        }
        // A span under one second, including zero, gives an empty string.
        return "";
    }

    public static String formatDuring(Date mDate1, Date mDate2) {
        // The difference is negative when mDate2 is earlier than mDate1.
        long diff = mDate2.getTime() - mDate1.getTime();
        return formatDuring(diff);
    }

    /**
     * 格式化时间
     * @param time 毫秒时间戳
     * @return 时间格式 “HH:mm:ss”
     */
    public static  String getFormatHMS(long time) {
        time /= 1000;
        int seconds = (int) (time % 60);
        int minutes = (int) ((time / 60) % 60);
        int hours = (int) ((time / 3600) % 60);
        // Hours appear only when nonzero: 3725000 ms gives 01:02:05, while 125000 ms gives 02:05.
        return hours == 0 ? String.format("%02d:%02d", minutes, seconds) : String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
}
