/*
 * Runs the goods section of the waybill entry screen for BillActivity: goods name, count, weight,
 * volume, freight, payment method, product, service type, packaging, supplier, and the upstairs
 * and self-pickup options. Losing focus on an input, or picking a value, starts a recalculation.
 * Weight and volume go through calWeidget or one of its marketing-ratio variants, which ask the
 * server for the volume-derived and special weights. The reply is written into the volume field's
 * tag and the charge and special weight labels, and then coreActivity.weightChange() is called.
 * Money is totalled in feeChange from the activity's freight and the other presenters' fees, then
 * split into send and arrived amounts by payment method code. Much state is shared with the
 * activity: weidgetParams and weightParamsCP57 hold the last request key so identical requests are
 * skipped. The constructor must run first because it binds every view that later calls use.
 */
package com.uc56.ucexpress.activitys.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatDelegate;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.GoodsPageDataActivity;
import com.uc56.ucexpress.activitys.PickDataActivity;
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
import com.uc56.ucexpress.beans.collection.OrderUpDate;
import com.uc56.ucexpress.beans.crm.PartnerRes;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.product.FreightBean;
import com.uc56.ucexpress.beans.product.TowerFeeBeanReq;
import com.uc56.ucexpress.beans.resp.Supplier;
import com.uc56.ucexpress.beans.waybill.BillSettingBean;
import com.uc56.ucexpress.beans.waybill.GategoryCodeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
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
import com.uc56.ucexpress.util.SharedPreferencesUtil;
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

public class BillPresenterGoods {
    private BillActivity coreActivity;
    /**
     * goodsTotalFee is rebuilt on every feeChange as freight plus other, service, arrived, CT53,
     * CT10 and CT11 fees. arrivedCost keeps the amount billed at arrival for pay methods 2 and 6.
     * ct53Cost remembers the last CT53 base sum, so the CT53 fee is queried again only when that
     * sum changes.
     */
    public BigDecimal goodsTotalFee = BigDecimal.ZERO, arrivedCost = BigDecimal.ZERO, ct53Cost = BigDecimal.ZERO;
    /**
     * Application-wide preferences. This class uses them only for the recent-goods history stored
     * as JSON under "goods_data_new" by searchGoodsData.
     */
    SharedPreferencesUtil appPreferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
    @BindView(R.id.rb_freight)
    public CheckBox rb_freight;
    @BindView(R.id.et_good_name)
    public FilterFaceEditText goodNameEditText;
    @BindView(R.id.et_good_count)
    public ClearEditText goodCountEditText;
    @BindView(R.id.et_good_weight)
    public ClearEditText goodWeightEditText;
    @BindView(R.id.et_good_volume)
    public ClearEditText goodVolumeEditText;
    @BindView(R.id.et_good_freight)
    public ClearEditText goodFreightEditText;
    @BindView(R.id.arrived_pay)
    public ClearEditText arrived_pay;
    @BindView(R.id.send_pay)
    public ClearEditText send_pay;
    @BindView(R.id.tv_pay_method)
    public TextView payMethodTextView;
    @BindView(R.id.layer_good_freight)
    public View layer_good_freight;
    @BindView(R.id.layer_good_volume)
    public View layer_good_volume;
    @BindView(R.id.rb_upstairs)
    public CheckBox rb_upstairs;
    @BindView(R.id.rb_self)
    public CheckBox rb_self;
    @BindView(R.id.service_type)
    public TextView service_type;
    @BindView(R.id.product_type)
    public TextView product_type;
    @BindView(R.id.pay_layout)
    public LinearLayout pay_layout;
    @BindView(R.id.tv_charge_weight)
    public TextView tv_charge_weight;
    @BindView(R.id.tv_special_weight)
    public TextView tv_special_weight;
    @BindView(R.id.tv_deliver)
    public TextView tv_deliver;
    @BindView(R.id.et_package)
    public FilterFaceEditText et_package;
    /**
     * The "包装:<name>;" fragment this presenter last wrote into the service note. It stays null
     * until a package is first set, and it lets later edits replace or remove exactly that
     * fragment instead of appending duplicates.
     */
    private String packageContent;
    /**
     * Raw index string returned by the product picker, kept alongside the product code stored in
     * product_type's tag.
     */
    public String selectProduct;

    /**
     * generalVolume, generalWeight and generalSpecialValue are filled only by the two
     * marketing-ratio calculations from the customer-side result. They are reset to null at the
     * start of each such request, so they stay null if the request fails or returns nothing.
     */
    public BigDecimal generalVolume;
    public BigDecimal generalWeight;
    public BigDecimal generalSpecialValue;
    /**
     * Ratio identifiers from the last weight calculation, exposed through
     * getCustomerWeightRatioNo, getWeightRatioNo and getSpecialWeightRatioNo. Only the marketing
     * variants set the customer code; every calculation path clears all three before sending.
     */
    public String customerGeneralRatioCode;
    public String internalGeneralRatioCode;
    public String internalSpecialRatioCode;
    /**
     * Special weight from the last internal calculation. The special weight label shows the larger
     * of this value and the real weight, and clearChargeWeight sets it back to null.
     */
    public BigDecimal specialValue;
    private View rootView;
    /**
     * Volume-to-weight ratio recomputed by getVolumeRatio before each weight calculation. It is
     * null whenever weight or volume is missing or the weight is zero.
     */
    public BigDecimal volumeRatio;
    /**
     * Customer-side and internal results of the last marketing weight call. The customer result is
     * replaced by an empty bean when absent, so later field reads on it do not hit null.
     */
    CalculateWeightBean customerCalculate;
    CalculateWeightBean internalCalculate;

    /**
     * Inflates the goods layout without attaching it to a parent, so the caller must add
     * getRootView() to its own hierarchy. Views must be bound before initView because every
     * listener set there uses the bound fields.
     */
    public BillPresenterGoods(BillActivity coreActivity) {
        this.coreActivity = coreActivity;
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.bill_goods_info_view, null, false);
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Wires all input behaviour. The count watcher is added before the count is set to "1" so that
     * the initial value already sets the long-term checkbox state. The focus listeners are the
     * main trigger for weight and fee recalculation.
     */
    private void initView() {
        goodWeightEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Go, Search or a hardware Enter key-down only clears focus. The
                // focus-change listeners registered further down then do the actual recalculation,
                // and returning true stops the keyboard's default action.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    goodWeightEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        goodVolumeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    goodVolumeEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        goodNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    goodNameEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        goodCountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    goodCountEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        goodFreightEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    goodFreightEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        send_pay.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    send_pay.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // When the soft keyboard hides, whichever of these fields still holds focus gives it up.
        // That runs the same focus-loss recalculation as pressing the keyboard action, so
        // dismissing the keyboard cannot leave stale weights or fees.
        EditViewUtils.listenSoftInput(goodVolumeEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean showSoft) {
                if (!showSoft) {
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
        goodCountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Empty text is ignored so that clearing the field mid-edit does not flip the
                // long-term option. A count of exactly 1 enables it; any other value, including
                // unparseable text that toInt turns into 0, unchecks and disables it.
                // presenterService may not exist yet while the view is being built, hence the null
                // check.
                String count = arg0.toString();
                if (TextUtils.isEmpty(count)) return;
                if (coreActivity.presenterService != null) {
                    int goodCount = TStringUtils.toInt(count, 0);
                    if (goodCount == 1) {
                        coreActivity.presenterService.cb_long_term.setEnabled(true);
                    } else {
                        coreActivity.presenterService.cb_long_term.setChecked(false);
                        coreActivity.presenterService.cb_long_term.setEnabled(false);
                    }
                }
            }
        });
        // Default count. The watcher above runs for it and enables the long-term option if the
        // service presenter is already available.
        goodCountEditText.setText("1");
        goodCountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On leaving the field, an empty, zero or unparseable count is reset to "1".
                // goodCountChange then refreshes freight, way cost and street/distance for the
                // final count, so edits such as "0" or "" never reach those queries.
                if (!hasFocus) {
                    String num = goodCountEditText.getText().toString();
                    int goodCount = TStringUtils.toInt(num, 0);
                    if (TextUtils.isEmpty(num) || goodCount == 0) {
                        goodCountEditText.setText("1");
                    }
                    goodCountChange();
                }
            }
        });
        // Weight, volume and money inputs each get InputFilterMinMax bounds and a
        // NumRangeInputFilter. The money fields are also limited to 8 characters by the standard
        // LengthFilter, while Integer.MAX_VALUE places no practical length limit on weight and
        // volume.
        goodWeightEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 99999f), new InputFilter.LengthFilter(Integer.MAX_VALUE), new NumRangeInputFilter(3)});
        goodVolumeEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 99999f), new InputFilter.LengthFilter(Integer.MAX_VALUE), new NumRangeInputFilter(2)});
        goodFreightEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 99999.99f), new InputFilter.LengthFilter(8), new NumRangeInputFilter(2)});
        send_pay.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 99999.99f), new InputFilter.LengthFilter(8), new NumRangeInputFilter(2)});
        arrived_pay.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 99999.99f), new InputFilter.LengthFilter(8), new NumRangeInputFilter(2)});

        // Shared by weight, volume and name. On focus loss a trailing "." left from typing is
        // stripped, so "12." becomes "12" before anything parses it. Leaving the name field opens
        // the activity's goods info page; leaving either numeric field recalculates the charge
        // weight.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                } else {
                    String volume = getGoodsVolumeString();
                    // getGoodsVolumeString returns "0.0" for an empty field, which never ends with
                    // ".", so an empty volume is left untouched here.
                    if (volume.endsWith(".")) {
                        goodVolumeEditText.setText(volume.replace(".", ""));
                    }

                    String weight = goodWeightEditText.getText().toString();
                    if (weight.endsWith(".")) {
                        goodWeightEditText.setText(goodWeightEditText.getText().toString().replace(".", ""));
                    }
                    if (v == goodNameEditText) {
                        coreActivity.goodsInfoPage();
                    } else {
                        calWeidget();
                    }
                }
            }
        };

        goodWeightEditText.setOnFocusChangeListener(onFocusChangeListener);
        goodVolumeEditText.setOnFocusChangeListener(onFocusChangeListener);
        goodNameEditText.setOnFocusChangeListener(onFocusChangeListener);

        // Freight feeds every total, so fees are recomputed each time the freight field loses
        // focus.
        goodFreightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    feeChange();
                }
            }
        });
        // Keeps the note in step with the package text. Example: note "abc" with no earlier
        // fragment, typing "木箱" gives "abc包装:木箱;". Changing to "纸箱" replaces that fragment in
        // place. Clearing the field removes the fragment but keeps packageContent, so the next
        // non-empty value is appended because the old fragment is no longer in the note.
        et_package.addTextChangedListener(new MyTextWatcher(et_package) {
            @Override
            public void textChanged(String newStr) {
                String note = coreActivity.presenterService.getNote();
                String s2 = "包装:" + newStr + ";";
                if (packageContent == null) {
                    String newNote = note + s2;
                    coreActivity.presenterService.setNote(newNote);
                    packageContent = s2;
                } else {
                    if (StringUtil.isNullEmpty(newStr)) {
                        if (note.contains(packageContent)) {
                            String newNote = note.replace(packageContent, "");
                            coreActivity.presenterService.setNote(newNote);
                        }
                    } else {
                        String newNote = note;
                        if (note.contains(packageContent)) {
                            newNote = note.replace(packageContent, s2);
                        } else {
                            newNote = note + s2;
                        }
                        coreActivity.presenterService.setNote(newNote);
                        packageContent = s2;
                    }
                }
            }
        });
        // Runs on both gaining and losing focus. For pay method "1" it only recomputes fees. For
        // "6" the send amount must stay below goodsTotalFee minus the arrived fee. Example: total
        // 100 and arrived fee 10 give a limit of 90; entering 90 is reset to "0" with a warning
        // because the comparison is >=, while 89.99 is kept.
        send_pay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                String payMethodCode = getPayMethodCode();
                if ("1".equals(payMethodCode)) {
                    feeChange();
                } else if ("6".equals(payMethodCode)) {
                    String otherFee = coreActivity.presenterOther.getArrivedFee();
                    BigDecimal sendFee = goodsTotalFee;
                    if (otherFee != null) {
                        sendFee = sendFee.subtract(new BigDecimal(otherFee));
                    }
                    BigDecimal sendPay = getSendPay();
                    if (sendPay.compareTo(sendFee) >= 0) {
                        send_pay.setText("0");
                        feeChange();
                        coreActivity.showConfirmDialog("寄付金额不得大于运费+(增值服务费-到付服务费)");
                    } else {
                        feeChange();
                    }
                }
            }
        });
        // Clearing the weight drops the charge weight back to the real-weight state and empties
        // both request keys, so the next entry of the same value is not skipped as a duplicate.
        goodWeightEditText.addTextChangedListener(new MyTextWatcher(goodWeightEditText) {
            @Override
            public void textChanged(String newStr) {
                if (newStr.isEmpty()) {
                    clearChargeWeight(coreActivity.getDestDeptCode());
                    coreActivity.weidgetParams = "";
                    coreActivity.weightParamsCP57 = "";
                }
            }
        });
        // Clearing the volume only empties the request keys; the charge weight is recomputed on
        // the next focus loss.
        goodVolumeEditText.addTextChangedListener(new MyTextWatcher(goodVolumeEditText) {
            @Override
            public void textChanged(String newStr) {
                if (newStr.isEmpty()) {
                    coreActivity.weidgetParams = "";
                    coreActivity.weightParamsCP57 = "";
                }
            }
        });
        // Self-pickup depends on a non-zero charge weight, so every change to the charge weight
        // label re-runs that check.
        tv_charge_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                cbSelfCheck();
            }
        });
        // The freight checkbox changes how the arrived cost is built for pay method "2", so
        // toggling it recomputes fees.
        rb_freight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                feeChange();
            }
        });
    }

    /**
     * Called after any count change: freight and way cost depend on the piece count, and the
     * street/distance lookup is refreshed only once a destination department code exists.
     */
    private void goodCountChange() {
        coreActivity.getFreightFee(false);
        coreActivity.queryWayCostFee(true, false, false);
        String code = coreActivity.getDestDeptCode();
        if (code != null) {
            coreActivity.openRecPresenter.getStreetAndDistance(code, true);
        }
    }

    /**
     * Hiding the freight checkbox also unchecks it, so a hidden box can never make feeChange or
     * getArrivedCostValue use the freight-only branch.
     */
    public void showFreightCheck(boolean show) {
        if (!show) {
            rb_freight.setChecked(false);
            rb_freight.setVisibility(View.GONE);
        } else {
            rb_freight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies saved default waybill settings; each field is applied only when the setting holds a
     * value. packageContent is set explicitly after the package text so that later package edits
     * replace this fragment in the note instead of appending a second one.
     */
    public void initDefaultWaybill(BillSettingBean penCustomBean) {
        if (penCustomBean.jituowu_name != null) {
            goodNameEditText.setText(penCustomBean.jituowu_name);
            goodNameEditText.setTag(penCustomBean.jituowu_type);
            coreActivity.waybillGoodsValid();
        }
        if (penCustomBean.bz_type != null) {
            setPackageValue(penCustomBean.bz_name, null);
            packageContent = "包装:" + penCustomBean.bz_name + ";";
        }

        if (!StringUtil.isNullEmpty(penCustomBean.weight)) {
            goodWeightEditText.setText(penCustomBean.weight);
        }
        if (!StringUtil.isNullEmpty(penCustomBean.volume)) {
            goodVolumeEditText.setText(penCustomBean.volume);
        }
        if (!StringUtil.isNullEmpty(penCustomBean.quantity)) {
            goodCountEditText.setText(penCustomBean.quantity);
        }
        if (penCustomBean.pay_type != null) {
            setPayMethodName(penCustomBean.pay_type, penCustomBean.pay_type_name);
        }
    }

    /**
     * Copies fields from the previously saved bill. Each field has its own per-user flag,
     * "bill_last_*" plus the user tag, and every flag defaults to false, so nothing is copied
     * unless the user turned it on.
     */
    public void initLastBill(WaybillSaveWaybillEntity lastBillInitData) {
        SharedPreferencesUtil coreSharedUtil = coreActivity.coreSharedUtil;
        LoginInfoBean loginInfoBean = coreActivity.coreData;
        if (coreSharedUtil.getValue("bill_last_goods" + loginInfoBean.getUserTag(), false)) {
            goodNameEditText.setText(lastBillInitData.consignName);
            goodNameEditText.setTag(lastBillInitData.consignCode);
            coreActivity.waybillGoodsValid();
        }
        if (coreSharedUtil.getValue("bill_last_weight" + loginInfoBean.getUserTag(), false)) {
            if (lastBillInitData.realWeight != null) {
                goodWeightEditText.setText(lastBillInitData.realWeight);
            }
        }
        if (coreSharedUtil.getValue("bill_last_quantity" + loginInfoBean.getUserTag(), false)) {
            goodCountEditText.setText("" + lastBillInitData.quantity);
        }
        if (coreSharedUtil.getValue("bill_last_volume" + loginInfoBean.getUserTag(), false)) {
            if (lastBillInitData.volume != null) {
                goodVolumeEditText.setText(lastBillInitData.volume);
            }
        }
        if (coreSharedUtil.getValue("bill_last_packager" + loginInfoBean.getUserTag(), false)) {
            if (!StringUtil.isNullEmpty(lastBillInitData.packingSpecification)) {
                setPackageValue(lastBillInitData.packingSpecification, null);
                packageContent = "包装:" + lastBillInitData.packingSpecification + ";";
            }
        }
    }

    /**
     * Fills name, weight and volume from an existing waybill. A weight of 0.01 or less is left
     * blank, so 0.005 is not shown. A null weight makes toString throw, and the catch only logs it
     * so the rest still loads.
     */
    public void initDataWaybill(WayBillBean waybillBean) {
        goodNameEditText.setText(StringUtil.getValueEmpty(waybillBean.getConsignName()));
        try {
            if (!TextUtils.isEmpty(waybillBean.getRealWeight().toString()) && TStringUtils.toFloat(waybillBean.getRealWeight().toString()) > 0.01) {
                goodWeightEditText.setText(waybillBean.getRealWeight().toString());
            }
        } catch (Exception e) {
            Log.e("goodWeightEditText", e.getMessage());
        }
        // Zero and null volumes are skipped; other volumes are shown formatted by
        // NumberUtils.getBigDecimalValue_2.
        if (waybillBean.getVolume() != null && waybillBean.getVolume().compareTo(BigDecimal.ZERO) != 0) {
            goodVolumeEditText.setText(NumberUtils.getBigDecimalValue_2(waybillBean.getVolume()));
        }
        setServiceListAttribute();
    }

    /**
     * Draft waybill and its services, kept for setPayMethod and setServiceListAttribute, which
     * read the saved payment type and the CT14 upstairs attributes from them.
     */
    WaybillSaveWaybillEntity tempWaybill;
    List<WaybillSaveService> tempServiceList;

    /**
     * Restores a draft bill. orderItem must already have been set by initData, because its
     * productType is read here. The payment type is stored only as the tag; setPayMethod later
     * finds its label and checks it against the allowed list.
     */
    public void initTempWaybill(WaybillSaveWaybillEntity tempWaybill, List<WaybillSaveService> tempService) {
        this.tempWaybill = tempWaybill;
        this.tempServiceList = tempService;
        goodNameEditText.setText(tempWaybill.consignName);
        goodNameEditText.setTag(tempWaybill.consignCode);
        coreActivity.waybillGoodsValid();

        setPackageValue(tempWaybill.packingSpecification, null);
        packageContent = "包装:" + tempWaybill.packingSpecification + ";";

        if (!isCaiNiao228Order()) {
            if (orderItem.productType != null) {
                setProduct(null, orderItem.productType);
            }
        }
        goodCountEditText.setText(tempWaybill.quantity + "");
        if (tempWaybill.realWeight != null) {
            goodWeightEditText.setText(tempWaybill.realWeight);
        }
        if (tempWaybill.volume != null) {
            goodVolumeEditText.setText(tempWaybill.volume);
        }
        // A paymentType of 0 means no saved choice, so the tag is left unset and setPayMethod
        // falls back to its defaults.
        if (tempWaybill.paymentType != 0) {
            payMethodTextView.setTag(R.string.pay_method, tempWaybill.paymentType);
        }
        // Freight is taken from the CT01 service entry of the draft. If several CT01 entries
        // exist, the last one wins.
        if (tempService != null) {
            for (WaybillSaveService service : tempService) {
                if (service.serviceTypeCode.equals("CT01")) {
                    goodFreightEditText.setText(service.inFeeAmt);
                }
            }
        }
        setServiceListAttribute();
    }

    OrderItem orderItem;

    /**
     * Keeps the order for later use by setPayMethod and initTempWaybill. Order fields are copied
     * only when the activity is in order mode, and service attributes are applied here except for
     * temp bills, where initTempWaybill applies them itself.
     */
    public void initData(OrderItem order) {
        orderItem = order;
        if (coreActivity.isOrder()) {
            goodNameEditText.setText(orderItem.consignName);
            try {
                // Weights of 0.01 or less are left blank. Parse errors are logged and do not stop
                // the remaining fields from loading.
                if (orderItem.weight != null && TStringUtils.toFloat(orderItem.weight.toString()) > 0.01) {
                    goodWeightEditText.setText(orderItem.weight.toString());
                }
            } catch (Exception e) {
                Log.e("goodWeightEditText", e.getMessage());
            }
            goodCountEditText.setText("" + orderItem.quantity);

            if (!isCaiNiao228Order()) {
                if (orderItem.productType != null) {
                    setProduct(null, orderItem.productType);
                }
            }
            if (orderItem.orderPackageList != null && orderItem.orderPackageList.length != 0) {
                OrderUpDate.RuleBean ruleBean = orderItem.orderPackageList[0];
                setPackageValue(ruleBean.ruleName, ruleBean.ruleCode);
                packageContent = "包装:" + ruleBean.ruleName + ";";
            }

            // A non-zero volume below 0.01 is raised to 0.01 so the field never shows a value that
            // formats to zero. Example: 0.004 is shown as 0.01, while 0.5 is shown as it is.
            if (orderItem.volume != null && orderItem.volume.compareTo(BigDecimal.ZERO) != 0) {
                BigDecimal minVal = new BigDecimal("0.01");
                if (orderItem.volume.compareTo(minVal) < 0) {
                    goodVolumeEditText.setText(NumberUtils.getBigDecimalValue_2(minVal));
                } else {
                    goodVolumeEditText.setText(NumberUtils.getBigDecimalValue_2(orderItem.volume));
                }
            }

            // ct01Fee is used first and totalFreight second; a zero amount counts as absent in
            // both cases.
            if (orderItem.ct01Fee != null && orderItem.ct01Fee.compareTo(BigDecimal.ZERO) != 0) {
                goodFreightEditText.setText(NumberUtils.getBigDecimalValue_2(orderItem.ct01Fee));
            } else if (orderItem.totalFreight != null && orderItem.totalFreight.compareTo(BigDecimal.ZERO) != 0) {
                goodFreightEditText.setText(NumberUtils.getBigDecimalValue_2(orderItem.totalFreight));
            }
        }
        if (!coreActivity.isTempBill()) {
            setServiceListAttribute();
        }
        // Orders from this channel never offer the upstairs option.
        if (StringUtil.is228Order(coreActivity.getOrderChannel())) {
            rb_upstairs.setVisibility(View.GONE);
        }
    }

    public void showVolumeLayer() {
        if (isCaiNiao228Order()) {
            layer_good_volume.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True for either channel check. Such orders keep their product untouched during init, show
     * the volume row, and are filled with the computed freight in setDuoDuoFreight.
     */
    private boolean isCaiNiao228Order() {
        return StringUtil.is228Order(coreActivity.getOrderChannel()) || StringUtil.isGuoGuo(coreActivity.getOrderChannel());
    }

    private boolean isGuoGuoOrder() {
        return coreActivity.isGuoGuoOrder();
    }

    /**
     * Matches the typed name against the activity's goods dictionary by value or by key text, then
     * sets name and code. It also keeps a recent-goods list of at most 10 in preferences. A known
     * name moves to the front; a new name goes to the front after the oldest entry is dropped when
     * 10 are already stored. An empty name skips the history but still recalculates the weight.
     */
    public void searchGoodsData() {
        String inputName = getConsignName();
        DictBean dictBean = null;
        for (DictBean data : BillActivity.goodsDataList) {
            if (inputName.equals(data.dictValue) || inputName.equals(data.dictKey + "")) {
                dictBean = data;
                break;
            }
        }

        String value = appPreferencesUtil.getValue("goods_data_new", "");
        List<GategoryCodeBean> goodsList = new ArrayList<>();
        if (!StringUtil.isNullEmpty(value)) {
            goodsList = GsonHelper.jsonToList(value, GategoryCodeBean.class);
        }

        GategoryCodeBean bean = new GategoryCodeBean();
        // An unmatched name is stored with no code, so the name field's tag becomes null and
        // getConsignCode falls back to the typed text.
        if (dictBean == null) {
            bean.name = inputName;
            setGoodsName(inputName, null);
        } else {
            bean.name = dictBean.dictValue;
            bean.setCode(dictBean.dictKey);
            setGoodsName(dictBean.dictValue, dictBean.dictKey);
        }
        if (!TextUtils.isEmpty(bean.name)) {
            GategoryCodeBean sameBean = null;
            for (GategoryCodeBean goods : goodsList) {
                if (goods.name.equals(bean.name)) {
                    sameBean = goods;
                    break;
                }
            }
            if (sameBean != null) {
                goodsList.remove(sameBean);
                goodsList.add(0, sameBean);
            } else {
                if (goodsList.size() >= 10) {
                    goodsList.remove(goodsList.size() - 1);
                }
                goodsList.add(0, bean);
            }
            value = GsonHelper.objectToString(goodsList);
            appPreferencesUtil.setValue("goods_data_new", value);
        }
        calWeidget();
    }

    /**
     * Pay method code 1, labelled "寄付", is the fallback whenever no valid method is set.
     */
    private void setDefaultPayMethod() {
        setPayMethodName(1, "寄付");
    }

    /**
     * Chooses the initial pay method once per order; the loadPaymentType flag stops it from
     * running again. Dictionary entries are scanned in order, and for each entry the order's
     * payment type is checked first, then the draft's, then the saved setting's. The first match
     * wins. orderItem must be non-null whenever one of the mode checks holds.
     */
    public void setPayMethod() {
        List<DictBean> payTypeList = BillActivity.payTypeList;
        if ((coreActivity.isChannelOrder() || coreActivity.isTempBill() || coreActivity.settingBean != null) && !orderItem.loadPaymentType) {
            orderItem.loadPaymentType = true;
            for (DictBean dictBean : payTypeList) {
                if (dictBean.dictKey == orderItem.paymentType) {
                    setPayMethodName(orderItem.paymentType, dictBean.dictValue);
                    coreActivity.getFreightFee(false);
                    break;
                } else {
                    if (tempWaybill != null) {
                        if (dictBean.dictKey == tempWaybill.paymentType) {
                            setPayMethodName(tempWaybill.paymentType, dictBean.dictValue);
                            coreActivity.getFreightFee(false);
                            break;
                        }
                    }
                }
                if (coreActivity.settingBean != null && coreActivity.settingBean.pay_type != null) {
                    if (dictBean.dictKey == coreActivity.settingBean.pay_type) {
                        setPayMethodName(coreActivity.settingBean.pay_type, dictBean.dictValue);
                        break;
                    }
                }
            }
        }

        // A stored code that is missing from the allowed list is cleared to a null tag and empty
        // text. The null-tag check that follows then applies the default, so the method always
        // ends with a listed code or code 1.
        if(payMethodTextView.getTag(R.string.pay_method) != null){
            boolean match = false;
            for (DictBean dictBean : payTypeList) {
                if (dictBean.dictKey == Integer.parseInt(payMethodTextView.getTag(R.string.pay_method).toString())) {
                    match = true;
                    break;
                }
            }

            if(!match){
                setPayMethodName(null, "");
            }
        }
        if (payMethodTextView.getTag(R.string.pay_method) == null) {
            setDefaultPayMethod();
        }
    }

    /**
     * Empty name or code values are ignored, so a missing part never wipes what is already shown
     * or tagged.
     */
    public void setPackageValue(String name, String code) {
        if (!StringUtil.isNullEmpty(name)) {
            et_package.setText(name);
        }
        if (!StringUtil.isNullEmpty(code)) {
            et_package.setTag(code);
        }
    }

    public String getPackageTag() {
        return et_package.getTag() == null ? null : et_package.getTag().toString();
    }

    /**
     * Dispatches clicks from the goods layout by view id. Each picker result arrives through
     * TActivityUtils callbacks, which ignore anything other than RESULT_OK except in
     * goVolumeActivity.
     */
    public void onViewClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_del_count:
                // Unparseable text counts as 1, and the count never goes below 1: "3" becomes "2",
                // while "1" stays "1".
                int numDel = TStringUtils.toInt(goodCountEditText.getText().toString(), 1);
                numDel -= 1;
                if(numDel <1 ){
                    numDel =1;
                }
                goodCountEditText.setText(numDel + "");
                goodCountChange();
                break;
            case R.id.tv_add_count:
                // No upper bound here; unparseable text counts as 1 and so becomes "2".
                int num = TStringUtils.toInt(goodCountEditText.getText().toString(), 1);
                num += 1;
                goodCountEditText.setText(num + "");
                goodCountChange();
                break;
            case R.id.et_good_name:
            case R.id.good_name_right:
                bundle = new Bundle();
                bundle.putInt("from", 1);
                bundle.putString("name", goodNameEditText.getText().toString().trim());
                // The picked goods bean becomes goodsBean, its name and code are shown, and the
                // charge weight is recalculated because the consign code is part of the weight
                // request.
                TActivityUtils.jumpToActivityForResult(coreActivity, GoodsPageDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) return;
                        goodsBean = (GategoryCodeBean) data.getSerializableExtra(GoodsPageDataActivity.CHOOSE_BEAN);
                        String name = goodsBean.name;
                        Integer code = goodsBean.getCode();
                        setGoodsName(name, code);
                        calWeidget();
                    }
                });
                break;
            case R.id.get_freight:
                coreActivity.startSubmit(false);
                break;
            case R.id.ll_freight:
                // When the start department has attribute "9" the freight is fixed, and a tap only
                // explains that; without the attribute the tap does nothing.
                if (coreActivity.haveStartAttribute("9")) {
                    UIUtil.showToast("您网点配置运费不可修改");
                }
                break;

            case R.id.layer_good_freight:
                if (coreActivity.haveStartAttribute("9")) {
                    UIUtil.showToast("您网点配置运费不可修改");
                }
                break;

            case R.id.layer_good_volume:
                goVolumeActivity();
                break;

            case R.id.tv_get_weight_proportion:
                goVolumeActivity();
                break;
            case R.id.product_type:
                bundle = new Bundle();
                bundle.putInt("from", 1);
                bundle.putInt("type", 8);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        String content = data.getStringExtra("pick");
                        String index = data.getStringExtra("index");

                        // Both request keys are cleared because a new product must force a fresh
                        // weight calculation even when weight and volume are unchanged.
                        coreActivity.weidgetParams = null;
                        coreActivity.weightParamsCP57 = null;
                        selectProduct = index;
                        setProduct(content, index);
                    }
                });
                break;

            case R.id.service_type:
                bundle = new Bundle();
                bundle.putInt("from", 1);
                // The picker is told whether the sender counts as VIP (types 9 or 12, or a special
                // order) and whether the destination has end attribute "9", so it can limit the
                // service types it offers.
                bundle.putBoolean("VIP", coreActivity.openSendPresenter.isVipType9() || coreActivity.openSendPresenter.isVipType12() || coreActivity.isSpecialDuoDuoOrder());
                bundle.putInt("type", 9);
                bundle.putBoolean("end_attribute9", coreActivity.haveEndAttribute("9", coreActivity.businessModel, coreActivity.getDestDeptBean()));
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundle,
                        new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                if (resultCode != Activity.RESULT_OK) return;
                                String content = data.getStringExtra("pick");
                                int index = data.getIntExtra("index", 1);
                                setServiceType(content, index + "", false, false);
                            }
                        });
                break;
            case R.id.et_package_right:
                bundle = new Bundle();
                bundle.putInt("from", 1);
                bundle.putInt("type", 11);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundle,
                        new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                if (resultCode != Activity.RESULT_OK) return;
                                String content = data.getStringExtra("pick");
                                // A missing index becomes the tag "-1", since the non-empty text
                                // "-1" passes setPackageValue's check.
                                int index = data.getIntExtra("index", -1);
                                setPackageValue(content, index + "");
                            }
                        });
                break;
            case R.id.supplier_type:
            case R.id.supplier_type_right:
                showSupplierDialog();
                break;
            case R.id.tv_pay_method:
                // Choosing a pay method needs a destination site first. The current freight is
                // passed as "paymoney", with blank text read as whatever TStringUtils.toFloat
                // returns for it.
                if (!coreActivity.hasSiteCode()) {
                    UIUtil.showToast("请先选择目的网点");
                    return;
                }
                bundle = new Bundle();
                bundle.putBoolean("VIP", coreActivity.openSendPresenter.isVipType9() || coreActivity.openSendPresenter.isVipType12());
                bundle.putInt("from", 1);
                bundle.putInt("type", 1);
                float payvalue = TStringUtils.toFloat(goodFreightEditText.getText().toString().trim());
                bundle.putDouble("paymoney", payvalue);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundle,
                        new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                if (resultCode != Activity.RESULT_OK) return;
                                final String content = data.getStringExtra("pick");
                                int index = data.getIntExtra("index", 1);
                                setPayMethodName(index, content);
                                coreActivity.getFreightFee(false);
                            }
                        });
                break;
            case R.id.tv_get_weight:
                ScalerDialog scalerDialog = new ScalerDialog(coreActivity);
                scalerDialog.showScalerValue(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object weight) {
                        // Only String readings from the scale are accepted. The value is formatted
                        // by NumberUtils.getBigDecimalValue_3 before display, and text that
                        // BigDecimal cannot parse is silently ignored.
                        if (weight != null && weight instanceof String) {
                            try {
                                BigDecimal weightBigDecimal = new BigDecimal((String) weight);
                                goodWeightEditText.setText(NumberUtils.getBigDecimalValue_3(weightBigDecimal));
                            } catch (Exception e) {

                            }
                        }
                    }
                });

                break;
        }
    }

    /**
     * Opens the volume entry screen for the current bill code. The result is used whenever data
     * comes back, whatever the result code. The returned total is applied and the weight
     * recalculated only when it differs from the current text. BigDecimal.equals also compares
     * scale, so only a total parsed as plain "0" is rejected as zero.
     */
    private void goVolumeActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("waybill", coreActivity.getBillCode());
        TActivityUtils.jumpToActivityForResult(coreActivity, ValumeActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (data == null) return;
                String totalVolume = data.getStringExtra("total");
                if (totalVolume != null && !new BigDecimal(totalVolume).equals(BigDecimal.ZERO)
                        && !totalVolume.equals(getGoodsVolumeString())) {
                    goodVolumeEditText.setText(totalVolume);
                    calWeidget();
                }
            }
        });
    }

    /**
     * Restores upstairs (column8 "2") or self-pickup (column8 "3") from a draft. For upstairs, the
     * CT14 service's attributes give tower type, goods type, both large quantities, level, length,
     * previous fee and ct14Fee. The checkbox listeners are attached 300 ms later, so these
     * restoring setChecked calls do not start the dialogs or fee queries on first load.
     */
    public void setServiceListAttribute() {
        if (tempWaybill != null) {
            if ("2".equals(tempWaybill.column8)) {
                rb_upstairs.setChecked(true);
                WaybillSaveService upstairServiceBean = null;
                // tempServiceList must be non-null whenever the draft's column8 is "2", since it
                // is iterated here without a check.
                for (WaybillSaveService service : tempServiceList) {
                    if (service.serviceTypeCode.equals("CT14")) {
                        upstairServiceBean = service;
                        break;
                    }
                }

                if (upstairServiceBean != null) {
                    if (upstairServiceBean.attribute1 != null) {
                        towerTypeValue = Integer.parseInt(upstairServiceBean.attribute1);
                    }

                    if (upstairServiceBean.attribute2 != null) {
                        goodsTypeValue = Integer.parseInt(upstairServiceBean.attribute2);
                    }

                    if (upstairServiceBean.attribute3 != null) {
                        quantityLarge = Integer.parseInt(upstairServiceBean.attribute3);
                    }

                    if (upstairServiceBean.attribute6 != null) {
                        goodsLevel = Integer.parseInt(upstairServiceBean.attribute6);
                    }
                    if (upstairServiceBean.attribute7 != null) {
                        quantityLarge2 = Integer.parseInt(upstairServiceBean.attribute7);
                    }
                    if (upstairServiceBean.attribute4 != null) {
                        length = Double.parseDouble(upstairServiceBean.attribute4);
                    }

                    if (upstairServiceBean.inFeeAmt != null) {
                        coreActivity.presenterOther.setUpstairsFeeOld(upstairServiceBean.inFeeAmt);
                    }
                    if (upstairServiceBean.attribute5 != null) {
                        coreActivity.ct14Fee = new BigDecimal(upstairServiceBean.attribute5);
                    }
                }
            }
            if ("3".equals(tempWaybill.column8)) {
                rb_self.setChecked(true);
            }
        }

        rb_upstairs.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checking upstairs needs a destination site and is refused for comp code
                // "xinjiang" in business model 1. Checking clears self-pickup. When the source is
                // "1", the destination is type 3 without end attribute "6" and delivery code is
                // "2", the parent department is looked up instead of opening the dialog.
                // Unchecking passes 0 to ct14Edit.
                rb_upstairs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (!coreActivity.hasSiteCode()) {
                            rb_upstairs.setChecked(false);
                            UIUtil.showToast("请先选择目的网点");
                            return;
                        }
                        if ("xinjiang".equals(coreActivity.getCompCode()) && coreActivity.businessModel == 1) {
                            rb_upstairs.setChecked(false);
                            UIUtil.showToast("新疆企业内, 不支持送货上楼");
                            return;
                        }
                        DeptBean deptBean = coreActivity.getDestDeptBean();
                        if (b) {
                            rb_self.setChecked(false);
                            if (coreActivity.bizSource.equals("1") && deptBean.deptType == 3
                                    && !coreActivity.haveEndAttribute("6", coreActivity.businessModel, deptBean)
                                    && "2".equals(getDeliverCode())) {
                                findFirstDept(deptBean.belongDept);
                            } else {
                                if ("2".equals(getDeliverCode())) {
                                    showSheetDialog();
                                }
                            }
                        } else {
                            coreActivity.presenterOther.ct14Edit(0);
                        }
                    }
                });


                // Self-pickup and upstairs exclude each other. Unchecking upstairs here runs its
                // listener with false, and cbSelfCheck then re-validates and may redirect the
                // destination.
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
        }, 300);
    }

    /**
     * towerFeeSpecialValue is set by calculateTowerFeeRatio and overrides getBillWeightString when
     * larger than the real weight. The other fields hold the upstairs dialog's last confirmed
     * choices. tv_fee points at the fee label of the dialog most recently built.
     */
    public BigDecimal towerFeeSpecialValue;
    public Integer quantityLarge, quantityLarge2;
    public Integer goodsLevel;
    public Double length;
    public Integer towerTypeValue;
    TextView tv_fee;

    /**
     * Builds the upstairs fee bottom sheet from the stored choices. A stored large-piece count
     * disables the length input and a stored length disables both counts, because the two describe
     * different goods types. The "fee" button only previews a price, while the confirm button
     * stores the inputs and asks the activity to apply the fee.
     */
    private void showSheetDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(coreActivity);
        dialog.setContentView(R.layout.dialog_deliver);
        AppCompatDelegate dialogDelegate = dialog.getDelegate();
        final ClearEditText viewQuantity = (ClearEditText) dialogDelegate.findViewById(R.id.quantity);
        final ClearEditText viewQuantity2 = (ClearEditText) dialogDelegate.findViewById(R.id.quantity2);
        final ClearEditText viewLength = (ClearEditText) dialogDelegate.findViewById(R.id.length);
        viewLength.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 9999999f), new InputFilter.LengthFilter(7), new NumRangeInputFilter(2)});
        tv_fee = (TextView) dialogDelegate.findViewById(R.id.tv_fee);
        if (quantityLarge != null) {
            viewQuantity.setText(quantityLarge + "");
            viewLength.setEnabled(false);
        }
        if (quantityLarge2 != null) {
            viewQuantity2.setText(quantityLarge2 + "");
            viewLength.setEnabled(false);
        }
        if (length != null) {
            viewLength.setText(length + "");
            viewQuantity.setEnabled(false);
            viewQuantity2.setEnabled(false);
        }
        RadioGroup radioGroup = (RadioGroup) dialogDelegate.findViewById(R.id.tower_type);
        RadioButton tower_type_01 = (RadioButton) dialogDelegate.findViewById(R.id.tower_type_01);
        RadioButton tower_type_02 = (RadioButton) dialogDelegate.findViewById(R.id.tower_type_02);
        TextView goods_level = (TextView) dialogDelegate.findViewById(R.id.goods_level);
        // Only the first two tower types are offered; with no list both buttons are hidden and the
        // radio listener is not attached. Changing tower type clears the chosen level, since a
        // level is only valid for the second type.
        if (coreActivity.towerTypeList == null || coreActivity.towerTypeList.isEmpty()) {
            tower_type_01.setVisibility(View.INVISIBLE);
            tower_type_02.setVisibility(View.INVISIBLE);
        } else {
            final DictBean dictBean0 = coreActivity.towerTypeList.get(0),
                    dictBean1 = coreActivity.towerTypeList.size() > 1 ? coreActivity.towerTypeList.get(1) : null;
            if (dictBean0 != null) {
                tower_type_01.setText(dictBean0.dictValue);
                if (towerTypeValue != null && towerTypeValue == dictBean0.dictKey) {
                    tower_type_01.setChecked(true);
                }
            } else {
                tower_type_01.setVisibility(View.INVISIBLE);
            }

            if (dictBean1 != null) {
                tower_type_02.setText(dictBean1.dictValue);
                if (towerTypeValue != null && towerTypeValue == dictBean1.dictKey) {
                    tower_type_02.setChecked(true);
                }
            } else {
                tower_type_02.setVisibility(View.INVISIBLE);
            }
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    if (id == tower_type_01.getId()) {
                        towerTypeValue = dictBean0.dictKey;
                    }
                    if (id == tower_type_02.getId()) {
                        towerTypeValue = dictBean1.dictKey;
                    }
                    goodsLevel = null;
                    goods_level.setText("");
                }
            });
        }
        DictAdapter levelAdapter = new DictAdapter(coreActivity.goodsLevelList);
        // Pre-fills the level label from the stored goodsLevel. The level picker opens only while
        // the second tower type is checked.
        for (DictBean bean : coreActivity.goodsLevelList) {
            if (goodsLevel != null) {
                if (goodsLevel == bean.dictKey) {
                    goods_level.setText(bean.dictValue);
                }
            }
        }
        final BottomSheetDialog levelDialog = coreActivity.createDictDialog(levelAdapter);
        levelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DictBean dictBean = levelAdapter.getData().get(position);
                goodsLevel = dictBean.dictKey;
                goods_level.setText(dictBean.dictValue);
                levelDialog.dismiss();
            }
        });
        goods_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tower_type_02.isChecked())
                    levelDialog.show();
            }
        });

        // Picking the goods type at position 1 switches input to length and clears both
        // quantities; any other position switches back to quantities and clears length. This keeps
        // exactly one measurement style in the fields sent to the fee request.
        TextView goods_type_choose = (TextView) dialogDelegate.findViewById(R.id.goods_type_choose);
        DictAdapter typeAdapter = new DictAdapter(coreActivity.goodsTypeList);
        for (DictBean bean : coreActivity.goodsTypeList) {
            if (goodsTypeValue != null) {
                if (goodsTypeValue == bean.dictKey) {
                    goods_type_choose.setText(bean.dictValue);
                }
            }
        }
        final BottomSheetDialog typeDialog = coreActivity.createDictDialog(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DictBean dictBean = typeAdapter.getData().get(position);
                goodsTypeValue = dictBean.dictKey;
                goods_type_choose.setText(dictBean.dictValue);
                if (position == 1) {//长尺货
                    viewLength.setEnabled(true);
                    viewLength.requestFocus();
                    viewQuantity.setEnabled(false);
                    viewQuantity.setText("");
                    viewQuantity2.setEnabled(false);
                    viewQuantity2.setText("");
                    quantityLarge = null;
                    quantityLarge2 = null;
                } else {
                    viewQuantity.setEnabled(true);
                    viewQuantity2.setEnabled(true);
                    viewQuantity.requestFocus();
                    viewLength.setEnabled(false);
                    viewLength.setText("");
                    length = null;
                }
                typeDialog.dismiss();
            }
        });
        goods_type_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeDialog.show();
            }
        });
        // Parses the inputs into locals only, so pressing this button never changes the stored
        // choices. VIP types 9 and 12 first fetch a special weight through calculateTowerFeeRatio;
        // everyone else requests the fee directly.
        dialogDelegate.findViewById(R.id.fee_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer quantityLarge = null;
                if (!StringUtil.isNullEmpty(viewQuantity.getText().toString())) {
                    quantityLarge = Integer.parseInt(viewQuantity.getText().toString());
                }
                Integer quantityLarge2 = null;
                if (!StringUtil.isNullEmpty(viewQuantity2.getText().toString())) {
                    quantityLarge2 = Integer.parseInt(viewQuantity2.getText().toString());
                }
                Double length = null;
                if (!StringUtil.isNullEmpty(viewLength.getText().toString())) {
                    length = Double.parseDouble(viewLength.getText().toString());
                }

                if (coreActivity.openSendPresenter.isVip9Or12()) {
                    calculateTowerFeeRatio(towerTypeValue, goodsTypeValue, quantityLarge, quantityLarge2, length, goodsLevel);
                } else {
                    getTowerFeeNew(towerTypeValue, goodsTypeValue, quantityLarge, quantityLarge2, length, goodsLevel);
                }
            }
        });
        dialogDelegate.findViewById(R.id.ic_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Empty inputs leave the previously stored field values untouched; non-empty ones
        // overwrite them. The dialog closes before the activity computes the fee from these stored
        // values.
        dialogDelegate.findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isNullEmpty(viewQuantity.getText().toString())) {
                    quantityLarge = Integer.parseInt(viewQuantity.getText().toString());
                }
                if (!StringUtil.isNullEmpty(viewQuantity2.getText().toString())) {
                    quantityLarge2 = Integer.parseInt(viewQuantity2.getText().toString());
                }
                if (!StringUtil.isNullEmpty(viewLength.getText().toString())) {
                    length = Double.parseDouble(viewLength.getText().toString());
                }
                dialog.dismiss();
                if (coreActivity.openSendPresenter.isVip9Or12()) {
                    coreActivity.calculateTowerFeeRatio();
                } else {
                    coreActivity.getTowerFee();
                }
            }
        });
        dialogDelegate.findViewById(R.id.ic_hint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both types are required. Later checks override earlier ones, so goods type 2
                // always shows the mattress text. Example: tower type 1 with goods type 4 shows
                // the 60-100 kg range.
                if (towerTypeValue == null || goodsTypeValue == null) {
                    UIUtil.showToast("请先选择楼梯类型,货物类型");
                    return;
                }
                String message1 = "";
                String message2 = "";
                if (towerTypeValue == 2 && goodsTypeValue != 2) {

                    message1 = "单件实重50-100（含）kg，单件体积>1立方且实际重量≤50kg";
                    message2 = "单件实重100-120（含）kg";
                }
                if (towerTypeValue == 1 && (goodsTypeValue == 1 || goodsTypeValue == 3)) {

                    message1 = "单件实重50-100（含）kg";
                    message2 = "单件实重100-120（含）kg";
                }
                if (towerTypeValue == 1 && (goodsTypeValue == 4)) {

                    message1 = "单件实重60-100（含）kg";
                    message2 = "单件实重100-120（含）kg";
                }

                if (goodsTypeValue == 2) {

                    message1 = "床垫单边最长边≤1.8m且宽度＜1.5m且单件实际重量≤20kg按非床垫类标准开单，三者任意不满足货物类型选择“床垫”";
                    message2 = "";
                }
                DialogUtil.dialogTowerType(coreActivity, message1, message2);
            }
        });

        // design_bottom_sheet is the BottomSheetDialog's own container; making it transparent lets
        // the layout's own background show.
        View bottom_sheet = dialogDelegate.findViewById(R.id.design_bottom_sheet);
        //透明
        bottom_sheet.setBackgroundColor(coreActivity.getResources().getColor(android.R.color.transparent));

        dialog.show();
    }

    /**
     * 楼梯费
     *
     * @param towerType
     * @param goodsType
     * @param quantityLarge
     */
    public void getTowerFeeNew(Integer towerType, Integer goodsType, Integer quantityLarge, Integer quantityLarge2, Double length, Integer goodsLevel) {
        // Runs only when a destination, tower type, goods type and at least one of weight or
        // volume are present. Non-personal senders also need a partner mechanism; without one the
        // method returns without a message. tv_fee must already point at a shown dialog's label,
        // so this is called from the upstairs dialog flow.
        final TowerFeeBeanReq payLoadObj = new TowerFeeBeanReq();
        if (coreActivity.isCP05) {
            return;
        }

        if (coreActivity.openRecPresenter.deptBean1 == null) {
            UIUtil.showToast("请先选择目的网点");
            return;
        }

        if (towerType == null) {
            UIUtil.showToast("请先选择楼梯类型");
            return;
        }
        if (goodsType == null) {
            UIUtil.showToast("请先选择货物类型");
            return;
        }
        String volume = goodVolumeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(goodWeightEditText.getText().toString().trim()) && TextUtils.isEmpty(volume)) {
            UIUtil.showToast("请先输入货物重量和体积");
            return;
        }

        if (quantityLarge != null) {
            payLoadObj.bigNum = quantityLarge + "";
        }

        if (quantityLarge2 != null) {
            payLoadObj.bigNum2 = quantityLarge2 + "";
        }

        if (length != null) {
            payLoadObj.mattressLength = length + "";
        }

        if (goodsLevel != null) {
            payLoadObj.floorNum = goodsLevel + "";
        }


        payLoadObj.towerType = towerType + "";
        payLoadObj.goodsType = new String[]{goodsType + ""};
        if (!coreActivity.openSendPresenter.isPersonVisible()) {
            if (coreActivity.openSendPresenter.getPartnerMechanism() == null) {
                return;
            }
            payLoadObj.custCode = coreActivity.openSendPresenter.getPartnerId();
            payLoadObj.customerCode = payLoadObj.custCode;
        }
        // The request carries the count, the charge weight string (which may be the tower special
        // weight), bill and department codes, and the product code sent as both productCode and
        // productType.
        payLoadObj.num = goodCount();
        payLoadObj.weight = getBillWeightString();
        payLoadObj.waybillTime = coreActivity.getWaybillTime();
        payLoadObj.waybillNo = coreActivity.getBillCode();
        payLoadObj.destDeptCode = coreActivity.getDestDeptCode();
        payLoadObj.compCode = coreActivity.getDestCompCode();
        payLoadObj.sourceDeptCode = coreActivity.getSourceDeptCode();
        payLoadObj.bizSource = coreActivity.getDestBizSource();
        payLoadObj.abType = coreActivity.getAbNetType();
        payLoadObj.productCode = getProductCode();
        payLoadObj.productType = payLoadObj.productCode;
        // Orders for which isGuoGuoOrder() is true are shown a fee of 0 with no request.
        if (isGuoGuoOrder()) {
            tv_fee.setText("0");
        } else {
            tv_fee.setText("");
            coreActivity.productApi.getTowerFee(payLoadObj, new RestfulHttpCallback<BigDecimalDataResponse>() {
                @Override
                public void onSucess(BigDecimalDataResponse response) {
                    super.onSucess(response);
                    BigDecimal resultFee = response.getData();
                    // The base fee is shown unless the VIP fee display is active. VIP partners and
                    // 1688 orders also request the VIP fee when the partner's upstairs switch is 2
                    // or the base fee is positive. A null or failed base fee still triggers the
                    // VIP request with 0 when the switch is 2.
                    if (resultFee != null) {
                        if (!useVipFee()) {
                            tv_fee.setText(NumberUtils.getBigDecimalValue_2(resultFee));
                        }
                        if (coreActivity.openSendPresenter.isVipPartner() || coreActivity.is1688Order()) {
                            if (coreActivity.openSendPresenter.getPartnerUpstairSwitch() == 2 || resultFee.compareTo(BigDecimal.ZERO) > 0) {
                                getTowerFeeVip(payLoadObj, resultFee);
                            }
                        }
                    } else {
                        if (coreActivity.openSendPresenter.isVipPartner() || coreActivity.is1688Order()) {
                            if (coreActivity.openSendPresenter.getPartnerUpstairSwitch() == 2) {
                                getTowerFeeVip(payLoadObj, new BigDecimal(0));
                            }
                        }
                    }
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    if (coreActivity.openSendPresenter.isVipPartner() || coreActivity.is1688Order()) {
                        if (coreActivity.openSendPresenter.getPartnerUpstairSwitch() == 2) {
                            getTowerFeeVip(payLoadObj, new BigDecimal(0));
                        }
                    }
                    UIUtil.showToast(e.getMessage());
                }
            });
        }
    }

    /**
     * Reuses the base request with feeType "2" and, when present, the customer-side generalWeight.
     * The bean goes through a JSON round trip to become the HashMap the API takes. The VIP result
     * is shown only when useVipFee is true; a missing result or failure falls back to the base
     * value for switch 2.
     */
    private void getTowerFeeVip(final TowerFeeBeanReq temp, final BigDecimal resultValue) {
        temp.feeType = "2";
        if (generalWeight != null) {
            temp.weight = NumberUtils.getValueModel_2(generalWeight).toString();
        }
        HashMap map = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(temp)), HashMap.class);
        coreActivity.productApi.getProductNewVasFee(map, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> resultBean) {
                super.onSucess(resultBean);
                FreightBean freightBean = resultBean.getData();
                if (freightBean != null && freightBean.getResultFee() != null) {
                    BigDecimal value = freightBean.getResultFee();
// VIP需要显示详细费用
                    if (useVipFee()) {
                        tv_fee.setText(NumberUtils.getBigDecimalValue_2(value));
                    }
                } else {
                    if (coreActivity.openSendPresenter.isVipPartner() || coreActivity.is1688Order()) {
                        if (coreActivity.openSendPresenter.getPartnerUpstairSwitch() == 2) {
                            tv_fee.setText(NumberUtils.getBigDecimalValue_2(resultValue));
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);

                if (coreActivity.openSendPresenter.isVipPartner() || coreActivity.is1688Order()) {
                    if (coreActivity.openSendPresenter.getPartnerUpstairSwitch() == 2) {
                        tv_fee.setText(NumberUtils.getBigDecimalValue_2(resultValue));
                    }
                }
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 是否显示VIP楼梯费
     *
     * @return
     */
    public boolean useVipFee() {
        // Delegates to the other-fees presenter, which decides which upstairs fee the dialog
        // displays.
        return coreActivity.presenterOther.useVipFee();
    }

    public void getVolumeRatio() {
        // Both fields must be non-empty. Otherwise the ratio is cleared so stale values never go
        // out with a later request.
        if (haveGoodsWeight() && haveVolume()) {
            BigDecimal volume = new BigDecimal(getGoodsVolumeString());
            BigDecimal weight = new BigDecimal(getRealWeightString());
            // Ratio = volume × 1,000,000 ÷ real weight, rounded up at the scale of the product.
            // Example: volume 0.33 and weight 7 give 330000.00 ÷ 7 = 47142.857…, kept as 47142.86.
            // A zero weight gives no ratio.
            if (weight.signum() == 0) {
                volumeRatio = null;
                return;
            }
            BigDecimal ratio = volume.multiply(new BigDecimal("1000000")).divide(weight, RoundingMode.UP);
            if (volumeRatio == null || volumeRatio.compareTo(ratio) != 0) {
                volumeRatio = ratio;
            }
        } else {
            volumeRatio = null;
        }
    }

    public void calWeidget() {
        String productCode = getProductCode();
        // Chooses the calculation path: VIP partners, 1688 orders and DuoDuo channel orders use
        // the marketing ratio with customer and internal results. Product CP57 uses its own
        // marketing variant. All others use the standard ratio call below.
        if (coreActivity.openSendPresenter.isVipPartner() || coreActivity.is1688Order() || StringUtil.isDuoDuoOrder(coreActivity.getOrderChannel())) {
            calculateMarketingWeightRatio();
            return;
        }

        if ("CP57".equals(productCode)) {
            calculateMarketingWeightCP57();
            return;
        }


        final String destCode = coreActivity.getDestDeptCode();
        if (destCode == null) return;
        getVolumeRatio();
        final String weight = goodWeightEditText.getText().toString();
        // Without a weight there is nothing to compare against, so the volume tag is cleared
        // (charge weight falls back to real weight) and the send fee is cleared. The activity is
        // not notified in this case.
        if (TextUtils.isEmpty(weight)) {
            setGoodsVolumeTag(null);
            coreActivity.openRecPresenter.clearSendFee();
            return;
        }
        if (coreActivity.businessModel == -1) return;

        customerGeneralRatioCode = null;
        internalGeneralRatioCode = null;
        internalSpecialRatioCode = null;

        String inputVolume = getGoodsVolumeString();
        BigDecimal volume1 = new BigDecimal(inputVolume);
        // A zero volume cannot raise the charge weight, so the server is skipped and the charge
        // weight becomes the real weight.
        if (BigDecimal.ZERO.compareTo(volume1) == 0) {
            clearChargeWeight(destCode);
            coreActivity.weightChange();
            return;
        }
        HashMap<String, String> params = coreActivity.baseApi.initMap();
        params.put("businessType", coreActivity.businessModel + "");
        params.put("consignCode", getConsignCode());
        params.put("ratioValue", inputVolume);
        params.put("weight", weight);
        params.put("sourceZoneCode", coreActivity.getSourceDeptCode());
        params.put("sourceBizSource", coreActivity.bizSource);
        params.put("compCode", coreActivity.getCompCode());
        params.put("destZoneCode", destCode);
        params.put("endCompCode", coreActivity.getDestCompCode());
        // CP39 products send dataSourceType "888" unless isLongsheng holds for the order's data
        // source; all others send the order's own data source.
        if (coreActivity.openSendPresenter.isProductCP39() && !StringUtil.isLongsheng(coreActivity.getOrderDataSource())) {
            params.put("dataSourceType", "888");
        } else {
            params.put("dataSourceType", coreActivity.getOrderDataSource() + "");
        }
        params.put("bizSource", coreActivity.getDestBizSource());
        params.put("calculationType", "1");
        // Request key made by joining the inputs without separators. Example: model 1, code "12",
        // volume "0.5", weight "10", dest "D1", source "1", product "CP01" give "1120.510D11CP01".
        // The key is stored before sending, so repeated focus changes do not send the same request
        // again; a failure clears it so the next attempt goes through.
        String newParams = coreActivity.businessModel + getConsignCode() + inputVolume
                + getRealWeightString() + coreActivity.getDestDeptCode() + coreActivity.bizSource
                + getProductCode();
        if (newParams.equals(coreActivity.weidgetParams)) return;
        coreActivity.weidgetParams = newParams;
        coreActivity.baseApi.calculateWeightRatio(params, new RestfulHttpCallback<RespTBase<CalculateWeightBean>>(coreActivity, true) {
            @Override
            public void onSucess(RespTBase<CalculateWeightBean> weightRatio) {
                super.onSucess(weightRatio);
                CalculateWeightBean weightBean = weightRatio.getData();
                // A null result is handled like a zero volume: the charge weight becomes the real
                // weight and the activity is notified.
                if (weightBean == null) {
                    clearChargeWeight(destCode);
                    coreActivity.weightChange();
                    return;
                }
                if (weightBean != null) {
                    internalGeneralRatioCode = weightBean.generalRatioCode;
                    internalSpecialRatioCode = weightBean.specialRatioCode;
                }
                BigDecimal general = weightRatio.getData().general;
                // The volume tag holds the volume-derived weight, not the volume. getBillWeight
                // takes the larger of the tag and the real weight. A missing or zero general value
                // leaves the tag equal to the real weight.
                if (general != null && general.compareTo(BigDecimal.ZERO) != 0) {
                    setGoodsVolumeTag(NumberUtils.getValueModel_2(general).toString());
                } else {
                    setGoodsVolumeTag(goodWeightEditText.getText().toString());
                }
                tv_charge_weight.setText(getBillWeightString());
                specialValue = weightRatio.getData().special;
                // The special weight label shows the larger of the server special weight and the
                // real weight; example: special 15 and real 10 show 15, special 8 and real 10 show
                // 10. Without a special weight the label copies the charge weight.
                if (specialValue != null && specialValue.compareTo(BigDecimal.ZERO) != 0) {
                    String oldString = goodWeightEditText.getText().toString();
                    if (specialValue.compareTo(new BigDecimal(oldString)) > 0) {
                        tv_special_weight.setText(NumberUtils.getValueModel_2(specialValue).toString());
                    } else {
                        tv_special_weight.setText(NumberUtils.getValueModel_2(new BigDecimal(oldString)).toString());
                    }
                } else {
                    tv_special_weight.setText(tv_charge_weight.getText());
                }
                coreActivity.openRecPresenter.getStreetAndDistance(destCode, false);
                coreActivity.weightChange();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                coreActivity.weidgetParams = "";
                clearChargeWeight(destCode);
                coreActivity.weightChange();
            }
        });
    }

    /**
     * Puts every weight display into the no-volume state: with the tag equal to the real weight,
     * the charge weight is just the real weight, and the special weight label repeats it. The
     * street/distance lookup is refreshed because it depends on the charge weight.
     */
    private void clearChargeWeight(String destCode) {
        setGoodsVolumeTag(goodWeightEditText.getText().toString());
        tv_charge_weight.setText(getBillWeightString());
        specialValue = null;
        tv_special_weight.setText(tv_charge_weight.getText());
        coreActivity.openRecPresenter.getStreetAndDistance(destCode, false);
    }

    /**
     * Marketing weight path. It returns null when no request was needed (empty weight, duplicate
     * key or zero volume) and "" when it stops early or sends a request. setProduct treats null as
     * the signal to query freight directly. Only 1688 orders, non-personal senders with a partner
     * mechanism, or DuoDuo channel orders get past the customer checks.
     */
    public String calculateMarketingWeightRatio() {
        String destCode = coreActivity.getDestDeptCode();
        if (destCode == null) return "";
        HashMap<String, String> params = coreActivity.baseApi.initMap();
        if (coreActivity.is1688Order()) {
            if (coreActivity.openSendPresenter.getPartnerMechanism() != null) {
                params.put("customerCode", coreActivity.openSendPresenter.getPartnerId());
            }
        } else if (!coreActivity.openSendPresenter.isPersonVisible()
                && coreActivity.openSendPresenter.getPartnerMechanism() != null) {
            params.put("customerCode", coreActivity.openSendPresenter.getPartnerId());
        } else if (!StringUtil.isDuoDuoOrder(coreActivity.getOrderChannel())) {
            return "";
        }

        String productCode = getProductCode();
        if (productCode != null) {
            params.put("productCode", productCode);
        }
        params.put("channelType", coreActivity.getOrderDataSource() + "");//渠道来源
        params.put("calculationType", "1");
        params.put("sourceCompCode", coreActivity.getCompCode());
        params.put("destCompCode", coreActivity.getDestCompCode());
        String inputVolume = getGoodsVolumeString();
        params.put("volumeValue", inputVolume);
        params.put("destDeptCode", destCode);

        getVolumeRatio();
        String weight = goodWeightEditText.getText().toString();
        if (TextUtils.isEmpty(weight)) {
            setGoodsVolumeTag(null);
            coreActivity.openRecPresenter.clearSendFee();
            coreActivity.weightChange();
            return null;
        }
        params.put("weightValue", weight);

        // The key is the JSON of the parameters before waybillTime is added, so a change of time
        // alone does not force a new request.
        String newParams = GsonHelper.objectToString(params);
        if (newParams.equals(coreActivity.weidgetParams)) return null;
        coreActivity.weidgetParams = newParams;
        if (StringUtil.isDuoDuoOrder(coreActivity.getOrderChannel())) {
            params.put("waybillTime", coreActivity.getOrderTime());
        } else {
            params.put("waybillTime", coreActivity.getWaybillTime());
        }
        final String finalInputVolume = inputVolume;
        final String finalWeight = weight;

        // All outputs are cleared before sending, so readers see null rather than the previous
        // result while a request is pending or after it fails. The key is already stored at this
        // point, so repeating the same zero-volume input stops at the duplicate check instead.
        customerCalculate = null;
        internalCalculate = null;
        generalVolume = null;
        generalWeight = null;
        generalSpecialValue = null;
        customerGeneralRatioCode = null;
        internalGeneralRatioCode = null;
        internalSpecialRatioCode = null;

        BigDecimal volume1 = new BigDecimal(inputVolume);
        if (BigDecimal.ZERO.compareTo(volume1) == 0) {
            clearChargeWeight(destCode);
            coreActivity.weightChange();
            return null;
        }
        coreActivity.baseApi.calculateMarketingWeightRatio(params, new RestfulHttpCallback<RespTBase<CalculateWeightBeanVip>>() {
            @Override
            public void onSucess(RespTBase<CalculateWeightBeanVip> weightRatio) {
                super.onSucess(weightRatio);

                CalculateWeightBeanVip weightRatioVip = weightRatio.getData();
                if (weightRatioVip == null) {
                    clearChargeWeight(destCode);
                    coreActivity.weightChange();
                    return;
                }
// VIP的公式区分了对内对外
                customerCalculate = weightRatioVip.customerCalculate;
                internalCalculate = weightRatioVip.internalCalculate;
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
                // generalVolume is the larger of the server's reverse volume and the entered
                // volume, scaled by NumberUtils.getValueModel_4. Example: reverse 0.3 and entered
                // 0.5 keep 0.5.
                generalVolume = customerCalculate.generalReverseVolumeValue;
                BigDecimal volume = new BigDecimal(finalInputVolume);
                if (generalVolume == null) {
                    generalVolume = volume;
                } else {
                    if (generalVolume.compareTo(volume) < 0) {
                        generalVolume = volume;
                    }
                }
                generalVolume = NumberUtils.getValueModel_4(generalVolume);


                // generalWeight is the larger of the customer general weight and the real weight;
                // a null or zero general weight means the real weight. Example: general 12 and
                // real 10 give 12; general 0 gives 10.
                generalWeight = customerCalculate.general;
                if (generalWeight == null) {
                    generalWeight = new BigDecimal(finalWeight);
                }
                if (generalWeight.compareTo(BigDecimal.ZERO) == 0) {
                    generalWeight = new BigDecimal(finalWeight);
                } else {
                    if (generalWeight.compareTo(new BigDecimal(finalWeight)) < 0) {
                        generalWeight = new BigDecimal(finalWeight);
                    }
                }
                generalWeight = NumberUtils.getValueModel_2(generalWeight);


                // The customer special weight is used first and the internal one second. A
                // non-zero value is raised to at least the real weight, and a missing or zero
                // value falls back to generalWeight.
                generalSpecialValue = customerCalculate.special;
                if (generalSpecialValue == null && internalCalculate != null) {
                    generalSpecialValue = internalCalculate.special;
                }
                if (generalSpecialValue != null && generalSpecialValue.compareTo(BigDecimal.ZERO) != 0) {
                    if (generalSpecialValue.compareTo(new BigDecimal(finalWeight)) < 0) {
                        generalSpecialValue = new BigDecimal(finalWeight);
                    }
                } else {
                    generalSpecialValue = generalWeight;
                }
                generalSpecialValue = NumberUtils.getValueModel_2(generalSpecialValue);

                BigDecimal general = internalCalculate != null ? internalCalculate.general : null;
                if (general != null && general.compareTo(BigDecimal.ZERO) != 0) {
                    setGoodsVolumeTag(NumberUtils.getValueModel_2(general).toString());
                } else {
                    setGoodsVolumeTag(goodWeightEditText.getText().toString());
                }
                tv_charge_weight.setText(getBillWeightString());
                specialValue = null;
                if (internalCalculate != null) {
                    specialValue = internalCalculate.special;
                }

                if (specialValue != null && specialValue.compareTo(BigDecimal.ZERO) != 0) {
                    String oldString = goodWeightEditText.getText().toString();
                    if (specialValue.compareTo(new BigDecimal(oldString)) > 0) {
                        tv_special_weight.setText(NumberUtils.getValueModel_2(specialValue).toString());
                    } else {
                        tv_special_weight.setText(NumberUtils.getValueModel_2(new BigDecimal(oldString)).toString());
                    }
                } else {
                    tv_special_weight.setText(tv_charge_weight.getText());
                }
                coreActivity.openRecPresenter.getStreetAndDistance(destCode, false);
                coreActivity.weightChange();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("onFaile: " + e.getMessage());
                clearChargeWeight(destCode);
                coreActivity.weightChange();
                return;
            }
        });

        return "";
    }

    /**
     * CP57 variant of the marketing calculation with the same outputs and return convention.
     * Unlike calculateMarketingWeightRatio it continues without a customer code for personal
     * senders. Its key, weightParamsCP57, is stored only when a response or failure arrives, so
     * calls made before that are not treated as duplicates.
     */
    public String calculateMarketingWeightCP57() {
        String destCode = coreActivity.getDestDeptCode();
        if (destCode == null) return "";
        HashMap<String, String> params = coreActivity.baseApi.initMap();
        if (coreActivity.is1688Order()) {
            if (coreActivity.openSendPresenter.getPartnerMechanism() != null) {
                params.put("customerCode", coreActivity.openSendPresenter.getPartnerId());
            }
        } else if (!coreActivity.openSendPresenter.isPersonVisible()) {
            if (coreActivity.openSendPresenter.getPartnerMechanism() != null) {
                params.put("customerCode", coreActivity.openSendPresenter.getPartnerId());
            }
        }

        String productCode = getProductCode();
        if (productCode != null) {
            params.put("productCode", productCode);
        }
        params.put("channelType", coreActivity.getOrderDataSource() + "");//渠道来源
        params.put("calculationType", "1");
        params.put("sourceCompCode", coreActivity.getCompCode());
        params.put("destCompCode", coreActivity.getDestCompCode());
        String inputVolume = getGoodsVolumeString();
        params.put("volumeValue", inputVolume);
        params.put("destDeptCode", destCode);

        getVolumeRatio();
        String weight = goodWeightEditText.getText().toString();
        if (TextUtils.isEmpty(weight)) {
            setGoodsVolumeTag(null);
            coreActivity.openRecPresenter.clearSendFee();
            coreActivity.weightChange();
            return null;
        }
        params.put("weightValue", weight);

        String newParams = GsonHelper.objectToString(params);
        if (newParams.equals(coreActivity.weightParamsCP57)) return null;
        if (StringUtil.isDuoDuoOrder(coreActivity.getOrderChannel())) {
            params.put("waybillTime", coreActivity.getOrderTime());
        } else {
            params.put("waybillTime", coreActivity.getWaybillTime());
        }

        final String finalInputVolume = inputVolume;
        final String finalWeight = weight;
        final String finalParams = newParams;

        customerCalculate = null;
        internalCalculate = null;
        generalVolume = null;
        generalWeight = null;
        generalSpecialValue = null;
        customerGeneralRatioCode = null;
        internalGeneralRatioCode = null;
        internalSpecialRatioCode = null;

        BigDecimal volume1 = new BigDecimal(inputVolume);
        if (BigDecimal.ZERO.compareTo(volume1) == 0) {
            clearChargeWeight(destCode);
            coreActivity.weightChange();
            return null;
        }
        coreActivity.baseApi.calculateMarketingWeightRatio(params, new RestfulHttpCallback<RespTBase<CalculateWeightBeanVip>>() {
            @Override
            public void onSucess(RespTBase<CalculateWeightBeanVip> weightRatio) {
                super.onSucess(weightRatio);

                CalculateWeightBeanVip weightRatioVip = weightRatio.getData();
                coreActivity.weightParamsCP57 = finalParams;
                if (weightRatioVip == null) {
                    clearChargeWeight(destCode);
                    coreActivity.weightChange();
                    return;
                }
// VIP的公式区分了对内对外
                customerCalculate = weightRatioVip.customerCalculate;
                internalCalculate = weightRatioVip.internalCalculate;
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
                generalVolume = customerCalculate.generalReverseVolumeValue;
                BigDecimal volume = new BigDecimal(finalInputVolume);
                if (generalVolume == null) {
                    generalVolume = volume;
                } else {
                    if (generalVolume.compareTo(volume) < 0) {
                        generalVolume = volume;
                    }
                }
                generalVolume = NumberUtils.getValueModel_4(generalVolume);


                generalWeight = customerCalculate.general;
                if (generalWeight == null) {
                    generalWeight = new BigDecimal(finalWeight);
                }
                if (generalWeight.compareTo(BigDecimal.ZERO) == 0) {
                    generalWeight = new BigDecimal(finalWeight);
                } else {
                    if (generalWeight.compareTo(new BigDecimal(finalWeight)) < 0) {
                        generalWeight = new BigDecimal(finalWeight);
                    }
                }
                generalWeight = NumberUtils.getValueModel_2(generalWeight);


                generalSpecialValue = customerCalculate.special;
                if (generalSpecialValue == null && internalCalculate != null) {
                    generalSpecialValue = internalCalculate.special;
                }
                if (generalSpecialValue != null && generalSpecialValue.compareTo(BigDecimal.ZERO) != 0) {
                    if (generalSpecialValue.compareTo(new BigDecimal(finalWeight)) < 0) {
                        generalSpecialValue = new BigDecimal(finalWeight);
                    }
                } else {
                    generalSpecialValue = generalWeight;
                }
                generalSpecialValue = NumberUtils.getValueModel_2(generalSpecialValue);

                BigDecimal general = internalCalculate != null ? internalCalculate.general : null;
                if (general != null && general.compareTo(BigDecimal.ZERO) != 0) {
                    setGoodsVolumeTag(NumberUtils.getValueModel_2(general).toString());
                } else {
                    setGoodsVolumeTag(goodWeightEditText.getText().toString());
                }
                tv_charge_weight.setText(getBillWeightString());
                specialValue = null;
                if (internalCalculate != null) {
                    specialValue = internalCalculate.special;
                }

                if (specialValue != null && specialValue.compareTo(BigDecimal.ZERO) != 0) {
                    String oldString = goodWeightEditText.getText().toString();
                    if (specialValue.compareTo(new BigDecimal(oldString)) > 0) {
                        tv_special_weight.setText(NumberUtils.getValueModel_2(specialValue).toString());
                    } else {
                        tv_special_weight.setText(NumberUtils.getValueModel_2(new BigDecimal(oldString)).toString());
                    }
                } else {
                    tv_special_weight.setText(tv_charge_weight.getText());
                }
                coreActivity.openRecPresenter.getStreetAndDistance(destCode, false);
                coreActivity.weightChange();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                coreActivity.weightParamsCP57 = finalParams;
                clearChargeWeight(destCode);
                coreActivity.weightChange();
                return;
            }
        });

        return "";
    }

    /**
     * Fetches the internal special weight with calculationType "2" for VIP upstairs pricing. A
     * positive result, rounded by getValueModel_2, becomes towerFeeSpecialValue; anything else
     * clears it. Because getBillWeightString prefers this value, it also changes the charge weight
     * shown elsewhere. The fee request follows in every case, using the stored tower and goods
     * type fields with the passed quantities, length and level.
     */
    public void calculateTowerFeeRatio(Integer towerType, Integer goodsType, Integer quantityLarge, Integer quantityLarge2, Double length, Integer goodsLevel) {
        final String destCode = coreActivity.getDestDeptCode();
        HashMap<String, String> params = coreActivity.baseApi.initMap();
        if (coreActivity.is1688Order()) {
            if (coreActivity.openSendPresenter.getPartnerMechanism() != null) {
                params.put("customerCode", coreActivity.openSendPresenter.getPartnerId());
            }
        } else if (!coreActivity.openSendPresenter.isPersonVisible()
                && coreActivity.openSendPresenter.getPartnerMechanism() != null) {
            params.put("customerCode", coreActivity.openSendPresenter.getPartnerId());
        } else {
            StringUtil.isDuoDuoOrder(coreActivity.getOrderChannel());
        }

        String productCode = getProductCode();
        if (productCode != null) {
            params.put("productCode", productCode);
        }
        params.put("channelType", coreActivity.getOrderDataSource() + "");//渠道来源
        params.put("calculationType", "2");
        params.put("sourceCompCode", coreActivity.getCompCode());
        params.put("destCompCode", coreActivity.getDestCompCode());
        String inputVolume = getGoodsVolumeString();
        params.put("volumeValue", inputVolume);
        params.put("destDeptCode", destCode);
        String weight = goodWeightEditText.getText().toString();
        params.put("weightValue", weight);
        if (StringUtil.isDuoDuoOrder(coreActivity.getOrderChannel())) {
            params.put("waybillTime", coreActivity.getOrderTime());
        } else {
            params.put("waybillTime", coreActivity.getWaybillTime());
        }
        coreActivity.baseApi.calculateMarketingWeightRatio(params, new RestfulHttpCallback<RespTBase<CalculateWeightBeanVip>>() {
            @Override
            public void onSucess(RespTBase<CalculateWeightBeanVip> weightRatio) {
                super.onSucess(weightRatio);
                CalculateWeightBean internalCalculate = weightRatio.getData() != null ? weightRatio.getData().internalCalculate : null;

                if (internalCalculate != null) {
                    towerFeeSpecialValue = internalCalculate.special;
                }
                if (towerFeeSpecialValue != null && towerFeeSpecialValue.compareTo(BigDecimal.ZERO) == 1) {
                    towerFeeSpecialValue = NumberUtils.getValueModel_2(towerFeeSpecialValue);
                } else {
                    towerFeeSpecialValue = null;
                }
                getTowerFeeNew(towerTypeValue, goodsTypeValue, quantityLarge, quantityLarge2, length, goodsLevel);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                towerFeeSpecialValue = null;

                getTowerFeeNew(towerTypeValue, goodsTypeValue, quantityLarge, quantityLarge2, length, goodsLevel);
            }
        });
    }

    /**
     * These return the ratio codes from the latest weight calculation, or null if none has
     * succeeded since the last reset.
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
     * 查询网点信息
     *
     * @param deptCode
     */
    public void findFirstDept(String deptCode) {
        // Loads the parent department for the upstairs check and passes it on to
        // findBusinessAttribute; a failure only shows a message.
        coreActivity.baseApi.queryDepartmentByDeptCode(deptCode, new RestfulHttpCallback<RespTBase<DeptBean>>(coreActivity, true) {
            @Override
            public void onSucess(RespTBase<DeptBean> response) {
                super.onSucess(response);
                DeptBean bean = response.getData();
                findBusinessAttribute(bean);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast("网点信息获取失败 " + ex.getMessage());
            }
        });
    }

    /**
     * Asks for the business model between the sender department and the candidate. The candidate
     * becomes the receiving department only if it has end attribute "6" under that model, so the
     * upstairs service can be offered there.
     */
    public void findBusinessAttribute(final DeptBean deptBean) {
        HashMap<String, String> params = coreActivity.baseApi.initMap();
        params.put("targetDeptCode", deptBean.deptCode);
        params.put("srcDeptCode", coreActivity.openSendPresenter.deptBean0.deptCode);
        params.put("bizSource", coreActivity.bizSource);
        coreActivity.baseApi.queryBusinessAttribute(params, new RestfulHttpCallback<IntegerDataResponse>(coreActivity, true) {
            @Override
            public void onSucess(IntegerDataResponse response) {
                super.onSucess(response);
                Integer businessModel = response.getData();
                if (coreActivity.haveEndAttribute("6", businessModel, deptBean)) {
                    coreActivity.initReceiveDeptInfo(deptBean.deptCode, true, true);
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /**
     * The has* checks trim spaces, so whitespace-only input counts as empty.
     */
    public boolean haveGoodsWeight() {
        return !TextUtils.isEmpty(goodWeightEditText.getText().toString().trim());
    }

    public boolean haveVolume() {
        return !TextUtils.isEmpty(goodVolumeEditText.getText().toString().trim());
    }

    public boolean haveVolumeFocus() {
        return goodVolumeEditText.hasFocus();
    }

    public boolean havePackage() {
        return !TextUtils.isEmpty(et_package.getText().toString().trim());
    }

    /**
     * 计费重量(基础重量)
     *
     * @return
     */
    public BigDecimal getBillWeight() {
        // Charge weight is the larger of the real weight and the volume-derived weight in the
        // volume tag, rounded by getValueModel_2. A missing tag counts as 0, and ties return the
        // tag value. Example: real 8 with tag 12.5 gives 12.5; real 15 with tag 12.5 gives 15; an
        // empty weight field counts as 0.
        String realWeight = goodWeightEditText.getText().toString();
        if (TextUtils.isEmpty(realWeight))
            realWeight = "0";
        BigDecimal weightBig = new BigDecimal(realWeight);
        String volumeString = "0";
        if (goodVolumeEditText.getTag() != null) {
            volumeString = goodVolumeEditText.getTag().toString();
        }
        BigDecimal volumeBig = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(volumeString)) {
            volumeBig = new BigDecimal(volumeString);
        }
        if (weightBig.compareTo(volumeBig) > 0) {
            weightBig = NumberUtils.getValueModel_2(weightBig);
            return weightBig;
        } else {
            volumeBig = NumberUtils.getValueModel_2(volumeBig);
            return volumeBig;
        }
    }

    /**
     * 计费重量字符串
     *
     * @return
     */
    public String getBillWeightString() {
        String realWeight = goodWeightEditText.getText().toString().trim();
        // 特殊计费重不为空刷新计费重
        if (towerFeeSpecialValue != null && !TextUtils.isEmpty(realWeight)) {
            // towerFeeSpecialValue is returned unrounded because calculateTowerFeeRatio already
            // rounded it. Example: special 20 with real 15 gives "20", real 25 gives "25".
            BigDecimal weightBig = new BigDecimal(realWeight);
            // 如果特殊计费重量大于实重
            if (towerFeeSpecialValue.compareTo(weightBig) > 0) {
                return towerFeeSpecialValue + "";
                // 否则使用实重
            } else {
                weightBig = NumberUtils.getValueModel_2(weightBig);
                return weightBig + "";
            }
        } else {
            BigDecimal weightBig = getBillWeight();
            return weightBig.toString();
        }
    }

    /**
     * An empty field yields "0.0" so callers can build a BigDecimal or a request key without a
     * null check.
     */
    public String getRealWeightString() {
        String realWeight = goodWeightEditText.getText().toString();
        if (TextUtils.isEmpty(realWeight)) {
            realWeight = "0.0";
        }
        return realWeight;
    }

    /**
     * 獲取特殊計費重
     *
     * @return
     */
    public BigDecimal getTransferWeight() {
        // Reads back the special weight label; an empty label counts as 0 before rounding.
        String specialWeight = tv_special_weight.getText().toString();
        if (TextUtils.isEmpty(specialWeight))
            specialWeight = "0";
        BigDecimal weightBig = new BigDecimal(specialWeight);
        weightBig = NumberUtils.getValueModel_2(weightBig);
        return weightBig;
    }

    /**
     * Empty volume yields "0.0", so the zero-volume checks in the calculators catch it.
     */
    public String getGoodsVolumeString() {
        String volume = goodVolumeEditText.getText().toString();
        if (TextUtils.isEmpty(volume))
            volume = "0.0";
        return volume;
    }

    /**
     * The volume field's tag carries the volume-derived weight, not the volume. A null tag makes
     * getBillWeight use the real weight alone.
     */
    public void setGoodsVolumeTag(String value) {
        goodVolumeEditText.setTag(value);
    }

    public String getPayMethodCode() {
        // The pay method code lives in a keyed tag under R.string.pay_method and is returned as
        // text, such as "1", "2" or "6", for string comparisons.
        return payMethodTextView.getTag(R.string.pay_method) == null ? null : payMethodTextView.getTag(R.string.pay_method).toString();
    }

    public String goodCount() {
        String num = goodCountEditText.getText().toString();
        // An empty count counts as one piece, matching the reset rule of the count field.
        if ("".equals(num)) {
            return "1";
        }
        return num;
    }

    /**
     * goodsBean is the last bean chosen in the goods picker. goodsTypeValue is the upstairs
     * dialog's goods type, restored from CT14 attribute2.
     */
    public GategoryCodeBean goodsBean;
    public Integer goodsTypeValue;

    /**
     * name must be non-null because its length places the cursor at the end. The code goes into
     * the tag that getConsignCode reads. Insurance matching and goods validation run after every
     * name change.
     */
    public void setGoodsName(String name, Integer code) {
        goodNameEditText.setText(name);
        goodNameEditText.setSelection(name.length());
        goodNameEditText.setTag(code);
        coreActivity.matchGoodsInsuranceConfig();
        coreActivity.waybillGoodsValid();
    }

    public String getConsignCodeOrNull() {
        // Returns "" when no dictionary code is set, while getConsignCode falls back to the typed
        // name; the weight requests use the latter.
        return (goodNameEditText.getTag() == null ? "" : goodNameEditText.getTag().toString());
    }

    public String getConsignCode() {
        return (goodNameEditText.getTag() == null ? getConsignName() : goodNameEditText.getTag().toString());
    }

    public String getConsignName() {
        return goodNameEditText.getText().toString();
    }

    public boolean haveGoodFreight() {
        String value = goodFreightEditText.getText().toString().trim();
        return !StringUtil.isNullEmpty(value);
    }

    public float getGoodFreight() {
        String freight = goodFreightEditText.getText().toString().trim();
        // Parsing is left to TStringUtils.toFloat, so blank or malformed text gives whatever that
        // helper returns.
        return TStringUtils.toFloat(freight);
    }

    public void setGoodFreight(BigDecimal freight) {
        // A null freight is ignored and leaves the field as it is; any other value is formatted
        // and fees are recomputed at once.
        if (freight == null) return;
        String f = NumberUtils.getBigDecimalValue_2(freight);
        goodFreightEditText.setText(f);
        feeChange();
    }

    public void clearGoodFreight() {
        goodFreightEditText.setText("");
        feeChange();
    }

    public void setDuoDuoFreight() {
        // Decides whether the computed freight is filled in and whether it can be edited. The
        // value used is discountFee when present, otherwise resultFee. Start attribute "9" locks
        // freight behind the layer. VIP-fit senders get it filled and editable. Source departments
        // 10/11 and isCaiNiao228Order orders get it filled, editable unless the method is "2".
        // DuoDuo orders and VIP partners get it filled only for "2", where it is not editable.
        Object payMethodTag = payMethodTextView.getTag(R.string.pay_method);
        String payMethodCode = "";
        if (payMethodTag != null) {
            payMethodCode = payMethodTag.toString();
        }
        if (coreActivity.haveStartAttribute("9")) {
            setGoodFreight(coreActivity.discountFee == null ? coreActivity.resultFee : coreActivity.discountFee);
            layer_good_freight.setVisibility(View.VISIBLE);
            showFreightCheck(false);
        } else {
            showFreightCheck(true);
            layer_good_freight.setVisibility(View.GONE);
            if (coreActivity.openSendPresenter.isVipFit()) {
                setGoodFreight(coreActivity.discountFee == null ? coreActivity.resultFee : coreActivity.discountFee);
                goodFreightEditText.setEnabled(true);
                showFreightCheck(false);
            } else if (coreActivity.isSourceDept11() || coreActivity.isSourceDept10() || isCaiNiao228Order()) {
                setGoodFreight(coreActivity.discountFee == null ? coreActivity.resultFee : coreActivity.discountFee);
                goodFreightEditText.setEnabled(!"2".equals(payMethodCode));
            } else if (coreActivity.isDuoDuoOrder() || coreActivity.openSendPresenter.isVipPartner()) {
                if (payMethodTag != null && "2".equals(payMethodCode)) {
                    setGoodFreight(coreActivity.discountFee == null ? coreActivity.resultFee : coreActivity.discountFee);
                }
                goodFreightEditText.setEnabled("2".equals(payMethodCode) == false);
            } else {
                setGoodFreight(coreActivity.discountFee == null ? coreActivity.resultFee : coreActivity.discountFee);
            }
        }
    }

    public void setVitFitFreight() {
        // Re-applies the VIP-fit state on its own: freight editable and the freight checkbox
        // hidden.
        if (coreActivity.openSendPresenter.isVipFit()) {
            goodFreightEditText.setEnabled(true);
            showFreightCheck(false);
        }
    }

    /**
     * 获取寄付金额
     *
     * @return
     */
    public BigDecimal getSendPay() {
        String pay = send_pay.getText().toString();
        // Empty text counts as zero; any other text goes straight to BigDecimal.
        if (StringUtil.isNullEmpty(pay)) {
            return BigDecimal.ZERO;
        } else {
            return new BigDecimal(pay);
        }
    }

    /**
     * 获取到付金额
     *
     * @return
     */
    public BigDecimal getArrivedPay() {
        String pay = arrived_pay.getText().toString();
        if (StringUtil.isNullEmpty(pay)) {
            return BigDecimal.ZERO;
        } else {
            return new BigDecimal(pay);
        }
    }

    public boolean isUpstairs() {
        boolean isUpstairs = rb_upstairs.isChecked();
        return isUpstairs;
    }

    public boolean isSelf() {
        return rb_self.isChecked();
    }

    /**
     * 产品类型
     *
     * @return
     */
    public String getProductCode() {
        // The product code lives in product_type's tag and is set only by setProduct.
        return product_type.getTag() != null ? product_type.getTag().toString() : null;
    }

    /**
     * 产品名称
     *
     * @return
     */
    public String getProductName() {
        return product_type.getText().toString();
    }

    public boolean isCP05() {
        return getProductCode() != null && "CP05".equals(getProductCode());
    }

    /**
     * supplierNames runs parallel to supplierList by index, so a picker position selects the same
     * entry in both. selectSupplier is the supplier currently shown.
     */
    private List<Supplier> supplierList = new ArrayList<>();
    private List<String> supplierNames = new ArrayList<>();
    public Supplier selectSupplier;
    @BindView(R.id.supplier_type)
    public TextView supplier_type;

    @BindView(R.id.supplier_type_right)
    public FrameLayout supplier_type_right;

    @BindView(R.id.ll_supplier)
    public LinearLayout ll_supplier;


    /**
     * Finds the sender partner by the logged-in user's department and the partner code, then loads
     * the suppliers listed on its first record. An empty result or a failure leaves the current
     * supplier choice unchanged.
     */
    private void findPageByDeptCodeAndCodeWithSupplier(String code) {
        HashMap<String, String> params = coreActivity.crmApi.initMap();
        params.put("deptCode", BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
        params.put("code", code);
        coreActivity.crmApi.findPageByDeptCodeAndCodeNew(params, new RestfulHttpCallback<PartnerRes>(coreActivity, false) {
            @Override
            public void onSucess(PartnerRes response) {
                super.onSucess(response);
                List<PartnerVo> list = response.data.records;
                if (list == null || list.size() == 0) {
                    return;
                }
                PartnerVo data = list.get(0);

                List<String> supplierIds = data.suppliers;
                getCustomerSuppliers(supplierIds);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
            }
        });
    }

    private void getCustomerSuppliers(List<String> supplierIds) {
        HashMap<String, List<String>> params = new HashMap<>();
        params.put("supplierNumbers", supplierIds);
        // The map goes through a JSON round trip to become the raw HashMap the API takes. On
        // success the names are rebuilt and the first supplier is preselected; an empty list
        // leaves the names empty, so showSupplierDialog falls back to the full supplier screen.
        HashMap params2 = GsonHelper.jsonToClazz(GsonHelper.objectToString(params), HashMap.class);
        coreActivity.productApi.getSupplierListByCodes(params2, new RestfulHttpCallback<RespTListBase<Supplier>>(coreActivity, false) {
                    @Override
                    public void onSucess(RespTListBase<Supplier> response) {
                        super.onSucess(response);
                        supplierList = response.getData();
                        supplierNames.clear();
                        if (supplierList == null || supplierList.isEmpty()) {
                            return;
                        }
                        for (Supplier supplier : supplierList) {
                            supplierNames.add(supplier.supplierName);
                        }
                        supplier_type.setText(supplierNames.get(0));
                        selectSupplier = supplierList.get(0);
                    }
                }
        );

    }

    private OptionsPickerView customOptions;

    public void showSupplierDialog() {
        // With no partner suppliers loaded, the full supplier list screen is opened and its choice
        // read from the CHOOSEPART extra. Otherwise a picker built fresh on each call offers the
        // loaded names.
        if (supplierList == null || supplierList.isEmpty()) {

            TActivityUtils.jumpToActivityForResult(coreActivity, SupplierListActivity.class, new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (data == null || data.getSerializableExtra(SendMechNameActivity.CHOOSEPART) == null) return;
                    Supplier supplier = (Supplier) data.getSerializableExtra(SendMechNameActivity.CHOOSEPART);
                    if (supplier != null) {
                        supplier_type.setText(supplier.supplierName);
                        selectSupplier = supplier;
                    }
                }
            });
            return;
        }

        customOptions = new OptionsPickerView.Builder(coreActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                supplier_type.setText(supplierNames.get(options1));
                selectSupplier = supplierList.get(options1);
            }
        }).isDialog(false)
                .setTitleText("选择供应商")
                .setOutSideCancelable(true).build();
        customOptions.setNPicker(supplierNames, null, null);
        customOptions.show();
    }

    public void setProduct(String name, String code) {
        // The previous code is read before overwriting so that switching away from CP57 can still
        // trigger a recalculation with the standard path.
        String productCode = getProductCode();
        product_type.setText(name);
        product_type.setTag(code);
        boolean isVipPartner = false;

        // Only CP42 shows the supplier row; suppliers are loaded only when a partner mechanism is
        // already chosen.
        if(TextUtils.equals(code, "CP42")){//CP42 显示供应商
            ll_supplier.setVisibility(View.VISIBLE);
            if(coreActivity.openSendPresenter.partnerMechanism != null){
                findPageByDeptCodeAndCodeWithSupplier(coreActivity.openSendPresenter.partnerMechanism.getCode());
            }
        }else{
            ll_supplier.setVisibility(View.GONE);
        }

        coreActivity.cp05View(isCP05());
        //网点配置运费,不可修改
        if (coreActivity.haveStartAttribute("9")) {
            layer_good_freight.setVisibility(View.VISIBLE);
            showFreightCheck(false);
        } else {
            layer_good_freight.setVisibility(View.GONE);
            goodFreightEditText.setEnabled(!isCP05());
        }
        payMethodTextView.setEnabled(!isCP05());
        if (coreActivity.openSendPresenter.isVipPartner() || coreActivity.is1688Order()) {
            isVipPartner = true;
        }
        // CP05 zeroes cost, note and freight and forces pay method 1. The pay method field and
        // freight input are disabled above for this product.
        if (isCP05()) {
            coreActivity.presenterService.setCost("成本信息：0", "");
            coreActivity.presenterService.setNote("");
            setGoodFreight(BigDecimal.ZERO);
            setPayMethodName(1, "寄付");
        }
        // VIP pricing needs a name and a code, so the setProduct(null, code) calls made during
        // init skip it. Without weight or with zero volume only freight is queried. Otherwise the
        // marketing ratio runs, and a null return, meaning no request was sent, also falls back to
        // the freight query.
        if (isVipPartner && name != null && code != null) {
            if (TextUtils.isEmpty(goodWeightEditText.getText().toString())) {
                queryFreightFee();
                return;
            }
            String inputVolume = getGoodsVolumeString();
            BigDecimal volume1 = new BigDecimal(inputVolume);
            if (BigDecimal.ZERO.compareTo(volume1) == 0) {
                queryFreightFee();
                return;
            }
            String params = calculateMarketingWeightRatio();
            if (params == null) {
                queryFreightFee();
            }
        } else {
            // CP57 is involved when either the new or the previous product is CP57. Weight and a
            // non-zero volume are required; otherwise nothing is queried. Moving to CP57 uses its
            // own calculator and leaving it goes back through calWeidget.
            if ("CP57".equals(code) || "CP57".equals(productCode)) {
                if (TextUtils.isEmpty(goodWeightEditText.getText().toString())) {
                    return;
                }
                String inputVolume = getGoodsVolumeString();
                BigDecimal volume1 = new BigDecimal(inputVolume);
                if (BigDecimal.ZERO.compareTo(volume1) == 0) {
                    return;
                }
                if ("CP57".equals(code)) {
                    calculateMarketingWeightCP57();
                } else {
                    calWeidget();
                }
            } else {
                queryFreightFee();
            }
        }
    }

    public void setFreightEnable() {
        setDuoDuoFreight();
    }

    /**
     * Refreshes freight and way cost without recomputing weights; used when the product change
     * does not affect the charge weight.
     */
    private void queryFreightFee() {
        coreActivity.getFreightFee(false);
        coreActivity.queryWayCostFee(true, true, false);
    }

    private void setPayMethodName(Integer code, String name) {
        // ct10Edit gets 0 for codes 5 and 9 or when start attribute "6" is absent, and 1
        // otherwise, including for a null code. ct11Edit gets 1 only for code 2 with start
        // attribute "5". Code 6 resets the send amount to "0" and shows the split-payment row.
        payMethodTextView.setTag(R.string.pay_method, code);
        payMethodTextView.setText(name);
        if (code != null && (code == 5 || code == 9 || !coreActivity.haveStartAttribute("6"))) {
            coreActivity.presenterOther.ct10Edit(0);
        } else {
            coreActivity.presenterOther.ct10Edit(1);
        }
        if (code != null && coreActivity.haveStartAttribute("5") && code == 2) {
            coreActivity.presenterOther.ct11Edit(1);
        } else {
            coreActivity.presenterOther.ct11Edit(0);
        }
        String payMethodCode = getPayMethodCode();
        if (code != null && "6".equals(payMethodCode)) {
            send_pay.setText("0");
            pay_layout.setVisibility(View.VISIBLE);
        } else {
            pay_layout.setVisibility(View.GONE);
        }

        // The freight checkbox is offered only for methods 1, 2 and 3. It is also hidden for VIP
        // types 9 and 12 with method 2 or VIP-fit, and whenever start attribute "9" is set.
        boolean isFreightEnable = "1".equals(payMethodCode) || "2".equals(payMethodCode) || "3".equals(payMethodCode);
        showFreightCheck(isFreightEnable);
        if ((coreActivity.openSendPresenter.isVipType9() || coreActivity.openSendPresenter.isVipType12())) {
            if ("2".equals(payMethodCode) || coreActivity.openSendPresenter.isVipFit()) {
                showFreightCheck(false);
            }
        }
        if (coreActivity.haveStartAttribute("9")) {
            showFreightCheck(false);
        }
        // VIP partners re-price six related fees for the new method; CT62 and CT63 are re-priced
        // for every sender, even with a null code. Fees are recomputed last so the totals use the
        // updated values.
        if (code != null && coreActivity.openSendPresenter.isVipPartner()) {
            coreActivity.presenterOther.changeCt18Fee(code);
            coreActivity.presenterOther.changeCt09Fee(code);
            coreActivity.presenterOther.changeCt16Fee(code);
            coreActivity.presenterOther.changeCt64Fee(code);
            coreActivity.presenterOther.changeCt58Fee(code);
            coreActivity.presenterOther.changeCt05Fee(code);
        }
        coreActivity.presenterOther.changeCt62Fee(code);
        coreActivity.presenterOther.changeCt63Fee(code);

        feeChange();
    }

    public String getServiceTypeCode() {
        return service_type.getTag() != null ? service_type.getTag().toString() : null;
    }

    public String getDeliverCode() {
        // Service codes "2" and "4" give delivery code "1", which allows self-pickup. Every other
        // code gives "2", which allows upstairs. An unset service gives null and allows neither.
        if (service_type.getTag() == null) {
            return null;
        }
        String serviceCode = service_type.getTag().toString();
        return "2".equals(serviceCode) || "4".equals(serviceCode) ? "1" : "2";
    }

    public String getDeliverType() {
        // The opposite mapping of getDeliverCode: "2" for service codes 2 and 4, "1" for any other
        // code, null when unset.
        if (service_type.getTag() == null) return null;
        String serviceCode = service_type.getTag().toString();
        return ("2".equals(serviceCode) || "4".equals(serviceCode)) ? "2" : "1";
    }

    public String getServiceTypeName() {
        return service_type.getText().toString();
    }

    public void setVipServiceType() {
        // Skipped for 1688 orders and when a supplier type is set. VIP types 9 and 12 are forced
        // to service "门到门" (code 3), with the upstairs check and the receive-department refresh
        // both suppressed.
        if (coreActivity.is1688Order() || !StringUtil.isNullEmpty(coreActivity.getSupplierType())) {
            return;
        }
        if ((coreActivity.openSendPresenter.isVipType9() || coreActivity.openSendPresenter.isVipType12()) && (getServiceTypeCode() == null || !"3".equals(getServiceTypeCode()))) {
            setServiceType("门到门", "3", true, true);
            return;
        }
    }


    public void setServiceType(String name, String code, boolean checkUpstairs, boolean receiveDept) {
        // code must be non-null. Choosing the service already set returns before anything runs, so
        // no fee query is repeated. After a change, self-pickup and upstairs are re-validated and
        // freight and way cost refreshed; codes 2 and 4 also clear the send fee.
        String serviceCode = service_type.getTag() != null ? service_type.getTag().toString() : null;
        if (serviceCode != null && code.equals(service_type.getTag().toString())) return;
        service_type.setText(name);
        service_type.setTag(code);
        cbSelfCheck();
        cbUpstairsCheck(false, checkUpstairs);
        coreActivity.getFreightFee(false);
        coreActivity.queryWayCostFee(false, false, true);
        coreActivity.getDestDeptCode();
        if ("2".equals(code) || "4".equals(code)) {
            coreActivity.openRecPresenter.clearSendFee();
        }

        if (!receiveDept) {
            coreActivity.receiveDept();
        }
    }

    public void cbUpstairsCheck(boolean checkDept, boolean checked) {
        // checked=true skips every check, so callers can change the service without touching the
        // upstairs box. Without a site, upstairs is unchecked and disabled. When a site exists,
        // getDestDeptBean must be non-null because its type is read. Only delivery code "2"
        // enables upstairs, and the dialog opens only when checkDept is set and the destination is
        // not type 3.
        if (checked) return;
        if (!coreActivity.hasSiteCode()) {
            rb_upstairs.setChecked(false);
            rb_upstairs.setEnabled(false);
            return;
        }
        DeptBean deptBean = coreActivity.getDestDeptBean();
        if (deptBean.deptType != 3) {
            coreActivity.haveEndAttribute("6", coreActivity.businessModel, deptBean);
        }
        if ("2".equals(getDeliverCode())) {
            rb_upstairs.setEnabled(true);
        } else {
            rb_upstairs.setChecked(false);
            rb_upstairs.setEnabled(false);
        }

        if (deptBean.deptType != 3 && checkDept) {
            showSheetDialog();
        }
    }

    public void cbSelfCheck() {
        // Self-pickup is enabled only with a non-empty, non-zero charge weight, a chosen site and
        // delivery code "1"; each failed check also unchecks it. A box left checked is then
        // validated against the transit configuration.
        String charWeight = tv_charge_weight.getText().toString();
        if (StringUtil.isNullEmpty(charWeight)) {
            rb_self.setChecked(false);
            rb_self.setEnabled(false);
            return;
        }

        //未选择到网点
        if (!coreActivity.hasSiteCode()) {
            rb_self.setChecked(false);
            rb_self.setEnabled(false);
            return;
        }

        BigDecimal weight = new BigDecimal(charWeight);
        if (weight.compareTo(BigDecimal.ZERO) != 0) {
            if ("1".equals(getDeliverCode())) {
                rb_self.setEnabled(true);
            } else {
                rb_self.setChecked(false);
                rb_self.setEnabled(false);
            }
        } else {
            rb_self.setChecked(false);
            rb_self.setEnabled(false);
        }

        if (rb_self.isChecked() && coreActivity.transitConfigList != null) {
            queryDeptBaseInfoByBelongForward();
        }
    }

    public void queryDeptBaseInfoByBelongForward() {
        // Looks up the virtual type "6" department under the destination's belongForward. No such
        // department makes self-pickup unsupported. The transit configs whose externalParam1
        // equals that department's code are counted, and the last matching one is kept.
        HashMap<String, String> params = coreActivity.baseApi.initMap();
        params.put("belongForward", coreActivity.openRecPresenter.deptBean1.belongForward);
        params.put("virtualType", "6");
        params.put("bizSource", coreActivity.openRecPresenter.deptBean1.bizSource + "");
        coreActivity.baseApi.queryDeptBaseInfoByBelongForwardAndOtherParam(params,
                new RestfulHttpCallback<RespTBase<DeptBean>>(coreActivity, true) {
                    @Override
                    public void onSucess(RespTBase<DeptBean> respTBase) {
                        super.onSucess(respTBase);
                        DeptBean deptBean = respTBase.getData();
                        if (deptBean == null) {
                            UIUtil.showToast("当前目的分拨不支持分拨自提");
                            rb_self.setChecked(false);
                            return;
                        }
                        DictBean useDictObj = null;
                        int count = 0;
                        for (DictBean dictBean : coreActivity.transitConfigList) {
                            if (dictBean.externalParam1.equals(deptBean.deptCode)) {
                                useDictObj = dictBean;
                                count++;
                            }
                        }
                        boolean isCP05 = isCP05();
                        String finalDeptCode = "";
                        String showMsg = "";
                        // For non-CP05 products with no config the found department is used. With
                        // exactly one config, the department is used if the logged-in department
                        // is in the comma list externalParam4, or if the charge weight falls in
                        // the inclusive "min-max" range externalParam2. Example: "0-30" accepts 25
                        // and rejects 31 with a message. More than one matching config is
                        // rejected. CP05 uses the matching config's department when one exists.
                        if (!isCP05) {
                            if (count == 0) {
                                finalDeptCode = deptBean.deptCode;
                            } else if (count == 1) {
                                String deliverys = useDictObj.externalParam4;
                                List<String> deptCodes = new ArrayList<>();
                                if (!StringUtil.isNullEmpty(deliverys)) {
                                    try {
                                        deptCodes = Arrays.asList(deliverys.split(","));
                                    } catch (Exception e) {

                                    }
                                }
                                if (!StringUtil.isNullEmpty(deliverys) && deptCodes.contains(coreActivity.coreData.getDeptCode())) {
                                    finalDeptCode = useDictObj.externalParam1;
                                } else {
                                    String transitWeight = useDictObj.externalParam2;
                                    if (!StringUtil.isNullEmpty(transitWeight)) {
                                        String[] weights = transitWeight.split("-");
                                        BigDecimal weightMin = new BigDecimal(weights[0]);
                                        BigDecimal weightMax = new BigDecimal(weights[1]);
                                        BigDecimal billWeight = getBillWeight();
                                        if (billWeight.compareTo(weightMin) >= 0 && weightMax.compareTo(billWeight) >= 0) {
                                            finalDeptCode = useDictObj.externalParam1;
                                        } else {
                                            showMsg = "当前目的分拨只支持[ " + transitWeight + "]重量段的分拨自提";
                                        }
                                    }
                                }
                            } else {
                                showMsg = "当前目的分拨不支持分拨自提";
                            }
                            if (!StringUtil.isNullEmpty(showMsg)) {
                                UIUtil.showToast(showMsg);
                                rb_self.setChecked(false);
                                return;
                            }
                        } else {
                            if (useDictObj != null) {
                                finalDeptCode = useDictObj.externalParam1;
                            }
                        }
                        // Nothing changes when no department was chosen or it is already the
                        // destination; otherwise the destination switches to the self-pickup
                        // department.
                        if (StringUtil.isNullEmpty(finalDeptCode) || finalDeptCode.equals(coreActivity.getDestDeptCode()))
                            return;
                        coreActivity.initReceiveDeptInfo(finalDeptCode, false, true);
                    }

                    @Override
                    public void onFaile(Exception e) {
                        super.onFaile(e);
                        UIUtil.showToast(e.getMessage());
                    }
                }
        );
    }

    public BigDecimal getArrivedCostValue() {
        // Cost billed at arrival: freight plus other, service, CT53, CT10 and CT11 fees, with the
        // arrived fee itself not added. With the freight box checked and method "2" only the
        // freight counts. Example: freight 50 and extras 13 give 63, or 50 in that case.
        BigDecimal freight = coreActivity.getFreightValue();
        BigDecimal otherFee = coreActivity.presenterOther.getOtherFee();
        BigDecimal serviceFee = coreActivity.presenterService.getServiceFee();
        BigDecimal cost = freight.add(otherFee);
        cost = cost.add(serviceFee);
        String ct53Fee = coreActivity.presenterOther.getCT53Fee();
        if (ct53Fee != null) {
            BigDecimal ct53 = new BigDecimal(ct53Fee);
            cost = cost.add(ct53);
        }
        String ct10 = coreActivity.presenterOther.getCT10Fee();
        if (ct10 != null) {
            BigDecimal ct10Val = new BigDecimal(ct10);
            cost = cost.add(ct10Val);
        }
        String ct11 = coreActivity.presenterOther.getCT11Fee();
        if (ct11 != null) {
            BigDecimal ct11Val = new BigDecimal(ct11);
            cost = cost.add(ct11Val);
        }

        if (rb_freight.isChecked() && "2".equals(getPayMethodCode())) {
            return freight;
        } else {
            return cost;
        }
    }

    public void feeChange() {
        // Skipped for CP05, whose freight and pay method are fixed. Three sums are built.
        // goodsTotalFee is everything including the arrived fee. serviceAndOtherFee leaves out the
        // arrived fee and becomes the arrived cost. ct53SumFee leaves out CT53, CT10 and CT11 and
        // is the CT53 base. Example: freight 50, other 5, service 3, arrived 2, CT53 4, CT10 1
        // give 65, 63 and 60.
        if (coreActivity.isCP05) return;
        BigDecimal freight = coreActivity.getFreightValue();
        BigDecimal sendInsurancePrice = coreActivity.presenterService.collGoodsPayment();

        BigDecimal otherFee = coreActivity.presenterOther.getOtherFee();
        BigDecimal serviceFee = coreActivity.presenterService.getServiceFee();

        BigDecimal serviceAndOtherFee = freight.add(otherFee);
        serviceAndOtherFee = serviceAndOtherFee.add(serviceFee);

        BigDecimal ct53SumFee = freight.add(otherFee);
        ct53SumFee = ct53SumFee.add(serviceFee);
        goodsTotalFee = freight.add(otherFee);
        goodsTotalFee = goodsTotalFee.add(serviceFee);

        String arrivedFee = coreActivity.presenterOther.getArrivedFee();
        if (arrivedFee != null) {
            BigDecimal arrivedFeeVal = new BigDecimal(arrivedFee);
            goodsTotalFee = goodsTotalFee.add(arrivedFeeVal);
            ct53SumFee = ct53SumFee.add(arrivedFeeVal);
        }

        String ct53Fee = coreActivity.presenterOther.getCT53Fee();
        if (ct53Fee != null) {
            BigDecimal ct53 = new BigDecimal(ct53Fee);
            goodsTotalFee = goodsTotalFee.add(ct53);
            serviceAndOtherFee = serviceAndOtherFee.add(ct53);
        }
        String ct10 = coreActivity.presenterOther.getCT10Fee();
        if (ct10 != null) {
            BigDecimal ct10Val = new BigDecimal(ct10);
            goodsTotalFee = goodsTotalFee.add(ct10Val);
            serviceAndOtherFee = serviceAndOtherFee.add(ct10Val);
        }
        String ct11 = coreActivity.presenterOther.getCT11Fee();
        if (ct11 != null) {
            BigDecimal ct11Val = new BigDecimal(ct11);
            goodsTotalFee = goodsTotalFee.add(ct11Val);
            serviceAndOtherFee = serviceAndOtherFee.add(ct11Val);
        }

        String payMethodCode = getPayMethodCode();
        // Continuing the example with collGoodsPayment 100: method 1 sends 65.00 and shows 100.00
        // at arrival, with no arrived cost. Method 2 clears the send amount and shows 165.00.
        // Method 6 with 20 sent shows 145.00 and lowers the arrived cost to 43. Any other method
        // has no arrived cost.
        if ("1".equals(payMethodCode)) {
            send_pay.setText(NumberUtils.getBigDecimalValue_2(goodsTotalFee));
            arrived_pay.setText(NumberUtils.getBigDecimalValue_2(sendInsurancePrice));
            serviceAndOtherFee = BigDecimal.ZERO;
        } else if ("2".equals(payMethodCode)) {
            send_pay.setText("");
            arrived_pay.setText(NumberUtils.getBigDecimalValue_2(goodsTotalFee.add(sendInsurancePrice)));
        } else if ("6".equals(payMethodCode)) {
            BigDecimal sendTotal;
            String send = send_pay.getText().toString();
            if (StringUtil.isNullEmpty(send)) {
                sendTotal = BigDecimal.ZERO;
            } else {
                sendTotal = new BigDecimal(send);
            }
            serviceAndOtherFee = serviceAndOtherFee.subtract(sendTotal);
            arrived_pay.setText(NumberUtils.getBigDecimalValue_2(goodsTotalFee.add(sendInsurancePrice).subtract(sendTotal)));
        } else {
            serviceAndOtherFee = BigDecimal.ZERO;
        }
        // 勾选运费且到付时只按运费计算到付成本
        if (rb_freight.isChecked() && "2".equals(getPayMethodCode())) {
            serviceAndOtherFee = freight;
        }

        // Only methods 2 and 6 carry an arrived cost. A zero cost, or any other method, clears the
        // arrived fee map and text. arrivedCost is stored before queryArrivedFee runs, since
        // settle mode 1 prices the arrived fee from that amount.
        if ("2".equals(payMethodCode) || "6".equals(payMethodCode)) {
            if (serviceAndOtherFee.compareTo(BigDecimal.ZERO) == 0) {
                coreActivity.presenterOther.arrived_fee_map = null;
                coreActivity.presenterOther.setArrivedFee("");
            } else {
                if (coreActivity.costFeeBean != null && coreActivity.costFeeBean.settleMode == 1) {
                    arrivedCost = serviceAndOtherFee;
                    coreActivity.presenterOther.queryArrivedFee();
                } else {
                    arrivedCost = serviceAndOtherFee;
                }
            }
        } else {
            coreActivity.presenterOther.arrived_fee_map = null;
            coreActivity.presenterOther.setArrivedFee("");
        }

        // The CT53 fee is queried again only when its base sum changed and CT53 is checked, so
        // repeated recalculations with the same base send no extra requests. Way cost is refreshed
        // at the end in every case.
        if (ct53SumFee.compareTo(ct53Cost) != 0) {
            ct53Cost = ct53SumFee;
            if (coreActivity.presenterOther.cb_ct53.isChecked()) {
                coreActivity.presenterOther.queryCT53Fee();
            }
        }
        coreActivity.queryWayCostFee(null, null, null);
    }

    public void setFreightCost(BigDecimal costs) {
    }
}
