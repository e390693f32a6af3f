/*
 * Sets up a line chart for the performance fragment and fetches performance ranking data.
 * initChartsData styles both axes, builds up to two lines from string values through
 * generateDataLine, animates the chart and turns touch back on after the animation. X-axis labels
 * are computed on each format call from the current calendar. httpPerformanceRanking uses the
 * biDataService field as an in-flight guard: it refuses a new request until the previous one
 * succeeds, fails or is cancelled.
 */
package com.uc56.ucexpress.presenter;

import android.graphics.Color;
import android.text.TextUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.RespPerformanceData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.PerformanceFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BiDataService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PerformancePresenter extends BasePresenter {
    private PerformanceFragment performanceFragment;
    /**
     * Non-null only while a ranking request is pending; every callback sets it back to null.
     */
    private BiDataService biDataService;

    public PerformancePresenter(PerformanceFragment performanceFragment) {
        this.performanceFragment = performanceFragment;
    }

    /**
     * Each list is turned into one line, point by point; a null or empty list leaves its line out.
     * Touch stays off during setup and the 1000 ms X animation, then comes back on through
     * postDelayed with the same delay, so taps during the animation are ignored.
     */
    public void initChartsData(final LineChart linecharts, final boolean isDay, List<String> yOneValuesFloat, List<String> yTwoValuesFloat) {
        linecharts.getDescription().setEnabled(false);
        //可点击
        linecharts.setTouchEnabled(false);
        //可拖曳
        linecharts.setDragEnabled(false);
        //可缩放
        linecharts.setScaleEnabled(false);
        linecharts.getLegend().setEnabled(false);
        linecharts.setPinchZoom(false);

        XAxis xAxis = linecharts.getXAxis();
        xAxis.enableGridDashedLine(5f, 5f, 0f);//虚线
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Finds this value's position in axis.mEntries and uses that position to pick the
                // label. A value missing from the entries falls back to position 0. The position
                // is taken modulo the label count, so it never overruns the array.
                int index = 0;
                for(int i=0;i<axis.mEntries.length;i++){
                    if(value == axis.mEntries[i]){
                        index = i;
                        break;
                    }
                }
                // Labels are rebuilt on every format call, so they follow the date at drawing time
                // rather than at setup.
                String[] xValuesString = getXValuesString(isDay);
                String result =  xValuesString[index%xValuesString.length];
                return StringUtil.getValueEmpty(result);
            }
        });
        // Day mode spans x from 0 to 6, fitting the seven daily labels; month mode spans 0 to 5,
        // fitting the six monthly labels from getXValuesString.
        xAxis.setAxisMaximum(isDay ? 6f : 5f);
        xAxis.setAxisMinimum(0f);
        xAxis.setLabelCount(isDay ? 6 : 5);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextSize(8);
        xAxis.setTextColor(performanceFragment.getResources().getColor(R.color.main_front_color_gray));
        xAxis.setXOffset(1f);
        xAxis.setYOffset(1f);

        YAxis leftAxis = linecharts.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setTextSize(8);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(performanceFragment.getResources().getColor(R.color.main_front_color_gray));
        //设置虚线样式
        leftAxis.enableGridDashedLine(5f, 5f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setXOffset(1f);
        leftAxis.setYOffset(1f);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The value is cut to an int, so 12.7 shows as 12, followed by three trailing
                // spaces.
                return (int) value + "   ";
            }
        });
        linecharts.getAxisRight().setEnabled(false);
        linecharts.setData(generateDataLine(yOneValuesFloat, yTwoValuesFloat));
        linecharts.animateX(1000);
        linecharts.invalidate();
        // Runs once the 1000 ms X animation has had time to finish, restoring the touch that was
        // turned off above.
        linecharts.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (linecharts != null) {
                    linecharts.setTouchEnabled(true);
                }
            }
        }, 1000);
    }

    /**
     * The second list is added first, drawn in color one, and the first list after it in color
     * three. Each point uses its list index as x and TStringUtils.toInt of its string as y. If
     * both lists are null or empty, the returned LineData holds no sets.
     */
    private LineData generateDataLine(List<String> yValuesFloat, List<String> yTwoValuesFloat) {
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        if (yTwoValuesFloat != null && !yTwoValuesFloat.isEmpty()) {
            ArrayList<Entry> values1 = new ArrayList<>();
            for (int i = 0; i < yTwoValuesFloat.size(); i++) {
                values1.add(new Entry(i, TStringUtils.toInt(yTwoValuesFloat.get(i))));
            }
            LineDataSet d1 = new LineDataSet(values1, "");
            d1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Point labels show whole numbers, in keeping with the integer y values.
                    return "" + (int) value;
                }
            });
            d1.setLineWidth(1.5f);
            d1.setCircleRadius(2.5f);
            d1.setHighLightColor(Color.WHITE);
            d1.setColor(performanceFragment.getResources().getColor(R.color.one));
            d1.setCircleColor(performanceFragment.getResources().getColor(R.color.one));
            d1.setValueTextColor(performanceFragment.getResources().getColor(R.color.one));
            d1.setDrawCircleHole(false);//不设置空心
            d1.setValueTextSize(9);
            d1.setDrawValues(true);//是否显示值
            sets.add(d1);
        }
        if (yValuesFloat != null && !yValuesFloat.isEmpty()) {
            ArrayList<Entry> values2 = new ArrayList<>();
            for (int i = 0; i < yValuesFloat.size(); i++) {
                values2.add(new Entry(i, TStringUtils.toInt(yValuesFloat.get(i))));
            }
            LineDataSet d2 = new LineDataSet(values2, "");
            d2.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + (int) value;
                }
            });
            d2.setLineWidth(1.5f);
            d2.setCircleRadius(2.5f);
            d2.setValueTextSize(9);
            d2.setHighLightColor(Color.WHITE);
            d2.setColor(performanceFragment.getResources().getColor(R.color.three));
            d2.setCircleColor(performanceFragment.getResources().getColor(R.color.three));
            d2.setValueTextColor(performanceFragment.getResources().getColor(R.color.three));
            d2.setDrawValues(true);//是否显示值
            d2.setDrawCircleHole(false);//不设置空心
            sets.add(d2);
        }
        LineData data = new LineData(sets);
        return data;
    }

    /**
     * Returns without calling the listener when orgs is null or empty, when a date is empty, or
     * while an earlier request is still pending. The user and department codes are read from
     * DaoInfoYh at call time.
     */
    public void httpPerformanceRanking(List<String> orgs, String startDate, String endDate, final ICallBackResultListener iCallBackResultListener) {
        if (orgs == null || orgs.isEmpty() || TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate))
            return;

        if (biDataService != null)
            return;

        biDataService = new BiDataService();
        String userCodeDim = BMSApplication.sBMSApplication.getDaoInfoYh().getUserCode();
        String deptCodeDim = BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode();
        biDataService.getPerformanceRanking(orgs, startDate, endDate, userCodeDim, deptCodeDim, new RestfulHttpCallback<RespPerformanceData>(performanceFragment.getContext(), true) {
            @Override
            public void onFaile(Exception ce) {
                super.onFaile(ce);
                // The guard is cleared so a later call can run. The listener then receives null,
                // which tells a failure apart from a success that carries data.
                biDataService = null;
                if (ce instanceof UceError) {
                    UceError t = (UceError) ce;
                    UIUtil.showToast(t.getMessageOrError());
                }
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(null);
                }
            }

            @Override
            public void onSucess(RespPerformanceData t) {
                super.onSucess(t);
                biDataService = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(t.getData());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // A cancel only clears the guard; the listener is not notified.
                biDataService = null;
            }
        });
    }

    /**
     * Fills the array from the end while stepping the calendar back, so the oldest label sits at
     * index 0. In day mode on the 10th, index 6 is the 9th and index 0 the 3rd. In month mode the
     * first step is one day: on March 1st it lands in February, so labels run September to
     * February. On March 10th they run October to March.
     */
    private String[] getXValuesString(boolean isDay) {
        Calendar cal = Calendar.getInstance();
        String[] result = new String[isDay ? 7 : 6];
        for (int i = result.length - 1; i >= 0; i--) {
            if (isDay) {
                cal.add(Calendar.DATE, -1);
                result[i] = cal.get(Calendar.DATE) + "日";
            } else {
                // the first step goes back one day, every later step one month
                cal.add(i == result.length - 1 ? Calendar.DAY_OF_YEAR : Calendar.MONTH, -1);
                // Calendar.MONTH counts from 0, so 1 is added for the label.
                result[i] = cal.get(Calendar.MONTH) + 1 + "月";
            }
        }
        return result;
    }
}
