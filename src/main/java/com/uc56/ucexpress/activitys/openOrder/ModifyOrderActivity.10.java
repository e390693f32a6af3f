package com.uc56.ucexpress.activitys.openOrder;

import android.text.TextUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.beans.BigDecimalDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBean;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBeanVip;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.product.FreightBean;
import com.uc56.ucexpress.beans.product.TowerFeeBeanReq;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyGoodsInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyOtherPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyRecInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifySendInfoPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import java.math.BigDecimal;
import java.util.HashMap;

public class ModifyOrderActivity extends TakePhotoActivity implements MyDialogFragment.MyDialogFragmentListener {


    public BaseDataService baseApi = new BaseDataService();
    public ProductService productApi = new ProductService();

    /*寄件人信息*/
    public ModifySendInfoPresenter modifySendInfoPresenter;
    /*收件人信息*/
    public ModifyRecInfoPresenter modifyRecInfoPresenter;
    /*运单信息*/
    public ModifyGoodsInfoPresenter modifyGoodsInfoPresenter;
    /*拓展服务*/
    public ModifyOtherPresenter presenterModifyOther;

    /**
     * Used as waybillTime for non-DuoDuo orders and as useDate for the discount lookup.
     */
    public String createrTime;
    /*路由信息*/
    public RouteBean routeBean;
    /*计费接口平台类型*/
    public String abType = "3";
    /*运费 保留小数**/
    public BigDecimal resultFee;
    /*计费重**/
    public BigDecimal calFee;
    /*优惠价 保留小数*/
    public BigDecimal discountFee;
    /*塔费*/
    public BigDecimal ct14Fee;

    /**
     * When true, both freight and upstairs fee calculation are skipped.
     */
    public boolean isCP05 = false;

    /*来源系统**/
    public String bizSource;

    public int dataSourceType;

    /*大客户运费**/
    public BigDecimal resultFeeNew;

    /*运单信息*/
    public WayBillBean waybillBean;

    /**
     * Null means there is no marketing weight ratio. Otherwise it holds a positive value that has
     * been through getValueModel_2.
     */
    public BigDecimal towerFeeSpecialValue;



    /*运费盈营销重量比例*/
    public void calculateTowerFeeRatio() {
        String destDeptCode = getDestDeptCode();

        HashMap<String, String> map = baseApi.initMap();
        // 1688 orders send the partner as customerCode whether or not the personal-customer view
        // is shown.
        if (is1688Order()) {
            if (modifySendInfoPresenter.getPartnerMechanism() != null) {
                map.put("customerCode", modifySendInfoPresenter.getPartnerId());
            }
        } else if (!modifySendInfoPresenter.isPersonVisible()) {
            if (modifySendInfoPresenter.getPartnerMechanism() != null) {
                map.put("customerCode", modifySendInfoPresenter.getPartnerId());
            }
        }

        String productCode = modifyGoodsInfoPresenter.getProductCode();
        if (productCode != null) {
            map.put("productCode", productCode);
        }

        map.put("channelType", "" + dataSourceType);//渠道代码
        // 计价方式
        map.put("calculationType", "2");
        map.put("sourceCompCode", getCompCode());// 始发地公司编码
        map.put("destCompCode", getDestCompCode());// 目的地公司编码
        map.put("volumeValue", modifyGoodsInfoPresenter.getGoodsVolumeString());//体积
        map.put("destDeptCode", destDeptCode);// 目的地网点编码
        //计费重量
        map.put("weightValue", modifyGoodsInfoPresenter.goodWeightEditText.getText().toString());
        // DuoDuo orders are priced by order time, and all others by createrTime.
        if (StringUtil.isDuoDuoOrder(dataSourceType)) {
            map.put("waybillTime", getOrderTime());//单据日期
        } else {
            map.put("waybillTime", createrTime);
        }


        baseApi.calculateMarketingWeightRatio(map, new RestfulHttpCallback<RespTBase<CalculateWeightBeanVip>>() {

            @Override
            public void onSucess(RespTBase<CalculateWeightBeanVip> respTBase) {
                super.onSucess(respTBase);
                // If internalCalculate is absent, the field keeps whatever an earlier call stored.
                // That value then goes through the same check and rounding below.
                CalculateWeightBean internalCalculate = respTBase.getData().internalCalculate;
                if (internalCalculate != null) {//盈营销
                    towerFeeSpecialValue = internalCalculate.special;//比例
                }

                // Only a ratio strictly above zero is kept (compareTo returns 1). A null, zero or
                // negative ratio becomes null, so getTowerFee falls back to the bill weight.
                if (towerFeeSpecialValue != null && towerFeeSpecialValue.compareTo(BigDecimal.ZERO) == 1) {//null,0都不处理
                    towerFeeSpecialValue = NumberUtils.getValueModel_2(towerFeeSpecialValue);
                } else {
                    towerFeeSpecialValue = null;
                }
                // Both success and failure continue into getTowerFee, so the upstairs fee is
                // always recalculated after the ratio lookup.
                getTowerFee();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                towerFeeSpecialValue = null;
                getTowerFee();
            }

        });
    }

    /*获取运费塔费*/
    public void getTowerFee() {

        TowerFeeBeanReq body = new TowerFeeBeanReq();

        // No upstairs fee is calculated without deptBean1 or for CP05. Each guard below also
        // clears any fee shown earlier.
        if (modifyRecInfoPresenter.deptBean1 == null || isCP05) {
            clearCT14();
            return;
        }
        if (!modifyGoodsInfoPresenter.isUpstairs()) {
            clearCT14();
            return;
        }
        if (modifyGoodsInfoPresenter.towerTypeValue == null) {
            clearCT14();
            return;
        }
        if (modifyGoodsInfoPresenter.goodsTypeValue == null) {
            clearCT14();
            return;
        }
        String volumeString = modifyGoodsInfoPresenter.goodVolumeEditText.getText().toString().trim();
        String weightString = modifyGoodsInfoPresenter.goodWeightEditText.getText().toString().trim();

        //没有重量和体积
        if (TextUtils.isEmpty(weightString) && TextUtils.isEmpty(volumeString)) {
            clearCT14();
            return;
        }

        if (modifyGoodsInfoPresenter.quantityLarge != null) {
            /*大件数量*/
            body.bigNum = "" + modifyGoodsInfoPresenter.quantityLarge;
        }
        /*中大件数量*/
        if (modifyGoodsInfoPresenter.quantityLarge2 != null) {
            body.bigNum2 = "" + modifyGoodsInfoPresenter.quantityLarge2;
        }
        /*床垫长度*/
        if (modifyGoodsInfoPresenter.length != null) {
            body.mattressLength = "" + modifyGoodsInfoPresenter.length;
        }
        /*塔类型*/
        body.towerType = "" + modifyGoodsInfoPresenter.towerTypeValue;

        /*搬运上楼层数**/
        if (modifyGoodsInfoPresenter.goodsLevel != null) {
            body.floorNum = "" + modifyGoodsInfoPresenter.goodsLevel;
        }
        if (modifyGoodsInfoPresenter.goodsTypeValue != null) {
            /*货物类型*/
            body.goodsType = new String[]{"" + modifyGoodsInfoPresenter.goodsTypeValue};
        }
        // A non-personal sender must have a partner selected, otherwise no fee is requested.
        if (!modifySendInfoPresenter.isPersonVisible()) {//非个人客户
            if (modifySendInfoPresenter.getPartnerMechanism() == null) {
                clearCT14();
                return;
            }
            body.custCode = modifySendInfoPresenter.getPartnerId();//客户编码
            /*客户号*/
            body.customerCode = modifySendInfoPresenter.getPartnerId();

        }
        body.num = modifyGoodsInfoPresenter.goodCount();

        /*计费重：有盈营销比例时，比例值大于重量取比例值，否则取重量保留两位小数*/
        if (towerFeeSpecialValue == null) {
            body.weight = modifyGoodsInfoPresenter.getBillWeight().toString();//没有盈营销比例
        } else if (towerFeeSpecialValue.compareTo(new BigDecimal(weightString)) > 0) {
            body.weight = towerFeeSpecialValue.toString();
        } else {
            body.weight = NumberUtils.getValueModel_2(new BigDecimal(weightString)).toString();
        }

        body.waybillTime = DateHelper.convertTimeToGmt();

        body.waybillNo = getBillCode();
        body.destDeptCode = getDestDeptCode();
        body.compCode = getDestCompCode();
        body.sourceDeptCode = getSourceDeptCode();
        body.bizSource = getDestBizSource();
        body.abType = getAbNetType();
        body.productCode = modifyGoodsInfoPresenter.getProductCode();
        // productType is sent with the same value as productCode.
        body.productType = body.productCode;

        // Old upstairs fees are cleared before any new value is set, so the screen never shows a
        // stale fee while the request is pending. GuoGuo orders skip the request and get a fixed
        // zero fee.
        clearCT14();
        if (isGuoGuoOrder()) {
            presenterModifyOther.setUpstairsFeeOld("0");
            presenterModifyOther.setUpstairsFeeVip("0", null);
            return;
        }

        productApi.getTowerFee(body, new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse respTBase) {
                super.onSucess(respTBase);
                ct14Fee = respTBase.getData();
                if (ct14Fee != null) {
                    presenterModifyOther.setUpstairsFeeOld(NumberUtils.getBigDecimalValue_2(ct14Fee));
                    if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                        // A partner switch of 2 forces the VIP fee query even when the standard
                        // fee is zero. Otherwise the VIP query runs only for a positive fee.
                        if (modifySendInfoPresenter.getPartnerUpstairSwitch() == 2 || ct14Fee.compareTo(BigDecimal.ZERO) > 0) {
                            getTowerFeeVip(body, ct14Fee);
                        }
                    }
                    // Manual editing is enabled only for non-VIP senders. clearCT14 earlier set it
                    // back to disabled.
                    if (!modifySendInfoPresenter.isVipPartner()) {
                        presenterModifyOther.ct14Edit(1);
                    }
                } else {
                    presenterModifyOther.setUpstairsFeeOld(NumberUtils.getBigDecimalValue_2(new BigDecimal(0)));
                    if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                        if (modifySendInfoPresenter.getPartnerUpstairSwitch() == 2) {
                            getTowerFeeVip(body, new BigDecimal(0));
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                presenterModifyOther.setUpstairsFeeOld(NumberUtils.getBigDecimalValue_2(new BigDecimal(0)));
                if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                    if (modifySendInfoPresenter.getPartnerUpstairSwitch() == 2) {
                        getTowerFeeVip(body, new BigDecimal(0));
                    }
                }
            }

        });
    }

    private void getTowerFeeVip(TowerFeeBeanReq towerFeeBean, BigDecimal fee) {
        // This changes the same request object that getTowerFee built. The VIP query reuses every
        // field but switches feeType and, when present, uses generalWeight instead.
        towerFeeBean.feeType = "2";
        if (modifyGoodsInfoPresenter.generalWeight != null) {
            towerFeeBean.weight = "" + modifyGoodsInfoPresenter.generalWeight;
        }
        // The bean is turned into a map by going through JSON, because getProductNewVasFee takes a
        // map rather than TowerFeeBeanReq.
        HashMap<String, String> hashMap = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(towerFeeBean)), HashMap.class);
        productApi.getProductNewVasFee(hashMap, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> freightBeanRespTBase) {
                super.onSucess(freightBeanRespTBase);
                FreightBean valueBean = freightBeanRespTBase.getData();
                if (valueBean != null && valueBean.getResultFee() != null) {
                    BigDecimal freightVip =valueBean.getResultFee();
                    String schemeCode = valueBean.getSchemeCode();

                    presenterModifyOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(freightVip), schemeCode);
                } else {//vip 接口不返回有走 非vip接口的返回
                    if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                        if (modifySendInfoPresenter.getPartnerUpstairSwitch() == 2) {
                            presenterModifyOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(fee), null);
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the VIP fee is first set to zero, then replaced by the standard fee
                // when the switch is 2.
                presenterModifyOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(new BigDecimal(0)), null);
                if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                    if (modifySendInfoPresenter.getPartnerUpstairSwitch() == 2) {
                        presenterModifyOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(fee), null);
                    }
                }
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    public boolean useVipFee() {
        return presenterModifyOther.useVipFee();
    }

    /**
     * Resets both the stored and the displayed upstairs fees and disables manual editing. Every
     * early exit in getTowerFee goes through here.
     */
    private void clearCT14() {
        ct14Fee = null;
        presenterModifyOther.setUpstairsFeeOld("");
        presenterModifyOther.setUpstairsFeeVip(null, null);
        presenterModifyOther.ct14Edit(0);
    }

    /*获取折扣价格*/
    public void getFreightDiscount() {
        HashMap<String, String> map = productApi.initMap();
        String destDeptCode = getDestDeptCode();
        if (destDeptCode == null) {
            return;
        }
        if (routeBean == null) {
            return;
        }
        if (resultFee == null) {
            return;
        }

        String productCode = modifyGoodsInfoPresenter.getProductCode();
        map.put("fee", resultFee.toString());
        String volumeString = modifyGoodsInfoPresenter.goodVolumeEditText.getText().toString().trim();
        String weightString = modifyGoodsInfoPresenter.goodWeightEditText.getText().toString().trim();

        //没有重量和体积
        if (TextUtils.isEmpty(weightString) && TextUtils.isEmpty(volumeString)) {
            return;
        }

        map.put("goodsType", modifyGoodsInfoPresenter.getConsignCode());
        map.put("route", routeBean.route);
        map.put("weight", modifyGoodsInfoPresenter.getBillWeightString());
        map.put("useDate", createrTime);
        // Without a product code, the discount is requested as CP02.
        if (productCode == null) {
            map.put("productType", "CP02");
            map.put("productCode", "CP02");
        } else {
            map.put("productType", productCode);
            map.put("productCode", productCode);
        }

        map.put("compCode", getCompCode());
        map.put("deliveryFee", "0");
        map.put("bizSource", bizSource);

        productApi.getSalePriceDiscount(map, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> freightBeanRespTBase) {
                super.onSucess(freightBeanRespTBase);
                FreightBean freightBean = freightBeanRespTBase.getData();
                // A discount equal to the full freight counts as no discount, so discountFee stays
                // null.
                if (freightBean == null || freightBean.getFee() == null || freightBean.getFee().compareTo(resultFee) == 0) {
                    discountFee = null;
                } else {
                    discountFee = freightBean.getFee();
                }
                modifyGoodsInfoPresenter.setDuoDuoFreight();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                discountFee = null;
            }
        });
    }


    //    多多订单：orderNo有值且来源为135/149/150/184/185/186
    public boolean isDuoDuoOrder() {
        // Needs waybillBean to be set, and an order number must be present for any source type to
        // count.
        if (waybillBean.getOrderNo() != null) {
            if (dataSourceType == 135 ||
                    dataSourceType == 149 ||
                    dataSourceType == 150 ||
                    dataSourceType == 184 ||
                    dataSourceType == 185 ||
                    dataSourceType == 186) {
                return true;
            }
        }
        return false;
    }

    public boolean isSpecialDuoDuoOrder() {
        if (waybillBean.getOrderNo() != null) {
            // Only source 184 counts here, which is a subset of the DuoDuo sources.
            if (dataSourceType == 184) {
                return true;
            }
        }
        return false;
    }

    /**
     * An order here means any waybill that carries an order number.
     */
    public boolean isOrder() {
        if (waybillBean.getOrderNo() != null) {
            return true;
        }
        return false;
    }

    public boolean is1688Order() {
        // Customer type "11" marks a 1688 order.
        return "11".equals(waybillBean.customerType);
    }

    /*获取费用 检查开单页面是否完成在调用*/
    public void getFreightFee(boolean loading) {
        if (isCP05) {
            return;
        }
        if (routeBean == null) {
            return;
        }
        // The tower-fee chain starts before the payment and weight checks, so it runs even when no
        // freight request follows.
        if (modifySendInfoPresenter.isVip9Or12()) {//先取塔费比例，再计算塔费
            calculateTowerFeeRatio();
        } else {
            getTowerFee();
        }

        String payTypeFeeName = modifyGoodsInfoPresenter.getPayMethodCode();
        if (payTypeFeeName == null) {
            return;
        }
        HashMap<String, String> map = productApi.initMap();
        if (!modifySendInfoPresenter.isPersonVisible()) {
            if (modifySendInfoPresenter.getPartnerMechanism() == null) {
                return;
            }
            map.put("customerCode", modifySendInfoPresenter.getPartnerId());
        }
        map.put("payType", payTypeFeeName);

        map.put("goodsNumber", modifyGoodsInfoPresenter.goodCount());
        String destDeptCode = getDestDeptCode();
        if (destDeptCode == null) {
            return;
        }

        String volumeString = modifyGoodsInfoPresenter.goodVolumeEditText.getText().toString().trim();
        String weightString = modifyGoodsInfoPresenter.goodWeightEditText.getText().toString().trim();

        //没有重量和体积
        if (TextUtils.isEmpty(weightString) && TextUtils.isEmpty(volumeString)) {
            return;
        }
        map.put("goodsType", modifyGoodsInfoPresenter.getConsignCodeOrNull());
        map.put("sourceDeptCode", getSourceDeptCode());
        map.put("destDeptCode", getDestDeptCode());

        if (StringUtil.isDuoDuoOrder(dataSourceType)) {
            map.put("waybillTime", getOrderTime());
        } else {
            map.put("waybillTime", createrTime);
        }
        map.put("productType", modifyGoodsInfoPresenter.getProductName());
        map.put("productCode", modifyGoodsInfoPresenter.getProductCode());
        map.put("serviceMode", modifyGoodsInfoPresenter.getServiceTypeName());
        map.put("volume", modifyGoodsInfoPresenter.getGoodsVolumeString());
        map.put("compCode", getCompCode());
        map.put("waybillNo", getBillCode());
        map.put("bizSource", bizSource);//来源系统
        map.put("channelSourceCode", "" + dataSourceType);//运单渠道代码

        map.put("weight", modifyGoodsInfoPresenter.getBillWeightString());
        //多多、1688及大客户
        if (modifySendInfoPresenter.isVipPartner() || is1688Order() || StringUtil.isDuoDuoOrder(dataSourceType)) {
            if (modifyGoodsInfoPresenter.generalVolume != null) {
                map.put("bigCustomerVolume", "" + modifyGoodsInfoPresenter.generalVolume);
            }
            if (modifyGoodsInfoPresenter.generalWeight != null) {
                map.put("weight", "" + modifyGoodsInfoPresenter.generalWeight);
            }


        }

        // DuoDuo orders get only the VIP freight. VIP and 1688 orders get both requests.
        if (!StringUtil.isDuoDuoOrder(dataSourceType)) {
            getProductFreight(map, loading);
        }
        if (modifySendInfoPresenter.isVipPartner() || StringUtil.isDuoDuoOrder(dataSourceType) || is1688Order()) {
            getVipFreight(map, loading);
        }
    }

    private void getProductFreight(HashMap<String, String> map, boolean loading) {
        productApi.getProductFreight(map, new RestfulHttpCallback<RespTBase<FreightBean>>(this, loading) {
            @Override
            public void onSucess(RespTBase<FreightBean> na) {
                super.onSucess(na);
                FreightBean freightBean = na.getData();

                // VIP and 1688 results go only into resultFeeNew, and resultFee, calFee and
                // discountFee are left as they were.
                if (freightBean == null || freightBean.getResultFee() == null) {
                    if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                        resultFeeNew = null;
                    } else {
                        calFee = null;
                        resultFee = null;
                        discountFee = null;
                    }
                } else {
                    if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                        resultFeeNew = freightBean.getResultFee();
                    } else {
                        calFee = freightBean.getCalFee();
                        resultFee = freightBean.getResultFee();

                        PartnerVo partnerVo = modifySendInfoPresenter.getPartnerMechanism();
                        //客户信息尚未初始化完成
                        if (!modifySendInfoPresenter.isPersonVisible() && partnerVo != null && !modifySendInfoPresenter.partnerVoInit) {
                            return;
                        }
                        if (!modifySendInfoPresenter.isPersonVisible() && partnerVo != null && partnerVo.getDiscount() != null && partnerVo.getDiscount().compareTo(BigDecimal.ZERO) != 0) {
                            BigDecimal discount = partnerVo.getDiscount();//如果有折扣用折扣*运费
                            // The discount is a percentage. For example, a freight of 20.00 with a
                            // discount of 85 gives 20.00 × 85 / 100 = 17.00.
                            BigDecimal bigDecimal = resultFee.multiply(discount).divide(new BigDecimal(100));

                            discountFee = NumberUtils.getValueModel_2(bigDecimal);
                            modifyGoodsInfoPresenter.setDuoDuoFreight();
                        } else {
                            getFreightDiscount();
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                    resultFeeNew = null;
                } else {
                    calFee = null;
                    resultFee = null;
                    discountFee = null;
                    // setDuoDuoFreight is refreshed on failure only for non-VIP senders, matching
                    // the success paths that change discountFee.
                    modifyGoodsInfoPresenter.setDuoDuoFreight();
                }
            }
        });
    }

}
