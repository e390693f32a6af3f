/*
 * Shows the details of one collected waybill. onCreate sends the waybill number from the intent to
 * the waybill query. On success the first record is stored in respDataTodayAccepted, and initLan
 * fills the tabs, labels, child-waybill list, return-bill panel and warehouse panel from it.
 * Dictionary and warehouse requests run alongside and later swap codes on screen for readable
 * names. An invisible screenshot view keeps a copy of the record and is refreshed whenever the
 * record gains a derived field. The click handlers dial, print, modify, reorder or re-push, and a
 * finished modification reloads the record.
 */
package com.uc56.ucexpress.activitys.today;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TScreenUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
import com.uc56.ucexpress.adpter.LanChildrenWayBillListAdapter;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.basedata.WareHouseNameRes;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanQueryRes;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.FilterPrintPopWindow;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.BillPushPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.OpenOrderUtils;
import com.uc56.ucexpress.util.ScreenShotUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.db.AreaHelper;
import com.uc56.ucexpress.widgets.AcceptedDetailScreenShotView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 今日揽件详情
 */
public class AcceptedDetailActivity extends CoreActivity {
    @BindView(R.id.waybillcode_tv)
    TextView waybillcodeTv;
    @BindView(R.id.detail_ll)
    LinearLayout detailLl;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.sendCompany_tv)
    TextView sendCompanyTv;
    @BindView(R.id.timemoney_tv)
    TextView timemoneyTv;
    @BindView(R.id.ordersigner_tv)
    TextView ordersignerTv;
    @BindView(R.id.senderName_tv)
    TextView senderNameTv;
    @BindView(R.id.senderPhone_tv)
    TextView senderPhoneTv;
    @BindView(R.id.senderPhoneIv)
    ImageView senderPhoneIv;
    @BindView(R.id.senderAddress_tv)
    TextView senderAddressTv;
    @BindView(R.id.receiverName_tv)
    TextView receiverNameTv;
    @BindView(R.id.receiverPhone_tv)
    TextView receiverPhoneTv;
    @BindView(R.id.receiverAddress_tv)
    TextView receiverAddressTv;
    @BindView(R.id.receiverPhoneIv)
    ImageView receiverPhoneIv;
    @BindView(R.id.recCompany_tv)
    TextView recCompanyTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.weight_tv)
    TextView weightTv;
    @BindView(R.id.volume_tv)
    TextView volumeTv;
    @BindView(R.id.carriageWeight)
    TextView carriageWeight;
    @BindView(R.id.destSite_tv)
    TextView destSiteTv;
    @BindView(R.id.gpMoney_tv)
    TextView gpMoneyTv;
    @BindView(R.id.carriageMoney_tv)
    TextView carriageMoneyTv;
    @BindView(R.id.lanDeta_inll)
    LinearLayout landetainll;
    @BindView(R.id.tv_fail)
    TextView tvFail;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.printBtn)
    Button printBtn;
    @BindView(R.id.modifyBtn)
    Button modifyBtn;
    @BindView(R.id.oneMoreBtn)
    Button oneMoreBtn;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.Sendcustomer)
    TextView Sendcustomer;
    @BindView(R.id.children_rl)
    RelativeLayout childrenRl;
    @BindView(R.id.childrenRv)
    RecyclerView childrenRv;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.backbill_rl)
    RelativeLayout backbillRl;
    @BindView(R.id.backbill_linear_note)
    LinearLayout backbillLinearNote;
    /**
     * initTab rebuilds these tabs each time a record loads. Only the first two are always present;
     * the third and fourth depend on the record.
     */
    @BindView(R.id.tab)
    TabLayout tabs;
    @BindView(R.id.linear_note)
    LinearLayout linearNote;
    @BindView(R.id.payMethod_tv)
    TextView payMethodTv;
    @BindView(R.id.tvBackbill)
    TextView tvBackbill;
    @BindView(R.id.warehouse_ll)
    LinearLayout warehouseLl;
    @BindView(R.id.order_bill)
    TextView orderBillTv;
    @BindView(R.id.reservationCode)
    TextView reservationCodeTv;
    @BindView(R.id.warehouseName)
    TextView warehouseNameTv;
    @BindView(R.id.reservationTime)
    TextView reservationTimeTv;
    /**
     * The re-push callback disables this button once a push succeeds, so the same waybill cannot
     * be pushed again from this screen.
     */
    @BindView(R.id.btn_push_again)
    Button pushAgainButton;
    @BindView(R.id.tvWarehousetype)
    TextView warehousetypeTv;
    @BindView(R.id.type_tv)
    TextView typeTv;

    /**
     * Null until the first query succeeds. It is replaced by the record returned from
     * ModifyOrderActivity and is shared by every init method, dictionary callback and click
     * handler.
     */
    private WayBillBean respDataTodayAccepted;
    private LanChildrenWayBillListAdapter lanChildrenWayBillListAdapter;
    BaseDataService baseApi = new BaseDataService();
    WaybillService waybillApi = new WaybillService();
    private FilterPrintPopWindow mFilterPrintPopWindow;
    /**
     * Read once from the application singleton when the activity object is built, not when the
     * activity is shown.
     */
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    /**
     * Kept apart from the record so that initData can write it back into the record before the
     * screenshot view is filled.
     */
    private String createTime;

    private BillPushPresenter billPushPresenter;
    /**
     * When non-null it replaces the record's column2 in the sender-customer label and is copied
     * into the record, including just before the record is passed to ModifyOrderActivity.
     */
    private String column2_name;
    public static final String COLUMN2_NAME = "column2_name";

    /**
     * 运单截图view
     */
    private AcceptedDetailScreenShotView screenShotView;

    /**
     * Order matters: the layout must be set before bind, and the presenter must exist before any
     * click handler can use it. The load starts last, so every view is ready when its callback
     * fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lan_detail_new);
        ButterKnife.bind(this);
        String lanItem = getIntent().getStringExtra("lanitem");
        column2_name = getIntent().getStringExtra(COLUMN2_NAME);
        initTitle(R.string.lan_detail);
        billPushPresenter = new BillPushPresenter(this);
        backbillLinearNote = findViewById(R.id.backbill_linear_note);
        initView();
        // The first load passes true; the reload after a modification passes false. In both cases
        // the value is only passed on to initLan.
        getWaybillBean(true, lanItem);
    }

    /**
     * 获取运单信息
     */
    private void getWaybillBean(boolean checkCacheData, String lanItem) {
        HashMap<String, String> params = new HashMap<>();
        // The waybill number from the intent is sent as-is under waybillNoArray.
        params.put("waybillNoArray", lanItem);
        waybillApi.queryWybill(params, new RestfulHttpCallback<WayBillBeanRes>(this, true) {
            @Override
            public void onSucess(WayBillBeanRes wayBillBeanRes) {
                super.onSucess(wayBillBeanRes);
                // An absent or empty list shows the not-found message; only the first record
                // is shown.
                if (wayBillBeanRes.getData() != null && wayBillBeanRes.getData().getWaybillExtendList() != null
                        && !wayBillBeanRes.getData().getWaybillExtendList().isEmpty()) {
                    respDataTodayAccepted = wayBillBeanRes.getData().getWaybillExtendList().get(0);
                    // Saved before initLan runs, because initData both formats this value and
                    // writes it back into the record.
                    createTime = respDataTodayAccepted.getCreaterTime();
                    initLan(checkCacheData);
                } else {
                    UIUtil.showToast("未查询到该运单");
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // The exception's own message is shown as the toast, so its wording comes from the
                // failing call.
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Sends two independent requests. One reads the warehouse_type dictionary to name the type;
     * the other lists the warehouses of the record's type to name the warehouse.
     * initWarehousingInfo writes the raw codes into the same two labels, so each label shows
     * whichever text was written last.
     */
    private void getWarehousingInfo() {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("type", "1");
        parms.put("dictCode", "warehouse_type");
        baseApi.queryDict(parms, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respTListBase) {
                super.onSucess(respTListBase);
                List<DictBean> dictBeans = respTListBase.getData();
                if (dictBeans == null) return;
                for (DictBean dict : dictBeans) {
                    // The key is compared as text. A dictKey of 2 becomes "2", matches a
                    // warehouseType of "2", and its dictValue becomes the label. Only the first
                    // match is used. A null warehouseType matches nothing and leaves the label
                    // unchanged.
                    if (String.valueOf(dict.dictKey).equals(respDataTodayAccepted.getWarehouseType())) {
                        warehousetypeTv.setText(dict.dictValue);
                        break;
                    }
                }
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("warehouseType", respDataTodayAccepted.getWarehouseType());
        baseApi.getWarehouseList(params, new RestfulHttpCallback<WareHouseNameRes>() {
            @Override
            public void onSucess(WareHouseNameRes wareHouseNameRes) {
                super.onSucess(wareHouseNameRes);
                // A missing response or an empty list leaves the warehouse label as it was.
                if (wareHouseNameRes == null || wareHouseNameRes.getData() == null || wareHouseNameRes.getData().isEmpty())
                    return;
                for (WareHouseNameRes.WareHouse wareHouse : wareHouseNameRes.getData()) {
                    // The code is compared as text, the same way as the dictionary key above. The
                    // loop stops at the first warehouse whose code equals the record's code.
                    if (String.valueOf(wareHouse.getWarehouseCode()).equals(respDataTodayAccepted.getWarehouseCode())) {
                        warehouseNameTv.setText(wareHouse.getWarehouseName());
                        break;
                    }
                }

            }
        });
    }

    @Override
    public void initView() {
        super.initView();

    }

    /**
     * A tap on the left image closes the screen. A tap on the right text renders the screenshot,
     * but only after storage permission is granted.
     */
    @Override
    public void initTitle(int titleId) {
        super.initTitle(titleId);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v == titleBar.getRightTextView()) {
                    // The screenshot view is built only once a record has loaded, so taps before
                    // that do nothing.
                    if (null == screenShotView) {
                        return;
                    }
                    BMSApplication.sBMSApplication.onMobclickAgentNetEvent(getString(R.string.accepted_detail_shot));
                    RxPermissions rxPermissions = new RxPermissions(AcceptedDetailActivity.this);
                    // Permission is requested on every tap. A denial shows the storage-permission
                    // hint instead of rendering.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                // Renders the scroll content of the hidden screenshot view, which
                                // holds the record through setData. The bitmap is freed with
                                // recycle straight after, so it cannot be used past this point.
                                Bitmap bitmap = ScreenShotUtil.getBitmapByView(screenShotView.getScrollView());
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                            } else {
                                BMSApplication.showPermission((Activity) mContext, R.string.please_sdcard_permissions);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Looks up the pay_type dictionary to replace the record's payment code with its name. It then
     * requests warehouse names, but only for records whose warehouse flag is 1.
     */
    private void initNetWorkInfo() {
        //支付方式
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "pay_type");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respTListBase) {
                super.onSucess(respTListBase);
                List<DictBean> dictBeans = respTListBase.getData();
                if (dictBeans == null) return;
                for (DictBean dict : dictBeans) {
                    // The match is by text as well. A dictKey of 1 matches a paymentTypeExt of
                    // "1", and then only that entry's dictValue is used.
                    if (String.valueOf(dict.dictKey).equals(respDataTodayAccepted.getPaymentTypeExt())) {
                        payMethodTv.setText(dict.dictValue);
                        // The name is stored on the record before the refresh, because the
                        // screenshot view reads its text from the record rather than from this
                        // label.
                        respDataTodayAccepted.setPaymentTypeName(dict.dictValue);
                        refreshScreenShotView();
                        break;
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
        if(respDataTodayAccepted.getWarehouseFlag() == 1){
            getWarehousingInfo();
        }
    }


    /**
     * 初始化揽货单
     */
    private void initLan(boolean checkCacheData) {
        // initTab must run before reflex, because reflex resizes the tab views that exist when its
        // posted task runs. initData must run before initWaybillInfo, because initWaybillInfo
        // calls refreshScreenShotView, which needs the view that initData creates.
        initNetWorkInfo();
        initTab();
        reflex(tabs);
        initData();
        initWaybillInfo();
        initSubbillInfo();
        initBackbillInfo();
        initWarehousingInfo();
    }

    private void initTab(){
        // Clearing first keeps a reload after modification from adding a second set of tabs.
        tabs.removeAllTabs();
        TabLayout.Tab tab1 = tabs.newTab().setText("运单信息");
        TabLayout.Tab tab2 = tabs.newTab().setText("子单信息");
        TabLayout.Tab tab3 = tabs.newTab().setText("回单信息");
        TabLayout.Tab tab4 = tabs.newTab().setText("入仓件");

        tabs.addTab(tab1);
        tabs.addTab(tab2);
        // Only a record with a relation waybill number gets the return-bill tab.
        if (!TextUtils.isEmpty(respDataTodayAccepted.getRelationWaybillNo()))
            tabs.addTab(tab3);
        if(respDataTodayAccepted.getWarehouseFlag() == 1)
            tabs.addTab(tab4);
        // Tabs are matched by identity, not position. With warehouse flag 1 and no relation
        // number, the third visible tab is tab4 and selects panel 3.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == tab1) {
                    selectTab(0);
                } else if (tab == tab2) {
                    selectTab(1);
                } else if (tab == tab3) {
                    selectTab(2);
                } else if (tab == tab4) {
                    selectTab(3);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Shows the waybill panel directly, whatever tab TabLayout considers selected after the
        // rebuild.
        selectTab(0);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        landetainll.setVisibility(View.VISIBLE);
        // String concatenation turns a null number into the text "null".
        String waybill_no = "" + respDataTodayAccepted.getWaybillNo();
        printBtn.setVisibility(View.VISIBLE);
        String date = respDataTodayAccepted.getRePrintTime();
        // With no reprint time the label is not touched and keeps its layout text.
        if (!StringUtil.isNullEmpty(date)) {
            timemoneyTv.setText("打印时间：" + DateUtil.getHM(date));
        }
        modifyBtn.setVisibility(View.VISIBLE);
        tvFail.setVisibility(View.GONE);
        tvCopy.setVisibility(View.GONE);

        waybillcodeTv.setText(waybill_no);
        TextViewCopyTools.copyTextView(waybillcodeTv, true);

        String orderNo = respDataTodayAccepted.getOrderNo();
        // An empty or null order number is shown as "无".
        if (TextUtils.isEmpty(orderNo)) {
            ordersignerTv.setText("订单号：无");
        } else {
            ordersignerTv.setText("订单号：" + orderNo);
        }

        // Parses the creation time with the yyyy-MM-dd HH:mm:ss pattern, converts it through
        // getPhoneZoneLongDate and shows only month, day, hour and minute.
        String createTimeStr = DateHelper.getDateToString(DateHelper.getPhoneZoneLongDate(createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm");
        timeTv.setText("揽件时间：" + createTimeStr);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        childrenRv.setLayoutManager(linearLayoutManager);
        childrenRv.setHasFixedSize(true);
        countTv.setText(mContext.getString(R.string.qty_) + respDataTodayAccepted.getQuantity());

        // Built here, filled from the record, added to titleLayout and kept INVISIBLE, so it takes
        // up its space without being seen and can still be drawn to a bitmap.
        screenShotView = new AcceptedDetailScreenShotView(this);
        // Makes sure the record carries the saved creation time before setData copies it into the
        // screenshot view.
        respDataTodayAccepted.setCreaterTime(createTime);
        refreshScreenShotView();
        titleLayout.addView(screenShotView);
        screenShotView.setVisibility(View.INVISIBLE);

    }

    /**
     * 初始化运单信息
     */
    private void initWaybillInfo() {
        String sendCompanyStr = StringUtil.getValueEmpty(respDataTodayAccepted.getSendCompName());
        // The intent's customer name takes priority over the record's own column2 value.
        if (column2_name != null) {
            Sendcustomer.setText("寄件客户：" + StringUtil.getStringValue(column2_name));
            respDataTodayAccepted.setColumn2Name(column2_name);
        } else {
            Sendcustomer.setText("寄件客户：" + StringUtil.getStringValue(respDataTodayAccepted.getColumn2()));
        }

        sendCompanyTv.setText("寄件公司：" + sendCompanyStr);
        String senderStr = StringUtil.getValueEmpty(respDataTodayAccepted.getSender());
        senderNameTv.setText("寄件人：" + senderStr);
        final String senderPhoneStr = StringUtil.getValueEmpty(respDataTodayAccepted.getSendPhone());
        senderPhoneTv.setText(senderPhoneStr);
        // Long numbers narrow the name label. An 11-character phone gets a 160dp name; a number of
        // 15 characters or more leaves only 80dp, so the number has room.
        if (!TextUtils.isEmpty(senderPhoneStr) && senderPhoneStr.length() >= 15) {
            ViewGroup.LayoutParams lp = senderNameTv.getLayoutParams();
            lp.width = (int) TScreenUtils.dip2px(mContext, 80);
            senderNameTv.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = senderNameTv.getLayoutParams();
            lp.width = (int) TScreenUtils.dip2px(mContext, 160);
            senderNameTv.setLayoutParams(lp);
        }
        // The call icon is only ever made visible here and never hidden again, including on a
        // reload.
        if (!TextUtils.isEmpty(senderPhoneStr))
            senderPhoneIv.setVisibility(View.VISIBLE);
        TextViewCopyTools.copyTextView(senderPhoneTv, true);
        String senderAddressStr = StringUtil.getValueEmpty(respDataTodayAccepted.getSenderAddress());
        // Builds the full address by walking the area table up from the stored code, as far as the
        // area table holds its parents.
        DistrictBean districtBean = AreaHelper.getDistrictBean(respDataTodayAccepted.getSendAddressCode());
        if (districtBean != null) {
            // District names from the area table go before the street address. The result is also
            // saved as SenderAddressExt, so the screenshot shows the full address.
            String address = AreaHelper.query4DistrictName(respDataTodayAccepted.getSendAddressCode()) + senderAddressStr;
            senderAddressTv.setText("寄件地址：" + address);
            respDataTodayAccepted.setSenderAddressExt(address);
            // Refreshed because the record just gained a field the screenshot view displays.
            refreshScreenShotView();
        } else {
            senderAddressTv.setText("寄件地址：" + senderAddressStr);
        }

        String recCompanyStr = StringUtil.getValueEmpty(respDataTodayAccepted.getConsigneeCompName());
        recCompanyTv.setText("收件公司：" + recCompanyStr);
        String receiverStr = StringUtil.getValueEmpty(respDataTodayAccepted.getConsignee());
        receiverNameTv.setText("收件人：" + receiverStr);
        final String receiverPhoneStr = StringUtil.getValueEmpty(respDataTodayAccepted.getConsigneePhone());
        receiverPhoneTv.setText(receiverPhoneStr);
        if (!TextUtils.isEmpty(receiverPhoneStr) && receiverPhoneStr.length() >= 15) {
            ViewGroup.LayoutParams lp = receiverNameTv.getLayoutParams();
            lp.width = (int) TScreenUtils.dip2px(mContext, 80);
            receiverNameTv.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = receiverNameTv.getLayoutParams();
            lp.width = (int) TScreenUtils.dip2px(mContext, 160);
            receiverNameTv.setLayoutParams(lp);
        }
        if (!TextUtils.isEmpty(receiverPhoneStr))
            receiverPhoneIv.setVisibility(View.VISIBLE);
        TextViewCopyTools.copyTextView(receiverPhoneTv, true);
        String receiverAddressStr = StringUtil.getValueEmpty(respDataTodayAccepted.getConsigneeAddress());
        DistrictBean districtBeanReceiver = AreaHelper.getDistrictBean(respDataTodayAccepted.getConsigneeAddressCode());
        if (districtBeanReceiver != null) {
            // The same district prefixing as for the sender, saved as ConsigneeAddressExt for the
            // screenshot.
            String address = AreaHelper.query4DistrictName(respDataTodayAccepted.getConsigneeAddressCode()) + receiverAddressStr;
            receiverAddressTv.setText("收件地址：" + address);
            respDataTodayAccepted.setConsigneeAddressExt(address);
            refreshScreenShotView();
        } else {
            receiverAddressTv.setText("收件地址：" + receiverAddressStr);
        }

        String name = StringUtil.getValueEmpty(respDataTodayAccepted.getConsignName());
        nameTv.setText(name);
        String weightStr = StringUtil.getValueEmpty(respDataTodayAccepted.getRealWeight());
        if (!TextUtils.isEmpty(weightStr)) {
            weightTv.setText("" + StringUtil.toDoubleFloatString(weightStr) + "kg");
        } else {
            weightTv.setText("" + "0.00kg");
        }
        String volumeStr = StringUtil.getValueEmpty(respDataTodayAccepted.getVolume());
        if (!TextUtils.isEmpty(volumeStr)) {
            volumeTv.setText("" + volumeStr + "m³");
        } else {
            volumeTv.setText("" + "0.00m");
        }
        String chargeableWeightStr = StringUtil.getValueEmpty(respDataTodayAccepted.getChargeableWeight());
        if (!TextUtils.isEmpty(chargeableWeightStr)) {
            // Chargeable weight is shown exactly as received, without the reformatting that real
            // weight gets.
            carriageWeight.setText("" + chargeableWeightStr + "kg");
        } else {
            carriageWeight.setText("" + "0.00kg");
        }
        destSiteTv.setText(StringUtil.getValueEmpty(respDataTodayAccepted.getDestZoneName()));
        // The goods charge fee is used when present, otherwise the collect amount. NumberUtils
        // formats it to two places, with "0.0" as its fallback text.
        BigDecimal gpgs = respDataTodayAccepted.getGoodsChargeFee() == null ? respDataTodayAccepted.getCollectAmount() : respDataTodayAccepted.getGoodsChargeFee();
        gpMoneyTv.setText("￥" + NumberUtils.getBigDecimalValue(gpgs, 2, "0.0"));
        carriageMoneyTv.setText("￥" + TStringUtils.toFloat(respDataTodayAccepted.getExpressFee() + ""));
    }

    private void initSubbillInfo() {
        // getChildStrList builds the child waybill numbers from the main number and the piece
        // quantity, and the adapter lists one row per string.
        List<String> listStr = StringUtil.getChildStrList("" + respDataTodayAccepted.getWaybillNo(), respDataTodayAccepted.getQuantity());
        lanChildrenWayBillListAdapter = new LanChildrenWayBillListAdapter(mContext, listStr);
        childrenRv.setAdapter(lanChildrenWayBillListAdapter);
        linearNote.setVisibility(View.GONE);
        childrenRv.setVisibility(View.VISIBLE);

    }

    private void initBackbillInfo() {
        // With no relation waybill number the empty-note layout is shown; otherwise the number is
        // shown in its place.
        if (TextUtils.isEmpty(respDataTodayAccepted.getRelationWaybillNo())) {
            backbillLinearNote.setVisibility(View.VISIBLE);
            tvBackbill.setVisibility(View.GONE);
        } else {
            backbillLinearNote.setVisibility(View.GONE);
            tvBackbill.setText(respDataTodayAccepted.getRelationWaybillNo());
            tvBackbill.setVisibility(View.VISIBLE);
        }
    }

    private void initWarehousingInfo() {
        // Only warehouse-flagged records fill this panel. Each reservation time is converted with
        // the same pattern as the creation time, and the two are joined as "start - end".
        if (respDataTodayAccepted.getWarehouseFlag() == 1) {
            orderBillTv.setText(respDataTodayAccepted.getOrderCode());
            reservationCodeTv.setText(respDataTodayAccepted.getReserveCode());
            warehouseNameTv.setText(respDataTodayAccepted.getWarehouseCode());
            warehousetypeTv.setText(respDataTodayAccepted.getWarehouseType());
            String startTimeStr = respDataTodayAccepted.getReserveTime();
            startTimeStr = DateHelper.getPhoneZoneDate(startTimeStr, "yyyy-MM-dd HH:mm:ss");
            String endTimeStr = respDataTodayAccepted.getReserveEndTime();
            endTimeStr = DateHelper.getPhoneZoneDate(endTimeStr, "yyyy-MM-dd HH:mm:ss");
            reservationTimeTv.setText(startTimeStr + " - " + endTimeStr);
        }
    }

    /**
     * Must be called after every change to a record field the screenshot shows. It needs
     * screenShotView, which exists only after initData has run.
     */
    private void refreshScreenShotView() {
        screenShotView.setData(respDataTodayAccepted);
    }

    /**
     * Posted so it runs after the tabs have been attached and laid out. It relies on TabLayout's
     * private mTabStrip and tab mTextView fields. If either is missing, the caught exception is
     * printed and the tabs keep their default layout.
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);
                    int dp15 = (int) TScreenUtils.dip2px(tabLayout.getContext(), 15);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);

                        TextView mTextView = (TextView) textViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // measure(0, 0) passes UNSPECIFIED for both sides, so a label that has
                            // not been laid out yet still reports its natural text width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为15dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // At a density of 2, a tab whose text is 120px wide ends up 120px wide
                        // with 30px margins on each side, and the indicator under it is also
                        // 120px.
                        params.width = width;
                        params.leftMargin = dp15;
                        params.rightMargin = dp15;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void gotoPrint() {
        // Nothing is gathered until a record has loaded.
        if (respDataTodayAccepted == null) return;
        List<String> waybillTypeStr = new ArrayList<>();
        if (respDataTodayAccepted.getOrderNo() == null) {
            waybillTypeStr.add("1000000001");
        }
        if (respDataTodayAccepted.getWarehouseFlag() == 1) {
            waybillTypeStr.add("114");
        }
        if (respDataTodayAccepted.getSingBack()) {
            waybillTypeStr.add("43");
        }
        // Only a goods-charge fee strictly greater than zero adds its code; null or zero adds
        // nothing.
        if (respDataTodayAccepted.getGoodsChargeFee() != null
                && respDataTodayAccepted.getGoodsChargeFee().compareTo(BigDecimal.ZERO) > 0) {
            waybillTypeStr.add("126");
        }
    }

    public FilterPrintPopWindow getFilterPrintPopWindow() {
        return mFilterPrintPopWindow;
    }

    @OnClick({R.id.receiverPhoneIv, R.id.btn_push_again, R.id.senderPhoneIv, R.id.printBtn, R.id.modifyBtn,
            R.id.oneMoreBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.senderPhoneIv://拨打寄件人电话
                // Dials whatever text the label shows, trimmed. The icon is only visible when that
                // text was non-empty.
                jumpToSystemCallActivity((Activity) mContext, senderPhoneTv.getText().toString().trim());
                break;
            case R.id.printBtn://打印
                gotoPrint();
                break;
            case R.id.modifyBtn://改单
                // A column9 of "2" blocks modification with a dialog. Otherwise waybill type 6 is
                // refused, and any other record goes on to the status checks in waybillModify.
                if (!TextUtils.isEmpty(respDataTodayAccepted.getColumn9()) && "2".equals(respDataTodayAccepted.getColumn9())) {
                    showConfirmDialog("B网运单暂不支持修改，请使用银河系统进行修改。");
                } else {
                    if (respDataTodayAccepted.getWaybillType() == 6) {
                        showConfirmDialog("签回单不允许修改");
                        return;
                    }
                    waybillModify();
                }
                break;
            case R.id.oneMoreBtn://再来一单
                // Without a loaded record a toast is shown; otherwise the current record is handed
                // to the order screen as the starting point for a new order.
                if (respDataTodayAccepted == null) {
                    UIUtil.showToast(R.string.data_empty);
                    return;
                }
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent("今日已揽_再来一单");
                OpenOrderUtils.jumpOrderActivity(this, respDataTodayAccepted, null, null);
                break;
            case R.id.receiverPhoneIv:
                jumpToSystemCallActivity((Activity) mContext, receiverPhoneTv.getText().toString().trim());
                break;
            case R.id.btn_push_again://重推
                // Only a Boolean true from the presenter disables the button. False, null or any
                // other result leaves it enabled for another try.
                billPushPresenter.repush(StringUtil.getValueEmpty(respDataTodayAccepted.getWaybillNo()),
                        new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object result) {
                                if (result != null && result instanceof Boolean) {
                                    boolean resultBoolean = (boolean) result;
                                    if (resultBoolean) {
                                        pushAgainButton.setEnabled(false);
                                    }
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Shows exactly one of the four panels for positions 0 to 3. Any other position changes
     * nothing.
     */
    private void selectTab(int tabPos) {
        if (tabPos == 0) {
            detailLl.setVisibility(View.VISIBLE);
            childrenRl.setVisibility(View.GONE);
            backbillRl.setVisibility(View.GONE);
            warehouseLl.setVisibility(View.GONE);
        } else if (tabPos == 1) {
            detailLl.setVisibility(View.GONE);
            childrenRl.setVisibility(View.VISIBLE);
            backbillRl.setVisibility(View.GONE);
            warehouseLl.setVisibility(View.GONE);
        } else if (tabPos == 2) {
            detailLl.setVisibility(View.GONE);
            childrenRl.setVisibility(View.GONE);
            backbillRl.setVisibility(View.VISIBLE);
            warehouseLl.setVisibility(View.GONE);
        } else if (tabPos == 3) {
            detailLl.setVisibility(View.GONE);
            childrenRl.setVisibility(View.GONE);
            backbillRl.setVisibility(View.GONE);
            warehouseLl.setVisibility(View.VISIBLE);
        }

    }

    /*****************************
     * 运单修改
     ********************************/
    public void waybillModify() {
        // Checked locally before any request: a status of 4 or more is refused at once, while 3 or
        // less goes on.
        if (respDataTodayAccepted.getWaybillStatus() > 3) {
            UIUtil.showToast("运单状态为：派送中或已签收, 不支持改单");
            return;
        }
        // Loads the waybill's latest list entry, so the insurance, sign-back, bank and collection
        // fields passed to the edit screen are current.
        HashMap<String, String> params = waybillApi.initMap();
        params.put("currentPage", "1");
        params.put("pageSize", "10");
        params.put("waybillNoArr", "" + respDataTodayAccepted.getWaybillNo());
        waybillApi.queryWaybillList(params, new RestfulHttpCallback<WayBillBeanQueryRes>(this, true) {
            @Override
            public void onSucess(WayBillBeanQueryRes res) {
                super.onSucess(res);
                WayBillBean bean = res.data.records.get(0);
                int status = bean.getApplyAuditStatus();
                // An audit status of 0, or 3 and above, allows editing. Status 1 or 2 is refused,
                // with the server's status name in the toast.
                if (status == 0 || status >= 3) {
                    // These fields are copied into the shown record, not the other way round, so
                    // the rest of the record's data stays as loaded.
                    respDataTodayAccepted.setInsureType(bean.getInsureType());
                    respDataTodayAccepted.setInsureTypeName(bean.getInsureTypeName());
                    respDataTodayAccepted.setInsuranceFee(bean.getInsuranceFee());
                    respDataTodayAccepted.setInsuranceAmount(bean.getInsuranceAmount());
                    respDataTodayAccepted.setSignedBackCopies1(bean.getSignedBackCopies1());
                    respDataTodayAccepted.setSignedBackCopies2(bean.getSignedBackCopies2());
                    respDataTodayAccepted.setSignedModel(bean.getSignedModel());
                    respDataTodayAccepted.setSignedBackFee(bean.getSignedBackFee());
                    respDataTodayAccepted.setRepaymentAging(bean.getRepaymentAging());
                    respDataTodayAccepted.setBankType(bean.getBankType());
                    respDataTodayAccepted.setBankCardHolder(bean.getBankCardHolder());
                    respDataTodayAccepted.setBankCardNo(bean.getBankCardNo());
                    respDataTodayAccepted.setBankTypeName(bean.getBankTypeName());
                    respDataTodayAccepted.setCollectAmount(bean.getCollectAmount());
                    respDataTodayAccepted.setCollectGoodsFee(bean.getCollectGoodsFee());
                    doWaybillModify();
                } else {
                    UIUtil.showToast("运单状态为：" + bean.getApplyAuditStatusName() + ", 不支持改单");
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    public void doWaybillModify() {
        // Blocks edits within 10000 ms of creation. A waybill created 8 seconds ago gives 8000,
        // which is at most 10000, so a wait toast is shown; at 12 seconds the edit screen opens.
        if (System.currentTimeMillis() - DateUtil.getMillisFromDate(respDataTodayAccepted.getCreaterTime()) <= 10000) {
            UIUtil.showToast(R.string.do_quick_please_wait);
            return;
        }

        // Writes the intent's customer name, which is null when none was passed, just before the
        // record is sent to the edit screen.
        respDataTodayAccepted.setColumn2Name(column2_name);

        Bundle bundle = new Bundle();
        bundle.putSerializable("key_data", respDataTodayAccepted);
        TActivityUtils.jumpToActivityForResult(this, ModifyOrderActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // Only RESULT_OK with a "bill" extra counts. The returned record replaces the
                // shown one, is reloaded from the server by number, and the same result is
                // forwarded to this screen's caller.
                if (resultCode == RESULT_OK && data != null) {
                    WayBillBean beanRes = (WayBillBean) data.getSerializableExtra("bill");
                    if (beanRes == null) return;
                    respDataTodayAccepted = beanRes;
                    getWaybillBean(false, "" + respDataTodayAccepted.getWaybillNo());
                    setResult(RESULT_OK, data);
                }
            }
        });
    }
}
