/*
 * Hosts the take-piece order screen: three order pages (full list, printed, unprinted) sit in a
 * ViewPager, and each page is driven by its own presenter. Tab taps, channel choice, status
 * filter, date range, sort toggle, search box and scanned barcodes all end in searchData(), which
 * forwards to the presenter of the current page. Startup finishes in steps: onCreate builds the
 * presenters, initView attaches their views and requests the pickup dictionary, and only when that
 * request returns does initData restore the saved channel and wire the search box. Selected list
 * orders can be batch-transferred to one of two transfer screens through static lists, chosen by a
 * job configuration lookup. The screen also verifies pickup codes for single orders and uploads
 * voucher media for them.
 */
package com.uc56.ucexpress.activitys.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.OrderReardActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.orderreard.OrderReardNewActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.adpter.OrderStatusAdapter;
import com.uc56.ucexpress.adpter.ViewPagerAdapter;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.mobile.JobConfigBean;
import com.uc56.ucexpress.beans.mobile.JobConfigItemBean;
import com.uc56.ucexpress.beans.mobile.JobConfigItemValue;
import com.uc56.ucexpress.beans.order.OrderImages;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.order.OrderOmsRes;
import com.uc56.ucexpress.beans.product.ProductBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.OrderStatusPopup;
import com.uc56.ucexpress.dialog.guide.GuideDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.pub.OmsService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OrderNewActivity extends CoreActivity {
    /**
     * Preference key for the descending-sort flag that isSortForDesc and setSort keep in the
     * app-wide preferences; an unset flag reads as false (ascending).
     */
    public static final String KEY_SORT = "today_sort";
    /**
     * Preference key for the first-time guide flag; it reads as true until
     * setTakePieceFirst(false) stores otherwise.
     */
    private static final String KEY_TAKE_PIECE_FIRST = "key_take_piece_first";
    public static List<ProductBean> productList;

    @BindView(R.id.choose_out_tv)
    TextView choose_out_tv;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.linear_sort)
    TextView sortLabelTextView;
    @BindView(R.id.chooseBtn)
    TextView chooseBtn;
    @BindView(R.id.printBtn)
    TextView printBtn;
    @BindView(R.id.item_list)
    LinearLayout item_list;
    @BindView(R.id.layout_order_time)
    LinearLayout layout_order_time;
    @BindView(R.id.order_time)
    TextView order_time;

    @BindView(R.id.tv_list)
    TextView tv_list;
    @BindView(R.id.image_status)
    ImageView image_status;
    @BindView(R.id.tv_print)
    TextView tv_print;
    @BindView(R.id.tv_un_print)
    TextView tv_un_print;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.chooseLl)
    LinearLayout batchLl;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.choose_out_layout)
    LinearLayout chooseLayout;

    /**
     * Current page index: 0 is the list page, 1 the printed page, 2 the unprinted page, in the
     * same order as the ViewPager adapter built in initView; searchData, initLabel and
     * setTitleCount all branch on it.
     */
    private int pagePosition = 0;
    /**
     * Count shown beside the channel label; setTitleCount picks it from the counts for the current
     * page and, on the list page, for the chosen status row.
     */
    private int pageCount = 0;
    /**
     * Label of the selected channel, replaced by dictValue whenever a channel is chosen and shown
     * in choose_out_tv together with pageCount.
     */
    private String channelValue = "全部渠道";
    private String statusValue = "全部";
    /**
     * Batch mode value handed to the list adapter by upDataStatus; unBatchTransfer resets it to 0.
     */
    private int mBatchStatus = 1;
    /**
     * Shared flag pushed into all three presenters; the choose_out tap toggles it, and a channel
     * choice sets it (orderNo 1 gives false, any other value true).
     */
    public boolean outOrder = true;

    private List<String> orderStatusList = new ArrayList<>();
    /**
     * Comma-separated status codes for the list filter; the default joins the three codes that
     * showOrderStatus offers one by one at rows 1 to 3.
     */
    public String orderStatus = "4,5,2";

    public OrderListPresenter orderListPresenter;
    public OrderPrintPresenter orderPrintPresenter;
    public OrderUnPrintPresenter orderUnPrintPresenter;
    public FilterFaceEditText searchTodayEditText;

    /**
     * Query window start, built with the same -2 offset that onCreate uses for the displayed start
     * date; the date picker later rebuilds both bounds with offset 0.
     */
    public String startTime = DateHelper.convertTimeToGmt00(new Date(), -2);
    public String endTime = DateHelper.convertTimeToGmt24(new Date());
    /**
     * Sort mode, flipped between 0 and 1 on each tap of the sort label.
     */
    public int sortType = 0;

    /**
     * Order row and its adapter position held between the PDD steps, because the keyboard and
     * media callbacks that finish them receive no order of their own.
     */
    OrderItem orderBean;
    int position;
    /**
     * While this stays null, the title bar's checked-change listener ignores every event.
     */
    public Boolean checkSelf;
    public boolean showHint;

    OrderService orderApi = new OrderService();
    private OmsService omslApi = new OmsService();
    public MobileService mobileApi = new MobileService();
    public BaseDataService baseApi = new BaseDataService();
    /**
     * Prefix of a per-day preference key; onCreate reads showHint from this prefix plus "_" plus
     * today's date.
     */
    public String emptyKey = "OrderListPresenter-11111";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_order);
        ButterKnife.bind(this);
        // Must be assigned before anything calls isSortForDesc or setSort, which both read this
        // field.
        sharedPreferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();

        // Because the key carries today's date, a value stored on one day is not found on the
        // next, so showHint falls back to true each new day.
        showHint = coreSharedUtil.getValue(emptyKey + "_" + DateHelper.getToday(), true); //初始值为true
        // Presenters are built before initView, whose adapter takes their root views, and before
        // any listener can call their searchData.
        orderListPresenter = new OrderListPresenter(this);
        orderPrintPresenter = new OrderPrintPresenter(this);
        orderUnPrintPresenter = new OrderUnPrintPresenter(this);

        initTitle(getString(R.string.i_want_take_piece));

        // Every presenter receives the starting outOrder (true) before the first search can run.
        orderListPresenter.setOutOrder(outOrder);
        orderUnPrintPresenter.setOutOrder(outOrder);
        orderPrintPresenter.setOutOrder(outOrder);
        initView();

        // The callback refreshes the selected count, the select-all button and the batch button
        // whenever the list presenter reports a change.
        orderListPresenter.setCallBack(todayUpdata);

        // These locals shadow the query fields and only feed the date label in "MM.dd-MM.dd" form;
        // the fields keep their own values.
        String startTime = DateHelper.getOldDate(new Date(), -2, "MM.dd");
        String endTime = DateHelper.getStringDate(new Date(), "MM.dd");
        order_time.setText(startTime + "-" + endTime);
    }

    @Override
    public void initTitle(String title) {
        super.initTitle(title);
        // A tap on the left image closes the screen; a tap on the right text opens a web page in
        // DaJianWebAcNew through goToActivityCameraMap.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    finish();
                }else if (v.getId() == R.id.tv_right){
                    Bundle bundle = new Bundle();
                    bundle.putString("load_url", "https://staff.example/staff-h5/receive-task");
                    goToActivityCameraMap(OrderNewActivity.this, DaJianWebAcNew.class, bundle, null);
                }
            }
        });

        titleBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Once enabled, each toggle is stored under "check_self_order" and the current
                // page is searched again.
                if (checkSelf == null) return;
                checkSelf = isChecked;
                coreSharedUtil.setValue("check_self_order", checkSelf);
                searchData();
            }
        });

    }

    @Override
    public void setBarcode(String barcode) {
        super.setBarcode(barcode);
        String waybillNor = WaybillUtils.getWaybillNo(barcode);
        searchTodayEditText.setText(waybillNor);
        TAppUtils.hideInput(searchTodayEditText);
        searchData();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter's page order must match the pagePosition values, or tabs and pages would
        // fall out of step.
        viewPager.setAdapter(new ViewPagerAdapter(orderListPresenter.getRootView(), orderPrintPresenter.getRootView(), orderUnPrintPresenter.getRootView()));
        // initData is not called here; the dictionary callback calls it on success and on failure
        // alike.
        getPickupDict();//获取字典接口
    }

    /**
     * Restores the last channel from "order_channel"; when nothing is stored or the JSON can't be
     * parsed, it falls back to initLabel with the default channel. Both paths end in initLabel, so
     * the first search always runs from here.
     */
    private void initData() {
        String value = coreSharedUtil.getValue("order_channel", "");
        if (StringUtil.isNullEmpty(value)) {
            initLabel();
        } else {
            DictBean dictBean = GsonHelper.jsonToClazz(value, DictBean.class);
            if (dictBean != null) {
                checkChannelAll(dictBean.orderNo, dictBean.externalParam1, dictBean.dictValue);
            } else {
                initLabel();
            }
        }
        // The keyboard's action key hides the input and searches.
        EditViewUtils.listenSoftAction(searchTodayEditText, new EditViewUtils.ISoftAction() {
            @Override
            public void actionDo() {
                TAppUtils.hideInput(searchTodayEditText);
                searchData();
            }
        });
        // Searches again only when the soft keyboard closes; the opening event is ignored.
        EditViewUtils.listenSoftInput(searchTodayEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean active) {
                if (active) return;
                searchData();
            }
        });
        searchTodayEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        updateSortLabel();
    }

    /**
     * Loads the dictionary with type "1" and code "overdue_pickup" into dictList. On failure
     * dictList stays as it was, so queryPickupDict then returns false for every type, yet initData
     * still runs.
     */
    private void getPickupDict() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "overdue_pickup");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>(){
            @Override
            public void onSucess(RespTListBase<DictBean> result) {
                super.onSucess(result);
                dictList = result.getData();
                initData();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                initData();
            }
        });
    }

    /**
     * Returns true only when some entry's dictValue equals type and its externalParam1 is "open";
     * a matching entry that is not open is passed over and the scan goes on. A null list gives
     * false, and type must not be null because equals is called on it.
     */
    public boolean queryPickupDict(String type){
        if (dictList == null)
            return false;
        for (DictBean dictBean : dictList) {
            if (type.equals(dictBean.dictValue)) {
                if ("open".equals(dictBean.externalParam1))
                    return true;
            }
        }
        return false;
    }

    public void updateSortLabel() {
    }

    /**
     * Only page indexes 0, 1 and 2 start a search; any other value does nothing.
     */
    private void searchData() {
        if (pagePosition == 0) {
            orderListPresenter.searchData();
        }
        if (pagePosition == 1) {
            orderPrintPresenter.searchData();
        }
        if (pagePosition == 2) {
            orderUnPrintPresenter.searchData();
        }
    }

    /**
     * Filled by getPickupDict and read by queryPickupDict.
     */
    List<DictBean> dictList;
    /**
     * Created on the first channel tap, reused after that, and destroyed in onDestroy.
     */
    private OrderChannelDialog channelDialog;
    /**
     * Always switches outOrder to true, whatever the channel, and unlike checkChannelAll does not
     * save the choice.
     */
    public void checkChannel(String externalParam1, String dictValue) {
        outOrder = true;
        orderListPresenter.setOrderChannel(true, externalParam1);
        orderUnPrintPresenter.setOrderChannel(outOrder, externalParam1);
        orderPrintPresenter.setOrderChannel(outOrder, externalParam1);
        this.channelValue = dictValue;
        initLabel();
    }

    /**
     * Maps orderNo to outOrder, for example orderNo 1 hands (false, externalParam1) to each
     * presenter and orderNo 2 hands (true, externalParam1). It updates the label, searches through
     * initLabel and saves the choice for initData to restore on the next start.
     */
    public void checkChannelAll(int orderNo, String externalParam1, String dictValue) {
        if (orderNo == 1) {
            outOrder = false;
        } else {
            outOrder = true;
        }
        orderListPresenter.setOrderChannel(outOrder, externalParam1);
        orderUnPrintPresenter.setOrderChannel(outOrder, externalParam1);
        orderPrintPresenter.setOrderChannel(outOrder, externalParam1);
        this.channelValue = dictValue;
        initLabel();

        // Only these three fields are saved, and they are the only ones initData reads back.
        DictBean dictBean1 = new DictBean();
        dictBean1.orderNo = orderNo;
        dictBean1.externalParam1 = externalParam1;
        dictBean1.dictValue = dictValue;
        coreSharedUtil.setValue("order_channel", GsonHelper.objectToString(dictBean1));
    }

    @OnClick({R.id.tv_un_print, R.id.tv_print, R.id.item_list, R.id.layout_order_time, R.id.linear_sort,R.id.img_scan
            , R.id.choose_out, R.id.choose_out_layout, R.id.image_status, R.id.chooseLl, R.id.printBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each tab tap sets the page index, then initLabel moves the pager and searches.
            case R.id.tv_un_print:
                pagePosition = 2;
                initLabel();
                break;
            case R.id.tv_print:
                pagePosition = 1;
                initLabel();
                break;
            case R.id.item_list:
                pagePosition = 0;
                initLabel();
                break;
            case R.id.layout_order_time:
                // The bundle stays null until a range has been picked once, so the first open of
                // OrderTimeActivity gets no preset range; after that both stored bounds are sent
                // back.
                Bundle bundle = null;
                if (startDateTime != null){
                    bundle = new Bundle();
                    bundle.putLong("startTime",startDateTime);
                    bundle.putLong("endTime",endDateTime);
                }
                TActivityUtils.jumpToActivityForResult(this, OrderTimeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent intent) {
                        // Missing extras fall back to the current time. The fields are rebuilt
                        // with offset 0, so the query runs from the picked start day to the end of
                        // the picked end day.
                        if (intent != null) {
                            startDateTime = intent.getLongExtra("startTime", new Date().getTime());
                            endDateTime = intent.getLongExtra("endTime", new Date().getTime());

                            String startTime = DateHelper.getStringDate(new Date(startDateTime), "MM.dd");
                            String endTime = DateHelper.getStringDate(new Date(endDateTime), "MM.dd");
                            order_time.setText(startTime + "-" + endTime);

                            OrderNewActivity.this.startTime = DateHelper.convertTimeToGmt00(new Date(startDateTime), 0);
                            OrderNewActivity.this.endTime = DateHelper.convertTimeToGmt24(new Date(endDateTime));
                            searchData();
                        }
                    }
                });
                break;
            case R.id.linear_sort:
                sortType = sortType == 0 ? 1 : 0;
                searchData();
                break;
            case R.id.img_scan:
                // Reuses the bundle variable declared in the date case, since all cases share the
                // switch scope.
                bundle = new Bundle();
                bundle.putString("title", getString(R.string.waybill_scan));
                bundle.putBoolean("misOPENMAINBILL", false);
                goToActivityCamera(this, ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent intent) {
                        // Only a RESULT_OK with a non-empty code changes the search box and starts
                        // a search.
                        if (resultCode == RESULT_OK) {
                            TAppUtils.hideInput(searchTodayEditText);
                            String barcode = intent.getStringExtra("code");
                            if (TextUtils.isEmpty(barcode)) {
                                return;
                            }
                            String waybillNor = WaybillUtils.getWaybillNo(barcode);
                            searchTodayEditText.setText(waybillNor);
                            searchData();
                        }
                    }
                });
                break;
            case R.id.choose_out:
                // Flips the flag, saves it under "out_order", pushes it to every presenter and
                // searches through initLabel.
                outOrder = !outOrder;
                coreSharedUtil.setValue("out_order",outOrder);
                orderListPresenter.setOutOrder(outOrder);
                orderUnPrintPresenter.setOutOrder(outOrder);
                orderPrintPresenter.setOutOrder(outOrder);

                initLabel();
                break;
            case R.id.choose_out_layout:
                if (channelDialog == null) {
                    channelDialog = new OrderChannelDialog(OrderNewActivity.this, orderApi);
                }
                channelDialog.showSelectPrintFilterPopWindow(viewLine, channelValue);
                break;
            case R.id.image_status:
                showOrderStatus();
                break;
            case R.id.chooseLl:
                selectAll();
                break;
            // Batch transfer needs at least one selected order; with none selected the tap does
            // nothing.
            case R.id.printBtn:  //批量转单
                List<OrderItem> orders = orderListPresenter.getSelectedList();
                if (orders == null || orders.isEmpty()) {
                    return;
                }
                transOrder();
                break;
        }
    }

    /**
     * Asks the job configuration for item "DDZQTWD" under the user's department and job. No items,
     * or a failed request, opens OrderReardActivity through transOrder1. For the first item with
     * that code, each entry whose value is "1" opens OrderReardNewActivity when its name is the
     * literal "是" and OrderReardActivity otherwise. Items that hold no such code, or a matching
     * item with no value-"1" entry, open nothing.
     */
    public void transOrder() {
        HashMap<String, String> map = mobileApi.initMap();
        map.put("deptCode",coreData.getDeptCode());
        map.put("jobCode",coreData.getJob());
        map.put("jobName",coreData.getJobName());
        map.put("jobItemCode","DDZQTWD");
        mobileApi.queryConfigItem(map, new RestfulHttpCallback<RespTBase<JobConfigBean>>(this, true){
            @Override
            public void onSucess(RespTBase<JobConfigBean> result) {
                super.onSucess(result);
                // Reads getData() without a null check, so a response with no data fails here.
                List<JobConfigItemBean> itemsVo = result.getData().itemsVo;
                if (itemsVo == null || itemsVo.isEmpty()) {
                    transOrder1();
                    return;
                }
                for (JobConfigItemBean config : itemsVo) {
                    if ("DDZQTWD".equals(config.code)) {
                        for (JobConfigItemValue itemJson : config.itemJson) {
                            if ("1".equals(itemJson.value)) {
                                if ("是".equals(itemJson.name)) {
                                    transOrder2();
                                } else {
                                    transOrder1();
                                }
                            }
                        }
                        return;
                    }
                }

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                transOrder1();
            }
        });
    }

    /**
     * Clears the target screen's static batch list before copying the selection, so no earlier
     * batch carries over. On RESULT_OK it leaves batch mode and reloads the list.
     */
    private void transOrder1() {
        List<OrderItem> orders = orderListPresenter.getSelectedList();
        OrderReardActivity.mBatchList.clear();
        OrderReardActivity.mBatchList.addAll(orders);
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("type", true);
        TActivityUtils.jumpToActivityForResult(OrderNewActivity.this, OrderReardActivity.class, bundle1, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK) {
                    unBatchTransfer();
                    orderListPresenter.searchData();
                }
            }
        });
    }

    /**
     * Same flow as transOrder1, but feeds and opens OrderReardNewActivity.
     */
    private void transOrder2() {
        List<OrderItem> orders = orderListPresenter.getSelectedList();
        OrderReardNewActivity.mBatchList.clear();
        OrderReardNewActivity.mBatchList.addAll(orders);
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("type", true);
        TActivityUtils.jumpToActivityForResult(OrderNewActivity.this, OrderReardNewActivity.class, bundle1, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK) {
                    unBatchTransfer();
                    orderListPresenter.searchData();
                }
            }
        });
    }

    /**
     * Index of the chosen status row, 0 to 3; setTitleCount uses it to choose the count shown on
     * the list tab.
     */
    public int orderStatusPosition;

    /**
     * The popup lists orderStatusList, which is filled only by setTitleCount, so it is empty
     * before the first count update. A choice sets the status codes and label, closes the popup,
     * returns to the list page and searches. A row beyond index 3 keeps the old codes but still
     * updates orderStatusPosition.
     */
    private void showOrderStatus() {
        OrderStatusAdapter mAdapter = new OrderStatusAdapter(orderStatusList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    orderStatus = "4,5,2";
                    statusValue = "全部";
                }
                if (position == 1) {
                    orderStatus = "2";
                    statusValue = "已揽收";
                }
                if (position == 2) {
                    orderStatus = "5";
                    statusValue = "已受理";
                }
                if (position == 3) {
                    orderStatus = "4";
                    statusValue = "未受理";
                }
                orderStatusPosition = position;
                OrderStatusPopup.getInstance().destroy();
                pagePosition = 0;
                initLabel();
            }
        });
        OrderStatusPopup.getInstance().create(this, mAdapter, R.layout.popup_order_status_layout).show(item_list);
    }

    /**
     * Syncs the tab highlights, shows the batch bar only on the list page and moves the pager
     * without delay. It then searches, and unBatchTransfer resets batch mode and searches once
     * more.
     */
    private void initLabel() {
        item_list.setSelected(pagePosition == 0);
        tv_list.setSelected(pagePosition == 0);
        tv_print.setSelected(pagePosition == 1);
        tv_un_print.setSelected(pagePosition == 2);
        batchLl.setVisibility(pagePosition == 0 ? View.VISIBLE : View.GONE);
        viewPager.setCurrentItem(pagePosition, true);
        searchData();
        unBatchTransfer();
    }

    Long startDateTime;
    Long endDateTime;

    public String getSearchContent() {
        return searchTodayEditText.getText().toString();
    }

    /**
     * The count is also kept as the view's tag so updateTodayCountLableByDecrement can read it
     * back.
     */
    public void updateTodayCountLable(int count) {
        titleBar.getTitleTextView().setText(getString(R.string.i_want_take_piece) + "(" + count + ")");
        titleBar.getTitleTextView().setTag(count);
    }

    /**
     * Acts only when the tag holds an Integer, as set by updateTodayCountLable; the result stops
     * at zero, so a tag of 5 becomes 4 and a tag of 0 stays 0.
     */
    public void updateTodayCountLableByDecrement() {
        if (titleBar.getTitleTextView().getTag() != null && titleBar.getTitleTextView().getTag() instanceof Integer) {
            int count = ((int) titleBar.getTitleTextView().getTag()) - 1;
            updateTodayCountLable(count < 0 ? 0 : count);
        }
    }

    public void updateTomorrowCountLable(int count) {
        tv_print.setText(getString(R.string.tomorrow_booking) + "(" + count + ")");
        tv_print.setTag(count);
    }

    private GuideDialog guideDialog = null;

    /**
     * Runs only while the first-time flag is set and the title bar exists. Posting with zero delay
     * shows the guide after the current UI work, and clearing the flag afterwards keeps it from
     * showing again.
     */
    private void showGuide() {
        if (!isTakePieceFirst())
            return;
        if (titleBar == null) return;
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (guideDialog == null) {
                    guideDialog = new GuideDialog();
                }
                guideDialog.showTakePiece(OrderNewActivity.this);
                setTakePieceFirst(false);
            }
        }, 0);

    }

    /**
     * Label text picked by the stored descending flag.
     */
    public String getSortString() {
        return isSortForDesc() ? "降序" : "升序";
    }

    public boolean isSortForDesc() {
        return sharedPreferencesUtil.getValue(KEY_SORT, false);
    }

    public void setSort(boolean isDec) {
        sharedPreferencesUtil.setValue(KEY_SORT, isDec);
    }

    private SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * Rebuilds the four status rows in the order that showOrderStatus maps by position. The count
     * for the current page is then picked: for example, pagePosition 0 with orderStatusPosition 2
     * sets pageCount to todayCount and shows statusValue with that count on the list tab. The
     * printed and unprinted pages use printCount and unPrintCount.
     */
    public void setTitleCount(int wantCount, int wantCarrying, int todayCount, int unPrintCount, int printCount, int inbound) {
        tv_un_print.setText("未打印(" + unPrintCount + ")");
        tv_print.setText("已打印(" + printCount + ")");
        orderStatusList.clear();
        orderStatusList.add("全部(" + wantCount + ")");
        orderStatusList.add("已揽收(" + inbound + ")");
        orderStatusList.add("已受理(" + todayCount + ")");
        orderStatusList.add("未受理(" + wantCarrying + ")");
        if (pagePosition == 0) {
            if (orderStatusPosition == 0){
                this.pageCount = wantCount;
            }
            if (orderStatusPosition == 1){
                this.pageCount = inbound;
            }
            if (orderStatusPosition == 2){
                this.pageCount = todayCount;
            }
            if (orderStatusPosition == 3){
                this.pageCount = wantCarrying;
            }

            tv_list.setText(statusValue + "(" + this.pageCount + ")");

        } else if (pagePosition == 1) {
            this.pageCount = printCount;
        } else if (pagePosition == 2) {
            this.pageCount = unPrintCount;
        }
        choose_out_tv.setText(channelValue + "(" + this.pageCount + ")");
    }

    /**
     * Replaces the channel label with a fixed prefix followed by the given number.
     */
    public void setTitleCount2(int code) {
        choose_out_tv.setText("展示外部订单(" + code + ")");
    }

    /**
     * Static, so it can be called without an instance; it reads the app-wide preferences straight
     * from the application.
     */
    public static boolean isTakePieceFirst() {
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_TAKE_PIECE_FIRST, true);
    }

    public static void setTakePieceFirst(boolean isFirst) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_TAKE_PIECE_FIRST, isFirst);
    }

    private UpDataCallback todayUpdata = new UpDataCallback() {
        @Override
        public void onUpdata() {
            tvChoose.setText("已选：" + orderListPresenter.getSelectedCount());
            chooseBtn.setSelected(orderListPresenter.isAlReadySelected());
            printBtn.setEnabled(orderListPresenter.getSelectedCount() != 0);
        }
    };

    public interface UpDataCallback {
        void onUpdata();
    }

    /**
     * Sends batch mode 0 to the list adapter, clears the select-all button and searches the
     * current page again.
     */
    public void unBatchTransfer() {
        mBatchStatus = 0;
        upDataStatus();
        chooseBtn.setSelected(false);
        searchData();
    }

    private void upDataStatus() {
        orderListPresenter.setAdapterBatchStatus(mBatchStatus);
    }

    /**
     * Select-all state lives only in chooseBtn's selected flag, which is flipped and then passed
     * to the list presenter.
     */
    private void selectAll() {
        chooseBtn.setSelected(!chooseBtn.isSelected());
        orderListPresenter.setSelectAll(chooseBtn.isSelected());
    }

    /**
     * Clears data in every presenter and destroys the channel dialog if one was ever created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderListPresenter.clearData();
        orderPrintPresenter.clearData();
        orderUnPrintPresenter.clearData();
        if (channelDialog != null)
            channelDialog.destroy();
    }

    /**
     * Keeps the row for the later keyboard callback, then looks up the bill. The code keyboard
     * opens only when pddVerifyStatus is 0; a null status or any other value opens nothing.
     */
    public void pddPopupWindow(OrderItem item, int position) {
        this.orderBean = item;
        this.position = position;
        getDataOrder(item.waybillNo);
    }

    private void getDataOrder(String waybillNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillNo", WaybillUtils.getWaybillNo(waybillNo));
        omslApi.findBillInfoByBillCode(map, new RestfulHttpCallback<OrderOmsRes>(this, true){
            @Override
            public void onSucess(OrderOmsRes result) {
                super.onSucess(result);
                OrderOmsRes.Data data = result.getData();
                // A missing data block, order or waybill number shows a toast and stops.
                if (data == null || data.getOrder() == null || data.getOrder().waybillNo == null) {
                    UIUtil.showToast("未查询到数据");
                    return;
                }
                OrderItem order = data.getOrder();
                if (order.pddVerifyStatus != null && order.pddVerifyStatus == 0) {
                    showKeyBoardPopWindow(OrderNewActivity.this);
                }
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * The keyboard gives only the typed code, so the order and row saved by pddPopupWindow are
     * supplied here.
     */
    @Override
    public void onKeyBoardInput(String code) {
        postPdd(orderBean, position, code);
    }

    /**
     * Sends the pickup code with the current user's work number, name and phone. A failed check
     * shows the error text and leaves the keyboard open. A passed check closes it, marks the order
     * verified (status 1), refreshes its row and opens the voucher dialog unless pddVoucherFlag is
     * already 1.
     */
    public void postPdd(OrderItem item, int position, String code) {
        HashMap<String, String> map = orderApi.initMap();
        map.put("orderNo", item.orderNo);
        map.put("pickCode", code);
        map.put("postmanWorkNum", coreData.getUserCode());
        map.put("postmanName", coreData.getUserName());
        map.put("postmanPhone", coreData.getPhoneNum());
        orderApi.verifyCheckPddPickCode(map, new RestfulHttpCallback<RespTBase<StringDataResponse>>(this, true){

            @Override
            public void onSucess(RespTBase<StringDataResponse> result) {
                super.onSucess(result);
                if (!result.getData().isSuccess()) {
                    setPddErrorText(result.getData().getData());
                    return;
                }
                corePopupKeyBoard.dismiss();
                item.pddVerifyStatus = 1;
                orderListPresenter.takePieceAdapter.notifyItemChanged(position);
                if (item.pddVoucherFlag != 1) {
                    showPddImageDialog(OrderNewActivity.this);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }




    /**
     * Skips code verification and opens the voucher dialog straight away for the given row.
     */
    public void pddMediaWindow(OrderItem item, int position) {
        this.orderBean = item;
        this.position = position;
        showPddImageDialog(this);
    }

    /**
     * Builds the upload from the saved order and the picture, audio and video arrays gathered by
     * pddImagePresenter. On success it drops the dialog reference, sets pddVoucherFlag to 1 so
     * postPdd won't open the dialog again, and refreshes the saved row.
     */
    @Override
    public void onMediaSelect() {
        super.onMediaSelect();

        OrderImages orderImages = new OrderImages();
        orderImages.waybillNo = orderBean.waybillNo;
        orderImages.orderNo = orderBean.orderNo;
        orderImages.pictureArray = pddImagePresenter.pictureArray();
        orderImages.audioArray = pddImagePresenter.audioArray();
        orderImages.videoArray = pddImagePresenter.videoArray();

        orderApi.uploadCollectionVoucher(orderImages, new RestfulHttpCallback<RespTBase<StringDataResponse>>(this, true){
            @Override
            public void onSucess(RespTBase<StringDataResponse> result) {
                super.onSucess(result);
                if (!result.getData().isSuccess()) {
                    setPddErrorText(result.getData().getData());
                    return;
                }
                UIUtil.showToast("上传成功");
                corePddImageDialog = null;
                orderBean.pddVoucherFlag = 1;
                orderListPresenter.takePieceAdapter.notifyItemChanged(OrderNewActivity.this.position);
            }

            @Override
            public void onFaile(Exception e) {
                // A failed upload gets no handling beyond the base callback.
                super.onFaile(e);

            }
        });
    }

    @Override
    public boolean coreMediaSelect() {
        return true;
    }

    @Override
    public String getApplicationCode() {
        return "wylj";
    }

    @Override
    public String getApplicationName() {
        return "待揽";
    }

    @Override
    protected boolean getPdaScan() {
        return true;
    }
}
