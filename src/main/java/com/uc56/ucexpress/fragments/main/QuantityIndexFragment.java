/*
 * Shows a three-panel dashboard of target progress for the logged-in user's department, with one
 * tab for each panel. onCreateView binds the views and then starts two requests. income() fills
 * panel A from the first record it gets back. incomeByB() walks a list of records and fills panel
 * B1 or B2 according to each record's index code. Every callback, on success or on failure, ends
 * in setTimeProgress, which sets the three time bars to the share of the current month that has
 * passed; it may therefore run twice, which is harmless because it sets the same values each time.
 * onViewClick switches the visible panel and which tab label is shown large.
 */
package com.uc56.ucexpress.fragments.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.BIncomeBean;
import com.uc56.ucexpress.beans.mobile.IncomeBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.UIUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class QuantityIndexFragment extends BaseFragment {

    /**
     * Assigned by QuantityIndexFragment_ViewBinding when the view is bound and set back to null by
     * its unbind. Each tab has a large label and a small label, and only one of the two is visible
     * at a time. The suffixes group the views by panel: no suffix for A, B1 and B2 for the other
     * two.
     */
    TextView tv_cargo_left_big;
    TextView tv_cargo_middle_big;
    TextView tv_cargo_right_big;
    TextView tv_cargo_left;
    TextView tv_cargo_middle;
    TextView tv_cargo_right;
    LinearLayout ll_a;
    TextView tv_valueTm;
    TextView tv_valueM;
    TextView tv_sub_valueM;
    TextView tv_complete;
    TextView tv_complete_time;
    ProgressBar pb_time;
    ProgressBar pb_real;
    LinearLayout ll_b1;
    TextView tv_valueTmB1;
    TextView tv_valueMB1;
    TextView tv_sub_valueMB1;
    TextView tv_complete_b1;
    TextView tv_complete_time_b1;
    ProgressBar pb_time_b1;
    ProgressBar pb_real_b1;
    LinearLayout ll_b2;
    TextView tv_valueTmB2;
    TextView tv_valueMB2;
    TextView tv_sub_valueMB2;
    TextView tv_complete_b2;
    TextView tv_complete_time_b2;
    ProgressBar pb_time_b2;
    ProgressBar pb_real_b2;

    /**
     * Read in onCreateView before either request is sent, because both requests take the
     * department code from it.
     */
    private LoginInfoBean loginInfoBean;
    private MobileService mobileApi = new MobileService();

    public static QuantityIndexFragment newInstance() {
        QuantityIndexFragment fragment = new QuantityIndexFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_quantity_index,container,false);
        // Must be assigned before income() and incomeByB() run, since both read it straight away
        // to build their parameters.
        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        // Binding has to happen before the requests start, so that the callbacks find the view
        // fields already filled.
        ButterKnife.bind(this,view);
        income();
        incomeByB();
        return view;
    }


    /**
     * Either label of a tab selects that tab. The method returns early if that tab's panel is
     * already visible. Otherwise exactly one panel is made VISIBLE and the other two GONE. The
     * active tab shows its large label, and the other tabs show their small labels. INVISIBLE is
     * used rather than GONE for the hidden labels so they keep their space and the tab row does
     * not shift.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cargo_left:
            case R.id.tv_cargo_left_big:
                if (ll_a.getVisibility() == View.VISIBLE) return;
                ll_a.setVisibility(View.VISIBLE);
                ll_b1.setVisibility(View.GONE);
                ll_b2.setVisibility(View.GONE);
                tv_cargo_left_big.setVisibility(View.VISIBLE);
                tv_cargo_middle_big.setVisibility(View.INVISIBLE);
                tv_cargo_right_big.setVisibility(View.INVISIBLE);
                tv_cargo_left.setVisibility(View.INVISIBLE);
                tv_cargo_middle.setVisibility(View.VISIBLE);
                tv_cargo_right.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cargo_middle:
            case R.id.tv_cargo_middle_big:
                if (ll_b1.getVisibility() == View.VISIBLE) return;
                ll_a.setVisibility(View.GONE);
                ll_b1.setVisibility(View.VISIBLE);
                ll_b2.setVisibility(View.GONE);
                tv_cargo_left_big.setVisibility(View.INVISIBLE);
                tv_cargo_middle_big.setVisibility(View.VISIBLE);
                tv_cargo_right_big.setVisibility(View.INVISIBLE);
                tv_cargo_left.setVisibility(View.VISIBLE);
                tv_cargo_middle.setVisibility(View.INVISIBLE);
                tv_cargo_right.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cargo_right:
            case R.id.tv_cargo_right_big:
                if (ll_b2.getVisibility() == View.VISIBLE) return;
                ll_a.setVisibility(View.GONE);
                ll_b1.setVisibility(View.GONE);
                ll_b2.setVisibility(View.VISIBLE);
                tv_cargo_left_big.setVisibility(View.INVISIBLE);
                tv_cargo_middle_big.setVisibility(View.INVISIBLE);
                tv_cargo_right_big.setVisibility(View.VISIBLE);
                tv_cargo_left.setVisibility(View.VISIBLE);
                tv_cargo_middle.setVisibility(View.VISIBLE);
                tv_cargo_right.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Asks for page 1 with a page size of 10, but reads only the first record. Target and
     * completed values are shown unrounded here, unlike the B panels.
     */
    private void income() {
        HashMap<String, String> params = new HashMap<>();
        params.put("deptCode", loginInfoBean.getDeptCode());
        params.put("bizSource", loginInfoBean.getOpBizSource());
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        mobileApi.get_dept_income_add_fee_sum(params, new RestfulHttpCallback<RespTBase<IncomeBean>>() {
            @Override
            public void onSucess(RespTBase<IncomeBean> bean) {
                super.onSucess(bean);
                // The payload sits two getData() levels deep inside the response wrapper.
                List<IncomeBean.Records> records = bean.getData().getData().getRecords();
                int progress = 0;
                if (records != null && !records.isEmpty()) {
                    IncomeBean.Records record = records.get(0);
                    BigDecimal total = BigDecimal.ZERO;
                    if (record.getValueTm() != null) {
                        total = record.getValueTm();
                        tv_valueTm.setText(total + "");
                    }
                    BigDecimal real = BigDecimal.ZERO;
                    if (record.getValueM() != null) {
                        real = record.getValueM();
                        tv_valueM.setText(real.toString());
                    }

                    // The remaining amount is written only when the target is nonzero and larger
                    // than the completed value. In any other case the label keeps whatever text it
                    // had before.
                    if (total.compareTo(BigDecimal.ZERO) != 0 && total.compareTo(real) > 0) {
                        BigDecimal sub_valueM = total.subtract(real);
                        tv_sub_valueM.setText(sub_valueM.toString());
                    }

                    pb_real.setMax(100);
                    // A zero target counts as 100% complete, which also keeps the division below
                    // from dividing by zero.
                    if (total.compareTo(BigDecimal.ZERO) == 0) {
                        tv_complete.setText("100%");
                        progress = 100;
                    } else if (real.compareTo(BigDecimal.ZERO) == 0) {
                        tv_complete.setText("0%");
                    } else {
                        // The ratio is rounded to 4 decimal places before scaling. Example: real
                        // 37 and total 120 give 0.3083, times 100 is 30.8300, so the bar progress
                        // is 31. The label is formatted by NumberUtils with 0 as its second
                        // argument.
                        BigDecimal complete = real.divide(total, 4, RoundingMode.HALF_UP).multiply(new BigDecimal(100));
                        tv_complete.setText(NumberUtils.getBigDecimalValue(complete, 0) + "%");
                        progress = complete.setScale(0, RoundingMode.HALF_UP).intValue();
                    }
                    animatorProgress(progress, pb_real);
                }
                // Runs whether or not any records came back, so the time bars are filled even when
                // the list is empty.
                setTimeProgress();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                setTimeProgress();
            }
        });
    }

    /**
     * Requests up to 200 records for today's date code. Each record is compared with two index
     * codes, and records that match neither are ignored. If several records share a code, the
     * later one overwrites the earlier. Every value shown is cut to 2 decimals with ROUND_DOWN, so
     * 12.349 displays as 12.34.
     */
    private void incomeByB() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orgCode", loginInfoBean.getDeptCode());
        params.put("dateCode", DateHelper.getToday());
        params.put("pageNo", "1");
        params.put("pageSize", "200");
        mobileApi.get_b_revenue_sum_interface(params, new RestfulHttpCallback<RespTBase<BIncomeBean>>() {
            @Override
            public void onSucess(RespTBase<BIncomeBean> bean) {
                super.onSucess(bean);
                List<BIncomeBean.Records> records = bean.getData().getRecords();
                if (records != null && !records.isEmpty()) {
                    for (BIncomeBean.Records record : records) {
                        int progress = 0;
                        // Records carrying this literal fill panel B2 (ll_b2).
                        if (TextUtils.equals("YU00918", record.getIndex_code())) {
                            BigDecimal total = BigDecimal.ZERO;
                            if (record.getTarget_value() != null) {
                                total = record.getTarget_value();
                                tv_valueTmB2.setText(total.setScale(2, BigDecimal.ROUND_DOWN).toString());
                            }
                            BigDecimal real = BigDecimal.ZERO;
                            if (record.getCompleted_value() != null) {
                                real = record.getCompleted_value();
                                tv_valueMB2.setText(real.setScale(2, BigDecimal.ROUND_DOWN).toString());
                            }

                            // The remaining amount is taken from the record as it is and is not
                            // computed from target minus completed.
                            BigDecimal sub_valueM = BigDecimal.ZERO;
                            if (record.getRemaining_value() != null) {
                                sub_valueM = record.getRemaining_value();
                                tv_sub_valueMB2.setText(sub_valueM.setScale(2, BigDecimal.ROUND_DOWN).toString());
                            }

                            // Same completion rule as panel A: a zero target shows 100%, a zero
                            // completed value shows 0%, and any other case shows completed divided
                            // by target at 4 places, times 100.
                            pb_real_b2.setMax(100);
                            if (total.compareTo(BigDecimal.ZERO) == 0) {
                                tv_complete_b2.setText("100%");
                                progress = 100;
                            } else if (real.compareTo(BigDecimal.ZERO) == 0) {
                                tv_complete_b2.setText("0%");
                                progress = 0;
                            } else {
                                BigDecimal complete = real.divide(total, 4, RoundingMode.HALF_UP).multiply(new BigDecimal(100));
                                tv_complete_b2.setText(NumberUtils.getBigDecimalValue(complete, 0) + "%");
                                progress = complete.setScale(0, RoundingMode.HALF_UP).intValue();
                            }
                            animatorProgress(progress, pb_real_b2);
                        }

                        // Records carrying this literal fill panel B1 (ll_b1). It is a separate if
                        // rather than an else, so both codes are checked for every record.
                        if (TextUtils.equals("YU00919", record.getIndex_code())) {
                            BigDecimal total = BigDecimal.ZERO;
                            if (record.getTarget_value() != null) {
                                total = record.getTarget_value();
                                tv_valueTmB1.setText(total.setScale(2, BigDecimal.ROUND_DOWN).toString());
                            }
                            BigDecimal real = BigDecimal.ZERO;
                            if (record.getCompleted_value() != null) {
                                real = record.getCompleted_value();
                                tv_valueMB1.setText(real.setScale(2, BigDecimal.ROUND_DOWN).toString());
                            }

                            BigDecimal sub_valueM = BigDecimal.ZERO;
                            if (record.getRemaining_value() != null) {
                                sub_valueM = record.getRemaining_value();
                                tv_sub_valueMB1.setText(sub_valueM.setScale(2, BigDecimal.ROUND_DOWN).toString());
                            }

                            pb_real_b1.setMax(100);
                            if (total.compareTo(BigDecimal.ZERO) == 0) {
                                tv_complete_b1.setText("100%");
                                progress = 100;
                            } else if (real.compareTo(BigDecimal.ZERO) == 0) {
                                tv_complete_b1.setText("0%");
                            } else {
                                BigDecimal complete = real.divide(total, 4, RoundingMode.HALF_UP).multiply(new BigDecimal(100));
                                tv_complete_b1.setText(NumberUtils.getBigDecimalValue(complete, 0) + "%");
                                progress = complete.setScale(0, RoundingMode.HALF_UP).intValue();
                            }
                            animatorProgress(progress, pb_real_b1);
                        }
                    }
                }
                setTimeProgress();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                setTimeProgress();
            }
        });
    }

    /**
     * 处理进度和时间数值
     */
    private void setTimeProgress() {
        Calendar calendar = Calendar.getInstance();
        int monthMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int currentDay = calendar.get(Calendar.DATE);

        pb_time.setMax(monthMaxDay);
        pb_time_b1.setMax(monthMaxDay);
        pb_time_b2.setMax(monthMaxDay);
        BigDecimal currentDayB = new BigDecimal(currentDay);
        BigDecimal maxDayB = new BigDecimal(monthMaxDay);
        BigDecimal timeValue = currentDayB.divide(maxDayB, 4, RoundingMode.HALF_UP).multiply(new BigDecimal(100));
        tv_complete_time.setText(NumberUtils.getBigDecimalValue(timeValue, 0) + "%");
        animatorProgress(currentDay, pb_time);
        tv_complete_time_b1.setText(NumberUtils.getBigDecimalValue(timeValue, 0) + "%");
        animatorProgress(currentDay, pb_time_b1);
        tv_complete_time_b2.setText(NumberUtils.getBigDecimalValue(timeValue, 0) + "%");
        animatorProgress(currentDay, pb_time_b2);
    }

    /**
     * Uses the two-argument ProgressBar.setProgress overload, which animates the change and exists
     * from API level 24.
     */
    private static void animatorProgress(int progress, ProgressBar pb) {
        pb.setProgress(progress, true);
    }
}
