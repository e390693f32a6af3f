/*
 * Lets the user pick a pickup time slot for an order on today, tomorrow or the day after. Slot
 * labels come from one string array that backs three grids, one per day. Tapping a day header
 * shows that grid and hides the other two. The single field mSelectIndex holds the chosen slot,
 * and the visible grid tells which day it belongs to. onCreate must bind views and compute today's
 * cutoff with findPeriodTime before it builds the adapters; submitTime turns the visible day and
 * the chosen slot into start and end time strings, which it logs.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.PeriodTimeGridViewAdapter;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.Log;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 揽件上门时间
 */
public class ReplayToTakeTimeActivity extends CoreActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.cb_today)
    CheckBox cbToday;
    @BindView(R.id.gv_today)
    GridView gvToday;
    @BindView(R.id.cb_tomorrow)
    CheckBox cbTomorrow;
    @BindView(R.id.gv_tomorrow)
    GridView gvTomorrow;
    @BindView(R.id.cb_after_tomorrow)
    CheckBox cbAfterTomorrow;
    @BindView(R.id.gv_after_tomorrow)
    GridView gvAfterTomorrow;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Order read from the intent extra "bill"; it is null when the extra is absent or can't be
     * read as an OrderItem.
     */
    private OrderItem respWaitSigIn;

    /**
     * 时间段
     */
    private ArrayList<String> periodTime = new ArrayList<>();

    PeriodTimeGridViewAdapter todayPeriodTimeGridViewAdapter;
    PeriodTimeGridViewAdapter tomorrowPeriodTimeGridViewAdapter;
    PeriodTimeGridViewAdapter afterTomorrowPeriodTimeGridViewAdapter;

    /**
     * Highest position in today's grid that can't be picked, set once by findPeriodTime; -1 leaves
     * every slot open.
     */
    private int mLimitIndex = 0;

    /**
     * Chosen slot position, or -1 when none is chosen. Only one selection exists across the three
     * grids, so a pick in one grid clears the others.
     */
    private int mSelectIndex = -1;

    /**
     * Any failure reading the extra, such as missing extras or a value of another type, is
     * swallowed and gives null.
     */
    protected OrderItem initWaitSigIn() {
        OrderItem s = null;
        try {
            s = (OrderItem) getIntent().getExtras().getSerializable("bill");

        } catch (Exception e) {
            s = null;
        }
        return s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        respWaitSigIn = initWaitSigIn();
        setContentView(R.layout.activity_replay_to_take_time);
        // Binding must come before anything touches the grids or check boxes, because those fields
        // stay null until then.
        ButterKnife.bind(this);
        initView();
        initTitle();
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent("揽件时间回复");

        String[] pkgTypes = getResources().getStringArray(R.array.relay_take_time);
        Collections.addAll(periodTime, pkgTypes);
        // Runs before the today adapter is built because mLimitIndex is passed to it; the cutoff
        // is fixed at the moment the screen opens.
        findPeriodTime();
        todayPeriodTimeGridViewAdapter = new PeriodTimeGridViewAdapter(this, periodTime, mSelectIndex, mLimitIndex);
        // Tomorrow and the day after pass -1, so none of their slots is limited.
        tomorrowPeriodTimeGridViewAdapter = new PeriodTimeGridViewAdapter(this, periodTime, mSelectIndex, -1);
        afterTomorrowPeriodTimeGridViewAdapter = new PeriodTimeGridViewAdapter(this, periodTime, mSelectIndex, -1);

        gvToday.setAdapter(todayPeriodTimeGridViewAdapter);
        // All three grids share this activity as their listener; onItemClick tells them apart by
        // which grid is visible.
        gvToday.setOnItemClickListener(this);
        gvTomorrow.setAdapter(tomorrowPeriodTimeGridViewAdapter);
        gvTomorrow.setOnItemClickListener(this);
        gvAfterTomorrow.setAdapter(afterTomorrowPeriodTimeGridViewAdapter);
        gvAfterTomorrow.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @OnClick({R.id.ll_today, R.id.ll_tomorrow, R.id.ll_after_tomorrow, R.id.cb_today, R.id.cb_tomorrow, R.id.cb_after_tomorrow, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_today:
            case R.id.cb_today:
                if (gvToday.getVisibility() != View.VISIBLE) {
                    mSelectIndex = -1;
                    afterTomorrowPeriodTimeGridViewAdapter.updata(mSelectIndex);
                    tomorrowPeriodTimeGridViewAdapter.updata(mSelectIndex);
                    todayPeriodTimeGridViewAdapter.updata(mSelectIndex);
                }
                gvToday.setVisibility(View.VISIBLE);
                gvTomorrow.setVisibility(View.GONE);
                gvAfterTomorrow.setVisibility(View.GONE);

                cbToday.setChecked(true);
                cbTomorrow.setChecked(false);
                cbAfterTomorrow.setChecked(false);
                break;
            case R.id.ll_tomorrow:
            case R.id.cb_tomorrow:
                if (gvTomorrow.getVisibility() != View.VISIBLE) {
                    mSelectIndex = -1;
                    afterTomorrowPeriodTimeGridViewAdapter.updata(mSelectIndex);
                    tomorrowPeriodTimeGridViewAdapter.updata(mSelectIndex);
                    todayPeriodTimeGridViewAdapter.updata(mSelectIndex);
                }
                gvToday.setVisibility(View.GONE);
                gvTomorrow.setVisibility(View.VISIBLE);
                gvAfterTomorrow.setVisibility(View.GONE);

                cbToday.setChecked(false);
                cbTomorrow.setChecked(true);
                cbAfterTomorrow.setChecked(false);
                break;
            case R.id.ll_after_tomorrow:
            case R.id.cb_after_tomorrow:
                if (gvAfterTomorrow.getVisibility() != View.VISIBLE) {
                    mSelectIndex = -1;
                    afterTomorrowPeriodTimeGridViewAdapter.updata(mSelectIndex);
                    tomorrowPeriodTimeGridViewAdapter.updata(mSelectIndex);
                    todayPeriodTimeGridViewAdapter.updata(mSelectIndex);
                }
                gvToday.setVisibility(View.GONE);
                gvTomorrow.setVisibility(View.GONE);
                gvAfterTomorrow.setVisibility(View.VISIBLE);

                cbToday.setChecked(false);
                cbTomorrow.setChecked(false);
                cbAfterTomorrow.setChecked(true);
                break;
            case R.id.submit:
                submitTime();
                break;
        }
    }

    /**
     * 提交
     */
    private void submitTime() {
        // Only positions 0 to 8 are accepted; -1 means nothing has been chosen yet and shows a
        // toast instead.
        if (mSelectIndex < 0 || mSelectIndex > 8) {//  0 1 2 3 4 5 6 7 8
            UIUtil.showToast(R.string.replay_to_take_time_nullnote);
            return;
        }
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent("揽件时间回复");

        // The visible grid decides the day: now, now plus 86,400,000 ms, or now plus 172,800,000
        // ms. Both products fit in an int, so they don't overflow. If no grid is visible, the day
        // stays empty.
        String currentDay = "";
        if (gvToday.getVisibility() == View.VISIBLE) {
            currentDay = DateUtil.getDateTime(System.currentTimeMillis());
        } else if (gvTomorrow.getVisibility() == View.VISIBLE) {
            currentDay = DateUtil.getDateTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        } else if (gvAfterTomorrow.getVisibility() == View.VISIBLE) {
            currentDay = DateUtil.getDateTime(System.currentTimeMillis() + 48 * 60 * 60 * 1000);
        }

        String periodTimeSelect = periodTime.get(mSelectIndex);
        // Only labels that split into exactly two parts on "-" produce times. Each part goes after
        // the day with ":00" appended, so part x on day D becomes "D x:00".
        String[] strArr = periodTimeSelect.split("-");
        if (strArr.length == 2) {
            String sta = currentDay + " " + strArr[0] + ":00";
            String end = currentDay + " " + strArr[1] + ":00";
            Log.LogGson("submitTime", sta);
            Log.LogGson("submitTime", end);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Today rejects positions at or below mLimitIndex; for example, at 14:00 the limit is 2,
        // so taps on positions 0, 1 and 2 do nothing. The other days accept any position. The
        // tapped day's adapter gets the index and the other two get -1.
        if (gvToday.getVisibility() == View.VISIBLE) {
            if (position <= mLimitIndex) {
                return;
            }
            mSelectIndex = position;
            todayPeriodTimeGridViewAdapter.updata(mSelectIndex);
            tomorrowPeriodTimeGridViewAdapter.updata(-1);
            afterTomorrowPeriodTimeGridViewAdapter.updata(-1);
        } else if (gvTomorrow.getVisibility() == View.VISIBLE) {
            mSelectIndex = position;
            tomorrowPeriodTimeGridViewAdapter.updata(mSelectIndex);
            todayPeriodTimeGridViewAdapter.updata(-1);
            afterTomorrowPeriodTimeGridViewAdapter.updata(-1);
        } else if (gvAfterTomorrow.getVisibility() == View.VISIBLE) {
            mSelectIndex = position;
            afterTomorrowPeriodTimeGridViewAdapter.updata(mSelectIndex);
            tomorrowPeriodTimeGridViewAdapter.updata(-1);
            todayPeriodTimeGridViewAdapter.updata(-1);
        }

    }


    private void findPeriodTime() {
        // Checks the cutoffs from latest to earliest, each built from today's date string plus a
        // clock time, and keeps the first one already reached. Each later cutoff raises the limit
        // by one: 10:30 gives 0, 12:00 gives 1, and 22:30 or later gives 8. Before 10:30 the limit
        // is -1, which leaves all of today open.
        long currentTime = System.currentTimeMillis();
        if (currentTime >= DateUtil.getMillisFromDate(DateUtil.getDateTime(currentTime) + " 22:30")) {
            mLimitIndex = 8;
            return;
        }
        if (currentTime >= DateUtil.getMillisFromDate(DateUtil.getDateTime(currentTime) + " 21:00")) {
            mLimitIndex = 7;
            return;
        }
        if (currentTime >= DateUtil.getMillisFromDate(DateUtil.getDateTime(currentTime) + " 19:30")) {
            mLimitIndex = 6;
            return;
        }
        if (currentTime >= DateUtil.getMillisFromDate(DateUtil.getDateTime(currentTime) + " 18:00")) {
            mLimitIndex = 5;
            return;
        }
        if (currentTime >= DateUtil.getMillisFromDate(DateUtil.getDateTime(currentTime) + " 16:30")) {
            mLimitIndex = 4;
            return;
        }

        if (currentTime >= DateUtil.getMillisFromDate(DateUtil.getDateTime(currentTime) + " 15:00")) {
            mLimitIndex = 3;
            return;
        }
        if (currentTime >= DateUtil.getMillisFromDate(DateUtil.getDateTime(currentTime) + " 13:30")) {
            mLimitIndex = 2;
            return;
        }
        if (currentTime >= DateUtil.getMillisFromDate(DateUtil.getDateTime(currentTime) + " 12:00")) {
            mLimitIndex = 1;
            return;
        }
        if (currentTime >= DateUtil.getMillisFromDate(DateUtil.getDateTime(currentTime) + " 10:30")) {
            mLimitIndex = 0;
            return;
        }
        mLimitIndex = -1;


    }

}
