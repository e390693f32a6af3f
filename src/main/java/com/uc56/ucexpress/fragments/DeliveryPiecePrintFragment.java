/*
 * Lists delivered waybills for reprinting and turns the ones the user selects into print jobs.
 * initView builds the presenters and adapter, reads dayFlag from the arguments and starts the
 * first fetch through initLabel; pull-down refreshes call getListData again. getListData sends one
 * query for a time window picked by dayFlag and, on success, replaces the PageManger contents and
 * pushes them to the adapter. The field dmsApi doubles as the in-flight marker: it is non-null
 * only while a request runs, and getListData and searchData refuse to start another. Tapping the
 * filter button converts each selected item into UceBillInfo entries and opens
 * MerchantPrintFilterActivity with them.
 */
package com.uc56.ucexpress.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.garrevio.common.utils.LogHelper;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MerchantPrintFilterActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.deliveryreprint.DeliveryRePrintActivity;
import com.uc56.ucexpress.adpter.piece.DeliveryPiecePrintAdapterFragment;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.dms.SignItemRes;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.beans.resp.RespWaybillDeliveryPrintingData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.DeliveryFiltrateDialog;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.FileLogger;
import com.uc56.ucexpress.util.JsonUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 派件二次打印
 */
public class DeliveryPiecePrintFragment extends BaseFragment {
    public static final String TODAY_DELIVERY_COUNT = "todayDeliveryCount";

    RecyclerView recyclerView;
    public XRefreshView xrefreshview;

    TextView printCountTextView;
    TextView printSelectAllTextView;
    TextView tv_print_filter;
    protected View linearNoteView;

    DeliveryPiecePrintAdapterFragment deliveryPieceAdapter;

    protected DeliveryFiltrateDialog deliveryFiltrateDialog;
    /**
     * Holds the records shown in the list; onRefresh swaps in a fresh instance and getListData
     * resets and refills it.
     */
    protected PageManger<SignItem> pageManger = new PageManger<SignItem>();
    /**
     * The value 4 marks the selected-only mode set by initLabel(false), and by onRefresh when
     * isAll is false.
     */
    protected int searchType = 0;
    private int searchType1 = 0;
    private boolean isAll = true;
    /**
     * Bill infos gathered for the selected items; cleared at the start of each filter tap.
     */
    private ArrayList<UceBillInfo> mQueryList = new ArrayList<>();
    private int mNumAll = 0;
    private LoginInfoBean loginInfoBean;
    private int lastSearchTime = 0;
    /**
     * Non-null only while a list request is in flight.
     */
    protected DmsService dmsApi = null;
    private int lastGetTime = 0;
    private SignPresenter signPresenter;
    private PrinterOpenPresenter printPresenter;
    private static final String KEY_DELIVERY_PIECE_FIRST = "key_delivery_piece_first";

    /**
     * Read from the arguments in initView; picks the query's time window in getListData (0, 1 or
     * 2).
     */
    int dayFlag;


    /**
     * Switches between all and selected-only mode and refetches. Example: with isAll true and
     * searchType 4, searchType becomes searchType1, or 0 when searchType1 is 0; with isAll false
     * it is forced to 4.
     */
    private void initLabel(boolean isAll) {
        this.isAll = isAll;
        if (isAll) {
            if (searchType == 4) {
                if (searchType1 == 0) {
                    searchType = 0;
                } else {
                    searchType = searchType1;
                }
            }
        } else {
            searchType = 4;
        }
        LogHelper.i("getListData  initLabel");
        getListData();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_piece_print, container, false);
        ButterKnife.bind(this, view);
        // Logged-in user data; its dept code is compared with each item's source zone when
        // printing.
        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        initView();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (signPresenter != null) {
            signPresenter.release();
        }
        signPresenter = null;
    }

    @Override
    public void initView() {
        super.initView();
        // Created before the adapter, which receives it.
        signPresenter = new SignPresenter((CoreActivity) getActivity());

        // getArguments must be non-null here, and dayFlag has to be set before initLabel triggers
        // getListData.
        dayFlag = getArguments().getInt("dayFlag", 0);
        initLabel(isAll);
        printPresenter = new PrinterOpenPresenter((CoreActivity) getActivity());
        pageManger.setType(searchType);
        deliveryFiltrateDialog = new DeliveryFiltrateDialog();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The cast requires the host to be a DeliveryRePrintActivity.
        deliveryPieceAdapter = new DeliveryPiecePrintAdapterFragment((DeliveryRePrintActivity) getActivity(), recyclerView, signPresenter);
        recyclerView.setAdapter(deliveryPieceAdapter);
        // On event type 2 the selected count, the filter button and the select-all state are
        // recomputed.
        deliveryPieceAdapter.setViewClickListener((type, object) -> {
            if (type == 2) {
                handleClickItemViewForSelect();
            }
        });

        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(false);
        // This later call leaves pull-to-load disabled.
        xrefreshview.setPullLoadEnable(false);
        deliveryPieceAdapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        // Hidden until the first response arrives; success and failure both make it visible again.
        xrefreshview.setVisibility(View.GONE);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A new PageManger starts paging from scratch with the current searchType.
                pageManger = new PageManger<SignItem>();
                pageManger.setType(searchType);
                pageManger.setCondition("");
                LogHelper.i("getListData  onRefresh");
                if (isAll) {
                    // Skipped while an earlier request is still in flight, because dmsApi is then
                    // non-null.
                    getListData();
                } else {
                    // In selected-only mode searchType is set to 4 again before fetching.
                    searchType = 4;
                    getListData();
                }
                deliveryPieceAdapter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                deliveryPieceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // Only advances the page index and sends no request; with no more pages the footer
                // is marked complete.
                if (!pageManger.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                } else {
                    pageManger.increasePageIndex();
                }
            }
        });
        // Triggers onRefresh; if the fetch started by initLabel is still running, that call does
        // nothing.
        xrefreshview.startRefresh();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_print_filter:
                // Reset first so that results from an earlier tap are not reused.
                mQueryList.clear();
                mNumAll = 0;
                List<SignItem> selectItems = deliveryPieceAdapter.getSelectItems();
                // With nothing selected, the tap is ignored.
                if (selectItems == null || selectItems.isEmpty()) {
                    return;
                }
                for (int i = 0; i < selectItems.size(); i++) {
                    SignItem tmpSignItem = selectItems.get(i);
                    boolean isOtherSite = false;
                    // An item counts as another site's when waybillStatus is 1 or its
                    // sourceZoneCode differs from the user's dept code; sourceZoneCode must be
                    // non-null.
                    isOtherSite = tmpSignItem.waybillStatus == 1 || isOtherSite;
                    isOtherSite = isOtherSite || !tmpSignItem.sourceZoneCode.equals(loginInfoBean.getDeptCode());
                    // 来源为 2 时隐藏电话和姓名

                    Map map = new HashMap();
                    // For bizSource 2 the phone numbers are masked and each name has its first
                    // character replaced, e.g. "ABC" becomes "*BC"; each name must have at least
                    // one character or substring throws.
                    if ("2".equals(tmpSignItem.bizSource + ""))
                    {
                        map.put("sendPhone", StringUtil.getEncryptionPhone(tmpSignItem.sendMobile));
                        map.put("consigneePhone", StringUtil.getEncryptionPhone(tmpSignItem.consigneeMobile));
                        map.put("sender", "*" + tmpSignItem.senderName.substring(1, tmpSignItem.senderName.length()));
                        map.put("senderName", "*" + tmpSignItem.senderName.substring(1, tmpSignItem.senderName.length()));
                        map.put("consignee", "*" + tmpSignItem.consigneeName.substring(1, tmpSignItem.consigneeName.length()));
                    }

                    // 附加服务
                    List<String> additionServiceList = new ArrayList<>();

                    // 标识 签回单
                    if (tmpSignItem.getSignback()) {
                        additionServiceList.add("43");
                    }

                    // 标识 CP55 产品
                    if ("CP55".equals(tmpSignItem.productType)) {
                        additionServiceList.add("22");
                    }

                    // One selected waybill may yield several UceBillInfo entries; all of them are
                    // appended to mQueryList in selection order.
                    ArrayList<UceBillInfo> uceBillInfoList = printPresenter.doPrintSendBillArray(
                            String.valueOf(tmpSignItem.waybillNo),
                            tmpSignItem.relationWaybillNo,
                            tmpSignItem.quantity,
                            additionServiceList,
                            isOtherSite,
                            map,
                            tmpSignItem.bizSource + "");
                    mQueryList.addAll(uceBillInfoList);
                }

                Intent intent = new Intent(getActivity(), MerchantPrintFilterActivity.class);
                intent.putExtra("num", mNumAll);
                intent.putExtra("extra_show_filter", false);
                // The list is handed over through the static mQueryListFilter, which is appended
                // to rather than replaced.
                MerchantPrintFilterActivity.mQueryListFilter.addAll(mQueryList);
                TActivityUtils.jumpToActivity(getActivity(), intent);
                break;

            case R.id.linear_print_select_all:
                // The text view's selected state serves as the current select-all flag.
                if (!printSelectAllTextView.isSelected()) {
                    deliveryPieceAdapter.selectAllStatus();
                    printSelectAllTextView.setSelected(true);
                } else {
                    deliveryPieceAdapter.resetSelectStatus();
                    printSelectAllTextView.setSelected(false);
                }

                // Re-syncs the count and the select-all view with what the adapter actually holds.
                handleClickItemViewForSelect();
                break;
        }
    }

    public void postDelayRequestData() {
        // Waits 200 ms, then refreshes through the listener's onRefresh.
        xrefreshview.postDelayed(new Runnable() {
            @Override
            public void run() {
                xrefreshview.startRefresh();
            }
        }, 200);
    }

    /**
     * 将详情写入文件日志
     */
    private void printFile(RespWaybillDeliveryPrintingData item) {
        // The logger is opened and closed around this single write.
        FileLogger logger = FileLogger.getInstance();
        logger.open();
        logger.e("派件任务-详情", JsonUtils.getJSONString(item));
        logger.close();
    }


    /**
     * Called after any selection change so that the counter, the filter button and the select-all
     * view agree with the adapter.
     */
    public void handleClickItemViewForSelect() {
        //更新已选个数
        int num = deliveryPieceAdapter.getSelectCount();
        printCountTextView.setText("已选：" + num);
        //更新左下角筛选按钮
        tv_print_filter.setEnabled(num != 0);
        //更新全选状态
        printSelectAllTextView.setSelected(deliveryPieceAdapter.isAllSelect());
    }

    public void updateEmpty() {
        // A null PageManger, null data or an empty list all count as empty; the list is then made
        // INVISIBLE rather than GONE.
        if (pageManger == null || pageManger.getData() == null || pageManger.getData().isEmpty()) {
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.INVISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }

    public PageManger getPageManger() {
        return pageManger;
    }

    public void searchData() {
        // Refreshes only when no request is running and more than 1000 ms have passed since
        // lastSearchTime.
        if (dmsApi == null && System.currentTimeMillis() - lastSearchTime > 1000) {
            xrefreshview.stopLoadMore();
            xrefreshview.startRefresh();
        }
    }

    public static boolean isDeliveryPieceFirst() {
        // Defaults to true when the preference was never written.
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_DELIVERY_PIECE_FIRST, true);
    }

    public static void setDeliveryPieceFirst(boolean first) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_DELIVERY_PIECE_FIRST, first);
    }

    public void getListData() {
        // Starts a request only when none is in flight and more than 1000 ms have passed since
        // lastGetTime.
        if (System.currentTimeMillis() - lastGetTime > 1000 && dmsApi == null) {

            HashMap<String, String> params = new HashMap<String, String>();
            // Always asks for page 1 with 10 records; onLoadMore never sends a request for later
            // pages.
            params.put("currentPage", "1");
            params.put("pageSize", "10");
            // dayFlag 0 and 2 share a begin time built with offset -2; 0 ends at the end of today
            // and 2 at the end of yesterday. dayFlag 1 covers today only. Any other value sends no
            // time bounds.
            if (dayFlag == 0) {
                params.put("beginTm", DateHelper.convertTimeToGmt00(new Date(), -2));
                params.put("endTm", DateHelper.convertTimeToGmt24(new Date()));
            } else if (dayFlag == 1) {
                params.put("beginTm", DateHelper.convertTimeToGmt00(new Date(), 0));
                params.put("endTm", DateHelper.convertTimeToGmt24(new Date()));
            } else if (dayFlag == 2) {
                params.put("beginTm", DateHelper.convertTimeToGmt00(new Date(), -2));
                params.put("endTm", DateHelper.convertTimeToGmt24(DateHelper.getYesterday()));
            }

            // Assigned before the call so that overlapping calls are blocked until a callback
            // clears it.
            dmsApi = new DmsService();
            dmsApi.queryDeliveryPaymentListToAppByPage(params, new RestfulHttpCallback<SignItemRes>(getActivity(), true) {
                @Override
                public void onSucess(SignItemRes body) {
                    super.onSucess(body);
                    // Cleared first so that a new request can start.
                    dmsApi = null;
                    List<SignItem> data = body.data.records;
                    // Reset before adding, so each response replaces the list instead of appending
                    // to it.
                    pageManger.reset();  // 重置，清除旧数据
                    pageManger.getData().addAll(data);

                    // Runs after the new data is in place so that the empty view matches it.
                    updateEmpty();
                    pageManger.setTotalCount(0);
                    deliveryPieceAdapter.setData(pageManger.getData());
                    deliveryPieceAdapter.notifyDataSetChanged();
                    xrefreshview.setVisibility(View.VISIBLE);
                    xrefreshview.stopRefresh(true);

                }


                @Override
                public void onFaile(Exception e) {
                    // Clearing the marker lets the next refresh retry.
                    dmsApi = null;
                    super.onFaile(e);
                    updateEmpty();
                    xrefreshview.setVisibility(View.VISIBLE);
                    // Passing false tells the header that the refresh failed.
                    xrefreshview.stopRefresh(false);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    // Without this, a cancelled request would block every later fetch.
                    dmsApi = null;
                }
            });
        }
    }

    public void generatePrint(SignItem tmpSignItem) {
    }

}
