/*
 * Lets the user choose either a day range or a whole month, and returns it to the caller through
 * setResult with the extras type, startTime and endTime in epoch milliseconds. The mode comes from
 * the "type" extra and is switched by linear_pickdate; the code tells the current mode by whether
 * pickDateLable's text contains 月. Each mode builds a new wheel picker inside mFrameLayout. That
 * picker's callback writes the chosen bounds into the day or month fields, which keep their values
 * across mode switches. The title bar's right button checks the fields and then finishes with
 * RESULT_OK.
 */
package com.uc56.ucexpress.activitys.wallet_old;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.thinkcore.utils.TTimeUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 按天或按月选择查询时间
 */
public class PickDateActivity extends Activity {
    /**
     * Mode codes read by goType; the same values go back to the caller as the result's "type"
     * extra.
     */
    public static final int Type_Day = 0;
    public static final int Type_Month = 1;


    @BindView(R.id.start_date_lable)
    TextView startDateLable;
    @BindView(R.id.end_date_lable)
    TextView endDateLable;
    @BindView(R.id.pick_date_lable)
    TextView pickDateLable;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.monthTextView)
    TextView monthTextView;

    private TimePickerView pvTime;

    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;


    /**
     * From the "selectTime" extra. When it is non-empty, a day range must stay within one calendar
     * month.
     */
    private String selectTime = "";
    /**
     * Start of the first chosen day and end of the last, taken from index 0 and index 1 of
     * TTimeUtils.getMinMaxByDay. Zero means not yet set, and initDayPicker replaces it with
     * today's bounds.
     */
    private long pickStartTimeDay;
    private long pickEndTimeDay;
    /**
     * Bounds of the chosen month from StringUtil.getMinMaxByMonth. Zero means unset, and
     * initMonthPicker replaces it with the current month.
     */
    private long pickStartTimeMonth;
    private long pickEndTimeMonth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_old_pickdate);
        ButterKnife.bind(this);
        initView();
        // A missing extra defaults to 1, the month mode. Any value other than 0 or 1 makes goType
        // set up no picker.
        int type = getIntent().getIntExtra("type", 1);//1按月
        // Read before goType, so it is already set by the time a confirm can happen.
        selectTime = getIntent().getStringExtra("selectTime");
        goType(type);
    }

    private void initView() {
        // One listener serves the bar; taps are told apart by comparing identity with its left
        // image view and right text view.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v == titleBar.getRightTextView()) {
                    // The checks and the result run 300 ms after the tap, using the fields as they
                    // stand at that moment.
                    titleBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Mode is read from the label text, the same test onViewClick uses to
                            // toggle.
                            if (pickDateLable.getText().toString().contains("月")) {
                                if (TextUtils.isEmpty(monthTextView.getText().toString())) {
                                    UIUtil.showToast("请选择时间");
                                    return;
                                }
                            } else {//天
                                String start = startDateLable.getText().toString();
                                String end = endDateLable.getText().toString();
                                if (TextUtils.isEmpty(start)) {
                                    UIUtil.showToast("请选择开始时间");
                                    return;
                                }
                                if (TextUtils.isEmpty(end)) {
                                    UIUtil.showToast("请选择结束时间");
                                    return;
                                }

                                // Rejected only when the start moment is later than the end
                                // moment.
                                if (pickStartTimeDay > pickEndTimeDay && !pickDateLable.getText().toString().contains("月")) {
                                    UIUtil.showToast(R.string.warn_start_end_time);
                                    return;
                                }

                            }
                            Intent intent = new Intent();
                            if (pickDateLable.getText().toString().contains("月")) {

                                // Caps the month's end at the end of today. Choosing the current
                                // month returns only up to today, while past months keep their
                                // full end.
                                long[] minMaxByDay = TTimeUtils.getMinMaxByDay(new Date().getTime());
                                if (pickEndTimeMonth > minMaxByDay[1]) {//截止时间最大到今天
                                    pickEndTimeMonth = minMaxByDay[1];
                                }
                                intent.putExtra("type", 1);
                                intent.putExtra("startTime", pickStartTimeMonth);
                                intent.putExtra("endTime", pickEndTimeMonth);
                            } else {
                                // Reads the month and year of each bound; comparing both also
                                // rejects the same month in different years.
                                Calendar cal = Calendar.getInstance();
                                cal.setTimeInMillis(pickStartTimeDay);
                                int start = cal.get(Calendar.MONTH);
                                int startYear = cal.get(Calendar.YEAR);
                                cal.setTimeInMillis(pickEndTimeDay);
                                int end = cal.get(Calendar.MONTH);
                                int endYear = cal.get(Calendar.YEAR);
                                // The cross-month rule applies only when the caller passed
                                // selectTime. A range from the last day of one month to the first
                                // day of the next is refused then, and accepted without it.
                                if (!TextUtils.isEmpty(selectTime)) {
                                    if (start != end || startYear != endYear) {
                                        UIUtil.showToast("不允许跨月选择");
                                        return;
                                    }
                                }
                                // Type 0 marks a day range and matches Type_Day; the month branch
                                // sends 1, matching Type_Month.
                                intent.putExtra("type", 0);
                                intent.putExtra("startTime", pickStartTimeDay);
                                intent.putExtra("endTime", pickEndTimeDay);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }, 300);
                }
            }
        });
    }


    @OnClick({R.id.lin_start, R.id.lin_end, R.id.linear_pickdate})
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.lin_start:
                findViewById(R.id.lin_start).setSelected(true);
                findViewById(R.id.lin_end).setSelected(false);
                break;
            case R.id.lin_end:
                findViewById(R.id.lin_start).setSelected(false);
                findViewById(R.id.lin_end).setSelected(true);
                break;
            case R.id.linear_pickdate:
                // Switches to the other mode. The picked values stay in their fields, so switching
                // back shows them again.
                if (pickDateLable.getText().toString().contains("月"))
                    goType(Type_Day);
                else
                    goType(Type_Month);
                break;
        }
    }

    /**
     * Shows the matching input row and rebuilds the picker. A type other than the two constants
     * changes nothing.
     */
    private void goType(int type) {
        if (type == Type_Day) {
            pickDateLable.setText(R.string.select_day_time);
            findViewById(R.id.line_day).setVisibility(View.VISIBLE);
            findViewById(R.id.line_month).setVisibility(View.GONE);
            initDayPicker();
        } else if (type == Type_Month) {
            pickDateLable.setText(R.string.select_month_time);
            findViewById(R.id.line_day).setVisibility(View.GONE);
            findViewById(R.id.line_month).setVisibility(View.VISIBLE);
            initMonthPicker();
        }
    }

    /**
     * Selects the start bound, clears any earlier picker from the frame, and allows dates from the
     * fixed lower bound set below up to the present.
     */
    private void initDayPicker() {
        findViewById(R.id.lin_start).setSelected(true);
        findViewById(R.id.lin_end).setSelected(false);
        mFrameLayout.removeAllViews();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2009, 0, 1);
        Calendar endDate = Calendar.getInstance();
        long[] minMaxByDay = TTimeUtils.getMinMaxByDay(endDate.getTime().getTime());
        // Unset bounds default to today, from its first moment to its last.
        if (pickStartTimeDay == 0) {//未选择时默认今天
            pickStartTimeDay = minMaxByDay[0];
        }
        if (pickEndTimeDay == 0) {
            pickEndTimeDay = minMaxByDay[1];
        }
        // Labels show the current bounds as yyyy-MM-dd.
        if (pickStartTimeDay != 0)
            startDateLable.setText(getTimeDay(new Date(pickStartTimeDay)));
        if (pickEndTimeDay != 0)
            endDateLable.setText(getTimeDay(new Date(pickEndTimeDay)));

        Calendar selectedDate = Calendar.getInstance();
        // The wheel opens on the start day.
        selectedDate.setTimeInMillis(pickStartTimeDay);

        // 时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The start takes the picked day's index-0 bound and the end its index-1 bound, so
                // the whole end day is included.
                long[] minMaxByDay = TTimeUtils.getMinMaxByDay(date.getTime());
                if (findViewById(R.id.lin_start).isSelected()) {
                    startDateLable.setText(getTimeDay(date));
                    pickStartTimeDay = minMaxByDay[0];
                } else {
                    endDateLable.setText(getTimeDay(date));
                    pickEndTimeDay = minMaxByDay[1];
                }
            }
        }).setLayoutRes(R.layout.layout_pickdate, new CustomListener() {
            @Override
            public void customLayout(View v) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(mFrameLayout)
                .setBackgroundId(0x00000000)
                .setOutSideCancelable(false)
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        mFrameLayout.setTag(pvTime);
        pvTime.setKeyBackCancelable(false);
        pvTime.show(null, false);
    }

    /**
     * Clears the frame, defaults both bounds to the current month, and shows the month of the end
     * bound.
     */
    private void initMonthPicker() {
        mFrameLayout.removeAllViews();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2009, 0, 1);
        Calendar endDate = Calendar.getInstance();

        long[] minMaxByMonth = StringUtil.getMinMaxByMonth(endDate.getTime().getTime());
        if (pickStartTimeMonth == 0) {//未选择时默认本月
            pickStartTimeMonth = minMaxByMonth[0];
        }
        if (pickEndTimeMonth == 0) {
            pickEndTimeMonth = minMaxByMonth[1];
        }

        // Shown as yyyy-MM. Both the defaults and each pick set the start and end bounds together.
        monthTextView.setText(getTimeMonth(new Date(pickEndTimeMonth)));

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(pickStartTimeMonth);

        // 时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                monthTextView.setText(getTimeMonth(date));
                // Each pick sets both bounds to the picked month's range, replacing any earlier
                // choice.
                long[] minMaxByDay = StringUtil.getMinMaxByMonth(date.getTime());
                pickStartTimeMonth = minMaxByDay[0];
                pickEndTimeMonth = minMaxByDay[1];
            }
        }).setLayoutRes(R.layout.layout_pickdate, new CustomListener() {
            @Override
            public void customLayout(View v) {
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setDecorView(mFrameLayout)
                .setBackgroundId(0x00000000)
                .setOutSideCancelable(false)
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        mFrameLayout.setTag(pvTime);
        pvTime.setKeyBackCancelable(false);
        pvTime.show(null, false);
    }

    /**
     * Formats as yyyy-MM-dd in the device's default locale and time zone, with a new formatter on
     * each call.
     */
    private String getTimeDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private String getTimeMonth(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }
}
