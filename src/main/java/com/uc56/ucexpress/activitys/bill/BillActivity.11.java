package com.uc56.ucexpress.activitys.bill;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.beans.MapDictResponse;
import com.uc56.ucexpress.beans.base.RespProductList;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.basedata.DictListBean;
import com.uc56.ucexpress.beans.basedata.DictListReq;
import com.uc56.ucexpress.beans.basedata.DictParam;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.GoodsPageRes;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.product.ProductBean;
import com.uc56.ucexpress.beans.product.ProductListRes;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.waybill.GategoryCodeBean;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfig;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfigRes;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.https.ywt.RouteService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Waybill entry screen that issues the lookups for products, routes, page config and dictionaries,
 * then pushes the results into its presenters. The callbacks run in whatever order the responses
 * arrive, so each one re-checks the state it depends on.
 */
public class BillActivity extends BaseOrderOpenActivity implements MyDialogFragment.MyDialogFragmentListener {

    public BillPresenterSend openSendPresenter;
    public BillPresenterRec openRecPresenter;
    public BillPresenterGoods openGoodsPresenter;
    public BillPresenterService presenterService;
    public BillPresenterOther presenterOther;
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    public RouteBean routeBean;
    public BaseDataService baseApi = new BaseDataService();
    public RouteService routeApi = new RouteService();
    public WaybillService waybillApi = new WaybillService();
    public MobileService mobileApi = new MobileService();
    public ProductService productApi = new ProductService();
    /**
     * Stays 0 until the page config sets it, so CT05 edit rights start at 0 here while CT18 starts
     * at 1.
     */
    public int isEdit_ct05 = 0;
    public String abType = "3";
    /**
     * Sent as "-1" to the config and dictionary queries if they run before this is assigned.
     */
    public int businessModel = -1;
    public boolean isCP05 = false;
    public int isEdit_ct18 = 1;
    public String bizSource;


    /**
     * These lists are static, so they are shared by every instance and outlive this activity. Any
     * instance that loads a list replaces it for all of them.
     */
    public static List<DictBean> payTypeList, receiptList, packingList, goodsDataList, ct02List, ct03List;

    public static List<ProductBean> productList;

    public List<DictBean> ct11ConfigList;

    private String srcAllot, destAllot;

    private OrderItem respWaitSigIn;//待签收单子

    public WaybillSaveWaybillEntity tempWaybill;


    /**
     * Picks a product for the current route, then triggers the route lookup. It returns silently
     * without a source department or a destination department.
     */
    public void queryProductNew() {
        if (openSendPresenter.deptBean0 == null){
            return;
        }
        // When column26 is "2", the zone product query is skipped and the route lookup runs with
        // whatever product is already chosen.
        if ("2".equals(openSendPresenter.deptBean0.column26)) {
            lineOnly(false);
            return;
        }

        if(getDestDeptCode() == null){
            return;
        }

        // Non-1688 orders for VIP-product partners make no zone query here, and lineOnly is not
        // triggered either.
        if(!is1688Order() && openSendPresenter.isVipProduct()){
            return;
        }

        HashMap map = productApi.initMap();
        map.put("destZoneCityCode", getDestDeptCode());
        map.put("sourceZoneCityCode", getSourceDeptCode());
        map.put("bizSource", bizSource);
        map.put("abType", abType);
        map.put("weight", openGoodsPresenter.getBillWeightString());
        map.put("isVip", openSendPresenter.isVipPartner() ? "1" : "0");
        // The forward codes are sent only when present, so null values never reach the request
        // map.
        if (srcAllot != null)
            map.put("sourceForward", srcAllot);
        if (destAllot != null)
            map.put("destForward", destAllot);
        map.put("channelSourceCode", getOrderDataSource() + "");
        // The declared value is left out for VIP types 9 and 12, and also when the insured price
        // is empty.
        if (!openSendPresenter.isVipType9() && !openSendPresenter.isVipType12()) {
            if (!StringUtil.isNullEmpty(presenterService.getInsuredPrice())) {
                map.put("declaredValue", presenterService.getInsuredPrice());
            }
        }

        if(openGoodsPresenter.volumeRatio != null){
            map.put("weightVolumeRatio", NumberUtils.getBigDecimalValue_0(NumberUtils.getValueModel_2(openGoodsPresenter.volumeRatio)));
        }

        productApi.getProductByZone(map, new RestfulHttpCallback<RespProductList>() {
            @Override
            public void onSucess(RespProductList obj) {
                super.onSucess(obj);
                // This replaces the shared static list. On failure it becomes an empty list
                // instead, which is never null.
                productList = obj.data.getMvs();

                if (productList != null) {

                    // Priority 1 restores the saved waybill's product when no product name is
                    // filled in yet. With isCP05 this branch is taken even if tempWaybill is null,
                    // and then no product is set.
                    if ((tempWaybill != null && tempWaybill.productType != null && StringUtil.isNullEmpty(openGoodsPresenter.getProductName())) || isCP05) {
                        if (tempWaybill != null) {
                            for (ProductBean productBean : productList) {
                                if (tempWaybill.productType.equals(productBean.productCode)) {
                                    openGoodsPresenter.setProduct(productBean.productName, productBean.productCode);
                                }
                            }
                        }
                    } else {
                        // Priority 2 is a channel order with a pending-sign product type. That
                        // type is used if the route offers it, otherwise the first offered product
                        // is used.
                        if (isChannelOrder() && !StringUtil.isNullEmpty(respWaitSigIn.productType)) {
                            //待签的
                            boolean haveProductType = false;
                            for (ProductBean productBean : productList) {
                                if (respWaitSigIn.productType.equals(productBean.productCode)) {
                                    openGoodsPresenter.setProduct(productBean.productName, productBean.productCode);
                                    haveProductType = true;
                                    break;
                                }
                            }

                            if (!haveProductType) {
                                openGoodsPresenter.setProduct(productList.get(0).productName, productList.get(0).productCode);
                            }

                        } else {
                            ProductBean bean = null;


                            List<String> productCodes = new ArrayList<String>();
                            // A CP12 product in the list always wins, even over a product the user
                            // already selected.
                            for (ProductBean productBean : productList) {
                                if (productBean.productCode.equals("CP12"))
                                    bean = productBean;
                                productCodes.add(productBean.productCode);
                            }


                            //判断已选产品是否在产品范围内
                            if (openGoodsPresenter.selectProduct != null) {
                                // Drops a user selection that this route does not offer, so the
                                // first product is used instead.
                                if (!productCodes.contains(openGoodsPresenter.selectProduct)) {
                                    openGoodsPresenter.selectProduct = null;
                                }
                            }


                            if (bean == null && openGoodsPresenter.selectProduct != null) {
                                for (ProductBean productBean : productList) {
                                    if (productBean.productCode.equals(openGoodsPresenter.selectProduct)) {
                                        bean = productBean;
                                        break;
                                    }
                                }
                            }

                            if (bean != null) {
                                openGoodsPresenter.setProduct(bean.productName, bean.productCode);
                            } else {
                                openGoodsPresenter.setProduct(productList.get(0).productName, productList.get(0).productCode);
                            }
                        }
                    }
                }
                // This runs whether or not a product list came back, so the route is refreshed
                // with the current product.
                lineOnly(false);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("Product: " + e.getMessage());
                productList = new ArrayList<>();
            }
        });
    }

    /**
     * Looks up the route for the chosen product. It needs both a destination department and a
     * product code, otherwise it does nothing.
     */
    public void lineOnly(final boolean isVip) {
        if (getDestDeptCode() == null)
            return;
        if (openGoodsPresenter.getProductCode() == null)
            return;

        HashMap<String, String> map = baseApi.initMap();
        map.put("destZoneCode", getDestDeptCode());
        map.put("sourceZoneCode", getSourceDeptCode());
        map.put("productCategories", bizSource);
        map.put("productType", openGoodsPresenter.getProductCode());
        map.put("requestSource", "0");
        // Cleared before the request, so code running while the lookup is pending never sees the
        // previous route.
        routeBean = null;
        routeApi.lineOnly(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> result) {
                super.onSucess(result);
                RouteBean bean = result.getData();
                // A false exception flag is handled as the failure case. The message is shown and
                // saved with type "8", and no fee, biz type or route config calls follow.
                if (!bean.exception) {
                    routeBean = null;
                    UIUtil.showToast(bean.exceptionMsg);
                    saveError(bean.exceptionMsg, "8");
                } else {
                    routeBean = bean;
                    getFreightFee(false);
                    queryBizType();

                    //路由配置匹配
                    matchRouteConfig();
                    limitDeptCheck(getDestDeptCode(), routeBean != null ? routeBean.route : null);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("lineOnly 请求失败:" + e.getMessage());
            }
        });
    }

    /**
     * Called only after routeBean has been set. A failed match still schedules planTime with route
     * level 0.
     */
    private void matchRouteConfig() {
        HashMap<String, String> map = baseApi.initMap();
        map.put("sourceCode", routeBean.srcAllot);
        map.put("sourceCompanyCode", loginBean.getCompCode());
        map.put("addressCode", openRecPresenter.getRecCountyTownCode());
        map.put("deptCode", getDestDeptCode());
        routeApi.matchRouteConfig(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> result) {
                super.onSucess(result);
                RouteBean bean = result.getData();
                planTime(bean.routeLevel);

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                planTime(0);
            }
        });
    }

    /**
     * Fills in the arrive date and sign effect for the current route. routeBean must be non-null
     * when this is called, because route is read from it.
     */
    public void planTime(int routeLevel) {
        HashMap map = baseApi.initMap();
        map.put("destZoneCode", getDestDeptCode());
        map.put("sourceZoneCode", getSourceDeptCode());
        map.put("deptCode", getSourceDeptCode());
        map.put("route", routeBean.route);
        map.put("waybill", getBillCode());
        map.put("streeCode", openRecPresenter.getRecCountyTownCode());
        map.put("serveType", openGoodsPresenter.getServiceTypeCode());
        map.put("destAdrerssName", openRecPresenter.getDistrictAddress() + openRecPresenter.getDetailAddress());
        // bizSource "1" is sent as category "0" and "2" as "1". Any other value is passed through
        // unchanged.
        if ("1".equals(bizSource)) {
            map.put("productCategories", "0");
        } else if ("2".equals(bizSource)) {
            map.put("productCategories", "1");
        } else {
            map.put("productCategories", bizSource);
        }
        // Any positive route level makes the product sent here "CP44" instead of the product
        // chosen on the page.
        if (routeLevel > 0)
            map.put("productCode", "CP44");
        else
            map.put("productCode", openGoodsPresenter.getProductCode());
        routeApi.planTime(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> result) {
                super.onSucess(result);
                RouteBean bean = result.getData();
                // A newer lineOnly call may have cleared routeBean while this request was pending.
                // The times are merged only into a route that still exists.
                if (routeBean != null) {
                    routeBean.arriveDate = bean.arriveDate;
                    routeBean.signEffect = bean.signEffect;
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * Builds the product list for a VIP-product partner from the partner's own product types. Only
     * the first 100 active products are fetched.
     */
    public void getAllProduct() {
        HashMap<String, String> map = productApi.initMap();
        map.put("status", "1");
        map.put("pageSize", "100");
        productApi.productQuery(map, new RestfulHttpCallback<ProductListRes>() {
            @Override
            public void onSucess(ProductListRes obj) {
                super.onSucess(obj);

                List<ProductBean> listData = obj.data.records;

                PartnerVo partnerMechanism = openSendPresenter.getPartnerMechanism();

                // The list is reset up front, so for non-VIP partners it ends up empty.
                productList = new ArrayList<>();
                if (partnerMechanism != null && openSendPresenter.isVipProduct()) {
                    List<String> productTypeList = partnerMechanism.productTypeList;
                    // The order follows the partner's productTypeList. A product type matched by
                    // several records is added once for each record.
                    for (String productCode : productTypeList) {
                        for (ProductBean bean : listData) {
                            if (productCode.equals(bean.productType)) {
                                // These records carry their code in productType, so it is copied
                                // into productCode for code that reads productCode.
                                bean.productCode = bean.productType;
                                productList.add(bean);
                            }
                        }
                    }

                    if (!productList.isEmpty()) {
                        openGoodsPresenter.setProduct(productList.get(0).productName, productList.get(0).productType);
                    }
                }
                lineOnly(false);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("Product: " + e.getMessage());
            }
        });
    }

    List<WaybillPageConfig> waybillPageConfig;

    /**
     * Loads the field configuration for this department and page type, then applies the CT05 and
     * CT18 edit rights and the default packing.
     */
    public void findSourceWayBillConfigPage() {
        HashMap map = baseApi.initMap();
        map.put("deptCode", getSourceDeptCode());
        map.put("bizSource", bizSource);
        map.put("compCode", getCompCode());
        map.put("pageType", businessModel + "");
        waybillApi.getWayBillConfigPage(map, new RestfulHttpCallback<WaybillPageConfigRes>() {
            @Override
            public void onSucess(WaybillPageConfigRes result) {
                super.onSucess(result);
                waybillPageConfig = result.getData().getMvs();
                for (WaybillPageConfig waybillPage : waybillPageConfig) {
                    // No break, so when several entries match, the last one wins.
                    if (waybillPage.pageColumnCode.equals("serviceList['CT05'].inFeeAmt") && waybillPage.pageType == businessModel) {
                        isEdit_ct05 = waybillPage.isEdit;
                    }

                    if (waybillPage.pageColumnCode.equals("serviceList['CT18'].inFeeAmt") && waybillPage.pageType == businessModel) {
                        isEdit_ct18 = waybillPage.isEdit;
                    }

                    if (waybillPage.pageColumnCode.equals("waybillEntity.packingSpecification") && waybillPage.pageType == businessModel) {
                        // The default packing is applied only when the package field is still
                        // empty. It also needs packingList to be loaded already, otherwise no
                        // default is set.
                        if(StringUtil.isNullEmpty(openGoodsPresenter.et_package.getText().toString())){
                            if(StringUtil.isNullEmpty(waybillPage.column2)){
                                continue;
                            }
                            if (packingList != null && !packingList.isEmpty()) {
                                for (DictBean dictBean : packingList) {
                                    if (waybillPage.column2.equals(dictBean.dictValue)) {
                                        openGoodsPresenter.setPackageValue(dictBean.dictValue, dictBean.dictKey + "");
                                        break;
                                    }
                                }
                            }
                        }
                    }


                }

                presenterOther.ct05Edit(isEdit_ct05);
                // CT18 edit rights are applied only for bizSource "1".
                if (bizSource.equals("1")) {
                    presenterOther.ct18Edit(isEdit_ct18);
                }

                openSendPresenter.initIDCardMust();

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the edit flags keep their current values and the presenters are not
                // updated.
                waybillPageConfig = null;
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    public void payType() {
        // Reset before the request, so a failed request leaves an empty list rather than the
        // previous one.
        payTypeList = new ArrayList<>();
        HashMap map = baseApi.initMap();
        map.put("compCode", getCompCode());
        map.put("dictionaryCode", "pay_type");
        map.put("businessModel", businessModel + "");
        map.put("bizSource", bizSource);
        baseApi.queryDictConfigValueListByParam(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> result) {
                super.onSucess(result);
                payTypeList = result.getData();
                openGoodsPresenter.setPayMethod();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    public void signbackType() {
        HashMap map = baseApi.initMap();
        map.put("compCode", getCompCode());
        map.put("dictionaryCode", "signback_type");
        map.put("businessModel", businessModel + "");
        map.put("bizSource", bizSource);
        baseApi.queryDictConfigValueListByParam(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> result) {
                super.onSucess(result);
                receiptList = result.getData();
                presenterService.initReceiptLayout();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Only the first 10 goods whose name matches are offered.
     */
    public void goodsInfoPage() {
        HashMap<String, String> map = baseApi.initMap();
        map.put("name", openGoodsPresenter.getConsignName());
        map.put("currentPage", "1");
        map.put("pageSize", 10 + "");
        mobileApi.goodsInfoPage(map, new RestfulHttpCallback<GoodsPageRes>() {
            @Override
            public void onSucess(GoodsPageRes result) {
                super.onSucess(result);
                List<GategoryCodeBean> goodsData = result.data.records;
                if (goodsData == null) {
                    goodsData = new ArrayList<>();
                }
                goodsDataList = goodsBean2Dict(goodsData);
                openGoodsPresenter.searchGoodsData();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Maps each goods entry so that its code becomes dictKey and its name becomes dictValue. An
     * empty input gives an empty list.
     */
    private List<DictBean> goodsBean2Dict(List<GategoryCodeBean> goodsData) {
        List<DictBean> list = new ArrayList<>();
        for (GategoryCodeBean gategoryCodeBean : goodsData) {
            DictBean dictBean = new DictBean();
            dictBean.dictKey = (gategoryCodeBean.getCode());
            dictBean.dictValue = (gategoryCodeBean.name);
            list.add(dictBean);
        }
        return list;
    }

    /**
     * Requests six dictionaries in one call. Each list and its presenter step are updated only
     * when that dictionary is present in the response.
     */
    public void batchDictConfigValueListByParam() {

        DictListReq params = new DictListReq();
        DictParam payTypeParam = new DictParam();
        payTypeParam.bizSource = bizSource;
        payTypeParam.businessModel = businessModel + "";
        payTypeParam.compCode = getCompCode();
        payTypeParam.dictionaryCode = "pay_type";
        params.pay_type = payTypeParam;

        DictParam returnPrescriptionParam = new DictParam();
        returnPrescriptionParam.bizSource = bizSource;
        returnPrescriptionParam.businessModel = businessModel + "";
        returnPrescriptionParam.compCode = getCompCode();
        returnPrescriptionParam.dictionaryCode = "return_prescription";
        params.return_prescription = returnPrescriptionParam;

        DictParam specialItemsParam = new DictParam();
        specialItemsParam.bizSource = bizSource;
        specialItemsParam.businessModel = businessModel + "";
        specialItemsParam.compCode = getCompCode();
        specialItemsParam.dictionaryCode = "special_items";
        params.special_items = specialItemsParam;

        DictParam signbackTypeParam = new DictParam();
        signbackTypeParam.bizSource = bizSource;
        signbackTypeParam.businessModel = businessModel + "";
        signbackTypeParam.compCode = getCompCode();
        signbackTypeParam.dictionaryCode = "signback_type";
        params.signback_type = signbackTypeParam;

        DictParam jituowuTypeParam = new DictParam();
        jituowuTypeParam.bizSource = bizSource;
        jituowuTypeParam.businessModel = businessModel + "";
        jituowuTypeParam.compCode = getCompCode();
        jituowuTypeParam.dictionaryCode = "jituowu_type";
        params.jituowu_type = jituowuTypeParam;

        DictParam advancesFeeFlagParam = new DictParam();
        advancesFeeFlagParam.bizSource = bizSource;
        advancesFeeFlagParam.businessModel = businessModel + "";
        advancesFeeFlagParam.compCode = getCompCode();
        advancesFeeFlagParam.dictionaryCode = "waybill_advances_fee_flag";
        params.waybill_advances_fee_flag = advancesFeeFlagParam;


        mobileApi.queryBatchDictConfigValueListByParam(params, new RestfulHttpCallback<MapDictResponse>() {
            @Override
            public void onSucess(MapDictResponse result) {
                super.onSucess(result);

                List<Map<String, DictListBean>> list = result.data;

                DictListBean hollow0 = null;
                DictListBean hollow1 = null;
                DictListBean hollow2 = null;
                DictListBean hollow3 = null;
                DictListBean hollow4 = null;
                DictListBean hollow5 = null;

                // The response is a list of maps, and the first map holding a key supplies that
                // dictionary. Later duplicates are ignored.
                for (Map<String, DictListBean> map : list) {

                    if (hollow0 == null) {
                        hollow0 = map.get("pay_type");
                    }

                    if (hollow1 == null) {
                        hollow1 = map.get("return_prescription");
                    }

                    if (hollow2 == null) {
                        hollow2 = map.get("special_items");
                    }

                    if (hollow3 == null) {
                        hollow3 = map.get("signback_type");
                    }

                    if (hollow4 == null) {
                        hollow4 = map.get("jituowu_type");
                    }

                    if (hollow5 == null) {
                        hollow5 = map.get("waybill_advances_fee_flag");
                    }

                }

                if (hollow0 != null) {
                    payTypeList = hollow0.data;
                    openGoodsPresenter.setPayMethod();
                }

                if (hollow1 != null) {
                    ct02List = hollow1.data;
                    presenterService.setReturnPrescription();
                }

                if (hollow2 != null) {
                    ct03List = hollow2.data;
                    presenterService.setCt02Attribute();
                }

                if (hollow3 != null) {
                    receiptList = hollow3.data;
                    // The list is stored either way, but the receipt layout is not built for
                    // CaiNiao 228 orders.
                    if (!isCaiNiao228Order()) {
                        presenterService.initReceiptLayout();
                    }
                }

                if (hollow5 != null) {
                    ct11ConfigList = hollow5.data;
                    presenterOther.ct11ConfigOK();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // ct11ConfigOK still runs with a null list, so that step is not left waiting. The
                // other lists keep their previous values.
                ct11ConfigList = null;
                presenterOther.ct11ConfigOK();
            }
        });

    }

}
