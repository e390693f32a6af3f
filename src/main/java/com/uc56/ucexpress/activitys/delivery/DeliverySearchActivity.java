/*
 * Lists the waybills waiting for delivery that match the search box, paging them from the mobile
 * service into a pull-to-refresh list. A search, scan, barcode or adapter callback ends in a
 * refresh of xrefreshview. Its onRefresh replaces pageManger, clears the risk caches and calls
 * getListDataMobile. When a query returns nothing, getListDataMobile retries with wider status
 * filters kept in dispatchStatus and problemTag, and only then shows an empty result. Each
 * non-empty page is followed by warnHint, which asks the DMS service which of the new waybills
 * carry risk and passes the marks and amounts to the adapter. An optional one-minute timer redraws
 * the list until the screen is destroyed.
 */
package com.uc56.ucexpress.activitys.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MapActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.pda.delivery.DeliveryTimeSetActivity;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.dms.SignItemMobileRes;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.beans.qc.RiskWaybill;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.DeliveryFiltrateDialog;
import com.uc56.ucexpress.dialog.guide.GuideDialog;
import com.uc56.ucexpress.https.api4_0.CollectApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.speech.floatView.FloatVoicePresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.util.amap.AMapUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DeliverySearchActivity extends CoreActivity {

    FilterFaceEditText searchEditText;
    public XRefreshView xrefreshview;
    RecyclerView recyclerView;

    /**
     * Waybill numbers already known to be risky. Each one also has its amount in riskMoneyHap, and
     * both are passed together to the adapter and cleared on every refresh.
     */
    List<String> riskCodes = new ArrayList<>();
    HashMap<String, String> riskMoneyHap = new HashMap<>();

    DeliverListAdapter deliveryAdapter;
    private SignPresenter signPresenter;
    private FloatVoicePresenter floatVoicePresenter;

    /**
     * 分页对象
     */
    protected PageManger<SignItem> pageManger = new PageManger<>();

    public static final String TODAY_DELIVERY_COUNT = "todayDeliveryCount";
    private int todayDeliveryCount = 0;
    private String scanCode = "";
    protected CollectApi collectApi = null;
    private MobileService mobileApi = new MobileService();
    private DmsService dmsApi = new DmsService();
    LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();
    /**
     * Stage of the empty-result fallback in getListDataMobile: 0 sends timeType 2, 1 sends
     * timeType 1, and 2 also raises problemTag to 2. Both fields return to 0 and 1 after any
     * non-empty, final-empty or failed response.
     */
    private int dispatchStatus = 0;
    private int problemTag = 1;
    public boolean outOrder = false;
    public Boolean lanJob;
    public Boolean checkSelf;

    /**
     * Read from shared preferences in onCreate, defaulting to "0", and passed as the first
     * argument of every waitSignDetailNew call.
     */
    public String mobile_es="0";

    protected DeliveryFiltrateDialog deliveryFiltrateDialog;
    /**
     * Time of the last accepted title-bar click, used to ignore further taps within one second of
     * it.
     */
    private long lastClick = 0;
    private int lastSearchTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launch extras: the count shown in the title until the first result replaces it, an
        // optional code that pre-fills the search box, and the outOrder, lanJob and checkSelf
        // switches that shape the request in getListDataMobile.
        todayDeliveryCount = getIntent().getIntExtra(TODAY_DELIVERY_COUNT, 0);
        scanCode = getIntent().getStringExtra("code");
        outOrder = getIntent().getBooleanExtra("outOrder", false);
        lanJob = getIntent().getBooleanExtra("lanJob", false);
        checkSelf = getIntent().getBooleanExtra("checkSelf", false);
        setContentView(R.layout.activity_delivery_search);
        ButterKnife.bind(this);
        initTitle(getString(R.string.i_want_delivery_piece) + "(" + todayDeliveryCount + ")");

        // The box is filled before initView, so the first automatic refresh already queries this
        // code.
        if (!TextUtils.isEmpty(scanCode)) {
            searchEditText.setText(scanCode);
        }
        mobile_es = coreSharedUtil.getValue("mobile_es","0");
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void setBarcode(String barcode) {
        // A scanned barcode is reduced to its waybill number, shown in the search box and searched
        // at once.
        super.setBarcode(barcode);
        String wayNo = WaybillUtils.getWaybillNo(barcode);
        searchEditText.setText(wayNo);
        searchData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer and presenter are stopped and dropped here, so no minute tick or presenter
        // work runs after the screen is gone.
        stopTimerCount();
        if (signPresenter != null) {
            signPresenter.release();
        }
        signPresenter = null;
    }

    @Override
    protected boolean getPdaScan() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        signPresenter = new SignPresenter(this);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only allow to click once in a second
                if (System.currentTimeMillis() - lastClick <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                // The left icon closes the screen. The right text opens the map with the current
                // list, but only when location service is on and at least one waybill is loaded.
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v.getId() == R.id.tv_right) {
                    if (!AMapUtil.isLocServiceEnable(DeliverySearchActivity.this)) {
                        UIUtil.showToast("请开启位置服务");
                        return;
                    }
                    if (pageManger != null && pageManger.getData() != null && !pageManger.getData().isEmpty()) {
                        // The whole loaded list is passed as a Serializable extra. When the map
                        // returns RESULT_OK, the list is reloaded after 200 ms.
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("fromPage", 2);
                        bundle1.putSerializable("showListDelevery", pageManger.getData());
                        TActivityUtils.jumpToActivityForResult(DeliverySearchActivity.this, MapActivity.class, bundle1,
                                new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                if (resultCode == Activity.RESULT_OK) {
                                    postDelayRequestData();
                                }
                            }
                        });
                    }
                }
            }
        });

        floatVoicePresenter = new FloatVoicePresenter(this);
        floatVoicePresenter.addListener(searchEditText);

        deliveryFiltrateDialog = new DeliveryFiltrateDialog();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Whenever the adapter reports back through this listener, the whole list is reloaded from
        // the first page.
        deliveryAdapter = new DeliverListAdapter(this, 0, signPresenter, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                xrefreshview.startRefresh();
            }
        }, coreData);
        recyclerView.setAdapter(deliveryAdapter);
        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.setPullLoadEnable(false);
        deliveryAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(this));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        // The list starts hidden and becomes visible once the first response, empty or not, stops
        // the refresh.
        xrefreshview.setVisibility(View.GONE);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A fresh PageManger resets the page index and data. Clearing the risk caches
                // makes warnHint look up every waybill of the new result again.
                pageManger = new PageManger<>();
                pageManger.setCondition(searchEditText.getText().toString());
                riskCodes.clear();
                riskMoneyHap.clear();
                getListDataMobile();
                deliveryAdapter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                deliveryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // When the pager reports no more pages, the footer is marked complete. Otherwise
                // the next page index is requested, and its items are appended in
                // getListDataMobile.
                if (!pageManger.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                pageManger.increasePageIndex();
                getListDataMobile();
            }
        });
        // Starting the refresh here runs the first query as soon as the view is set up.
        xrefreshview.startRefresh();

        // The keyboard's action key hides the keyboard and searches, unless isGetDataing reports a
        // request in progress.
        EditViewUtils.listenSoftAction(searchEditText, new EditViewUtils.ISoftAction() {
            @Override
            public void actionDo() {
                TAppUtils.hideInput(searchEditText);
                if (isGetDataing()) {
                    UIUtil.showToast(R.string.doing_please_wait);
                    return;
                }
                searchData();
            }
        });



        // Closing the soft keyboard also triggers a search, so edits take effect without pressing
        // the action key.
        EditViewUtils.listenSoftInput(searchEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpen) {
                if (isOpen) return;
                searchData();
            }
        });

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                floatVoicePresenter.onFocusChange(view, b);
            }
        });

        // The minute timer runs only when DeliveryTimeSetActivity reports a first choice other
        // than 0.
        if(DeliveryTimeSetActivity.getFirstChoice()!=0){
            startTimerCount();
        }
    }

    /**
     * Click target for the scan icon and the search text, wired in the view binding. A scan result
     * that is not RESULT_OK, or that has an empty code, leaves the box untouched.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_scan:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.waybill_scan));
                CoreActivity.goToActivityCamera(this, ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        TAppUtils.hideInput(searchEditText);
                        if (resultCode != Activity.RESULT_OK)
                            return;
                        String code = data.getStringExtra("code");
                        if (!TextUtils.isEmpty(code)) {
                            searchEditText.setText(code);
                            searchData();
                        }
                    }
                });
                break;
            case R.id.text_search:
                searchData();
                break;
        }
    }

    /**
     * 根据分页对象，更新当前界面空数据显示逻辑
     */
    public void updateEmpty() {
        // INVISIBLE hides the list but, unlike the GONE set in initView, keeps its layout space.
        if (pageManger != null && pageManger.getData() != null && !pageManger.getData().isEmpty()) {
            xrefreshview.setVisibility(View.VISIBLE);
        } else {
            xrefreshview.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 延时更新请求
     */
    public void postDelayRequestData() {
        // The 200 ms delay defers the refresh past the current call, as used after returning from
        // the map.
        xrefreshview.postDelayed(new Runnable() {
            @Override
            public void run() {
                xrefreshview.startRefresh();
            }
        }, 200);
    }

    public PageManger getPageManger() {
        return pageManger;
    }

    //是否正在请求数据
    public boolean isGetDataing() {
        return collectApi != null;
    }

    public void searchData() {
        // Nothing happens while isGetDataing would report a request. Otherwise, provided more than
        // a second has passed since lastSearchTime, any load-more is stopped and a refresh
        // rebuilds pageManger and queries page one.
        if (collectApi != null)
            return;
        if (System.currentTimeMillis() - lastSearchTime > 1000) {
            xrefreshview.stopLoadMore();
            xrefreshview.startRefresh();
        }

    }

    private GuideDialog guideDialog = null;

    //显示引导
    private void showGuide() {


        // The guide shows only while the preference flag is true, and the flag is set false right
        // after the dialog is shown. The zero delay posts the work to run after the current UI
        // work.
        if (!isDeliveryPieceFirst() || titleBar==null) return;

        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (guideDialog == null) {
                    guideDialog = new GuideDialog();
                }
                guideDialog.showDeliveryPiece(DeliverySearchActivity.this);
                setDeliveryPieceFirst(false);
            }
        }, 0);
    }

    private static final String KEY_DELIVERY_PIECE_FIRST = "key_delivery_piece_first";

    public static boolean isDeliveryPieceFirst() {
        // Reads the first-time flag from app preferences; it is true when the flag was never
        // stored.
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_DELIVERY_PIECE_FIRST, true);
    }

    public static void setDeliveryPieceFirst(boolean first) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_DELIVERY_PIECE_FIRST, first);
    }

    /**
     * Both bounds of the query window are computed once when the activity is created, so they stay
     * fixed while the screen remains open.
     */
    public String startTime = DateHelper.getStringDate(new Date(), "yyyy-MM-dd", -29, 5);
    public String  endTime=  DateHelper.getStringDate(new Date(),"yyyy-MM-dd");


    public void getListDataMobile() {
        // No request is made when the pager reports no further pages.
        if (!pageManger.hasMore())
            return;
        HashMap<String, String> map = mobileApi.initMap();
        map.put("mergeCondition", searchEditText.getText().toString().trim());
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // The salesman code limits the query to the logged-in user, except for lanJob launches,
        // where it is added only when checkSelf is true. For example, lanJob true with checkSelf
        // false sends no salesman code, only the dispatch department.
        if(!lanJob) {
            map.put("salesmanCode", daoInfoYh.getUserCode());
        }
        if(lanJob){
            if(checkSelf!=null&&checkSelf){
                map.put("salesmanCode",daoInfoYh.getUserCode());
            }
        }
        // Pages hold 10 items, and the same page index is sent as both pageIndex and pageNo.
        map.put("pageSize", "10");
        map.put("pageIndex", pageManger.getPageIndex()+"");
        map.put("pageNo", pageManger.getPageIndex()+"");
        map.put("dispatchDept", daoInfoYh.getDeptCode());
        if (dispatchStatus == 0) {
            map.put("timeType", "2");
        } else {
            map.put("timeType", "1");
        }

        // outOrder launches send type 5, all others type 0.
        if(outOrder) {
            map.put("type", "5");
        } else{
            map.put("type","0");
        }

        map.put("sortType", "1");
        map.put("problemTag", problemTag + "");
        map.put("dispatchStatus", dispatchStatus + "");

        mobileApi.waitSignDetailNew(mobile_es,map, new RestfulHttpCallback<SignItemMobileRes>(this, true) {

            @Override
            public void onSucess(SignItemMobileRes datas) {
                super.onSucess(datas);

                // New items are appended to the pager's list, so after a load-more the adapter and
                // title show every page loaded so far. Total pages is set to 1 and total count to
                // the list size.
                List<SignItem> signItems = datas.data.list;
                if (signItems != null && !signItems.isEmpty()) {
                    pageManger.getData().addAll(signItems);
                    deliveryAdapter.setData(pageManger.getData());
                    deliveryAdapter.notifyDataSetChanged();
                    pageManger.setTotalPage(1);
                    pageManger.setTotalCount(pageManger.getData().size());
                    xrefreshview.stopRefresh(true);
                    xrefreshview.setVisibility(View.VISIBLE);
                    titleBar.getTitleTextView().setText(getString(R.string.i_want_delivery_piece) + "(" + pageManger.getTotalCount() + ")");
                    // A non-empty answer resets the fallback, so the next query starts again at
                    // dispatchStatus 0 and problemTag 1.
                    dispatchStatus = 0;
                    problemTag = 1;
                    if (!signItems.isEmpty()) {
                        // Only waybills not yet in riskCodes go to warnHint, as one comma-joined
                        // string with a trailing comma. For example, items A and B with A already
                        // known give "B,".
                        StringBuilder wayBillNo = new StringBuilder();
                        for (SignItem signItem : signItems) {
                            if (!riskCodes.contains(signItem.waybillNo)) {
                                wayBillNo.append(signItem.waybillNo);
                                wayBillNo.append(",");
                            }
                        }
                        warnHint(wayBillNo.toString());
                    }
                    return;
                }
                // On an empty result the same page is retried, first with dispatchStatus 1, then
                // with dispatchStatus 2 and problemTag 2. That makes at most three requests before
                // the empty toast, after which the pager is reset and the title shows 0.
                if (dispatchStatus == 0) {
                    dispatchStatus = 1;
                    getListDataMobile();
                    return;
                }

                if (dispatchStatus == 1) {
                    dispatchStatus = 2;
                    problemTag = 2;
                    getListDataMobile();
                    return;
                }
                dispatchStatus = 0;
                problemTag = 1;
                UIUtil.showToast(R.string.data_empty2);
                titleBar.getTitleTextView().setText(getString(R.string.i_want_delivery_piece) + "(" + 0 + ")");
                pageManger.reset();
                deliveryAdapter.setData(pageManger.getData());
                deliveryAdapter.notifyDataSetChanged();
                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                // On failure the message is shown and the fallback is reset. The refresh indicator
                // is stopped so the list can be pulled again.
                dispatchStatus = 0;
                problemTag = 1;
                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);
            }
        });
    }

    private void warnHint(String wayBillNo) {
        // Returns without a request for an empty list. Otherwise it asks the DMS service for risk
        // records of the given comma-separated waybill numbers.
        if (StringUtil.isNullEmpty(wayBillNo)) {
            return;
        }

        HashMap<String, String> map = dmsApi.initMap();
        map.put("waybillNo", wayBillNo);
        dmsApi.queryRiskListByWaybillNos(map, new RestfulHttpCallback<RespTListBase<RiskWaybill>>() {

            @Override
            public void onSucess(RespTListBase<RiskWaybill> base) {
                super.onSucess(base);
                List<RiskWaybill> datas = base.getData();
                if (datas != null && !datas.isEmpty()) {
                    for (RiskWaybill riskWaybill : datas) {
                        // Each flagged waybill not seen before stores the money of its first risk
                        // entry and is added to riskCodes. The adapter then gets the updated set,
                        // or the existing set again when the response holds no records.
                        if (!riskCodes.contains(riskWaybill.waybillNo) && riskWaybill.flag) {
                            String totalMoney = riskWaybill.riskList.get(0).money;
                            riskMoneyHap.put(riskWaybill.waybillNo, totalMoney);
                            riskCodes.add(riskWaybill.waybillNo);
                        }
                    }
                    deliveryAdapter.setRiskData(riskCodes, riskMoneyHap);
                } else {
                    if (!riskCodes.isEmpty()) {
                        deliveryAdapter.setRiskData(riskCodes, riskMoneyHap);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    private CountDownTimer countDownTimer;

    private void startTimerCount() {
        // The countdown lasts Integer.MAX_VALUE milliseconds (about 24.8 days) and ticks every
        // 60000 ms. It therefore acts as a one-minute repeat that redraws the list.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000 * 60) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // A tick does nothing while the activity is not active, and exceptions thrown
                    // by the redraw are caught and ignored.
                    if (!isActivityByStatus()) return;
                    if (deliveryAdapter != null)
                        deliveryAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    private void stopTimerCount() {
        // Only clears the field when no timer was started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }
}
