/*
 * Shows one month's salary breakdown for the signed-in user. onCreate reads the login bean, binds
 * the views and, 300 ms later, asks MySalaryPresenter for the month held in mCurCalendar. The
 * title bar's right button opens a month picker; a chosen month replaces mCurCalendar and triggers
 * the same load. getData sends the presenter's answer either to initData, which fills the income
 * and deduction rows, or to an error state that hides the salary content. getCurDate turns
 * mCurCalendar into the year-dash-month key sent with each request.
 */
package com.uc56.ucexpress.activitys.mysalary;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.resp.MySalaryData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MonthYearPickerDialog;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.MySalaryPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.StringUtil;

import java.util.Calendar;

/***我的提成*/
public class MySalaryActivity extends CoreActivity {
    /**
     * Receives the month title from the response and is hidden together with realSalaryTv when a
     * load fails.
     */
    TextView timeTv;
    TextView realSalaryTv;
    TextView baseSalaryTv;
    TextView recPieceSalaryTv;
    TextView deliveryPieceSalaryTv;
    TextView bonusSubsidyTv;
    TextView telephoneSubsidyTv;
    TextView otherSubsidyTv;
    TextView incomeTotalTv;
    TextView livingExpensesTv;
    TextView matterExpensesTv;
    TextView monthlyPaymentTv;
    TextView loanAmountTv;
    TextView riskPremiumTv;
    TextView forfeitTv;
    TextView socialSecurityAmountTv;
    TextView otherDeductionsTv;
    TextView deductionsTotalTv;

    /**
     * scrollView and errorNoteView are toggled as a pair: content visible and note gone when data
     * arrives, the reverse when a load fails.
     */
    View scrollView;
    View errorNoteView;

    /**
     * Month being shown; it starts at the current time and is replaced only when the picker
     * reports a choice.
     */
    private Calendar mCurCalendar = Calendar.getInstance();
    private MonthYearPickerDialog mDatePickerDialog;

    private MySalaryPresenter mySalaryPresenter;
    LoginInfoBean loginInfoBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the delayed load, which uses its user code and dept code on every request.
        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        setContentView(R.layout.activity_my_salary);
        ButterKnife.bind(this);
        initView();

        // The first load is posted 300 ms after setup rather than run inline.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(getCurDate(), loginInfoBean.getUserCode(),loginInfoBean.getDeptCode());
            }
        }, 300);
    }

    @Override
    public void initView() {
        super.initView();

        initTitle("我的提成");

        mySalaryPresenter = new MySalaryPresenter(this);

        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left image goes back; the right image opens the picker seeded with the shown
                // year and Calendar.MONTH + 1, because Calendar months count from 0.
                if (v.getId() == R.id.img_left) {
                    onBackPressed();
                } else if (v.getId() == R.id.img_right) {
                    showDateDialog(new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            getData(getCurDate(), loginInfoBean.getUserCode(), loginInfoBean.getDeptCode());
                        }
                    }, mCurCalendar.get(Calendar.YEAR), mCurCalendar.get(Calendar.MONTH)+1);
                }
            }
        });

    }


    private void getData(String month, String userCode, String deptCode) {
        mySalaryPresenter.getSalaryData(month, userCode, deptCode, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                // Null answers, and answers that arrive while isActivityByStatus returns false,
                // are dropped without touching the views.
                if (object == null) {
                    return;
                }

                if (!isActivityByStatus()) {
                    return;
                }

                if (object instanceof MySalaryData) {
                    MySalaryData data = (MySalaryData) object;
                    initData(data);
                } else if (object instanceof Boolean) {
                    boolean result = (boolean) object;
                    if (!result) {
                        scrollView.setVisibility(View.GONE);
                        errorNoteView.setVisibility(View.VISIBLE);
                        timeTv.setVisibility(View.GONE);
                        realSalaryTv.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    private void initData(MySalaryData mySalaryData) {
        // A null bean is replaced by an empty one so every row still gets
        // StringUtil.getValueEmpty's result instead of throwing.
        if (mySalaryData == null) {
            mySalaryData = new MySalaryData();
        }
        // Restores the content views, undoing any error state left by an earlier month.
        scrollView.setVisibility(View.VISIBLE);
        errorNoteView.setVisibility(View.GONE);
        timeTv.setVisibility(View.VISIBLE);
        realSalaryTv.setVisibility(View.VISIBLE);

        timeTv.setText(StringUtil.getValueEmpty(mySalaryData.getTitle()));

        realSalaryTv.setText(getString(R.string.real_salary_) + StringUtil.getValueEmpty(mySalaryData.getRealSalary()));

        baseSalaryTv.setText(StringUtil.getValueEmpty(mySalaryData.getBaseSalary()));
        recPieceSalaryTv.setText(StringUtil.getValueEmpty(mySalaryData.getSendWage()));
        deliveryPieceSalaryTv.setText(StringUtil.getValueEmpty(mySalaryData.getRecWage()));
        bonusSubsidyTv.setText(StringUtil.getValueEmpty(mySalaryData.getRewardWage()));
        telephoneSubsidyTv.setText(StringUtil.getValueEmpty(mySalaryData.getSubsidiesWage()));
        otherSubsidyTv.setText(StringUtil.getValueEmpty(mySalaryData.getOtherWage()));
        incomeTotalTv.setText(StringUtil.getValueEmpty(mySalaryData.getTotalIncome()));

        livingExpensesTv.setText(StringUtil.getValueEmpty(mySalaryData.getAlimony()));
        matterExpensesTv.setText(StringUtil.getValueEmpty(mySalaryData.getMaterialFee()));
        monthlyPaymentTv.setText(StringUtil.getValueEmpty(mySalaryData.getDeductMonth()));
        loanAmountTv.setText(StringUtil.getValueEmpty(mySalaryData.getBorrowMoney()));
        riskPremiumTv.setText(StringUtil.getValueEmpty(mySalaryData.getRiskFund()));
        forfeitTv.setText(StringUtil.getValueEmpty(mySalaryData.getFineWage()));
        socialSecurityAmountTv.setText(StringUtil.getValueEmpty(mySalaryData.getSocialSecurity()));
        otherDeductionsTv.setText(StringUtil.getValueEmpty(mySalaryData.getOtherDeduct()));
        deductionsTotalTv.setText(StringUtil.getValueEmpty(mySalaryData.getTotalDeduct()));

    }



    private void showDateDialog(final ICallBackListener iCallBackListener, int year, int month) {
        // Any open picker is dismissed first so only one instance is shown.
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
        }
        mDatePickerDialog = null;
        mDatePickerDialog = new MonthYearPickerDialog();
        mDatePickerDialog.setListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int day) {
                // Works on a clone and swaps it in afterwards, so mCurCalendar changes in a single
                // assignment after DateUtil.setYearMonth has applied the picked year and month.
                Calendar temp = (Calendar) mCurCalendar.clone();
                DateUtil.setYearMonth(temp, y, m);
                mCurCalendar = temp;
                if (iCallBackListener != null) {
                    iCallBackListener.onCallBack();
                }
            }
        });
        mDatePickerDialog.show(getSupportFragmentManager(), "MonthYearPickerDialog", year, month);
    }

    private String getCurDate() {
        String month = "";
        // Pads the 1-based month to two digits: Calendar.MONTH 2 gives "03" and 10 gives "11", and
        // the result reads year, dash, month.
        if ((mCurCalendar.get(Calendar.MONTH) + 1 > 9)) {
            month = (mCurCalendar.get(Calendar.MONTH) + 1) + "";
        } else {
            month = "0" + (mCurCalendar.get(Calendar.MONTH) + 1);
        }
        String date = mCurCalendar.get(Calendar.YEAR) + "-" + month;
        return date;
    }

}
