package com.uc56.ucexpress.activitys.sign;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jph.takephoto.model.TImage;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.WaybillStoreBean;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.basedata.PaymentConfigBean;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class SignNewActivity extends SignBaseActivity implements AMSLocationRealTime.ILocation{

    /**
     * Static, so the value is shared by every instance of this activity and stays set between
     * them.
     */
    public static String ct04Detail = "";
    TextView alipayTextView;
    CheckBox area_check;
    ConstraintLayout camera_receipt_box;
    TextView cashTextView;
    TextView cash_tv_content;
    Button cash_tv_submit;
    DictBean dictBean;
    private boolean isHuiSen;
    LinearLayout layout_quantity;
    RelativeLayout layout_type;
    private Integer lockType;
    TextView moneyTextView;
    public UploadImagePresenter presenterImage;
    LinearLayout scanPayView;
    TextView service_type;
    protected String signWayBillCode;
    TextView tag_ct02;
    TextView tag_dispatch;
    TextView tag_pay;
    TextView tag_product;
    TextView tag_receipt;
    TextView tag_store;
    TextView tag_warehouse;
    TextView tip_receipt;
    ConstraintLayout toPayLayout;
    TextView toPayValue;
    ConstraintLayout tvCt02Layout;
    TextView tvCt02Value;
    TextView tvStoreValue;
    FilterFaceEditText tv_abnormal;
    TextView tv_ct02Fee;
    FilterFaceEditText tv_name;
    TextView tv_phone;
    TextView tv_quantity;
    TextView tv_remark;
    TextView tv_storeFee;
    TextView tv_toFee;
    CheckBox upstairs_check;
    private WayBillBean wayBillBean;
    TextView waybill_detail;
    public boolean isSelfSign = false;
    private DmsService dmsApi = new DmsService();
    public BaseDataService baseApi = new BaseDataService();
    LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();
    private String message = "";
    /**
     * Three receipt slots, indexed the same as mReceiptAliOssImgArray.
     */
    private TImage[] mReceiptImgArray = {null, null, null};
    private String[] mReceiptAliOssImgArray = {null, null, null};

    private BigDecimal maxDfValue = null;
    private BigDecimal maxDsValue = null;
    private boolean signClick = false;
    String imageUploadHistory = "";
    String electronicHistory;
    private boolean completeDms;
    protected String signImageUrl;
    protected String electronicImageUrl;
    protected String ct62ImageUrl;
    protected String ct63ImageUrl;
    protected Double currentLat;
    protected Double currentLon;

    private void queryPaymentConfig() {
        showProgress();
        // Limits are cleared first so a failed or empty response leaves no stale limits from an
        // earlier waybill.
        maxDfValue = null;
        maxDsValue = null;
        HashMap<String, String> map = dmsApi.initMap();
        map.put("deptCode", coreData.getDeptCode());
        map.put("compCode", coreData.getCompCode());
        map.put("bizSource", coreData.getOpBizSource());
        dmsApi.queryPaymentConfigByDeptCompOrCodeNew(map, new RestfulHttpCallback<RespTListBase<PaymentConfigBean>>(this, false) {
            @Override

            public void onSucess(RespTListBase<PaymentConfigBean> respBase) {
                super.onSucess(respBase);
                List<PaymentConfigBean> data = respBase.getData();
                if (data != null && !data.isEmpty()) {
                    for (PaymentConfigBean respBase1 : data) {
                        // When several configs have scanning enabled, the last one in the list
                        // sets both limits.
                        if (respBase1.enableScanFlag == 1) {
                            maxDsValue = respBase1.forceDsAmount;
                            maxDfValue = respBase1.forceOnlyDfAmount;
                        }
                    }
                }
                // Success and failure both go on to the inventory query. A config failure only
                // means scan payment is never forced.
                queryStore();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                queryStore();
            }
        });
    }

    WaybillStoreBean storeBean;

    private void queryStore() {
        dismissProgress();
        HashMap<String, String> map = dmsApi.initMap();
        map.put("deptCode", coreData.getDeptCode());
        map.put("waybillNo", getWaybillNo());
        dmsApi.queryInventoryDms(map, new RestfulHttpCallback<RespTBase<WaybillStoreBean>>(this, false) {
            @Override
            public void onSucess(RespTBase<WaybillStoreBean> respbase) {
                super.onSucess(respbase);
                storeBean = respbase.getData();
                if (storeBean != null) {
                    // Full sign-off only when the inventory now at the station equals the
                    // waybill's piece count; any other count becomes a partial sign.
                    isAll = storeBean.nowInventory == wayBillBean.getQuantity().intValue();
                    queryComplete();
                } else {
                    // Without inventory data the page is not filled in; the user is asked to
                    // refresh instead.
                    refreshInventoryDialog();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                SignNewActivity.this.dismissProgress();
                SignNewActivity.this.showConfirmDialog(e.getMessage());
            }
        });
    }

    private boolean isAll;
    private boolean isCrossNet;
    /**
     * Hui-sen and cross-network waybills never poll for online payment state.
     */
    private boolean noScanCode() {
        return isHuiSen||isCrossNet;
    }

    private void queryComplete() {
        dismissProgress();
        waybill_detail.setVisibility(View.VISIBLE);
        // Return-bill mode holds only when sign-back is required and the sign-back type is "5" or
        // "6".
        backBillCodeFlag = receRespWaitSigIn.getSignback() && ("5".equals(receRespWaitSigIn.signBackType) || "6".equals(receRespWaitSigIn.signBackType));
        yingshouheji = receRespWaitSigIn.yingshouheji;
        // A missing receivable total is treated as zero so the subtraction and display below
        // always have a value.
        if (yingshouheji == null) {
            yingshouheji = new BigDecimal(0);
        }
        ct02PayMoney = receRespWaitSigIn.goodsChargeFee;
        if (ct02PayMoney != null && ct02PayMoney.compareTo(BigDecimal.ZERO) != 0) {
            // With goods-charge collection, the to-pay amount is the total receivable minus the
            // goods charge. For example, a total of 120 with a goods charge of 100 leaves 20 to
            // pay.
            toPayMoney = yingshouheji.subtract(ct02PayMoney);
            tag_ct02.setVisibility(View.VISIBLE);
        } else {
            toPayMoney = yingshouheji;
        }
        if (ct02PayMoney != null && ct02PayMoney.compareTo(BigDecimal.ZERO) != 0) {

            tv_ct02Fee.setText(ct02PayMoney.toString());
            tvCt02Value.setText(ct02PayMoney.toString());
            tvCt02Layout.setVisibility(View.VISIBLE);
        }
        if (toPayMoney != null && toPayMoney.compareTo(BigDecimal.ZERO) != 0) {
            tv_toFee.setText(toPayMoney.toString());
            toPayValue.setText(toPayMoney.toString());
            toPayLayout.setVisibility(View.VISIBLE);
        }
        if (receRespWaitSigIn.storeFee != null) {
            tv_storeFee.setText(receRespWaitSigIn.storeFee.toString());
            tvStoreValue.setText("含仓管费"+receRespWaitSigIn.storeFee.toString()+"元");
            tvStoreValue.setVisibility(View.VISIBLE);
        } else {
            tv_storeFee.setText("0");
            tvStoreValue.setVisibility(View.GONE);
        }
        moneyTextView.setText("￥" + MathUtil.moneyFormatNew(yingshouheji.toString()));
        moneyTextView.setTextColor(getResources().getColor(R.color.red));
        tv_remark.setText(wayBillBean.getMemo());
        // Return flag 4 shows the sender as the signer; any other value shows the consignee.
        if (wayBillBean.returnFlag == 4) {
            tv_name.setText(wayBillBean.getSender());
            tv_phone.setText(wayBillBean.getSendPhone());
        } else {
            tv_name.setText(wayBillBean.getConsignee());
            tv_phone.setText(wayBillBean.getConsigneePhone());
        }
        if (isAll) {//正常签收
            service_type.setText("正常签收");
            // The tag is sent later as signType and decides the quantity sent: 1 for full sign, 2
            // for partial.
            service_type.setTag(1);
        } else {//部分签收
            service_type.setText("部分签收");
            service_type.setTag(2);
            message = "运单未到齐，注意为部分签收";
        }
        tag_store.setText(isAll ? "到齐" : "部分");
        layout_type.setVisibility(View.VISIBLE);
        int serviceType = wayBillBean.getServiceType();
        if (serviceType == 1 || serviceType == 3) {
            tag_dispatch.setText("派送");
        } else {
            tag_dispatch.setText("自提");
        }
        tag_dispatch.setVisibility(View.VISIBLE);
        tag_product.setText(receRespWaitSigIn.productTypeName);
        tag_product.setVisibility(View.VISIBLE);
        tag_store.setVisibility(View.VISIBLE);
        if (!StringUtil.isNullEmpty(wayBillBean.getStorageCode())) {
            tag_warehouse.setVisibility(View.VISIBLE);
        }
        tag_pay.setText(receRespWaitSigIn.paymentTypeCodeName);
        tag_pay.setVisibility(View.VISIBLE);
        judgeReceiptCameraBox();
        if (!TextUtils.isEmpty(getWaybillNo())) {
            enableUpload();
            boolean b = false;
            // The payment-state timer starts only when some amount is still owed and scan payment
            // applies to this waybill.
            if (ct02PayMoney != null && ct02PayMoney.compareTo(BigDecimal.ZERO) != 0 && !noScanCode()) {
                b = true;
            }
            if (toPayMoney != null && toPayMoney.compareTo(BigDecimal.ZERO) != 0 && !noScanCode()) {
                b = true;
            }
            if (b) {
                startTimerToPayState();
            }

            boolean isHighInvoice = false;
            BigDecimal insuranceFee = receRespWaitSigIn.insuranceFee;
            if (insuranceFee != null) {
                BigDecimal specialInvoiceAmount = new BigDecimal(1500);
                // The check is strict, so an insurance fee of exactly 1500 does not count as a
                // high invoice.
                if (insuranceFee.compareTo(specialInvoiceAmount) > 0) {
                    isHighInvoice = true;
                }
            }
            boolean cp55 = "CP55".equals(receRespWaitSigIn.productType);
            // With sign-back required, the dialog waits for the receipt-type lookup; otherwise it
            // is shown at once without a receipt label.
            if (wayBillBean.getSingBack()) {
                queryCt04ForA(isHighInvoice, cp55);
            } else {
                signPresenter.showUnSignDialog(null, isHighInvoice, receRespWaitSigIn.paymentTypeCode == 2, receRespWaitSigIn.goodsChargeFee != null, message, cp55, ct04Detail);
            }
        }
    }

    private void queryCt04ForA(boolean isHighInvoiceFlag, boolean cp55) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "signback_type");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> data = respBase.getData();
                // The dialog opens only for the first dictionary entry whose key equals the
                // waybill's sign-back type. The type must be a numeric string. If no key matches,
                // no dialog is shown.
                for (DictBean dictBean : data) {
                    if (dictBean.dictKey == Integer.parseInt(wayBillBean.getSingBackType())) {
                        tag_receipt.setText(dictBean.dictValue);
                        tag_receipt.setVisibility(View.VISIBLE);
                        signPresenter.showUnSignDialog(dictBean.dictValue, isHighInvoiceFlag, receRespWaitSigIn.paymentTypeCode == 2, receRespWaitSigIn.goodsChargeFee != null, message, cp55, ct04Detail);
                        break;
                    }
                }

            }

            @Override
            public void onFaile(Exception e) {
                // A failed lookup only shows a toast; the unsigned dialog is not shown.
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    private void initInfo(String code) {
        if (signClick) {//上传签收
            // The flag is cleared before submitting so the next call loads waybill info instead of
            // signing again.
            signClick = false;
            updateSignByUcb();
        } else {//运单信息

            enableUpload();
            // Info is refreshed only when the loaded bean belongs to the waybill number now
            // entered.
            if (wayBillBean != null && getWaybillNo().equals(String.valueOf(wayBillBean.getWaybillNo()))) {
                getWaybillBeanComplete();
            }
        }
    }

    private void lockAliPay() {
        cashTextView.setVisibility(View.VISIBLE);
        alipayTextView.setVisibility(View.VISIBLE);
        // Settle modes 2 and 3 allow cash only, and the choice is locked.
        if (receRespWaitSigIn != null && (receRespWaitSigIn.settleMode == 2 || receRespWaitSigIn.settleMode == 3)) {
            //只能现金支付
            initPayViewByType(0);
            cashTextView.setVisibility(View.VISIBLE);
            cashTextView.setClickable(false);
            alipayTextView.setClickable(false);
            alipayTextView.setVisibility(View.GONE);
        } else {
            //代收货款或到付金额达到配置上限时强制立即支付
            boolean forceScanPay = false;
            // Both limits are inclusive. With a limit of 500, an amount of exactly 500 already
            // forces scan payment. A null limit never forces it.
            if (maxDsValue != null && ct02PayMoney != null && ct02PayMoney.compareTo(maxDsValue) >= 0) {
                forceScanPay = true;
            }
            if (maxDfValue != null) {
                if (toPayMoney != null && toPayMoney.compareTo(maxDfValue) >= 0) {
                    forceScanPay = true;
                }
            }
            if (forceScanPay) {
                // Before completion, this switches to immediate pay only if that is not already
                // selected. Otherwise it just refreshes the pay icon.
                if (!completeDms && selectPayType != 1) {
                    initPayViewByType(1);
                } else {
                    setAlipayDrawable(false);
                }
                cashTextView.setClickable(false);
                alipayTextView.setClickable(false);
                cashTextView.setVisibility(View.GONE);
                scanPayView.setVisibility(View.VISIBLE);
                cash_tv_content.setVisibility(View.GONE);
                cash_tv_submit.setVisibility(View.INVISIBLE);
            } else {
                cashTextView.setVisibility(View.VISIBLE);
                cashTextView.setClickable(true);
                alipayTextView.setClickable(true);
                alipayTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    private String signMan;//签收人

    public void updateSignByUcb() {
        // While a sign click is pending, the sign is validated first and nothing is submitted.
        if (signClick) {
            volidateCommonSign(getWaybillNo());
            return;
        }
        dismissProgress();
        //提交签收信息
        HashMap<String, String> map = dmsApi.initMap();
        map.put("waybillNo", getWaybillNo());
        map.put("deptCode", daoInfoYh.getDeptCode());
        map.put("signExpressType", mSignManNum);
        map.put("signOperator", daoInfoYh.getUserCode());
        if (!isSelfSign) {
            map.put("dispatchEmpPhone", daoInfoYh.getPhoneNum());
            map.put("dispatchEmpCode", daoInfoYh.getUserCode());
        }
        map.put("signName", signMan);
        // Sign-man type "104" reports the collected phone number instead of the phone shown on the
        // page.
        if (mSignManNum.equals("104")) {
            map.put("signerMobile", collectTel);
        } else {
            map.put("signerMobile", tv_phone.getText().toString().trim());
        }
        if (receRespWaitSigIn.storeFee != null) {
            map.put("storeFee", receRespWaitSigIn.storeFee.toString());
        }

        if (daoInfoYh.getUserMap().isAppContractorUser()) {//是否是承包区的人员
            map.put("contractorOrgCode", daoInfoYh.getUserMap().getContractorOrgCode());
        }
        if (isAll) {
            map.put("quantity", "" + wayBillBean.getQuantity());
        } else {
            map.put("quantity", "" + storeBean.nowInventory);
        }
        String signTag = service_type.getTag().toString();
        if ("2".equals(signTag) || "1".equals(signTag)) {//部分签收 正常签收
            // This replaces the quantity chosen just above. For sign tag 1 or 2 the current
            // inventory is sent; any other tag sends the waybill quantity.
            map.put("quantity", "" + storeBean.nowInventory);
        } else {
            map.put("quantity", "" + wayBillBean.getQuantity());
        }
        map.put("normalQuantity", map.get("quantity"));
        map.put("abnormalQuantity", "0");

        if (layout_quantity.getVisibility() == View.VISIBLE) {
            String value = tv_quantity.getText().toString().trim();
            if (StringUtil.isNullEmpty(value)) {
                map.put("normalQuantity", wayBillBean.getQuantity() + "");//签收数量
                map.put("abnormalQuantity", "0");//异常数量
            } else {
                // The abnormal count is taken out of the waybill quantity. For example, 10 pieces
                // with 3 abnormal sends normal 7 and abnormal 3. The field must hold an integer
                // here.
                map.put("normalQuantity", (wayBillBean.getQuantity() - Integer.parseInt(value)) + "");//签收数量
                map.put("abnormalQuantity", Integer.parseInt(value) + "");//异常数量
            }
        }
        map.put("abnormalDetail", tv_abnormal.getText().toString().trim());
        map.put("bizSource", daoInfoYh.getOpBizSource());
        map.put("signType", service_type.getTag().toString());
        // Receipt images are sent only when the first slot is filled; later slots alone are
        // ignored.
        if (mReceiptAliOssImgArray[0] != null) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mReceiptAliOssImgArray.length; i++) {
                // The two receipt arrays are parallel slots. A slot is sent only when it has both
                // a local image and an uploaded address. Each entry keeps a trailing comma, for
                // example "a,b,".
                if (mReceiptAliOssImgArray[i] != null && mReceiptImgArray[i] != null) {
                    sb.append(mReceiptAliOssImgArray[i]).append(",");
                }
            }
            map.put("receiptImage", sb.toString());//签收凭证
        }
        map.put("handOutDispatch", area_check.isChecked() ? "1" : "0");
        if (upstairs_check.isChecked()) {
            map.put("pddSignType", "3");
        }
        //拍照签收图片地址
        String images = presenterImage.getImages();
        // The order is photo images first, then ct62, then ct63, joined by commas. When none
        // exist, the key is left out.
        if (images != null) {
            if (this.ct62ImageUrl != null) {
                images = images + "," + this.ct62ImageUrl;
            }
            if (this.ct63ImageUrl != null) {
                images = images + "," + this.ct63ImageUrl;
            }
            map.put("signGoodsImage", images);
        } else {
            if (this.ct62ImageUrl != null && this.ct63ImageUrl != null) {
                images = this.ct62ImageUrl + "," + this.ct63ImageUrl;
                map.put("signGoodsImage", images);
            } else if (this.ct63ImageUrl != null) {
                images = this.ct63ImageUrl;
                map.put("signGoodsImage", images);
            } else if (this.ct62ImageUrl != null) {
                images = this.ct62ImageUrl;
                map.put("signGoodsImage", images);
            }
        }

        // A new electronic image takes priority over the earlier one.
        if (!StringUtil.isNullEmpty(electronicImageUrl)) {
            map.put("electronicImage", electronicImageUrl);
        } else if (!StringUtil.isNullEmpty(electronicHistory)) {
            map.put("electronicImage", electronicHistory);
        }
        // The new sign image comes before the upload history. With no history, the new address is
        // sent as is, even when it is null.
        if (StringUtil.isNullEmpty(imageUploadHistory)) {
            map.put("signImage", signImageUrl);
        } else {
            if (signImageUrl != null) {
                map.put("signImage", signImageUrl + "," + imageUploadHistory);
            } else {
                map.put("signImage", imageUploadHistory);
            }
        }
        // Coordinates are sent only when both are known.
        if (currentLat != null && currentLon != null) {
            String signLatitude = currentLat + "";
            map.put("signLongitude", currentLon + "");
            map.put("signLatitude", signLatitude);
        }
        map.put("compCode", coreData.getCompCode());
        map.put("paymentTypeCode", "1");
        map.put("logicFlag", "1");
        // Key -1 means no abnormal report type is sent.
        if (dictBean != null && dictBean.dictKey != -1) {
            map.put("abnormalReportType", "" + dictBean.dictKey);
        }
        dmsApi.updateSignByUcb(map, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                UIUtil.showToast("签收成功");
                // Lock type 1 is moved to lock state 3 after a successful sign.
                if (lockType != null && lockType == 1) {
                    lockScan(3);
                }
                mWaybillCode.setText(signWayBillCode);
                clearData();
                setResult(RESULT_OK);
                // With no follow-up waybill the scanner opens again for the next sign; otherwise
                // the activity closes.
                if (TextUtils.isEmpty(signWayBillCode)) {
                    onScanImageClick();
                } else {
                    finish();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                // Upload is enabled again so the user can retry after a failure.
                enableUpload();
            }
        });
    }


    private BigDecimal yingshouheji = BigDecimal.ZERO;
    private BigDecimal toPayMoney = BigDecimal.ZERO;//到付金额
    private BigDecimal ct02PayMoney = BigDecimal.ZERO;//代收货款
    private int selectPayType = 0;//0-现金支付；1-立即支付
    //是否退单标识
    protected boolean backBillCodeFlag;
    public SignItem receRespWaitSigIn = null;//满足签收信息对象

    /**
     * The receipt camera and tip are shown only when the waybill requires sign-back.
     */
    protected void judgeReceiptCameraBox() {
        if (receRespWaitSigIn != null && receRespWaitSigIn.getSignback()) {
            camera_receipt_box.setVisibility(View.VISIBLE);
            tip_receipt.setVisibility(View.VISIBLE);
            hideValidReceiptImg();
        } else {
            camera_receipt_box.setVisibility(View.GONE);
            tip_receipt.setVisibility(View.GONE);
        }
    }

    private String collectTel = "";//收件号码
}
