/*
 * Screen that pages through monthly statement records for one chosen mech and date range and lets
 * the user pick records to reprint. initView sets a default range of the previous month and wires
 * the list, pull-to-refresh and load-more. selectMech and takeDate change the filter (the
 * PartnerVo kept as tvMech's tag, plus startTime/endTime), reset pageManager and call getData.
 * getData fetches one page through MonthPrintLogical, appends it to pageManager and pushes the
 * whole list to the adapter. handleClickItemViewForSelect syncs the count and select-all controls.
 * The print click turns the selected records into UceBillInfo lists through PrinterOpenPresenter
 * and hands them to MerchantPrintFilterActivity.
 */
package com.uc56.ucexpress.activitys.print;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TTimeUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MerchantPrintFilterActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.openOrder.SendMechNameActivity;
import com.uc56.ucexpress.activitys.wallet_old.PickDateActivity;
import com.uc56.ucexpress.adpter.print.MonthlyStatementPrintListAdapter;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.okgo.MonthlyStatementBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.other.MonthlyStatementPageManger;
import com.uc56.ucexpress.beans.resp.RespMonthlyStatementPrintData;
import com.uc56.ucexpress.https.api4_0.PrintApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.okgo.MonthPrintLogical;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MonthlyStatementPrintListActivity extends CoreActivity {

    @BindView(R.id.tv_mech)
    TextView tvMech;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    View linearNote;
    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    View printView;
    @BindView(R.id.linear_print_select_all)
    TextView printSelectAllTextView;
    @BindView(R.id.tv_print_count)
    TextView printCountTextView;
    TextView tvTotalCount;

    /**
     * Range bounds in epoch milliseconds; getStartDateString and getEndTimeString turn them into
     * the request's begin and end strings.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Sent to PickDateActivity as its starting mode and overwritten with the type that screen
     * returns.
     */
    private int dateType = 1;// 日期类型 0日,1月
    private MonthlyStatementPrintListAdapter monthlyStatementPrintListAdapter;
    /**
     * Holds both the query parameters and every record loaded so far. onRefresh replaces it, and
     * the filter pickers reset it, so records from an old filter are not mixed with new ones.
     */
    protected MonthlyStatementPageManger<RespMonthlyStatementPrintData> pageManager = new MonthlyStatementPageManger<>();
    /**
     * Total copy count over all selected records, summed from their quantity fields when printing.
     */
    private int mNumAll = 0;
    /**
     * Rebuilt from scratch on each print click, then copied into MerchantPrintFilterActivity's
     * list.
     */
    private ArrayList<UceBillInfo> mQueryList = new ArrayList<>();//勾选打印的批量订单列表
    private PrintApi printApi;
    private PrinterOpenPresenter printPresenter;
    BaseDataService baseApi = new BaseDataService();
    //支付类型
    private HashMap<Integer, String> typeCode = new HashMap<>();
    /**
     * getData compares it with the current time and skips a request made within 1000 ms of it.
     */
    private int lastGetTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_statement_print_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.monthly_statement_bill_print);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a click reported on the left image view closes the screen.
                if (v == titleBar.getLeftImageView()) {
                    finish();
                }
            }
        });
        printPresenter = new PrinterOpenPresenter(this);
        // 第一次进来查询的是上个月的
        startTime = DateUtil.getSupportBeginDayofMonth(DateUtil.getPreviousMonths());
        endTime = DateUtil.getSupportEndDayofMonth(DateUtil.getPreviousMonths());
        tvTime.setText(TTimeUtils.getYearMon(endTime));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        monthlyStatementPrintListAdapter = new MonthlyStatementPrintListAdapter(mContext);
        monthlyStatementPrintListAdapter.setViewClickListener(new ViewClickListener() {
            @Override
            public void onClick(int type, Object data) {
                // Type 2 is the adapter's selection event; the select-all state and count are
                // recalculated after every toggle.
                if (type == 2) {
                    handleClickItemViewForSelect();
                }
            }
        });
        recyclerView.setAdapter(monthlyStatementPrintListAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0) {
                    // The decision depends on getScrolledDistance, which estimates pixels
                    // scrolled, not a position; an empty list always gives false.
                    if (getScrolledDistance() > 20) {
                        showTop(true);
                    } else {
                        showTop(false);
                    }
                } else {
                    showTop(false);
                }
                // The note view is shown whenever the adapter has no items, checked again on every
                // scroll event.
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0) {
                    linearNote.setVisibility(View.GONE);
                } else {
                    linearNote.setVisibility(View.VISIBLE);
                }
            }
        });
        // 设置固定时间
        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(true);
        monthlyStatementPrintListAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A fresh manager drops all loaded records and restarts paging with page size 10
                // and the current range and mech.
                pageManager = new MonthlyStatementPageManger<>();
                pageManager.setPageSize(10);
                pageManager.setBeginTime(getStartDateString());
                pageManager.setEndTime(getEndTimeString());
                if (tvMech.getTag() != null) {
                    // The mech code comes from the PartnerVo stored by selectMech; without one,
                    // getData returns without a request.
                    pageManager.setMech(((PartnerVo) tvMech.getTag()).getCode());
                }
                getData(pageManager);
                // Load-more is switched off while the first page loads; the getData callback turns
                // it back on if hasMore says more pages exist.
                monthlyStatementPrintListAdapter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (pageManager.hasMore()) {
                    // The index moves forward before the request; if the callback gets a null
                    // result, decreasePageIndex moves it back so the same page is retried.
                    pageManager.increasePageIndex();
                    getData(pageManager);
                } else {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                }
            }
        });
        getData(pageManager);
        getPayType();
    }

    /**
     * Dispatches by view id: mech and time open the pickers, select-all toggles every row, and the
     * print view builds the reprint batch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mech:
                selectMech();
                break;
            case R.id.tv_time:
                takeDate();
                break;
            case R.id.linear_print_select_all:
                // Toggles from the current select-all state, then handleClickItemViewForSelect
                // sets it again from the adapter, so both stay in step.
                if (printSelectAllTextView.isSelected()) {
                    monthlyStatementPrintListAdapter.resetSelectStatus();
                    printSelectAllTextView.setSelected(false);
                } else {
                    monthlyStatementPrintListAdapter.selectAllStatus();
                    printSelectAllTextView.setSelected(true);
                }
                handleClickItemViewForSelect();
                break;
            case R.id.lieaner_print_view:
                // The batch is rebuilt each time, so an earlier print click leaves nothing behind
                // in these two fields.
                mQueryList.clear();
                mNumAll = 0;
                List<MonthlyStatementBean.MonthlyStatement> list = monthlyStatementPrintListAdapter.getSelectItems();
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        MonthlyStatementBean.MonthlyStatement monthlyStatement = list.get(i);
                        List<String> servicesList = new ArrayList<>();
                        // Service code "43" is added only when the record has a related waybill
                        // number.
                        if (monthlyStatement.getRelation_waybill_no() != null) {
                            servicesList.add("43");
                        }
                        // quantity must be an integer string, or Integer.parseInt throws
                        // NumberFormatException and no jump happens. With two records of quantity
                        // 2 and 3, mNumAll ends at 5.
                        ArrayList<UceBillInfo> queryList = printPresenter.doRePrintBillAll(monthlyStatement.getWaybill_no(), monthlyStatement.getRelation_waybill_no(), "",
                                Integer.parseInt(monthlyStatement.getQuantity()), servicesList, true, null, null, coreData.getOpBizSource());
                        mQueryList.addAll(queryList);
                        mNumAll += Integer.parseInt(monthlyStatement.getQuantity());
                    }
                    //跳转到列表页
                    Intent intent =new Intent(this,MerchantPrintFilterActivity.class);
                    intent.putExtra("num",mNumAll);
                    intent.putExtra("type",1);
                    // The bill list goes through MerchantPrintFilterActivity's static
                    // mQueryListFilter field, not the Intent; only the count and type 1 go as
                    // extras.
                    MerchantPrintFilterActivity.mQueryListFilter.addAll(mQueryList);
                    TActivityUtils.jumpToActivity(this,intent);

                }
                break;
        }
    }

    /**
     * Requests the page held by pageManager and merges the reply into it. Nothing is sent when the
     * mech is empty or the time check fails; in both cases the refresh views are left as they are.
     */
    private void getData(MonthlyStatementPageManger pageManager) {
        if (System.currentTimeMillis() - lastGetTime <= 1000) {
            return;
        }
        if (TextUtils.isEmpty(pageManager.getMech())){
            return;
        }
        MonthPrintLogical.getInstance().getMonthPrintList(this, pageManager.getPageIndex(), pageManager.getMech(), pageManager.getBeginTime(),pageManager.getEndTime(),  new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                // A null result means the request failed: the page index is rolled back and both
                // the refresh and load-more spinners stop.
                if (object == null) {
                    pageManager.decreasePageIndex();
                    xrefreshview.stopRefresh(true);
                    xrefreshview.stopLoadMore();
                    return;
                }
                MonthlyStatementBean results = (MonthlyStatementBean) object;
                if (results != null && results.getData() != null) {
                    if (results.getData().getRecords() != null) {
                        // Records are appended, not replaced, so the manager keeps every page; the
                        // server's pageNo and total then drive hasMore.
                        pageManager.getData().addAll(results.getData().getRecords());
                    }
                    pageManager.setTotalCount( results.getData().getTotal());
                    pageManager.setPageIndex(results.getData().getPageNo());
                    monthlyStatementPrintListAdapter.setData(pageManager.getData());
                }
                // Newly loaded rows are selected too when select-all is on, so that "all" stays
                // true after more pages arrive.
                if (printSelectAllTextView.isSelected()) {
                    monthlyStatementPrintListAdapter.selectAllStatus();
                }
                // This runs after the select-all step, so page 1 always ends with no rows
                // selected, even when select-all was on.
                if (pageManager.getPageIndex() == 1) {
                    monthlyStatementPrintListAdapter.resetSelectStatus();
                }
                handleClickItemViewForSelect();
                xrefreshview.stopRefresh(true);
                // When no pages are left, load-more is stopped and marked complete, so the footer
                // stops asking for more.
                if (pageManager.hasMore()) {
                    xrefreshview.setAutoLoadMore(true);
                    xrefreshview.stopLoadMore(false);
                } else {
                    xrefreshview.setAutoLoadMore(false);
                    xrefreshview.stopLoadMore(true);
                }
                updateEmpty();
            }
        });
    }

    /**
     * Loads the pay_type dictionary once (type "1") and maps each dictKey to its dictValue for the
     * adapter to show.
     */
    private void getPayType() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("type", "1");
        stringStringHashMap.put("dictCode", "pay_type");
        baseApi.queryDict(stringStringHashMap, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> data = respBase.getData();
                // With no data the adapter keeps whatever map it had; the entries are written only
                // on success.
                if (data == null) {
                    return;
                }
                for (DictBean dictBean:data) {
                    typeCode.put(dictBean.dictKey,dictBean.dictValue);
                }
                monthlyStatementPrintListAdapter.setTypeCode(typeCode);
            }
        });

    }

    public void handleClickItemViewForSelect() {
        // Called after every selection change or page load; the filter button tv_print_filter is
        // enabled only when at least one row is selected.
        int count = monthlyStatementPrintListAdapter.getSelectCount();
        printCountTextView.setText("已选：" + count);
        findViewById(R.id.tv_print_filter).setEnabled(count != 0);
        printSelectAllTextView.setSelected(monthlyStatementPrintListAdapter.isAllSelect());
    }

    public void updateEmpty() {
        // A null manager, null list and empty list all count as empty: the list hides, the note
        // shows and the total label has no number.
        if (pageManager == null || pageManager.getData() == null || pageManager.getData().isEmpty()) {
            xrefreshview.setVisibility(View.INVISIBLE);
            linearNote.setVisibility(View.VISIBLE);
            tvTotalCount.setText(getString(R.string.merchants_count));
        } else {
            linearNote.setVisibility(View.INVISIBLE);
            xrefreshview.setVisibility(View.VISIBLE);
            tvTotalCount.setText(getString(R.string.merchants_count_) + pageManager.getTotalCount());
        }
    }

    /**
     * 列表已滚动的距离
     */
    private int getScrolledDistance() {
        // Estimates the scroll offset from the first visible row, assuming every row is as tall as
        // that one. Position 3, height 100 and decorated bottom 40 give 4 × 100 − 40 = 360.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = recyclerView.getChildAt(0);
        // With no child laid out, the list has not scrolled, so 0 is returned.
        if (firstVisibleChildView == null)
            return 0;
        int itemHeight = firstVisibleChildView.getHeight();
        return (firstVisibleItemPosition + 1) * itemHeight - layoutManager.getDecoratedBottom(firstVisibleChildView);
    }

    public void showTop(boolean show) {
    }


    /**
     * 日期
     */
    private void takeDate() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", dateType);
        // "31" is sent as selectTime to limit the range that can be picked.
        bundle.putString("selectTime", "31");// 限制选择的范围
        TActivityUtils.jumpToActivityForResult(this, PickDateActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int requestCode, Intent data) {
                // The callback's first argument is compared with Activity.RESULT_OK, so any other
                // outcome leaves the range and list unchanged.
                if (requestCode == Activity.RESULT_OK) {
                    startTime = data.getLongExtra("startTime", 0);
                    endTime = data.getLongExtra("endTime", 0);
                    int type = data.getIntExtra("type", 0);
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(startTime);

                    // 选择日期
                    if (type == 0) {
                        // Calendar.MONTH is zero-based, hence the +1; MONTH 2 and day 7 show as
                        // "-3-7", unpadded here, unlike the request strings.
                        String startTimeStr = startCalendar.get(Calendar.YEAR) + "-"
                                + (startCalendar.get(Calendar.MONTH) + 1) + "-" + startCalendar.get(Calendar.DAY_OF_MONTH);
                        // 同一天
                        if (TTimeUtils.isSameDay(startTime, endTime)) {
                            tvTime.setText(startTimeStr);
                        } else {
                            // The same Calendar is reused for the end date, so startTimeStr must
                            // be built before this line.
                            startCalendar.setTimeInMillis(endTime);

                            String endTimeStr = startCalendar.get(Calendar.YEAR) + "-" + (startCalendar.get(Calendar.MONTH) + 1)
                                    + "-" + startCalendar.get(Calendar.DAY_OF_MONTH);
                            tvTime.setText(startTimeStr + "\n" + endTimeStr);
                        }

                    } else {
                        // 选择月份
                        String monthStr = startCalendar.get(Calendar.YEAR) + "-"
                                + (startCalendar.get(Calendar.MONTH) + 1);
                        tvTime.setText(monthStr);
                    }
                    // The returned type is saved so the next picker opens in the same mode.
                    dateType = type;
                    if (pageManager == null) {
                        pageManager = new MonthlyStatementPageManger();
                    }
                    // Reset keeps the manager object but clears paging, then the new range and
                    // current mech are applied before fetching.
                    pageManager.reset();
                    pageManager.setPageSize(10);
                    pageManager.setBeginTime(getStartDateString());
                    pageManager.setEndTime(getEndTimeString());

                    if (tvMech.getTag() != null) {
                        pageManager.setMech(((PartnerVo) tvMech.getTag()).getCode());
                    }

                    getData(pageManager);
                }
            }
        });
    }

    /**
     * 营业网点
     */
    private void selectMech() {
        // The current PartnerVo is passed in so the picker can show what is already chosen.
        Bundle bundle = new Bundle();
        if (tvMech.getTag() != null) {
            bundle.putSerializable(SendMechNameActivity.CHOOSEPART, (PartnerVo) tvMech.getTag());
        }
        TActivityUtils.jumpToActivityForResult(this, SendMechNameActivity.class, bundle,
                new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        if (requestCode == Activity.RESULT_OK && data != null) {
                            // A result without a partner leaves the current mech and list
                            // unchanged.
                            if (data.getSerializableExtra(SendMechNameActivity.CHOOSEPART) == null) {
                                return;
                            }

                            PartnerVo vo = (PartnerVo) data.getSerializableExtra(SendMechNameActivity.CHOOSEPART);
                            if (vo != null) {
                                if (!TextUtils.isEmpty(StringUtil.getValueEmpty(vo.getPartnerName()))) {
                                    // Shows code and name on two lines when a name exists,
                                    // otherwise the code alone; empty values come through
                                    // StringUtil.getValueEmpty.
                                    tvMech.setText(StringUtil.getValueEmpty(vo.getCode()) + "\n" + StringUtil.getValueEmpty(vo.getPartnerName()));
                                } else {
                                    tvMech.setText(StringUtil.getValueEmpty(vo.getCode()));
                                }

                                // The tag is the only place the chosen partner is kept; onRefresh,
                                // takeDate and later calls read the mech code from it.
                                tvMech.setTag(vo);

                                if (pageManager == null) {
                                    pageManager = new MonthlyStatementPageManger();
                                }
                                pageManager.reset();
                                pageManager.setPageSize(10);
                                pageManager.setBeginTime(getStartDateString());
                                pageManager.setEndTime(getEndTimeString());

                                if (tvMech.getTag() != null) {
                                    pageManager.setMech(((PartnerVo) tvMech.getTag()).getCode());
                                }

                                getData(pageManager);
                            }
                        }
                    }
                });
    }

    /**
     * Builds the begin bound in local time at the start of the day, padding month and day to two
     * digits: month index 2 and day 7 become "-03-07 00:00:00".
     */
    private String getStartDateString() {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTime);
        String minutes = "";
        if (startCalendar.get(Calendar.MONTH) + 1 > 9) {
            minutes = (startCalendar.get(Calendar.MONTH) + 1) + "";
        } else {
            minutes = "0" + (startCalendar.get(Calendar.MONTH) + 1);
        }
        String day = "";
        if (startCalendar.get(Calendar.DAY_OF_MONTH) > 9) {
            day = startCalendar.get(Calendar.DAY_OF_MONTH) + "";
        } else {
            day = "0" + startCalendar.get(Calendar.DAY_OF_MONTH);
        }
        String startTimeStr = startCalendar.get(Calendar.YEAR) + "-" + minutes + "-" + day + " 00:00:00";
        return startTimeStr;
    }

    /**
     * Same format as the start string but ending at 23:59:59, so the last day of the range is
     * fully included.
     */
    private String getEndTimeString() {
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endTime);
        String minutes = "";
        if (endCalendar.get(Calendar.MONTH) + 1 > 9) {
            minutes = (endCalendar.get(Calendar.MONTH) + 1) + "";
        } else {
            minutes = "0" + (endCalendar.get(Calendar.MONTH) + 1);
        }
        String day = "";
        if (endCalendar.get(Calendar.DAY_OF_MONTH) > 9) {
            day = endCalendar.get(Calendar.DAY_OF_MONTH) + "";
        } else {
            day = "0" + endCalendar.get(Calendar.DAY_OF_MONTH);
        }
        String endTimeStr = endCalendar.get(Calendar.YEAR) + "-" + minutes + "-" + day + " 23:59:59";
        return endTimeStr;
    }
}
