/*
 * Holds the appearance and range settings that TimePickView reads: labels, the number of years,
 * start and stay times, sizes, colors, and three ItemStyle objects for per-column items. The
 * public setters return this, so calls can be chained before the style is passed to
 * TimePickerDlg.TimePickerBuilder.style or TimePickView.setStyle. setHeight and setItemHeight copy
 * their value into every ItemStyle, which keeps the outer fields and the item styles equal;
 * writing those fields directly would skip that copy. startTime is read from the clock when the
 * object is created, and height stays 0 until TimePickView fills it in from its measured height.
 */
package com.welravia.ipcall.widget.timepc;

import android.graphics.Color;
import android.view.ViewGroup;

import com.welravia.ipcall.helper.PhoneDisplay;

import java.util.Calendar;

/**
 * 时间选择样式
 *
 */
public class TimePickerStyle {
    protected String todayStr = "今天";
    protected String tomorrowStr = "明天";
    /**
     * yearStr and monthStr are appended to the number in each year and month label, for example
     * 2024 followed by yearStr.
     */
    protected String yearStr = "年";
    protected String monthStr = "月";
    protected String dayStr = "日";
    protected String hourStr = "点";
    protected String minStr = "分";
    // 天数的最大范围 默认7天
    protected int maxDayCount = 7;
    // 开始时间 默认是从当前时间开始的
    protected long startTime = Calendar.getInstance().getTimeInMillis();
    // 手动指定的停留时间
    protected long stayTime;
    // 可选择的年份数量
    protected int mMaxYear = 10;
    // 时间选择控件的宽度
    protected int width = ViewGroup.LayoutParams.MATCH_PARENT;
    // 时间选择控件的高度
    protected int height;
    // 时间选择item的高度
    protected int itemHeight = PhoneDisplay.dp2px(50);
    // 时间选择控件背景
    protected int backgroundColor = Color.TRANSPARENT;
    // 日期选择控件背景
    protected int dayBackgroundColor = Color.TRANSPARENT;
    // 小时选择控件背景
    protected int hourBackgroundColor = Color.TRANSPARENT;
    // 分钟选择控件背景
    protected int minBackgroundColor = Color.TRANSPARENT;
    // 浮层背景色
    protected int floatBackgroundColor = Color.parseColor("#25112233");
    // 分隔线颜色
    protected int dividerColor = Color.parseColor("#e6e6e6");

    // 日期样式
    protected ItemStyle dayStyle;
    // 小时样式
    protected ItemStyle hourStyle;
    // 分钟样式
    protected ItemStyle minStyle;

    /**
     * Field initializers run before this body, so height is still 0 here, and each ItemStyle
     * starts with parentHeight 0 and the default itemHeight. All three start with a transparent
     * background, gray text and a size of PhoneDisplay.sp2px(15).
     */
    public TimePickerStyle() {
        dayStyle = new ItemStyle();
        dayStyle.parentHeight = height;
        dayStyle.itemHeight = itemHeight;
        dayStyle.backgroundColor = Color.TRANSPARENT;
        dayStyle.textSize = PhoneDisplay.sp2px(15);
        dayStyle.textColor = Color.GRAY;
        hourStyle = new ItemStyle();
        hourStyle.parentHeight = height;
        hourStyle.itemHeight = itemHeight;
        hourStyle.backgroundColor = Color.TRANSPARENT;
        hourStyle.textSize = PhoneDisplay.sp2px(15);
        hourStyle.textColor = Color.GRAY;
        minStyle = new ItemStyle();
        minStyle.parentHeight = height;
        minStyle.itemHeight = itemHeight;
        minStyle.backgroundColor = Color.TRANSPARENT;
        minStyle.textSize = PhoneDisplay.sp2px(15);
        minStyle.textColor = Color.GRAY;
    }

    /**
     * Protected because TimePickView calls it from onMeasure with the measured height; it keeps
     * height and every ItemStyle's parentHeight equal.
     */
    protected TimePickerStyle setHeight(int pHeight) {
        this.height = pHeight;
        dayStyle.parentHeight = pHeight;
        hourStyle.parentHeight = pHeight;
        minStyle.parentHeight = pHeight;
        return this;
    }

    public TimePickerStyle setTodayStr(String todayStr) {
        this.todayStr = todayStr;
        return this;
    }

    public TimePickerStyle setTomorrowStr(String tomorrowStr) {
        this.tomorrowStr = tomorrowStr;
        return this;
    }

    public TimePickerStyle setMonthStr(String monthStr) {
        this.monthStr = monthStr;
        return this;
    }

    public TimePickerStyle setDayStr(String dayStr) {
        this.dayStr = dayStr;
        return this;
    }

    public TimePickerStyle setHourStr(String hourStr) {
        this.hourStr = hourStr;
        return this;
    }

    public TimePickerStyle setMinStr(String minStr) {
        this.minStr = minStr;
        return this;
    }

    /**
     * 设置可以选择的天数范围 默认是7
     *
     * @param pMaxDayCount
     * @return
     */
    public TimePickerStyle setMaxDayCount(int pMaxDayCount) {
        this.maxDayCount = pMaxDayCount;
        return this;
    }

    /**
     * 设置开始时间 默认是当前时间
     *
     * @param pStartTime
     * @return
     */
    public TimePickerStyle setStartTime(long pStartTime) {
        // Epoch milliseconds. TimePickView lists mMaxYear years counting back from this year, and
        // the default is the time at which this style object was created.
        this.startTime = pStartTime;
        return this;
    }

    /**
     * 设置time控件停留的时间
     *
     * @param stayTime
     * @return
     */
    public TimePickerStyle setStayTime(long stayTime) {
        // Epoch milliseconds whose year and month the columns move to. initPos does nothing when
        // this year is after startTime's year, or mMaxYear or more years before it; with startTime
        // in 2024 and mMaxYear 10, only 2015 to 2024 are accepted.
        this.stayTime = stayTime;
        return this;
    }

    /**
     * 设置时间选择控件宽度
     *
     * @param pWidth
     * @return
     */
    public TimePickerStyle setWidth(int pWidth) {
        // Written into TimePickView's content layout params, so it takes MATCH_PARENT,
        // WRAP_CONTENT or a pixel size.
        this.width = pWidth;
        return this;
    }

    /**
     * 设置时间item的高度
     *
     * @param pItemHeight
     * @return
     */
    public TimePickerStyle setItemHeight(int pItemHeight) {
        // setViewStyle also reads this field to size TimePickView's float view, and the value is
        // copied into all three ItemStyles so the rows and the float view share one height.
        this.itemHeight = pItemHeight;
        dayStyle.itemHeight = pItemHeight;
        hourStyle.itemHeight = pItemHeight;
        minStyle.itemHeight = pItemHeight;
        return this;
    }

    /**
     * 设置时间选择控件的背景
     *
     * @param pBackgroundColor
     * @return
     */
    public TimePickerStyle setBackgroundColor(int pBackgroundColor) {
        this.backgroundColor = pBackgroundColor;
        return this;
    }

    /**
     * 设置日期选择区域的背景
     *
     * @param pBackgroundColor
     * @return
     */
    public TimePickerStyle setDayBackgroundColor(int pBackgroundColor) {
        // TimePickView paints its year column with this color.
        this.dayBackgroundColor = pBackgroundColor;
        return this;
    }

    /**
     * 设置小时选择区域的背景
     *
     * @param pBackgroundColor
     * @return
     */
    public TimePickerStyle setHourBackgroundColor(int pBackgroundColor) {
        // TimePickView paints its month column with this color.
        this.hourBackgroundColor = pBackgroundColor;
        return this;
    }

    /**
     * 设置分钟选择区域的背景
     *
     * @param pBackgroundColor
     * @return
     */
    public TimePickerStyle setMinBackgroundColor(int pBackgroundColor) {
        this.minBackgroundColor = pBackgroundColor;
        return this;
    }

    /**
     * 设置浮层的背景颜色
     *
     * @param pBackgroundColor
     * @return
     */
    public TimePickerStyle setFloatBackgroundColor(int pBackgroundColor) {
        this.floatBackgroundColor = pBackgroundColor;
        return this;
    }

    /**
     * 浮层分隔线的颜色
     *
     * @param pDividerColor
     * @return
     */
    public TimePickerStyle setDividerColor(int pDividerColor) {
        this.dividerColor = pDividerColor;
        return this;
    }

    /**
     * 设置item字体的颜色
     *
     * @param pTextColor
     * @return
     */
    public TimePickerStyle setItemTextColor(int pTextColor) {
        // Applies to all three ItemStyles at once. TimePickView passes dayStyle to the year
        // adapter and hourStyle to the month adapter.
        dayStyle.textColor = pTextColor;
        hourStyle.textColor = pTextColor;
        minStyle.textColor = pTextColor;
        return this;
    }

    /**
     * 设置item字体大小
     *
     * @param pTextSize
     * @return
     */
    public TimePickerStyle setItemTextSize(int pTextSize) {
        // Stored as given, with no conversion, whereas the constructor's default goes through
        // PhoneDisplay.sp2px.
        dayStyle.textSize = pTextSize;
        hourStyle.textSize = pTextSize;
        minStyle.textSize = pTextSize;
        return this;
    }

    /**
     * 设置日期item的背景色
     *
     * @param pBackgroundColor
     * @return
     */
    public TimePickerStyle setDayItemBackgroundColor(int pBackgroundColor) {
        // Changes only dayStyle, which TimePickView uses for its year column.
        dayStyle.backgroundColor = pBackgroundColor;
        return this;
    }

    /**
     * 设置小时item的背景色
     *
     * @param pBackgroundColor
     * @return
     */
    public TimePickerStyle setHourItemBackgroundColor(int pBackgroundColor) {
        // Changes only hourStyle, which TimePickView gives its month column.
        hourStyle.backgroundColor = pBackgroundColor;
        return this;
    }

    /**
     * 设置分钟item的背景色
     *
     * @param pBackgroundColor
     * @return
     */
    public TimePickerStyle setMinItemBackgroundColor(int pBackgroundColor) {
        minStyle.backgroundColor = pBackgroundColor;
        return this;
    }

    /**
     * 单独指定item的背景色 字体的颜色 字体的大小
     */
    public static class ItemStyle {
        // 父布局的高度 内部使用
        protected int parentHeight;
        /**
         * Kept equal to the outer itemHeight by the constructor and setItemHeight.
         */
        protected int itemHeight;
        protected int backgroundColor;
        protected int textColor;
        protected int textSize;
    }
}
