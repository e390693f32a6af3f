package com.uc56.ucexpress.activitys.bill;

import android.text.TextUtils;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.adpter.yimi.DeliveryZoneNewAdapter;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.DeliveryAreaBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneRes;
import com.uc56.ucexpress.beans.other.BillValidBeans;
import com.uc56.ucexpress.beans.waybill.CheckLimitDeptBean;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfig;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfigRes;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.GisService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.SerialService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillActivity extends BaseOrderOpenActivity implements MyDialogFragment.MyDialogFragmentListener {
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    /**
     * Static dictionary caches shared by every BillActivity instance. They are read without null
     * checks in the delivery-zone flow.
     */
    public static List<DictBean> zoneList;
    public static List<DictBean> vipPackerList;
    public static List<String> vipFitList = new ArrayList<>();
    public static List<DictBean> sendFeeList;
    public static Boolean driverZoneNew;
    public static boolean driverZoneYh;
    public DeliveryZoneRes.DeliveryZoneData dataZone;
    public String bizSource;


    public BillPresenterRec openRecPresenter;
    public BillPresenterSend openSendPresenter;
    public BillPresenterGoods openGoodsPresenter;
    public BillPresenterService presenterService;
    public DeptBean gisDeptBean;
    public List<DictBean> transitConfigList;


    public BaseDataService baseApi = new BaseDataService();
    public WaybillService waybillApi = new WaybillService();
    public MobileService mobileApi = new MobileService();
    public SerialService serialApi = new SerialService();
    public GisService gisService = new GisService();
    ProgressDialogUtil progressUtil2;
    public String realNameDict;
    public Integer waybillManualFlag;
    /**
     * Default used until the waybill index status dictionary overwrites it.
     */
    public String externalParam1_184 = "open";
    public boolean waybillmonitorreport = false;
    /**
     * Stays -1 until set. It is sent as pageType and compared with each config row's pageType.
     */
    public int businessModel = -1;


    /**
     * 获取司机和到目的地的距离
     */
    private void getDriverDistance() {
        HashMap<String, String> params = waybillApi.initMap();
        params.put("driverFlag", "1");
        // If any of the four coordinates is missing, the request falls back to dept code plus a
        // text address. Otherwise it sends "lng,lat" pairs for the origin and the destination.
        if (gisDeptBean == null || gisDeptBean.addressLng == null
                || gisDeptBean.addressLat == null
                || gisDeptBean.orgLng == null
                || gisDeptBean.orgLat == null) {
            // The "-" separators are stripped from the district address before the detail is
            // appended. The old delivery-area query below keeps them.
            String destAdr = openRecPresenter.getDistrictAddress().replace("-", "") + openRecPresenter.getDetailAddress();
            params.put("deptCode", getDestDeptCode());
            params.put("address", destAdr);
        } else {
            params.put("startLoc", gisDeptBean.orgLng + "," + gisDeptBean.orgLat);
            params.put("endLoc", gisDeptBean.addressLng + "," + gisDeptBean.addressLat);
        }
        gisService.getDriverDistance(params, new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> res) {
                super.onSucess(res);
                DeptBean deptBean = res.getData();
                // A missing distance, or a failed request, clears the field so an earlier value is
                // not left on screen.
                if (deptBean != null && deptBean.distance != null) {
                    openRecPresenter.setDistance(deptBean.distance.toString() + "km");
                } else {
                    openRecPresenter.setDistance("");
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                openRecPresenter.setDistance("");
            }
        });

    }


    /**
     * 配送区域 旧
     */
    private void queryStatDeliveryAreaOld(String deptCode, int bizSource) {
        HashMap<String, String> initMap = mobileApi.initMap();
        initMap.put("deptCode", deptCode);
        initMap.put("bizsource", (bizSource + ""));
        initMap.put("address", openRecPresenter.getDistrictAddress() + openRecPresenter.getDetailAddress());
        mobileApi.queryStatDeliveryArea(initMap, new RestfulHttpCallback<RespTBase<DeliveryAreaBean>>() {


            @Override
            public void onSucess(RespTBase<DeliveryAreaBean> resp) {
                super.onSucess(resp);
                DeliveryAreaBean data = resp.getData();
                // The dialog appears only if at least one of the five zone fields has text. Either
                // way, the street and distance lookup follows, after the dialog closes if one was
                // shown.
                if (data != null &&
                        (!TextUtils.isEmpty(data.joinAddTimeZone) || !TextUtils.isEmpty(data.joinAdditionZone) || !TextUtils.isEmpty(data.undeliveryAreaZone) || !TextUtils.isEmpty(data.remark) || !TextUtils.isEmpty(data.storageCostZone))) {
                    showDeliveryDialog(data, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            openRecPresenter.getStreetAndDistance(deptCode, true);
                        }
                    });
                } else {
                    openRecPresenter.getStreetAndDistance(deptCode, true);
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
     * 配送区域 新
     */
    private void queryStatDeliveryArea(String deptCode, int bizSource) {
        // A null driverZoneNew counts as off. The new flow also needs driverZoneYh, or a zoneList
        // entry matching the destination dept or company code. Otherwise the old query runs.
        if (driverZoneNew != null && driverZoneNew == true) {
            boolean isType = false;
            if (driverZoneYh) {
                isType = true;
            } else {
                // zoneList must already be loaded when driverZoneYh is false, because it is
                // iterated without a null check.
                for (DictBean bean : zoneList) {
                    if (bean.dictValue.equals(getDestDeptCode()) || bean.dictValue.equals(getDestCompCode())) {
                        isType = true;
                        break;
                    }
                }
            }
            if (isType) {
                //显示新
                HashMap<String, String> initMap = mobileApi.initMap();
                initMap.put("bizSource", loginBean.getOpBizSource());
                initMap.put("deptCode", deptCode);
                initMap.put("address", openRecPresenter.getDistrictAddress() + openRecPresenter.getDetailAddress());//收件地址
                initMap.put("abType", getAbNetType());
                initMap.put("preciseDescFlag", "1");
                if (!StringUtil.isNullEmpty(getBillCode())) {
                    initMap.put("waybillNo", getBillCode());
                }
                if (openSendPresenter.areaSendProvince != null) {
                    initMap.put("sourceArea", openSendPresenter.areaSendProvince.getName());//省份名
                    // The town code is preferred. When the town is null, areaSendDistrict must be
                    // set.
                    initMap.put("sourceAreaCode", openSendPresenter.areaSendTown != null ? openSendPresenter.areaSendTown.getCode() : openSendPresenter.areaSendDistrict.getCode());//镇街或区县编码
                }
                // The receiver town code is used when present, otherwise the county code.
                initMap.put("targetAreaCode", TextUtils.isEmpty(openRecPresenter.recTownCode1) ? openRecPresenter.recCountyCode1 : openRecPresenter.recTownCode1);//镇街或区县编码
                initMap.put("streetName", openRecPresenter.recTownName1);
                //查询配送区域
                mobileApi.getDeliveryZone(initMap, new RestfulHttpCallback<DeliveryZoneRes>() {

                    @Override
                    public void onSucess(DeliveryZoneRes res) {
                        super.onSucess(res);
                        dataZone = res.data;
                        if (dataZone != null) {
                            List<String> keywords = dataZone.keywords;
                            List<DeliveryZoneBean> list = dataZone.list;

                            List<DeliveryZoneBean> listTo = new ArrayList<>();
                            List<DeliveryZoneBean> listFrom = new ArrayList<>();


                            String headMessage = "";
                            if (keywords == null) {
                                keywords = new ArrayList<>();
                            }
                            String similarAddDesc = dataZone.similarAddDesc;
                            String remindMessage = "";

                            // An empty zone list skips the dialog and goes straight to the street
                            // and distance lookup. If dataZone itself is null, neither the dialog
                            // nor the lookup runs.
                            if(list == null || list.isEmpty()){
                                openRecPresenter.getStreetAndDistance(deptCode, true);
                                return;
                            }

                            // sendFeeList must already be loaded before a non-empty zone list
                            // arrives.
                            for (DictBean dictBean : sendFeeList) {
                                if (getDestCompCode() != null && getDestCompCode().equals(dictBean.dictValue)) {
                                    if (!StringUtil.isNullEmpty(dictBean.externalParam1) && !StringUtil.isNullEmpty(dictBean.externalParam2)) {//加收范围
                                        // Only the first sendFeeList entry for the destination
                                        // company that has both params gives the detailed text. It
                                        // is built as externalParam2, then externalParam1, then
                                        // "km".
                                        remindMessage = "收件地址在该到达网点可能处于加收范围，请注意核实!(注:" + dictBean.externalParam2 + dictBean.externalParam1 + "km内不加收)";
                                        break;
                                    }
                                }
                            }
                            // After this step remindMessage is never empty, so the check below
                            // always passes and headMessage always holds a reminder.
                            if (StringUtil.isNullEmpty(remindMessage)) {
                                remindMessage = "收件地址在该到达网点可能处于加收范围，请注意核实!";
                            }
                            if (!StringUtil.isNullEmpty(remindMessage)) {
                                headMessage += remindMessage;
                            }


                            for (DeliveryZoneBean bean : list) {
                                // A matchFlag of exactly 1 puts the zone in the "to" list. Any
                                // other value puts it in the "from" list.
                                if (bean.matchFlag == 1) {
                                    listTo.add(bean);
                                } else {
                                    listFrom.add(bean);
                                }
                            }
                            DeliveryZoneNewAdapter adapterTo = new DeliveryZoneNewAdapter(listTo, keywords, true);
                            DeliveryZoneNewAdapter adapterFrom = new DeliveryZoneNewAdapter(listFrom, keywords, false);
                            MyDialogFragment dialog = new MyDialogFragment(headMessage, dataZone.servicePhone, dataZone.specialOverdaysZone, dataZone.overtimeZone, deptCode, adapterTo, adapterFrom, similarAddDesc);
                            dialog.setShowsDialog(true);
                            dialog.setOnClickListener(BillActivity.this);//设置回调监听
                            // The dialog cannot be cancelled, so it can only be left through its
                            // close button. That button calls onClickClose, which continues the
                            // flow with the deptCode passed to the dialog.
                            dialog.setCancelable(false);
                            dialog.show(getFragmentManager(), "BillActivity");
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
        } else {
            queryStatDeliveryAreaOld(deptCode, bizSource);
        }
    }


    /**
     * Closing the delivery-zone dialog resumes the street and distance lookup for the dept it was
     * opened with.
     */
    @Override
    public void onClickClose(String deptCode) {
        openRecPresenter.getStreetAndDistance(deptCode, true);
    }

    /**
     * 查询运单页面配置，校验代收金额上限后提交
     */
    public void getWayBillConfigPage(String collGoodsPayment) {
        HashMap<String, String> params = baseApi.initMap();
        params.put("deptCode", getDestDeptCode());
        params.put("bizSource", "" + openRecPresenter.deptBean1.bizSource);
        params.put("compCode", openRecPresenter.deptBean1.compCode);
        params.put("pageType", "" + businessModel);
        waybillApi.getWayBillConfigPage(params, new RestfulHttpCallback<WaybillPageConfigRes>() {
            @Override
            public void onSucess(WaybillPageConfigRes res) {
                super.onSucess(res);
                for (WaybillPageConfig config : res.getData().getMvs()) {
                    if (!config.pageColumnCode.equals("serviceList['CT02'].attribute5")) {
                        continue;
                    }
                    String limitAmount = config.column1;
                    // Only the first CT02 row whose pageType equals businessModel and whose
                    // column1 is non-null sets the limit. Rows for other page types, or with no
                    // amount, are skipped, and the break below stops the search after that first
                    // row.
                    if (config.pageType != businessModel || limitAmount == null) {
                        continue;
                    }
                    BigDecimal limit = new BigDecimal(limitAmount);
                    // The limit check is strict, so an amount equal to the limit passes. With
                    // column1 "5000", a payment of "5000" submits and "5000.01" is blocked. Both
                    // strings must parse as BigDecimal, or a NumberFormatException is thrown.
                    if (new BigDecimal(collGoodsPayment).compareTo(limit) > 0) {
                        // progressUtil2 is dismissed here only on the blocking path and in
                        // onFaile. When the amount is within the limit, control passes to goSubmit
                        // with the dialog still showing.
                        progressUtil2.dismiss();
                        showCt02Hint(limitAmount);
                        return;
                    }
                    break;
                }
                // This is reached when there is no matching CT02 row, when the row has no amount,
                // or when the amount is within the limit.
                goSubmit();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                progressUtil2.dismiss();
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 代收金额超限提示
     */
    private void showCt02Hint(String limitAmount) {
        showConfirmDialog("代收金额超出限额范围:" + limitAmount, new ICallBackListener() {
            @Override
            public void onCallBack() {
                // The error is reported only after the user confirms the dialog, only for a
                // non-virtual destination dept, and only while the monitor switch is on.
                if (!isDestVirtualDept() && waybillmonitorreport) {
                    saveError("代收金额不得超过上限:" + limitAmount, "6");
                }
            }
        });
    }

    /**
     * 验证单号
     */
    public void getWaybillNoBizSource() {
        HashMap<String, String> params = new HashMap<>();
        params.put("waybillNo", getBillCode());
        serialApi.getWaybillNoBizSource(params, new RestfulHttpCallback<BillValidBeans>(this, true) {
            @Override
            public void onSucess(BillValidBeans beans) {
                super.onSucess(beans);
                // A non-null manualFlag must be a decimal integer, or parseInt throws. When it is
                // null, waybillManualFlag keeps its previous value and the server message is
                // shown.
                String manualFlag = beans.getData().getManualFlag();
                if (manualFlag != null) {
                    BillActivity.this.waybillManualFlag = Integer.parseInt(manualFlag);
                } else {
                    showConfirmDialog(getBillCode() + "单号校验：" + beans.getMessage());
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // An expired token gets a re-login hint instead of the raw message.
                if ("invalid_token".equals(e.getMessage())) {
                    showConfirmDialog("invalid_token: 长时间未登录，请退出重新登录");
                } else showConfirmDialog(e.getMessage());
            }
        });
    }


    //检查目的地是否为到达限流区域
    public void limitDeptCheck(String destZoneCode, String route) {
        // A null destination sends no request. The source is always the logged-in dept.
        if (destZoneCode == null) {
            return;
        }
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("sourceZoneCode", loginBean.getDeptCode());
        paramMap.put("destZoneCode", destZoneCode);
        paramMap.put("routeCode", route);
        paramMap.put("dataSourceType", "3");

        waybillApi.checkLimitDept(paramMap, new RestfulHttpCallback<RespTBase<CheckLimitDeptBean>>() {
            @Override
            public void onSucess(RespTBase<CheckLimitDeptBean> resp) {
                super.onSucess(resp);
                CheckLimitDeptBean respData = resp.getData();
                if (respData != null && !TextUtils.isEmpty(respData.message)) {
                    String msg = "目的地为到达限流区域，限流原因为：" + respData.message;
                    showConfirmDialog(msg);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("checkLimitDept: " + e.getMessage());
            }
        });
    }


    /**
     * 按字典匹配网点或员工时隐藏费用布局
     */
    private void getCostDict() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "ywt_sjsmcb");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> list = respBase.getData();
                if (list != null && !list.isEmpty()) {
                    for (DictBean bean : list) {
                        // An empty externalParam2 hides costs for every employee of the matching
                        // dept. Otherwise it hides them only for that employee code. More than one
                        // matching entry calls hideCostLayout more than once.
                        if (coreData.getDeptCode().equals(bean.externalParam1)
                                && (StringUtil.isNullEmpty(bean.externalParam2)
                                || coreData.getYmEmpCode().equals(bean.externalParam2))) {
                            presenterService.hideCostLayout();
                        }
                    }
                }
            }
        });
    }


    /**
     * 实名制字典
     */
    private void getRealNameDict() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "ywt_smz");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> list = respBase.getData();
                if (list != null && !list.isEmpty()) {
                    // Only the first entry's value is used. An empty response leaves realNameDict
                    // unchanged.
                    realNameDict = list.get(0).dictValue;
                }
            }
        });
    }


    /**
     * vip标识字典
     */
    private void getVipFitDict() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "vip_sk");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> list = respBase.getData();
                if (list != null && !list.isEmpty()) {
                    // The static list is replaced only when the response is non-empty. An empty
                    // response keeps the previous values, and these are shared across instances.
                    vipFitList.clear();
                    for (DictBean bean : list) {
                        vipFitList.add(bean.dictValue);
                    }

                }
            }
        });
    }

    /**
     * 运单索引状态字典
     */
    private void getWaybillIndexStatusDict() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "waybill_index_status");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> list = respBase.getData();
                if (list != null && !list.isEmpty()) {
                    for (DictBean bean : list) {
                        // The last entry with dictKey 55 wins, and its externalParam1 may be null,
                        // which replaces the "open" default.
                        if (bean.dictKey == 55) {
                            externalParam1_184 = bean.externalParam1;
                        }
                    }
                }
            }
        });
    }


    //判断拼多多分量,是否开启此参数,开启则显示分量布局
    private void getPddVolume() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "pdd_volume_limit");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {

            @Override
            public void onSucess(RespTListBase<DictBean> resp) {
                super.onSucess(resp);
                List<DictBean> data = resp.getData();
                if (data != null && data.size() != 0) {
                    // Only the first entry is checked, with an exact, case-sensitive "open". The
                    // layout is only ever shown here, never hidden.
                    if ("open".equals(data.get(0).externalParam1)) {
                        openGoodsPresenter.showVolumeLayer();
                    }
                }
            }
        });

    }

    private void getVipPackerDict() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "vip_bz_type");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> list = respBase.getData();
                if (list != null && !list.isEmpty()) {
                    for (DictBean bean : list) {
                        // Entries whose externalParam4 is "1" are left out. vipPackerList must be
                        // non-null, and entries are appended to whatever it already holds.
                        if (!"1".equals(bean.externalParam4)) {
                            vipPackerList.add(bean);
                        }
                    }
                }
            }
        });
    }


    /**
     * 中转配置字典
     */
    private void getTransitConfig() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "transit_extract_config");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                // The response data is stored as returned, including null or an empty list.
                transitConfigList = respBase.getData();
            }
        });

    }


    //运单监控上报开关，仅在有网络时开启
    private void WaybillMonitorReport() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "waybillmonitorreport");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> resp) {
                super.onSucess(resp);
                List<DictBean> data = resp.getData();
                if (data != null && !data.isEmpty()) {
                    DictBean dict = data.get(0);
                    // The switch is on only when the first entry's value is "1" and a network is
                    // present when the response arrives. An empty response keeps the previous
                    // value.
                    waybillmonitorreport = "1".equals(dict.dictValue);
                    if (waybillmonitorreport) {
                        waybillmonitorreport = StringUtil.isNetwork();
                    }
                }
            }
        });
    }

}
