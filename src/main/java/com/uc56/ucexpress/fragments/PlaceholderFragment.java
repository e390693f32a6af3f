/*
 * Shows a seven-point line chart comparing an employee's bill counts with average bill counts over
 * seven days or seven weeks, starting from a given time. Arguments set in newInstance are read in
 * onCreateView; initView builds the x-axis labels and an empty axis frame, then doNet may request
 * the statistics. The parsed response is stored in mRespQGetStat, and updateView matches its
 * entries to the labels, resizes the y-axis if needed and posts the two lines. setUserVisibleHint
 * fetches on first visibility and redraws once data exists, so only a visible page or the first
 * page loads.
 */
package com.uc56.ucexpress.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.ChartActivity;
import com.uc56.ucexpress.beans.req.ReqDataQGetStat;
import com.uc56.ucexpress.beans.req.ReqQGetStat;
import com.uc56.ucexpress.beans.resp.RespDataQGetStat;
import com.uc56.ucexpress.beans.resp.RespQGetStat;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.Sign;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The host activity must be a ChartActivity, because updateView casts getActivity() to it to show
 * the summary numbers.
 */
public class PlaceholderFragment extends BaseFragment {

    private final static String TIME = "Time";
    public final static String BIZ_TYPE = "bizType";
    public static final String DATE_TYPE = "dateType";
    public final static String FRISTPAGE = "fristpage";

    /**
     * Smallest top value of the y-axis; generateInitialLineData raises any smaller maximum to
     * this.
     */
    private final static int SIZE_Y = 6;

    private LineChartView mChartTop;
    private LineChartData mLineData;
    private List<AxisValue> mListAxisValue;

    /**
     * A value of 0 means no start time yet, and both onCreateView and setUserVisibleHint then skip
     * all loading.
     */
    private long mStartTime;//图标开始的时间
    /**
     * The seven x-axis labels built by initView; their count also fixes the number of chart
     * points.
     */
    private String[] mDays = new String[7];
    private RespQGetStat mRespQGetStat;
    /**
     * Rebuilt empty by updateView and filled by the two setValue runnables before being handed to
     * mLineData.
     */
    List<Line> lines = new ArrayList<>();
    private int mBizType;

    /**
     * @param startTime 开始时间
     * @param bizType   图标数据类型
     * @param dateType  1 ：按扭--周，2：按扭--月
     * @param fristPage 是否是第一页，用于判断：只有选中时加载第一页
     * @return
     */
    public static PlaceholderFragment newInstance(long startTime, int bizType, int dateType, boolean fristPage) {
        // The values are stored as arguments rather than fields so that onCreateView can read them
        // back.
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(TIME, startTime);
        bundle.putInt(BIZ_TYPE, bizType);
        bundle.putInt(DATE_TYPE, dateType);
        bundle.putBoolean(FRISTPAGE, fristPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PlaceholderFragment() {
    }

    private int mDateType; //1 ：按扭--周，2：按扭--月

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_line_column_dependency, container, false);
        mChartTop = (LineChartView) contentView.findViewById(R.id.chart_top);
        // getArguments() is assumed non-null, so the fragment should be created through
        // newInstance.
        mBizType = getArguments().getInt(BIZ_TYPE);
        mDateType = getArguments().getInt(DATE_TYPE);
        mStartTime = getArguments().getLong(TIME);
        boolean isFristPage = getArguments().getBoolean(FRISTPAGE);
        // A zero start time leaves the chart empty until updateTime supplies a real one.
        if (mStartTime != 0) {
            initView(isFristPage);
        }
        return contentView;
    }

    /**
     * Reloads for a new start time, but only while attached, since initView needs resources and
     * the chart view.
     */
    public void updateTime(long startTime) {
        mStartTime = startTime;
        if (getActivity() != null) {
            // Passes true, so a time change always triggers a fresh request.
            initView(true);
        }
    }

    public void initView(boolean isFristPage) {
        String week = getString(R.string.week);
        // One day in milliseconds (86,400,000); weekTime is seven times that, and i * weekTime is
        // computed in long.
        long dayTime = 1000 * 60 * 60 * 24;
        long weekTime = dayTime * 7;
        for (int i = 0; i < 7; i++) {
            // Date type 2 gives weekly labels 7 days apart with the week suffix; any other value
            // gives seven consecutive daily labels.
            if (mDateType == 2) {
                mDays[i] = DateUtil.getWeek(mStartTime + i * weekTime) + week;
            } else {
                mDays[i] = DateUtil.getMonthDay(mStartTime + i * dayTime);
            }
        }
        // Draws the axes at the minimum height first, so an empty frame shows before any data
        // arrives.
        generateInitialLineData(SIZE_Y);
        if (isFristPage) {
            doNet();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mStartTime == 0) {
            return;
        }
        // Requests only when visible and no data is held yet; if data is already held, it is
        // redrawn whatever the visibility.
        if (isVisibleToUser && mRespQGetStat == null && getActivity() != null) {
            doNet();
        } else if (mRespQGetStat != null && getActivity() != null) {
            updateView();
        }
    }


    private void doNet() {
        String orgCodes = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String empCodes = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();
        long endTime = 0;
        if (mDateType == 2) {
            // Seven weeks for date type 2: 7 × 7 days = 49 days, using a long literal so the
            // product does not overflow int.
            endTime = mStartTime + (1000L * 60 * 60 * 24 * 7 * 7);
        } else {
            // Seven days is 604,800,000 ms, which still fits in an int.
            endTime = mStartTime + (1000 * 60 * 60 * 24 * 7);
        }
        ReqDataQGetStat reqDataQGetStat = new ReqDataQGetStat(orgCodes, empCodes, DateUtil.getFormatTime(mStartTime), DateUtil.getFormatTime(endTime), mBizType, mDateType);
        ReqQGetStat reqQGetStat = new ReqQGetStat("qGetStat", reqDataQGetStat);
        new Sign().getStat(reqQGetStat, new HttpCallback<RespQGetStat>(getContext(), true) {
            @Override
            public void onSucess(RespQGetStat respQGetStat) {
                super.onSucess(respQGetStat);
                mRespQGetStat = respQGetStat;
                updateView();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                }
            }

            @Override
            public RespQGetStat getBean(Response response) {
                String string = response.body().toString();
                String jsonData = getJson(string);
                RespQGetStat respQGetStat = new Gson().fromJson(jsonData, RespQGetStat.class);
                return respQGetStat;
            }
        });
    }

    /**
     * Unwraps the "response" object and reshapes "stat" so Gson can map it. It drops "stat" when
     * it is a string, lacks billCountList, or has an empty billCountList. When the first
     * billCountList entry's billCount is a single object, it is wrapped in a one-element array. On
     * a JSON error, it returns whatever string it had reached, either the raw input or the
     * unwrapped response.
     */
    private String getJson(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString).getJSONObject("response");
            jsonString = jsonObject.toString();
            // Failed responses are passed through without reshaping "stat".
            if (!jsonObject.getBoolean("success")) {
                return jsonString;
            }
            if (!jsonObject.has("stat")) {
                return jsonString;
            }
            Object object = jsonObject.get("stat");
            if (object instanceof String) {
                jsonObject.remove("stat");
                jsonString = jsonObject.toString();
                return jsonString;
            } else {
                JSONObject statObj = (JSONObject) object;
                if (statObj.has("billCountList")) {
                    JSONArray billCountList = statObj.getJSONArray("billCountList");
                    if (billCountList.length() == 0) {
                        jsonObject.remove("stat");
                        jsonString = jsonObject.toString();
                        return jsonString;
                    }
                    JSONObject jsonObject1 = billCountList.getJSONObject(0);
                    Object billCountObj = jsonObject1.get("billCount");
                    // Only the first list entry is checked; if it is already an array, the JSON is
                    // returned as it is.
                    if (billCountObj instanceof JSONArray) {
                        return jsonObject.toString();
                    } else {
                        jsonObject1.remove("billCount");
                        JSONObject billCount = (JSONObject) billCountObj;
                        JSONArray billCounts = new JSONArray();
                        billCounts.put(billCount);
                        jsonObject1.put("billCount", billCounts);
                        jsonString = jsonObject.toString();
                        return jsonString;
                    }
                } else {
                    jsonObject.remove("stat");
                    jsonString = jsonObject.toString();
                    return jsonString;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return jsonString;
        }
    }

    /**
     * Needs a non-null mRespQGetStat; callers only reach this after a successful response is
     * stored.
     */
    public void updateView() {
        ((ChartActivity) getActivity()).setTextNum(mRespQGetStat.getTodaybillCount(), mRespQGetStat.getYesterdayRank());
        RespDataQGetStat[] respDataQGetStats = mRespQGetStat.getBillCount();
        if (respDataQGetStats == null || respDataQGetStats.length == 0) {
            return;
        }
        float[] yes = new float[mDays.length];
        float[] all = new float[mDays.length];
        String[] con = getListCon();

        for (int i = 0; i < con.length; i++) {
            boolean hasTime = false;
            for (RespDataQGetStat respDataQGetStat : respDataQGetStats) {
                String date = respDataQGetStat.getDate();
                // Matches by substring, so the response date only needs to contain the label text;
                // the first match wins, and labels with no match stay at 0.
                if (!TextUtils.isEmpty(date) && date.contains(con[i])) {
                    hasTime = true;
                    yes[i] = respDataQGetStat.getEmpBillCount();
                    all[i] = respDataQGetStat.getAvgBillCount();
                    break;
                }
            }
            if (!hasTime) {
                yes[i] = 0;
                all[i] = 0;
            }
        }
        // Finds the y-axis top. For each point, it adds a margin of one fifth of the larger value,
        // with a floor of 3, to both values. Example: emp 20 and avg 10 give a margin of 4, so the
        // candidates are 24 and 14, and maxY becomes 24.
        int maxY = 0;
        //计算图标最大值
        for (int i = 0; i < con.length; i++) {
            int max = (int) getSize(yes[i], all[i]);
            if (!(maxY > yes[i] + max)) {
                maxY = (int) (yes[i] + max);
            }
            if (!(maxY > all[i] + max)) {
                maxY = (int) (all[i] + max);
            }
        }
        // The axes are rebuilt only when the data exceeds the default height; otherwise the frame
        // from initView is kept.
        if (maxY > SIZE_Y) {
            generateInitialLineData(maxY);
        }
        // Cleared before adding lines so a redraw replaces the old lines instead of adding to
        // them.
        lines = new ArrayList<>();
        // The employee line is posted first and the average line second; both runnables run later
        // on the UI thread in that order.
        setValue(yes, true);
        setValue(all, false);
    }

    /**
     * In week mode (1), the display labels double as match keys. Otherwise it builds seven weekly
     * date strings from DateUtil.getDateTime, which are used only for matching.
     */
    public String[] getListCon() {
        if (mDateType == 1) {
            return mDays;
        } else {
            String[] weeks = new String[7];
            long weekTime = 1000 * 60 * 60 * 24 * 7;
            for (int i = 0; i < 7; i++) {
                weeks[i] = DateUtil.getDateTime(mStartTime + i * weekTime);
            }
            return weeks;
        }
    }

    /**
     * 生成坐标轴 ，最大值
     *
     * @param maxY
     */
    private void generateInitialLineData(int maxY) {
        // Clamps the top to at least SIZE_Y, so an all-zero chart still has a visible scale.
        if (maxY <= SIZE_Y) {
            maxY = SIZE_Y;
        }
        int numValues = mDays.length;

        mListAxisValue = new ArrayList<>();
        for (int i = 0; i < numValues; ++i) {
            mListAxisValue.add(new AxisValue(i).setLabel(mDays[i]));
        }
        mLineData = new LineChartData();
        Axis axisBottom = new Axis(mListAxisValue).setHasLines(true).setLineColor(getResources().getColor(R.color.linecolorBg));
        axisBottom.setTextColor(getResources().getColor(R.color.colorAccent));
        mLineData.setAxisXBottom(axisBottom);// 坐标轴

        Axis axisLeft = new Axis().setHasLines(true).setLineColor(getResources().getColor(R.color.linecolorBg));
        axisLeft.setTextColor(getResources().getColor(R.color.colorAccent));
        axisLeft.setMaxLabelChars(5);
        mLineData.setAxisYLeft(axisLeft);
        mChartTop.setLineChartData(mLineData);
        // Turns off automatic fitting so the fixed viewport below, x from 0 to 7 and y from 0 to
        // maxY, is kept.
        mChartTop.setViewportCalculationEnabled(false);
        final Viewport v = new Viewport(0, maxY, numValues, 0);
        mChartTop.setMaximumViewport(v);
        mChartTop.setCurrentViewport(v);
        mChartTop.setZoomEnabled(false);
    }


    /**
     * 生成曲线数据，与图标数据联动
     *
     * @param per
     * @param isPer
     */
    public void setValue(final float[] per, final boolean isPer) {
        // Posted to the chart's message queue so the line is added on the UI thread after any
        // pending layout.
        mChartTop.post(new Runnable() {
            public void run() {
                try {
                    final List<PointValue> values = new ArrayList<PointValue>();
                    for (int i = 0; i < per.length; i++) {
                        values.add(new PointValue(i, per[i]));
                    }
                    Line line = new Line(values);
                    if (isPer) {
                        line.setColor(getResources().getColor(R.color.statistics_per)).setCubic(false);
                    } else {
                        line.setColor(getResources().getColor(R.color.statistics_all)).setCubic(false);
                    }
                    line.setStrokeWidth(2);
                    line.setPointRadius(3);
                    lines.add(line);
                    // Reassigns the shared list each time, so after both runnables run the chart
                    // holds both lines.
                    mLineData.setLines(lines);
                    mChartTop.postInvalidate();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Returns one fifth of the larger value, at least 3. For example, 10 and 4 give 2, which is
     * raised to 3.
     */
    private float getSize(float per, float all) {
        float size = 0;
        if (per > all) {
            size = per;
        } else {
            size = all;
        }
        size = size / 5;
        if (!(size > 3)) {
            size = 3;
        }
        return size;
    }

}
