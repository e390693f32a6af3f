/*
 * Loads the waybills awaiting delivery, lets the user tick rows, and sends the ticked rows to a
 * print filter screen. initView builds the list and the pull-to-refresh view, and every reload
 * goes through getListData. getListData sends one request through CollectApi and uses the
 * collectApi field as an in-flight guard. Each response replaces the rows in pageManger and passes
 * them to the adapter. Selection changes go through handleClickItemViewForSelect, and the print
 * button turns the selected rows into UceBillInfo copies in mQueryList. A preference flag makes
 * the guide dialog show only once, and an optional one-minute timer redraws the list.
 */
package com.uc56.ucexpress.activitys.piece;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MerchantPrintFilterActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.pda.delivery.DeliveryTimeSetActivity;
import com.uc56.ucexpress.adpter.piece.DeliveryPiecePrintAdapter;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.beans.resp.RespWaybillDeliveryPrintingData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.DeliveryFiltrateDialog;
import com.uc56.ucexpress.dialog.guide.GuideDialog;
import com.uc56.ucexpress.https.api4_0.CollectApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.util.FileLogger;
import com.uc56.ucexpress.util.JsonUtils;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.UceBillInfoUtil;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明:批量打印-派件
 */
public class DeliveryPiecePrintActivity extends CoreActivity {
    /**
     * Preference key for the guide flag: it reads as true until showGuide writes false, so the
     * guide appears only on the first visit.
     */
    private static final String
            KEY_DELIVERY_PIECE_FIRST = "key_delivery_piece_first";   //是否首次进入派件页面（引导）

    protected DeliveryFiltrateDialog deliveryFiltrateDialog; //筛选
    @BindView(R.id.xrefreshview)
    public XRefreshView xrefreshview; //刷新
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView; //展示
    @BindView(R.id.linear_note_view)
    protected View linearNoteView; //空布局
    @BindView(R.id.tv_print_select_all)
    TextView printSelectAllTextView; //全选
    @BindView(R.id.tv_print_count)
    TextView printCountTextView; //已选数量

    /**
     * Created in initView before the adapter, which receives it; onDestroy releases it and sets it
     * to null.
     */
    private SignPresenter signPresenter;
    /**
     * Holds the loaded rows. A pull-down refresh replaces it, and each successful response resets
     * it before adding the new rows.
     */
    protected PageManger<RespWaybillDeliveryPrintingData> pageManger = new PageManger<>();
    DeliveryPiecePrintAdapter deliveryPieceAdapter; //适配器
    /**
     * Request type passed to waitSignPrintList: 0 means all and 4 means today, as documented on
     * getListData.
     */
    protected int searchType = 0;
    /**
     * Value that initLabel restores when leaving the today view; when it is 0, searchType goes
     * back to 0.
     */
    private int searchType1 = 0;
    public static final String TODAY_DELIVERY_COUNT = "todayDeliveryCount"; //当天派件件数
    /**
     * Read from the TODAY_DELIVERY_COUNT extra in onCreate, defaulting to 0 when the extra is
     * absent.
     */
    private int todayDeliveryCount = 0; //当天派件件数
    /**
     * Chooses the onRefresh branch: false forces searchType to 4 before fetching.
     */
    private boolean isAll = true;
    private String showName = "全部";
    private String scanCode = ""; //扫运单号进入该页面时，存运单号
    /**
     * Time of the last accepted title bar click, used for a one-second debounce.
     */
    private long lastClick = 0;
    /**
     * Rebuilt on every print tap: generatePrint adds one bill per usable selected row and counts
     * it in mNumAll.
     */
    private ArrayList<UceBillInfo> mQueryList = new ArrayList<>();
    private int mNumAll = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        todayDeliveryCount = getIntent().getIntExtra(TODAY_DELIVERY_COUNT, 0);
        // getStringExtra returns null when the intent carries no "code" extra.
        scanCode = getIntent().getStringExtra("code");
        setContentView(R.layout.activity_delivery_piece_print);
        // Must come after setContentView so the bound views exist, and before initView, which uses
        // them.
        ButterKnife.bind(this);
        initTitle("派件批量打印");
        initView();
        showGuide();
    }

    /**
     * Sets the all/today mode and then fetches. For example, leaving today mode (searchType 4)
     * with searchType1 at 0 sets searchType back to 0, while any other searchType is kept as it
     * is.
     */
    private void initLabel(boolean isAll) {
        this.isAll = isAll;
        if (isAll) { //全部
            if (searchType == 4) {
                if (searchType1 == 0) {
                    searchType = 0;
                } else {
                    searchType = searchType1;
                }
            }
        } else { //今日
            searchType = 4;
        }
        getListData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimerCount();
        if (signPresenter != null) {
            signPresenter.release();
        }
        signPresenter = null;
    }

    /**
     * 更新标题件数
     *
     * @param count <b>传入件数</b>
     */
    public void updateDeliveryCountLable(int count) {
        // The count is kept as an Integer tag on the title view rather than as its text, so the
        // decrement can read it back.
        titleBar.getTitleTextView().setTag(count);
    }

    /**
     * 更新标题件数减一
     */
    public void updateDeliveryCountLableByDecrement() {
        // Example: a tag of 3 becomes 2, and a tag of 0 stays at 0. A missing tag or a non-Integer
        // tag leaves the title unchanged.
        if (titleBar.getTitleTextView().getTag() != null) {
            if (titleBar.getTitleTextView().getTag() instanceof Integer) {
                int key = (Integer) titleBar.getTitleTextView().getTag();
                key--;
                if (key < 0) {
                    key = 0;
                }
                updateDeliveryCountLable(key);
            }
        }
    }

    // region [生命周期相关]
    @Override
    public void initView() {
        super.initView();
        // Must exist before the adapter is built, because the adapter constructor takes it.
        signPresenter = new SignPresenter(this);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 1000 ms of the last accepted one are ignored. Only a click on the
                // left image closes the screen.
                if (System.currentTimeMillis() - lastClick <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                if (v == titleBar.getLeftImageView()) {
                    finish();
                }
            }
        });
        // Issues the first request before the adapter exists; the adapter is touched only inside
        // the response callbacks.
        initLabel(isAll);
        pageManger.setType(searchType);
        deliveryFiltrateDialog = new DeliveryFiltrateDialog();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        deliveryPieceAdapter = new DeliveryPiecePrintAdapter(this, recyclerView, signPresenter);
        recyclerView.setAdapter(deliveryPieceAdapter);
        // Action 2 from the adapter is treated as a selection change, which refreshes the count
        // and the buttons.
        deliveryPieceAdapter.setViewClickListener((action, data) -> {
            if (action == 2) {
                handleClickItemViewForSelect();
            }
        });
        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.setPullLoadEnable(false);
        deliveryPieceAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(this));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        // Hidden until a response arrives; the success callback makes it visible again.
        xrefreshview.setVisibility(View.GONE);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A fresh PageManger carries the current searchType and an empty condition. The
                // success callback later resets whichever instance the field holds at that time.
                pageManger = new PageManger<>();
                pageManger.setType(searchType);
                pageManger.setCondition("");
                if (isAll) { //全部
                    getListData();
                } else {
                    searchType = 4;
                    getListData();
                }
                // Hides the footer and ends any load-more state, since a refresh reloads
                // everything in one request.
                deliveryPieceAdapter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                deliveryPieceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // With no further pages, it stops loading and marks loading complete; otherwise it
                // only advances the page index.
                if (!pageManger.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                pageManger.increasePageIndex();
            }
        });
        // Triggers onRefresh, and so getListData. If the request from initLabel is still
        // outstanding, the collectApi guard drops this second call.
        xrefreshview.startRefresh();
        // The periodic redraw starts only when DeliveryTimeSetActivity.getFirstChoice() returns a
        // nonzero value.
        if (DeliveryTimeSetActivity.getFirstChoice() != 0) {
            startTimerCount();
        }
    }

    @OnClick({R.id.linear_print_select_all, R.id.tv_print_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_print_select_all:
                // The selected state of the select-all label decides whether this tap selects
                // every row or clears all selections.
                if (!printSelectAllTextView.isSelected()) {
                    deliveryPieceAdapter.selectAllStatus();
                    printSelectAllTextView.setSelected(true);
                } else {
                    deliveryPieceAdapter.resetSelectStatus();
                    printSelectAllTextView.setSelected(false);
                }
                handleClickItemViewForSelect();
                break;
            case R.id.tv_print_filter:
                // Cleared on each tap so that bills from an earlier tap are not carried over.
                mQueryList.clear();
                mNumAll = 0;
                List<RespWaybillDeliveryPrintingData> list = deliveryPieceAdapter.getSelectItems();
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        // Rows with no bill code are skipped, so the count can be smaller than the
                        // selection. For example, 3 selected rows with one missing code give num
                        // 2.
                        generatePrint(list.get(i));
                    }
                    Intent filterIntent = new Intent(DeliveryPiecePrintActivity.this, MerchantPrintFilterActivity.class);
                    filterIntent.putExtra("num", mNumAll);
                    filterIntent.putExtra("extra_show_filter", false);
                    // The bills are appended to MerchantPrintFilterActivity's static list rather
                    // than put in the intent. An empty selection does nothing, and the button is
                    // disabled in that case anyway.
                    MerchantPrintFilterActivity.mQueryListFilter.addAll(mQueryList);
                    TActivityUtils.jumpToActivity(this, filterIntent);
                }
                break;
        }
    }

    /**
     * 打印的写json文件
     *
     * @param deliveryPrintData
     */
    private void printFile(RespWaybillDeliveryPrintingData deliveryPrintData) {
        // Opens the log, writes one entry and closes it again on every call.
        FileLogger fileLogger = FileLogger.getInstance();
        fileLogger.open();
        fileLogger.e("派件任务-详情", JsonUtils.getJSONString(deliveryPrintData));
        fileLogger.close();
    }

    /**
     * 描述：生成打印实体
     *
     * @param respWaybillDeliveryPrintingData
     */
    public void generatePrint(RespWaybillDeliveryPrintingData respWaybillDeliveryPrintingData) {
        if (respWaybillDeliveryPrintingData == null || StringUtil.isNullEmpty(respWaybillDeliveryPrintingData.getBillCode())) {
            return;
        }
        UceBillInfo uceBillInfo = UceBillInfoUtil.generateBillInfo(respWaybillDeliveryPrintingData);
        // When the generated bill has no province, the source row is written to the file log as
        // JSON, and the bill is still added below.
        if (UceBillInfoUtil.provinceIsEmpty(uceBillInfo)) {
            printFile(respWaybillDeliveryPrintingData);
        }
        mQueryList.add((UceBillInfo) uceBillInfo.clone());
        mNumAll++;
    }

    /**
     * 选中/取消选中某项的时候，调用，更新界面显示
     */
    public void handleClickItemViewForSelect() {
        // The filter button is enabled only when at least one row is selected, and the select-all
        // label mirrors whether the adapter reports every row as selected.
        int selectCount = deliveryPieceAdapter.getSelectCount();
        printCountTextView.setText("已选：" + selectCount);
        findViewById(R.id.tv_print_filter).setEnabled(selectCount != 0);
        printSelectAllTextView.setSelected(deliveryPieceAdapter.isAllSelect());
    }

    /**
     * 延时请求数据
     */
    public void postDelayRequestData() {
        // Waits 200 ms and then starts a refresh, which runs onRefresh and so getListData.
        xrefreshview.postDelayed(new Runnable() {
            @Override
            public void run() {
                xrefreshview.startRefresh();
            }
        }, 200);
    }

    /**
     * 更新空状态文本
     */
    public void updateEmpty() {
        // A null PageManger, null data or an empty list all count as empty. The list is set
        // INVISIBLE rather than GONE, so it keeps its layout space.
        if (pageManger == null || pageManger.getData() == null || pageManger.getData().isEmpty()) {
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.INVISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取分页数据
     *
     * @return
     */
    public PageManger getPageManger() {
        return this.pageManger;
    }
    // endregion

    // region [请求]
    private int lastSearchTime = 0;

    /**
     * True while a request is outstanding, because every callback sets collectApi back to null.
     */
    public boolean isGetDataing() {
        return (collectApi != null);
    }

    public void searchData() {
        // Does nothing while a request is in flight. Otherwise it stops load-more and starts a
        // refresh, subject to the lastSearchTime window.
        if (collectApi != null) return;
        if (System.currentTimeMillis() - lastSearchTime > 1000) {
            xrefreshview.stopLoadMore();
            xrefreshview.startRefresh();
        }
    }

    private GuideDialog guideDialog = null;

    private void showGuide() {
        if (!isDeliveryPieceFirst()) return;
        if (titleBar == null) return;
        // Posting with a delay of 0 defers the dialog to a later main-thread message, after
        // onCreate has returned. The flag is then cleared so the guide does not show again.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (guideDialog == null) guideDialog = new GuideDialog();
                guideDialog.showDeliveryPiece(DeliveryPiecePrintActivity.this);
                setDeliveryPieceFirst(false);
            }
        }, 0);
    }

    /**
     * Non-null from the moment a request is sent until one of its three callbacks clears it, which
     * each callback does first.
     */
    protected CollectApi collectApi = null;

    /**
     * 获取不同类型数据
     * 0:全部
     * 4:当天
     */
    public void getListData() {
        // Calls within 1000 ms of lastGetTime, or while a request is outstanding, return without
        // fetching.
        if ((System.currentTimeMillis() - lastGetTime) <= 1000) return;
        if (collectApi != null) return;
        collectApi = new CollectApi();
        // Always asks for page 0 with an empty condition, so one response holds the whole list for
        // the current searchType.
        collectApi.waitSignPrintList("", searchType, 0, new RestfulHttpCallback<RespTListBase<RespWaybillDeliveryPrintingData>>(DeliveryPiecePrintActivity.this, true) {
            @Override
            public void onSucess(RespTListBase<RespWaybillDeliveryPrintingData> data) {
                collectApi = null;
                super.onSucess(data);
                // The reset means each response replaces the earlier rows rather than adding to
                // them.
                pageManger.reset();
                if (data.getData() != null && !data.getData().isEmpty()) {
                    pageManger.getData().addAll(data.getData());
                    for (RespWaybillDeliveryPrintingData dateBase : pageManger.getData()) {
                        // Rows whose receiver phone fails JudgeUtil.isPhone have their
                        // appreciation flag set to "0".
                        if (!JudgeUtil.isPhone(dateBase.getReceiverPhone())) {
                            dateBase.setAppreciationFlag("0");
                        }
                    }
                }
                pageManger.setTotalCount(0);
                // The title tag becomes the size of this response, or 0 when the data is null.
                updateDeliveryCountLable(data.getData() == null ? 0 : data.getData().size());
                deliveryPieceAdapter.setData(pageManger.getData());
                deliveryPieceAdapter.notifyDataSetChanged();
                updateEmpty();
                xrefreshview.setVisibility(View.VISIBLE);
                xrefreshview.stopRefresh(true);
            }

            @Override
            public void onFaile(Exception e) {
                collectApi = null;
                super.onFaile(e);
                // Only a UceError shows a toast, using its resource id; other exceptions just end
                // the refresh.
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                }
                xrefreshview.stopRefresh();
                xrefreshview.stopLoadMore();
                updateEmpty();
            }

            @Override
            public void onCancel() {
                collectApi = null;
                super.onCancel();
                xrefreshview.stopRefresh();
                xrefreshview.stopLoadMore();
                updateEmpty();
            }
        });
    }
    // endregion

    // region [参数状态存储]

    /**
     * 获取是否首次进入派件页面（用于显示引导）
     *
     * @return
     */
    public static boolean isDeliveryPieceFirst() {
        // Defaults to true when the key has never been written.
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_DELIVERY_PIECE_FIRST, true);
    }

    /**
     * 写入是否首次进入派件页面（用于显示引导）
     *
     * @param val
     */
    public static void setDeliveryPieceFirst(boolean val) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_DELIVERY_PIECE_FIRST, val);
    }
    // endregion

    // region [定时任务]
    private CountDownTimer countDownTimer;
    private int lastGetTime = 0;

    private void startTimerCount() {
        // Integer.MAX_VALUE ms is about 24.8 days, with a tick every 60000 ms. Each tick redraws
        // the adapter only while isActivityByStatus holds, and it swallows any exception.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 60000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    if (!isActivityByStatus()) {
                        return;
                    }
                    if (deliveryPieceAdapter != null) {
                        deliveryPieceAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    return;
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    private void stopTimerCount() {
        // Also works when the timer was never started, because it checks for null first.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
    }
    // endregion
}
