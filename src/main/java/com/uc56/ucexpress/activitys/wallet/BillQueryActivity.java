/*
 * Shows the wallet's transaction records for one day or one month, filtered to all, income or
 * expenditure, and totals their trade amounts. Every change of tab, date mode or date ends in
 * xrefreshview.startRefresh. Its onRefresh listener builds a fresh WalletPageManger from the
 * selected tab, curCalendar and the account id in MyWalletActivity.respUwAccountData, then hands
 * it to getData. getData calls WalletPresenter.doFindTrade, and the callback appends the records,
 * rebinds the adapter, toggles the empty view and recomputes the total. The date mode is read back
 * from the switch button's text rather than a field, so initUITypeDate must run before
 * initUIDateByCurDate or a refresh.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.utils.TStringUtils;
import com.thinkcore.utils.TTimeUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.wallet.WalletBillAdapter;
import com.uc56.ucexpress.beans.other.WalletPageManger;
import com.uc56.ucexpress.beans.resp.wallet.RespUwDealRecordData;
import com.uc56.ucexpress.dialog.MonthYearPickerDialog;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.wallet.WalletPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.TitleBar;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BillQueryActivity extends CoreActivity {
    /**
     * Tab codes passed to initUIType; they only decide which tab view is selected, and getUIType
     * later turns the selected tab into the request strings "1" or "0" or an empty string.
     */
    private static final int TYPE_ALL = -1, TYPE_EXPENDITURE = 0, TYPE_INCOME = 1;
    /**
     * Date modes for viewing one calendar day or one whole month; getDateType derives the current
     * one from switchDateTypeTv's text.
     */
    private static final int TYPE_DATE_DAY = 0, TYPE_DATE_MONTH = 1;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.xrefreshview)
    protected XRefreshView xrefreshview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.all_label_tv)
    TextView allLabelTv;
    @BindView(R.id.all_line)
    View allLineView;
    @BindView(R.id.income_label_tv)
    TextView incomeLabelTv;
    @BindView(R.id.income_line)
    View incomeLineView;
    @BindView(R.id.expenditure_label_tv)
    TextView expenditureLabelTv;
    @BindView(R.id.expenditure_line)
    View expenditureLineView;
    @BindView(R.id.switch_date_type_tv)
    TextView switchDateTypeTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    /**
     * Created in initView, and released and nulled in onDestroy; it issues the trade lookup for
     * getData.
     */
    private WalletPresenter walletPresenter;
    private WalletBillAdapter walletBillAdapter;
    /**
     * Paging state and accumulated records for the current query; onRefresh replaces it, and the
     * empty view and total are computed from it.
     */
    private WalletPageManger<RespUwDealRecordData> walletPageManger = new WalletPageManger<>();

    /**
     * The day or month on screen; the arrows move it in place, the pickers replace it, and
     * getParamsTime formats it into the request.
     */
    private Calendar curCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every request needs the account id from this static, so without it the screen closes
        // before any layout is inflated or bound.
        if (MyWalletActivity.respUwAccountData == null) {
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }
        setContentView(R.layout.activity_wallet_billing_query);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish in onCreate, where initView never ran and no
        // presenter exists.
        if (walletPresenter != null) {
            walletPresenter.release();
        }
        walletPresenter = null;
    }

    /**
     * Time of the last accepted click, used to ignore clicks arriving within 1000 ms of it.
     */
    private long lastClick = 0L;

    @OnClick({R.id.income_relat, R.id.expenditure_relat, R.id.all_relat, R.id.switch_date_type_tv, R.id.date_tv, R.id.to_arrow_left_img, R.id.to_arrow_right_img})
    public void onViewClick(View view) {
        // For example, after a click accepted at 10000 ms, a click at 10500 ms is dropped and one
        // at 11001 ms goes through.
        if (System.currentTimeMillis() - lastClick <= 1000)
            return;
        lastClick = System.currentTimeMillis();
        switch (view.getId()) {
            // Tab cases only change which tab is selected; the refresh started after the switch
            // picks the new type up through getUIType.
            case R.id.all_relat:
                initUIType(TYPE_ALL);
                break;
            case R.id.income_relat:
                initUIType(TYPE_INCOME);
                break;
            case R.id.expenditure_relat:
                initUIType(TYPE_EXPENDITURE);
                break;
            case R.id.switch_date_type_tv:
                // Flips the mode by rewriting the button text first, so the following
                // initUIDateByCurDate already formats the label in the new mode.
                initUITypeDate(getDateType() == TYPE_DATE_DAY ? TYPE_DATE_MONTH : TYPE_DATE_DAY);
                initUIDateByCurDate(curCalendar.getTimeInMillis());
                xrefreshview.startRefresh();
                break;

            case R.id.date_tv://选择日期
                // Receives the Calendar chosen in either picker; a null or non-Calendar result is
                // ignored, otherwise it becomes curCalendar and a refresh starts.
                ICallBackResultListener iCallBackResultListener = new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object data) {
                        if (data == null || (!(data instanceof Calendar))) {
                            return;
                        }
                        curCalendar = (Calendar) data;
                        initUIDateByCurDate(curCalendar.getTimeInMillis());
                        xrefreshview.startRefresh();
                    }
                };
                if (getDateType() == TYPE_DATE_DAY) {
                    showDateDialog(curCalendar, iCallBackResultListener);
                } else {
                    showMonthDateDialog(curCalendar, iCallBackResultListener);
                }
                // Returns instead of breaking, so no refresh starts until the user confirms a date
                // in the picker.
                return;
            case R.id.to_arrow_left_img:
                // Steps back one day or one month by mode; Calendar.add carries over into month
                // and year, so stepping back a day from the 1st of a month lands on the previous
                // month's last day.
                curCalendar.add(getDateType() == TYPE_DATE_DAY ? Calendar.DAY_OF_YEAR : Calendar.MONTH, -1);
                initUIDateByCurDate(curCalendar.getTimeInMillis());
                xrefreshview.startRefresh();
                break;
            case R.id.to_arrow_right_img:
                // Stepping forward is refused with a toast while curCalendar is on the same day as
                // now; otherwise it advances one day or one month by mode.
                if (TTimeUtils.isSameDay(curCalendar.getTimeInMillis(), System.currentTimeMillis())) {
                    UIUtil.showToast(R.string.note_date_today);
                    return;
                } else {
                    curCalendar.add(getDateType() == TYPE_DATE_DAY ? Calendar.DAY_OF_YEAR : Calendar.MONTH, 1);
                    initUIDateByCurDate(curCalendar.getTimeInMillis());
                    xrefreshview.startRefresh();
                }
                break;
        }
        xrefreshview.startRefresh();
    }

    /**
     * Wires the presenter, adapter and pull-to-refresh widget; pull-up loading starts disabled,
     * and only getData turns auto load-more on when the manager reports more pages.
     */
    public void initView() {
        super.initView();
        initTitle(R.string.wallet_account_query);
        walletPresenter = new WalletPresenter(this);
        walletBillAdapter = new WalletBillAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(walletBillAdapter);
        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(false);//关闭上拉加载
        xrefreshview.setAutoLoadMore(false);//设置是否自动加载更多
        walletBillAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));//自定义的上拉加载的尾巴
        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(this));//自定义刷新的头
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                if (!walletPageManger.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                walletPageManger.increasePageIndex();
                getData(walletPageManger);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
                // A new manager drops the records and paging of the previous query, so different
                // tabs or dates are never mixed; type, account and date are read from the UI state
                // at this moment.
                walletPageManger = new WalletPageManger<>();
                walletPageManger.setTradeType(getUIType());
                walletPageManger.setAccountId(MyWalletActivity.respUwAccountData.getAccountId());
                // The date goes out as yyyy-MM-dd in day mode and yyyy-MM in month mode.
                walletPageManger.setDateTime(getParamsTime(getDateType() == TYPE_DATE_DAY));
                getData(walletPageManger);
                // Hides the footer and turns off auto loading until the new response decides
                // whether more pages exist.
                walletBillAdapter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                walletBillAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Starting state is the All tab, day mode and the current date, followed by an automatic first
     * refresh.
     */
    private void initData() {
        initUIType(TYPE_ALL);
        initUITypeDate(TYPE_DATE_DAY);
        initUIDateByCurDate(curCalendar.getTimeInMillis());
        xrefreshview.startRefresh();
    }

    /**
     * "1" for the income tab, "0" for expenditure, and an empty string for All or when no tab is
     * selected.
     */
    private String getUIType() {
        if (allLabelTv.isSelected()) {
            return "";
        } else if (incomeLabelTv.isSelected()) {
            return "1";
        } else if (expenditureLabelTv.isSelected()) {
            return "0";
        }
        return "";
    }

    /**
     * Selects the label and shows the underline of the matching tab only; getUIType reads this
     * selected state back.
     */
    private void initUIType(int type) {
        allLabelTv.setSelected(type == TYPE_ALL);
        allLineView.setVisibility(type == TYPE_ALL ? View.VISIBLE : View.INVISIBLE);

        incomeLabelTv.setSelected(type == TYPE_INCOME);
        incomeLineView.setVisibility(type == TYPE_INCOME ? View.VISIBLE : View.INVISIBLE);

        expenditureLabelTv.setSelected(type == TYPE_EXPENDITURE);
        expenditureLineView.setVisibility(type == TYPE_EXPENDITURE ? View.VISIBLE : View.INVISIBLE);
    }

    private void initUITypeDate(int dateType) {
        // The button shows the mode it switches to, so day mode displays the switch-to-month text;
        // getDateType depends on this inversion.
        switchDateTypeTv.setText(dateType == TYPE_DATE_DAY ? R.string.switch_month : R.string.switch_day);
    }

    private void initUIDateByCurDate(long curMillis) {
        dateTv.setText(getDateType() == TYPE_DATE_DAY ? TTimeUtils.getYearMonDay(curMillis) : TTimeUtils.getYearMon(curMillis));
    }

    private int getDateType() {
        // Month mode only when the button reads the switch-to-day text; any other text counts as
        // day mode.
        return TextUtils.equals(switchDateTypeTv.getText().toString(), getString(R.string.switch_day)) ? TYPE_DATE_MONTH : TYPE_DATE_DAY;
    }

    public void updateUIByEmpty() {
        // A null manager, a null list or an empty list all count as empty and hide the list behind
        // the empty view.
        if (walletPageManger == null || walletPageManger.getData() == null || walletPageManger.getData().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sums getTradeMoney of all accumulated records through TStringUtils.toFloat; for example
     * records of "12.5" and "3" give 15.5, formatted by MathUtil.money2Format with a yuan suffix,
     * and no records show the formatted zero.
     */
    private void computeFeeUI() {
        if (walletPageManger == null || walletPageManger.getData() == null || walletPageManger.getData().isEmpty()) {
            moneyTv.setText(MathUtil.money2Format(0.0F) + " 元");
            return;
        }
        float money = 0;
        for (RespUwDealRecordData recordData : walletPageManger.getData()) {
            money += TStringUtils.toFloat(recordData.getTradeMoney());
        }
        moneyTv.setText(MathUtil.money2Format(money) + " 元");
    }

    /**
     * The callback appends into the manager passed in, while updateUIByEmpty and computeFeeUI read
     * the walletPageManger field.
     */
    public void getData(final WalletPageManger walletPageManger) {
        // Nothing is requested when no manager is given or it reports no more pages.
        if (walletPageManger == null || !walletPageManger.hasMore())
            return;
        walletPresenter.doFindTrade(walletPageManger.getAccountId(), walletPageManger.getDateTime(), walletPageManger.getTradeType() + "", new ICallBackResultListener() {
            @Override
            public void onCallBack(Object data) {
                // A null or non-list result stops both indicators and redraws the empty view and
                // total from the records already held.
                if (data == null || (!(data instanceof List))) {
                    xrefreshview.stopRefresh();
                    xrefreshview.stopLoadMore();
                    updateUIByEmpty();
                    computeFeeUI();
                    return;
                }
                List<RespUwDealRecordData> list = (List<RespUwDealRecordData>) data;
                // Records are appended, so loaded pages accumulate; total page and total count are
                // both set from this batch's size.
                walletPageManger.getData().addAll(list);
                walletPageManger.setTotalPage(list.size());
                walletPageManger.setTotalCount(list.size());
                walletBillAdapter.setData(walletPageManger.getData());
                walletBillAdapter.notifyDataSetChanged();
                updateUIByEmpty();
                computeFeeUI();
                xrefreshview.stopRefresh(true);
                // Keeps auto load-more on while the manager reports more pages, and otherwise
                // marks loading complete.
                if (walletPageManger.hasMore()) {
                    xrefreshview.setAutoLoadMore(true);
                    xrefreshview.stopLoadMore(false);
                } else {
                    xrefreshview.setAutoLoadMore(false);
                    xrefreshview.stopLoadMore(true);
                }
            }
        });
    }

    /**
     * 月份选择器
     */
    public void showMonthDateDialog(final Calendar calendar, final ICallBackResultListener iCallBackResultListener) {
        // A date later than today is refused with the same toast as the forward arrow; otherwise
        // the listener gets a clone of calendar with year and month set through
        // DateUtil.setYearMonth, leaving the caller's calendar unchanged.
        MonthYearPickerDialog pickerDialog = new MonthYearPickerDialog();
        pickerDialog.setListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar curCale = Calendar.getInstance();
                if (DateUtil.afterDate(year, month, dayOfMonth, curCale.get(Calendar.YEAR), curCale.get(Calendar.MONTH) + 1, curCale.get(Calendar.DAY_OF_MONTH))) {
                    UIUtil.showToast(R.string.note_date_today);
                    return;
                }
                Calendar calendarDate = (Calendar) calendar.clone();
                DateUtil.setYearMonth(calendarDate, year, month);
                if (iCallBackResultListener != null)
                    iCallBackResultListener.onCallBack(calendarDate);
            }
        });
        pickerDialog.show(getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    /**
     * Opens at calendar's date; the picker's zero-based month is made one-based only for the
     * DateUtil.afterDate comparison and is set unchanged on the cloned Calendar.
     */
    private void showDateDialog(final Calendar calendar, final ICallBackResultListener iCallBackResultListener) {
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.AppTheme_AppDate, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar curCale = Calendar.getInstance();
                if (DateUtil.afterDate(year, monthOfYear + 1, dayOfMonth, curCale.get(Calendar.YEAR), curCale.get(Calendar.MONTH) + 1, curCale.get(Calendar.DAY_OF_MONTH))) {
                    UIUtil.showToast(R.string.note_date_today);
                    return;
                }
                Calendar calendarDate = (Calendar) calendar.clone();
                calendarDate.set(Calendar.YEAR, year);
                calendarDate.set(Calendar.MONTH, monthOfYear);
                calendarDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (iCallBackResultListener != null)
                    iCallBackResultListener.onCallBack(calendarDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Formats curCalendar as yyyy-MM-dd when curDay is true, else yyyy-MM, with new formatters on
     * each call using the device's default time zone and locale.
     */
    public String getParamsTime(boolean curDay) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
        return getTimeString(curDay ? dataFormat : monthFormat, curCalendar.getTimeInMillis());
    }

    private String getTimeString(SimpleDateFormat simpleDateFormat, long millis) {
        return simpleDateFormat.format(new Date(millis));
    }

}
