/*
 * Keeps a selected day in mCurCalendar and lets the user change it through a day dialog or a
 * month-and-year dialog, checking each pick against the date held in mTodayCalendar. A pick that
 * breaks a limit shows a toast and leaves the selection unchanged. A valid pick replaces
 * mCurCalendar and then fires the caller's listener. maxAfterDay and maxBeforeDay bound how far
 * from today a picked day may be, and -1 turns either bound off in the day dialog.
 */
package com.uc56.ucexpress.presenter;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.thinkcore.utils.TTimeUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.dialog.MonthYearPickerDialog;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.Calendar;

public class DatePickerPresenter {
    private DatePickerDialog mDatePickerDialog;
    /**
     * Captured once when the presenter is built and never changed, so every limit is measured from
     * that moment.
     */
    private Calendar mTodayCalendar = Calendar.getInstance();
    /**
     * The current selection starts at the build time. Each accepted day pick is built on a clone
     * of it, so its time of day carries over.
     */
    private Calendar mCurCalendar = Calendar.getInstance();
    /**
     * Day-count bound checked with DateUtil.getDaysOfTwo against today, or -1 for no limit;
     * defaults to 7.
     */
    private int maxBeforeDay = 7;
    /**
     * How far past today a pick may reach, or -1 for no limit; with 7, a pick is tested against
     * today plus 7 days.
     */
    private int maxAfterDay = 7;
    private CoreActivity coreActivity;

    public DatePickerPresenter(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
    }

    public int getMaxBeforeDay() {
        return maxBeforeDay;
    }

    public void setMaxBeforeDay(int maxBeforeDay) {
        this.maxBeforeDay = maxBeforeDay;
    }

    public int getMaxAfterDay() {
        return maxAfterDay;
    }

    public void setMaxAfterDay(int maxAfterDay) {
        this.maxAfterDay = maxAfterDay;
    }

    public void showDateDialog(final ICallBackListener listener) {
        // A dialog from an earlier call is dismissed so only one stays open, and a new one is
        // built each time so its starting date follows mCurCalendar.
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
        }
        mDatePickerDialog = null;
        mDatePickerDialog = new DatePickerDialog(coreActivity, R.style.AppTheme_AppDate, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                //判断是否超出当前转入时间
                Calendar calendar = (Calendar) mTodayCalendar.clone();
                // Example: if today is the 10th and maxAfterDay is 7, the limit becomes the 17th;
                // adding to DAY_OF_YEAR also rolls over the ends of months and years.
                if (maxAfterDay != -1) {
                    calendar.add(Calendar.DAY_OF_YEAR, maxAfterDay);
                }
                // DatePicker months are zero-based, so both the picked month and the limit month
                // get +1 before going to DateUtil.afterDate. A pick it reports as after the limit
                // is refused.
                if (maxAfterDay != -1 && DateUtil.afterDate(year, monthOfYear + 1, dayOfMonth, calendar.get(Calendar.YEAR),
                        (calendar.get(Calendar.MONTH) + 1),
                        calendar.get(Calendar.DAY_OF_MONTH))) {
                    // A bound of 0 or 1 gets the fixed message; a larger bound is formatted into
                    // the string resource.
                    if (maxAfterDay <= 1) {
                        UIUtil.showToast(R.string.note_date_today);
                    } else {
                        UIUtil.showToast(String.format(coreActivity.getString(R.string.max_after_date_error), maxAfterDay + ""));
                    }
                    return;
                }

                //判断是否在允许的天数内
                Calendar calendarTem = (Calendar) mCurCalendar.clone();
                // Setting fields on a clone of the selection changes the day but keeps its hours
                // and minutes.
                calendarTem.set(Calendar.YEAR, year);
                calendarTem.set(Calendar.MONTH, monthOfYear);
                calendarTem.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Skipped when maxBeforeDay is -1. Otherwise a day gap from today larger than the
                // bound is refused, with the same split between the fixed message and the
                // formatted one as above.
                if (maxBeforeDay != -1 && DateUtil.getDaysOfTwo(calendarTem.getTime(), mTodayCalendar.getTime()) > maxBeforeDay) {
                    if (maxBeforeDay <= 1) {
                        UIUtil.showToast(R.string.note_date_after_today);
                    } else {
                        UIUtil.showToast(String.format(coreActivity.getString(R.string.max_before_date_error), maxBeforeDay + ""));
                    }
                    return;
                }
                // Reached only when both checks pass, so a refused pick never changes the
                // selection or fires the listener.
                mCurCalendar = calendarTem;

                if (listener != null) {
                    listener.onCallBack();
                }
            }
        }, mCurCalendar.get(Calendar.YEAR), mCurCalendar.get(Calendar.MONTH), mCurCalendar.get(Calendar.DAY_OF_MONTH));

        mDatePickerDialog.show();

    }

    public String[] getCurDateForStartEnd() {
        String startTime, endTime;
        // Calendar months are zero-based, so +1 is applied, and values below 10 get a leading
        // zero: month index 2 gives "03", and day 5 gives "05".
        String mon = ((mCurCalendar.get(Calendar.MONTH) + 1) > 9 ? ((mCurCalendar.get(Calendar.MONTH) + 1) + "") : ("0" + (mCurCalendar.get(Calendar.MONTH) + 1)));
        String day = (mCurCalendar.get(Calendar.DAY_OF_MONTH) > 9 ? ("" + mCurCalendar.get(Calendar.DAY_OF_MONTH)) : ("0") + mCurCalendar.get(Calendar.DAY_OF_MONTH));
        // With month "03" and day "05", the two strings end in "-03-05 00:00:00" and "-03-05
        // 23:59:59", which spans the whole selected day.
        startTime = mCurCalendar.get(Calendar.YEAR) + "-" + mon + "-" + day + " 00:00:00";
        endTime = mCurCalendar.get(Calendar.YEAR) + "-" + mon + "-" + day + " 23:59:59";
        return new String[]{startTime, endTime};
    }

    public String getCurDateString() {
        String curDate = TTimeUtils.getYearMonDay(mCurCalendar.getTimeInMillis());
        // Same TTimeUtils text as getCurDateString_, with every hyphen turned into a dot.
        return curDate.replaceAll("-", ".");
    }

    public String getTodayDateString() {
        String curDate = TTimeUtils.getYearMonDay(mTodayCalendar.getTimeInMillis());
        return curDate.replaceAll("-", ".");
    }

    public String getCurDateString_() {
        return TTimeUtils.getYearMonDay(mCurCalendar.getTimeInMillis());
    }

    public String getTodayDateString_() {
        return TTimeUtils.getYearMonDay(mTodayCalendar.getTimeInMillis());
    }

    public void showMonthDateDialog(final ICallBackListener listener) {
        MonthYearPickerDialog pd = new MonthYearPickerDialog();
        // Year and month are used as the dialog passes them. Unlike the day dialog, the picked
        // month gets no +1 while today's month does, and today's day of month stands in for the
        // day on both sides.
        pd.setListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                //判断是否超出当前转入时间
                if (DateUtil.afterDate(year, month, mTodayCalendar.get(Calendar.DAY_OF_MONTH), mTodayCalendar.get(Calendar.YEAR),
                        (mTodayCalendar.get(Calendar.MONTH) + 1),
                        mTodayCalendar.get(Calendar.DAY_OF_MONTH))) {
                    UIUtil.showToast(R.string.note_date_today);
                    return;
                }
                // The lower bound uses today's zero-based month minus three; a pick that is not
                // after it shows the three-month note.
                if (!DateUtil.afterDate(year, month, mTodayCalendar.get(Calendar.DAY_OF_MONTH), mTodayCalendar.get(Calendar.YEAR),
                        (mTodayCalendar.get(Calendar.MONTH) - 3),
                        mTodayCalendar.get(Calendar.DAY_OF_MONTH))) {
                    UIUtil.showToast(R.string.note_date_3_month_note);
                    return;
                }

                // Only year and month change. The time comes from the previous selection, and its
                // day of month is kept but capped at the length of the new month.
                Calendar calendar = (Calendar) mCurCalendar.clone();
                DateUtil.setYearMonth(calendar, year, month);
                mCurCalendar = calendar;

                if (listener != null) {
                    listener.onCallBack();
                }
            }
        });
        // Shown through the activity's support fragment manager under a fixed tag.
        pd.show(coreActivity.getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    public String getCurMonthDateString() {
        // Uses TTimeUtils.getYearMon on the selection and leaves the separators unchanged, unlike
        // getCurDateString.
        String curDate = TTimeUtils.getYearMon(mCurCalendar.getTimeInMillis());
        return curDate;
    }

    public String getTodayMonthDateString() {
        String curDate = TTimeUtils.getYearMon(mTodayCalendar.getTimeInMillis());
        return curDate;
    }
}
