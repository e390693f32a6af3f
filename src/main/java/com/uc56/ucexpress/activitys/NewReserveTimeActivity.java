/*
 * Lets the user pick a reservation time window in a wheel picker embedded in the layout, and hands
 * the chosen start and end strings back to the caller. onCreate binds the views, wires the title
 * bar, reads any start and end passed in the launching intent, then builds the picker. Each picker
 * selection rewrites startTime and endTime and mirrors them into the two text views. The title
 * bar's right text returns both strings with RESULT_OK, but shows a toast instead while startTime
 * is empty; the left image closes without a result.
 */
package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.CustomListener;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ReserveTime.TimePickerView;
import com.uc56.ucexpress.widgets.TitleBar;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class NewReserveTimeActivity extends Activity {
    /**
     * Extra key used both for the incoming start time and for the returned one; ENDTIME works the
     * same way for the end.
     */
    public static final String STARTTIME = "starttime";
    public static final String ENDTIME = "endtime";
    FrameLayout mFrameLayout;
    TitleBar titleBar;
    TextView tvDateStartDay;
    TextView tvDateEndDay;
    LinearLayout lineDay;

    /**
     * Start and end of the chosen window as formatted strings; onCreate replaces them with the
     * intent extras (possibly null), and every picker selection rewrites them.
     */
    private String startTime = "";
    private String endTime = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_reserve_time);
        ButterKnife.bind(this);
        initView();
        // Read after initView but before initDayPicker, which needs them to seed the default
        // window and the picker's first position; a missing extra yields null, which initDayPicker
        // treats like empty.
        startTime = getIntent().getStringExtra(STARTTIME);
        endTime = getIntent().getStringExtra(ENDTIME);
        initDayPicker();
    }

    private void initView() {
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v == titleBar.getRightTextView()) {
                    // Confirmation runs 300 ms after the tap and reads startTime at that moment,
                    // not at the tap.
                    titleBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(startTime)) {
                                UIUtil.showToast(R.string.new_reserve_date_error);
                            } else {
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra(STARTTIME, startTime);
                                resultIntent.putExtra(ENDTIME, endTime);
                                setResult(Activity.RESULT_OK, resultIntent);
                                finish();
                            }
                        }
                    }, 300);
                }
            }
        });
    }

    /**
     * Assigned at the end of initDayPicker; the selection listener uses it, which works because
     * selections can only arrive after build and show.
     */
    private TimePickerView pvTime;

    private void initDayPicker() {
        // Empties the host container so the picker attached to it as decor view below is its only
        // content.
        mFrameLayout.removeAllViews();
        // Bounds of the selectable range, computed by DateUtil from the current date.
        Calendar startDate = DateUtil.getNextDayCalendar(new Date());
        Calendar endDate = DateUtil.getNext30DayCalendar(new Date());
        // Stays at the current moment if startTime cannot be parsed below.
        final Calendar curDate = Calendar.getInstance();//设置当前时间
        // With no start passed in, default to a whole day: the date from
        // DateUtil.getNextDayDefault followed by " 00:00" and " 23:59".
        if (TextUtils.isEmpty(startTime)) {
            startTime = DateUtil.getNextDayDefault(new Date()) + " 00:00";
            endTime = DateUtil.getNextDayDefault(new Date()) + " 23:59";
        }
        tvDateStartDay.setText(startTime);
        tvDateEndDay.setText(endTime);
        lineDay.setSelected(true);
        try {
            // On ParseException curDate keeps the current time, so the picker opens there.
            curDate.setTimeInMillis(DateUtil.getReserveTime(startTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Hour 0 means a whole-day choice whatever minutes it carries, since those are
                // zeroed next.
                if (date.getHours() == 0) {
                    //全天
                    date.setMinutes(0);
                    date.setSeconds(0);
                    // Taken after minutes and seconds are zeroed, so it is that day's 00:00.
                    long timeL = date.getTime();
                    startTime = DateUtil.getTimeDay(date);
                    try {
                        // Re-parses the formatted start and moves the wheels to it, showing the
                        // normalised 00:00 value.
                        curDate.setTimeInMillis(DateUtil.getReserveTime(startTime));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    pvTime.setDate(curDate);
                    // End is 23 h 59 min after the start, e.g. 00:00 gives 23:59 the same day.
                    long longL = timeL + 23 * 60 * 60 * 1000 + 59 * 60 * 1000;
                    endTime = DateUtil.getTimeDay(new Date(longL));
                    tvDateStartDay.setText(startTime);
                    tvDateEndDay.setText(endTime);
                    lineDay.setSelected(true);
                } else if (date.getMinutes() == 0) {
                    long timeL = date.getTime();
                    long startL = timeL + 7 * 60 * 60 * 1000;
                    startTime = DateUtil.getTimeDay(new Date(startL));
                    //结束时间
                    long endL = timeL + 9 * 60 * 60 * 1000;
                    endTime = DateUtil.getTimeDay(new Date(endL));
                    tvDateStartDay.setText(startTime);
                    tvDateEndDay.setText(endTime);
                    lineDay.setSelected(true);
                } else {
                    long timeL = date.getTime();
                    // Other minutes shift by 7 h 29 min and 9 h 29 min, e.g. 01:30 gives 08:59 to
                    // 10:59.
                    long startL = timeL + 7 * 60 * 60 * 1000 + 29 * 60 * 1000;
                    startTime = DateUtil.getTimeDay(new Date(startL));
                    //结束时间
                    long endL = timeL + 9 * 60 * 60 * 1000 + 29 * 60 * 1000;
                    endTime = DateUtil.getTimeDay(new Date(endL));
                    tvDateStartDay.setText(startTime);
                    tvDateEndDay.setText(endTime);
                    lineDay.setSelected(true);
                }
            }
        })
                .setLayoutRes(R.layout.layout_pickdate, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(curDate)
                .setRangDate(startDate, endDate)
                .setDecorView(mFrameLayout)
                .setBackgroundId(0)//设置外部遮罩颜色
                .setOutSideCancelable(false)
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "秒");
        pvTime = builder.build();
        pvTime.setDate(curDate);
        // Stores the picker on its container so it can be fetched from the view's tag.
        mFrameLayout.setTag(pvTime);
        pvTime.setKeyBackCancelable(false);
        pvTime.show(null, false);
    }


}
