package com.uc56.ucexpress.activitys.openOrder;

import android.text.TextUtils;
import android.widget.TextView;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.adpter.yimi.DeliveryZoneNewAdapter;
import com.uc56.ucexpress.beans.IntegerDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.DeliveryAreaBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneRes;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.GisService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.RouteService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyGoodsInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyOtherPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyRecInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifySendInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyServicePresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModifyOrderActivity extends TakePhotoActivity implements MyDialogFragment.MyDialogFragmentListener{
    private int deliveryZoneCount = 0;
    private void getDriverDistance(){//计算配送距离
        HashMap<String, String> map = waybillApi.initMap();
        map.put("driverFlag", "1");

        // Exact coordinates are used only when all four values exist. Start is the org point and
        // end is the address, each sent as "lng,lat".
        if(gisDeptBean != null &&
                gisDeptBean.addressLng != null && gisDeptBean.addressLat != null &&
                gisDeptBean.orgLng != null && gisDeptBean.orgLat != null){
            map.put("startLoc", gisDeptBean.orgLng + "," + gisDeptBean.orgLat);
            map.put("endLoc", gisDeptBean.addressLng + "," + gisDeptBean.addressLat);
        }
        else{
            // Dashes are removed from the district before joining, so "A-B-C" plus "D" gives
            // "ABCD".
            String address = modifyRecInfoPresenter.getDistrictAddress().replace("-", "");
            String detailAddress = modifyRecInfoPresenter.getDetailAddress();
            map.put("deptCode", getDestDeptCode());
            map.put("address", address+detailAddress);
        }
        gisService.getDriverDistance(map, new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> response) {
                super.onSucess(response);
                DeptBean deptBean = response.getData();
                if(deptBean != null && deptBean.distance != null){
                    // The distance is shown with a "km" suffix. A missing distance or a failed
                    // call clears the field instead of leaving an old value.
                    modifyRecInfoPresenter.setDistance(deptBean.distance.toString() + "km");
                }
                else{
                    modifyRecInfoPresenter.setDistance("");
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                modifyRecInfoPresenter.setDistance("");
            }
        });

    }
    /**
     * 查询派送区域旧接口
     *
     * @param deptCode
     * @param bizSource
     */
    private void queryStatDeliveryAreaOld(final String deptCode, int bizSource) {
        HashMap<String, String> map = mobileApi.initMap();
        map.put("deptCode", deptCode);
        map.put("bizsource", bizSource + "");
        map.put("address", modifyRecInfoPresenter.getDistrictAddress() + modifyRecInfoPresenter.getDetailAddress());
        mobileApi.queryStatDeliveryArea(map, new RestfulHttpCallback<RespTBase<DeliveryAreaBean>>(this, true) {

            @Override
            public void onSucess(RespTBase<DeliveryAreaBean> response) {
                super.onSucess(response);

                final DeliveryAreaBean deliveryAreaBean = response.getData();

                // The notice dialog is shown only if at least one of the four texts is non-empty.
                // Either way the street and distance lookup runs, after the dialog callback in the
                // first case.
                if (deliveryAreaBean != null
                        && (!TextUtils.isEmpty(deliveryAreaBean.joinAddTimeZone) ||
                        !TextUtils.isEmpty(deliveryAreaBean.joinAdditionZone) ||
                        !TextUtils.isEmpty(deliveryAreaBean.undeliveryAreaZone) ||
                        !TextUtils.isEmpty(deliveryAreaBean.remark))) {

                    showDeliveryDialog(deliveryAreaBean, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            modifyRecInfoPresenter.getStreetAndDistance(deptCode, true);
                        }
                    });
                } else {
                    modifyRecInfoPresenter.getStreetAndDistance(deptCode, true);
                }

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                showConfirmDialog(e.getMessage());
            }
        });

    }

    /**
     * 查询派送区域新接口
     *
     * @param deptCode
     * @param bizSource
     */
    private void queryStatDeliveryArea(final String deptCode, int bizSource) {
        // The new endpoint is used only when driverZoneNew is TRUE (null counts as off), and
        // either driverZoneYh is set or zoneList holds the dept code or the dest company code.
        // Every other case uses the old endpoint.
        if (driverZoneNew != null && driverZoneNew) {
            boolean isCanUse = false;
            if (driverZoneYh) {
                isCanUse = true;
            } else {
                for (DictBean bean : zoneList) {
                    if (deptCode.equals(bean.dictValue) || bean.dictValue.equals(getDestCompCode())) {
                        isCanUse = true;
                        break;
                    }
                }
            }
            if (!isCanUse) {
                queryStatDeliveryAreaOld(deptCode, bizSource);
                return;
            }
            HashMap<String, String> map = mobileApi.initMap();
            map.put("bizSource", loginBean.getOpBizSource());
            map.put("deptCode", deptCode);
            map.put("address", modifyRecInfoPresenter.getDistrictAddress() + modifyRecInfoPresenter.getDetailAddress());
            map.put("abType", getAbNetType());
            map.put("preciseDescFlag", "1");//生成一句话描述  预约到达时间提示：1
            if (!StringUtil.isNullEmpty(getBillCode()))
                map.put("waybillNo", getBillCode());
            // Source area is sent only when a send province is set. Its code prefers the town over
            // the county.
            if (modifySendInfoPresenter.sendAreaProvince != null) {
                map.put("sourceArea", modifySendInfoPresenter.sendAreaProvince.getName());
                String sourceAreaCode = (modifySendInfoPresenter.sendAreaTown != null) ? modifySendInfoPresenter.sendAreaTown.getCode() : modifySendInfoPresenter.sendAreaCounty.getCode();
                map.put("sourceAreaCode", sourceAreaCode);
            }
            // The target code is the town when one is chosen, else the county. The street name is
            // sent only together with a town.
            if (modifyRecInfoPresenter.recAreaTown == null) {
                map.put("targetAreaCode", modifyRecInfoPresenter.recAreaCounty.getCode());
            } else {
                map.put("targetAreaCode", modifyRecInfoPresenter.recAreaTown.getCode());
                map.put("streetName", modifyRecInfoPresenter.recAreaTown.getName());
            }
            mobileApi.getDeliveryZone(map, new RestfulHttpCallback<DeliveryZoneRes>() {
                @Override
                public void onSucess(DeliveryZoneRes response) {
                    super.onSucess(response);
                    dataZone = response.data;
                    //显示派送派送区域，确定后才下一步
                    if (dataZone != null) {
                        List<String> keywords = dataZone.keywords;
                        List<DeliveryZoneBean> list = dataZone.list;
                        List<DeliveryZoneBean> list1 = new ArrayList<>();
                        List<DeliveryZoneBean> list2 = new ArrayList<>();
                        if (keywords == null) keywords = new ArrayList<>();
                        String similarAddDesc = dataZone.similarAddDesc;
                        // With no zone list the dialog is skipped and the street and distance
                        // lookup runs at once.
                        if (null != list && !list.isEmpty()) {//页面直接顯示
                            //收件检查
                            String toastRes = "收件地址在该到达网点可能处于加收范围，请注意核实";
                            // The first fee entry for the dest company with both params non-empty
                            // adds its range to the hint. For example, param2 "X" and param1 "5"
                            // give "...(注:X5km内不加收)".
                            for (DictBean d : sendFeeList) {
                                if (getDestCompCode() != null
                                        && getDestCompCode().equals(d.dictValue)
                                        && !StringUtil.isNullEmpty(d.externalParam1)
                                        && !StringUtil.isNullEmpty(d.externalParam2)) {
                                    toastRes = "收件地址在该到达网点可能处于加收范围，" +
                                            "请注意核实!(注:" +
                                            d.externalParam2 +
                                            d.externalParam1
                                            + "km内不加收)";
                                    break;
                                }
                            }
                            // matchFlag 1 goes to the first adapter (flag true). Every other value
                            // goes to the second.
                            for (DeliveryZoneBean dz : list) {
                                if (dz.matchFlag == 1) list1.add(dz);
                                else list2.add(dz);
                            }
                            DeliveryZoneNewAdapter adapter1 = new DeliveryZoneNewAdapter(list1, keywords, true);
                            DeliveryZoneNewAdapter adapter2 = new DeliveryZoneNewAdapter(list2, keywords, false);
                            MyDialogFragment fragment = new MyDialogFragment(
                                    toastRes,
                                    dataZone.servicePhone,
                                    dataZone.specialOverdaysZone,
                                    dataZone.overtimeZone,
                                    deptCode,
                                    adapter1,
                                    adapter2,
                                    similarAddDesc
                            );
                            fragment.setShowsDialog(true);
                            fragment.setOnClickListener(ModifyOrderActivity.this);
                            // The dialog cannot be cancelled, so leaving it always goes through
                            // onClickClose.
                            fragment.setCancelable(false);
                            fragment.show(getFragmentManager(), "ModifyOrderActivity");
                        } else {
                            modifyRecInfoPresenter.getStreetAndDistance(deptCode, true);
                        }
                    }

                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    showConfirmDialog(e.getMessage());
                }
            });
        } else {
            queryStatDeliveryAreaOld(deptCode, bizSource);
        }
    }
    @Override
    public void onClickClose(String deptCode) {
        deliveryZoneCount++;
        // The first close of the delivery zone dialog does nothing; only the second and later
        // closes go on to the street and distance lookup for the given dept code.
        if (deliveryZoneCount > 1) {
            modifyRecInfoPresenter.getStreetAndDistance(deptCode, true);
        }
    }
    /**
     * These are static, so they are shared by every instance of this activity.
     */
    public static Boolean driverZoneNew;
    public static List<DictBean> zoneList, sendFeeList;
    public static boolean driverZoneYh;

    /*** 查询揽件商务类型*/
    public void queryBusinessAttribute() {
        // Resetting to -1 makes the next response count as a change, so the dependent pages and
        // flags refresh even when the type is the same as before, unless the server returns -1
        // itself.
        businessModel = -1;
        HashMap<String, String> map = baseApi.initMap();
        map.put("targetDeptCode", modifyRecInfoPresenter.deptBean1.deptCode);
        map.put("srcDeptCode", modifySendInfoPresenter.deptBean0.deptCode);
        map.put("bizSource", bizSource);

        baseApi.queryBusinessAttribute(map, new RestfulHttpCallback<IntegerDataResponse>() {
            @Override
            public void onSucess(IntegerDataResponse response) {
                super.onSucess(response);
                // The dependent pages, configs and ct flags are reloaded only when the business
                // type actually changes.
                if (businessModel != response.getData()) {
                    businessModel = response.getData();
                    modifyGoodsInfoPresenter.setFreightEnable();
                    goodsInfoPage();
                    batchDictConfigValueListByParam();//查询ct字段
                    findSourceWayBillConfigPage();//查询发件配置
                    // ct09 is editable only when both start and end have attribute "4". ct10 needs
                    // start attribute "6" and a pay method other than "5" or "9". ct13 needs start
                    // attribute "8". ct11 needs start attribute "5" and pay method "2".
                    if (haveStartAttribute("4") && haveEndAttribute("4", businessModel, getDestDeptBean())) {
                        presenterModifyOther.ct09Edit(1);
                    } else {
                        presenterModifyOther.ct09Edit(0);
                    }
                    String payMethodCode = modifyGoodsInfoPresenter.getPayMethodCode();
                    if (haveStartAttribute("6") && !"5".equals(payMethodCode) && !"9".equals(payMethodCode)) {
                        presenterModifyOther.ct10Edit(1);
                    } else {
                        presenterModifyOther.ct10Edit(0);
                    }

                    if (haveStartAttribute("8")) {
                        presenterModifyOther.ct13Edit(1);
                    } else {
                        presenterModifyOther.ct13Edit(0);
                    }
                    // showUpstairs is passed once and then cleared, so it affects only this
                    // refresh.
                    modifyGoodsInfoPresenter.cbUpstairsCheck(showUpstairs);//是否上楼
                    showUpstairs = false;
                    if (haveStartAttribute("5") && "2".equals(payMethodCode)) {
                        presenterModifyOther.ct11Edit(1);
                    } else {
                        presenterModifyOther.ct11Edit(0);
                    }

                    // ct02 is set only for forwarded orders with business model 1, and is checked
                    // when isCollect is "1".
                    if (modifyRecInfoPresenter.isForward() && businessModel == 1) {
                        presenterModifyService.ct02Edit("1".equals(modifyRecInfoPresenter.isCollect));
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

    private String srcAllot;
    public void lineOnly() {
        // Nothing is requested until both the dest dept code and the product code are known.
        if (getDestDeptCode() == null || modifyGoodsInfoPresenter.getProductCode() == null) return;
        HashMap<String, String> map = baseApi.initMap();
        map.put("destZoneCode", modifyRecInfoPresenter.deptBean1.deptCode);
        map.put("sourceZoneCode", modifySendInfoPresenter.deptBean0.deptCode);
        map.put("productCategories", bizSource);
        map.put("productType", modifyGoodsInfoPresenter.getProductCode());
        map.put("orderTime", createrTime);
        map.put("requestSource", "0");


        // The route is cleared before the request, so planTime results that arrive meanwhile find
        // no route and are dropped (see the null check in planTime).
        routeBean = null;

        mobileApi.lineOnlyMobile(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> response) {
                super.onSucess(response);
                RouteBean routeBean = response.getData();
                // A route with exception set to true is the one kept: it is stored, submit is
                // enabled, and biz type, freight, route config and limit checks follow. Otherwise
                // the route stays null, submit is not touched, and only the message is shown.
                if (routeBean.exception) {
                    ModifyOrderActivity.this.routeBean = routeBean;
                    submit.setEnabled(true);
                    queryBizType();
                    if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                        // For VIP partner or is1688Order orders, freight is fetched here only when
                        // calculateMarketingWeightRatio returns null. All other orders always
                        // fetch it.
                        if (modifyGoodsInfoPresenter.calculateMarketingWeightRatio() == null) getFreightFee(false);
                    } else {
                        getFreightFee(false);
                    }
                    matchRouteConfig();
                    limitDeptCheck(getDestDeptCode(), routeBean != null ? routeBean.route : null);
                } else {
                    ModifyOrderActivity.this.routeBean = null;
                    UIUtil.showToast(routeBean.exceptionMsg);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the route init flag is set and submit is enabled, so the form stays
                // usable without a route.
                waybillBean.modifyRouterInit = true;
                UIUtil.showToast(e.getMessage());
                submit.setEnabled(true);
            }
        });
    }

    private void matchRouteConfig() {
        HashMap<String, String> map = baseApi.initMap();
        map.put("sourceCode", routeBean.srcAllot);
        map.put("sourceCompanyCode", loginBean.getCompCode());
        map.put("addressCode", modifyRecInfoPresenter.getRecCountyTownCode());
        map.put("deptCode", getDestDeptCode());
        routeApi.matchRouteConfig(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> response) {
                super.onSucess(response);
                RouteBean routeBean = response.getData();
                planTime(routeBean.routeLevel);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // If the route config lookup fails, level 0 is used, so planTime sends the chosen
                // product code instead of CP44.
                planTime(0);
            }
        });

    }

    /**
     * 预计到达时间
     */
    public void planTime(int levelFlag) {

        HashMap map = baseApi.initMap();
        map.put("destZoneCode", getDestDeptCode());
        map.put("sourceZoneCode", getSourceDeptCode());
        map.put("deptCode", getSourceDeptCode());
        map.put("route", routeBean.route);
        map.put("waybill", getBillCode());
        map.put("streeCode", modifyRecInfoPresenter.getRecCountyTownCode());
        map.put("startTime", DateHelper.getPhoneZoneDate(createrTime, "yyyy-MM-dd HH:mm:ss"));
        map.put("serveType", modifyGoodsInfoPresenter.getServiceTypeCode());
        map.put("destAdrerssName", modifyRecInfoPresenter.getDistrictAddress() + modifyRecInfoPresenter.getDetailAddress());

        // bizSource "1" is sent as category "0" and "2" as "1". Any other value, null included, is
        // sent unchanged.
        if ("1".equals(bizSource)) {
            map.put("productCategories", "0");
        } else if ("2".equals(bizSource)) {
            map.put("productCategories", "1");
        } else {
            map.put("productCategories", bizSource);
        }

        // Any positive route level forces product code CP44. Zero or a negative level keeps the
        // selected product.
        if (levelFlag > 0) {
            map.put("productCode", "CP44");
        } else {
            map.put("productCode", modifyGoodsInfoPresenter.getProductCode());
        }

        routeApi.planTime(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> response) {
                super.onSucess(response);

                RouteBean routeBean = response.getData();
                // Only the arrival date and sign effect are copied onto the current route. If the
                // route was cleared meanwhile, the result is ignored.
                if (null != ModifyOrderActivity.this.routeBean) {
                    ModifyOrderActivity.this.routeBean.arriveDate = routeBean.arriveDate;
                    ModifyOrderActivity.this.routeBean.signEffect = routeBean.signEffect;
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    public WayBillBean waybillBean;
    public DeliveryZoneRes.DeliveryZoneData dataZone;
    public int businessModel;//商务类型
    public ModifyGoodsInfoPresenter modifyGoodsInfoPresenter;
    public ModifySendInfoPresenter modifySendInfoPresenter;
    public ModifyRecInfoPresenter modifyRecInfoPresenter;
    public ModifyOtherPresenter presenterModifyOther;
    public ModifyServicePresenter presenterModifyService;
    public RouteBean routeBean;
    public DeptBean gisDeptBean;
    public String bizSource,createrTime;
    boolean showUpstairs;
    public BaseDataService baseApi = new BaseDataService();
    public WaybillService waybillApi = new WaybillService();
    public RouteService routeApi = new RouteService();
    public MobileService mobileApi = new MobileService();
    public GisService gisService = new GisService();
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    List<VolumeBean> list = new ArrayList<>();
    TextView submit;
}
