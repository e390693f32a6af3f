/*
 * A presenter that inflates the goods section of the order-opening screen and keeps it in step
 * with the hosting OpenOrderActivity. It covers goods name, count, weight, volume, freight,
 * collection amount, insured value, pay method, receipt type and warehouse-delivery fields. Field
 * edits feed calWeidget, which asks the backend for the charge weight, keeps it in the volume
 * field's tag, and then asks the receiving presenter for the send fee. initData or initDataWaybill
 * fills the views from an existing record. The activity reads the results back through getters
 * such as getBillWeight, getReceiptType and getWareHouse. Several dictionary lookups resolve
 * numeric codes to display names on the loaded order and on partner objects held by the sending
 * presenter.
 */
package com.uc56.ucexpress.presenter.openOrder2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.InsuredpriceActivity;
import com.uc56.ucexpress.activitys.NewReserveTimeActivity;
import com.uc56.ucexpress.activitys.PickDataActivity;
import com.uc56.ucexpress.activitys.PickGoodsDataActivity;
import com.uc56.ucexpress.activitys.PickWareHouseActivity;
import com.uc56.ucexpress.activitys.PickWareHouseNameActivity;
import com.uc56.ucexpress.activitys.openOrder.OpenOrderActivity;
import com.uc56.ucexpress.activitys.openOrder.ValumeActivity;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.okgo.WareHouseDateBean;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.order.BankCardData;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.order.WarehouseData;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillWareHouse;
import com.uc56.ucexpress.dialog.blue.ScalerDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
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
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as the change listener for the three receipt check boxes, wired to this in initView.
 */
public class OpenGoodsPresenter implements CompoundButton.OnCheckedChangeListener {

    private View rootView;

    /**
     * Cached dictionary lists. Once set, getBankType and getReturnPrescription skip the network
     * call and reuse them.
     */
    public List<DictBean> bankTypeList;
    public List<DictBean> repaymentAgingList;
    /**
     * Bank card data taken from the order in initData. setBankType fills in its bank type name
     * when only the code is present.
     */
    private BankCardData bankCardData;
    /**
     * The order passed to initData. setPayMethod, initReceiptLayout and setReturnPrescription
     * dereference it, so initData must run before them.
     */
    OrderItem respWaitSigIn;

    @BindView(R.id.goodWeightEditText)
    public ClearEditText goodWeightEditText;

    @BindView(R.id.goodVolumeEditText)
    public ClearEditText goodVolumeEditText;

    @BindView(R.id.goodFreightEditText)
    public ClearEditText goodFreightEditText;

    @BindView(R.id.et_coll_goods_payment)
    public ClearEditText collGoodsPaymentEditText;

    @BindView(R.id.tv_pay_method)
    public TextView payMethodTextView;

    @BindView(R.id.tv_coll_price_type)
    public TextView collPriceTypeTextView;

    @BindView(R.id.get_freight)
    public TextView getFreight;

    @BindView(R.id.coll_goods_layout)
    public LinearLayout coll_goods_layout;


    @BindView(R.id.et_insuredprice)
    public ClearEditText insuredPriceEditText;


    @BindView(R.id.goodNameEditText)
    public FilterFaceEditText goodNameEditText;

    @BindView(R.id.goodCountEditText)
    public ClearEditText goodCountEditText;

    @BindView(R.id.insuredprice_name)
    public TextView insuredpriceNameTextView;

    @BindView(R.id.ll_long_term)
    public LinearLayout ll_long_term;
    @BindView(R.id.cb_long_term)
    public CheckBox cb_long_term;
    /**
     * Holds the charge weight shown to the user. calWeidget and clearChargeWeight both set it from
     * getBillWeightString.
     */
    @BindView(R.id.tv_charge_weight)
    public TextView tv_charge_weight;//计费重量
    @BindView(R.id.tv_special_weight)
    public TextView tv_special_weight;//特殊价格结算重量

    @BindView(R.id.rg_receipt)
    public LinearLayout rg_receipt;

    @BindView(R.id.linear_send_fee)
    public LinearLayout linear_send_fee;

    @BindView(R.id.tv_send_fee)
    public TextView send_fee;

    @BindView(R.id.layout_freight)
    public LinearLayout layout_freight;

    @BindView(R.id.tv_freight)
    public TextView freight_tv;

    @BindView(R.id.check_box_0)
    public CheckBox check_box_0;

    @BindView(R.id.check_box_1)
    public CheckBox check_box_1;

    @BindView(R.id.check_box_2)
    public CheckBox check_box_2;

    @BindView(R.id.tv_get_weight_proportion)
    public TextView weightProportion;

    @BindView(R.id.tv_product_type)
    public TextView productTypeTextView;

    /**
     * Container for the warehouse-delivery inputs. openOrCloseWareHouse shows it only when a
     * product type is chosen.
     */
    @BindView(R.id.warehouse_view)
    public View warehouseView;

    @BindView(R.id.et_product_bill_code)
    public ContainsEditText productBillCodeEditText;

    @BindView(R.id.et_reservation_code)
    public ContainsEditText reservationCodeEditText;

    @BindView(R.id.tv_warehouse_type)
    public TextView warehouseTypeTextView;

    @BindView(R.id.tv_warehouse_name)
    public TextView warehouseNameTextView;

    @BindView(R.id.tv_reservation_time)
    public TextView reservationTimeTextView;

    /**
     * Reservation window picked in NewReserveTimeActivity. getWareHouse parses both with
     * DATA_FORMAT_YMDHM when no warehouseData came with the order. startTime starts as null and
     * endTime as an empty string; either being empty skips the parse.
     */
    public String startTime;
    public String endTime = "";

    @BindView(R.id.img_clear_reservation_time)
    public View clearReservationTimeView;

    /**
     * Insured-value option returned by InsuredpriceActivity with result code 102. It is set to
     * null when that screen returns no item, and is passed back to the screen on the next open.
     */
    public DictBean dictBean;

    /**
     * Warehouse data from the loaded order. When non-null, getWareHouse takes the reservation
     * times from it instead of startTime and endTime.
     */
    private WarehouseData warehouseData;

    /**
     * Last receipt dictionary list applied to the check boxes. initReceiptLayout compares its JSON
     * with OpenOrderActivity.receiptList to skip a rebuild when nothing changed.
     */
    public List<DictBean> signBackList = new ArrayList<>();

    /**
     * Receipt dictionary keys allowed onto the check boxes, filled with 1, 4 and 5 in the
     * constructor. Entries with any other key are skipped.
     */
    public List<Integer> signBackListCode = new ArrayList<>();

    private OpenOrderActivity coreActivity;

    /**
     * Special settlement weight from the last successful weight calculation. It is null after
     * clearChargeWeight or when the server sent none.
     */
    public BigDecimal specialValue;


    public View getRootView() {
        return rootView;
    }

    public OpenGoodsPresenter(OpenOrderActivity coreActivity) {
        this.coreActivity = coreActivity;
        rootView = LayoutInflater.from(coreActivity)
                .inflate(R.layout.layout_order_goods_info_view, null, false);
        ButterKnife.bind(this, rootView);

        // Receipt types 1, 4 and 5 are the only ones initReceiptLayout will show.
        signBackListCode.add(1);
        signBackListCode.add(4);
        signBackListCode.add(5);

        initView();
        // In the release flavor, the freight row stays as the layout declares it until getJobList
        // finds the user's job in the dictionary. Other flavors show it at once.
        if (StringUtil.isReleaseFLAVOR()) {
            getJobList();
        } else {
            layout_freight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Trimmed insured value text. An empty string means none was entered.
     */
    public String getInsuredPrice() {
        return insuredPriceEditText.getText().toString().trim();
    }

    /**
     * Kept as a field so the goods picker callback can detach and reattach this exact watcher
     * around its own setText.
     */
    private TextWatcher goodTextWatcher;

    /**
     * Wires the IME, focus, text and input-filter behaviour for every editable field. It also sets
     * the goods count to "1", which fires the count watcher and shows the long-term row.
     */
    private void initView() {

        goodWeightEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Search, Go or a hardware Enter key-down all end editing by dropping focus.
                // Dropping focus fires sizeFocusListener, which recalculates the charge weight.
                // Returning true consumes the action so the keyboard does not move to another
                // field.
                if ((actionId == EditorInfo.IME_ACTION_DONE)
                        || (actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_GO)
                        || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                        && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    goodWeightEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        goodVolumeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_DONE)
                        || (actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_GO)
                        || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                        && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    goodVolumeEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        goodNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_DONE)
                        || (actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_GO)
                        || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                        && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    goodNameEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // When the soft keyboard is hidden, whichever of the three fields holds focus loses it.
        // This routes through the same focus-loss recalculation as the IME actions.
        EditViewUtils.listenSoftInput(goodVolumeEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                if (!isShow) {
                    if (goodVolumeEditText.isFocused()) {
                        goodVolumeEditText.clearFocus();
                    }
                    if (goodWeightEditText.isFocused()) {
                        goodWeightEditText.clearFocus();
                    }
                    if (goodNameEditText.isFocused()) {
                        goodNameEditText.clearFocus();
                    }
                }
            }
        });
        //商品名称
        goodNameEditText.setLengthFilter(10);
        // Any edit to the goods name, including typing by the user, clears the tag holding the
        // picked goods index. getConsignCode then falls back to the typed name.
        goodTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                goodNameEditText.setTag(null);
            }
        };
        goodNameEditText.addTextChangedListener(goodTextWatcher);

        // Shows the long-term option only when the count parses to exactly 1. Empty text leaves
        // the row as it is. Text that does not parse counts as 0 and hides the row.
        goodCountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "1" shows the row, while "3" or "abc" (toInt gives 0) hides it.
                String number = s.toString();
                if (!TextUtils.isEmpty(number)) {
                    int int_count = TStringUtils.toInt(number, 0);
                    if (int_count == 1) {
                        ll_long_term.setVisibility(View.VISIBLE);
                    } else {
                        ll_long_term.setVisibility(View.GONE);
                    }
                }
            }

        });
        // Setting the default count here fires the watcher above, so the long-term row starts
        // visible.
        goodCountEditText.setText("1");
        // On leaving the field, an empty, zero or unparseable count is reset to "1" and the
        // long-term row is shown again. A count of 5 is left as is.
        goodCountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String number = goodCountEditText.getText().toString();
                    int int_count = TStringUtils.toInt(number, 0);
                    if (TextUtils.isEmpty(number) || int_count == 0) {
                        goodCountEditText.setText("1");
                        ll_long_term.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        // The NumRangeInputFilter argument differs per field: 1 for weight, freight and insured
        // value, 2 for volume and collection amount. Weight and volume have no practical length
        // cap, while freight and collection amount allow 7 characters.
        goodWeightEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 99999f)
                ,new InputFilter.LengthFilter(Integer.MAX_VALUE)
                , new NumRangeInputFilter(1)});
        goodVolumeEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 99999f)
                ,new InputFilter.LengthFilter(Integer.MAX_VALUE)
                , new NumRangeInputFilter(2)});
        goodFreightEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 99999.9f),
                new InputFilter.LengthFilter(7), new NumRangeInputFilter(1)});
        collGoodsPaymentEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 99999.99f),
                new InputFilter.LengthFilter(7), new NumRangeInputFilter(2)});
        // Shared by weight, volume and name. On focus loss it tidies a trailing dot and
        // recalculates. The name is included because the consign code is part of the weight
        // request.
        View.OnFocusChangeListener sizeFocusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                // A value left ending in a dot, such as "12.", becomes "12" before it is sent.
                // Without this, the request and the BigDecimal parsing in getBillWeight would see
                // a dangling decimal point.
                String goodsVolumeString = getGoodsVolumeString();
                if (goodsVolumeString.endsWith(".")) {
                    goodVolumeEditText.setText(goodsVolumeString.replace(".", ""));
                }
                if (goodWeightEditText.getText().toString().endsWith(".")) {
                    goodWeightEditText.setText(goodWeightEditText.getText().toString().replace(".", ""));
                }
                // calWeidget sends no request if the combined inputs match the last ones sent, so
                // repeated focus changes are cheap.
                calWeidget();
            }
        };
        goodWeightEditText.setOnFocusChangeListener(sizeFocusListener);
        goodVolumeEditText.setOnFocusChangeListener(sizeFocusListener);
        goodNameEditText.setOnFocusChangeListener(sizeFocusListener);
        // Clearing the weight resets the charge weight and refreshes the send fee right away,
        // without waiting for a focus change.
        goodWeightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    clearChargeWeight(coreActivity.getDestDeptCode());
                }
            }
        });
        goodFreightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // All three receipt boxes share onCheckedChanged, which clears the other boxes when one
        // changes.
        check_box_0.setOnCheckedChangeListener(this);
        check_box_1.setOnCheckedChangeListener(this);
        check_box_2.setOnCheckedChangeListener(this);

        // The product bill code is shown in capitals, limited to the digits2 character set, and
        // capped at 1024 characters.
        productBillCodeEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        productBillCodeEditText.setDigis(coreActivity.getString(R.string.digits2));
        productBillCodeEditText.setLengthFilter(1024);

        reservationCodeEditText.setLengthFilter(32);
        reservationCodeEditText.setDigis(coreActivity.getString(R.string.digits2));

        // The reservation code field caps at 32 characters, but the check below counts GBK bytes.
        // ASCII characters take one byte, so 32 of them pass. A string whose GBK encoding exceeds
        // 32 bytes only raises a toast; the text is kept.
        reservationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = 0;
                try {
                    // If the platform lacks the GBK charset, length stays 0 and no warning is
                    // shown.
                    length = s.toString().getBytes("GBK").length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (length > 32) {
                    UIUtil.showToast("预约号超长");
                }
            }
        });

        // Insured value uses the same bounds as freight: 0 to 99999.9, at most 7 characters,
        // one-argument range filter.
        insuredPriceEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 99999.9f),
                new InputFilter.LengthFilter(7), new NumRangeInputFilter(1)});
    }

    /**
     * Fills the goods views from an existing order and keeps it in respWaitSigIn. Missing names
     * for bank type, repayment aging and warehouse type are resolved afterwards by async
     * dictionary queries.
     */
    public void initData(OrderItem requestWaybill) {
        respWaitSigIn = requestWaybill;
        goodNameEditText.setText(requestWaybill.consignName);
        try {
            // A weight of 0.01 or less is treated as absent and the field stays empty. A parse
            // failure is only logged.
            if (requestWaybill.weight != null && TStringUtils.toFloat(requestWaybill.weight.toString()) > 0.01) {
                goodWeightEditText.setText(NumberUtils.getBigDecimalValue_1(requestWaybill.weight));
            }

        } catch (Exception e) {
            Log.e("goodWeightEditText", e.getMessage());
        }

        goodCountEditText.setText("" + requestWaybill.quantity);

        // For orders, the pay method comes later through setPayMethod. Otherwise the default is
        // set here.
        if (!coreActivity.isOrder()) {
            setDefaultPayMethod();
        }
        if (requestWaybill.volume != null && requestWaybill.volume.compareTo(BigDecimal.ZERO) != 0) {
            goodVolumeEditText.setText(NumberUtils.getBigDecimalValue_2(requestWaybill.volume));
        }
        // The collection amount is filled only when bank card data exists. The bank type and
        // repayment aging lookups start only when their names are missing.
        bankCardData = requestWaybill.getBankCardData();
        if (bankCardData != null) {
            collGoodsPaymentEditText.setText(requestWaybill.paymentAmount.toString());
            if (bankCardData.getBankType() == null) {
                getBankType();
            }
            if (requestWaybill.getRepaymentAging() == null) {
                getReturnPrescription();
            }
        }
        // Freight prefers ct01Fee and falls back to totalFreight. A zero or null value counts as
        // absent, so if both are zero the field stays empty.
        if (requestWaybill.ct01Fee != null && requestWaybill.ct01Fee.compareTo(BigDecimal.ZERO) != 0) {
            goodFreightEditText.setText(NumberUtils.getBigDecimalValue_2(requestWaybill.ct01Fee));
        } else if (requestWaybill.totalFreight != null && requestWaybill.totalFreight.compareTo(BigDecimal.ZERO) != 0) {
            goodFreightEditText.setText(NumberUtils.getBigDecimalValue_2(requestWaybill.totalFreight));
        }

        // The insured value is copied only when the order's isInsuranceValue flag is 1.
        if (requestWaybill.isInsuranceValue == 1) {
            insuredPriceEditText.setText(NumberUtils.getBigDecimalValue_1(requestWaybill.insuranceValue));
        }

        // openOrCloseWareHouse clears every warehouse field, so it must run before the order's
        // warehouse values are copied in.
        warehouseData = requestWaybill.getWarehouseData();

        if (null == warehouseData) {
            openOrCloseWareHouse(false, "");
        } else {
            // This literal must match the one getWareHouse compares against, or no warehouse data
            // would be returned on save.
            openOrCloseWareHouse(true, "入仓件");
            productBillCodeEditText.setText(warehouseData.getPurchaseOrderCode());
            productBillCodeEditText.setTag(warehouseData.getWarehouseId());
            reservationCodeEditText.setText(warehouseData.getReserveCode());
            warehouseNameTextView.setText(warehouseData.getWarehouseName());
            warehouseNameTextView.setTag(warehouseData.getWarehouseCode());
            warehouseTypeTextView.setTag(warehouseData.getWarehouseType());
            if (warehouseData.getWarehouseTypeName() == null) {
                getWarehouseType();
            } else {
                warehouseTypeTextView.setText(warehouseData.getWarehouseTypeName());
            }
            // The reservation text is built only when a begin time exists. A missing end time
            // leaves the part after the dash empty.
            if (warehouseData.getDeliveryBeginTime() != null) {
                String endTimeStr = "";
                if (warehouseData.getDeliveryEndTime() != null) {
                    String endTimeStrStart = DateUtil.getTimeDay(warehouseData.getDeliveryEndTime());
                    // Keeps only the last five characters of the formatted end time, so the
                    // display shows the full begin date and time followed by a short end time.
                    endTimeStr = endTimeStrStart.substring(endTimeStrStart.length() - 5, endTimeStrStart.length());
                }
                reservationTimeTextView.setText(DateUtil.getTimeDay(warehouseData.getDeliveryBeginTime()) + "-" + endTimeStr);
            }

        }
    }

    /**
     * Lighter fill from a waybill: name, weight (same 0.01 threshold) and volume, then the default
     * pay method unconditionally. Count, freight and warehouse fields are not touched.
     */
    public void initDataWaybill(WayBillBean waybill) {

        goodNameEditText.setText(StringUtil.getValueEmpty(waybill.getConsignName()));
        try {
            if (!TextUtils.isEmpty(waybill.getRealWeight().toString()) && TStringUtils.toFloat(waybill.getRealWeight().toString()) > 0.01) {
                goodWeightEditText.setText(NumberUtils.getBigDecimalValue_1(waybill.getRealWeight()));
            }

        } catch (Exception e) {
            Log.e("goodWeightEditText", e.getMessage());
        }


        if (waybill.getVolume() != null && waybill.getVolume().compareTo(BigDecimal.ZERO) != 0) {
            goodVolumeEditText.setText(NumberUtils.getBigDecimalValue_2(waybill.getVolume()));
        }
        setDefaultPayMethod();
    }

    /**
     * The pay-method code is stored under the R.string.pay_method tag key, and getPayMethodCode
     * reads it back from there. The default code is 1.
     */
    private void setDefaultPayMethod() {
        payMethodTextView.setTag(R.string.pay_method, 1);
        payMethodTextView.setText("寄付");
    }


    /**
     * Toggles every goods and warehouse input together. The long-term box and the receipt check
     * boxes are not included.
     */
    public void enableView(boolean enable) {
        goodNameEditText.setEnabled(enable);
        goodCountEditText.setEnabled(enable);
        goodWeightEditText.setEnabled(enable);
        goodVolumeEditText.setEnabled(enable);
        goodFreightEditText.setEnabled(enable);

        payMethodTextView.setEnabled(enable);
        collGoodsPaymentEditText.setEnabled(enable);
        collPriceTypeTextView.setEnabled(enable);
        insuredPriceEditText.setEnabled(enable);

        productTypeTextView.setEnabled(enable);
        warehouseView.setEnabled(enable);
        productBillCodeEditText.setEnabled(enable);
        reservationCodeEditText.setEnabled(enable);
        warehouseTypeTextView.setEnabled(enable);
        warehouseNameTextView.setEnabled(enable);
        reservationTimeTextView.setEnabled(enable);
        clearReservationTimeView.setEnabled(enable);
    }


    /**
     * Resolves bank type names, using the cached list or one dictionary query. On failure nothing
     * is cached, so the next call queries again.
     */
    public void getBankType() {
        if (bankTypeList != null) {
            setBankType();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "bank_type");
        coreActivity.baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respTListBase) {
                super.onSucess(respTListBase);
                bankTypeList = respTListBase.getData();
                setBankType();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * Same cache-or-query flow as getBankType, for the repayment aging dictionary.
     */
    public void getReturnPrescription() {
        if (repaymentAgingList != null) {
            setReturnPrescription();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "return_prescription");
        coreActivity.baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respTListBase) {
                super.onSucess(respTListBase);
                repaymentAgingList = respTListBase.getData();
                setReturnPrescription();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * One pass over the dictionary fills three targets: the order's repayment aging text, and the
     * QuidcoAging text on both partner objects held by the sending presenter. Each target matches
     * when its code parses to the entry's dictKey.
     */
    private void setReturnPrescription() {
        if (repaymentAgingList != null) {
            for (DictBean dictBean : repaymentAgingList) {
                // The order's aging text is written only while still null, so the first matching
                // entry wins.
                if (respWaitSigIn.getRepaymentAgingCode() != null && respWaitSigIn.getRepaymentAging() == null) {
                    if (dictBean.dictKey == Integer.parseInt(respWaitSigIn.getRepaymentAgingCode())) {
                        respWaitSigIn.setRepaymentAging(dictBean.dictValue);
                    }
                }
                // The partner objects are re-read on each iteration, so the texts reflect whatever
                // the sending presenter holds when the lookup finishes.
                PartnerVo partnerVo = coreActivity.openSendPresenter.getPartnerMechanism();
                if (partnerVo != null && partnerVo.getQuidcoAging() != null) {
                    if (dictBean.dictKey == Integer.parseInt(partnerVo.getQuidcoAging())) {
                        partnerVo.setQuidcoAgingText(dictBean.dictValue);
                    }
                }
                PartnerVo partnerOrder = coreActivity.openSendPresenter.partnerOrder;
                if (partnerOrder != null && partnerOrder.getQuidcoAging() != null) {
                    if (dictBean.dictKey == Integer.parseInt(partnerOrder.getQuidcoAging())) {
                        partnerOrder.setQuidcoAgingText(dictBean.dictValue);
                    }
                }
            }
        }
    }

    /**
     * Mirrors setReturnPrescription for bank types. The card's name is filled only while still
     * null, and both partner objects have BankTypeA matched against dictKey.
     */
    private void setBankType() {
        if (bankTypeList != null) {
            for (DictBean dictBean : bankTypeList) {
                if (bankCardData != null && bankCardData.getBankType() == null) {
                    if (dictBean.dictKey == Integer.parseInt(bankCardData.getBankTypeCode())) {
                        bankCardData.setBankType(dictBean.dictValue);
                    }
                }
                PartnerVo partnerVo = coreActivity.openSendPresenter.getPartnerMechanism();
                if (partnerVo != null && partnerVo.getBankTypeA() != null) {
                    if (dictBean.dictKey == Integer.parseInt(partnerVo.getBankTypeA())) {
                        partnerVo.setBankType(dictBean.dictValue);
                    }
                }
                PartnerVo partnerOrder = coreActivity.openSendPresenter.partnerOrder;
                if (partnerOrder != null && partnerOrder.getBankTypeA() != null) {
                    if (dictBean.dictKey == Integer.parseInt(partnerOrder.getBankTypeA())) {
                        partnerOrder.setBankType(dictBean.dictValue);
                    }
                }
            }
        }
    }

    /**
     * For an order, the pay method is copied from the order once, guarded by loadPaymentType, by
     * matching paymentType against the shared OpenOrderActivity.payTypeList. Later calls leave any
     * user choice alone.
     */
    public void setPayMethod() {
        // Setting the flag before the loop means a paymentType not found in the list is not
        // retried. The default below then applies.
        if (coreActivity.isOrder() && !respWaitSigIn.loadPaymentType) {
            respWaitSigIn.loadPaymentType = true;
            for (DictBean dictBean : OpenOrderActivity.payTypeList) {
                if (dictBean.dictKey == respWaitSigIn.paymentType) {
                    payMethodTextView.setText(dictBean.dictValue);
                    payMethodTextView.setTag(R.string.pay_method, respWaitSigIn.paymentType);
                }
            }
        }
        // If nothing set the code tag, the default pay method fills it, so getPayMethodCode has a
        // tag to read after this call.
        if (payMethodTextView.getTag(R.string.pay_method) == null) {
            setDefaultPayMethod();
        }
    }

    /*查询仓库类型名称*/
    private void getWarehouseType() {
        // Resolves the order's warehouse type name with no cache. It writes both warehouseData and
        // the view for each entry whose key equals the parsed type code.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "warehouse_type");
        coreActivity.baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respTListBase) {
                super.onSucess(respTListBase);
                for (DictBean dictBean : respTListBase.getData()) {
                    if (dictBean.dictKey == Integer.parseInt(warehouseData.getWarehouseType())) {
                        warehouseData.setWarehouseTypeName(dictBean.dictValue);
                        warehouseTypeTextView.setText(warehouseData.getWarehouseTypeName());
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /*当前岗位在字典列表中时显示运费*/
    private void getJobList() {
        // If the query fails or no entry matches the user's job, this method leaves the freight
        // layout unchanged.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "ysb_jgssgw");
        coreActivity.baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respTListBase) {
                super.onSucess(respTListBase);
                // Compares dictValue, not dictKey, with the login bean's job string, and stops at
                // the first match.
                for (DictBean dictBean : respTListBase.getData()) {
                    if (dictBean.dictValue.equals(coreActivity.loginBean.getJob())) {
                        layout_freight.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Key made from the inputs of the last weight-ratio request that was sent. calWeidget skips
     * the call when the new key is equal. clearChargeWeight resets it to empty so the same inputs
     * can be sent again.
     */
    private String weidgetParams = "";

    /**
     * Click dispatcher for the section. Most cases open a picker activity and apply its result in
     * a callback. Goods, pay method and insured value first require a destination site to be
     * selected.
     */
    @OnClick({R.id.goods_image, R.id.tv_reservation_time, R.id.tv_warehouse_type, R.id.tv_warehouse_name, R.id.img_clear_reservation_time,
            R.id.tv_product_type, R.id.linear_insuredprice, R.id.get_freight, R.id.tv_pay_method,
            R.id.tv_add_count, R.id.tv_del_count, R.id.coll_image, R.id.tv_get_weight, R.id.tv_get_weight_proportion})
    public void onViewClick(View v) {
        Bundle b = null;
        switch (v.getId()) {
            case R.id.goods_image:
                // The goods picker is blocked until the destination site is set, since the later
                // weight calculation needs the destination department.
                if (!coreActivity.hasSiteCode()) {
                    UIUtil.showToast("请先选择目的网点");
                    return;
                }
                b = new Bundle();
                b.putString("compCode", coreActivity.loginBean.getCompCode());
                b.putString("businessModel", "" + coreActivity.businessModel);
                b.putString("bizSource", coreActivity.bizSource);
                // On RESULT_OK the picked name and its index are applied and the charge weight is
                // recalculated, because the consign code changed.
                TActivityUtils.jumpToActivityForResult(coreActivity, PickGoodsDataActivity.class, b, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        String pick = data.getStringExtra("pick");
                        int index = data.getIntExtra("index", -1);
                        goodNameEditText.removeTextChangedListener(goodTextWatcher);
                        goodNameEditText.setText(pick);
                        // goodTextWatcher is detached during setText, so the picked index set
                        // here is not cleared by this text change.
                        goodNameEditText.setTag(index);
                        goodNameEditText.addTextChangedListener(goodTextWatcher);
                        calWeidget();
                    }
                });
                break;
            case R.id.get_freight:
                // Asks the activity to run its submit flow with false.
                coreActivity.onSubmit(false);
                break;
            case R.id.tv_pay_method:
                if (!coreActivity.hasSiteCode()) {
                    UIUtil.showToast("请先选择目的网点");
                    return;
                }
                b = new Bundle();
                b.putInt("from", 2);
                b.putInt("type", 1);
                // The current freight is passed as a double. Empty or non-numeric text passes
                // whatever TStringUtils.toFloat returns for it.
                b.putDouble("paymoney", TStringUtils.toFloat(goodFreightEditText.getText().toString().trim()));
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, b, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        String pick = data.getStringExtra("pick");
                        // With no index extra the code falls back to 1, the same as the default
                        // pay method.
                        int index = data.getIntExtra("index", 1);
                        payMethodTextView.setText(pick);
                        payMethodTextView.setTag(R.string.pay_method, index);
                    }
                });
                break;

            case R.id.tv_add_count:
                // Unparseable text counts as 1, so "+" on "abc" gives 2.
                int v1 = TStringUtils.toInt(goodCountEditText.getText().toString(), 1) + 1;
                goodCountEditText.setText("" + v1);
                break;
            case R.id.tv_del_count:
                // The count never goes below 1. For example, 1 minus 1 gives 0, which is clamped
                // back to 1.
                int v2 = TStringUtils.toInt(goodCountEditText.getText().toString(), 1) - 1;
                if (v2 <= 0) {
                    v2 = 1;
                }
                goodCountEditText.setText("" + v2);
                break;
            case R.id.coll_image:
            case R.id.tv_get_weight:
                // The scale dialog returns a String. A non-numeric value is dropped silently and
                // the weight field keeps its old text.
                new ScalerDialog(coreActivity).showScalerValue(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        if (null != object && object instanceof String) {
                            try {
                                BigDecimal bigDecimal = new BigDecimal((String) object);
                                goodWeightEditText.setText(NumberUtils.getBigDecimalValue_1(bigDecimal));
                            } catch (Exception e) {
                            }
                        }
                    }
                });

                break;
            case R.id.linear_insuredprice:
                if (!coreActivity.hasSiteCode()) {
                    UIUtil.showToast("请先选择目的网点");
                    return;
                }
                b = new Bundle();
                b.putSerializable("item", dictBean);
                b.putString("money", insuredPriceEditText.getText().toString());
                b.putInt("from", 1);
                TActivityUtils.jumpToActivityForResult(coreActivity, InsuredpriceActivity.class, b, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // Only result code 102 is handled. A null item clears the option, the name
                        // and the amount; otherwise all three are taken from the result.
                        if (resultCode == 102) {
                            if (data.getSerializableExtra("item") != null) {
                                dictBean = (DictBean) data.getSerializableExtra("item");
                                String money = data.getStringExtra("money");
                                insuredpriceNameTextView.setText(dictBean.dictValue);
                                insuredPriceEditText.setText(money);
                            } else {
                                dictBean = null;
                                insuredPriceEditText.setText("");
                                insuredpriceNameTextView.setText("");
                            }
                        }
                    }
                });
                break;
            case R.id.tv_product_type:
                b = new Bundle();
                b.putInt("type", 3);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, b, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        String type = data.getStringExtra("pick");
                        int index = data.getIntExtra("index", -1);
                        // An index of -1 from the product type picker closes the warehouse
                        // section. Any other index opens it with the picked label as the product
                        // type.
                        if (index == -1) {
                            openOrCloseWareHouse(false, "");
                        } else {
                            openOrCloseWareHouse(true, type);
                        }
                    }
                });
                break;
            case R.id.tv_warehouse_type:
                b = new Bundle();
                b.putInt("type", 0);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickWareHouseActivity.class, b, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK && data != null) {

                            // Type and name are cleared first. A result with a type but no
                            // warehouse leaves the name empty instead of holding a warehouse from
                            // the old type.
                            warehouseTypeTextView.setText("");
                            warehouseTypeTextView.setTag(null);
                            warehouseNameTextView.setText("");
                            warehouseNameTextView.setTag(null);

                            DictBean bankModel = (DictBean) data.getExtras().get("pick");
                            if (bankModel == null) {
                                return;
                            }
                            warehouseTypeTextView.setText(bankModel.dictValue);
                            warehouseTypeTextView.setTag(bankModel.dictKey + "");
                            WareHouseDateBean.WareHouse warehouse = (WareHouseDateBean.WareHouse) data.getExtras().get("pick_name");
                            if (warehouse == null) {
                                return;
                            }
                            warehouseNameTextView.setText(warehouse.getWarehouseName());
                            warehouseNameTextView.setTag(warehouse.getWarehouseCode());
                        }
                    }
                });
                break;
            case R.id.tv_warehouse_name:
                // A warehouse name needs a chosen type, because the type code is passed to the
                // name picker as a filter.
                if (TextUtils.isEmpty(warehouseTypeTextView.getText()) || warehouseTypeTextView.getTag() == null) {
                    UIUtil.showToast(R.string.pl_input_warehouse_type);
                    return;
                }
                // The type tag is stored as a String, either dictKey plus "" from the type picker
                // or the code from initData, so this cast holds for those paths.
                String tag = (String) warehouseTypeTextView.getTag();

                b = new Bundle();
                b.putInt("type", 1);
                b.putString("warehouse_type", tag);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickWareHouseNameActivity.class, b, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        WareHouseDateBean.WareHouse warehouse = (WareHouseDateBean.WareHouse) data.getExtras().get("pick_name");
                        warehouseNameTextView.setText(warehouse.getWarehouseName());
                        warehouseNameTextView.setTag(warehouse.getWarehouseCode());
                    }
                });
                break;
            case R.id.img_clear_reservation_time:
                // Clearing resets both strings to empty. getWareHouse then sends no reservation
                // times, unless warehouseData came with the order.
                startTime = "";
                endTime = "";
                reservationTimeTextView.setText("");
                clearReservationTimeView.setVisibility(View.GONE);
                break;
            case R.id.tv_reservation_time:
                b = new Bundle();
                b.putString("starttime", startTime);
                b.putString("endtime", endTime);
                TActivityUtils.jumpToActivityForResult(coreActivity, NewReserveTimeActivity.class, b, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            // An empty starttime in the result counts as clearing the reservation.
                            if (!TextUtils.isEmpty(data.getStringExtra("starttime"))) {
                                startTime = data.getStringExtra("starttime");
                                endTime = data.getStringExtra("endtime");

                                // The end time gets ":00" appended before DateUtil.getHM formats
                                // it for display.
                                reservationTimeTextView.setText(startTime + "-" + DateUtil.getHM(endTime + ":00"));
                                clearReservationTimeView.setVisibility(View.VISIBLE);
                            } else {
                                startTime = "";
                                endTime = "";
                                reservationTimeTextView.setText("");
                                clearReservationTimeView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                break;
            case R.id.tv_get_weight_proportion:
                // The volume calculator's total is applied whatever the result code is. Only a
                // missing intent is ignored.
                TActivityUtils.jumpToActivityForResult(coreActivity, ValumeActivity.class, null, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (data == null) {
                            return;
                        }
                        String total = data.getStringExtra("total");
                        // Recalculating only when the total differs avoids a needless request.
                        // Returning the same volume changes nothing.
                        if (total != null && (!total.equals(getGoodsVolumeString()))) {
                            goodVolumeEditText.setText(total);
                            calWeidget();
                        }

                    }
                });
                break;
        }
    }

    /**
     * Long-term counts only while its row is visible, which happens only when the count is 1. A
     * box left checked at another count is ignored.
     */
    public boolean isSuperLong() {
        return ll_long_term.getVisibility() == View.VISIBLE && cb_long_term.isChecked();
    }

    /**
     * Returns the dictKey tag of the first checked visible box as text, for example "4". It
     * returns null when the group is not visible or no box is checked.
     */
    public String getReceiptType() {
        if (rg_receipt.getVisibility() != View.VISIBLE) {
            return null;
        } else if (check_box_0.isChecked()) {
            return check_box_0.getTag().toString();
        } else if (check_box_1.isChecked()) {
            return check_box_1.getTag().toString();
        } else if (check_box_2.isChecked()) {
            return check_box_2.getTag().toString();
        }
        return null;
    }

    public String getCollGoodsPayment() {
        return collGoodsPaymentEditText.getText().toString();
    }

    /**
     * Rebuilds the receipt boxes from OpenOrderActivity.receiptList. It fills the three boxes in
     * list order with entries whose key is 1, 4 or 5, and pre-checks the box matching the order's
     * signBackTypeCode.
     */
    public void initReceiptLayout() {
        // Comparing JSON avoids resetting the boxes, and losing the user's choice, when the list
        // has not changed.
        if (GsonHelper.objectToString(signBackList).equals(GsonHelper.objectToString(OpenOrderActivity.receiptList))) {
            return;
        }
        signBackList = OpenOrderActivity.receiptList;
        if (signBackList.size() > 0) {
            rg_receipt.setVisibility(View.VISIBLE);
            check_box_0.setVisibility(View.GONE);
            check_box_1.setVisibility(View.GONE);
            check_box_2.setVisibility(View.GONE);
        } else {
            rg_receipt.setVisibility(View.INVISIBLE);
        }

        // Reads respWaitSigIn, so initData must run before this method.
        String signBackTypeCode = respWaitSigIn.signBackTypeCode;

        for (int i = 0; i < signBackList.size(); i++) {
            DictBean dictBean = signBackList.get(i);
            // Example: keys [2, 4, 1] put 4 on box 0 and 1 on box 1; key 2 is skipped and box 2
            // stays hidden.
            if (!signBackListCode.contains(dictBean.dictKey)) {
                continue;
            }
            // A hidden box means it is free. Boxes were hidden above only when the list was
            // non-empty, so a fourth allowed entry finds no free box and is dropped.
            if (check_box_0.getVisibility() != View.VISIBLE) {
                check_box_0.setText(dictBean.dictValue);
                check_box_0.setTag(dictBean.dictKey);
                check_box_0.setChecked(false);
                check_box_0.setVisibility(View.VISIBLE);
                if (!StringUtil.isNullEmpty(signBackTypeCode) && signBackTypeCode.equals("" + dictBean.dictKey)) {
                    check_box_0.setChecked(true);
                }
            } else if (check_box_1.getVisibility() != View.VISIBLE) {
                check_box_1.setText(dictBean.dictValue);
                check_box_1.setTag(dictBean.dictKey);
                check_box_1.setChecked(false);
                check_box_1.setVisibility(View.VISIBLE);
                if (!StringUtil.isNullEmpty(signBackTypeCode) && signBackTypeCode.equals("" + dictBean.dictKey)) {
                    check_box_1.setChecked(true);
                }
            } else if (check_box_2.getVisibility() != View.VISIBLE) {
                check_box_2.setText(dictBean.dictValue);
                check_box_2.setTag(dictBean.dictKey);
                check_box_2.setChecked(false);
                check_box_2.setVisibility(View.VISIBLE);
                if (!StringUtil.isNullEmpty(signBackTypeCode) && signBackTypeCode.equals("" + dictBean.dictKey)) {
                    check_box_2.setChecked(true);
                }
            }
        }
    }

    /**
     * Clears all three boxes, then sets only the box that fired to its new state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        check_box_0.setChecked(false);
        check_box_1.setChecked(false);
        check_box_2.setChecked(false);
        if (id == R.id.check_box_0) {
            check_box_0.setChecked(isChecked);
        }
        if (id == R.id.check_box_1) {
            check_box_1.setChecked(isChecked);
        }
        if (id == R.id.check_box_2) {
            check_box_2.setChecked(isChecked);
        }
    }

    /**
     * Asks the backend for the charge weight and special weight of the current goods. It stores
     * the general result as the volume tag, updates both weight labels, then triggers the send-fee
     * query.
     */
    public void calWeidget() {
        final String destDeptCode = coreActivity.getDestDeptCode();
        // With no destination department, nothing happens and the earlier results stay in place.
        if (destDeptCode == null) {
            return;
        }
        String weight = goodWeightEditText.getText().toString();
        // An empty weight clears the volume tag and the send fee, so getBillWeight falls back to
        // zero.
        if (TextUtils.isEmpty(weight)) {
            setGoodsVolumeTag(null);
            coreActivity.openRecPresenter.clearSendFee();
            return;
        }
        // A business model of -1 sends no request.
        if (coreActivity.businessModel == -1) {
            return;
        }
        HashMap param = coreActivity.baseApi.initMap();
        param.put("businessType", coreActivity.businessModel + "");
        param.put("consignCode", getConsignCode());
        param.put("ratioValue", getGoodsVolumeString());
        param.put("weight", weight);
        param.put("sourceZoneCode", coreActivity.getSourceDeptCode());
        param.put("compCode", coreActivity.getCompCode());
        param.put("destZoneCode", destDeptCode);
        param.put("endCompCode", coreActivity.getDestCompCode());
        param.put("dataSourceType", coreActivity.getOrderDataSource() + "");
        param.put("bizSource", coreActivity.getDestBizSource());
        param.put("calculationType", "1");
        // The key covers only some of the request parameters. A change to any other parameter
        // alone does not trigger a new request.
        String newParams = coreActivity.businessModel + getConsignCode() + getGoodsVolumeString() + goodWeightEditText.getText().toString() + coreActivity.getDestDeptCode() + coreActivity.bizSource;
        if (newParams.equals(weidgetParams)) {
            return;
        }
        weidgetParams = newParams;
        // The callback is built with the activity and true.
        coreActivity.baseApi.calculateWeightRatio(param, new RestfulHttpCallback<RespTBase<CalculateWeightBean>>(coreActivity, true) {
            @Override
            public void onSucess(RespTBase<CalculateWeightBean> respTBase) {
                super.onSucess(respTBase);
                BigDecimal decimal = respTBase.getData().general;
                // A null or zero general value means the server gave no volumetric weight, so the
                // raw weight is stored instead. getBillWeight then yields the weight itself.
                if (decimal == null || decimal.compareTo(BigDecimal.ZERO) == 0) {
                    setGoodsVolumeTag(goodWeightEditText.getText().toString());
                } else {
                    setGoodsVolumeTag(NumberUtils.getValueModel_2(decimal).toString());
                }
                // getBillWeight reads the tag just set, so this must follow setGoodsVolumeTag.
                tv_charge_weight.setText(getBillWeightString());

                specialValue = respTBase.getData().special;

                // With no special value, the special label shows the same text as the charge
                // weight.
                if (specialValue == null || specialValue.compareTo(BigDecimal.ZERO) == 0) {
                    tv_special_weight.setText(tv_charge_weight.getText());
                } else {
                    tv_special_weight.setText(NumberUtils.getValueModel_2(specialValue).toString());
                }

                // The send fee is fetched only after the charge weight is settled.
                coreActivity.openRecPresenter.querySendFee(destDeptCode);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the error message is shown and the weights fall back to the raw
                // weight. The reset key lets the same inputs be retried.
                UIUtil.showToast(e.getMessage());
                clearChargeWeight(destDeptCode);
            }
        });
    }


    /**
     * Falls back to the raw weight and clears the special value. The send fee is still queried,
     * using that weight.
     */
    private void clearChargeWeight(String destDeptCode) {
        weidgetParams = "";
        setGoodsVolumeTag(goodWeightEditText.getText().toString());
        tv_charge_weight.setText(getBillWeightString());

        specialValue = null;
        tv_special_weight.setText(tv_charge_weight.getText());

        coreActivity.openRecPresenter.querySendFee(destDeptCode);
    }

    public boolean haveGoodsWeight() {
        return !TextUtils.isEmpty(goodWeightEditText.getText().toString());
    }

    /**
     * Returns the larger of the entered weight and the value in the volume tag, passed through
     * NumberUtils.getValueModel_2. Example: weight "3.5" and tag "4.20" give the value for 4.20.
     * If the two are equal, the tag value is used.
     */
    public BigDecimal getBillWeight() {
        String weight = goodWeightEditText.getText().toString();
        if (TextUtils.isEmpty(weight)) {
            weight = "0";
        }
        BigDecimal weightDe = new BigDecimal(weight);
        String volume = "0";
        // A null tag is read as 0, and an empty-string tag leaves volumeDe at zero. So after a
        // calculation that fell back to the raw weight, the result is the weight.
        if (goodVolumeEditText.getTag() != null) {
            volume = goodVolumeEditText.getTag().toString();
        }
        BigDecimal volumeDe = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(volume)) {
            volumeDe = new BigDecimal(volume);
        }
        // Both strings go straight into BigDecimal, so the weight text must be numeric. The focus
        // listener strips a trailing dot for this reason.
        if (weightDe.compareTo(volumeDe) > 0) {
            return NumberUtils.getValueModel_2(weightDe);
        } else {
            return NumberUtils.getValueModel_2(volumeDe);
        }
    }

    public String getBillWeightString() {
        return getBillWeight().toString();
    }


    /**
     * Empty volume is sent to the backend as "0.0". The ratio parameter is therefore never an
     * empty string.
     */
    public String getGoodsVolumeString() {
        String volume = goodVolumeEditText.getText().toString();
        if (TextUtils.isEmpty(volume)) {
            volume = "0.0";
        }
        return volume;
    }

    /**
     * The volume field's tag holds the charge-side value from calWeidget, not the typed volume.
     * getBillWeight reads it back.
     */
    public void setGoodsVolumeTag(String str) {
        goodVolumeEditText.setTag(str);
    }

    public String getPayMethod() {
        return payMethodTextView.getText().toString();
    }


    /**
     * Reads the code stored under the R.string.pay_method tag key by setDefaultPayMethod or a
     * picker result.
     */
    public String getPayMethodCode() {
        return payMethodTextView.getTag(R.string.pay_method).toString();
    }

    /**
     * Returns the picked goods index when the name came from the picker. After any edit the
     * watcher clears the tag, so the typed name is returned instead.
     */
    public String getConsignCode() {
        if (goodNameEditText.getTag() == null) {
            return getConsignName();
        }
        return goodNameEditText.getTag().toString();
    }

    public String getConsignName() {
        return goodNameEditText.getText().toString();
    }


    /**
     * An empty count is reported as "1". Other text is returned unchanged.
     */
    public String goodCount() {
        String count = goodCountEditText.getText().toString();
        if ("".equals(count)) {
            count = "1";
        }
        return count;
    }


    /**
     * Freight text converted with TStringUtils.toFloat after trimming.
     */
    public float getGoodFreight() {
        return TStringUtils.toFloat(goodFreightEditText.getText().toString().trim());
    }

    /**
     * 设置产品费
     *
     * @param ct01fare
     */
    public void setFreightCost(BigDecimal ct01fare) {
        // Formats the amount with NumberUtils.getBigDecimalValue using 2 and "0" before appending
        // the currency unit.
        freight_tv.setText(NumberUtils.getBigDecimalValue(ct01fare, 2, "0") + "元");
    }

    public void setSendFee(String fee) {
        send_fee.setText(fee);
    }

    /**
     * Returns null when the fee label is empty or numerically zero. For example, "0.00" gives
     * null, while "12.5" is returned as is.
     */
    public String getSendFee() {
        String fee = send_fee.getText().toString();
        if (TextUtils.isEmpty(fee)) {
            return null;
        }
        if (new BigDecimal(fee).compareTo(BigDecimal.ZERO) == 0) {
            return null;
        }
        return fee;
    }

    public void showSendFee() {
        linear_send_fee.setVisibility(View.VISIBLE);
    }

    /*打开关闭产品类型选项 ，是否显示入仓件*/
    private void openOrCloseWareHouse(boolean isOpen, String type) {
        // Both branches reset every warehouse input and tag, so switching product type never
        // leaves values from an earlier warehouse. Only the product text and the section
        // visibility differ.
        if (isOpen) {
            productTypeTextView.setText(type);
            warehouseView.setVisibility(View.VISIBLE);
            productTypeTextView.setTag(R.id.tv_product_type, 1);
            productBillCodeEditText.setText("");
            reservationCodeEditText.setText("");
            warehouseTypeTextView.setText("");
            warehouseTypeTextView.setTag(null);
            warehouseNameTextView.setText("");
            warehouseNameTextView.setTag(null);
        } else {
            productTypeTextView.setText("");
            warehouseView.setVisibility(View.GONE);
            productTypeTextView.setTag(R.id.tv_product_type, 1);
            productBillCodeEditText.setText("");
            reservationCodeEditText.setText("");
            warehouseTypeTextView.setText("");
            warehouseTypeTextView.setTag(null);
            warehouseNameTextView.setText("");
            warehouseNameTextView.setTag(null);
        }
    }

    /*获取仓库信息*/
    public WaybillWareHouse getWareHouse() {
        // A warehouse record is built only when the product type text is exactly the label set on
        // open. Any other text, including empty, gives null.
        String productType = productTypeTextView.getText().toString();
        if (!TextUtils.isEmpty(productType)) {
            // The warehouse id comes from the bill-code field's tag, which only initData sets. A
            // warehouse entered fresh has no id.
            if (TextUtils.equals(productType, "入仓件")) {
                WaybillWareHouse waybillWareHouse = new WaybillWareHouse();
                String warehouseId = (String) productBillCodeEditText.getTag();
                if (!TextUtils.isEmpty(warehouseId)) {
                    waybillWareHouse.setWarehouseId(warehouseId);
                }
                waybillWareHouse.setOrderCode(productBillCodeEditText.getText().toString());
                String warehoseTypeTag = (String) warehouseTypeTextView.getTag();
                if (!TextUtils.isEmpty(warehoseTypeTag)) {
                    waybillWareHouse.setWarehouseType(Integer.valueOf(warehoseTypeTag));
                }
                String waywhereCodeString = (String) warehouseNameTextView.getTag();
                if (!TextUtils.isEmpty(waywhereCodeString)) {
                    waybillWareHouse.setColumn1(waywhereCodeString);
                }
                // Every record built here has bill status 2.
                waybillWareHouse.setBillStatus(2);
                waybillWareHouse.setReserveCode(reservationCodeEditText.getText().toString());
                // Times from the loaded order win over the picker values. For a new entry, both
                // start and end must be set, and a parse failure leaves both times unset.
                if (warehouseData != null) {
                    waybillWareHouse.setReserveTime(DateHelper.convertTimeToGmt(warehouseData.getDeliveryBeginTime()));
                    waybillWareHouse.setReserveEndTime(DateHelper.convertTimeToGmt(warehouseData.getDeliveryEndTime()));
                } else {
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        try {
                            waybillWareHouse.setReserveTime(DateHelper.convertTimeToGmt(DateUtil.getdate(DateUtil.DATA_FORMAT_YMDHM, startTime)));
                            waybillWareHouse.setReserveEndTime(DateHelper.convertTimeToGmt(DateUtil.getdate(DateUtil.DATA_FORMAT_YMDHM, endTime)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                }
                return waybillWareHouse;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public WaybillSaveService getWaybillService() {
        return null;
    }

}
