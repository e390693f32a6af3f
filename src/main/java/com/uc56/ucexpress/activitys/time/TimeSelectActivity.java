/*
 * Lets the user pick one period's start and end as 24-hour "HH:mm" strings. A single TimePicker
 * edits whichever label inputModel marks as active. Tapping a label switches the active field, and
 * moving the picker rewrites that field's text. Confirm returns both times under
 * STARTTIME/ENDTIME. Back returns RESULT_OK with only checkTime="check". Missing incoming times
 * default to 00:00 and 23:59.
 */
package com.uc56.ucexpress.activitys.time;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ReserveTime.TimePickerView;
import com.uc56.ucexpress.widgets.TitleBar;

public class TimeSelectActivity extends CoreActivity {
    /**
     * Keys for both the incoming extras and the returned extras; DisturbTimeSettingActivity uses
     * the same constants.
     */
    public static final String STARTTIME="starttime";
    public static final String ENDTIME="endtime";
    TimePicker        picker;
    TitleBar                    titleBar;
    TextView                    tvDateStartDay;
    TextView                    tvDateEndDay;

    LinearLayout lineDay;
    View         startLine;
    View         endLine;


    private TimePickerView pvTime;

    /**
     * Replaced from the intent in onCreate and may be null until initDayPicker fills in the
     * defaults.
     */
    private String startTime = "";
    private String endTime   = "";

    private int inputModel = 0;//0 开始时间  1 结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_selectd_h);
        ButterKnife.bind(this);
        initTitle(R.string.notice_not_disturb_title);
        // Read before initDayPicker, which depends on these values.
        startTime = getIntent().getStringExtra(STARTTIME);
        endTime = getIntent().getStringExtra(ENDTIME);

        initDayPicker();


    }

    @Override
    public void initTitle(int resid) {
        super.initTitle(resid);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    Intent i = new Intent();
                    i.putExtra("checkTime", "check");
                    setResult(RESULT_OK, i);
                    finish();
                } else if (v == titleBar.getRightTextView()) {
                    // The checks and the result run 300 ms after the tap, using the times as they
                    // stand at that moment.
                    titleBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After initDayPicker's defaults both are normally non-empty; each
                            // toast names whichever time is missing.
                            if (TextUtils.isEmpty(startTime)) {
                                UIUtil.showToast(R.string.notice_not_disturb_start);
                                return;
                            }
                            if (TextUtils.isEmpty(endTime)) {
                                UIUtil.showToast(R.string.notice_not_disturb_end);
                                return;
                            }
                            Intent i = new Intent();
                            i.putExtra(STARTTIME, startTime);
                            i.putExtra(ENDTIME, endTime);
                            setResult(RESULT_OK, i);
                            finish();
                        }
                    }, 300);

                }
            }
        });
    }


    /**
     * Called by the view binding for the two labels; it switches which time the picker edits.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date_startDay:
                inputModel = 0;
                changeFocus();
                break;
            case R.id.tv_date_endDay:
                inputModel = 1;
                changeFocus();
                break;
        }
    }

    /**
     * Colours the active label and underline orange and the other grey, then moves the picker to
     * the active label's time so dialing starts from it.
     */
    private void changeFocus() {
        if (inputModel == 0) {
            tvDateStartDay.setTextColor(getResources().getColor(R.color.main_front_color_orange));
            tvDateEndDay.setTextColor(getResources().getColor(R.color.txt_pickdate_gray_orange));
            startLine.setBackgroundColor(getResources().getColor(R.color.main_front_color_orange));
            endLine.setBackgroundColor(getResources().getColor(R.color.txt_pickdate_gray_orange));

            setTimePick(tvDateStartDay.getText().toString());
        } else if (inputModel == 1) {
            tvDateStartDay.setTextColor(getResources().getColor(R.color.txt_pickdate_gray_orange));
            tvDateEndDay.setTextColor(getResources().getColor(R.color.main_front_color_orange));
            startLine.setBackgroundColor(getResources().getColor(R.color.txt_pickdate_gray_orange));
            endLine.setBackgroundColor(getResources().getColor(R.color.main_front_color_orange));

            setTimePick(tvDateEndDay.getText().toString());
        }
    }


    private void initDayPicker() {
        // A new period starts as the whole day, 00:00 to 23:59.
        if(TextUtils.isEmpty(startTime)){
            startTime="00:00";
        }
        if(TextUtils.isEmpty(endTime)){
            endTime="23:59";
        }
        if (!TextUtils.isEmpty(startTime)) {
            tvDateStartDay.setText(startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            tvDateEndDay.setText(endTime);
        }
        picker.setIs24HourView(true);
        // Runs before the change listener is attached, so loading the start time into the picker
        // does not go through the callback.
        changeFocus();
        picker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                if (inputModel == 0) {
                    // Example: hour 7, minute 5 gives "07:05"; hour 13, minute 0 gives "13:00".
                    startTime = getValueByTime(hourOfDay)+":"+getValueByTime(minute);
                    if (minute==0)
                        startTime =  getValueByTime(hourOfDay)+":00";
                    tvDateStartDay.setText(startTime);
                } else {
                    endTime =  getValueByTime(hourOfDay)+":"+getValueByTime(minute);
                    if (minute==0)
                        endTime =  getValueByTime(hourOfDay)+":00";
                    tvDateEndDay.setText(endTime);
                }

            }
        });
    }

    /**
     * Parses "HH:mm" into hour and minute, e.g. "23:59" gives 23 and 59. Empty text or text
     * without a colon is ignored. A non-numeric part makes Integer.valueOf throw
     * NumberFormatException.
     */
    private void setTimePick(String time) {
        if (TextUtils.isEmpty(time) || !time.contains(":"))
            return;
        String s[] = time.split(":");
        int hour = Integer.valueOf(s[0]);
        int minute = Integer.valueOf(s[1]);
        if (picker != null) {
            picker.setCurrentHour(hour);
            picker.setCurrentMinute(minute);
        }
    }

    /**
     * Zero-pads values below 10: 5 becomes "05", 12 stays "12".
     */
    private String getValueByTime(int time){
        return time<10?"0"+time:time+"";
    }

}
