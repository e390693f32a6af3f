/*
 * Lets the user pick which waybill slips to print from a list handed over in the static
 * mQueryListFilters, one bill at a time, all at once, or by slip type. onCreate copies that static
 * list into mQueryListFilterMerchat, which every later step reads and changes. Callers must fill
 * the static list before starting the activity, and onDestroy empties it. chooseFilterInit
 * preselects bills whose produce type appears in the comma-separated "print_list" preference and
 * builds one button per distinct type; after that, the select-all, per-bill and per-type handlers
 * keep mFilterChooseCount, mFilterChooseAll, the select-all view and the print button in step.
 * Printing passes the chosen bills to UcePrinterPresenter and writes the chosen types back to
 * "print_list".
 */
package com.uc56.ucexpress.activitys.print;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MerchantsToPrintActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.today.AcceptedDetailActivity;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PrintFilterActivity extends CoreActivity {
    /**
     * 打印数量
     */
    public static final  String NUM = "num";
    /**
     * Intent extra whose value is subtracted from the NUM extra to give mOrder.
     */
    public static final  String ORDER = "order";
    public static final  String TYPE = "type";
    /**
     * Distinct produce types of the loaded bills, in first-seen order; chooseFilterInit fills it
     * and initBtAdapter turns each into one type button.
     */
    List<Integer> btCode = new ArrayList<Integer>();
    /**
     * Type-button beans in btCode order; the same bean objects are also held in the bt fields
     * below, so flipping a field changes what setNewData(btData) shows.
     */
    List<PrintBtBean> btData = new ArrayList<PrintBtBean>();

    PrintBtAdapter printBtAdapter;
    PrintFilterAdpter elePrintAdpter;
    TextView tvChooseFilter;
    LinearLayout llChooseFilter;
    TextView chooseAllBtn;
    TextView printFilterBtn;
    RecyclerView rcPrintFilter;
    RecyclerView recyclerView;

    TextView tvNum;

    /**
     * Number of bills currently marked chosen; every handler keeps it between 0 and the list size.
     */
    int mFilterChooseCount = 0;

    /**
     * 1 while every bill is chosen, otherwise 0; the select-all click reads it to decide whether
     * to select or clear all.
     */
    int mFilterChooseAll = 0;

    /**
     * This activity's list of the handed-over bills; addAll copies only references, so setChoose
     * calls here change the very bill objects the static list holds.
     */
    private ArrayList<UceBillInfo> mQueryListFilterMerchat = new ArrayList<>();

    private LibAppActivity activity;

    /**
     * Quantity from the NUM extra, shown in tvNum by every update except clear-all, which shows 0.
     */
    private int mNum = 0;
    private int mOrder = 0;

    /**
     * 本地存储
     */
    private SharedPreferencesUtil sharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
    LinearLayout filterWrapper;

    /**
     * 供打印的运单
     */
    public static ArrayList<UceBillInfo> mQueryListFilters = new ArrayList<>();


    /**
     * 只要寄件
     */
    public static final int TYPE_ONLY_SEND = 1;

    /**
     * 只要到件
     */
    public static final int TYPE_ONLY_RECEIVE = 2;

    /**
     * 默认
     */
    public static final int TYPE_DEAULT = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_filter);
        // Kept as a LibAppActivity so the print listener can branch on its runtime type, which is
        // always this screen.
        activity = this;
        rcPrintFilter = findViewById(R.id.rc_print_filter);
        chooseAllBtn = findViewById(R.id.choose_filter_Btn);
        llChooseFilter = findViewById(R.id.ll_choose_filter);
        tvChooseFilter = findViewById(R.id.tv_choose_filter);
        printFilterBtn = findViewById(R.id.print_filter_Btn);
        tvNum = findViewById(R.id.tv_num);
        filterWrapper = findViewById(R.id.filter_wrapper);
        recyclerView = findViewById(R.id.recycle_view);

        initTitle("运单打印");


        // Missing extras default to 0, so with neither extra present both mNum and mOrder are 0.
        mNum = getIntent().getIntExtra(NUM, 0);
        mOrder = mNum - getIntent().getIntExtra(ORDER, 0);

        // The copy keeps this screen's bills even after the static list is cleared in onDestroy.
        mQueryListFilterMerchat.addAll(mQueryListFilters);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rcPrintFilter.setLayoutManager(linearLayoutManager);
        rcPrintFilter.setHasFixedSize(true);
        // The type handlers iterate the adapter's uceBillInfos, which is built from this copied
        // list.
        elePrintAdpter = new PrintFilterAdpter(activity, mQueryListFilterMerchat);
        rcPrintFilter.setAdapter(elePrintAdpter);
        rcPrintFilter.setItemAnimator(new DefaultItemAnimator());
        rcPrintFilter.addItemDecoration(new DividerItemDecoration(activity, 1));

        // Start with nothing chosen and printing disabled; chooseFilterInit, reached through
        // initView, then applies the saved type preference.
        tvNum.setText(getString(R.string.qty_) + mNum);
        chooseAllBtn.setSelected(false);
        tvChooseFilter.setText(getString(R.string.already_choose) + "0");
        mFilterChooseAll = 0;
        mFilterChooseCount = 0;
        printFilterBtn.setEnabled(false);
        elePrintAdpter.updataData(mQueryListFilterMerchat);
        initView();
    }


    @Override
    public void initView() {
        // chooseFilterInit has to run before any click arrives, because it creates printBtAdapter
        // and the bt beans that the handlers update.
        super.initView();
        chooseFilterInit();

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The select-all row toggles on mFilterChooseAll: 0 selects every bill, 1 clears
                // them all.
                if (v == llChooseFilter) {
                    if (mFilterChooseAll == 0) {
                        chooseFilterAll();
                    } else {
                        unChooseFilterAll();
                    }
                } else if (v == printFilterBtn) {
                    if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0) {
                        return;
                    }


                    // printList gets a fresh list, so the types saved below are exactly those of
                    // the bills chosen now.
                    printList = new ArrayList<>();

                    // 选中的运单，以及到件网点联/收件客户联按运单号计数
                    ArrayList<UceBillInfo> printBillInfos = new ArrayList<>();
                    // Counts, per bill code, how many chosen entries have produce type 28 or 29.
                    Map<String, Integer> mMap = new HashMap<>();
                    List<UceBillInfo> delBillInfos = new ArrayList<>();
                    for (int i = 0; i < mQueryListFilterMerchat.size(); i++) {
                        UceBillInfo info = mQueryListFilterMerchat.get(i);
                        if (null != info && info.getChoose()) {
                            printBillInfos.add(info);
                            // Types are stored as strings to match the comma-separated preference
                            // format.
                            if (!printList.contains(info.getProduceType() + "")) {
                                printList.add(info.getProduceType() + "");
                            }
                            if (info.getProduceType() == 29 || info.getProduceType() == 28) {
                                Integer integer = mMap.get(info.getBillCode());
                                if (integer == null) {
                                    mMap.put(info.getBillCode(), 1);
                                } else {
                                    mMap.put(info.getBillCode(), integer + 1);
                                }
                            }
                        }
                    }
                    if (printBillInfos.size() > 0) {
                        for (UceBillInfo info : printBillInfos) {
                            // user18 is reset on each chosen bill first, so a flag from an earlier
                            // print does not carry over.
                            info.user18 = false;
                            Integer integer = mMap.get(info.getBillCode());
                            // Example: bill A with one chosen type-28 and one chosen type-29 entry
                            // gives mMap A=2, so the 29 entry prints with user18 true and the 28
                            // entry is dropped; with only the 29 chosen, A=1 and user18 stays
                            // false.
                            if (integer != null && integer == 2) {
                                if (info.getProduceType() == 29) {
                                    info.user18 = true;
                                }
                                if (info.getProduceType() == 28) {
                                    delBillInfos.add(info);
                                }
                            }
                        }
                        if (!delBillInfos.isEmpty()) {
                            // Removal waits until after the loop so the iteration over
                            // printBillInfos is not disturbed.
                            printBillInfos.removeAll(delBillInfos);
                        }
                        // activity is this screen, so the PrintFilterActivity branch applies: when
                        // onPrintResult is called the screen sets RESULT_OK and finishes.
                        UcePrinterPresenter.getInstance().startPrint(new UcePrinterPresenter.IPResultListener() {
                            @Override
                            public void onPrintResult() {
                                if (activity instanceof MerchantsToPrintActivity) {
                                    ((MerchantsToPrintActivity) activity).initorderprintdata();
                                } else if (activity instanceof AcceptedDetailActivity || activity instanceof PrintFilterActivity) {
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                }
                            }
                        }, true, printBillInfos.toArray(new UceBillInfo[printBillInfos.size()]));
                        // Joins printList for the "print_list" preference, e.g. ["1","4"] gives
                        // "1,4," and the trailing comma is then cut to "1,4". This runs as soon as
                        // startPrint returns, not after the print result.
                        String pString = "";
                        for (String s : printList) {
                            if (s != null) {
                                pString = pString + s + ",";
                            }
                        }
                        if (pString.length() > 0) {
                            pString = pString.substring(0, pString.length() - 1);
                        }
                        sharedUtil.setValue("print_list", pString);
                    }
                }
            }
        };
        llChooseFilter.setOnClickListener(onClickListener);
        printFilterBtn.setOnClickListener(onClickListener);
    }


    /**
     * Builds one button per type in btCode, each pre-checked when its type is in printList; types
     * without a case get no button and leave their bt field null.
     */
    private void initBtAdapter() {
        for (int code : btCode) {
            switch (code) {
                case 1:
                    bt2 = new PrintBtBean("主单联", 1, printList.contains("1"));
                    btData.add(bt2);
                    break;
                case 2:
                    bt6 = new PrintBtBean("寄件客户联", 2, printList.contains("2"));
                    btData.add(bt6);
                    break;
                case 4:
                    bt3 = new PrintBtBean("子单联", 4, printList.contains("4"));
                    btData.add(bt3);
                    break;
                case 5:
                    bt4 = new PrintBtBean("回单联", 5, printList.contains("5"));
                    btData.add(bt4);
                    break;
                case 8:
                    bt7 = new PrintBtBean("入仓联", 8, printList.contains("8"));
                    btData.add(bt7);
                    break;
                case 28:
                    bt28 = new PrintBtBean("到件网点联", 28, printList.contains("28"));
                    btData.add(bt28);
                    break;
                case 29:
                    bt5 = new PrintBtBean("收件客户联", 29, printList.contains("29"));
                    btData.add(bt5);
                    break;
                case 12:
                    bt9 = new PrintBtBean("财务联", 12, printList.contains("12"));
                    btData.add(bt9);
                    break;
                case 13:
                    bt8 = new PrintBtBean("代收联", 13, printList.contains("13"));
                    btData.add(bt8);
                    break;
                case 55:
                    bt55 = new PrintBtBean("贵重品贴纸", 55, printList.contains("55"));
                    btData.add(bt55);
                    break;
                case 14:
                    bt1 = new PrintBtBean("运费协议联", 14, printList.contains("14"));
                    btData.add(bt1);
                    break;
            }
        }

        // Four buttons per row; clicking one applies its state to every bill of that type through
        // updatePrintData.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        printBtAdapter = new PrintBtAdapter(btData);
        recyclerView.setAdapter(printBtAdapter);
        printBtAdapter.setPrintBtInterface(new PrintBtAdapter.PrintBtInterface() {
            @Override
            public void onClick(PrintBtBean bean) {
                updatePrintData(bean);
            }
        });

    }

    /**
     * Type-button beans by produce type: bt1 14, bt2 1, bt3 4, bt4 5, bt5 29, bt6 2, bt7 8, bt8
     * 13, bt9 12, bt28 28, bt55 55; each stays null unless some loaded bill has that type.
     */
    PrintBtBean bt1;
    PrintBtBean bt2;
    PrintBtBean bt3;
    PrintBtBean bt4;
    PrintBtBean bt5;
    PrintBtBean bt6;
    PrintBtBean bt7;
    PrintBtBean bt8;
    PrintBtBean bt9;
    PrintBtBean bt55;
    PrintBtBean bt28;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared hand-over list once the screen is gone; a caller must refill it
        // before the next launch.
        mQueryListFilters.clear();
    }

    /**
     * Sets each existing type button to the given state, skipping null ones for absent types, then
     * redraws the grid. This needs printBtAdapter, which exists once chooseFilterInit passes its
     * empty check; both callers return early on an empty list.
     */
    private void setBtChoose(boolean choose) {
        if (null != bt1) {
            bt1.setChoose(choose);
        }
        if (null != bt2) {
            bt2.setChoose(choose);
        }
        if (null != bt3) {
            bt3.setChoose(choose);
        }
        if (null != bt4) {
            bt4.setChoose(choose);
        }
        if (null != bt5) {
            bt5.setChoose(choose);
        }
        if (null != bt28) {
            bt28.setChoose(choose);
        }
        if (null != bt6) {
            bt6.setChoose(choose);
        }
        if (null != bt7) {
            bt7.setChoose(choose);
        }
        if (null != bt8) {
            bt8.setChoose(choose);
        }
        if (null != bt9) {
            bt9.setChoose(choose);
        }
        if (null != bt55) {
            bt55.setChoose(choose);
        }
        printBtAdapter.setNewData(btData);


    }

    /**
     * Chosen produce types as strings, e.g. "1" and "4"; read for preselection and button state,
     * and rebuilt on each print.
     */
    List<String> printList = new ArrayList<>();

    /**
     * 筛选打印数据的初始化
     */
    private void chooseFilterInit() {
        // On an empty list nothing is set up: the print button stays disabled, and neither the
        // type grid nor printBtAdapter is created.
        if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0) {
            return;
        }
        mFilterChooseCount = 0;
        // Example: a saved "1,29" preselects bills of types 1 and 29; with nothing saved, types 1
        // and 4 are preselected.
        String mString = sharedUtil.getValue("print_list", "");
        if (!StringUtil.isNullEmpty(mString)) {
            printList = Arrays.asList(mString.split(","));
        } else {
            printList.add("1");
            printList.add("4");
        }
        UceBillInfo info;
        for (int i = 0; i < mQueryListFilterMerchat.size(); i++) {
            info = mQueryListFilterMerchat.get(i);
            if (printList.contains(info.getProduceType() + "")) {
                info.setChoose(true);
                mFilterChooseCount++;
            } else {
                info.setChoose(false);
            }
            // Each type is recorded once whether or not its bill was preselected, so every type
            // present gets a button.
            if (!btCode.contains(info.getProduceType())) {
                btCode.add(info.getProduceType());
            }
        }
        elePrintAdpter.updataData(mQueryListFilterMerchat);
        // Enabled whatever mFilterChooseCount is, including 0.
        printFilterBtn.setEnabled(true);
        // Select-all shows on only when every bill matched; otherwise mFilterChooseAll keeps the 0
        // set in onCreate.
        if (mFilterChooseCount == mQueryListFilterMerchat.size()) {
            mFilterChooseAll = 1;
            chooseAllBtn.setSelected(true);
        }
        tvChooseFilter.setText(getString(R.string.already_choose) + mFilterChooseCount);
        tvNum.setText(getString(R.string.qty_) + mNum);

        initBtAdapter();
    }

    /**
     * 全选筛选打印数据
     */
    private void chooseFilterAll() {
        if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0) {
            return;
        }
        // Marks every bill and every type button chosen, then sets the count to the list size.
        mFilterChooseAll = 1;
        chooseAllBtn.setSelected(true);
        for (int i = 0; i < mQueryListFilterMerchat.size(); i++) {
            mQueryListFilterMerchat.get(i).setChoose(true);
        }
        elePrintAdpter.updataData(mQueryListFilterMerchat);
        printFilterBtn.setEnabled(true);
        mFilterChooseCount = mQueryListFilterMerchat.size();
        tvChooseFilter.setText(getString(R.string.already_choose) + mFilterChooseCount);
        tvNum.setText(getString(R.string.qty_) + mNum);
        setBtChoose(true);

    }


    /**
     * 取消全选筛选打印数据
     */
    private void unChooseFilterAll() {
        if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0) {
            return;
        }
        mFilterChooseAll = 0;
        chooseAllBtn.setSelected(false);
        for (int i = 0; i < mQueryListFilterMerchat.size(); i++) {
            mQueryListFilterMerchat.get(i).setChoose(false);
        }
        elePrintAdpter.updataData(mQueryListFilterMerchat);
        printFilterBtn.setEnabled(false);
        mFilterChooseCount = 0;
        tvChooseFilter.setText(getString(R.string.already_choose) + mFilterChooseCount);
        // Unlike the other updates, the quantity label shows 0 while nothing is chosen.
        tvNum.setText(getString(R.string.qty_) + "0");
        setBtChoose(false);

    }

    /**
     * 设置选择数量
     *
     * @param info
     */
    public void setChooseCountFilter(UceBillInfo info) {

        // info must already hold its new choose state: true counts it in, false counts it out.
        // Clamping to 0..list size keeps a repeated call for the same state from pushing the count
        // out of range.
        boolean choose = info.getChoose();
        if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0) {
            return;
        }

        if (choose) {
            if (mFilterChooseCount < mQueryListFilterMerchat.size()) {
                mFilterChooseCount++;
            }
            // Reaching the list size turns select-all on, and going from 0 to 1 enables printing.
            if (mFilterChooseCount == mQueryListFilterMerchat.size()) {
                chooseAllBtn.setSelected(true);
                mFilterChooseAll = 1;

            }
            if (mFilterChooseCount == 1) {
                printFilterBtn.setEnabled(true);
            }
        } else {
            // Checked before the decrement, so leaving the full count turns select-all off.
            if (mFilterChooseCount == mQueryListFilterMerchat.size()) {
                chooseAllBtn.setSelected(false);
                mFilterChooseAll = 0;
            }
            if (mFilterChooseCount > 0) {
                mFilterChooseCount--;
            }
            if (mFilterChooseCount == 0) {
                printFilterBtn.setEnabled(false);
            }
        }
        tvChooseFilter.setText(getString(R.string.already_choose) + mFilterChooseCount);
        tvNum.setText(getString(R.string.qty_) + mNum);


        // Recomputes the button for this bill's type from the adapter list; it stays on while at
        // least one bill of that type is chosen. Example: two chosen type-4 bills, one unchosen
        // gives count 1 and bt3 stays on; unchoosing the other gives 0 and bt3 turns off.
        int count = 0;
        ArrayList<UceBillInfo> uceBillInfos = elePrintAdpter.uceBillInfos;
        // Relies on the bt field for this type having been created by initBtAdapter; types without
        // a case leave the buttons unchanged.
        switch (info.getProduceType()) {
            case 1:
                count = 0;
                for (UceBillInfo uceBillInfo : uceBillInfos) {
                    if (uceBillInfo.getProduceType() == 1 && uceBillInfo.getChoose()) {
                        count++;
                    }
                }
                bt2.setChoose(count > 0);
                break;
            case 2:
                count = 0;
                for (UceBillInfo uceBillInfo : uceBillInfos) {
                    if (uceBillInfo.getProduceType() == 2 && uceBillInfo.getChoose()) {
                        count++;
                    }
                }
                bt6.setChoose(count > 0);
                break;
            case 4:
                count = 0;
                for (UceBillInfo uceBillInfo : uceBillInfos) {
                    if (uceBillInfo.getProduceType() == 4 && uceBillInfo.getChoose()) {
                        count++;
                    }
                }
                bt3.setChoose(count > 0);
                break;
            case 5:
                count = 0;
                for (UceBillInfo uceBillInfo : uceBillInfos) {
                    if (uceBillInfo.getProduceType() == 5 && uceBillInfo.getChoose()) {
                        count++;
                    }
                }
                bt4.setChoose(count > 0);
                break;
            case 8:
                count = 0;
                for (UceBillInfo uceBillInfo : uceBillInfos) {
                    if (uceBillInfo.getProduceType() == 8 && uceBillInfo.getChoose()) {
                        count++;
                    }
                }
                bt7.setChoose(count > 0);
                break;
            case 28:
                count = 0;
                for (UceBillInfo uceBillInfo : uceBillInfos) {
                    if (uceBillInfo.getProduceType() == 28 && uceBillInfo.getChoose()) {
                        count++;
                    }
                }
                bt28.setChoose(count > 0);
                break;
            case 29:
                count = 0;
                for (UceBillInfo uceBillInfo : uceBillInfos) {
                    if (uceBillInfo.getProduceType() == 29 && uceBillInfo.getChoose()) {
                        count++;
                    }
                }
                bt5.setChoose(count > 0);
                break;
            case 12:
                count = 0;
                for (UceBillInfo uceBillInfo : uceBillInfos) {
                    if (uceBillInfo.getProduceType() == 12 && uceBillInfo.getChoose()) {
                        count++;
                    }
                }
                bt9.setChoose(count > 0);
                break;
            case 13:
                count = 0;
                for (UceBillInfo uceBillInfo : uceBillInfos) {
                    if (uceBillInfo.getProduceType() == 13 && uceBillInfo.getChoose()) {
                        count++;
                    }
                }
                bt8.setChoose(count > 0);
                break;
            case 55:
                count = 0;
                for (UceBillInfo uceBillInfo : uceBillInfos) {
                    if (uceBillInfo.getProduceType() == 55 && uceBillInfo.getChoose()) {
                        count++;
                    }
                }
                bt55.setChoose(count > 0);
                break;
            case 14:
                count = 0;
                for (UceBillInfo uceBillInfo : uceBillInfos) {
                    if (uceBillInfo.getProduceType() == 14 && uceBillInfo.getChoose()) {
                        count++;
                    }
                }
                bt1.setChoose(count > 0);
                break;
        }

        // Redraws the type grid with the updated beans.
        printBtAdapter.setNewData(btData);

    }


    /**
     * Applies a type button's state to every bill of that type, then recounts all chosen bills
     * from scratch instead of adjusting the count. The empty check and the select-all comparison
     * use the static mQueryListFilters, which holds the same bills as this screen's copy until
     * onDestroy.
     */
    private void updatePrintData(PrintBtBean bean) {

        if (mQueryListFilters == null || mQueryListFilters.size() == 0) {
            return;
        }

        ArrayList<UceBillInfo> uceBillInfos = elePrintAdpter.uceBillInfos;

        // Example: turning the type-4 button off unchooses every type-4 bill while bills of other
        // types keep their state; codes without a case change nothing.
        switch (bean.getCode()) {
            case 1:
                for (UceBillInfo billInfo : uceBillInfos) {
                    if (billInfo.getProduceType() == 1)
                        billInfo.setChoose(bean.isChoose());
                }
                break;
            case 2:
                for (UceBillInfo billInfo : uceBillInfos) {
                    if (billInfo.getProduceType() == 2)
                        billInfo.setChoose(bean.isChoose());
                }
                break;
            case 4:
                for (UceBillInfo billInfo : uceBillInfos) {
                    if (billInfo.getProduceType() == 4)
                        billInfo.setChoose(bean.isChoose());
                }
                break;
            case 5:
                for (UceBillInfo billInfo : uceBillInfos) {
                    if (billInfo.getProduceType() == 5)
                        billInfo.setChoose(bean.isChoose());
                }
                break;
            case 8:
                for (UceBillInfo billInfo : uceBillInfos) {
                    if (billInfo.getProduceType() == 8)
                        billInfo.setChoose(bean.isChoose());
                }
                break;
            case 28:
                for (UceBillInfo billInfo : uceBillInfos) {
                    if (billInfo.getProduceType() == 28)
                        billInfo.setChoose(bean.isChoose());
                }
                break;
            case 29:
                for (UceBillInfo billInfo : uceBillInfos) {
                    if (billInfo.getProduceType() == 29)
                        billInfo.setChoose(bean.isChoose());
                }
                break;
            case 12:
                for (UceBillInfo billInfo : uceBillInfos) {
                    if (billInfo.getProduceType() == 12)
                        billInfo.setChoose(bean.isChoose());
                }
                break;
            case 13:
                for (UceBillInfo billInfo : uceBillInfos) {
                    if (billInfo.getProduceType() == 13)
                        billInfo.setChoose(bean.isChoose());
                }
                break;
            case 55:
                for (UceBillInfo billInfo : uceBillInfos) {
                    if (billInfo.getProduceType() == 55)
                        billInfo.setChoose(bean.isChoose());
                }
                break;
            case 14:
                for (UceBillInfo billInfo : uceBillInfos) {
                    if (billInfo.getProduceType() == 14)
                        billInfo.setChoose(bean.isChoose());
                }
                break;

        }

        // Redraws the rows whose choose flags were changed in place above.
        elePrintAdpter.notifyDataSetChanged();

        mFilterChooseCount = 0;
        for (UceBillInfo billInfo : uceBillInfos) {
            if (billInfo.getChoose())
                mFilterChooseCount++;
        }

        // Select-all and mFilterChooseAll follow whether the recount equals the list size;
        // printing is enabled only when at least one bill is chosen.
        chooseAllBtn.setSelected(mFilterChooseCount == mQueryListFilters.size());

        if (mFilterChooseCount == mQueryListFilters.size()) {
            mFilterChooseAll = 1;

        } else {
            mFilterChooseAll = 0;
        }
        printFilterBtn.setEnabled(mFilterChooseCount <= 0 ? false : true);
        tvChooseFilter.setText(getString(R.string.already_choose) + mFilterChooseCount);
        tvNum.setText(getString(R.string.qty_) + mNum);
    }

}
