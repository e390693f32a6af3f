package com.uc56.ucexpress.activitys.openOrder;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.basedata.ForwardBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfig;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.modify.ChangeData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyGoodsInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyOtherPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyRecInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifySendInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyServicePresenter;
import com.uc56.ucexpress.util.Log;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.db.AreaHelper;
import java.math.BigDecimal;
import java.util.List;

/**
 * Screen for changing an existing waybill. It keeps the original saved bill in saveBeanOld and the
 * current route. Per-section input is held by the presenters below.
 */
public class ModifyOrderActivity extends TakePhotoActivity implements MyDialogFragment.MyDialogFragmentListener {
    /**
     * Static, so it is shared by every instance. When true, the recipient address must include a
     * fourth-level town if the chosen county has child districts.
     */
    public static Boolean address_4 = false;
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    public WaybillSaveBean saveBeanOld;
    public RouteBean routeBean;
    public BigDecimal ct14Fee;
    public WayBillBean waybillBean;
    /**
     * 业务模式
     */
    public int businessModel;

    /**
     * 业务来源
     */
    public String bizSource;
    List<WaybillPageConfig> waybillPageConfig;
    List<ChangeData> changeDataList;
    /**
     * Static. When null, the repayment-aging lookup in startSubmit is skipped, and any non-null
     * aging is accepted.
     */
    public static List<DictBean> ct02List;
    public ModifyGoodsInfoPresenter modifyGoodsInfoPresenter;
    public ModifySendInfoPresenter modifySendInfoPresenter;
    public ModifyRecInfoPresenter modifyRecInfoPresenter;
    public ModifyServicePresenter presenterModifyService;
    public ModifyOtherPresenter presenterModifyOther;

    /**
     * Time of the last accepted submit tap. Starting at 0 means the first tap always passes the
     * debounce.
     */
    private long lastSubmitClickTime = 0;

    /**
     * Runs every check in a fixed order and stops at the first one that fails, showing a toast or
     * dialog. saveBefore is reached only when every check passes.
     */
    protected void startSubmit() {
        long currentTime = System.currentTimeMillis();
        // Debounce: a tap within 1500 ms of the last accepted tap is ignored. For example, with
        // the last tap at 10000, a tap at 11200 is dropped and a tap at 11600 proceeds. The time
        // is recorded before validation, so a tap that fails validation still blocks the next 1.5
        // s.
        if (currentTime - lastSubmitClickTime <= 1500) {
            return;
        }
        lastSubmitClickTime = currentTime;
        String collGoodsPayment = presenterModifyService.getCollGoodsPayment();
        // An amount that parses to zero, such as "0" or "0.00", counts as no payment. Only a
        // non-zero amount is rejected where collection is unsupported.
        boolean haveCollPayment = !TextUtils.isEmpty(collGoodsPayment) && TStringUtils.toFloat(collGoodsPayment) != 0;
        if (collGoodsFlag() == false && haveCollPayment) {
            showConfirmDialog("该地区不支持代收款，请删除代收款金额");
            return;
        }
        if (null == routeBean) {
            UIUtil.showToast("路由异常，请重新选择目的网点");
            return;
        }
        String productCode = modifyGoodsInfoPresenter.getProductCode();
        if (productCode == null) {
            UIUtil.showToast("请选择产品类型");
            return;
        }

        //产品为协议时,如果供应商为空,不允许提交
        if (TextUtils.equals(productCode, "CP42")) {
            if (modifyGoodsInfoPresenter.selectSupplier == null) {
                UIUtil.showToast("请选择供应商");
                return;
            }
        }


        String serviceTypeCode = modifyGoodsInfoPresenter.getServiceTypeCode();
        if (serviceTypeCode == null) {
            UIUtil.showToast("请选择服务方式");
            return;
        }
        // Service types 1 and 3 need end attribute "10" on the destination dept. Types 2 and 4
        // need attribute "9", as checked next.
        if (!this.haveEndAttribute("10", businessModel, this.getDestDeptBean()) && ("1".equals(serviceTypeCode) || "3".equals(serviceTypeCode))) {
            UIUtil.showToast("网点未开派送，运单服务方式为【xx到门】，不允许开单/改单");
            return;
        }

        if (!this.haveEndAttribute("9", businessModel, this.getDestDeptBean()) && ("2".equals(serviceTypeCode) || "4".equals(serviceTypeCode))) {
            UIUtil.showToast("网点未开自提，运单服务方式为【xx到港】，不允许开单/改单");
            return;
        }

        //省市区4级地址乡镇信息判空
        if (address_4) {
            if (modifyRecInfoPresenter.recAreaTown == null &&
                    AreaHelper.getDistrictBeanByParent(modifyRecInfoPresenter.recAreaCounty.getCode()) != null) {
                showConfirmDialog("请录入准确的4级乡镇信息");
                return;
            }
        } else {
            if (modifyRecInfoPresenter.recAreaCounty == null) {
                UIUtil.showToast("请录入准确的省市区乡镇信息");
                return;
            }
        }

        if (modifySendInfoPresenter.sendAreaCounty == null) {
            UIUtil.showToast("寄件省市区初始化异常");
            return;
        }
        if (saveBeanOld == null) {
            showConfirmDialog("运单信息查询失败，请重新进入改单界面");
            return;
        }

        final String goodsFreight = modifyGoodsInfoPresenter.goodFreightEditText.getText().toString().trim();
        if (TextUtils.isEmpty(goodsFreight)) {
            showConfirmDialog("请输入运费");
            return;
        }

        // Pay methods 1 and 3 may carry zero freight. Every other method needs freight above 0.
        int payMethodCode = this.getPayMethodCode();
        if (payMethodCode != 1 && payMethodCode != 3) {
            if (modifyGoodsInfoPresenter.getGoodFreight() <= 0) {
                this.showConfirmDialog(R.string.good_freight_not_empty);
                return;
            }
        }


        if ("6".equals(modifyRecInfoPresenter.deptBean1.column26) && !modifyGoodsInfoPresenter.isSelf()) {
            showConfirmDialog("当前目的网点只支持送货方式为分拨自提");
            return;
        }

        // Builds the list of changed fields. Any exception aborts the submit with only a log entry
        // and no message to the user.
        try {
            this.changeDataList = this.changeDataList();
        } catch (Exception e) {
            e.printStackTrace();
            Log.LogGson("开单修改数据: ", "--------");
            return;
        }

        android.util.Log.e("开单修改数据: ", new Gson().toJson(changeDataList));
        // An empty change list means nothing differs from the original, so there is nothing to
        // submit.
        if (changeDataList == null || changeDataList.size() == 0) {
            UIUtil.showToast("没有修改任何数据");
            return;
        }

        // Missing destination attributes are collected and then shown together in one dialog, e.g.
        // "到付属性,到件属性," inside the wrapper text built below.
        StringBuilder errorMsg = new StringBuilder();
        if (payMethodCode == 2) {
            if (!this.haveEndAttribute("8")) {
                errorMsg.append("到付属性,");
            }
        }
        if (!this.haveEndAttribute("7")) {
            errorMsg.append("到件属性,");
        }
        String receiptType = presenterModifyService.getReceiptType();
        if (receiptType != null) {
            if (!this.haveEndAttribute("3")) {
                errorMsg.append("回单属性,");
            }
        }

        // Read again here. Unlike the check at the top, any non-empty text, including "0",
        // requires attribute "1".
        collGoodsPayment = presenterModifyService.getCollGoodsPayment();
        if (!TextUtils.isEmpty(collGoodsPayment)) {
            if (!this.haveEndAttribute("1")) {
                errorMsg.append("代收属性,");
            }
        }

        //判断目的网点是否有配置价格
        float insuredPrice = TStringUtils.toFloat(presenterModifyService.getInsuredPrice());
        // This dialog returns before the collected attribute errors are shown. So for a VIP sender
        // with insurance above 0, a missing insurance price takes precedence.
        if (!is1688Order()) {
            if (insuredPrice > 0 && presenterModifyService.ct03VipInFee == null && modifySendInfoPresenter.isVipPartner()) {
                showConfirmDialog("保价：" + "未获取到配置价格，请联系营销中心");
                return;
            }
        }


        if (!TextUtils.isEmpty(errorMsg.toString())) {
            String s = "目的网点没有" + errorMsg.toString() + "请修改目的网点对应属性!";
            errorMsg = new StringBuilder(s);
            errorMsg.append("\r\n");
        }

        if (!TextUtils.isEmpty(errorMsg.toString())) {
            showConfirmDialog(errorMsg.toString());
            return;
        }


        // compareTo ignores scale, so "0.00" also counts as zero for both amounts.
        if (payMethodCode == 6) {
            BigDecimal sendPay = modifyGoodsInfoPresenter.getSendPay();
            BigDecimal arrivedPay = modifyGoodsInfoPresenter.getArrivedPay();
            if (BigDecimal.ZERO.compareTo(sendPay) == 0) {
                showConfirmDialog("2边付，寄付金额需要大于0");
                return;
            }
            if (BigDecimal.ZERO.compareTo(arrivedPay) == 0) {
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

        //入仓件需已获取原运单信息
        if (waybillBean.getWarehouseFlag() == 1) {
            if (saveBeanOld == null) {
                showConfirmDialog("入仓件信息请求中，请稍后重试");
                return;
            }
        }

        if (modifySendInfoPresenter.isPersonVisible() == false) {
            if (modifySendInfoPresenter.partnerMechanism == null) {
                showConfirmDialog(R.string.please_option_org);
                return;
            }
        }

        // The bank, repayment-aging and card-number checks apply only when a collection amount has
        // been entered.
        if (!TextUtils.isEmpty(collGoodsPayment)) {
            WaybillSaveService ct02 = presenterModifyService.getCt02Service();
            if (ct02.bankName == null) {
                showConfirmDialog("银行卡类型，不能为空");
                return;
            } else if (ct02.repaymentAging == null) {
                showConfirmDialog("代收款返款时效，不能为空");
                return;
            } else if (ct02List != null) {
                boolean isHave = false;
                for (DictBean bean : ct02List) {
                    if (bean.dictValue.equals(ct02.repaymentAging)) {
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) {
                    showConfirmDialog("代收款返款时效:" + ct02.repaymentAging + "未维护，请重新选择时效");
                    return;
                }
            }

            if (ct02.attribute4 == null) {
                showConfirmDialog("银行卡号，不能为空");
                return;
            } else {
                // Only the length is checked here: 12 to 20 characters inclusive.
                if (ct02.attribute4.length() < 12 || ct02.attribute4.length() > 20) {
                    showConfirmDialog("银行卡号位数12-20位");
                    return;
                }
            }
        }

        String topFeeText = presenterModifyOther.getUpstairsFee();
        if (modifyGoodsInfoPresenter.isUpstairs()) {
            if (modifyGoodsInfoPresenter.towerTypeValue == null) {
                UIUtil.showToast("请选择上楼费：楼梯类型");
                return;
            }
            if (modifyGoodsInfoPresenter.goodsTypeValue == null) {
                UIUtil.showToast("请选择上楼费：货物类型");
                return;
            }
            if (modifyGoodsInfoPresenter.goodsTypeValue == 2) {
                if (modifyGoodsInfoPresenter.length == null) {
                    UIUtil.showToast("请输入上楼费：床垫最长边");
                    return;
                }
            }

            // A missing upstairs fee is compared as 0.
            if (topFeeText == null) {
                topFeeText = "0";
            }
            //非vip且非1688订单，上楼费不能大于原价
            if (!modifySendInfoPresenter.isVipPartner() && !is1688Order()) {
                //如果原价不为空 上楼费大于原价 不能提交
                if (ct14Fee != null) {
                    BigDecimal topFee = new BigDecimal(topFeeText);
                    if (topFee.compareTo(ct14Fee) > 0) {
                        UIUtil.showToast("上楼费只允许改小，不能改大，有差异需目的网点走末端提取功能申请");
                        return;
                    }
                }
            }
        }

        if (modifyRecInfoPresenter.isForward()) {
            if ("1".equals(serviceTypeCode) || "3".equals(serviceTypeCode)) {
                UIUtil.showToast("转寄单不支持到门服务");
                return;
            }
            String forwardFee = presenterModifyOther.getForwardFee();
            // The forward fee is rejected when missing or not above 0. That applies to every
            // businessModel 2 bill, and to businessModel 1 only when the company code is
            // "xinjiang".
            if (forwardFee == null || new BigDecimal(forwardFee).compareTo(BigDecimal.ZERO) <= 0) {
                if (this.businessModel == 2) {
                    //转寄费必须大于0
                    UIUtil.showToast("企业外的转寄件, 转寄费必须大于0");
                    return;
                } else {
                    if (this.businessModel == 1) {
                        if (loginBean.getCompCode().equals("xinjiang")) {
                            //转寄费必须大于0
                            UIUtil.showToast("新疆省企业内的转寄件, 转寄费必须大于0");
                            return;
                        }
                    }
                }
            }
            //转寄费不能到付
            if (payMethodCode == 2) {
                UIUtil.showToast("转寄件, 不支持到付");
                return;
            }
            //转寄开关为2时，转寄费须等于报价计算结果
            ForwardBean forwardBean = presenterModifyOther.forwardBean;
            if (forwardBean != null) {
                // businessModel 1 uses the enterprise switch, and any other model uses the outside
                // switch. With switch value 2, the fee must equal the quoted value exactly.
                // compareTo makes "10" equal "10.00".
                int forwardSwitch = this.businessModel == 1 ? forwardBean.enterpriseSwitch : forwardBean.outsideTheEnterprise;
                if (forwardSwitch == 2) {
                    BigDecimal definitValue = new BigDecimal(forwardBean.forwardFeeIntegerValue);
                    if (forwardFee == null || definitValue.compareTo(new BigDecimal(forwardFee)) != 0) {
                        UIUtil.showToast("转寄费必须等于报价计算结果:" + forwardBean.forwardFeeIntegerValue);
                        return;
                    }
                }
            }
        }

        boolean ct53 = presenterModifyOther.cb_ct53.isChecked();
        if (ct53) {
            //发票税费必须已试算
            if (presenterModifyOther.getCT53Fee() == null) {
                UIUtil.showToast("发票税费获取失败");
                return;
            }

        }

        //判断目的网点是否有配置价格
        if (modifySendInfoPresenter.isPersonVisible() == false) {
            if (modifySendInfoPresenter.isVipPartner()) {
                //体积必填
                if (!modifyGoodsInfoPresenter.haveVolume()) {
                    showConfirmDialog("请输入体积");
                    return;
                }

                if (!modifyGoodsInfoPresenter.havePackage()) {
                    showConfirmDialog("货物包装必填");
                    return;
                }

                if (presenterModifyOther.ct18OldFee != null && presenterModifyOther.ct18VipFee == null) {
                    showConfirmDialog("入仓费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }

                if (presenterModifyService.ct04InFee != null && presenterModifyService.ct04VipInFee == null) {
                    showConfirmDialog("回单服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }

                if (!StringUtil.isNullEmpty(collGoodsPayment) && presenterModifyService.ct02VipInFee == null) {
                    showConfirmDialog("代收服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }

                if (presenterModifyOther.cb_ct09.isChecked()) {
                    if (presenterModifyOther.ct09VipFee == null) {
                        showConfirmDialog("等通知服务费：" + "未获取到配置价格，请联系营销中心");
                        return;
                    }
                }

                if (presenterModifyOther.cb_large.isChecked()) {
                    if (presenterModifyOther.ct16VipFee == null) {
                        showConfirmDialog("大件服务费：" + "未获取到配置价格，请联系营销中心");
                        return;
                    }
                }

                if (presenterModifyOther.cb_ct62.isSelected()) {
                    if (presenterModifyOther.ct62VipFee == null) {
                        showConfirmDialog("清点服务费：" + "未获取到配置价格，请联系营销中心");
                        return;
                    }
                }

                if (presenterModifyOther.cb_ct63.isSelected()) {
                    if (presenterModifyOther.ct63VipFee == null) {
                        showConfirmDialog("拆托服务费：" + "未获取到配置价格，请联系营销中心");
                        return;
                    }
                }

                if (presenterModifyOther.cb_ct64.isChecked()) {
                    if (presenterModifyOther.ct64VipFee == null) {
                        showConfirmDialog("通电验机费：" + "未获取到配置价格，请联系营销中心");
                        return;
                    }
                }

                //包装费 判断是否传了包材code 再校验CT05
                String packer_code = coreSharedUtil.getValue("packer_list", "");
                if (!TextUtils.isEmpty(packer_code)) {
                    if (presenterModifyOther.ct05FeeId == null) {
                        if (presenterModifyOther.ct05FeeEdit) {
                            if (presenterModifyOther.getCT05Fee() == null) {
                                showConfirmDialog("请输入包装费");
                                return;
                            }
                        } else {
                            showConfirmDialog("包装费：" + "未获取到配置价格，请联系营销中心");
                            return;
                        }
                    }
                }
            }
        }

        // For each column code, the last config entry whose pageType equals businessModel wins. An
        // isNotNull of 1 makes that field required.
        if (waybillPageConfig != null) {
            int CT03 = 0;
            int FETE = 0;
            for (WaybillPageConfig baseDbHelper : waybillPageConfig) {
                if (baseDbHelper.pageColumnCode.equals("serviceList['CT03'].outFeeAmt")
                        && baseDbHelper.pageType == businessModel) {
                    CT03 = baseDbHelper.isNotNull;
                }
                if (baseDbHelper.pageColumnCode.equals("waybillEntity.packingSpecification") &&
                        baseDbHelper.pageType == businessModel) {
                    FETE = baseDbHelper.isNotNull;
                }
            }
            if (CT03 == 1) {
                // Insurance must be present and non-zero unless the order is a GuoGuo order.
                if (false == isGuoGuoOrder()) {
                    if (StringUtil.isNullEmpty(presenterModifyService.getInsuredPrice())) {
                        showConfirmDialog("保价必填");
                        return;
                    }
                    BigDecimal insure = new BigDecimal(presenterModifyService.getInsuredPrice());
                    if (insure.compareTo(BigDecimal.ZERO) == 0) {
                        showConfirmDialog("保价不能为0");
                        return;
                    }
                }
            }

            if (FETE == 1) {
                //货物包装必填
                boolean havePackage1 = modifyGoodsInfoPresenter.havePackage();
                if (!havePackage1) {
                    showConfirmDialog("货物包装必填");
                    return;
                }
            }
        }

        //到付的时候运费不能小于到付手续费
        if (payMethodCode == 2 && modifyGoodsInfoPresenter.rb_freight.isChecked()) {
            String arrivedFee = presenterModifyOther.getArrivedFee();
            if (arrivedFee != null && new BigDecimal(goodsFreight).compareTo(new BigDecimal(arrivedFee)) < 0) {
                showConfirmCancelDialog("到付运费不能小于到付手续费", "我知道了", new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object value) {
                        modifyGoodsInfoPresenter.clearGoodFreight();
                    }
                });
                return;
            }
        }

        //业务来源为2或6时的保价上限校验
        if (bizSource.equals("2") || bizSource.equals("6")) {
            if (!StringUtil.isNullEmpty(presenterModifyService.getInsuredPrice())) {//保价不为空
                BigDecimal insuredValue = new BigDecimal(presenterModifyService.getInsuredPrice());
                // compareTo == 1 means strictly greater, so a value equal to the maximum passes.
                // The dialog text depends on the ct03 dictKey: 1, 4, or any other or missing key.
                if (insuredValue.compareTo(presenterModifyService.getInsuredPriceMax()) == 1) {
                    if (presenterModifyService.dictBeanCt03 != null) {
                        if (presenterModifyService.dictBeanCt03.dictKey == 1) {
                            showConfirmDialog("示例快运业务普货保价不得大于10万");
                            return;
                        } else if (presenterModifyService.dictBeanCt03.dictKey == 4) {
                            showConfirmDialog("示例快运业务易碎品保价不得大于5万");
                            return;
                        } else {
                            showConfirmDialog("示例快运业务其它类型保价不得大于10万");
                            return;
                        }
                    } else {
                        showConfirmDialog("示例快运业务其它类型保价不得大于10万");
                        return;
                    }
                }
            }
        }

        // Reached only after every check above has passed.
        saveBefore();
    }


}
