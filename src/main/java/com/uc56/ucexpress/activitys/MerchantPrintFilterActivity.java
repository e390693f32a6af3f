/*
 * Shows a list of bills to print, lets the user narrow it by produce type with a row of toggle
 * filters, tick items, and hand the ticked ones to UcePrinterPresenter. The complete input sits in
 * the static mQueryListFilter. The visible subset sits in mQueryListFilterMerchat, which is the
 * list the adapter is bound to. Each filter click calls updateData, which rebuilds the subset from
 * the complete list and ticks everything in it. The tick counters mFilterChooseCount and
 * mFilterChooseAll are mirrored into the select-all button, the print button's enabled state and
 * the count label. onCreate must load the list and create the adapter before initView runs,
 * because initView ticks items, enables filters for the types present and then selects every
 * enabled filter.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.today.AcceptedDetailActivity;
import com.uc56.ucexpress.adpter.ElePrintAdpter;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.widgets.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MerchantPrintFilterActivity extends CoreActivity {


    /**
     * Always set to this screen in onCreate; it is used as the Context for the list and as the
     * target of the print-result callback.
     */
    private LibAppActivity activity;
    //传入的完整待打印列表
    public static ArrayList<UceBillInfo> mQueryListFilter = new ArrayList<>();

    /**
     * Number of visible items currently ticked. It is kept between 0 and the visible list size,
     * and zero means the print button is disabled.
     */
    int mFilterChooseCount = 0;//过滤选中列表数量
    /**
     * 1 when every visible item is ticked, else 0; the select-all row click reads it to decide
     * whether to tick all or untick all.
     */
    int mFilterChooseAll = 0;//是否全选
    /**
     * Subset of mQueryListFilter that passes the selected type filters; the adapter displays it
     * and the print handler reads ticks from it.
     */
    private ArrayList<UceBillInfo> mQueryListFilterMerchat = new ArrayList<>();//当前商家选择的列表

    /**
     * Values for the TYPE extra; any value other than TYPE_DEAULT makes onCreate schedule a
     * delayed re-filter.
     */
    public static final int TYPE_DEAULT = 0;
    public static final int TYPE_ONLY_SEND = 1;
    public static final int TYPE_ONLY_RECEIVE = 2;

    public static final String TYPE = "type";
    public static final String ITEMS = "items";
    public static final String NUM = "num";
    public static final String EXTRA_SHOW_FILTER = "extra_show_filter";

    ElePrintAdpter elePrintAdpter;
    /**
     * Total shown in the quantity label, taken from the NUM extra rather than counted from the
     * list, so it can differ from the list size.
     */
    private int mNum = 0;//打印总数
    /**
     * From EXTRA_SHOW_FILTER, default true; when false the whole filter row is hidden but
     * filtering logic still runs on clicks.
     */
    private boolean isShowFilterView = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_print_filter);
        activity = this;
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvProtocol = (TextView) findViewById(R.id.tv_protocol);
        tvMain = (TextView) findViewById(R.id.tv_main);
        tvRece = (TextView) findViewById(R.id.tv_rece);
        tvRece_28 = (TextView) findViewById(R.id.tv_rece_28);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvChild = (TextView) findViewById(R.id.tv_child);
        tvHousing = (TextView) findViewById(R.id.tv_housing);
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvCollection = (TextView) findViewById(R.id.tv_collection);
        tvFinance = (TextView) findViewById(R.id.tv_finance);
        rcPrintFilter = (RecyclerView) findViewById(R.id.rc_print_filter);
        chooseFilterBtn = (TextView) findViewById(R.id.choose_filter_Btn);
        llChooseFilter = (LinearLayout) findViewById(R.id.ll_choose_filter);
        tvChooseFilter = (TextView) findViewById(R.id.tv_choose_filter);
        printFilterBtn = (TextView) findViewById(R.id.print_filter_Btn);
        tvNum = (TextView) findViewById(R.id.tv_num);
        filterWrapper = (LinearLayout) findViewById(R.id.filter_wrapper);

        initTitle(R.string.print);

        try {
            // Load from the intent only when no caller has already filled the static list, so a
            // pre-filled list is not duplicated.
            if (mQueryListFilter.isEmpty()) {
                ArrayList items = (ArrayList) getIntent().getSerializableExtra(ITEMS);
                if (items != null && !items.isEmpty()) {
                    mQueryListFilter.addAll(items);
                }
            }
        } catch (Exception e) {

        }

        mNum = getIntent().getIntExtra(NUM, 0);
        isShowFilterView = getIntent().getBooleanExtra(EXTRA_SHOW_FILTER, true);

        // The visible list starts as a full copy of the input; filters later shrink it from
        // mQueryListFilter, never from itself.
        mQueryListFilterMerchat.addAll(mQueryListFilter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rcPrintFilter.setLayoutManager(layoutManager);
        rcPrintFilter.setHasFixedSize(true);

        elePrintAdpter = new ElePrintAdpter(activity, mQueryListFilterMerchat);
        rcPrintFilter.setAdapter(elePrintAdpter);
        rcPrintFilter.setItemAnimator(new DefaultItemAnimator());
        rcPrintFilter.addItemDecoration(new DividerItemDecoration(activity, 1));

        // Baseline state before initView: nothing ticked and print disabled. If chooseFilterInit
        // returns early on an empty list, these values stay.
        tvNum.setText(getString(R.string.qty_) + mNum);
        chooseFilterBtn.setSelected(false);
        tvChooseFilter.setText(getString(R.string.already_choose) + 0);
        mFilterChooseAll = 0;
        mFilterChooseCount = 0;
        printFilterBtn.setEnabled(false);
        elePrintAdpter.updataData(mQueryListFilterMerchat);

        initView();

        // For a non-default type the list is re-filtered 100 ms later on the UI thread, after
        // initView has selected the filters. updateData then re-ticks every visible item, which
        // overrides the per-item state chooseFilterInit kept for type 14.
        int type = getIntent().getIntExtra(TYPE, TYPE_DEAULT);
        if (type != TYPE_DEAULT) {
            tvAll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateData();
                }
            }, 100);

        }
    }

    /**
     * Type filters: each maps to one produce type in updateData and initPrintFilter, except tvAll,
     * which selects or clears all of them at once.
     */
    TextView tvAll;
    TextView tvProtocol;
    TextView tvMain;
    TextView tvRece;
    TextView tvRece_28;
    TextView tvBack;
    TextView tvChild;
    TextView tvHousing;
    TextView tvSend;
    TextView tvCollection;
    TextView tvFinance;
    RecyclerView rcPrintFilter;
    TextView chooseFilterBtn;
    LinearLayout llChooseFilter;
    TextView tvChooseFilter;
    TextView printFilterBtn;
    TextView tvNum;
    LinearLayout filterWrapper;

    @Override
    public void initView() {
        super.initView();
        if (!isShowFilterView) {
            filterWrapper.setVisibility(View.GONE);
        } else {
            filterWrapper.setVisibility(View.VISIBLE);
        }
        // Runs before the filters are set up, so ticks are applied to the full unfiltered list.
        chooseFilterInit();

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The select-all row and the print button use separate if checks; the filter views
                // below form one if/else chain, and only one view matches per click.
                if (v == llChooseFilter) {
                    if (mFilterChooseAll == 0) {//全选
                        chooseFilterAll();
                    } else {//取消全选
                        unChooseFilterAll();
                    }
                }

                // Only ticked items are printed. Items of type 28 or 29 are counted per bill code,
                // so a bill with both types ticked can be printed once.
                if (v == printFilterBtn) {
                    if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0) {
                        return;
                    }
                    ArrayList<UceBillInfo> uceInfosList = new ArrayList<>();
                    HashMap<String, Integer> mapBill = new HashMap<>();
                    List<UceBillInfo> list = new ArrayList<>();
                    for (int i = 0; i < mQueryListFilterMerchat.size(); i++) {
                        UceBillInfo info = mQueryListFilterMerchat.get(i);
                        if (info != null && info.getChoose()) {
                            uceInfosList.add(info);
                            // Types 28 and 29 share one counter per bill code. For example, bill A
                            // with one ticked 28 item and one ticked 29 item ends with count 2.
                            if (info.getProduceType() == 29 || info.getProduceType() == 28) {

                                Integer count = mapBill.get(info.getBillCode());
                                if (count == null) {
                                    mapBill.put(info.getBillCode(), 1);
                                } else {
                                    mapBill.put(info.getBillCode(), count + 1);
                                }
                            }
                        }
                    }

                    if (uceInfosList.size() > 0) {
                        // 同一单号同时选中28和29类型时，只打印29并标记，去掉28
                        for (UceBillInfo uceInfo : uceInfosList) {
                            Integer count = mapBill.get(uceInfo.getBillCode());
                            // user18 is reset on every ticked item first, so a flag left from an
                            // earlier print does not carry over.
                            uceInfo.user18 = false;
                            // With count 2 for a bill, its type 29 item gets user18 = true and its
                            // type 28 item is queued for removal. With count 1, the single item
                            // prints unchanged.
                            if (count != null && count == 2) {
                                if (uceInfo.getProduceType() == 29) {
                                    uceInfo.user18 = true;
                                }
                                if (uceInfo.getProduceType() == 28) {
                                    list.add(uceInfo);
                                }
                            }

                        }

                        if (!list.isEmpty()) {
                            // Removal happens after the loop because removing inside the for-each
                            // over uceInfosList would throw a ConcurrentModificationException.
                            uceInfosList.removeAll(list);
                        }

                        // The callback runs when printing reports a result. Because activity is
                        // this screen, the branch matching this class sets RESULT_OK and closes
                        // it, so the caller can refresh.
                        UcePrinterPresenter.getInstance().startPrint(new UcePrinterPresenter.IPResultListener() {
                            @Override
                            public void onPrintResult() {
                                if (activity instanceof MerchantsToPrintActivity) {
                                    ((MerchantsToPrintActivity) activity).initorderprintdata();
                                } else if (activity instanceof AcceptedDetailActivity || activity instanceof MerchantPrintFilterActivity) {
                                    activity.setResult(RESULT_OK);
                                    activity.finish();
                                }
                            }
                        }, true, uceInfosList.toArray(new UceBillInfo[uceInfosList.size()]));
                    }

                }

                if (v == tvAll) {
                    // Clicking the all filter while it is selected clears every filter and empties
                    // the visible list, so nothing can be printed and the quantity shows 0.
                    if (tvAll.isSelected()) {
                        tvAll.setSelected(false);
                        tvProtocol.setSelected(false);
                        tvMain.setSelected(false);
                        tvRece.setSelected(false);
                        tvRece_28.setSelected(false);
                        tvBack.setSelected(false);
                        tvChild.setSelected(false);
                        tvHousing.setSelected(false);
                        tvSend.setSelected(false);
                        tvCollection.setSelected(false);
                        tvFinance.setSelected(false);
                        mQueryListFilterMerchat.clear();
                        elePrintAdpter.updataData(mQueryListFilterMerchat);

                        // The list was just cleared, so this branch always runs here;
                        // chooseFilterAll would return early on an empty list and cannot reset
                        // these fields itself.
                        if (mQueryListFilterMerchat.size() == 0) {
                            chooseFilterBtn.setSelected(false);
                            printFilterBtn.setEnabled(false);
                            mFilterChooseCount = 0;
                            tvChooseFilter.setText(getString(R.string.already_choose) + mFilterChooseCount);
                        }
                        tvNum.setText(getString(R.string.qty_) + 0);
                    } else {
                        // Reselecting all selects only enabled filters, so types absent from the
                        // input stay off. It restores the full input list and ticks every item in
                        // it.
                        tvAll.setSelected(true);
                        if (tvProtocol.isEnabled()) {
                            tvProtocol.setSelected(true);
                        }
                        if (tvMain.isEnabled()) {
                            tvMain.setSelected(true);
                        }
                        if (tvRece.isEnabled()) {
                            tvRece.setSelected(true);
                        }
                        if (tvRece_28.isEnabled()) {
                            tvRece_28.setSelected(true);
                        }
                        if (tvBack.isEnabled()) {
                            tvBack.setSelected(true);
                        }
                        if (tvChild.isEnabled()) {
                            tvChild.setSelected(true);
                        }
                        if (tvHousing.isEnabled()) {
                            tvHousing.setSelected(true);
                        }
                        if (tvSend.isEnabled()) {
                            tvSend.setSelected(true);
                        }
                        if (tvCollection.isEnabled()) {
                            tvCollection.setSelected(true);
                        }
                        if (tvFinance.isEnabled()) {
                            tvFinance.setSelected(true);
                        }
                        mQueryListFilterMerchat.clear();
                        mQueryListFilterMerchat.addAll(mQueryListFilter);
                        // chooseFilterAll already refreshes the adapter, so the next updataData
                        // call repeats the same refresh.
                        chooseFilterAll();
                        elePrintAdpter.updataData(mQueryListFilterMerchat);
                        tvNum.setText(getString(R.string.qty_) + mNum);
                    }

                } else if (v == tvProtocol) {
                    // Each type filter simply flips its own selected state; updateData then reads
                    // all filter states to rebuild the visible list.
                    if (tvProtocol.isSelected()) {
                        tvProtocol.setSelected(false);
                    } else {
                        tvProtocol.setSelected(true);
                    }
                    updateData();

                } else if (v == tvMain) {
                    if (tvMain.isSelected()) {
                        tvMain.setSelected(false);
                    } else {
                        tvMain.setSelected(true);
                    }

                    updateData();
                } else if (v == tvRece) {
                    if (tvRece.isSelected()) {
                        tvRece.setSelected(false);
                    } else {
                        tvRece.setSelected(true);
                    }

                    updateData();
                } else if (v == tvRece_28) {
                    if (tvRece_28.isSelected()) {
                        tvRece_28.setSelected(false);
                    } else {
                        tvRece_28.setSelected(true);
                    }

                    updateData();

                } else if (v == tvBack) {
                    if (tvBack.isSelected()) {
                        tvBack.setSelected(false);

                    } else {
                        tvBack.setSelected(true);
                    }

                    updateData();
                } else if (v == tvChild) {
                    if (tvChild.isSelected()) {
                        tvChild.setSelected(false);

                    } else {
                        tvChild.setSelected(true);
                    }

                    updateData();

                } else if (v == tvHousing) {
                    if (tvHousing.isSelected()) {
                        tvHousing.setSelected(false);

                    } else {
                        tvHousing.setSelected(true);
                    }

                    updateData();

                } else if (v == tvSend) {
                    if (tvSend.isSelected()) {
                        tvSend.setSelected(false);

                    } else {
                        tvSend.setSelected(true);
                    }

                    updateData();

                } else if (v == tvCollection) {
                    if (tvCollection.isSelected()) {
                        tvCollection.setSelected(false);

                    } else {
                        tvCollection.setSelected(true);
                    }

                    updateData();

                } else if (v == tvFinance) {
                    if (tvFinance.isSelected()) {
                        tvFinance.setSelected(false);

                    } else {
                        tvFinance.setSelected(true);
                    }

                    updateData();
                }
            }
        };
        // Every view shares one listener, and onClick tells them apart by identity.
        llChooseFilter.setOnClickListener(clickListener);
        printFilterBtn.setOnClickListener(clickListener);


        tvAll.setOnClickListener(clickListener);
        tvProtocol.setOnClickListener(clickListener);
        tvMain.setOnClickListener(clickListener);
        tvRece.setOnClickListener(clickListener);
        tvRece_28.setOnClickListener(clickListener);
        tvBack.setOnClickListener(clickListener);
        tvChild.setOnClickListener(clickListener);
        tvHousing.setOnClickListener(clickListener);
        tvSend.setOnClickListener(clickListener);
        tvCollection.setOnClickListener(clickListener);
        tvFinance.setOnClickListener(clickListener);
        // Clears all type filters before initPrintFilter, so only the filters enabled for types
        // found in the list get selected below. tvAll is selected regardless.
        selectType();
        initPrintFilter();
        tvAll.setSelected(true);
        // A filter whose type is absent stays unselected if it was disabled from the start,
        // because initPrintFilter only ever enables views.
        if (tvProtocol.isEnabled()) {
            tvProtocol.setSelected(true);
        }
        if (tvMain.isEnabled()) {
            tvMain.setSelected(true);
        }
        if (tvRece.isEnabled()) {
            tvRece.setSelected(true);
        }
        if (tvRece_28.isEnabled()) {
            tvRece_28.setSelected(true);
        }
        if (tvBack.isEnabled()) {
            tvBack.setSelected(true);
        }
        if (tvChild.isEnabled()) {
            tvChild.setSelected(true);
        }
        if (tvHousing.isEnabled()) {
            tvHousing.setSelected(true);
        }
        if (tvSend.isEnabled()) {
            tvSend.setSelected(true);
        }
        if (tvCollection.isEnabled()) {
            tvCollection.setSelected(true);
        }
        if (tvFinance.isEnabled()) {
            tvFinance.setSelected(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static list here means the next screen instance reloads from its own intent
        // extra. Any caller that filled the list directly must refill it before each launch.
        mQueryListFilter.clear();
    }

    /**
     * 初始化选择过滤数据
     */
    private void chooseFilterInit() {
        // On an empty list nothing is ticked and the print button keeps the disabled state set in
        // onCreate.
        if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0) {
            return;
        }
        mFilterChooseCount = 0;
        for (int i = 0; i < mQueryListFilterMerchat.size(); i++) {
            UceBillInfo info = mQueryListFilterMerchat.get(i);
            // Type 14 items keep whatever tick they arrived with and count only if already ticked;
            // every other type is force-ticked. For example, 3 items with one unticked type 14
            // give a count of 2.
            if (info.getProduceType() == 14) {
                if (info.getChoose()) { // 是否选中状态
                    mFilterChooseCount++;
                }
            } else {
                info.setChoose(true);
                mFilterChooseCount++;
            }
        }
        elePrintAdpter.updataData(mQueryListFilterMerchat);
        //打印按钮可点
        printFilterBtn.setEnabled(true);

        // Select-all is turned on only when every item ended up ticked. mFilterChooseAll is not
        // reset to 0 here, and it relies on the 0 set in onCreate.
        if (mFilterChooseCount == mQueryListFilterMerchat.size()) {
            mFilterChooseAll = 1;
            chooseFilterBtn.setSelected(true);
        }
        tvChooseFilter.setText(getString(R.string.already_choose) + mFilterChooseCount);
        tvNum.setText(getString(R.string.qty_) + mNum);
    }

    /**
     * 过滤选择全选
     */
    private void chooseFilterAll() {
        // An empty visible list leaves the counters and buttons untouched, so callers that can
        // empty the list reset that state themselves.
        if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0) {
            return;
        }
        mFilterChooseAll = 1;
        chooseFilterBtn.setSelected(true);
        for (int i = 0; i < mQueryListFilterMerchat.size(); i++) {
            mQueryListFilterMerchat.get(i).setChoose(true);
        }
        elePrintAdpter.updataData(mQueryListFilterMerchat);

        //打印按钮可点
        printFilterBtn.setEnabled(true);

        // The count equals the list size because every item was just ticked, which keeps
        // mFilterChooseCount in sync with the adapter.
        mFilterChooseCount = mQueryListFilterMerchat.size();
        tvChooseFilter.setText(getString(R.string.already_choose) + mFilterChooseCount);
        tvNum.setText(getString(R.string.qty_) + mNum);
    }

    /**
     * 取消所有选择过滤
     */
    private void unChooseFilterAll() {
        if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0) {
            return;
        }
        mFilterChooseAll = 0;
        chooseFilterBtn.setSelected(false);
        for (int i = 0; i < mQueryListFilterMerchat.size(); i++) {
            mQueryListFilterMerchat.get(i).setChoose(false);
        }
        elePrintAdpter.updataData(mQueryListFilterMerchat);

        //打印按钮不可点
        printFilterBtn.setEnabled(false);

        mFilterChooseCount = 0;
        tvChooseFilter.setText(getString(R.string.already_choose) + mFilterChooseCount);
        // Unlike the other updates, the quantity label shows 0 here instead of mNum while nothing
        // is ticked.
        tvNum.setText(getString(R.string.qty_) + 0);
    }

    /**
     * 修改选中过滤数
     *
     * @param choose 是否新选中一项
     */
    public void setChooseCountFilter(Boolean choose) {
        if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0)

            return;
        if (choose) {
            // The increment is capped at the list size. For example, with 3 items and a count of
            // 2, a tick makes it 3 and turns on select-all; with a count already at 3 it stays 3.
            if (mFilterChooseCount < mQueryListFilterMerchat.size())
                mFilterChooseCount++;
            if (mFilterChooseCount == mQueryListFilterMerchat.size()) {
                //全选按钮选中
                chooseFilterBtn.setSelected(true);
                mFilterChooseAll = 1;
            }
            // A count of exactly 1 after a tick means it was 0 before, which is the moment the
            // print button becomes usable again.
            if (mFilterChooseCount == 1) {
                //打印按钮可点
                printFilterBtn.setEnabled(true);
            }
        } else {
            // The select-all state is checked before the decrement: with 3 items and a count of 3,
            // an untick clears select-all and the count drops to 2.
            if (mFilterChooseCount == mQueryListFilterMerchat.size()) {
                //全选按钮 不选
                chooseFilterBtn.setSelected(false);

                mFilterChooseAll = 0;
            }
            // The count never goes below 0; when it reaches 0 the print button is disabled.
            if (mFilterChooseCount > 0) {
                mFilterChooseCount--;
            }
            if (mFilterChooseCount == 0) {
                //打印按钮不可点
                printFilterBtn.setEnabled(false);
            }
        }
        tvChooseFilter.setText(getString(R.string.already_choose) + mFilterChooseCount);
        tvNum.setText(getString(R.string.qty_) + mNum);
    }


    /**
     * 按选中的类型重新过滤列表
     */
    private void updateData() {
        // Rebuilds the visible list from the complete static list by matching each item's produce
        // type to its filter, then ticks every visible item. Per-item ticks made earlier are
        // therefore lost on each filter change.
        if (mQueryListFilter == null || mQueryListFilter.size() == 0) {
            return;
        }
        mQueryListFilterMerchat.clear();
        for (int i = 0; i < mQueryListFilter.size(); i++) {
            UceBillInfo uceInfo = mQueryListFilter.get(i);
            // Each handled produce type is gated by exactly one filter. Items with any other type
            // are never added, so once any filter is clicked they drop out of view until tvAll is
            // reselected.
            switch (uceInfo.getProduceType()) {

                case 28:
                    if (tvRece_28.isSelected()) {
                        mQueryListFilterMerchat.add(uceInfo);
                    }
                    break;
                case 29:
                    if (tvRece.isSelected()) {
                        mQueryListFilterMerchat.add(uceInfo);
                    }
                    break;
                case 4:
                    if (tvChild.isSelected()) {
                        mQueryListFilterMerchat.add(uceInfo);
                    }
                    break;
                case 1:
                    if (tvMain.isSelected()) {
                        mQueryListFilterMerchat.add(uceInfo);
                    }
                    break;
                case 2:
                    if (tvSend.isSelected()) {
                        mQueryListFilterMerchat.add(uceInfo);
                    }
                    break;
                case 5:
                    if (tvBack.isSelected()) {
                        mQueryListFilterMerchat.add(uceInfo);
                    }
                    break;
                case 8:
                    if (tvHousing.isSelected()) {
                        mQueryListFilterMerchat.add(uceInfo);
                    }
                    break;
                case 12:
                    if (tvFinance.isSelected()) {
                        mQueryListFilterMerchat.add(uceInfo);
                    }
                    break;
                case 13:
                    if (tvCollection.isSelected()) {
                        mQueryListFilterMerchat.add(uceInfo);
                    }
                    break;
                case 14:
                    if (tvProtocol.isSelected()) {
                        mQueryListFilterMerchat.add(uceInfo);
                    }
                    break;
            }
        }

        // tvAll tracks whether nothing was filtered out. Unhandled types make the sizes differ,
        // which keeps tvAll unselected even when every filter is on.
        if (mQueryListFilter.size() == mQueryListFilterMerchat.size()) {
            tvAll.setSelected(true);
        } else {
            tvAll.setSelected(false);

        }

        // Every item that survives the filter is ticked, which sets the count to the visible size
        // and enables print.
        chooseFilterAll();
        elePrintAdpter.updataData(mQueryListFilterMerchat);

        // When no item survives, chooseFilterAll returned early without touching state, so the
        // buttons and label are reset here instead.
        if (mQueryListFilterMerchat.size() == 0) {
            chooseFilterBtn.setSelected(false);
            printFilterBtn.setEnabled(false);
            mFilterChooseCount = 0;
            tvChooseFilter.setText(getString(R.string.already_choose) + mFilterChooseCount);
            tvNum.setText(getString(R.string.qty_) + 0);
        }
    }

    /**
     * Clears the selection of every type filter except tvAll, whose state initView sets straight
     * afterwards.
     */
    private void selectType() {
        tvProtocol.setSelected(false);
        tvMain.setSelected(false);
        tvChild.setSelected(false);
        tvBack.setSelected(false);
        tvSend.setSelected(false);
        tvRece.setSelected(false);
        tvRece_28.setSelected(false);
        tvHousing.setSelected(false);
        tvCollection.setSelected(false);
        tvFinance.setSelected(false);
    }

    /**
     * Enables the filter for each produce type present in the visible list and never disables any,
     * so a filter whose type is absent keeps its enabled state from the layout. Items of an
     * unlisted type enable nothing.
     */
    private void initPrintFilter() {
        if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0) {
            return;
        }
        for (int i = 0; i < mQueryListFilterMerchat.size(); i++) {
            UceBillInfo info = mQueryListFilterMerchat.get(i);

            switch (info.getProduceType()) {
                case 28:
                    tvRece_28.setEnabled(true);
                    break;
                case 29:
                    tvRece.setEnabled(true);
                    break;
                case 1:
                    tvMain.setEnabled(true);
                    break;
                case 4:
                    tvChild.setEnabled(true);
                    break;
                case 2:
                    tvSend.setEnabled(true);
                    break;
                case 5:
                    tvBack.setEnabled(true);
                    break;
                case 8:
                    tvHousing.setEnabled(true);
                    break;
                case 12:
                    tvFinance.setEnabled(true);
                    break;
                case 13:
                    tvCollection.setEnabled(true);
                    break;
                case 14:
                    tvProtocol.setEnabled(true);
                    break;
            }
        }
    }
}
