/*
 * Lists the user's withdrawal records for one day or one month, with arrows to step the date, a
 * date picker, and a toggle between day and month mode. The current mode is never stored in a
 * field. getDateType reads it back from the toggle button's text. Each refresh builds a new
 * WalletPageManger from the account id in MyWalletActivity.respUwAccountData and the date string
 * formatted from curCalendar. getData then appends the presenter's results, updates the adapter,
 * the empty view and the summed amount, and decides whether loading more stays enabled.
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

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.utils.TStringUtils;
import com.thinkcore.utils.TTimeUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.wallet.WithdrawRecordAdapter;
import com.uc56.ucexpress.beans.other.WalletPageManger;
import com.uc56.ucexpress.beans.resp.wallet.RespUwWithdrawRecordData;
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

public class WithdrawRecordQueryActivity extends CoreActivity {

    /**
     * Mode values that getDateType derives from the toggle text. They are not kept in any field.
     */
    private static final int TYPE_DATE_DAY = 0;
    private static final int TYPE_DATE_MONTH = 1;
    TextView allLabelTv;
    View allLineView;
    TextView incomeLabelTv;
    View incomeLineView;
    TextView expenditureLabelTv;
    View expenditureLineView;
    TextView dateTv;
    TextView moneyTv;
    TextView switchDateTypeTv;
    View emptyView;
    RecyclerView recyclerView;
    TitleBar titleBar;
    protected XRefreshView xrefreshview;
    private WalletPresenter walletPresenter;
    private WithdrawRecordAdapter withdrawRecordAdapter;
    /**
     * Replaced on every refresh, so records from an earlier date are never mixed into a new query.
     */
    private WalletPageManger<RespUwWithdrawRecordData> walletPageManger = new WalletPageManger<>();
    /**
     * The selected day, or any day within the selected month. The arrows and pickers change it,
     * and getParamsTime formats it for the request.
     */
    private Calendar curCalendar = Calendar.getInstance();
    /**
     * Time of the last click that was handled, used by the one-second throttle in onViewClick.
     */
    private long lastClick = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account id read in onRefresh comes from this object, so the screen closes when it is
        // missing.
        if (MyWalletActivity.respUwAccountData ==null){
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
        if (walletPresenter!=null){
            walletPresenter.release();
        }
        walletPresenter =null;
    }


    public void onViewClick(View view) {
        // A click within 1000 ms of the last handled one is ignored. For example, with lastClick
        // at 5000 and a new click at 5800, the difference of 800 drops the click.
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return;
        }
        lastClick = System.currentTimeMillis();
        switch (view.getId()){
            case R.id.to_arrow_left_img:
                // In day mode this moves back one day, in month mode one month. The label is
                // updated before the reload.
                curCalendar.add(getDateType()==TYPE_DATE_DAY?Calendar.DAY_OF_YEAR:Calendar.MONTH, -1);
                initUIDateByCurDate(curCalendar.getTimeInMillis());
                 xrefreshview.startRefresh();
                break;
            case R.id.to_arrow_right_img:
                // Stepping forward is refused when curCalendar falls on today's date. The
                // comparison is by whole day in both modes.
                if (TTimeUtils.isSameDay(curCalendar.getTimeInMillis(),System.currentTimeMillis())){
                    UIUtil.showToast(R.string.note_date_today);
                    return;
                }
                curCalendar.add(getDateType()==TYPE_DATE_DAY?Calendar.DAY_OF_YEAR:Calendar.MONTH, 1);
                initUIDateByCurDate(curCalendar.getTimeInMillis());
                xrefreshview.startRefresh();
                break;
            case R.id.switch_date_type_tv:
                // Changing the button text is what flips getDateType. The label redraw after it
                // therefore already uses the new format.
                boolean isDay = getDateType()==TYPE_DATE_DAY;
                initUITypeDate(isDay?TYPE_DATE_MONTH:TYPE_DATE_DAY);
                initUIDateByCurDate(curCalendar.getTimeInMillis());
                xrefreshview.startRefresh();
                break;
            case R.id.date_tv:
                ICallBackResultListener callBackResultListener = new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object obj) {
                        if (obj!=null && obj instanceof Calendar){
                            curCalendar = (Calendar) obj;
                            initUIDateByCurDate(curCalendar.getTimeInMillis());
                            xrefreshview.startRefresh();
                        }
                    }
                };
                // The picker matches the mode. The early return skips the refresh after the
                // switch, because the refresh runs from the callback only when a date is picked.
                if (getDateType()==TYPE_DATE_DAY)
                    showDateDialog(curCalendar,callBackResultListener);
                else
                    showMonthDateDialog(curCalendar,callBackResultListener);
                return;
        }
        xrefreshview.startRefresh();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.withdraw_record);
        walletPresenter = new WalletPresenter(this);
        // Hides the tab labels, their underlines and the top line of the layout, leaving only the
        // date controls, total and list.
        allLabelTv.setVisibility(View.GONE);
        allLineView.setVisibility(View.GONE);
        incomeLabelTv.setVisibility(View.GONE);
        incomeLineView.setVisibility(View.GONE);
        expenditureLabelTv.setVisibility(View.GONE);
        expenditureLineView.setVisibility(View.GONE);
        findViewById(R.id.top_line).setVisibility(View.GONE);
        withdrawRecordAdapter = new WithdrawRecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(withdrawRecordAdapter);
        /** 刷新设置 **/
        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        // Pull-up loading starts off. getData turns auto load more on only when the page manager
        // reports more pages.
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setAutoLoadMore(false);
        XRefreshViewFooter xRefreshViewFooter=new XRefreshViewFooter(this);
        withdrawRecordAdapter.setCustomLoadMoreView(xRefreshViewFooter);
        XRefreshViewHeader xRefreshViewHeader=new XRefreshViewHeader(this);
        xrefreshview.setCustomHeaderView(xRefreshViewHeader);
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A new manager means a new, empty data list, and it takes its date string from
                // the current mode. The request starts before the footer is hidden and loading
                // more is stopped until results arrive.
                walletPageManger = new WalletPageManger<>();
                walletPageManger.setAccountId(MyWalletActivity.respUwAccountData.getAccountId());
                walletPageManger.setDateTime(getParamsTime(getDateType()==TYPE_DATE_DAY));
                getData(walletPageManger);
                withdrawRecordAdapter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                withdrawRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // When no page is left, the footer is marked complete and no request is made.
                // Otherwise the page index advances and the same manager is queried again.
                if (!walletPageManger.hasMore()){
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                walletPageManger.increasePageIndex();
                getData(walletPageManger);
            }
        });
    }

    private void initData() {
        // The screen opens in day mode on the date held in curCalendar.
        initUITypeDate(TYPE_DATE_DAY);
        initUIDateByCurDate(curCalendar.getTimeInMillis());
        xrefreshview.startRefresh();
    }

    private void initUITypeDate(int type) {
        // The button shows the mode it switches to. In day mode it reads switch_month, and in
        // month mode it reads switch_day.
        switchDateTypeTv.setText(type==TYPE_DATE_DAY?R.string.switch_month:R.string.switch_day);
    }

    private void initUIDateByCurDate(long timeInMillis) {
        boolean isDay = getDateType() == TYPE_DATE_DAY;
        dateTv.setText(isDay?TTimeUtils.getYearMonDay(timeInMillis):TTimeUtils.getYearMon(timeInMillis));
    }

    private int getDateType() {
        // Only the switch_day text means month mode. Any other text, including switch_month, is
        // treated as day mode.
        return TextUtils.equals(switchDateTypeTv.getText().toString(),getString(R.string.switch_day))?TYPE_DATE_MONTH:TYPE_DATE_DAY;
    }

    public void updateUIByEmpty() {
        // The list becomes INVISIBLE rather than GONE when empty, so it keeps its place in the
        // layout behind the empty view.
        if (walletPageManger!=null && walletPageManger.getData()!=null && !walletPageManger.getData().isEmpty()){
            emptyView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.INVISIBLE);
        }
    }

    private void computeFeeUI(){
        if (walletPageManger!=null && walletPageManger.getData()!=null && !walletPageManger.getData().isEmpty()){
            // Sums every loaded record's transMoney as a float. Records of "10.5" and "20" give
            // 30.5, which money2Format formats before the currency suffix is appended. An empty or
            // missing list shows the formatted zero.
            float money = 0f;
            for (RespUwWithdrawRecordData data:walletPageManger.getData()){
                money+= TStringUtils.toFloat(data.getTransMoney());
            }
            moneyTv.setText(MathUtil.money2Format(money)+ " 元");
        }else{
            moneyTv.setText(MathUtil.money2Format(0f)+ " 元");
        }
    }

    public void getData(final WalletPageManger pageManger) {
        // Returns without a request when there is no manager or no page is left, and the refresh
        // indicator is then left as it is.
        if (pageManger==null || !pageManger.hasMore()){
            return;
        }
        // The request carries only the account id and the date string taken from the manager.
        walletPresenter.doFindTransferRecord(pageManger.getAccountId(), pageManger.getDateTime(), new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                // The result is appended to the manager's list. Total page and total count are
                // both set to the result size, and hasMore then decides whether auto load more
                // stays on.
                if (obj!=null && obj instanceof List){
                    List respList = (List) obj;
                    pageManger.getData().addAll(respList);
                    pageManger.setTotalPage(respList.size());
                    pageManger.setTotalCount(respList.size());
                    withdrawRecordAdapter.setData(pageManger.getData());
                    withdrawRecordAdapter.notifyDataSetChanged();
                    updateUIByEmpty();
                    computeFeeUI();
                    xrefreshview.stopRefresh(true);
                    if (pageManger.hasMore()) {
                        xrefreshview.setAutoLoadMore(true);
                        xrefreshview.stopLoadMore(false);
                    } else {
                        xrefreshview.setAutoLoadMore(false);
                        xrefreshview.stopLoadMore(true);
                    }
                    return;
                }
                // A null or non-list result stops both indicators and redraws the empty state and
                // total from the data already held.
                xrefreshview.stopRefresh();
                xrefreshview.stopLoadMore();
                updateUIByEmpty();
                computeFeeUI();
            }
        });
    }

    /**
     * 选择年月的dialog
     */
    public void showMonthDateDialog(final Calendar calendar, final ICallBackResultListener callBackResultListener) {
        MonthYearPickerDialog pd = new MonthYearPickerDialog();
        pd.setListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                //跟当前月比较
                Calendar tempCalendar =Calendar.getInstance();
                // DateUtil.afterDate compares the picked values with today's year, 1-based month
                // and day. When it reports the pick as later, a toast is shown and nothing is
                // passed to the callback.
                if (DateUtil.afterDate(year, monthOfYear, dayOfMonth,tempCalendar.get(Calendar.YEAR),tempCalendar.get(Calendar.MONTH)+1,tempCalendar.get(Calendar.DAY_OF_MONTH))){
                    UIUtil.showToast(R.string.note_date_today);
                    return;
                }
                // Works on a clone, so curCalendar changes only if the callback assigns the
                // result.
                tempCalendar = (Calendar) calendar.clone();
                DateUtil.setYearMonth(tempCalendar, year, monthOfYear);
                if (callBackResultListener != null)
                    callBackResultListener.onCallBack(tempCalendar);
            }
        });
        pd.show(getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    /**
     * 显示日期对话框
     */
    private void showDateDialog(final Calendar calendar, final ICallBackResultListener callBackResultListener) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.AppTheme_AppDate, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view,
                                  int year, int month, int dayOfMonth) {
                //跟当前月比较
                Calendar tempCalendar =Calendar.getInstance();
                // DatePicker months are zero-based, so one is added before comparing with today's
                // 1-based month.
                if (DateUtil.afterDate(year, month+1, dayOfMonth,tempCalendar.get(Calendar.YEAR),tempCalendar.get(Calendar.MONTH)+1,tempCalendar.get(Calendar.DAY_OF_MONTH))){
                    UIUtil.showToast(R.string.note_date_today);
                    return;
                }
                // The clone keeps the time-of-day fields of the passed calendar, and only year,
                // month and day are replaced.
                tempCalendar = (Calendar) calendar.clone();
                tempCalendar.set(Calendar.YEAR, year);
                tempCalendar.set(Calendar.MONTH, month);
                tempCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (callBackResultListener != null)
                    callBackResultListener.onCallBack(tempCalendar);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    public String getParamsTime(boolean inputday) {
        // Day mode sends a four-digit year, two-digit month and two-digit day joined by hyphens.
        // Month mode sends only the year and month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM");

        String datetime;
        if (inputday) {
            datetime = getTimeString(format, curCalendar.getTimeInMillis());
        } else {
            datetime = getTimeString(format1, curCalendar.getTimeInMillis());
        }
        return datetime;
    }
    private String getTimeString(SimpleDateFormat defaultDateFormatStringMax, long timesamp) {
        // Formats in the formatter's default time zone, the same one curCalendar uses.
        return defaultDateFormatStringMax.format(new Date(timesamp));
    }
}
