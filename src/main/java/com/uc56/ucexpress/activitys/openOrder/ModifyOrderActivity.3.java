package com.uc56.ucexpress.activitys.openOrder;
import android.text.TextUtils;
import android.widget.TextView;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DeptDistrict;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneRes;
import com.uc56.ucexpress.beans.mobile.VillageConf;
import com.uc56.ucexpress.beans.product.ProductBean;
import com.uc56.ucexpress.beans.product.ProductListRes;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.waybill.ABNetConfig;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveAccountBalance;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyGoodsInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyRecInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifySendInfoPresenter;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for modifying an existing order. It coordinates the goods, receiver and sender presenters
 * with the product, department, GIS and balance lookups, and each reply writes its results back
 * into those presenters.
 */
public class ModifyOrderActivity extends TakePhotoActivity implements MyDialogFragment.MyDialogFragmentListener {

    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    public BaseDataService baseApi = new BaseDataService();
    public WaybillService waybillApi = new WaybillService();
    public ModifyGoodsInfoPresenter modifyGoodsInfoPresenter;
    public ModifyRecInfoPresenter modifyRecInfoPresenter;
    public ModifySendInfoPresenter modifySendInfoPresenter;
    public TextView right_txt_1;
    public TextView right_txt_2;
    public TextView right_txt_3;
    public RouteBean routeBean;
    public WayBillBean waybillBean;
    public DeliveryZoneRes.DeliveryZoneData dataZone;
    public String acrossNetWorkStr;
    public int dataSourceType;
    public String createrTime;
    /**
     * Static, so it is shared by every instance. Each successful getAllProduct replaces it with a
     * new list.
     */
    public static List<ProductBean> productList;
    /**
     * Static. It is refilled only when the dictionary returns a non-empty list, so an empty or
     * null reply keeps the previous values.
     */
    public static List<String> vipFitList = new ArrayList<>();
    private Integer aBNetType;
    public WaybillSaveAccountBalance accountBalance;
    public String abType = "3";
    VillageConf villageConfData;
    public DeptBean gisDeptBean;
    public String intraProvince;
    public ProductService productApi = new ProductService();
    public MobileService mobileApi = new MobileService();
    public String bizSource;

    List<VolumeBean> list = new ArrayList<>();

    boolean showUpstairs;

    /**
     * Loads up to 100 products with status "1". The list is filtered only when the sender is a
     * partner and the order is a VIP product. Otherwise productList stays empty and the current
     * product selection is left alone.
     */
    public void getAllProduct() {
        HashMap<String, String> hashMap = productApi.initMap();
        hashMap.put("status", "1");
        hashMap.put("pageSize", "100");
        productApi.productQuery(hashMap, new RestfulHttpCallback<ProductListRes>() {
            @Override
            public void onSucess(ProductListRes bean) {
                super.onSucess(bean);
                List<ProductBean> tempList = bean.data.records;
                PartnerVo partnerVo = modifySendInfoPresenter.getPartnerMechanism();
                // Reset on every success, including non-VIP orders, so a list from an earlier call
                // never survives.
                productList = new ArrayList<>();
                List<String> vipProductType = new ArrayList<>();

                if (partnerVo != null && modifySendInfoPresenter.isVipProduct()) {
                    // The outer loop runs over the partner's types, so productList follows the
                    // partner's order. A type that repeats in productTypeList adds the same
                    // product more than once.
                    for (String productType : partnerVo.productTypeList) {
                        for (ProductBean productBean : tempList) {
                            if (productType.equals(productBean.productType)) {
                                // productCode is overwritten with productType, so the code
                                // comparison below matches selections that hold a product type.
                                productBean.productCode = productBean.productType;
                                productList.add(productBean);
                                vipProductType.add(productBean.productCode);
                            }
                        }
                    }

                    // Drops a selected product that this partner does not offer, so the fallback
                    // below picks a new one.
                    if (modifyGoodsInfoPresenter.selectProduct != null && !vipProductType.contains(modifyGoodsInfoPresenter.selectProduct)) {
                        modifyGoodsInfoPresenter.selectProduct = null;
                    }

                    ProductBean findProduct = null;
                    if (modifyGoodsInfoPresenter.selectProduct != null) {
                        for (ProductBean items : productList) {
                            if (items.productCode.equals(modifyGoodsInfoPresenter.selectProduct)) {
                                findProduct = items;
                                break;
                            }
                        }
                    }

                    // Keeps the current selection when it is still offered, otherwise takes the
                    // first product. productType and productCode are equal here after the copy
                    // above.
                    if (findProduct != null) {
                        modifyGoodsInfoPresenter.setProduct(findProduct.productName, findProduct.productCode);
                    } else if (!productList.isEmpty()) {
                        modifyGoodsInfoPresenter.setProduct(productList.get(0).productName, productList.get(0).productType);
                    }
                }

                // Runs after every successful load, whether or not VIP filtering happened.
                lineOnly();
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast("Product: " + exception.getMessage());
            }
        });
    }

    /**
     * Starts two independent requests, the sender department and the account balances. Their
     * replies can arrive in either order.
     */
    public void initSourceDept() {

        baseApi.queryDepartmentByDeptCode(coreData.getDeptCode(), new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> bean) {
                super.onSucess(bean);
                DeptBean deptBean = bean.getData();
                if (deptBean == null) {
                    return;
                }
                modifySendInfoPresenter.deptBean0 = deptBean;
                modifySendInfoPresenter.deptDistrict0 = deptBean.districtTheRegionVo;

                // When column26 is "2", the product is fixed to "内部件"/CP05 and the product
                // selector is disabled.
                if ("2".equals(deptBean.column26)) {
                    modifyGoodsInfoPresenter.setProduct("内部件", "CP05");
                    modifyGoodsInfoPresenter.product_type.setEnabled(false);
                }
                // The receiver department is resolved from the waybill's destination only after
                // the sender department is stored. clearWarn is true, so old receiver warnings are
                // reset.
                initReceiveDept2(waybillBean.getDestZoneCode(), false, true);
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast("始发网点信息获取失败 " + exception.getMessage());
            }
        });

        HashMap<String, String> hashMap = waybillApi.initMap();
        hashMap.put("orgCode", coreData.getDeptCode());

        waybillApi.getAllAccountBalance(hashMap, new RestfulHttpCallback<RespTBase<WaybillSaveAccountBalance>>() {
            @Override
            public void onSucess(RespTBase<WaybillSaveAccountBalance> bean) {
                super.onSucess(bean);
                accountBalance = bean.getData();
                // Map keys "1", "2" and "3" feed the 主, 子 and 回 labels in that order.
                if (accountBalance != null && accountBalance.allHttpResourceMap != null) {
                    Map map = accountBalance.allHttpResourceMap;
                    right_txt_1.setText("主:" + NumberUtils.getBigDecimalValue(((WaybillSaveAccountBalance.Balance) map.get("1")).accountBalance));
                    right_txt_2.setText("子:" + NumberUtils.getBigDecimalValue(((WaybillSaveAccountBalance.Balance) map.get("2")).accountBalance));
                    right_txt_3.setText("回:" + NumberUtils.getBigDecimalValue(((WaybillSaveAccountBalance.Balance) map.get("3")).accountBalance));
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast(exception.getMessage());
            }
        });

    }

    /**
     * Asks GIS for the receiving department of the typed address. Nothing is sent when no area is
     * chosen. The address is the area without hyphens plus the detail text, e.g. "A-B-C" + "D"
     * gives "ABCD".
     */
    public void receiveDept() {
        String area = modifyRecInfoPresenter.recPlaceTextView.getText().toString();
        if (StringUtil.isNullEmpty(area)) {
            return;
        }
        String address = (area).replace("-", "") + modifyRecInfoPresenter.recAddressEditText.getText().toString();
        // Filled by initSourceDept. It must be loaded before this runs, because its codes are read
        // unguarded below.
        DeptDistrict districtTheRegionVo = modifySendInfoPresenter.deptDistrict0;

        HashMap hashMap = baseApi.initMap();
        hashMap.put("address", address);
        hashMap.put("bizSource", bizSource);
        String deliver = modifyGoodsInfoPresenter.getDeliverCode();
        if (deliver != null) {
            hashMap.put("otherAttr", deliver);
        }
        hashMap.put("rangeFlag", "2");
        hashMap.put("shortOutput", "1");
        hashMap.put("bizSystem", "UCB_AHC");
        hashMap.put("sourceComp", loginBean.getCompCode());
        hashMap.put("sourceDeptCode", loginBean.getDeptCode());
        // Uses the county code, or the city code when the county is empty.
        hashMap.put("sourceAreaCode", TextUtils.isEmpty(districtTheRegionVo.theCountyCode) ? districtTheRegionVo.theCityCode : districtTheRegionVo.theCountyCode);
        // The town code is used when a town is picked, otherwise the county code.
        if (modifyRecInfoPresenter.recAreaTown == null) {
            hashMap.put("targetAreaCode", modifyRecInfoPresenter.recAreaCounty.getCode());
        } else {
            hashMap.put("targetAreaCode", modifyRecInfoPresenter.recAreaTown.getCode());
        }
        // Sent as "province,city".
        hashMap.put("receiveDiscrictCode", districtTheRegionVo.theProvinceCode + "," + districtTheRegionVo.theCityCode);
        hashMap.put("arriveDiscrictCode", modifyRecInfoPresenter.recAreaProvince.getCode() + "," + modifyRecInfoPresenter.recAreaCity.getCode());

        // The special check comes first. Those orders also send receiver name, phone and company,
        // while plain orders send only dataSourceType.
        if (isSpecialDuoDuoOrder()) {
            hashMap.put("dataSourceType", dataSourceType + "");
            hashMap.put("receiveName", modifyRecInfoPresenter.recNameEditText.getText().toString());
            hashMap.put("receivePhone", modifyRecInfoPresenter.recPhoneEditText.getText().toString());
            hashMap.put("customerName", modifyRecInfoPresenter.recCompanyName());
        } else if (isOrder()) {
            hashMap.put("dataSourceType", dataSourceType + "");
        }

        mobileApi.orgQuery(hashMap, new RestfulHttpCallback<RespTBase<DeptBean>>() {

            @Override
            public void onSucess(RespTBase<DeptBean> bean) {
                super.onSucess(bean);
                gisDeptBean = bean.getData();
                // A null reply leaves the current warning and site untouched.
                if (gisDeptBean == null) {
                    return;
                }
                // Cleared first, so a warning from the previous address never stays with the new
                // result.
                modifyRecInfoPresenter.setWarnAddress("");

                intraProvince = gisDeptBean.intraProvince;

                // When a department code is returned, deptPromptMsg takes precedence over
                // promptWarnMsg.
                if (!StringUtil.isNullEmpty(gisDeptBean.deptCode)) {
                    modifyRecInfoPresenter.setDeptSrv(gisDeptBean.deptSrv);
                    if (!StringUtil.isNullEmpty(gisDeptBean.deptPromptMsg)) {
                        modifyRecInfoPresenter.setWarnAddress(gisDeptBean.deptPromptMsg);
                    } else {
                        modifyRecInfoPresenter.setWarnAddress(gisDeptBean.promptWarnMsg);
                    }

                    initReceiveDept2(gisDeptBean.deptCode, false, false);
                    if (!StringUtil.isNullEmpty(gisDeptBean.standardMsgPrompt)) {
                        showConfirmDialog(gisDeptBean.standardMsgPrompt);
                    }
                } else {//dept_code为空：有deptPromptMsg时直接文本提示
                    if (!StringUtil.isNullEmpty(gisDeptBean.deptPromptMsg)) {
                        modifyRecInfoPresenter.setWarnAddress(gisDeptBean.deptPromptMsg);
                    }
                    // No department was found, so the selected site fields are cleared.
                    modifyRecInfoPresenter.saveSiteText(null, null, null);

                    if (!TextUtils.isEmpty(gisDeptBean.errMessage)) {
                        UIUtil.showToast(gisDeptBean.errMessage);
                    }
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                // On failure, street and distance are still refreshed for the current destination
                // department, if there is one.
                String destDeptCode = getDestDeptCode();
                if (!TextUtils.isEmpty(destDeptCode)) {
                    modifyRecInfoPresenter.getStreetAndDistance(destDeptCode, true);
                }
            }
        });


    }

    /**
     * Fills vipFitList with the dictValue of each entry in the "vip_sk" dictionary. A failure only
     * runs the default handler.
     */
    private void getVipFitDict() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "vip_sk");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> bean) {
                super.onSucess(bean);
                List<DictBean> list = bean.getData();
                if (list != null && (!list.isEmpty())) {
                    vipFitList.clear();
                    for (DictBean item : list) {
                        vipFitList.add(item.dictValue);
                    }
                }
            }
        });
    }

    /**
     * If the code matches the current destination and a route is loaded, the stored deptBean1 is
     * reused without a new query and only the dependent lookups are refreshed. That path requires
     * deptBean1 to be set already.
     */
    public void initReceiveDept2(String receiveDeptCode, boolean showUpstairs, boolean clearWarn) {

        if (receiveDeptCode.equals(getDestDeptCode()) && routeBean != null) {
            modifyRecInfoPresenter.getStreetAndDistance(receiveDeptCode, true);
            getDriverDistance();
            queryStatDeliveryArea(receiveDeptCode, modifyRecInfoPresenter.deptBean1.bizSource);
            getVillageConf(receiveDeptCode);
            return;
        }

        // Stored only on the re-query path. The early return above leaves the previous value.
        this.showUpstairs = showUpstairs;

        if (clearWarn) {
            modifyRecInfoPresenter.setDeptSrv("");
            modifyRecInfoPresenter.setWarnAddress("");
        }

        baseApi.queryDepartmentByDeptCode(receiveDeptCode, new RestfulHttpCallback<RespTBase<DeptBean>>() {

            @Override
            public void onSucess(RespTBase<DeptBean> bean) {
                super.onSucess(bean);
                DeptBean deptBean = bean.getData();
                if (deptBean == null) {
                    return;
                }
                // Cleared so the previous department's delivery zone is not reused for the new
                // one.
                dataZone = null;
                modifyRecInfoPresenter.deptBean1 = deptBean;
                modifyRecInfoPresenter.deptDistrict1 = deptBean.districtTheRegionVo;

                // Source and destination biz sources joined by a hyphen, e.g. "1" and "2" give
                // "1-2".
                acrossNetWorkStr = bizSource + "-" + deptBean.bizSource;
                modifyRecInfoPresenter.saveSiteText(deptBean.deptName, deptBean.deptCode, deptBean.bizSource);
                getDriverDistance();

                // For op biz source "1", the delivery-area query waits for the AB net lookup,
                // which calls it itself.
                if ("1".equals(coreData.getOpBizSource())) {
                    getDeptNet(deptBean);
                } else {
                    queryStatDeliveryArea(deptBean.deptCode, deptBean.bizSource);
                }
                // Started at once, without waiting for the AB net lookup.
                getVillageConf(receiveDeptCode);
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast("网点信息获取失败 " + exception.getMessage());
            }
        });

    }

    /**
     * Sends nothing when no area is chosen or deptBean1 is not loaded. GIS coordinates are added
     * only after a GIS lookup has returned a department.
     */
    public void getVillageConf(String deptCode) {
        String area = modifyRecInfoPresenter.recPlaceTextView.getText().toString();
        if (StringUtil.isNullEmpty(area)) {
            return;
        }
        String address = (area).replace("-", "") + modifyRecInfoPresenter.recAddressEditText.getText().toString();
        HashMap hashMap = mobileApi.initMap();
        hashMap.put("provinceCode", modifyRecInfoPresenter.recAreaProvince.getCode());
        hashMap.put("address", address);
        hashMap.put("bizSystem", "YH-GIS-UCB");
        hashMap.put("deptCode", deptCode);

        if (gisDeptBean != null) {
            hashMap.put("gdLng", gisDeptBean.addressLng);
            hashMap.put("gdLat", gisDeptBean.addressLat);
        }
        if (modifyRecInfoPresenter.deptBean1 == null) {
            return;
        }
        hashMap.put("bizSource", modifyRecInfoPresenter.deptBean1.bizSource + "");

        hashMap.put("sourceComp", getSourceCompCode());
        DeptDistrict districtTheRegionVo = modifySendInfoPresenter.deptDistrict0;
        hashMap.put("sourceDeptCode", loginBean.getDeptCode());

        // The source area is left out when the sender district is not loaded yet.
        if (districtTheRegionVo != null) {
            hashMap.put("sourceAreaCode", TextUtils.isEmpty(districtTheRegionVo.theCountyCode) ? districtTheRegionVo.theCityCode : districtTheRegionVo.theCountyCode);
        }
        if (modifyRecInfoPresenter.recAreaTown == null) {
            hashMap.put("targetAreaCode", modifyRecInfoPresenter.recAreaCounty.getCode());
        } else {
            hashMap.put("targetAreaCode", modifyRecInfoPresenter.recAreaTown.getCode());
        }

        // Reset before the request, so a failed request leaves it null and the village text is
        // cleared.
        villageConfData = null;
        mobileApi.getVillageConf(hashMap, new RestfulHttpCallback<RespTBase<VillageConf>>(this, true) {
            @Override
            public void onSucess(RespTBase<VillageConf> bean) {
                super.onSucess(bean);
                villageConfData = bean.getData();
                if (villageConfData != null && villageConfData.timerConfMsg != null) {
                    modifyRecInfoPresenter.setVillage(villageConfData.timerConfMsg);
                } else {
                    modifyRecInfoPresenter.setVillage("");
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                modifyRecInfoPresenter.setVillage("");
            }
        });

    }

    /**
     * Reset first, so an empty or failed reply never keeps the previous department's type. On
     * failure the delivery-area query is skipped and the error is shown in a dialog.
     */
    private void getDeptNet(DeptBean deptBean) {
        aBNetType = null;
        HashMap map = new HashMap<>();
        map.put("sourceZone", coreData.getDeptCode());
        map.put("destZone", deptBean.deptCode);
        map.put("consignorTime", createrTime);
        map.put("dataSourceType", dataSourceType + "");
        waybillApi.queryNewABNetConfigByZoneCode(map, new RestfulHttpCallback<RespTBase<ABNetConfig>>() {
            @Override
            public void onSucess(RespTBase<ABNetConfig> bean) {
                super.onSucess(bean);
                ABNetConfig abNetConfig = bean.getData();
                if (abNetConfig != null) {
                    aBNetType = abNetConfig.abType;
                }
                // Runs on every successful reply, including one with no config.
                queryStatDeliveryArea(deptBean.deptCode, deptBean.bizSource);
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                showConfirmDialog(exception.getMessage());
            }
        });
    }

}
