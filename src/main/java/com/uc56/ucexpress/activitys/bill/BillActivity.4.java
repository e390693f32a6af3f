package com.uc56.ucexpress.activitys.bill;
import android.text.TextUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.basedata.ForwardBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfig;
import com.uc56.ucexpress.beans.waybill.WaybillSaveAccountBalance;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillWareHouse;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class BillActivity extends BaseOrderOpenActivity implements MyDialogFragment.MyDialogFragmentListener {
    /**
     * Allowed values for the collection repayment period. When it is null, the membership check
     * further down is skipped.
     */
    public static List<DictBean> ct02List;

    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    public RouteBean routeBean;
    public boolean waybillmonitorreport = false;
    /**
     * -1 means the business model is not loaded yet. startSubmit requests it and stops until it is
     * set.
     */
    public int businessModel = -1;
    public WaybillSaveAccountBalance accountBalance;
    public DictBean vipProductDict;
    public Integer waybillManualFlag;
    public String bizSource;
    public BigDecimal ct14Fee;
    public List<DictBean> monitorCodeList;
    private boolean onSubmitSaveWaybill = true;

    public BillPresenterService presenterService;
    public BillPresenterGoods openGoodsPresenter;
    public BillPresenterRec openRecPresenter;
    public BillPresenterSend openSendPresenter;
    public BillPresenterOther presenterOther;
    List<WaybillPageConfig> waybillPageConfig;

    /**
     * Runs every check before a waybill is submitted. Each failed check shows a message and
     * returns, so nothing is submitted. Only a call that passes every check reaches the monitor
     * report, the warning dialog or submitDialog at the end.
     */
    public void startSubmit(boolean normal) {
        // The flag is stored before any check runs, so it keeps this value even when validation
        // stops early.
        onSubmitSaveWaybill = normal;

        // A null map or a map without "realName" stops here silently, with no message from this
        // method.
        HashMap<Object, Object> map = getParamsHashMap();
        if (map == null) {
            return;
        }
        if ((HashMap) map.get("realName") == null) {
            return;
        }
        // A destination site must be chosen before any other check.
        if (!hasSiteCode()) {
            UIUtil.showToast("请先选择目的网点");
            return;
        }

        // Department-11 sources without an order need a VIP product with externalParam1. They also
        // cannot open personal waybills and must use VIP type 9 or 12.
        if (isSourceDept11()) {
            if (!isOrder() && (vipProductDict == null || StringUtil.isNullEmpty(vipProductDict.externalParam1))) {
                showConfirmDialog("该网点未绑定客户编码不允许无订单开单");
                return;
            }
        }

        if (isSourceDept11() && openSendPresenter.isPersonVisible()) {
            showConfirmDialog("滴答市场不支持个人用户开单！");
            return;
        }

        if (isSourceDept11() && !(openSendPresenter.isVipType9() || openSendPresenter.isVipType12())) {
            showConfirmDialog("滴答市场只能开VIP单");
            return;
        }

        // Route, business model, account balance and the manual-waybill flag load asynchronously.
        // Each branch starts at most one request, tells the user to wait and returns, so the user
        // must tap submit again. They are checked in this fixed order.
        if (routeBean == null) {
            lineOnly(true);
            UIUtil.showToast("网点路由请求中，请稍后重试");
            return;
        } else if (businessModel == -1) {
            queryBusinessAttribute();
            UIUtil.showToast("网点经营属性请求中，请稍后重试");
            return;
        } else if (accountBalance == null) {
            UIUtil.showToast("账户信息正在请求中...");
            getAllAccountBalance(loginBean.getDeptCode());
            return;
        } else if (isChannelOrder() && waybillManualFlag == null) {
            UIUtil.showToast("运单手工单校验中...");
            getWaybillNoBizSource();
            return;
        }
        String productCode = openGoodsPresenter.getProductCode();
        if (productCode == null) {
            UIUtil.showToast("请选择产品类型");
            return;
        }

        openGoodsPresenter.getProductName();
        if (TextUtils.equals(productCode, "CP42")) {
            if (openGoodsPresenter.selectSupplier == null) {
                UIUtil.showToast("请选择供应商");
                return;
            }
        }
        String serviceTypeCode = openGoodsPresenter.getServiceTypeCode();
        if (serviceTypeCode == null) {
            UIUtil.showToast("请选择服务方式");
            return;
        } else {
            // Attribute "10" gates door service types 1 and 3, and attribute "9" gates port types
            // 2 and 4, as the messages state.
            if (!haveEndAttribute("10", this.businessModel, getDestDeptBean())) {
                if ("1".equals(serviceTypeCode) || "3".equals(serviceTypeCode)) {
                    UIUtil.showToast("网点未开派送，运单服务方式为【xx到门】，不允许开单/改单");
                    return;
                }
            }

            if (!haveEndAttribute("9", this.businessModel, getDestDeptBean())) {
                if ("2".equals(serviceTypeCode) || "4".equals(serviceTypeCode)) {
                    UIUtil.showToast("网点未开自提，运单服务方式为【xx到港】，不允许开单/改单");
                    // The self-pick failure is also reported with code "5" when monitoring is on
                    // and the destination is not virtual. The cached dictionary is reused when
                    // present.
                    if (!isDestVirtualDept() && waybillmonitorreport) {
                        if (monitorCodeList == null) {
                            getMonitorDict("", "5", false);
                        } else {
                            getMonitorDictSuccess("", "5", false);
                        }
                    }
                    return;
                }
            }
        }

        // Both the origin department district and the sender's province, city and district must be
        // set.
        if (openSendPresenter.deptDistrict0 == null) {
            UIUtil.showToast("始发网点省市区信息缺失!");
            return;
        }
        if (openSendPresenter.areaSendProvince == null || openSendPresenter.areaSendCity == null || openSendPresenter.areaSendDistrict == null) {
            UIUtil.showToast("请完善寄件省市区信息!");
            return;
        }

        int payMethodCode = getPayMethodCode();

        int ct09d = 0;
        int ct03d = 0;
        int receiveAddressConsigneeCompName = 0;
        int ct01d = 0;
        int ct02d = 0;
        int ct04d = 0;
        int ct05d = 0;
        int ct06d = 0;
        int ct08d = 0;
        int ct10d = 0;
        int ct13d = 0;
        int ct18d = 0;
        int weightd = 0;
        int volumed = 0;
        int packingSpecificationd = 0;
        int ct57d = 0;

        // Only configs whose pageType matches the current businessModel count. When several
        // entries match the same column, the last one wins. isNotNull == 1 marks the field as
        // required. waybillPageConfig must already be loaded here.
        for (WaybillPageConfig config : waybillPageConfig) {
            if (config.pageColumnCode.equals("waybillEntity.realWeight") && config.pageType == businessModel) {
                weightd = config.isNotNull;
            }

            if (config.pageColumnCode.equals("waybillEntity.volume") && config.pageType == businessModel) {
                volumed = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT09'].attribute1") && config.pageType == businessModel) {
                ct09d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT03'].outFeeAmt") && config.pageType == businessModel) {
                ct03d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("receiveAddress.idCardNumber") && config.pageType == businessModel) {
                int idCardNumberd = config.isNotNull;
            }
            if (config.pageColumnCode.equals("receiveAddress.consigneeCompName") && config.pageType == businessModel) {
                receiveAddressConsigneeCompName = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT01'].inFeeAmt") && config.pageType == businessModel) {
                ct01d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT02'].attribute5") && config.pageType == businessModel) {
                ct02d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT04'].attribute6") && config.pageType == businessModel) {
                ct04d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT05'].inFeeAmt") && config.pageType == businessModel) {
                ct05d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("waybillEntity.packingSpecification") && config.pageType == businessModel) {
                packingSpecificationd = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT06'].inFeeAmt") && config.pageType == businessModel) {
                ct06d = config.isNotNull;
            }

            if (config.pageColumnCode.equals("serviceList['CT08'].inFeeAmt") && config.pageType == businessModel) {
                ct08d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT10'].inFeeAmt") && config.pageType == businessModel) {
                ct10d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT10'].inFeeAmt") && config.pageType == businessModel) {
                ct10d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT13'].inFeeAmt") && config.pageType == businessModel) {
                ct13d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT18'].inFeeAmt") && config.pageType == businessModel) {
                ct18d = config.isNotNull;
            }
            if (config.pageColumnCode.equals("serviceList['CT57'].inFeeAmt") && config.pageType == businessModel) {
                ct57d = config.isNotNull;
            }
        }

        if (weightd == 1) {
            if (!openGoodsPresenter.haveGoodsWeight()) {
                showConfirmDialog("重量必填");
                return;
            } else {
                BigDecimal b1 = new BigDecimal(openGoodsPresenter.goodWeightEditText.getText().toString().trim());
                // compareTo ignores scale, so "0", "0.0" and "0.00" are all rejected. equals would
                // treat "0.00" as different from ZERO.
                if (BigDecimal.ZERO.compareTo(b1) == 0) {
                    showConfirmDialog("重量必须大于0");
                    return;
                }
            }


        }


        if (volumed == 1) {
            if (!openGoodsPresenter.haveVolume()) {
                showConfirmDialog("体积必填");
                return;
            }
        }

        if (ct09d == 1) {
            if (!presenterOther.cb_ct09.isChecked()) {
                showConfirmDialog("请勾选等通知勾选框");
                return;
            }
        }

        if (ct03d == 1) {
            // Guoguo orders are exempt from the required insured price.
            if (!isGuoGuoOrder()) {
                if (StringUtil.isNullEmpty(presenterService.getInsuredPrice())) {
                    showConfirmDialog("保价必填");
                    return;
                } else {
                    BigDecimal bigDecimal = new BigDecimal(presenterService.getInsuredPrice());
                    // Compared by value, so "0.00" counts as zero.
                    if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                        showConfirmDialog("保价不能为0");
                        return;
                    }

                }
            }
        }

        if (receiveAddressConsigneeCompName == 1) {
            if (!openRecPresenter.haveRecCompany()) {
                showConfirmDialog("收件公司必填");
                return;
            }
        }

        if (ct01d == 1) {
            if (!openGoodsPresenter.haveGoodFreight()) {
                showConfirmDialog("运费必填");
                return;
            }
        }

        if (ct02d == 1) {
            if (StringUtil.isNullEmpty(presenterService.getCollGoodsPayment())) {
                showConfirmDialog("代收货款必填");
                return;
            }
        }
        if (ct04d == 1) {
            if (presenterService.getReceiptType() == null) {
                showConfirmDialog("签回类型必填");
                return;
            }
        }
        if (ct05d == 1) {
            if (!presenterOther.haveCt05()) {
                showConfirmDialog("包装费必填");
                return;
            }
        }

        if (packingSpecificationd == 1) {
            if (!openGoodsPresenter.havePackage()) {
                showConfirmDialog("货物包装必填");
                return;
            }
        }

        if (ct06d == 1) {
            if (!presenterOther.haveCt06()) {
                showConfirmDialog("派送费必填");
                return;
            }
        }

        if (ct08d == 1) {
            if (openRecPresenter.isForward()) {
                if (!presenterOther.haveCt08()) {
                    showConfirmDialog("转寄费必填");
                    return;
                }
            }
        }
        if (ct10d == 1) {
            if (!presenterOther.haveCt10()) {
                showConfirmDialog("佣金外返必填");
                return;
            }
        }
        if (ct13d == 1) {
            if (!presenterOther.haveCt13()) {
                showConfirmDialog("上门接货费必填");
                return;
            }
        }
        if (ct18d == 1) {
            if (!presenterOther.haveCt18()) {
                showConfirmDialog("入仓费必填");
                return;
            }
        }


        if (ct57d == 1) {
            // The arrival service fee is required only when the payment method is 2 or 6. Other
            // methods pass even if it is empty.
            if (!presenterOther.haveCt57() && (payMethodCode == 2 || payMethodCode == 6)) {
                showConfirmDialog("到付服务费必填");
                return;
            }
        }

        // Every payment method except 1 and 3 needs a positive freight.
        if (payMethodCode != 1 && payMethodCode != 3) {
            if (openGoodsPresenter.getGoodFreight() <= 0) {
                showConfirmDialog(R.string.good_freight_not_empty);
                return;
            }
        }
        // Column26 value "6" on the destination restricts delivery to distribution-point
        // self-pick.
        if ("6".equals(openRecPresenter.deptBean1.column26)) {
            //分拨点市场限制自提方式
            if (!openGoodsPresenter.isSelf()) {
                showConfirmDialog("当前目的网点只支持送货方式为分拨自提");
                return;
            }
        }
        // stringBuilder1 collects readable names of attributes the destination lacks.
        // stringBuilder2 collects their comma-separated codes for the monitor report: 1
        // collection, 2 arrival pay, 3 upstairs, 4 receipt. For example, missing collection and
        // receipt gives "1,4".
        StringBuilder stringBuilder1 = new StringBuilder();
        StringBuilder stringBuilder2 = new StringBuilder();
        String collGoodsPayment = presenterService.getCollGoodsPayment();
        if (!TextUtils.isEmpty(collGoodsPayment)) {
            if (!haveEndAttribute("1", this.businessModel, getDestDeptBean())) {
                stringBuilder1.append("代收属性,");
                stringBuilder2.append("1");
            }
        }
        if (payMethodCode == 2) {
            if (!haveEndAttribute("8", this.businessModel, getDestDeptBean())) {
                stringBuilder1.append("到付属性,");
                // A comma goes in only when codes are already present, so the list never starts
                // with a comma.
                if (StringUtil.isNullEmpty(stringBuilder2.toString())) {
                    stringBuilder2.append("2");
                } else {
                    stringBuilder2.append(",").append("2");

                }
            }
        }
        if (openGoodsPresenter.isUpstairs()) {
            if (!haveEndAttribute("6", this.businessModel, getDestDeptBean())) {
                stringBuilder1.append("上楼费属性,");
                if (StringUtil.isNullEmpty(stringBuilder2.toString())) {
                    stringBuilder2.append("3");
                } else {
                    stringBuilder2.append(",").append("3");
                }
            }
        }

        // The arrival attribute is added only to the message, not to the codes. If it is the only
        // gap, the final branch shows a warning without a monitor report.
        if (!haveEndAttribute("7", this.businessModel, getDestDeptBean())) {
            stringBuilder1.append("到件属性,");
        }

        String receiptType = presenterService.getReceiptType();
        if (receiptType != null) {
            if (!haveEndAttribute("3", this.businessModel, getDestDeptBean())) {
                stringBuilder1.append("回单属性,");
                if (StringUtil.isNullEmpty(stringBuilder2.toString())) {
                    stringBuilder2.append("4");
                } else {
                    stringBuilder2.append(",").append("4");
                }
            }
        }
        // Wraps the collected names into one sentence, e.g. "目的网点没有代收属性,回单属性,请修改目的网点对应属性!"
        // followed by CRLF.
        if (!TextUtils.isEmpty(stringBuilder1.toString())) {
            stringBuilder1 = new StringBuilder("目的网点没有" + stringBuilder1.toString() + "请修改目的网点对应属性!");
            stringBuilder1.append("\r\n");
        }
        // Per-method rules: 6 needs both send and arrival amounts non-zero, 4 needs a receipt
        // type, and 5 and 9 need a collection amount.
        if (payMethodCode == 6) {
            if (BigDecimal.ZERO.compareTo(openGoodsPresenter.getSendPay()) == 0) {
                showConfirmDialog("2边付，寄付金额需要大于0");
                return;
            }
            if (BigDecimal.ZERO.compareTo(openGoodsPresenter.getArrivedPay()) == 0) {
                showConfirmDialog("2边付，到付金额需要大于0");
                return;
            }
        } else if (payMethodCode == 4) {
            if (receiptType == null) {
                showConfirmDialog("回单付，请选择回单类型");
                return;
            }
        } else if (payMethodCode == 5) {
            if (TextUtils.isEmpty(collGoodsPayment)) {
                showConfirmDialog("代收扣，请输入代收金额");
                return;
            }
        } else if (payMethodCode == 9) {
            if (TextUtils.isEmpty(collGoodsPayment)) {
                showConfirmDialog("2边代收扣，请输入代收金额");
                return;
            }
        }


        // A warehouse, when present, must have a type.
        WaybillWareHouse wareHouse = presenterService.getWareHouse();
        if (wareHouse != null) {
            if (wareHouse.getWarehouseType() == null) {
                showConfirmDialog(R.string.pl_input_warehouse_type);
                return;
            }
        }


        // A collection amount needs the bank type, repayment period and card number. When ct02List
        // is loaded, the period must be one of its dictValue entries. The card number must be 12
        // to 20 characters inclusive.
        if (!TextUtils.isEmpty(collGoodsPayment)) {
            WaybillSaveService ct02Service = presenterService.getCt02Service();
            if (ct02Service.bankName == null) {
                showConfirmDialog("银行卡类型，不能为空");
                return;
            }
            if (ct02Service.repaymentAging == null) {
                showConfirmDialog("代收款返款时效，不能为空");
                return;
            } else if (ct02List != null) {
                boolean isExist = false;
                for (DictBean dictBean : ct02List) {
                    if (dictBean.dictValue.equals(ct02Service.repaymentAging)) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    showConfirmDialog("代收款返款时效:" + ct02Service.repaymentAging + "未维护，请重新选择时效");
                    return;
                }

            }
            if (ct02Service.attribute4 == null) {
                showConfirmDialog("银行卡号，不能为空");
                return;
            } else if (ct02Service.attribute4.length() < 12 || ct02Service.attribute4.length() > 20) {
                showConfirmDialog("银行卡号位数12-20位");
                return;
            }
        }

        String upstairsFee = presenterOther.getUpstairsFee();
        // Upstairs delivery needs a stair type and a goods type. Goods type 2 (mattress) also
        // needs the longest side.
        if (openGoodsPresenter.isUpstairs()) {
            // 上楼费：楼梯类型
            if (openGoodsPresenter.towerTypeValue == null) {
                UIUtil.showToast("请选择上楼费：楼梯类型");
                return;
            }
            // 上楼费：货物类型
            if (openGoodsPresenter.goodsTypeValue == null) {
                UIUtil.showToast("请选择上楼费：货物类型");
                return;
            }
            // 上楼费：床垫最长边
            if (openGoodsPresenter.goodsTypeValue == 2) {
                if (openGoodsPresenter.length == null) {
                    UIUtil.showToast("请输入上楼费：床垫最长边");
                    return;
                }
            }
            // 上楼费
            if (upstairsFee == null) {
                // Only bizSource "2" may leave the upstairs fee empty. bizSource must be non-null
                // by this point.
                if (!bizSource.equals("2")) {
                    UIUtil.showToast("送货上楼，请填写上楼费");
                    return;
                }
            } else if ((!openSendPresenter.isVipPartner())
                    && !is1688Order()
                    && ct14Fee != null
                    && new BigDecimal(upstairsFee).compareTo(ct14Fee) > 0) {
                // 非VIP客户且非1688订单
                UIUtil.showToast("上楼费只允许改小，不能改大，有差异需目的网点走末端提取功能申请");
                return;
            }
        }
        // Forwarded waybills cannot use door service types 1 and 3 or payment method 2.
        if (openRecPresenter.isForward()) {
            if ("1".equals(serviceTypeCode) || "3".equals(serviceTypeCode)) {
                UIUtil.showToast("转寄单不支持到门服务");
                return;
            }
            String forwardFee = presenterOther.getForwardFee();
            // A missing or non-positive forward fee is blocked only for business model 2, or model
            // 1 under company code "xinjiang". Other cases go on.
            if (forwardFee == null || new BigDecimal(forwardFee).compareTo(BigDecimal.ZERO) <= 0) {
                if (businessModel == 2) {
                    UIUtil.showToast("企业外的转寄件, 转寄费必须大于0");
                    return;
                } else if (businessModel == 1 && loginBean.getCompCode().equals("xinjiang")) {
                    UIUtil.showToast("新疆省企业内的转寄件, 转寄费必须大于0");
                    return;
                }

            }
            if (payMethodCode == 2) {
                UIUtil.showToast("转寄件, 不支持到付");
                return;
            }
            ForwardBean bean = presenterOther.forwardBean;
            if (bean != null) {
                // Business model 1 reads the enterprise switch, and any other model reads the
                // outside-enterprise switch. Status 2 makes the quoted fee binding.
                int status = businessModel == 1 ? bean.enterpriseSwitch : bean.outsideTheEnterprise;
                // compareTo checks the value only, so "10" and "10.00" are treated as equal.
                if (status == 2 && new BigDecimal(bean.forwardFeeIntegerValue).compareTo(new BigDecimal(forwardFee)) != 0) {
                    UIUtil.showToast("转寄费必须等于报价计算结果:" + bean.forwardFeeIntegerValue);
                    return;
                }
            }
        }
        // A checked invoice option needs a tax fee that was fetched successfully.
        if (presenterOther.cb_ct53.isChecked() && presenterOther.getCT53Fee() == null) {
            UIUtil.showToast("发票税费获取失败");
            return;
        }
        // For VIP partners, a service that has a base fee but no VIP price blocks submission,
        // because the configured price could not be fetched.
        if (!openSendPresenter.isPersonVisible()) {
            // 校验VIP字段
            if (openSendPresenter.isVipPartner()) {
                if (!openGoodsPresenter.haveVolume()) {
                    showConfirmDialog("请输入体积");
                    return;
                }

                if (!openGoodsPresenter.havePackage()) {
                    showConfirmDialog("货物包装必填");
                    return;
                }
                if (presenterOther.ct18OldFee != null && presenterOther.ct18VipFee == null) {
                    showConfirmDialog("入仓费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }
                if (presenterService.ct04InFee != null && presenterService.ct04VipInFee == null) {
                    showConfirmDialog("回单服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }
                if (!StringUtil.isNullEmpty(collGoodsPayment) && presenterService.ct02VipInFee == null) {
                    showConfirmDialog("代收服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }
                if (presenterOther.cb_ct09.isChecked() && presenterOther.ct09VipFee == null) {
                    showConfirmDialog("等通知服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }
                if (presenterOther.cb_large.isChecked() && presenterOther.ct16VipFee == null) {
                    showConfirmDialog("大件服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }
                if (presenterOther.cb_ct62.isSelected() && presenterOther.ct62VipFee == null) {
                    showConfirmDialog("清点服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }
                if (presenterOther.cb_ct63.isSelected() && presenterOther.ct63VipFee == null) {
                    showConfirmDialog("拆托服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }

                if (presenterOther.cb_ct64.isChecked() && presenterOther.ct64VipFee == null) {
                    showConfirmDialog("通电验机费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }

                // When a packer list is saved but no package fee id is set, the user may go on
                // only if the fee is editable and has been entered.
                if (!TextUtils.isEmpty(coreSharedUtil.getValue("packer_list", "")) && presenterOther.ct05FeeId == null) {
                    if (!presenterOther.ct05FeeEdit) {
                        showConfirmDialog("包装费：" + "未获取到配置价格，请联系营销中心");
                        return;
                    }
                    if (presenterOther.getCT05Fee() == null) {
                        showConfirmDialog("请输入包装费");
                        return;
                    }
                }

            }
        }
        // Limits the town surcharge for department-11 sources. If externalParam3 cannot be parsed,
        // the limit stays 0 and any positive fee is blocked. For example, limit "5" blocks a fee
        // of 6 but allows 5.
        if (isSourceDept11()) {
            if (vipProductDict != null && !StringUtil.isNullEmpty(vipProductDict.externalParam3) && presenterOther.getSendFee() != null) {
                BigDecimal sendPayMent = new BigDecimal(presenterOther.getSendFee());//界面上填的
                BigDecimal limit = BigDecimal.ZERO;//后台配置的
                try {
                    limit = new BigDecimal(vipProductDict.externalParam3);
                } catch (Exception e) {
                }
                if (limit.compareTo(BigDecimal.ZERO) == 0 && sendPayMent.compareTo(new BigDecimal(0)) > 0) {
                    showConfirmDialog("VIP客户乡镇加收超过0元不允许开单");
                    return;
                } else {
                    if (sendPayMent.compareTo(limit) > 0) {
                        showConfirmDialog("VIP客户乡镇加收超过 " + limit + "元不允许开单");
                        return;
                    }
                }
            }
        }

        // An empty freight field counts as "0" so that the BigDecimal below can always be built.
        String freightStr = TextUtils.isEmpty(openGoodsPresenter.goodFreightEditText.getText().toString().trim()) ? "0" : openGoodsPresenter.goodFreightEditText.getText().toString().trim();

        // For arrival payment with freight selected, freight must be at least the arrival handling
        // fee. Confirming the dialog clears the freight field.
        if (payMethodCode == 2 && openGoodsPresenter.rb_freight.isChecked() && presenterOther.getArrivedFee() != null && new BigDecimal(freightStr).compareTo(new BigDecimal(presenterOther.getArrivedFee())) < 0) {
            showConfirmCancelDialog("到付运费不能小于到付手续费", "我知道了", new ICallBackResultListener() {
                @Override
                public void onCallBack(Object o) {
                    openGoodsPresenter.clearGoodFreight();
                }

            });
            return;
        }
        // For bizSource "2" or "6", the insured price may not exceed getInsuredPriceMax. Equal
        // passes, since only compareTo == 1 is blocked. dictKey 1 and 4 pick their own message
        // text.
        if ((bizSource.equals("2") || bizSource.equals("6")) && !StringUtil.isNullEmpty(presenterService.getInsuredPrice())) {
            BigDecimal insuredPrice = new BigDecimal(presenterService.getInsuredPrice());
            BigDecimal insuredPriceMax = presenterService.getInsuredPriceMax();
            if (insuredPrice.compareTo(insuredPriceMax) == 1) {
                if (presenterService.dictBeanCt03 != null) {
                    if (presenterService.dictBeanCt03.dictKey == 1) {
                        showConfirmDialog("汇森优速业务普货保价不得大于10万");
                    } else if (presenterService.dictBeanCt03.dictKey == 4) {
                        showConfirmDialog("汇森优速业务易碎品保价不得大于5万");
                    } else {
                        showConfirmDialog("汇森优速业务其它类型保价不得大于10万");
                    }

                } else {
                    showConfirmDialog("汇森优速业务其它类型保价不得大于10万");
                }
                return;
            }
        }
        // A monitor report is sent only when codes were collected and the destination is not
        // virtual. If the monitor dictionary is not cached yet, it is fetched first. Otherwise a
        // leftover warning is shown, and only a call with no warning goes straight to
        // submitDialog.
        if (!isDestVirtualDept() && !StringUtil.isNullEmpty(stringBuilder2.toString())) {
            if (waybillmonitorreport) {
                if (monitorCodeList == null) {
                    getMonitorDict(stringBuilder1.toString(), stringBuilder2.toString(), true);
                } else {
                    getMonitorDictSuccess(stringBuilder1.toString(), stringBuilder2.toString(), true);
                }
            } else {
                if (!TextUtils.isEmpty(stringBuilder1.toString())) {
                    showConfirmDialogLeft(stringBuilder1.toString());
                } else {
                    submitDialog();
                }

            }
        } else {
            if(!TextUtils.isEmpty(stringBuilder1.toString())){
                showConfirmDialogLeft(stringBuilder1.toString());
            }else{
                submitDialog();
            }
        }
    }

}
