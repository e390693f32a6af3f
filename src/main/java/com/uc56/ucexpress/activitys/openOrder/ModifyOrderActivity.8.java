package com.uc56.ucexpress.activitys.openOrder;
import android.text.TextUtils;

import cn.garrevio.common.utils.LogHelper;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.activitys.bill.BillImagePresenter;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.VillageConf;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.stl.CostFeeBean;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillRecWaybillVip;
import com.uc56.ucexpress.beans.waybill.WaybillSaveAccountBalance;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveReceiveAddress;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntityExt;
import com.uc56.ucexpress.beans.waybill.modify.ChangeData;
import com.uc56.ucexpress.beans.waybill.modify.WaybillApply;
import com.uc56.ucexpress.beans.waybill.modify.WaybillModifyBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyGoodsInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyOtherPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyRecInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifySendInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyServicePresenter;
import com.uc56.ucexpress.util.Log;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This screen edits an existing waybill. Each section of the form is owned by its own presenter,
 * and lastSubmit gathers from all of them.
 */
public class ModifyOrderActivity extends TakePhotoActivity implements MyDialogFragment.MyDialogFragmentListener {
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();

    ProgressDialogUtil progressDialog = new ProgressDialogUtil(this);
    public BillImagePresenter presenterImage;
    public ModifyGoodsInfoPresenter modifyGoodsInfoPresenter;
    public ModifyRecInfoPresenter modifyRecInfoPresenter;
    public ModifySendInfoPresenter modifySendInfoPresenter;
    public ModifyServicePresenter presenterModifyService;
    public ModifyOtherPresenter presenterModifyOther;

    public String acrossNetWorkStr;
    public int businessModel;

    public BigDecimal resultFee, resultFeeNew, calFee, discountFee;
    public String ct01VipCode;
    public String ct01VipCalculationType;
    public WaybillSaveBean saveBean;
    public WaybillSaveBean saveBeanOld;
    public WayBillBean waybillBean;
    public RouteBean routeBean;
    public CostFeeBean costFeeBean;
    public String intraProvince;
    public String abType = "3";
    public String createrTime;
    public boolean isCP05 = false;
    public int dataSourceType;
    public WaybillSaveAccountBalance accountBalance;
    public Integer bizType;
    public String bizSource;

    List<VolumeBean> list = new ArrayList<>();
    WaybillSaveService ct17 = null;
    WaybillSaveService ct27 = null;
    VillageConf villageConfData;
    List<ChangeData> changeDataList;

    /**
     * Builds the full save bean from the current state of every section presenter and posts it
     * with the change apply. Any validation failure returns early with a dialog before the request
     * is made.
     */
    private void lastSubmit() {
        String waybillNo = waybillBean.getWaybillNo() + "";
        String orderNo = (waybillBean.getOrderNo() != null) ? waybillBean.getOrderNo() : null;
        // Both record versions come from the loaded copy, not the rebuilt bean, so the request
        // carries the versions that were read.
        int waybillVersion = saveBeanOld.waybillEntity.recordVersion;
        int recVersion = saveBeanOld.receiveAddress.recordVersion;
        //备注
        String note = presenterModifyService.getNote();

        {
            WaybillSaveWaybillEntityExt waybillEntityExt = new WaybillSaveWaybillEntityExt();
            //重量比
            BigDecimal volumeRatio = modifyGoodsInfoPresenter.volumeRatio;
            if (volumeRatio != null) {
                waybillEntityExt.weightVolumeRatio = NumberUtils.getBigDecimalValue_0(volumeRatio);
            }

            //乡镇编码
            waybillEntityExt.gisTownShip = intraProvince;
            waybillEntityExt.column39 = presenterImage.getImages();
            waybillEntityExt.customerWeightRatioNo = modifyGoodsInfoPresenter.getCustomerWeightRatioNo();
            waybillEntityExt.weightRatioNo = modifyGoodsInfoPresenter.getWeightRatioNo();
            waybillEntityExt.specialWeightRatioNo = modifyGoodsInfoPresenter.getSpecialWeightRatioNo();
            WaybillRecWaybillVip receiveWaybillVip = new WaybillRecWaybillVip();
            receiveWaybillVip.vipVolume = modifyGoodsInfoPresenter.generalVolume;
            receiveWaybillVip.vipChargeableWeight = modifyGoodsInfoPresenter.generalWeight;
            // Supplier columns are filled only for product CP42 with a supplier selected.
            if (TextUtils.equals("CP42", modifyGoodsInfoPresenter.getProductCode())) {
                if (modifyGoodsInfoPresenter.selectSupplier != null) {
                    receiveWaybillVip.column5 = modifyGoodsInfoPresenter.selectSupplier.supplierNo;
                    receiveWaybillVip.column6 = modifyGoodsInfoPresenter.selectSupplier.supplierName;
                    receiveWaybillVip.column7 = modifyGoodsInfoPresenter.selectSupplier.column1;
                }
            }

            saveBean = new WaybillSaveBean();
            saveBean.waybillNo = waybillNo;
            saveBean.longerFlag = presenterModifyService.isSuperLong() ? 1 : 0;
            saveBean.freshFlag = presenterModifyService.isFresh() ? 1 : 0;
            saveBean.acrossNetWorkStr = acrossNetWorkStr;
            saveBean.contractAreaCode = waybillBean.contractAreaCode;
            saveBean.waybillEntityExt = waybillEntityExt;
            saveBean.sendPicFlag = true;

            WaybillSaveWaybillEntity waybillEntity = new WaybillSaveWaybillEntity();
            waybillEntity.waybillNo = saveBean.waybillNo;
            waybillEntity.orderNo = orderNo;
            waybillEntity.creater = waybillBean.getCreater();
            waybillEntity.goodsNo = waybillBean.getGoodsNo();
            // The relation number is copied for waybill type 5 here, and again further down
            // whenever a receipt type is chosen.
            if (waybillBean.getWaybillType() == 5) {
                waybillEntity.relationWaybillNo = waybillBean.getRelationWaybillNo();
            }
            waybillEntity.recordVersion = waybillVersion;
            waybillEntity.bizSource = bizSource;
            waybillEntity.businessModel = businessModel;
            if (bizType != null) {
                waybillEntity.bizType = bizType;
            }

            int payType;
            // A local copy of the payment type is kept for the CT57 check further down.
            payType = waybillEntity.paymentType = getPayMethodCode();


            waybillEntity.productType = modifyGoodsInfoPresenter.getProductCode();
            waybillEntity.serviceType = modifyGoodsInfoPresenter.getServiceTypeCode();
            waybillEntity.serviceName = modifyGoodsInfoPresenter.getServiceTypeName();

            // When both upstairs and self pickup are true, self pickup wins, because its value "3"
            // is assigned last.
            if (modifyGoodsInfoPresenter.isUpstairs()) {
                waybillEntity.column8 = "2";
            }
            if (modifyGoodsInfoPresenter.isSelf()) {
                waybillEntity.column8 = "3";
            }

            waybillEntity.consignor = waybillBean.getConsignor();
            waybillEntity.consignorTime = createrTime;

            waybillEntity.memo = note;

            waybillEntity.realWeight = modifyGoodsInfoPresenter.goodWeightEditText.getText().toString().trim();
            waybillEntity.chargeableWeight = modifyGoodsInfoPresenter.getBillWeight();
            saveBean.transferWeight = modifyGoodsInfoPresenter.getTransferWeight();

            waybillEntity.quantity = modifyGoodsInfoPresenter.goodCountEditText.getText().toString();
            waybillEntity.printNum = waybillEntity.quantity;

            waybillEntity.consignCode = modifyGoodsInfoPresenter.getConsignCode();
            waybillEntity.consignName = modifyGoodsInfoPresenter.getConsignName();
            waybillEntity.column9 = abType;
            waybillEntity.dataSourceType = dataSourceType;
            // Route timing is sent as "signEffect,arriveDate" and only when both parts are
            // present.
            if (routeBean != null && routeBean.arriveDate != null && routeBean.signEffect != null) {
                waybillEntity.column10 = routeBean.signEffect + "," + routeBean.arriveDate;
            }
            waybillEntity.isBigGoods = waybillBean.getIsBigGoods();
            waybillEntity.manualFlag = waybillBean.getManualFlag();
            waybillEntity.waybillType = modifyRecInfoPresenter.waybillType();
            if (modifyRecInfoPresenter.isForward()) {
                waybillEntity.forwardCode = modifyRecInfoPresenter.getForwardCode();
                waybillEntity.forwardName = modifyRecInfoPresenter.forward_name.getText().toString();
            }
            waybillEntity.waybillStatus = waybillBean.getWaybillStatus() + "";
            waybillEntity.chargeableUnit = waybillBean.getChargeableUnit();

            waybillEntity.volume = modifyGoodsInfoPresenter.getGoodsVolume();
            waybillEntity.packingSpecification = modifyGoodsInfoPresenter.et_package.getText().toString();
            waybillEntity.routeCode = routeBean.route;
            waybillEntity.routeName = routeBean.routeName;

            waybillEntity.consigneePhone = modifyRecInfoPresenter.recPhoneEditText.getText().toString().trim();
            waybillEntity.consignee = modifyRecInfoPresenter.recNameEditText.getText().toString().trim();
            waybillEntity.toCompCode = getDestCompCode();
            waybillEntity.destZoneCode = getDestDeptCode();
            waybillEntity.destZoneName = getDestDeptName();

            waybillEntity.destProvinceCode = modifyRecInfoPresenter.recAreaProvince.getCode();
            waybillEntity.destDeptProvinceCode = modifyRecInfoPresenter.deptDistrict1.theProvinceCode;
            waybillEntity.sourceProvinceCode = modifySendInfoPresenter.deptDistrict0.theProvinceCode;
            waybillEntity.sourceZoneCode = getSourceDeptCode();
            waybillEntity.sourceZoneName = getSourceDeptName();
            waybillEntity.compCode = getCompCode();
            waybillEntity.sender = modifySendInfoPresenter.getSendName();
            waybillEntity.sendPhone = modifySendInfoPresenter.senderPhoneEditText.getText().toString().trim();

            WaybillSaveReceiveAddress receiveAddress = new WaybillSaveReceiveAddress();
            receiveAddress.waybillNo = waybillNo;
            receiveAddress.recordVersion = recVersion;
            receiveAddress.consignCode = waybillEntity.consignCode;
            receiveAddress.consigneeAddressCode = modifyRecInfoPresenter.getRecCountyTownCode();
            receiveAddress.consigneeAddress = modifyRecInfoPresenter.recAddressEditText.getText().toString().trim();
            receiveAddress.consigneePhone = waybillEntity.consigneePhone;
            receiveAddress.consigneeCompName = modifyRecInfoPresenter.recCompanyEditText.getText().toString();
            receiveAddress.consignee = waybillEntity.consignee;
            receiveAddress.consigneePhoneType = 1;

            receiveAddress.senderAddress = modifySendInfoPresenter.mechAddressEditText.getText().toString().trim();
            receiveAddress.sender = waybillEntity.sender;
            receiveAddress.sendPhone = waybillEntity.sendPhone;
            receiveAddress.sendCompName = modifySendInfoPresenter.getCompanyName();
            receiveAddress.sendAdddressCode = modifySendInfoPresenter.getSendCountyTownCode();
            receiveAddress.sendAddressCode = modifySendInfoPresenter.getSendCountyTownCode();
            receiveAddress.sendPhoneType = 1;

            receiveAddress.idCardNumber = waybillBean.getIdCardNumber();
            receiveAddress.consigneeIdCardNumber = waybillBean.getConsigneeIdCardNumber();
            receiveAddress.column3 = waybillBean.getColumn3();
            if (!modifySendInfoPresenter.isPersonVisible()) {
                receiveAddress.column2 = modifySendInfoPresenter.getPartnerId();
            }

            if (villageConfData != null) {
                receiveAddress.villageCode = villageConfData.villageCode;
                receiveAddress.villageName = villageConfData.villageName;
                receiveAddress.selfTakerType = villageConfData.selfTakeType;
            }
            if (costFeeBean != null) {
                waybillEntity.waybillCost = costFeeBean.srcDeptPayFeeAmt;
                waybillEntity.column6 = costFeeBean.compMode + "";
                waybillEntity.column7 = costFeeBean.settleMode + "";
            }


            // The freight field must hold numeric text; empty or non-numeric input makes the
            // BigDecimal constructor throw before anything is sent.
            BigDecimal ct01FeeTemp = new BigDecimal(modifyGoodsInfoPresenter.goodFreightEditText.getText().toString());
            BigDecimal totalFee = modifyGoodsInfoPresenter.goodsTotalFee;
            // By default the whole total is the donation side and the freight field is the arrived
            // side. When freight is ticked, the freight moves out of the total into donation and
            // arrived drops to zero. With total 100 and freight 30, that gives total 70, donation
            // 30 and arrived 0.
            BigDecimal donatePayAble = totalFee.add(BigDecimal.ZERO);//donate付费
            BigDecimal arrivedPayAble = ct01FeeTemp;//arrived付费
            if (modifyGoodsInfoPresenter.rb_freight.isChecked()) {
                totalFee = totalFee.subtract(ct01FeeTemp);
                donatePayAble = ct01FeeTemp.add(BigDecimal.ZERO);
                arrivedPayAble = BigDecimal.ZERO;
            }


            List<WaybillSaveService> serviceList = new ArrayList<>();
            WaybillSaveService ct01Service = new WaybillSaveService();
            ct01Service.serviceTypeCode = "CT01";
            ct01Service.waybillNo = waybillNo;
            ct01Service.inFeeAmt = NumberUtils.getBigDecimalValue_2(arrivedPayAble);//"付费(元)"
            if (modifyGoodsInfoPresenter.rb_freight.isChecked()) {
                ct01Service.column1 = "true";
            }

            // The fee attributes are filled only when both the result and calculated fees exist;
            // otherwise they stay unset.
            if (resultFee != null && calFee != null) {
                if (discountFee == null) {
                    ct01Service.attribute4 = calFee.toString();
                    ct01Service.attribute5 = calFee.toString();
                    ct01Service.attribute8 = calFee.toString();
                    ct01Service.attribute9 = NumberUtils.getBigDecimalValue_2(resultFee);
                    ct01Service.attribute10 = NumberUtils.getBigDecimalValue_2(resultFee);
                    // When the amount actually entered differs from the calculated result,
                    // attribute4 carries the entered amount instead of the calculated one.
                    if (resultFee.compareTo(arrivedPayAble) != 0) {
                        ct01Service.attribute4 = NumberUtils.getBigDecimalValue_2(arrivedPayAble);
                    }
                } else {
                    ct01Service.attribute4 = NumberUtils.getBigDecimalValue_2(discountFee);
                    ct01Service.attribute5 = calFee.toString();
                    ct01Service.attribute8 = calFee.toString();
                    ct01Service.attribute9 = calFee.toString();
                    ct01Service.attribute10 = NumberUtils.getBigDecimalValue_2(discountFee);
                    // Same rule as the no-discount case, but compared against the discount fee.
                    if (discountFee.compareTo(arrivedPayAble) != 0) {
                        ct01Service.attribute4 = NumberUtils.getBigDecimalValue_2(arrivedPayAble);
                    }
                }
            }

            // The CT01 service uses the receive-address version, not the waybill version.
            ct01Service.biRecordVersion = recVersion;
            if (is1688Order()) {
                if (ct01VipCode != null) {
                    ct01Service.column5 = NumberUtils.getBigDecimalValue_2(resultFee);
                    ct01Service.column2 = ct01VipCode;

                }
                ct01Service.column4 = ct01VipCalculationType;
                ct01Service.column6 = NumberUtils.getBigDecimalValue_2(resultFeeNew);
                // column5 is set only when a VIP code exists, so a missing code aborts the submit
                // here with a dialog. Nothing is sent in that case.
                if (StringUtil.isNullEmpty(ct01Service.column5)) {
                    String check = "vip运单费用异常，请重新进入开单页面重试";
                    showConfirmDialog(check);
                    return;
                }
            }

            // This runs after the 1688 block, so for a waybill that is both, the VIP partner
            // values win.
            if (modifySendInfoPresenter.isVipPartner()) {
                ct01Service.column5 = NumberUtils.getBigDecimalValue_2(resultFee);
                ct01Service.column6 = NumberUtils.getBigDecimalValue_2(resultFeeNew);
                ct01Service.column2 = ct01VipCode;
                ct01Service.column4 = ct01VipCalculationType;
                if (StringUtil.isNullEmpty(ct01Service.column5)) {
                    String check = "vip运单费用异常，请重新进入开单页面重试";
                    showConfirmDialog(check);
                    return;
                }
            }

            if (modifySendInfoPresenter.isVipFit()) {
                ct01Service.column5 = ct01Service.inFeeAmt;
                ct01Service.column6 = NumberUtils.getBigDecimalValue_2(resultFeeNew);
                ct01Service.column7 = NumberUtils.getBigDecimalValue_2(resultFee);
                // The ratio is arrived amount over result fee, at 4 decimals rounded HALF_UP; 45
                // over 50 gives 0.9000. resultFee must be non-null and non-zero here, or the
                // division throws.
                BigDecimal ratio = arrivedPayAble.divide(resultFee, 4, RoundingMode.HALF_UP);
                ct01Service.column8 = ratio.toString();
                if (StringUtil.isNullEmpty(ct01Service.column5)) {
                    String check = "vip运单费用异常，请重新进入开单页面重试";
                    showConfirmDialog(check);
                    return;
                }
            }


            String ct02Fee = presenterModifyService.getCollGoodsPayment();
            if (!TextUtils.isEmpty(ct02Fee)) {
                // Submission stops until the collection fee check has passed; the status flag is
                // owned by the service presenter.
                if (!presenterModifyService.ct02InFeeStatus) {
                    dialogHintFee();
                    return;
                }
                WaybillSaveService wss_ct02 = presenterModifyService.getCt02Service();
                wss_ct02.waybillNo = waybillNo;
                serviceList.add(wss_ct02);
            }

            String insuredPrice = presenterModifyService.getInsuredPrice();
            if (!StringUtil.isNullEmpty(insuredPrice)) {
                // Submission stops until the insurance fee check has passed, and also when no
                // insurance type is chosen.
                if (!presenterModifyService.ct03InFeeStatus) {
                    dialogHintFee();
                    return;
                }
                if (presenterModifyService.dictBeanCt03 == null) {
                    showConfirmDialog("请选择保价类型");
                    return;
                }
                WaybillSaveService wss_ct03 = presenterModifyService.getCt03Service(waybillNo, insuredPrice);
                serviceList.add(wss_ct03);
            }


            if (presenterModifyService.getReceiptType() != null) {
                waybillEntity.relationWaybillNo = waybillBean.getRelationWaybillNo();
                WaybillSaveService wss_ct04 = presenterModifyService.getCt04Service(waybillNo);
                serviceList.add(wss_ct04);
            }
            List<WaybillSaveService> list = presenterModifyOther.serviceFeeList(waybillNo);
            serviceList.addAll(list);

            // For payment type 2 with no arrived fee from the other-services section and a product
            // that is not CP05, a CT57 entry is added. It is added only if none is already in the
            // list, so the service is never duplicated.
            if (payType == 2 && presenterModifyOther.getArrivedFee() == null && !isCP05) {
                boolean isAutoHas = false;
                for (WaybillSaveService wss : serviceList) {
                    if ("CT57".equals(wss.serviceTypeCode)) {
                        isAutoHas = true;
                        break;
                    }
                }
                if (!isAutoHas) {
                    WaybillSaveService wss_ct57 = new WaybillSaveService();
                    wss_ct57.serviceTypeCode = "CT57";
                    wss_ct57.waybillNo = waybillNo;
                    wss_ct57.attribute1 = NumberUtils.getBigDecimalValue_2(modifyGoodsInfoPresenter.getArrivedCostValue());
                    wss_ct57.inFeeAmt = "0";
                    // VIP partner waybills get zeroed VIP columns on the automatic CT57 entry.
                    if (modifySendInfoPresenter.isVipPartner()) {
                        wss_ct57.column5 = "0";
                        wss_ct57.column6 = "0";
                    }
                    serviceList.add(wss_ct57);
                }
            }
            if (ct17 != null) {
                serviceList.add(ct17);
            }

          if (ct27 != null){
                serviceList.add(ct27);
            }

            BigDecimal arriveFee = BigDecimal.ZERO;
            // The collection amount doubles as the arrived fee; empty text counts as zero.
            String arrivedFeeStr = ct02Fee;
            if (!TextUtils.isEmpty(arrivedFeeStr)) {
                arriveFee = new BigDecimal(arrivedFeeStr);
            }

            //运单主要费用开始
            //总运费
            waybillEntity.totalFreight = totalFee;
            //donate付费 -- 寄送人付款总金额
            waybillEntity.donationPaymentAmount = donatePayAble;
            // paidPaymentAmount is only preset when the collection amount is non-zero; otherwise
            // it is left for the branches below.
            if (arriveFee.compareTo(BigDecimal.ZERO) != 0) {
                //已付款总金额
                waybillEntity.paidPaymentAmount = arriveFee;
            }

            // Payment-type branches overwrite the defaults set just above, so they must stay after
            // them. Type 6 takes both amounts from the goods presenter. Type 2 moves everything to
            // the paid side: total 70 and collection 200 give paid 270. Type 1 keeps the defaults.
            if (waybillEntity.paymentType == 6) {
                //多种付款方式
                donatePayAble = modifyGoodsInfoPresenter.getSendPay();
                waybillEntity.donationPaymentAmount = donatePayAble;
                arrivedPayAble = modifyGoodsInfoPresenter.getArrivedPay();
                waybillEntity.paidPaymentAmount = arrivedPayAble;
            } else if (waybillEntity.paymentType == 2) {
                waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
                waybillEntity.paidPaymentAmount = totalFee.add(arriveFee);
            } else if (waybillEntity.paymentType == 1) {
                //此方式下金额保持不变
            } else {
                //其他付款方式
                waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
                //应收款金额
                waybillEntity.paymentAmount = totalFee;
                // Type 9 splits off the insurance fee. With total 100, collection 0 and insurance
                // fee 5, paid becomes 95 and paymentAmount becomes 5. getCt03Fee must return
                // numeric text, or the BigDecimal constructor throws.
                if (waybillEntity.paymentType == 9) {
                    //保价费
                    BigDecimal ct03Fee = new BigDecimal(presenterModifyService.getCt03Fee());
                    waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
                    //已付款总金额
                    waybillEntity.paidPaymentAmount = (totalFee.add(arriveFee)).subtract(ct03Fee);
                    //到付款总金额
                    waybillEntity.paymentAmount = ct03Fee;
                }
            }
            // Under type 3 with freight ticked, the freight moves from the donation amount to
            // paymentAmount.
            if (modifyGoodsInfoPresenter.rb_freight.isChecked() && waybillEntity.paymentType == 3) {
                waybillEntity.paymentAmount = donatePayAble;
                waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
            }
            // The CT01 attributes are copied only after every payment-type branch and override
            // above has run. Moving these lines earlier would send stale amounts.
            ct01Service.attribute1 = NumberUtils.getBigDecimalValue_2(waybillEntity.donationPaymentAmount);
            ct01Service.attribute2 = NumberUtils.getBigDecimalValue_2(waybillEntity.paidPaymentAmount);
            // With freight ticked under type 2, paid is recomputed from the freight field plus the
            // collection amount. This overrides the type 2 branch and the attribute2 value set
            // just above. Freight 30 plus collection 200 gives 230.
            if (modifyGoodsInfoPresenter.rb_freight.isChecked() && waybillEntity.paymentType == 2) {
                BigDecimal ct01PaidPaymentAmount = new BigDecimal(modifyGoodsInfoPresenter.goodFreightEditText.getText().toString()).add(arriveFee);
                ct01Service.attribute2 = NumberUtils.getBigDecimalValue_2(ct01PaidPaymentAmount);
                waybillEntity.paidPaymentAmount = ct01PaidPaymentAmount;
            }
            ct01Service.attribute3 = NumberUtils.getBigDecimalValue_2(waybillEntity.paymentAmount);
            //运单主要费用结束

            serviceList.add(ct01Service);

            // The VIP block is attached only for VIP partner or 1688 waybills, even though it is
            // built for every waybill.
            if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                saveBean.waybillVip = receiveWaybillVip;
            }
            saveBean.waybillEntity = waybillEntity;
            saveBean.receiveAddress = receiveAddress;
            saveBean.serviceList = serviceList;
            saveBean.allAccountBalance = accountBalance;
            // Warehouse data is not editable here; it is carried over from the loaded copy when
            // the flag is 1.
            if (waybillBean.getWarehouseFlag() == 1) {
                saveBean.waybillWarehouse = saveBeanOld.waybillWarehouse;
            }
        }
        //新建 运单修改申请实体
        WaybillApply waybillApply = new WaybillApply();
        // waybillNo must be numeric text here or parseLong throws.
        waybillApply.setWaybillNo(Long.parseLong(waybillNo));
        //线路信息
        waybillApply.setSourceZoneCode(waybillBean.getSourceZoneCode());
        //业务类型
        waybillApply.setBizType(bizType);
        //运单修改申请
        waybillApply.setApplyContent("备注修改为：" + note);
        waybillApply.deptCode = coreData.getDeptCode();

        progressDialog.showProgressDialog();
        String url = "https://waybill.example/galaxy-waybill-business/waybillApply/dealApplyChangeInfo";
        String json = GsonHelper.objectToString(new WaybillModifyBean(waybillApply, saveBean, changeDataList));
        PostStringBuilder postBuilder = OkHttpUtils.postString().url(url).content(json);
        // Authentication and organization headers are all taken from the logged-in user's bean.
        postBuilder.addHeader("cookie", "CASTGC=" + loginBean.getCASTGC());
        postBuilder.addHeader("CompCode", loginBean.getCompCode());
        postBuilder.addHeader("DeptCode", loginBean.getDeptCode());
        postBuilder.addHeader("UserCode", loginBean.getUserCode());
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        postBuilder.mediaType(mediaType).build().execute(new Callback() {
            @Override
            public boolean validateReponse(Response response, int id) {
                // A 500 reply is accepted here so its JSON body still reaches parseNetworkResponse
                // and onResponse, where the server's error message is shown instead of a generic
                // network error.
                if (response.code() == 500) {
                    return true;
                }
                return super.validateReponse(response, id);
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String str = response.body().string().trim();
                return new JSONObject(str);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                UIUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(Object response, int id) {
                progressDialog.dismiss();
                JSONObject json = ((JSONObject) response);
                LogHelper.e(json);
                String data = "";
                try {
                    // If "success" is absent or null, data stays empty and the flow goes on to
                    // parsing.
                    if (!json.isNull("success")) {
                        boolean isSuccess = json.getBoolean("success");
                        if (isSuccess) {
                            data = json.getString("data");
                        } else {
                            String msg = "";
                            // Message priority is the first entry of errorMessages, then msg, then
                            // a fixed fallback.
                            if (!json.isNull("errorMessages") && json.getJSONArray("errorMessages").length() > 0)
                                msg = json.getJSONArray("errorMessages").getString(0);
                            else if (!json.isNull("msg"))
                                msg = json.getString("msg");
                            else
                                msg = "服务器数据返回失败！";
                            UIUtil.showToast(msg);
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UIUtil.showToast(e.getMessage());
                    return;
                }

                WaybillApply apply = GsonHelper.jsonToClazz(data, WaybillApply.class);
                String content = apply.waybillApply.getApplyContent();
                List<ChangeData> changInfo = apply.changInfo;
                Log.log("getApplyContent=== ", content + " " + apply.waybillApply.labelFee);
                waybillApply.setChangeData(changInfo);
                waybillApply.setApplyContent(content);
                waybillApply.labelFee = apply.waybillApply.labelFee;
                waybillApply.applyFee = apply.waybillApply.applyFee;
                waybillApply.formalitiesFee = apply.waybillApply.formalitiesFee;
                // The nested copies are cleared after their values are lifted onto the outer apply
                // object, so they are not passed on to saveWaybill.
                waybillApply.changInfo = null;
                waybillApply.waybillApply = null;
                // The change list passed on is the one returned by the server, not the one sent.
                saveWaybill(waybillApply, saveBean, apply.changInfo);
            }
        });
    }
}
