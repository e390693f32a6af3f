/*
 * Shows a paged list of problem waybills for the signed-in employee and organisation, filtered by
 * status, by a date range or by a single bill code. Every filter control first updates the shared
 * query fields (startTime, startEnd, processingType, allType, isTime) and then calls sendNet,
 * which builds a "qProblemV3" request and, in its callback, refills or extends problemNew for the
 * adapter. XRefreshView pull-down reloads page 1 and load-more asks for the next page. The
 * currentPage field is shared between those calls and is rolled back when a later page fails.
 * Tapping a row fetches its detail and then opens the detail screen.
 */
package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.google.gson.Gson;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.problem.DetailsOftheproblemActivity;
import com.uc56.ucexpress.activitys.problem.ProblemPiecesActivity;
import com.uc56.ucexpress.adpter.ProblemPiecesAdpter;
import com.uc56.ucexpress.beans.req.ReqDataProblemPieces;
import com.uc56.ucexpress.beans.req.ReqProblemPieces;
import com.uc56.ucexpress.beans.resp.RespDataProblem;
import com.uc56.ucexpress.beans.resp.RespDataProblemNews;
import com.uc56.ucexpress.beans.resp.RespDetailsproblem;
import com.uc56.ucexpress.beans.resp.RespProblemNew;
import com.uc56.ucexpress.beans.resp.RespProblems;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.ProblemDialog;
import com.uc56.ucexpress.https.Sign;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 问题件查询列表
 */

public class ListofQuestionsActivity extends CoreActivity implements ItemClickListener {

    /**
     * Same value as the literal page size that sendNet puts in each request.
     */
    private static final int PAGESIZE = 10;

    @BindView(R.id.Processing)
    TextView Processing;
    @BindView(R.id.Untreated)
    TextView Untreated;
    @BindView(R.id.RightWeight)
    View RightWeight;
    @BindView(R.id.leftWeight)
    View leftWeight;
    @BindView(R.id.TextHasbeenprocessed)
    TextView TextHasbeenprocessed;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.time2)
    RelativeLayout time2;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.nums)
    LinearLayout nums;
    /**
     * Keeps the open date picker so that showDateDialog can dismiss it before it opens another
     * one.
     */
    private DatePickerDialog mDatePickerDialog;
    @BindView(R.id.startTimeTView)
    TextView startTimeTView;
    @BindView(R.id.endTimeTView)
    TextView endTimeTView;
    @BindView(R.id.time_code_select)
    LinearLayout time_code_select;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.RecyclerPieces)
    RecyclerView RecyclerPieces;
    @BindView(R.id.shuaxin)
    LinearLayout shuaxin;
    @BindView(R.id.time_select_layout)
    LinearLayout time_select_layout;
    @BindView(R.id.time)
    LinearLayout time1;
    @BindView(R.id.item)
    LinearLayout item;
    @BindView(R.id.action_more)
    ImageView action_more;
    @BindView(R.id.scan)
    ImageView scan;
    @BindView(R.id.bill_code)
    NumberLetterEditText bill_code;
    @BindView(R.id.action_View)
    LinearLayout action_View;
    @BindView(R.id.bill_code_select)
    LinearLayout bill_code_select;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;

    /**
     * Built in initData before initrefresh runs, because initrefresh attaches its footer view to
     * this adapter.
     */
    private ProblemPiecesAdpter problemPiecesAdpter;
    /**
     * Start and end of the date range sent when the bill code field is empty; setStringTime fills
     * them as full-day bounds, and setSelectPos and the tabs fill them from DateUtil.
     */
    private String startTime;
    private String startEnd;
    /**
     * Status codes sent as the request state; processingType always holds one of them.
     */
    private int untreated = 1002;
    private int processing = 1003;
    private int Hasbeenprocessed = 1008;
    private int processingType;//处理状态
    /**
     * A value of 1 selects "all" mode: sendNet hides the tabs, sends no state and, with no bill
     * code, queries the fixed range from yesterday_15(30) to the end of the day. A value of 0
     * means filtering by status.
     */
    private int allType = 0;//全部查询
    /**
     * The start and end pickers share this one calendar, so after a start date is picked, the end
     * picker opens on that same date.
     */
    private Calendar mCurCalendar = Calendar.getInstance();
    /**
     * Captured when the activity is created and used as the latest date either picker accepts.
     */
    private Calendar mTodayCalendar = Calendar.getInstance();
    /**
     * Set once a bill-code search runs, so that onSucess keeps the total count row hidden; only
     * the cancel button clears it, and only when the date layout is hidden.
     */
    private boolean Vnums = false;
    /**
     * Set by a successful request sent with isClearTime true; setFirst reads it once and then
     * clears it.
     */
    private boolean mIsMore;
    /**
     * True while date-range search is chosen; it stops sendNet from showing the tabs and stops the
     * "all" button from replacing the custom range.
     */
    private boolean isTime = false;
    /**
     * The last searched code in upper case; the text watcher compares against it
     * case-insensitively so that the same text is not searched again.
     */
    private String lastBillCode = "";
    /**
     * Page number starting at 1. Load-more increments it before its request, and onFaile
     * decrements it again.
     */
    private int currentPage = 1;
    /**
     * Rows shown in the list. A page-1 response replaces it and later pages append to it.
     */
    private ArrayList<RespDataProblemNews> problemNew = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTitle and initData run after ButterKnife binding because both use bound views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_question_pieces);
        ButterKnife.bind(this);
        initTitle("问题件查询列表");
        initView();

        // The starting state is "all" mode: the all label is black, the range is today's, and the
        // status is pending. initData's first load uses all of this, so it must be set before
        // initData runs.
        all.setTextColor(Color.rgb(0, 0, 0));
        startTime = DateUtil.getStartDay();
        startEnd = DateUtil.getEndDay();
        allType = 1;
        processingType = untreated;

        // Requests upper-case the text on their own with toUpperCase, whatever this transformation
        // shows on screen.
        bill_code.setTransformationMethod(
                new AllCapTransformationMethod(true));
        initData();
    }


    /**
     * 扫码之后进行的操作
     */
    public void handleBarcode(String result) {
        // Codes that WaybillUtils.checkBill rejects are ignored, and no message is shown.
        if (!WaybillUtils.checkBill(result)) {
            return;
        }
        // Hides the date and tab rows and shows cancel, so the list stays on this code's results
        // until cancel restores the filters.
        time1.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        cancel.setVisibility(View.VISIBLE);
        time2.setVisibility(View.GONE);
        nums.setVisibility(View.GONE);
        Vnums = true;
        resetButton();
        currentPage = 1;

        // Passing isClearTime true leaves out the status filter, so the code is searched in every
        // state. A successful response then grays the status labels and sets mIsMore.
        sendNet(result.toUpperCase(), true, 1);
        // Recorded so that the text watcher skips a search for text it already ran.
        lastBillCode = result.toUpperCase();

    }

    @Override
    public void setBarcode(String reqBarcode) {
        super.setBarcode(reqBarcode);
        // Setting the text fires the watcher in initData, which calls handleBarcode itself when
        // the code differs from lastBillCode; the direct call after it follows that.
        bill_code.setText(reqBarcode);
        handleBarcode(reqBarcode);
    }


    /**
     * Sets up pull-to-refresh and automatic load-more. It needs problemPiecesAdpter to exist, so
     * initData calls it only after creating the adapter.
     */
    private void initrefresh() {
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(true);
        problemPiecesAdpter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A pull-down reloads page 1 through loadData after a 10 ms post.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 10);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request. If the request fails while the
                        // field still equals this page, onFaile lowers it again: for example, page
                        // 2 goes to 3, the request fails, and the field returns to 2, so the next
                        // load-more asks for 3 again.
                        currentPage++;
                        // Uses whatever text is in the field now. Empty text turns the request
                        // into a date-range query.
                        sendNet(bill_code.getText().toString().toUpperCase(), false, currentPage);
                    }
                }, 10);
            }
        });
    }

    /**
     * 加载第一页数据
     */
    private void loadData() {
        // Resetting to 1 makes onSucess replace problemNew rather than append to it.
        currentPage = 1;
        sendNet(bill_code.getText().toString().toUpperCase(), false, currentPage);
    }


    /**
     * Wires the list, the bill code field, the tab row and the refresh view, then loads the first
     * page and shows the note dialog.
     */
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        RecyclerPieces.setLayoutManager(layoutManager);
        // Starts with no data; sendNet hands the rows over later through setProblemPieces.
        problemPiecesAdpter = new ProblemPiecesAdpter(this, null);//数据集合传值
        RecyclerPieces.setAdapter(problemPiecesAdpter);
        problemPiecesAdpter.setItemClickListener(this);
        bill_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event
                        .getAction())) {
                    if (!TextUtils.isEmpty(bill_code.getText().toString().toUpperCase())) {
                        allType = 1;
                        handleBarcode(bill_code.getText().toString().toUpperCase());
                        return true;
                    }
                }
                return false;
            }


        });

        bill_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On any of the listed IME actions, or an Enter key-down, hides the keyboard and
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event
                        .getAction())) {
                    TAppUtils.hideInput(bill_code);
                    return true;
                }
                return false;
            }
        });
        // 运单号 监听 输入框内容变化
        bill_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text that differs from lastBillCode starts a code search, and
                // handleBarcode goes on only if checkBill accepts the code. A cleared field
                // reloads page 1 with no code, which falls back to the date or state query.
                if (!TextUtils.isEmpty(bill_code.getText().toString().toUpperCase())) {
                    if (!bill_code.getText().toString().equalsIgnoreCase(lastBillCode)) {
                        handleBarcode(bill_code.getText().toString().toUpperCase());
                        return;
                    }
                } else if (TextUtils.isEmpty(bill_code.getText().toString().toUpperCase())) {
                    currentPage = 1;
                    sendNet(bill_code.getText().toString().toUpperCase(), false, currentPage);
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 3 select today, yesterday_15(6), yesterday_15(14) or
                // yesterday_15(30) up to DateUtil.getEndDay(). These are the same ranges
                // setSelectPos uses.
                int tabs = tab.getPosition();

                switch (tabs) {
                    case 0:
                        currentPage = 1;
                        startTime = DateUtil.getStartDay();
                        startEnd = DateUtil.getEndDay();
                        // After a search with the state cleared, setFirst(true) selects pending
                        // again. Passing isClearTime false then sends that state, unless allType
                        // is 1.
                        setFirst(true);
                        sendNet(bill_code.getText().toString().toUpperCase(), false, 1);
                        break;

                    case 1:
                        currentPage = 1;
                        startTime = DateUtil.yesterday_15(6);
                        startEnd = DateUtil.getEndDay();
                        setFirst(true);
                        sendNet(bill_code.getText().toString().toUpperCase(), false, 1);
                        break;

                    case 2:
                        currentPage = 1;
                        startTime = DateUtil.yesterday_15(14);
                        startEnd = DateUtil.getEndDay();
                        setFirst(true);
                        sendNet(bill_code.getText().toString().toUpperCase(), false, 1);
                        break;

                    case 3:
                        currentPage = 1;
                        startTime = DateUtil.yesterday_15(30);
                        startEnd = DateUtil.getEndDay();
                        setFirst(true);
                        sendNet(bill_code.getText().toString().toUpperCase(), false, 1);
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Refresh is configured before loadData so that the first response can stop the
        // XRefreshView indicators.
        initrefresh();
        loadData();

        // Shows the note dialog 300 ms later, posted through the title bar.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                ProblemDialog.showFunCloseNote(ListofQuestionsActivity.this, null);
            }
        }, 300);
    }

    @Override
    public void initTitle(String title, boolean isBackVisible) {
        super.initTitle(title, isBackVisible);
        // Only an extra "isVISIBLE" equal to 1 shows the right-hand button. That button opens
        // ProblemPiecesActivity with "isList" set to 1; a missing extra defaults to 0 and leaves
        // the button as it is.
        int isVISIBLE = getIntent().getIntExtra("isVISIBLE", 0);
        if (isVISIBLE == 1) {
            getTitleBar().getRightImageView().setBackgroundResource(R.mipmap.problemshipment_btn_problem);
            getTitleBar().getRightImageView().setVisibility(View.VISIBLE);
            getTitleBar().getRightImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("isList", 1);
                    goToActivityMap(ProblemPiecesActivity.class, bundle);
                }
            });
        }
    }

    /**
     * 选择开始、结束时间的弹框
     */

    public void initTime() {
        // Both labels restart at the shared calendar date, written as year-month-day without zero
        // padding. One is added because Calendar months start at 0, so MONTH 0 shows as 1.
        // setStringTime later reads these label texts.
        startTimeTView.setText(mCurCalendar.get(Calendar.YEAR) + "-" + (mCurCalendar.get(Calendar.MONTH) + 1) + "-" + mCurCalendar.get(Calendar.DAY_OF_MONTH));
        endTimeTView.setText(mCurCalendar.get(Calendar.YEAR) + "-" + (mCurCalendar.get(Calendar.MONTH) + 1) + "-" + mCurCalendar.get(Calendar.DAY_OF_MONTH));
        //startTimeTView开始时间
        startTimeTView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDateDialog(ListofQuestionsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        //判断时间，不能晚于今天
                        if (DateUtil.afterDate(year, monthOfYear + 1, dayOfMonth, mTodayCalendar.get(Calendar.YEAR),
                                mTodayCalendar.get(Calendar.MONTH) + 1, mTodayCalendar.get(Calendar.DAY_OF_MONTH))) {
                            UIUtil.showToast(R.string.note_date_today);
                            return;
                        }
                        // Storing the pick in the shared calendar makes the next picker open on
                        // this date.
                        mCurCalendar.set(Calendar.YEAR, year);
                        mCurCalendar.set(Calendar.MONTH, monthOfYear);
                        mCurCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        startTimeTView.setText(mCurCalendar.get(Calendar.YEAR) + "-" + (mCurCalendar.get(Calendar.MONTH) + 1) + "-" + mCurCalendar.get(Calendar.DAY_OF_MONTH));
                    }
                }, mCurCalendar.get(Calendar.YEAR), mCurCalendar.get(Calendar.MONTH), mCurCalendar.get(Calendar.DAY_OF_MONTH));
            }
        });
        //endTimeTView结束时间
        endTimeTView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDateDialog(ListofQuestionsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        //判断时间，不能晚于今天
                        if (DateUtil.afterDate(year, monthOfYear + 1, dayOfMonth, mTodayCalendar.get(Calendar.YEAR),
                                mTodayCalendar.get(Calendar.MONTH) + 1, mTodayCalendar.get(Calendar.DAY_OF_MONTH))) {
                            UIUtil.showToast(R.string.note_date_today);
                            return;
                        }
                        // Writes into the same calendar as the start picker, so picking an end
                        // date also moves where the start picker will open.
                        mCurCalendar.set(Calendar.YEAR, year);
                        mCurCalendar.set(Calendar.MONTH, monthOfYear);
                        mCurCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        endTimeTView.setText(mCurCalendar.get(Calendar.YEAR) + "-" + (mCurCalendar.get(Calendar.MONTH) + 1) + "-" + mCurCalendar.get(Calendar.DAY_OF_MONTH));
                    }
                }, mCurCalendar.get(Calendar.YEAR), mCurCalendar.get(Calendar.MONTH), mCurCalendar.get(Calendar.DAY_OF_MONTH));
            }
        });
    }


    /**
     * Dismisses any dialog still open before it creates and shows a new one with the
     * AppTheme_AppDate_pro style.
     */
    private void showDateDialog(Activity activity, DatePickerDialog.OnDateSetListener mSetListener, int year, int month, int dayOfMonth) {
        DatePickerDialog tmp = mDatePickerDialog;
        if (tmp != null) {
            tmp.dismiss();
        }
        mDatePickerDialog = null;
        mDatePickerDialog = new DatePickerDialog(activity, R.style.AppTheme_AppDate_pro, mSetListener, year, month, dayOfMonth);
        mDatePickerDialog.show();
    }


    /**
     * Builds and sends one page request. The currentPage parameter hides the field of the same
     * name, so inside the callbacks currentPage is the page this request asked for, and
     * ListofQuestionsActivity.this.currentPage is the live field.
     */
    public void sendNet(String billcode, boolean isClearTime, int currentPage) {
        // "All" mode always hides the tabs. Otherwise the tabs are shown only when date-range
        // search is off.
        if (allType == 1) {
            tabLayout.setVisibility(View.GONE);
        } else if (!isTime) {
            tabLayout.setVisibility(View.VISIBLE);
        }
        ReqDataProblemPieces reqDataProblemPieces = new ReqDataProblemPieces();
        reqDataProblemPieces.setEmpCode(BMSApplication.sBMSApplication.getDaoInfo().getEmpCode()); //员工号
        reqDataProblemPieces.setOrgCode(BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());//机构
        reqDataProblemPieces.setCurrentPage(currentPage);
        reqDataProblemPieces.setPageSize(10);
        // A state is sent only in status mode and only when isClearTime is false; the retry, all
        // and scan paths pass true, so they leave it out.
        if (!isClearTime && allType != 1) {
            reqDataProblemPieces.setState(processingType);
        }

        // A non-empty bill code replaces the date range, so a code search ignores the selected
        // dates.
        if (TextUtils.isEmpty(billcode)) {
            if (allType != 1) {
                reqDataProblemPieces.setStartDate(startTime);//开始时间
                reqDataProblemPieces.setEndDate(startEnd);//结束时间
            } else {
                // "All" mode with no code ignores startTime and queries from yesterday_15(30). It
                // also rewrites startEnd to the end of the day.
                reqDataProblemPieces.setStartDate(DateUtil.yesterday_15(30));//开始时间
                startEnd = DateUtil.getEndDay();
                reqDataProblemPieces.setEndDate(startEnd);//结束时间
            }

        } else {
            reqDataProblemPieces.setBillCode(billcode.toUpperCase());//单号
        }
        ReqProblemPieces reqProblemPieces = new ReqProblemPieces("qProblemV3", reqDataProblemPieces);
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent(getTitleTxt());
        new Sign().problems(reqProblemPieces, new HttpCallback<RespProblemNew>(this, true) {

            @Override
            public void onSucess(RespProblemNew respProblemNew) {
                super.onSucess(respProblemNew);

                mEmptyView.setVisibility(View.GONE);
                // mIsMore is set only for cleared-state requests, so that the next setFirst call
                // restores its default selection.
                if (isClearTime) {
                    mIsMore = isClearTime;
                    Untreated.setTextColor(getGrayColor());
                    TextHasbeenprocessed.setTextColor(getGrayColor());
                    Processing.setTextColor(getGrayColor());
                }

                // getBean turns a single-problem response into a one-item list, so only a missing
                // result or a missing list reaches the else branch.
                if (respProblemNew != null && respProblemNew.getProblemResult() != null && respProblemNew.getProblemResult().Problem() != null) {
                    // Page 1 takes the response's list as problemNew, and later pages copy their
                    // items onto the end of it.
                    if (currentPage <= 1) {
                        problemNew = respProblemNew.getProblemResult().Problem();
                    } else {
                        for (int i = 0; i < respProblemNew.getProblemResult().Problem().size(); i++) {
                            problemNew.add(respProblemNew.getProblemResult().Problem().get(i));
                        }
                    }

                    xrefreshview.setVisibility(View.VISIBLE);
                    problemPiecesAdpter.setProblemPieces(problemNew);
                    problemPiecesAdpter.notifyDataSetChanged();
                    shuaxin.setVisibility(View.GONE);
                    tv_note.setText("暂无数据");
                    // The empty view follows the adapter's item count, so an empty first page
                    // shows the "暂无数据" note.
                    mEmptyView.setVisibility(problemPiecesAdpter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                    // The count row stays hidden for an empty list or during a code search. num
                    // shows the server's total, not the number of loaded rows: for example, 10
                    // loaded rows out of 37 shows 37.
                    if (problemNew == null) {
                        num.setText("0");
                        nums.setVisibility(View.GONE);
                    } else {
                        if (problemNew.size() == 0) {
                            nums.setVisibility(View.GONE);
                        } else if (Vnums) {
                            nums.setVisibility(View.GONE);
                        } else {
                            nums.setVisibility(View.VISIBLE);

                        }
                        num.setText("" + respProblemNew.getProblemResult().getTotalSize());
                    }
                } else {
                    // An empty later page keeps the rows already loaded. An empty first page
                    // clears the list and shows the empty note.
                    if (currentPage > 1) {
                        xrefreshview.setVisibility(View.VISIBLE);
                    } else {
                        xrefreshview.setVisibility(View.GONE);
                        num.setText("0");
                        nums.setVisibility(View.GONE);
                        problemNew.clear();
                        problemPiecesAdpter.setProblemPieces(problemNew);
                        problemPiecesAdpter.notifyDataSetChanged();
                        shuaxin.setVisibility(View.GONE);
                        tv_note.setText("暂无数据");
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                    xrefreshview.stopRefresh(false);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // A failed first page clears the list and shows the retry row, shuaxin, with the
                // failure note.
                if (currentPage == 1) {
                    xrefreshview.setVisibility(View.GONE);
                    tv_note.setText("请求数据失败，请");
                    nums.setVisibility(View.GONE);
                    problemNew.clear();
                    problemPiecesAdpter.setProblemPieces(problemNew);
                    problemPiecesAdpter.notifyDataSetChanged();
                    shuaxin.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.VISIBLE);
                } else if (ListofQuestionsActivity.this.currentPage == currentPage) {
                    ListofQuestionsActivity.this.currentPage = currentPage - 1;
                }
                // A toast is shown only for UceError, using its message resource; other exceptions
                // show no toast here.
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                }
            }

            @Override
            protected RespProblemNew getBean(Response rsp) throws JSONException {
                if (currentPage == 1) {
                    xrefreshview.stopRefresh();
                } else {
                    xrefreshview.stopLoadMore();
                }
                RespProblemNew respProblemNew = new RespProblemNew();
                RespProblems respDataProblems = null;
                Gson gson = new Gson();
                // The first parse reads "response" as RespProblems and copies its success, error
                // code and service name into the result.
                try {
                    JSONObject obj = new JSONObject(rsp.body().toString());
                    JSONObject objJson = obj.getJSONObject("response");
                    String data = objJson.toString();
                    respDataProblems = gson.fromJson(data, RespProblems.class);

                    respProblemNew.setSuccess(respDataProblems.isSuccess());
                    respProblemNew.setErrorCode(respDataProblems.getErrorCode());
                    respProblemNew.setServiceName(respDataProblems.getServiceName());

                } catch (Exception e) { //单条结构解析失败时按列表结构解析
                    JSONObject obj = new JSONObject(rsp.body().toString());
                    JSONObject objJson = obj.getJSONObject("response");
                    String data = objJson.toString();
                    respProblemNew = gson.fromJson(data, RespProblemNew.class);
                }

                // When the single shape carried a problem with a bill code, it is wrapped as one
                // list entry holding one problem, and the total size is copied. onSucess then
                // handles both shapes the same way.
                if (respDataProblems != null && respDataProblems.getProblemResult() != null) {
                    if (respDataProblems.getProblemResult().Problem() != null) {
                        if (respDataProblems.getProblemResult().Problem().getBillCode() != null) {
                            RespProblemNew.ProblemResult problemResult = new RespProblemNew.ProblemResult();
                            RespProblemNew.ProblemResult.list list = new RespProblemNew.ProblemResult.list();
                            RespDataProblemNews respDataProblemNews = respDataProblems.getProblemResult().Problem();
                            ArrayList<RespDataProblemNews> arrayList = new ArrayList<>();
                            arrayList.add(respDataProblemNews);
                            list.setProblem(arrayList);
                            ArrayList<RespProblemNew.ProblemResult.list> lists = new ArrayList<>();
                            lists.add(list);
                            problemResult.setList(lists);
                            problemResult.setTotalSize(respDataProblems.getProblemResult().getTotalSize());
                            respProblemNew.setProblemResult(problemResult);
                        }
                    }
                }
                return respProblemNew;
            }
        });
    }

    /**
     * Gray marks unselected filter labels, and black marks the selected one.
     */
    public int getGrayColor() {
        return Color.rgb(0x99, 0x99, 0x99);
    }

    public int getBlackColor() {
        return Color.rgb(0, 0, 0);
    }

    public int getOrangeColor() {
        return Color.rgb(0xFE, 0x84, 0x00);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Grays the three status labels but leaves the all label unchanged.
     */
    private void resetButton() {
        Untreated.setTextColor(getGrayColor());
        TextHasbeenprocessed.setTextColor(getGrayColor());
        Processing.setTextColor(getGrayColor());
    }

    @OnClick({R.id.Untreated, R.id.Hasbeenprocessed, R.id.Processing, R.id.shuaxin, R.id.time_code_select, R.id.cancel, R.id.bill_code_select, R.id.action_View
            , R.id.all, R.id.scan, R.id.wholeLl, R.id.rpRl})
    public void onClickView(View view) {
        // Each status button applies the date range of the selected tab with setSelectPos,
        // switches to status mode and asks for page 1. Each button also sets its own pair of
        // weights on the leftWeight and RightWeight views.
        switch (view.getId()) {
            case R.id.Untreated://待处理
                setSelectPos(tabLayout.getSelectedTabPosition());
                allType = 0;
                currentPage = 1;

                leftWeight.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 0.7f));
                RightWeight.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1.2f));

                processingType = untreated;
                Untreated.setTextColor(getBlackColor());
                TextHasbeenprocessed.setTextColor(getGrayColor());
                Processing.setTextColor(getGrayColor());
                all.setTextColor(getGrayColor());
                // With mIsMore set and the date layout hidden, this resets the range to today
                // after setSelectPos. For example, with tab 2 selected after a cleared-state
                // search, the 14-day range becomes today's range.
                setFirst(false);

                sendNet(bill_code.getText().toString().toUpperCase(), false, 1);
                break;

            case R.id.Hasbeenprocessed://已处理
                allType = 0;
                currentPage = 1;
                setSelectPos(tabLayout.getSelectedTabPosition());
                leftWeight.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 5.5f));
                RightWeight.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 0.7f));

                processingType = Hasbeenprocessed;
                Untreated.setTextColor(getGrayColor());
                TextHasbeenprocessed.setTextColor(getBlackColor());
                Processing.setTextColor(getGrayColor());
                all.setTextColor(getGrayColor());
                setFirst(false);
                sendNet(bill_code.getText().toString().toUpperCase(), false, 1);
                break;

            case R.id.Processing://处理中
                allType = 0;
                currentPage = 1;
                setSelectPos(tabLayout.getSelectedTabPosition());
                leftWeight.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1.2f));
                RightWeight.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 0.7f));

                processingType = processing;
                Processing.setTextColor(getBlackColor());
                Untreated.setTextColor(getGrayColor());
                all.setTextColor(getGrayColor());
                TextHasbeenprocessed.setTextColor(getGrayColor());
                setFirst(false);
                sendNet(bill_code.getText().toString().toUpperCase(), false, 1);
                break;

            case R.id.cancel://取消筛选，恢复默认查询
                // Restores the default "all" query: pending status, all label black, the date and
                // tab rows back, and the search box showing the bill code field. sendNet below
                // hides the tab row again, because allType is 1.
                isTime = false;
                processingType = untreated;
                allType = 1;
                tabLayout.setVisibility(View.GONE);
                // Both branches restore the same rows. They differ only in that Vnums, which hides
                // the count, is cleared when the date layout is already hidden.
                if (time_select_layout.getVisibility() == View.VISIBLE) {
                    time1.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.GONE);
                    time2.setVisibility(View.VISIBLE);
                    nums.setVisibility(View.VISIBLE);
                } else {
                    Vnums = false;
                    time1.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.GONE);
                    time2.setVisibility(View.VISIBLE);
                    nums.setVisibility(View.VISIBLE);
                }

                leftWeight.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 0.7f));
                RightWeight.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 5.5f));
                Untreated.setTextColor(getGrayColor());
                TextHasbeenprocessed.setTextColor(getGrayColor());
                Processing.setTextColor(getGrayColor());
                all.setTextColor(Color.rgb(0, 0, 0));
                sendNet(bill_code.getText().toString().toUpperCase(), false, 1);

                action_more.setBackgroundResource(R.mipmap.problemshipment_icon_barcode);
                scan.setBackgroundResource(R.mipmap.problemshipment_btn_scan);
                time_select_layout.setVisibility(View.GONE);
                bill_code.setVisibility(View.VISIBLE);
                break;

            case R.id.shuaxin://刷新

                // Retries page 1 with the state filter left out.
                sendNet(bill_code.getText().toString().toUpperCase(), true, 1);
                break;

            case R.id.time_code_select://选择日期
                // Switches the search box to date mode, toggles the drop-down and resets both date
                // labels through initTime.
                isTime = true;
                action_more.setBackgroundResource(R.mipmap.problemshipment_icon_time);
                scan.setBackgroundResource(R.mipmap.problemshipment_btn_search);
                time_select_layout.setVisibility(View.VISIBLE);
                bill_code.setVisibility(View.GONE);
                item.setVisibility(item.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                initTime();
                break;

            case R.id.action_View:
                item.setVisibility(item.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.bill_code_select://按单号查询
                item.setVisibility(item.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                action_more.setBackgroundResource(R.mipmap.problemshipment_icon_barcode);
                scan.setBackgroundResource(R.mipmap.problemshipment_btn_scan);
                time_select_layout.setVisibility(View.GONE);
                bill_code.setVisibility(View.VISIBLE);
                break;

            case R.id.all://全部查询

                // Outside date mode this selects the fixed 30-day "all" query. In date mode it
                // keeps the custom range and does not change allType.
                if (!isTime) {
                    isTime = false;
                    startTime = DateUtil.yesterday_15(30);
                    startEnd = DateUtil.getEndDay();
                    allType = 1;
                }
                currentPage = 1;
                setFirst(false);

                leftWeight.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 0.7f));
                RightWeight.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 5.5f));
                all.setTextColor(getBlackColor());
                Untreated.setTextColor(getGrayColor());
                TextHasbeenprocessed.setTextColor(getGrayColor());
                Processing.setTextColor(getGrayColor());
                sendNet(bill_code.getText().toString().toUpperCase(), true, 1);
                break;
            case R.id.scan:
                // In date mode this button is the search button: it checks the two labels in
                // setStringTime and queries them. Otherwise it opens the barcode scanner.
                if (time_select_layout.getVisibility() == View.VISIBLE) {
                    setStringTime(startTimeTView.getText().toString(), endTimeTView.getText().toString());
                    time1.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.GONE);
                    cancel.setVisibility(View.VISIBLE);
                    time2.setVisibility(View.GONE);
                } else {
                    goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(null), new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                // This local variable hides the lastBillCode field; handleBarcode
                                // updates the field.
                                String lastBillCode = data.getStringExtra("code").toUpperCase();
                                if (!TextUtils.isEmpty(lastBillCode)) {
                                    bill_code.setText(lastBillCode);
                                    allType = 1;
                                    handleBarcode(lastBillCode);
                                }

                            }
                        }
                    });
                }
                break;
            case R.id.rpRl:
            case R.id.wholeLl:
                // Runs the current field text again as a code search in "all" mode.
                if (!TextUtils.isEmpty(bill_code.getText().toString().toUpperCase())) {
                    allType = 1;
                    handleBarcode(bill_code.getText().toString().toUpperCase());
                }
                break;
        }
    }


    /**
     * Maps a tab position to the same ranges as the tab listener. Any other position, such as -1
     * when no tab is selected, keeps the current range.
     */
    public void setSelectPos(int pos) {
        switch (pos) {
            case 0:
                startTime = DateUtil.getStartDay();
                startEnd = DateUtil.getEndDay();
                break;

            case 1:
                startTime = DateUtil.yesterday_15(6);
                startEnd = DateUtil.getEndDay();
                break;

            case 2:
                startTime = DateUtil.yesterday_15(14);
                startEnd = DateUtil.getEndDay();
                break;

            case 3:
                startTime = DateUtil.yesterday_15(30);
                startEnd = DateUtil.getEndDay();
                break;
        }
    }

    private void setFirst(boolean isDefault) {
        // Does nothing unless the last successful request left out the state. The flag is cleared,
        // so the reset happens once per such request.
        if (!mIsMore) return;
        mIsMore = false;
        // Tab changes select pending again. Status and all buttons instead reset the range to
        // today, unless the date layout is visible.
        if (isDefault) {
            processingType = untreated;
            Untreated.setTextColor(getBlackColor());
        } else {
            if (time_select_layout.getVisibility() != View.VISIBLE) {
                startTime = DateUtil.getStartDay();
                startEnd = DateUtil.getEndDay();
            }
        }
    }

    public void setStringTime(String stringstartTime, String stringEnd) {

        // Turns the two label dates into full-day bounds, so "Y-M-D" becomes "Y-M-D 00:00:00" to
        // "Y-M-D 23:59:59".
        startTime = stringstartTime + " 00:00:00";
        startEnd = stringEnd + " 23:59:59";

        boolean compare = false;
        boolean Days = false;
        try {
            // If parsing fails, both flags stay false and the end-before-start toast is shown.
            compare = DateUtil.compareDate(DateUtil.getdate(startTime), DateUtil.getdate(startEnd));
            Days = DateUtil.getDaysOfTwoBool(DateUtil.getdate(startTime), DateUtil.getdate(startEnd));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!compare) {
            UIUtil.showToast("结束时间不能小于开始时间");
            return;
        }

        // getDaysOfTwoBool must also return true; otherwise the range is rejected with the 31-day
        // toast before anything is sent.
        if (!Days) {
            UIUtil.showToast("结束时间不能大于31天");
            return;
        }
        sendNet(bill_code.getText().toString().toUpperCase(), true, 1);
    }

    @Override
    public void onItemClick(View view, int position, final Object data) {
        // Assumes the adapter passes the row's RespDataProblemNews. The four copied fields go into
        // the bundle along with the detail.
        RespDataProblemNews objProblem = (RespDataProblemNews) data;
        final RespDataProblem respDataProblem = new RespDataProblem();
        respDataProblem.setBillCode(objProblem.getBillCode());
        respDataProblem.setDate(objProblem.getDate());
        respDataProblem.setId(objProblem.getId());
        respDataProblem.setState(objProblem.getState());
        // The detail screen opens only after the detail request succeeds. A failure shows a toast
        // only for UceError.
        new Sign().problemDetail(respDataProblem.getId(), new HttpCallback<RespDetailsproblem>(this, true) {
                    @Override
                    public void onSucess(RespDetailsproblem detailsproblem) {
                        super.onSucess(detailsproblem);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("respDataProblem", respDataProblem);
                        bundle.putSerializable("respDetailsproblem", detailsproblem);
                        TActivityUtils.jumpToActivity(ListofQuestionsActivity.this, DetailsOftheproblemActivity.class, bundle);
                    }

                    @Override
                    public void onFaile(Exception e) {
                        super.onFaile(e);
                        if (e instanceof UceError) {
                            UIUtil.showToast(((UceError) e).getErrorRecourceId());

                        }
                    }
                }
        );
    }

}
