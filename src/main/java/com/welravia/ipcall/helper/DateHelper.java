/*
 * Formats timestamps as Chinese display labels and computes day and month boundaries. getShortTime
 * chooses a label by comparing the time with the clock through isJustNow, isSameDay, isYesterday
 * and isTheDayBeforeYesterday. Each of those rebuilds its bounds from Calendar.getInstance() on
 * every call, so results follow the device's current time zone and clock. The TextView helpers set
 * the view tag, format on a new background thread, and post the text to the main thread. The post
 * is skipped if the tag has changed in the meantime.
 */
package com.welravia.ipcall.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.welravia.ipcall.data.model.TimeInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateHelper
{
    private static final String TAG = DateHelper.class.getSimpleName();

    /**
     * Shared static formatter. getShortTime formats through a clone of it because that method runs
     * on worker threads and SimpleDateFormat keeps mutable state while formatting.
     */
    public static SimpleDateFormat NEW_FMT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat CALLLOG_FMT = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat CALLLOG_DETAILS_FMT=new SimpleDateFormat("MM月dd日 HH:mm");
    /**
     * Three minutes, 180000 ms. This is the "just now" window used by isJustNow and getShortTime.
     */
    public static long JUSTNOW_SPAN = 3 * 60 * 1000;
    public static long MINUTE = 1 * 60 * 1000;
    public static long HOUR = 60 * MINUTE;

    /**
     * @param time   时间字符串
     * @param format time 的格式
     * @return time to time(ms)
     */
    public static long parseTime(String time, String format)
    {
        // Parses in the device's default locale. Returns epoch milliseconds, or -1 when the text
        // does not match the pattern.
        SimpleDateFormat timeFormat = new SimpleDateFormat(format);
        try
        {
            Date date = timeFormat.parse(time);
            return date.getTime();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * @param time   时间字符串
     * @param format time 的格式
     */
    public static void setShortTimeOnTv(String time, String format, TextView tv)
    {
        // On a parse failure the stack trace is printed and the TextView is left unchanged.
        SimpleDateFormat timeFormat = new SimpleDateFormat(format);
        try
        {
            Date date = timeFormat.parse(time);
            setShortTimeOnTv(date.getTime(), tv);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param time 需格式化的时间毫秒数
     * @param tv 格式化后显示的控件
     */
    public static void setShortTimeOnTv(final long time, final TextView tv)
    {
        // The tag is set on the calling thread before the worker starts. A later call on the same
        // recycled view therefore overwrites it, and the stale post below is skipped.
        tv.setTag(String.valueOf(time));
        // 在工作线程中格式化时间，再回到主线程显示。
        new Thread(){
            @Override
            public void run() {
                super.run();
                final String finalTime = getShortTime(time);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 可能会存在该 View 已用来显示其他 item 的情况，应避免显示错乱
                        if (String.valueOf(time).equals(tv.getTag()))
                            tv.setText(finalTime);
                    }
                });
            }
        }.start();
    }



    public static void setTimeOnTv(final String time, final  String oldFormater, final  String newFormater, final TextView tv)
    {
        // An empty or null time only logs and returns, leaving the view's current text in place.
        if (TextUtils.isEmpty(time))
        {
            IpL.e(TAG, "time null");
            return;
        }

        // The tag is the raw input string. The check below compares it with String.valueOf(time),
        // which is that same string.
        tv.setTag(time);


        new Thread(){
            @Override
            public void run() {
                super.run();
                try
                {
                    SimpleDateFormat oldFormat = new SimpleDateFormat(oldFormater);
                    SimpleDateFormat newFormat = new SimpleDateFormat(newFormater);

                    // A parse or pattern error goes to the catch below, so nothing is posted and
                    // the view keeps its text.
                    final String finalTime = newFormat.format(oldFormat.parse(time));
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 可能会存在该 View 已用来显示其他 item 的情况，应避免显示错乱
                            if (String.valueOf(time).equals(tv.getTag()))
                                tv.setText(finalTime);
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    
    /**
     *
     * @param time 需格式化的时间毫秒数
     * @param tv 格式化后显示的控件
     */
    public static void setTimeOnTv(final long time, final TextView tv)
    {
        // Same flow as setShortTimeOnTv(long, TextView), producing the same getShortTime label.
        tv.setTag(String.valueOf(time));
        // 在工作线程中格式化时间，再回到主线程显示。
        new Thread(){
            @Override
            public void run() {
                super.run();
                final String finalTime = getShortTime(time);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 可能会存在该 View 已用来显示其他 item 的情况，应避免显示错乱
                        if (String.valueOf(time).equals(tv.getTag()))
                            tv.setText(finalTime);
                    }
                });
            }
        }.start();
    }

    /**
     * Returns "" when the text fails to parse under the given format.
     */
    public static String getShortTime(String time, String format)
    {
        String result = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try
        {
            Date date = dateFormat.parse(time);
            result = getShortTime(date.getTime());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public static String getShortTime(long time)
    {
        String result = "";
        String sdfStr = "";
        try
        {
            // The default label is "yyyy-MM-dd HH:mm:ss". The branches below either replace it or
            // cut pieces from it at fixed offsets, and those offsets rely on this exact pattern.
            result = ((SimpleDateFormat) NEW_FMT.clone()).format(new Date(time));
            Calendar timeCl = Calendar.getInstance();
            timeCl.setTimeInMillis(time);
            Calendar nowCl = Calendar.getInstance();

            // This is checked first, so a time less than three minutes in the past reads "刚刚" even
            // though it is also today.
            if (isJustNow(time))
            {
                result = "刚刚";
            }
            else if (isSameDay(time))
            {
                long spanTime = System.currentTimeMillis() - time;
                // isJustNow has already caught spans of 0–3 minutes, so a span under JUSTNOW_SPAN
                // here means a time at or after now. Such times, and spans of an hour or more,
                // show a period and clock time. Anything in between shows whole minutes: 1530000
                // ms ago gives 1530000 / 60000 = 25, so "25分钟前".
                if (spanTime < JUSTNOW_SPAN || spanTime >= HOUR)
                {
                    // Hours 0–6 map to 凌晨, 7–11 to 上午, 12–17 to 下午 and 18–23 to 晚上. For example,
                    // 14:05 gives "下午 14:05".
                    int recHour = timeCl.get(Calendar.HOUR_OF_DAY);
                    if (recHour > 17)
                        sdfStr = "晚上 HH:mm";
                    else if (recHour >= 0 && recHour <= 6)
                        sdfStr = "凌晨 HH:mm";
                    else if (recHour > 11 && recHour <= 17)
                        sdfStr = "下午 HH:mm";
                    else
                        sdfStr = "上午 HH:mm";

                    SimpleDateFormat sdf = new SimpleDateFormat(sdfStr, Locale.CHINA);
                    result = sdf.format(new Date(time));
                }
                else
                {
                    result = spanTime / MINUTE + "分钟前";
                }

            }
            else if (isYesterday(time))
            {
                // Offsets 11 to 16 of the default label are "HH:mm", so 2 p.m. yesterday reads "昨天
                // 14:00".
                result = "昨天 " + result.substring(11, 16);
            }
            else if (isTheDayBeforeYesterday(time))
            {
                result = "前天 " + result.substring(11, 16);
            }
            else if (timeCl.get(Calendar.YEAR) == nowCl.get(Calendar.YEAR))
            {
                // Both month branches give "MM-dd HH:mm" from offsets 5 to 16. Times from other
                // years keep the full default label.
                if (timeCl.get(Calendar.MONTH) == nowCl.get(Calendar.MONTH))
                {
                    result = result.substring(5, 16);
                }
                else
                {
                    result = result.substring(5, 16);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On any exception the result becomes sdfStr. That is still "" unless a period pattern
            // had already been chosen.
            result = sdfStr;
        }
        return result;
    }

    public static String getCallLogShortTime(long time)
    {
        String result = "";
        String sdfStr = "";
        try
        {
            // Days other than today show only month and day, e.g. "03月15日".
            result = CALLLOG_FMT.format(new Date(time));
            Calendar timeCl = Calendar.getInstance();
            timeCl.setTimeInMillis(time);
            Calendar nowCl = Calendar.getInstance();

            // Today gets the same period-prefixed clock time and hour buckets as getShortTime.
            if (isSameDay(time))
            {
                int recHour = timeCl.get(Calendar.HOUR_OF_DAY);
                if (recHour > 17)
                    sdfStr = "晚上 HH:mm";
                else if (recHour >= 0 && recHour <= 6)
                    sdfStr = "凌晨 HH:mm";
                else if (recHour > 11 && recHour <= 17)
                    sdfStr = "下午 HH:mm";
                else
                    sdfStr = "上午 HH:mm";

                SimpleDateFormat sdf = new SimpleDateFormat(sdfStr, Locale.CHINA);
                result = sdf.format(new Date(time));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = sdfStr;
        }
        return result;
    }

    public static String getCallLogDetailsShortTime(long time)
    {
        String result = "";
        String sdfStr = "";
        try
        {
            // Days other than today keep month, day and clock time, e.g. "03月15日 14:05".
            result = CALLLOG_DETAILS_FMT.format(new Date(time));
            Calendar timeCl = Calendar.getInstance();
            timeCl.setTimeInMillis(time);
            Calendar nowCl = Calendar.getInstance();

            if (isSameDay(time))
            {
                int recHour = timeCl.get(Calendar.HOUR_OF_DAY);
                if (recHour > 17)
                    sdfStr = "晚上 HH:mm";
                else if (recHour >= 0 && recHour <= 6)
                    sdfStr = "凌晨 HH:mm";
                else if (recHour > 11 && recHour <= 17)
                    sdfStr = "下午 HH:mm";
                else
                    sdfStr = "上午 HH:mm";

                SimpleDateFormat sdf = new SimpleDateFormat(sdfStr, Locale.CHINA);
                result = sdf.format(new Date(time));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = sdfStr;
        }
        return result;
    }

    public static String getMeetingShortTime(long time)
    {
        String result = "";
        String sdfStr = "";
        try
        {
            // There are no just-now, minutes-ago or yesterday labels here. Today gets a period and
            // clock time, the current year gets "MM-dd HH:mm", and older years get the full
            // "yyyy-MM-dd HH:mm:ss".
            result = NEW_FMT.format(new Date(time));
            Calendar timeCl = Calendar.getInstance();
            timeCl.setTimeInMillis(time);
            Calendar nowCl = Calendar.getInstance();

            if (isSameDay(time))
            {
                int recHour = timeCl.get(Calendar.HOUR_OF_DAY);
                if (recHour > 17)
                    sdfStr = "晚上 HH:mm";
                else if (recHour >= 0 && recHour <= 6)
                    sdfStr = "凌晨 HH:mm";
                else if (recHour > 11 && recHour <= 17)
                    sdfStr = "下午 HH:mm";
                else
                    sdfStr = "上午 HH:mm";


                SimpleDateFormat sdf = new SimpleDateFormat(sdfStr, Locale.CHINA);
                result = sdf.format(new Date(time));


            }
            else if (timeCl.get(Calendar.YEAR) == nowCl.get(Calendar.YEAR))
            {
                if (timeCl.get(Calendar.MONTH) == nowCl.get(Calendar.MONTH))
                {
                    result = result.substring(5, 16);
                }
                else
                {
                    result = result.substring(5, 16);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = sdfStr;
        }
        return result;
    }

    /**
     * Four-digit year through seconds with no separators, giving 14 characters for years 1000 to
     * 9999.
     */
    public static final String  yyyyMMddHHmmss = "yyyyMMddHHmmss";

    public static String formYyyyMMddHHmmss(long time)
    {
        return formatTime(time, yyyyMMddHHmmss);
    }

    /**
     * 按指定格式格式化时间
     * */
    public static String formatTime(long time, String format)
    {
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    /**
     * 将时间字符串从源格式转换为目标格式
     * */
    public static String formatTime(String time, String srcFormat, String desFormat)
    {
        // Returns "" if the text does not parse under srcFormat or either pattern is invalid.
        String result = "";
        try
        {
            SimpleDateFormat srcFmt = new SimpleDateFormat(srcFormat);
            SimpleDateFormat desFmt = new SimpleDateFormat(desFormat);
            result = desFmt.format(srcFmt.parse(time));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * @param time 毫秒
     * @return 是否是刚刚（3分钟内）
     */
    public static boolean isJustNow(long time)
    {
        // True only when time is strictly in the past and less than 180000 ms ago. A time equal to
        // now, or in the future, gives false.
        boolean isJustNow = (System.currentTimeMillis() - time) > 0 && (System.currentTimeMillis() - time < JUSTNOW_SPAN);
        return isJustNow;
    }

    /**
     * @param time 毫秒
     * @return 是否是今天
     */
    public static boolean isSameDay(long time)
    {
        // Both bounds are inclusive and are recomputed on every call from the current local day.
        TimeInfo todayStartAndEndTime = getTodayStartAndEndTime();
        if (time >= todayStartAndEndTime.getStartTime()
                && time <= todayStartAndEndTime.getEndTime())
        {
            return true;
        }
        return false;
    }


    /**
     * @param time 毫秒
     * @return 是否是昨天
     */
    public static boolean isYesterday(long time)
    {
        // Same inclusive check as isSameDay, against yesterday's bounds.
        TimeInfo yesterdayStartAndEndTime = getYesterdayStartAndEndTime();
        if (time >= yesterdayStartAndEndTime.getStartTime()
                && time <= yesterdayStartAndEndTime.getEndTime())
        {
            return true;
        }
        return false;
    }

    /**
     * @param time 毫秒
     * @return 是否是前天
     */
    public static boolean isTheDayBeforeYesterday(long time)
    {
        // Same inclusive check as isSameDay, against the bounds of the day before yesterday.
        TimeInfo beforeYesterdayStartAndEndTime = getBeforeYesterdayStartAndEndTime();
        if (time >= beforeYesterdayStartAndEndTime.getStartTime()
                && time <= beforeYesterdayStartAndEndTime.getEndTime())
        {
            return true;
        }
        return false;
    }


    /**
     * Returns null when strDate does not parse under the format, so callers must check before use.
     */
    public static Date StringToDate(String strDate, String format)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try
        {
            date = sdf.parse(strDate);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return date;
    }

    //昨天开始和结束的时间
    public static TimeInfo getYesterdayStartAndEndTime()
    {
        //开始时间
        Calendar cal = Calendar.getInstance();
        // Calendar.add crosses month and year boundaries. On the first of a month this lands on
        // the previous month's last day.
        cal.add(Calendar.DATE, -1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long startTimeL = cal.getTime().getTime();
        // 昨天结束时间
        Calendar cal1 = Calendar.getInstance();
        // A second Calendar is read from the clock for the end bound. It moves back the same day
        // and sets only the time of day.
        cal1.add(Calendar.DATE, -1);
        cal1.set(Calendar.HOUR_OF_DAY, 23);
        cal1.set(Calendar.MINUTE, 59);
        cal1.set(Calendar.SECOND, 59);
        cal1.set(Calendar.MILLISECOND, 999);
        long endTimeL = cal1.getTime().getTime();

        TimeInfo timeInfo = new TimeInfo();
        timeInfo.setStartTime(startTimeL);
        timeInfo.setEndTime(endTimeL);

        return timeInfo;
    }

    //本天开始和结束的时间
    public static TimeInfo getTodayStartAndEndTime()
    {
        //开始时间
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long startTimeL = cal.getTime().getTime();
        //结束时间
        Calendar cal1 = Calendar.getInstance();
        // Ending at 23:59:59.999 lets the inclusive check in isSameDay cover the whole day up to
        // its last millisecond.
        cal1.set(Calendar.HOUR_OF_DAY, 23);
        cal1.set(Calendar.MINUTE, 59);
        cal1.set(Calendar.SECOND, 59);
        cal1.set(Calendar.MILLISECOND, 999);
        long endTimeL = cal1.getTime().getTime();

        TimeInfo timeInfo = new TimeInfo();
        timeInfo.setStartTime(startTimeL);
        timeInfo.setEndTime(endTimeL);
        return timeInfo;
    }

    //前天开始和结束的时间
    public static TimeInfo getBeforeYesterdayStartAndEndTime()
    {
        //开始时间
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -2);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long startTimeL = cal.getTime().getTime();
        // 结束时间，前天
        Calendar cal1 = Calendar.getInstance();
        cal1.add(Calendar.DATE, -2);
        cal1.set(Calendar.HOUR_OF_DAY, 23);
        cal1.set(Calendar.MINUTE, 59);
        cal1.set(Calendar.SECOND, 59);
        cal1.set(Calendar.MILLISECOND, 999);
        long endTimeL = cal1.getTime().getTime();

        TimeInfo timeInfo = new TimeInfo();
        timeInfo.setStartTime(startTimeL);
        timeInfo.setEndTime(endTimeL);

        return timeInfo;
    }

    //本月开始和结束时间
    public static TimeInfo getCurrentMonthStartAndEndTime()
    {
        // 开始时间，本月
        Calendar spCal = Calendar.getInstance();
        //设置 日为1号
        spCal.set(Calendar.DATE, 1);//本月1号
        spCal.set(Calendar.HOUR_OF_DAY, 0);
        spCal.set(Calendar.MINUTE, 0);
        spCal.set(Calendar.SECOND, 0);
        spCal.set(Calendar.MILLISECOND, 0);
        long startTimeL = spCal.getTime().getTime();
        // 结束时间，本月
        long CurrentTimeL = Calendar.getInstance().getTime().getTime();

        TimeInfo timeInfo = new TimeInfo();
        timeInfo.setStartTime(startTimeL);
        timeInfo.setEndTime(CurrentTimeL);

        return timeInfo;
    }

    //上月开始和结束时间
    public static TimeInfo getLastMonthStartAndEndTime()
    {
        // 开始时间，上个月第一天
        Calendar lpSpCal = Calendar.getInstance();
        //设置为 上一个月
        lpSpCal.add(Calendar.MONTH, -1);
        // The day is set to 1 after moving back a month. add(MONTH, -1) may clamp the day, e.g.
        // from the 31st to the 30th, and setting it to 1 removes that effect.
        lpSpCal.set(Calendar.DATE, 1);//上个月第一天
        lpSpCal.set(Calendar.HOUR_OF_DAY, 0);
        lpSpCal.set(Calendar.MINUTE, 0);
        lpSpCal.set(Calendar.SECOND, 0);
        lpSpCal.set(Calendar.MILLISECOND, 0);
        long startTimeL = lpSpCal.getTime().getTime();

        // 结束时间
        Calendar lpCal = Calendar.getInstance();
        lpCal.add(Calendar.MONTH, -1);
        lpCal.set(Calendar.DATE, 1);
        lpCal.set(Calendar.HOUR_OF_DAY, 23);
        lpCal.set(Calendar.MINUTE, 59);
        lpCal.set(Calendar.SECOND, 59);
        lpCal.set(Calendar.MILLISECOND, 999);
        // roll changes only the day field and wraps within the month. Day 1 minus one becomes that
        // month's last day (28, 29, 30 or 31) without moving into the month before.
        lpCal.roll(Calendar.DAY_OF_MONTH, -1);
        long endTimeL = lpCal.getTime().getTime();

        TimeInfo timeInfo = new TimeInfo();
        timeInfo.setStartTime(startTimeL);
        timeInfo.setEndTime(endTimeL);

        return timeInfo;
    }

    public static String getTimestampStr()
    {
        // Epoch milliseconds as decimal text.
        String time = Long.toString(System.currentTimeMillis()); // 每次发生变化
        return time;
    }

    // 以毫秒显示的耗时时间转换为分、秒
    public static String getShortTimeSM(int time)
    {
        String shortTime = "";

        // Integer division drops leftover milliseconds, so 125999 becomes 125 seconds.
        time = time / 1000;

        // For example, 125 seconds gives "2分5秒", 120 gives "2分" and 59 gives "59秒".
        if(time < 60)
        {
            shortTime = (time + "秒");
        }
        else if((time % 60)== 0)
        {
            shortTime = (time / 60 + "分");
        }
        else
        {
            shortTime = (time / 60 + "分" + time % 60 + "秒");
        }

        return shortTime;

    }
}
