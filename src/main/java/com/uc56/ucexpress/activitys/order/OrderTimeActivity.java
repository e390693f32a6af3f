/*
 * Shows a vertical range calendar in a transparent, full-width window, with quick picks for today
 * and the last 3, 7 and 30 days. When OK is tapped it returns the chosen start and end as
 * millisecond extras with result code 200. startDateTime and endDateTime hold the current range.
 * They start as the last three days, can be seeded from the caller's startTime and endTime extras,
 * and are updated by both the quick-pick buttons and the calendar's range listener. A touch that
 * no view handles closes the screen without setting a result.
 */
package com.uc56.ucexpress.activitys.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.maning.calendarlibrary.MNCalendarVertical;
import com.maning.calendarlibrary.listeners.OnCalendarRangeChooseListener;
import com.maning.calendarlibrary.model.MNCalendarVerticalConfig;
import com.maning.calendarlibrary.utils.MNDateUtil;
import com.uc56.ucexpress.R;

import java.util.Calendar;
import java.util.Date;

public class OrderTimeActivity extends AppCompatActivity {
    public TextView tv_today;
    public TextView tv_three;
    public TextView tv_seven;
    public TextView tv_month;
    public RelativeLayout root_layout;

    private MNCalendarVertical mnCalendarVertical;
    private Date nowDate = new Date();
    /**
     * The default range covers today and the two days before it. Start is built from the date two
     * days back with convertTimeTo24, and end from today with convertTimeTo00, the same pairing
     * every quick pick uses.
     */
    Date startDateTime = MNDateUtil.convertTimeTo24(MNDateUtil.getDifferenceTime(-2));
    Date endDateTime = MNDateUtil.convertTimeTo00(new Date());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_time);
        ButterKnife.bind(this);
        //透明布局完成之后再设置大小
        root_layout.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = new DisplayMetrics();
                getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // root_layout.getHeight() is 0 until layout has run, which is why this sizing is
                // posted. The width is set to the full display width.
                params.height = root_layout.getHeight();
                params.width = dm.widthPixels * 1;
                getWindow().setAttributes(params);
            }
        });
        // Applies the transparent style over the current theme, with force true so its attributes
        // override existing ones.
        getTheme().applyStyle(R.style.transparent_activity, true);

        //获取传递过来的时间
        Bundle extras = getIntent().getExtras();

        //可实时监听日历选择的结果
        mnCalendarVertical = (MNCalendarVertical) findViewById(R.id.mnCalendarVertical);
        // Each range the user selects on the calendar overwrites the stored start and end, so OK
        // returns whichever range was chosen last, here or by a quick pick.
        mnCalendarVertical.setOnCalendarRangeChooseListener(new OnCalendarRangeChooseListener() {
            @Override
            public void onRangeDate(Date startDate, Date endDate) {
                startDateTime = startDate;
                endDateTime = endDate;
            }
        });

        //3月1日且上个月只有28天时，日历显示3个月
        int month = MNDateUtil.getMonthOfYear(nowDate);
        int day = MNDateUtil.getDayOfMonth(nowDate);
        // For example, on 1 March after a 28-day February the calendar is configured to show 3
        // months; in every other case the default config is kept.
        if (month == 3 && day == 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -1);//当前时间   -1就是减去一个月
            int days = MNDateUtil.getDaysOfMonth(calendar.getTime());
            if (days == 28){
                MNCalendarVerticalConfig mnCalendarVerticalConfig = new MNCalendarVerticalConfig.Builder()
                        .setMnCalendar_countMonth(3)
                        .build();
                mnCalendarVertical.setConfig(mnCalendarVerticalConfig);
            }
        }
        // Caller-supplied times replace the default range and are normalised the same way before
        // being shown. A missing key reads as 0.
        if (extras != null) {
            long startTime =extras.getLong("startTime");
            long endTime = extras.getLong("endTime");
            startDateTime = MNDateUtil.convertTimeTo24(new Date(startTime));
            endDateTime = MNDateUtil.convertTimeTo00(new Date(endTime));
            mnCalendarVertical.quickChoose(startDateTime, endDateTime);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity receives only touches that no view consumed, so tapping outside the panel
        // closes the screen.
        finish();
        return true;
    }

    public void onViewClicked(View view) {
        // OK returns the current range as epoch milliseconds with result code 200, not RESULT_OK,
        // so the caller must check for 200.
        if (view.getId() == R.id.ok){
            Intent intent = new Intent();
            intent.putExtra("startTime", startDateTime.getTime());
            intent.putExtra("endTime", endDateTime.getTime());
            setResult(200, intent);
            finish();
            return;
        }
        // Every click except the header clears all four quick-pick highlights first, so at most
        // one stays selected. A header click does nothing further, because no case below matches
        // it.
        if (view.getId() != R.id.layout_header) {
            tv_today.setSelected(false);
            tv_three.setSelected(false);
            tv_seven.setSelected(false);
            tv_month.setSelected(false);
        }
        switch (view.getId()) {
            case R.id.tv_today:
                tv_today.setSelected(true);
                startDateTime = MNDateUtil.convertTimeTo24(new Date());
                endDateTime = MNDateUtil.convertTimeTo00(new Date());
                mnCalendarVertical.quickChoose(startDateTime, endDateTime);
                break;
            case R.id.tv_three:
                tv_three.setSelected(true);
                // The day offsets include today: -2 gives 3 days, -6 gives 7, and -29 gives 30.
                startDateTime = MNDateUtil.convertTimeTo24(MNDateUtil.getDifferenceTime(-2));
                endDateTime = MNDateUtil.convertTimeTo00(new Date());
                mnCalendarVertical.quickChoose(startDateTime, endDateTime);
                break;
            case R.id.tv_seven:
                tv_seven.setSelected(true);
                startDateTime = MNDateUtil.convertTimeTo24(MNDateUtil.getDifferenceTime(-6));
                endDateTime = MNDateUtil.convertTimeTo00(new Date());
                mnCalendarVertical.quickChoose(startDateTime, endDateTime);
                break;
            case R.id.tv_month:
                tv_month.setSelected(true);
                startDateTime = MNDateUtil.convertTimeTo24(MNDateUtil.getDifferenceTime(-29));
                endDateTime = MNDateUtil.convertTimeTo00(new Date());
                mnCalendarVertical.quickChoose(startDateTime, endDateTime);
                break;
        }
    }
}
