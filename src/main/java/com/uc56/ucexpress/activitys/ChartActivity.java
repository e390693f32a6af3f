/*
 * Shows statistics charts in three mutually exclusive modes, each a ViewPager of
 * PlaceholderFragment pages: fourteen date pages, two weekly pages, and one page for a date picked
 * in a wheel dialog. onCreate fills the static start-time arrays and gives each pager a
 * SectionsPagerAdapter tied to one mode; the adapters read those arrays and mBizType when building
 * pages. mState records the visible mode, and the menu handler and the picker's listener switch
 * it, toggle which pager is visible and relabel the header. The header TextViews are assigned by
 * ButterKnife.bind in onCreate, so everything touching them relies on that call.
 */
package com.uc56.ucexpress.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.fragments.PlaceholderFragment;
import com.uc56.ucexpress.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 统计图表
 */
public class ChartActivity extends CoreActivity {

    public static final String STATISTICS = "statistics";
    private static final int PAGE_SIZE = 14;
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000, which fits in int before being
     * widened to long.
     */
    public static final long DAY_TIME = 24 * 60 * 60 * 1000;
    /**
     * Start times of the date pages, index 0 oldest; being static, each onCreate overwrites values
     * shared by all instances.
     */
    public static final long[] DATA_START = new long[PAGE_SIZE];

    private static final int ST_DATE = 0;

    public static final int WEEK_SIZE = 2;
    public static final long[] WEEK_START = new long[WEEK_SIZE];
    public static final int WEEK_DAY = 7;
    /**
     * 7 * 86,400,000 = 604,800,000 ms, computed as long because DAY_TIME is long.
     */
    public static final long WEEK_TIME = 7 * DAY_TIME;
    public static final int ST_WEEK = 1;
    public static final int ST_SELECT = 2;

    TextView mTodayBillCount;
    TextView mTodayPerTotalNum;
    TextView mYesterdayRank;
    TextView mYesterdayRanking;

    private ViewPager mViewPager;
    private ViewPager mViewPagerWeek;
    private ViewPager mViewPageSelect;

    /**
     * 当前状态
     */
    private int mState = ST_DATE;

    /*当前页面片段*/
    private PlaceholderFragment mPlaceholderFragment;

    /** 时间选择器 */
    private TimePickerView mPvCustomTime;

    private Calendar mStartDate;
    private Calendar mEndDate;
    private Calendar mSelectedDate;

    private int mBizType;

    private int mTitleType;

    /**
     * Millis of the last date confirmed in the picker; 0 until the first pick, and read when the
     * single-page adapter first builds its fragment.
     */
    private long mTimeSelect;

    /**
     * Reads the title resource and bizType extras (defaults send_statistics and 2), sets up the
     * custom toolbar, computes page start times, wires the three pagers, and builds the picker
     * hidden so a later menu tap only has to rebuild and show it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        ButterKnife.bind(this);

        mTitleType = getIntent().getIntExtra(STATISTICS, R.string.send_statistics);
        mBizType = getIntent().getIntExtra("bizType", 2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //去掉标题
            actionBar.setDisplayShowTitleEnabled(false);
            //自定义toolbar
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowCustomEnabled(true);
        }
        initTitle(mTitleType);

        //计算各页的起始时间，每页相隔一周
        long start= System.currentTimeMillis() + DAY_TIME  - TimeZone.getDefault().getRawOffset();
        // Worked example: with a raw zone offset of +8 h (28,800,000 ms), start is now +
        // 57,600,000; page 13 begins at start minus 1 week and page 0 at start minus 14 weeks, so
        // the newest page sits last.
        for (int i = 0; i < DATA_START.length; i++) {
            DATA_START[i] = start - (DATA_START.length - i) * WEEK_TIME ;
        }

        // Weekly pages are seven weeks apart: page 1 starts six weeks before the time
        // DateUtil.getMondayOfThisWeekTime() returns, page 0 thirteen weeks before it.
        WEEK_START[1] = DateUtil.getMondayOfThisWeekTime()-WEEK_TIME*6;
        WEEK_START[0] =WEEK_START[1] - WEEK_TIME*7;

        mViewPager = (ViewPager) findViewById(R.id.chartPage);
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), ST_DATE);
        //加载适配器
        mViewPager.setAdapter(sectionsPagerAdapter);
        mViewPager.setCurrentItem(PAGE_SIZE - 1);  //将当前itme设置为最后一项
        // A limit of 14 keeps every date page alive while swiping instead of destroying and
        // rebuilding their fragments.
        mViewPager.setOffscreenPageLimit(PAGE_SIZE);

        mViewPagerWeek = (ViewPager) findViewById(R.id.chartPageWeek);
        SectionsPagerAdapter sectionsPagerAdapterWeek = new SectionsPagerAdapter(getSupportFragmentManager(), ST_WEEK);
        mViewPagerWeek.setAdapter(sectionsPagerAdapterWeek);
        mViewPagerWeek.setCurrentItem(WEEK_SIZE - 1);  //将当前itme设置为最后一项

        mViewPageSelect = (ViewPager) findViewById(R.id.chartPageSelect);
        SectionsPagerAdapter sectionsPagerAdapterSelect = new SectionsPagerAdapter(getSupportFragmentManager(), ST_SELECT);
        mViewPageSelect.setAdapter(sectionsPagerAdapterSelect);

        // Picker range: the earliest selectable day is 14 weeks minus one day ago, the latest one
        // week minus one day ago, both from the current clock.
        long startTime = System.currentTimeMillis()-WEEK_TIME * 14;
        startTime +=DAY_TIME;
        mStartDate = Calendar.getInstance();
        mStartDate.setTimeInMillis(startTime);
        long endTime = System.currentTimeMillis()-WEEK_TIME *1;
        endTime +=DAY_TIME;
        mEndDate = Calendar.getInstance();
        mEndDate.setTimeInMillis(endTime);
        // mSelectedDate starts as the same Calendar object as mEndDate; onTimeSelect later
        // replaces it with a fresh instance instead of changing this one.
        mSelectedDate = mEndDate;
        setTimeSelect(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_chart, menu);
        return true;
    }

    /**
     * Switches to date or weekly mode only when the mode actually changes, or opens the picker;
     * the return value always comes from super.onOptionsItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case R.id.action_date:{
                if(mState != ST_DATE) {
                    mState =  ST_DATE;
                    mViewPagerWeek.setVisibility(View.GONE);
                    mViewPageSelect.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.VISIBLE);

                    // Date mode and picked-date mode share the today/yesterday labels; weekly mode
                    // uses current/last.
                    mTodayPerTotalNum.setText(R.string.today_per_total_num);
                    mYesterdayRanking.setText(R.string.yesterday_ranking);
                }
            }
                break;

            case R.id.action_week:{
                if(mState != ST_WEEK) {
                    mState =  ST_WEEK;
                    mViewPagerWeek.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.GONE);
                    mViewPageSelect.setVisibility(View.GONE);

                    mTodayPerTotalNum.setText(R.string.current_per_total_num);
                    mYesterdayRanking.setText(R.string.last_ranking);

                }
            }
                break;

            case R.id.action_more: {
                // mState is not changed here; it becomes ST_SELECT only once a date is confirmed
                // in the picker.
                setTimeSelect(true);
            }
            break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates a new picker on every call, limited to the mStartDate to mEndDate range and preset
     * to mSelectedDate, so reopening starts at the last confirmed day; show decides whether it
     * appears 300 ms later.
     */
    public void setTimeSelect(boolean show){
        System.gc();
        mPvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            // A null date is ignored; otherwise the mode becomes ST_SELECT, the date is kept in
            // mSelectedDate and mTimeSelect, and only the single-page pager stays visible.
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date == null) {
                    return;
                }
                try {
                    mState = ST_SELECT;
                    mSelectedDate = Calendar.getInstance();
                    mSelectedDate.setTime(date);
                    mTimeSelect =date.getTime();
                    mTodayPerTotalNum.setText(R.string.today_per_total_num);
                    mYesterdayRanking.setText(R.string.yesterday_ranking);
                    mViewPagerWeek.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.GONE);
                    mViewPageSelect.setVisibility(View.VISIBLE);
                    // The fragment exists only after the single-page adapter's getItem has run;
                    // without it the new time is still kept in mTimeSelect.
                    if(mPlaceholderFragment != null){
                        mPlaceholderFragment.updateTime(date.getTime());
                    }
                } catch (Exception e) {
                }
            }
        })
                .setRangDate(mStartDate, mEndDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        final TextView title = (TextView) v.findViewById(R.id.title);
                        title.setText(R.string.select_time_week);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheels' current date to the
                                // OnTimeSelectListener above before the dialog is dismissed.
                                mPvCustomTime.returnData();
                                mPvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvCustomTime.dismiss();
                            }
                        });
                    }
                })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
        mPvCustomTime.setDate(mSelectedDate);

        if(show) {
            // The header TextView serves only as something to post on, so the show runs on the UI
            // thread 300 ms later.
            mTodayBillCount.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPvCustomTime.show();
                }
            }, 300);
        }
    }

    /*title 赋值*/
    public void setTextNum(int todayBillCount, String yearstNum){
        // Shows the count as decimal text; a null or empty rank string shows the no_ranking text
        // instead.
        mTodayBillCount.setText(""+todayBillCount);

        if(TextUtils.isEmpty(yearstNum)){
            mYesterdayRank.setText(R.string.no_ranking);
        }else{
            mYesterdayRank.setText(yearstNum);
        }
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        private int mStateType;

        public SectionsPagerAdapter(FragmentManager fm, int state) {
            super(fm);
            mStateType = state;
        }

        /**
         * Date pages take DATA_START[i] and weekly pages WEEK_START[i]; the final flag is true
         * only for the newest page of each pager and always for the picked-date page.
         */
        @Override
        public Fragment getItem(int i) {
            switch (mStateType){
                case ST_WEEK :{
                    return PlaceholderFragment.newInstance(WEEK_START[i], mBizType, 2, i == (WEEK_SIZE -1));
                }
                case ST_SELECT :{
                    // The picked-date fragment is created once and kept so onTimeSelect can reach
                    // it; later calls return the same instance.
                    if(mPlaceholderFragment == null) {
                        mPlaceholderFragment = PlaceholderFragment.newInstance(mTimeSelect, mBizType, 1, true);
                    }
                    return mPlaceholderFragment;
                }
                case ST_DATE :
                default: {
                    return PlaceholderFragment.newInstance(DATA_START[i], mBizType, 1, i == PAGE_SIZE - 1);
                }
            }

        }

        /**
         * Page counts are 1 for ST_SELECT, 2 for ST_WEEK and 14 otherwise; unknown modes fall back
         * to date mode here and in getItem.
         */
        @Override
        public int getCount() {
            switch (mStateType){
                case ST_SELECT  :return 1;
                case ST_WEEK :return WEEK_SIZE;
               case ST_DATE:default:return PAGE_SIZE;
            }
        }
    }




}
