/*
 * Lists the current user's orders for one chosen day and prints their waybills, one at a time or
 * in batches. A paged query (initorderprintdata) fills a list that the adapter shows. The query is
 * filtered by the typed or scanned number, a status label, an optional merchant and the date in
 * mCurCalendar. A second call then looks up merchant names for the rows. In batch mode, selection
 * counters track checked rows, and the chosen bills are handed to MerchantPrintFilterActivity; a
 * single row is printed through a popup.
 */
package com.uc56.ucexpress.activitys;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.thinkcore.utils.TScreenUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.MerchantsToPrintAdapter;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.order.OrderPageReq;
import com.uc56.ucexpress.beans.order.OrderPageRes;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.FilterPrintPopWindow;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.CrmService;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ComToolbar;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for browsing and printing orders. Any new search input (scan, filter, date, keyboard
 * closing) leads to xrefreshview.startRefresh(), which rebuilds the pager and queries again.
 */
public class MerchantsToPrintActivity extends CoreActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.chooseBtn)
    TextView chooseBtn;
    @BindView(R.id.printBtn)
    TextView printBtn;
    @BindView(R.id.batchLl)
    LinearLayout batchLl;
    @BindView(R.id.img_main_top)
    ImageView imgMainTop;

    @BindView(R.id.editText)
    FilterFaceEditText editText;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.linearNote)
    LinearLayout linearNote;
    @BindView(R.id.filter_chinese_rv)
    RecyclerView filterChineseRv;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.refreshImag)
    LinearLayout shuaxin;
    @BindView(R.id.baseRefreshV)
    RelativeLayout rlRefresh;
    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    @BindView(R.id.merchants_to_print_rv)
    RecyclerView merchantsToPrintRv;
    @BindView(R.id.lisearch)
    LinearLayout linSearch;

    //是否批量打印
    private int mBatchPrint = 0;//0 单个打印， 1 为批量
    //是批量打是否全选
    private int mChooseAll = 0;//0 全不选， 1 全选
    /**
     * Rows currently shown; the adapter is given this list. After each successful page it is
     * replaced by pageManager's accumulated data, so it can cover several loaded pages.
     */
    private List<OrderItem> mLanArrayList = new ArrayList<>();

    /**
     * Single click handler for the top button, the select-all row, the batch print button, the
     * scan icon and the merchant filter.
     */
    @OnClick({R.id.img_main_top, R.id.chooseLl, R.id.printBtn, R.id.img_scan, R.id.tv_filter})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_main_top:
                // Jumps back to the first row; the button is only visible after scrolling past
                // 20px (see onScrolled).
                merchantsToPrintRv.scrollToPosition(0);
                break;
            case R.id.chooseLl:
                // mChooseAll toggles between selecting every row and clearing every row.
                if (mChooseAll == 0) {
                    chooseAll();
                } else {
                    unChooseAll();
                }
                break;
            case R.id.printBtn://批量打印
                // Cleared first so bills from an earlier batch press are not sent again.
                mQueryList.clear();
                // Nothing loaded means nothing to print.
                if (null == mLanArrayList || mLanArrayList.size() == 0) {
                    return;
                }
                BMSApplication.sBMSApplication.onMobclickAgentUIEvent("优享寄打印_批量打印");

                // Sums the quantity of every checked order and passes it on as the "num" extra.
                // For example, two checked orders with quantities 2 and 3 give 5.
                int totalQuantity = 0;
                for (int i = 0; i < mLanArrayList.size(); i++) {
                    OrderItem orderItem = mLanArrayList.get(i);
                    // Only rows whose choose flag is set contribute bills; each chosen row gets
                    // the login department name as sourceZone before its bills are built.
                    if (orderItem.getChoose()) {
                        UceBillInfo billInfo = new UceBillInfo();
                        billInfo.setBillCode(orderItem.waybillNo);
                        orderItem.sourceZone = loginBean.getDeptName();
                        // The presenter turns one order into its list of printable bills; an order
                        // can yield several or none.
                        mQueryList.addAll(printerPresenter.doPrintBillArrayOrder(orderItem));
                        totalQuantity += orderItem.quantity;
                        continue;
                    }
                }
                // If no chosen order produced a bill, the next screen is not opened.
                if (mQueryList.size() == 0) {
                    return;
                }
                Intent intent1 = new Intent(this, MerchantPrintFilterActivity.class);
                intent1.putExtra("num", totalQuantity);
                // Bills reach the next screen through a static list on that activity, not through
                // the intent; this code appends to it without clearing it.
                MerchantPrintFilterActivity.mQueryListFilter.addAll(mQueryList);
                TActivityUtils.jumpToActivity(this, intent1);
                break;
            case R.id.img_scan:
                Bundle bundle7 = new Bundle();
                bundle7.putString("title", getString(R.string.waybill_scan));
                // Opens the barcode scanner; a successful scan fills the search box with the
                // "code" extra and starts a refresh, which reads that box as an order or waybill
                // number.
                CoreActivity.goToActivityCamera(MerchantsToPrintActivity.this, ScanBarcodeActivity.class, bundle7, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        TAppUtils.hideInput(editText);
                        // A cancelled or failed scan leaves the search text and list unchanged.
                        if (resultCode != RESULT_OK) {

                            return;
                        }
                        String waybillCode = data.getStringExtra("code");

                        if (!TextUtils.isEmpty(waybillCode)) {
                            editText.setText(waybillCode);
                            xrefreshview.startRefresh();
                        }

                    }
                });
                break;
            case R.id.tv_filter://筛选商家
                Bundle extras = new Bundle();
                // Sends the current status label and merchant so the filter screen can show them
                // as selected.
                extras.putString("select_index", mMerchantsGridSelect);
                extras.putSerializable("select_item", partnerVo);
                CoreActivity.goToActivityCamera(MerchantsToPrintActivity.this, ConditionFilterActivity.class, extras, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != RESULT_OK) {

                            return;
                        }
                        if (data != null) {
                            // Both values come back together. partnerVo may be null, which drops
                            // the merchant condition from the next query.
                            mMerchantsGridSelect = data.getStringExtra("select_index");
                            partnerVo = (PartnerVo) data.getSerializableExtra("select_item");
                            // Filter caption is the status label followed by the merchant name
                            // when one is set. For example, "全部" with no merchant stays "全部".
                            StringBuilder builder = new StringBuilder();
                            builder.append(mMerchantsGridSelect);
                            if (partnerVo != null && !TextUtils.isEmpty(partnerVo.getPartnerName())) {
                                builder.append(partnerVo.getPartnerName());
                            }
                            if (!TextUtils.isEmpty(builder.toString()))
                                tvFilter.setText(builder.toString());
                            // Re-queries from page one with the new status and merchant.
                            xrefreshview.startRefresh();
                        }
                    }
                });

                break;
        }
    }

    //进入批量打印模式
    private void branchPrint() {
        // Enters batch mode only when rows exist. Pull-to-refresh and load-more are turned off so
        // the list cannot change while rows are being checked, and the date picker is disabled.
        if (null == mLanArrayList || mLanArrayList.size() == 0) {
            return;
        }
        mBatchPrint = 1;
        // Turning off both pull directions keeps mLanArrayList fixed during selection.
        xrefreshview.setPullRefreshEnable(false);
        xrefreshview.setPullLoadEnable(false);
        txtName.setEnabled(false);
        tvRight.setText(mContext.getString(R.string.cancel));
        merchantsToPrintAdapter.setList(mLanArrayList, mBatchPrint);
        batchLl.setVisibility(View.VISIBLE);
        linSearch.setVisibility(View.GONE);
        // Adds a 50dp bottom margin so the batch bar shown at the bottom does not cover the last
        // rows; unBranchPrint sets it back to 0.
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) rlRefresh
                .getLayoutParams();
        mParams.setMargins(0, 0, 0, (int) TScreenUtils.dip2px(MerchantsToPrintActivity.this, 50));
        rlRefresh.setLayoutParams(mParams);

    }

    /**
     * 进入条形码扫描时执行的方法
     *
     * @param code 扫描到的结果
     */
    @Override
    public void setBarcode(String code) {
        // Scanner input arriving through the base activity takes the same path as the scan button:
        // fill the box, then refresh.
        super.setBarcode(code);
        editText.setText(code);
        xrefreshview.startRefresh();
    }

    //退出批量打印模式
    private void unBranchPrint() {

        // Leaves batch mode and returns every piece of selection state to its start: all row flags
        // false, counter 0, select-all off, print disabled. With no rows loaded it returns at
        // once, so batch mode stays on.
        if (null == mLanArrayList || mLanArrayList.size() == 0) {
            return;
        }
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.setPullLoadEnable(true);
        txtName.setEnabled(true);
        mBatchPrint = 0;
        tvRight.setText(mContext.getString(R.string.batch_print));
        batchLl.setVisibility(View.GONE);
        linSearch.setVisibility(View.VISIBLE);
        // Flags must be cleared on the items themselves because the adapter reads them when
        // redrawing.
        for (int i = 0; i < mLanArrayList.size(); i++) {
            mLanArrayList.get(i).setChoose(false);
        }
        merchantsToPrintAdapter.setList(mLanArrayList, mBatchPrint);

        // Resets the counters that setChooseCount and chooseAll depend on.
        mChooseAll = 0;
        chooseBtn.setSelected(false);
        printBtn.setEnabled(false);
        mChoseCount = 0;
        tvChoose.setText(mContext.getString(R.string.already_choose) + mChoseCount);
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) rlRefresh
                .getLayoutParams();
        mParams.setMargins(0, 0, 0, 0);
        rlRefresh.setLayoutParams(mParams);

    }

    //allchoose
    private void chooseAll() {
        // Marks every loaded row as chosen. It does nothing when no rows are loaded or the server
        // reported no printable orders.
        if (null == mLanArrayList || mLanArrayList.size() == 0) {
            return;
        } else if (mPrintEnableCount == 0) {
            return;
        }
        // Sets both the flag and the button state so a later tap on the select-all row clears
        // instead.
        mChooseAll = 1;
        chooseBtn.setSelected(true);
        for (int i = 0; i < mLanArrayList.size(); i++) {
            mLanArrayList.get(i).setChoose(true);
        }
        merchantsToPrintAdapter.setList(mLanArrayList, mBatchPrint);

        // The chosen count is taken from mPrintEnableCount (the server's total record count), not
        // from the number of rows flagged.
        mChoseCount = mPrintEnableCount;
        tvChoose.setText(mContext.getString(R.string.already_choose) + mChoseCount);

        // Print is enabled only when at least one order counts as chosen.
        if (mChoseCount > 0) {
            printBtn.setEnabled(true);
        }

    }

    //unallchoose
    private void unChooseAll() {
        // Clears every row flag and zeroes the counter; the print button is disabled because
        // nothing is chosen.
        if (null == mLanArrayList || mLanArrayList.size() == 0) {
            return;
        }
        // Makes the next tap on the select-all row select everything again.
        mChooseAll = 0;
        chooseBtn.setSelected(false);
        for (int i = 0; i < mLanArrayList.size(); i++) {
            mLanArrayList.get(i).setChoose(false);
        }
        merchantsToPrintAdapter.setList(mLanArrayList, mBatchPrint);

        printBtn.setEnabled(false);
        mChoseCount = 0;
        tvChoose.setText(mContext.getString(R.string.already_choose) + mChoseCount);

    }

    private ComToolbar comToolbar;
    /**
     * mTodayCalendar fixes the upper date limit at screen creation; mCurCalendar is the day being
     * queried and shown in the title.
     */
    private Calendar mTodayCalendar = Calendar.getInstance();
    private Calendar mCurCalendar = Calendar.getInstance();
    private DatePickerDialog mDatePickerDialog;
    private LoginInfoBean loginBean;
    /**
     * Kept in step by setChooseCount, chooseAll and unChooseAll, and held between 0 and
     * mPrintEnableCount by setChooseCount.
     */
    private int mChoseCount = 0; //已经选择的个数
    /**
     * Set from the server's total record count on each successful page and used as the select-all
     * ceiling.
     */
    private int mPrintEnableCount = 0; //可以打印的单量数
    private FilterPrintPopWindow mFilterPrintPopWindow;
    /**
     * Tracks page index, total pages and the accumulated rows; replaced with a new instance on
     * each refresh.
     */
    protected PageManger<OrderItem> pageManager = new PageManger<>();
    private PrinterOpenPresenter printerPresenter;
    /**
     * Scratch list for the batch print press; rebuilt on every press.
     */
    private ArrayList<UceBillInfo> mQueryList = new ArrayList<>();
    private MerchantsToPrintAdapter merchantsToPrintAdapter;
    //所有筛选条件
    private PartnerVo partnerVo;
    /**
     * Status label used as the key into stateMap; it must match one of the keys put there in
     * onCreate.
     */
    private String mMerchantsGridSelect = "全部";


    /**
     * Setup order matters: views are bound before use, the login bean is read before any query
     * builds its request, and the adapter exists before initrefresh attaches its footer to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchants_to_print_refresh);
        // All @BindView fields are null until this call, so no view code may run before it.
        ButterKnife.bind(this);
        // Supplies the department, user and business source values used by every query and print.
        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        printerPresenter = new PrinterOpenPresenter(MerchantsToPrintActivity.this);
        initView();
        initTxtName();
        editText.setTransformationMethod(new AllCapTransformationMethod(true));

        Drawable drawableRight = getResources().getDrawable(
                R.mipmap.ic_down);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                drawableRight.getMinimumHeight());
        txtName.setCompoundDrawables(null, null, drawableRight, null);
        // Fixed size lets RecyclerView skip re-measuring itself when items change.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MerchantsToPrintActivity.this);
        merchantsToPrintRv.setLayoutManager(layoutManager);
        merchantsToPrintRv.setHasFixedSize(true);//提高RecyclerView的性能
        merchantsToPrintAdapter = new MerchantsToPrintAdapter(MerchantsToPrintActivity.this, mLanArrayList, mBatchPrint);
        merchantsToPrintRv.setAdapter(merchantsToPrintAdapter);
        // Shows the back-to-top button once the list has scrolled more than 20px and has items,
        // and hides it otherwise.
        merchantsToPrintRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getAdapter() != null
                        && recyclerView.getAdapter().getItemCount() != 0
                        && getScrolledDistance() > 20) {
                    showTop(true);
                } else {
                    showTop(false);
                }
            }
        });
        // Any submit-style IME action or Enter key only hides the keyboard. The search itself runs
        // from the soft-input listener below when the keyboard closes.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter is matched on ACTION_DOWN only, so one press is not handled twice.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    hideIMM(v);
                    return true;
                }
                return false;
            }
        });
        // The first load is posted 100ms later. It runs after onCreate returns, when stateMap
        // below is already filled and the layout has been attached.
        initrefresh();
        merchantsToPrintRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                xrefreshview.startRefresh();
            }
        }, 100);
        //监听软键盘的情况
        EditViewUtils.listenSoftInput(this, new EditViewUtils.ISoftInput() {

            @Override
            public void softInputStatus(boolean softInputStatus) {
                // Closing the keyboard by any means re-runs the query with the current search
                // text.
                if (!softInputStatus) {
                    xrefreshview.startRefresh();
                }
            }
        });
        // Maps each status label to the status code sent in orderStatusList. The default label
        // "全部" maps to 0.
        stateMap.clear();
        stateMap.put("全部", 0);
        stateMap.put("接单成功", 5);
        stateMap.put("接单失败", 11);
        stateMap.put("揽件成功", 2);
        stateMap.put("揽件失败", 6);
        stateMap.put("派送中", 12);
        stateMap.put("签收成功", 9);
        stateMap.put("签收失败", 10);
        stateMap.put("订单取消", 3);
    }

    /**
     * Writes mCurCalendar as a zero-padded MM-dd title. Calendar months are 0-based, so index 2
     * with day 5 gives "03-05".
     */
    private void initTxtName() {
        String mStartMonth;
        String mStartDay;
        // Adds a leading zero for months 1–9; day is handled the same way below.
        if ((mCurCalendar.get(Calendar.MONTH) + 1) > 9) {
            mStartMonth = (mCurCalendar.get(Calendar.MONTH) + 1) + "";
        } else {
            mStartMonth = "0" + (mCurCalendar.get(Calendar.MONTH) + 1);
        }
        if (mCurCalendar.get(Calendar.DAY_OF_MONTH) > 9) {
            mStartDay = mCurCalendar.get(Calendar.DAY_OF_MONTH) + "";
        } else {
            mStartDay = "0" + mCurCalendar.get(Calendar.DAY_OF_MONTH);
        }
        txtName.setText(mStartMonth + "-" + mStartDay);
    }

    /**
     * Configures pull-to-refresh and manual load-more on xrefreshview; both paths end in
     * initorderprintdata.
     */
    private void initrefresh() {
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(false);// 自动加载更多
        // The load-more footer is owned by the adapter, so the adapter must exist before this
        // runs.
        merchantsToPrintAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));// 自定义上拉加载布局
        xrefreshview.enableReleaseToLoadMore(false);//是否松手后才加载更多
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);//允许向上拉回弹

        // onRefresh restarts paging; onLoadMore advances the page.
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A fresh pager drops the old rows and page counters, so the query that follows
                // starts from its first page.
                pageManager = new PageManger<>();
                initorderprintdata();
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                merchantsToPrintAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The index is advanced before the check, so when the new index runs past the
                // known total pages the footer is marked complete and no request is sent.
                pageManager.increasePageIndex();
                if (!pageManager.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                // Uses the already-advanced page index as currentPage.
                initorderprintdata();
            }
        });
    }


    /**
     * Builds the toolbar. The back icon leaves the screen, the title opens the date picker, and
     * the right text toggles batch mode.
     */
    @Override
    public void initView() {
        super.initView();
        showTop(false);
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent("优享寄打印");
        // One listener serves all three toolbar views by checking the clicked view's id.
        comToolbar = new ComToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.img_left) {
                    onBackPressed();
                } else if (v.getId() == R.id.txt_name) {
                    // The picker opens on mCurCalendar. The chosen date is only applied when it is
                    // not after today and lies less than 31 days from today by
                    // DateUtil.getDaysOfTwo.
                    showDateDialog(new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            // DatePicker months are 0-based, so 1 is added before comparing with
                            // today's 1-based month.
                            if (DateUtil.afterDate(year, monthOfYear + 1, dayOfMonth,
                                    mTodayCalendar.get(Calendar.YEAR),
                                    mTodayCalendar.get(Calendar.MONTH) + 1,
                                    mTodayCalendar.get(Calendar.DAY_OF_MONTH))) {
                                UIUtil.showToast(R.string.note_date_today);
                            } else {
                                // A clone is used so mCurCalendar keeps its old value if the date
                                // is rejected.
                                Calendar pickCalendar = (Calendar) mCurCalendar.clone();
                                pickCalendar.set(Calendar.YEAR, year);
                                pickCalendar.set(Calendar.MONTH, monthOfYear);
                                pickCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                                //日期不能超过31天
                                if (DateUtil.getDaysOfTwo(pickCalendar.getTime(), mTodayCalendar.getTime()) >= 31) {
                                    // For a gap of 31 days or more, a warning is shown and the
                                    // current date and list stay as they were.
                                    UIUtil.showToast(R.string.warn_31_day);
                                } else {
                                    // An accepted date is committed before the refresh reads it,
                                    // then the title is redrawn.
                                    mCurCalendar = pickCalendar;
                                    xrefreshview.startRefresh();
                                    initTxtName();
                                }
                            }
                        }
                    }, mCurCalendar.get(Calendar.YEAR), mCurCalendar.get(Calendar.MONTH),
                            mCurCalendar.get(Calendar.DAY_OF_MONTH));
                } else if (v.getId() == R.id.tv_right) {
                    // mBatchPrint is the mode switch: 0 enters batch mode, 1 leaves it.
                    if (mBatchPrint == 0) {
                        branchPrint();
                    } else {
                        unBranchPrint();
                    }
                }
            }
        });
    }

    private CrmService crmApi = new CrmService();
    private OrderService orderApi = new OrderService();
    /**
     * Status label to status code table, filled in onCreate; public so other code can read it.
     */
    public Map<String, Integer> stateMap = new HashMap<>();
    /**
     * Builds one page request from the screen state and sends it. On success, the page is appended
     * to pageManager's rows and merchant names are looked up; on failure, the list is replaced by
     * the refresh placeholder.
     */
    public void initorderprintdata() {
        // No request is made once the pager reports no further pages.
        if (!pageManager.hasMore()) {
            return;
        }

        // A label missing from stateMap gives null, which is still added to the status list.
        Integer state = stateMap.get(mMerchantsGridSelect);//订单状态标识
        List<Integer> stateList = new ArrayList<>();
        stateList.add(state);

        // The request always filters on the two channel codes 620 and 621.
        List<Integer> channelCodeList = new ArrayList<>();
        channelCodeList.add(620);
        channelCodeList.add(621);

        OrderPageReq req = new OrderPageReq();
        // A number starting with "1" is sent as orderNo, anything else as waybillNo. For example,
        // "1234" is an order number and "A12" is a waybill number. Empty text sets neither field.
        String numberStr = editText.getText().toString().trim();
        //以1开头为订单号,否则为运单号
        if (!StringUtil.isNullEmpty(numberStr)) {
            if (numberStr.startsWith("1")) {
                req.orderNo = editText.getText().toString().trim();
            } else {
                req.waybillNo = editText.getText().toString().trim();
            }
        }
        // sendCustCode is only set when a merchant was chosen in the filter screen.
        if (partnerVo != null) {
            req.sendCustCode = partnerVo.getCode();
        }

        req.bizSource = loginBean.getUserMap().getOpBizSource(); // 用户类别
        req.sourceZoneCode = loginBean.getDeptCode(); // 部门标识
        req.salesmanCode = loginBean.getUserCodeTrim(); // 用户
        req.channelCodeList = channelCodeList; // 来源方式

        // Page index comes from pageManager, which onLoadMore advances before calling here.
        req.currentPage = pageManager.getPageIndex();

        String mStartMonth;
        String mStartDay;
        if ((mCurCalendar.get(Calendar.MONTH) + 1) > 9) {
            mStartMonth = (mCurCalendar.get(Calendar.MONTH) + 1) + "";
        } else {
            mStartMonth = "0" + (mCurCalendar.get(Calendar.MONTH) + 1);
        }
        if (mCurCalendar.get(Calendar.DAY_OF_MONTH) > 9) {
            mStartDay = mCurCalendar.get(Calendar.DAY_OF_MONTH) + "";
        } else {
            mStartDay = "0" + mCurCalendar.get(Calendar.DAY_OF_MONTH);
        }

        // The query covers the whole chosen day, from 00:00:00 to 23:59:59 local time, before
        // conversion.
        String startTime = mCurCalendar.get(Calendar.YEAR) + "-" + mStartMonth + "-" + mStartDay + " 00:00:00";
        String endTime = mCurCalendar.get(Calendar.YEAR) + "-" + mStartMonth + "-" + mStartDay + " 23:59:59";
        // Both bounds are parsed with the same pattern and converted by
        // DateHelper.convertTimeToGmt.
        req.orderStartTime = DateHelper.convertTimeToGmt(DateHelper.getDate(startTime, "yyyy-MM-dd HH:mm:ss"));
        req.orderEndTime = DateHelper.convertTimeToGmt(DateHelper.getDate(endTime, "yyyy-MM-dd HH:mm:ss"));
        req.orderStatusList = stateList;
        // The request object is turned into a map, then to JSON, then back into a HashMap, which
        // is the form ucborderquery takes.
        HashMap map = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(req)), HashMap.class);
        orderApi.ucborderquery(map, new RestfulHttpCallback<OrderPageRes>(){
            @Override
            public void onSucess(OrderPageRes mData) {
                super.onSucess(mData);
                // mData.data is read without a null check, while records may be null, which is
                // handled below.
                List<OrderItem> resultBeans = mData.data.records;
                // Every successful response, including load-more pages, resets the selection
                // counters, select-all and the print button. Row flags are left unchanged.
                mChoseCount = 0;
                mPrintEnableCount = 0;
                chooseBtn.setSelected(false);
                printBtn.setEnabled(false);
                mChooseAll = 0;
                shuaxin.setVisibility(View.GONE);//刷新隐藏
                xrefreshview.setVisibility(View.VISIBLE);
                tvChoose.setText("已选:" + mChoseCount);
                xrefreshview.stopRefresh(true);
                if (resultBeans != null) {
                    // An empty page clears the shown rows, sets the count to 0 and swaps the list
                    // for the refresh placeholder.
                    if (resultBeans.size() == 0) {
                        if (null != mLanArrayList) {
                            mLanArrayList.clear();
                        }
                        tvCount.setText("总票数：0");
                        merchantsToPrintAdapter.setList(mLanArrayList, mBatchPrint);
                        linearNote.setVisibility(View.VISIBLE);
                        shuaxin.setVisibility(View.VISIBLE);
                        xrefreshview.stopRefresh(true);
                        xrefreshview.setVisibility(View.GONE);
                        return;
                    }
                    // Rows accumulate in pageManager across pages, and mLanArrayList then points
                    // at that same list.
                    pageManager.getData().addAll(resultBeans);
                    mLanArrayList = pageManager.getData();
                    merchantsToPrintAdapter.setList(mLanArrayList, mBatchPrint);

                    // Totals from the server drive hasMore() and the count label.
                    pageManager.setTotalPage(mData.data.totalPage);
                    pageManager.setTotalCount(mData.data.totalRecord);
                    linearNote.setVisibility(mLanArrayList.isEmpty() ? View.VISIBLE : View.GONE);
                    shuaxin.setVisibility(mLanArrayList.isEmpty() ? View.VISIBLE : View.GONE);
                    tvCount.setVisibility(mLanArrayList.isEmpty() ? View.GONE : View.VISIBLE);
                    xrefreshview.setVisibility(mLanArrayList.isEmpty() ? View.GONE : View.VISIBLE);

                    // The select-all ceiling is the server's total record count, which can exceed
                    // the rows loaded so far when more pages remain.
                    mPrintEnableCount = pageManager.getTotalCount();
                    tvCount.setText("总票数：" + pageManager.getTotalCount());
                    tvFilter.setVisibility(View.VISIBLE);
                    tvCount.setVisibility(View.VISIBLE);
                    //获取商户对应的名称

                    queryCustomerName(resultBeans);

                    // Single page: footer marked complete. More pages: auto load enabled.
                    // Otherwise load-more is stopped.
                    if (pageManager.getTotalPage() == 1) {
                        xrefreshview.stopLoadMore(true);
                        xrefreshview.setLoadComplete(true);
                    } else if (pageManager.hasMore()) {
                        xrefreshview.setAutoLoadMore(true);
                        xrefreshview.stopLoadMore(false);
                    } else {
                        xrefreshview.setAutoLoadMore(false);
                        xrefreshview.stopLoadMore(true);
                    }
                }
                else {
                    // A null record list is treated as no data: the pager is reset and an empty
                    // list is shown with the reset total.
                    UIUtil.showToast(R.string.data_empty2);
                    pageManager.reset();
                    merchantsToPrintAdapter.setList(pageManager.getData(), mBatchPrint);
                    merchantsToPrintAdapter.notifyDataSetChanged();
                    tvCount.setText("总票数：" + pageManager.getTotalCount());
                    xrefreshview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Failure hides the list and shows the refresh placeholder, then shows the
                // exception message as a toast.
                linearNote.setVisibility(View.VISIBLE);
                shuaxin.setVisibility(View.VISIBLE);
                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.GONE);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * describe:查询商户名称
     */
    private void queryCustomerName(List<OrderItem> resultBeans) {
        // Gathers the non-null customer codes of just-received rows, asks the CRM service for
        // their names, and gives the adapter a code-to-name map. If no row has a code, no request
        // is made.
        List<String> customerCodeList = new ArrayList<>();
        for (OrderItem resultBean : resultBeans) {
            if (resultBean.getCustCode() != null) {
                customerCodeList.add(resultBean.getCustCode());
            }
        }
        // Skips the request when no row carries a customer code.
        if (customerCodeList.isEmpty()) {
            return;
        }

        crmApi.queryCustomerName(customerCodeList, new RestfulHttpCallback<RespTListBase<PartnerVo>>() {
            @Override
            public void onSucess(RespTListBase<PartnerVo> data) {
                super.onSucess(data);
                List<PartnerVo> partnerVoList = data.getData();
                if (partnerVoList == null || partnerVoList.isEmpty()) {
                    return;
                }
                // If the reply repeats a code, the later name replaces the earlier one in the map.
                Map<String, String> merchantsName = new HashMap<>();
                for (PartnerVo partnerVo : partnerVoList) {
                    merchantsName.put(partnerVo.getCode(), partnerVo.getPartnerName());
                }
                // The adapter receives only the names for the latest page's codes.
                merchantsToPrintAdapter.setPartnerVo(merchantsName);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }


    /**
     * 计算列表已滚动的距离
     */
    private int getScrolledDistance() {
        // Estimates scroll distance from the first visible row, assuming all rows share its
        // height. For example, position 2, height 100 and decorated bottom 40 give 3×100−40 = 260.
        LinearLayoutManager layoutManager = (LinearLayoutManager) merchantsToPrintRv.getLayoutManager();
        View firstVisibleChildView = merchantsToPrintRv.getChildAt(0);
        if (firstVisibleChildView == null) {
            return 0;
        }
        int itemHeight = firstVisibleChildView.getHeight();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Returns 0 when no child is laid out, which keeps the top button hidden.
        return (firstItemPosition + 1) * itemHeight - layoutManager.getDecoratedBottom(firstVisibleChildView);
    }


    /**
     * Shows or hides the back-to-top button.
     */
    public void showTop(boolean isShow) {
        imgMainTop.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens a date picker with the given start date and listener.
     */
    private void showDateDialog(DatePickerDialog.OnDateSetListener onDateSetListener, int year, int month, int day) {
        // Any picker already open is dismissed first, so only one is on screen.
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
        }
        mDatePickerDialog = null;
        mDatePickerDialog = new DatePickerDialog(this, R.style.AppTheme_AppDate,
                onDateSetListener, year, month, day);
        mDatePickerDialog.show();
    }


    /**
     * 去打印
     */
    public void gotoPrint(OrderItem resultBean) {
        // Prints a single order through the filter popup. The login department is set as
        // sourceZone and the presenter builds the bills.
        ArrayList<UceBillInfo> printList = new ArrayList<>();
        resultBean.sourceZone = loginBean.getDeptName();
        printList = printerPresenter.doPrintBillArrayOrder(resultBean);
        // An order that yields no bills opens no popup.
        if (printList.size() == 0) {
            return;
        }

        // The popup is kept in a field so getFilterPrintPopWindow can return it; it is anchored
        // under viewLine and given the order's quantity.
        mFilterPrintPopWindow = new FilterPrintPopWindow(MerchantsToPrintActivity.this, printList);
        mFilterPrintPopWindow.showSelectPrintFilterPopWindow(viewLine, resultBean.quantity, null);
    }

    /**
     * describe:已选个数自增或自减
     *
     * @param isAdd true :已选个数自增 ，false: 自减
     */
    public void setChooseCount(Boolean isAdd) {
        // Changes the chosen count by one as a row is checked or unchecked, keeping it between 0
        // and mPrintEnableCount. Select-all and the print button follow the count. With no rows
        // loaded it does nothing.
        if ((null == mLanArrayList) || (mLanArrayList.size() == 0)) {
            return;
        }
        if (isAdd) {
            // The count only grows while below the ceiling. For example, with a ceiling of 3,
            // going from 2 to 3 also turns select-all on.
            if (mChoseCount < mPrintEnableCount) {
                mChoseCount = mChoseCount + 1;
            }
            if (mChoseCount == mPrintEnableCount) {
                chooseBtn.setSelected(true);
                mChooseAll = 1;
            }
            // Print is enabled on the first chosen row only; later increments leave it enabled.
            if (mChoseCount == 1) {
                printBtn.setEnabled(true);
            }
        } else {
            // Unchecking from a full selection turns select-all off before the count drops.
            if (mChoseCount == mPrintEnableCount) {
                chooseBtn.setSelected(false);
                mChooseAll = 0;
            }

            // The count stops at 0, and reaching 0 disables printing.
            if (mChoseCount > 0) {
                mChoseCount = mChoseCount - 1;
            }

            if (mChoseCount == 0) {
                printBtn.setEnabled(false);
            }
        }
        tvChoose.setText(mContext.getString(R.string.already_choose) + mChoseCount);
    }

    /**
     * Returns the popup from the most recent gotoPrint, or null if none has been opened yet.
     */
    public FilterPrintPopWindow getFilterPrintPopWindow() {
        return mFilterPrintPopWindow;
    }

    /**
     * Fixed code and name for this screen, returned to the base activity.
     */
    @Override
    public String getApplicationCode() {
        return "yxjdy";
    }

    @Override
    public String getApplicationName() {
        return "优享寄打印";
    }
}
