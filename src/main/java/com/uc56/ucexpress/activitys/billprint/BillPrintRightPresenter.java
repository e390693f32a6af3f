/*
 * Shows a pageable list of monthly statements for one chosen partner and date range, lets the user
 * select rows, and sends the selected waybills on to a print filter screen. The constructor
 * inflates and binds the layout, defaults the range to the previous month, wires the adapter and
 * pull-to-refresh, then calls getData and loads the pay type dictionary. Choosing a partner
 * (selectMech) or dates (takeDate) resets the shared pageManager's criteria and calls getData.
 * Pull-down refresh replaces pageManager, and load-more advances its page index.
 * handleClickItemViewForSelect keeps the selected count and select-all indicator in step with the
 * adapter after each change.
 */
package com.uc56.ucexpress.activitys.billprint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TTimeUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MerchantPrintFilterActivity;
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

public class BillPrintRightPresenter  {

    /**
     * Millisecond bounds of the queried range, turned into request strings by getStartDateString
     * and getEndTimeString.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Passed to the date picker as "type" and replaced by the type it returns; takeDate treats 0
     * as a by-day choice.
     */
    private int dateType = 1;
    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    @BindView(R.id.linearNote)
    View linearNote;
    protected BillPrintActivity coreActivity;
    protected View rootView;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.printView)
    View printView;
    @BindView(R.id.printSelectAllTextView)
    TextView printSelectAllTextView;
    @BindView(R.id.printCountTextView)
    TextView printCountTextView;
    @BindView(R.id.tv_mech)
    TextView tvMech;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Holds the query criteria, page index and all records loaded so far; the adapter is always
     * given this accumulated list.
     */
    protected MonthlyStatementPageManger<RespMonthlyStatementPrintData> pageManager = new MonthlyStatementPageManger<>();

    private PrintApi printApi;
    private MonthlyStatementPrintListAdapter monthlyStatementPrintListAdapter;
    /**
     * mNumAll and mQueryList are rebuilt from scratch on every print tap.
     */
    private int mNumAll = 0;
    private ArrayList<UceBillInfo> mQueryList = new ArrayList<>();
    BaseDataService baseApi = new BaseDataService();
    /**
     * Maps dictKey to dictValue from the pay_type dictionary; a repeated key keeps the later
     * value.
     */
    private HashMap<Integer, String> typeCode = new HashMap<>();
    private int lastGetTime;
    private PrinterOpenPresenter printPresenter;

    public BillPrintRightPresenter(BillPrintActivity coreActivity) {
        this.coreActivity = coreActivity;
        // Inflated without a parent, so the caller must attach getRootView() itself.
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.activity_monthly_statement_print_list_new, null, false);
        ButterKnife.bind(this, rootView);
        printPresenter = new PrinterOpenPresenter(coreActivity);
        // DateUtil supplies the first and last day of the previous month; tvTime shows the end's
        // year and month.
        startTime = DateUtil.getSupportBeginDayofMonth(DateUtil.getPreviousMonths());
        endTime = DateUtil.getSupportEndDayofMonth(DateUtil.getPreviousMonths());
        tvTime.setText(TTimeUtils.getYearMon(endTime));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(coreActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        monthlyStatementPrintListAdapter = new MonthlyStatementPrintListAdapter(coreActivity);
        monthlyStatementPrintListAdapter.setViewClickListener(new ViewClickListener() {
            @Override
            public void onClick(int id, Object object) {
                // The adapter reports clicks with an id, and only id 2 recounts the selection.
                if (id == 2) {
                    handleClickItemViewForSelect();
                }
            }
        });
        recyclerView.setAdapter(monthlyStatementPrintListAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The top control shows only when the list is non-empty and scrolled more than 20
                // px. linearNote shows whenever the list is empty.
                if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                    showTop(false);
                } else if (getScrolledDistance() > 20) {
                    showTop(true);
                } else {
                    showTop(false);
                }
                if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                    linearNote.setVisibility(View.VISIBLE);
                } else {
                    linearNote.setVisibility(View.GONE);
                }
            }
        });

        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(true);
        monthlyStatementPrintListAdapter.setCustomLoadMoreView(new XRefreshViewFooter(coreActivity));

        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                // A fresh pageManager drops the loaded records. Page size 10, the range strings
                // and the partner code from tvMech's tag, set by selectMech, are applied again
                // before fetching.
                pageManager = new MonthlyStatementPageManger<>();
                pageManager.setPageSize(10);
                pageManager.setBeginTime(getStartDateString());
                pageManager.setEndTime(getEndTimeString());
                if(tvMech.getTag() != null){
                    pageManager.setMech(((PartnerVo) tvMech.getTag()).getCode());
                }
                getData(pageManager);
                monthlyStatementPrintListAdapter.getCustomLoadMoreView().setVisibility(View.GONE);
                // Auto load-more stays off until getData's callback finds more pages.
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more fetches the next page only while hasMore() holds; otherwise the footer
                // is marked complete.
                if (pageManager.hasMore()) {
                    pageManager.increasePageIndex();
                    getData(pageManager);
                } else {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                }
            }
        });
        // No partner is set yet, so this first getData stops at its empty-partner check.
        getData(pageManager);
        getPayType();

    }

    public void showTop(boolean show) {
    }

    public View getRootView() {
        return rootView;
    }

    @OnClick({ R.id.tv_mech, R.id.tv_time, R.id.linear_print_select_all, R.id.lieaner_print_view })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mech:
                selectMech();
                break;
            case R.id.tv_time:
                takeDate();
                break;
            case R.id.linear_print_select_all:
                // The indicator's selected state decides the toggle. handleClickItemViewForSelect
                // then resets it from the adapter's isAllSelect, so the two cannot drift.
                if (!printSelectAllTextView.isSelected()) {
                    monthlyStatementPrintListAdapter.selectAllStatus();
                    printSelectAllTextView.setSelected(true);
                } else {
                    monthlyStatementPrintListAdapter.resetSelectStatus();
                    printSelectAllTextView.setSelected(false);
                }
                handleClickItemViewForSelect();
                break;
            case R.id.lieaner_print_view:
                // Each print tap starts a new list and total. An empty selection returns without
                // opening the filter screen.
                mQueryList.clear();
                mNumAll = 0;
                List<MonthlyStatementBean.MonthlyStatement> lists = monthlyStatementPrintListAdapter.getSelectItems();
                if(lists == null || lists.isEmpty()){
                    return;
                }
                for (int j = 0; j < lists.size(); j++) {
                    MonthlyStatementBean.MonthlyStatement statement = lists.get(j);
                    List<String> orderFeeCodes = new ArrayList<>();
                    // Fee code "43" is passed only for statements that carry a relation waybill
                    // number.
                    if(statement.getRelation_waybill_no() != null ){
                        orderFeeCodes.add("43");
                    }
                    // Quantity is parsed with Integer.parseInt, which throws NumberFormatException
                    // on a non-numeric value. mNumAll sums the quantities, e.g. two statements
                    // with 2 and 3 give num 5.
                    ArrayList<UceBillInfo> billInfoList = printPresenter.doRePrintBillAll(statement.getWaybill_no(),statement.getRelation_waybill_no(),"", Integer.parseInt(statement.getQuantity()),orderFeeCodes,true,null,null,coreActivity.coreData.getOpBizSource());
                    mQueryList.addAll(billInfoList);
                    mNumAll += Integer.parseInt(statement.getQuantity());
                }
                Intent intent = new Intent(coreActivity, MerchantPrintFilterActivity.class);
                intent.putExtra("num", mNumAll);
                intent.putExtra("type",1);
                // The bills go through the static mQueryListFilter and are appended with addAll
                // rather than replacing it.
                MerchantPrintFilterActivity.mQueryListFilter.addAll(mQueryList);
                TActivityUtils.jumpToActivity(coreActivity,intent);

                break;
        }

    }

    private void getData(MonthlyStatementPageManger pageManager) {
        if (System.currentTimeMillis() - lastGetTime <= 1000) {
            return;
        }
        // With no partner code no request is sent; stopping the refresh keeps the spinner from
        // hanging.
        if(TextUtils.isEmpty(pageManager.getMech())){
            xrefreshview.stopRefresh(true);
            return;
        }
        // The request uses the page index, partner code and the formatted begin and end strings.
        MonthPrintLogical.getInstance().getMonthPrintList(coreActivity, pageManager.getPageIndex(), pageManager.getMech(),
                pageManager.getBeginTime(),pageManager.getEndTime(), new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object result) {
                        // A failed request ends the refresh and load-more, and steps back a
                        // failed later page so the next load-more asks for it again.
                        if (result == null) {
                            pageManager.decreasePageIndex();
                            xrefreshview.stopRefresh(true);
                            xrefreshview.stopLoadMore();
                            return;
                        }
                        MonthlyStatementBean resp = (MonthlyStatementBean) result;
                        if (resp != null && resp.getData() != null) {
                            if (resp.getData().getRecords() != null) {
                                // Records are appended, not replaced. Total and page index come
                                // from the server's response before the whole list goes to the
                                // adapter.
                                pageManager.getData().addAll(resp.getData().getRecords());
                            }
                            pageManager.setTotalCount(resp.getData().getTotal());
                            pageManager.setPageIndex(resp.getData().getPageNo());
                            monthlyStatementPrintListAdapter.setData(pageManager.getData());
                        }
                        // With select-all on, new rows become selected. A first page then resets
                        // the selection, so a fresh load starts unselected.
                        if (printSelectAllTextView.isSelected()) {
                            monthlyStatementPrintListAdapter.selectAllStatus();
                        }
                        if (pageManager.getPageIndex() == 1) {
                            monthlyStatementPrintListAdapter.resetSelectStatus();
                        }
                        handleClickItemViewForSelect();
                        xrefreshview.stopRefresh(true);
                        // hasMore() decides whether auto load-more stays on or the footer shows as
                        // finished.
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
     * Requests dictionary type 1 with code pay_type. A null data list is ignored, and otherwise
     * every entry is copied into typeCode for the adapter.
     */
    private void getPayType() {
        HashMap<String, String> mapPayTime = new HashMap<>();
        mapPayTime.put("type", "1");
        mapPayTime.put("dictCode", "pay_type");
        baseApi.queryDict(mapPayTime, new RestfulHttpCallback<RespTListBase<DictBean>>(coreActivity, true) {
            @Override
            public void onSucess(RespTListBase<DictBean> respTListBase) {
                super.onSucess(respTListBase);
                List<DictBean> data = respTListBase.getData();
                if (data == null) return;
                for (DictBean dictBean : data) {
                    typeCode.put(dictBean.dictKey, dictBean.dictValue);
                }
                monthlyStatementPrintListAdapter.setTypeCode(typeCode);
            }
        });
    }

    /**
     * The filter button is enabled only when at least one row is selected.
     */
    public void handleClickItemViewForSelect() {
        int num = monthlyStatementPrintListAdapter.getSelectCount();
        printCountTextView.setText("已选：" + num);
        rootView.findViewById(R.id.tv_print_filter).setEnabled(num != 0);
        printSelectAllTextView.setSelected(monthlyStatementPrintListAdapter.isAllSelect());
    }

    public void updateEmpty() {
        // An empty list hides the refresh view and shows the note with the count-free label.
        // Otherwise the label gets the server's total appended.
        if (pageManager == null || pageManager.getData() == null || pageManager.getData().isEmpty()) {
            xrefreshview.setVisibility(View.INVISIBLE);
            linearNote.setVisibility(View.VISIBLE);
            tvTotalCount.setText(coreActivity.getString(R.string.merchants_count));
        } else {
            linearNote.setVisibility(View.INVISIBLE);
            xrefreshview.setVisibility(View.VISIBLE);
            tvTotalCount.setText(coreActivity.getString(R.string.merchants_count_) + pageManager.getTotalCount());
        }
    }

    /**
     * Estimates scroll offset by assuming every row is as tall as the first visible child. E.g.
     * position 3, height 100 and decorated bottom 40 give (3+1)*100-40 = 360.
     */
    private int getScrolledDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 第一个可见项的位置。
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        // 列表中的第一个子视图。
        View firstItemView = recyclerView.getChildAt(0);
        // With no laid-out children the offset counts as 0.
        if (firstItemView == null) {
            return 0;
        }
        int firstItemDistance = (firstItemPosition + 1) * firstItemView.getHeight();
        return firstItemDistance - layoutManager.getDecoratedBottom(firstItemView);
    }

    private void takeDate() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", dateType);
        bundle.putString("selectTime", "31");
        // The picker gets the current dateType and a selectTime of "31". Only RESULT_OK updates
        // the range.
        TActivityUtils.jumpToActivityForResult(coreActivity, PickDateActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    startTime = data.getLongExtra("startTime", 0);
                    endTime = data.getLongExtra("endTime", 0);
                    int type = data.getIntExtra("type", 0);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(startTime);
                    // Calendar months are 0-based, so 1 is added and the label is not zero-padded.
                    // Day mode shows one date for a single day, or start and end on two lines.
                    if (type == 0) {//按日
                        String startT = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                        if (TTimeUtils.isSameDay(startTime, endTime)) {
                            tvTime.setText(startT);
                        } else {
                            calendar.setTimeInMillis(endTime);
                            String endT = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                            tvTime.setText(startT + "\n" + endT);
                        }
                    } else {
                        String selectDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
                        tvTime.setText(selectDate);
                    }
                    dateType = type;
                    // The existing pageManager is reset in place, the criteria reapplied and page
                    // one fetched; without a partner getData stops early.
                    if(pageManager == null){
                        pageManager = new MonthlyStatementPageManger<>();
                    }
                    pageManager.reset();
                    pageManager.setPageSize(10);
                    pageManager.setBeginTime(getStartDateString());
                    pageManager.setEndTime(getEndTimeString());
                    if(tvMech.getTag() != null){
                        pageManager.setMech(((PartnerVo) tvMech.getTag()).getCode());
                    }
                    getData(pageManager);
                }
            }
        });
    }
    private void selectMech() {
        Bundle bundle = new Bundle();
        // The current partner is passed along as CHOOSEPART.
        if(tvMech.getTag() != null){
            PartnerVo vo = (PartnerVo) tvMech.getTag();
            bundle.putSerializable(SendMechNameActivity.CHOOSEPART, vo);
        }
        TActivityUtils.jumpToActivityForResult(coreActivity, SendMechNameActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    if ( data == null || data.getSerializableExtra(SendMechNameActivity.CHOOSEPART) == null) {
                        return;
                    }
                    PartnerVo vo = (PartnerVo) data.getSerializableExtra(SendMechNameActivity.CHOOSEPART);
                    if ( vo != null) {

                        // The label shows the code, plus the partner name on a second line when
                        // that name is non-empty.
                        if(!TextUtils.isEmpty(StringUtil.getValueEmpty(vo.getPartnerName()))){
                            tvMech.setText(StringUtil.getValueEmpty(vo.getCode()) + "\n" + StringUtil.getValueEmpty(vo.getPartnerName()));
                        }else{
                            tvMech.setText(StringUtil.getValueEmpty(vo.getCode()));
                        }
                        // The tag stores the chosen PartnerVo, which refresh and takeDate later
                        // read for the partner code.
                        tvMech.setTag(vo);
                        if(pageManager == null){
                            pageManager = new MonthlyStatementPageManger<>();
                        }
                        pageManager.reset();
                        pageManager.setPageSize(10);
                        pageManager.setBeginTime(getStartDateString());
                        pageManager.setEndTime(getEndTimeString());
                        if(tvMech.getTag() != null){
                            pageManager.setMech(((PartnerVo) tvMech.getTag()).getCode());
                        }
                        getData(pageManager);
                    }
                }
            }
        });
    }
    private String getStartDateString(){
        Calendar beginClander = Calendar.getInstance();
        beginClander.setTimeInMillis(startTime);
        // Month and day are zero-padded to two digits. E.g. month index 0 and day 7 give "-01-07",
        // and the start is pinned to 00:00:00.
        String beginTime =  (beginClander.get(Calendar.MONTH)+1) > 9 ? beginClander.get(Calendar.MONTH)+1 +"" : "0"+(beginClander.get(Calendar.MONTH)+1);
        String beginDay =  (beginClander.get(Calendar.DATE) > 9) ? beginClander.get(Calendar.DATE)+"" : "0"+beginClander.get(Calendar.DATE) ;
        return beginClander.get(Calendar.YEAR)+"-"+beginTime+"-"+beginDay +" 00:00:00";
    }
    private String getEndTimeString(){
        Calendar endClander = Calendar.getInstance();
        endClander.setTimeInMillis(endTime);
        String endTime =  (endClander.get(Calendar.MONTH)+1) > 9 ? endClander.get(Calendar.MONTH)+1 +"" : "0"+(endClander.get(Calendar.MONTH)+1);
        String endDay =  (endClander.get(Calendar.DATE) > 9 ) ? endClander.get(Calendar.DATE) +"" : "0"+endClander.get(Calendar.DATE)  ;
        // The end is pinned to 23:59:59 so that the whole last day falls inside the range.
        return  endClander.get(Calendar.YEAR)+"-"+endTime+"-"+endDay + " 23:59:59";
    }

}
