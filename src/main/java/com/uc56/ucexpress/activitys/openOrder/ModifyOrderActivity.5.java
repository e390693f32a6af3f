package com.uc56.ucexpress.activitys.openOrder;

import android.text.TextUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.activitys.bill.BillImagePresenter;
import com.uc56.ucexpress.beans.IntegerDataResponse;
import com.uc56.ucexpress.beans.MapDictResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.basedata.DictListBean;
import com.uc56.ucexpress.beans.basedata.DictListReq;
import com.uc56.ucexpress.beans.basedata.DictParam;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.GoodsPageRes;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.waybill.CheckLimitDeptBean;
import com.uc56.ucexpress.beans.waybill.GategoryCodeBean;
import com.uc56.ucexpress.beans.waybill.InsuranceConfig;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfig;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfigRes;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntityExt;
import com.uc56.ucexpress.beans.waybill.modify.ChangeData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.RouteService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyGoodsInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyOtherPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyRecInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifySendInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyServicePresenter;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for editing an existing waybill. Each section presenter reads the shared config loaded
 * here, and changeDataList turns their edits into field-level changes.
 */
public class ModifyOrderActivity extends TakePhotoActivity implements MyDialogFragment.MyDialogFragmentListener {
    /**
     * 商品类型
     */
    public static List<DictBean> goodsDataList = null;
    public static List<DictBean> payTypeList = null;
    public static List<DictBean> ct02List = null;
    public static List<DictBean> ct03List = null;

    public static List<DictBean> receiptList = null;
    public WaybillSaveBean saveBeanOld;
    public BaseDataService baseApi = new BaseDataService();
    public WaybillService waybillApi = new WaybillService();
    public RouteService routeApi = new RouteService();
    public MobileService mobileApi = new MobileService();
    public WayBillBean waybillBean;
    public String bizSource;
    public int businessModel;
    public Integer bizType;

    public RouteBean routeBean;

    List<ChangeData> changeDataList;
    public List<DictBean> ct11ConfigList;
    public ModifyGoodsInfoPresenter modifyGoodsInfoPresenter;
    public ModifyRecInfoPresenter modifyRecInfoPresenter;
    public ModifySendInfoPresenter modifySendInfoPresenter;
    public BillImagePresenter presenterImage;
    public ModifyOtherPresenter presenterModifyOther;
    public ModifyServicePresenter presenterModifyService;
    /**
     * These defaults (CT05 = 0, CT18 = 1) stay in effect when the page config has no matching
     * column or fails to load.
     */
    public int isEdit_ct05 = 0;
    List<VolumeBean> list = new ArrayList<>();
    public int isEdit_ct18 = 1;


    /**
     * Loads page config for the sending department, decides whether the CT05 and CT18 fee fields
     * can be edited, and pushes that flag to presenterModifyOther.
     */
    public void findSourceWayBillConfigPage() {
        HashMap<String, String> params = baseApi.initMap();
        params.put("deptCode", getSourceDeptCode());
        params.put("bizSource", bizSource);
        params.put("compCode", getCompCode());
        params.put("pageType", businessModel + "");

        waybillApi.getWayBillConfigPage(params, new RestfulHttpCallback<WaybillPageConfigRes>() {
            @Override
            public void onSucess(WaybillPageConfigRes res) {
                super.onSucess(res);
                /**
                 * 检测该页面控件是否能改
                 */
                waybillPageConfig = res.getData().getMvs();

                // If several items match a column, the last one wins.
                for (WaybillPageConfig item : waybillPageConfig) {
                    if (item.pageColumnCode.equals("serviceList['CT05'].inFeeAmt") && item.pageType == businessModel) {
                        isEdit_ct05 = item.isEdit;
                    }
                    if (item.pageColumnCode.equals("serviceList['CT18'].inFeeAmt") && item.pageType == businessModel) {
                        isEdit_ct18 = item.isEdit;
                    }
                }
                presenterModifyOther.ct05Edit(isEdit_ct05);
                // The CT18 flag is only applied when bizSource is "1". Otherwise that field keeps
                // the presenter's own state.
                if (bizSource.equals("1")) {
                    presenterModifyOther.ct18Edit(isEdit_ct18);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Cleared on failure, so later readers see no config rather than stale config.
                waybillPageConfig = null;
                UIUtil.showToast(e.getMessage());
            }
        });
    }


    /**
     * Fetches only the first 10 goods matching the typed consignment name, for the search list.
     */
    public void goodsInfoPage() {
        HashMap<String, String> params = baseApi.initMap();
        params.put("name", modifyGoodsInfoPresenter.getConsignName());
        params.put("currentPage", "1");
        params.put("pageSize", "10");
        mobileApi.goodsInfoPage(params, new RestfulHttpCallback<GoodsPageRes>() {
            @Override
            public void onSucess(GoodsPageRes res) {
                super.onSucess(res);
                List<GategoryCodeBean> list = res.data.records;
                // A null page is treated as no results, so the search view still refreshes and is
                // emptied.
                if (list == null) {
                    list = new ArrayList<>();
                }
                goodsDataList = goodsBean2Dict(list);
                modifyGoodsInfoPresenter.searchGoodsData();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Maps goods onto DictBean so they can reuse the dictionary UI: code becomes dictKey and name
     * becomes dictValue, in the same order.
     */
    private List<DictBean> goodsBean2Dict(List<GategoryCodeBean> list) {
        List<DictBean> tempList = new ArrayList<>();
        DictBean dictBean;
        for (GategoryCodeBean item : list) {
            dictBean = new DictBean();
            dictBean.dictKey = item.getCode();
            dictBean.dictValue = item.name;
            tempList.add(dictBean);
        }
        return tempList;
    }

    /**
     * Requests six dictionaries in one call, all scoped to the same bizSource, businessModel and
     * compCode.
     */
    public void batchDictConfigValueListByParam() {
        DictListReq req = new DictListReq();

        DictParam param = new DictParam();
        param.bizSource = bizSource;
        param.businessModel = businessModel + "";
        param.compCode = getCompCode();
        param.dictionaryCode = "pay_type";
        req.pay_type = param;

        param = new DictParam();
        param.bizSource = bizSource;
        param.businessModel = businessModel + "";
        param.compCode = getCompCode();
        param.dictionaryCode = "return_prescription";
        req.return_prescription = param;

        param = new DictParam();
        param.bizSource = bizSource;
        param.businessModel = businessModel + "";
        param.compCode = getCompCode();
        param.dictionaryCode = "special_items";
        req.special_items = param;

        param = new DictParam();
        param.bizSource = bizSource;
        param.businessModel = businessModel + "";
        param.compCode = getCompCode();
        param.dictionaryCode = "signback_type";
        req.signback_type = param;

        param = new DictParam();
        param.bizSource = bizSource;
        param.businessModel = businessModel + "";
        param.compCode = getCompCode();
        param.dictionaryCode = "jituowu_type";
        req.jituowu_type = param;

        param = new DictParam();
        param.bizSource = bizSource;
        param.businessModel = businessModel + "";
        param.compCode = getCompCode();
        param.dictionaryCode = "waybill_advances_fee_flag";
        req.waybill_advances_fee_flag = param;

        mobileApi.queryBatchDictConfigValueListByParam(req, new RestfulHttpCallback<MapDictResponse>() {
            @Override
            public void onSucess(MapDictResponse response) {
                super.onSucess(response);

                DictListBean dictListBean = null;
                DictListBean dictListBean1 = null;
                DictListBean dictListBean2 = null;
                DictListBean dictListBean3 = null;
                DictListBean dictListBean4 = null;
                DictListBean dictListBean5 = null;
                // The response is a list of maps. For each dictionary the first non-null entry is
                // kept and later ones are ignored. A dictionary missing from every map leaves its
                // list and presenter untouched.
                for (Map<String, DictListBean> item : response.data) {
                    if (dictListBean == null) {
                        dictListBean = item.get("pay_type");
                    }
                    if (dictListBean1 == null) {
                        dictListBean1 = item.get("return_prescription");
                    }
                    if (dictListBean2 == null) {
                        dictListBean2 = item.get("special_items");
                    }
                    if (dictListBean3 == null) {
                        dictListBean3 = item.get("signback_type");
                    }
                    if (dictListBean5 == null) {
                        dictListBean5 = item.get("jituowu_type");
                    }
                    if (dictListBean4 == null) {
                        dictListBean4 = item.get("waybill_advances_fee_flag");
                    }
                }
                if (dictListBean != null) {
                    payTypeList = dictListBean.data;
                    modifyGoodsInfoPresenter.setPayMethod();
                }
                if (dictListBean1 != null) {
                    ct02List = dictListBean1.data;
                    presenterModifyService.setReturnPrescription();
                }
                if (dictListBean2 != null) {
                    // ct03List is stored without refreshing any presenter. It is read later, on
                    // demand.
                    ct03List = dictListBean2.data;
                }
                if (dictListBean3 != null) {
                    receiptList = dictListBean3.data;
                    presenterModifyService.initReceiptLayout();
                }
                if (dictListBean4 != null) {
                    ct11ConfigList = dictListBean4.data;
                    presenterModifyOther.ct11ConfigOK();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the presenter is still notified, with a null list, so it has to
                // handle having no config.
                ct11ConfigList = null;
                presenterModifyOther.ct11ConfigOK();
            }
        });
    }

    /**
     * Checks the cash-on-delivery amount against the limit in the receiving department's page
     * config before submitting. Exceeding it shows a dialog and stops the submit.
     */
    public void getWayBillConfigPage(final String collGoodsPayment) {
        HashMap<String, String> params = baseApi.initMap();
        params.put("deptCode", modifyRecInfoPresenter.deptBean1.deptCode);
        params.put("bizSource", modifyRecInfoPresenter.deptBean1.bizSource + "");
        params.put("compCode", modifyRecInfoPresenter.deptBean1.compCode);
        params.put("pageType", businessModel + "");

        waybillApi.getWayBillConfigPage(params, new RestfulHttpCallback<WaybillPageConfigRes>() {
            @Override
            public void onSucess(WaybillPageConfigRes res) {
                super.onSucess(res);
                for (WaybillPageConfig item : res.getData().getMvs()) {
                    // Only the first CT02 limit item for the current page type that has a non-null
                    // column1 is checked.
                    if (!item.pageColumnCode.equals("serviceList['CT02'].attribute5")) {
                        continue;
                    }
                    String len = item.column1;
                    if (item.pageType != businessModel || len == null) {
                        continue;
                    }
                    // BigDecimal compares exactly. With limit "5000", an amount of "5000" passes
                    // and "5000.01" is blocked, because only amounts strictly greater than the
                    // limit fail.
                    BigDecimal ctLen = new BigDecimal(len);
                    if (new BigDecimal(collGoodsPayment).compareTo(ctLen) > 0) {
                        showConfirmDialog("代收金额超出限额范围:" + len);
                        return;
                    }
                    break;
                }
                // Reached when no limit applies or the amount is within it.
                onSubmit3();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 查询业务分类
     */
    public void queryBizType() {
        // Needs routeBean plus the department and district of both the sender and the receiver to
        // be set before calling.
        HashMap<String, String> params = baseApi.initMap();
        params.put("destDeptCode", modifyRecInfoPresenter.deptBean1.deptCode);
        params.put("srcDeptCode", modifySendInfoPresenter.deptBean0.deptCode);
        params.put("bizSource", bizSource);
        params.put("waybillRoute", routeBean.route);
        params.put("destProvinceCode", modifyRecInfoPresenter.deptDistrict1.theProvinceCode);
        params.put("srcProvinceCode", modifySendInfoPresenter.deptDistrict0.theProvinceCode);

        routeApi.bizType(params, new RestfulHttpCallback<IntegerDataResponse>(this, true) {
            @Override
            public void onSucess(IntegerDataResponse response) {
                super.onSucess(response);
                // bizType has to be stored before the fee query runs, because the fee query
                // follows from it.
                bizType = response.getData();
                queryWayCostFee(true, true, false);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 校验目的地限流网点
     */

    public void limitDeptCheck(String destZoneCode, String routeCode) {
        // Without a destination zone no check is made and no warning can appear.
        if (destZoneCode == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The source zone is the logged-in user's department, not the waybill sender's.
        params.put("sourceZoneCode", loginBean.getDeptCode());
        params.put("destZoneCode", destZoneCode);
        params.put("routeCode", routeCode);
        params.put("dataSourceType", "3");

        waybillApi.checkLimitDept(params, new RestfulHttpCallback<RespTBase<CheckLimitDeptBean>>() {
            @Override
            public void onSucess(RespTBase<CheckLimitDeptBean> response) {
                super.onSucess(response);
                CheckLimitDeptBean data = response.getData();
                // An empty message means the destination has no limit. A limit only produces a
                // warning dialog and does not block anything.
                if (data == null || TextUtils.isEmpty(data.message)) {
                    return;
                }
                showConfirmDialog("目的地为到达限流区域，限流原因为：" + data.message);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("checkLimitDept: " + e.getMessage());
            }
        });

    }

    /**
     * Builds the list of field changes to submit. Entries are appended in this order: sender,
     * receiver, goods, VIP supplier, services, other, image, business model. Exceptions from the
     * presenters propagate to the caller.
     */
    protected List<ChangeData> changeDataList() throws Exception {
        List<ChangeData> changeDataList = new ArrayList<>();
        modifySendInfoPresenter.changeDataList(changeDataList, waybillBean);
        modifyRecInfoPresenter.changeDataList(changeDataList, waybillBean);
        modifyGoodsInfoPresenter.changeDataList(changeDataList, waybillBean);

        //VIP网点供应商
        if (TextUtils.equals("CP42", modifyGoodsInfoPresenter.getProductCode())) {
            // For product CP42, a different supplier number records columns 5, 6 and 7 together,
            // even if the name or column1 is unchanged.
            if (!TextUtils.equals(saveBeanOld.waybillVip.column5, modifyGoodsInfoPresenter.selectSupplier.supplierNo)) {
                ChangeData changeDataOld = new ChangeData("waybillVip.column5", saveBeanOld.waybillVip.column5, modifyGoodsInfoPresenter.selectSupplier.supplierNo);
                ChangeData changeData = new ChangeData("waybillVip.column6", saveBeanOld.waybillVip.column6, modifyGoodsInfoPresenter.selectSupplier.supplierName);
                ChangeData changeData1 = new ChangeData("waybillVip.column7", saveBeanOld.waybillVip.column7, modifyGoodsInfoPresenter.selectSupplier.column1);
                changeDataList.add(changeDataOld);
                changeDataList.add(changeData);
                changeDataList.add(changeData1);
            }
        }

        presenterModifyService.changeDataList(changeDataList, waybillBean);
        presenterModifyOther.changeDataList(changeDataList);


        String images = presenterImage.getImages();
        WaybillSaveWaybillEntityExt waybillEntityExt = saveBeanOld.waybillEntityExt;
        // With no stored image value, any non-null image string counts as a change, even an empty
        // one.
        if (waybillEntityExt == null || StringUtil.isNullEmpty(waybillEntityExt.column39)) {
            if (images != null) {
                ChangeData changeDataImage = new ChangeData("waybillEntity.waybillEntityExt", waybillEntityExt == null ? null : waybillEntityExt.column39, images);
                changeDataList.add(changeDataImage);
            }
        } else {
            // With a stored value, anything different is recorded, including images being null.
            if (!waybillEntityExt.column39.equals(images)) {
                ChangeData changeDataImage = new ChangeData("waybillEntity.waybillEntityExt", waybillEntityExt.column39, images);
                changeDataList.add(changeDataImage);
            }
        }

        // Old and new values are recorded as strings, for example "1" to "2".
        if (businessModel != waybillBean.getBusinessModel()) {
            ChangeData changeData = new ChangeData("waybillEntity.businessModel", waybillBean.getBusinessModel() + "", businessModel + "");
            changeDataList.add(changeData);
        }
        return changeDataList;
    }


    /**
     * Null until findSourceWayBillConfigPage succeeds, and again after it fails.
     */
    List<WaybillPageConfig> waybillPageConfig;


    /**
     * Read once when the activity is constructed, so a later login change is not seen here.
     */
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();


    /**
     * Only runs when a positive insured price is entered and dictBeanCt03 is set. The tip is shown
     * only when the server returns a match. Failures are silent apart from the base callback.
     */
    public void matchGoodsInsuranceConfig() {
        if (TStringUtils.toFloat(presenterModifyService.getInsuredPrice()) <= 0) {
            return;
        }
        if (presenterModifyService.dictBeanCt03 == null) {
            return;
        }

        HashMap<String, String> requestParams = waybillApi.initMap();
        requestParams.put("goodsName", modifyGoodsInfoPresenter.getConsignName());
        requestParams.put("goodsBak", presenterModifyService.getNote());
        waybillApi.matchGoodsInsuranceConfig(requestParams, new RestfulHttpCallback<RespTBase<InsuranceConfig>>() {
            @Override
            public void onSucess(RespTBase<InsuranceConfig> response) {
                super.onSucess(response);
                InsuranceConfig msg = response.getData();
                if (msg != null) {
                    showConfirmDialog(msg.returnTip);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

}
