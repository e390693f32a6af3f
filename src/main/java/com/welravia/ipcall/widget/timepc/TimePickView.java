/*
 * Shows a two-column year and month picker made of two RecvTimePc columns and fills them lazily.
 * The constructors only inflate the layout; the first onMeasure looks up the children, applies the
 * TimePickerStyle, creates the adapters and positions both columns. setYear must run before
 * setMonth, because setMonth reads the year adapter and both item listeners read both adapters.
 * The style object is shared with the caller, and onMeasure writes the measured height back into
 * it. getCurCalendar turns the two current positions into a Calendar set to the first day of the
 * chosen month.
 */
package com.welravia.ipcall.widget.timepc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welravia.ipcall.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择view
 *
 */
public class TimePickView extends LinearLayout {
    private LinearLayout mLlContent;
    private RecvTimePc mRecvYear;
    private RecvTimePc mRecvMonth;
    private View mFloatView;
    private View mDvdDhView;
    protected TimePickerStyle mStyle = new TimePickerStyle();
    /**
     * Year adapter keys are epoch milliseconds; month adapter keys are month numbers 0 to 11,
     * counted the way Calendar.MONTH counts them.
     */
    private RecvTimePcAdapter mYearAdapter;
    private RecvTimePcAdapter mMonthAdapter;
    /**
     * Stays false until the first onMeasure, and until then no child view or adapter field is set,
     * so setStyle only stores the style.
     */
    private boolean mIsMeasured;

    public TimePickView(Context context) {
        super(context);
        // Children are not looked up here; initView runs from the first onMeasure, so all three
        // constructors leave the fields null.
        LayoutInflater.from(getContext()).inflate(R.layout.timepc_view, this, true);
    }

    public TimePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.timepc_view, this, true);
    }

    public TimePickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.timepc_view, this, true);
    }

    private void initView() {
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mRecvYear = (RecvTimePc) findViewById(R.id.recv_year);
        mRecvMonth = (RecvTimePc) findViewById(R.id.recv_month);
        mFloatView = findViewById(R.id.v_float);
        mDvdDhView = findViewById(R.id.v_divider_dh);
        mRecvYear.tag = "recvyear";
        mRecvMonth.tag = "recvmonth";
        // Styling runs before the adapters are created. The year column gets dayStyle and the
        // month column gets hourStyle.
        setViewStyle();
        mYearAdapter = new RecvTimePcAdapter();
        mYearAdapter.setItemStyle(mStyle.dayStyle);
        mMonthAdapter = new RecvTimePcAdapter();
        mMonthAdapter.setItemStyle(mStyle.hourStyle);
        mRecvYear.setAdapter(mYearAdapter);
        mRecvMonth.setAdapter(mMonthAdapter);
        initPos();
        initListener();
    }

    private void initPos() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mStyle.stayTime);
        Calendar oriCalendar = Calendar.getInstance();
        oriCalendar.setTimeInMillis(mStyle.startTime);
        // Worked example: startTime in 2024 and stayTime in 2021 give interval -3, so setYear(3)
        // selects the fourth year entry and setMonth(3, month) selects stayTime's month.
        int interval = calendar.get(Calendar.YEAR) - oriCalendar.get(Calendar.YEAR);
        // Columns are positioned only when stayTime's year lies within the year list, i.e. not
        // after startTime's year and fewer than mMaxYear years before it.
        if (interval <= 0 && -interval < mStyle.mMaxYear) {
            setYear(-interval);
            setMonth(-interval, calendar.get(Calendar.MONTH));
        }
    }

    private void setViewStyle() {
        mLlContent.setBackgroundColor(mStyle.backgroundColor);
        ViewGroup.LayoutParams lp = mLlContent.getLayoutParams();
        lp.height = mStyle.height;
        lp.width = mStyle.width;
        mLlContent.setLayoutParams(lp);
        lp = mFloatView.getLayoutParams();
        // The float view takes the height of one item, while the content layout takes the style's
        // width and height.
        lp.height = mStyle.itemHeight;
        mFloatView.setLayoutParams(lp);
        mRecvYear.setBackgroundColor(mStyle.dayBackgroundColor);
        mRecvMonth.setBackgroundColor(mStyle.hourBackgroundColor);
        mFloatView.setBackgroundColor(mStyle.floatBackgroundColor);
        mDvdDhView.setBackgroundColor(mStyle.dividerColor);
    }

    private void initListener() {
        mRecvYear.setOnItemChangeListener(new RecvTimePc.OnItemChangeListener() {
            @Override
            public void onItemChanged(int position) {
                // A year change rebuilds the month list for the new year position and keeps
                // whichever month key is currently selected.
                setMonth(position, (int) mMonthAdapter.getItem(mRecvMonth.getCurPosition()).getKey());
            }
        });
        mRecvMonth.setOnItemChangeListener(new RecvTimePc.OnItemChangeListener() {
            @Override
            public void onItemChanged(int position) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MILLISECOND, (int) mYearAdapter.getItem(mRecvYear.getCurPosition()).getKey());
                calendar.set(Calendar.MONTH, (int) mMonthAdapter.getItem(mRecvMonth.getCurPosition()).getKey());
            }
        });
    }

    private void setYear() {
        setYear(0);
    }

    private void setYear(int pos) {
        List<TimePcModel> models = new ArrayList<>();
        // Entries count backward from startTime's year, so startTime in 2024 with mMaxYear 10
        // lists 2024 down to 2015. Each key is startTime moved back i years, so it keeps
        // startTime's month, day and time.
        for (int i = 0; i < mStyle.mMaxYear; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mStyle.startTime);
            calendar.add(Calendar.YEAR, -i);
            String str = "" + calendar.get(Calendar.YEAR) + mStyle.yearStr;
            TimePcModel model = new TimePcModel();
            model.setKey(calendar.getTimeInMillis());
            model.setValue(str);
            models.add(model);
        }
        mYearAdapter.setData(models);
        // The difference between the target and the current position is passed, so the column
        // lands on pos wherever it currently is.
        mRecvYear.scrollByPosition(pos - mRecvYear.getCurPosition());
    }

    private void setMonth(int pos, int month) {
        int mPos = 0;
        List<TimePcModel> models = new ArrayList<>();
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(mYearAdapter.getItem(pos).getKey());
        timeCalendar.get(Calendar.MONTH);
        int base = 0;
        // Keys run from 0 to 11 and labels add one, so key 4 shows as 5 followed by monthStr. If
        // month falls outside 0 to 11, mPos stays 0 and the first month is selected.
        for (int i = base; i < 12; i++) {
            TimePcModel model = new TimePcModel();
            model.setKey(i);
            model.setValue("" + (i + 1) + mStyle.monthStr);
            models.add(model);
            if (i == month) {
                mPos = i;
            }
        }
        mMonthAdapter.setData(models);
        mRecvMonth.scrollByPosition(mPos - mRecvMonth.getCurPosition());
    }

    /**
     * 设置样式
     *
     * @param pStyle
     */
    public void setStyle(TimePickerStyle pStyle) {
        this.mStyle = pStyle;
        // After the first measure, the adapters get the new item styles, and both columns are
        // rebuilt and repositioned from startTime and stayTime.
        if (mIsMeasured) {
            mYearAdapter.setItemStyle(mStyle.dayStyle);
            mMonthAdapter.setItemStyle(mStyle.hourStyle);
            initPos();
        }
    }

    /**
     * 根据选择的item获取Calendar
     *
     * @return
     */
    public Calendar getCurCalendar() {
        Calendar calendar = Calendar.getInstance();
        // The year key carries startTime's day and time, so the month, day, hour, minute and
        // second are overwritten next. The result is midnight on the 1st of the selected month in
        // the selected year.
        calendar.setTimeInMillis(mYearAdapter.getItem(mRecvYear.getCurPosition()).getKey());
        calendar.set(Calendar.MONTH, (int) mMonthAdapter.getItem(mRecvMonth.getCurPosition()).getKey());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mIsMeasured) {
            // A height of 0 in the style means the measured height is used. setHeight also copies
            // that height into each ItemStyle's parentHeight before initView gives the item styles
            // to the adapters.
            if (mStyle.height == 0) {
                mStyle.setHeight(getMeasuredHeight());
            }
            mIsMeasured = true;
            initView();
        } else {
            // On later passes, a changed measured height is written back into the shared style and
            // applied through setStyle.
            if (getMeasuredHeight() != mStyle.height) {
                mStyle.setHeight(getMeasuredHeight());
                setStyle(mStyle);
            }
        }
    }
}
