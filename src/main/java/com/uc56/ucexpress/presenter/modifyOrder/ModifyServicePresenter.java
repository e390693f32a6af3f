/*
 * Runs the added-service section of the order modification screen: the collection amount (CT02),
 * the insured value (CT03), the signed receipt (CT04), warehouse details, the long-term and fresh
 * flags and the note. The constructor inflates and binds its own view. initData then fills it from
 * the loaded waybill and its saved service list, and the set... methods later fill it from the
 * dictionary lists held statically on ModifyOrderActivity. Editing an amount or picking an option
 * starts fee queries; their callbacks store results in the ct0x fee fields and call otherFeeChange
 * so the goods presenter refreshes totals. On submit the host reads serviceFeeList and
 * changeDataList, which rebuild service records and change entries by comparing the current views
 * with the original waybill.
 */
package com.uc56.ucexpress.presenter.modifyOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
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
import com.uc56.ucexpress.activitys.PickDataActivity;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
import com.uc56.ucexpress.activitys.openOrder.ReceiptDetailActivity;
import com.uc56.ucexpress.beans.AnyDataResponse;
import com.uc56.ucexpress.beans.BigDecimalDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.okgo.WareHouseDateBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneBean;
import com.uc56.ucexpress.beans.product.FreightBean;
import com.uc56.ucexpress.beans.product.VipCT00Fee;
import com.uc56.ucexpress.beans.product.VipCT00FeeReq;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.modify.ChangeData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.okgo.WareHouseLogical;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.ContainsEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no data of its own until initData(WayBillBean) has run. Most click handlers, focus
 * listeners and service builders read respDataTodayAccepted, so that call must come before any
 * user interaction reaches them.
 */
public class ModifyServicePresenter {

    @BindView(R.id.bill_cost)
    public TextView cost_tv;

    @BindView(R.id.bill_cost_info)
    public TextView cost_info;

    @BindView(R.id.cost_look)
    public TextView cost_look;

    @BindView(R.id.rg_storage_group)
    public RadioGroup radioGroup_storage;

    @BindView(R.id.rb_storage)
    public RadioButton rb_storage;

    @BindView(R.id.rb_storage_no)
    public RadioButton rb_storage_no;

    @BindView(R.id.et_goods_remark)
    public EditText et_note;

    @BindView(R.id.price_view_right)
    public FrameLayout fl_price_name_right;

    @BindView(R.id.bank_name_right)
    public FrameLayout bank_name_right;

    @BindView(R.id.bank_name)
    public TextView bank_name;

    @BindView(R.id.bank_person)
    public TextView bank_person;

    @BindView(R.id.bank_card_right)
    public FrameLayout bank_card_right;

    @BindView(R.id.bank_card)
    public TextView bank_card;

    /**
     * Collection amount input. It is read as text by getCollGoodsPayment, and losing focus on it
     * triggers the CT02 fee query set up in initView.
     */
    @BindView(R.id.goods_payment)
    public ClearEditText collGoodsPaymentEditText;

    @BindView(R.id.cost_layout)
    public LinearLayout cost_layout;

    @BindView(R.id.goods_payment_time)
    public TextView goods_payment_time;

    /**
     * Insured value input. Losing focus on it triggers the CT03 fee query and the host's insurance
     * and product lookups.
     */
    @BindView(R.id.insured_price)
    public ClearEditText insuredPriceEditText;

    @BindView(R.id.insured_price_name)
    public TextView insuredpriceNameTextView;

    @BindView(R.id.super_long)
    public CheckBox cb_long_term;

    @BindView(R.id.fresh)
    public CheckBox cb_fresh;

    @BindView(R.id.product_code_view)
    public View warehouseView;

    @BindView(R.id.product_code)
    public ContainsEditText productBillCodeEditText;

    @BindView(R.id.reservation_code)
    public ContainsEditText reservationCodeEditText;

    @BindView(R.id.warehouse_type_name)
    public TextView warehouseTypeTextView;

    @BindView(R.id.warehouse_name)
    public TextView warehouseNameTextView;

    @BindView(R.id.goods_payment_info)
    public LinearLayout goods_payment_info;

    @BindView(R.id.reservation_time)
    public TextView reservationTimeTextView;

    @BindView(R.id.layer_ct01)
    public LinearLayout layer_ct01;

    @BindView(R.id.layer_ct04)
    public LinearLayout layer_ct04;

    @BindView(R.id.layer_warehouse)
    public LinearLayout layer_warehouse;

    @BindView(R.id.layer_ct01_detail)
    public LinearLayout layer_ct01_detail;

    @BindView(R.id.receipt_detail)
    public LinearLayout receipt_detail_layout;

    @BindView(R.id.receipt_type)
    public TextView receipt_type;

    @BindView(R.id.receipt_clear)
    public FrameLayout receipt_clear;

    /**
     * Copied from ModifyOrderActivity.bankList in setBankType; it stays null until that method
     * runs with a non-empty list.
     */
    public List<DictBean> bankTypeList;
    /**
     * Copied from ModifyOrderActivity.ct02List in setReturnPrescription. changeDataList treats
     * null here as "still loading" and refuses to build changes while the waybill has a collection
     * amount.
     */
    public List<DictBean> repaymentAgingList;
    /**
     * Repayment aging key as loaded from the waybill. changeDataList compares the current CT02
     * attribute1 against this value.
     */
    String repaymentAging;

    /**
     * Host screen, used for shared state such as dataSourceType, isCP05 and bizSource, for the
     * sibling presenters and for the API objects used by every fee query.
     */
    private ModifyOrderActivity coreActivity;
    /**
     * Waybill passed to initData(WayBillBean). The picker callbacks also write the chosen bank
     * type and repayment aging back into it when it already has them.
     */
    WayBillBean respDataTodayAccepted;
    /**
     * Receipt type list last applied by initReceiptLayout; its JSON form is compared with the
     * static list to skip redundant updates.
     */
    public List<DictBean> signBackList = new ArrayList<>();

    //CT02
    private WaybillSaveService ct02Service = new WaybillSaveService();

    //CT03
    public DictBean dictBeanCt03;
    /**
     * Scheme code from the VIP CT03 fee response. It is cleared before each CT03 query and sent as
     * column2 in getCt03Service.
     */
    public String ct03FeeId;

    //CT04
    private String ct04Note = "签回单(签收盖章);";
    /**
     * Editable copy of the CT04 receipt detail fields. It is handed to ReceiptDetailActivity and
     * replaced by what that screen returns, then merged into getCt04Service.
     */
    public WaybillSaveService ct04Detail;
    /**
     * Scheme code from the VIP CT04 fee query; it is sent as column2 alongside ct04VipInFee.
     */
    public String ct04FeeId;
    /**
     * CT04 record as saved on the waybill, kept unchanged so changeDataList can detect edits to
     * the receipt detail fields.
     */
    WaybillSaveService ct04Old = null;

    private View rootView;

    /**
     * The order matters: the view must be bound before initView attaches filters and listeners to
     * the bound fields.
     */
    public ModifyServicePresenter(ModifyOrderActivity modifyOrderActivity) {
        coreActivity = modifyOrderActivity;
        rootView = LayoutInflater.from(modifyOrderActivity).inflate(R.layout.bill_service_view,null,false);
        ButterKnife.bind(this,rootView);
        initView();
        // In release builds the fee breakdown toggle appears only for jobs listed in
        // R.array.cost_job; in other builds it is always shown.
        if (StringUtil.isReleaseFLAVOR()){
            getJobList();
        } else {
            cost_look.setVisibility(View.VISIBLE);
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * A non-null zone forces "storage" and locks both radio buttons, storing specialFeeId on the
     * radio group and the warehouse type and code as view tags. Null unlocks them, selects "no
     * storage" and clears all of these tags and texts.
     */
    public void setWarehouseData(DeliveryZoneBean bean) {
        if (bean != null){
            rb_storage.setEnabled(false);
            rb_storage_no.setEnabled(false);
            radioGroup_storage.check(R.id.rb_storage);
            radioGroup_storage.setTag(bean.specialFeeId);
            openOrCloseWareHouse(true);
            warehouseTypeTextView.setTag(bean.warehourseType);
            getWarehouseType(bean.warehourseType);
            warehouseNameTextView.setText(bean.warehourseName);
            warehouseNameTextView.setTag(bean.warehourseCode);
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
     * Compares the login job with each entry of R.array.cost_job and stops at the first match. If
     * nothing matches, cost_look keeps the visibility it was inflated with.
     */
    private void getJobList() {
        List<String> list = Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.cost_job));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            String job = (String) iterator.next();
            if (job.equals(coreActivity.loginBean.getJob())) {
                cost_look.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    public String getCollGoodsPayment() {
        return collGoodsPaymentEditText.getText().toString().trim();
    }

    /**
     * Empty input yields zero rather than passing an empty string to the BigDecimal constructor;
     * for example "" gives 0 and "12.5" gives 12.5.
     */
    public BigDecimal collGoodsPayment() {
        BigDecimal decimal = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(getCollGoodsPayment())){
            decimal = new BigDecimal(getCollGoodsPayment());
        }
        return decimal;
    }

    //CT02服务费
    private BigDecimal ct02InFee;
    //CT02服务费(vip)
    public BigDecimal ct02VipInFee;

    /**
     * Set false just before each non-VIP CT02 request and true only when it succeeds, so it
     * reports whether ct02InFee came from the latest completed query.
     */
    public boolean ct02InFeeStatus;
    //CT领航计费

    public String getCt02Fee() {
        // Picks the VIP fee for the isSourceDept11 and isCaiNiao228Order orders, and for VIP
        // partners whose pay method code is "2" or whose source is dept 10; every other case uses
        // the in-network fee. A null chosen fee is reported as "0".
        if (coreActivity.isSourceDept11() || isCaiNiao228Order()){
            return ct02VipInFee != null ? NumberUtils.getBigDecimalValue_2(ct02VipInFee) : "0";
        }else if (coreActivity.modifySendInfoPresenter.isVipPartner() && ("2".equals(coreActivity.modifyGoodsInfoPresenter.getPayMethodCode()) || coreActivity.isSourceDept10())){
            return ct02VipInFee != null ? NumberUtils.getBigDecimalValue_2(ct02VipInFee) : "0";
        }else {
            return ct02InFee != null ? NumberUtils.getBigDecimalValue_2(ct02InFee) : "0";
        }
    }

    private void initView() {
        // Caps the note at 50 characters. The two amount fields each get a min/max filter (0–99999
        // for the collection amount, 0–1000000 for the insured value) plus a NumRangeInputFilter
        // built with 0.
        et_note.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        collGoodsPaymentEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0f,99999f),new NumRangeInputFilter(0)});
        insuredPriceEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0f,1000000f),new NumRangeInputFilter(0)});
        collGoodsPaymentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus){
                    return;
                }
                // The CT02 fee is queried on every focus loss, including after the field was
                // cleared, so clearing also goes through queryCT02Fee's early-return checks.
                queryCT02Fee();
                if (TextUtils.isEmpty(getCollGoodsPayment()) && coreActivity.getWaybillStatusDelively()){
                    // When the amount was cleared on a waybill in delivery status and the original
                    // collection amount was non-zero, the host recomputes the freight fee, since
                    // serviceFeeList will then send a CT02 record that zeroes the amount.
                    BigDecimal amount = respDataTodayAccepted.getCollectAmount() == null ? BigDecimal.ZERO : respDataTodayAccepted.getCollectAmount();
                    if (!amount.equals(BigDecimal.ZERO)){
                        coreActivity.queryWayCostFee(null,null,null);
                    }
                }
            }
        });
        collGoodsPaymentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Done, Search, Go or an Enter key press only clears focus and consumes the event;
                // the fee work itself runs in the focus-change listener above.
                if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_SEARCH) ||
                        (actionId == EditorInfo.IME_ACTION_GO) ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // 处理事件
                    collGoodsPaymentEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        insuredPriceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus){
                    return;
                }
                // After the CT03 fee query, the host re-checks the goods insurance configuration.
                // The product query is skipped for sender VIP types 9 and 12.
                queryCT03Fee();
                coreActivity.matchGoodsInsuranceConfig();
                if (!coreActivity.modifySendInfoPresenter.isVipType9() && !coreActivity.modifySendInfoPresenter.isVipType12()){
                    coreActivity.queryProductNew();
                }
            }
        });
        insuredPriceEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_SEARCH) ||
                        (actionId == EditorInfo.IME_ACTION_GO) ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // 处理事件
                    insuredPriceEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // When the soft keyboard hides, whichever amount field still has focus loses it, so
        // dismissing the keyboard also runs the recalculation in the focus listeners.
        EditViewUtils.listenSoftInput(collGoodsPaymentEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean showStatus) {
                if (!showStatus){
                    if (collGoodsPaymentEditText.isFocused()){
                        collGoodsPaymentEditText.clearFocus();
                    }
                    if (insuredPriceEditText.isFocused()){
                        insuredPriceEditText.clearFocus();
                    }
                }
            }
        });
    }

    /**
     * True for 228 orders and also for GuoGuo orders, so every GuoGuo order is treated as
     * isCaiNiao228Order by the fee getters and by the receipt type picker.
     */
    private boolean isCaiNiao228Order(){
        return StringUtil.is228Order(coreActivity.dataSourceType) || StringUtil.isGuoGuo(coreActivity.dataSourceType);
    }
    private boolean isGuoGuoOrder(){
        return StringUtil.isGuoGuo(coreActivity.dataSourceType);
    }

    /**
     * Dispatches clicks forwarded by the host. Each picker result is ignored unless it returns
     * RESULT_OK, and "index" defaults to 1 when the picker omits it.
     */
    public void  onViewClick(View v) {
        switch (v.getId()){
            case R.id.bank_name_right:
            case R.id.bank_name:{
                //未选择目的网点时不允许选择
                if (!coreActivity.hasSiteCode()){
                    UIUtil.showToast("请先选择目的网点");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 10);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        String pick = data.getStringExtra("pick");
                        int index = data.getIntExtra("index", 1);
                        //银行类型
                        if (respDataTodayAccepted.getBankType() != null){
                            respDataTodayAccepted.setBankType("" + index);
                            respDataTodayAccepted.setBankTypeName(pick);
                        } else if (!coreActivity.modifySendInfoPresenter.isPersonVisible() && coreActivity.modifySendInfoPresenter.getPartnerMechanism() != null){
                            PartnerVo partnerMechanism = coreActivity.modifySendInfoPresenter.getPartnerMechanism();
                            partnerMechanism.setBankType(pick);
                            partnerMechanism.setBankTypeA("" + index);
                        }else {
                            ct02Service.bankName = pick;
                            ct02Service.attribute2 = "" + index;
                        }
                        // Passing null for person and card keeps their current text, so only the
                        // bank name label changes.
                        initBankType(pick,null,null);
                    }
                });
            }
            break;
            // Toggles the fee breakdown layout between visible and gone on each tap.
            case R.id.cost_look:
                if (cost_layout.getVisibility() == View.VISIBLE) {
                    cost_layout.setVisibility(View.GONE);
                } else {
                    cost_layout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.goods_payment_right:
            case R.id.goods_payment_time:{
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        String pick = data.getStringExtra("pick");
                        int index = data.getIntExtra("index", 1);
                        //还款时效
                        if (respDataTodayAccepted.getRepaymentAging() != null){
                            respDataTodayAccepted.setRepaymentAging("" + index);
                            respDataTodayAccepted.setRepaymentAgingName(pick);
                        }else if (!coreActivity.modifySendInfoPresenter.isPersonVisible() && coreActivity.modifySendInfoPresenter.getPartnerMechanism() != null){
                            PartnerVo partnerMechanism = coreActivity.modifySendInfoPresenter.getPartnerMechanism();
                            partnerMechanism.setQuidcoAging("" + index);
                            partnerMechanism.setQuidcoAgingText(pick);
                        }else {
                            ct02Service.attribute1 = "" + index;
                            ct02Service.repaymentAging = pick;
                        }
                        initReturnPrescription(pick);
                    }
                });
            }
            break;
            case R.id.receipt_detail:
            case R.id.receipt_detail_right: {
                Bundle bundle = new Bundle();
                // The current detail copy is passed in and fully replaced by the copy the detail
                // screen returns. ct04Old is left unchanged so later edits can still be detected.
                bundle.putSerializable("ct04",ct04Detail);
                TActivityUtils.jumpToActivityForResult(coreActivity, ReceiptDetailActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        ct04Detail = (WaybillSaveService) data.getSerializableExtra("ct04");
                    }
                });
            }
            break;
            case R.id.layer_ct04:
            case R.id.layer_ct01_detail:
            case R.id.layer_ct01:
            case R.id.layer_warehouse:
                // These layers are made visible only for GuoGuo orders in initData, so for those
                // orders a tap on the covered sections shows coreActivity.guoguoMessage instead.
                UIUtil.showToast(coreActivity.guoguoMessage);
                break;
            case R.id.receipt_clear:
                // Clearing the type with an empty label and a null tag also removes the receipt
                // text from the note and re-queries the CT04 fee, which then clears ct04InFee.
                setReceiptType("", null);
                break;
            case R.id.receipt_image:
            case R.id.receipt_type: {
                // isCaiNiao228Order orders cannot change the receipt type from here.
                if (isCaiNiao228Order()){
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 7);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundle1, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        String pick = data.getStringExtra("pick");
                        int index = data.getIntExtra("index", 1);
                        setReceiptType(pick,index);
                    }
                });
            }
            break;
            case R.id.tv_price_name_right:
            case R.id.tv_price_name: {
                //未选择目的网点时不允许选择
                if (!coreActivity.hasSiteCode()){
                    UIUtil.showToast("请先选择目的网点");
                    return;
                }
                // Insurance type changes are refused once canModifyInsured returns false;
                // changeDataList applies the same check again on submit.
                if (!coreActivity.canModifyInsured()){
                    UIUtil.showToast("开单时间超过2小时，不允许修改保价");
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 6);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundle1, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        String pick = data.getStringExtra("pick");
                        int index = data.getIntExtra("index", 1);
                        // A new DictBean replaces any loaded one, so getCt03Service sends the
                        // picked key as attribute1 and the picked text as insureType.
                        if (pick != null){
                            dictBeanCt03 = new DictBean();
                            dictBeanCt03.dictValue = pick;
                            dictBeanCt03.dictKey = index;
                            insuredpriceNameTextView.setText(pick);
                            queryCT03Fee();
                            coreActivity.matchGoodsInsuranceConfig();
                        }
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    /**
     * Must run before any other method that reads respDataTodayAccepted. The storage radio buttons
     * and the product and reservation code fields are disabled here, so warehouse data on an
     * existing waybill is display-only.
     */
    public void initData(WayBillBean response) {
        respDataTodayAccepted = response;
        repaymentAging = response.getRepaymentAging();
        rb_storage.setEnabled(false);
        rb_storage_no.setEnabled(false);
        productBillCodeEditText.setEnabled(false);
        reservationCodeEditText.setEnabled(false);
        productBillCodeEditText.setDigis(coreActivity.getString(R.string.digits2));
        reservationCodeEditText.setDigis(coreActivity.getString(R.string.digits2));
        // A warehouse flag of 1 selects storage and shows the warehouse block. The type label and
        // warehouse name are filled asynchronously by the two lookups below.
        if (response.getWarehouseFlag() == 1){
            radioGroup_storage.check(R.id.rb_storage);
            openOrCloseWareHouse(true);
            if (!StringUtil.isNullEmpty(response.getOrderCode())){
                productBillCodeEditText.setText(response.getOrderCode());
            }
            if (!StringUtil.isNullEmpty(response.getReserveCode())){
                reservationCodeEditText.setText(response.getReserveCode());
            }
            if (response.getWarehouseType() != null){
                warehouseTypeTextView.setTag("" + response.getWarehouseType());
                getWarehouseType(response.getWarehouseType());
                getWarehouseName(response.getWarehouseType(),response.getWarehouseCode());
            }
            if (response.getReserveTime() != null){
                // The end time keeps only its last five characters from the "yyyy-MM-dd HH:mm"
                // form, so a range ending at 18:30 shows as "<full start>-18:30". With no end time
                // the text ends in a bare "-".
                String timeEnd = "";
                if (response.getReserveEndTime() != null){
                    timeEnd = DateHelper.getPhoneZoneDate(response.getReserveEndTime(),"yyyy-MM-dd HH:mm");
                    timeEnd = timeEnd.substring(timeEnd.length() - 5, timeEnd.length());
                }
                String timeStart = DateHelper.getPhoneZoneDate(response.getReserveTime(),"yyyy-MM-dd HH:mm");
                reservationTimeTextView.setText(timeStart + "-" + timeEnd);
            }
        }else {
            radioGroup_storage.check(R.id.rb_storage_no);
            openOrCloseWareHouse(false);
        }
        if (response.getInsuranceAmount() != null) {
            insuredPriceEditText.setText(NumberUtils.getBigDecimalValue_0(response.getInsuranceAmount()));
            insuredpriceNameTextView.setText(StringUtil.getStringValue(response.getInsureTypeName()));
            dictBeanCt03 = new DictBean();
            // The insure type is parsed as an integer key and must be numeric whenever an
            // insurance amount is present, otherwise parseInt throws.
            dictBeanCt03.dictKey = Integer.parseInt(response.getInsureType());
            dictBeanCt03.dictValue = StringUtil.getStringValue(response.getInsureTypeName());
        }
        //179/828订单已有保价时不能修改保价
        if (coreActivity.isOrder() && StringUtil.is179Or828Order(coreActivity.dataSourceType) && response.getInsuranceAmount() != null && response.getInsuranceAmount().compareTo(new BigDecimal(0)) == 1){
            insuredPriceEditText.setEnabled(false);
            fl_price_name_right.setEnabled(false);
            insuredpriceNameTextView.setEnabled(false);
        }
        if (this.respDataTodayAccepted.getCollectAmount() != null) {
            collGoodsPaymentEditText.setText(NumberUtils.getBigDecimalValue_0(this.respDataTodayAccepted.getCollectAmount()));
        }
        if (this.respDataTodayAccepted.isLongerFlag()) {
            cb_long_term.setChecked(true);
        } else {
            cb_long_term.setChecked(false);
        }
        // Fresh is only ever checked here, never unchecked, and the checkbox is locked unless the
        // waybill status is 1.
        if (this.respDataTodayAccepted.isFreshFlag()) {
            cb_fresh.setChecked(true);//是否生鲜
        }
        if (this.respDataTodayAccepted.getWaybillStatus().intValue() != 1){
            cb_fresh.setEnabled(false);
        }
        if (!TextUtils.isEmpty(this.respDataTodayAccepted.getMemo())) {
            et_note.setText(this.respDataTodayAccepted.getMemo());
        }
        if (isGuoGuoOrder()){
            layer_ct04.setVisibility(View.VISIBLE);
            layer_ct01.setVisibility(View.VISIBLE);
            layer_ct01_detail.setVisibility(View.VISIBLE);
            layer_warehouse.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each entry's serviceTypeCode must be non-null. When several CT04 entries exist, the last one
     * wins for both ct04Old and the ct04Detail copy, and the copy holds only column1 and
     * attributes 7 to 9.
     */
    public void initData(List<WaybillSaveService> data) {
        for (WaybillSaveService service : data){
            if (service.serviceTypeCode.equals("CT04")){
                ct04Old = service;
                ct04Detail = new WaybillSaveService();
                ct04Detail.column1 = service.column1;
                ct04Detail.attribute7 = service.attribute7;
                ct04Detail.attribute8 = service.attribute8;
                ct04Detail.attribute9 = service.attribute9;
            }
        }
    }


    public void showReceiptDetail() {
        receipt_detail_layout.setVisibility(View.VISIBLE);
    }
    private void openOrCloseWareHouse(boolean isOpen){
        warehouseView.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    public void hideCostLayout() {
        cost_look.setVisibility(View.GONE);
    }


    /**
     * Both texts are supplied by the caller; this presenter only displays them in the fee
     * breakdown layout.
     */
    public void setCost(String cost,String costInfo) {
        cost_tv.setText(cost);
        cost_info.setText(costInfo);
    }

    public void setNote(String note) {
        et_note.setText(note);
    }

    public String getNote() {
        return et_note.getText().toString().trim();
    }

    public boolean isSuperLong() {
        return cb_long_term.isChecked();
    }

    public boolean isFresh() {
        return cb_fresh.isChecked();
    }

    /**
     * Sends a dictionary request for "warehouse_type" and sets the label from every entry whose
     * key equals the parsed type, so warehouseType must be a numeric string. Failures are left to
     * the base callback.
     */
    private void getWarehouseType(String warehouseType){
        HashMap<String,String> queryMap = new HashMap<>();
        queryMap.put("type","1");
        queryMap.put("dictCode","warehouse_type");
        coreActivity.baseApi.queryDict(queryMap, new RestfulHttpCallback<RespTListBase<DictBean>>(){
            @Override
            public void onSucess(RespTListBase<DictBean> response) {
                super.onSucess(response);
                List<DictBean> data = response.getData();
                for (DictBean bean : data){
                    if (bean.dictKey == Integer.parseInt(warehouseType)){
                        warehouseTypeTextView.setText(bean.dictValue);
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
     * Looks up the warehouse list for the type and shows the name whose code matches. A null
     * result or an empty list leaves the name view as it was.
     */
    private void getWarehouseName(String warehouseType, final String warehouseCode){
        WareHouseLogical.getInstance().getWareHouseType(coreActivity, warehouseType, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                if (object == null){
                    return;
                }
                WareHouseDateBean dataBean = (WareHouseDateBean) object;
                if (dataBean.getData() == null ||  dataBean.getData().isEmpty()){
                    return;
                }
                for (WareHouseDateBean.WareHouse wareHouse : dataBean.getData()){
                    if (warehouseCode.equals(wareHouse.getWarehouseCode())){
                        warehouseNameTextView.setText(wareHouse.getWarehouseName());
                        warehouseNameTextView.setTag(wareHouse.getWarehouseCode());
                    }
                }
            }
        });
    }



    /**
     * Resolves the repayment aging label from ModifyOrderActivity.ct02List. The waybill's own
     * aging is used first, then the partner's quidcoAging; the first matching key shows its label
     * and returns.
     */
    public void setReturnPrescription() {
        List<DictBean> list = ModifyOrderActivity.ct02List;
        repaymentAgingList = list;
        if (repaymentAgingList == null || repaymentAgingList.isEmpty()){
            return;
        }
        PartnerVo partnerMechanism = coreActivity.modifySendInfoPresenter.getPartnerMechanism();
        for (DictBean bean : repaymentAgingList) {
            //代收款返款时效
            if (respDataTodayAccepted.getRepaymentAging() != null){
                if (bean.dictKey == Integer.parseInt(respDataTodayAccepted.getRepaymentAging())) {
                    respDataTodayAccepted.setRepaymentAgingName(bean.dictValue);
                    initReturnPrescription(bean.dictValue);
                    return;
                }
            } else if (partnerMechanism != null && partnerMechanism.getQuidcoAging() != null){
                    if (bean.dictKey == Integer.parseInt(partnerMechanism.getQuidcoAging())) {
                        partnerMechanism.setQuidcoAgingText(bean.dictValue);
                        initReturnPrescription(bean.dictValue);
                        return;
                    }
            }
        }
        // Reached when no match was found. A partner whose aging is missing or absent from the
        // list falls back to the list's first entry. For example, keys [1,2,3] and a partner aging
        // of "5" give aging "1" with the first label.
        if (partnerMechanism != null){
            String quidcoAging = partnerMechanism.getQuidcoAging();
            String quidcoAgingText = partnerMechanism.getQuidcoAgingText();
            if (quidcoAging != null){
                boolean find = false;
                for (DictBean dictBean : repaymentAgingList){
                    if (dictBean.dictKey == Integer.parseInt(quidcoAging)){
                        find = true;
                        break;
                    }
                }
                if (!find){
                    quidcoAging = "" + repaymentAgingList.get(0).dictKey;
                    quidcoAgingText =  repaymentAgingList.get(0).dictValue;
                }
            }else {
                quidcoAging = "" + repaymentAgingList.get(0).dictKey;
                quidcoAgingText =  repaymentAgingList.get(0).dictValue;
            }
            partnerMechanism.setQuidcoAging(quidcoAging);
            partnerMechanism.setQuidcoAgingText(quidcoAgingText);
            initReturnPrescription(quidcoAgingText);
        }
    }

    /**
     * Changing the aging label always re-runs the CT02 fee query.
     */
    public void initReturnPrescription(String name){
        goods_payment_time.setText(name);
        queryCT02Fee();
    }

    /**
     * Resolves the bank type name from ModifyOrderActivity.bankList, preferring the waybill's bank
     * type over the partner's bankTypeA, and shows it together with the holder and card number
     * from the same source.
     */
    public void setBankType() {
        List<DictBean> list = ModifyOrderActivity.bankList;
        bankTypeList = list;
        if (bankTypeList == null || bankTypeList.isEmpty()){
            return;
        }
        PartnerVo partnerMechanism = coreActivity.modifySendInfoPresenter.getPartnerMechanism();
        for (DictBean bean : bankTypeList) {
            //银行类型
            if (respDataTodayAccepted.getBankType() != null){
                if (bean.dictKey == Integer.parseInt(respDataTodayAccepted.getBankType())) {
                    respDataTodayAccepted.setBankTypeName(bean.dictValue);
                    initBankType(respDataTodayAccepted.getBankTypeName(),respDataTodayAccepted.getBankCardHolder(),respDataTodayAccepted.getBankCardNo());
                }
            } else if (partnerMechanism != null && partnerMechanism.getBankTypeA() != null){
                if (bean.dictKey == Integer.parseInt(partnerMechanism.getBankTypeA())) {
                    partnerMechanism.setBankType(bean.dictValue);
                    initBankType(partnerMechanism.getBankType(),partnerMechanism.getBankNameA(),partnerMechanism.getBankNumberA());
                }
            }
        }
    }

    /**
     * Null person or card arguments leave the existing text untouched; the bank name is always
     * overwritten.
     */
    public void initBankType(String bankName,String bankPerson,String bankCard){
        bank_name.setText(StringUtil.getStringValue(bankName));
        if (bankPerson != null){
            bank_person.setText(bankPerson);
        }
        if (bankCard != null){
            bank_card.setText(StringUtil.getStringValue(bankCard));
        }
    }


    public void setBankPerson(String name){
        bank_person.setText(name);
    }

    /**
     * Closing editing also clears the card number and bank name texts, so a later getCt02Service
     * sends an empty card number.
     */
    public void bankCardEdit(boolean open) {
        if (open) {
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

    public String getInsuredPrice(){
        return insuredPriceEditText.getText().toString().trim();
    }

    /**
     * Insurance type key 4 caps the insured value at 50000; any other type, or no type, gives
     * 100000.
     */
    public BigDecimal getInsuredPriceMax() {
        if (dictBeanCt03 != null && dictBeanCt03.dictKey == 4){
            return new BigDecimal(50000);
        }
        return new BigDecimal(100000);
    }

    //CT03服务费
    private BigDecimal ct03InFee;
    //CT03服务费(vip)
    public BigDecimal ct03VipInFee;
    /**
     * Reports whether the latest non-VIP CT03 request succeeded; it is reset to false before each
     * request.
     */
    public boolean ct03InFeeStatus;

    /**
     * Same choice as getCt02Fee, except that isVipFit is checked first and then always selects the
     * VIP CT03 fee.
     */
    public String getCt03Fee() {
        if (coreActivity.modifySendInfoPresenter.isVipFit()) {
            return ct03VipInFee != null ? NumberUtils.getBigDecimalValue_2(ct03VipInFee) : "0";
        }else if(coreActivity.isSourceDept11() || isCaiNiao228Order()){
            return ct03VipInFee != null ? NumberUtils.getBigDecimalValue_2(ct03VipInFee) : "0";
        }else if (coreActivity.modifySendInfoPresenter.isVipPartner() && ("2".equals(coreActivity.modifyGoodsInfoPresenter.getPayMethodCode())  || coreActivity.isSourceDept10())){
            return ct03VipInFee != null ? NumberUtils.getBigDecimalValue_2(ct03VipInFee) : "0";
        }else {
            return ct03InFee != null ? NumberUtils.getBigDecimalValue_2(ct03InFee) : "0";
        }
    }

    /**
     * Reapplies the receipt type only when the static receipt list's JSON differs from the list
     * last applied. A current selection whose key is still in the new list is kept.
     */
    public void initReceiptLayout() {
        if (GsonHelper.objectToString(signBackList).equals(GsonHelper.objectToString(ModifyOrderActivity.receiptList))){
            return;
        }
        signBackList = ModifyOrderActivity.receiptList;
        String ct04Attribute6 = respDataTodayAccepted.getSignedModel();
        if (receipt_type.getTag() != null){
            //选择的类型还在 则不更新
            boolean containsRet = false;
            for (int i = 0; i < signBackList.size(); i++) {
                DictBean dictBean = signBackList.get(i);
                if (receipt_type.getTag().toString().equals("" + dictBean.dictKey)){
                    containsRet = true;
                    break;
                }
            }
            if (containsRet){
                return;
            }
        }
        // Otherwise the first entry whose key matches the waybill's signed model is selected,
        // which also updates the note and the CT04 fee. With no match the old selection stays.
        for (int i = 0; i < signBackList.size(); i++) {
            DictBean dictBean = signBackList.get(i);
            if (!StringUtil.isNullEmpty(ct04Attribute6) && ct04Attribute6.equals("" + dictBean.dictKey)){
                setReceiptType(dictBean.dictValue,dictBean.dictKey);
                break;
            }
        }
    }

    /**
     * The tag holds the Integer key that getReceiptType returns as a string, while the text holds
     * the label. An empty label hides the clear button.
     */
    private void setReceiptType(String show,Integer value) {
        receipt_type.setText(show);
        receipt_type.setTag(value);
        // The fixed ct04Note text is appended at most once when a type is set and removed when it
        // is cleared. For example, the note "abc" becomes "abc" followed by ct04Note, and clearing
        // restores "abc".
        String oldNote = getNote();
        if (StringUtil.isNullEmpty(show)){
            receipt_clear.setVisibility(View.GONE);
            if (oldNote.contains(ct04Note)){
                oldNote = oldNote.replace(ct04Note,"");
                setNote(oldNote);
            }
        }else {
            receipt_clear.setVisibility(View.VISIBLE);
            if (!oldNote.contains(ct04Note)){
                oldNote += ct04Note;
                setNote(oldNote);
            }
        }
        queryCT04Fee();
    }

    /**
     * Returns the selected receipt key as a string, or null when nothing is selected. Null is what
     * makes serviceFeeList leave out CT04.
     */
    public String getReceiptType(){
        String value = null;
        if (receipt_type.getTag() != null){
            value = receipt_type.getTag().toString();
        }
        return value;
    }


    /**
     * Builds the CT02 record from the first available source: the original waybill when it has a
     * bank card number, then the partner mechanism, then the shared ct02Service that the pickers
     * fill in.
     */
    public WaybillSaveService getCt02Service() {
        WaybillSaveService server;
        PartnerVo partnerMechanism = coreActivity.modifySendInfoPresenter.getPartnerMechanism();
        //开单原始数据银行服务费
        if (respDataTodayAccepted.getBankCardNo() != null){
            server = new WaybillSaveService();
            server.bankName = respDataTodayAccepted.getBankTypeName();
            server.attribute1 = respDataTodayAccepted.getRepaymentAging();
            server.attribute2 = respDataTodayAccepted.getBankType();
            server.attribute3 = bank_person.getText().toString().trim();
            server.column2 = respDataTodayAccepted.getSubBranchAddress();
            server.column3 = respDataTodayAccepted.getSubBranch();
            server.column4 = respDataTodayAccepted.getBankAccountNature();
            server.repaymentAging = respDataTodayAccepted.getRepaymentAgingName();
        } else if (partnerMechanism != null){
            server = new WaybillSaveService();
            server.bankName = partnerMechanism.getBankType();
            server.attribute2 = partnerMechanism.getBankTypeA();
            server.attribute3 = partnerMechanism.getBankNameA();
            server.column2 = partnerMechanism.getBankCustomerAddressA();
            server.column3 = partnerMechanism.getBankSubBranchA();
            server.column4 = partnerMechanism.getBankAccountA();
            //还款时效
            String quidcoAging = partnerMechanism.getQuidcoAging();
            String quidcoAgingText = partnerMechanism.getQuidcoAgingText();
            List<DictBean> list = ModifyOrderActivity.ct02List;
            // As in setReturnPrescription, a missing or unknown partner aging falls back to the
            // first ct02List entry. This applies only to the record being built; the partner
            // object is not updated.
            if (list != null){
                if (quidcoAging != null){
                    boolean find = false;
                    for (DictBean dictBean : list){
                        if (dictBean.dictKey == Integer.parseInt(quidcoAging)){
                            find = true;
                            break;
                        }
                    }
                    if (!find){
                        quidcoAging = "" + list.get(0).dictKey;
                        quidcoAgingText =  list.get(0).dictValue;
                    }
                }else {
                    quidcoAging = "" + list.get(0).dictKey;
                    quidcoAgingText =  list.get(0).dictValue;
                }
            }
            server.attribute1 = quidcoAging;
            //还款时效
            server.repaymentAging = quidcoAgingText;
        } else {
            // This branch returns the ct02Service field itself, so the fields set below are
            // written onto that shared object.
            server = ct02Service;
            server.attribute3 = bank_person.getText().toString().trim();
        }
        //代收货款、返款时效
        server.serviceTypeCode = "CT02";
        //客户 银行卡号
        server.attribute4 = bank_card.getText().toString();
        server.attribute5 = collGoodsPaymentEditText.getText().toString();
        //客户 代收货款金额
        server.outFeeAmt = collGoodsPaymentEditText.getText().toString();
        // inFeeAmt follows getCt02Fee's choice. VIP partners additionally send both fees: column5
        // for VIP and column6 for in-network.
        server.inFeeAmt = getCt02Fee();
        if (coreActivity.modifySendInfoPresenter.isVipPartner()){
            //vip费用
            server.column5 = ct02VipInFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct02VipInFee);
            //网点内费用
            server.column6 = ct02InFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct02InFee);
        }
        return server;
    }

    /**
     * dictBeanCt03 must be non-null, since its key and text are read at the end; serviceFeeList
     * only calls this when a type is set.
     */
    public WaybillSaveService getCt03Service(String waybillCode,String inSureAmount) {
        WaybillSaveService service = new WaybillSaveService();
        service.serviceTypeCode = "CT03";
        service.waybillNo = waybillCode;
        service.inFeeAmt = getCt03Fee();
        if (coreActivity.is1688Order()){
            if (ct03FeeId != null){
                //vip费用
                service.column5 = ct03VipInFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct03VipInFee);
                service.column2 = ct03FeeId;
            }
            //网点内费用
            service.column6 = ct03InFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct03InFee);
        }
        // For VIP partners these values overwrite anything the is1688Order block set, and column2
        // carries ct03FeeId even when it is null.
        if (coreActivity.modifySendInfoPresenter.isVipPartner()){
            //vip费用
            service.column5 = ct03VipInFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct03VipInFee);
            //网点内费用
            service.column6 = ct03InFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct03InFee);
            service.column2 = ct03FeeId;
        }
        service.outFeeAmt = inSureAmount;
        service.attribute1 = "" + dictBeanCt03.dictKey;
        service.insureType = dictBeanCt03.dictValue;
        return service;
    }

    public WaybillSaveService getCt04Service(String waybillCode) {
        WaybillSaveService service = new WaybillSaveService();
        service.serviceTypeCode = "CT04";
        service.waybillNo = waybillCode;
        // attribute1 and attribute2 are always "1"; attribute6 carries the selected receipt key.
        service.attribute1 = "1";
        service.attribute2 = "1";
        service.attribute6 = getReceiptType();

        if(ct04Detail != null){
            service.attribute7 = ct04Detail.attribute7;
            service.attribute8 = ct04Detail.attribute8;
            service.attribute9 = ct04Detail.attribute9;
            service.column1 = ct04Detail.column1;
        }
        //网点内费用
        String inFeeAmt = ct04InFee == null ? "0" : NumberUtils.getBigDecimalValue_2(ct04InFee);
        //网点vip费用
        if (coreActivity.modifySendInfoPresenter.isVipPartner() || coreActivity.is1688Order()){
            // column6 always gets the in-network fee here. column5 gets the VIP fee with its
            // scheme code when one exists, and for is1688Order orders without a VIP fee it repeats
            // the in-network fee.
            service.column6 = inFeeAmt;
            if(ct04VipInFee != null){
                service.column5 = NumberUtils.getBigDecimalValue_2(ct04VipInFee);
                service.column2 = ct04FeeId;
            }else if (coreActivity.is1688Order()){
                //1688订单无vip费用时用网点内费用
                service.column5 = inFeeAmt;
            }
        }
        service.inFeeAmt = getCt04Fee();
        return service;
    }

    /**
     * Uses the same conditions as getCt02Fee to choose between the VIP and in-network CT04 fees.
     */
    public String getCt04Fee() {
        if (coreActivity.isSourceDept11() || isCaiNiao228Order()){
            return ct04VipInFee != null ? NumberUtils.getBigDecimalValue_2(ct04VipInFee) : "0";
       }else if (coreActivity.modifySendInfoPresenter.isVipPartner() && ("2".equals(coreActivity.modifyGoodsInfoPresenter.getPayMethodCode()) || coreActivity.isSourceDept10())){
            return ct04VipInFee != null ? NumberUtils.getBigDecimalValue_2(ct04VipInFee) : "0";
        }else {
            return ct04InFee != null ? NumberUtils.getBigDecimalValue_2(ct04InFee) : "0";
        }
    }
    //CT04服务费
    public BigDecimal ct04InFee;
    //CT04服务费(vip)
    public BigDecimal ct04VipInFee;

    /**
     * Repayment aging key for the CT02 fee requests. The waybill's value comes first; a non-null
     * partner is used next even if its aging is null; ct02Service's attribute1 is the last resort.
     */
    private String getCT02ReturnPrescription() {
        String returnPrescription = null;
        PartnerVo partnerMechanism = coreActivity.modifySendInfoPresenter.getPartnerMechanism();
        if(respDataTodayAccepted != null && respDataTodayAccepted.getRepaymentAging() != null){
            returnPrescription = respDataTodayAccepted.getRepaymentAging();
        } else if (partnerMechanism != null){
            //还款时效
            returnPrescription = partnerMechanism.getQuidcoAging();
        }else if (ct02Service != null){
            returnPrescription = ct02Service.attribute1;
        }
        return returnPrescription;
    }

    /**
     * Disabling also empties the amount, so the CT02 record is dropped from serviceFeeList unless
     * the delivery-status zeroing case applies.
     */
    public void ct02Edit(boolean open) {
        if (open) {
            collGoodsPaymentEditText.setEnabled(true);
        } else {
            collGoodsPaymentEditText.setText("");
            collGoodsPaymentEditText.setEnabled(false);
        }
    }


    //计算CT02费用(非vip)
    public void queryCT02Fee() {
        //检查重新开单网点
        if (coreActivity.modifyRecInfoPresenter.deptBean1 == null){
            // No fee query runs until the receiving presenter has its dept bean.
            return;
        }
        //CP05不查询
        if (coreActivity.isCP05){
            // isCP05 orders carry no CT02 fee, so both fees are cleared and totals refreshed.
            ct02InFee = null;
            ct02VipInFee = null;
            otherFeeChange();
            return;
        }
        String returnPrescription = getCT02ReturnPrescription();
        String collAmount = getCollGoodsPayment();
        // Both the aging and the amount are needed; if either is missing the existing fees are
        // kept unchanged.
        if (returnPrescription == null || StringUtil.isNullEmpty(collAmount)){
            return;
        }
        //vip情况 计算CT领航计费
        if (coreActivity.modifySendInfoPresenter.isVipPartner()) {
            // The VIP query is started before, and independently of, the in-network request below.
            queryCT02FeeVip();
        }
        //计算CT02费用 CT领航计费
        ct02InFeeStatus = false;
        // If the base request map has no destination code, the method returns with the status
        // already false and ct02InFee unchanged.
        HashMap<String, String> ct00Fee = coreActivity.presenterModifyOther.CT00Fee("CT02");
        if (ct00Fee.get("destCode") == null){
            return;
        }
        ct00Fee.put("returnPrescription",returnPrescription);
        ct00Fee.put("sectionVal",collAmount);
        ct00Fee.put("calNode","1");
        ct00Fee.put("bizSource",coreActivity.bizSource);
        // A failed request clears the fee and status; either outcome refreshes totals through
        // otherFeeChange.
        coreActivity.productApi.getSalServiceFee(ct00Fee, new RestfulHttpCallback<BigDecimalDataResponse>(coreActivity,true){
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                ct02InFee = response.getData();
                //查询是否成功 CT领航计费
                ct02InFeeStatus = true;
                otherFeeChange();
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                ct02InFee = null;
                ct02InFeeStatus = false;
                otherFeeChange();
            }
        });
    }

    //vip 计算CT02费用 CT领航计费
    public void queryCT02FeeVip() {
        // Clears the previous VIP fee before the weight check, so a missing weight leaves
        // ct02VipInFee null.
        ct02VipInFee = null;
        VipCT00Fee feeRequest7 = coreActivity.presenterModifyOther.CT00Fee_Vip2("7");
        if (feeRequest7.weight == null){
            return;
        }
        feeRequest7.returnPrescription = getCT02ReturnPrescription();
        feeRequest7.sectionVal = getCollGoodsPayment();
        VipCT00FeeReq req = new VipCT00FeeReq();
        req.feeType7 = feeRequest7;
        coreActivity.mobileApi.queryFeeList(req, new RestfulHttpCallback<AnyDataResponse>(){
            @Override
            public void onSucess(AnyDataResponse response) {
                super.onSucess(response);
                // The response is a list of maps, each holding a "feeType7" map with either
                // "errorMessages" or "data". Entries with errors only show a toast, and the last
                // entry with a resultFee sets the fee.
                List<LinkedTreeMap> data = (List<LinkedTreeMap>) response.getData();
                for (LinkedTreeMap map : data){
                    LinkedTreeMap feeMap0 = (LinkedTreeMap) map.get("feeType7");
                    Object errorData0 = feeMap0.get("data");
                    Object errorMessage0 = feeMap0.get("errorMessages");
                    if (errorMessage0 != null){
                        //费用计算错误提示
                        UIUtil.showToast(errorMessage0.toString());
                        continue;
                    }
                    Object resultFee = ((LinkedTreeMap) errorData0).get("resultFee");
                    if (resultFee != null) {
                        ct02VipInFee = new BigDecimal(resultFee.toString());
                    }
                }
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    //计算CT03费用
    public void queryCT03Fee() {
        // A missing type, an isCP05 order or an empty insured value clears all CT03 fee state and
        // refreshes totals.
        if (dictBeanCt03 == null || coreActivity.isCP05 || StringUtil.isNullEmpty(getInsuredPrice())){
            //清空CT03费用
            ct03InFee = null;
            ct03VipInFee = null;
            ct03FeeId = null;
            otherFeeChange();
            return;
        }
        // A bill weight equal to zero by compareTo (so 0.00 also counts) clears the CT03 fees as
        // well.
        if (coreActivity.modifyGoodsInfoPresenter.getBillWeight().compareTo(BigDecimal.ZERO) == 0){
            ct03InFee = null;
            ct03VipInFee = null;
            ct03FeeId = null;
            otherFeeChange();
            return;
        }
        //vip情况 计算CT03费用
        ct03VipInFee = null;
        // VIP state is reset before the VIP query, so a skipped or failed VIP query leaves the fee
        // and scheme code null.
        ct03FeeId = null;
        if (coreActivity.modifySendInfoPresenter.isVipPartner() || coreActivity.is1688Order()) {
            queryCT03FeeVip();
        }

        //计算CT03费用 保价
        ct03InFeeStatus = false;
        // The in-network request combines the base CT03 map with the insurance type key, the
        // insured value, the bill weight and bizSource.
        HashMap<String, String> ct00Fee = coreActivity.presenterModifyOther.CT00Fee("CT03");
        ct00Fee.put("specialGoodsType","" + dictBeanCt03.dictKey);
        ct00Fee.put("sectionVal",getInsuredPrice());
        ct00Fee.put("weight",coreActivity.modifyGoodsInfoPresenter.getBillWeightString());
        ct00Fee.put("bizSource",coreActivity.bizSource);
        coreActivity.productApi.getSalServiceFee(ct00Fee, new RestfulHttpCallback<BigDecimalDataResponse>(coreActivity,true){
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                ct03InFee = response.getData();
                ct03InFeeStatus = true;
                otherFeeChange();
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Only failures whose message contains the maximum-limit text are shown to the
                // user; every failure clears the fee and status.
                if(e.getMessage() != null && e.getMessage().contains("最大限额")) {
                    //超过最大限额时提示
                    UIUtil.showToast(e.getMessage());
                }
                ct03InFee = null;
                ct03InFeeStatus = false;
                otherFeeChange();
            }
        });
    }

    //vip 计算CT03费用
    public void queryCT03FeeVip() {
        VipCT00Fee feeRequest1 = coreActivity.presenterModifyOther.CT00Fee_Vip2("1");
        feeRequest1.specialGoodsType = "" + dictBeanCt03.dictKey;
        feeRequest1.sectionVal = getInsuredPrice();
        VipCT00FeeReq req = new VipCT00FeeReq();
        req.feeType1 = feeRequest1;
        // Returns without sending when the base VIP request has no weight, leaving the values
        // already cleared by queryCT03Fee.
        if (feeRequest1.weight == null){
            return;
        }
        coreActivity.mobileApi.queryFeeList(req, new RestfulHttpCallback<AnyDataResponse>(){
            @Override
            public void onSucess(AnyDataResponse response) {
                super.onSucess(response);
                List<LinkedTreeMap> data = (List<LinkedTreeMap>) response.getData();
                for (LinkedTreeMap map : data){
                    LinkedTreeMap feeMap0 = (LinkedTreeMap) map.get("feeType1");
                    Object errorData0 = feeMap0.get("data");
                    Object errorMessage0 = feeMap0.get("errorMessages");
                    if (errorMessage0 != null){
                        //费用计算错误提示
                        UIUtil.showToast(errorMessage0.toString());
                        continue;
                    }
                    // The last error-free entry sets both the VIP fee and its scheme code; entries
                    // without those keys leave the previous values.
                    LinkedTreeMap dataMap0 = (LinkedTreeMap) errorData0;
                    Object resultFee = dataMap0.get("resultFee");
                    Object schemeCode = dataMap0.get("schemeCode");
                    if (resultFee != null) {
                        ct03VipInFee = new BigDecimal(resultFee.toString());
                    }
                    if (schemeCode != null) {
                        ct03FeeId = schemeCode.toString();
                    }
                }
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    public void queryCT04Fee() {
        // No receipt type selected, or an isCP05 order, clears the in-network CT04 fee and
        // refreshes totals without a request.
        String signReceiptType = getReceiptType();
        if (signReceiptType == null || coreActivity.isCP05){
            ct04InFee = null;
            otherFeeChange();
            return;
        }
        HashMap<String, String> ct00Fee = coreActivity.presenterModifyOther.CT00Fee("CT04");
        ct00Fee.put("signReceiptType",signReceiptType);
        ct00Fee.put("bizSource",coreActivity.bizSource);
        //vip情况 计算CT04费用
        if (coreActivity.modifySendInfoPresenter.isVipPartner() || coreActivity.is1688Order()) {
            // VIP partners and is1688Order orders also query the VIP fee, in parallel with the
            // request below.
            queryCT04VipFee();
        }
        //计算CT04费用 签单返回
        coreActivity.productApi.getSalServiceFee(ct00Fee, new RestfulHttpCallback<BigDecimalDataResponse>(coreActivity,true){
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                ct04InFee = response.getData();
                otherFeeChange();
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                ct04InFee = null;
                otherFeeChange();
            }
        });
    }
    //vip 计算CT04费用
    private void queryCT04VipFee() {
        // Returns without a request when the base VIP map has no weight.
        HashMap<String, String> queryMap = coreActivity.presenterModifyOther.CT00Fee_Vip("3");
        if (queryMap.get("weight") == null){
            return;
        }
        queryMap.put("signReceiptType",getReceiptType());
        coreActivity.productApi.getProductNewVasFee(queryMap, new RestfulHttpCallback<RespTBase<FreightBean>>(){
            @Override
            public void onSucess(RespTBase<FreightBean> response) {
                super.onSucess(response);
                FreightBean data = response.getData();
                // A response without data or resultFee keeps the previous VIP fee and scheme code;
                // a failure clears both.
                if (data == null || data.getResultFee() == null){
                    return;
                }
                ct04VipInFee = data.getResultFee();
                ct04FeeId = data.getSchemeCode();
                otherFeeChange();
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                ct04VipInFee = null;
                ct04FeeId = null;
                otherFeeChange();
            }
        });
    }

    /**
     * Sums the CT03 and CT04 fees that apply; the CT02 fee is not included here. Null fees count
     * as zero.
     */
    public BigDecimal getServiceFee() {
        BigDecimal decimal = BigDecimal.ZERO;
        // Since && binds tighter than ||, the VIP fees are used for isSourceDept11 and
        // isCaiNiao228Order orders, and for VIP partners or is1688Order orders whose pay method
        // code is "2" or whose source is dept 10.
        if (coreActivity.isSourceDept11() || isCaiNiao228Order() || (coreActivity.modifySendInfoPresenter.isVipPartner() || coreActivity.is1688Order()) && ("2".equals(coreActivity.modifyGoodsInfoPresenter.getPayMethodCode()) || coreActivity.isSourceDept10())){
            if (ct03VipInFee != null){
                decimal = decimal.add(ct03VipInFee);
            }
            if (ct04VipInFee != null){
                decimal = decimal.add(ct04VipInFee);
            }
        }else {
            if (ct03InFee != null){
                decimal = decimal.add(ct03InFee);
            }
            if (ct04InFee != null){
                decimal = decimal.add(ct04InFee);
            }
        }
        return decimal;
    }
    /**
     * Builds the service records for submission in the order CT02, CT03, CT04, including each one
     * only when its input is present.
     */
    public List<WaybillSaveService> serviceFeeList() {
        String waybillCode = coreActivity.getBillCode();
        List<WaybillSaveService> list = new ArrayList<>();
        if (!TextUtils.isEmpty(getCollGoodsPayment())) {
            list.add(getCt02Service());
        } else if (coreActivity.getWaybillStatusDelively()){
            BigDecimal amount = respDataTodayAccepted.getCollectAmount() == null ? BigDecimal.ZERO : respDataTodayAccepted.getCollectAmount();
            //覆盖原代收货款
            WaybillSaveService service = new WaybillSaveService();
            service.serviceTypeCode = "CT02";
            service.outFeeAmt = "0";
            if (!amount.equals(BigDecimal.ZERO)){
                list.add(service);
            }
        }

        // CT03 requires both an insured value and an insurance type; either one alone sends
        // nothing.
        if (!StringUtil.isNullEmpty(getInsuredPrice()) && dictBeanCt03 != null) {
            list.add(getCt03Service(waybillCode,getInsuredPrice()));
        }

        if (getReceiptType() != null) {
            list.add(getCt04Service(waybillCode));
        }
        return list;
    }

    //服务费update
    private void otherFeeChange(){
        //刷新费用
        coreActivity.modifyGoodsInfoPresenter.feeChange();
    }

    /**
     * 比较两次提交的内容
     */
    public void changeDataList(List<ChangeData> datas, WayBillBean responseModifyOrder) throws Exception {
        // An empty insured value counts as zero. The comparison uses compareTo, so "1000" and
        // 1000.00 are treated as equal.
        String newInsureAmount = getInsuredPrice();
        BigDecimal bigDecimalNewInsureAmount = BigDecimal.ZERO;
        if (!StringUtil.isNullEmpty(newInsureAmount)){
            bigDecimalNewInsureAmount = new BigDecimal(newInsureAmount);
        }
        BigDecimal originalInsureAmount = responseModifyOrder.getInsuranceAmount() == null ? BigDecimal.ZERO : responseModifyOrder.getInsuranceAmount();
        // An insured value change is recorded, but if canModifyInsured is false a toast is shown
        // and a plain Exception aborts the whole comparison. The caller must treat that exception
        // as a refusal to submit.
        if (originalInsureAmount.compareTo(bigDecimalNewInsureAmount) != 0 ){
            datas.add(new ChangeData("data.CT03", NumberUtils.getBigDecimalValue(originalInsureAmount), NumberUtils.getBigDecimalValue(bigDecimalNewInsureAmount)));
            //开单时间超过2小时，不允许修改保价
            if (!coreActivity.canModifyInsured()){
                UIUtil.showToast("开单时间超过2小时，不允许修改保价");
                throw new Exception();
            }
        }else {
            // The type name is compared only when the amount is unchanged; a missing type compares
            // as "".
            String insureTypeName = dictBeanCt03 != null ? dictBeanCt03.dictValue : "";
            if (! insureTypeName.equals(StringUtil.getStringValue(responseModifyOrder.getInsureTypeName()))){
                datas.add(new ChangeData("data.CT03", responseModifyOrder.getInsureTypeName(), insureTypeName));
                //开单时间超过2小时，不允许修改保价
                if (!coreActivity.canModifyInsured()){
                    UIUtil.showToast("开单时间超过2小时，不允许修改保价");
                    throw new Exception();
                }
            } else {
                // The CT04 and CT02 checks run only when both insurance fields are unchanged, so
                // at most one of these groups is recorded per call.
                String signedModel = StringUtil.getValueEmpty(responseModifyOrder.getSignedModel());
                String currentSelVal = StringUtil.getStringValue(getReceiptType());
                if (!signedModel.equals(currentSelVal)) {
                    //加入修改记录
                    datas.add(new ChangeData("data.CT04", StringUtil.getStringValue(responseModifyOrder.getSignedModel()), getReceiptType()));
                } else {
                    //检查回单件数
                    if (responseModifyOrder.getSignedModel() != null && getReceiptType() != null && ct04Old != null){
                        // With the same receipt type, the saved and current CT04 records are
                        // compared field by field: column1, then attributes 7, 8 and 9. Only the
                        // first difference is recorded before returning.
                        WaybillSaveService ct04New = getCt04Service(coreActivity.getBillCode());
                        if (!StringUtil.getStringValue(ct04Old.column1).equals(StringUtil.getStringValue(ct04New.column1))){
                            datas.add(new ChangeData("data.CT04", StringUtil.getStringValue(ct04Old.column1), ct04New.column1));
                            return;
                        }
                        if (!StringUtil.getStringValue(ct04Old.attribute7).equals(StringUtil.getStringValue(ct04New.attribute7))){
                            datas.add(new ChangeData("data.CT04", StringUtil.getStringValue(ct04Old.attribute7), ct04New.attribute7));
                            return;
                        }

                        if (!StringUtil.getStringValue(ct04Old.attribute8).equals(StringUtil.getStringValue(ct04New.attribute8))){
                            datas.add(new ChangeData("data.CT04", StringUtil.getStringValue(ct04Old.attribute8), ct04New.attribute8));
                            return;
                        }
                        if (!StringUtil.getStringValue(ct04Old.attribute9).equals(StringUtil.getStringValue(ct04New.attribute9))){
                            datas.add(new ChangeData("data.CT04", StringUtil.getStringValue(ct04Old.attribute9), ct04New.attribute9));
                            return;
                        }
                    }

                    // A waybill with a collection amount cannot be compared until the repayment
                    // aging list has loaded; the dialog and exception stop the submission.
                    if (responseModifyOrder.getCollectAmount() != null && repaymentAgingList == null){
                        //返款时效未加载完成时不允许修改
                        coreActivity.showConfirmDialog("代收款返款时效请求中，请稍后再试");
                        throw new Exception();
                    }

                    // The comparison uses the raw text of the amount field; empty text counts as
                    // zero.
                    BigDecimal originalCollAmount = responseModifyOrder.getCollectAmount() == null ? BigDecimal.ZERO : responseModifyOrder.getCollectAmount();
                    String newCollAmount = collGoodsPaymentEditText.getText().toString();
                    BigDecimal bigDecimalNewCollAmount = BigDecimal.ZERO;
                    if (!StringUtil.isNullEmpty(newCollAmount)){
                        bigDecimalNewCollAmount = new BigDecimal(newCollAmount);
                    }
                    if (originalCollAmount.compareTo(bigDecimalNewCollAmount) != 0 ){
                        datas.add(new ChangeData("data.CT02", NumberUtils.getBigDecimalValue(originalCollAmount), NumberUtils.getBigDecimalValue(bigDecimalNewCollAmount)));
                    }else {
                        // With an unchanged, non-zero amount, a different repayment aging is
                        // recorded and ends the comparison before the long-term flag and note
                        // checks.
                        if (bigDecimalNewCollAmount.compareTo(BigDecimal.ZERO) != 0 ){
                            WaybillSaveService ct02 = getCt02Service();
                            if (!StringUtil.getStringValue(ct02.attribute1).equals(StringUtil.getStringValue(repaymentAging))){
                                datas.add(new ChangeData("data.CT02.attribute1", repaymentAging, ct02.attribute1));
                                return;
                            }
                        }
                        //超长
                        if (responseModifyOrder.isLongerFlag() != isSuperLong()) {
                            // The old value comes from getLongerFlag and the new one is written as
                            // 1 or 0.
                            datas.add(new ChangeData("data.longerFlag", responseModifyOrder.getLongerFlag() + "", (isSuperLong() ? 1 : 0) + ""));
                        }
                        // A null or empty original memo compares as "", so an empty note matches
                        // it. The recorded old value is still the raw memo.
                        String old = "";
                        if (!TextUtils.isEmpty(responseModifyOrder.getMemo())) {
                            old = responseModifyOrder.getMemo();
                        }
                        String newNote = et_note.getText().toString();
                        if (!TextUtils.equals(old, newNote)) {
                            datas.add(new ChangeData("waybillEntity.memo", responseModifyOrder.getMemo(), newNote));
                        }
                    }
                }
            }
        }
    }

}
