/*
 * Lets the user pick a date range on a vertical calendar and hands it back to the calling screen.
 * onCreate binds the views, sizes the window once layout is done, configures the calendar, and
 * preselects either the range passed in the extras or today. The startDateTime and endDateTime
 * fields hold the current range. The calendar's range listener and the four quick-pick buttons
 * both overwrite them. The ok button copies them, with currentItem, into a result Intent.
 */
package com.uc56.ucexpress.activitys.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.maning.calendarlibrary.MNCalendarVertical;
import com.maning.calendarlibrary.listeners.OnCalendarRangeChooseListener;
import com.maning.calendarlibrary.model.MNCalendarVerticalConfig;
import com.maning.calendarlibrary.utils.MNDateUtil;
import com.uc56.ucexpress.R;

import java.util.Date;

public class DayTimeActivity extends AppCompatActivity {
    public TextView tv_today;
    public TextView tv_three;
    public TextView tv_seven;
    public TextView tv_month;
    private MNCalendarVertical mnCalendarVertical;
    private Date nowDate = new Date();
    public FrameLayout layout_last;
    /**
     * Field defaults built from an offset of 0 days. onCreate overwrites both fields in each of
     * its branches before they can be read.
     */
    Date startDateTime=MNDateUtil.convertTimeTo24(MNDateUtil.getDifferenceTime(0));
    Date endDateTime=MNDateUtil.convertTimeTo00(new Date());

    /**
     * Boxed and null until the range listener, the extras or a quick pick sets it. Passing an
     * Integer to putExtra resolves to the Serializable overload, so a null is stored rather than
     * unboxed.
     */
    Integer currentItem;

    public RelativeLayout root_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_time);
        ButterKnife.bind(this);
        layout_last.setVisibility(View.GONE);

        // size the window to the full screen width and the laid-out root height
        root_layout.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = new DisplayMetrics();
                getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                // Runs inside post so that root_layout has been measured; read earlier, getHeight
                // would be 0.
                layoutParams.height = root_layout.getHeight();
                layoutParams.width = dm.widthPixels * 1;
                getWindow().setAttributes(layoutParams);
            }
        });

        getTheme().applyStyle(R.style.transparent_activity,true);
        // Null when the activity is started without extras, which selects the today branch below.
        Bundle bundle = getIntent().getExtras();

        mnCalendarVertical = (MNCalendarVertical) findViewById(R.id.mnCalendarVertical);

        mnCalendarVertical.setOnCalendarRangeChooseListener(new OnCalendarRangeChooseListener() {
            @Override
            public void onRangeDate(Date startDate, Date endDate) {
                startDateTime = startDate;
                endDateTime = endDate;
                currentItem = mnCalendarVertical.getCurrentItem();
                Log.e("currentItem",currentItem+"");
            }
        });

        MNCalendarVerticalConfig calendarConfig = new MNCalendarVerticalConfig.Builder()
                .setMnCalendar_countMonth(6)
                .setMnCalendar_first_day(-180)
                .setMnCalendar_max_day(7)
                .build();

        mnCalendarVertical.setConfig(calendarConfig,-4);
        if (null != bundle) {
            // getLong and getInt return 0 for missing keys, so a bundle without them yields dates
            // at the epoch and item 0.
            long startTime = bundle.getLong("startTime");
            long endTime=bundle.getLong("endTime");
            currentItem = bundle.getInt("currentItem");
            startDateTime = MNDateUtil.convertTimeTo24(new Date(startTime));
            endDateTime = MNDateUtil.convertTimeTo00(new Date(endTime));
            mnCalendarVertical.quickChoose(startDateTime,endDateTime,currentItem);
        } else {
            // no range passed in: preselect today
            startDateTime = MNDateUtil.convertTimeTo24(new Date());
            endDateTime=MNDateUtil.convertTimeTo00(new Date());
            // Item 5 is the same value the quick picks set for currentItem, but this branch leaves
            // the currentItem field itself unset.
            mnCalendarVertical.quickChoose(startDateTime,endDateTime, 5);
        }

    }

    /**
     * Gets only touches that no child view consumed. Finishing here sets no result, so the caller
     * sees RESULT_CANCELED.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.ok) {
            Intent mIntent = new Intent();
            mIntent.putExtra("startTime", startDateTime.getTime());
            mIntent.putExtra("endTime", endDateTime.getTime());
            mIntent.putExtra("currentItem", currentItem);
            // The result code is the literal 200, not RESULT_OK, so the caller must compare
            // against 200.
            setResult(200, mIntent);
            finish();
        }else if(view.getId()==R.id.layout_header){
            // the header keeps the current quick selection
        }else {
            // Every click other than ok and the header clears all four quick-pick highlights
            // first, so the switch below leaves exactly one highlighted.
            tv_today.setSelected(false);
            tv_three.setSelected(false);
            tv_seven.setSelected(false);
            tv_month.setSelected(false);
        }
        // The switch runs for every click, including ok and the header. Those ids have no case and
        // end in default.
        switch (view.getId()) {
            case R.id.tv_today:
                tv_today.setSelected(true);
                startDateTime = MNDateUtil.convertTimeTo24(new Date());
                endDateTime=MNDateUtil.convertTimeTo00(new Date());
                mnCalendarVertical.quickChoose(startDateTime, endDateTime);
                currentItem=5;
                break;
            case R.id.tv_three:
                tv_three.setSelected(true);
                // The start is offset by -2 from today and the end stays today. The seven and
                // month picks use -6 and -29 the same way.
                startDateTime =MNDateUtil.convertTimeTo24(MNDateUtil.getDifferenceTime(-2));
                endDateTime =MNDateUtil.convertTimeTo00(new Date());
                mnCalendarVertical.quickChoose(startDateTime, endDateTime);
                currentItem=5;
                break;
            case R.id.tv_seven:
                tv_seven.setSelected(true);
                startDateTime =MNDateUtil.convertTimeTo24(MNDateUtil.getDifferenceTime(-6));
                endDateTime =MNDateUtil.convertTimeTo00(new Date());
                mnCalendarVertical.quickChoose(startDateTime, endDateTime);
                currentItem=5;
                break;
            case R.id.tv_month:
                tv_month.setSelected(true);
                startDateTime =MNDateUtil.convertTimeTo24(MNDateUtil.getDifferenceTime(-29));
                endDateTime =MNDateUtil.convertTimeTo00(new Date());
                mnCalendarVertical.quickChoose(startDateTime, endDateTime);
                // Unlike the other quick picks, currentItem is not set here, so it keeps whatever
                // value it already had.
                break;
            default:
                break;
        }
    }

}
