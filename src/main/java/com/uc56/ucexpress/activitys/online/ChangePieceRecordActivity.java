/*
 * Shows the transfer records of one chosen day as a paged, pull-to-refresh list, which the user
 * can filter by search text, a scanned code, a date or a transfer company, and from which records
 * can be picked for batch printing. Every filter path ends in xrefreshview.startRefresh(), whose
 * onRefresh builds a fresh page manager from mCurCalendar, the search text and companyCode and
 * hands it to getData, which appends each page to the adapter. Base info loaded once at start
 * fills the parallel lists companyWraps and companyNameList, and baseNetInfoBean, which showDialog
 * needs to pick a default print template. Printing runs from the selection check in onViewClicked
 * through showPrintPopWindow to showDialog.
 */
package com.uc56.ucexpress.activitys.online;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.https.UceError;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.online.beans.CompanyWrap;
import com.uc56.ucexpress.activitys.online.beans.TemplateItem;
import com.uc56.ucexpress.adpter.online.OnlineRecordAcceptedAdapter;
import com.uc56.ucexpress.beans.other.PeerTrunRecordPageManger;
import com.uc56.ucexpress.beans.resp.online.BaseNetInfoBean;
import com.uc56.ucexpress.beans.resp.online.BaseOrgVo;
import com.uc56.ucexpress.beans.resp.online.PeerTrunRecordBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.FilterPrintPopWindow;
import com.uc56.ucexpress.dialog.common.TopListDialog;
import com.uc56.ucexpress.dialog.today.TodayAcceptedFiltrateDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.online.ChangePiecePresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.OpenOrderUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 转件成功记录界面
 */
public class ChangePieceRecordActivity extends CoreActivity {
    LinearLayout linearNote;
    RecyclerView recyclerView;
    XRefreshView xrefreshview;
    View printView;
    TextView printSelectAllTextView, printCountTextView, optionLableTextView;
    FilterFaceEditText searchEditText;

    private TodayAcceptedFiltrateDialog todayAcceptedFiltrateDialog;
    private OnlineRecordAcceptedAdapter recordAcceptedAdapter; //转件记录列表适配器
    /**
     * Captured when the activity is created; the date picker checks against it to reject future
     * days and spans of 30 days or more.
     */
    private Calendar mTodayCalendar = Calendar.getInstance(); //记录 今天时间 防止在弹dialog时间跨度过了一天
    /**
     * The day being queried, today by default; getCurDateForStartEnd turns it into the request's
     * time range.
     */
    private Calendar mCurCalendar = Calendar.getInstance();
    private DatePickerDialog mDatePickerDialog;
    /**
     * Replaced with a new instance on every refresh, so each field value holds the paging state of
     * one query only.
     */
    protected PeerTrunRecordPageManger<PeerTrunRecordBean.RecordItem> pageManager=new PeerTrunRecordPageManger<>();
    private ChangePiecePresenter piecePresenter; //获取基础信息
    private CompanyWrap chooseCompany; //已选公司

    private BaseNetInfoBean baseNetInfoBean;
    private FilterPrintPopWindow mFilterPrintPopWindow; //打印 popwindow
    private ArrayList<UceBillInfo> mQueryList = new ArrayList<>(); //打印 查询集合

    private MobileService mobileApi = new MobileService();
    private List<String> companyNameList = new ArrayList<>(); //转件公司集合
    /**
     * Same order as companyNameList, with a "全部" entry of empty code at index 0, so a dialog
     * position indexes both lists.
     */
    private List<CompanyWrap> companyWraps; //转件公司集合
    /**
     * Empty string means no company filter; sent as the peer code on each refresh.
     */
    private String companyCode = ""; //已选公司编码
    Boolean newDetailView; //运单详情新界面开关


    /**
     * 上次获取数据的时间
     */
    private int lastGetTime = 0;
    private int lastSearchTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_piece_record);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // The count in brackets stays 0 until the first page returns and getData rewrites the
        // title with the total.
        initTitle("转件成功记录 ( 0 )");
        piecePresenter = new ChangePiecePresenter(this); //获取基础信息

        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar routes both icons through one listener and tells them apart by
                // view id.
                if (view.getId() == R.id.img_left) {
                    onBackPressed();
                } else if (view.getId() == R.id.img_right) {
                    if (todayAcceptedFiltrateDialog != null) {
                        todayAcceptedFiltrateDialog.dismiss();
                    }
                    todayAcceptedFiltrateDialog = null;
                    //筛选条件回调
                    showDateDialog(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // The picker's month is zero-based, hence the +1 on both sides before
                            // comparing with today.
                            if (DateUtil.afterDate(year, month + 1, dayOfMonth, mTodayCalendar.get(Calendar.YEAR), mTodayCalendar.get(Calendar.MONTH) + 1, mTodayCalendar.get(Calendar.DAY_OF_MONTH))) {
                                UIUtil.showToast(R.string.note_date_today);
                                return;
                            }
                            mCurCalendar.set(year, month, dayOfMonth);
                            if (DateUtil.getDaysOfTwo(mCurCalendar.getTime(), mTodayCalendar.getTime()) >= 30) {
                                UIUtil.showToast(R.string.lan_date_error);
                                return;
                            }
                            // A waybill number in the box would still be sent as the condition, so
                            // it is cleared to let the date query list the whole day.
                            if (WaybillUtils.isBill(searchEditText.getText().toString())) {
                                searchEditText.setText("");
                            }
                            searchData();

                        }
                    }, mCurCalendar.get(Calendar.YEAR), mCurCalendar.get(Calendar.MONTH), mCurCalendar.get(Calendar.DAY_OF_MONTH));
                }
            }
        });

        //初始化RecyclerView
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recordAcceptedAdapter = new OnlineRecordAcceptedAdapter(mContext);
        recyclerView.setAdapter(recordAcceptedAdapter);
        //初始化下拉刷新
        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(true);
        recordAcceptedAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Every refresh starts again at the first page with 20 rows, using the current
                // day, search text and company, so a change to any filter takes effect here.
                String[] dates = getCurDateForStartEnd();
                pageManager = new PeerTrunRecordPageManger<>();
                pageManager.setPageSize(20);
                pageManager.setStartTime(dates[0]);
                pageManager.setEndTime(dates[1]);
                pageManager.setCondition(searchEditText.getText().toString());
                pageManager.setCnPeerCode(companyCode);
                getData(pageManager);
                // Load-more stays off until getData learns whether another page exists and turns
                // it back on.
                recordAcceptedAdapter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                recordAcceptedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // Guards against a load-more firing before any page has set the totals.
                if (!pageManager.hasMore()) {
                    //防止第一次就加载更多
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                // getData's failure callback steps the index back, so a failed page is asked for
                // again on the next load.
                pageManager.increasePageIndex();
                getData(pageManager);
            }
        });
        // Triggers onRefresh and so the first page load.
        xrefreshview.startRefresh();

        recordAcceptedAdapter.setViewClickListener(new ViewClickListener() {
            @Override
            public void onClick(int type, Object data) {
                // The adapter reports item taps by type: 0 opens the record details, 1 the
                // tracking page, 2 a change of print selection.
                if (type == 0) { //item 点击事件，查看修改转件详情
                    handleClickItemView(data);
                } else if (type == 1) { //查看物流轨迹 详情
                    handleClickItemViewForTracking(data);
                } else if (type == 2) { //选择 打印 item
                    handleClickItemViewForSelect();
                }
            }
        });

        //输入框事件 执行搜索
        EditViewUtils.listenSoftAction(searchEditText, new EditViewUtils.ISoftAction() {
            @Override
            public void actionDo() {
                TAppUtils.hideInput(searchEditText);
                //校验是否可以刷新
                if (xrefreshview.mPullRefreshing) {
                    UIUtil.showToast(R.string.doing_please_wait);
                    return;
                }
                //执行搜索
                searchData();
            }
        });

        //输入法状态监听，若隐藏输入法，则执行搜索
        EditViewUtils.listenSoftInput(searchEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isInput) {
                // Runs a search only when the keyboard closes, not when it opens.
                if (isInput) {
                    return;
                }
                //执行搜索
                searchData();
            }
        });

        //获取基础信息
        piecePresenter.queryBaseInfo("", new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                // A null result or a missing org block leaves companyWraps null and both company
                // lists unfilled.
                if (obj == null) {
                    return;
                }
                baseNetInfoBean = (BaseNetInfoBean) obj;
                BaseOrgVo.BaseOrg data = baseNetInfoBean.getData().getBaseOrgVo().getData();
                if (data == null) {
                    return;
                }
                // The synthetic "全部" entry with empty code lets the company picker clear the
                // filter.
                CompanyWrap companyWrap = new CompanyWrap();
                companyWrap.setCpCode("");
                companyWrap.setCpName("全部");
                companyWraps = new ArrayList<>();
                companyWraps.add(companyWrap);
                companyWraps.addAll(data.getWaybillApplySubscriptionCols());

                for (CompanyWrap company : companyWraps) {
                    companyNameList.add(company.getCpName());
                }
            }
        });
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_scan:
                //跳转扫描界面
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.waybill_scan));
                CoreActivity.goToActivityCamera(ChangePieceRecordActivity.this, ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        TAppUtils.hideInput(searchEditText);
                        // Returns unless requestCode equals RESULT_OK; on success the scanned
                        // value from the "code" extra is used as search text.
                        if (requestCode != RESULT_OK) {
                            return;
                        }
                        String result = data.getStringExtra("code");
                        if (!TextUtils.isEmpty(result)) {
                            searchEditText.setText(result);
                            searchData();
                        }
                    }
                });

                break;
            case R.id.linear_print_select_all:
                //切换条目选择打印
                if (!printSelectAllTextView.isSelected()) {
                    recordAcceptedAdapter.selectAllStatus();
                    printSelectAllTextView.setSelected(true);
                } else {
                    recordAcceptedAdapter.resetSelectStatus();
                    printSelectAllTextView.setSelected(false);
                }
                handleClickItemViewForSelect();
                break;
            case R.id.linear_select:
                showCompanyDialog();
                break;
            case R.id.tv_print_filter:
                // Peer codes of the selected rows go into a set, so two rows from companies A and
                // B give size 2 and stop the batch print.
                Set set = new HashSet<String>();
                for (PeerTrunRecordBean.RecordItem item : recordAcceptedAdapter.getSelectItems()) {
                    set.add(item.getPeerCode());
                }
                if (set.size() > 1) {
                    UIUtil.showToast("批量打印只支持同一个转件公司，请先筛选转件公司");
                    return;
                }

                //查询选择按钮
                showPrintPopWindow(recordAcceptedAdapter.getSelectItems());
                break;
        }
    }

    /**
     * 分页获取转件记录
     */
    private void getData(final PeerTrunRecordPageManger pageManager) {
        //避免快速操作 重复回调数据
        if (System.currentTimeMillis() - lastGetTime <= 1000) {
            return;
        }
        if (pageManager == null) {
            return;
        }
        // No request is made once hasMore() reports no further page.
        if (!pageManager.hasMore()) {
            return;
        }

        mobileApi.qPeerTrunRecord(pageManager.getCondition(), pageManager.getCnPeerCode(), pageManager.getPageSize() + "", pageManager.getPageIndex() + "",
                pageManager.getStartTime(), pageManager.getEndTime(), new RestfulHttpCallback<PeerTrunRecordBean>(this, true) {
                    @Override
                    public void onSucess(PeerTrunRecordBean mcByWeb) {
                        super.onSucess(mcByWeb);
                        // An empty or null page adds nothing, but totals are still updated from
                        // the reply.
                        if (mcByWeb.getData().getRntData().getData() != null && !mcByWeb.getData().getRntData().getData().isEmpty()) {
                            pageManager.getData().addAll(mcByWeb.getData().getRntData().getData());
                        }
                        pageManager.setTotalCount(mcByWeb.getData().getRntData().getTotal());
                        pageManager.setTotalPage(mcByWeb.getData().getRntData().getPage());


                        recordAcceptedAdapter.setData(pageManager.getData());
                        // With select-all on, rows of a newly appended page are selected too.
                        if (printSelectAllTextView.isSelected()) {
                            recordAcceptedAdapter.selectAllStatus();
                        }

                        //是首页则恢复 item
                        if (pageManager.getPageIndex() == 1) {
                            recordAcceptedAdapter.resetSelectStatus();
                        }
                        //处理 已选 运单的个数
                        handleClickItemViewForSelect();

                        recordAcceptedAdapter.notifyDataSetChanged();
                        setTitleString("转件成功记录 ( " + pageManager.getTotalCount() + " )");
                        xrefreshview.stopRefresh(true);
                        // Load-more is re-enabled only while another page exists; otherwise the
                        // footer shows completion.
                        if (pageManager.hasMore()) {
                            xrefreshview.setAutoLoadMore(true);
                            xrefreshview.stopLoadMore(false);

                        } else {
                            xrefreshview.setAutoLoadMore(false);
                            xrefreshview.stopLoadMore(true);
                        }
                        updateEmpty();
                    }

                    @Override
                    public void onFaile(Exception error) {
                        super.onFaile(error);
                        super.onFaile(error);
                        // Undoes the increase made by onLoadMore so the same page is requested
                        // again.
                        pageManager.decreasePageIndex();
                        if (error instanceof UceError) {
                            UceError uceError = (UceError) error;
                            UIUtil.showToast(uceError.getErrorRecourceId());
                        }
                        setTitleString(getString(R.string.today_lanpiece) + " ( " + ChangePieceRecordActivity.this.pageManager.getTotalCount() + " )");
                        xrefreshview.stopRefresh();
                        xrefreshview.stopLoadMore();
                        updateEmpty();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        xrefreshview.stopRefresh();
                        xrefreshview.stopLoadMore();
                        updateEmpty();
                    }
                });
    }


    /**
     * 处理已选底部事件
     */
    public void handleClickItemViewForSelect() {
        // Print is enabled only while at least one row is selected, and the select-all toggle
        // mirrors whether the adapter has every row selected.
        int selectCount = recordAcceptedAdapter.getSelectCount();
        printCountTextView.setText("已选：" + selectCount);
        findViewById(R.id.tv_print_filter).setEnabled(selectCount != 0);
        printSelectAllTextView.setSelected(recordAcceptedAdapter.isAllSelect());
    }

    /**
     * 处理item点击事件（轨迹）
     */
    public void handleClickItemViewForTracking(Object data) {
        if (data == null || !(data instanceof PeerTrunRecordBean.RecordItem)) {
            return;
        }
        PeerTrunRecordBean.RecordItem billInfoDTO = (PeerTrunRecordBean.RecordItem) data;

        // A null bill code is treated as empty, and no page opens without a code.
        String billCode = billInfoDTO.getBillCode() == null ? "" : billInfoDTO.getBillCode();
        if (TextUtils.isEmpty(billCode)) {
            return;
        }
        //运单详情新界面开关
        newDetailView = coreSharedUtil.getValue("ydgz_open", false);
        OpenOrderUtils.jumpBillDetailActivity(this, billCode, newDetailView, null);
    }

    /**
     * 处理item点击事件
     */
    public void handleClickItemView(Object data) {
        if (data == null || !(data instanceof PeerTrunRecordBean.RecordItem)) {
            return;
        }
        PeerTrunRecordBean.RecordItem billInfoDTO = (PeerTrunRecordBean.RecordItem) data;
        // Matches the record's company by display name among the loaded companies; it stays null
        // if the list is not loaded or no name matches, and null is passed on.
        CompanyWrap companyWrap = null;
        String cnCpName = billInfoDTO.getPeerName();
        if (companyWraps != null) {
            for (CompanyWrap company : companyWraps) {
                if (company.getCpName().equals(cnCpName)) {
                    companyWrap = company;
                    break;
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("peer_trun_data", billInfoDTO);
        bundle.putSerializable("peerCompany", companyWrap);

        TActivityUtils.jumpToActivityForResult(ChangePieceRecordActivity.this, ChangeDetailsActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int requestCode, Intent data) {
            }
        });
    }


    /**
     * 更新空数据视图
     */
    public void updateEmpty() {
        // The list and print bar are hidden and the empty note shown when no manager, no data or
        // no rows exist.
        if (pageManager == null || pageManager.getData() == null || pageManager.getData().isEmpty()) {
            xrefreshview.setVisibility(View.INVISIBLE);
            printView.setVisibility(View.INVISIBLE);
            linearNote.setVisibility(View.VISIBLE);
        } else {
            linearNote.setVisibility(View.INVISIBLE);
            xrefreshview.setVisibility(View.VISIBLE);
            printView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 执行搜索动作
     */
    public void searchData() {
        if (System.currentTimeMillis() - lastSearchTime <= 1000) {
            return;
        }
        // Stopping load-more first keeps a pending page load from running alongside the refresh
        // that rebuilds the query.
        xrefreshview.stopLoadMore();
        xrefreshview.startRefresh();
    }

    /**
     * 显示DatePicker
     */
    private void showDateDialog(DatePickerDialog.OnDateSetListener OnDateSetListener, int year, int month, int day) {
        // Any earlier picker is dismissed so only one is shown at a time.
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
        }
        mDatePickerDialog = null;
        mDatePickerDialog = new DatePickerDialog(this, R.style.AppTheme_AppDate, OnDateSetListener, year, month, day);
        mDatePickerDialog.show();
    }

    /**
     * 获取当前年月日 时间戳区间
     */
    private String[] getCurDateForStartEnd() {
        String monthStr = mCurCalendar.get(Calendar.MONTH) + 1 > 9 ? (mCurCalendar.get(Calendar.MONTH) + 1) + "" : "0" + (mCurCalendar.get(Calendar.MONTH) + 1);
        String dayStr = mCurCalendar.get(Calendar.DAY_OF_MONTH) > 9 ? "" + mCurCalendar.get(Calendar.DAY_OF_MONTH) : "0" + mCurCalendar.get(Calendar.DAY_OF_MONTH);

        String mStart = mCurCalendar.get(Calendar.YEAR) + "-" + monthStr + "-" + dayStr + " 00:00:00";
        String mEnd = mCurCalendar.get(Calendar.YEAR) + "-" + monthStr + "-" + dayStr + " 23:59:59";
        return new String[]{mStart, mEnd};
    }

    /**
     * 显示批量打印 popWindow
     */
    private void showPrintPopWindow(List<PeerTrunRecordBean.RecordItem> items) {
        // Each selected record adds one parent entry plus one child entry per related code, so two
        // records, one with three related codes, give five entries and count 5.
        mQueryList.clear();
        int count = 0;
        for (PeerTrunRecordBean.RecordItem item : items) {
            UceBillInfo uceBillInfo = new UceBillInfo();
            uceBillInfo.setBillCode(item.getBillCode());
            uceBillInfo.setProduceType(15);
            uceBillInfo.setSource("10");
            uceBillInfo.setChildCodeFlag(false);
            mQueryList.add(uceBillInfo);
            count++;

            if (item.getListPeerTurnRelation() == null || item.getListPeerTurnRelation().isEmpty()) {
                continue;
            }
            for (int i = 0; i < item.getListPeerTurnRelation().size(); i++) {
                UceBillInfo childUceBill = new UceBillInfo();
                childUceBill.setBillCode(item.getListPeerTurnRelation().get(i).getRelationCode());
                childUceBill.setProduceType(15);
                childUceBill.setSource("10");
                childUceBill.setChildCodeFlag(true);
                mQueryList.add(childUceBill);
                count++;
            }
        }
        // Nothing is shown when there are no selected records.
        if (mQueryList.size() == 0) {
            return;
        }

        mFilterPrintPopWindow = new FilterPrintPopWindow(this, mQueryList);
        // A template tap in the popup opens the template list through showDialog(true), while the
        // call after showing applies the saved default through showDialog(false).
        mFilterPrintPopWindow.showSelectPrintFilterPopWindow2(findViewById(R.id.view_line), count, null, new FilterPrintPopWindow.TemplateClick() {
            @Override
            public void itemClick() {
                showDialog(true);
            }
        });
        showDialog(false);
    }

    /**
     * 转件公司选择窗口（dialog）
     */
    private void showCompanyDialog() {
        TopListDialog topListDialog = new TopListDialog(this, companyNameList);
        topListDialog.showModifyPopWindow(titleBar.getLineView(), new TopListDialog.TopDialogCallBack() {
            @Override
            public void callBack(int position) {
                // Position indexes companyWraps because both lists were filled in the same order;
                // choosing "全部" sets an empty code and so drops the filter.
                chooseCompany = companyWraps.get(position);
                companyCode = chooseCompany.getCpCode();
                optionLableTextView.setText(chooseCompany.getCpName());
                xrefreshview.startRefresh();
            }
        });
    }

    /**
     * 模板选择窗口（dialog）
     *
     * @param isChooseTemplate true 弹出模板选择窗口；false 设置已保存的默认模板
     */
    private void showDialog(boolean isChooseTemplate) {
        List<String> listModes = new ArrayList<>();
        CompanyWrap company;
        // Without a chosen company, the first subscription entry from base info is used, not the
        // "全部" entry at index 0 of companyWraps.
        if (chooseCompany == null || StringUtil.isNullEmpty(companyCode)) {
            //代表 未选中其他公司，初始化列表 选择首个公司，获取默认模板
            if (baseNetInfoBean == null) {
                return;
            }
            BaseOrgVo.BaseOrg data = baseNetInfoBean.getData().getBaseOrgVo().getData();
            if (data == null) {
                return;
            }
            List<CompanyWrap> applySubscriptionCols = data.getWaybillApplySubscriptionCols();
            if (applySubscriptionCols == null || applySubscriptionCols.size() == 0) {
                return;
            }
            company = applySubscriptionCols.get(0);
        } else {
            company = chooseCompany;
        }
        TemplateItem settingTemplateItem = null;
        // Saved templates are stored as JSON in app preferences, keyed by company name.
        String value = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(company.getCpName(), "");
        if (!StringUtil.isNullEmpty(value)) {
            settingTemplateItem = GsonHelper.jsonToClazz(value, TemplateItem.class);
        }

        final List<TemplateItem> templateVos = company.getTemplateVos();
        for (TemplateItem item : templateVos) {
            listModes.add(item.getStandardTemplateName());
            // The saved template is matched to the company's list by URL and applied only when no
            // choice dialog is requested.
            if (settingTemplateItem != null && !isChooseTemplate && settingTemplateItem.getStandardTemplateUrl().equals(item.getStandardTemplateUrl())) {
                mFilterPrintPopWindow.setTemplateItem(item.getStandardTemplateName(), item.getStandardTemplateUrl());
            }
        }

        // The chosen template is saved under the company name and becomes the default for that
        // company's later print popups.
        if (isChooseTemplate) {
            CompanyWrap finalCompany = company;
            TopListDialog topListDialog = new TopListDialog(this, listModes);
            topListDialog.showModifyPopWindow(titleBar.getLineView(), new TopListDialog.TopDialogCallBack() {
                @Override
                public void callBack(int position) {
                    TemplateItem templateItem = templateVos.get(position);
                    //按公司保存所选模板
                    BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(finalCompany.getCpName(), GsonHelper.objectToString(templateItem));
                    mFilterPrintPopWindow.setTemplateItem(templateItem.getStandardTemplateName(), templateItem.getStandardTemplateUrl());
                }
            });
        }
    }

    public FilterPrintPopWindow getFilterPrintPopWindow() {
        return mFilterPrintPopWindow;
    }
}
