package com.uc56.ucexpress.activitys.bill;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.beans.IntegerDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.basedata.DuoDuoVolume;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.other.AvailableAmount;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveAccountBalance;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.AccountService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.RouteService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.db.AreaHelper;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillActivity extends BaseOrderOpenActivity implements MyDialogFragment.MyDialogFragmentListener {

    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();

    public WaybillSaveAccountBalance accountBalance;

    private WayBillBean respWaybill;

    private OrderItem respWaitSigIn;

    //供应商类型
    private String supplierType;

    //多多录单体积
    public String duoDuoVolume;
    //多多录单重量
    public String duoDuoWeight;
    //下次查询业务模式后传给上楼勾选，用后复位
    boolean showUpstairs;

    public BillPresenterSend openSendPresenter;
    public BillPresenterRec openRecPresenter;
    public BillPresenterGoods openGoodsPresenter;
    public BillPresenterOther presenterOther;
    public BillPresenterService presenterService;
    public DictBean vipProductDict;

    public BaseDataService baseApi = new BaseDataService();
    public RouteService routeApi = new RouteService();
    public WaybillService waybillApi = new WaybillService();
    public MobileService mobileApi = new MobileService();
    public AccountService accountApi = new AccountService();


    /*** 以下是其它订单接口属性区 ***/
    private String srcAllot;
    private String destAllot;

    /*** 业务模单的判断 ***/
    public int businessModel = -1;

    public String bizSource;
    /**
     * Defaults to the current time in GMT. It is replaced by the order's own time only when the
     * waybill query returns a non-empty one.
     */
    private String orderTime = DateHelper.convertTimeToGmt();

    public TextView waybill_txt_1, waybill_txt_2, waybill_txt_3;

    //暂存单子相关
    public WaybillSaveBean tempBean;
    public WaybillSaveWaybillEntity tempWaybill;


    /**
     * *******************************************************************************
     * 可用于其他需要验证起降的
     **/
    public  boolean haveEndAttribute(String cargoType, int businessRole, DeptBean deptBean) {
        // endAttribute2 is used only when businessRole is 2; any other role, including -1, reads
        // endAttribute1. A null dept or an empty attribute gives false.
        if (deptBean == null) return false;
        String endStr = deptBean.endAttribute1;
        if (businessRole == 2) endStr = deptBean.endAttribute2;

        if (!StringUtil.isNullEmpty(endStr)) {
            // With commas, each entry must equal cargoType exactly. Without a comma, the whole
            // string is searched for cargoType as a substring.
            if (endStr.contains(",")) {
                String[] str = endStr.split(",");
                List<String> endList = Arrays.asList(str);
                if (endList.contains(cargoType)) return true;
            } else {
                if (endStr.contains(cargoType)) return true;
            }
        }
        return false;
    }


    /**
     * Same matching rule as haveEndAttribute, applied to the source dept. businessModel 2 selects
     * startAttribute2.
     */
    public boolean haveStartAttribute(String cargoType) {
        DeptBean deptBean = getSourceDept();
        if (deptBean == null) return false;
        String startStr = deptBean.startAttribute1;
        if (businessModel == 2) startStr = deptBean.startAttribute2;
        if (!StringUtil.isNullEmpty(startStr)) {
            if (startStr.contains(",")) {
                String[] str = startStr.split(",");
                List<String> startList = Arrays.asList(str);
                if (startList.contains(cargoType)) return true;
            } else {
                if (startStr.contains(cargoType)) return true;
            }
        }
        return false;
    }


    /**
     * 根据订单号查询运单信息
     * @param orderNo
     */
    public void queryWaybillDto(String orderNo) {
        HashMap<String, String> map = baseApi.initMap();
        map.put("orderNo", orderNo);
        waybillApi.querywaybill(map, new RestfulHttpCallback<RespTBase<WaybillSaveBean>>() {
            @Override
            public void onSucess(RespTBase<WaybillSaveBean> result) {
                super.onSucess(result);
                WaybillSaveBean data = result.getData();
                OrderItem orderItem = data.waybillPromotion;
                if (orderItem != null) {
                    if (!StringUtil.isNullEmpty(orderItem.orderTime))
                        orderTime = orderItem.orderTime;
                    if (!StringUtil.isNullEmpty(orderItem.column1))
                        supplierType = orderItem.column1;
                }
                // Only an existing temp bill takes the returned extension data.
                if (tempBean != null) tempBean.waybillEntityExt = data.waybillEntityExt;

                //再请求下发货部门信息
                initSourceDept();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // A failed waybill query still continues the chain. The order keeps its default
                // orderTime, and supplierType stays unset.
                initSourceDept();
            }
        });
    }

    /**
     * 获取发货网点
     */
    public void initSourceDept() {
        baseApi.queryDepartmentByDeptCode(loginBean.getDeptCode(), new RestfulHttpCallback<RespTBase<DeptBean>>(this, true) {
            @Override
            public void onSucess(RespTBase<DeptBean> result) {
                super.onSucess(result);
                DeptBean deptBean0 = result.getData();
                openSendPresenter.deptBean0 = deptBean0;
                openSendPresenter.deptDistrict0 = deptBean0.districtTheRegionVo;
                // Departments with column26 "2" may bill only internal items. The product is fixed
                // to CP05 and the selector is disabled.
                if ("2".equals(deptBean0.column26)) {
                    openGoodsPresenter.setProduct("内部件", "CP05");
                    openGoodsPresenter.product_type.setEnabled(false);
                }
                initData();
                getStaticMobileSwitch();
                //获取多多录单
                getPddDwsByWaybillNo();
                //根据需要收件方区县编号 初始化 收件方省市县镇
                if (!TextUtils.isEmpty(respWaitSigIn.consigneeTownCode))
                    receiveDistrict(respWaitSigIn.consigneeTownCode);
                else if (!TextUtils.isEmpty(respWaitSigIn.consigneeAddressCode))
                    receiveDistrict(respWaitSigIn.consigneeAddressCode);
                if (respWaybill != null && respWaybill.getConsigneeAddressCode() != null)
                    receiveDistrict(respWaybill.getConsigneeAddressCode());
                // A temp bill restores its saved destination dept.
                if (isTempBill() && tempWaybill.destZoneCode != null)
                    initReceiveDeptInfo(tempWaybill.destZoneCode, false, true);
                //如果是普通单 根据上次开单保存的目的网点初始化收件网点
                if (!isChannelOrder() && respWaybill == null && !isTempBill()) {
                    String lastStr = coreSharedUtil.getValue("bill_last" + coreData.getUserTag(), "");
                    boolean isDF = coreSharedUtil.getValue("bill_last_receive" + coreData.getUserTag(), false);
                    if (!StringUtil.isNullEmpty(lastStr) && isDF) {
                        WaybillSaveBean lastBill = GsonHelper.jsonToClazz(lastStr,WaybillSaveBean.class);
                        if (lastBill != null) {
                            String destCode = lastBill.waybillEntity.destZoneCode;
                            initReceiveDeptInfo(destCode, false, true);
                        }
                    }
                }

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("始发网点信息获取失败 " + e.getMessage());
            }
        });
        //账号信息
        getAllAccountBalance(coreData.getDeptCode());
    }

    /**
     * 获取多多录单
     */
    private void getPddDwsByWaybillNo() {
        // Only channel orders for these two customer codes carry pre-measured weight and volume.
        // Every branch, whether success, failure or skip, ends in getVIPProductDict, so it always
        // runs exactly once per chain.
        if (isChannelOrder() && ("VIP00835".equals(respWaitSigIn.getCustCode()) || "VIP01027".equals(respWaitSigIn.getCustCode()))) {
            HashMap<String, String> map = new HashMap<>();
            map.put("waybillNo", respWaitSigIn.waybillNo);
            baseApi.queryPddDwsByWaybillNo(map, new RestfulHttpCallback<RespTBase<DuoDuoVolume>>(this, true) {
                @Override
                public void onSucess(RespTBase<DuoDuoVolume> result) {
                    super.onSucess(result);
                    DuoDuoVolume data = result.getData();
                    if (data != null) {
                        duoDuoVolume = data.volume;
                        duoDuoWeight = data.weight;

                        if (!StringUtil.isNullEmpty(duoDuoWeight))
                            openGoodsPresenter.goodWeightEditText.setText(duoDuoWeight);
                        if (!StringUtil.isNullEmpty(duoDuoVolume))
                            openGoodsPresenter.goodVolumeEditText.setText(duoDuoVolume);
                    }
                    //请求金刚服务商
                    getVIPProductDict();
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    //请求金刚服务商
                    getVIPProductDict();
                }
            });
        } else {
            //请求金刚服务商
            getVIPProductDict();
        }
    }

    /**
     * 获取金刚code
     */
    private void getVIPProductDict() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "vip_product");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> result) {
                super.onSucess(result);
                List<DictBean> data = result.getData();

                // The first item whose externalParam2 equals either the contractor org code or the
                // dept code wins. The contractor code is not preferred across the whole list, only
                // tried first within each item.
                for (DictBean item : data) {
                    String contractorOrgCode = coreData.getUserMap().getContractorOrgCode();
                    if (!StringUtil.isNullEmpty(contractorOrgCode) && contractorOrgCode.equals(item.externalParam2)) {
                        vipProductDict = item;
                        break;
                    } else if (coreData.getDeptCode().equals(item.externalParam2)) {
                        vipProductDict = item;
                        break;
                    }
                }
                // For orders the VIP mechanism is left as it is. An item with an empty
                // externalParam1 clears the selection, and freight is refitted only when a
                // mechanism is set.
                if (!isOrder() && vipProductDict != null) {
                    if (!StringUtil.isNullEmpty(vipProductDict.externalParam1)) {
                        openSendPresenter.selectVipMech(vipProductDict.externalParam1);
                        openGoodsPresenter.setVitFitFreight();
                    } else {
                        openSendPresenter.selectVipMech(null);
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


    /**
     * 自动带出收方省市县镇
     *
     * @param condeStr
     */
    public void receiveDistrict(String condeStr) {
        List<DistrictBean> list4District = AreaHelper.query4District(condeStr);
        if (list4District.isEmpty()) {
            showConfirmDialog("收件省市区编码获取失败");
            return;
        }
        // Entries are taken in the order province, city, county, town. Entries past the fourth are
        // ignored.
        for (int i = 0; i < list4District.size(); i++) {
            DistrictBean districtBeanRege = list4District.get(i);
            if (i == 0) {
                openRecPresenter.recProvinceCode1 = districtBeanRege.getCode();
                openRecPresenter.recProvinceName1 = districtBeanRege.getName();
            }
            if (i == 1) {
                openRecPresenter.recCityCode1 = districtBeanRege.getCode();
                openRecPresenter.recCityName1 = districtBeanRege.getName();
            }
            if (i == 2) {
                openRecPresenter.recCountyCode1 = districtBeanRege.getCode();
                openRecPresenter.recCountyName1 = districtBeanRege.getName();
            }
            if (i == 3) {
                openRecPresenter.recTownCode1 = districtBeanRege.getCode();
                openRecPresenter.recTownName1 = districtBeanRege.getName();
            }
        }
        // With a town code, the full four-level place is shown and the receive dept is looked up
        // at once. Without one, the detailed address is parsed first to fill in the missing level.
        if (!TextUtils.isEmpty(openRecPresenter.recTownCode1)) {
            openRecPresenter.recPlaceTextView.setText(openRecPresenter.recProvinceName1 + openRecPresenter.recCityName1 + openRecPresenter.recCountyName1 + openRecPresenter.recTownName1);
            receiveDept();
        } else {
            openRecPresenter.recPlaceTextView.setText(openRecPresenter.recProvinceName1 + openRecPresenter.recCityName1 + openRecPresenter.recCountyName1);
            checkCityByAddress();
        }
    }

    private void checkCityByAddress() {
        String str = openRecPresenter.recPlaceTextView.getText().toString();

        // The consignee address from the order is used when its address code is set; otherwise the
        // waybill address is used. The shown place text is put in front, so the parser gets the
        // full address.
        String address = "";
        if (!TextUtils.isEmpty(respWaitSigIn.consigneeAddressCode)){
            address = StringUtil.getValueEmpty(str + respWaitSigIn.consigneeAddress);
        }
        else if (respWaybill != null) {
            address = StringUtil.getValueEmpty(str + respWaybill.getConsigneeAddress());
        }
        // With no address, receiveDept is not called from here.
        if (TextUtils.isEmpty(address)) return;

        HashMap<String, String> map = new HashMap<>();
        map.put("content", address);
        mobileApi.addressAutoAnalysis(map, new RestfulHttpCallback<RespTBase<RespParseAddressData>>() {
            @Override
            public void onSucess(RespTBase<RespParseAddressData> result) {
                super.onSucess(result);
                RespParseAddressData data = result.getData();
                openRecPresenter.autoInitParseAddressData(data, true);
                receiveDept();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                // A failed parse still goes on to look up the receive dept using the place already
                // shown.
                receiveDept();
            }
        });
    }

    /**
     * 获取账号的金额
     */
    private void getAllAccountBalance(String id) {
        HashMap<String, String> map = waybillApi.initMap();
        map.put("orgCode", id);
        waybillApi.getAllAccountBalance(map, new RestfulHttpCallback<RespTBase<WaybillSaveAccountBalance>>() {
            @Override
            public void onSucess(RespTBase<WaybillSaveAccountBalance> result) {
                super.onSucess(result);
                accountBalance = result.getData();
                if (accountBalance != null && accountBalance.allHttpResourceMap != null) {

                    Map<String, WaybillSaveAccountBalance.Balance> allHttpResourceMap = accountBalance.allHttpResourceMap;
                    // Keys "1", "2" and "3" are shown as the 主, 子 and 回 balances.
                    waybill_txt_1.setText("主:" + NumberUtils.getBigDecimalValue(allHttpResourceMap.get("1").accountBalance));
                    waybill_txt_2.setText("子:" + NumberUtils.getBigDecimalValue(allHttpResourceMap.get("2").accountBalance));
                    waybill_txt_3.setText("回:" + NumberUtils.getBigDecimalValue(allHttpResourceMap.get("3").accountBalance));
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                showConfirmDialog(e.getMessage());
            }
        });
    }


    public TextView availableBalance;
    public TextView contractorAvailableBalance;

    /**
     * 获取开单可用余额
     */
    private void getAllAvailableBalance() {
        HashMap<String, String> map = waybillApi.initMap();
        accountApi.queryDeptAvailableAmount(map, new RestfulHttpCallback<RespTBase<AvailableAmount>>() {
            @Override
            public void onSucess(RespTBase<AvailableAmount> result) {
                super.onSucess(result);
                AvailableAmount data = result.getData();
                if (data != null && data.getSingleMaxAvailableAmount() != null) {
                    availableBalance.setText("开单余额:" + NumberUtils.getBigDecimalValue_2(data.getSingleMaxAvailableAmount()));
                }

                if (data != null && data.getContractorAvailableBalance() != null) {
                    contractorAvailableBalance.setText("承包区余额:" + NumberUtils.getBigDecimalValue_2(data.getContractorAvailableBalance()));
                }

                // The contractor balance line is hidden for users who are not contractor users,
                // whatever the response holds.
                if (!loginBean.getUserMap().isAppContractorUser()) {
                    contractorAvailableBalance.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }


    /*** 以下是其它订单接口 ***/
    /**
     * 查询业务模单
     */
    public void queryBusinessAttribute() {
        // Resetting to -1 before the request makes the returned mode differ from the current one,
        // so the option rules below run again on every query. Until the reply arrives,
        // haveStartAttribute reads startAttribute1.
        businessModel = -1;
        HashMap<String, String> map = baseApi.initMap();
        map.put("targetDeptCode", getDestDeptCode());
        map.put("srcDeptCode", getSourceDeptCode());
        map.put("bizSource", bizSource);
        baseApi.queryBusinessAttribute(map, new RestfulHttpCallback<IntegerDataResponse>(this, true) {
            @Override
            public void onSucess(IntegerDataResponse result) {
                super.onSucess(result);
                // The whole set of dependent options is refreshed only when the mode actually
                // changes.
                if (businessModel != result.getData()) {
                    businessModel = result.getData();
                    goodsInfoPage();
                    batchDictConfigValueListByParam();
                    findSourceWayBillConfigPage();
                    //CT09肌日达 1可编辑 0不可编辑
                    //发货网点起航属性含“肌日达”且目的网点有肌日达属性，勾选肌日达且可填写：否则，不勾选系统强制不勾选且不可操作。
                    if (haveStartAttribute("4") && haveEndAttribute("4", businessModel, getDestDeptBean())) {
                        presenterOther.ct09Edit(1);
                    } else {
                        presenterOther.ct09Edit(0);
                    }
                    //CT10
                    //始发网点起航属性含6，且支付方式不是5和9时设置为可编辑
                    String ct05 = openGoodsPresenter.getPayMethodCode();
                    // For example, with pay method "5" or "9", CT10 is locked even if the source
                    // dept has attribute 6.
                    if (haveStartAttribute("6") && !"5".equals(ct05) && !"9".equals(ct05)) {
                        presenterOther.ct10Edit(1);
                    } else {
                        presenterOther.ct10Edit(0);
                    }
                    //CT13 始发网点起航属性含8时设置为可编辑
                    if (!haveStartAttribute("8")) {
                        presenterOther.ct13Edit(0);
                    } else {
                        presenterOther.ct13Edit(1);
                    }
                    //CT03 上楼
                    {
                        // Consumes the pending upstairs flag once, then clears it so a later mode
                        // change does not tick it again.
                        openGoodsPresenter.cbUpstairsCheck(showUpstairs, false);
                        showUpstairs = false;
                    }
                    //CT11
                    //始发网点起航属性含5且支付方式为2时设置为可编辑，否则不可编辑
                    if (haveStartAttribute("5") && "2".equals(ct05)) {
                        presenterOther.ct11Edit(1);
                    } else {
                        presenterOther.ct11Edit(0);
                    }

                    //转发单且业务模式为1时，按isCollect设置CT02
                    if (openRecPresenter.isForward() && businessModel == 1)
                        presenterService.ct02Edit("1".equals(openRecPresenter.isCollect));

                    openGoodsPresenter.setFreightEnable();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }


    public void prepareLineOnly() {
        // No destination yet means no route to check, so products are not queried either.
        if (getDestDeptCode() == null) return;
        HashMap<String, String> map = baseApi.initMap();
        map.put("destZoneCode", getDestDeptCode());
        map.put("sourceZoneCode", getSourceDeptCode());
        map.put("productCategories", bizSource);
        map.put("productType", "CP02");
        map.put("requestSource", "0");
        routeApi.lineOnly(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> result) {
                super.onSucess(result);
                RouteBean data = result.getData();
                // Allot codes are kept only when the route reports an exception. Otherwise they
                // are cleared, so values from an earlier route are never sent.
                if (!data.exception) {
                    srcAllot = null;
                    destAllot = null;
                    queryProductNew();
                } else {
                    srcAllot = data.srcAllot;
                    destAllot = data.destAllot;
                    queryProductNew();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the allot codes are cleared and products are still queried, as for a
                // normal route.
                srcAllot = null;
                destAllot = null;
                queryProductNew();
            }
        });
    }

}
