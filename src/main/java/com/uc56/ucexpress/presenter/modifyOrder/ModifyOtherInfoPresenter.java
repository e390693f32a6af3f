/*
 * Manages the "other information" part of the order-modification screen: the note, the insured
 * amount and type, the product type and the send fee. The constructor inflates the layout, lets
 * ButterKnife fill the public view fields and wires click handling, then sets up the note field.
 * initData fills the views from the original waybill, and onViewClick lets the user change the
 * insurance or product type through picker activities. changeDataList later compares the views
 * with that same waybill and appends a ChangeData entry per difference, so initData should run
 * before the user edits and before changeDataList.
 */
package com.uc56.ucexpress.presenter.modifyOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.InsuredpriceActivity;
import com.uc56.ucexpress.activitys.PickDataActivity;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.modify.ChangeData;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.math.BigDecimal;
import java.util.List;

/**
 * 其它信息
 */
public class ModifyOtherInfoPresenter {

    private View rootView;
    private ModifyOrderActivity coreActivity;

    public ClearEditText insuredPriceEditText;
    public TextView insuredpriceNameTextView;
    public LinearLayout linear_send_fee;
    public TextView send_fee;

    public View productView;
    public TextView productTypeTextView;
    public FilterFaceEditText noteEditText;

    /**
     * Insurance type currently chosen; null means none, and changeDataList then compares against
     * an empty name.
     */
    public DictBean dictBean;

    public ModifyOtherInfoPresenter(ModifyOrderActivity coreActivity) {
        this.coreActivity = coreActivity;
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.layout_modify_other_info, null, false);
        // Binding must come before initView, because the view fields stay null until ButterKnife
        // assigns them.
        ButterKnife.bind(this, rootView);

        initView();
    }

    public View getRootView() {
        return rootView;
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.linear_insuredprice:
                // Checked in this order: a destination site is required first, then the activity's
                // time limit for changing insurance.
                if (!coreActivity.hasSiteCode()) {
                    UIUtil.showToast("请先选择目的网点");
                    return;
                }

                if (!coreActivity.canModifyInsured()) {
                    UIUtil.showToast("开单时间超过2小时，不允许修改保价");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("item", dictBean);
                bundle.putString("money", insuredPriceEditText.getText().toString());
                bundle.putInt("from", 2);
                // The picker receives the current type and amount; only result code 102 is acted
                // on, and a null "item" in the result clears both the type and the amount.
                TActivityUtils.jumpToActivityForResult(coreActivity, InsuredpriceActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent intent) {
                        if (resultCode == 102) {
                            if (intent.getSerializableExtra("item") != null) {
                                dictBean = (DictBean) intent.getSerializableExtra("item");
                                String money = intent.getStringExtra("money");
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

            case R.id.tv_product_type: {
                Bundle b = new Bundle();
                b.putInt("type", 4);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, b, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK)
                            return;
                        String pickData = data.getStringExtra("pick");
                        productTypeTextView.setText(pickData);
                        // The returned index picks a code from the product value array; the modulo
                        // keeps positive indexes in range, e.g. index 5 with 4 values reads
                        // values[1].
                        int index = data.getIntExtra("index", 0);
                        String[] values = coreActivity.getResources().getStringArray(R.array.product_type_value_modify_order);
                        index %= values.length;
                        String productCode = values[index];
                        // The numeric product code is stored as a view tag keyed by this view's
                        // id, separate from the displayed text.
                        productTypeTextView.setTag(R.id.tv_product_type, TStringUtils.toInt(productCode));
                    }
                });
                break;
            }

            default:
                break;
        }
    }

    private void initView() {
        EditViewUtils.listenEnterAction(noteEditText, null);
        // The 50 passed to setLengthFilter sets the note field's length limit.
        noteEditText.setLengthFilter(50);

        EditViewUtils.listenSoftInput(noteEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean visible) {
                // When the keyboard hides, focus is dropped so the note field stops showing as
                // active.
                if (!visible && noteEditText.isFocused()) {
                    noteEditText.clearFocus();
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    public void initData(WayBillBean wayBillDetail) {

        // A warehouse waybill has its product type locked to a fixed label; no product-code tag is
        // set in this case.
        if (wayBillDetail.getWarehouseFlag() == 1) {
            productView.setEnabled(false);
            productTypeTextView.setEnabled(false);
            String product_warehouse = "入仓件";
            productTypeTextView.setText(product_warehouse);
        }

        if (!TextUtils.isEmpty(wayBillDetail.getMemo())) {
            noteEditText.setText(wayBillDetail.getMemo());
        }

        // Insurance fields are only filled when an amount exists; parseInt throws if the stored
        // insurance type isn't a plain integer.
        if (null != wayBillDetail.getInsuranceAmount()) {
            insuredPriceEditText.setText(NumberUtils.getBigDecimalValue_1(wayBillDetail.getInsuranceAmount()));
            insuredpriceNameTextView.setText(StringUtil.getStringValue(wayBillDetail.getInsureTypeName()));
            dictBean = new DictBean();
            dictBean.dictKey = Integer.parseInt(wayBillDetail.getInsureType());
            dictBean.dictValue = StringUtil.getStringValue(wayBillDetail.getInsureTypeName());
        }
    }

    public void setSendFee(String money) {
        send_fee.setText(money);
    }

    /**
     * Returns null for an empty or numerically zero fee, e.g. "0.00" gives null and "12.5" is
     * returned as is; non-numeric text makes the BigDecimal constructor throw.
     */
    public String getSendFee() {
        String sendFee = send_fee.getText().toString();
        if (TextUtils.isEmpty(sendFee))
            return null;
        BigDecimal bigDecimal = new BigDecimal(sendFee);
        if (bigDecimal.compareTo(BigDecimal.ZERO) == 0)
            return null;
        return sendFee;
    }

    public void showSendFee() {
        linear_send_fee.setVisibility(View.VISIBLE);
    }

    /**
     * 收集备注和保价的修改项
     */
    public void changeDataList(List<ChangeData> changeDataList, WayBillBean wayBillDetail) throws Exception {

        // 备注
        String note = noteEditText.getText().toString();
        // A null old memo counts as empty, so an untouched blank note is not reported, while the
        // entry itself still records the raw old value.
        String oldNote = TextUtils.isEmpty(wayBillDetail.getMemo()) ? "" : wayBillDetail.getMemo();
        if (!TextUtils.equals(oldNote, note)) {
            changeDataList.add(new ChangeData("waybillEntity.memo", wayBillDetail.getMemo(), note));
        }

        // 保价
        String insuredPrice = getInsuredPrice();
        // An empty insured amount counts as zero, so clearing the field on a waybill without
        // insurance records nothing.
        BigDecimal newBigDecimal = BigDecimal.ZERO;
        if (!StringUtil.isNullEmpty(insuredPrice)) {
            newBigDecimal = new BigDecimal(insuredPrice);
        }

        BigDecimal oldBigDecimal = wayBillDetail.getInsuranceAmount() == null ? BigDecimal.ZERO : wayBillDetail.getInsuranceAmount();
        // compareTo ignores scale, so 100 and 100.00 count as equal and add no entry.
        if (oldBigDecimal.compareTo(newBigDecimal) != 0) {
            changeDataList.add(new ChangeData("data.CT03", NumberUtils.getBigDecimalValue(oldBigDecimal), NumberUtils.getBigDecimalValue(newBigDecimal)));
            // The entry is added before the time check, so when the exception is thrown the
            // caller's list already holds it.
            if (!coreActivity.canModifyInsured()) {
                UIUtil.showToast("开单时间超过2小时，不允许修改保价");
                throw new Exception();
            }

            // Returning after an amount change means at most one insurance entry is added and the
            // type is not compared separately.
            return;
        }

        // Reached only when the amount is unchanged; the type is compared by its display name, not
        // its key.
        String newType = (dictBean == null) ? "" : dictBean.dictValue;
        if (!newType.equals(StringUtil.getStringValue(wayBillDetail.getInsureTypeName()))) {
            changeDataList.add(new ChangeData("data.CT03", wayBillDetail.getInsureTypeName(), newType));
            if (!coreActivity.canModifyInsured()) {
                UIUtil.showToast("开单时间超过2小时，不允许修改保价");
                throw new Exception();
            }

            return;
        }
    }

    public String getInsuredPrice() {
        return insuredPriceEditText.getText().toString().trim();
    }
}
