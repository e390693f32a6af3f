/*
 * Converts between epoch milliseconds, Date, Calendar and text in a fixed set of patterns, most of
 * them built on "yyyy-MM-dd HH:mm:ss". The pattern fields below are shared static formatters; most
 * methods that use them are static synchronized, so calls through those methods take turns on the
 * class lock, while methods that build their own SimpleDateFormat take no lock. Text is read with
 * DATA_FORMAT_TIME, DATA_FORMAT_YMDHM or a formatter the caller passes in, and written back in a
 * shorter or longer pattern. On a parse failure most methods print the stack trace and return ""
 * or 0; the getdate overloads, getYMDHMCalendar and getReserveTime throw ParseException instead.
 */
package com.uc56.ucexpress.util;

import android.text.TextUtils;

import com.thinkcore.utils.TTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Shared formatters, built with the default locale and time zone; each is reused by every
     * call, so calls that go through the synchronized methods take turns on them.
     * MONTH_DATA_FORMAT and DATA_FORMAT_MD hold the same pattern.
     */
    public static final SimpleDateFormat DATA_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat MONTH_DATA_FORMAT = new SimpleDateFormat("MM-dd");
    public static final SimpleDateFormat DATA_FORMAT_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATA_FORMAT_TIME_NO = new SimpleDateFormat("yy_MM_dd_HH_mm_ss_SSS");
    public static final SimpleDateFormat DATA_FORMAT_MDHM = new SimpleDateFormat("MM-dd HH:mm");
    public static final SimpleDateFormat DATA_FORMAT_HM = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat DATA_FORMAT_MD = new SimpleDateFormat("MM-dd");
    public static final SimpleDateFormat DATA_FORMAT_YMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat DATA_FORMAT_YMDHMS_NAME = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Moves the calendar to the given year and month (1 to 12). The day is kept, but capped at the
     * new month's last day, so a 31st never rolls into the month after.
     */
    public static void setYearMonth(Calendar calendar, int year, int month) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Day 1 is set first so that changing year and month can't push a lenient day 31 into the
        // next month; getActualMaximum is then read for the new month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    public static synchronized final String getCurrentDate() {
        return DATA_FORMAT_TIME.format(new Date());
    }

    public static synchronized final String getCurrentDateForName() {
        return DATA_FORMAT_YMDHMS_NAME.format(new Date());
    }

    /**
     * Builds its own formatter on each call, so it takes no class lock.
     */
    public static String getCurrentDateForYYYYMMDD() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String date = simpleDateFormat.format(new Date());
        return date;
    }

    public static synchronized final String getYestoryDate() {
        // Subtracts 24 hours from now, keeps only the date part and appends a midnight clock,
        // giving the start of yesterday as text.
        return DATA_FORMAT.format(System.currentTimeMillis() - 1000 * 3600 * 24) + " 00:00:00";
    }

    public static synchronized final String getTwoDateBefore() {
        // Keeps the current clock time; 86400000 * 2 = 172,800,000 still fits in an int before it
        // is subtracted from the long.
        return DATA_FORMAT_TIME.format(System.currentTimeMillis() - 86400000 * 2);
    }

    public static synchronized final String getOneMinuteBefore() {
        return DATA_FORMAT_TIME.format(System.currentTimeMillis() - 60000);
    }

    public static synchronized final String getTwoDateBeforeLan() {
        // Same two-day offset as getTwoDateBefore, but cut to the date and set to midnight.
        return DATA_FORMAT.format(System.currentTimeMillis() - 86400000 * 2) + " 00:00:00";
    }

    public static synchronized final String getStartDay() {
        return DATA_FORMAT.format(new Date()) + " 00:00:00";
    }

    // 今天0点的毫秒时间
    public static synchronized final long getStartDayTime() {
        // Builds today's midnight as text and parses it back to get its millis in the default time
        // zone; 0 is returned only if that parse fails.
        String startDay = DATA_FORMAT.format(new Date()) + " 00:00:00";
        try {
            return DATA_FORMAT_TIME.parse(startDay).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static synchronized final String getDateTime(long time) {
        return DATA_FORMAT.format(new Date(time));
    }

    public static synchronized final String getTime(long time) {
        return DATA_FORMAT_TIME.format(new Date(time));
    }

    public static synchronized final String getEndDay() {
        return DATA_FORMAT.format(new Date()) + " 23:59:59";
    }

    public static synchronized final String getCurrentTimeNo() {
        return DATA_FORMAT_TIME_NO.format(new Date());
    }

    // 获得当前周的第一天
    public static synchronized String getMondayOfThisWeek() {
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so after subtracting 1 Sunday becomes
        // 0 and is mapped to 7, giving Monday = 1 to Sunday = 7. Stepping back day_of_week - 1
        // days lands on Monday: a Wednesday (4) gives 3 and moves back 2 days, and a Sunday moves
        // back 6.
        int day_of_week = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (day_of_week == 0) day_of_week = 7;
        c.add(Calendar.DATE, -day_of_week + 1);
        return DATA_FORMAT.format(c.getTime()) + " 00:00:00";
    }

    // 获得这周第一天的时间
    public static synchronized long getMondayOfThisWeekTime() {
        try {
            // Parses the midnight text from getMondayOfThisWeek; both methods lock the class, and
            // the lock is reentrant, so the nested call does not block.
            Date mondayOfThisWeek = DATA_FORMAT_TIME.parse(getMondayOfThisWeek());
            return mondayOfThisWeek.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static synchronized final String getFormatTime(long time) {
        // Date of the given millis with a midnight clock appended, as text.
        return DATA_FORMAT.format(new Date(time)) + " 00:00:00";
    }

    /**
     * Same output as getCurrentDate, but with a fresh formatter and no lock.
     */
    public static final String getDataTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        return date;
    }

    public static synchronized final String getDataTimeDate() {
        Date date = new Date(System.currentTimeMillis());
        return DATA_FORMAT.format(date);
    }

    public static synchronized final String getDayTimeDate(String time) {

        // Null or empty text gives "" without parsing.
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        String result = "";
        try {

            Date date = DATA_FORMAT_TIME.parse(time);

            // Parses the full date-time, formats it again and reparses only the date part, so the
            // result is the "yyyy-MM-dd" part of the input; a parse failure leaves "".
            result = DATA_FORMAT.format(DATA_FORMAT.parse(DATA_FORMAT_TIME.format(date)));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }


    public static synchronized final String getMonthDay(long time) {

        return MONTH_DATA_FORMAT.format(new Date(time));
    }

    public static final int getWeek(long time) {

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(new Date(time));

        // Week number as the default locale's calendar rules count it, plus one.
        return calendar.get(Calendar.WEEK_OF_YEAR) + 1;
    }

    public static synchronized String yesterday_15(int flag) {
        Calendar c = Calendar.getInstance();
        // Moves back flag days from now: 0 gives today's midnight and 1 gives yesterday's.
        c.add(Calendar.DAY_OF_MONTH, -1 * flag);
        return DATA_FORMAT.format(c.getTime()) + " 00:00:00";
    }

    public static synchronized String getDataString(Date date) {
        return DATA_FORMAT_TIME.format(date);
    }

    /**
     * 比较两个时间
     *
     * @return true fDate 不晚于 oDate
     */
    public static boolean compareDate(Date fDate, Date oDate) {

        // True when fDate is earlier than or equal to oDate, false only when it is strictly later.
        if (fDate.getTime() > oDate.getTime()) {
            return false;
        } else if (fDate.getTime() < oDate.getTime()) {
            return true;
        } else {
            return true;
        }
    }

    public static synchronized Date getdate(String yearToDay) throws ParseException {
        return DATA_FORMAT_TIME.parse(yearToDay);
    }

    public static synchronized Date getdate(SimpleDateFormat format, String yearToDay) throws ParseException {
        return format.parse(yearToDay);
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 相差天数
     */
    public static final long getDaysOfTwo(Date smdate, Date bdate) {

        // Truncating division by 86,400,000 ms counts only whole days: 47 hours gives 1, and a
        // bdate before smdate gives a negative count.
        return (bdate.getTime() - smdate.getTime()) / (1000 * 3600 * 24);

    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return true 小于等于31天
     */
    public static boolean getDaysOfTwoBool(Date smdate, Date bdate) {
        long daysOfTwo = getDaysOfTwo(smdate, bdate);

        // A gap of exactly 31 whole days still gives true and 32 gives false; a negative gap also
        // gives true.
        if ((int) daysOfTwo > 31) {
            return false;
        }

        return true;
    }

    public static long[] getMinMaxByDay(long timeMillis) {

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(timeMillis);

        // Clock fields are set but MILLISECOND is not, so both bounds keep the input's
        // milliseconds: an input at 10:15:30.250 gives 00:00:00.250 and 23:59:59.250.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        long minTimemillis = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        long maxTimemillis = calendar.getTimeInMillis();

        return new long[]{minTimemillis, maxTimemillis};
    }

    /**
     * getYMDHM and the four methods after it follow one pattern: null gives "", the text is parsed
     * as "yyyy-MM-dd HH:mm:ss", and it is written in that method's shorter pattern, or "" if the
     * parse failed.
     */
    public static synchronized String getYMDHM(String timeString) {

        if (timeString == null) {
            return "";
        }

        Date date = null;

        try {
            date = DATA_FORMAT_TIME.parse(timeString);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return date != null ? DATA_FORMAT_YMDHM.format(date) : "";
    }

    /**
     * Output has no separators, in the DATA_FORMAT_YMDHMS_NAME pattern.
     */
    public static synchronized String getYMDHMS(String timeString) {

        if (timeString == null) {
            return "";
        }

        Date date = null;

        try {
            date = DATA_FORMAT_TIME.parse(timeString);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return date != null ? DATA_FORMAT_YMDHMS_NAME.format(date) : "";
    }

    public static synchronized String getMDHM(String timeString) {

        if (timeString == null) {
            return "";
        }

        Date date = null;

        try {
            date = DATA_FORMAT_TIME.parse(timeString);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return date != null ? DATA_FORMAT_MDHM.format(date) : "";
    }

    public static synchronized String getHM(String timeString) {

        if (timeString == null) {
            return "";
        }

        Date date = null;

        try {
            date = DATA_FORMAT_TIME.parse(timeString);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return date != null ? DATA_FORMAT_HM.format(date) : "";
    }

    public static synchronized String getMD(String timeString) {

        if (timeString == null) {
            return "";
        }

        Date date = null;

        try {
            date = DATA_FORMAT_TIME.parse(timeString);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return date != null ? DATA_FORMAT_MD.format(date) : "";
    }

    /**
     *
     * @param date 时间为：yyyy-MM-dd HH:mm
     * @return
     */
    public static synchronized long getMillisFromDate(String date) {
        // Null or blank text gives 0, and a parse failure also leaves 0, so the caller can't tell
        // the two cases apart.
        if (null == date || date.trim().equals("")) {
            return 0;
        }

        long time = 0;

        try {
            // Expects "yyyy-MM-dd HH:mm"; text with seconds is still read, because parse ignores
            // what follows the minutes.
            time = DATA_FORMAT_YMDHM.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * 获取nextDay的下一天
     *
     * @param nextDay
     * @return
     */
    public static Calendar getNextDayCalendar(Date nextDay) {
        Calendar nextCalendar = Calendar.getInstance();
        nextCalendar.setTime(nextDay);
        // Calendar.add carries across month and year ends, so the last day of a month moves to the
        // 1st of the next.
        nextCalendar.add(Calendar.DAY_OF_MONTH, +1);
        return nextCalendar;
    }

    /**
     * 获取nextDay的下一天
     *
     * @param nextDay
     * @return
     */
    public static synchronized String getNextDayDefault(Date nextDay) {
        Calendar nextCalendar = Calendar.getInstance();
        nextCalendar.setTime(nextDay);
        nextCalendar.add(Calendar.DAY_OF_MONTH, +1);
        // Same step as getNextDayCalendar, returned as date-only text.
        return DATA_FORMAT.format(nextCalendar.getTime());
    }

    /**
     * 获取nextDay的下30天
     *
     * @param nextDay
     * @return
     */
    public static Calendar getNext30DayCalendar(Date nextDay) {
        Calendar nextCalendar = Calendar.getInstance();
        nextCalendar.setTime(nextDay);
        // Moves forward 30 calendar days, not one month.
        nextCalendar.add(Calendar.DAY_OF_MONTH, +30);
        return nextCalendar;
    }

    public static synchronized Calendar getYMDHMCalendar(String ymdhm) throws ParseException {
        Date date = DATA_FORMAT_YMDHM.parse(ymdhm);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Date.getHours and getMinutes read the default time zone. The hour test comes first, so any
     * time in hour 0 is kept as is; 10:00 moves back 7 hours to 03:00, and 10:30 moves back 7
     * hours 29 minutes to 03:01.
     */
    public static synchronized Long getReserveTime(String ymdhm) throws ParseException {
        Date date = DATA_FORMAT_YMDHM.parse(ymdhm);
        long time = date.getTime();
        if (date.getHours() == 0) {//0点，不调整
            return time;
        } else if (date.getMinutes() == 0) {//点整预约提前7个小时
            return time - 3600 * 7 * 1000;
        } else {//其他时间提前7小时29分
            return time - 3600 * 7 * 1000 - 60 * 29 * 1000;
        }

    }

    public static String getTimeDay(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String format = dateFormat.format(date);
        return format;
    }

    public static String stampToDate(String time) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The text must be decimal milliseconds; anything else makes new Long throw
        // NumberFormatException, which is not caught here.
        long lt = new Long(time);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 获取2017-12-12 1：32：22中的时间
     * @param date
     * @return
     */
    public static String getTimeByDate(String date) {
        if(TextUtils.isEmpty(date))return "";
        // Splits on single spaces and needs exactly two parts, so two spaces in a row or an input
        // without a space gives "".
        String[] array = date.split(" ");
        if (array != null && array.length == 2) {
            return array[1];
        }return "";
    }

    /**
     * 获取2017-12-12后面的，01-01 9:00的时间
     * @param date
     * @return
     */
    public static String getMDTimeByDate(String date) {
        String result = "";
        if(TextUtils.isEmpty(date)){
            return result;
        }
        try {
            // Drops the first five characters, the year and its dash; text shorter than five
            // characters throws inside the try and gives "".
            result = date.substring(5, date.length());
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * 获取今天的时间 格式 2016-12-12
     */
    public static String getTodayDateString() {
        return TTimeUtils.getYearMonDay(System.currentTimeMillis());
    }

    /**
     * 获得明天的时间
     */
    public static String getTomorrowDateString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Adds exactly 24 hours to the current millis.
        return TTimeUtils.getYearMonDay(currentTimeMillis + 86400000L);
    }

    public static synchronized final long getDayTimeByDate(String date) {
        try {
            Date date1 = DATA_FORMAT_TIME.parse(date);
            return date1.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static synchronized final long getDayTimeByTime(String time) {
        // The time text must carry seconds, such as "08:30:00", for the full pattern to parse;
        // "08:30" fails and gives 0.
        String dateTime = DATA_FORMAT.format(new Date()) + " " + time;
        try {
            Date date = DATA_FORMAT_TIME.parse(dateTime);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same result as getDayTimeByDate: the parsed millis, or 0 on failure.
     */
    public static synchronized final long getTime(String date) {
        try {
            Date date1 = DATA_FORMAT_TIME.parse(date);
            return date1.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }


    public static Date getPreviousMonths() {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM", Locale.getDefault());

        Calendar c=Calendar.getInstance();
        c.setTime(new Date());
        // Calendar.add caps the day at the earlier month's length, so the 31st becomes the 30th
        // when that month has 30 days.
        c.add(Calendar.MONTH,-1);
        Date m=c.getTime();

        return m;
    }


    public static long getSupportEndDayofMonth(Date date) {

        Calendar cal = Calendar.getInstance();

        cal.setTime(date);
        // Last day of the month of date, at 23:59:59.999.
        cal.set(Calendar.DAY_OF_MONTH,cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);

        return cal.getTime().getTime();
    }

    public static long getSupportBeginDayofMonth(Date date) {

        Calendar cal = Calendar.getInstance();

        cal.setTime(date);
        // First day of the month of date, at 00:00:00.000.
        cal.set(Calendar.DAY_OF_MONTH,1);
        cal.set(Calendar.HOUR_OF_DAY, 00);
        cal.set(Calendar.MINUTE, 00);
        cal.set(Calendar.SECOND, 00);
        cal.set(Calendar.MILLISECOND, 000);

        return cal.getTime().getTime();
    }



    public static  String getCommonsDataMounth(String otherDate){

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt3 = new Date();
        try {
            // If the parse fails, dt3 keeps the current time, so the result is now as "MM-dd
            // HH:mm" rather than an empty string.
            dt3 = df.parse(otherDate);
        } catch (
                ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat bartDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        String date = bartDateFormat.format(dt3);

        System.out.println(date);
        return date;
    }



    public static String getDeliveryScanDataTime() {
        // 15 digits with no separators, down to milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
        String date = simpleDateFormat.format(System.currentTimeMillis());
        return date;
    }

    /**
     * Compares year, then month, then day, and is true only when the a date is strictly later;
     * equal dates give false.
     */
    public static boolean afterDate(int aYear, int aMonth, int aDay, int bYear, int bMonth, int bDay) {
        if (aYear > bYear) {
            return true;
        } else if (aYear == bYear) {
            if (aMonth > bMonth) {
                return true;
            } else if (aMonth == bMonth) {
                if (aDay > bDay) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


}
