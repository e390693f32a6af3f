package com.uc56.ucexpress.activitys.bill;

import android.app.Activity;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.beans.BigDecimalDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBean;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBeanVip;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.product.FreightBean;
import com.uc56.ucexpress.beans.product.TowerFeeBeanReq;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 运单
 */
public class BillActivity extends BaseOrderOpenActivity implements MyDialogFragment.MyDialogFragmentListener {


    public String ct01VipCode;
    public String ct01VipCalculationType;
    public String bizSource;
    public BigDecimal resultFee;
    public BigDecimal resultFeeNew;
    public BigDecimal calFee;
    public BigDecimal discountFee;
    public BigDecimal ct14Fee;
    /**
     * This is set once, when the activity object is created, and used as the waybill time in the
     * requests.
     */
    private String waybillTime = DateHelper.convertTimeToGmt();

    /**
     * 计算旺季加成重量
     */
    public BigDecimal towerFeeSpecialValue;
    public void calculateTowerFeeRatio(){
        String deptCode = getDestDeptCode();
        HashMap<String, String> map = baseApi.initMap();
        // 1688 orders send customerCode only when a partner mechanism exists. Personal and
        // mechanism-less senders send none, and VIP and drop-off senders always send it.
        if (is1688Order()) {
            if (openSendPresenter.getPartnerMechanism() != null) {        //1688始发标准需要传入custCode
                map.put("customerCode", openSendPresenter.getPartnerId());
            }
        } else if (openSendPresenter.isPersonVisible() || openSendPresenter.getPartnerMechanism() == null) {
            if (StringUtil.isDuoDuoOrder(getOrderChannel())) {
                //多多自发
            } else { //散户
                //无需传
            }
        } else {
            //drop off   vip  ,  1688
            map.put("customerCode", openSendPresenter.getPartnerId());
        }
        //产品类型
        String payMethodCode = openGoodsPresenter.getProductCode();
        if (payMethodCode != null) {
            map.put("productCode", payMethodCode);
        }
        //交易渠道
        map.put("channelType", getOrderDataSource() + "");
        //(1.产品计费  2.通用计费)
        map.put("calculationType", "2");
        //始发公司CODE
        map.put("sourceCompCode", getCompCode());
        //目的公司CODE
        map.put("destCompCode", getDestCompCode());
        //体积
        map.put("volumeValue", openGoodsPresenter.getGoodsVolumeString());
        //目的部门部门代码
        map.put("destDeptCode", deptCode);
        //运单重量
        map.put("weightValue", openGoodsPresenter.goodWeightEditText.getText().toString());
        // DuoDuo orders are priced at the order time; all other orders use the waybill time.
        if (StringUtil.isDuoDuoOrder(getOrderChannel())) {
            map.put("waybillTime", getOrderTime());
        } else {
            map.put("waybillTime", getWaybillTime());
        }
        baseApi.calculateMarketingWeightRatio(map, new RestfulHttpCallback<RespTBase<CalculateWeightBeanVip>>() {
            @Override
            public void onSucess(RespTBase<CalculateWeightBeanVip> respTBase) {
                super.onSucess(respTBase);
                CalculateWeightBean data = respTBase.getData().internalCalculate;
                if(data != null){
                    //获取旺季加重后的重量
                    towerFeeSpecialValue = data.special;
                }
                // Only a positive result is kept, rounded by getValueModel_2. Zero, negative or
                // missing values fall back to the plain bill weight in getTowerFee.
                if (towerFeeSpecialValue != null && towerFeeSpecialValue.compareTo(BigDecimal.ZERO) == 1) {
                    towerFeeSpecialValue = NumberUtils.getValueModel_2(towerFeeSpecialValue);
                } else {
                    towerFeeSpecialValue = null;
                }
                //处理上楼费
                getTowerFee();
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                towerFeeSpecialValue = null;
                //处理上楼费
                getTowerFee();
            }
        });
    }


    /**
     * 上楼费
     */
    public void getTowerFee() {
        TowerFeeBeanReq req = new TowerFeeBeanReq();
        // Every early exit clears the upstairs fee, so a fee from earlier input is not kept once
        // its inputs are gone.
        if (openRecPresenter.deptBean1 == null || isCP05) {
            clearCT14();
            return;
        }
        if (!openGoodsPresenter.isUpstairs()) {
            clearCT14();
            return;
        }
        if (openGoodsPresenter.towerTypeValue == null || openGoodsPresenter.goodsTypeValue == null) {
            clearCT14();
            return;
        }
        String volumeTrim = openGoodsPresenter.goodVolumeEditText.getText().toString().trim();
        String weightTrim = openGoodsPresenter.goodWeightEditText.getText().toString().trim();
        if (TextUtils.isEmpty(weightTrim) && TextUtils.isEmpty(volumeTrim)) {
            clearCT14();
            return;
        }
        if (openGoodsPresenter.quantityLarge != null) {
            req.bigNum = "" + openGoodsPresenter.quantityLarge;
        }
        if (openGoodsPresenter.quantityLarge2 != null) {
            req.bigNum2 = "" + openGoodsPresenter.quantityLarge2; //摇头软床床垫数量
        }
        if (openGoodsPresenter.length != null) {
            req.mattressLength = "" + openGoodsPresenter.length;
        }
        if (openGoodsPresenter.goodsLevel != null) { //楼层
            req.floorNum = "" + openGoodsPresenter.goodsLevel;
        }
        req.towerType = "" + openGoodsPresenter.towerTypeValue;
        if (openGoodsPresenter.goodsTypeValue != null) { //产品类型 1-摇头软床 2-轻舒软床
            req.goodsType = new String[]{"" + openGoodsPresenter.goodsTypeValue};
        }
        // Non-personal senders must have a partner mechanism. Their partner id is sent as both
        // custCode and customerCode.
        if (!openSendPresenter.isPersonVisible()) {
            if (openSendPresenter.getPartnerMechanism() == null) {
                clearCT14();  //机构为空
                return;
            }
            req.custCode = openSendPresenter.getPartnerId();  //散户无此字段
            //vip
            req.customerCode = openSendPresenter.getPartnerId(); //散户无此字段
        }


        req.num = openGoodsPresenter.goodCount();

        // With no peak-season weight the bill weight is sent; otherwise the larger of that weight
        // and the typed weight. For example, 12.5 against a typed 10 sends 12.5, while 12.5
        // against a typed 15 sends 15 rounded by getValueModel_2.
        req.weight = towerFeeSpecialValue == null? openGoodsPresenter.getBillWeight().toString()
                :towerFeeSpecialValue.compareTo(new BigDecimal(weightTrim)) > 0 ? towerFeeSpecialValue.toString(): NumberUtils.getValueModel_2(new BigDecimal(weightTrim)).toString();
        req.waybillTime = getWaybillTime();
        req.waybillNo = getBillCode();
        req.destDeptCode = getDestDeptCode();
        req.compCode = getDestCompCode();
        req.sourceDeptCode = getSourceDeptCode();
        req.bizSource = getDestBizSource();
        req.abType = getAbNetType();
        req.productCode = openGoodsPresenter.getProductCode();
        req.productType = req.productCode;
        // Earlier upstairs values are cleared before the new request, so a failed call never
        // leaves a stale fee on screen.
        clearCT14();
        // GuoGuo orders get zero upstairs fees and no request is sent.
        if (isGuoGuoOrder()) {
            //国国vip不能走这里
            presenterOther.setUpstairsFeeOld("0");
            presenterOther.setUpstairsFeeVip("0", null);
            return;
        }
        productApi.getTowerFee(req, new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse bigDecimalBase) {
                super.onSucess(bigDecimalBase);
                ct14Fee = bigDecimalBase.getData();
                if (ct14Fee != null) {
                    presenterOther.setUpstairsFeeOld(NumberUtils.getBigDecimalValue_2(ct14Fee));
                    if (openSendPresenter.isVipPartner() || is1688Order()) {
                        //vip 额外获取密文上楼费
                        if (openSendPresenter.getPartnerUpstairSwitch() == 2 || ct14Fee.compareTo(BigDecimal.ZERO) > 0)
                            getTowerFeeVip(req, ct14Fee);
                    }
                    // Only non-VIP partners can edit the upstairs fee by hand; the VIP value comes
                    // from the encrypted fee.
                    if (openSendPresenter.isVipPartner()) {
                        //vip走密文计算
                    } else {
                        presenterOther.ct14Edit(1);
                    }
                } else {
                    // A null fee is shown as 0, and the encrypted fee is fetched only when the
                    // upstairs switch is 2.
                    presenterOther.setUpstairsFeeOld(NumberUtils.getBigDecimalValue_2(new BigDecimal(0)));
                    if (openSendPresenter.isVipPartner() || is1688Order()) {
                        //vip 额外获取密文上楼费
                        if (openSendPresenter.getPartnerUpstairSwitch() == 2) {
                            getTowerFeeVip(req, new BigDecimal(0));
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                presenterOther.setUpstairsFeeOld(NumberUtils.getBigDecimalValue_2(new BigDecimal(0)));
                if (openSendPresenter.isVipPartner() || is1688Order()) {
                    //vip 额外获取密文上楼费
                    if (openSendPresenter.getPartnerUpstairSwitch() == 2) {
                        getTowerFeeVip(req, new BigDecimal(0));
                    }
                }
            }
        });
    }

    /**
     * 调用密文的上楼费
     *
     * @param req
     * @param newFee
     */
    private void getTowerFeeVip(TowerFeeBeanReq req, BigDecimal newFee) {
        // This writes into the same req that was sent to getTowerFee: feeType becomes 2 and weight
        // becomes generalWeight when that is set.
        req.feeType = "2";//1-重量，2-上楼费
        if (openGoodsPresenter.generalWeight != null) {
            req.weight = "" + openGoodsPresenter.generalWeight;
        }
        // The request goes object to map to JSON and back to a plain HashMap, because
        // getProductNewVasFee takes a map rather than the bean.
        HashMap<String, Object> hashMap = GsonHelper.ConvertObjToMap(req);
        String jsonString = GsonHelper.objectToString(hashMap);
        HashMap map = GsonHelper.jsonToClazz(jsonString, HashMap.class);
        productApi.getProductNewVasFee(map, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> freightBeanRespTBase) {
                super.onSucess(freightBeanRespTBase);
                FreightBean freightBean = freightBeanRespTBase.getData();
                if (freightBean == null || freightBean.getResultFee() == null) {
                    if (openSendPresenter.isVipPartner() || is1688Order()) {
                        //未获取到密文上楼费时使用普通上楼费
                        if (openSendPresenter.getPartnerUpstairSwitch() == 2) {
                            presenterOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(newFee), null);
                        }
                    }
                    return;
                }
                BigDecimal freightFeeVip = freightBean.getResultFee();
                String schemeCode = freightBean.getSchemeCode();
                presenterOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(freightFeeVip),schemeCode);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                // The fee is set to 0 first. VIP and 1688 partners with upstairs switch 2 then get
                // the plain upstairs fee newFee instead.
                presenterOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(new BigDecimal(0)),null);
                if (openSendPresenter.isVipPartner() || is1688Order()) {
                    //未获取到密文上楼费时使用普通上楼费
                    if (openSendPresenter.getPartnerUpstairSwitch() == 2) {
                        presenterOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(newFee), null);
                    }
                }
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    public boolean useVipFee() {
        return presenterOther.useVipFee();
    }

    /**
     * This resets every upstairs value and turns off manual editing of the upstairs fee.
     */
    private void clearCT14() {
        ct14Fee = null;
        presenterOther.setUpstairsFeeOld("");
        presenterOther.setUpstairsFeeVip(null,null);
        presenterOther.ct14Edit(0);
    }

    public void getFreightDiscount() {
        HashMap<String, String> map = productApi.initMap();
        // The discount needs a receiving department, a route, a freight fee and a product code;
        // without any of them nothing is requested.
        if (openRecPresenter.deptBean1 == null) {
            return;
        }
        RouteBean route = routeBean;
        if (route == null) {
            return;
        }
        if (resultFee == null) {
            return;
        }
        String productCode = openGoodsPresenter.getProductCode();
        if (productCode == null) {
            return;
        }
        //运费
        map.put("fee", resultFee.toString());
        String billWeightText = openGoodsPresenter.goodVolumeEditText.getText().toString().trim();
        String trim = openGoodsPresenter.goodWeightEditText.getText().toString().trim();
        //有时会立即获取，重量和体积可能会都为空，需要重新计算最后运费
        if (TextUtils.isEmpty(trim) && TextUtils.isEmpty(billWeightText)) {
            return;
        }
        map.put("goodsType", openGoodsPresenter.getConsignCode());
        //运输路线
        map.put("route", route.route);
        //重量
        map.put("weight", openGoodsPresenter.getBillWeightString());
        map.put("useDate", getWaybillTime());
        map.put("productType", productCode);
        map.put("productCode", productCode);
        map.put("compCode", getCompCode());
        // The delivery fee is always sent as 0.
        map.put("deliveryFee", "0");
        map.put("bizSource", bizSource);

        productApi.getSalePriceDiscount(map, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> freightBeanRespTBase) {
                super.onSucess(freightBeanRespTBase);
                FreightBean freightBean = freightBeanRespTBase.getData();
                // A result equal to resultFee counts as no discount, so discountFee stays null.
                if (freightBean == null || freightBean.getFee() == null || freightBean.getFee().compareTo(resultFee) == 0) {
                    discountFee = null;
                } else {
                    discountFee = freightBean.getFee();
                }
                openGoodsPresenter.setDuoDuoFreight();
            }

            @Override
            public void onFaile(Exception ex) {
                // On failure the discount is dropped but setDuoDuoFreight is not called.
                super.onFaile(ex);
                discountFee = null;
            }

        });
    }

    public void getFreightFee(boolean loading) {
        // CP05 waybills get no freight or upstairs fee, and nothing is fetched until a route
        // exists.
        if (isCP05) return;
        if (routeBean == null) { //运输路线 有数据后再来获取运费
            return;
        }
        // The upstairs fee is refreshed before the freight checks below, so it is updated even
        // when no freight request goes out. VIP levels 9 and 12 first fetch the adjusted weight
        // ratio, which then calls getTowerFee.
        if (openSendPresenter.isVip9Or12()) { //9、12层级的vip 调用调价后的价格
            calculateTowerFeeRatio();
        } else {
            getTowerFee();//上楼费
        }

        String payMethodCode = openGoodsPresenter.getPayMethodCode();
        if (payMethodCode == null) {
            return;
        }
        //产品类型
        String productTypeCode = openGoodsPresenter.getProductCode();
        if (productTypeCode == null) {
            return;
        }

        String productServiceValueText = openGoodsPresenter.getServiceTypeCode();
        if (productServiceValueText == null) {
            return;
        }
        HashMap<String, String> map = productApi.initMap();
        // Personal senders send no customerCode. Non-personal senders without a mechanism get no
        // freight request at all.
        if (!openSendPresenter.isPersonVisible()) {
            if (openSendPresenter.getPartnerMechanism() == null) {//机构为空
                return;
            }
            String partnerId = openSendPresenter.getPartnerId();
            map.put("customerCode", partnerId);
        }

        map.put("payType", payMethodCode + "");
        map.put("goodsNumber", openGoodsPresenter.goodCount());

        if (openRecPresenter.deptBean1 == null) {
            return;
        }
        String billWeightText = openGoodsPresenter.goodVolumeEditText.getText().toString().trim();
        String trim = openGoodsPresenter.goodWeightEditText.getText().toString().trim();
        //有时会立即获取，重量和体积可能会都为空，需要重新计算最后运费
        if (TextUtils.isEmpty(trim)
                && TextUtils.isEmpty(billWeightText)
                ) {
            return;
        }
        //货物类型
        map.put("goodsType", openGoodsPresenter.getConsignCodeOrNull());
        //始发部门
        map.put("sourceDeptCode", getSourceDeptCode());
        //目的部门
        map.put("destDeptCode", getDestDeptCode());
        if (StringUtil.isDuoDuoOrder(getOrderChannel())) {
            map.put("waybillTime", getOrderTime());
        } else {
            map.put("waybillTime", getWaybillTime());
        }
        //产品名称
        map.put("productType", openGoodsPresenter.getProductName());
        //产品编码
        map.put("productCode", openGoodsPresenter.getProductCode());
        map.put("serviceMode", openGoodsPresenter.getServiceTypeName());
        map.put("volume", openGoodsPresenter.getGoodsVolumeString());
        map.put("compCode", getCompCode());
        map.put("waybillNo", getBillCode());
        map.put("bizSource", bizSource);
        map.put("channelSourceCode", getOrderChannel() + "");
        //重量
        map.put("weight", openGoodsPresenter.getBillWeightString());
        // For VIP, 1688 and DuoDuo orders, generalWeight replaces the bill weight and
        // generalVolume is sent as the big-customer volume.
        if (openSendPresenter.isVipPartner() || is1688Order() || StringUtil.isDuoDuoOrder(getOrderChannel())) {
            if (openGoodsPresenter.generalVolume != null) {
                map.put("bigCustomerVolume", "" + openGoodsPresenter.generalVolume);
            }
            if (openGoodsPresenter.generalWeight != null) {
                map.put("weight", "" + openGoodsPresenter.generalWeight);
            }
        }

        // DuoDuo orders skip product freight. VIP, 1688 and DuoDuo orders are priced through
        // getVipFreight, which adds the district codes to this same map.
        if (!StringUtil.isDuoDuoOrder(getOrderChannel())) {
            getProductFreight(map, loading);
        }

        if (openSendPresenter.isVipPartner() || StringUtil.isDuoDuoOrder(getOrderChannel()) || is1688Order()) {
            //vip、多多、1688才需要
            getVipFreight(map, loading);
        }
    }

    private void getProductFreight(HashMap<String, String> map, boolean loading) {
        RestfulHttpCallback<RespTBase<FreightBean>> respTBaseRestfulHttpCallback = new RestfulHttpCallback<RespTBase<FreightBean>>(this, loading) {
            @Override
            public void onSucess(RespTBase<FreightBean> freightBeanRespTBase) {
                super.onSucess(freightBeanRespTBase);
                FreightBean data = freightBeanRespTBase.getData();
                // For VIP and 1688 partners this call sets only resultFeeNew. Their calFee,
                // resultFee and discountFee belong to getVipFreight.
                if (data == null || data.getResultFee() == null) {
                    if (openSendPresenter.isVipPartner() || is1688Order()) {
                        resultFeeNew = null;
                        return;
                    }
                    calFee = null;
                    resultFee = null;
                    discountFee = null;
                    return;
                }
                if (openSendPresenter.isVipPartner() || is1688Order()) {
                    resultFeeNew = data.getResultFee();
                    return;
                }
                calFee = data.getCalFee();
                resultFee = data.getResultFee();
                //机构类型
                PartnerVo partnerMechanism = openSendPresenter.getPartnerMechanism();
                //判断是否为散户
                if (openSendPresenter.isPersonVisible() || partnerMechanism == null || partnerMechanism.getDiscount() == null) {
                    getFreightDiscount();
                    return;
                }
                //为0不走折扣
                if (partnerMechanism.getDiscount().compareTo(BigDecimal.ZERO) != 0) {
                    //计算折扣运费
                    BigDecimal discount = partnerMechanism.getDiscount();
                    // The discount is a percentage of resultFee. For example, 200 with a discount
                    // of 85 gives 170. Dividing by 100 always terminates, so divide without a
                    // scale never throws here.
                    BigDecimal fee = resultFee.multiply(discount).divide(new BigDecimal(100));
                    discountFee = NumberUtils.getValueModel_2(fee); //保留2位小数点
                    openGoodsPresenter.setDuoDuoFreight();
                } else {
                    //为0的走运费试算
                    getFreightDiscount();
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                // VIP and 1688 failures clear only resultFeeNew, leaving the fee from
                // getVipFreight in place.
                if (openSendPresenter.isVipPartner() || is1688Order()) {
                    resultFeeNew = null;
                    return;
                }

                calFee = null;
                resultFee = null;
                discountFee = null;
                openGoodsPresenter.setDuoDuoFreight();
            }
        };

        productApi.getProductFreight(map, respTBaseRestfulHttpCallback);
    }

    private void getVipFreight(HashMap<String, String> map, boolean loading) {
        //始发、目的区县
        map.put("sourceDistrict", openSendPresenter.getSendCountyTownCode());
        map.put("destDistrict", openRecPresenter.getRecCountyTownCode());
        RestfulHttpCallback<RespTBase<FreightBean>> respTBaseRestfulHttpCallback = new RestfulHttpCallback<RespTBase<FreightBean>>(this, loading) {
            @Override
            public void onSucess(RespTBase<FreightBean> freightBeanRespTBase) {
                super.onSucess(freightBeanRespTBase);
                FreightBean data = freightBeanRespTBase.getData();
                // A missing fee clears the scheme code and calculation type along with the fees,
                // so they are never left over from an earlier route.
                if (data == null || data.getResultFee() == null) {
                    calFee = null;
                    resultFee = null;
                    discountFee = null;
                    ct01VipCode = null;
                    ct01VipCalculationType = null;
                    return;
                }
                calFee = data.getCalFee();
                resultFee = data.getResultFee();
                ct01VipCode = data.getSchemeCode();
                // The calculation type is 1 for product pricing and 2 for general pricing.
                ct01VipCalculationType = data.calculationType;//1:产品 ，2：通用
                //机构类型
                PartnerVo partnerMechanism = openSendPresenter.getPartnerMechanism();
                //判断是否为散户
                if (openSendPresenter.isPersonVisible() || partnerMechanism == null || partnerMechanism.getDiscount() == null) {
                    getFreightDiscount();
                    return;
                }
                //为0不走折扣
                if (partnerMechanism.getDiscount().compareTo(BigDecimal.ZERO) != 0) {
                    //计算折扣运费
                    BigDecimal discount = partnerMechanism.getDiscount();
                    // The discount is a percentage of resultFee. For example, 200 with a discount
                    // of 85 gives 170, which is then kept to 2 decimals.
                    BigDecimal fee = resultFee.multiply(discount).divide(new BigDecimal(100));
                    discountFee = NumberUtils.getValueModel_2(fee); //保留2位小数点
                    openGoodsPresenter.setDuoDuoFreight();
                } else {
                    //为0的走运费试算
                    getFreightDiscount();
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                calFee = null;
                resultFee = null;
                discountFee = null;
                ct01VipCode = null;
                ct01VipCalculationType = null;
                openGoodsPresenter.setDuoDuoFreight();
            }
        };

        productApi.getVipFreight(map, respTBaseRestfulHttpCallback);
    }

    // 打印提示
    protected void handleResult(final HashMap<Object, Object> paramsHashMap) {
     // The dialog cannot be closed by touching outside it, so one of the three choices must be
     // made.
     new CustomDialog(new CustomBuilder(this)
         .content(R.string.print_order)
         .negativeText("否")
         .neutralText("选择打印")
         .positiveText("全部打印")
         .canceledOnTouchOutside(false)
         .positiveColorRes(R.color.orange_btn)
         .onNegative(new MaterialDialog.SingleButtonCallback() {
             @Override
             public void onClick(MaterialDialog dialog, DialogAction which) {
                 // Declining printing returns RESULT_OK and closes the waybill screen.
                 BillActivity.this.setResult(Activity.RESULT_OK);
                 finish();
             }
         })
         .onNeutral(new MaterialDialog.SingleButtonCallback() {
             @Override
             public void onClick(MaterialDialog dialog, DialogAction which) {
                 if (paramsHashMap != null) {
                     printerOpenPresenter.doPrintfSelect(paramsHashMap, coreData.getOpBizSource());
                 }
             }
         })
         .onPositive(new MaterialDialog.SingleButtonCallback() {
             @Override
             public void onClick(MaterialDialog dialog, DialogAction which) {
                 // Submit is disabled before printing everything, so the button cannot be used
                 // again.
                 findViewById(R.id.submit).setEnabled(false);
                 if (paramsHashMap != null) {
                     printerOpenPresenter.doPrintfAll(paramsHashMap, coreData.getOpBizSource());
                 }
             }
         })).show();
    }

    public PrinterOpenPresenter printerOpenPresenter;
    public BillPresenterSend openSendPresenter;
    public BillPresenterRec openRecPresenter;
    public BillPresenterGoods openGoodsPresenter;
    public BillPresenterOther presenterOther;




    public BaseDataService baseApi = new BaseDataService();
    public ProductService productApi = new ProductService();

    //运输路线
    public RouteBean routeBean;
    /**
     * This stays "3" unless other code changes it.
     */
    public String abType = "3";
    public boolean isCP05 = false;


}
