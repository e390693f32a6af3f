package com.uc56.ucexpress.activitys.bill;
import android.text.TextUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.VillageConf;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.stl.CostFeeBean;
import com.uc56.ucexpress.beans.waybill.UcbAddress;
import com.uc56.ucexpress.beans.waybill.WayBillRealNameEntity;
import com.uc56.ucexpress.beans.waybill.WaybillRecWaybillVip;
import com.uc56.ucexpress.beans.waybill.WaybillSaveAccountBalance;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveReceiveAddress;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntityExt;
import com.uc56.ucexpress.beans.waybill.WaybillWareHouse;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen for opening a waybill; the presenter fields each own one section of the form, and
 * lastSubmitNew assembles them into one save request.
 */
public class BillActivity extends BaseOrderOpenActivity implements MyDialogFragment.MyDialogFragmentListener {

    public Integer waybillManualFlag;//面单录入类型
    public Integer bizType;//业务类型

    public String ct01VipCode;
    public String ct01VipCalculationType;
    public BigDecimal resultFee;
    public BigDecimal resultFeeNew;
    public BigDecimal calFee;
    public BigDecimal discountFee;

    public BillPresenterSend openSendPresenter;//开单寄件人
    public BillPresenterRec openRecPresenter;//开单收件人
    public BillPresenterGoods openGoodsPresenter;//货物
    public BillPresenterService presenterService;//服务
    public BillPresenterOther presenterOther;//其他
    public BillImagePresenter presenterImage;//图片

    public String bizSource;//渠道

    public CostFeeBean costFeeBean;

    public RouteBean routeBean;//路由

    public WaybillSaveBean saveBean;
    public WaybillSaveAccountBalance accountBalance;//账户余额
    public WaybillSaveWaybillEntity tempWaybill;
    public WaybillSaveBean tempBean;

    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();

    /**
     * When true, values from tempBean replace those from respWaitSigIn (column35,
     * recipientVirtualNumber, relationWaybillNo), so tempBean and its waybillEntity must be set.
     */
    public boolean isTempChannelOrder;

    public String acrossNetWorkStr;
    public String intraProvince;
    HashMap<Object, Object> paramsMap;
    private OrderItem respWaitSigIn;
    VillageConf villageConfData;
    /**
     * Copied unchanged into waybillEntity.column9 on every submit.
     */
    public String abType = "3";
    /**
     * Sent as waybillEntity.businessModel as is, so -1 goes out unless something sets it first.
     */
    public int businessModel = -1;
    public boolean isCP05 = false;

    /**
     * With checkBeforeSaveWaybill true, this validates, disables submit, may stop on a dialog, and
     * ends in toSaveWaybill. With false, it skips every check, starts from an empty paramsMap and
     * hands the result to waybillMonitor.
     */
    private void lastSubmitNew(boolean checkBeforeSaveWaybill) {

        if (checkBeforeSaveWaybill) {
            HashMap<Object, Object> map = getParamsHashMap();
            if (map == null) {
                return;
            }
            // The flags goodsChargeFeeFlag, singBack and warehouseFlag are put into this map
            // further down, so it must be non-null before those puts. That is why the unchecked
            // branch creates an empty map.
            paramsMap = (HashMap<Object, Object>) map.get("realName");
            if (paramsMap == null) {
                return;
            }
            findViewById(R.id.submit).setEnabled(false);
            if (isCaiNiao228Order() && null == ct01VipCode) {
                dialogHintFeeError();
                return;
            }
        } else {
            paramsMap = new HashMap<>();
        }

        String billCode = getBillCode();
        final String serviceTypeCode = openGoodsPresenter.getServiceTypeCode();
        int payMethodCode = getPayMethodCode();

        //运单集合
        WaybillSaveBean wayBillBean = saveBean = new WaybillSaveBean();
        wayBillBean.abPageType = "10";
        wayBillBean.waybillNo = billCode;
        wayBillBean.acrossNetWorkStr = acrossNetWorkStr;
        wayBillBean.longerFlag = presenterService.isSuperLong() ? 1 : 0;
        wayBillBean.freshFlag = presenterService.isFresh() ? 1 : 0;
        wayBillBean.contractAreaCode = loginBean.getUserMap().getContractorOrgCode();
        //装箱
        if (!StringUtil.isNullEmpty(respWaitSigIn.outBoxNumber)){
            String outBoxs = respWaitSigIn.outBoxNumber;
            String[] outBoxArr = outBoxs.split(",");
            wayBillBean.outBoxNumber = outBoxArr;
        }

        // On a temporary bill, box numbers stored with the bill replace the order's, but only when
        // present.
        if (isTempBill()) {
            if (null != tempBean.outBoxNumber){
                wayBillBean.outBoxNumber = tempBean.outBoxNumber;
            }
        }

        wayBillBean.sendSmsFlag = openSendPresenter.sender_message.isChecked() ? 1 : 0;
        wayBillBean.receiveSmsFlag = openRecPresenter.arrived_message.isChecked() ? 1 : 0;

        //运单扩展字段
        WaybillSaveWaybillEntityExt waybillEntityExt = new WaybillSaveWaybillEntityExt();
        waybillEntityExt.gisTownShip = intraProvince;
        BigDecimal weightVolumeRatio = openGoodsPresenter.volumeRatio;
        if (weightVolumeRatio != null) {
            waybillEntityExt.weightVolumeRatio = NumberUtils.getBigDecimalValue_0(weightVolumeRatio);
        }
        if (isChannelOrder()) {
            waybillEntityExt.column35 = respWaitSigIn.userCode;
        }
        // Runs after the channel-order assignment, so the temporary bill's column35 wins when both
        // apply.
        if (isTempChannelOrder && tempBean.waybillEntityExt != null) {
            waybillEntityExt.column35 = tempBean.waybillEntityExt.column35;
        }
        waybillEntityExt.column39 = presenterImage.getImages();

        waybillEntityExt.customerWeightRatioNo = openGoodsPresenter.getCustomerWeightRatioNo();//客户重量比例
        waybillEntityExt.weightRatioNo = openGoodsPresenter.getWeightRatioNo();//重量比例
        waybillEntityExt.specialWeightRatioNo = openGoodsPresenter.getSpecialWeightRatioNo();//特殊重量比例

        //vip运单
        WaybillRecWaybillVip waybillVip = new WaybillRecWaybillVip();
        waybillVip.vipVolume = openGoodsPresenter.generalVolume;
        waybillVip.vipChargeableWeight = openGoodsPresenter.generalWeight;

        //供应商
        if (TextUtils.equals(openGoodsPresenter.getProductCode(), "CP42") && null != openGoodsPresenter.selectSupplier) {
            waybillVip.column5 = openGoodsPresenter.selectSupplier.supplierNo;
            waybillVip.column6 = openGoodsPresenter.selectSupplier.supplierName;
            waybillVip.column7 = openGoodsPresenter.selectSupplier.column1;
        }

        //运单
        WaybillSaveWaybillEntity waybillEntity = new WaybillSaveWaybillEntity();
        waybillEntity.waybillNo = wayBillBean.waybillNo;
        waybillEntity.orderNo = getOrderCode();//订单号
        waybillEntity.bizSource = bizSource;//渠道
        waybillEntity.businessModel = businessModel;
        waybillEntity.manualFlag = waybillManualFlag;
        if (null != bizType) {
            waybillEntity.bizType = bizType;
        }
        if (isChannelOrder()) {
            waybillEntity.recipientVirtualNumber = respWaitSigIn.recipientVirtualNumber;
        }
        if (isTempChannelOrder) {
            waybillEntity.recipientVirtualNumber = tempBean.waybillEntity.recipientVirtualNumber;
        }

        waybillEntity.paymentType = payMethodCode;
        waybillEntity.paymentTypeExt = payMethodCode;//支付形式
        waybillEntity.productType = openGoodsPresenter.getProductCode();//产品标准名称code
        waybillEntity.productName = openGoodsPresenter.getProductName();//产品标准名称
        waybillEntity.serviceType = serviceTypeCode;//服务类型code
        waybillEntity.serviceName = openGoodsPresenter.getServiceTypeName();//服务类型名称
        // If both are true, self pickup ("3") wins because it is assigned last.
        if (openGoodsPresenter.isUpstairs())
            waybillEntity.column8 = "2";//上楼
        if (openGoodsPresenter.isSelf())
            waybillEntity.column8 = "3";//自提

        waybillEntity.consignor = loginBean.getUserCode();//开单员code
        waybillEntity.consignorTime = getWaybillTime();//开单时间
        waybillEntity.memo = presenterService.getNote();//备注
        waybillEntity.realWeight = openGoodsPresenter.goodWeightEditText.getText().toString();//实际重量
        waybillEntity.volume = openGoodsPresenter.getGoodsVolumeString();//体积
        waybillEntity.chargeableWeight = openGoodsPresenter.getBillWeight();//计费重量
        wayBillBean.transferWeight = openGoodsPresenter.getTransferWeight();//转单重量
        waybillEntity.quantity = openGoodsPresenter.goodCountEditText.getText().toString();//件数
        waybillEntity.consignCode = openGoodsPresenter.getConsignCode();
        waybillEntity.consignName = openGoodsPresenter.getConsignName();
        waybillEntity.column9 = abType;
        waybillEntity.dataSourceType = getOrderDataSource();
        // column10 is written as "signEffect,arriveDate" only when both parts exist.
        if (routeBean != null && routeBean.arriveDate != null && routeBean.signEffect != null) {
            waybillEntity.column10 = routeBean.signEffect + "," + routeBean.arriveDate; //时效
        }
        waybillEntity.waybillType = openRecPresenter.waybillType();
        if (openRecPresenter.isForward()) { //中转标识
            waybillEntity.forwardCode = openRecPresenter.getForwardCode();//中转网点编码
            waybillEntity.forwardName = openRecPresenter.forward_name.getText().toString();//中转网点名称
        }
        waybillEntity.packingSpecification = openGoodsPresenter.et_package.getText().toString();
        //路由标识
        waybillEntity.routeCode = routeBean.route;
        waybillEntity.routeName = routeBean.routeName;
        waybillEntity.revealState = routeBean.revealState;
        waybillEntity.consigneePhone = StringUtil.getViewTag(openRecPresenter.recPhoneEditText);//原始手机号
        waybillEntity.consignee = openRecPresenter.recNameEditText.getText().toString().trim();
        waybillEntity.toCompCode = getDestCompCode();//到达公司代码
        waybillEntity.destZoneCode = getDestDeptCode();//到达部门代码
        waybillEntity.destZoneName = getDestDeptName();//到达部门名称
        waybillEntity.destProvinceCode = openRecPresenter.recProvinceCode1;//目的省份代码
        waybillEntity.destDeptProvinceCode = openRecPresenter.deptDistrict1.theProvinceCode;
        waybillEntity.sourceProvinceCode = openSendPresenter.deptDistrict0.theProvinceCode;
        waybillEntity.sourceZoneCode = getSourceDeptCode();
        waybillEntity.sourceZoneName = getSourceDeptName();
        waybillEntity.compCode = getCompCode();//公司代码
        waybillEntity.sender = openSendPresenter.getSendName();
        waybillEntity.sendPhone = JudgeUtil.filterPhone(openSendPresenter.senderPhoneEditText.getText().toString().trim());

        //收件地址
        WaybillSaveReceiveAddress receiveAddress = new WaybillSaveReceiveAddress();
        receiveAddress.waybillNo = billCode;
        receiveAddress.consignCode = openGoodsPresenter.getConsignCode();
        receiveAddress.consigneeAddressCode = openRecPresenter.getRecCountyTownCode();//收件人地址编码
        receiveAddress.consigneeAddress = AMSLocationRealTime.getConverAddress(openRecPresenter.recAddressEditText.getText().toString().trim());//收件人地址
        receiveAddress.consigneePhone = waybillEntity.consigneePhone;
        receiveAddress.consigneeCompName = openRecPresenter.recCompanyEditText.getText().toString();
        receiveAddress.consignee = waybillEntity.consignee;
        receiveAddress.column3 = "";
        receiveAddress.consigneePhoneType = 1;
        receiveAddress.senderAddress = AMSLocationRealTime.getConverAddress(openSendPresenter.mechAddressEditText.getText().toString().trim());
        receiveAddress.sender = waybillEntity.sender;
        receiveAddress.sendPhone = waybillEntity.sendPhone;
        receiveAddress.sendCompName = openSendPresenter.getCompanyName();
        if (!openSendPresenter.isPersonVisible()) {
            receiveAddress.column2 = openSendPresenter.getPartnerId();//客户code
        }

        receiveAddress.sendAdddressCode = openSendPresenter.getSendCountyTownCode();
        // Both spellings of the field carry the same code.
        receiveAddress.sendAddressCode = receiveAddress.sendAdddressCode;

        receiveAddress.sendPhoneType = 1;

        receiveAddress.idCardNumber = openSendPresenter.getIdCardCode();//身份证号码

        if (null != villageConfData) {
            receiveAddress.villageCode = villageConfData.villageCode;
            receiveAddress.villageName = villageConfData.villageName;
            receiveAddress.selfTakerType = villageConfData.selfTakeType;
        }

        //运单成本
        WaybillSaveService servicesBean;
        if (null != costFeeBean) {
            waybillEntity.waybillCost = costFeeBean.srcDeptPayFeeAmt;
            waybillEntity.column6 = costFeeBean.compMode + "";//运费模式
            waybillEntity.column7 = costFeeBean.settleMode + "";//运费结算模式
        }

        // Empty freight text counts as 0. Non-numeric text makes new BigDecimal throw
        // NumberFormatException.
        String intFeeAmtS = openGoodsPresenter.goodFreightEditText.getText().toString().trim();
        if (TextUtils.isEmpty(intFeeAmtS)) {
            intFeeAmtS = "0";
        }
        BigDecimal intFeeAmtBD = new BigDecimal(intFeeAmtS);//应收运费,计算后视情况而定

        //总运费
        BigDecimal itemCountTotalFee = openGoodsPresenter.goodsTotalFee;
        BigDecimal donationFee = itemCountTotalFee.add(BigDecimal.ZERO);
        boolean paymentFreight = openGoodsPresenter.rb_freight.isChecked();
        // With the freight option checked, the entered freight moves out of the total and becomes
        // the prepaid part, and the CT01 receivable is zero. Example: total 120 and freight 100
        // give itemCountTotalFee 20, donationFee 100, intFeeAmtBD 0. Unchecked, donationFee is 120
        // and intFeeAmtBD stays 100.
        if (paymentFreight) {
            itemCountTotalFee = itemCountTotalFee.subtract(intFeeAmtBD);
            donationFee = intFeeAmtBD.add(BigDecimal.ZERO);
            intFeeAmtBD = BigDecimal.ZERO;
        }
        List<WaybillSaveService>servicesList = new ArrayList<>();
        List<UcbAddress> addressList = new ArrayList<>();

        servicesBean = new WaybillSaveService();
        servicesBean.serviceTypeCode = "CT01";//运费
        servicesBean.waybillNo = billCode;
        servicesBean.inFeeAmt = intFeeAmtBD.toString();//应收运费
        if (openGoodsPresenter.rb_freight.isChecked()) {
            servicesBean.column1 = "true";
        }
        //运费明细金额
        if (null != resultFee && null != calFee) {
            if (null == discountFee) {
                servicesBean.attribute4 = calFee.toString();
                servicesBean.attribute5 = calFee.toString();
                servicesBean.attribute8 = calFee.toString();
                servicesBean.attribute9 = NumberUtils.getBigDecimalValue_2(resultFee);
                servicesBean.attribute10 = NumberUtils.getBigDecimalValue_2(resultFee);
                //应收运费与计算结果不一致时取应收运费
                if (resultFee.compareTo(intFeeAmtBD) != 0) {
                    servicesBean.attribute4 = NumberUtils.getBigDecimalValue_2(intFeeAmtBD);
                }
            } else {
                servicesBean.attribute4 = NumberUtils.getBigDecimalValue_2(discountFee);
                servicesBean.attribute5 = calFee.toString();
                servicesBean.attribute8 = calFee.toString();
                servicesBean.attribute9 = calFee.toString();
                servicesBean.attribute10 = NumberUtils.getBigDecimalValue_2(discountFee);
                //应收运费与折扣价不一致时取应收运费
                if (discountFee.compareTo(intFeeAmtBD) != 0) {
                    servicesBean.attribute4 = NumberUtils.getBigDecimalValue_2(intFeeAmtBD);
                }
            }
        }

        // column5 is filled only when a VIP code exists. Without one, the checking pass stops on
        // the dialog below.
        if (is1688Order()) {
            if (null != ct01VipCode) {
                servicesBean.column5 = NumberUtils.getBigDecimalValue_2(resultFee);
                servicesBean.column2 = ct01VipCode;
            }
            servicesBean.column4 = ct01VipCalculationType;
            servicesBean.column6 = NumberUtils.getBigDecimalValue_2(resultFeeNew);

            if (checkBeforeSaveWaybill && StringUtil.isNullEmpty(servicesBean.column5)) {
                showConfirmDialog("运单费用异常，请重新进入开单页面重试");
                return;
            }
        }

        // Runs after the 1688 block, so for a VIP partner these values overwrite the 1688 ones.
        if (openSendPresenter.isVipPartner()) {
            servicesBean.column5 = NumberUtils.getBigDecimalValue_2(resultFee);
            servicesBean.column6 = NumberUtils.getBigDecimalValue_2(resultFeeNew);
            servicesBean.column2 = ct01VipCode;
            servicesBean.column4 = ct01VipCalculationType;

            if (checkBeforeSaveWaybill && StringUtil.isNullEmpty(servicesBean.column5)) {
                showConfirmDialog("vip运单费用异常，请重新进入开单页面重试");
                return;
            }
        }

        if (openSendPresenter.isVipFit()) {
            servicesBean.column5 = servicesBean.inFeeAmt;
            servicesBean.column6 = NumberUtils.getBigDecimalValue_2(resultFeeNew);
            servicesBean.column7 = NumberUtils.getBigDecimalValue_2(resultFee);
            // The ratio is receivable freight over resultFee, to 4 places, rounded HALF_UP. For
            // example, 90 / 100 gives "0.9000". resultFee must be non-null and non-zero, otherwise
            // this throws.
            servicesBean.column8 = intFeeAmtBD.divide(resultFee, 4, RoundingMode.HALF_UP).toString();
            if (checkBeforeSaveWaybill && StringUtil.isNullEmpty(servicesBean.column5)) {
                showConfirmDialog("vip运单费用异常，请重新进入开单页面重试");
                return;
            }
        }

        //CT02
        String goodsChargeFeeStr = presenterService.getCollGoodsPayment();
        if (!TextUtils.isEmpty(goodsChargeFeeStr)) {
            if (checkBeforeSaveWaybill) {
                if (!presenterService.ct02InFeeStatus) {
                    dialogHintFee();
                    return;
                }
            }
            WaybillSaveService ct02 = presenterService.getCt02Service();
            ct02.waybillNo = billCode;
            servicesList.add(ct02);

            paramsMap.put("goodsChargeFeeFlag", "1");
        }

        //CT03
        String ct03PriceStr = presenterService.getInsuredPrice();
        if (!StringUtil.isNullEmpty(ct03PriceStr)) {
            if (checkBeforeSaveWaybill) {
                if (!presenterService.ct03InFeeStatus) {
                    dialogHintFee();
                    return;
                }
            }

            // The insured-value service takes the waybill number directly, unlike CT02, whose
            // number is set after fetching it.
            WaybillSaveService ct03 = presenterService.getCt03Service(billCode, ct03PriceStr);
            servicesList.add(ct03);
        }

        //CT04
        if (presenterService.getReceiptType() != null) {

            if (checkBeforeSaveWaybill) {
                if (!presenterService.ct04InFeeStatus) {
                    dialogHintFee();
                    return;
                }
            }

            servicesList.add(presenterService.getCt04Service(billCode));
            paramsMap.put("singBack", "1");

            // The temporary bill's relation number overrides the channel order's when both apply.
            if (isChannelOrder()) {
                waybillEntity.relationWaybillNo = respWaitSigIn.receiptWaybillNo;
            }
            if (isTempChannelOrder) {
                waybillEntity.relationWaybillNo = tempWaybill.relationWaybillNo;
            }
        }

        // Must be added before the CT57 scan below, so a CT57 the user already entered is found
        // and not added twice.
        List<WaybillSaveService> serviceFees = presenterOther.serviceFeeList(billCode);
        servicesList.addAll(serviceFees);

        // An automatic CT57 with zero receivable is added only for payment code 2 with settleMode
        // 1, no arrived fee entered, a product other than CP05, and no CT57 already in the list.
        if (payMethodCode == 2 && null != costFeeBean && costFeeBean.settleMode == 1 && null == presenterOther.getArrivedFee()) {
            boolean isHas57 = false;
            if (!isCP05) {
                for (WaybillSaveService service : servicesList) {
                    if ("CT57".equals(service.serviceTypeCode)) {
                        isHas57 = true;
                        break;
                    }
                }
                if (!isHas57) {
                    WaybillSaveService serviceArrive = new WaybillSaveService();
                    serviceArrive.serviceTypeCode = "CT57";//应收到付金额
                    serviceArrive.waybillNo = billCode;
                    serviceArrive.attribute1 = NumberUtils.getBigDecimalValue_2(openGoodsPresenter.getArrivedCostValue());//成本价格
                    serviceArrive.inFeeAmt = "0";//应收运费
                    if (openSendPresenter.isVipPartner()) {
                        serviceArrive.column5 = "0";
                        serviceArrive.column6 = "0";
                    }
                    servicesList.add(serviceArrive);
                }
            }
        }

        UcbAddress sendAddress = openSendPresenter.getUcbSendAddress();
        sendAddress.setWaybillNo(billCode);

        // For VIP partners and 1688 orders, the sender entry carries only the app version. The
        // receiver address is always appended as the second entry.
        if (openSendPresenter.isVipPartner() || is1688Order()) {
            UcbAddress ucbAddress = new UcbAddress();
            ucbAddress.setVersion(DeviceUtil.getAppInfo(BillActivity.this));
            addressList.add(ucbAddress);//只传版本号
        } else {
            addressList.add(sendAddress);
        }

        UcbAddress recAddress = openRecPresenter.getUcbRecAddress();
        recAddress.setWaybillNo(billCode);
        addressList.add(recAddress);

        //实名信息
        WayBillRealNameEntity realNameEntity = new WayBillRealNameEntity();
        realNameEntity.setBillCode(billCode);
        realNameEntity.setCheckSource("1");
        realNameEntity.setCheckTime(System.currentTimeMillis());

        // A non-empty decrypted ID-card name takes precedence over the typed sender name.
        String name = waybillEntity.sender;
        String idCardName = "";
        if (openSendPresenter.idCardMemoryNew != null) {
            if (!TextUtils.isEmpty((idCardName = openSendPresenter.idCardMemoryNew.decryptName))) {
                name = idCardName;
            }
        }

        realNameEntity.setName(name);//用户姓名
        realNameEntity.setGender(openSendPresenter.rb_gender + "");//性别
        realNameEntity.setConsigneePhone(openRecPresenter.recPhoneEditText.getText().toString());//手机号

        boolean personVisible = openSendPresenter.isPersonVisible();
        // Enterprise senders get user type "2" and no ID details. The personal branch also gets
        // type "2" with the fixed customer when isSpecialDuoDuoOrderNew is true, and "1"
        // otherwise.
        if (!personVisible && openSendPresenter.isMech()) {
            //企业客户
            if (isSpecialDuoDuoOrderNew()) {
                realNameEntity.setSendCustomer("garrevio00273");
            } else {
                realNameEntity.setSendCustomer(openSendPresenter.getPartnerId());
            }
            realNameEntity.setUserType("2");
        } else {
            realNameEntity.setPapersCity(openSendPresenter.papersCityName);
            realNameEntity.setPapersCityCode(openSendPresenter.papersCityCode);
            realNameEntity.setPapersCounty(openSendPresenter.papersCountyName);
            realNameEntity.setPapersCountyCode(openSendPresenter.papersCountyCode);
            realNameEntity.setPapersProvince(openSendPresenter.papersProvinceName);
            realNameEntity.setPapersProvinceCode(openSendPresenter.papersProvinceCode);
            realNameEntity.setPapersStreet(openSendPresenter.papersAddress);//证件地址
            realNameEntity.setUserCardId(openSendPresenter.secrtkey(openSendPresenter.getCarId()));//证件号码
            realNameEntity.setUserCardType(openSendPresenter.userCardType);

            if (isSpecialDuoDuoOrderNew()) {
                realNameEntity.setSendCustomer("garrevio00273");
                realNameEntity.setUserType("2");
            } else {
                if (!TextUtils.isEmpty(openSendPresenter.crmUserId)) {
                    realNameEntity.setUserId(openSendPresenter.crmUserId);
                }
                realNameEntity.setUserType("1");
            }
        }
        LoginInfoBean userInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        if (null != userInfoBean) {
            realNameEntity.setCreateOrg(userInfoBean.getDeptCode());//操作机构
            realNameEntity.setCreateEmp(userInfoBean.getUserName());//操作员
            realNameEntity.setEmpCode(userInfoBean.getUserCodeTrim());//操作员code
        }
        realNameEntity.setCreateTime(System.currentTimeMillis());
        realNameEntity.setGpsLatitude(currentLat + "");//GPS纬度
        realNameEntity.setGpsLongitude(currentLon + "");//GPS经度
        realNameEntity.setMobile(openSendPresenter.senderPhoneEditText.getText().toString());//手机号
        realNameEntity.setPackageName(openGoodsPresenter.goodNameEditText.getText().toString());
        realNameEntity.setPackageNumber(waybillEntity.quantity);
        realNameEntity.setPackageType("02");
        realNameEntity.setReceiverName(openRecPresenter.recNameEditText.getText().toString());
        realNameEntity.setDeviceType("android");
        realNameEntity.setShardingTotalCount("0");//分片总数

        realNameEntity.setProvince(openSendPresenter.areaSendProvince.getName());
        realNameEntity.setProvinceCode(openSendPresenter.areaSendProvince.getCode());

        realNameEntity.setCity(openSendPresenter.areaSendCity.getName());
        realNameEntity.setCityCode(openSendPresenter.areaSendCity.getCode());

        realNameEntity.setDistrict(openSendPresenter.areaSendDistrict.getName());
        realNameEntity.setCountyCode(openSendPresenter.areaSendDistrict.getCode());

        realNameEntity.setDetailAddress(openSendPresenter.mechAddressEditText.getText().toString());
        realNameEntity.setCheckMethod("05");//采集来源

        //仓库
        WaybillWareHouse warehouse = presenterService.getWareHouse();
        if (null != warehouse) {
            warehouse.setWaybillNo(billCode);
            wayBillBean.waybillWarehouse = warehouse;

            paramsMap.put("warehouseFlag", "1");
        }


        //代收货款
        BigDecimal collGoodsBD = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(goodsChargeFeeStr)) {
            collGoodsBD = new BigDecimal(goodsChargeFeeStr);
        }
        waybillEntity.totalFreight = itemCountTotalFee;

        waybillEntity.donationPaymentAmount = donationFee;
        if (collGoodsBD.compareTo(BigDecimal.ZERO) != 0) {
            waybillEntity.paidPaymentAmount = collGoodsBD;
        }

        // Split of the total by payment type. Type 6 takes both parts from the goods presenter.
        // Type 2 sends everything as arrival payment, e.g. total 20 plus collection 200 gives 220.
        // Type 1 keeps the prepaid amount set above. Any other type zeroes the prepaid amount and
        // puts the total in paymentAmount.
        if (waybillEntity.paymentType == 6) {
            //donationPaymentAmount=寄付，paidPaymentAmount=到付
            waybillEntity.donationPaymentAmount = openGoodsPresenter.getSendPay();
            waybillEntity.paidPaymentAmount = openGoodsPresenter.getArrivedPay();
        } else {
            if (waybillEntity.paymentType == 2) {
                waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
                waybillEntity.paidPaymentAmount = itemCountTotalFee.add(collGoodsBD);
            } else {
                if (waybillEntity.paymentType != 1) {
                    waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
                    waybillEntity.paymentAmount = itemCountTotalFee;

                    //保价到付费
                    if (waybillEntity.paymentType == 9) {
                        String ct03PriceFee = presenterService.getCt03Fee();
                        BigDecimal ct03Fee = new BigDecimal(ct03PriceFee);
                        waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
                        waybillEntity.paidPaymentAmount = itemCountTotalFee.add(collGoodsBD).subtract(ct03Fee);
                        waybillEntity.paymentAmount = ct03Fee;
                    }
                }
            }
        }

        // For type 3 with the freight option checked, paymentAmount becomes the entered freight
        // rather than the reduced total. Example: with freight 100 it is 100, not 20.
        if (paymentFreight && waybillEntity.paymentType == 3) {
            waybillEntity.paymentAmount = donationFee;
            waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
        }

        //运费明细金额
        servicesBean.attribute1 = NumberUtils.getBigDecimalValue_2(waybillEntity.donationPaymentAmount);// 寄付;
        servicesBean.attribute2 = NumberUtils.getBigDecimalValue_2(waybillEntity.paidPaymentAmount);// 到付;
        // For type 2 with the freight option checked, the arrival amount is the raw freight text
        // plus collection. It replaces the total-based value on both the service and the entity.
        if (openGoodsPresenter.rb_freight.isChecked() && waybillEntity.paymentType == 2) {
            String freightPayS = openGoodsPresenter.goodFreightEditText.getText().toString();
            BigDecimal freightPayBD = new BigDecimal(freightPayS).add(collGoodsBD);

            servicesBean.attribute2 = NumberUtils.getBigDecimalValue_2(freightPayBD);// 到付;
            waybillEntity.paidPaymentAmount = freightPayBD;
        }
        servicesBean.attribute3 = NumberUtils.getBigDecimalValue_2(waybillEntity.paymentAmount);

        // CT01 is appended last, after every amount it carries is final.
        servicesList.add(servicesBean);

        wayBillBean.waybillEntityExt = waybillEntityExt;
        if (openSendPresenter.isVipPartner() || is1688Order()) {
            wayBillBean.waybillVip = waybillVip;
        }
        wayBillBean.waybillEntity = waybillEntity;
        wayBillBean.receiveAddress = receiveAddress;
        wayBillBean.serviceList = servicesList;
        wayBillBean.allAccountBalance = accountBalance;
        // Real-name data is always attached for user type "2". For other types it is attached only
        // when some field is filled, otherwise it is sent as null.
        if (TextUtils.equals("2", realNameEntity.getUserType())) {
            wayBillBean.realName = realNameEntity;
        } else {
            if (realNameEntity.isNotAllNull()) {
                wayBillBean.realName = realNameEntity;
            } else {
                wayBillBean.realName = null;
            }
        }

        wayBillBean.ucbAddressList = addressList;

        //json格式传参
        String gsonStr = GsonHelper.objectToString(GsonHelper.ConvertObjToMap(wayBillBean));
        HashMap hashMap = GsonHelper.jsonToClazz(gsonStr, HashMap.class);

        if (checkBeforeSaveWaybill) {
            // When the matched destination differs from the order's, saving waits for the user to
            // confirm the dialog. getDestDeptCode must not return null here.
            if (isOrder() && !getDestDeptCode().equals(respWaitSigIn.destZoneCode)) {
                showConfirmDialog("当前匹配的到达网点与订单的到达网点不一致，请注意核实确认和补打标签", new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        toSaveWaybill(hashMap, paramsMap);
                    }
                });
            } else {
                toSaveWaybill(hashMap, paramsMap);
            }
        } else {
            // In the unchecked pass nothing is saved. The map only goes to waybillMonitor.
            waybillMonitor(hashMap);
        }
    }

}
