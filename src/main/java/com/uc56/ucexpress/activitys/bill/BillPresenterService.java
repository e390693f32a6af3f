/*
 * Presenter for the service section of the bill screen: collect-on-delivery (CT02), insured value
 * (CT03), sign-back receipt (CT04) and warehouse delivery. The constructor inflates and binds the
 * layout, and initView wires the input listeners. The initData, initDefaultWaybill and
 * initTempWaybill methods fill the fields from an order, from bill settings or from a temp bill.
 * Once BillActivity's static dictionary lists are loaded, setReturnPrescription, setBankType,
 * setCt02Attribute and initReceiptLayout resolve codes into labels. Leaving an edit field or
 * picking a value starts the queryCT0x fee requests, which store fees in fields and call
 * otherFeeChange. At save time serviceFeeList and getWareHouse turn the current state into
 * WaybillSaveService and WaybillWareHouse records.
 */
package com.uc56.ucexpress.activitys.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.internal.LinkedTreeMap;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.NewReserveTimeActivity;
import com.uc56.ucexpress.activitys.PickDataActivity;
import com.uc56.ucexpress.activitys.PickWareHouseActivity;
import com.uc56.ucexpress.activitys.PickWareHouseNameActivity;
import com.uc56.ucexpress.activitys.openOrder.ReceiptDetailActivity;
import com.uc56.ucexpress.beans.AnyDataResponse;
import com.uc56.ucexpress.beans.BigDecimalDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.okgo.WareHouseDateBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneBean;
import com.uc56.ucexpress.beans.order.BankCardData;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.order.WarehouseData;
import com.uc56.ucexpress.beans.product.FreightBean;
import com.uc56.ucexpress.beans.product.VipCT00Fee;
import com.uc56.ucexpress.beans.product.VipCT00FeeReq;
import com.uc56.ucexpress.beans.waybill.BillSettingBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.beans.waybill.WaybillWareHouse;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.okgo.WareHouseLogical;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.ContainsEditText;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 仅用于服务+保价
 */
public class BillPresenterService implements CompoundButton.OnCheckedChangeListener {
    /**
     * Owning activity. It supplies the APIs, the other presenters and the order-channel checks,
     * and it hosts every picker launched from onViewClick.
     */
    private BillActivity coreActivity;
    /**
     * Inflated once in the constructor with no parent; the activity gets it through getRootView
     * and attaches it.
     */
    private View rootView;

    @BindView(R.id.goods_payment_info)
    public LinearLayout goods_payment_info;
    /**
     * Shows the repayment-aging label. setReturnPrescription's fallback reads this text back as
     * the aging name, so it must stay in step with the chosen code.
     */
    @BindView(R.id.goods_payment_time)
    public TextView goods_payment_time;
    /**
     * Limited to 0–99999 in initView. An empty value means no CT02 record is built in
     * serviceFeeList and no CT02 fee is queried.
     */
    @BindView(R.id.goods_payment_amount)
    public ClearEditText collGoodsPaymentEditText;//代收货款
    @BindView(R.id.tv_price_name)
    public TextView insuredpriceNameTextView;//保价名称
    /**
     * Limited to 0–1000000 in initView. Losing focus triggers queryCT03Fee; an empty value clears
     * the CT03 fees and drops the CT03 record.
     */
    @BindView(R.id.et_insured_price)
    public ClearEditText insuredPriceEditText;//保价金额
    @BindView(R.id.bank_name)
    public TextView bank_name;//银行名称
    @BindView(R.id.bank_person)
    public TextView bank_person;
    @BindView(R.id.bank_card)
    public TextView bank_card;

    @BindView(R.id.receipt_clear)
    public FrameLayout receipt_clear;
    /**
     * The text holds the receipt type name and the tag holds its Integer dictionary key.
     * getReceiptType reads the tag, and a null tag means no CT04 service and zero CT04 fees.
     */
    @BindView(R.id.receipt_type)
    public TextView receipt_type;
    @BindView(R.id.rb_storage)
    public RadioButton rb_storage;
    @BindView(R.id.rb_storage_no)
    public RadioButton rb_storage_no;
    /**
     * Only a checked rb_storage makes getWareHouse return data. setDeliveryZoneWarehouseData also
     * stores the zone's specialFeeId in this group's tag.
     */
    @BindView(R.id.rg_warehouse)
    public RadioGroup radioGroup_storage;
    @BindView(R.id.receipt_detail_right)
    public FrameLayout receipt_detail_right;
    @BindView(R.id.bank_name_right)
    public FrameLayout bank_name_right;
    @BindView(R.id.bank_card_right)
    public FrameLayout bank_card_right;

    /**
     * Enabled only when the temp bill's quantity is exactly "1"; isSuperLong reports its checked
     * state.
     */
    @BindView(R.id.cb_long_term)
    public CheckBox cb_long_term;
    @BindView(R.id.cb_fresh)
    public CheckBox cb_fresh;
    @BindView(R.id.et_note)
    public EditText et_note;

    @BindView(R.id.receipt_detail)
    public TextView receipt_detail;
    @BindView(R.id.receipt_detail_layout)
    public LinearLayout receipt_detail_layout;

    @BindView(R.id.cost_look)
    public TextView cost_look;
    @BindView(R.id.cost_layout)
    public LinearLayout cost_layout;
    @BindView(R.id.cost_tv)
    public TextView cost_tv;
    @BindView(R.id.cost_info)
    public TextView cost_info;

    /**
     * Shown upper-case and limited to the digits2 character set. Its text becomes the warehouse
     * order code.
     */
    @BindView(R.id.productBillCodeEditText)
    public ContainsEditText productBillCodeEditText;
    @BindView(R.id.reservationCodeEditText)
    public ContainsEditText reservationCodeEditText;
    /**
     * The tag holds the warehouse type key. getWareHouse and the name picker cast it to String, so
     * values stored there must be strings.
     */
    @BindView(R.id.tv_warehouse_type)
    public TextView warehouseTypeTextView;
    /**
     * The tag holds the warehouse code, which getWareHouse sends as column1. The text is only the
     * display name.
     */
    @BindView(R.id.tv_warehouse_name)
    public TextView warehouseNameTextView;
    @BindView(R.id.tv_reservation_time)
    public TextView reservationTimeTextView;

    /**
     * This block and the three below are made visible for GuoGuo orders; clicking any of them
     * shows coreActivity.guoguoMessage.
     */
    @BindView(R.id.layer_ct01)
    public LinearLayout layer_ct01;
    @BindView(R.id.layer_ct01_detail)
    public LinearLayout layer_ct01_detail;
    @BindView(R.id.layer_ct04)
    public LinearLayout layer_ct04;
    @BindView(R.id.layer_warehouse)
    public LinearLayout layer_warehouse;
    /**
     * Container toggled by openOrCloseWareHouse; only its visibility changes, never the radio
     * state.
     */
    @BindView(R.id.warehouseView)
    public View warehouseView;


    //返款时效列表
    public List<DictBean> repaymentAgingList;
    //返款账号类型列表
    public List<DictBean> bankTypeList;

    /**
     * The receipt list last applied. initReceiptLayout compares its JSON form with
     * BillActivity.receiptList and skips the work when nothing changed.
     */
    public List<DictBean> signBackList = new ArrayList<>();


    /**
     * Set by initData. setReturnPrescription, initReceiptLayout, some getCt02Service branches and
     * the pickers dereference it without a null check, so initData must run before them.
     */
    OrderItem orderItem;
    /**
     * Bank card of a channel order. When it is present and has a bank type, it is the first source
     * for CT02 bank and aging fields in getCt02Service and the pickers.
     */
    private BankCardData bankCardData;
    /**
     * Warehouse data from the order, only read for non-GuoGuo orders. When present, getWareHouse
     * takes its delivery times instead of startTime and endTime.
     */
    private WarehouseData warehouseData;
    /**
     * Default CT02 holder, filled by initDefaultWaybill and the pickers when no channel card,
     * partner or temp service applies. getCt02Service mutates and returns this same instance
     * rather than a new one.
     */
    private WaybillSaveService ct02Service = new WaybillSaveService();
    /**
     * Standard fees from getSalServiceFee. Null means unknown or failed, and every getter turns it
     * into "0".
     */
    private BigDecimal ct02InFee, ct03InFee;
    /**
     * VIP fees come from queryFeeList or getProductNewVasFee, and ct04InFee from getSalServiceFee.
     * Which one is charged is decided by getCt02Fee, getCt03Fee, getCt04Fee and getServiceFee.
     */
    public BigDecimal ct02VipInFee, ct03VipInFee, ct04InFee, ct04VipInFee;
    /**
     * schemeCode values returned by the VIP CT03 and CT04 queries, sent as column2 of the matching
     * service record.
     */
    public String ct03FeeId, ct04FeeId;
    /**
     * Extra receipt details returned by ReceiptDetailActivity. When abType is "1" they are copied
     * into attribute7–9 and column1 of the CT04 record; receipt_clear resets them to null.
     */
    public WaybillSaveService ct04Detail;
    /**
     * Appended to the note when a receipt type is set and removed when it is cleared. contains and
     * replace need the exact same text each time.
     */
    private String ct04Note = "签回单(签收盖章);";
    /**
     * Selected insured-goods category. Null suppresses both the CT03 fee query and the CT03
     * record, and key 4 lowers getInsuredPriceMax.
     */
    public DictBean dictBeanCt03;
    /**
     * Each flag is set false when a standard fee request starts or fails and true only after it
     * succeeds.
     */
    public boolean ct02InFeeStatus, ct03InFeeStatus, ct04InFeeStatus;
    /**
     * Reservation window as "yyyy-MM-dd HH:mm" strings from the time picker or a temp bill.
     * startTime starts as null and endTime as "". getWareHouse converts them only when both are
     * non-empty.
     */
    public String startTime, endTime = "";

    /**
     * Inflates the layout without a parent, binds the views and installs listeners. On non-release
     * flavors the cost toggle is always shown; on release builds getJobList shows it only for
     * listed jobs.
     */
    public BillPresenterService(BillActivity coreActivity) {
        this.coreActivity = coreActivity;
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.bill_service_view, null, false);
        ButterKnife.bind(this, rootView);
        initView();
        if (!StringUtil.isReleaseFLAVOR()) {
            cost_look.setVisibility(View.VISIBLE);
        } else {
            getJobList();
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Sets input limits and listeners. Every fee query here is triggered by a field losing focus,
     * never by each keystroke.
     */
    private void initView() {
        //全局设置最大存储
        collGoodsPaymentEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 99999f)
                , new NumRangeInputFilter(0)});
        // Insured value is capped at 1000000 by the filter. getInsuredPriceMax gives the lower
        // per-category caps of 50000 and 100000.
        insuredPriceEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 1000000f)//100万
                , new NumRangeInputFilter(0)});
        // Bank card text is cut to 20 characters.
        bank_card.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(20)});
        //卖接单转大写
        productBillCodeEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        // setDigis limits typed characters to the digits2 string resource; the length filter
        // allows up to 1024 characters.
        productBillCodeEditText.setDigis(coreActivity.getString(R.string.digits2));
        productBillCodeEditText.setLengthFilter(1024);
        //预约单号限制输入32位
        reservationCodeEditText.setLengthFilter(32);
        // The reservation code is limited to 32 characters here, and the watcher below also checks
        // its GBK byte length.
        reservationCodeEditText.setDigis(coreActivity.getString(R.string.digits2));
        //预约单号
        reservationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Byte count in GBK, where each Chinese character takes two bytes. For example, 17
                // Chinese characters give 34 bytes and raise the toast, while 32 ASCII characters
                // give 32 and pass. The text is never cut. If GBK were unsupported, endCode stays
                // 0 and no warning appears.
                int endCode = 0;
                try {
                    endCode = s.toString().getBytes("GBK").length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (endCode > 32) {
                    UIUtil.showToast("预约号超长");
                }
            }
        });

        // The note allows 50 characters typed by the user; setNote writes it programmatically.
        et_note.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

        // Toggling the radio group only shows or hides warehouseView. getWareHouse reads the
        // checked id separately at save time.
        radioGroup_storage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                boolean isOpen = checkedId == R.id.rb_storage ? true : false;
                openOrCloseWareHouse(isOpen);
            }
        });
        //获取代收货款焦点,立即获取费用
        collGoodsPaymentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Only losing focus counts, so the CT02 fee is fetched once the amount has been typed.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                //获取协议价
                queryCT02Fee();
            }
        });
        // Search, go, done or an Enter key-down clears focus. That fires the focus listener above
        // and so queryCT02Fee; returning true consumes the action.
        collGoodsPaymentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE)
                        || ((event != null)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        && (event.getAction() == KeyEvent.ACTION_DOWN))) {
                    collGoodsPaymentEditText.clearFocus();

                    return true;
                } else {
                    return false;
                }
            }
        });
        //保价焦点
        insuredPriceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                          // On losing focus, recomputes the CT03 fee and the
                                                          // activity's insurance config. prepareLineOnly is
                                                          // then called unless the sender is VIP type 9 or 12.
                                                          @Override
                                                          public void onFocusChange(View v, boolean hasFocus) {
                                                              if (hasFocus) return;
                                                              queryCT03Fee();
                                                              coreActivity.matchGoodsInsuranceConfig();
                                                              if (!coreActivity.openSendPresenter.isVipType9()
                                                                      && !coreActivity.openSendPresenter.isVipType12())
                                                                  coreActivity.prepareLineOnly();
                                                          }
                                                      }
        );
        // Same editor-action handling as the payment field: clearing focus hands off to the
        // insured-value focus listener.
        insuredPriceEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE)
                        || ((event != null)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        && (event.getAction() == KeyEvent.ACTION_DOWN))) {
                    insuredPriceEditText.clearFocus();

                    return true;
                } else {
                    return false;
                }
            }
        });
        //监听键盘
        EditViewUtils.listenSoftInput(collGoodsPaymentEditText, new EditViewUtils.ISoftInput() {
            // When the soft keyboard hides, the focused amount field loses focus. Dismissing the
            // keyboard therefore triggers the same fee query as pressing done.
            @Override
            public void softInputStatus(boolean isShow) {
                if (!isShow) {
                    if (collGoodsPaymentEditText.isFocused())
                        collGoodsPaymentEditText.clearFocus();
                    if (insuredPriceEditText.isFocused())
                        insuredPriceEditText.clearFocus();
                }
            }
        });

    }


    /**
     * Warehouse of the temp bill, kept for the async callbacks in getWarehouseType and
     * getWarehouseName, which compare against it.
     */
    WaybillWareHouse tempWarehouse;
    /**
     * Service records restored from a temp bill. tempService02 is mutated in place by the pickers
     * and returned by getCt02Service; tempService03 and tempService04 feed setCt02Attribute and
     * initReceiptLayout.
     */
    WaybillSaveService tempService02, tempService03, tempService04;

    public void initDataWaybill(WayBillBean order) {

    }

    /**
     * Applies stored bill settings. Insured value and category go into tempService03, dictBeanCt03
     * and the fields. A sign-back type goes through setReceiptType, which also edits the note and
     * queries the CT04 fee. The return prescription fills the default ct02Service.
     */
    public void initDefaultWaybill(BillSettingBean billSetting) {
        // The CT03 holder is created if either a value or a category is configured; each part is
        // then applied only when present.
        if (billSetting.ct03Value != null || billSetting.special_items != null) {
            //保价
            tempService03 = new WaybillSaveService();
            tempService03.serviceTypeCode = "CT03";
            if (billSetting.ct03Value != null) {
                tempService03.outFeeAmt = billSetting.ct03Value;
                insuredPriceEditText.setText(billSetting.ct03Value);
            }
            if (billSetting.special_items != null) {
                dictBeanCt03 = new DictBean();
                dictBeanCt03.dictValue = billSetting.special_items_name;
                dictBeanCt03.dictKey = billSetting.special_items;
                insuredpriceNameTextView.setText(billSetting.special_items_name);
            }
        }
        if (billSetting.signback_type != null) {
            //签回单
            setReceiptType(billSetting.signback_type_name, billSetting.signback_type);
        }
        if (billSetting.return_prescription != null) {
            //返款
            ct02Service.serviceTypeCode = "CT02";
            // Stored as a string code because attribute1 is later parsed with Integer.parseInt
            // when matched against the aging dictionary.
            ct02Service.attribute1 = "" + billSetting.return_prescription;
            ct02Service.repaymentAging = billSetting.return_prescription_name;
            goods_payment_time.setText(billSetting.return_prescription_name);
        }
        // The remark is appended after the current note of coreActivity.presenterService, followed
        // by a ';' separator.
        if (billSetting.remake != null) {
            //备注
            setNote(coreActivity.presenterService.getNote() + billSetting.remake + ";");
        }
    }

    /**
     * Restores a temp bill: checkbox states, note, the CT02, CT03 and CT04 service records, and
     * the warehouse block. tempWarehouse is assigned first because the async warehouse lookups
     * started below read it.
     */
    public void initTempWaybill(boolean isChecked, boolean isChecked2, WaybillSaveWaybillEntity billSaveWaybillEntity
            , List<WaybillSaveService> serviceFee, WaybillWareHouse warehouse) {

        this.tempWarehouse = warehouse;
        cb_fresh.setChecked(isChecked2);
        cb_long_term.setChecked(isChecked);

        // Only a quantity of exactly "1" allows the long-term option; any other value, including
        // null, disables it.
        cb_long_term.setEnabled("1".equals(billSaveWaybillEntity.quantity) ? true : false);
        if (!TextUtils.isEmpty(billSaveWaybillEntity.memo)) {
            setNote(billSaveWaybillEntity.memo);
        }
        if (serviceFee != null) {
            for (WaybillSaveService service : serviceFee) {
                // Every entry must have a non-null serviceTypeCode because equals is called on it.
                // Codes other than CT02, CT03 and CT04 are ignored.
                if (service.serviceTypeCode.equals("CT02")) {
                    tempService02 = service;

                    collGoodsPaymentEditText.setText(service.outFeeAmt);
                    if (service.attribute4 != null)
                        bank_card.setText(service.attribute4);
                }
                if (service.serviceTypeCode.equals("CT03")) {
                    tempService03 = service;
                    insuredPriceEditText.setText(service.outFeeAmt);
                    if (service.attribute1 != null) {
                        dictBeanCt03 = new DictBean();
                        // Only the category key is known here. setCt02Attribute later fills in the
                        // name from BillActivity.ct03List. attribute1 must be numeric.
                        dictBeanCt03.dictKey = Integer.parseInt(service.attribute1);
                    }
                    if (coreActivity.isOrder()) {
                        //如果订单来源是淘宝、京东禁止修改
                        if (StringUtil.is179Or828Order(coreActivity.getOrderChannel()))
                            insuredPriceEditText.setEnabled(false);
                    }

                }
                if (service.serviceTypeCode.equals("CT04")) {
                    tempService04 = service;
                }
            }
        }
        //仓配
        if (warehouse != null) {
            // The warehouse option is switched on if any one of order code, reserve code, type or
            // column1 is present; otherwise it is switched off.
            boolean isWarehouse = false;
            if (!StringUtil.isNullEmpty(warehouse.getOrderCode())) {
                isWarehouse = true;
                productBillCodeEditText.setText(warehouse.getOrderCode());
            }
            if (!StringUtil.isNullEmpty(warehouse.getReserveCode())) {
                isWarehouse = true;
                reservationCodeEditText.setText(warehouse.getReserveCode());
            }
            if (warehouse.getWarehouseType() != null) {
                isWarehouse = true;
                // The type key is stored as a string tag. getWarehouseType then resolves its
                // label, and getWarehouseName resolves the warehouse whose code equals column1.
                warehouseTypeTextView.setTag("" + warehouse.getWarehouseType());
                getWarehouseType();
                getWarehouseName("" + warehouse.getWarehouseType());
            }
            if (!StringUtil.isNullEmpty(warehouse.getColumn1())) {
                isWarehouse = true;
                warehouseNameTextView.setTag(warehouse.getColumn1());
            }
            if (!isWarehouse) {
                radioGroup_storage.check(R.id.rb_storage_no);
                openOrCloseWareHouse(false);
            } else {
                radioGroup_storage.check(R.id.rb_storage);
                openOrCloseWareHouse(true);
                // Both ends are needed. Times are converted to the phone's zone as "yyyy-MM-dd
                // HH:mm" and also kept in startTime and endTime for getWareHouse.
                if (warehouse.getReserveTime() != null && warehouse.getReserveEndTime() != null) {
                    String startDate = DateHelper.getPhoneZoneDate(warehouse.getReserveTime(), "yyyy-MM-dd HH:mm");
                    String endDate = DateHelper.getPhoneZoneDate(warehouse.getReserveEndTime(), "yyyy-MM-dd HH:mm");

                    this.startTime = startDate;
                    this.endTime = endDate;
                    // Keeps only the trailing "HH:mm" of the end. For example, an end of
                    // "yyyy-MM-dd 18:30" with a start of "yyyy-MM-dd 14:00" displays as
                    // "yyyy-MM-dd 14:00-18:30".
                    endDate = endDate.substring(endDate.length() - 5, endTime.length());
                    reservationTimeTextView.setText(startDate + "-" + endDate);
                }
            }


        }
    }

    /**
     * Fills the section from an order. Bank card and collect amount apply only to non-GuoGuo
     * orders, insured value applies when flagged, and warehouse data fills the warehouse block.
     * Fresh delivery is applied, and GuoGuo orders get the overlay layers.
     */
    public void initData(final OrderItem order) {
        this.orderItem = order;
        if (!isGuoGuoOrder()) {
            //是否支付返款
            if ((bankCardData = orderItem.getBankCardData()) == null) {
                if (order.bankCardNo != null) {
                    bankCardData = new BankCardData(order.bankCardNo, order.accountName, order.bankTypeCode, order.bankType, order.subBranchAddress, order.openSubBranch, order.accountTypeCode, order.accountType);
                }
            }
            // The collect amount is shown only when card data exists. Without a card the payment
            // stays empty and no CT02 record is produced.
            if (bankCardData != null) {
                if (order.paymentAmount != null)
                    collGoodsPaymentEditText.setText(NumberUtils.getBigDecimalValue_0(order.paymentAmount));
            }
        }

        // Only isInsuranceValue == 1 fills the insured value; any other flag leaves the field as
        // it was.
        if (order.isInsuranceValue == 1) {
            insuredPriceEditText.setText(NumberUtils.getBigDecimalValue_0(order.insuranceValue));

            if (coreActivity.isOrder()) {
                //如果订单来源是淘宝、京东禁止修改
                if (StringUtil.is179Or828Order(coreActivity.getOrderChannel()))
                    insuredPriceEditText.setEnabled(false);
            }
        }
        // For GuoGuo orders warehouseData is not read from the order, so it keeps its previous
        // value, which is null on a fresh presenter.
        if (!isGuoGuoOrder())
            warehouseData = orderItem.getWarehouseData();

        if (warehouseData == null) {
            radioGroup_storage.check(R.id.rb_storage_no);
            openOrCloseWareHouse(false);
        } else {
            radioGroup_storage.check(R.id.rb_storage);
            openOrCloseWareHouse(true);
            String startTimeStr = "";
            String endTimeStr = "";
            productBillCodeEditText.setText(warehouseData.getPurchaseOrderCode());
            reservationCodeEditText.setText(warehouseData.getReserveCode());
            warehouseNameTextView.setText(warehouseData.getWarehouseName());
            warehouseNameTextView.setTag(warehouseData.getWarehouseCode());
            warehouseTypeTextView.setTag(warehouseData.getWarehouseType());
            // Without a stored type name, the label is fetched asynchronously by getWarehouseType,
            // which matches on warehouseData's type.
            if (warehouseData.getWarehouseTypeName() == null)
                getWarehouseType();
            else
                warehouseTypeTextView.setText(warehouseData.getWarehouseTypeName());
            // Only the end's last five characters, "HH:mm", are shown. If the end is missing the
            // display is "start-" with nothing after the dash. These times are not copied into
            // startTime and endTime because getWareHouse reads warehouseData directly.
            if (warehouseData.getDeliveryBeginTime() != null) {
                if (warehouseData.getDeliveryEndTime() != null) {
                    String mEndTime = DateUtil.getTimeDay(warehouseData.getDeliveryEndTime());
                    mEndTime = mEndTime.substring(mEndTime.length() - 5, mEndTime.length());
                    endTimeStr = mEndTime;
                }
                startTimeStr = DateUtil.getTimeDay(warehouseData.getDeliveryBeginTime());
                reservationTimeTextView.setText(startTimeStr + "-" + endTimeStr);
            }
        }
        // Only ever checks the box; an order without fresh delivery leaves the current state
        // unchanged.
        if (order.isFreshDelivery == 1) {
            cb_fresh.setChecked(true);
        }
        //是否国国订单,显示必填
        if (isGuoGuoOrder()) {
            layer_ct04.setVisibility(View.VISIBLE);
            layer_ct01.setVisibility(View.VISIBLE);
            layer_ct01_detail.setVisibility(View.VISIBLE);
            layer_warehouse.setVisibility(View.VISIBLE);
        }


    }

    public void showReceiptDetail() {
        receipt_detail_layout.setVisibility(View.VISIBLE);
    }

    /**
     * 根据配送方式自动设置仓配
     *
     * @param mDeliveryZoneBean
     */
    public void setDeliveryZoneWarehouseData(DeliveryZoneBean mDeliveryZoneBean) {
        if (mDeliveryZoneBean != null) {
            rb_storage.setEnabled(false);
            rb_storage_no.setEnabled(false);
            radioGroup_storage.check(R.id.rb_storage);
            radioGroup_storage.setTag(mDeliveryZoneBean.specialFeeId);
            openOrCloseWareHouse(true);
            warehouseTypeTextView.setTag(mDeliveryZoneBean.warehourseType);
            getWarehouseType();
            warehouseNameTextView.setText(mDeliveryZoneBean.warehourseName);
            warehouseNameTextView.setTag(mDeliveryZoneBean.warehourseCode);
        } else {
            rb_storage.setEnabled(true);
            rb_storage_no.setEnabled(true);
            radioGroup_storage.check(R.id.rb_storage_no);
            radioGroup_storage.setTag(null);
            openOrCloseWareHouse(false);
            warehouseTypeTextView.setText("");
            warehouseTypeTextView.setTag(null);
            warehouseNameTextView.setText("");
            warehouseNameTextView.setTag(null);

        }


    }


    /**
     * Shows the cost toggle when the login job equals any entry of the cost_job array; it stops at
     * the first match and otherwise leaves visibility unchanged.
     */
    private void getJobList() {
        List<String> list = Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.cost_job));
        Iterator<String> iter = list.iterator();
        while (iter.hasNext()) {
            String job = iter.next();
            if (job.equals(coreActivity.loginBean.getJob())) {
                cost_look.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    public void hideCostLayout() {
        cost_look.setVisibility(View.GONE);
    }

    public void setCost(String costName, String costInfo) {
        cost_tv.setText(costName);
        cost_info.setText(costInfo);
    }

    public void setNote(String noteStr) {
        et_note.setText(noteStr);
    }

    /**
     * Returns trimmed text, so setReceiptType and initDefaultWaybill drop trailing whitespace when
     * they rebuild the note.
     */
    public String getNote() {
        return et_note.getText().toString().trim();
    }

    public boolean isSuperLong() {
        return cb_long_term.isChecked();
    }

    public boolean isFresh() {
        return cb_fresh.isChecked();
    }


    //自动设置返款时效
    public void setReturnPrescription() {

        // Uses the activity's shared static aging list; nothing happens until that list has been
        // loaded and is non-empty.
        repaymentAgingList = BillActivity.ct02List;
        if (repaymentAgingList == null || repaymentAgingList.isEmpty()) return;
        boolean tab = false;
        // For each dictionary item in list order, four sources are checked: the order's aging
        // code, the partner mechanism, the partner order and the temp CT02 service. The first item
        // matching any source sets the label, starts queryCT02Fee and ends the loop. List order
        // therefore decides the winner, not source order.
        for (DictBean item : repaymentAgingList) {
            if (orderItem.getRepaymentAgingCode() != null &&
                    item.dictKey == Integer.parseInt(orderItem.getRepaymentAgingCode())
            ) {
                orderItem.setRepaymentAging(item.dictValue);
                tab = true;
                initReturnPrescription(item.dictValue);
                break;
            }
            // Partner codes are parsed with Integer.parseInt and must be numeric strings.
            PartnerVo partnerA = coreActivity.openSendPresenter.getPartnerMechanism();
            if (partnerA != null && partnerA.getQuidcoAging() != null &&
                    item.dictKey == Integer.parseInt(partnerA.getQuidcoAging())) {
                partnerA.setQuidcoAgingText(item.dictValue);
                tab = true;
                initReturnPrescription(item.dictValue);
                break;
            }
            PartnerVo partnerB = coreActivity.openSendPresenter.partnerOrder;
            if (partnerB != null && partnerB.getQuidcoAging() != null &&
                    item.dictKey == Integer.parseInt(partnerB.getQuidcoAging())) {
                partnerB.setQuidcoAgingText(item.dictValue);
                tab = true;
                initReturnPrescription(item.dictValue);
                break;
            }
            if (coreActivity.isTempBill()) {
                if (tempService02 != null && !StringUtil.isNullEmpty(tempService02.attribute1) &&
                        item.dictKey == Integer.parseInt(tempService02.attribute1)
                ) {
                    tempService02.repaymentAging = item.dictValue;
                    tab = true;
                    initReturnPrescription(item.dictValue);
                    break;
                }
            }

        }
        // When no source matched, the partner is chosen the same way getCt02Service does it: the
        // mechanism when the person block is hidden, else partnerOrder when the order has a
        // customer code.
        if (!tab) {

            PartnerVo mPartnerBean = null;
            if (!coreActivity.openSendPresenter.isPersonVisible()) {
                mPartnerBean = coreActivity.openSendPresenter.getPartnerMechanism();
            } else {
                if (orderItem.getCustCode() != null && coreActivity.openSendPresenter.partnerOrder != null)
                    mPartnerBean = coreActivity.openSendPresenter.partnerOrder;
            }

            if (mPartnerBean != null) {
                boolean hasExist = false;
                String quidcoAging = mPartnerBean.getQuidcoAging();
                String quidcoAgingText = mPartnerBean.getQuidcoAgingText();
                // A partner code missing from the list falls back to the first list entry. For
                // example, code "9" with list keys 1 and 2 becomes "1" with that entry's label. A
                // null code first tries getCT02ReturnPrescription and only then the first entry.
                if (quidcoAging != null) {
                    for (DictBean item : repaymentAgingList) {
                        if (item.dictKey == Integer.parseInt(quidcoAging)) {
                            hasExist = true;
                            break;
                        }
                    }
                    if (!hasExist) {
                        quidcoAging = repaymentAgingList.get(0).dictKey + "";
                        quidcoAgingText = repaymentAgingList.get(0).dictValue;
                    }
                } else {
                    if (getCT02ReturnPrescription() == null) {
                        quidcoAging = repaymentAgingList.get(0).dictKey + "";
                        quidcoAgingText = repaymentAgingList.get(0).dictValue;
                    } else {
                        quidcoAging = getCT02ReturnPrescription();
                        quidcoAgingText = goods_payment_time.getText().toString();
                    }
                }
                // Writes the resolved aging back to the partner so that getCt02Service and
                // getCT02ReturnPrescription read the same value.
                mPartnerBean.setQuidcoAging(quidcoAging);
                mPartnerBean.setQuidcoAgingText(quidcoAgingText);
                initReturnPrescription(quidcoAgingText);
            }
        }
    }

    /**
     * Shows the label and refetches the CT02 fee. The fee request only goes out if an aging code
     * and a collect amount both exist.
     */
    public void initReturnPrescription(String resp) {
        goods_payment_time.setText(resp);
        queryCT02Fee();
    }

    public void setBankType() {

        // Uses the shared static bank list and stops if it has not been loaded.
        bankTypeList = BillActivity.bankList;
        if (bankTypeList == null || bankTypeList.isEmpty()) return;
        boolean tab = false;
        // Unlike setReturnPrescription, this loop never breaks. Every matching source calls
        // initBankType, so when several match, the last call decides what is shown.
        for (DictBean item : bankTypeList) {
            if (bankCardData != null && bankCardData.getBankTypeCode() != null &&
                    item.dictKey == Integer.parseInt(bankCardData.getBankTypeCode())) {
                bankCardData.setBankType(item.dictValue);
                tab = true;
                initBankType(bankCardData.getBankType(),
                        bankCardData.getAccountName(),
                        bankCardData.getBankCardNo());
            }
            PartnerVo partnerA = coreActivity.openSendPresenter.getPartnerMechanism();
            if (partnerA != null && partnerA.getBankTypeA() != null &&
                    item.dictKey == Integer.parseInt(partnerA.getBankTypeA())) {
                partnerA.setBankType(item.dictValue);
                tab = true;
                initBankType(partnerA.getBankType(),
                        partnerA.getBankNameA(),
                        partnerA.getBankNumberA());
            }
            PartnerVo partnerB = coreActivity.openSendPresenter.partnerOrder;
            if (partnerB != null && partnerB.getBankTypeA() != null &&
                    item.dictKey == Integer.parseInt(partnerB.getBankTypeA())) {
                partnerB.setBankType(item.dictValue);
                tab = true;
                initBankType(partnerB.getBankType(),
                        partnerB.getBankNameA(),
                        partnerB.getBankNumberA());
            }
            if (coreActivity.isTempBill()) {
                if (tempService02 != null && !StringUtil.isNullEmpty(tempService02.attribute2) &&
                        item.dictKey == Integer.parseInt(tempService02.attribute2)) {
                    tempService02.bankName = item.dictValue;
                    tab = true;
                    // Null person and card keep those fields' current text; only the bank name is
                    // replaced.
                    initBankType(item.dictValue, null, null);
                }
            }
        }
        // When nothing matched, both partners are applied if present. partnerOrder is applied
        // last, so its values win on screen.
        if (!tab) {
            //设置银行为空白则从合作商获取
            PartnerVo partnerA = coreActivity.openSendPresenter.getPartnerMechanism();
            if (partnerA != null && partnerA.getBankTypeA() != null) {
                initBankType(partnerA.getBankType(),
                        partnerA.getBankNameA(),
                        partnerA.getBankNumberA());
            }
            PartnerVo partnerB = coreActivity.openSendPresenter.partnerOrder;
            if (partnerB != null && partnerB.getBankTypeA() != null) {
                initBankType(partnerB.getBankType(),
                        partnerB.getBankNameA(),
                        partnerB.getBankNumberA());
            }
        }
    }

    /**
     * The bank name is always overwritten. Person and card change only when the argument is
     * non-null.
     */
    public void initBankType(String bankName, String bankPersen, String bankCard) {
        bank_name.setText(StringUtil.getStringValue(bankName));
        if (bankPersen != null)
            bank_person.setText(bankPersen);
        if (bankCard != null)
            bank_card.setText(StringUtil.getStringValue(bankCard));
    }

    //设置保价值
    public void setCt02Attribute() {
        // Resolves the CT03 insured category against BillActivity.ct03List. It tries the temp
        // service's attribute1 first, then the key already in dictBeanCt03. A fresh DictBean
        // copies both key and name from the list, which fills the name when only the key was
        // known. If the list no longer holds the current key, the category and its label are
        // cleared. Nothing changes when the list is null.
        boolean isTab = false;
        if (BillActivity.ct03List != null) {
            for (DictBean item : BillActivity.ct03List) {
                if (tempService03 != null && !StringUtil.isNullEmpty(tempService03.attribute1)
                        && item.dictKey == Integer.parseInt(tempService03.attribute1)) {
                    isTab = true;
                    dictBeanCt03 = new DictBean();
                    dictBeanCt03.dictValue = item.dictValue;
                    dictBeanCt03.dictKey = item.dictKey;
                    insuredpriceNameTextView.setText(item.dictValue);
                }
            }
            if (isTab)
                return;
            for (DictBean item : BillActivity.ct03List) {
                if (dictBeanCt03 != null && item.dictKey == dictBeanCt03.dictKey) {
                    isTab = true;
                    dictBeanCt03 = new DictBean();
                    dictBeanCt03.dictValue = item.dictValue;
                    dictBeanCt03.dictKey = item.dictKey;
                    insuredpriceNameTextView.setText(item.dictValue);
                }
            }
            if (!isTab && dictBeanCt03 != null) {
                dictBeanCt03 = null;
                insuredpriceNameTextView.setText("");
            }
        }
    }

    /**
     * Fetches the warehouse_type dictionary and sets the type label for any match against
     * warehouseData, tempWarehouse or the tag. Each match overwrites the text, so the last match
     * in the list wins. A failed request leaves the label unchanged.
     */
    private void getWarehouseType() {
        HashMap<String, String> options = new HashMap<>();
        options.put("type", "1");
        options.put("dictCode", "warehouse_type");
        coreActivity.baseApi.queryDict(options, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> response) {
                super.onSucess(response);
                List<DictBean> list = response.getData();
                for (DictBean dictBean : list) {
                    // warehouseData's type must be a numeric string for this parse.
                    if (warehouseData != null && dictBean.dictKey == Integer.parseInt(warehouseData.getWarehouseType())) {
                        warehouseData.setWarehouseTypeName(dictBean.dictValue);
                        warehouseTypeTextView.setText(warehouseData.getWarehouseTypeName());
                    }
                    //暂存接口
                    if (tempWarehouse != null && dictBean.dictKey == tempWarehouse.getWarehouseType()) {
                        warehouseTypeTextView.setText(dictBean.dictValue);
                    }
                    //选择配送方式自动设置仓配
                    if (warehouseTypeTextView.getTag() != null) {
                        String code = warehouseTypeTextView.getTag().toString();
                        if ((dictBean.dictKey + "").equals(code)) {
                            warehouseTypeTextView.setText(dictBean.dictValue);
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * Looks up warehouses of the given type and sets name and code where the code equals
     * tempWarehouse's column1. The only caller, initTempWaybill, has already set tempWarehouse to
     * non-null.
     */
    private void getWarehouseName(String code) {
        WareHouseLogical.getInstance().getWareHouseType(coreActivity, code, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                if (result == null) return;
                WareHouseDateBean data = (WareHouseDateBean) result;
                if (data.getData() == null || data.getData().isEmpty()) return;
                for (WareHouseDateBean.WareHouse bean : data.getData()) {
                    if (!StringUtil.isNullEmpty(tempWarehouse.getColumn1())
                            && tempWarehouse.getColumn1().equals(bean.getWarehouseCode())) {
                        warehouseNameTextView.setText(bean.getWarehouseName());
                        warehouseNameTextView.setTag(bean.getWarehouseCode());
                    }
                }
            }
        });
    }

    /**
     * True for 228-channel and GuoGuo orders. It makes the fee getters use VIP fees and blocks
     * changes to the receipt type.
     */
    private boolean isCaiNiao228Order() {
        return StringUtil.is228Order(coreActivity.getOrderChannel()) || StringUtil.isGuoGuo(coreActivity.getOrderChannel());
    }

    private boolean isGuoGuoOrder() {
        return StringUtil.isGuoGuo(coreActivity.getOrderChannel());
    }

    /**
     * Dispatches clicks by view id. Most cases open a picker and apply its result in a callback; a
     * result other than RESULT_OK is ignored.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.cost_look:
                if (cost_layout.getVisibility() == View.VISIBLE) {
                    cost_layout.setVisibility(View.GONE);
                } else {
                    cost_layout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.receipt_clear:
                // Clearing the receipt removes ct04Note from the note and reruns queryCT04Fee,
                // which with a null type zeroes the CT04 fees. The receipt details are dropped as
                // well.
                setReceiptType("", null);
                ct04Detail = null;
                break;
            case R.id.tv_price_name:
            case R.id.tv_price_name_right:
                // An insured category can only be chosen after the destination site is known.
                if (!coreActivity.hasSiteCode()) {
                    UIUtil.showToast("请先选择目的网点");
                    return;
                }
                Bundle bundleCt03 = new Bundle();
                bundleCt03.putInt("from", 1);
                bundleCt03.putInt("type", 6);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundleCt03, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) return;
                        String pickName = data.getStringExtra("pick");
                        // A missing index defaults to 1. A null pick name leaves the current
                        // category untouched.
                        int pickCode = data.getIntExtra("index", 1);
                        if (pickName != null) {
                            dictBeanCt03 = new DictBean();
                            dictBeanCt03.dictValue = pickName;
                            dictBeanCt03.dictKey = pickCode;
                            insuredpriceNameTextView.setText(pickName);
                            queryCT03Fee();
                            coreActivity.matchGoodsInsuranceConfig();
                        }
                    }
                });
                break;
            case R.id.goods_payment_time:
            case R.id.goods_payment_right:
                Bundle bundleCt02 = new Bundle();
                bundleCt02.putInt("from", 1);
                bundleCt02.putInt("type", 5);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundleCt02, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) return;
                        String pickName = data.getStringExtra("pick");
                        int pickCode = data.getIntExtra("index", 1);
                        // Stores the picked aging on the first applicable holder: channel-order
                        // card, partner mechanism, partner order, temp CT02 service, then the
                        // default ct02Service. This follows getCt02Service's priority, so the
                        // following fee query and the saved record see the new code.
                        if (coreActivity.isChannelOrder() && bankCardData != null && bankCardData.getBankType() != null) {
                            orderItem.setRepaymentAgingCode("" + pickCode);
                            orderItem.setRepaymentAging(pickName);
                        } else if (!coreActivity.openSendPresenter.isPersonVisible() && coreActivity.openSendPresenter.getPartnerMechanism() != null) {
                            PartnerVo mPartnerBean = coreActivity.openSendPresenter.getPartnerMechanism();
                            mPartnerBean.setQuidcoAging("" + pickCode);
                            mPartnerBean.setQuidcoAgingText(pickName);
                        } else if (orderItem.getCustCode() != null && coreActivity.openSendPresenter.partnerOrder != null) {
                            PartnerVo mB = coreActivity.openSendPresenter.partnerOrder;
                            mB.setQuidcoAging(pickCode + "");
                            mB.setQuidcoAgingText(pickName);
                        } else {
                            if (coreActivity.isTempBill() && tempService02 != null) {
                                tempService02.attribute1 = "" + pickCode;
                                tempService02.repaymentAging = pickName;
                            } else {
                                ct02Service.attribute1 = "" + pickCode;
                                ct02Service.repaymentAging = pickName;
                            }
                        }
                        initReturnPrescription(pickName);
                    }
                });
                break;
            case R.id.bank_name_right:
            case R.id.bank_name:
                if (!coreActivity.hasSiteCode()) {
                    UIUtil.showToast("请先选择目的网点");
                    return;
                }
                Bundle bundleCt04 = new Bundle();
                bundleCt04.putInt("from", 1);
                bundleCt04.putInt("type", 10);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundleCt04, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) return;
                        String pickName = data.getStringExtra("pick");
                        int pickCode = data.getIntExtra("index", 1);
                        // Bank type picks go to holders in the same priority order as the aging
                        // picker above. Person and card stay as they are because initBankType
                        // receives nulls.
                        if (coreActivity.isChannelOrder() && bankCardData != null && bankCardData.getBankType() != null) {
                            orderItem.bankType = pickName;
                            orderItem.bankTypeCode = pickCode + "";
                        } else if (!coreActivity.openSendPresenter.isPersonVisible() && coreActivity.openSendPresenter.getPartnerMechanism() != null) {
                            PartnerVo mPartnerBean = coreActivity.openSendPresenter.getPartnerMechanism();
                            mPartnerBean.setBankType(pickName);
                            mPartnerBean.setBankTypeA("" + pickCode);
                        } else if (orderItem.getCustCode() != null && coreActivity.openSendPresenter.partnerOrder != null) {
                            PartnerVo mB = coreActivity.openSendPresenter.partnerOrder;
                            mB.setBankType(pickName);
                            mB.setBankTypeA("" + pickCode);
                        } else {
                            if (coreActivity.isTempBill() && tempService02 != null) {
                                tempService02.bankName = pickName;
                                tempService02.attribute2 = pickCode + "";
                            } else {
                                ct02Service.bankName = pickName;
                                ct02Service.attribute2 = pickCode + "";
                            }
                        }
                        initBankType(pickName, null, null);
                    }
                });
                break;
            case R.id.receipt_detail:
            case R.id.receipt_detail_right:
                Bundle mBundle = new Bundle();
                // Passes the current details, possibly null, and replaces them with whatever
                // ReceiptDetailActivity returns.
                mBundle.putSerializable("ct04", ct04Detail);
                mBundle.putInt("from", 1);
                TActivityUtils.jumpToActivityForResult(coreActivity, ReceiptDetailActivity.class, mBundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) return;
                        ct04Detail = (WaybillSaveService) data.getSerializableExtra("ct04");
                    }
                });
                break;
            // These overlays cover the GuoGuo-only layers and show the activity's message instead
            // of opening anything.
            case R.id.layer_ct01:
            case R.id.layer_ct01_detail:
            case R.id.layer_warehouse:
            case R.id.layer_ct04:
                UIUtil.showToast(coreActivity.guoguoMessage);
                break;
            case R.id.receipt_type:
            case R.id.receipt_image:
                // Receipt type is fixed for 228-channel and GuoGuo orders, so the picker is not
                // opened.
                if(isCaiNiao228Order()){
                    return;
                }
                Bundle mBundleType = new Bundle();
                mBundleType.putInt("from", 1);
                mBundleType.putInt("type", 7);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, mBundleType, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) return;
                        String pickName = data.getStringExtra("pick");
                        int pickCode = data.getIntExtra("index", 1);
                        // setReceiptType also updates the note and refetches the CT04 fee.
                        setReceiptType(pickName, pickCode);
                    }
                });
                break;
            // Type and name are cleared before reading the result. If the picker returns no type,
            // both stay blank; a type without a warehouse leaves only the name blank.
            case R.id.tv_warehouse_type:
                Bundle mWarehouseBundle = new Bundle();
                mWarehouseBundle.putInt("type", 0);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickWareHouseActivity.class, mWarehouseBundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            warehouseTypeTextView.setText("");
                            warehouseTypeTextView.setTag(null);
                            warehouseNameTextView.setText("");
                            warehouseNameTextView.setTag(null);

                            DictBean entity = (DictBean) data.getExtras().get("pick");
                            if (entity == null) return;
                            warehouseTypeTextView.setText(entity.dictValue);
                            // The key is stored as a String so the cast in the tv_warehouse_name
                            // case and in getWareHouse succeeds.
                            warehouseTypeTextView.setTag(entity.dictKey + "");

                            WareHouseDateBean.WareHouse warehouse = (WareHouseDateBean.WareHouse) data.getExtras().get("pick_name");
                            if (warehouse == null) return;
                            warehouseNameTextView.setText(warehouse.getWarehouseName());
                            warehouseNameTextView.setTag(warehouse.getWarehouseCode());
                        }
                    }
                });
                break;
            case R.id.tv_warehouse_name:
                // A warehouse name can only be picked after a type with a tag is set; the type is
                // passed to PickWareHouseNameActivity.
                if (TextUtils.isEmpty(warehouseTypeTextView.getText()) || warehouseTypeTextView.getTag() == null) {
                    UIUtil.showToast(R.string.pl_input_warehouse_type);
                    return;
                }
                String type = (String) warehouseTypeTextView.getTag();
                Bundle mBundleWarehouseType = new Bundle();
                mBundleWarehouseType.putInt("type", 1);
                mBundleWarehouseType.putString("warehouse_type", type);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickWareHouseNameActivity.class, mBundleWarehouseType, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) return;

                        WareHouseDateBean.WareHouse warehouse = (WareHouseDateBean.WareHouse) data.getExtras().get("pick_name");
                        warehouseNameTextView.setText(warehouse.getWarehouseName());
                        warehouseNameTextView.setTag(warehouse.getWarehouseCode());
                    }
                });


                break;
            // Passes the current window to the time picker. An empty starttime in the result
            // clears the whole window, otherwise the display shows the full start and only the
            // time of the end.
            case R.id.tv_reservation_time:
                Bundle mBundleTime = new Bundle();
                mBundleTime.putString("starttime", startTime);
                mBundleTime.putString("endtime", endTime);
                TActivityUtils.jumpToActivityForResult(coreActivity, NewReserveTimeActivity.class, mBundleTime, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        if (requestCode == Activity.RESULT_OK && data != null) {
                            if (!TextUtils.isEmpty(data.getStringExtra("starttime"))) {
                                startTime = data.getStringExtra("starttime");
                                endTime = data.getStringExtra("endtime");
                                reservationTimeTextView.setText(startTime + "-" + DateUtil.getHM(endTime + ":00"));
                            } else {
                                startTime = "";
                                endTime = "";
                                reservationTimeTextView.setText("");
                            }

                        }
                    }
                });
                break;
        }
    }


    /**
     * 获取子单的
     *
     * @return 代收货款附加费
     */
    public WaybillSaveService getCt02Service() {
        PartnerVo mPartnerBean = null;
        if (!coreActivity.openSendPresenter.isPersonVisible()) {
            mPartnerBean = coreActivity.openSendPresenter.getPartnerMechanism();
        } else {
            if (orderItem.getCustCode() != null && coreActivity.openSendPresenter.partnerOrder != null)
                mPartnerBean = coreActivity.openSendPresenter.partnerOrder;
        }
        WaybillSaveService ct02Service;
        if (coreActivity.isChannelOrder() && bankCardData != null && bankCardData.getBankType() != null) {
            ct02Service = new WaybillSaveService();
            ct02Service.bankName = bankCardData.getBankType();
            ct02Service.attribute1 = orderItem.getRepaymentAgingCode();
            ct02Service.attribute2 = bankCardData.getBankTypeCode();
            ct02Service.attribute3 = bankCardData.getAccountName();
            ct02Service.attribute4 = bankCardData.getBankCardNo();
            ct02Service.attribute5 = collGoodsPaymentEditText.getText().toString();
            ct02Service.column2 = bankCardData.getSubBranchAddress();
            ct02Service.column3 = bankCardData.getOpenSubBranch();
            ct02Service.column4 = bankCardData.getAccountTypeCode();
            ct02Service.repaymentAging = orderItem.getRepaymentAging();
        } else if (mPartnerBean != null) {
            ct02Service = new WaybillSaveService();
            ct02Service.bankName = mPartnerBean.getBankType();
            ct02Service.attribute2 = mPartnerBean.getBankTypeA();
            ct02Service.attribute3 = mPartnerBean.getBankNameA();
            ct02Service.attribute4 = bank_card.getText().toString().trim();
            ct02Service.attribute5 = collGoodsPaymentEditText.getText().toString();
            ct02Service.column2 = mPartnerBean.getBankCustomerAddressA();
            ct02Service.column3 = mPartnerBean.getBankSubBranchA();
            ct02Service.column4 = mPartnerBean.getBankAccountA();
            String quidcoAging = mPartnerBean.getQuidcoAging();
            String quidcoAgingText = mPartnerBean.getQuidcoAgingText();
            List<DictBean> ct02List = BillActivity.ct02List;
            // Same aging rule as setReturnPrescription: a code absent from the list or a null code
            // becomes the first entry. When the list is null the partner's values are used
            // unchanged.
            if (ct02List != null) {
                if (quidcoAging != null) {
                    boolean isExist = false;
                    for (DictBean item : ct02List) {
                        if (item.dictKey == Integer.parseInt(quidcoAging)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        quidcoAging = ct02List.get(0).dictKey + "";
                        quidcoAgingText = ct02List.get(0).dictValue;
                    }
                } else {
                    quidcoAging = ct02List.get(0).dictKey + "";
                    quidcoAgingText = ct02List.get(0).dictValue;
                }
            }
            ct02Service.attribute1 = quidcoAging;
            ct02Service.repaymentAging = quidcoAgingText;
        } else if (coreActivity.isTempBill() && tempService02 != null) {
            ct02Service = tempService02;
            ct02Service.attribute3 = bank_person.getText().toString().trim();
            ct02Service.attribute4 = bank_card.getText().toString().trim();
            ct02Service.attribute5 = collGoodsPaymentEditText.getText().toString();
        } else {
            // The local variable shadows the field; this branch returns the field instance itself.
            ct02Service = this.ct02Service;
            ct02Service.attribute3 = bank_person.getText().toString().trim();
            ct02Service.attribute4 = bank_card.getText().toString().trim();
            ct02Service.attribute5 = collGoodsPaymentEditText.getText().toString();
        }


        ct02Service.serviceTypeCode = "CT02";
        ct02Service.outFeeAmt = collGoodsPaymentEditText.getText().toString();
        ct02Service.inFeeAmt = getCt02Fee();
        // VIP partners also record both fees, VIP in column5 and standard in column6. A missing
        // fee is written as "0".
        if (coreActivity.openSendPresenter.isVipPartner()) {
            ct02Service.column5 = ct02VipInFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct02VipInFee);
            ct02Service.column6 = ct02InFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct02InFee);
        }
        return ct02Service;
    }

    /**
     * Same source priority as getCt02Service. The result can be null, and queryCT02Fee and
     * queryCT02FeeVip then skip their requests.
     */
    private String getCT02ReturnPrescription() {

        if (coreActivity.isChannelOrder() && bankCardData != null && orderItem.getRepaymentAgingCode() != null) {
            return orderItem.getRepaymentAgingCode();
        } else if (!coreActivity.openSendPresenter.isPersonVisible() && coreActivity.openSendPresenter.getPartnerMechanism() != null) {
            return coreActivity.openSendPresenter.getPartnerMechanism().getQuidcoAging();
        } else if (orderItem.getCustCode() != null && coreActivity.openSendPresenter.partnerOrder != null) {
            return coreActivity.openSendPresenter.partnerOrder.getQuidcoAging();
        } else if (coreActivity.isTempBill() && tempService02 != null) {
            return tempService02.attribute1;
        }
        return ct02Service.attribute1;
    }

    /**
     * 获取子单的
     *
     * @param waybillNo
     * @param amount
     * @return
     */
    public WaybillSaveService getCt03Service(String waybillNo, String amount) {
        WaybillSaveService service = new WaybillSaveService();
        service.serviceTypeCode = "CT03";
        service.waybillNo = waybillNo;
        service.inFeeAmt = getCt03Fee();
        if (coreActivity.is1688Order()) {
            if (ct03FeeId != null) {
                service.column5 = ct03VipInFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct03VipInFee);
                service.column2 = ct03FeeId;
            }
            service.column6 = ct03InFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct03InFee);
        }
        if (coreActivity.openSendPresenter.isVipPartner()) {
            service.column5 = ct03VipInFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct03VipInFee);
            service.column6 = ct03InFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct03InFee);
            service.column2 = ct03FeeId;
        }
        service.outFeeAmt = amount;

        if (dictBeanCt03 != null) {
            service.attribute1 = "" + dictBeanCt03.dictKey;
            service.insureType = dictBeanCt03.dictValue;
        }
        return service;
    }

    /**
     * 获取子单的
     *
     * @param waybillNo
     * @return
     */
    public WaybillSaveService getCt04Service(String waybillNo) {
        WaybillSaveService service = new WaybillSaveService();
        service.serviceTypeCode = "CT04";
        service.waybillNo = waybillNo;
        service.attribute1 = "1";//是否原单返回1 是
        service.attribute2 = "1";//原单份数
        service.attribute6 = getReceiptType();
        if ("1".equals(coreActivity.abType)) {
            //标签启用保存模式
            if (ct04Detail != null) {
                service.attribute7 = ct04Detail.attribute7;
                service.attribute8 = ct04Detail.attribute8;
                service.attribute9 = ct04Detail.attribute9;
                service.column1 = ct04Detail.column1;
            }else {
                //特殊需求，标签启用时ct04给默认值
                service.attribute7="1";
            }
        }

        // Despite its name this local holds the standard CT04 fee formatted, or "0". It goes into
        // column6 for VIP partners and is1688Order.
        String outFeeAmt = ct04InFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct04InFee);
        //record 非vip api获取价格,其他获取vip价格
        if (coreActivity.openSendPresenter.isVipPartner() || coreActivity.is1688Order()) {
            service.column6 = outFeeAmt;
            // The VIP fee and scheme id are written only when a VIP price was fetched. For
            // is1688Order without one, column5 repeats the standard fee.
            if (ct04VipInFee != null) {
                //只有vip或者获取了vip价格才赋值
                service.column5 = NumberUtils.getBigDecimalValue_2(ct04VipInFee);
                service.column2 = ct04FeeId;
            } else if (coreActivity.is1688Order()) {
                service.column5 = service.column6;
            }
        }

        service.inFeeAmt = getCt04Fee();
        return service;
    }

    /**
     * 获取运费
     *
     * @return 运费
     */
    public String getCt04Fee() {
        if (coreActivity.isSourceDept11() || isCaiNiao228Order()) {
            return ct04VipInFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct04VipInFee);
        } else if (coreActivity.openSendPresenter.isVipPartner() &&
                ("2".equals(coreActivity.openGoodsPresenter.getPayMethodCode())
                        || coreActivity.isSourceDept10())) {
            return ct04VipInFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct04VipInFee);
        } else {
            return ct04InFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct04InFee);
        }
    }

    /**
     * 获取仓配储存数据
     *
     * @return 数据
     */
    public WaybillWareHouse getWareHouse() {
        int warehouseId = radioGroup_storage.getCheckedRadioButtonId();
        if (warehouseId != R.id.rb_storage) return null;
        WaybillWareHouse wareHouse = new WaybillWareHouse();
        wareHouse.setOrderCode(productBillCodeEditText.getText().toString());
        String warehouseType = (String) warehouseTypeTextView.getTag();
        if (!TextUtils.isEmpty(warehouseType)) {
            wareHouse.setWarehouseType(Integer.valueOf(warehouseType));
            wareHouse.setWarehouseId(warehouseType);
        }
        String warehouseNameCode = (String) warehouseNameTextView.getTag();
        if (!TextUtils.isEmpty(warehouseNameCode)) {
            wareHouse.setColumn1(warehouseNameCode);
        }

        wareHouse.setBillStatus(2);
        wareHouse.setReserveCode(reservationCodeEditText.getText().toString());
        // The order's own delivery times take precedence over the picker window. A window that
        // fails to parse is only logged, and the record is still returned without times.
        if (warehouseData != null) {
            wareHouse.setReserveTime(DateHelper.convertTimeToGmt(warehouseData.getDeliveryBeginTime()));
            wareHouse.setReserveEndTime(DateHelper.convertTimeToGmt(warehouseData.getDeliveryEndTime()));
        } else if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            //时区设置

            try {
                Date zoneStartTime = null;
                zoneStartTime = DateUtil.getdate(DateUtil.DATA_FORMAT_YMDHM, startTime);
                Date zoneEndTime = DateUtil.getdate(DateUtil.DATA_FORMAT_YMDHM, endTime);
                wareHouse.setReserveTime(DateHelper.convertTimeToGmt(zoneStartTime));
                wareHouse.setReserveEndTime(DateHelper.convertTimeToGmt(zoneEndTime));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return wareHouse;
    }

    /**
     * 获取需签回单类型
     *
     * @return 数据
     */
    public String getReceiptType() {

        if (receipt_type.getTag() != null) {
            return receipt_type.getTag().toString();
        } else
            return null;
    }

    /**
     * 获取代收货款
     *
     * @return 数据
     */
    public String getCollGoodsPayment() {
        return collGoodsPaymentEditText.getText().toString();
    }

    /**
     * Amount as BigDecimal, zero when empty. The input filters keep the text numeric, so the
     * constructor does not see letters.
     */
    public BigDecimal collGoodsPayment() {
        BigDecimal count = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(getCollGoodsPayment()))
            count = new BigDecimal(getCollGoodsPayment());
        return count;
    }

    /**
     * 获取费用
     *
     * @return 运费
     */
    public String getCt02Fee() {
        if (coreActivity.isSourceDept11() || isCaiNiao228Order()) {
            return ct02VipInFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct02VipInFee);
        } else if (coreActivity.openSendPresenter.isVipPartner()
                && ("2".equals(coreActivity.openGoodsPresenter.getPayMethodCode())
                || coreActivity.isSourceDept10())) {
            return ct02VipInFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct02VipInFee);
        } else {
            return ct02InFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct02InFee);
        }
    }


    /**
     * 获取保价
     *
     * @return 数据
     */
    public String getInsuredPrice() {
        return insuredPriceEditText.getText().toString().trim();
    }

    /**
     * Category key 4 caps insured value at 50000; any other category, or none, caps it at 100000.
     */
    public BigDecimal getInsuredPriceMax() {

        if (dictBeanCt03 != null && dictBeanCt03.dictKey == 4) {
            return new BigDecimal(50000);
        } else
            return new BigDecimal(100000);
    }


    /**
     * Applies a newly loaded receipt list. It keeps the current selection if its key is in the
     * list, otherwise selects the temp bill's or the order's sign-back code. If neither is in the
     * list, it clears a leftover selection. Skipped for GuoGuo orders and when the list is
     * unchanged.
     */
    public void initReceiptLayout() {
        if (isGuoGuoOrder()) return;
        if (GsonHelper.objectToString(signBackList).equals(GsonHelper.objectToString(BillActivity.receiptList))) {
            return;
        }
        signBackList = BillActivity.receiptList;
        boolean result = false;
        String orderSignCode = orderItem.signBackTypeCode;
        // A temp bill's stored receipt type overrides the order's code.
        if (tempService04 != null && tempService04.attribute6 != null) {
            orderSignCode = tempService04.attribute6;
        }

        if (receipt_type.getTag() != null) {
            for (int i = 0; i < signBackList.size(); i++) {
                DictBean item = signBackList.get(i);
                if (receipt_type.getTag().toString().equals(item.dictKey + "")) {
                    result = true;
                    break;
                }
            }
        }
        if (result) return;
        for (int i = 0; i < signBackList.size(); i++) {
            DictBean item = signBackList.get(i);

            if (!StringUtil.isNullEmpty(orderSignCode) && orderSignCode.equals(item.dictKey + "")) {
                result = true;
                setReceiptType(item.dictValue, item.dictKey);
                break;
            }
        }
        if (!result) {
            if (receipt_type.getTag() != null) {
                setReceiptType("", null);
            }
        }

    }

    /**
     * Sets label and key. An empty name hides the clear button and removes ct04Note from the note;
     * a non-empty name adds ct04Note once. For example, note "abc" becomes "abc" plus ct04Note,
     * and clearing restores "abc". It always ends with queryCT04Fee.
     */
    private void setReceiptType(String name, Integer key) {
        receipt_type.setText(name);
        receipt_type.setTag(key);
        String noteText = getNote();
        if (StringUtil.isNullEmpty(name)) {
            receipt_clear.setVisibility(View.GONE);
            if (noteText.contains(ct04Note)) {
                setNote(noteText.replace(ct04Note, ""));
            }
        } else {
            receipt_clear.setVisibility(View.VISIBLE);
            if (!noteText.contains(ct04Note))
                setNote(noteText + ct04Note);
        }
        queryCT04Fee();
    }

    private void openOrCloseWareHouse(boolean isOpen) {
        if (isOpen) {
            warehouseView.setVisibility(View.VISIBLE);
        } else {
            warehouseView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否代收货款可以修改
     *
     * @param editA true 可编辑
     */
    public void ct02Edit(boolean editA) {
        if (editA) {
            collGoodsPaymentEditText.setEnabled(true);
        } else {
            collGoodsPaymentEditText.setText("");
            collGoodsPaymentEditText.setEnabled(false);
        }
    }

    /**
     * 银行卡信息是否可以修改
     *
     * @param editA true 可编辑
     */
    public void bankCardEdit(boolean editA) {
        if (editA) {
            bank_card.setEnabled(true);
            bank_card_right.setVisibility(View.VISIBLE);
            bank_name.setEnabled(true);
            bank_name_right.setVisibility(View.VISIBLE);
        } else {
            bank_card.setText("");
            bank_card.setEnabled(false);
            bank_card_right.setVisibility(View.GONE);
            bank_card.clearFocus();
            bank_name.setText("");
            bank_name.setEnabled(false);
            bank_name_right.setVisibility(View.GONE);
        }
    }

    public void setBankPerson(String contact) {
        bank_person.setText(contact);
    }

    //region 自动获取运费
    public void queryCT02Fee() {
        if (coreActivity.openRecPresenter.deptBean1 == null) return;
        //CP05（超级承包区）不需调用
        if (coreActivity.isCP05) {
            ct02InFee = null;
            ct02VipInFee = null;
            otherFeeChange();
            return;
        }
        String returnPrescription = getCT02ReturnPrescription();
        String sectionValStr = getCollGoodsPayment();
        if (returnPrescription != null && !StringUtil.isNullEmpty(sectionValStr)) {
            if (coreActivity.openSendPresenter.isVipPartner()) {
                queryCT02FeeVip();
            }
            ct02InFeeStatus = false;
            HashMap<String, String> options = coreActivity.presenterOther.CT00Fee("CT02");
            options.put("returnPrescription", returnPrescription);
            options.put("sectionVal", sectionValStr);
            options.put("calNode", "1");//精准校验
            options.put("bizSource", coreActivity.bizSource);
            coreActivity.productApi.getSalServiceFee(options, new RestfulHttpCallback<BigDecimalDataResponse>(coreActivity, true) {
                @Override
                public void onSucess(BigDecimalDataResponse response) {
                    super.onSucess(response);
                    ct02InFee = response.getData();
                    ct02InFeeStatus = true;
                    otherFeeChange();
                }

                @Override
                public void onFaile(Exception error) {
                    super.onFaile(error);
                    ct02InFee = null;
                    ct02InFeeStatus = false;
                    otherFeeChange();
                }
            });
        }
    }

    /**
     * Resets the VIP fee first, so a skipped or failed query leaves it null. The request is
     * skipped when the VIP options carry no weight, aging or amount.
     */
    public void queryCT02FeeVip() {
        if (!coreActivity.openSendPresenter.isVipPartner()) return;

        ct02VipInFee = null;
        VipCT00Fee options = coreActivity.presenterOther.CT00Fee_Vip2("7");

        if (options.weight == null) return;
        options.returnPrescription = getCT02ReturnPrescription();

        String sectionValStr = getCollGoodsPayment();
        if (options.returnPrescription != null && !StringUtil.isNullEmpty(sectionValStr)) {
            options.sectionVal = getCollGoodsPayment();

            VipCT00FeeReq _option = new VipCT00FeeReq();
            _option.feeType7 = options;
            coreActivity.mobileApi.queryFeeList(_option, new RestfulHttpCallback<AnyDataResponse>() {

                @Override
                public void onSucess(AnyDataResponse response) {
                    super.onSucess(response);

                    // The response is a list of generic maps. Each item's "feeType7" entry holds
                    // either "errorMessages", shown as a toast, or "data" whose "resultFee"
                    // becomes the VIP fee.
                    for (LinkedTreeMap item : (List<LinkedTreeMap>) response.getData()) {
                        LinkedTreeMap entity = (LinkedTreeMap) item.get("feeType7");
                        Object data = entity.get("data");
                        Object error = entity.get("errorMessages");
                        if (error != null) {
                            UIUtil.showToast(error.toString());
                        } else {
                            LinkedTreeMap bean = (LinkedTreeMap) data;
                            Object resultFee = bean.get("resultFee");
                            if (resultFee != null)
                                ct02VipInFee = new BigDecimal(resultFee.toString());
                        }
                    }
                }

                @Override
                public void onFaile(Exception error) {
                    super.onFaile(error);
                }
            });
        }
    }

    /**
     * Clears all CT03 fees when there is no category, the department is CP05, the insured value is
     * empty or the bill weight is zero. Otherwise it resets VIP fee and scheme id, starts the VIP
     * query for VIP partners or is1688Order, and requests the standard fee. Each outcome calls
     * otherFeeChange.
     */
    public void queryCT03Fee() {
        if (dictBeanCt03 == null || coreActivity.isCP05 || StringUtil.isNullEmpty(getInsuredPrice())) {
            ct03InFee = null;
            ct03VipInFee = null;
            ct03FeeId = null;
            otherFeeChange();
            return;
        }
        if (coreActivity.openGoodsPresenter.getBillWeight().compareTo(BigDecimal.ZERO) == 0
        ) {
            ct03InFee = null;
            ct03VipInFee = null;
            ct03FeeId = null;
            otherFeeChange();
            return;
        }
        ct03VipInFee = null;
        ct03FeeId = null;

        if (coreActivity.openSendPresenter.isVipPartner() || coreActivity.is1688Order()) {
            queryCT03FeeVip();
        }
        ct03InFeeStatus = false;
        HashMap<String, String> options = coreActivity.presenterOther.CT00Fee("CT03");
        options.put("specialGoodsType", dictBeanCt03.dictKey + "");
        options.put("sectionVal", getInsuredPrice());
        options.put("weight", coreActivity.openGoodsPresenter.getBillWeightString());
        options.put("bizSource", coreActivity.bizSource);
        coreActivity.productApi.getSalServiceFee(options, new RestfulHttpCallback<BigDecimalDataResponse>(coreActivity, true) {
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                ct03InFee = response.getData();
                ct03InFeeStatus = true;
                otherFeeChange();
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                // Only failure messages containing the maximum-limit text are shown to the user;
                // other failures just clear the fee.
                if (error.getMessage() != null)
                    if (error.getMessage().contains("最大限额"))
                        UIUtil.showToast(error.getMessage());
                ct03InFee = null;
                ct03InFeeStatus = false;
                otherFeeChange();
            }
        });
    }

    /**
     * dictBeanCt03 is non-null here because queryCT03Fee returns early without it. The "feeType1"
     * entry supplies both resultFee and schemeCode.
     */
    public void queryCT03FeeVip() {
        VipCT00Fee options = coreActivity.presenterOther.CT00Fee_Vip2("1");

        if (options.weight == null) return;
        options.specialGoodsType = dictBeanCt03.dictKey + "";
        options.sectionVal = getInsuredPrice();

        VipCT00FeeReq _option = new VipCT00FeeReq();
        _option.feeType1 = options;
        coreActivity.mobileApi.queryFeeList(_option, new RestfulHttpCallback<AnyDataResponse>() {

            @Override
            public void onSucess(AnyDataResponse response) {
                super.onSucess(response);

                for (LinkedTreeMap item : (List<LinkedTreeMap>) response.getData()) {
                    LinkedTreeMap entity = (LinkedTreeMap) item.get("feeType1");
                    Object data = entity.get("data");
                    Object error = entity.get("errorMessages");
                    if (error != null) {
                        UIUtil.showToast(error.toString());
                    } else {
                        LinkedTreeMap bean = (LinkedTreeMap) data;
                        Object resultFee = bean.get("resultFee");
                        Object schemeCode = bean.get("schemeCode");
                        if (resultFee != null)
                            ct03VipInFee = new BigDecimal(resultFee.toString());
                        if (schemeCode != null)
                            ct03FeeId = schemeCode.toString();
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
     * A missing receipt type or a CP05 department clears both CT04 fees. A missing deptCode in the
     * options returns quietly, leaving earlier fees in place and the status false.
     */
    public void queryCT04Fee() {
        String receiptTypeCode = getReceiptType();
        if (receiptTypeCode == null) {
            ct04InFee = null;
            ct04VipInFee = null;
            otherFeeChange();
            return;
        }
        //CP05（超级承包区）不需调用
        if (coreActivity.isCP05) {
            ct04InFee = null;
            ct04VipInFee = null;
            otherFeeChange();
            return;
        }
        ct04InFeeStatus = false;
        HashMap<String, String> options = coreActivity.presenterOther.CT00Fee("CT04");

        if (options.get("deptCode") == null) return;

        if (coreActivity.openSendPresenter.isVipPartner() || coreActivity.is1688Order()) {
            queryCT04VipFee();
        }

        options.put("signReceiptType", receiptTypeCode);
        options.put("bizSource", coreActivity.bizSource);
        coreActivity.productApi.getSalServiceFee(options, new RestfulHttpCallback<BigDecimalDataResponse>(coreActivity, true) {
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                ct04InFee = response.getData();
                ct04InFeeStatus = true;
                otherFeeChange();
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                ct04InFee = null;
                ct04InFeeStatus = false;
                otherFeeChange();
            }
        });
    }

    /**
     * VIP CT04 price via getProductNewVasFee; skipped when the options lack a weight. Success with
     * a fee stores the fee and scheme id, and failure clears both.
     */
    private void queryCT04VipFee() {

        HashMap<String, String> options = coreActivity.presenterOther.CT00Fee_Vip("3");
        if (options.get("weight") == null)
            return;
        options.put("signReceiptType", getReceiptType());

        coreActivity.productApi.getProductNewVasFee(options, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> response) {
                super.onSucess(response);
                FreightBean freightBean = response.getData();
                if (freightBean != null && freightBean.getResultFee() != null) {
                    ct04VipInFee = response.getData().getResultFee();
                    ct04FeeId = freightBean.getSchemeCode();
                    otherFeeChange();
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                ct04VipInFee = null;
                ct04FeeId = null;
                otherFeeChange();
            }
        });

    }

    /**
     * 获取运费
     *
     * @return 运费
     */
    public String getCt03Fee() {
        if (coreActivity.openSendPresenter.isVipFit()) {
            return ct03VipInFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct03VipInFee);
        }
        if (coreActivity.isSourceDept11() || isCaiNiao228Order()) {
            return ct03VipInFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct03VipInFee);
        } else if (coreActivity.openSendPresenter.isVipPartner() &&
                ("2".equals(coreActivity.openGoodsPresenter.getPayMethodCode())
                        || coreActivity.isSourceDept10())) {
            return ct03VipInFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct03VipInFee);
        } else {
            return ct03InFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct03InFee);
        }
    }

    /**
     * Sum of the CT03 and CT04 fees; CT02 is not included. The VIP branch also covers is1688Order,
     * unlike the single-fee getters. For example, a standard-branch sender with ct03InFee 2.00 and
     * no CT04 fee gets 2.00.
     */
    public BigDecimal getServiceFee() {
        BigDecimal count = BigDecimal.ZERO;
        if (coreActivity.isSourceDept11() || isCaiNiao228Order()) {
            if (ct03VipInFee != null)
                count = count.add(ct03VipInFee);
            if (ct04VipInFee != null)
                count = count.add(ct04VipInFee);
        } else if ((coreActivity.openSendPresenter.isVipPartner() || coreActivity.is1688Order()) &&
                ("2".equals(coreActivity.openGoodsPresenter.getPayMethodCode())
                        || coreActivity.isSourceDept10())) {
            if (ct03VipInFee != null)
                count = count.add(ct03VipInFee);
            if (ct04VipInFee != null)
                count = count.add(ct04VipInFee);
        } else {
            if (ct03InFee != null)
                count = count.add(ct03InFee);
            if (ct04InFee != null)
                count = count.add(ct04InFee);
        }
        return count;

    }

    /**
     * 获取vip端所有增值费用以及代收货款、保价
     *
     * @return 子单列表
     */
    public List<WaybillSaveService> serviceFeeList() {
        List<WaybillSaveService> record = new ArrayList<>();
        if (!TextUtils.isEmpty(getCollGoodsPayment())) {
            record.add(getCt02Service());
        }
        if (!StringUtil.isNullEmpty(getInsuredPrice()) && dictBeanCt03 != null) {
            record.add(getCt03Service(coreActivity.getBillCode(),
                    getInsuredPrice()));
        }
        if (getReceiptType() != null) {
            record.add(getCt04Service(coreActivity.getBillCode()));
        }
        return record;
    }

    /**
     * Every fee change ends here so openGoodsPresenter can recompute its totals.
     */
    private void otherFeeChange() {
        coreActivity.openGoodsPresenter.feeChange();
    }
    // endregion


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }
}
