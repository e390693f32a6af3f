package com.uc56.ucexpress.activitys.openOrder;

import android.text.Html;
import android.text.TextUtils;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.beans.BigDecimalDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.stl.CostFeeBean;
import com.uc56.ucexpress.beans.waybill.ABNetConfig;
import com.uc56.ucexpress.beans.waybill.ContrabandConfig;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyGoodsInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyOtherPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyRecInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyServicePresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

public class ModifyOrderActivity extends TakePhotoActivity implements MyDialogFragment.MyDialogFragmentListener {
    // region <属性>

    public ModifyGoodsInfoPresenter modifyGoodsInfoPresenter;//货物信息
    public ModifyRecInfoPresenter modifyRecInfoPresenter;//发件人收件人信息
    public ModifyServicePresenter presenterModifyService;//服务选项区域操作
    public ModifyOtherPresenter presenterModifyOther;//其他-代收货款，保价等

    public String bizSource;//来源编码
    public int businessModel;//业务类型

    public RouteBean routeBean;
    public BaseDataService baseApi = new BaseDataService();
    public WaybillService waybillApi = new WaybillService();
    public ProductService productApi = new ProductService();
    public int dataSourceType;    // 数据源类型

    public WayBillBean waybillBean; //改单数据
    public BigDecimal calFee;
    public BigDecimal discountFee;
    public BigDecimal resultFee;
    public CostFeeBean costFeeBean;//实时计算返回的费用结果
    public String ct01VipCode;//CT01 VIP码
    public String abType = "3";

    // endregion

    // region <最后一步提交>

    /**
     * 提交前的校验：重量、件数及费用计算状态
     */
    private void saveBefore() {

        // Each failed check returns early with a message, and the user must tap submit again once
        // it is resolved.
        BigDecimal transferWeight = modifyGoodsInfoPresenter.getTransferWeight();
        String weight = modifyGoodsInfoPresenter.goodWeightEditText.getText().toString().trim();
        //验证重量
        if (!modifyGoodsInfoPresenter.haveGoodsWeight()) {
            showConfirmDialog("请填写重量");
            return;
        }
        //验证总件数
        String count = modifyGoodsInfoPresenter.goodCountEditText.getText().toString();
        if (StringUtil.isNullEmpty(count)) {
            showConfirmDialog("请填写件数");
            return;
        }
        // Throws NumberFormatException if the count text is not numeric. The limit is inclusive,
        // so 999 passes and 1000 is rejected.
        if (new BigDecimal(count).compareTo(new BigDecimal(999)) > 0) {
            showConfirmDialog("件数不能大于999");
            return;
        }
        // Safe to parse only because haveGoodsWeight() was checked first. compareTo ignores scale,
        // so "0", "0.0" and "0.00" all count as zero.
        BigDecimal goodsWeight = new BigDecimal(weight);
        if (BigDecimal.ZERO.compareTo(goodsWeight) == 0) {
            showConfirmDialog("填写重量必须大于0");
            return;
        }
        //重量大于计费重量时重新计算
        if (goodsWeight.compareTo(transferWeight) > 0) {
            UIUtil.showToast("费用计算中，请稍后重试...");
            modifyGoodsInfoPresenter.calWeidget();
            return;
        }
        //体积输入框仍有焦点时，先让其失去焦点触发计算
        if (modifyGoodsInfoPresenter.haveVolumeFocus()) {
            modifyGoodsInfoPresenter.goodVolumeEditText.clearFocus();
            UIUtil.showToast("费用计算中，请稍后重试...");
            return;
        }

        // The CT01 VIP code must already be fetched for this order type. The retry dialog fetches
        // the freight again instead of submitting.
        if (isCaiNiao228Order() && ct01VipCode == null) {
            dialogHintFeeError();
            return;
        }

        //校验是否允许继续提交
        queryContrabandConfig();
        String destDeptCode = getDestDeptCode();
        RouteBean routeBean = this.routeBean;
        limitDeptCheck(destDeptCode, routeBean != null ? routeBean.route : null);
    }



    public void dialogHintFeeError() { //运费获取错误
        showReturnConfirmDialog(Html.fromHtml("运费获取失败，请点击确定按钮重试<br><font color='#FF0000'>(如果仍然异常，请重新进入录单页面重试)</font>")
                , new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        getFreightFee(true);
                    }
                });
    }

    /**
     * 是否允许继续提交
     */
    private void queryContrabandConfig() {
        HashMap<String, String> hashMap = waybillApi.initMap();
        hashMap.put("destZoneCode", getDestDeptCode());
        hashMap.put("consignName", modifyGoodsInfoPresenter.getConsignName());
        hashMap.put("packingSpecification", modifyGoodsInfoPresenter.et_package.getText().toString());//包装规格
        waybillApi.queryContrabandConfig(hashMap, new RestfulHttpCallback<RespTBase<ContrabandConfig>>(this, true) {
            @Override
            public void onSucess(RespTBase<ContrabandConfig> data) {
                super.onSucess(data);
                // A non-empty contrabandName is a warning, not a block: confirming it continues
                // the chain. A failed lookup also continues.
                ContrabandConfig contrabandConfig = data.getData();
                if (!StringUtil.isNullEmpty(contrabandConfig.contrabandName)) {
                    showConfirmDialog(contrabandConfig.contrabandName, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            queryContrabandConfigDone();
                        }
                    });
                } else {
                    queryContrabandConfigDone();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                queryContrabandConfigDone();
            }
        });
    }

    /**
     * A null CT11 fee means the option is not in use, so its limit checks are skipped.
     */
    private void queryContrabandConfigDone() {
        String ct11Fee = presenterModifyOther.getCT11Fee();
        if (ct11Fee != null) {
            findCT11Fee(ct11Fee);
        } else {
            findCT11Done();
        }
    }

    private void findCT11Fee(final String ct11Fee) {
        HashMap<String, String> hashMap = presenterModifyOther.CT00Fee("CT11");
        hashMap.put("freight", "" + modifyGoodsInfoPresenter.getGoodFreight());//运费
        hashMap.put("bizSource", bizSource);

        productApi.getSalServiceFee(hashMap, new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse data) {
                super.onSucess(data);
                BigDecimal bfee = new BigDecimal(ct11Fee);
                // An entered amount above the returned maximum stops the chain, e.g. 50 against a
                // limit of 30. A failed limit lookup does not stop it.
                if (bfee.compareTo(data.getData()) > 0) {
                    UIUtil.showToast("垫运费最大限额：" + NumberUtils.getBigDecimalValue_2(data.getData()));
                } else {
                    findDF11Fee(ct11Fee);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                findDF11Fee(ct11Fee);
            }
        });
    }

    public void findDF11Fee(final String ct11Fee) {
        HashMap<String, String> hashMap = presenterModifyOther.CT00Fee("DF11");
        hashMap.put("sectionVal", ct11Fee);
        hashMap.put("bizSource", bizSource);

        productApi.getSalServiceFee(hashMap, new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse data) {
                super.onSucess(data);
                // The DF11 service fee is stored on the view's tag, formatted to two decimals. It
                // is cleared to null when the lookup fails.
                presenterModifyOther.ct11_fee.setTag(NumberUtils.getBigDecimalValue_2(data.getData()));
                findCT11Done();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                presenterModifyOther.ct11_fee.setTag(null);
                findCT11Done();
            }
        });
    }

    private void findCT11Done() {
        String ct10Fee = presenterModifyOther.getCT10Fee();
        if (ct10Fee != null) {
            findCT10Fee(ct10Fee);
        } else {
            findCT58Fee();
        }
    }

    private void findCT10Fee(final String ct10Fee) {
        HashMap<String, String> hashMap = presenterModifyOther.CT00Fee("CT10");
        hashMap.put("freight", "" + modifyGoodsInfoPresenter.getGoodFreight());//运费
        hashMap.put("bizSource", bizSource);

        productApi.getSalServiceFee(hashMap, new RestfulHttpCallback<BigDecimalDataResponse>(this, true) {
            @Override
            public void onSucess(BigDecimalDataResponse data) {
                super.onSucess(data);
                // Over the limit stops the chain. Unlike CT11, a failed lookup also stops it, and
                // the limit is reported as 0.
                BigDecimal bfee = new BigDecimal(ct10Fee);
                if (bfee.compareTo(data.getData()) > 0) {
                    UIUtil.showToast("佣金外返最大限额：" + NumberUtils.getBigDecimalValue_2(data.getData()));
                } else {
                    findCT58Fee();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("佣金外返最大限额：" + 0);
            }
        });
    }

    /**
     * 揽件费确认
     */
    private void findCT58Fee() {
        String senfee = presenterModifyOther.getSendFee();
        // Whichever branch is taken, the flow ends in onSubmit2. The send fee only decides whether
        // a countdown confirmation comes first.
        if (!NumberUtils.compareStr(BigDecimal.ZERO, senfee)) {
            showCountDownDialog(StringUtil.getStringValue(modifyRecInfoPresenter.sendFeeKeyword), senfee, new ICallBackListener() {

                @Override
                public void onCallBack() {
                    onSubmit2();
                }
            });
        } else {
            onSubmit2();
        }
    }

    /**
     * 确认开单信息
     */
    private void onSubmit2() {
        // Values are read before the dialog opens, so the dialog and its callback use the field
        // contents from this moment.
        String collGoodsPayment = presenterModifyService.getCollGoodsPayment();
        String payMethod = modifyGoodsInfoPresenter.payMethodTextView.getText().toString().trim();
        String goodWeight = modifyGoodsInfoPresenter.goodWeightEditText.getText().toString().trim();
        String goodCount = modifyGoodsInfoPresenter.goodCountEditText.getText().toString().trim();

        OpenOrderDialog dialog = new OpenOrderDialog(this);
        dialog.showConfirmation(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object data) {
                // Only an explicit true continues. False or a non-Boolean result leaves the order
                // unsubmitted.
                if (data != null && data instanceof Boolean) {
                    if ((Boolean) data) {
                        // 有代收货款时先获取运单配置
                        if (!TextUtils.isEmpty(collGoodsPayment)) {
                            getWayBillConfigPage(collGoodsPayment);
                        } else {
                            onSubmit3();
                        }
                    }
                }
            }
        }, payMethod, collGoodsPayment, goodWeight, goodCount, modifyGoodsInfoPresenter.goodFreightEditText);
    }

    private boolean haveEndAttribute(String atr) {
        DeptBean destDeptBean = getDestDeptBean();
        if (destDeptBean == null) {
            return false;
        }
        String endAtr = destDeptBean.endAttribute1;
        // Business model 2 uses endAttribute2, all others use endAttribute1.
        if (businessModel == 2) {
            endAtr = destDeptBean.endAttribute2;
        }
        if (!StringUtil.isNullEmpty(endAtr)) {
            // A comma list needs an exact element match. A single value uses substring matching,
            // so "AB" matches "A".
            if (endAtr.contains(",")) {
                if (Arrays.asList(endAtr.split(",")).contains(atr)) {
                    return true;
                }
            } else {
                if (endAtr.contains(atr)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 收件人目的网点
     *
     * @return 目的网点，没有时为 null
     */
    public DeptBean getDestDeptBean() {
        if (modifyRecInfoPresenter.deptBean1 != null) {
            return modifyRecInfoPresenter.deptBean1;
        }
        return null;
    }

    /**
     * 检测运费和实际收取费用
     */
    private void onSubmit3() {
        // Worked example: total 120 and freight 80 give 40. With resultFee and calFee both set,
        // adding discountFee 70 (or resultFee when no discount) gives 110. Under the fixed-price
        // option, 110 > 80 asks for confirmation.
        BigDecimal feeTotal = modifyGoodsInfoPresenter.goodsTotalFee;
        String value = modifyGoodsInfoPresenter.goodFreightEditText.getText().toString().trim();
        // An empty freight field counts as 0, so the comparison still runs.
        value = TextUtils.isEmpty(value) ? "0" : modifyGoodsInfoPresenter.goodFreightEditText.getText().toString().trim();
        BigDecimal freight = new BigDecimal(value);
        BigDecimal newFee = feeTotal.subtract(freight);//费用合计减去运费
        if (resultFee != null && calFee != null) {
            if (discountFee == null) {
                newFee = newFee.add(resultFee);
            } else {
                newFee = newFee.add(discountFee);
            }
        }
        if (modifyGoodsInfoPresenter.rb_freight.isChecked() &&
                newFee.compareTo(freight) > 0) {
            showConfirmCancelDialog("当前一口价结果低于系统自动计算的费用合计 " + newFee + ",是否确认按此收费",
                    new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object obj) {
                            // Declining returns focus to the freight field so the fixed price can
                            // be edited; nothing is submitted.
                            if ((Boolean) obj) {
                                onSubmit4();
                            } else {
                                modifyGoodsInfoPresenter.goodFreightEditText.requestFocus();
                            }
                        }
                    });
        } else {
            onSubmit4();
        }
    }

    /**
     * 查询新AB网开关配置，在配置的时间段内按结算方式决定是否继续判断AB网
     */
    private void onSubmit4() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "1");
        hashMap.put("dictCode", "switch_new_ab_net");
        baseApi.queryDict(hashMap, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {
            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);
                boolean useNewAbNetTimeCfg = false;
                // Only entries whose dictValue equals the company code count. Both time strings
                // must parse, and now must be strictly between them. Any one matching entry
                // enables the window.
                for (DictBean bean : data.getData()) {
                    if (coreData.getCompCode().equals(bean.dictValue)) {
                        if (!StringUtil.isNullEmpty(bean.externalParam1) && !StringUtil.isNullEmpty(bean.externalParam2)) {
                            Date beginTime = DateHelper.getDate(bean.externalParam1, "yyyy-MM-dd HH:mm:ss");
                            Date endTime = DateHelper.getDate(bean.externalParam2, "yyyy-MM-dd HH:mm:ss");
                            if (beginTime != null && endTime != null && beginTime.getTime() < new Date().getTime() && new Date().getTime() < endTime.getTime()) {
                                useNewAbNetTimeCfg = true;
                            }
                        }
                    }
                }
                if (useNewAbNetTimeCfg) {
                    // Inside the window, settle mode 1 skips the AB network check and submits
                    // directly. costFeeBean must be non-null on this path.
                    if (costFeeBean.settleMode != 1) {
                        onSubmit5();
                    } else {
                        lastSubmit();
                    }
                } else {
                    onSubmit5();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // A failed switch lookup ends the flow with a toast; nothing is submitted.
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 查询AB网配置，B网运单不允许修改
     */
    private void onSubmit5() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sourceZone", coreData.getDeptCode());
        hashMap.put("destZone", modifyRecInfoPresenter.getDestDeptCode());
        hashMap.put("consignorTime", DateHelper.convertTimeToGmt());
        // Without an order number the source type is sent as "3". Otherwise the activity's
        // dataSourceType is sent.
        if (waybillBean.getOrderNo() != null) {
            hashMap.put("dataSourceType", dataSourceType + "");
        } else {
            hashMap.put("dataSourceType", "3");
        }
        waybillApi.queryNewABNetConfigByZoneCode(hashMap, new RestfulHttpCallback<RespTBase<ABNetConfig>>() {
            @Override
            public void onSucess(RespTBase<ABNetConfig> data) {
                super.onSucess(data);
                ABNetConfig abNetConfig = data.getData();
                if (abNetConfig != null) {
                    // abType 2 blocks the change. Any other type, or no config returned, proceeds
                    // to lastSubmit.
                    if (abNetConfig.abType == 2) {
                        showConfirmDialog("不允许操作修改为B网运单");
                    } else {
                        lastSubmit();
                    }
                } else {
                    lastSubmit();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // A failed AB lookup stops submission rather than assuming the A network.
                UIUtil.showToast(e.getMessage());
            }
        });
    }
    // endregion
}
