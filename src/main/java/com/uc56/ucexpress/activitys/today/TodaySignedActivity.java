/*
 * Shows the waybills signed for on one chosen day, lets the user filter the list or search one
 * waybill, select rows and send sign notices by SMS in bulk. The day held in mCurCalendar drives
 * every query: getCurDateForStartEnd turns it into a 00:00:00 to 23:59:59 range. getData sends
 * that range page by page through the pull-to-refresh view, while getSearchData sends it as one
 * unpaged search when a waybill is searched or a filter is picked. Both paths fill the shared
 * pageManager, hand its rows to the adapter, and then redraw the title, the filter label and the
 * piece count. Row selection lives in the adapter; handleClickItemViewForSelect mirrors it onto
 * the send bar, and clickSendMessage confirms before sendMessage posts the selected rows as JSON.
 */
package com.uc56.ucexpress.activitys.today;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.quavotia.bridge_h5.LogHelper;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.google.gson.Gson;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.today.TodaySignedAdapter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.okgo.SendMessageDataBean;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.dms.SignItemRes;
import com.uc56.ucexpress.beans.dms.SignItemSearchRes;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.other.TodaySignedPageManger;
import com.uc56.ucexpress.beans.resp.weightError.SendMessageDeliverBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.dialog.PhoneModifyDialog;
import com.uc56.ucexpress.dialog.today.TodaySignedFiltrateDialog;
import com.uc56.ucexpress.https.api4_0.OrderApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.NewHttpCallback;
import com.uc56.ucexpress.https.okgo.SendMessageLogical;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.FileUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * titleBar, mContext, initTitle, setTitleString and goToActivityCamera are used here without being
 * declared in this class, so they come from CoreActivity.
 */
public class TodaySignedActivity extends CoreActivity {
    /**
     * Filter code for no filter: getSearchData adds signExpressType only when selectTypeFiltrate
     * differs from this 0.
     */
    private final static int TYPE_FILTER_ALL = 0;
    @BindView(R.id.img_main_top)
    ImageView imgMainTop;

    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.waybillCodeEditText)
    NumberLetterEditText waybillCodeEditText;
    @BindView(R.id.optionLableTextView)
    TextView optionLableTextView;
    @BindView(R.id.tv_print_select_all)
    TextView printSelectAllTextView;
    @BindView(R.id.printCountTextView)
    TextView printCountTextView;
    @BindView(R.id.sumPiece)
    TextView sumPiece;
    @BindView(R.id.linear_select)
    LinearLayout linear_select;
    @BindView(R.id.lieaner_print_view)
    LinearLayout lieaner_print_view;
    @BindView(R.id.linearNote)
    LinearLayout linearNote;
    @BindView(R.id.delete_is_send)
    TextView delete_is_send;

    @BindView(R.id.tvSumPiece)
    TextView tvSumPiece;
    /**
     * Created in initView and given to the adapter; released and set to null in onDestroy.
     */
    private SignPresenter signPresenter;

    private TodaySignedAdapter todaySignedAdapter;
    private TodaySignedFiltrateDialog todaySignedFiltrateDialog;
    /**
     * Current filter code from the filter popup. It is the key into
     * TodaySignedFiltrateDialog.TYPES_MAP for the label, the tag of each new page manager, and,
     * when non-zero and not a payment filter, the signExpressType of a search.
     */
    private int selectTypeFiltrate = TYPE_FILTER_ALL;
    /**
     * -1 means no payment-type filter; the filter popup copies the filter code here only for codes
     * 1 and 4, and getSearchData then sends it instead of signExpressType.
     */
    private int paymentTypeCode = -1;

    /**
     * Paging state and accumulated rows of the list on screen; a fresh instance replaces it on
     * every pull-down refresh and every search.
     */
    protected TodaySignedPageManger<SignItem> pageManager = new TodaySignedPageManger<SignItem>();
    /**
     * Set once when the activity is built and used as today when checking a picked date.
     */
    private Calendar mTodayCalendar = Calendar.getInstance();
    /**
     * Day being viewed; it starts as today and every query range is built from it by
     * getCurDateForStartEnd.
     */
    private Calendar mCurCalendar = Calendar.getInstance();
    private DatePickerDialog mDatePickerDialog;

    private DmsService dmsApi = new DmsService();
    private WaybillService waybillApi = new WaybillService();
    /**
     * Read once when the activity is built; getData and getMap take the contractor org code and
     * the dept and user codes from it.
     */
    private LoginInfoBean loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();

    /**
     * Passed to the callback of the first paged request only, so that request alone shows a
     * loading dialog; getData sets it false once that request is issued.
     */
    private boolean showDialog = true;
    /**
     * getData returns without a request while the current time in milliseconds is within 1000 of
     * this value.
     */
    private int lastGetTime = 0;  //上次获取数据时间
    SystemConfigPresenter systemConfigPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_sign_refresh);
        // Binds the @BindView fields; it has to run before initView, which uses those views at
        // once.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Created for each phone edit in showPhoneModifyDialog and set to null when that update
     * succeeds or fails.
     */
    OrderApi orderApi;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (todaySignedAdapter != null) {
            try {
                // Removes the files under the adapter's picture path; an exception is only printed
                // so the presenter below is still released.
                FileUtil.deleteAll(todaySignedAdapter.getPicPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Releases the presenter and clears the field.
        if (signPresenter != null)
            signPresenter.release();
        signPresenter = null;
    }

    @Override
    public void initView() {
        // All views and listeners are set up here before startRefresh at the end triggers the
        // first load through onRefresh.
        super.initView();
        systemConfigPresenter = new SystemConfigPresenter();
        signPresenter = new SignPresenter(this);
        showTop(false);
        // The title starts with a count of 0; getData and getSearchData rewrite it with the real
        // total.
        initTitle(getResources().getString(R.string.today_sign) + " ( 0 )", true);

        setTypeCount(pageManager.getTotalCount());

        // The left title icon goes back; the right one closes any filter popup and opens the date
        // picker.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (view.getId() == R.id.img_left) {
                    onBackPressed();
                } else if (view.getId() == R.id.img_right) {
                    if (todaySignedFiltrateDialog != null) {
                        todaySignedFiltrateDialog.dismiss();
                    }
                    todaySignedFiltrateDialog = null;
                    showDateDialog(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int day) {
                            // DatePicker months are zero-based, so 1 is added to both sides before
                            // asking DateUtil.afterDate whether the picked day is after today;
                            // such a day is refused with a toast.
                            if (DateUtil.afterDate(year, month + 1, day,
                                    mTodayCalendar.get(Calendar.YEAR),
                                    mTodayCalendar.get(Calendar.MONTH) + 1,
                                    mTodayCalendar.get(Calendar.DAY_OF_MONTH))) {
                                UIUtil.showToast(R.string.note_date_today);
                                return;
                            }
                            mCurCalendar.set(Calendar.YEAR, year);
                            mCurCalendar.set(Calendar.MONTH, month);
                            mCurCalendar.set(Calendar.DAY_OF_MONTH, day);
                            // Only days fewer than 7 back from today by DateUtil.getDaysOfTwo are
                            // accepted.
                            long intervalDays = DateUtil.getDaysOfTwo(mCurCalendar.getTime(), mTodayCalendar.getTime());
                            if (intervalDays >= 7) {
                                UIUtil.showToast(R.string.sign_date_error);
                                return;
                            }
                            // A new day clears the filter, the payment filter and a valid waybill
                            // in the search box, so the refresh lists the whole day; setTypeCount
                            // redraws the label from filter 0 when data comes back.
                            selectTypeFiltrate = TYPE_FILTER_ALL;
                            paymentTypeCode = -1;
                            if (WaybillUtils.isBill(waybillCodeEditText.getText().toString())) {
                                waybillCodeEditText.setText("");
                            }
                            searchData();
                        }
                    }, mCurCalendar.get(Calendar.YEAR), mCurCalendar.get(Calendar.MONTH), mCurCalendar.get(Calendar.DAY_OF_MONTH));
                }
            }
        });
        // The SMS send bar is shown only when the system config allows sending messages.
        if (systemConfigPresenter.isSendMessage()) {
            message_show();
        } else {
            message_not_show();
        }
        // The box shows its text in capitals; readers of the text still call toUpperCase before
        // checking it.
        waybillCodeEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVisibility(View.VISIBLE);
        // The adapter shares signPresenter with this activity and owns the row selection that the
        // send bar reads.
        todaySignedAdapter = new TodaySignedAdapter(this, recyclerView, signPresenter);
        recyclerView.setAdapter(todaySignedAdapter);

        todaySignedAdapter.setViewClickListener(new ViewClickListener() {
            @Override
            public void onClick(int type, Object obj) {
                // Type 2 is the adapter's row-selection click; it resyncs the selected count, the
                // send button and the select-all state.
                if (type == 2) {
                    handleClickItemViewForSelect();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button shows only when the list has rows and getScrolledDistance
                // is over 20 pixels; the empty note shows only when it has none.
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0 && getScrolledDistance() > 20) {
                    showTop(true);
                } else
                    showTop(false);
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0) {
                    linearNote.setVisibility(View.GONE);
                } else {
                    linearNote.setVisibility(View.VISIBLE);
                }
            }
        });
        // Auto load-more fires at the end of the list; onRefresh turns it off, and getData's
        // success turns it back on only while pages remain.
        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(true);
        todaySignedAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Each pull-down starts a new manager tagged with the current filter, page size 20
                // and the viewed day's range; the search box text becomes the condition only when
                // WaybillUtils.isBill accepts it.
                pageManager = new TodaySignedPageManger<>();
                pageManager.setTag(selectTypeFiltrate);
                pageManager.setPageSize(20);
                String[] arrayTime = getCurDateForStartEnd();
                pageManager.setBeginTime(arrayTime[0]);
                pageManager.setEndTime(arrayTime[1]);
                String bill = waybillCodeEditText.getText().toString().toUpperCase();
                if (WaybillUtils.isBill(bill)) {
                    pageManager.setCondition(bill);
                }
                // getData is asynchronous, so the footer is hidden and load-more stopped straight
                // away; its success handler decides whether load-more comes back.
                getData(pageManager);
                todaySignedAdapter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                todaySignedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // With no pages left, load-more is marked complete and no request is made;
                // otherwise the page index is advanced before getData, which steps it back on
                // failure.
                if (pageManager.hasMore() == false) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                pageManager.increasePageIndex();
                getData(pageManager);
            }
        });
        // Starts the first load through onRefresh.
        xrefreshview.startRefresh();

        EditViewUtils.listenSoftAction(waybillCodeEditText, new EditViewUtils.ISoftAction() {
            @Override
            public void actionDo() {
                TAppUtils.hideInput(waybillCodeEditText);
                String bill = waybillCodeEditText.getText().toString().toUpperCase();
                // The keyboard action key on an empty box reloads the whole day.
                if (TextUtils.isEmpty(bill)) {
                    xrefreshview.startRefresh();
                    return;
                }
                if (!WaybillUtils.checkBill(bill)) {
                    return;
                }
            }
        });
        EditViewUtils.listenSoftInput(waybillCodeEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                // When the keyboard closes, an empty box reloads the day list, a waybill rejected
                // by checkBill is ignored, and an accepted one runs the unpaged search.
                if (!isShow) {
                    String bill = waybillCodeEditText.getText().toString().toUpperCase();
                    if (TextUtils.isEmpty(bill)) {
                        xrefreshview.startRefresh();
                        return;
                    }
                    if (!WaybillUtils.checkBill(bill)) {
                        return;
                    }
                    getSearchData();
                }
            }
        });
    }

    /**
     * Shows the SMS send bar.
     */
    public void message_show() {
        lieaner_print_view.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the SMS send bar.
     */
    public void message_not_show() {
        lieaner_print_view.setVisibility(View.GONE);
    }

    public void onViewClick(View view) {
        int clickViewId = view.getId();
        // Holds the adapter's answer to select-all; 1 and 2 each lead to a warning dialog after
        // the selection bar is updated, 0 to none.
        int result = 0;
        switch (clickViewId) {
            case R.id.delete_is_send:
                // Delegated to the adapter's deleteIsSend.
                todaySignedAdapter.deleteIsSend();
                break;
            case R.id.img_main_top:
                recyclerView.scrollToPosition(0);
                break;
            case R.id.img_scan:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.waybill_scan));
                // Opens the scanner; on RESULT_OK a non-empty code that passes checkBill is put in
                // the box and searched at once, and other results are ignored.
                goToActivityCamera(this, ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        TAppUtils.hideInput(waybillCodeEditText);
                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                String code = data.getStringExtra("code");
                                if (TextUtils.isEmpty(code)) {
                                    return;
                                }
                                if (!WaybillUtils.checkBill(code)) {
                                    return;
                                }
                                waybillCodeEditText.setText(code);
                                getSearchData();
                                break;
                        }
                    }
                });
                break;
            case R.id.iv_send_message_tips:
                OpenOrderDialog openOrderDialog = new OpenOrderDialog(this);
                // Shows the usage hints for bulk SMS; the dialog's callback does nothing.
                openOrderDialog.showMessageTipsConfirmation(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object result) {
                    }
                }, "1.使用前请先进入【我的-我的消息服务】购买消息服务；", " 2.今日已签列表批量选择你要发送的已签任务，一键发送，自动扣除消息服务余额",
                        "  3.自动按签收类型发送短信内容<br/> 4.已发送签收短信的已签任务，不支持重复发送");
                break;
            case R.id.linear_select:
                // A tap while the filter popup is already open is ignored.
                if (todaySignedFiltrateDialog != null && todaySignedFiltrateDialog.isShowing()) {
                    return;
                }
                todaySignedFiltrateDialog = null;
                todaySignedFiltrateDialog = new TodaySignedFiltrateDialog();
                todaySignedFiltrateDialog.showSelectFiltratePopwindow(this, selectTypeFiltrate, titleBar.getLineView(), new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object result) {
                        // Only an Integer result counts as a new filter; the box is cleared so the
                        // search runs on the filter alone.
                        if (result == null || !(result instanceof Integer)) {
                            return;
                        }
                        selectTypeFiltrate = (int) result;
                        String filterName = TodaySignedFiltrateDialog.TYPES_MAP.get(selectTypeFiltrate);
                        waybillCodeEditText.setText("");
                        optionLableTextView.setText(filterName);
                        // Codes 1 and 4 become payment-type filters; any other code clears
                        // paymentTypeCode so getSearchData sends signExpressType, or no type at
                        // all for 0.
                        if (selectTypeFiltrate == 1
                                || selectTypeFiltrate == 4) {
                            paymentTypeCode = selectTypeFiltrate;
                        } else {
                            paymentTypeCode = -1;
                        }
                        getSearchData();
                    }
                });
                break;
            case R.id.tv_print_filter://发送短信
                clickSendMessage();

                break;
            case R.id.tv_print_select_all:
                // If select-all is off, the adapter selects the rows it can and reports a result
                // code; otherwise every selection is reset. handleClickItemViewForSelect then sets
                // the button from adapter.isAllSelect, so it shows the adapter's real state.
                if (!printSelectAllTextView.isSelected()) {
                    result = todaySignedAdapter.selectMessageAllStatus();
                    printSelectAllTextView.setSelected(true);
                } else {
                    todaySignedAdapter.resetMessageSelectStatus();
                    printSelectAllTextView.setSelected(false);
                }

                handleClickItemViewForSelect();
                if (result == 1) {
                    showConfirmDialog("收件人手机号格式错误");
                }
                if (result == 2) {
                    showConfirmDialog("只支持选择①代签通知短信②代收点签收通知短信③转同行签收通知短信");
                }
                break;
        }
    }

    /**
     * With exactly one row selected whose consignee phone contains "*", a dialog offers a phone
     * edit instead of sending. Otherwise a confirm dialog shows the selected count, and only a
     * Boolean true from it sends the selected rows.
     */
    public void clickSendMessage() {
        if (todaySignedAdapter.getSelectCount() == 1) {
            SignItem signItem = todaySignedAdapter.getSelectData().get(0);
            if (StringUtil.getValueEmpty(signItem.consigneePhone).contains("*")) {
                showPhoneInvalidDialog(signItem.consigneePhone, "" + signItem.waybillNo);
                return;
            }
        }
        final OpenOrderDialog dialog = new OpenOrderDialog(this);
        dialog.showConfirmationLoginMessage(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                if (result == null || !(result instanceof Boolean)) {
                    return;
                }
                boolean isHand = (boolean) result;
                if (isHand == true) {
                    sendMessage(todaySignedAdapter.getSelectData());//发送短信
                }
            }
        }, todaySignedAdapter.getSelectCount());
    }

    //提示弹框
    private void showPhoneInvalidDialog(String consigneePhone, String waybillNo) {
        // The confirm button only closes the dialog; the other button closes it and opens the
        // phone editor for this waybill.
        new AlertDialog.Builder(this).setCancelable(true)
                .setTitle("提示")
                .setMessage("客户电话非手机号码无法选择")
                .setPositiveButton("确定", ((dialog, which) -> {
                    dialog.dismiss();
                })).setNegativeButton("修改电话", ((dialog, which) -> {
            dialog.dismiss();
            showPhoneModifyDialog(consigneePhone, waybillNo);
        })).create().show();
    }

    //修改手机号弹框
    public void showPhoneModifyDialog(String phoneNo, String waybillNo) {
        // Records an analytics event before the editor opens.
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent("今日已签-收件电话修改");
        orderApi = new OrderApi();
        PhoneModifyDialog phoneModifyDialog = new PhoneModifyDialog(this);
        phoneModifyDialog.showModifyPopWindow(new PhoneModifyDialog.ModifyDialogCallBack() {
            @Override
            public void callBack(String phoneNo) {
                // Sends the new phone for this waybill. On success the selection is cleared, and
                // the row is patched in place; if the adapter no longer holds the waybill, the
                // whole list reloads instead.
                orderApi.reqUpdatePhone(phoneNo, waybillNo, "2", new NewHttpCallback<RespBase>(TodaySignedActivity.this, false) {
                    @Override
                    public void onSucess(RespBase data) {
                        orderApi = null;
                        super.onSucess(data);
                        LogHelper.i("刷新列表");
                        todaySignedAdapter.resetMessageSelectStatus();
                        SignItem item = todaySignedAdapter.getDataByBillCode(waybillNo);
                        if (item == null) {
                            xrefreshview.startRefresh();
                        } else {
                            item.consigneePhone = phoneNo;
                            todaySignedAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFaile(Exception exception) {
                        super.onFaile(exception);
                        orderApi = null;
                    }
                });
            }
        }, phoneNo);
    }

    //选中内容处理
    public void handleClickItemViewForSelect() {
        // The count comes from the adapter, and the send button is enabled only when at least one
        // row is selected.
        int selectCount = todaySignedAdapter.getSelectCount();
        printCountTextView.setText("已选：" + selectCount);//一共选中的小票数量

        View view = findViewById(R.id.tv_print_filter);
        view.setEnabled(selectCount == 0 ? false : true);
        printSelectAllTextView.setSelected(todaySignedAdapter.isAllSelect());
    }

    /**
     * Fetches one page of the viewed day's signed list into dataBean. It returns without a request
     * when called within 1000 ms of lastGetTime, when dataBean is null, or when dataBean reports
     * no more pages. The page index comes from dataBean, and the callbacks write into that same
     * instance even after pageManager is replaced.
     */
    public void getData(TodaySignedPageManger dataBean) {
        if (System.currentTimeMillis() - lastGetTime <= 1000) {
            return;
        }
        if (dataBean == null) {
            return;
        }
        if (!dataBean.hasMore()) {
            return;
        }
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent("今日已签");
        String[] arrayTime = getCurDateForStartEnd();
        // The range strings are parsed back to Dates and sent in GMT form via
        // DateHelper.convertTimeToGmt.
        Date dateStr = DateHelper.getDate(arrayTime[0], "yyyy-MM-dd HH:mm:ss");
        Date dateEnd = DateHelper.getDate(arrayTime[1], "yyyy-MM-dd HH:mm:ss");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("currentPage", dataBean.getPageIndex() + "");
        params.put("pageSize", "10");
        params.put("beginTm", DateHelper.convertTimeToGmt(dateStr));
        params.put("endTm", DateHelper.convertTimeToGmt(dateEnd));
        // The contractor org code is sent only when the login has one.
        if (!TextUtils.isEmpty(loginInfoBean.getUserMap().getContractorOrgCode())) {
            params.put("contractorOrgCode", loginInfoBean.getUserMap().getContractorOrgCode());
        }
        dmsApi.querySignListByAppPage(params, new RestfulHttpCallback<SignItemRes>(this, showDialog) {
            @Override
            public void onSucess(SignItemRes data) {
                super.onSucess(data);
                List<SignItem> array = data.data.records;
                // A null records list counts as empty: dataBean is reset and the adapter, title,
                // label and piece count are redrawn from it before returning.
                if (array == null) {
                    UIUtil.showToast(R.string.data_empty2);
                    dataBean.reset();
                    setTitleString(getString(R.string.today_sign) + " ( " + dataBean.getTotalCount() + " )");
                    setTypeCount(dataBean.getTotalCount());
                    tvSumPiece.setText(dataBean.getTotalCount() + "");
                    todaySignedAdapter.setDataByUI(dataBean.getData());
                    xrefreshview.stopRefresh(true);
                    xrefreshview.setVisibility(View.VISIBLE);
                    return;
                }
                // Rows are appended, so pages build up in dataBean until the next refresh replaces
                // it; the response's totalPage and totalRecord then drive hasMore and the counts
                // shown.
                dataBean.getData().addAll(array);
                todaySignedAdapter.setDataByUI(dataBean.getData());
                todaySignedAdapter.notifyDataSetChanged();
                dataBean.setTotalPage(data.data.totalPage);
                dataBean.setTotalCount(data.data.totalRecord);
                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);
                setTitleString(getString(R.string.today_sign) + " ( " + dataBean.getTotalCount() + " )");
                setTypeCount(dataBean.getTotalCount());
                tvSumPiece.setText(dataBean.getTotalCount() + "");
                // Load-more stays on only while dataBean still has pages.
                if (dataBean.hasMore()) {
                    xrefreshview.setAutoLoadMore(true);
                    xrefreshview.stopLoadMore(false);
                } else {
                    xrefreshview.setAutoLoadMore(false);
                    xrefreshview.stopLoadMore(true);
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                // Steps the page index back so the next load-more asks for the same page again.
                dataBean.decreasePageIndex();
                UIUtil.showToast(exception.getMessage());
                xrefreshview.stopRefresh(true);
                xrefreshview.stopLoadMore();
                xrefreshview.setVisibility(View.VISIBLE);
            }
        });
        // Later pages and refreshes load without the loading dialog.
        if (showDialog == true) {
            showDialog = false;
        }
    }

    /**
     * Runs one unpaged query for the viewed day with the box text, the checkedHiddenRecNo flag,
     * and either paymentTypeCode or, for a non-zero filter, signExpressType. It replaces
     * pageManager first, and its callbacks read the field as it stands when the response arrives.
     */
    private void getSearchData() {
        pageManager = new TodaySignedPageManger<>();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("waybillNo", waybillCodeEditText.getText().toString());
        params.put("checkedHiddenRecNo", "true");
        if (paymentTypeCode != -1) {
            params.put("paymentTypeCode", paymentTypeCode + "");
        } else {
            if (selectTypeFiltrate != 0) {
                params.put("signExpressType", selectTypeFiltrate + "");
            }
        }
        String[] arrayTime = getCurDateForStartEnd();
        Date dateStr = DateHelper.getDate(arrayTime[0], "yyyy-MM-dd HH:mm:ss");
        Date dateEnd = DateHelper.getDate(arrayTime[1], "yyyy-MM-dd HH:mm:ss");
        params.put("signBeginTime", DateHelper.convertTimeToGmt(dateStr));
        params.put("signEndTime", DateHelper.convertTimeToGmt(dateEnd));

        dmsApi.querySignListByApp(params, new RestfulHttpCallback<SignItemSearchRes>(this, true) {
            @Override
            public void onSucess(SignItemSearchRes data) {
                super.onSucess(data);
                List<SignItem> array = data.data.deliveryDispatchAppList;
                // A null list counts as empty: the manager is reset and the adapter and all counts
                // are redrawn from it.
                if (array == null) {
                    UIUtil.showToast(R.string.data_empty2);
                    pageManager.reset();
                    todaySignedAdapter.setDataByUI(pageManager.getData());
                    setTitleString(getString(R.string.today_sign) + " ( " + pageManager.getTotalCount() + " )");
                    setTypeCount(pageManager.getTotalCount());
                    tvSumPiece.setText(pageManager.getTotalCount() + "");
                    xrefreshview.stopRefresh(true);
                    xrefreshview.setVisibility(View.VISIBLE);
                    return;
                }
                pageManager.getData().addAll(array);
                todaySignedAdapter.setDataByUI(pageManager.getData());
                todaySignedAdapter.notifyDataSetChanged();
                // All rows come at once, so the manager is set to a single page with the row count
                // as its total, and that count is what the title and label show.
                pageManager.setTotalPage(1);
                pageManager.setTotalCount(array.size());
                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);
                setTitleString(getString(R.string.today_sign) + " ( " + pageManager.getTotalCount() + " )");
                setTypeCount(pageManager.getTotalCount());
                tvSumPiece.setText(pageManager.getTotalCount() + "");
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                // On failure the rows already shown stay as they are; only the refresh state is
                // closed.
                UIUtil.showToast(exception.getMessage());
                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the empty note and hides the list when pageManager is null or holds no rows; otherwise
     * the reverse.
     */
    public void updateEmpty() {
        if (pageManager == null || pageManager.getData() == null || pageManager.getData().isEmpty()) {
            linearNote.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.GONE);
        } else {
            linearNote.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Estimates pixels scrolled, assuming every row is as tall as the top child: (first visible
     * position + 1) × height minus that child's decorated bottom. For example, position 2, height
     * 100 and bottom 40 give 300 − 40 = 260; with no child it returns 0.
     */
    private int getScrolledDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View topView = recyclerView.getChildAt(0);
        if (topView == null)
            return 0;
        int res = (layoutManager.findFirstVisibleItemPosition() + 1) * topView.getHeight() - layoutManager.getDecoratedBottom(topView);
        return res;
    }

    public void showTop(boolean isShow) {
        imgMainTop.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Dismisses any earlier picker so only one is open; m is zero-based, as Calendar months are.
     */
    private void showDateDialog(DatePickerDialog.OnDateSetListener onDateSetListener, int y, int m, int d) {
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
        }
        mDatePickerDialog = null;
        mDatePickerDialog = new DatePickerDialog(this, R.style.AppTheme_AppDate, onDateSetListener, y, m, d);
        mDatePickerDialog.show();
    }

    /**
     * Builds the start and end of mCurCalendar's day as yyyy-MM-dd HH:mm:ss strings, zero-padding
     * month and day; for example, month index 8 gives 09 and index 9 gives 10.
     */
    private String[] getCurDateForStartEnd() {
        String mouthStr = (mCurCalendar.get(Calendar.MONTH) + 1) > 9 ? "" + (mCurCalendar.get(Calendar.MONTH) + 1) : "0" + (mCurCalendar.get(Calendar.MONTH) + 1);
        String dayStr = mCurCalendar.get(Calendar.DAY_OF_MONTH) > 9 ? "" + mCurCalendar.get(Calendar.DAY_OF_MONTH) : "0" + mCurCalendar.get(Calendar.DAY_OF_MONTH);
        String yearStr = mCurCalendar.get(Calendar.YEAR) + "";

        String startTime = yearStr + "-" + mouthStr + "-" + dayStr + " 00:00:00";
        String endTime = yearStr + "-" + mouthStr + "-" + dayStr + " 23:59:59";
        String[] arrayStr = {startTime, endTime};
        return arrayStr;
    }

    /**
     * The label is the current filter's name from TYPES_MAP followed by the count in parentheses.
     */
    private void setTypeCount(int count) {
        String filterName = TodaySignedFiltrateDialog.TYPES_MAP.get(selectTypeFiltrate);
        optionLableTextView.setText(filterName + "(" + count + ")");
    }

    /**
     * Stops any load-more first so that startRefresh rebuilds the list from page one through
     * onRefresh.
     */
    public void searchData() {
        xrefreshview.stopLoadMore();
        xrefreshview.startRefresh();
    }

    /**
     * Does nothing for a null or empty selection. Otherwise each row becomes a deliver bean: the
     * waybill and phone go through StringUtil.getValueEmpty, and the signer name and sign type are
     * copied as they are. The list is then sent as JSON with the type code "3".
     */
    private void sendMessage(Vector<SignItem> data) {
        if (data != null && data.size() > 0) {
            List<SendMessageDeliverBean> sendMessageBeans = new ArrayList<>();
            for (SignItem item : data) {
                SendMessageDeliverBean bean = new SendMessageDeliverBean();
                bean.setBillCode(StringUtil.getValueEmpty(item.waybillNo));
                bean.setToPhone(StringUtil.getValueEmpty(item.consigneePhone));
                bean.setSignMan(item.signerName);
                bean.setSignType(item.signExpressType);
                sendMessageBeans.add(bean);
            }
            SendMessageLogical.getInstance().sendMessage(this, new Gson().toJson(sendMessageBeans), "3", null, new ICallBackResultListener() {
                @Override
                public void onCallBack(Object result) {
                    // A null result shows nothing.
                    if (result == null) {
                        return;
                    }
                    SendMessageDataBean sendMessageDataBean = (SendMessageDataBean) result;
                    // resultFlag 1 shows the server's description and resyncs the selection bar; 0
                    // shows the description only; other flags or missing data show nothing.
                    if (sendMessageDataBean.getData() != null && sendMessageDataBean.getData().getResultFlag() == 1) {
                        UIUtil.showToast(sendMessageDataBean.getData().getDesc());
                        handleClickItemViewForSelect();
                    } else {
                        if (sendMessageDataBean.getData() != null && sendMessageDataBean.getData().getResultFlag() == 0)
                            UIUtil.showToast("" + sendMessageDataBean.getData().getDesc());
                    }
                }
            });
        }
    }

    /**
     * Builds a query map for the viewed day from the login info, the box text, and pageManager's
     * page index and size; contractAreaCode is added only when the contractor org code is set.
     */
    public HashMap<String, String> getMap() {
        String[] arrayTime = getCurDateForStartEnd();
        Date dateEnd = DateHelper.getDate(arrayTime[1], "yyyy-MM-dd HH:mm:ss");
        Date dateStr = DateHelper.getDate(arrayTime[0], "yyyy-MM-dd HH:mm:ss");
        String searchBill = waybillCodeEditText.getText().toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("searchType", "2");                               //查询类型
        params.put("destZoneCode", loginInfoBean.getDeptCode());        //目的地网点
        params.put("creater", loginInfoBean.getUserCode());             //开单员
        params.put("startTime", DateHelper.convertTimeToGmt(dateStr));                 //开始时间
        params.put("endTime", DateHelper.convertTimeToGmt(dateEnd));                     //结束时间
        params.put("currentPage", pageManager.getPageIndex() + "");
        params.put("pageSize", pageManager.getPageSize() + "");        //分页大小
        params.put("searchByUcbParams", searchBill); //查询参数
        String contractorOrgCode = loginInfoBean.getUserMap().getContractorOrgCode();
        if (!TextUtils.isEmpty(contractorOrgCode)) {
            params.put("contractAreaCode", contractorOrgCode);
        }
        return params;
    }
}
