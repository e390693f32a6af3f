package com.uc56.ucexpress.activitys.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.activitys.order.OrderPrintActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.stl.CostFeeBean;
import com.uc56.ucexpress.beans.waybill.UcbAddress;
import com.uc56.ucexpress.beans.waybill.WaybillSaveAccountBalance;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBeanRes;
import com.uc56.ucexpress.beans.waybill.WaybillSaveReceiveAddress;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntityExt;
import com.uc56.ucexpress.beans.waybill.WaybillWareHouse;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Waybill entry screen. The send, receive, goods, service and other presenters hold the form
 * state, and this class assembles it into a WaybillSaveBean.
 */
public class BillActivity extends BaseOrderOpenActivity implements MyDialogFragment.MyDialogFragmentListener {

    public FilterFaceEditText waybillCodeEditText;
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    public WaybillService waybillApi = new WaybillService();
    /**
     * Once set, server errors from saving are reported with a monitor reason code.
     */
    public boolean waybillmonitorreport = false;//是否监控上报
    /**
     * Written into waybill column9.
     */
    public String abType = "3";
    public BigDecimal calFee;

    public List<DictBean> monitorCodeList;//监控上报原因码
    public WaybillSaveBean tempBean;
    public WaybillSaveWaybillEntity tempWaybill;
    public BillPresenterOther presenterOther;
    private OrderItem respWaitSigIn;
    public boolean isTempChannelOrder;
    public Integer waybillManualFlag;
    public Integer bizType;
    public String bizSource;
    public WaybillSaveBean saveBean;
    public BillPresenterSend openSendPresenter;
    public BillPresenterRec openRecPresenter;
    public BillPresenterGoods openGoodsPresenter;
    public BillPresenterService presenterService;
    ProgressDialogUtil progressUtil2;
    public MobileService mobileApi = new MobileService();
    public WaybillSaveAccountBalance accountBalance;
    public String acrossNetWorkStr;
    /**
     * 计费结果
     */
    public BigDecimal resultFee;
    /**
     * 折扣金额
     */
    public BigDecimal discountFee;
    public CostFeeBean costFeeBean;
    /**
     * Stays -1 until set, and is sent as is.
     */
    public int businessModel = -1;
    public RouteBean routeBean;

    /**
     * 上传监控上报数据
     */
    private void waybillMonitor(final HashMap<String, String> map) {
        // Both callbacks only run the base handling; the report's outcome does not change the
        // screen.
        waybillApi.waybillMonitor(map, new RestfulHttpCallback<RespBase>() {

            @Override
            public void onSucess(RespBase model) {
                super.onSucess(model);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
            }
        });
    }

    private void toSaveWaybill(final HashMap<String, String> waybillCodeMap, final HashMap<Object, Object> resultMap) {
        // When the not-print switch is on, nothing is saved here. Instead saveBean is handed to
        // OrderPrintActivity and this screen reacts to its result.
        if (!PushPresenter.getInstance().isNotPrintSwitch()) {
            saveWaybill(waybillCodeMap, resultMap);
        } else {
            progressUtil2.dismiss();
            Bundle bundle = new Bundle();
            bundle.putSerializable("saveBean", saveBean);
            bundle.putSerializable("destDept", openRecPresenter.deptBean1);
            bundle.putBoolean("waybillmonitorreport", waybillmonitorreport);
            bundle.putString("freight", openGoodsPresenter.getGoodFreight() + "");
            TActivityUtils.jumpToActivityForResult(BillActivity.this, OrderPrintActivity.class, bundle, new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    // Submit is re-enabled for every result, including cancel. Result 200 goes on
                    // to queryLeaderPhone, and RESULT_OK passes RESULT_OK back and closes this
                    // screen.
                    findViewById(R.id.submit).setEnabled(true);
                    if (resultCode == 200) {
                        queryLeaderPhone();
                    } else if (resultCode == RESULT_OK) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        }
    }

    private void saveWaybill(final HashMap<String, String> waybillCodeMap, final HashMap<Object, Object> resultMap) {
        waybillApi.saveWaybill1(waybillCodeMap, new RestfulHttpCallback<WaybillSaveBeanRes>() {

            @Override
            public void onSucess(WaybillSaveBeanRes res) {
                super.onSucess(res);
                progressUtil2.dismiss();
                findViewById(R.id.submit).setEnabled(true);
                // The last bill is cached under "bill_last" plus the user tag only when the
                // waybill has no order number. Waybills built from an order never overwrite it.
                if (saveBean.waybillEntity.orderNo == null) {
                    coreSharedUtil.setValue("bill_last" + coreData.getUserTag(), GsonHelper.objectToString(saveBean));
                }
                WaybillSaveWaybillEntity waybillEntity = res.data.waybillEntity;
                resultMap.put("relationWaybillNo", waybillEntity.relationWaybillNo);
                resultMap.put("createTime", waybillEntity.createrTime);
                handleResult(resultMap);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                progressUtil2.dismiss();
                findViewById(R.id.submit).setEnabled(true);
                String message = ex.getMessage();
                UIUtil.showToast(message);
                if (message != null && !isDestVirtualDept() && waybillmonitorreport) {
                    // Monitoring reports run only when the server message is non-null, the
                    // destination is not a virtual dept and waybillmonitorreport is set. The
                    // server text is matched by substring and the first match picks the code; any
                    // other message is only shown as a toast.
                    if (message.contains("代收金额不得超过上限")) {
                        saveError(message, "6");
                    } else if (message.contains("运单的费用合计(除代收款外)不可超出当前目的网点到付限额")) {
                        saveError(message, "7");
                    } else if (message.contains("被限流，不可录单到达")) {
                        saveError(message, "9");
                    } else if (message.contains("到达网点不符合兜底逻辑或货物重量不符合兜底品牌规定，请联系上级网管咨询")) {
                        saveError(message, "10");
                    }
                }
            }
        });
    }

    private void saveError(String message, String code) {
        // The monitor reason codes are loaded on first use; later calls reuse the cached list.
        if (monitorCodeList == null) {
            getMonitorDict(message, code, false);
        } else {
            getMonitorDictSuccess(message, code, false);
        }
    }

    private void saveOrderMonitor(String ex) {
        // Always reports with false as the first argument.
        orderMonitorAdd(false, ex);
    }

    /**
     * Builds the same save bean as a normal submit but posts it to tempSave. The waybill number
     * must pass WaybillUtils.checkBill before the progress dialog is shown.
     */
    private void tempSubmit() {
        // Trimmed and upper-cased before validation, and this form is used everywhere the waybill
        // number appears in the request.
        String waybillCode = waybillCodeEditText.getText().toString().trim().toUpperCase();
        if (!WaybillUtils.checkBill(waybillCode)) {
            showConfirmDialog(R.string.waybill_not_empty);
            return;
        }
        progressUtil2.showProgressDialog();
        //加盟商id
        String partnerId = null;
        if (!openSendPresenter.isPersonVisible() && openSendPresenter.getPartnerMechanism() != null) {
            partnerId = openSendPresenter.getPartnerId();
        }
        String goodFreight;
        // An empty freight field becomes "0" so that new BigDecimal(goodFreight) below does not
        // throw on an empty string. Non-numeric text would still throw NumberFormatException.
        if (TextUtils.isEmpty(openGoodsPresenter.goodFreightEditText.getText().toString().trim())) {
            goodFreight = "0";
        } else {
            goodFreight = openGoodsPresenter.goodFreightEditText.getText().toString().trim();
        }
        String serTypeCode = openGoodsPresenter.getServiceTypeCode();

        saveBean = new WaybillSaveBean();
        saveBean.abPageType = "10";
        saveBean.waybillNo = waybillCode;
        saveBean.acrossNetWorkStr = acrossNetWorkStr;
        saveBean.longerFlag = presenterService.isSuperLong() ? 1 : 0;
        saveBean.freshFlag = presenterService.isFresh() ? 1 : 0;
        saveBean.contractAreaCode = loginBean.getUserMap().getContractorOrgCode();
        // Box numbers arrive as one comma-separated string and are sent as an array.
        if (!StringUtil.isNullEmpty(respWaitSigIn.outBoxNumber)) {
            saveBean.outBoxNumber = respWaitSigIn.outBoxNumber.split(",");
        }
        //交接暂存：箱号
        if (isTempBill() && tempBean.outBoxNumber != null) {
            saveBean.outBoxNumber = tempBean.outBoxNumber;
        }
        saveBean.sendSmsFlag = openSendPresenter.sender_message.isChecked() ? 1 : 0;
        saveBean.receiveSmsFlag = openRecPresenter.arrived_message.isChecked() ? 1 : 0;

        WaybillSaveWaybillEntityExt ext = new WaybillSaveWaybillEntityExt();
        if (isChannelOrder()) {
            ext.column35 = respWaitSigIn.userCode;
        }
        //交接暂存:渠道用户编码
        if (isTempChannelOrder && tempBean.waybillEntityExt != null) {
            ext.column35 = tempBean.waybillEntityExt.column35;
        }
        WaybillSaveWaybillEntity waybill = new WaybillSaveWaybillEntity();//运单信息
        waybill.waybillNo = saveBean.waybillNo;
        waybill.orderNo = getOrderCode();
        waybill.bizSource = bizSource;
        waybill.businessModel = businessModel;
        waybill.manualFlag = waybillManualFlag;
        if (bizType != null) {
            waybill.bizType = bizType;
        }
        //渠道订单：收件人虚拟号码
        if (isChannelOrder()) {
            waybill.recipientVirtualNumber = respWaitSigIn.recipientVirtualNumber;
        }
        //交接暂存:收件人虚拟号码
        if (isTempChannelOrder) {
            waybill.recipientVirtualNumber = tempBean.waybillEntity.recipientVirtualNumber;
        }

        waybill.paymentType = getPayMethodCode();
        waybill.productType = openGoodsPresenter.getProductCode();
        waybill.serviceType = serTypeCode;

        waybill.serviceName = openGoodsPresenter.getServiceTypeName();
        if (openGoodsPresenter.isUpstairs()) {
            waybill.column8 = "2";
        }
        // Checked after the upstairs flag, so "3" wins when both are true. With neither, column8
        // stays unset.
        if (openGoodsPresenter.isSelf()) {
            waybill.column8 = "3";
        }
        waybill.consignor = loginBean.getUserCode();
        waybill.consignorTime = getWaybillTime();
        waybill.memo = presenterService.getNote();
        waybill.realWeight = openGoodsPresenter.goodWeightEditText.getText().toString();
        waybill.volume = openGoodsPresenter.getGoodsVolumeString();
        waybill.chargeableWeight = openGoodsPresenter.getBillWeight();
        saveBean.transferWeight = openGoodsPresenter.getTransferWeight();
        waybill.quantity = openGoodsPresenter.goodCountEditText.getText().toString();
        waybill.consignCode = openGoodsPresenter.getConsignCode();
        waybill.consignName = openGoodsPresenter.getConsignName();
        waybill.column9 = abType;
        waybill.dataSourceType = getOrderDataSource();
        waybill.waybillType = openRecPresenter.waybillType();
        if (openRecPresenter.isForward()) {
            waybill.forwardCode = openRecPresenter.getForwardCode();
            waybill.forwardName = openRecPresenter.forward_name.getText().toString();
        }
        waybill.packingSpecification = openGoodsPresenter.et_package.getText().toString();
        if (routeBean != null) {
            waybill.routeCode = routeBean.route;
            waybill.routeName = routeBean.routeName;
            waybill.revealState = routeBean.revealState;
        }

        waybill.consigneePhone = StringUtil.getViewTag(openRecPresenter.recPhoneEditText);
        waybill.consignee = openRecPresenter.recNameEditText.getText().toString().trim();
        waybill.toCompCode = getDestCompCode();
        waybill.destZoneCode = getDestDeptCode();
        waybill.destZoneName = getDestDeptName();
        waybill.destProvinceCode = openRecPresenter.recProvinceCode1;
        if (openRecPresenter.deptDistrict1 != null) {
            waybill.destDeptProvinceCode = openRecPresenter.deptDistrict1.theProvinceCode;
        }
        if (openSendPresenter.deptDistrict0 != null) {
            waybill.sourceProvinceCode = openSendPresenter.deptDistrict0.theProvinceCode;
        }
        waybill.sourceZoneCode = coreData.getDeptCode();
        waybill.sourceZoneName = coreData.getDeptName();
        waybill.compCode = getCompCode();
        waybill.sender = openSendPresenter.getSendName();
        waybill.sendPhone = JudgeUtil.filterPhone(openSendPresenter.senderPhoneEditText.getText().toString().trim());

        WaybillSaveReceiveAddress rece = new WaybillSaveReceiveAddress();//收件人信息
        rece.waybillNo = waybillCode;
        rece.consignCode = openGoodsPresenter.getConsignCode();
        rece.consigneeAddressCode = openRecPresenter.getRecCountyTownCode();
        //收件详细地址
        rece.consigneeAddress = AMSLocationRealTime.getConverAddress(openRecPresenter.recAddressEditText.getText().toString().trim());
        rece.consigneePhone = waybill.consigneePhone;
        rece.consigneeCompName = openRecPresenter.recCompanyEditText.getText().toString();
        rece.consignee = waybill.consignee;
        rece.column3 = "";
        rece.consigneePhoneType = 1;

        rece.senderAddress = AMSLocationRealTime.getConverAddress(openSendPresenter.mechAddressEditText.getText().toString().trim());
        rece.sender = waybill.sender;
        rece.sendPhone = waybill.sendPhone;
        rece.sendCompName = openSendPresenter.getCompanyName();
        //加盟商id
        if (!openSendPresenter.isPersonVisible()) {
            rece.column2 = partnerId;//加盟商id
        }
        rece.sendAdddressCode = openSendPresenter.getSendCountyTownCode();
        // Both field spellings get the same county/town code.
        rece.sendAddressCode = rece.sendAdddressCode;
        rece.sendPhoneType = 1;
        rece.idCardNumber = openSendPresenter.getIdCardCode();

        // Without a cost result, waybillCost, column6 and column7 stay unset.
        if (costFeeBean != null) {
            waybill.waybillCost = costFeeBean.srcDeptPayFeeAmt;
            waybill.column6 = costFeeBean.compMode + "";
            waybill.column7 = costFeeBean.settleMode + "";
        }

        BigDecimal goodsFreight = new BigDecimal(goodFreight);

        BigDecimal goodsTotalFee = openGoodsPresenter.goodsTotalFee;

        List<WaybillSaveService> list = new ArrayList<>();
        List<UcbAddress> ucbAddlist = new ArrayList<>();
        //服务类型，运费
        WaybillSaveService service = new WaybillSaveService();
        service.serviceTypeCode = "CT01";
        service.waybillNo = waybillCode;
        service.inFeeAmt = goodFreight;
        service.attribute1 = NumberUtils.getBigDecimalValue_2(goodsTotalFee);

        // Fee attributes are filled only when both resultFee and calFee are set; otherwise the
        // CT01 service carries just the entered freight and the total. compareTo is used, not
        // equals, so 12.0 and 12.00 count as the same amount. Example: resultFee 12, entered
        // freight 10 with no discount puts the entered 10 into attribute4, while attribute9 and
        // attribute10 keep 12.
        if (resultFee != null && calFee != null) {
            if (discountFee == null) {
                service.attribute4 = calFee.toString();
                service.attribute5 = calFee.toString();
                service.attribute8 = calFee.toString();
                service.attribute9 = NumberUtils.getBigDecimalValue_2(resultFee);
                service.attribute10 = NumberUtils.getBigDecimalValue_2(resultFee);
                if (resultFee.compareTo(goodsFreight) != 0) {
                    service.attribute4 = NumberUtils.getBigDecimalValue_2(goodsFreight);
                }
            } else {
                service.attribute4 = NumberUtils.getBigDecimalValue_2(discountFee);
                service.attribute5 = calFee.toString();
                service.attribute8 = calFee.toString();
                service.attribute9 = calFee.toString();
                service.attribute10 = NumberUtils.getBigDecimalValue_2(discountFee);
                if (discountFee.compareTo(goodsFreight) != 0) {
                    service.attribute4 = NumberUtils.getBigDecimalValue_2(goodsFreight);
                }
            }
        }
        // CT01 (freight) is always the first service. The others are appended only when their
        // inputs are present.
        list.add(service);
        //代收货款
        String collGoodsPayment = presenterService.getCollGoodsPayment();
        // CT02 is added only for a non-empty collection amount.
        if (!TextUtils.isEmpty(collGoodsPayment)) {
            WaybillSaveService service2 = presenterService.getCt02Service();
            service2.waybillNo = waybillCode;
            list.add(service2);
        }

        //保价费
        String insuredPrice = presenterService.getInsuredPrice();
        if (!StringUtil.isNullEmpty(insuredPrice)) {
            //服务类型，保价费
            WaybillSaveService service3 = presenterService.getCt03Service(waybillCode, insuredPrice);
            list.add(service3);
        }
        //回单
        if (presenterService.getReceiptType() != null) {
            //服务类型，回单
            WaybillSaveService service4 = presenterService.getCt04Service(waybillCode);
            list.add(service4);
            if (isChannelOrder()) {
                waybill.relationWaybillNo = respWaitSigIn.receiptWaybillNo;//回单编号
            }
            //交接暂存:回单编号
            if (isTempChannelOrder) {
                waybill.relationWaybillNo = tempWaybill.relationWaybillNo;//回单编号
            }
        }

        List<WaybillSaveService> presenterFeeList = presenterOther.serviceFeeList(waybillCode);
        // Extra fees from presenterOther follow the fixed service types.
        list.addAll(presenterFeeList);

        UcbAddress ucbSend = openSendPresenter.getUcbSendAddress();
        ucbSend.setWaybillNo(waybillCode);
        ucbAddlist.add(ucbSend);

        UcbAddress ucbRec = openRecPresenter.getUcbRecAddress();
        ucbRec.setWaybillNo(waybillCode);
        ucbAddlist.add(ucbRec);

        WaybillWareHouse wareHouse = presenterService.getWareHouse();
        if (wareHouse != null) {
            wareHouse.setWaybillNo(waybillCode);
            saveBean.waybillWarehouse = wareHouse;
        }

        waybill.totalFreight = goodsTotalFee;
        // By default the whole total goes to donationPaymentAmount and paidPaymentAmount is zero.
        // For paymentType 6 both amounts come from the goods presenter's send and arrive pay
        // instead.
        waybill.donationPaymentAmount = goodsTotalFee;
        waybill.paidPaymentAmount = BigDecimal.ZERO;
        if (waybill.paymentType == 6) {
            waybill.donationPaymentAmount = openGoodsPresenter.getSendPay();
            waybill.paidPaymentAmount = openGoodsPresenter.getArrivedPay();
        }
        saveBean.waybillEntityExt = ext;
        saveBean.waybillEntity = waybill;
        saveBean.receiveAddress = rece;
        saveBean.serviceList = list;
        saveBean.allAccountBalance = accountBalance;
        saveBean.ucbAddressList = ucbAddlist;

        // The bean is turned into a map, then JSON, then back into a plain HashMap, because
        // tempSave takes a map.
        String gson = GsonHelper.objectToString(GsonHelper.ConvertObjToMap(saveBean));
        final HashMap map = GsonHelper.jsonToClazz(gson, HashMap.class);
        mobileApi.tempSave(map, new RestfulHttpCallback<RespBase>(this, true) {

            @Override
            public void onSucess(RespBase model) {
                super.onSucess(model);
                progressUtil2.dismiss();
                // The copy button copies the waybill number, opens the camera page and closes this
                // screen.
                showConfirmCancelDialog("暂存成功,运单号：" + saveBean.waybillNo, "复制", new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object o) {
                        TextViewCopyTools.copyClipboard(BillActivity.this, saveBean.waybillNo);
                        //跳转到拍照页面
                        goToActivityCamera(BillActivity.class, null, null);
                        finish();
                    }
                });
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                progressUtil2.dismiss();
                UIUtil.showToast(ex.getMessage());
                // Submit is re-enabled only on failure here.
                findViewById(R.id.submit).setEnabled(true);
            }
        });
    }
}
