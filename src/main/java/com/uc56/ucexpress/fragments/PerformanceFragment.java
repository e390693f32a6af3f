/*
 * Shows one user's performance figures and a line chart, either for collected pieces
 * (TYPE_LAN_PIECE) or signed pieces (TYPE_SIGN), by day or by month. onCreateView binds the views,
 * shows day labels with blank values, and 300 ms later loads day data, but only for
 * TYPE_LAN_PIECE. Each load builds a date list with getParamsTime and asks PerformancePresenter
 * for the figures; its callback then redraws the labels, the values and the chart. The current
 * dimension is kept only as the selected state of the two dimension TextViews, and bFirst records
 * whether any request has been made yet.
 */
package com.uc56.ucexpress.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.thinkcore.utils.TTimeUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.RespPerformanceData;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.PerformancePresenter;
import com.uc56.ucexpress.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人业绩
 */
public class PerformanceFragment extends BaseFragment {

    /**
     * Dimension codes; they choose the date list and the labels, and are sent to the presenter as
     * the strings "1" and "2".
     */
    public static final int DIMENSION_TYPE_DAY = 1;
    public static final int DIMENSION_TYPE_MONTH = 2;
    /**
     * Type codes, also sent as "1" or "2"; any type other than TYPE_LAN_PIECE gets the
     * signed-piece labels.
     */
    public static final int TYPE_LAN_PIECE = 1;//揽件
    public static final int TYPE_SIGN =  2;//签件

    LineChart linecharts;
    TextView updateTimeTv;

    TextView dayDimensionTv;
    TextView monthDimensionTv;

    //图表标签
    TextView chartLastWeekTv;
    TextView chartLabelPieceTv;

    //签件件数标签
    TextView signPieceCountLabelTv;
    TextView signPieceCountTv;
    //签件排名标签
    TextView signPieceRankingLabelTv;
    TextView signPieceRankingTv;
    TextView signPieceRankingUnitTv;
    //签件票数标签
    TextView signPieceNumberLabelTv;
    TextView signPieceNumberTv;
    //签件重量标签
    TextView signPieceWeightLabelTv;
    TextView signPieceWeightTv;
    //省日均签件标签
    TextView signPieceProvincesDayAverageLabelTv;
    TextView signPieceProvincesDayAverageTv;
    //机构日均签件标签
    TextView signPieceOrgDayAverageLabelTv;
    TextView signPieceOrgDayAverageTv;

    PerformancePresenter performancePresenter;
    private View rootView;

    /**
     * Replaced in onCreateView by the "type" argument when one is given.
     */
    private int type = TYPE_LAN_PIECE;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, so the delayed load and the click handlers find a
        // presenter.
        performancePresenter = new PerformancePresenter(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_performance, container, false);
        // Fills the view fields through PerformanceFragment_ViewBinding; it must run before
        // initLabelView and initDataView, which dereference those fields.
        ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        // Missing arguments, or a missing "type" key, fall back to TYPE_LAN_PIECE.
        type = bundle != null ? bundle.getInt("type",TYPE_LAN_PIECE) : TYPE_LAN_PIECE;

        initLabelView(DIMENSION_TYPE_DAY);
        initDataView(null);
        // Posted on the chart with a 300 ms delay rather than called directly; TYPE_SIGN gets no
        // automatic load here and stays blank until getPerformanceData() runs or a dimension is
        // clicked.
        linecharts.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == TYPE_LAN_PIECE){
                    getPerformanceData(DIMENSION_TYPE_DAY);
                }
            }
        }, 300);
        return rootView;
    }
    /**
     * True until getPerformanceData(int) issues its first request; after that the public
     * no-argument method does nothing.
     */
    private boolean bFirst = true;
    public void getPerformanceData(){
        if (!bFirst){
            return;
        }
        // Uses whichever dimension is currently selected; right after onCreateView that is the day
        // dimension.
        getPerformanceData(dayDimensionTv.isSelected() ? DIMENSION_TYPE_DAY : DIMENSION_TYPE_MONTH);
    }

    private void getPerformanceData(final int dimensionType){
        // Null before the views are bound or after unbind; returning here leaves bFirst unchanged,
        // so a later call can still load.
        if (linecharts == null){
            return;
        }
        bFirst = false;
        // Day mode sends the last seven dates and month mode the last six months; see
        // getParamsTime.
        List<String> params = getParamsTime(dimensionType == DIMENSION_TYPE_DAY);
        performancePresenter.httpPerformanceRanking(params, "" + dimensionType,"" + type, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object data) {
                // Labels and the selected dimension change only when the response arrives, so
                // until then a click on the other dimension sends the request again.
                initLabelView(dimensionType);
                if (data != null && data instanceof RespPerformanceData.PerformanceData){
                    // Only the first record is used: its values fill the text fields, and its
                    // current and previous arrays go to the presenter for the chart.
                    RespPerformanceData.Performance performance = ((RespPerformanceData.PerformanceData)data).getRecords().get(0);
                    initDataView(performance);
                    performancePresenter.initChartsData(linecharts, dimensionType == DIMENSION_TYPE_DAY,performance.getCurrentArray(),performance.getPreviousArray());
                } else {
                    // Any other result, including null, blanks the values and gives the chart null
                    // arrays.
                    initDataView(null);
                    performancePresenter.initChartsData(linecharts, dimensionType == DIMENSION_TYPE_DAY,null,null);
                }
            }
        });
    }

    /**
     * Click target for both dimension views; a click on the dimension that is already selected is
     * ignored. Unlike getPerformanceData(), this path does not check bFirst.
     */
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.day_dimension_tv:
                if (dayDimensionTv.isSelected()){
                    return;
                }
                getPerformanceData(DIMENSION_TYPE_DAY);
                break;
            case R.id.month_dimension_tv:
                if (monthDimensionTv.isSelected()){
                    return;
                }
                getPerformanceData(DIMENSION_TYPE_MONTH);
                break;
        }
    }


    /**
     * Marks the given dimension as selected and sets every label from the dimension and the type.
     * For example, month with TYPE_SIGN shows the month signed-piece labels and the
     * same-period-last-year chart caption.
     */
    private void initLabelView(int dimension){
        //维度标签
        dayDimensionTv.setSelected(dimension == DIMENSION_TYPE_DAY);
        monthDimensionTv.setSelected(dimension == DIMENSION_TYPE_MONTH);

        //图表标签
        chartLabelPieceTv.setText(type == TYPE_LAN_PIECE ? R.string.lan_piece_count : R.string.sign_piece_count);
        chartLastWeekTv.setText(dimension == DIMENSION_TYPE_MONTH ? R.string.the_same_period_last_year : R.string.the_same_period_last_week);

        //通用
        if (dimension == DIMENSION_TYPE_DAY){
            //日-签件件数标签
            signPieceCountLabelTv.setText(type == TYPE_LAN_PIECE ? R.string.day_lan_piece_count_label : R.string.day_sign_piece_count_label);
            //日-签件排名标签
            signPieceRankingLabelTv.setText(type == TYPE_LAN_PIECE ? R.string.day_lan_piece_ranking_label : R.string.day_sign_piece_ranking_label);
            //日-签件票数标签
            signPieceNumberLabelTv.setText(type == TYPE_LAN_PIECE ? R.string.day_lan_piece_number_label : R.string.day_sign_piece_number_label);
            //日-签件重量标签
            signPieceWeightLabelTv.setText(type == TYPE_LAN_PIECE ? R.string.day_lan_piece_weight_label : R.string.day_sign_piece_weight_label);
            //日-省日均签件标签
            signPieceProvincesDayAverageLabelTv.setText(type == TYPE_LAN_PIECE ? R.string.day_average_lan_piece_provinces_label : R.string.day_average_sign_piece_provinces_label);
            //日-机构日均签件标签
            signPieceOrgDayAverageLabelTv.setText(type == TYPE_LAN_PIECE ? R.string.day_average_lan_piece_org_label : R.string.day_average_sign_piece_org_label);
        } else {
            //月-签件件数标签
            signPieceCountLabelTv.setText(type == TYPE_LAN_PIECE ? R.string.month_lan_piece_count_label : R.string.month_sign_piece_count_label);
            //月-签件排名标签
            signPieceRankingLabelTv.setText(type == TYPE_LAN_PIECE ? R.string.month_lan_piece_ranking_label : R.string.month_sign_piece_ranking_label);
            //月-签件票数标签
            signPieceNumberLabelTv.setText(type == TYPE_LAN_PIECE ? R.string.month_lan_piece_number_label : R.string.month_sign_piece_number_label);
            //月-签件重量标签
            signPieceWeightLabelTv.setText(type == TYPE_LAN_PIECE ? R.string.month_lan_piece_weight_label : R.string.month_sign_piece_weight_label);
            //月-省日均签件标签
            signPieceProvincesDayAverageLabelTv.setText(type == TYPE_LAN_PIECE ? R.string.month_average_lan_piece_provinces_label : R.string.month_average_sign_piece_provinces_label);
            //月-机构日均签件标签
            signPieceOrgDayAverageLabelTv.setText(type == TYPE_LAN_PIECE ? R.string.month_average_lan_piece_org_label : R.string.month_average_sign_piece_org_label);
        }
    }
    
    /**
     * Fills the value fields from one record, or blanks them all when it is null while keeping the
     * ranking unit "名". Each value goes through StringUtil.getValueEmpty.
     */
    private void initDataView(RespPerformanceData.Performance sign){
        if (sign == null){
            //签件件数
            signPieceCountTv.setText("");
            //签件排名
            signPieceRankingTv.setText("");
            signPieceRankingUnitTv.setText("名");
            //签件票数
            signPieceNumberTv.setText("");
            //签件重量
            signPieceWeightTv.setText("");
            //省日均签件
            signPieceProvincesDayAverageTv.setText("");
            //机构日均签件
            signPieceOrgDayAverageTv.setText("");
            updateTimeTv.setText("");
            return;
        }
        //签件件数
        signPieceCountTv.setText(StringUtil.getValueEmpty(sign.getNum()));
        //签件排名
        signPieceRankingTv.setText(StringUtil.getValueEmpty(sign.getNumRank()));
        // When the employee count yields text, the unit shows it as well: if
        // getValueEmpty(getEmpNum()) returns "120", the unit reads "名/120"; otherwise it reads
        // just "名".
        if (TextUtils.isEmpty(StringUtil.getValueEmpty(sign.getEmpNum()))){
            signPieceRankingUnitTv.setText("名");
        }else {
            signPieceRankingUnitTv.setText("名/"+ StringUtil.getValueEmpty(sign.getEmpNum()));
        }
        //签件票数
        signPieceNumberTv.setText(StringUtil.getValueEmpty(sign.getQty()));
        //签件重量
        signPieceWeightTv.setText(StringUtil.getValueEmpty(sign.getWeight()));
        //省日均签件
        signPieceProvincesDayAverageTv.setText(StringUtil.getValueEmpty(sign.getProAvgNum()));
        //机构日均签件
        signPieceOrgDayAverageTv.setText(StringUtil.getValueEmpty(sign.getAllAvgNum()));

        // The update time shown is yesterday by the device clock, not a value taken from the
        // response.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        updateTimeTv.setText(TTimeUtils.getYearMonDay(calendar.getTimeInMillis()));
    }

    /**
     * 获取当前日期之前7天，或者当前月之前6个月的月份
     * @return
     * yyyyMMdd
     * yyyyMM
     */
    public List<String> getParamsTime(boolean isDay){
        // Builds the dates oldest first by stepping the calendar back and inserting each result at
        // index 0. Day mode steps back one day seven times, so today is left out: on the 10th it
        // yields the 3rd through the 9th as yyyyMMdd. Month mode steps back one day and then one
        // month five times, giving six yyyyMM values. On the 15th that is the current month and
        // the five before it; on the 1st it is the previous month and the five before that.
        Calendar calendar = Calendar.getInstance();
        List<String> paramsTimeList = new ArrayList<>();
        // New formatters are made on each call and use the default locale and time zone.
        SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("yyyyMM");
        for (int i = isDay ? 6 : 5;i >= 0; i--){
            if (isDay){
                calendar.add(Calendar.DATE, -1);
                paramsTimeList.add(0, getTimeString(simpleDateFormatDay, calendar.getTimeInMillis()));
            } else {
                // 第一次先退一天，之后逐月后退
                calendar.add(i == 5 ? Calendar.DAY_OF_YEAR : Calendar.MONTH, -1);
                paramsTimeList.add(0, getTimeString(simpleDateFormatMonth, calendar.getTimeInMillis()));
            }
        }
        return paramsTimeList;
    }

    private String getTimeString(SimpleDateFormat simpleDateFormat ,long time){
        return simpleDateFormat.format(new Date(time));
    }


}
