/*
 * Lists the waybills the current user's department collected (page type 0) or is to sign for (page
 * type 1) within a chosen date range, with paging, keyword and filter search, batch reprint
 * selection and per-waybill actions. Every list load goes through getData: the first time, it
 * fetches the job-role dictionary that sets lanJob, then getDataNew and getFreightDataNew both
 * send the request built by getMap. Pull-to-refresh swaps in a fresh TodayAcceptedPageManger, and
 * load-more advances its page index; results pile up in that manager and are pushed to
 * WaybillTodayAdapter. Item actions call queryWaybill, which loads the full WayBillBean into
 * billInfo and branches into modify, stop or cancel chains that share billInfo, applyType, gD02Fee
 * and applyMemo.
 */
package com.uc56.ucexpress.activitys.today;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.FileDataActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
import com.uc56.ucexpress.activitys.order.DayTimeActivity;
import com.uc56.ucexpress.activitys.print.PrintFilterActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.adpter.DictAdapter;
import com.uc56.ucexpress.adpter.today.WaybillTodayAdapter;
import com.uc56.ucexpress.beans.BigDecimalDataResponse;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.bi.DeptBeanPageRes;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.JobConfigBean;
import com.uc56.ucexpress.beans.mobile.JobConfigItemBean;
import com.uc56.ucexpress.beans.mobile.JobConfigItemValue;
import com.uc56.ucexpress.beans.other.FileBean;
import com.uc56.ucexpress.beans.other.FileBeanPageRes;
import com.uc56.ucexpress.beans.other.TodayAcceptedPageManger;
import com.uc56.ucexpress.beans.waybill.ApplyReasonRes;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanQueryRes;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.beans.waybill.WaybillQuery;
import com.uc56.ucexpress.beans.waybill.WaybillQueryRes;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.common.DeptListDialog;
import com.uc56.ucexpress.dialog.today.TodayAcceptedFiltrateDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.pub.UctService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.CrmService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.listener.ViewClickWaybillListener;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.speech.floatView.FloatVoicePresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.OpenOrderUtils;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodayAcceptedActivity extends CoreActivity {
    /**
     * Page mode read from the "pageType" intent extra: 0 (the default) is the collected list and 1
     * is the signed list; it drives the title, visible controls, request fields and application
     * code.
     */
    int pageType;
    @BindView(R.id.img_main_top)
    ImageView imgMainTop;
    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchEditText)
    FilterFaceEditText searchEditText;
    @BindView(R.id.linear_note)
    LinearLayout linearNote;
    @BindView(R.id.layout_quantity)
    LinearLayout layout_quantity;
    @BindView(R.id.layout_send)
    RelativeLayout layout_send;
    @BindView(R.id.sumPrince)
    TextView sumPrince;
    @BindView(R.id.tv_total)
    TextView tvTotalcash;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.printView)
    View printView;
    @BindView(R.id.printCountTextView)
    TextView printCountTextView;
    @BindView(R.id.printSelectAllTextView)
    TextView printSelectAllTextView;
    /**
     * Filter flags set by the filtrate dialog; getMap sends ct02Sign or ct04Sign as "1" only when
     * the flag is non-null and true.
     */
    private Boolean ct04Sign, ct02Sign;
    /**
     * Stays null until getUcbJobConfig finds a matching job and the site selector is hidden; while
     * null, title-bar toggle changes are ignored, and getMap treats null as "not only my own
     * waybills".
     */
    private Boolean checkSelf;
    @BindView(R.id.tv_site)
    TextView tv_site;
    /**
     * Holds the page index, page size, totals and the rows loaded so far; onRefresh replaces it
     * with a new instance, so the pages of an earlier search never mix with a new one.
     */
    protected TodayAcceptedPageManger<WaybillQuery> pageManager = new TodayAcceptedPageManger<>();

    private WaybillTodayAdapter todayAcceptedAdapter;
    private DeptListDialog deptListDialog;
    /**
     * Department picked in the site dialog; on the signed page it replaces the login department as
     * destZoneCode in getMap.
     */
    private DeptBean chooseDept;
    private DatePickerDialog mDatePickerDialog;

    private Calendar mTodayCalendar = Calendar.getInstance();
    private Calendar mCurCalendar = Calendar.getInstance();
    private int mNumAll = 0;
    /**
     * Print records built from the selected rows by the print-filter click; cleared and rebuilt on
     * each click, with mNumAll holding the summed piece quantity.
     */
    private ArrayList<UceBillInfo> mQueryList = new ArrayList<>();
    /**
     * Passed to the first list request's callback so only that request shows a progress dialog;
     * getDataNew sets it to false after the first call.
     */
    private boolean showDialog = true;
    private PrinterOpenPresenter printPresenter;
    private WaybillService waybillApi = new WaybillService();
    private CrmService crmApi = new CrmService();
    public BaseDataService baseApi = new BaseDataService();
    ProductService productApi = new ProductService();
    MobileService mobileApi = new MobileService();
    public UctService uctApi = new UctService();
    private LoginInfoBean loginInfoBean;
    private FloatVoicePresenter floatVoicePresenter;

    /**
     * Label shown before the result count in tvCondition; rebuilt from the chosen filters, and
     * falls back to "全部" when none are set.
     */
    private String screenName = "全部";

    private TodayAcceptedFiltrateDialog todayAcceptedFiltrateDialog;
    /**
     * Payment-type and page-type filters from the filtrate dialog; both are 1-based, because the
     * callback reads name arrays at index value minus one, and null means no filter.
     */
    private Integer paymentType;
    private Integer abPageType;
    /**
     * Set by item positions 6 (stop, 2) and 7 (cancel, 1) just before queryWaybill;
     * queryReasonConfig, waybillStopDialog and saveApply all read it to pick the reason list and
     * the request type.
     */
    public int applyType = 1/*1作废 2中止*/;
    /**
     * Full waybill loaded by queryWaybill; the modify, fee, reason and save steps that follow all
     * read or update this one shared instance.
     */
    WayBillBean billInfo;
    Boolean newDetailView;
    /**
     * Reason lists cached per apply type after the first reasonConfig reply, so later dialogs for
     * the same type skip the request.
     */
    public List<DictBean> stopList, cancelList;
    private List<FileBean> fileList;
    ProgressDialogUtil dialogUtil;
    /**
     * Service fee for the stop or cancel request; null when the fee lookup fails or is skipped,
     * and it is then shown and sent as "0".
     */
    BigDecimal gD02Fee;
    /**
     * Reason text chosen in the stop/cancel dialog; waybillStopDialog resets it to null, and the
     * OK button refuses to submit while it is still null.
     */
    private String applyMemo = "";

    /**
     * Query range sent as startTime and endTime; both start from today's bounds from DateHelper
     * and are replaced when a range comes back from DayTimeActivity.
     */
    public String startTime = DateHelper.convertTimeToGmt00(new Date(), 0);
    public String endTime = DateHelper.convertTimeToGmt24(new Date());
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.layout_order_time)
    LinearLayout layout_order_time;
    /**
     * Last range picked in DayTimeActivity, kept so the picker reopens on it; null until the first
     * pick, which is why the click handler checks startDateTime first.
     */
    Long startDateTime, endDateTime;
    Integer currentItem;
    @BindView(R.id.splash_view)
    View splash_view;
    String pageTitle = "";
    /**
     * Null means the job dictionary has not been fetched yet; getData uses that to fetch it first,
     * and getMap reads it as a boolean only after it is set.
     */
    private Boolean lanJob;
    /**
     * Display-mode name passed to the adapter; queryConfigItem replaces it with the name of the
     * first enabled value of the "YDSJXXZS" job config item.
     */
    String configName = "密文";
    /**
     * Read from shared preferences and sent with both the list and the freight requests.
     */
    public String mobile_es = "0";
    private int lastGetTime = 0;

    /**
     * Binds the views, reads the page mode, adjusts the layout for the signed page, builds the
     * list in initView (which starts the first refresh), labels the date range and then loads the
     * display config.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_lan_refresh);
        ButterKnife.bind(this);
        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        printPresenter = new PrinterOpenPresenter(this);
        dialogUtil = new ProgressDialogUtil(this);

        // Loaded before initView because the refresh that initView starts reaches getDataNew,
        // which sends this value.
        mobile_es = coreSharedUtil.getValue("mobile_es", "0");
        pageType = getIntent().getIntExtra("pageType", 0);
        pageTitle = getString(R.string.today_lanpiece);
        // The signed page has no quantity, send or print bar; its site selector is made visible
        // for department type 0 and any type other than 2, 3, 4 and 10, and those four keep the
        // layout's default visibility.
        if (pageType == 1) {
            pageTitle = getString(R.string.today_sign);
            layout_quantity.setVisibility(View.GONE);
            layout_send.setVisibility(View.GONE);
            printView.setVisibility(View.GONE);
            int deptType = coreData.getDeptType();
            switch (deptType) {
                case 0:
                    tv_site.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 3:
                case 4:
                case 10:
                    break;
                default:
                    tv_site.setVisibility(View.VISIBLE);
                    break;
            }

        }
        // pageTitle must be set before this call, because initView passes it to initTitle.
        initView();
        // Both ends are formatted from today with an offset of 0, so the label starts as the same
        // date twice, e.g. "05.08-05.08".
        String startDate = DateHelper.getOldDate(new Date(), 0, "MM.dd");
        String endDate = DateHelper.getStringDate(new Date(), "MM.dd");
        order_time.setText(startDate + "-" + endDate);
        queryConfigItem();
    }


    /**
     * Hardware-scanner entry point: the raw code is reduced to a waybill number, placed in the
     * search box and a refresh is started.
     */
    @Override
    public void setBarcode(String message) {
        super.setBarcode(message);
        message = WaybillUtils.getWaybillNo(message);
        searchEditText.setText(message);
        searchData();
    }

    @Override
    public void initView() {
        super.initView();
        showTop(false);
        initTitle(pageTitle);

        // Only the left image of the title bar reacts, and it acts as back.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.img_left) {
                    onBackPressed();
                }
            }
        });
        titleBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores toggles until getUcbJobConfig has set checkSelf, so the initial state
                // change it makes through showRightLayoutDefault does not save or reload.
                if (checkSelf == null) return;
                checkSelf = isChecked;
                // The "only my own" choice is stored under a separate key for each page mode, and
                // getUcbJobConfig reads it back the same way.
                if (pageType == 0) {
                    coreSharedUtil.setValue("check_self_lan", checkSelf.booleanValue());
                } else {
                    coreSharedUtil.setValue("check_self_qian", checkSelf.booleanValue());
                }
                // Reloads from the first page so the creater filter in getMap takes effect.
                xrefreshview.startRefresh();
            }
        });

        // 设置RecyclerView 类型
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // 设置适配器
        todayAcceptedAdapter = new WaybillTodayAdapter(this, pageType);
        // Called by the adapter with a waybill number and an index; every such click is reported
        // through decryptInfoLog.
        todayAcceptedAdapter.setViewClickListener(new ViewClickWaybillListener() {
            @Override
            public void onClick(int position, String waybillNo) {
                decryptInfoLog(waybillNo, "" + position);
            }
        });
        // Position is an action code from the adapter, not a row index: 0 and 1 open tracking, 2
        // updates the selection bar, 3 opens the problem-item web page, 4 to 7 load the waybill
        // for open, modify, stop and cancel.
        todayAcceptedAdapter.setViewClickListener(new ViewClickListener() {
            @Override
            public void onClick(int position, Object item) {
                WaybillQuery bean = (WaybillQuery) item;
                if (position == 0) {
                    handleClickItemViewForTracking(item);
                } else if (position == 1) {
                    handleClickItemViewForTracking(item);
                } else if (position == 2) {
                    handleClickItemViewForSelect();
                } else if (position == 3) {
                    // Builds the web URL from the "wtjsb" privilege route, followed by the waybill
                    // number and a system marker.
                    Bundle bundle = new Bundle();
                    bundle.putString("bill_code", bean.waybillNo);

                    BMSApplication.sBMSApplication.onMobclickAgentUIEvent("待派任务_问题件上传");
                    bundle.putString("load_url", BMSApplication.sBMSApplication.getPrivilegeRoute("wtjsb") + bean.waybillNo + "&system=ucb");
                    bundle.putString("menu_code", "wtjsb");
                    goToActivityWebQc(bundle, null);
                } else if (position == 4) {
                    // The three flags false lead queryWaybill into its last branch, which opens
                    // the order screen for the loaded bill.
                    queryWaybill(bean.waybillNo, false, false, false, null);
                } else if (position == 5) {
                    queryWaybill(bean.waybillNo, true, false, false, null);
                } else if (position == 6) {
                    // applyType must be set before queryWaybill, since the reason list and the
                    // saved request later read it.
                    applyType = 2;
                    queryWaybill(bean.waybillNo, false, true, false, "运单中止申请");
                } else if (position == 7) {
                    applyType = 1;
                    queryWaybill(bean.waybillNo, false, false, true, "运单作废申请");
                }
            }
        });
        recyclerView.setAdapter(todayAcceptedAdapter);
        // 设置监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button appears once the estimate from getScrolledDistance passes 20 pixels
                // and the list is not empty.
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0 && getScrolledDistance() > 20) {
                    showTop(true);
                } else {
                    showTop(false);
                }
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0) {
                    linearNote.setVisibility(View.GONE);
                } else {
                    linearNote.setVisibility(View.VISIBLE);
                }
            }
        });
        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        // Load-more is enabled, but automatic loading stays off until a reply shows that more
        // pages exist (see the end of getDataNew).
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(false);
        todayAcceptedAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        // 刷新
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A new manager drops all loaded rows and totals, so the reply to getData starts
                // again from the manager's first page.
                pageManager = new TodayAcceptedPageManger<>();
                pageManager.setCondition(searchEditText.getText().toString());
                getData();
                // Hides the footer and marks loading as complete until the new reply decides
                // whether more pages exist.
                todayAcceptedAdapter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                todayAcceptedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore(boolean isPullDown) {
                // With no pages left the footer is put into its completed state and no request is
                // sent.
                if (!pageManager.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                // The index is raised before the request; onFaile in getDataNew lowers it again so
                // a failed page can be retried.
                pageManager.increasePageIndex();
                getDataNew(pageManager);
            }
        });

        // This first refresh triggers onRefresh, which reaches getData and so the job-config load.
        xrefreshview.startRefresh();

        // The keyboard's action key and the keyboard closing both run a search, or refresh the
        // department dialog's list instead while that dialog is open.
        EditViewUtils.listenSoftAction(searchEditText, new EditViewUtils.ISoftAction() {
            @Override
            public void actionDo() {
                TAppUtils.hideInput(searchEditText);
                if (deptListDialog != null && deptListDialog.isShowing()) {
                    deptListDialog.refreshPage();
                } else {
                    searchData();
                }
            }
        });
        EditViewUtils.listenSoftInput(searchEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                // Only the keyboard closing triggers the search; opening it does nothing.
                if (isShow) return;
                if (deptListDialog != null && deptListDialog.isShowing()) {
                    deptListDialog.refreshPage();
                } else {
                    searchData();
                }
            }
        });
        // The voice presenter gets the search box and focus changes so it can follow where input
        // goes.
        floatVoicePresenter = new FloatVoicePresenter(this);
        floatVoicePresenter.addListener(searchEditText);
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                floatVoicePresenter.onFocusChange(v, hasFocus);
            }
        });
    }

    /**
     * Fetches the document list for the given keyword codes within the user's network and business
     * source, then opens FileDataActivity with the records as JSON and the given title.
     */
    public void queryFile(String code, String title) {
        HashMap<String, String> params = waybillApi.initMap();
        params.put("channelType", "YWT");
        params.put("networkCode", coreData.getDeptCode());
        params.put("platformRangeCode", coreData.getOpBizSource());
        params.put("keyWordCode", code);
        uctApi.querySimplifyAdministrationPage(params, new RestfulHttpCallback<FileBeanPageRes>(this, true) {
            @Override
            public void onSucess(FileBeanPageRes result) {
                super.onSucess(result);
                FileBeanPageRes.FilePage data = result.data;
                // Nothing opens when the reply has no page data or no records.
                if (data != null) {
                    fileList = data.records;
                    if (fileList != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", GsonHelper.objectToString(fileList));
                        bundle.putString("title", title);
                        goToActivityMap(FileDataActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });

    }

    /**
     * One handler for the toolbar, search bar and print bar clicks, chosen by view id.
     */
    @OnClick({R.id.tv_print_filter, R.id.img_scan, R.id.linear_print_select_all, R.id.tv_site, R.id.tv_select, R.id.layout_order_time, R.id.img_main_top, R.id.layout_send, R.id.tv_zhidu2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Asks queryFile for keyword codes "5,6" under the title "业务制度".
            case R.id.tv_zhidu2:
                queryFile("5,6", "业务制度");

                break;
            case R.id.img_main_top:
                recyclerView.scrollToPosition(0);
                break;
            // Opens the camera scanner; a non-empty "code" from an OK result fills the search box
            // and starts a search.
            case R.id.img_scan:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.waybill_scan));
                CoreActivity.goToActivityCamera(this, ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        TAppUtils.hideInput(searchEditText);
                        if (resultCode != RESULT_OK) return;
                        String message = data.getStringExtra("code");
                        if (!TextUtils.isEmpty(message)) {
                            searchEditText.setText(message);
                            searchData();
                        }
                    }
                });
                break;
            // Opens the department dialog below the title bar with a dimming overlay; a chosen
            // department becomes chooseDept and starts a search.
            case R.id.tv_site:
                // A second tap while the dialog is open is ignored, so two dialogs never stack.
                if (deptListDialog != null && deptListDialog.isShowing()) return;
                splash_view.setVisibility(View.VISIBLE);
                deptListDialog = new DeptListDialog(this, mobileApi, coreData.getCompCode());
                deptListDialog.showModifyPopWindow(titleBar.getLineView(), new DeptListDialog.DeptCallBack() {
                    @Override
                    public void callBack(DeptBean beans) {
                        splash_view.setVisibility(View.GONE);

                        // The overlay always hides, but the dialog reference is cleared only when
                        // a department was picked.
                        if (beans != null) {
                            deptListDialog = null;
                            chooseDept = beans;
                            tv_site.setText(chooseDept.deptName);
                            searchData();
                        }
                    }
                });
                break;
            case R.id.layout_order_time:
                bundle = null;
                // Passes the previous range and tab to the picker only after one has been chosen
                // once; the first open gets no bundle.
                if (startDateTime != null) {
                    bundle = new Bundle();
                    bundle.putLong("startTime", startDateTime);
                    bundle.putLong("endTime", endDateTime);
                    bundle.putInt("currentItem", currentItem);
                }
                TActivityUtils.jumpToActivityForResult(this, DayTimeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        // Missing extras fall back to the current time and tab 0; the label uses
                        // "MM.dd" and the query bounds come from DateHelper's day-start and
                        // day-end conversions.
                        if (data != null) {
                            startDateTime = data.getLongExtra("startTime", new Date().getTime());
                            endDateTime = data.getLongExtra("endTime", new Date().getTime());
                            currentItem = data.getIntExtra("currentItem", 0);

                            String startDate = DateHelper.getStringDate(new Date(startDateTime), "MM.dd");
                            String endDate = DateHelper.getStringDate(new Date(endDateTime), "MM.dd");
                            order_time.setText(startDate + "-" + endDate);

                            startTime = DateHelper.convertTimeToGmt00(new Date(startDateTime), 0);
                            endTime = DateHelper.convertTimeToGmt24(new Date(endDateTime));
                            searchData();
                        }
                    }
                });

                break;
            // Opens a fixed web page in the web activity.
            case R.id.layout_send:
                bundle = new Bundle();
                bundle.putString("load_url", "https://app.example/galaxy-appwaybill-h5/checkOrderPatch/arriveNoSign/?from=ucb");
                CoreActivity.goToActivityCameraMap(this, DaJianWebAcNew.class, bundle, null);
                break;
            // Turns each selected row into print records, opens PrintFilterActivity with the piece
            // and order totals, then clears the selection.
            case R.id.tv_print_filter:
                mQueryList.clear();
                mNumAll = 0;
                List<WaybillQuery> beans = todayAcceptedAdapter.getSelectItems();
                // Nothing happens with no selection, though the list and count were already
                // cleared.
                if (beans == null || beans.isEmpty()) return;
                for (int i = 0; i < beans.size(); i++) {
                    WaybillQuery bean = beans.get(i);
                    // A bill status of 1 is passed to the presenter as the printing flag.
                    boolean waybillStatusPrinting = bean.waybillStatus == 1;
                    Map<String, String> printFilterMap = new HashMap<>();
                    // For bizSource 2 the sender and consignee phones and names are passed in
                    // masked form, each under the field names the print layer reads.
                    if ("2".equals("" + bean.bizSource)) {
                        printFilterMap.put("senderPhone", StringUtil.getEncryptionPhone(bean.sendPhone));
                        printFilterMap.put("sendPhone", StringUtil.getEncryptionPhone(bean.sendPhone));
                        printFilterMap.put("consigneePhone", StringUtil.getEncryptionPhone(bean.consigneePhone));
                        printFilterMap.put("sender", StringUtil.getEncryptionName(bean.sender));
                        printFilterMap.put("senderName", StringUtil.getEncryptionName(bean.sender));
                        printFilterMap.put("consignee", StringUtil.getEncryptionName(bean.consignee));
                    }
                    // Collects type codes for the presenter from the bill's attributes: no order
                    // number, warehouse flag 1, sign-back 1, a non-null ct02, or product code
                    // "CP55" each add one fixed code.
                    List<String> waybillTypeList = new ArrayList<>();
                    if (bean.orderNo == null) {
                        waybillTypeList.add("1000000001");
                    }
                    if (bean.warehouseFlag == 1) {
                        waybillTypeList.add("114");
                    }
                    if (bean.isSingBack == 1) {
                        waybillTypeList.add("43");
                    }
                    if (bean.ct02 != null) {
                        waybillTypeList.add("126");
                    }
                    if ("CP55".equals(bean.productCode)) {
                        waybillTypeList.add("22");
                    }
                    // The presenter returns the print records for one waybill, covering its pieces
                    // and sign-back number.
                    List<UceBillInfo> waybillInfoList =
                            printPresenter.doRePrintBillAll(bean.waybillNo, bean.signBackNo,
                                    bean.consignorTime,
                                    bean.quantity, waybillTypeList, waybillStatusPrinting, printFilterMap, bean.abType, bean.bizSource + "");
                    mQueryList.addAll(waybillInfoList);
                    // Example: two selected rows with quantities 3 and 2 give "num" 5 and "order"
                    // 2.
                    mNumAll += bean.quantity;
                }
                Intent intent = new Intent(TodayAcceptedActivity.this, PrintFilterActivity.class);
                intent.putExtra("num", mNumAll);
                intent.putExtra("order", beans.size());

                // Records go through PrintFilterActivity's static list, which is added to here
                // rather than replaced.
                PrintFilterActivity.mQueryListFilters.addAll(mQueryList);
                TActivityUtils.jumpToActivity(this, intent);
                // The selection is cleared and the bar updated right after the jump, so returning
                // shows nothing selected.
                todayAcceptedAdapter.resetSelectStatus();
                printSelectAllTextView.setSelected(false);
                handleClickItemViewForSelect();
                break;
            case R.id.linear_print_select_all:
                // The select-all text view's selected state is the toggle: select every loaded
                // row, or clear them all.
                if (!printSelectAllTextView.isSelected()) {
                    todayAcceptedAdapter.selectAll();
                    printSelectAllTextView.setSelected(true);
                } else {
                    todayAcceptedAdapter.resetSelectStatus();
                    printSelectAllTextView.setSelected(false);
                }
                handleClickItemViewForSelect();
                break;
            case R.id.tv_select:
                // While a filtrate dialog is open, another tap is ignored.
                if (todayAcceptedFiltrateDialog != null && todayAcceptedFiltrateDialog.isShowing()) {
                    return;
                }
                todayAcceptedFiltrateDialog = new TodayAcceptedFiltrateDialog();
                todayAcceptedFiltrateDialog.showSelectFiltratePopwindow(TodayAcceptedActivity.this, paymentType, abPageType, ct02Sign, ct04Sign, titleBar.getLineView(), new TodayAcceptedFiltrateDialog.TodayAcceptedCallBack() {
                    @Override
                    public void onCallBack(Integer paymentTypeNew, Integer abPageTypeNew, Boolean ct02SignNew, Boolean ct04SignNew) {
                        // The callback stores all four filters, even ones left empty, so clearing
                        // a filter in the dialog removes it from the next request.
                        todayAcceptedFiltrateDialog = null;
                        paymentType = paymentTypeNew;
                        abPageType = abPageTypeNew;
                        ct02Sign = ct02SignNew;
                        ct04Sign = ct04SignNew;
                        // A complete waybill number in the search box is cleared so the new
                        // filters are not narrowed to one bill; other keywords are kept.
                        if (WaybillUtils.isBill(searchEditText.getText().toString())) {
                            searchEditText.setText("");
                        }
                        // Example: abPageType 2, paymentType 1 and ct02Sign true give
                        // TYPES_PAGETYPE_NAME[1] + TYPES_STRING[0] + "代收".
                        screenName = "";
                        if (abPageType != null) {
                            String pagetypeName = TodayAcceptedFiltrateDialog.TYPES_PAGETYPE_NAME[abPageType - 1];
                            screenName += pagetypeName;
                        }

                        if (paymentType != null) {
                            String paytypeName = TodayAcceptedFiltrateDialog.TYPES_STRING[paymentType - 1];
                            screenName += paytypeName;
                        }
                        if (ct02Sign) {
                            screenName += "代收";
                        }
                        if (ct04Sign) {
                            screenName += "回单";
                        }
                        // With no filter chosen, the label returns to "全部".
                        if (StringUtil.isNullEmpty(screenName)) {
                            screenName = "全部";
                        }
                        searchData();
                    }
                });
                break;
        }
    }

    private void searchSitePage() {
        HashMap<String, String> params = mobileApi.initMap();
        params.put("belongComp", coreData.getCompCode());
        params.put("deptTypeArrays", "" + 2 + "," + "" + 3 + "," + "" + 4 + "," + "" + 10);
        params.put("searchParam", "");
        mobileApi.fuzzyQueryDeptsByCustomPage(params, new RestfulHttpCallback<DeptBeanPageRes>() {
            @Override
            public void onSucess(DeptBeanPageRes data) {
                super.onSucess(data);
                DeptBeanPageRes.PageData result = data.data;
                if (result != null) {
                    List<DeptBean> deptBeans = result.records;
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * Public entry for any search: ends a pending load-more and starts a refresh, which rebuilds
     * the page manager.
     */
    public void searchData() {
        xrefreshview.stopLoadMore();
        xrefreshview.startRefresh();
    }


    /**
     * 更新页面上客户代码对应的客户名称
     *
     * @param data
     */
    private void queryCustomerName(List<WaybillQuery> data) {
        // Sends the non-null senderName values of the new rows as lookup keys; the reply maps each
        // partner code to its name and is handed to the adapter.
        List<String> nameList = new ArrayList<>();
        for (WaybillQuery query : data) {
            if (query.senderName != null) {
                nameList.add(query.senderName);
            }
        }
        // No request is made when no row carries a senderName.
        if (nameList.isEmpty()) return;
        crmApi.queryCustomerName(nameList, new RestfulHttpCallback<RespTListBase<PartnerVo>>() {
            @Override
            public void onSucess(RespTListBase<PartnerVo> data) {
                super.onSucess(data);
                List<PartnerVo> partnerVos = data.getData();
                if (partnerVos == null || partnerVos.isEmpty()) return;
                Map<String, String> map = new HashMap<>();
                for (PartnerVo vo : partnerVos) {
                    map.put(vo.getCode(), vo.getPartnerName());
                }
                todayAcceptedAdapter.setPartnerVo(map);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * 批量查询运单产品类型
     *
     * @param data
     */
    private void queryProduct(List<WaybillQuery> data) {
        // Joins the page's waybill numbers with a trailing comma, e.g. "A1,A2," for two rows, and
        // maps each returned waybill number to its product type for the adapter.
        StringBuilder pro = new StringBuilder();
        for (WaybillQuery query : data) {
            pro.append(query.waybillNo);
            pro.append(",");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("waybillNoArray", pro.toString());
        waybillApi.queryWybill(params, new RestfulHttpCallback<WayBillBeanRes>() {
            @Override
            public void onSucess(WayBillBeanRes data) {
                super.onSucess(data);
                if (data.getData() == null || data.getData().getWaybillExtendList() == null) return;
                List<WayBillBean> pageVoList = data.getData().getWaybillExtendList();
                Map<String, String> product = new HashMap<>();
                if (pageVoList == null || pageVoList.isEmpty()) return;
                for (WayBillBean vo : pageVoList) {
                    product.put(vo.getWaybillNo() + "", vo.getProductType());
                }
                todayAcceptedAdapter.setProduct(product);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });
    }


    //判断是否显示按钮
    public void updateEmpty() {
        // Shows the empty note and hides the list and print bar when the manager is null or holds
        // no rows; otherwise the reverse.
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
     * RecyclerView垂直滑动的距离
     *
     * @return
     */
    private int getScrolledDistance() {
        // Estimates how far the list has scrolled from the first visible item, taking all items to
        // be the height of the first child.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // 屏幕中第一个可见的item
        View firstVisibile = recyclerView.getChildAt(0);
        if (firstVisibile == null) {
            return 0;
        }

        // A position of -1 (no visible item) has already been caught, because then the first child
        // is null and 0 is returned.
        int itemHeight = firstVisibile.getHeight();
        // 当前第一个可见性item的偏移量
        int firstItemBottom = linearLayoutManager.getDecoratedBottom(firstVisibile);
        // Example: first visible position 3, item height 100 and its bottom edge at 40 gives 4 *
        // 100 - 40 = 360.
        return (itemPosition + 1) * itemHeight - firstItemBottom;
    }

    /**
     * 显示或隐藏回到顶部按钮
     */
    public void showTop(boolean show) {
        if (show) {
            imgMainTop.setVisibility(View.VISIBLE);
        } else {
            imgMainTop.setVisibility(View.GONE);
        }
    }

    /**
     * 点击item进入详情
     *
     * @param data
     */
    public void handleClickItemViewForTracking(Object data) {
        // Ignores anything that is not a WaybillQuery with a non-empty waybill number.
        if (data == null) return;
        if (data instanceof WaybillQuery == false) return;
        WaybillQuery bean = (WaybillQuery) data;
        String comeNo = bean.waybillNo;
        if (TextUtils.isEmpty(comeNo)) return;
        // The "ydgz_open" preference, false by default, picks which detail screen OpenOrderUtils
        // opens.
        newDetailView = coreSharedUtil.getValue("ydgz_open", false);

        OpenOrderUtils.jumpBillDetailActivity(this, comeNo, newDetailView, null);
    }

    /**
     * 点选时更新显示内容和全选操作
     */
    public void handleClickItemViewForSelect() {
        // Shows the adapter's selected count, enables the print button only for a non-zero count
        // and syncs the select-all state with the adapter.
        int count = todayAcceptedAdapter.getSelectCount();
        printCountTextView.setText("已选：" + count);
        findViewById(R.id.tv_print_filter).setEnabled(count != 0);
        printSelectAllTextView.setSelected(todayAcceptedAdapter.isAllSelect());
    }

    private void showDateDialog(DatePickerDialog.OnDateSetListener listener, int year, int month, int date) {
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
        }
        mDatePickerDialog = null;
        mDatePickerDialog = new DatePickerDialog(this, R.style.AppTheme_AppDate, listener, year, month, date);
        mDatePickerDialog.show();
    }

    /**
     * 获取起始的时间
     *
     * @return
     */
    private String[] getCurDateForStartEnd() {
        String month;
        if ((mCurCalendar.get(Calendar.MONTH) + 1) > 9) {
            month = (mCurCalendar.get(Calendar.MONTH) + 1) + "";
        } else {
            month = "0" + (mCurCalendar.get(Calendar.MONTH) + 1);
        }
        String date;
        if (mCurCalendar.get(Calendar.DATE) > 9) {
            date = mCurCalendar.get(Calendar.DATE) + "";
        } else {
            date = "0" + mCurCalendar.get(Calendar.DATE);
        }
        String startTime = mCurCalendar.get(Calendar.YEAR) + "-" + month + "-" + date + " 00:00:00";
        String endTime = mCurCalendar.get(Calendar.YEAR) + "-" + month + "-" + date + " 23:59:59";
        String[] times = new String[]{startTime, endTime};
        return times;
    }

    /**
     * Loads the full waybill into billInfo, then one flag picks the chain: stop, cancel, modify,
     * or, with all three false, open the order screen.
     */
    public void queryWaybill(String billCode, boolean modify, boolean stop, boolean cancel, String title) {
        HashMap<String, String> params = new HashMap<>();
        params.put("waybillNoArray", billCode);
        waybillApi.queryWybill(params, new RestfulHttpCallback<WayBillBeanRes>(this, true) {
            @Override
            public void onSucess(WayBillBeanRes bean) {
                super.onSucess(bean);
                // An empty or missing list ends the chain with a not-found message.
                if (bean.getData() == null || bean.getData().getWaybillExtendList() == null
                        || bean.getData().getWaybillExtendList().isEmpty()) {
                    UIUtil.showToast("未查询到该运单");
                    return;
                }
                billInfo = bean.getData().getWaybillExtendList().get(0);
                // Stop needs waybill status 2 and cancel needs status 1; any other status ends
                // with a message and no request.
                if (stop) {
                    if (billInfo.getWaybillStatus() != 2) {
                        UIUtil.showToast("运单状态为运输中，才可以操作中止");
                        return;
                    }
                    // For bills whose data source passes is179Or828Order, the fee is set to null
                    // and the reason step follows at once; other bills look up the GD02 fee first.
                    if (StringUtil.is179Or828Order(billInfo.getDataSourceType())) {
                        gD02Fee = null;
                        queryReasonConfig(title);
                    } else {
                        queryGD02Fee(title);
                    }
                } else if (cancel) {
                    if (billInfo.getWaybillStatus() != 1) {
                        UIUtil.showToast("运单状态为已开单，才可以操作作废");
                        return;
                    }
                    if (StringUtil.is179Or828Order(billInfo.getDataSourceType())) {
                        gD02Fee = null;
                        queryReasonConfig(title);
                    } else {
                        queryGD02Fee(title);
                    }
                } else if (modify) {
                    // Bills whose column9 is "2", or whose waybill type is 6, cannot be modified
                    // here and get a confirm dialog.
                    if (!TextUtils.isEmpty(billInfo.getColumn9()) && "2".equals(billInfo.getColumn9())) {
                        showConfirmDialog("B网运单暂不支持修改，请使用银河系统进行修改。");
                        return;
                    }
                    if (billInfo.getWaybillType()==6){
                        showConfirmDialog("签回单不允许修改");
                        return;
                    }
                    waybillModify();
                } else {
                    OpenOrderUtils.jumpOrderActivity(TodayAcceptedActivity.this, billInfo, null, null);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * 前端判断运单是否可以修改
     */
    public void waybillModify() {
        // Statuses above 3 are rejected at once; the rest go on to an audit check against the
        // first record of a one-page list query.
        if (billInfo.getWaybillStatus() > 3) {
            UIUtil.showToast("运单状态为：派送中或已签收, 不支持改单");
            return;
        }
        HashMap<String, String> params = waybillApi.initMap();
        params.put("currentPage", "1");
        params.put("pageSize", "10");
        params.put("waybillNoArr", billInfo.getWaybillNo() + "");
        waybillApi.queryWaybillList(params, new RestfulHttpCallback<WayBillBeanQueryRes>(this, true) {
            @Override
            public void onSucess(WayBillBeanQueryRes data) {
                super.onSucess(data);
                // Assumes the list reply holds at least one record for this waybill.
                WayBillBean bean = data.data.records.get(0);
                int applyAuditStatus = bean.getApplyAuditStatus();
                // An audit status of 1 or 2 blocks the change; 0 and values of 3 or more let it
                // through.
                if (applyAuditStatus != 0 && applyAuditStatus < 3) {
                    UIUtil.showToast("运单状态为：" + bean.getApplyAuditStatusName() + ", 不支持改单");
                } else {
                    // Copies the insurance, sign-back, repayment, bank and collection fields from
                    // the list record into billInfo, since the modify screen receives billInfo.
                    billInfo.setInsureType(bean.getInsureType());
                    billInfo.setInsureTypeName(bean.getInsureTypeName());
                    billInfo.setInsuranceFee(bean.getInsuranceFee());
                    billInfo.setInsuranceAmount(bean.getInsuranceAmount());
                    billInfo.setSignedBackCopies1(bean.getSignedBackCopies1());
                    billInfo.setSignedBackCopies2(bean.getSignedBackCopies2());
                    billInfo.setSignedModel(bean.getSignedModel());
                    billInfo.setSignedBackFee(bean.getSignedBackFee());
                    billInfo.setRepaymentAging(bean.getRepaymentAging());
                    billInfo.setBankType(bean.getBankType());
                    billInfo.setBankCardHolder(bean.getBankCardHolder());
                    billInfo.setBankCardNo(bean.getBankCardNo());
                    billInfo.setBankTypeName(bean.getBankTypeName());
                    billInfo.setCollectAmount(bean.getCollectAmount());
                    billInfo.setCollectGoodsFee(bean.getCollectGoodsFee());
                    // A non-empty column2 is used as a customer code whose customer type is loaded
                    // before the modify screen opens; without it the screen opens at once.
                    if (!StringUtil.isNullEmpty(billInfo.getColumn2())) {
                        findPageByDeptCodeAndCode(billInfo.getColumn2());
                    } else {
                        doWaybillModify();
                    }
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });

    }

    /**
     * 获取寄件人基本信息
     */
    private void findPageByDeptCodeAndCode(String code) {
        // Looks up the customer by code with address type "1" and copies the first match's
        // customer type into billInfo.
        HashMap<String, String> params = crmApi.initMap();
        params.put("code", code);
        params.put("addressType", "1");
        crmApi.queryListByCustCode(params, new RestfulHttpCallback<RespTListBase<PartnerVo>>(this, true) {
            @Override
            public void onSucess(RespTListBase<PartnerVo> data) {
                super.onSucess(data);
                List<PartnerVo> beans = data.getData();
                // With no match, the modify screen does not open.
                if (beans != null && !beans.isEmpty()) {
                    PartnerVo bean = beans.get(0);
                    billInfo.customerType = bean.getCustomerType() + "";
                    doWaybillModify();
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * ucb跳转到修改运单
     */
    public void doWaybillModify() {
        // Age of the bill in milliseconds from its creation time.
        long time = System.currentTimeMillis() - DateUtil.getMillisFromDate(billInfo.getCreaterTime());
        // Bills created 10 seconds ago or less are refused with a wait message; e.g. an age of
        // 8000 ms is refused, 12000 ms goes on.
        if (time <= 10 * 1000) {
            UIUtil.showToast(R.string.do_quick_please_wait);
            return;
        }
        Bundle bundle = new Bundle();
        // The whole billInfo is passed serialized under "key_data".
        bundle.putSerializable("key_data", billInfo);
        TActivityUtils.jumpToActivityForResult(TodayAcceptedActivity.this, ModifyOrderActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int requestCode, Intent data) {
            }
        });
    }


    /**
     * @Description : 获取数据
     */
    public void getDataNew(final TodayAcceptedPageManger pageManager) {
        if (System.currentTimeMillis() - lastGetTime <= 1000) {
            return;
        }
        // Without more pages the request is skipped, so a finished list is not asked for again.
        if (!pageManager.hasMore()) {
            return;
        }
        // The reply either resets the list when it has no records or appends them and updates
        // totals, titles, lookups, selection and load-more state.
        RestfulHttpCallback callback = new RestfulHttpCallback<WaybillQueryRes>(this, showDialog) {
            @Override
            public void onSucess(WaybillQueryRes data) {
                super.onSucess(data);
                dialogUtil.dismiss();
                // Null records count as an empty result: the manager is reset, and the adapter,
                // title and condition label show its totals.
                if (data.data.records == null) {
                    UIUtil.showToast(R.string.data_empty2);
                    pageManager.reset();
                    todayAcceptedAdapter.setData(pageManager.getData());
                    todayAcceptedAdapter.notifyDataSetChanged();
                    xrefreshview.stopRefresh(true);
                    xrefreshview.setVisibility(View.VISIBLE);
                    setTitleString(pageTitle + " ( " + pageManager.getTotalCount() + " )");
                    tvCondition.setText(screenName + "(" + pageManager.getTotalCount() + ")");
                    return;
                }
                // Pages accumulate in the manager; the adapter is always given the manager's full
                // list, not just the new page.
                pageManager.getData().addAll(data.data.records);
                todayAcceptedAdapter.setData(pageManager.getData());
                todayAcceptedAdapter.notifyDataSetChanged();
                // hasMore depends on these totals, so they must be stored before the load-more
                // check at the end.
                pageManager.setTotalPage(data.data.totalPage);
                pageManager.setTotalCount(data.data.totalRecord);
                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);
                // Customer names are looked up for every page; product types only on the collected
                // page.
                queryCustomerName(data.data.records);
                if (pageType == 0) {
                    queryProduct(data.data.records);
                }
                // With select-all active, newly loaded rows are selected too.
                if (printSelectAllTextView.isSelected()) {
                    todayAcceptedAdapter.selectAll();
                }
                // The first page always starts with no selection, even if select-all was set
                // before.
                if (pageManager.getPageIndex() == 1) {
                    todayAcceptedAdapter.resetSelectStatus();
                }
                handleClickItemViewForSelect();
                todayAcceptedAdapter.notifyDataSetChanged();
                setTitleString(pageTitle + " ( " + pageManager.getTotalCount() + " )");
                tvCondition.setText(screenName + "(" + pageManager.getTotalCount() + ")");
                // Automatic load-more is switched on only while pages remain; otherwise the footer
                // shows completion.
                if (pageManager.hasMore()) {
                    xrefreshview.setAutoLoadMore(true);
                    xrefreshview.stopLoadMore(false);
                } else {
                    xrefreshview.setAutoLoadMore(false);
                    xrefreshview.stopLoadMore(true);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                dialogUtil.dismiss();
                // Undoes the increase from onLoadMore so the same page is requested next time.
                pageManager.decreasePageIndex();
                UIUtil.showToast(R.string.data_empty2);
                xrefreshview.stopRefresh(true);
                xrefreshview.stopLoadMore();
                xrefreshview.setVisibility(View.VISIBLE);
                tvCondition.setText(screenName + "(0)");
            }
        };
        // The request uses getMap, so lanJob must already be set; getData makes sure of that.
        waybillApi.queryWaybillByNo4Ucb(mobile_es, getMap(), callback);
        if (showDialog) {
            showDialog = false;
        }
    }

    /**
     * Loads the freight total for the same filters and shows it with a "￥" prefix, formatted by
     * NumberUtils; no data or a failure shows "￥0.0".
     */
    public void getFreightDataNew() {
        RestfulHttpCallback callback = new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse data) {
                super.onSucess(data);
                if (data.getData() != null) {
                    tvTotalcash.setText("￥" + NumberUtils.getBigDecimalValue_2(data.getData()));
                } else {
                    tvTotalcash.setText("￥0.0");
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                tvTotalcash.setText("￥0.0");
            }
        };
        waybillApi.queryWaybillFreightByNo4Ucb(mobile_es, getMap(), callback);
    }

    /**
     * Fetches the "ucb_collect_sign_jobs" dictionary, sets lanJob and, on success or failure, goes
     * on to load the list and the freight total.
     */
    private void getUcbJobConfig() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "ucb_collect_sign_jobs");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);
                List<DictBean> beans = data.getData();
                // lanJob becomes true only when the user's job equals some entry's dictValue; an
                // empty list leaves it false.
                lanJob = false;
                if (beans != null && !beans.isEmpty()) {
                    for (DictBean bean : beans) {
                        if (loginInfoBean.getJob().equals(bean.dictValue)) {
                            lanJob = true;
                            break;
                        }
                    }
                }
                // The "only my own" toggle appears only for matching jobs while the site selector
                // is hidden, restored from the key for this page mode.
                if (lanJob && tv_site.getVisibility() != View.VISIBLE) {
                    boolean checkSelfCache;
                    if (pageType == 0) {
                        checkSelfCache = coreSharedUtil.getValue("check_self_lan", false);
                    } else {
                        checkSelfCache = coreSharedUtil.getValue("check_self_qian", false);
                    }
                    showRightLayoutDefault(checkSelfCache);
                    checkSelf = checkSelfCache;
                }
                // The list and freight loads both wait for lanJob, because getMap reads it as a
                // boolean.
                getDataNew(pageManager);
                getFreightDataNew();
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                // A failed lookup treats the user as a non-matching job, so getMap restricts the
                // list to the user's own bills.
                lanJob = false;
                getDataNew(pageManager);
                getFreightDataNew();
            }
        });
    }

    /**
     * The first call fetches the job config, which loads the data itself; later calls load at
     * once.
     */
    public void getData() {
        if (lanJob == null) {
            getUcbJobConfig();
            return;
        }
        getDataNew(pageManager);
        getFreightDataNew();
    }

    /**
     * Builds the GD02 service-fee request from billInfo's model, zones, time, companies and
     * product; productType fills both product fields, and calNode "1" and isCarload "0" are fixed.
     */
    public HashMap<String, String> CT00Fee() {
        HashMap<String, String> params = productApi.initMap();
        params.put("manageAttr", "" + billInfo.getBusinessModel());
        params.put("isCarload", "" + 0);
        params.put("deptCode", billInfo.getSourceZoneCode());
        params.put("destCode", billInfo.getDestZoneCode());
        params.put("waybillTime", billInfo.getCreaterTime());
        params.put("calNode", "" + 1);
        params.put("compCode", billInfo.getCompCode());
        params.put("sourceCompCode", billInfo.getCompCode());
        params.put("destCompCode", billInfo.getToCompCode());
        params.put("serviceType", "GD02");
        params.put("waybillNo", billInfo.getWaybillNo() + "");
        params.put("productCode", billInfo.getProductType());
        params.put("productType", billInfo.getProductType());
        return params;
    }

    /**
     * A failed fee lookup still opens the reason dialog, with the fee null.
     */
    public void queryGD02Fee(String title) {
        HashMap<String, String> params = CT00Fee();
        productApi.getSalServiceFee(params, new RestfulHttpCallback<BigDecimalDataResponse>(this, true) {
            @Override
            public void onSucess(BigDecimalDataResponse data) {
                super.onSucess(data);
                // Stored before the reason step, since the dialog shows this fee and saveApply
                // sends it.
                gD02Fee = data.getData();
                queryReasonConfig(title);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                gD02Fee = null;
                queryReasonConfig(title);
            }
        });
    }


    /**
     * Uses the cached list for the current applyType when present; otherwise fetches up to 999
     * reasons, caches them under the same type and opens the dialog.
     */
    public void queryReasonConfig(String title) {
        if (applyType == 2 && stopList != null) {
            waybillStopDialog(title);
            return;
        }
        if (applyType == 1 && cancelList != null) {
            waybillStopDialog(title);
            return;
        }
        HashMap<String, String> params = waybillApi.initMap();
        params.put("applyType", "" + applyType);
        params.put("pageSize", "999");
        waybillApi.reasonConfig(params, new RestfulHttpCallback<ApplyReasonRes>(this, true) {
            @Override
            public void onSucess(ApplyReasonRes data) {
                super.onSucess(data);
                if (applyType == 2) {
                    stopList = data.data.records;
                } else {
                    cancelList = data.data.records;
                }
                waybillStopDialog(title);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * Submits the stop or cancel request with the chosen reason, zero apply fee, audit status "1"
     * and optType "2".
     */
    private void saveApply() {
        HashMap<String, String> params = waybillApi.initMap();
        params.put("waybillNo", billInfo.getWaybillNo() + "");
        params.put("applyType", "" + applyType);
        params.put("optType", "2");
        params.put("applyMemo", applyMemo);
        params.put("applyFee", "0");
        params.put("auditStatus", "1");
        // The fee goes as "0" when null, otherwise formatted by NumberUtils.
        if (gD02Fee == null) {
            params.put("formalitiesFee", "0");
        } else {
            params.put("formalitiesFee", NumberUtils.getBigDecimalValue(gD02Fee));
        }
        waybillApi.saveWaybillApply(params, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
                UIUtil.showToast("申请成功");
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * 运单取消/中止对话框
     *
     * @param title
     */
    private void waybillStopDialog(String title) {
        // Cleared on every open, so a reason from an earlier dialog cannot be submitted unchosen.
        applyMemo = null;
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_waybill_stop, false)
                .build();

        View view = dialog.getCustomView();
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        TextView tv_fee_hint = (TextView) view.findViewById(R.id.tv_fee_hint);
        TextView tv_detail_hint = (TextView) view.findViewById(R.id.tv_detail_hint);
        // The default layout labels are replaced with cancel wording only for the cancel title.
        if ("运单作废申请".equals(title)) {
            tv_fee_hint.setText("作废费用");
            tv_detail_hint.setText("作废说明");
        }
        TextView tv_fee = (TextView) view.findViewById(R.id.tv_fee);
        if (gD02Fee == null) {
            tv_fee.setText("0");
        } else {
            tv_fee.setText(NumberUtils.getBigDecimalValue(gD02Fee));
        }
        TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        // Reasons come from the list matching applyType, the same choice queryReasonConfig made.
        DictAdapter goodsTypeAdapter = new DictAdapter(applyType == 2 ? stopList : cancelList);
        BottomSheetDialog goodsTypeDialog = createDictDialog(goodsTypeAdapter);
        // Picking a reason shows its applyMemo, stores it for saveApply and closes the sheet.
        goodsTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DictBean bean = goodsTypeAdapter.getData().get(position);
                tv_detail.setText(bean.applyMemo);
                applyMemo = bean.applyMemo;
                goodsTypeDialog.dismiss();
            }
        });
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsTypeDialog.show();
            }
        });
        TextView txt_ok = (TextView) view.findViewById(R.id.txt_ok);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        ImageView menu_close = (ImageView) dialog.getCustomView().findViewById(R.id.menu_close);
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK is refused until a reason is picked; the close icon and cancel button just
                // dismiss.
                if (applyMemo == null) {
                    UIUtil.showToast("请选择中止/作废说明");
                    return;
                }
                dialog.dismiss();
                saveApply();
            }
        };
        menu_close.setOnClickListener(cancelListener);
        txt_cancel.setOnClickListener(cancelListener);
        txt_ok.setOnClickListener(okListener);
        dialog.show();
    }

    /**
     * Reports a sensitive-data view with the employee, department, waybill, the adapter's index as
     * decryptCode and the page name; the reply is not used.
     */
    private void decryptInfoLog(String waybillNo, String index) {
        HashMap<String, String> params = mobileApi.initMap();
        params.put("empCode", coreData.getYmEmpCode());
        params.put("empName", coreData.getUserName());
        params.put("deptCode", coreData.getDeptCode());
        params.put("deptName", coreData.getDeptName());
        params.put("waybillNo", waybillNo);
        params.put("decryptCode", index);
        params.put("decryptIndex", pageType == 0 ? "今日已揽" : "今日已签");
        params.put("sourceCode", "2");
        mobileApi.sensitiveSave(params, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);

            }
        });
    }

    /**
     * Reads the job config for the user's department and job; a change of configName is pushed to
     * the adapter and the list is redrawn.
     */
    private void queryConfigItem() {
        HashMap<String, String> params = mobileApi.initMap();
        params.put("deptCode", loginInfoBean.getDeptCode());
        params.put("jobCode", loginInfoBean.getJob());
        params.put("jobName", loginInfoBean.getJobName());
        params.put("jobItemCode", "YDSJXXZS");
        mobileApi.queryConfigItem(params, new RestfulHttpCallback<RespTBase<JobConfigBean>>() {
            @Override
            public void onSucess(RespTBase<JobConfigBean> data) {
                super.onSucess(data);
                List<JobConfigItemBean> results = data.getData().itemsVo;
                if (results != null && !results.isEmpty()) {
                    for (JobConfigItemBean bean : results) {
                        // Only the "YDSJXXZS" item counts, and only its first value equal to "1".
                        if ("YDSJXXZS".equals(bean.code)) {
                            List<JobConfigItemValue> values = bean.itemJson;
                            for (JobConfigItemValue vlbean : values) {
                                if ("1".equals(vlbean.value)) {
                                    if (!configName.equals(vlbean.name)) {
                                        configName = vlbean.name;
                                        if (todayAcceptedAdapter != null) {
                                            todayAcceptedAdapter.setConfigName(configName);
                                            todayAcceptedAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * Builds the list and freight query from the page mode, department, creator rule, date range,
     * paging, keyword and filters.
     */
    public HashMap<String, String> getMap() {
        String searchKey = searchEditText.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        // Collected mode matches on the login department as source; signed mode matches on the
        // chosen or login department as destination.
        if (pageType == 0) {
            map.put("searchType", "1");
            map.put("sourceZoneCode", loginInfoBean.getDeptCode());
        } else {
            map.put("searchType", "2");
            if (chooseDept != null) {
                map.put("destZoneCode", chooseDept.deptCode);
            } else {
                map.put("destZoneCode", loginInfoBean.getDeptCode());

            }
        }
        // With the site selector visible no creator filter applies; otherwise non-matching jobs
        // always see only their own bills, and matching jobs only when the toggle is on.
        if (tv_site.getVisibility() != View.VISIBLE) {
            if ((!lanJob)) {
                map.put("creater", loginInfoBean.getUserCode());
            }
            if (lanJob && checkSelf != null && checkSelf) {
                map.put("creater", loginInfoBean.getUserCode());
            }
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // Paging values come from the current manager, so load-more requests the index that
        // onLoadMore just raised.
        map.put("currentPage", "" + pageManager.getPageIndex());
        map.put("pageSize", "" + pageManager.getPageSize());
        // The trimmed search text is sent only when it is non-empty.
        if (!StringUtil.isNullEmpty(searchKey)) {
            map.put("searchByUcbParams", searchKey);
        }
        if (paymentType != null) {
            map.put("paymentType", "" + paymentType);
        }
        if (abPageType != null) {
            map.put("abPageType", "" + abPageType);
        }
        if (ct02Sign != null && ct02Sign) {
            map.put("ct02Sign", "" + 1);
        }
        if (ct04Sign != null && ct04Sign) {
            map.put("ct04Sign", "" + 1);
        }
        // The contractor organization code from the user map is sent only when non-empty.
        String contractAreaCode = loginInfoBean.getUserMap().getContractorOrgCode();
        //省区编码
        if (!TextUtils.isEmpty(contractAreaCode)) {
            map.put("contractAreaCode", contractAreaCode);
        }
        return map;
    }


    /**
     * Both codes and names follow pageType: 0 gives the collected module and any other value the
     * signed one.
     */
    @Override
    public String getApplicationCode() {
        return pageType == 0 ? "jryl" : "jryq";//默认是已揽模块
    }

    @Override
    public String getApplicationName() {
        return pageType == 0 ? "已揽" : "已签";//默认是已揽模块
    }

    @Override
    protected boolean getPdaScan() {
        return true;
    }
}
