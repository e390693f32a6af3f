/*
 * Runs the goods-service panel of the pre-bill screen. It inflates that layout, binds its views,
 * and keeps the chosen special-goods attribute in dictBeanCt03 and the fetched CT03 fee in
 * ct03InFee. When the insured-price field loses focus, queryCT03Fee sends the common fields from
 * CT00Fee plus the attribute and price to productApi.getSalServiceFee. It stores the returned fee
 * and has openGoodsPresenter recompute through feeChange. getServiceFee, getCt03Fee and
 * serviceFeeList read that shared state when the bill is totalled or saved.
 */
package com.uc56.ucexpress.activitys.prebill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.PickDataActivity;
import com.uc56.ucexpress.beans.BigDecimalDataResponse;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.ClearEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillPrePresenterService implements CompoundButton.OnCheckedChangeListener {
    private View rootView;
    private BillPreActivity coreActivity;
    OrderItem orderItem;
    @BindView(R.id.cb_long_term)
    public CheckBox cb_long_term;
    @BindView(R.id.cb_fresh)
    public CheckBox cb_fresh;
    @BindView(R.id.et_note)
    public EditText et_note;
    @BindView(R.id.tv_price_name)
    public TextView insuredpriceNameTextView;
    @BindView(R.id.et_insuredprice)
    public ClearEditText insuredPriceEditText;
    /**
     * Fee from the latest CT03 query; it is null when no attribute or price is set or the query
     * failed, and the getters then treat it as zero.
     */
    private BigDecimal  ct03InFee;
    /**
     * The attribute key is sent as specialGoodsType and its value is saved as attribute1 on the
     * CT03 record.
     */
    public DictBean dictBeanCt03;

    public BillPrePresenterService(BillPreActivity billPreActivity) {
        coreActivity = billPreActivity;
        // Inflated with no parent and not attached; the owner adds getRootView to its own layout.
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.bill_pre_service_view, null, false);
        // Binding must come before initView, which sets filters and listeners on the bound fields.
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    private void initView() {
        // The filters bound the price to 0 through 99999.9 and cap it at 7 characters, which is
        // the length of 99999.9; the third filter is given 1.
        insuredPriceEditText.setFilters(new InputFilter[]{
                new InputFilterMinMax(0.0f, 99999.9f),
                new InputFilter.LengthFilter(7),
                new NumRangeInputFilter(1)
        });
        et_note.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        insuredPriceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The fee is queried only when focus is lost, not on every keystroke, and then the
                // activity re-matches its insurance config.
                if(!b){
                    queryCT03Fee();
                    coreActivity.matchGoodsInsuranceConfig();
                }
            }
        });
        insuredPriceEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, search, go or an Enter key-down all end input; clearing focus fires the
                // focus listener above, so the fee query runs, and returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    insuredPriceEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        EditViewUtils.listenSoftInput(insuredPriceEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean b) {
                // If the keyboard closes while the field still has focus, focus is cleared so the
                // fee query runs without a done key.
                if (!b && insuredPriceEditText.isFocused()) {
                    insuredPriceEditText.clearFocus();
                }
            }
        });
    }

    public void initData(final OrderItem orderItem) {
        this.orderItem = orderItem;
        // This only ever checks the box; any value other than 1 leaves cb_fresh as it was.
        if(orderItem.isFreshDelivery == 1){
            cb_fresh.setChecked(true);
        }
    }

    public void setNote(String note){
        et_note.setText(note);
    }

    public String getNote(){
        return et_note.getText().toString().trim();
    }

    public boolean isSuperLong(){
        return cb_long_term.isChecked();
    }

    public boolean isFresh(){
        return cb_fresh.isChecked();
    }

    public void setCt02Attribute(DictBean dictBean) {
        // A null attribute is replaced by a default with key 1 and a fixed label, so dictBeanCt03
        // is never null after this call.
        if(dictBean==null){
            dictBean = new DictBean();
            dictBean.dictKey = 1;
            dictBean.dictValue = "\u666e\u8d27";
        }
        this.dictBeanCt03 = dictBean;
        insuredpriceNameTextView.setText(dictBean.dictValue);
    }

    @OnClick({R.id.tv_price_name, R.id.tv_price_name_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_price_name:
            case R.id.tv_price_name_right:
                Bundle bundle = new Bundle();
                // "from" and "type" are passed to PickDataActivity unchanged; that activity reads
                // them.
                bundle.putInt("from", 2);
                bundle.putInt("type", 6);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // A cancelled pick leaves the current attribute and label unchanged.
                        if (resultCode != Activity.RESULT_OK) return;
                        String value = data.getStringExtra("pick");
                        // If the result has no index, the key defaults to 1, matching the default
                        // attribute key.
                        int key = data.getIntExtra("index", 1);
                        // A picked attribute triggers matchGoodsInsuranceConfig, but the CT03 fee
                        // is only re-queried on the next focus loss of the price field.
                        if (value != null) {
                            dictBeanCt03 = new DictBean();
                            dictBeanCt03.dictValue = value;
                            dictBeanCt03.dictKey = key;
                            insuredpriceNameTextView.setText(value);
                            coreActivity.matchGoodsInsuranceConfig();
                        }
                    }
                });
                break;
        }
    }



    /**
     * Check changes are not handled here.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

     /**
      * Builds the CT03 save record with the given amount as outFeeAmt; attribute1 stays unset when
      * no attribute is chosen.
      */
     public WaybillSaveService getCt03Service(String waybillNo, String outFeeAmt){
        WaybillSaveService waybillSaveService = new WaybillSaveService();
        waybillSaveService.serviceTypeCode = "CT03";
        waybillSaveService.waybillNo = waybillNo;
        waybillSaveService.outFeeAmt = outFeeAmt;
        if(null != dictBeanCt03){
            waybillSaveService.attribute1 = dictBeanCt03.dictValue;
        }
        return waybillSaveService;
     }

    public String getInsuredPrice() {
        return insuredPriceEditText.getText().toString().trim();
    }

    public void setInsuredPrice(String price) {
        insuredPriceEditText.setText(price);
    }


    public void queryCT03Fee() {
        // With no attribute or an empty price, the old fee is dropped and the goods panel is still
        // told, so its totals stop including it.
        if (dictBeanCt03 == null || StringUtil.isNullEmpty(getInsuredPrice())) {
            ct03InFee = null;
            otherFeeChange();
            return;
        }
        HashMap<String, String> queryParams = CT00Fee("CT03");
        // Concatenating with "" turns the int key into text, for example key 1 becomes "1".
        queryParams.put("specialGoodsType", dictBeanCt03.dictKey + "");
        queryParams.put("sectionVal", getInsuredPrice());
        queryParams.put("bizSource", coreActivity.bizSource);
        // The reply arrives later; success and failure both call otherFeeChange, so the goods
        // panel sees either the new fee or none.
        coreActivity.productApi.getSalServiceFee(queryParams, new RestfulHttpCallback<BigDecimalDataResponse>(coreActivity, true) {
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                ct03InFee = response.getData();
                otherFeeChange();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                ct03InFee = null;
                otherFeeChange();
            }
        });
    }

    public String getCt03Fee(){
        // Returns "0" when there is no fee; otherwise NumberUtils formats the stored BigDecimal.
        return ct03InFee==null?"0":NumberUtils.getBigDecimalValue_2(ct03InFee);
    }
    public  BigDecimal getServiceFee() {
        // The sum starts at zero, so a missing CT03 fee counts as 0 rather than null.
        BigDecimal serviceFee = BigDecimal.ZERO;
        if (ct03InFee != null) serviceFee = serviceFee.add(ct03InFee);
        return serviceFee;
    }
    public List<WaybillSaveService> serviceFeeList() {
        List<WaybillSaveService> serviceFees = new ArrayList<>();
        // The record is added only when both a price and an attribute are set; otherwise the list
        // is empty. The insured price is used as outFeeAmt.
        if(!StringUtil.isNullEmpty(getInsuredPrice()) && dictBeanCt03 != null){
            serviceFees.add(getCt03Service(coreActivity.getBillCode(), getInsuredPrice()));
        }
        return serviceFees;
    }
    private void otherFeeChange() {
        // Lets the goods panel recompute totals after ct03InFee changes.
        coreActivity.openGoodsPresenter.feeChange();
    }

    /**
     * 构建服务费查询的公共参数
     */
    public HashMap<String, String> CT00Fee(String serviceType) {
        // Starts from the base map supplied by productApi, then adds the shared fee fields.
        HashMap<String, String> queryParams = coreActivity.productApi.initMap();
        queryParams.put("deptCode", coreActivity.getSourceDeptCode());//deptCode 网点code
        queryParams.put("destCode", coreActivity.getDestDeptCode());
        queryParams.put("waybillTime", DateHelper.convertTimeToGmt());//waybillTime 揽收时间
        // custCode is added only when the person section is hidden and a partner organisation is
        // selected.
        if(!coreActivity.openSendPresenter.isPersonVisible() && coreActivity.openSendPresenter.getPartnerMechanism()!=null)
            queryParams.put("custCode", coreActivity.openSendPresenter.getPartnerId());//合作机构
        queryParams.put("compCode", coreActivity.getCompCode());//compCode 物流公司code
        // Always sent as "0" here.
        queryParams.put("isCarload", "0");//isCarload 	是否整车，默认是0
        queryParams.put("serviceType", serviceType);//serviceType 	服务类型
        queryParams.put("waybillNo", coreActivity.getBillCode());//waybillNo 运单号
        queryParams.put("sourceCompCode", coreActivity.getCompCode());
        queryParams.put("destCompCode", coreActivity.getDestCompCode());
        queryParams.put("bizSource", coreActivity.bizSource);
        return queryParams;
    }
}
