/*
 * Lets the user pick a day or a month and returns it to the caller as epoch milliseconds. onCreate
 * reads the mode from the KEY_TYPE_STRING extra and builds a wheel picker inside mFrameLayout.
 * dateLabelTv shows the chosen date as text and carries its milliseconds in its view tag. Tapping
 * the title bar's right view sends back the mode and that tag with RESULT_OK after a 300 ms delay;
 * the left view closes without setting a result.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.thinkcore.utils.TTimeUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.TitleBar;

import java.util.Calendar;
import java.util.Date;

public class PickDateActivity extends Activity {

    /**
     * Extra key used both for the mode passed in and the mode sent back.
     */
    public static final String KEY_TYPE_STRING = "key_type_string";
    /**
     * Result extra holding the selected time as a long in milliseconds.
     */
    public static final String KEY_RESULT_STRING = "key_result_string";
    public final static int TYPE_DAY = 0;
    public final static int TYPE_MONTH = 1;
    FrameLayout mFrameLayout;
    TextView dateLabelTv;
    TitleBar titleBar;
    private TimePickerView pvTime;
    /**
     * Stays TYPE_DAY when the caller passes no mode.
     */
    private int type = TYPE_DAY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(KEY_TYPE_STRING, TYPE_DAY);
        setContentView(R.layout.activity_pickdate);
        ButterKnife.bind(this);
        initView();
        // initType needs the bound views, so it runs after ButterKnife.bind.
        initType(type);
    }

    private void initView() {
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v == titleBar.getRightTextView()) {
                    titleBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The tag is null only if no picker was built, for example when the
                            // mode is neither TYPE_DAY nor TYPE_MONTH. In that case the user gets
                            // a toast and stays on the screen.
                            if (dateLabelTv.getTag() == null) {
                                UIUtil.showToast("请选择时间");
                                return;
                            }
                            Intent intent = new Intent();
                            intent.putExtra(KEY_TYPE_STRING, type);
                            // The tag is always set from getTimeInMillis or Date.getTime, so it
                            // holds a boxed Long and this cast succeeds.
                            intent.putExtra(KEY_RESULT_STRING, (Long) dateLabelTv.getTag());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }, 300);
                }
            }
        });
    }

    private void initType(int type) {
        // An unknown mode builds no picker and leaves the label with no text and no tag.
        switch (type) {
            case TYPE_DAY:
                initDayPicker();
                break;
            case TYPE_MONTH:
                initMonthPicker();
                break;
        }
    }

    /**
     * 选择一天
     */
    private void initDayPicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so this is 1 January 2009, with hour, minute and second kept
        // at the current time of day. The range ends at the moment endDate was created.
        startDate.set(2009, 0, 1);
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // Label and tag start at the current time, so confirming without touching the wheels
        // returns now.
        dateLabelTv.setText(TTimeUtils.getYearMonDay(selectedDate.getTimeInMillis()));
        dateLabelTv.setTag(selectedDate.getTimeInMillis());
        // Clears any earlier picker view from the frame, since the frame becomes the new picker's
        // decor view.
        mFrameLayout.removeAllViews();
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                dateLabelTv.setText(TTimeUtils.getYearMonDay(date.getTime()));
                dateLabelTv.setTag(date.getTime());
            }
        })
                .setLayoutRes(R.layout.layout_pickdate, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(mFrameLayout)
                .setBackgroundId(0)//设置外部遮罩颜色
                .setOutSideCancelable(false)//点击外部不消失
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        // The picker object is stored as the frame's tag.
        mFrameLayout.setTag(pvTime);
        pvTime.setKeyBackCancelable(false);//系统返回键监听屏蔽掉
        pvTime.show(null, false);
    }


    /**
     * 选择月份
     */
    private void initMonthPicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2009, 0, 1);
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // Only year and month appear in the label, but the tag keeps the full current millisecond
        // value. After a wheel change it holds whatever Date the picker reports.
        dateLabelTv.setText(TTimeUtils.getYearMon(selectedDate.getTimeInMillis()));
        dateLabelTv.setTag(selectedDate.getTimeInMillis());
        mFrameLayout.removeAllViews();
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                dateLabelTv.setText(TTimeUtils.getYearMon(date.getTime()));
                dateLabelTv.setTag(date.getTime());
            }
        })
                .setLayoutRes(R.layout.layout_pickdate, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setDecorView(mFrameLayout)
                .setBackgroundId(0)//设置外部遮罩颜色
                .setOutSideCancelable(false)//点击外部不消失
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        mFrameLayout.setTag(pvTime);
        pvTime.setKeyBackCancelable(false);//系统返回键监听屏蔽掉
        pvTime.show(null, false);
    }
}
