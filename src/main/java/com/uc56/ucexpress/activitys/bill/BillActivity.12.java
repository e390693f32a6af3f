package com.uc56.ucexpress.activitys.bill;

import android.text.TextUtils;
import android.view.View;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.beans.IntegerDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DeptDistrict;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneRes;
import com.uc56.ucexpress.beans.mobile.VillageConf;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.stl.CostFeeBean;
import com.uc56.ucexpress.beans.stl.req.CostFeeRequest;
import com.uc56.ucexpress.beans.waybill.ABNetConfig;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.RouteService;
import com.uc56.ucexpress.https.ywt.StlService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 填写运单
 */
public class BillActivity extends BaseOrderOpenActivity implements MyDialogFragment.MyDialogFragmentListener {

    //整单扫码
    public FilterFaceEditText waybillCodeEditText;

    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();//当前用户
    public BaseDataService baseApi = new BaseDataService();
    public RouteService routeApi = new RouteService();
    public WaybillService waybillApi = new WaybillService();
    public MobileService mobileApi = new MobileService();
    public StlService stlApi = new StlService();


    public BillPresenterSend openSendPresenter;
    public BillPresenterRec openRecPresenter;
    public BillPresenterGoods openGoodsPresenter;
    public BillPresenterService presenterService;
    public BillPresenterOther presenterOther;



    public RouteBean routeBean;
    public String bizSource;   // 揽件来源
    public String intraProvince;   //网点是否跨省
    public String acrossNetWorkStr;//跨网标识  始发-目的
    private Integer aBNetType; //  网点AB网标识

    public Integer bizType;
    public CostFeeBean costFeeBean;

    //网点检索
    public DeptBean gisDeptBean;

    public String abType = "3";
    public DeliveryZoneRes.DeliveryZoneData dataZone;   //配送方式

    public boolean isTempChannelOrder; //编辑模式加载的运单是否为渠道单

    public int businessModel = -1; //业务模式
    public WaybillSaveWaybillEntity tempWaybill;

    boolean showUpstairs;

    private int orderFromChannel = -1;

    /**
     * JSON of the last cost request sent, used to skip identical repeats.
     */
    private String costParams = "";


    //查询当前始发到目的网点链路的业务类型
    public void queryBizType() {
        // This needs both departments, both districts and routeBean to be set. On success the cost
        // is re-queried with weight and message fees. On failure bizType keeps its previous value.
        HashMap<String, String> params = baseApi.initMap();
        params.put("destDeptCode", openRecPresenter.deptBean1.deptCode);
        params.put("srcDeptCode", openSendPresenter.deptBean0.deptCode);
        params.put("bizSource", bizSource);
        params.put("waybillRoute", routeBean.route);
        params.put("destProvinceCode", openRecPresenter.deptDistrict1.theProvinceCode);
        params.put("srcProvinceCode", openSendPresenter.deptDistrict0.theProvinceCode);
        routeApi.bizType(params, new RestfulHttpCallback<IntegerDataResponse>() {
            @Override
            public void onSucess(IntegerDataResponse result) {
                super.onSucess(result);

                bizType = result.getData();
                queryWayCostFee(true, true, false);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    //查询运输费用
    public void queryWayCostFee(Boolean weightChangeFee, Boolean messageFee, Boolean queryCt06) {
        // Without both department codes, a route, a product code and bizType, the method returns
        // silently and nothing is sent. bizType is set by queryBizType.
        if (getSourceDeptCode() == null || getDestDeptCode() == null) {
            return;
        }
        if (routeBean == null) {
            return;
        }

        String productCode = openGoodsPresenter.getProductCode();
        if (productCode == null) {
            return;
        }
        if (bizType == null) {
            return;
        }

        CostFeeRequest req = new CostFeeRequest();
        BigDecimal volumeRatio = openGoodsPresenter.volumeRatio;
        if (volumeRatio != null) {
            req.weightVolumeRatio = NumberUtils.getBigDecimalValue_0(volumeRatio);
        }

        req.consignorTime = getWaybillTime();
        // The customer code is sent only when the person section is hidden and a partner mechanism
        // is set.
        if (!openSendPresenter.isPersonVisible() && openSendPresenter.getPartnerMechanism() != null) {
            req.custCode = openSendPresenter.getPartnerId();
        }

        req.compCode = getCompCode();
        req.contractAreaCode = loginBean.getUserMap().getContractorOrgCode();
        // The default businessModel of -1 is sent as "-1".
        req.businessModel = businessModel + "";
        req.bizType = bizType + "";
        req.sourceZoneCode = getSourceDeptCode();
        req.destZoneCode = getDestDeptCode();
        req.serviceType = openGoodsPresenter.getServiceTypeCode();
        req.chargeableWeight = openGoodsPresenter.getBillWeightString();
        req.transferWeight = openGoodsPresenter.getTransferWeight().toString();
        req.routeCode = routeBean.route;
        req.productType = productCode;
        req.productCode = productCode;
        req.volume = openGoodsPresenter.getGoodsVolumeString();

        // An empty consign code defaults to "标准件".
        if (StringUtil.isNullEmpty(openGoodsPresenter.getConsignCode())) {
            req.consignCode = "标准件";
        } else {
            req.consignCode = openGoodsPresenter.getConsignCode();

        }
        req.quantity = openGoodsPresenter.goodCount();
        req.toCompCode = getDestCompCode();
        req.dataSourceType = getOrderDataSource() + "";

        if (openRecPresenter.getRecCountyTownCode() != null) {
            req.consigneeAddressCode = openRecPresenter.getRecCountyTownCode();
        }
        if (!StringUtil.isNullEmpty(openRecPresenter.recTownCode1)) {
            req.districtTownsCode = openRecPresenter.recTownCode1;
        }
        if (openSendPresenter.areaSendTown != null) {
            req.senderTownsCode = openSendPresenter.areaSendTown.getCode();
        }

        req.paymentType = getPayMethodCode() + "";
        req.fusionMode = acrossNetWorkStr;
        req.bizSource = bizSource;
        req.waybillNo = getBillCode();
        req.totalFreight = NumberUtils.getBigDecimalValue_2(openGoodsPresenter.goodsTotalFee);
        List<WaybillSaveService> waybillSaveServices = presenterService.serviceFeeList();
        // addAll modifies the list returned by presenterService.serviceFeeList().
        waybillSaveServices.addAll(presenterOther.serviceFeeList(getBillCode()));
        req.serviceFeeList = waybillSaveServices;

        // The request is serialized to JSON and compared with the last one sent. Identical
        // parameters are skipped only when all three flags are null. Any non-null flag forces a
        // new request, even a false one, so the calls with explicit flags always reach the server.
        String tempParam = GsonHelper.objectToString(req);
        // 参数未变化时不重复查询
        if (weightChangeFee == null && messageFee == null && queryCt06 == null && tempParam.equals(costParams)) {
            return;
        }
        costParams = tempParam;

        stlApi.calcWayCostFeeAndSendFee(req, new RestfulHttpCallback<RespTBase<CostFeeBean>>() {

            @Override
            public void onSucess(RespTBase<CostFeeBean> result) {
                super.onSucess(result);

                // This must run before costFeeBean is overwritten at the next step, because it
                // compares the previous cost amount with the new one. If there was no earlier
                // result, or the amount changed, and the cost view is visible,
                // lastSubmitNew(false) is called. Any exception from it is printed and ignored.
                if (costFeeBean == null || costFeeBean.srcDeptPayFeeAmt.compareTo(result.getData().srcDeptPayFeeAmt) != 0) {
                    try {
                        if (presenterService.cost_look.getVisibility() == View.VISIBLE) {
                            lastSubmitNew(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                costFeeBean = result.getData();

                // When transferCostFee is missing, the result is dropped, but costParams keeps
                // this request. A later call with all flags null and the same parameters is then
                // skipped.
                if (costFeeBean.transferCostFee == null) {
                    costFeeBean = null;
                    UIUtil.showToast("成本获取失败");
                    return;
                }

                StringBuilder builder = new StringBuilder();
                if (costFeeBean.sumFeeTypeDetailConfigs != null) {
                    // Each config entry is read at indexes 1 and 2, so every entry needs at least
                    // three elements. For example, an entry of [a, b, c] adds "b:c;".
                    for (ArrayList<String> item : costFeeBean.sumFeeTypeDetailConfigs) {
                        builder.append(item.get(1));
                        builder.append(":");
                        builder.append(item.get(2));
                        builder.append(";");
                    }
                }

                presenterService.setCost("成本信息：" + NumberUtils.getBigDecimalValue_2(costFeeBean.srcDeptPayFeeAmt), builder.toString());

                // A weight change re-queries the whole set of service fees, CT06 included. If
                // queryCt06 is also true, CT06 is queried a second time below.
                if (weightChangeFee != null && weightChangeFee) {
                    presenterOther.queryCT60Fee();
                    presenterOther.queryForwardFee();
                    presenterOther.queryCT06Fee();
                    presenterService.queryCT03Fee();
                    presenterService.queryCT04Fee();
                    presenterOther.queryCT16FeeVip();
                    presenterOther.queryCT62Fee();
                    presenterOther.queryCT63Fee();
                    presenterOther.queryCT64FeeVip();
                    presenterOther.queryCT05Fee();
                    presenterService.queryCT02FeeVip();
                }
                if (messageFee != null && messageFee) {
                    presenterOther.queryCT19Fee();
                    presenterOther.queryCT21Fee();
                }
                if (queryCt06 != null && queryCt06) {
                    presenterOther.queryCT06Fee();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                costFeeBean = null;
                // Clearing costParams lets the next identical request go through after a failure.
                costParams = "";
                presenterService.setCost("成本信息：", "");
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    //按收件地址检索收件网点
    public void receiveDept() {
        String recCountyName = openRecPresenter.recPlaceTextView.getText().toString();
        if (StringUtil.isNullEmpty(recCountyName)) {
            return;
        }
        // Separators are removed from the area text before the street address is appended, so
        // "A-B-C" plus "road" becomes "ABCroad".
        recCountyName = recCountyName.replace("-", "");
        String recAddress = openRecPresenter.recAddressEditText.getText().toString();
        String fullAddress = recCountyName + recAddress;

        DeptDistrict districtTheRegion = openSendPresenter.deptDistrict0;
        if (districtTheRegion == null) {
            return;
        }

        HashMap<String, String> params = baseApi.initMap();
        params.put("waybillNo", waybillCodeEditText.getText().toString().trim().toUpperCase());
        params.put("address", fullAddress);
        params.put("bizSource", bizSource);

        String deliverCode = openGoodsPresenter.getDeliverCode();
        if (deliverCode != null) {
            params.put("otherAttr", deliverCode);
        }

        params.put("rangeFlag", "2");
        params.put("shortOutput", "1");
        params.put("bizSystem", "UCB_AHC");
        params.put("sourceComp", loginBean.getCompCode());
        params.put("sourceDeptCode", loginBean.getDeptCode());
        // The county code is preferred, falling back to the city code when the county is empty.
        // The target prefers the town code over the county code in the same way.
        params.put("sourceAreaCode", TextUtils.isEmpty(districtTheRegion.theCountyCode) ? districtTheRegion.theCityCode : districtTheRegion.theCountyCode);
        params.put("targetAreaCode", TextUtils.isEmpty(openRecPresenter.recTownCode1) ? openRecPresenter.recCountyCode1 : openRecPresenter.recTownCode1);//乡镇（地址标识）
        // Province and city codes are joined with a comma, as "province,city".
        params.put("receiveDiscrictCode", districtTheRegion.theProvinceCode + "," + districtTheRegion.theCityCode);
        params.put("arriveDiscrictCode", openRecPresenter.recProvinceCode1 + "," + openRecPresenter.recCityCode1);

        // The special order check comes first. It sends the receiver's name, phone and company
        // along with the channel, while a plain order sends only the channel.
        if (isSpecialDuoDuoOrder()) {
            params.put("dataSourceType", getOrderChannel() + "");
            params.put("receiveName", openRecPresenter.recNameEditText.getText().toString());
            params.put("receivePhone", openRecPresenter.recPhoneEditText.getText().toString());
            params.put("customerName", openRecPresenter.recCompanyName());
        } else if (isOrder()) {
            params.put("dataSourceType", getOrderChannel() + "");
        }

        mobileApi.orgQuery(params, new RestfulHttpCallback<RespTBase<DeptBean>>(BillActivity.this, true) {

            @Override
            public void onSucess(RespTBase<DeptBean> result) {
                super.onSucess(result);
                gisDeptBean = result.getData();
                if (gisDeptBean == null) {
                    return;
                }

                //solve dept warn
                openRecPresenter.setWarnAddress("");

                intraProvince = gisDeptBean.intraProvince;
                // Without a department code, the receiver site is cleared. A blind-area error
                // message also records the "11" order status.
                if (gisDeptBean.deptCode == null || StringUtil.isNullEmpty(gisDeptBean.deptCode)) {
                    if (!StringUtil.isNullEmpty(gisDeptBean.deptPromptMsg)) {
                        openRecPresenter.setWarnAddress(gisDeptBean.deptPromptMsg);
                    }
                    openRecPresenter.saveSiteText(null, null, null);
                    if (!TextUtils.isEmpty(gisDeptBean.errMessage)) {
                        UIUtil.showToast(gisDeptBean.errMessage);
                        if (gisDeptBean.errMessage.contains("该地址为盲区区域")) {
                            //订单状态监听
                            saveOrderMonitor("11");
                        }
                    }
                } else {
                    openRecPresenter.setDeptSrv(gisDeptBean.deptSrv);
                    if (!StringUtil.isNullEmpty(gisDeptBean.deptPromptMsg)) {
                        openRecPresenter.setWarnAddress(gisDeptBean.deptPromptMsg);
                    } else{
                        openRecPresenter.setWarnAddress(gisDeptBean.promptWarnMsg);
                    }
                    initReceiveDeptInfo(gisDeptBean.deptCode, false, false);

                    if (!StringUtil.isNullEmpty(gisDeptBean.standardMsgPrompt)) {
                        showConfirmDialog(gisDeptBean.standardMsgPrompt);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                showConfirmDialog(e.getMessage());
            }
        });
    }

    VillageConf villageConfData;

    public void getVillageConf(String deptCode) {
        String recCountyName = openRecPresenter.recPlaceTextView.getText().toString();
        if (StringUtil.isNullEmpty(recCountyName)) {
            return;
        }
        recCountyName = recCountyName.replace("-", "");
        String recAddress = openRecPresenter.recAddressEditText.getText().toString();
        String fullAddress = recCountyName + recAddress;

        HashMap<String, String> params = mobileApi.initMap();
        params.put("provinceCode", openRecPresenter.recProvinceCode1);
        params.put("address", fullAddress);
        params.put("bizSystem", "UCB-AHC");
        params.put("deptCode", deptCode);
        // Coordinates are sent only when a GIS department lookup has produced a result.
        if (gisDeptBean != null) {
            params.put("gdLng", gisDeptBean.addressLng);
            params.put("gdLat", gisDeptBean.addressLat);
        }

        // This returns after the parameters are built but before villageConfData is cleared, so
        // the previous village config and text stay.
        if (openRecPresenter.deptBean1 == null) {
            return;
        }
        params.put("bizSource", openRecPresenter.deptBean1.bizSource + "");
        params.put("sourceComp", getSourceCompCode());
        params.put("sourceDeptCode", loginBean.getDeptCode());

        DeptDistrict deptDistrict0 = openSendPresenter.deptDistrict0;
        if (deptDistrict0 != null) {
            params.put("sourceAreaCode", TextUtils.isEmpty(deptDistrict0.theCountyCode) ? deptDistrict0.theCityCode : deptDistrict0.theCountyCode);
            params.put("targetAreaCode", TextUtils.isEmpty(openRecPresenter.recTownCode1) ? openRecPresenter.recCountyCode1 : openRecPresenter.recTownCode1);//乡镇（地址标识）
        }

        // Cleared before the request so a failed or pending call leaves no stale config. On
        // failure the village text is also emptied.
        villageConfData = null;
        mobileApi.getVillageConf(params, new RestfulHttpCallback<RespTBase<VillageConf>>(this, true) {
            @Override
            public void onSucess(RespTBase<VillageConf> result) {
                super.onSucess(result);
                villageConfData = result.getData();
                if (villageConfData != null && villageConfData.timerConfMsg != null) {
                    openRecPresenter.setVillage(villageConfData.timerConfMsg);
                } else {
                    openRecPresenter.setVillage("");
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                openRecPresenter.setVillage("");
            }
        });
    }

    // 获取收件方网点
    public void initReceiveDeptInfo(String destDeptCode, boolean showUpstairs, boolean isHand) {

        // If the destination department is unchanged and a route already exists, the department
        // lookup is skipped. Only street and distance, delivery area and village config are
        // refreshed. This path reads deptBean1, so it must be set, and the showUpstairs field is
        // left as it was. destDeptCode must not be null.
        if (destDeptCode.equals(getDestDeptCode()) && routeBean != null) {
            openRecPresenter.getStreetAndDistance(destDeptCode, true);
            getDriverDistance();
            queryStatDeliveryArea(destDeptCode, openRecPresenter.deptBean1.bizSource);
            getVillageConf(destDeptCode);
            return;
        }

        // Stored before the request and reset to false if the lookup fails.
        this.showUpstairs = showUpstairs;
        // A manual selection clears the service text and the warning up front.
        if (isHand) {
            openRecPresenter.setDeptSrv("");
            openRecPresenter.setWarnAddress("");
        }
        baseApi.queryDepartmentByDeptCode(destDeptCode, new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> result) {
                super.onSucess(result);
                DeptBean destCode = result.getData();
                // If the returned department has no code, a dialog is shown and the receiver state
                // stays unchanged.
                if (destCode.deptCode == null) {
                    showConfirmDialog("目的网点查询失败：" + destDeptCode);
                    return;
                }

                openRecPresenter.deptBean1 = destCode;
                openRecPresenter.deptDistrict1 = destCode.districtTheRegionVo;

                // Receiver province, city and county are filled from the department's region only
                // when no province has been chosen, so a user-picked area is not overwritten.
                if (StringUtil.isNullEmpty(openRecPresenter.recProvinceCode1)) {
                    openRecPresenter.recProvinceCode1 = destCode.districtTheRegionVo.theProvinceCode;
                    openRecPresenter.recProvinceName1 = destCode.districtTheRegionVo.theProvinceName;
                    openRecPresenter.recCityCode1 = destCode.districtTheRegionVo.theCityCode;
                    openRecPresenter.recCityName1 = destCode.districtTheRegionVo.theCityName;
                    openRecPresenter.recCountyCode1 = destCode.districtTheRegionVo.theCountyCode;
                    openRecPresenter.recCountyName1 = destCode.districtTheRegionVo.theCountyName;
                }

                // dataZone is cleared here so the delivery area query repopulates it for the new
                // department.
                dataZone = null;
                if (StringUtil.isNullEmpty(openRecPresenter.recPlaceTextView.getText().toString())) {
                    String place = openRecPresenter.deptDistrict1.theProvinceName
                            + openRecPresenter.deptDistrict1.theCityName
                            + openRecPresenter.deptDistrict1.theCountyName;
                    openRecPresenter.recPlaceTextView.setText(place);
                }
                receiveDeptInfoSuccess(destCode);
                // When opBizSource is "1", the delivery area is queried only after the A/B network
                // lookup succeeds. If that lookup fails, the delivery area is never queried.
                if ("1".equals(coreData.getOpBizSource())) {
                    getDeptNet(destCode);
                } else {
                    queryStatDeliveryArea(destCode.deptCode, destCode.bizSource);
                }
                getVillageConf(destDeptCode);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                BillActivity.this.showUpstairs = false;
                UIUtil.showToast("网点信息获取失败 " + e.getMessage());
            }
        });
    }

    // 获取收件方网点成功
    private void receiveDeptInfoSuccess(DeptBean result) {
        // This gives origin and destination bizSource joined by "-". For example, 1 and 2 give
        // "1-2". It is sent as fusionMode in the cost request.
        acrossNetWorkStr = bizSource + "-" + result.bizSource;
        openRecPresenter.saveSiteText(result.deptName, result.deptCode, result.bizSource);
        getDriverDistance();

    }

    // 获取A/B网类型
    private void getDeptNet(final DeptBean destCode) {
        // aBNetType is reset first so a failed or empty lookup leaves null instead of the previous
        // department's type.
        aBNetType = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("sourceZone", coreData.getDeptCode());
        params.put("destZone", destCode.deptCode);
        params.put("consignorTime", getWaybillTime());
        // The data source defaults to 3. A channel order sends orderFromChannel instead. In edit
        // mode for a loaded channel waybill, the loaded waybill's type wins, and tempWaybill must
        // then be non-null.
        int tempOrder = 3;
        if (isChannelOrder()) {
            tempOrder = orderFromChannel;
        }
        params.put("dataSourceType", (isTempChannelOrder ? tempWaybill.dataSourceType : tempOrder) + "");

        waybillApi.queryNewABNetConfigByZoneCode(params, new RestfulHttpCallback<RespTBase<ABNetConfig>>() {
            @Override
            public void onSucess(RespTBase<ABNetConfig> result) {
                super.onSucess(result);
                ABNetConfig data = result.getData();
                // If the data is null, aBNetType stays null, but the delivery area is still
                // queried.
                if(data!=null) {
                    aBNetType = data.abType;
                }
                queryStatDeliveryArea(destCode.deptCode, destCode.bizSource);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                showConfirmDialog(e.getMessage());
            }
        });
    }
}
