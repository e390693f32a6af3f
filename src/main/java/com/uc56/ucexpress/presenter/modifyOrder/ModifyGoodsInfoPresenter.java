package com.uc56.ucexpress.presenter.modifyOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatDelegate;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.GoodsPageDataActivity;
import com.uc56.ucexpress.activitys.PickDataActivity;
import com.uc56.ucexpress.activitys.bill.SupplierListActivity;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
import com.uc56.ucexpress.activitys.openOrder.SendMechNameActivity;
import com.uc56.ucexpress.activitys.openOrder.ValumeActivity;
import com.uc56.ucexpress.adpter.DictAdapter;
import com.uc56.ucexpress.beans.BigDecimalDataResponse;
import com.uc56.ucexpress.beans.IntegerDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBean;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBeanVip;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.crm.PartnerRes;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.product.FreightBean;
import com.uc56.ucexpress.beans.product.TowerFeeBeanReq;
import com.uc56.ucexpress.beans.resp.Supplier;
import com.uc56.ucexpress.beans.waybill.GategoryCodeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillRecWaybillVip;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.modify.ChangeData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.DialogUtil;
import com.uc56.ucexpress.dialog.blue.ScalerDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.MyTextWatcher;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * @description: 运单货物信息
 */
public class ModifyGoodsInfoPresenter {

    /**
     * Host activity. Almost every calculation reads its state (destination dept, business model,
     * data source, flags) and reports back through it, for example weightChange, getFreightFee and
     * queryWayCostFee.
     */
    private ModifyOrderActivity coreActivity;

    /**
     * Inflated in the constructor without a parent. The caller has to attach it through
     * getRootView.
     */
    private View rootView;

    public CheckBox rb_upstairs;
    public CheckBox rb_self;
    /**
     * Marks CT01 as not charged. With pay code "2" it makes feeChange and getArrivedCostValue use
     * the freight alone. changeDataList compares it against cT01_column1.
     */
    public CheckBox rb_freight;
    /**
     * The numeric pay code is stored as a tag under the key R.string.pay_method; getPayMethodCode
     * reads it back as a string. The visible text is only the display name.
     */
    public TextView payMethodTextView;
    /**
     * The text holds the goods name and the tag holds its code. goodTextWatcher clears the tag on
     * every text change, so a hand-typed name has no code and getConsignCode falls back to the
     * name itself.
     */
    public FilterFaceEditText goodNameEditText;
    public ClearEditText goodCountEditText;
    public ClearEditText goodWeightEditText;
    /**
     * Set from getBillWeightString after every weight calculation. Its text watcher calls
     * cbSelfCheck, so each new charge weight re-evaluates self pickup.
     */
    public TextView tv_charge_weight; //计费重量
    /**
     * Read back by getTransferWeight, and compared with the original transfer weight in
     * changeDataList.
     */
    public TextView tv_special_weight; //中转重量
    /**
     * The text is the real volume. The tag, written only through setGoodsVolumeTag, holds the
     * computed weight that getBillWeight compares with the real weight.
     */
    public ClearEditText goodVolumeEditText;
    /**
     * Recomputed by getVolumeRatio on each weight calculation. It is null whenever weight or
     * volume is missing or the weight is zero.
     */
    public BigDecimal volumeRatio; //体积系数

    /**
     * Editable input only in pay mode "6". In pay modes "1" and "2", feeChange overwrites or
     * clears it.
     */
    public ClearEditText send_pay; //应寄付金额
    public ClearEditText goodFreightEditText;
    /**
     * Always written by feeChange for pay modes 1, 2 and 6. It is never read back for the total.
     */
    public ClearEditText arrived_pay; //应到付金额
    public TextView product_type;
    public TextView service_type;
    public FilterFaceEditText et_package;
    public LinearLayout pay_layout; //应寄付金额+应到付金额 布局
    public LinearLayout ll_supplier; //供应商选择 布局

    /**
     * Overlay shown when the start attribute "9" is present. It blocks the freight field, and
     * tapping it only shows a toast.
     */
    public View layer_good_freight;
    /**
     * Shown by showVolumeLayer for orders where isCaiNiao228Order holds. Tapping it opens the
     * volume calculator.
     */
    public View layer_good_volume;

    public TextView supplier_type;//供应商选择
    public FrameLayout supplier_type_right;//供应商选择

    public GategoryCodeBean goodsBean;//品名选择（品名的code和name）
    /**
     * Product code at the last selection. It mirrors the tag that setProduct writes onto
     * product_type.
     */
    public String selectProduct; //产品类型选择 的code
    public Supplier selectSupplier; //供应商data
    /**
     * Numeric pay code as loaded from the waybill and then accepted in the pay picker.
     * setFreightEnable reads it, and the picker receives it as payment_type.
     */
    int paymentTypeExt = 0;

    /**
     * Re-bound each time showSheetDialog builds the dialog. getTowerFeeNew and getTowerFeeVip
     * write into it, so the sheet must have been shown at least once before those run.
     */
    TextView tv_fee;//铁塔费

    /**
     * The waybill being modified. It is null until initData(WayBillBean), and initData(List) and
     * setPayMethod dereference it.
     */
    WayBillBean respDataTodayAccepted;

    /**
     * Total computed by feeChange: freight, other, service, CT17/CT27, arrived, CT53, CT10 and
     * CT11 fees. The send_pay focus listener uses it to cap the send-pay amount in pay mode 6.
     */
    public BigDecimal goodsTotalFee = BigDecimal.ZERO;

    /**
     * Base amount for the arrived-service fee. feeChange sets it only for pay modes 2 and 6 when
     * that base is non-zero.
     */
    public BigDecimal arrivedCost = BigDecimal.ZERO; //获取计算CT10费用时用

    /**
     * Last base passed to the CT53 query. feeChange queries again only when the new base compares
     * unequal to it.
     */
    public BigDecimal ct53Cost = BigDecimal.ZERO; //获取计算CT53费用时用

    /**
     * Set by the standard calculation from its special figure, and by the marketing paths from
     * internalCalculate.special. It is cleared by clearChargeWeight.
     */
    public BigDecimal specialValue;//业务员特殊系数2
    /**
     * Set only by the marketing paths. It holds the larger of the special figure and the real
     * weight, or generalWeight when no special figure is available.
     */
    public BigDecimal generalSpecialValue;//业务员特殊系数1

    /**
     * Reset to null before each calculation request and refilled from the response. The three
     * getters below expose these codes.
     */
    public String customerGeneralRatioCode; //客户包含系数编码
    public String internalGeneralRatioCode; //公司包含系数编码
    public String internalSpecialRatioCode; //公司特殊系数编码

    /**
     * The package segment last written into the service note. The package watcher uses it to find
     * and replace or remove that segment when the package text changes.
     */
    private String packageContent = "";

    /**
     * 铁塔费用
     */
    public Integer towerTypeValue;//楼梯类型
    /**
     * setServiceListAttribute loads these tower-fee inputs from the CT14 service of the old
     * waybill. The upstairs sheet then edits them.
     */
    public Integer goodsTypeValue;//货物类型
    public Integer quantityLarge;// 数量（大件）
    public Integer quantityLarge2;// 数量（大件）
    public Double length;//长度
    public Integer goodsLevel;//货物等级

    /**
     * Set only by calculateTowerFeeRatio, and only to a positive value at two decimals. While it
     * is non-null, getTowerFeeNew uses it for the weight check and getBillWeightString prefers it.
     */
    public BigDecimal towerFeeSpecialValue;//已计算过的，特殊系数

    //CalculateWeightBean 营销计算后重量系数bean
    CalculateWeightBean customerCalculate, internalCalculate;
    /**
     * Marketing paths set this to the larger of the customer reverse volume and the real volume,
     * at four decimals.
     */
    public BigDecimal generalVolume;
    /**
     * Marketing paths set this to the customer general weight when it is non-zero and at least the
     * real weight, otherwise to the real weight. getTowerFeeVip sends it as the weight.
     */
    public BigDecimal generalWeight;

    /**
     * True when the old CT01 service had column1 "true". changeDataList reports a change when
     * rb_freight no longer matches it.
     */
    private boolean cT01_column1 = false;

    /**
     * initView uses the view fields, so it runs only after ButterKnife has bound them to the
     * inflated layout.
     */
    public ModifyGoodsInfoPresenter(ModifyOrderActivity coreActivity) {
        this.coreActivity = coreActivity;
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.bill_goods_info_view, null, false);
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * The order matters. Setting the name text fires goodTextWatcher, which clears the tag, so the
     * code is attached afterwards. The package segment is recorded only after setPackageValue has
     * run the note watcher.
     */
    public void initData(WayBillBean respDataTodayAccepted) {
        this.respDataTodayAccepted = respDataTodayAccepted;

        goodNameEditText.setText(respDataTodayAccepted.getConsignName());
        // When the name equals the code, no tag is set. getConsignCode then returns the name,
        // which is the same value.
        if(!respDataTodayAccepted.getConsignName().equals(respDataTodayAccepted.getConsignCode())){
            goodNameEditText.setTag(respDataTodayAccepted.getConsignCode());
            coreActivity.waybillGoodsValid();
        }
        setPackageValue(respDataTodayAccepted.getPackingSpecification(), null);
        packageContent = "包装:" + respDataTodayAccepted.getPackingSpecification() + ";";
        // setProduct receives a null display name here, so its VIP branch (which needs a non-null
        // pick) is skipped during loading.
        selectProduct = respDataTodayAccepted.getProductType();
        setProduct(null, respDataTodayAccepted.getProductType());
        // Setting the count fires the count watcher, which enables the long-term checkbox only for
        // a count of exactly 1.
        goodCountEditText.setText(respDataTodayAccepted.getQuantity() + "");
        if (respDataTodayAccepted.getRealWeight() != null) {
            goodWeightEditText.setText(NumberUtils.getBigDecimalValue_3(respDataTodayAccepted.getRealWeight()));
        }
        // A null or zero volume leaves the field empty, so getGoodsVolumeString reports "0.0" and
        // getGoodsVolume reports null.
        if (respDataTodayAccepted.getVolume() != null
                && respDataTodayAccepted.getVolume().compareTo(BigDecimal.ZERO) != 0) {
            goodVolumeEditText.setText(NumberUtils.getBigDecimalValue_2(respDataTodayAccepted.getVolume()));
        }

        // Integer.parseInt throws NumberFormatException if the stored payment type is null or not
        // numeric.
        int paymentType = Integer.parseInt(respDataTodayAccepted.getPaymentTypeExt());
        paymentTypeExt = paymentType;
        // The tag is written directly here, without setPayMethodName, so none of the fee side
        // effects run at load time. setPayMethod does that later, once per waybill.
        payMethodTextView.setTag(R.string.pay_method, paymentType);
        setFreightEnable();

        // setGoodFreight also runs feeChange. That needs the pay-method tag written above.
        if(respDataTodayAccepted.getExpressFee()!=null){
            setGoodFreight(respDataTodayAccepted.getExpressFee());
        }

        // For 228 orders the weight and volume fields stay clickable but cannot take focus. Their
        // clicks reach onViewClick, which shows the not-allowed toast, and no focus-loss
        // recalculation can start from them.
        if (StringUtil.is228Order(coreActivity.dataSourceType)) {
            rb_upstairs.setVisibility(View.GONE);
            //228订单 不能修改重量体积
            goodWeightEditText.setClickable(true);
            goodWeightEditText.setFocusable(false);
            goodWeightEditText.setCursorVisible(false);
            goodVolumeEditText.setClickable(true);
            goodVolumeEditText.setFocusable(false);
            goodVolumeEditText.setCursorVisible(false);
        }

    }

    public void showVolumeLayer() {
        if (isCaiNiao228Order()) {
            layer_good_volume.setVisibility(View.VISIBLE);
        }
    }

    private boolean isCaiNiao228Order() {
        return StringUtil.is228Order(coreActivity.dataSourceType) || StringUtil.isGuoGuo(coreActivity.dataSourceType);
    }

    private boolean isGuoGuoOrder() {
        return coreActivity.isGuoGuoOrder();
    }

    /**
     * Restores the chosen supplier from the VIP record when column5 is non-empty. column5 becomes
     * the supplier number, column6 the name and column7 the supplier's column1.
     */
    public void initData( WaybillRecWaybillVip recWaybillVip, String ctAttribute3){
        if(recWaybillVip!=null && !TextUtils.isEmpty(recWaybillVip.column5)){
            supplier_type.setText(recWaybillVip.column6);
            selectSupplier = new Supplier();
            selectSupplier.supplierName = recWaybillVip.column6;
            selectSupplier.supplierNo = recWaybillVip.column5;
            selectSupplier.column1 = recWaybillVip.column7;
        }

    }

    /**
     * Restores the CT01 freight. Pay code "1" takes the donation amount and "3" the payment
     * amount. Pay code "2" is deferred until the loop ends, because CT02 may come after CT01 in
     * the list.
     */
    public void initData( List<WaybillSaveService> serviceList){
        WaybillSaveService ct01 = null;
        WaybillSaveService ct02 = null;
        for(WaybillSaveService item: serviceList){
            // Only a CT01 with column1 exactly "true" checks the box and records cT01_column1.
            // Checking the box fires no handler from this presenter.
            if(item.serviceTypeCode.equals("CT01") && "true".equals(item.column1)){
                rb_freight.setChecked(true);
                cT01_column1 = true;
                String payType = getPayMethodCode();
                if("1".equals(payType)){
                    setGoodFreight(respDataTodayAccepted.getDonationPaymentAmount());
                }else if("3".equals(payType)){
                    setGoodFreight(respDataTodayAccepted.getPaymentAmount());
                }else if("2".equals(payType)){
                    ct01 = item;
                }
            }
            if(item.serviceTypeCode.equals("CT02")){
                ct02 = item;
            }
        }
        // For pay code "2" the freight is CT01 attribute2 minus the CT02 outFeeAmt, for example
        // attribute2 "50" and outFeeAmt "8" give 42. Without a CT02 the freight is attribute2
        // unchanged. A null or non-numeric value makes new BigDecimal throw.
        if(ct01!=null){
            BigDecimal ct01feeAttr = new BigDecimal(ct01.attribute2);
            if(ct02!=null){
                ct01feeAttr = ct01feeAttr.subtract(new BigDecimal(ct02.outFeeAmt));
            }
            setGoodFreight(ct01feeAttr);
        }
    }

    private void initView() {
        // Each of the five IME listeners below works the same way. Done, search, go, or an Enter
        // key-down only clears focus. That triggers the field's focus-loss listener, which does
        // the real recalculation, and returning true consumes the key.
        goodWeightEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId ==
                        EditorInfo.IME_ACTION_GO ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN ==
                                event.getAction())) {
                    goodWeightEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        goodVolumeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId ==
                        EditorInfo.IME_ACTION_GO ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN ==
                                event.getAction())) {
                    goodVolumeEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        goodNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId ==
                        EditorInfo.IME_ACTION_GO ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN ==
                                event.getAction())) {
                    goodNameEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        goodCountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId ==
                        EditorInfo.IME_ACTION_GO ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN ==
                                event.getAction())) {
                    goodCountEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        goodFreightEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId ==
                        EditorInfo.IME_ACTION_GO ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN ==
                                event.getAction())) {
                    goodFreightEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // Clearing focus here fires the send_pay focus listener, which reprices for pay modes 1
        // and 6.
        send_pay.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId ==
                        EditorInfo.IME_ACTION_GO ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN ==
                                event.getAction())) {
                    send_pay.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // When the soft keyboard is hidden, whichever tracked field still has focus loses it.
        // Dismissing the keyboard therefore commits the value through the same focus-loss path as
        // the IME action.
        EditViewUtils.listenSoftInput(goodVolumeEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean visible) {
                if (!visible) {
                    if (goodVolumeEditText.isFocused()) {
                        goodVolumeEditText.clearFocus();
                    }
                    if (goodWeightEditText.isFocused()) {
                        goodWeightEditText.clearFocus();
                    }
                    if (goodNameEditText.isFocused()) {
                        goodNameEditText.clearFocus();
                    }
                    if (goodCountEditText.isFocused()) {
                        goodCountEditText.clearFocus();
                    }
                    if (goodFreightEditText.isFocused()) {
                        goodFreightEditText.clearFocus();
                    }
                    if (send_pay.isFocused()) {
                        send_pay.clearFocus();
                    }
                }
            }
        });

        //因为进行了品名编辑框的设置，所以需要处理，如果用户自己编辑了，就需要清空tag
        goodTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text change drops the code, programmatic setText included. Callers that set
                // name and code together must set the tag after the text, as setGoodsName does.
                goodNameEditText.setTag(null);
            }
        };
        goodNameEditText.addTextChangedListener(goodTextWatcher);

        // Only a count of exactly 1 allows the long-term service checkbox. Any other count
        // unchecks and disables it, and non-numeric text counts as 0. Empty text leaves the
        // checkbox unchanged.
        goodCountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                if(!TextUtils.isEmpty(value)){
                    int count = TStringUtils.toInt(value, 0);
                    if(count==1){
                        coreActivity.presenterModifyService.cb_long_term.setEnabled(true);
                    }else{
                        coreActivity.presenterModifyService.cb_long_term.setChecked(false);
                        coreActivity.presenterModifyService.cb_long_term.setEnabled(false);
                    }
                }
            }
        });

        // Default count, set after the watcher is attached so that the long-term checkbox starts
        // enabled. initData later overwrites it with the waybill's quantity.
        goodCountEditText.setText("1");

        // Only losing focus matters. goodCountChange then normalises the count and requests the
        // freight, cost and distance again.
        goodCountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {//数量的焦点改变监听
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                } else {
                    goodCountChange();
                }
            }
        });

        // Weight, volume and the three money fields each get a min/max filter, a length filter and
        // a NumRangeInputFilter. Weight passes 3 to NumRangeInputFilter and the other fields pass
        // 2. The money fields use a maximum of 99999.99 and an 8-character cap, while
        // Integer.MAX_VALUE places no practical length cap on weight and volume.
        goodWeightEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0.0f, 99999), new InputFilter
                .LengthFilter(Integer.MAX_VALUE), new NumRangeInputFilter(3)});

        goodVolumeEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0.0f, 99999), new InputFilter
                .LengthFilter(Integer.MAX_VALUE), new NumRangeInputFilter(2)});

        goodFreightEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0.0f, 99999.99f),
                new InputFilter.LengthFilter(8), new NumRangeInputFilter(2)});

        send_pay.setFilters(new InputFilter[]{new InputFilterMinMax(0.0f, 99999.99f),
                new InputFilter.LengthFilter(8), new NumRangeInputFilter(2)});

        arrived_pay.setFilters(new InputFilter[]{new InputFilterMinMax(0.0f, 99999.99f),
                new InputFilter.LengthFilter(8), new NumRangeInputFilter(2)});

        // On focus loss a trailing decimal point is removed from both volume and weight, so "12."
        // becomes "12" before calWeidget builds its request and dedupe key from the text.
        goodWeightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {//重量的焦点改变监听
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                } else {
                    String goodsVolume = getGoodsVolumeString();
                    if (goodsVolume.endsWith(".")) {
                        goodVolumeEditText.setText(goodsVolume.replace(".", ""));
                    }
                    if (goodWeightEditText.getText().toString().endsWith(".")) {
                        goodWeightEditText.setText(goodWeightEditText.getText().toString().replace(".", ""));
                    }
                    if (v == goodNameEditText) {
                        coreActivity.goodsInfoPage();
                    } else {
                        calWeidget();
                    }
                }
            }
        });

        // Same normalisation and recalculation as the weight field, for when the volume field
        // loses focus.
        goodVolumeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {//体积的焦点改变监听
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                } else {
                    String goodsVolume = getGoodsVolumeString();
                    if (goodsVolume.endsWith(".")) {
                        goodVolumeEditText.setText(goodsVolume.replace(".", ""));
                    }
                    if (goodWeightEditText.getText().toString().endsWith(".")) {
                        goodWeightEditText.setText(goodWeightEditText.getText().toString().replace(".", ""));
                    }
                    if (v == goodNameEditText) {
                        coreActivity.goodsInfoPage();
                    } else {
                        calWeidget();
                    }
                }
            }
        });
        // Here v is the name field, so the branch calls goodsInfoPage on the activity instead of
        // calWeidget. The weight and volume text is still normalised first.
        goodNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {//品名的焦点改变监听
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                } else {
                    String goodsVolume = getGoodsVolumeString();
                    if (goodsVolume.endsWith(".")) {
                        goodVolumeEditText.setText(goodsVolume.replace(".", ""));
                    }
                    if (goodWeightEditText.getText().toString().endsWith(".")) {
                        goodWeightEditText.setText(goodWeightEditText.getText().toString().replace(".", ""));
                    }
                    if (v == goodNameEditText) {
                        coreActivity.goodsInfoPage();
                    } else {
                        calWeidget();
                    }
                }
            }
        });

        // Losing focus on freight recomputes the send and arrived amounts and the dependent fees
        // through feeChange.
        goodFreightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {//运费的焦点改变监听
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                } else {
                    feeChange();
                }
            }
        });

        // 包装
        et_package.addTextChangedListener(new MyTextWatcher(et_package) {
            // With an empty package the recorded segment is removed from the note. Otherwise the
            // recorded segment is replaced, or the new segment is appended when the note lacks it.
            // For example, note "x包装:A;" becomes "x包装:B;" when the package changes from A to B.
            // packageContent is not reset when the package is emptied.
            @Override
            public void textChanged(String newValue) {
                String note = coreActivity.presenterModifyService.getNote();
                if (StringUtil.isNullEmpty(newValue)) {
                    if (note.contains(packageContent)) {
                        note = note.replace(packageContent, "");//清空之前的 备注字符串
                        coreActivity.presenterModifyService.setNote(note);
                    }
                } else {
                    String tempContent = "包装:" + newValue + ";";
                    if (note.contains(packageContent)) {
                        note = note.replace(packageContent, tempContent);//替换之前的 备注字符串
                    } else {
                        note = note + tempContent;
                    }
                    coreActivity.presenterModifyService.setNote(note);
                    packageContent = tempContent;
                }
            }
        });

        // This runs on both gaining and losing focus. Pay mode "1" only reprices. Pay mode "6"
        // caps the send amount below goodsTotalFee minus the arrived-service fee, for example
        // total 100 and arrived fee "10" allow at most 89.99, and 90 clears the field and shows a
        // dialog.
        send_pay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                String payCode = getPayMethodCode();
                if ("1".equals(payCode)) {
                    feeChange();
                } else if ("6".equals(payCode)) { // 双付
                    String upstairsFeeOld = coreActivity.presenterModifyOther.getArrivedFee();
                    BigDecimal totalFee = goodsTotalFee;
                    if (upstairsFeeOld != null) {
                        totalFee = totalFee.subtract(new BigDecimal(upstairsFeeOld));
                    }
                    // 双付寄付金额不能大于 运费+服务费-到付服务费
                    if (getSendPay().compareTo(totalFee) >= 0) {
                        send_pay.setText("");
                        feeChange();
                        coreActivity.showConfirmDialog("寄付金额不得大于运费+(增值服务费-到付服务费)");
                    } else {
                        feeChange();
                    }
                }
            }
        });

        // Clearing the weight resets the charge and special weights to what an empty weight gives.
        // It also empties both dedupe keys, so the next weight entered is always sent again.
        goodWeightEditText.addTextChangedListener(new MyTextWatcher(goodWeightEditText) {

            @Override
            public void textChanged(String newValue) {
                if (newValue.isEmpty()) {
                    clearChargeWeight(coreActivity.getDestDeptCode());
                    coreActivity.weidgetParams = "";
                    coreActivity.weightParamsCP57 = "";
                }
            }
        });

        // Clearing the volume only empties the dedupe keys. The charge weight is recomputed on the
        // next focus loss.
        goodVolumeEditText.addTextChangedListener(new MyTextWatcher(goodVolumeEditText) {

            @Override
            public void textChanged(String newValue) {
                if (newValue.isEmpty()) {
                    coreActivity.weidgetParams = "";
                    coreActivity.weightParamsCP57 = "";
                }
            }
        });

        // Each change of the charge weight, including one written by a calculation, re-checks
        // whether self pickup may stay enabled.
        tv_charge_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                cbSelfCheck();
            }
        });
    }

    /**
     * Hiding the free-freight checkbox also unchecks it, so a hidden box never keeps affecting
     * feeChange or changeDataList.
     */
    public void showFreightCheck(boolean value) {
        if (value) {
            rb_freight.setVisibility(View.VISIBLE);
        } else {
            rb_freight.setChecked(false);
            rb_freight.setVisibility(View.GONE);
        }
    }

    /**
     * An empty, zero or non-numeric count is reset to "1" before the freight and cost are
     * requested again. The street and distance lookup runs only when a destination dept exists.
     */
    private void goodCountChange() {
        String goodCount = goodCountEditText.getText().toString();
        int goodCountInt = TStringUtils.toInt(goodCount, 0);
        if (TextUtils.isEmpty(goodCount)
                || goodCountInt == 0) {
            goodCountEditText.setText("1");
        }
        coreActivity.getFreightFee(false);
        coreActivity.queryWayCostFee(true, false, false);

        String destDeptCode = coreActivity.getDestDeptCode();
        if (destDeptCode != null) {
            coreActivity.modifyRecInfoPresenter.getStreetAndDistance(destDeptCode, false);
        }
    }

    /**
     * Central click dispatcher for the panel's views, keyed by view id. Most branches open a
     * picker activity and apply its RESULT_OK data in the callback.
     */
    public void onViewClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.et_good_name:
            case R.id.good_name_right:
                // Choosing a goods name needs a destination site first, so the name field and its
                // arrow do nothing without one.
                if (!coreActivity.hasSiteCode()) {
                    UIUtil.showToast("请先选择目的网点");
                    return;
                }
                // 显示品名查询
                bundle = new Bundle();
                bundle.putString("name", goodNameEditText.getText().toString().trim());

                // On RESULT_OK the goods watcher is detached while the picked name and code are
                // written, so the text change cannot clear the new tag. calWeidget then runs, and
                // the code is part of its dedupe key.
                TActivityUtils.jumpToActivityForResult(coreActivity, GoodsPageDataActivity.class, bundle, new
                        TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {

                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                goodsBean = (GategoryCodeBean) data.getSerializableExtra(GoodsPageDataActivity
                                        .CHOOSE_BEAN);
                                String goodName = goodsBean.name;
                                Integer goodCode = goodsBean.getCode();

                                goodNameEditText.removeTextChangedListener(goodTextWatcher);
                                setGoodsName(goodName, goodCode);
                                goodNameEditText.addTextChangedListener(goodTextWatcher);
                                calWeidget();
                                break;
                        }
                    }
                });
                break;
            case R.id.tv_del_count:
                // Non-numeric text counts as 1 here. Decrementing never goes below 1, so "1" and
                // "abc" both stay at 1.
                int count = TStringUtils.toInt(goodCountEditText.getText().toString(), 1) - 1;
                if (count <= 0) {
                    count = 1;
                }
                goodCountEditText.setText(count + "");
                goodCountChange();
                break;
            case R.id.tv_add_count:
                // There is no upper bound here. changeDataList rejects counts above 999 when
                // saving.
                count = TStringUtils.toInt(goodCountEditText.getText().toString(), 1) + 1;
                goodCountEditText.setText(count + "");
                goodCountChange();
                break;
            case R.id.et_package_right:
                bundle = new Bundle();
                // The package picker is PickDataActivity type 11. The returned index is stored as
                // the tag string, or "-1" when the result carries no index.
                bundle.putInt("type", 11);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundle, new
                        TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {

                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                String pick = data.getStringExtra("pick");
                                int key = data.getIntExtra("index", -1);
                                setPackageValue(pick, key + "");
                                break;
                        }
                    }
                });
                break;
            case R.id.layer_good_freight:
                // The freight overlay only explains why freight is locked. It changes nothing.
                if (coreActivity.haveStartAttribute("9")) {
                    UIUtil.showToast("您网点配置运费不可修改");
                }
                break;
            case R.id.layer_good_volume:
                goVolumeActivity();
                break;
            case R.id.product_type:

                // Product picker (type 8). On OK both weight dedupe keys are nulled, so the
                // recalculation that setProduct may start is not skipped as a duplicate. The
                // returned index string is the product code.
                bundle = new Bundle();
                bundle.putInt("type", 8);
                bundle.putBoolean("VIP", coreActivity.isSpecialDuoDuoOrder());
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundle, new
                        TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {

                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                String pick = data.getStringExtra("pick");
                                String index = data.getStringExtra("index");
                                coreActivity.weidgetParams = null;
                                coreActivity.weightParamsCP57 = null;
                                selectProduct = index;
                                setProduct(pick, index);
                                break;
                        }
                    }
                });
                break;
            case R.id.service_type:
                // Service-type picker (type 9). The index defaults to 1 when missing, and
                // setServiceType is told to refresh the receive dept.
                bundle = new Bundle();
                bundle.putBoolean("VIP", coreActivity.modifySendInfoPresenter.isVipType9()
                        || coreActivity.modifySendInfoPresenter.isVipType12());
                bundle.putInt("type", 9);
                bundle.putBoolean("end_attribute9", coreActivity.haveEndAttribute("9", coreActivity.businessModel,
                        coreActivity.getDestDeptBean()));
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundle, new
                        TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {

                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                String pick = data.getStringExtra("pick");
                                int index = data.getIntExtra("index", 1);
                                setServiceType(pick, index + "", true);
                                break;
                        }
                    }
                });
                break;
            case R.id.supplier_type_right://供应商
            case R.id.supplier_type:
                showSupplierDialog();
                break;
            case R.id.tv_get_weight_proportion:
                if (StringUtil.is228Order(coreActivity.dataSourceType)) {
                    UIUtil.showToast("该客户运单不允许修改重量体积！");
                    return;
                }
                goVolumeActivity();
                break;
            // Scale readings that are not a String, or do not parse as BigDecimal, are ignored.
            // Writing the value does not start calWeidget, because that runs only when focus
            // leaves the weight field.
            case R.id.tv_get_weight:
                if (StringUtil.is228Order(coreActivity.dataSourceType)) {
                    UIUtil.showToast("该客户运单不允许修改重量体积！");
                    return;
                }
                ScalerDialog scalerDialog = new ScalerDialog(coreActivity);
                scalerDialog.showScalerValue(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        if (object == null || !(object instanceof String)) {
                            return;
                        }
                        BigDecimal bigDecimal = null;
                        String scaleValue = (String) object;
                        try {
                            bigDecimal = new BigDecimal(scaleValue);
                        } catch (Exception e) {
                            return;
                        }
                        goodWeightEditText.setText(NumberUtils.getBigDecimalValue_3(bigDecimal));
                    }
                });
                break;
            case R.id.et_good_weight:
            case R.id.et_good_volume:
                if (StringUtil.is228Order(coreActivity.dataSourceType)) {
                    UIUtil.showToast("该客户运单不允许修改重量体积！");
                    return;
                }
                break;
            // Pay-method picker (type 1). It receives the current pay code and the freight as a
            // float.
            case R.id.tv_pay_method:
                bundle = new Bundle();
                bundle.putBoolean("VIP", coreActivity.modifySendInfoPresenter.isVipType9()
                        || coreActivity.modifySendInfoPresenter.isVipType12());
                bundle.putInt("payment_type", paymentTypeExt);
                bundle.putInt("type", 1);
                bundle.putDouble("paymoney", TStringUtils.toFloat(goodFreightEditText.getText().toString().trim()));

                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundle, new
                        TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {

                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                String payName = data.getStringExtra("pick");
                                int payMode = data.getIntExtra("index", 1);
                                // Without freightSwitch the checks run in sequence against the
                                // last accepted code. From 1, choosing 3 is refused. From 3,
                                // choosing 1 is refused. From 2, choosing 1 or 3 is refused. A
                                // refused choice shows a dialog and leaves everything unchanged.
                                if(paymentTypeExt==1 && !coreActivity.freightSwitch){
                                    //原单为寄付时，不可改为月结
                                    if(payMode==3){
                                        coreActivity.showConfirmDialog("付款方式为寄付时，不可改为月结");
                                        return;
                                    }else{
                                        paymentTypeExt = payMode;
                                    }
                                }
                                if(paymentTypeExt==3 && !coreActivity.freightSwitch){
                                    //原单为月结时，不可改为寄付
                                    if(payMode==1){
                                        coreActivity.showConfirmDialog("付款方式为月结时，不可改为寄付");
                                        return;
                                    }else{
                                        paymentTypeExt = payMode;
                                    }
                                }
                                if(paymentTypeExt==2 && !coreActivity.freightSwitch){
                                    //原单为到付时，不可改为寄付、月结
                                    if(payMode==1 || payMode==3){
                                        coreActivity.showConfirmDialog("付款方式为到付时，不可改为寄付、月结");
                                        return;
                                    }else{
                                        paymentTypeExt = payMode;
                                    }
                                }

                                // setPayMethodName has to run before setFreightEnableVip, which
                                // reads the pay tag that setPayMethodName writes. setFreightEnable
                                // reads paymentTypeExt, which is assigned on this line.
                                paymentTypeExt = payMode;
                                setPayMethodName(payMode, payName);
                                setFreightEnable();
                                setFreightEnableVip();

                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Opens the volume calculator and applies its "total" result. A missing intent, a total equal
     * to BigDecimal.ZERO, or a total identical to the current text is ignored. Any other value
     * replaces the volume and calls calWeidget directly, because no focus change occurs.
     */
    private void goVolumeActivity() {
        Bundle carrierBundle = new Bundle();
        carrierBundle.putString("waybill", coreActivity.getBillCode());

        TActivityUtils.jumpToActivityForResult(coreActivity, ValumeActivity.class, null, new TActivityUtils
                .IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {

                if (data == null) {
                    return;
                }
                String total = data.getStringExtra("total");
                if (total != null && new BigDecimal(total).equals(BigDecimal.ZERO)) {
                    return;
                }
                if(total!=null){
                    if(total.equals(getGoodsVolumeString())){
                        return;
                    }
                    goodVolumeEditText.setText(total);
                    calWeidget();
                }
            }
        });
    }


    /**
     * Copies the old waybill's delivery choice. column8 "2" means upstairs with CT14 details, and
     * "3" means self pickup. If upstairsSelfListener has already run, these setChecked calls fire
     * its listeners.
     */
    public void setServiceListAttribute() {

        if ("2".equals(coreActivity.saveBeanOld.waybillEntity.column8)) {
            rb_upstairs.setChecked(true);
            //设置默认值
            WaybillSaveService ct14 = null;
            for(WaybillSaveService carrierServiceBeanItem: coreActivity.saveBeanOld.serviceList){
                if(carrierServiceBeanItem.serviceTypeCode.equals("CT14")){
                    ct14= carrierServiceBeanItem;
                    break;
                }
            }
            if(ct14!=null){
                // attribute1 and attribute2 are parsed unconditionally and must be numeric.
                // attribute3, attribute7, attribute6 and attribute4 are optional and leave their
                // fields untouched when null.
                towerTypeValue = Integer.parseInt(ct14.attribute1);
                goodsTypeValue = Integer.parseInt(ct14.attribute2);
                if(ct14.attribute3!=null){
                    quantityLarge = Integer.parseInt(ct14.attribute3);
                }
                if(ct14.attribute7!=null){
                    quantityLarge2 = Integer.parseInt(ct14.attribute7);
                }
                if(ct14.attribute6!=null){
                    goodsLevel = Integer.parseInt(ct14.attribute6);
                }
                if(ct14.attribute4!=null){
                    length = Double.parseDouble(ct14.attribute4);
                }
                if(ct14.inFeeAmt!=null){
                    // The old CT14 fee amount is handed to the other-fees presenter, and
                    // attribute5 becomes the activity's ct14Fee.
                    coreActivity.presenterModifyOther.setUpstairsFeeOld(ct14.inFeeAmt);
                }
                if(ct14.attribute5!=null){
                    coreActivity.ct14Fee= new BigDecimal(ct14.attribute5);
                }
            }
        }

        if ("3".equals(coreActivity.saveBeanOld.waybillEntity.column8)) {
            rb_self.setChecked(true);
        }
    }

    /**
     * Registers the mutually exclusive upstairs and self-pickup handlers. Checking one unchecks
     * the other. Unchecking upstairs, directly or through self pickup, resets CT14 editing with
     * ct14Edit(0).
     */
    public void upstairsSelfListener() {

        rb_upstairs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (!coreActivity.hasSiteCode()) {
                    rb_upstairs.setChecked(false);
                    UIUtil.showToast("请先选择目的网点");
                    return;
                }
                // A fixed company code with businessModel 1 blocks upstairs delivery outright.
                if ("xinjiang".equals(coreActivity.getCompCode()) && coreActivity.businessModel == 1) {
                    rb_upstairs.setChecked(false);
                    UIUtil.showToast("新疆企业内, 不支持送货上楼");
                    return;
                }
                final DeptBean destDeptBean = coreActivity.getDestDeptBean();
                if (isChecked) {

                    rb_self.setChecked(false);

                    // With bizSource "1", a destination dept of type 3, no end attribute "6" and
                    // delivery code "2", the belonging dept is looked up first and no sheet opens.
                    // Otherwise the tower-fee sheet opens, but only for delivery code "2".
                    if (coreActivity.bizSource.equals("1") && destDeptBean.deptType == 3 && !coreActivity.haveEndAttribute("6", coreActivity.businessModel, destDeptBean) && "2".equals(getDeliverCode())) {
                        //分拨
                        findFirstDept(destDeptBean.belongDept);
                    } else {
                        if ("2".equals(getDeliverCode())) {
                            //显示
                            showSheetDialog();
                        }
                    }
                } else {
                    coreActivity.presenterModifyOther.ct14Edit(0);
                }
            }
        });

        rb_self.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rb_upstairs.setChecked(false);
                    cbSelfCheck();
                }
            }
        });
    }

    /**
     * Matches the current name against the activity's static goods list by dictValue, or by
     * dictKey as text. For example, typing "12" matches the item whose dictKey is 12, and the name
     * becomes its dictValue. With no match the name stays and the code is null. calWeidget always
     * runs afterwards.
     */
    public void searchGoodsData(){
        String goodsName = getConsignName();
        DictBean goodsInfo = null;
        for(DictBean goodsItem: ModifyOrderActivity.goodsDataList){
            if(goodsName.equals(goodsItem.dictValue) || goodsName.equals(goodsItem.dictKey + "")){
                goodsInfo = goodsItem;
                break;
            }
        }
        if(goodsInfo==null){
            setGoodsName(goodsName, null);
        }else{
            setGoodsName(goodsInfo.dictValue, goodsInfo.dictKey);
        }
        calWeidget();
    }

    /**
     * Builds a new bottom sheet on every call and pre-fills it from the tower-fee fields. Quantity
     * values disable the length input, and a length value disables both quantity inputs.
     */
    private void showSheetDialog() {
        //创建对象 并绑定dialog_deliver布局
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(coreActivity);
        bottomSheetDialog.setContentView(R.layout.dialog_deliver);
        AppCompatDelegate appCompatDelegate = bottomSheetDialog.getDelegate();

        final ClearEditText quantity = appCompatDelegate.findViewById(R.id.quantity);
        final ClearEditText quantity_2 = appCompatDelegate.findViewById(R.id.quantity2);
        final ClearEditText length_et = appCompatDelegate.findViewById(R.id.length);
        length_et.setFilters(new InputFilter[]{new InputFilterMinMax(0.0f, 9999999), new InputFilter
                .LengthFilter(7), new NumRangeInputFilter(2)});
        // The presenter-level fee view is re-pointed at this sheet's instance, so later fee
        // callbacks write into the most recently built sheet.
        tv_fee = appCompatDelegate.findViewById(R.id.tv_fee);

        if(quantityLarge!=null){
            quantity.setText(quantityLarge + "");
            length_et.setEnabled(false);
        }
        if(quantityLarge2!=null){
            quantity_2.setText(quantityLarge2 + "");
            length_et.setEnabled(false);
        }
        if(length!=null){
            length_et.setText(length+"");
            quantity.setEnabled(false);
            quantity_2.setEnabled(false);
        }

        //设置楼梯类型
        RadioGroup tower_type = appCompatDelegate.findViewById(R.id.tower_type);
        final RadioButton tower_type_01 = appCompatDelegate.findViewById(R.id.tower_type_01);
        final RadioButton tower_type_02 = appCompatDelegate.findViewById(R.id.tower_type_02);

        TextView goods_level = appCompatDelegate.findViewById(R.id.goods_level);


        // When the tower-type list is non-empty it must hold at least two entries, because get(1)
        // is read unconditionally. Only the first two entries become radio buttons.
        if(coreActivity.towerTypeList!=null && !coreActivity.towerTypeList.isEmpty()){
            final DictBean towerTypeDict_01 = coreActivity.towerTypeList.get(0);
            final DictBean towerTypeDict_02 = coreActivity.towerTypeList.get(1);
            if (towerTypeDict_01 != null) {
                tower_type_01.setText(towerTypeDict_01.dictValue);
                if(towerTypeValue!=null&&towerTypeValue== towerTypeDict_01.dictKey){
                    tower_type_01.setChecked(true);
                }
            } else {
                tower_type_01.setVisibility(View.INVISIBLE);
            }
            if (towerTypeDict_02 != null) {
                tower_type_02.setText(towerTypeDict_02.dictValue);
                if(towerTypeValue!=null&&towerTypeValue== towerTypeDict_02.dictKey){
                    tower_type_02.setChecked(true);
                }
            } else {
                tower_type_02.setVisibility(View.INVISIBLE);
            }

            // Switching tower type clears the goods level, since the level picker below opens only
            // while the second tower type is checked.
            tower_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                    if (checkId == tower_type_01.getId()) {
                        towerTypeValue = towerTypeDict_01.dictKey;
                    }
                    if (checkId == tower_type_02.getId()) {
                        towerTypeValue = towerTypeDict_02.dictKey;
                    }
                    goodsLevel = null;
                    goods_level.setText("");
                }
            });
        }else{
            tower_type_01.setVisibility(View.INVISIBLE);
            tower_type_02.setVisibility(View.INVISIBLE);
        }

        // Shows the stored goods level by matching its key against the level list. The level
        // dialog writes the chosen key and closes.
        final DictAdapter dictAdapter_levelList = new DictAdapter(coreActivity.goodsLevelList);
        for(DictBean goodLevelItem: coreActivity.goodsLevelList){
            if(goodsLevel!=null && goodsLevel== goodLevelItem.dictKey){
                goods_level.setText(goodLevelItem.dictValue);
            }
        }

        final BottomSheetDialog bottomSheetDialog_goods_level = coreActivity.createDictDialog(dictAdapter_levelList);
        dictAdapter_levelList.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DictBean logBean = dictAdapter_levelList.getData().get(position);
                goodsLevel = logBean.dictKey;
                goods_level.setText(logBean.dictValue);
                bottomSheetDialog_goods_level.dismiss();

            }
        });

        goods_level.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The goods-level picker opens only while the second tower type is selected.
                if (tower_type_02.isChecked()) {
                    bottomSheetDialog_goods_level.show();
                }
            }
        });

        //设置货物类型
        final TextView goods_type_choose = appCompatDelegate.findViewById(R.id.goods_type_choose);

        final DictAdapter dictAdapter = new DictAdapter(coreActivity.goodsTypeList);
        for(DictBean goodTypeItem: coreActivity.goodsTypeList){
            if(goodsTypeValue!=null && goodsTypeValue== goodTypeItem.dictKey){
                goods_type_choose.setText(goodTypeItem.dictValue);
            }
        }

        final BottomSheetDialog bottomSheetDialog_type = coreActivity.createDictDialog(dictAdapter);
        dictAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DictBean logBean = dictAdapter.getData().get(position);
                goodsTypeValue = logBean.dictKey;
                goods_type_choose.setText(logBean.dictValue);

                // The choice depends on list position, not on the key. Position 1 switches to
                // length entry and clears both quantities. Any other position switches to quantity
                // entry and clears the length.
                if (position == 1) {
                    length_et.setEnabled(true);
                    length_et.requestFocus();
                    quantity.setEnabled(false);
                    quantity.setText("");
                    quantity_2.setEnabled(false);
                    quantity_2.setText("");
                    quantityLarge = null;
                    quantityLarge2 = null;
                } else {
                    quantity.setEnabled(true);
                    quantity_2.setEnabled(true);
                    quantity.requestFocus();
                    length_et.setEnabled(false);
                    length_et.setText("");
                    length = null;
                }
                bottomSheetDialog_type.dismiss();
            }
        });

        goods_type_choose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                bottomSheetDialog_type.show();
            }
        });

        //计算费用
        View fee_button = appCompatDelegate.findViewById(R.id.fee_button);
        // Previews the fee from the sheet's current inputs without storing them in the fields.
        // Empty inputs become null. For VIP type 9 or 12 the special weight is calculated first,
        // otherwise the fee is requested directly. Either way the result lands in tv_fee.
        fee_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String quantityValue = quantity.getText().toString();
                Integer quantityInt = null;

                if (!StringUtil.isNullEmpty(quantityValue)) {
                    quantityInt = Integer.parseInt(quantityValue);
                }

                String quantity2Value = quantity_2.getText().toString();
                Integer quantity2Int = null;
                if(!StringUtil.isNullEmpty(quantity2Value)){
                    quantity2Int = Integer.parseInt(quantity2Value);
                }

                String lengthValue = length_et.getText().toString();

                Double lengthDouble = null;
                if (!StringUtil.isNullEmpty(lengthValue)) {
                    lengthDouble = Double.parseDouble(lengthValue);
                }
                if(coreActivity.modifySendInfoPresenter.isVip9Or12()){
                    calculateTowerFeeRatio(towerTypeValue, goodsTypeValue, quantityInt, quantity2Int, lengthDouble,
                            goodsLevel);
                } else {
                    getTowerFeeNew(towerTypeValue, goodsTypeValue, quantityInt, quantity2Int, lengthDouble, goodsLevel);
                }
            }
        });

        // Closing the sheet keeps the selections already written to the fields by the pickers, but
        // discards unconfirmed quantities and length.
        View ic_close = appCompatDelegate.findViewById(R.id.ic_close);
        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        View share_button = appCompatDelegate.findViewById(R.id.share_button);
        // Confirms the sheet. Only non-empty inputs overwrite the stored quantities and length,
        // and empty ones keep earlier values unless a goods-type switch already nulled them. The
        // activity then computes the CT14 fee through its VIP or standard path.
        share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String quantityValue = quantity.getText().toString();
                if (!StringUtil.isNullEmpty(quantityValue)) {
                    quantityLarge = Integer.parseInt(quantityValue);
                }

                String quantity2Value = quantity_2.getText().toString();
                if(!StringUtil.isNullEmpty(quantity2Value)){
                    quantityLarge2 = Integer.parseInt(quantity2Value);
                }
                String lengthValue = length_et.getText().toString();
                if (!StringUtil.isNullEmpty(lengthValue)) {
                    length = Double.parseDouble(lengthValue);
                }
                bottomSheetDialog.dismiss();
                if(coreActivity.modifySendInfoPresenter.isVip9Or12()){
                    coreActivity.calculateTowerFeeRatio();
                } else {
                    coreActivity.getTowerFee();
                }
            }
        });

        // Picks hint texts from the tower and goods types, and later matching conditions override
        // earlier ones. Goods type 2 always gets its own text with an empty second line. Tower 1
        // with goods type 4 gets the third pair. Combinations matching no condition show two empty
        // strings.
        View ic_hint= appCompatDelegate.findViewById(R.id.ic_hint);
        ic_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (towerTypeValue == null || goodsTypeValue == null) {
                    UIUtil.showToast("请先选择楼梯类型,货物类型");
                } else {
                    String tip1 = "";
                    String tip2 = "";

                    if (towerTypeValue == 2 && goodsTypeValue != 2) {
                        tip1 = "单件实重50-100（含）kg，单件体积>1立方且实际重量≤50kg";
                        tip2 = "单件实重100-120（含）kg";
                    }
                    if (towerTypeValue == 1 && (goodsTypeValue == 1 || goodsTypeValue == 3)) {
                        tip1 = "单件实重50-100（含）kg";
                        tip2 = "单件实重100-120（含）kg";
                    }
                    if (towerTypeValue == 1 && (goodsTypeValue == 4)) {
                        tip1 = "单件实重60-100（含）kg";
                        tip2 = "单件实重100-120（含）kg";
                    }
                    if (goodsTypeValue == 2) {
                        tip1 = "床垫单边最长边≤1.8m且宽度＜1.5m且单件实际重量≤20kg按非床垫类标准开单，三者任意不满足货物类型选择“床垫”";
                        tip2 = "";
                    }

                    DialogUtil.dialogTowerType(coreActivity, tip1, tip2);
                }

            }
        });

        // Clears the sheet container's own background so that only the inflated layout's
        // background shows.
        View design_bottom_sheet =
                appCompatDelegate.findViewById(R.id.design_bottom_sheet);
        design_bottom_sheet.setBackgroundColor(coreActivity.getResources().getColor(android.R.color.transparent));

        bottomSheetDialog.show();
    }

    /**
     * Requests the standard CP14 tower fee and shows it in tv_fee. The guards run in order: CP05
     * returns silently, a missing destination dept, tower type or goods type shows a toast, and so
     * does missing weight and volume. Business customers without a partner mechanism return
     * silently.
     */
    public void getTowerFeeNew(final Integer towerTypeValue,final Integer goodsTypeValue,final Integer quantityLarge,
                               final Integer quantityLarge2,final Double length, Integer goodsLevel){
        final TowerFeeBeanReq bean_end = new TowerFeeBeanReq();

        if (coreActivity.isCP05) {
            return;
        }
        if (coreActivity.modifyRecInfoPresenter.deptBean1 == null) {
            UIUtil.showToast("请先选择目的网点");
            return;
        }

        if(towerTypeValue==null){
            UIUtil.showToast("请先选择楼梯类型");
            return;
        }

        if(goodsTypeValue==null){
            UIUtil.showToast("请先选择货物类型");
            return;
        }
        String volumeValue = goodVolumeEditText.getText().toString().trim();
        // The emptiness check uses the tower-fee special weight once one exists. The weight
        // actually sent is getBillWeightString, which prefers the same value.
        String weightValue = towerFeeSpecialValue!=null?towerFeeSpecialValue.toString():goodWeightEditText.getText().toString().trim();
        if(TextUtils.isEmpty(weightValue) && TextUtils.isEmpty(volumeValue)){
            UIUtil.showToast("请先输入货物重量和体积");
            return;
        }

        if(quantityLarge!=null){
            bean_end.bigNum ="" +quantityLarge;
        }

        if(quantityLarge2!=null){
            bean_end.bigNum2 ="" +quantityLarge2;
        }

        if(length!=null){
            bean_end.mattressLength ="" +length;
        }

       if(goodsLevel!=null){
           bean_end.floorNum = "" + goodsLevel;
       }
       bean_end.towerType = "" + towerTypeValue;
       String[] goodsTypes = new String[1];
       goodsTypes[0] = "" + goodsTypeValue;
       bean_end.goodsType = goodsTypes;
       // When isPersonVisible() is false a partner mechanism is required. Its id is sent both as
       // custCode and as customerCode.
       if (!coreActivity.modifySendInfoPresenter.isPersonVisible()) {
           if (coreActivity.modifySendInfoPresenter.getPartnerMechanism() == null) {
               return;
           } else {
               bean_end.custCode = coreActivity.modifySendInfoPresenter.getPartnerId();
               bean_end.customerCode = bean_end.custCode;
           }
       }

       bean_end.num = goodCount();
       bean_end.weight = getBillWeightString();
       bean_end.waybillTime = coreActivity.createrTime;
       bean_end.waybillNo = coreActivity.getBillCode();
       bean_end.destDeptCode = coreActivity.getDestDeptCode();
       bean_end.compCode =  coreActivity.getDestCompCode();
       bean_end.sourceDeptCode =  coreActivity.getSourceDeptCode();
       bean_end.bizSource = coreActivity.getDestBizSource();
       bean_end.abType = coreActivity.getAbNetType();
       bean_end.productCode = getProductCode();
       bean_end.productType = bean_end.productCode;

       // For orders where isGuoGuoOrder holds, the fee is fixed at "0" and no request is sent.
       if (isGuoGuoOrder()) {
           tv_fee.setText("0");
           return;
       }

       // Cleared before the call so that no stale fee stays visible while the request is in
       // flight.
       tv_fee.setText("");

       coreActivity.productApi.getTowerFee(bean_end, new RestfulHttpCallback<BigDecimalDataResponse>() {
           @Override
           public void onSucess(BigDecimalDataResponse respDTowerFee) {
               super.onSucess(respDTowerFee);
               BigDecimal result = respDTowerFee.getData();
                   if (result != null) {
                       // The standard fee is shown only when the VIP fee is not in use. VIP
                       // partners and 1688 orders then request the VIP fee when their upstairs
                       // switch is 2 or the standard fee is positive, with the standard fee as
                       // fallback.
                       if (!useVipFee()) {
                           tv_fee.setText(NumberUtils.getBigDecimalValue_2(result));
                       }
                       if (coreActivity.modifySendInfoPresenter.isVipPartner() || coreActivity.is1688Order()) {
                           if (coreActivity.modifySendInfoPresenter.getPartnerUpstairSwitch() == 2 || result.compareTo(BigDecimal.ZERO) > 0) {
                                   getTowerFeeVip(bean_end, result);

                           }
                       }
                   } else {
                       // With no standard fee, a VIP partner or 1688 order with upstairs switch 2
                       // still asks for the VIP fee, using 0 as the fallback.
                       if ((coreActivity.modifySendInfoPresenter.isVipPartner() || coreActivity.is1688Order()) && coreActivity.modifySendInfoPresenter.getPartnerUpstairSwitch() == 2) {
                           getTowerFeeVip(bean_end, new BigDecimal(0));
                       }
                   }
               }

           @Override
           public void onFaile(Exception e) {
               super.onFaile(e);
               // On failure the same switch-2 case falls back through the VIP request with 0, and
               // the error is always toasted.
               if((coreActivity.modifySendInfoPresenter.isVipPartner() || coreActivity.is1688Order()) && coreActivity.modifySendInfoPresenter.getPartnerUpstairSwitch() == 2){
                   getTowerFeeVip(bean_end, new BigDecimal(0));
               }
               UIUtil.showToast(e.getMessage());
           }
       })
        ;

    }


    /**
     * Reuses the standard request object as the VIP request. It sets feeType "2", replaces the
     * weight with generalWeight when one exists, and converts the object to a HashMap through a
     * Gson round trip. The caller's object is modified in place.
     */
    private void getTowerFeeVip(final TowerFeeBeanReq towerFeeBeanReq, final BigDecimal finalResult) {
        towerFeeBeanReq.feeType = "2";
        if (generalWeight != null) {
            towerFeeBeanReq.weight = NumberUtils.getValueModel_2(generalWeight).toString();
        }
        HashMap map = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(towerFeeBeanReq)),HashMap.class);
        coreActivity.productApi.getProductNewVasFee(map, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> resp) {
                super.onSucess(resp);
                FreightBean data = resp.getData();
                //如果对象不是空 并且resultFee字段不是空
                if (data != null && data.getResultFee() != null) {
                    // The VIP result is shown only when useVipFee holds. For example, when the VIP
                    // call returns no fee and the switch is 2, the standard fee passed in, say 30,
                    // is shown instead.
                    BigDecimal bigDecimal = data.getResultFee();
                    if (useVipFee()) {
                        tv_fee.setText(NumberUtils.getBigDecimalValue_2(bigDecimal));
                    }
                } else {
                    if ((coreActivity.modifySendInfoPresenter.isVipPartner() || coreActivity.is1688Order()) && coreActivity.modifySendInfoPresenter.getPartnerUpstairSwitch() == 2) {
                        tv_fee.setText(NumberUtils.getBigDecimalValue_2(finalResult));
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if ((coreActivity.modifySendInfoPresenter.isVipPartner() || coreActivity.is1688Order()) && coreActivity.modifySendInfoPresenter.getPartnerUpstairSwitch() == 2) {
                    tv_fee.setText(NumberUtils.getBigDecimalValue_2(finalResult));
                }
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    public boolean useVipFee() {
        return coreActivity.presenterModifyOther.useVipFee();
    }


    /**
     * Decides whether freight may be edited. The start attribute "9" locks it completely: the
     * value is cleared, the overlay shown and the free checkbox hidden. Otherwise the pay code and
     * freightSwitch decide, and CP05 always disables the field at the end.
     */
    public void setFreightEnable() {
        if (coreActivity.haveStartAttribute("9")) {
            goodFreightEditText.setText("");
            layer_good_freight.setVisibility(View.VISIBLE);
            showFreightCheck(false);
            return;
        }

        showFreightCheck(true);
        layer_good_freight.setVisibility(View.GONE);

        boolean freightPay = false;
        int payMode = paymentTypeExt;
        // Pay codes 1 and 3 count as freight paid by the sender. Without freightSwitch those two
        // codes lock the field.
        if(payMode==1 || payMode==3){
            freightPay = true;
        }

        // 不允许修改运费的用户
        if (coreActivity.freightSwitch == false) {
            if(freightPay){
                goodFreightEditText.setEnabled(false);
            }else {
                //多多重货订单, 付款方式为到付时不可以改价
                if (coreActivity.isDuoDuoOrder()) {
                    // Orders where isDuoDuoOrder holds lock the freight only for pay code 2,
                    // whether or not freightSwitch is set. For example, switch on with pay 2 gives
                    // disabled, and pay 1 gives enabled.
                    goodFreightEditText.setEnabled(!"2".equals(""+paymentTypeExt));
                } else {
                    goodFreightEditText.setEnabled(true);
                }
            }
        } else {
            if (coreActivity.isDuoDuoOrder()) {
                goodFreightEditText.setEnabled(!"2".equals(""+paymentTypeExt));
            } else {
                goodFreightEditText.setEnabled(true);
            }
        }


        if (isCP05()) {
            goodFreightEditText.setEnabled(!isCP05());// cp05时, 改价选项不可编辑
        }
    }

    /**
     * For VIP partners the pay tag overrides the previous decision: pay "2" disables freight and
     * any other code enables it. A fixed company code then re-enables freight regardless.
     */
    public void setFreightEnableVip() {
        if (coreActivity.modifySendInfoPresenter.isVipPartner()) {

            Object payMode = payMethodTextView.getTag(R.string.pay_method);
            if (payMode != null) {
                goodFreightEditText.setEnabled(!"2".equals(payMode.toString()));
            }
            if("garrevio".equals(coreActivity.coreData.getCompCode())){
                goodFreightEditText.setEnabled(true);
            }
        }
    }

    /**
     * Ratio is volume × 1,000,000 ÷ weight, rounded up and keeping the scale of the product. E.g.
     * volume 0.5 and weight 100.000 give 5000.0. The ratio is cleared when either field is empty,
     * and also when the weight is zero.
     */
    public void getVolumeRatio(){
        // Guards against dividing by zero. A zero weight clears the ratio, as does a missing
        // weight or volume.
        if(haveGoodsWeight() && haveVolume()
                && new BigDecimal(getRealWeightString()).compareTo(BigDecimal.ZERO) != 0){
            BigDecimal goodsVolumeInt = new BigDecimal(getGoodsVolumeString());
            BigDecimal goodsWeightInt = new BigDecimal(getRealWeightString());
            BigDecimal currentVolumeRatio = goodsVolumeInt.multiply(new BigDecimal("1000000")).divide(goodsWeightInt, RoundingMode.UP);
            // compareTo ignores scale, so 5000 and 5000.0 count as equal and keep the existing
            // object.
            if(volumeRatio==null || volumeRatio.compareTo(currentVolumeRatio)!=0){
                volumeRatio = currentVolumeRatio;
            }
        }else{
            volumeRatio=null;
        }
    }

    /**
     * 重货获取计费重量和金额的方法开始
     * <p>
     * 重货时重量 或 体积有变化时走下列方法
     */
    public void calWeidget() {
        //目的网点有值
        String destDeptCode = coreActivity.getDestDeptCode();
        // Nothing is calculated until a destination dept is known. The charge weight then keeps
        // its previous value.
        if (destDeptCode == null) {
            return;
        }

        String productCode = getProductCode();

        // Three routes are possible. VIP partners, 1688 orders and orders where isDuoDuoOrder
        // holds use the marketing ratio call. Product CP57 uses its own variant. Everything else
        // continues with the standard ratio call below.
        if (coreActivity.modifySendInfoPresenter.isVipPartner() || coreActivity.is1688Order() || StringUtil
                .isDuoDuoOrder(coreActivity.dataSourceType)) {

            calculateMarketingWeightRatio();

        } else if ("CP57".equals(productCode)) {
            calculateMarketingWeightCP57();
        } else {
            getVolumeRatio();

            //重量为空的情况
            if (TextUtils.isEmpty(goodWeightEditText.getText().toString())) {
                // With no weight, the computed-weight tag is cleared and the send fee reset. No
                // request is sent and weightChange is not called.
                setGoodsVolumeTag(null);
                coreActivity.modifyRecInfoPresenter.clearSendFee();
                return;
            }

            // A businessModel of -1 stops the standard calculation here, before any ratio code is
            // reset.
            if (coreActivity.businessModel == -1) {
                return;
            }

            // Ratio codes are reset before the request, so a zero-volume result or a failure
            // leaves none from an earlier calculation.
            customerGeneralRatioCode = null;
            internalGeneralRatioCode = null;
            internalSpecialRatioCode = null;

            final String goodsVolume = getGoodsVolumeString();
            // A zero volume (an empty field reads as "0.0") needs no request. The charge weight
            // falls back to the real weight and the activity is told about the change.
            if (BigDecimal.ZERO.compareTo(new BigDecimal(goodsVolume)) == 0) {
                clearChargeWeight(destDeptCode);

                coreActivity.weightChange();
                return;
            }

            HashMap map = coreActivity.baseApi.initMap();
            map.put("businessType", "" + coreActivity.businessModel);
            map.put("consignCode", getConsignCode());

            map.put("ratioValue", getGoodsVolumeString());
            map.put("weight", goodWeightEditText.getText().toString());
            map.put("sourceZoneCode", coreActivity.getSourceDeptCode());
            map.put("sourceBizSource", coreActivity.bizSource);
            map.put("compCode", coreActivity.getCompCode());
            map.put("destZoneCode", destDeptCode);
            map.put("endCompCode", coreActivity.getDestCompCode());
            // When isProductCP39() holds and isLongsheng(...) does not, the data source sent is
            // the fixed value "888" instead of the actual one.
            if (coreActivity.modifySendInfoPresenter.isProductCP39() && !StringUtil
                    .isLongsheng(coreActivity.dataSourceType)) {
                map.put("dataSourceType", "888");
            } else {
                map.put("dataSourceType", coreActivity.dataSourceType + "");
            }
            map.put("bizSource", coreActivity.getDestBizSource());
            map.put("calculationType", "1");
            map.put("waybillTime", coreActivity.createrTime);

            // Dedupe key made by joining business model, goods code, volume, real weight,
            // destination, bizSource and product. For example 1, "A", "0.5", "100", "D1", "1",
            // "CP01" give "1A0.5100D11CP01". An identical key skips the request. The key is stored
            // before sending, and the failure handler empties it so the same inputs can be
            // retried.
            String currentWeidgetParam = coreActivity.businessModel + getConsignCode() +
                    getGoodsVolumeString() + getRealWeightString()
                    + coreActivity.getDestDeptCode() + coreActivity.bizSource + getProductCode();
            if (currentWeidgetParam.equals(coreActivity.weidgetParams)) {
                return;
            } else {
                coreActivity.weidgetParams = currentWeidgetParam;
            }

            coreActivity.baseApi.calculateWeightRatio(map, new RestfulHttpCallback<RespTBase<CalculateWeightBean>>
                    (coreActivity, true) {
                @Override
                public void onSucess(RespTBase<CalculateWeightBean> s) {
                    super.onSucess(s);

                    // This local variable shadows the presenter field of the same name, so the
                    // standard path never changes the field.
                    CalculateWeightBean customerCalculate = s.getData();
                    if (customerCalculate != null) {
                        internalGeneralRatioCode = customerCalculate.generalRatioCode;
                        internalSpecialRatioCode = customerCalculate.specialRatioCode;
                    }

                    // A non-zero general figure becomes the computed-weight tag at two decimals.
                    // Otherwise the tag is the real weight, so getBillWeight falls back to the
                    // real weight.
                    BigDecimal volume = customerCalculate != null ? customerCalculate.general : null;
                    if (volume != null && volume.compareTo(BigDecimal.ZERO) != 0) {
                        setGoodsVolumeTag(NumberUtils.getValueModel_2(volume).toString());
                    } else {
                        setGoodsVolumeTag(goodWeightEditText.getText().toString());
                    }

                    tv_charge_weight.setText(getBillWeightString());

                    // The special weight shown is the larger of the special figure and the real
                    // weight, for example special 30 and real 20 give 30, while special 15 gives
                    // 20. Without a non-zero special figure it mirrors the charge weight.
                    specialValue = customerCalculate != null ? customerCalculate.special : null;
                    if (specialValue != null && specialValue.compareTo(BigDecimal.ZERO) != 0) {
                        String weightValue = goodWeightEditText.getText().toString();
                        if (specialValue.compareTo(new BigDecimal(weightValue)) > 0) {
                            tv_special_weight.setText(NumberUtils.getValueModel_2(specialValue).toString());
                        } else {
                            tv_special_weight.setText(NumberUtils.getValueModel_2(new BigDecimal
                                    (weightValue)).toString());
                        }
                    } else {
                        tv_special_weight.setText(tv_charge_weight.getText());
                    }

                    // The distance lookup and weightChange run only after the views are updated,
                    // so the activity reads the new charge weight.
                    coreActivity.modifyRecInfoPresenter.getStreetAndDistance(destDeptCode, false);
                    coreActivity.weightChange();
                }

                @Override
                public void onFaile(Exception exception) {
                    super.onFaile(exception);
                    UIUtil.showToast(exception.getMessage());
                    // Emptying the key lets the same inputs be sent again on the next focus loss.
                    coreActivity.weidgetParams = "";

                    clearChargeWeight(destDeptCode);

                    coreActivity.weightChange();
                }
            });
        }
    }

    /**
     * Falls back to the real weight. The tag is set to the weight text, so getBillWeight returns
     * the real weight, or 0 when it is empty. The special value is cleared, and the special view
     * mirrors the charge weight. A tower-fee special weight can still raise the charge weight
     * through getBillWeightString.
     */
    private void clearChargeWeight(String destDeptCode) {
        setGoodsVolumeTag(goodWeightEditText.getText().toString());
        tv_charge_weight.setText(getBillWeightString());

        specialValue = null;
        tv_special_weight.setText(tv_charge_weight.getText());

        coreActivity.modifyRecInfoPresenter.getStreetAndDistance(destDeptCode, false);
    }

    /**
     * 计算营销体积与重量
     */
    public String calculateMarketingWeightRatio() {

        final String destDeptCode = coreActivity.getDestDeptCode();
        if (destDeptCode == null) {
            return "";
        }
        HashMap paramsMap = coreActivity.baseApi.initMap();

        // 1688 orders send the partner id when a mechanism exists. Business customers with a
        // mechanism send it too. Orders where isDuoDuoOrder holds are sent without a customer
        // code, and every other case stops here with "".
        if (coreActivity.is1688Order()) {
            //散客, 商家状态
            if (coreActivity.modifySendInfoPresenter.getPartnerMechanism() != null) {
                paramsMap.put("customerCode", coreActivity.modifySendInfoPresenter.getPartnerId());
            }
        } else if (!coreActivity.modifySendInfoPresenter.isPersonVisible()
                && coreActivity.modifySendInfoPresenter.getPartnerMechanism() != null) {
            //商家状态
            paramsMap.put("customerCode", coreActivity.modifySendInfoPresenter.getPartnerId());
        } else if (!StringUtil.isDuoDuoOrder(coreActivity.dataSourceType)) {
            //多多不传客户编码,其他情况不计算
            return "";
        }

        String productCode = getProductCode();
        if (productCode != null) {
            paramsMap.put("productCode", productCode);
        }
        paramsMap.put("channelType", "" + coreActivity.dataSourceType);
        paramsMap.put("calculationType", "1");
        paramsMap.put("sourceCompCode", coreActivity.getCompCode());

        paramsMap.put("destCompCode", coreActivity.getDestCompCode());

        final String volumeValue = getGoodsVolumeString();
        paramsMap.put("volumeValue", volumeValue);
        // The volume ratio is refreshed even when the weight check below ends the calculation.
        getVolumeRatio();

        final String weightValue = goodWeightEditText.getText().toString();
        if (TextUtils.isEmpty(weightValue)) {
            setGoodsVolumeTag(null);
            coreActivity.modifyRecInfoPresenter.clearSendFee();
            coreActivity.weightChange();
            return null;
        }
        paramsMap.put("weightValue", weightValue);

        paramsMap.put("destDeptCode", destDeptCode);

        // The dedupe key is the JSON of the parameters before waybillTime is added, so the time is
        // not part of it. The key is stored before sending and is not reset on failure. The same
        // inputs are not sent again until weight or volume is cleared or a product is re-picked.
        final String params = GsonHelper.objectToString(paramsMap);
        if (params.equals(coreActivity.weidgetParams)) {
            return null;
        } else {
            coreActivity.weidgetParams = params;
        }

        if (StringUtil.isDuoDuoOrder(coreActivity.dataSourceType)) {
            paramsMap.put("waybillTime", coreActivity.getOrderTime());
        } else {
            paramsMap.put("waybillTime", coreActivity.createrTime);
        }

        // All results are reset only after the dedupe check, so a skipped duplicate keeps the
        // previous figures.
        customerCalculate = null;

        //公司内部需要保存价的标准系数
        internalCalculate = null;

        generalVolume = null;

        generalWeight = null;

        generalSpecialValue = null;

        customerGeneralRatioCode = null;

        internalGeneralRatioCode = null;

        internalSpecialRatioCode = null;


        if (BigDecimal.ZERO.compareTo(new BigDecimal(volumeValue)) == 0) {
            clearChargeWeight(destDeptCode);

            coreActivity.weightChange();
            return null;
        }

        coreActivity.baseApi.calculateMarketingWeightRatio(paramsMap, new RestfulHttpCallback<RespTBase<CalculateWeightBeanVip>>() {
            @Override
            public void onSucess(RespTBase<CalculateWeightBeanVip> s) {
                super.onSucess(s);

                CalculateWeightBeanVip data = s.getData();
                if (data == null) {
                    clearChargeWeight(destDeptCode);
                    coreActivity.weightChange();
                    return;
                }

                // A missing customer result is replaced by an empty bean, so the null checks below
                // handle an absent customer calculation and absent fields the same way.
                customerCalculate = data.customerCalculate;
                internalCalculate = data.internalCalculate;

                if (customerCalculate != null) {
                    customerGeneralRatioCode = customerCalculate.generalRatioCode;
                }

                if (internalCalculate != null) {
                    internalGeneralRatioCode = internalCalculate.generalRatioCode;
                    internalSpecialRatioCode = internalCalculate.specialRatioCode;
                }

                if (customerCalculate == null) {
                    customerCalculate = new CalculateWeightBean();
                }

                // 客户包含法系数计费体积
                BigDecimal volume = customerCalculate.generalReverseVolumeValue;

                BigDecimal real = new BigDecimal(volumeValue);

                if (volume == null) {
                    volume = real;
                } else if (volume.compareTo(real) < 0) {
                    // 与实际的体积 对比, 取大值
                    volume = real;
                }

                generalVolume = NumberUtils.getValueModel_4(volume);

                // The variable volume is reused here for the weight figure. A missing or zero
                // general weight falls back to the real weight, and so does a smaller one. For
                // example general 120 and real 100 give 120, while 80 or 0 give 100.
                volume = customerCalculate.general;
                real = new BigDecimal(weightValue);
                if (volume == null) {
                    volume = real;
                }

                if (volume.compareTo(BigDecimal.ZERO) == 0) {
                    volume = real;
                } else if (volume.compareTo(real) < 0) {
                    volume = real;
                }
                generalWeight = NumberUtils.getValueModel_2(volume);

                // The customer special figure is preferred, with the internal one as fallback. A
                // non-zero figure is raised to at least the real weight, and without one
                // generalWeight is used.
                BigDecimal special = customerCalculate.special;
                if (special == null && internalCalculate != null) {
                    special = internalCalculate.special;
                }
                if (special != null && special.compareTo(BigDecimal.ZERO) != 0) {
                    if (special.compareTo(real) < 0) {
                        special = real;
                    }
                } else {
                    special = generalWeight;
                }

                generalSpecialValue = NumberUtils.getValueModel_2(special);


                BigDecimal bigDecimal = null;
                // The computed-weight tag and the special weight shown come from the internal
                // calculation, not from the customer one used for the general figures above.
                if (internalCalculate != null) {
                    bigDecimal = internalCalculate.general;
                }
                if (bigDecimal != null && bigDecimal.compareTo(BigDecimal.ZERO) != 0) {
                        setGoodsVolumeTag(NumberUtils.getValueModel_2(bigDecimal).toString());
                } else {
                    setGoodsVolumeTag(goodWeightEditText.getText().toString());
                }

                tv_charge_weight.setText(getBillWeightString());

                specialValue = null;
                if (internalCalculate != null) {
                    specialValue = internalCalculate.special;
                }

                if (specialValue != null && specialValue.compareTo(BigDecimal.ZERO) != 0) {
                    String weightValue = goodWeightEditText.getText().toString();
                    if (specialValue.compareTo(new BigDecimal(weightValue)) > 0) {
                        tv_special_weight.setText(NumberUtils.getValueModel_2(specialValue).toString());
                    } else {
                        tv_special_weight.setText(NumberUtils.getValueModel_2(new BigDecimal
                                (weightValue)).toString());
                    }
                } else {
                    tv_special_weight.setText(tv_charge_weight.getText());
                }

                // Runs only after both views are updated, like the standard path, so the distance
                // lookup and weightChange see the new charge weight.
                coreActivity.modifyRecInfoPresenter.getStreetAndDistance(destDeptCode, false);
                coreActivity.weightChange();

            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                // On failure the charge weight falls back to the real weight, and the activity is
                // still notified.
                UIUtil.showToast(exception.getMessage());
                clearChargeWeight(destDeptCode);
                coreActivity.weightChange();
            }
        });
        return "";
    }

    /**
     * CP57产品 重货获取计费重量和金额的方法
     * <p>
     * 重货时重量 或 体积有变化时走下列方法
     */
    public String calculateMarketingWeightCP57() {
        //目的网点有值
        final String destDeptCode = coreActivity.getDestDeptCode();
        if (destDeptCode == null) {
            return "";
        }

        HashMap paramsMap = coreActivity.baseApi.initMap();

        if (coreActivity.is1688Order()) {
            //散客, 商家状态
            if (coreActivity.modifySendInfoPresenter.getPartnerMechanism() != null) {
                paramsMap.put("customerCode", coreActivity.modifySendInfoPresenter.getPartnerId());
            }
        } else if (coreActivity.modifySendInfoPresenter.isPersonVisible()) {
            //散客不传客户编码
        } else {
            //商家状态
            if (coreActivity.modifySendInfoPresenter.getPartnerMechanism() != null) {
                paramsMap.put("customerCode", coreActivity.modifySendInfoPresenter.getPartnerId());
            }
        }

        String productCode = getProductCode();
        if (productCode != null) {
            paramsMap.put("productCode", productCode);
        }
        paramsMap.put("channelType", "" + coreActivity.dataSourceType);
        paramsMap.put("calculationType", "1");
        paramsMap.put("sourceCompCode", coreActivity.getCompCode());

        paramsMap.put("destCompCode", coreActivity.getDestCompCode());

        String volumeValue = getGoodsVolumeString();
        paramsMap.put("volumeValue", volumeValue);
        getVolumeRatio();

        String weightValue = goodWeightEditText.getText().toString();
        if (TextUtils.isEmpty(weightValue)) {
            setGoodsVolumeTag(null);
            coreActivity.modifyRecInfoPresenter.clearSendFee();
            coreActivity.weightChange();
            return null;
        }
        paramsMap.put("weightValue", weightValue);

        paramsMap.put("destDeptCode", destDeptCode);

        final String params = GsonHelper.objectToString(paramsMap);
        // The key is not stored here. A second focus loss while the first request is still pending
        // sends the same parameters again.
        if (params.equals(coreActivity.weightParamsCP57)) {
            return null;
        }

        if (StringUtil.isDuoDuoOrder(coreActivity.dataSourceType)) {
            paramsMap.put("waybillTime", coreActivity.getOrderTime());
        } else {
            paramsMap.put("waybillTime", coreActivity.createrTime);
        }

        customerCalculate = null;

        //公司内部需要保存价的标准系数
        internalCalculate = null;

        generalVolume = null;

        generalWeight = null;

        generalSpecialValue = null;

        customerGeneralRatioCode = null;

        internalGeneralRatioCode = null;

        internalSpecialRatioCode = null;

        if (BigDecimal.ZERO.compareTo(new BigDecimal(volumeValue)) == 0) {
            clearChargeWeight(destDeptCode);

            coreActivity.weightChange();
            return null;
        }

        coreActivity.baseApi.calculateMarketingWeightRatio(paramsMap, new RestfulHttpCallback<RespTBase<CalculateWeightBeanVip>>() {
            @Override
            public void onSucess(RespTBase<CalculateWeightBeanVip> s) {
                super.onSucess(s);
                CalculateWeightBeanVip data = s.getData();
                // The key is recorded on every response, even one without data, so identical
                // inputs are not sent again.
                coreActivity.weightParamsCP57 = params;
                if (data == null) {
                    clearChargeWeight(destDeptCode);
                    coreActivity.weightChange();
                    return;
                }

                customerCalculate = data.customerCalculate;
                internalCalculate = data.internalCalculate;

                if (customerCalculate != null) {
                    customerGeneralRatioCode = customerCalculate.generalRatioCode;
                }

                if (internalCalculate != null) {
                    internalGeneralRatioCode = internalCalculate.generalRatioCode;
                    internalSpecialRatioCode = internalCalculate.specialRatioCode;
                }

                if (customerCalculate == null) {
                    customerCalculate = new CalculateWeightBean();
                }

                // 客户包含法系数计费体积
                BigDecimal volume = customerCalculate.generalReverseVolumeValue;

                BigDecimal real = new BigDecimal(volumeValue);

                if (volume == null) {
                    volume = real;
                } else if (volume.compareTo(real) < 0) {
                    // 与实际的体积 对比, 取大值
                    volume = real;
                }

                generalVolume = NumberUtils.getValueModel_4(volume);

                volume = customerCalculate.general;
                real = new BigDecimal(weightValue);
                if (volume == null) {
                    volume = real;
                }

                if (volume.compareTo(BigDecimal.ZERO) == 0) {
                    volume = real;
                } else if (volume.compareTo(real) < 0) {
                    volume = real;
                }
                generalWeight = NumberUtils.getValueModel_2(volume);

                BigDecimal special = customerCalculate.special;
                if (special == null && internalCalculate != null) {
                    special = internalCalculate.special;
                }
                if (special != null && special.compareTo(BigDecimal.ZERO) != 0) {
                    if (special.compareTo(real) < 0) {
                        special = real;
                    }
                } else {
                    special = generalWeight;
                }

                generalSpecialValue = NumberUtils.getValueModel_2(special);


                BigDecimal bigDecimal = null;
                if (internalCalculate != null) {
                    bigDecimal = internalCalculate.general;
                }
                if (bigDecimal != null && bigDecimal.compareTo(BigDecimal.ZERO) != 0) {
                        setGoodsVolumeTag(NumberUtils.getValueModel_2(bigDecimal).toString());
                } else {
                    setGoodsVolumeTag(goodWeightEditText.getText().toString());
                }

                tv_charge_weight.setText(getBillWeightString());

                specialValue = null;
                if (internalCalculate != null) {
                    specialValue = internalCalculate.special;
                }

                if (specialValue != null && specialValue.compareTo(BigDecimal.ZERO) != 0) {
                    String weightValue = goodWeightEditText.getText().toString();
                    if (specialValue.compareTo(new BigDecimal(weightValue)) > 0) {
                        tv_special_weight.setText(NumberUtils.getValueModel_2(specialValue).toString());
                    } else {
                        tv_special_weight.setText(NumberUtils.getValueModel_2(new BigDecimal
                                (weightValue)).toString());
                    }
                } else {
                    tv_special_weight.setText(tv_charge_weight.getText());
                }

                coreActivity.modifyRecInfoPresenter.getStreetAndDistance(destDeptCode, false);
                coreActivity.weightChange();

            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast(exception.getMessage());
                // The key is recorded on failure too, so the same inputs are not retried until
                // weight or volume is cleared or a product is re-picked.
                coreActivity.weightParamsCP57 = params;
                clearChargeWeight(destDeptCode);
                coreActivity.weightChange();

            }
        });
        return "";
    }

    /**
     * These three getters return the ratio codes from the latest calculation response. They are
     * null between the reset before a request and its response, and when the response lacks them.
     */
    public String getCustomerWeightRatioNo() {
        return customerGeneralRatioCode;
    }

    public String getWeightRatioNo() {
        return internalGeneralRatioCode;
    }

    public String getSpecialWeightRatioNo() {
        return internalSpecialRatioCode;
    }

    /**
     * 查询所属网点信息
     */
    public void findFirstDept(String deptCode) {
        // Loads the belonging dept, then checks its business attribute against the source dept.
        coreActivity.baseApi.queryDepartmentByDeptCode(deptCode, new RestfulHttpCallback<RespTBase<DeptBean>>(coreActivity, true) {
            @Override
            public void onSucess(final RespTBase<DeptBean> deptBeanResp) {
                super.onSucess(deptBeanResp);
                final DeptBean deptBean = deptBeanResp.getData();
                findBusinessAttribute(deptBean);
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast("网点信息获取失败 " + exception.getMessage());
            }
        });
    }

    /**
     * Only an end attribute "6" reloads the receive dept with the found dept code. In every other
     * case nothing happens, and no upstairs sheet is opened on this path.
     */
    public void findBusinessAttribute(final DeptBean deptBean) {
        HashMap hashMap = coreActivity.baseApi.initMap();
        hashMap.put("targetDeptCode", deptBean.deptCode);
        hashMap.put("srcDeptCode", coreActivity.modifySendInfoPresenter.deptBean0.deptCode);
        hashMap.put("bizSource", coreActivity.bizSource);
        coreActivity.baseApi.queryBusinessAttribute(hashMap, new RestfulHttpCallback<IntegerDataResponse>(coreActivity, true) {
            @Override
            public void onSucess(IntegerDataResponse respIntegerData) {
                super.onSucess(respIntegerData);
                Integer businessAttribute = respIntegerData.getData();
                if (coreActivity.haveEndAttribute("6", businessAttribute, deptBean)) {
                    // 末端件: 将末端件信息带出来，不弹框
                    coreActivity.initReceiveDept2(deptBean.deptCode, true, true);
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast(exception.getMessage());
            }
        });
    }

    /**
     * An empty field counts as zero. Non-numeric text would make new BigDecimal throw, which the
     * two-decimal money filters on send_pay and arrived_pay are meant to keep out.
     */
    public BigDecimal getSendPay() {
        String value = send_pay.getText().toString();
        if (StringUtil.isNullEmpty(value)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value);
    }

    public BigDecimal getArrivedPay() {
        String value = arrived_pay.getText().toString();
        if (StringUtil.isNullEmpty(value)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value);
    }

    private TextWatcher goodTextWatcher;

    /**
     * Runs once per waybill bean, guarded by its loadPaymentType flag. It calls setPayMethodName
     * for the dictionary entry whose key equals the stored payment type, which starts the full fee
     * refresh.
     */
    public void setPayMethod() {
        if (!respDataTodayAccepted.loadPaymentType) {
            respDataTodayAccepted.loadPaymentType = true;
            for ( DictBean dictBean : ModifyOrderActivity.payTypeList) {
                if (dictBean.dictKey == Integer.parseInt(respDataTodayAccepted.getPaymentTypeExt())) {
                    String payType = dictBean.dictValue;
                    setPayMethodName(dictBean.dictKey, payType);
                }
            }
        }
    }

    /**
     * The name must be non-null because its length sets the cursor. The code may be null. The tag
     * is set after the text so goodTextWatcher cannot clear it, and then insurance configuration
     * and goods validity are re-checked.
     */
    public void setGoodsName(String name, Integer code) {
        goodNameEditText.setText(name);
        goodNameEditText.setSelection(name.length());
        goodNameEditText.setTag(code);
        coreActivity.matchGoodsInsuranceConfig();
        coreActivity.waybillGoodsValid();
    }

    /**
     * Returns the tag when present, otherwise the typed name. For example, a picked item gives its
     * code, while a hand-typed "abc" gives "abc".
     */
    public String getConsignCode(){
        if(goodNameEditText.getTag()==null){
            return getConsignName();
        }
        return goodNameEditText.getTag().toString();
    }

    public String getConsignName(){
        return goodNameEditText.getText().toString();
    }

    /**
     * Returns the tag as a string, or an empty string when no tag is set.
     */
    public String getConsignCodeOrNull(){
        if(goodNameEditText.getTag()==null){
            return "";
        }
        return goodNameEditText.getTag().toString();
    }

    /**
     * The larger of the real weight and the computed-weight tag, at two decimals, with a missing
     * value counting as zero. For example, real weight 100 and tag "120.5" give 120.5, while an
     * empty weight with a null tag gives 0.
     */
    public BigDecimal getBillWeight() {
        String weightValue = goodWeightEditText.getText().toString();
        if(TextUtils.isEmpty(weightValue)){
            weightValue = "0";
        }
        BigDecimal realWeight = new BigDecimal(weightValue);
        weightValue = goodVolumeEditText.getTag()==null?"0" : goodVolumeEditText.getTag().toString();
        BigDecimal volumnWeight = BigDecimal.ZERO;
        if(!TextUtils.isEmpty(weightValue)){
            volumnWeight= new BigDecimal(weightValue);
        }
        if(realWeight.compareTo(volumnWeight) > 0){
            return NumberUtils.getValueModel_2(realWeight);
        }
        return NumberUtils.getValueModel_2(volumnWeight);
    }

    /**
     * A tower-fee special weight, once set by calculateTowerFeeRatio, takes over here. It wins
     * when it is above the real weight. Otherwise the real weight is used and the volume tag is
     * ignored. When it is null, getBillWeight decides. E.g. special 30 and real 20 give "30",
     * while special 15 and real 20 give 20 at two decimals. An empty weight field counts as 0.
     */
    public String getBillWeightString(){
        String currentRealWeight = goodWeightEditText.getText().toString().trim();
        if(TextUtils.isEmpty(currentRealWeight)){
            currentRealWeight = "0";
        }
        if(towerFeeSpecialValue != null && (towerFeeSpecialValue.compareTo(new BigDecimal(currentRealWeight)) > 0)){
            return towerFeeSpecialValue.toString();
        }else {
            if(towerFeeSpecialValue == null){
                return getBillWeight().toString();
            }else {
                // 如果特殊系数重量不大于实重时, 取实重
                return NumberUtils.getValueModel_2(new BigDecimal(currentRealWeight)).toString();
            }
        }
    }

    /**
     * An empty field returns "0.0", so callers can always build a BigDecimal from the result.
     */
    public String getRealWeightString(){
        String weight = goodWeightEditText.getText().toString();
        if(TextUtils.isEmpty(weight)){
            return "0.0";
        }
        return weight;
    }

    /**
     * The special weight view as a two-decimal BigDecimal, or zero when the view is empty.
     */
    public BigDecimal getTransferWeight(){
        String weightValue = tv_special_weight.getText().toString();
        if(TextUtils.isEmpty(weightValue)){
            weightValue = "0";
        }
        return NumberUtils.getValueModel_2(new BigDecimal(weightValue));
    }

    /**
     * Returns "0.0" for an empty field, while getGoodsVolume below returns null for the same case.
     */
    public String getGoodsVolumeString(){
        String content = goodVolumeEditText.getText().toString();
        if(TextUtils.isEmpty(content)){
            return "0.0";
        }
        return content;
    }

    public String getGoodsVolume(){
        String content = goodVolumeEditText.getText().toString();
        if(TextUtils.isEmpty(content)){
            return null;
        }
        return content;
    }

    public void setGoodsVolumeTag(String volume){
        goodVolumeEditText.setTag(volume);
    }

    public String getPayMethod(){
        return payMethodTextView.getText().toString();
    }

    /**
     * Returns the numeric pay code as a string such as "2", or null before any pay method is set.
     */
    public String getPayMethodCode(){
        if(payMethodTextView.getTag(R.string.pay_method)==null){
            return null;
        }
        return payMethodTextView.getTag(R.string.pay_method).toString();
    }

    public boolean isUpstairs(){
        return rb_upstairs.isChecked();
    }

    public boolean isSelf(){
        return rb_self.isChecked();
    }

    /**
     * Freight as a float parsed by TStringUtils.toFloat. The money comparisons elsewhere go
     * through getFreightValue on the activity instead.
     */
    public float getGoodFreight(){
        return TStringUtils.toFloat(goodFreightEditText.getText().toString().trim());
    }

    /**
     * A null freight is ignored entirely, so feeChange does not run either.
     */
    public void setGoodFreight(BigDecimal freight){
        if(freight!=null){
            String value = NumberUtils.getBigDecimalValue_2(freight);
            goodFreightEditText.setText(value);
            feeChange();
        }
    }

    public void clearGoodFreight(){
        goodFreightEditText.setText("");
        feeChange();
    }

    /**
     * Sets freight from the activity's price result, using discountFee when present and resultFee
     * otherwise, and sets whether the field is editable. The branches are checked in order: start
     * attribute "9", isVipFit, source dept 11 or 10 or isCaiNiao228Order, then the isDuoDuoOrder
     * or VIP partner branch.
     */
    public void setDuoDuoFreight(){
        Object payMode = payMethodTextView.getTag(R.string.pay_method);
        if (coreActivity.haveStartAttribute("9")) {
            setGoodFreight(coreActivity.discountFee==null? coreActivity.resultFee:coreActivity.discountFee);
            layer_good_freight.setVisibility(View.VISIBLE);
            showFreightCheck(false);
            return;
        }

        showFreightCheck(true);
        layer_good_freight.setVisibility(View.GONE);

        if (coreActivity.modifySendInfoPresenter.isVipFit()) {
            setGoodFreight(coreActivity.discountFee==null? coreActivity.resultFee:coreActivity.discountFee);
            goodFreightEditText.setEnabled(true);// 企业大客户改价选项全部支持编辑
            return;
        }


        // In this branch freight is editable unless the pay code is "2", except that VIP partners
        // of a fixed company code may always edit it.
        if (coreActivity.isSourceDept11() || coreActivity.isSourceDept10() || isCaiNiao228Order()) {
            setGoodFreight(coreActivity.discountFee==null? coreActivity.resultFee:coreActivity.discountFee);
            goodFreightEditText.setEnabled(!"2".equals(payMode.toString()));

            if ("garrevio".equals(coreActivity.coreData.getCompCode()) && coreActivity.modifySendInfoPresenter.isVipPartner()) {
                goodFreightEditText.setEnabled(true);
            }
            return;
        }


        //多多重货订单
        if (coreActivity.isDuoDuoOrder() || coreActivity.modifySendInfoPresenter.isVipPartner()) {
            // Orders where isDuoDuoOrder holds and VIP partners take the priced freight only for
            // pay code "2". Other codes keep the entered freight, and editability follows the same
            // pay-code-2 rule.
            if ((coreActivity.isDuoDuoOrder() //多多重货订单
                    || coreActivity.modifySendInfoPresenter.isVipPartner()//vip网站
            ) && payMode != null && "2".equals(payMode.toString())) {
                setGoodFreight(coreActivity.discountFee==null? coreActivity.resultFee:coreActivity.discountFee);
            }
            //付款方式为到付时不可以改价
            goodFreightEditText.setEnabled(!"2".equals(payMode.toString()));

            if ("garrevio".equals(coreActivity.coreData.getCompCode()) && coreActivity.modifySendInfoPresenter.isVipPartner()) {
                goodFreightEditText.setEnabled(true);
            }
            return;
        } else if (coreActivity.waybillBean.modifyRouterInit) {
            setGoodFreight(coreActivity.discountFee==null? coreActivity.resultFee:coreActivity.discountFee);
        }
        coreActivity.waybillBean.modifyRouterInit = true;
    }

    public boolean haveVolume(){
        String volume = goodVolumeEditText.getText().toString().trim();
        return !TextUtils.isEmpty(volume);
    }

    public boolean haveVolumeFocus(){
        return goodVolumeEditText.hasFocus();
    }

    public boolean havePackage(){
        String packageValue = et_package.getText().toString().trim();
        return !TextUtils.isEmpty(packageValue);
    }

    public boolean haveGoodsWeight(){
        return !TextUtils.isEmpty(goodWeightEditText.getText().toString());
    }

    /**
     * An empty count is reported as "1", matching the default the count field enforces on focus
     * loss.
     */
    public String goodCount(){
        String count = goodCountEditText.getText().toString();
        return "".equals(count)?"1":count;
    }

    /**
     * The product code is the tag written by setProduct. Its text is only the display name and may
     * be null after initData.
     */
    public String getProductCode(){
        if(product_type.getTag()!=null){
            return product_type.getTag().toString();
        }
        return null;
    }

    public String getProductName(){
        return product_type.getText().toString();
    }


    public boolean isCP05(){
        return getProductCode() != null && "CP05".equals(getProductCode());
    }

    /**
     * Looks up the customer under the logged-in user's dept and code, and loads the supplier list
     * of the first record found.
     */
    private void findPageByDeptCodeAndCodeWithSupplier( String code){
        HashMap<String, String> params = coreActivity.crmApi.initMap();
        params.put("deptCode", BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
        params.put("code", code);
        coreActivity.crmApi.findPageByDeptCodeAndCodeNew(params, new RestfulHttpCallback<PartnerRes>(coreActivity,false) {
            @Override
            public void onSucess(PartnerRes partnerResultData) {
                super.onSucess(partnerResultData);
                List<PartnerVo> entityList = partnerResultData.data.records;
                if (entityList != null && entityList.size()!=0) {
                    getCustomerSuppliers(entityList.get(0).suppliers);
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
            }
        });

    }

    /**
     * supplierNames is index-aligned with supplierList, so a picker position selects the same
     * element in both.
     */
    private List<Supplier> supplierList=new ArrayList<>();
    private List<String>supplierNames=new ArrayList<>();
    /**
     * The request map goes through a Gson round trip before sending. On success the name list is
     * rebuilt, and the first supplier becomes the selection only when none is chosen yet.
     */
    private void getCustomerSuppliers(List<String> suppliers){
        //查询所有供应商信息
        HashMap map=new HashMap<>();
        map.put("supplierNumbers",suppliers);
        HashMap params = GsonHelper.jsonToClazz(GsonHelper.objectToString(map), HashMap.class);
        coreActivity.productApi.getSupplierListByCodes(params, new RestfulHttpCallback<RespTListBase<Supplier>>(coreActivity,false) {
            @Override
            public void onSucess(RespTListBase<Supplier> responseBase) {
                super.onSucess(responseBase);
                supplierList=responseBase.getData();
                // 名称列表与供应商列表按下标对应
                supplierNames.clear();
                if(supplierList!=null && !supplierList.isEmpty()){
                    for(Supplier supplier:supplierList)
                        supplierNames.add(supplier.supplierName);
                    if(selectSupplier==null){
                        supplier_type.setText(supplierNames.get(0));
                        selectSupplier=supplierList.get(0);
                    }
                }
            }
        });
    }

    private OptionsPickerView customOptions;

    /**
     * With no customer suppliers loaded, the full supplier list activity opens instead. Otherwise
     * a picker over the names is shown, and its position indexes the supplier list.
     */
    public void showSupplierDialog(){
        if (supplierList == null || supplierList.isEmpty()) {
            TActivityUtils.jumpToActivityForResult(coreActivity, SupplierListActivity.class,new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (data != null && data.getSerializableExtra(SendMechNameActivity.CHOOSEPART) != null) {
                        Supplier supplier = (Supplier) data.getSerializableExtra(SendMechNameActivity.CHOOSEPART);
                        if (supplier != null) {
                            supplier_type.setText(supplier.supplierName);
                            selectSupplier = supplier;
                        }
                    }
                }
            });
        }else{
            //条件选择器
            customOptions = new OptionsPickerView.Builder(coreActivity, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    supplier_type.setText(supplierNames.get(options1));
                    selectSupplier = supplierList.get(options1);
                }
            }).isDialog(false)
                    .setTitleText("选择供应商").setOutSideCancelable(true)
                    .build();
            customOptions.setNPicker(supplierNames, null, null);
            customOptions.show();
        }
    }


    /**
     * The previous product code is read before the tag is overwritten, because the CP57 branch
     * below also reacts to leaving CP57.
     */
    public void setProduct(String pick, String index) {
        String productCode = getProductCode();
        product_type.setText(pick);
        product_type.setTag(index);

        // Only CP42 shows the supplier row. Supplier loading needs a partner mechanism on the
        // send-info presenter.
        if(TextUtils.equals(index, "CP42")){
            ll_supplier.setVisibility(View.VISIBLE);
            //查询客户清单
            if(coreActivity.modifySendInfoPresenter.partnerMechanism!=null){
                findPageByDeptCodeAndCodeWithSupplier(coreActivity.modifySendInfoPresenter.partnerMechanism.getCode());
            }
        }else{
            ll_supplier.setVisibility(View.GONE);
        }
        boolean isCP05 = isCP05();

        coreActivity.cp05View(isCP05);
        setFreightEnable();
        // The pay method is locked for CP05, whose payment is forced to code 1.
        payMethodTextView.setEnabled(!isCP05);

        boolean VIP = coreActivity.modifySendInfoPresenter.isVipPartner() || coreActivity.is1688Order();

        if (isCP05) {
            // cp05 价格默认展示 0 且都不能改
            coreActivity.presenterModifyService.setCost("成本信息：0", "");
            coreActivity.presenterModifyService.setNote("");
            setGoodFreight(BigDecimal.ZERO);
            setPayMethodName(1, "寄付");
        }

        // The VIP branch needs a non-null pick and index, so it runs only after a picker choice
        // and not from initData. Without a weight or volume, or when the marketing call returns
        // null, the freight is queried directly.
        if (VIP && pick != null && index != null) {
            if (TextUtils.isEmpty(goodWeightEditText.getText().toString())) {
                queryFreightFee();
                return;
            }
            final String goodsVolume = getGoodsVolumeString();
            if (BigDecimal.ZERO.compareTo(new BigDecimal(goodsVolume)) == 0) {
                queryFreightFee();
                return;
            }
            if (calculateMarketingWeightRatio() == null) {
                queryFreightFee();
            }
        } else if ("CP57".equals(index) || "CP57".equals(productCode)) {

            // The CP57 branch calculates only when both weight and volume are present. Entering
            // CP57 uses the CP57 calculation. Leaving CP57 uses calWeidget, which routes by the
            // new product code.
            if (TextUtils.isEmpty(goodWeightEditText.getText().toString())) {
                return;
            }
            String goodsVolume = getGoodsVolumeString();
            if (BigDecimal.ZERO.compareTo(new BigDecimal(goodsVolume)) == 0) {
                return;
            }
            if("CP57".equals(index)) {
                calculateMarketingWeightCP57();
            } else {
                calWeidget();
            }
        } else {
            queryFreightFee();
        }
    }

    /**
     * Requests the freight and then the way cost, with the flags this presenter uses after product
     * changes.
     */
    private void queryFreightFee() {
        coreActivity.getFreightFee(false);
        coreActivity.queryWayCostFee(true, true, false);
    }

    /**
     * The tag must be written first, because getPayMethodCode and feeChange below read it. CT10
     * editing is turned off for codes 5 and 9, and whenever the start attribute "6" is absent.
     */
    private void setPayMethodName(int numCode, String pick) {
        payMethodTextView.setTag(R.string.pay_method, numCode);
        payMethodTextView.setText(pick);

        if(numCode==5  || numCode==9 || (!coreActivity.haveStartAttribute("6"))){
            coreActivity.presenterModifyOther.ct10Edit(0);
        } else{
            coreActivity.presenterModifyOther.ct10Edit(1);
        }

        // CT11 is editable only with the start attribute "5" and pay code 2.
        if (coreActivity.haveStartAttribute("5") && numCode==2) {
            coreActivity.presenterModifyOther.ct11Edit(1);
        } else{
            coreActivity.presenterModifyOther.ct11Edit(0);
        }


        String payCode = getPayMethodCode();
        // Pay code 6 shows both amount fields and clears the send amount, so the user enters a
        // fresh split.
        if ("6".equals(payCode)) {
            send_pay.setText("");
            pay_layout.setVisibility(View.VISIBLE);

        } else {
            pay_layout.setVisibility(View.GONE);
        }

        // The free-freight checkbox is available only for pay codes 1, 2 and 3. For VIP type 9 or
        // 12 it is also hidden for pay code 2 or when isVipFit holds.
        showFreightCheck("1".equals(payCode)  || "2".equals(payCode)  || "3".equals(payCode) );

        if (coreActivity.modifySendInfoPresenter.isVipType9() || coreActivity.modifySendInfoPresenter.isVipType12()) {
            if ("2".equals(payCode) || coreActivity.modifySendInfoPresenter.isVipFit()) {
                showFreightCheck(false);
            }
        }

        // VIP partners reprice six dependent service fees for the new pay code. CT62 and CT63 are
        // repriced for every customer.
        if (coreActivity.modifySendInfoPresenter.isVipPartner()) {
            coreActivity.presenterModifyOther.changeCt18Fee(numCode);
            coreActivity.presenterModifyOther.changeCt09Fee(numCode);
            coreActivity.presenterModifyOther.changeCt16Fee(numCode);
            coreActivity.presenterModifyOther.changeCt64Fee(numCode);
            coreActivity.presenterModifyOther.changeCt58Fee(numCode);
            coreActivity.presenterModifyOther.changeCt05Fee(numCode);
        }
        coreActivity.presenterModifyOther.changeCt62Fee(numCode);
        coreActivity.presenterModifyOther.changeCt63Fee(numCode);

        // feeChange runs before the freight and cost queries, so it works with the current freight
        // value.
        feeChange();
        coreActivity.getFreightFee(false);

        coreActivity.queryWayCostFee(false, false, true);

    }

    public String getServiceTypeCode(){
        if(service_type.getTag() != null){
            return service_type.getTag().toString();
        }
        return null;
    }

    public String getServiceTypeName(){
        return service_type.getText().toString();
    }

    /**
     * Tags "2" and "4" map to delivery code "1" and every other tag maps to "2". getDeliverType
     * gives the reverse, for example tag "4" gives code "1" and type "2". Both return null when no
     * service type is set.
     */
    public String getDeliverCode() {

        if (service_type.getTag() == null) {
            return null;
        }

        String tag = "" + service_type.getTag();

        if (!"2".equals(tag) && !"4".equals(tag)) {
            return "2";
        }
        return "1";
    }

    public String getDeliverType() {

        if (service_type.getTag() == null) {
            return null;
        }

        String tag = "" + service_type.getTag();

        if (!"2".equals(tag) && !"4".equals(tag)) {
            return "1";
        }
        return "2";
    }

    /**
     * Choosing the same index as the current tag returns at once, with no refresh. index must be
     * non-null when a tag already exists.
     */
    public void setServiceType(String pick, String index, boolean receiveDept) {
        if (service_type.getTag() != null && index.equals(service_type.getTag().toString())) {
            return;
        }
        service_type.setText(pick);
        service_type.setTag(index);

        // With a site code, self pickup and upstairs availability are re-checked, without opening
        // the upstairs sheet.
        if (coreActivity.hasSiteCode()) {
            cbSelfCheck();

            cbUpstairsCheck(false);
        }

        coreActivity.getFreightFee(false);
        coreActivity.queryWayCostFee(false, false, true);

        //目的网点
        coreActivity.getDestDeptCode();

        // Service types "2" and "4" clear the send fee.
        if (("2".equals(index) || "4".equals(index))) {
            coreActivity.modifyRecInfoPresenter.clearSendFee();
        }

        if(receiveDept){
            coreActivity.receiveDept();
        }
    }

    /**
     * Empty values leave the existing text or tag in place, so this method cannot clear the
     * package.
     */
    public void setPackageValue(String packageValue,String packageTag){
        if(!StringUtil.isNullEmpty(packageValue)){
            et_package.setText(packageValue);
        }
        if(!StringUtil.isNullEmpty(packageTag)){
            et_package.setTag(packageTag);
        }
    }

    public String getPackageTag(){
        return et_package.getTag()==null?null:et_package.getTag().toString();
    }

    public String getPackageName(){
        return et_package.getText().toString().trim();
    }

    /**
     * Without a site code upstairs is unchecked and disabled. Otherwise it is enabled only for
     * delivery code "2", and when unchecked its listener resets CT14 editing. The sheet opens only
     * when requested and the destination dept type is not 3.
     */
    public void cbUpstairsCheck(boolean showDialog) {

        if (!coreActivity.hasSiteCode()) {
            rb_upstairs.setChecked(false);
            rb_upstairs.setEnabled(false);
            return;
        }

        final DeptBean destDeptBean = coreActivity.getDestDeptBean();
        if (destDeptBean.deptType != 3) {
            coreActivity.haveEndAttribute("6", coreActivity.businessModel, destDeptBean);
        }

        //当服务方式为派送时 可选择送货上楼
        if ("2".equals(getDeliverCode())) {
            rb_upstairs.setEnabled(true);
        } else {
            rb_upstairs.setChecked(false);
            rb_upstairs.setEnabled(false);
        }
        if (destDeptBean.deptType != 3 && showDialog) {
            showSheetDialog();
        }
    }

    /**
     * Self pickup is enabled only when the charge weight is non-zero and the delivery code is "1"
     * (service types "2" or "4"). While it stays checked, every new charge weight repeats the
     * self-pickup dept query below.
     */
    public void cbSelfCheck() {//为1时，客户自提的勾选可以点。反之不能
        String transferWeight = tv_charge_weight.getText().toString();
        if (StringUtil.isNullEmpty(transferWeight)) {
            rb_self.setChecked(false);
            rb_self.setEnabled(false);
        } else {
            BigDecimal temp = new BigDecimal(transferWeight);
            if (temp.compareTo(BigDecimal.ZERO) != 0 && "1".equals(getDeliverCode())) {
                rb_self.setEnabled(true);
            } else {
                rb_self.setChecked(false);
                rb_self.setEnabled(false);
            }
        }

        if (rb_self.isChecked()) {//设置自提的选择框
            if (coreActivity.transitConfigList != null) {
                queryDeptBaseInfoByBelongForward();
            }
        }
    }

    /**
     * Resolves the dept for self pickup (virtualType "6") within the destination dept's
     * belongForward scope. The answer is checked against the activity's transit configuration, and
     * the receive dept changes when the result differs from the current destination.
     */
    public void queryDeptBaseInfoByBelongForward(){

        HashMap map = coreActivity.baseApi.initMap();
        map.put("belongForward", coreActivity.modifyRecInfoPresenter.deptBean1.belongForward);//目的网点的业务范围
        map.put("virtualType", "6");
        map.put("bizSource", coreActivity.modifyRecInfoPresenter.deptBean1.bizSource+"");
        coreActivity.baseApi.queryDeptBaseInfoByBelongForwardAndOtherParam(map, new RestfulHttpCallback<RespTBase<DeptBean>>(coreActivity, true) {
            @Override
            public void onSucess(RespTBase<DeptBean> deptBeanResp) {
                super.onSucess(deptBeanResp);
                //目的分拨：
                //自提的目的分拨可能会发生变化，因此需要判断自提的目的分拨最终是不是当前的目的网点，
                //不一致时重新设置收件网点
                DeptBean deptBean = deptBeanResp.getData();
                if (deptBean == null) {
                    UIUtil.showToast("当前目的分拨不支持分拨自提");
                    rb_self.setChecked(false);
                    return;
                }
                String value = "";
                String message = "";
                DictBean deptSelfLifting = null;
                int matchCount = 0;

                // Counts configuration entries whose externalParam1 equals the returned dept code.
                // The last match is kept.
                for (DictBean bean : coreActivity.transitConfigList) {
                    if (bean.externalParam1.equals(deptBean.deptCode)) {
                        matchCount += 1;
                        deptSelfLifting = bean;
                    }
                }
                if (!isCP05()){
                    // For non-CP05 products: no match moves the receive dept to the returned dept,
                    // while more than one match rejects self pickup and unchecks it.
                    if (matchCount == 0) {
                        if (!deptBean.deptCode.equals(coreActivity.getDestDeptCode())) {
                            coreActivity.initReceiveDept2(deptBean.deptCode, false, true);
                        }
                    } else if (matchCount == 1) {
                        //派送权限范围内包含当前网点时直接自提，否则判断重量范围
                        String externalParam4 = deptSelfLifting.externalParam4;
                        List boolDept = new ArrayList();
                        if(!StringUtil.isNullEmpty(externalParam4)){
                            try{
                                boolDept = Arrays.asList(externalParam4.split(","));
                            } catch (Exception e){
                                //
                            }
                        }
                        // With one match, a comma-separated externalParam4 containing the
                        // operator's own dept allows pickup directly. Otherwise externalParam3 is
                        // read as an inclusive "min-max" weight range checked against
                        // getBillWeight. For example, "0-500" accepts 120 and rejects 600 with a
                        // toast and an unchecked box.
                        if(!StringUtil.isNullEmpty(externalParam4) && boolDept.contains(coreActivity.coreData.getDeptCode())){
                            value = deptSelfLifting.externalParam1;
                        } else{
                            String externalParam3 = deptSelfLifting.externalParam3;//得到的重量范围
                            if (!StringUtil.isNullEmpty(externalParam3)) {
                                String[] item = externalParam3.split("-");
                                BigDecimal min = new BigDecimal(item[0]);
                                BigDecimal max = new BigDecimal(item[1]);
                                BigDecimal weight = getBillWeight();

                                if (weight.compareTo(min) >= 0 && max.compareTo(weight) >= 0) {
                                    value = deptSelfLifting.externalParam1;
                                } else {
                                    message = "当前目的分拨只支持[ " + externalParam3 + "]重量段的分拨自提";
                                }
                            }
                        }

                    } else {
                        UIUtil.showToast("当前目的分拨不支持分拨自提");
                        rb_self.setChecked(false);
                        return;
                    }

                    if (!StringUtil.isNullEmpty(message)) {
                        UIUtil.showToast(message);
                        rb_self.setChecked(false);
                        return;
                    }
                } else {
                    // For CP05 the matched configuration is used without any weight check. With no
                    // match, value stays empty and the receive dept is kept.
                    if(deptSelfLifting!=null){
                        value = deptSelfLifting.externalParam1;
                    }
                }

                // Changes the receive dept only when a target was found and it differs from the
                // current destination.
                if (!StringUtil.isNullEmpty(value) && !value.equals(coreActivity.getDestDeptCode())) {
                    coreActivity.initReceiveDept2(value, false, true);
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast(exception.getMessage());
            }
        });

    }

    /**
     * 到付金额: 运费+其他费用+服务费+ct53+ct10+ct11
     * 到付且本单免收时只取运费
     */
    public BigDecimal getArrivedCostValue() {
        // Nulls in the CT53, CT10 and CT11 fees are skipped. For example freight 50, other 5,
        // service 10, CT53 "2" and CT11 "1" give 68. With the free box checked and pay code 2, the
        // result is just the freight, 50.
        BigDecimal result =coreActivity.getFreightValue();

        BigDecimal otherFee = coreActivity.presenterModifyOther.getOtherFee();
        result = result.add(otherFee);

        BigDecimal serviceFee = coreActivity.presenterModifyService.getServiceFee();
        result = result.add(serviceFee);

        // 增加ct53费用
        String ct53Fee = coreActivity.presenterModifyOther.getCT53Fee();
        if(ct53Fee!=null){
            result = result.add( new BigDecimal(ct53Fee));
        }

        // 增加ct10费用
        String ct10Fee = coreActivity.presenterModifyOther.getCT10Fee();
        if(ct10Fee!=null){
            result = result.add( new BigDecimal(ct10Fee));
        }

        // 增加ct11费用
        String ct11Fee = coreActivity.presenterModifyOther.getCT11Fee();
        if(ct11Fee!=null){
            result = result.add( new BigDecimal(ct11Fee));
        }

        if(rb_freight.isChecked() && "2".equals(getPayMethodCode())){
            result=  coreActivity.getFreightValue();
        }

        return result;
    }

    /**
     * 金额一栏变化后重新计算寄付/到付金额
     */
    public void feeChange() {
        // CP05 prices are fixed at zero, so no amounts or dependent fees are recalculated.
        if (coreActivity.isCP05) {
            return;
        }
        BigDecimal freightValue = coreActivity.getFreightValue();

        BigDecimal payValue = coreActivity.presenterModifyService.collGoodsPayment();

        BigDecimal otherFee = coreActivity.presenterModifyOther.getOtherFee();
        BigDecimal serviceFee = coreActivity.presenterModifyService.getServiceFee();
        BigDecimal ct17CT27Fee = coreActivity.getCT17CT27Fee();

        // 到付计算基数(不含到付服务费)
        BigDecimal ct53Fee = freightValue.add(otherFee).add(serviceFee).add(ct17CT27Fee);

        // ct53计算基数(不含ct53/ct10/ct11)
        BigDecimal ct648Value = freightValue.add(otherFee).add(serviceFee).add(ct17CT27Fee);

        // Three sums share the same base (freight, other, service and CT17/CT27). goodsTotalFee
        // adds the arrived, CT53, CT10 and CT11 fees. The variable ct53Fee adds CT53, CT10 and
        // CT11 but not the arrived fee. ct648Value adds only the arrived fee. For example base
        // 110, arrived "5" and CT53 "2" give 117, 112 and 115.
        goodsTotalFee = freightValue.add(otherFee).add(serviceFee).add(ct17CT27Fee);
        String arrivedFee = coreActivity.presenterModifyOther.getArrivedFee();
        if (arrivedFee != null) {
            goodsTotalFee = goodsTotalFee.add(new BigDecimal(arrivedFee));
            ct648Value = ct648Value.add(new BigDecimal(arrivedFee)); //  增加到付服务费
        }

        String ct53 = coreActivity.presenterModifyOther.getCT53Fee();
        if(ct53!=null){
            goodsTotalFee = goodsTotalFee.add( new BigDecimal(ct53));
            ct53Fee = ct53Fee.add( new BigDecimal(ct53));
        }

        // 增加ct10费用
        String ct10Fee = coreActivity.presenterModifyOther.getCT10Fee();
        if(ct10Fee!=null){
            goodsTotalFee = goodsTotalFee.add( new BigDecimal(ct10Fee));
            ct53Fee = ct53Fee.add( new BigDecimal(ct10Fee));
        }
        // 增加ct11费用
        String ct11Fee = coreActivity.presenterModifyOther.getCT11Fee();
        if(ct11Fee!=null){
            goodsTotalFee = goodsTotalFee.add( new BigDecimal(ct11Fee));
            ct53Fee = ct53Fee.add( new BigDecimal(ct11Fee));
        }

        BigDecimal goodsValue = BigDecimal.ZERO;
        String payMode = getPayMethodCode();
        // Pay 1: send is the total and arrived is only the collected goods payment. Pay 2: send is
        // cleared, arrived is total plus the collected payment, and the arrived-fee base excludes
        // the arrived fee. Pay 6: total 117, collected 0 and send 50 give arrived 67 and base 67.
        // Other codes update neither field.
        if ("1".equals(payMode)) { // 寄付
            send_pay.setText(NumberUtils.getBigDecimalValue_2(goodsTotalFee));
            arrived_pay.setText(NumberUtils.getBigDecimalValue_2(payValue));
        } else if ("2".equals(payMode)) { // 到付

            send_pay.setText("");
            arrived_pay.setText(NumberUtils.getBigDecimalValue_2(goodsTotalFee.add(payValue)));
            goodsValue = ct53Fee;
        } else if ("6".equals(payMode)) { // 双付
            String sendPay = send_pay.getText().toString();
            BigDecimal sendPay_ = BigDecimal.ZERO;
            if (StringUtil.isNullEmpty(sendPay)) {
                sendPay_ = BigDecimal.ZERO;
            } else {
                sendPay_ = new BigDecimal(sendPay);
            }
            goodsValue = goodsTotalFee.subtract(sendPay_);
            arrived_pay.setText(NumberUtils.getBigDecimalValue_2(goodsTotalFee.add(payValue).subtract(sendPay_)));
        }

        // With the free box checked and pay code 2, the arrived-fee base is just the freight.
        if(rb_freight.isChecked() && "2".equals(getPayMethodCode())){ // 到付且本单免收时只取运费
            goodsValue=  freightValue;
        }

        // For pay codes 2 and 6, a zero base clears the arrived fee. A non-zero base is stored,
        // and it is queried again only when settleMode is 1. Other pay codes always clear the
        // arrived fee.
        if ("2".equals(payMode) || "6".equals(payMode)) {

            if(goodsValue.compareTo(BigDecimal.ZERO)==0){
                coreActivity.presenterModifyOther.arrived_fee_map = null;
                coreActivity.presenterModifyOther.setArrivedFee("");
            }else if(coreActivity.costFeeBean!=null && coreActivity.costFeeBean.settleMode == 1){
                arrivedCost = goodsValue;
                coreActivity.presenterModifyOther.queryArrivedFee();
            } else {
                arrivedCost = goodsValue;
            }

        } else {
            coreActivity.presenterModifyOther.arrived_fee_map = null;
            coreActivity.presenterModifyOther.setArrivedFee("");
        }

        /**
         * ct53依赖收货款和总费用(全部都是不含ct53的)
         */
        if (ct648Value.compareTo(ct53Cost) != 0) {
            // CT53 is queried again only when its base changes and its checkbox is checked.
            // compareTo ignores scale, so 115 and 115.00 do not trigger a query.
            ct53Cost = ct648Value;
            if(coreActivity.presenterModifyOther.cb_ct53.isChecked()){
                coreActivity.presenterModifyOther.queryCT53Fee();
            }
        }

        // Always ends by refreshing the way cost, with all three flags null.
        coreActivity.queryWayCostFee(null, null, null);
    }

    /**
     * Validates in order: name, product, service type, count, then weight. Each failure shows a
     * dialog and throws a plain Exception, which the caller must catch to abort the save. A valid
     * form then appends one ChangeData entry per field that differs from the original waybill.
     */
    public void changeDataList(List<ChangeData> data, WayBillBean originalData) throws Exception {

        String goodProductCode = getProductCode();
        String goodServiceTypeCode = getServiceTypeCode();
        String goodName = goodNameEditText.getText().toString().trim();

        if (TextUtils.isEmpty(goodName)) {
            coreActivity.showConfirmDialog(R.string.good_name_not_empty);
            throw new Exception();
        }

        if(goodProductCode==null){
            coreActivity.showConfirmDialog("请选择产品类型");
            throw new Exception();
        }

        if(goodServiceTypeCode==null){
            coreActivity.showConfirmDialog("请选择服务方式");
            throw new Exception();
        }

        String count = goodCountEditText.getText().toString().trim();
        // An empty or non-positive count is silently saved as 1, while counts above 999 are
        // rejected.
        int countInt = TStringUtils.toInt(count);

        if (countInt <= 0) {
            countInt = 1;
        }

        if (countInt > 999) {
            coreActivity.showConfirmDialog(String.format(coreActivity.getString(R.string.count_error_format), 999 + ""));
            throw new Exception();
        }

        String volume = goodVolumeEditText.getText().toString().trim();
        String weight = goodWeightEditText.getText().toString().trim();

        if (TextUtils.isEmpty(weight)) {
            coreActivity.showConfirmDialog(R.string.good_weight_not_empty);
            throw new Exception();
        }

        // Weights under 0.1 are rejected, so "0.05" fails while "0.1" passes.
        if (TStringUtils.toFloat(weight) < 0.1) {
            coreActivity.showConfirmDialog(R.string.good_weight_gt_01);
            throw new Exception();
        }

        String freight = goodFreightEditText.getText().toString().trim();

        String payMode = payMethodTextView.getTag(R.string.pay_method) == null ? "" : String.valueOf
                (payMethodTextView.getTag(R.string.pay_method));

        //************商品信息
        {
            //产品类型
            String productCode = originalData.getProductType();
            // Null originals are compared as empty strings, but each ChangeData still records the
            // raw original value.
            if(TextUtils.isEmpty(productCode)){
                productCode = "";
            }
            if (!TextUtils.equals(productCode, goodProductCode)) {
                data.add(new ChangeData("waybillEntity.productType", originalData.getProductType(),
                        goodProductCode));
            }

            //服务方式
            if (originalData.getServiceType() != Integer.parseInt(goodServiceTypeCode)) {
                data.add(new ChangeData("waybillEntity.serviceType", originalData.getServiceType() + "", goodServiceTypeCode + ""));
            }

            //品名
            String orginGoodName = originalData.getConsignName();
            if(TextUtils.isEmpty(orginGoodName)){
                orginGoodName = "";
            }
            if (!TextUtils.equals(orginGoodName, goodName)) {
                data.add(new ChangeData("waybillEntity.consignName", originalData.getConsignName(), goodName));
            }

            //品名code
            String oringinGoodNameTag = originalData.getConsignCode();
            if(TextUtils.isEmpty(oringinGoodNameTag)){
                oringinGoodNameTag = "";
            }
            String goodNameTag = getConsignCode();
            if(!TextUtils.equals(oringinGoodNameTag, goodNameTag)){
                data.add(new ChangeData("waybillEntity.consignCode", originalData.getConsignCode(), getConsignCode()));
            }

            //重量
            if (!NumberUtils.compareStr(originalData.getRealWeight(), weight)) {
                data.add(new ChangeData("waybillEntity.realWeight", NumberUtils.getBigDecimalValue(originalData
                        .getRealWeight()), weight));
            }

            //体积
            if (!NumberUtils.compareStr(originalData.getVolume(), volume)) {
                data.add(new ChangeData("waybillEntity.volume", NumberUtils.getBigDecimalValue
                        (originalData.getVolume()), volume));
            }

            //数量
            if (countInt != originalData.getQuantity()) {
                data.add(new ChangeData("waybillEntity.quantity", originalData.getQuantity() + "", countInt + ""));
            }

            // 修改计费重量
            if(originalData.getChargeableWeight().compareTo(getBillWeight())!=0){
                data.add(new ChangeData("waybillEntity.chargeableWeight", NumberUtils.getBigDecimalValue
                        (originalData.getChargeableWeight()), NumberUtils.getBigDecimalValue(getBillWeight())));
            }

            // The transfer weight saved is the special weight view's text.
            String vipTransferWeight = tv_special_weight.getText().toString().trim();
            if (!NumberUtils.compareStr(originalData.getTransferWeight(), vipTransferWeight)) {
                data.add(new ChangeData("transferWeight", NumberUtils.getBigDecimalValue
                        (originalData.getTransferWeight()), vipTransferWeight));
            }

            //付款方式
            String rawPayMod = originalData.getPaymentTypeExt();
            if(TextUtils.isEmpty(rawPayMod)){
                rawPayMod = "";
            }
            if (!TextUtils.equals(rawPayMod, payMode)) {
                data.add(new ChangeData("waybillEntity.paymentType", originalData.getPaymentTypeExt(), payMode));
            }

            //运费
            if(!NumberUtils.compareStr(originalData.getExpressFee(), freight)){
                // Freight changes are keyed "data.CT01", and the new value goes through
                // getNumberValue.
                data.add(new ChangeData("data.CT01", NumberUtils.getBigDecimalValue
                        (originalData.getExpressFee()), NumberUtils.getNumberValue(freight)));
            }

            // Reports a change in the free-freight flag against the flag loaded in initData(List).
            if(cT01_column1 != rb_freight.isChecked()){
                data.add(new ChangeData("data.CT01.column1", cT01_column1+"",
                        rb_freight.isChecked()+""));
            }

            //包装
            String oldPackageNo = et_package.getText().toString();
            String rawPackageNo = originalData.getPackingSpecification();
            if(TextUtils.isEmpty(rawPackageNo)){
                rawPackageNo = "";
            }
            if (!TextUtils.equals(rawPackageNo, oldPackageNo)) {
                data.add(new ChangeData("waybillEntity.packingSpecification", originalData.getPackingSpecification(), oldPackageNo));
            }
        }
    }

    /**
     * Calculates the special weight used for the tower fee (calculationType "2") and then requests
     * the fee. There is no dedupe, and none of the shared ratio fields change. Only
     * towerFeeSpecialValue is set, and only to a positive value at two decimals. Both success and
     * failure continue into getTowerFeeNew, passing the presenter's current towerTypeValue and
     * goodsTypeValue fields, which the sheet's selectors keep updated.
     */
    public void calculateTowerFeeRatio(final Integer towerTypeValue,final Integer goodsTypeValue,final Integer quantityLarge,final Integer quantityLarge2, final Double length, final Integer goodsLevel) {

        String destDeptCode = coreActivity.getDestDeptCode();

        HashMap paramsMap = coreActivity.baseApi.initMap();

        if (coreActivity.is1688Order()) {
            //散客, 商家状态
            if (coreActivity.modifySendInfoPresenter.getPartnerMechanism() != null) {
                paramsMap.put("customerCode", coreActivity.modifySendInfoPresenter.getPartnerId());
            }
        } else if (coreActivity.modifySendInfoPresenter.isPersonVisible()) {
            //散客不传客户编码
        } else {
            //商家状态
            if (coreActivity.modifySendInfoPresenter.getPartnerMechanism() != null) {
                paramsMap.put("customerCode", coreActivity.modifySendInfoPresenter.getPartnerId());
            }
        }

        String productCode = getProductCode();
        if (productCode != null) {
            paramsMap.put("productCode", productCode);
        }
        paramsMap.put("channelType", "" + coreActivity.dataSourceType);
        paramsMap.put("calculationType", "2");
        paramsMap.put("sourceCompCode", coreActivity.getCompCode());

        paramsMap.put("destCompCode", coreActivity.getDestCompCode());

        String volumeValue = getGoodsVolumeString();
        paramsMap.put("volumeValue", volumeValue);

        paramsMap.put("destDeptCode", destDeptCode);

        String weightValue =  goodWeightEditText.getText().toString(); // 实重
        paramsMap.put("weightValue", weightValue);

        if(StringUtil.isDuoDuoOrder(coreActivity.dataSourceType)){
            paramsMap.put("waybillTime", coreActivity.getOrderTime());
        }else{
            paramsMap.put("waybillTime", coreActivity.createrTime);
        }
        coreActivity.baseApi.calculateMarketingWeightRatio(paramsMap, new RestfulHttpCallback<RespTBase<CalculateWeightBeanVip>>() {
            @Override
            public void onSucess(RespTBase<CalculateWeightBeanVip> s) {
                super.onSucess(s);
                CalculateWeightBeanVip data = s.getData();
                //公司内部需要保存价的标准系数
                CalculateWeightBean internalCalculate = data == null ? null : data.internalCalculate;
                // Cleared first, so a missing, zero or negative special figure removes any earlier
                // override of the charge weight in getBillWeightString.
                towerFeeSpecialValue = null;
                if (internalCalculate != null) {
                    towerFeeSpecialValue = internalCalculate.special;
                }
                if (towerFeeSpecialValue != null && towerFeeSpecialValue.compareTo(BigDecimal.ZERO) == 1) {
                    towerFeeSpecialValue = NumberUtils.getValueModel_2(towerFeeSpecialValue);
                } else {
                    towerFeeSpecialValue = null;
                }
                getTowerFeeNew(ModifyGoodsInfoPresenter.this.towerTypeValue, ModifyGoodsInfoPresenter.this.goodsTypeValue,
                        quantityLarge, quantityLarge2, length, goodsLevel);
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                // On failure the override is dropped, and the fee request still runs with the real
                // weight.
                towerFeeSpecialValue = null;
                getTowerFeeNew(ModifyGoodsInfoPresenter.this.towerTypeValue, ModifyGoodsInfoPresenter.this.goodsTypeValue,
                        quantityLarge, quantityLarge2, length, goodsLevel);
            }
        });
    }
}
