package com.uc56.ucexpress.activitys.sign;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.dms.SignCheck;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.dms.SignItemRes;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.stl.QrCodeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.https.ywt.PayService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignNewActivity extends SignBaseActivity implements AMSLocationRealTime.ILocation {
    TextView alipayTextView;
    TextView cashTextView;
    TextView cash_tv_content;
    Button cash_tv_submit;
    private boolean completeCt02Pay;
    private boolean completeDms;
    private boolean completeToPay;
    protected Double currentLat;
    protected Double currentLon;
    public String gcj02Lat;
    public String gcj02Lng;
    ImageView payImage;
    TextView payStatusTextView;
    TextView refreshCodeView;
    TextView refreshTextView;
    LinearLayout scanPayView;
    ScrollView scrollView;
    Button toPayBt;
    ImageView toPayImage;
    Button tvCt02Bt;
    ImageView tvCt02Image;
    TextView tv_code_time;
    TextView upload;
    private WayBillBean wayBillBean;
    public boolean isSelfSign = false;
    private BigDecimal toPayMoney = BigDecimal.ZERO;
    private BigDecimal ct02PayMoney = BigDecimal.ZERO;
    /**
     * 0 shows cash payment, 1 shows the scan-pay QR view.
     */
    private int selectPayType = 0;
    public SignItem receRespWaitSigIn = null;
    private DmsService dmsApi = new DmsService();
    private PayService payApi = new PayService();
    LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();
    private boolean signClick = false;
    private String message = "";
    private HashMap<String, Boolean> refreshInventoryMap = new HashMap<>();

    private void clearWaybill() {
        mWaybillCode.setText("");
        dismissProgress();
    }
    protected void initPayViewByType(int type) {
        selectPayType = type;
        if (type == 0) {
            setCashPayDrawable();
        } else if (type == 1) {
            setAlipayDrawable(true);

            // Switching to scan pay while payment is still owed starts the pre-sign check with
            // refreshFlag "0", which on success fetches the QR code.
            if (isRequestPayAndNoPayed()) {
                doCheckBeforeAppSign("0");
            }
            //滚动到底部
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }

        enableUpload();
    }
    private void setCashPayDrawable() {
        cashTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_paymodel_checked));
        cashTextView.setTextColor(getResources().getColor(R.color.white));

        alipayTextView.setCompoundDrawables(null, null, null, null);
        alipayTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_paymodel_no_checked));
        alipayTextView.setTextColor(getResources().getColor(R.color.color_two_level));
        cash_tv_submit.setVisibility(View.VISIBLE);
        cash_tv_content.setVisibility(View.VISIBLE);

        scanPayView.setVisibility(View.GONE);
    }
    private void setAlipayDrawable(boolean clear) {
        if (payImage != null && clear) payImage.setImageDrawable(null);
        alipayTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_paymodel_checked));
        alipayTextView.setTextColor(getResources().getColor(R.color.white));

        cashTextView.setCompoundDrawables(null, null, null, null);
        cashTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_paymodel_no_checked));
        cashTextView.setTextColor(getResources().getColor(R.color.color_two_level));
        scanPayView.setVisibility(View.VISIBLE);

        cash_tv_content.setVisibility(View.GONE);
        cash_tv_submit.setVisibility(View.INVISIBLE);

    }
    public void initQBillPayInfo() {
        // The server pre-sign result is cleared on every reload, so it must be checked again
        // before a new code.
        completeDms = false;
        initPayViewByType(selectPayType);
        initPayViewByData();
        enableUpload();
    }
    /**
     * Paid state comes from the second collection when that applies, otherwise from the to-pay
     * charge.
     */
    private void initPayViewByData() {
        boolean isComplete = completeToPay;
        if (isCollectPayCt02()) {
            isComplete = completeCt02Pay;
        }
        if (isComplete) {
            payStatusTextView.setText(R.string.payed);
            payStatusTextView.setTextColor(getResources().getColor(R.color.color_one_level));
        } else {
            payStatusTextView.setText(R.string.unpayed);
            payStatusTextView.setTextColor(getResources().getColor(R.color.red));
        }
        // Once paid, or when no scan code applies, the pay mode is fixed and the refresh controls
        // are disabled.
        if (isComplete || noScanCode()) {
            cashTextView.setClickable(false);
            alipayTextView.setClickable(false);
            cashTextView.setVisibility(View.GONE);
            refreshCodeView.setEnabled(false);
            refreshTextView.setEnabled(false);
            alipayTextView.setSelected(true);
        } else {
            cashTextView.setClickable(true);
            alipayTextView.setClickable(true);
            refreshCodeView.setEnabled(true);
            refreshTextView.setEnabled(true);
            if(upload.getTag() != null){
                lockAliPay();
            }
        }
    }
    /**
     * Needs receRespWaitSigIn loaded. The server check must pass before a QR code is requested,
     * and refreshFlag is passed on to that request unchanged.
     */
    private void doCheckBeforeAppSign(final String refreshFlag) {
        completeDms = false;
        SignCheck signCheck = new SignCheck();
        // scanType: 1 for the second collection, 2 for a single collection.
        receRespWaitSigIn.scanType = isCollectPayCt02() ? 1 : 2; //二次收款 1  一次收款 2
        receRespWaitSigIn.onlyDaofuAmount = toPayMoney;
        List<SignItem> delList = new ArrayList<>();
        delList.add(receRespWaitSigIn);
        signCheck.delDisSoonEntityList = delList;

        // The request is a JSON round trip, so the service gets a plain HashMap rather than the
        // bean.
        String json = GsonHelper.objectToString(GsonHelper.ConvertObjToMap(signCheck));
        HashMap map = GsonHelper.jsonToClazz(json, HashMap.class);
        dmsApi.validataByBeforeAppSign(map, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase resp) {
                super.onSucess(resp);
                getThirdPayCode(refreshFlag);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                String errText = e.getMessage();
                // These two server messages mean the money is already taken, so the pay state is
                // marked done and the fund result is fetched instead of a new code. The message is
                // shown in every failure case.
                if (errText.contains("不允许重复交款") || errText.contains("扫码已支付")) {
                    completeDms = true;
                    if (isRequestPay()) {
                        getFundResult();
                    }
                }
                showConfirmDialog(errText);
            }
        });
    }
    /**
     * payScen 1 tracks the to-pay charge and any other value the second collection. Only status
     * 20000 counts as paid. On failure the callback gets null, so callers can tell "unknown" from
     * false.
     */
    private void getThirdPayStatus(final boolean Async, final int payScen, final ICallBackResultListener callBack) {
        if (receRespWaitSigIn == null) return;
        String billNo = receRespWaitSigIn.waybillNo;
        HashMap mapMain = payApi.initMap();
        mapMain.put("bizNo", billNo);
        mapMain.put("logicFlag", "1");
        mapMain.put("payScen", payScen + "");
        mapMain.put("fromApp", "Android2.0");
        payApi.findPayQrCodeStatus(mapMain, new RestfulHttpCallback<QrCodeBean>(this, Async) {

            @Override
            public void onSucess(QrCodeBean resp) {
                super.onSucess(resp);
                if (payScen == 1) {
                    completeToPay = resp.getStatus() == 20000;
                    if (completeToPay) {
                        toPayBt.setEnabled(false);
                        toPayBt.setText("取消收款");
                        toPayImage.setVisibility(View.VISIBLE);
                        // Once paid the code is no longer needed, so its countdown is stopped and
                        // cleared.
                        stopTimerPayCode();
                        if (tv_code_time != null) {
                            tv_code_time.setText("");
                        }
                    }
                } else {
                    completeCt02Pay = resp.getStatus() == 20000;
                    if (completeCt02Pay) {
                        tvCt02Bt.setEnabled(false);
                        tvCt02Bt.setText("取消收款");
                        tvCt02Image.setVisibility(View.VISIBLE);
                        stopTimerPayCode();
                        if (tv_code_time != null) {
                            tv_code_time.setText("");
                        }
                    }
                }

                enableUpload();
                if (callBack != null) {
                    callBack.onCallBack(payScen == 1 ? completeToPay : completeCt02Pay);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (payScen == 1) {
                    completeToPay = false;
                }
                // Only scene 0 is reset here, while the success path treats every non-1 scene as
                // the second collection.
                if (payScen == 0) {
                    completeCt02Pay = false;
                }

                if (callBack != null) {
                    callBack.onCallBack(null);
                }
            }
        });
    }
    private void getThirdPayCode(final String refreshFlag) {

        // The QR code is requested for the number typed on screen, so stop if it no longer matches
        // the loaded record rather than bill against stale amounts.
        if (!getWaybillNo().equals(receRespWaitSigIn.waybillNo)) {
            showConfirmDialog("运单信息未刷新，请输入正确的单号");
            return;
        }
        HashMap mapMain = payApi.initMap();
        mapMain.put("bizNo", getWaybillNo());
        mapMain.put("systemCode", "UCB-Android");
        if (isCollectPayCt02()) {
            mapMain.put("feeAmt", ct02PayMoney.doubleValue() + "");
        } else {
            mapMain.put("feeAmt", toPayMoney.doubleValue() + "");
        }
        // paidFee is the to-pay total minus the collected goods charge when both are set, e.g.
        // daofuheji 150 and goodsChargeFee 100 send collectFee "100.0" and paidFee "50.0". With no
        // goods charge the whole daofuheji goes as paidFee, and a missing value is sent as "0".
        BigDecimal collectFee = receRespWaitSigIn.goodsChargeFee;
        BigDecimal paidFeeBig = receRespWaitSigIn.daofuheji;
        if (collectFee != null) {
            mapMain.put("collectFee", collectFee.doubleValue() + "");

            if (paidFeeBig != null) {
                paidFeeBig = paidFeeBig.subtract(collectFee);
            }
        } else {
            mapMain.put("collectFee", "0");
        }
        if(paidFeeBig != null) {
            mapMain.put("paidFee",paidFeeBig.doubleValue()+"");
        }else {
            mapMain.put("paidFee", "0");
        }
        mapMain.put("bizSource", daoInfoYh.getUserMap().getOpBizSource());
        mapMain.put("compCode", daoInfoYh.getCompCode());
        mapMain.put("deptCode", daoInfoYh.getDeptCode());
        mapMain.put("orderDesc", "该订单为物流运输的代收或到付业务付款，谨防诈骗" + receRespWaitSigIn.waybillNo + "-Android2.8.7");
        mapMain.put("payScen", getPayScen() + "");
        mapMain.put("refreshFlag", refreshFlag);
        mapMain.put("userCode", daoInfoYh.getUserCode());
        mapMain.put("settleMode", receRespWaitSigIn.settleMode + "");
        mapMain.put("logicFlag", "1");

        // Location is sent as "lat/lon" with an explicit "+" on positive values, e.g. 31.2 and
        // 121.5 give "+31.2/+121.5"; negatives keep their "-" and zero has no sign. Raw
        // coordinates win over the gcj02 strings, and with neither the key is left out.
        if(currentLat != null && currentLon != null){
            String mCurrentLatstr = currentLat + "";
            if(currentLat > 0){
                mCurrentLatstr = "+" + currentLat;
            }
            String mCurrentLonstr = currentLon + "";
            if(currentLon > 0){
                mCurrentLonstr = "+" + currentLon;
            }
            mapMain.put("location", mCurrentLatstr + "/" + mCurrentLonstr);
        }else {
            // The gcj02 strings must parse as decimals, since each is turned into a BigDecimal
            // only to test its sign.
            if (gcj02Lng != null && gcj02Lat != null) {
                String gcj02Lonstr = gcj02Lng;
                if (new BigDecimal(gcj02Lng).compareTo(BigDecimal.ZERO) > 0) {
                    gcj02Lonstr = "+" + gcj02Lng;
                }
                String gcj02Latstr = gcj02Lat;
                if (new BigDecimal(gcj02Lat).compareTo(BigDecimal.ZERO) > 0) {
                    gcj02Latstr = "+" + gcj02Lat;
                }
                mapMain.put("location", gcj02Latstr + "/" + gcj02Lonstr);
            }
        }

        // Stop any running countdown before asking for a new code, so the old code's timer does
        // not keep running while the request is out.
        stopTimerPayCode();
        payApi.applyPayQrCode(mapMain, new RestfulHttpCallback<QrCodeBean>(this, true) {
            @Override
            public void onSucess(QrCodeBean resp) {
                super.onSucess(resp);

                enableUpload();
                // An empty address means no code was issued, so no countdown is started and the
                // server message, if any, is shown.
                if (!TextUtils.isEmpty(resp.qrAddress)) {
                    if (payImage != null) {
                        Glide.with(SignNewActivity.this).load(resp.qrAddress).into(payImage);
                    }
                    startTimerPayCode(resp.lostTime);
                    lockScan(1);
                } else {
                    stopTimerPayCode();
                    if(!StringUtil.isNullEmpty(resp.getMessage())) {
                        UIUtil.showToast(resp.getMessage());
                    }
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
     * Upload is blocked only while a non-zero to-pay or second-collection amount has its button
     * neither selected nor disabled. A confirmed payment disables the button, which unblocks
     * upload. Return signing and text that is not a waybill number are never blocked.
     */
    private boolean isUploadEnable() {
        if (isReturnSign()) return true;
        if (!WaybillUtils.isBill(mWaybillCode.getText().toString())) {
            return true;
        }
        if (toPayMoney != null && toPayMoney.compareTo(BigDecimal.ZERO) != 0 && !toPayBt.isSelected() && toPayBt.isEnabled()) {
            return false;
        }
        if (ct02PayMoney != null && ct02PayMoney.compareTo(BigDecimal.ZERO) != 0 && !tvCt02Bt.isSelected() && tvCt02Bt.isEnabled()) {
            return false;
        }
        return true;
    }
    protected void enableUpload() {
        upload.setEnabled(isUploadEnable());
    }
    /**
     * Record lookup runs in a chain: the delivery payment list first, then the payment page, then
     * for some service types the self-pickup data. Each step takes only the first record returned.
     */
    public void volidateCommonSign(String commonStr) {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("waybillNo", commonStr);
        dmsApi.queryDeliveryPaymentListToApp(params, new RestfulHttpCallback<RespTListBase<SignItem>>(this, false) {

            @Override
            public void onSucess(RespTListBase<SignItem> resps) {
                super.onSucess(resps);
                List<SignItem> datas = resps.getData();
                if (datas == null || datas.isEmpty()) {
                    volidateQueryPayment(commonStr);
                    return;
                }
                receRespWaitSigIn = datas.get(0);
                initInfo(commonStr);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // A failed first lookup still falls through to the next source, with the error
                // shown as a toast.
                volidateQueryPayment(commonStr);
                UIUtil.showToast(e.getMessage());
            }
        });
    }
    public void volidateQueryPayment(final String commonStr) {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("waybillNoList", commonStr);
        dmsApi.queryPaymentPage(params, new RestfulHttpCallback<SignItemRes>(this, false) {

            @Override
            public void onSucess(SignItemRes signItemRes) {
                super.onSucess(signItemRes);
                List<SignItem> items = signItemRes.data.records;
                String content = null;
                if (items == null || items.isEmpty()) {
                    upload.setEnabled(false);
                    if (!signClick) {
                        content = "运单未操作卸车/派送，请先卸车,派送";
                    }
                }
                if (content == null && items != null) {
                    SignItem item = items.get(0);
                    receRespWaitSigIn = item.dispatchSoon;
                    if (receRespWaitSigIn == null) {
                        if (!signClick) {
                            content = "运单未操作卸车/派送，请先卸车,派送";
                        }
                    }
                }
                // A non-null content only marks that no dispatch record was found; the text itself
                // is never shown. Service types 2 and 4 get one more lookup before the
                // refresh-inventory dialog.
                if (content != null) {
                    if (wayBillBean.getServiceType() == 2
                            || wayBillBean.getServiceType() == 4) {
                        querySelfDataByUcb(commonStr);
                    } else {
                        dismissProgress();
                        refreshInventoryDialog();
                    }
                    return;
                }
                initInfo(commonStr);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                dismissProgress();
                UIUtil.showToast(e.getMessage());
            }
        });
    }
    public void querySelfDataByUcb(String commonStr) {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("waybillNo", commonStr);
        params.put("deptCode", coreData.getDeptCode());
        dmsApi.querySelfDataByUcb(params, new RestfulHttpCallback<RespTListBase<SignItem>>(this, false) {

            @Override
            public void onSucess(RespTListBase<SignItem> resps) {
                super.onSucess(resps);
                List<SignItem> datas = resps.getData();
                if (datas == null || datas.isEmpty()) {
                    upload.setEnabled(false);
                    dismissProgress();
                    if (!signClick) {
                      refreshInventoryDialog();
                    }
                    return;
                }
                receRespWaitSigIn = datas.get(0);
                // Only records found through the self-pickup lookup mark the sign as self sign.
                isSelfSign = true;
                initInfo(commonStr);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                dismissProgress();
                UIUtil.showToast(e.getMessage());
            }
        });
    }
    /**
     * The refresh offer is made once per waybill. After a successful refresh the number is
     * recorded, and any later miss only shows an error.
     */
    private void refreshInventoryDialog() {
        if (refreshInventoryMap.get(wayBillBean.getWaybillNo() + "") != null) {
            toastError();
            return;
        }
        showConfirmCancelDialog("请先卸车/派送再签收！若已卸车/派送,点击刷新库存后重试!", "取消", "刷新库存", new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                // Only a true result starts the inventory refresh.
                if((boolean)obj){
                    refreshInventory();
                }
            }
        });
    }
    private void refreshInventory() {
        // With no record loaded, a minimal item built from the waybill is enough for the inventory
        // refresh.
        SignItem item = this.receRespWaitSigIn;
        if (item == null) {
            item = new SignItem();
            item.waybillNo = wayBillBean.getWaybillNo() + "";
            item.destZoneCode = wayBillBean.getDestZoneCode();
            item.quantity = wayBillBean.getQuantity();
            item.waybillType = wayBillBean.getWaybillType();
        }
        SignCheck signCheck = new SignCheck();
        List<SignItem> delList = new ArrayList<>();
        delList.add(item);
        signCheck.delDisSoonEntityList = delList;

        String json = GsonHelper.objectToString(GsonHelper.ConvertObjToMap(signCheck));
        HashMap map = GsonHelper.jsonToClazz(json, HashMap.class);
        dmsApi.updateRefreshInventory(map, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase resp) {
                super.onSucess(resp);
                refreshInventoryMap.put(wayBillBean.getWaybillNo() + "", true);
                // After a refresh the whole lookup chain runs again from the start for the current
                // number.
                volidateCommonSign(getWaybillNo());
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                String errText = e.getMessage();
                showConfirmDialog(errText);
            }
        });
    }
    /**
     * Checks run in order. A non-warehouse waybill under sign type 108 is switched to 101 and goes
     * on. A voided or stopped waybill, or a wrong destination, clears the input and stops. The
     * unpacking-photo notice only warns.
     */
    private void getWaybillBeanComplete() {
        int wareHouseFlag = wayBillBean.getWarehouseFlag();
        if(wareHouseFlag == 0 && mSignManNum.equals("108")){
            initSignUI("101");
            UIUtil.showToast("不是入仓件的单子不能进行入仓件签收");
        }
        Integer waybillFlag = wayBillBean.getWaybillFlag();
        if(waybillFlag != null && (waybillFlag == 1 || waybillFlag == 2)){
            showConfirmDialog("该运单已作废/中止，请查验");
            clearWaybill();
            return;
        }
        if (!wayBillBean.getDestZoneCode().equals(daoInfoYh.getDeptCode())) {
            showConfirmDialog("当前登陆网点与运单目的网点不一致，请查验");
            clearWaybill();
            return;
        }
        if(wayBillBean.haveCt6263Fee()){
            showConfirmDialog("该运单需提供并上传拆包装/清点服务照片，可与始发网点或收件人核实，提供服务后上传照片再签收");
        }
        queryPaymentConfig();
        warnHint2();
        setDistanceTv();
    }
}
