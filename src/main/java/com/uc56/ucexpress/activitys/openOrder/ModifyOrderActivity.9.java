package com.uc56.ucexpress.activitys.openOrder;

import android.content.Intent;

import cn.garrevio.common.utils.LogHelper;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.activitys.bill.BillImagePresenter;
import com.uc56.ucexpress.beans.BooleanDataResponse;
import com.uc56.ucexpress.beans.MapDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntityExt;
import com.uc56.ucexpress.beans.waybill.modify.ChangeData;
import com.uc56.ucexpress.beans.waybill.modify.WaybillApply;
import com.uc56.ucexpress.beans.waybill.modify.WaybillModifyBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyGoodsInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyOtherPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyServicePresenter;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyOrderActivity extends TakePhotoActivity implements MyDialogFragment.MyDialogFragmentListener {
    public BaseDataService baseApi = new BaseDataService();
    public WaybillService waybillApi = new WaybillService();
    public MobileService mobileApi = new MobileService();

    public ModifyServicePresenter presenterModifyService;
    public ModifyOtherPresenter presenterModifyOther;
    public ModifyGoodsInfoPresenter modifyGoodsInfoPresenter;//商品信息
    public WaybillSaveBean saveBeanOld;
    public WayBillBean waybillBean;
    public List<DictBean> transitConfigList;
    public BillImagePresenter presenterImage;
    /**
     * Stays "open" unless the waybill_index_status dict supplies key 55.
     */
    public String externalParam1_184 = "open";
    public List<DictBean> towerTypeList;
    public List<DictBean> goodsTypeList;
    public List<DictBean> goodsLevelList;
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    public boolean freightSwitch = false;
    /**
     * These static fields are shared by every instance and outlive the activity. Values set by one
     * screen are still seen by the next.
     */
    public static boolean driverZoneYh;
    public static Boolean driverZoneNew;
    public String intraProvince;
    ProgressDialogUtil progressDialog = new ProgressDialogUtil(this);
    List<VolumeBean> list = new ArrayList<>();
    private String orderTime;
    public static List<DictBean> vipPackerList;
    public static List<DictBean> sendFeeList;
    public static List<DictBean> bankList;
    public static List<DictBean> serviceTypeList;
    public static List<DictBean> serviceTypeListVip;
    public boolean modifySendDistrict = true;
    public static List<DictBean> packingList;
    public static List<DictBean> zoneList;
    private String supplierType;


    public static Boolean address_4 = false;

    /**
     * Undoes the submit state: the progress dialog goes away and submit is enabled again before
     * asking the user to pick a site for the fee.
     */
    public void dialogHintFee() {
        progressDialog.dismiss();
        findViewById(R.id.submit).setEnabled(true);
        showConfirmDialog(R.string.choose_site_for_fee);
    }

    /**
     * The old save data, the apply info and the change list travel as one JSON body. The session
     * cookie and company, dept and user codes come from loginBean.
     */
    public void saveWaybill(WaybillApply waybillApply, WaybillSaveBean base, List<ChangeData> changeDataList) {
        String json = GsonHelper.objectToString(new WaybillModifyBean(waybillApply, base, changeDataList));
        progressDialog.showProgressDialog();
        //创建一个新请求.
        OkHttpUtils.postString()
                .url("https://waybill-service.example/galaxy-mobile-business/ucb/waybill/update1")
                .content(json)
                .addHeader("cookie", "CASTGC=" + loginBean.getCASTGC())
                .addHeader("CompCode", loginBean.getCompCode())
                .addHeader("DeptCode", loginBean.getDeptCode())
                .addHeader("UserCode", loginBean.getUserCode())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new Callback() {
                    @Override
                    public boolean validateReponse(okhttp3.Response response, int i) {
                        // A 500 response is accepted here so its JSON body still reaches
                        // onResponse, and the server's own error message can be shown instead of a
                        // bare HTTP failure.
                        if (response.code() == 500) {
                            return true;
                        }
                        return super.validateReponse(response, i);
                    }

                    @Override
                    public Object parseNetworkResponse(okhttp3.Response response, int i) throws Exception {
                        // The body is trimmed and must be a single JSON object, otherwise the
                        // JSONObject constructor throws.
                        String s = response.body().string().trim();
                        return new JSONObject(s);
                    }

                    @Override
                    public void onError(Call call, Exception arg1, int id) {
                        progressDialog.dismiss();
                        UIUtil.showToast("改单失败啦" + arg1.getMessage());

                    }

                    @Override
                    public void onResponse(Object response, int i) {
                        progressDialog.dismiss();
                        JSONObject json = (JSONObject) response;
                        LogHelper.e(json);
                        String data = null;
                        // With no "success" key at all, data becomes "" and the flow carries on as
                        // a success, so the result is still RESULT_OK even though no bill can be
                        // parsed.
                        if (json.isNull("success")) {
                            data = "";
                        } else {
                            try {
                                boolean success = json.getBoolean("success");
                                if (!success) {
                                    String msg = "服务器数据返回失败！";
                                    // The message shown is the first entry of "errorMessages" if
                                    // that is non-empty, then "msg", then the fixed default text.
                                    if (!json.isNull("errorMessages") && json.getJSONArray("errorMessages").length() > 0) {
                                        msg = json.getJSONArray("errorMessages").getString(0);
                                    } else if(!json.isNull("msg")) {
                                        msg = json.getString("msg");
                                    }
                                    UIUtil.showToast(msg);
                                    return;
                                }

                                // getString throws when "data" is missing, which lands in the
                                // catch and shows the exception text instead of finishing.
                                data = json.getString("data");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                UIUtil.showToast(e.getMessage());
                                return;
                            }
                        }
                        if (data == null) {
                            UIUtil.showToast("服务器数据返回失败！");
                            return;
                        }
                        UIUtil.showToast(R.string.modify_success);
                        Intent intent = new Intent();
                        WayBillBean billBean = GsonHelper.jsonToClazz(data, WayBillBean.class);
                        // The "bill" extra is attached only when the parsed bean has a waybill
                        // number; the caller still gets RESULT_OK without it.
                        if (null != billBean && billBean.getWaybillNo() != null) {
                            intent.putExtra("bill", billBean);
                            billBean.setRecordVersion(billBean.getRecordVersion() + 1);

                        }
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                });
    }

    WaybillSaveService ct17 = null;
    WaybillSaveService ct27 = null;

    public void querywaybill() {
        // Appending "" turns a null waybill number or bizSource into the text "null" rather than
        // omitting it.
        HashMap params = baseApi.initMap();
        params.put("waybillNo", waybillBean.getWaybillNo() + "");
        params.put("bizSource", waybillBean.getBizSource() + "");
        // The waybill query finds the VIP, image and service data below, so it must run after the
        // batch dictionaries have filled serviceTypeList and serviceTypeListVip.
        waybillApi.querywaybill(params, new RestfulHttpCallback<RespTBase<WaybillSaveBean>>(this, true) {
            @Override
            public void onSucess(RespTBase<WaybillSaveBean> base) {
                super.onSucess(base);
                saveBeanOld = base.getData();
                OrderItem waybillPromotion = saveBeanOld.waybillPromotion;
                if (waybillPromotion!=null){
                    if (waybillPromotion.orderTime!=null){
                        orderTime = waybillPromotion.orderTime;
                    }
                    if (waybillPromotion.column1!=null){
                        supplierType = waybillPromotion.column1;
                    }
                }
                // When the promotion carries a supplier type, the VIP service list is cut down to
                // the plain list, which holds only keys 1 and 2.
                if (!StringUtil.isNullEmpty(supplierType)){
                    serviceTypeListVip.clear();
                    serviceTypeListVip.addAll(serviceTypeList);
                }

                // The VIP goods data goes in before setData, and the service list only after the
                // listeners are in place, so the presenters see them in that order.
                modifyGoodsInfoPresenter.initData(saveBeanOld.waybillVip, waybillBean.getProductType());

                setData();
                initSourceDept();
                modifyGoodsInfoPresenter.setServiceListAttribute();
                modifyGoodsInfoPresenter.upstairsSelfListener();
                modifyGoodsInfoPresenter.initData(saveBeanOld.serviceList);
                presenterModifyService.initData(saveBeanOld.serviceList);
                presenterModifyOther.initData(saveBeanOld.serviceList);

                // Every service needs a non-null serviceTypeCode. If a code repeats, the last
                // match wins. ct17 and ct27 are fields that are never cleared, so a later query
                // keeps an earlier match when the new list lacks one.
                for(WaybillSaveService service:saveBeanOld.serviceList){
                    if(service.serviceTypeCode.equals("CT17")){
                        ct17 = service;
                    }
                    if(service.serviceTypeCode.equals("CT27")){
                        ct27 = service;
                    }
                }

                if(ct17 != null || ct27 != null){
                    modifyGoodsInfoPresenter.feeChange();
                }

                WaybillSaveWaybillEntityExt entityExt = saveBeanOld.waybillEntityExt;
                if (entityExt != null) {
                    // gisTownShip is always overwritten with intraProvince, even when that is
                    // null.
                    entityExt.gisTownShip = intraProvince;
                    if (!StringUtil.isNullEmpty(entityExt.column39)) {
                        // column39 holds comma-separated image keys, one per slot. For example,
                        // "a,b,c" fills slots 0 to 2. mAliOssImgArray must have at least as many
                        // slots as there are keys.
                        String[] split = entityExt.column39.split(",");
                        for (int i = 0; i < split.length; i++) {
                            presenterImage.mAliOssImgArray[i] = split[i];
                        }
                        presenterImage.showChooseReceiptImg();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the screen is still filled from waybillBean, without the queried save
                // data.
                setData();
            }
        });
    }

    private void getWaybillIndexStatusDict() {
        HashMap<String, String> dictParam = new HashMap<>();
        dictParam.put("type", "1");
        dictParam.put("dictCode", "waybill_index_status");
        baseApi.queryDict(dictParam, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> base) {
                super.onSucess(base);
                List<DictBean> data = base.getData();
                if (data != null && !data.isEmpty()) {
                    for (DictBean dictBean : data) {
                        // The entry with key 55 replaces the default "open". If it is absent, the
                        // default stays.
                        if (dictBean.dictKey == 55) {
                            externalParam1_184 = dictBean.externalParam1;
                        }
                    }
                }
            }
        });
    }

    private void getVipPackerDict() {
        HashMap<String, String> dictParam = new HashMap<>();
        dictParam.put("type", "1");
        dictParam.put("dictCode", "vip_bz_type");
        baseApi.queryDict(dictParam, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> base) {
                super.onSucess(base);
                List<DictBean> data = base.getData();

                if (data != null && !data.isEmpty()) {
                    for (DictBean dictBean : data) {
                        // Entries marked "1" in externalParam4 are left out. The rest are appended
                        // to the shared static list.
                        if ("1".equals(dictBean.externalParam4)) {
                            continue;
                        }
                        vipPackerList.add(dictBean);
                    }
                }

            }
        });
    }

    private void getStandardDistanceDict() {
        HashMap<String, String> dictParam = new HashMap<>();
        dictParam.put("type", "1");
        dictParam.put("dictCode", "charge_provinc_km_config");
        baseApi.queryDict(dictParam, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> base) {
                super.onSucess(base);
                sendFeeList = base.getData();
            }
        });
    }

    private void getCostDict() {
        HashMap<String, String> dictParam = new HashMap<>();
        dictParam.put("type", "1");
        dictParam.put("dictCode", "ywt_sjsmcb");
        baseApi.queryDict(dictParam, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> base) {
                super.onSucess(base);
                List<DictBean> data = base.getData();
                if (data != null && !data.isEmpty()) {
                    for (DictBean dictBean : data) {
                        // The cost layout is hidden when the entry's dept matches. An empty
                        // externalParam2 applies to the whole dept; otherwise it must equal the
                        // employee code.
                        if (coreData.getDeptCode().equals(dictBean.externalParam1)) {
                            if (StringUtil.isNullEmpty(dictBean.externalParam2) || coreData.getYmEmpCode().equals(dictBean.externalParam2)) {
                                presenterModifyService.hideCostLayout();
                            }
                        }
                    }
                }
            }
        });
    }

    private void getMobileSwitch() {
        HashMap<String, String> mobileSwitch = new HashMap<>();
        mobileSwitch.put("orgCode", loginBean.getDeptCode());

        mobileApi.dictQuery(mobileSwitch, new RestfulHttpCallback<BooleanDataResponse>() {
            @Override
            public void onSucess(BooleanDataResponse response) {
                super.onSucess(response);
                freightSwitch = response.getData();
                modifyGoodsInfoPresenter.setFreightEnable();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
        // These three requests run in parallel. Only the batch callback starts querywaybill, so
        // the waybill does not wait for the freight switch or the transit config.
        HashMap<String, String> dictParam = new HashMap<>();
        dictParam.put("type", "1");
        dictParam.put("dictCode", "transit_extract_config");
        baseApi.queryDict(dictParam, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> base) {
                super.onSucess(base);
                transitConfigList = base.getData();
            }
        });
        HashMap<String, String> mobileConfig = new HashMap<>();
        mobileConfig.put("type", "1");
        // One batch request covers several dict codes. Each code comes back as a key of
        // response.data, mapping dict keys to values.
        mobileConfig.put("dictCode", "tower_type,goods_type,goods_level,service_type,bz_type,bank_type,consignee_village_lock,ysb_kdsjdz");
        mobileApi.queryBatchDistValues(mobileConfig, new RestfulHttpCallback<MapDataResponse>() {
            @Override
            public void onSucess(MapDataResponse response) {
                super.onSucess(response);
                Map<String, Map<String, String>> data = response.data;
                Set<String> strings = data.keySet();
                for (String request : strings) {
                    Map<String, String> map = data.get(request);
                    List<DictBean> dictBeans = mapToDict(map);
                    if ("ysb_kdsjdz".equals(request)) {
                        if (dictBeans != null && !dictBeans.isEmpty()) {
                            // Only the first entry produced by mapToDict is read. address_4 is
                            // true only for "1" and keeps its previous static value when the code
                            // is empty.
                            address_4 = "1".equals(dictBeans.get(0).dictValue);
                        }
                    }
                    if ("consignee_village_lock".equals(request)) {
                        if (dictBeans != null && !dictBeans.isEmpty()) {
                            DictBean dictBean = dictBeans.get(0);
                            // Sending-district editing is turned off only when the value is "1".
                            // It stays allowed when the dict is empty.
                            modifySendDistrict = !"1".equals(dictBean.dictValue);

                        }
                    }
                    if ("tower_type".equals(request)) {
                        towerTypeList = dictBeans;
                    }
                    if ("goods_type".equals(request)) {
                        goodsTypeList = dictBeans;
                    }
                    if ("goods_level".equals(request)) {
                        goodsLevelList = dictBeans;
                    }
                    if ("bz_type".equals(request)) {
                        packingList = dictBeans;
                    }
                    if("bank_type".equals(request)){
                        bankList = dictBeans;
                    }
                    if ("service_type".equals(request)) {
                        serviceTypeList.clear();
                        serviceTypeListVip.clear();
                        // serviceTypeList keeps only keys 1 and 2, while serviceTypeListVip takes
                        // every entry. Both are cleared first, so a reload replaces them.
                        for (DictBean dictBean : dictBeans) {
                            if (dictBean.dictKey == 1 || dictBean.dictKey == 2) {
                                serviceTypeList.add(dictBean);
                            }
                            serviceTypeListVip.add(dictBean);

                        }
                    }

                }
                // querywaybill runs only after this batch succeeds. If the batch fails, the
                // waybill is never loaded.
                querywaybill();
            }
        });
    }

    private void getPddVolume() {
        HashMap<String, String> dictParam = new HashMap<>();
        dictParam.put("type", "1");
        dictParam.put("dictCode", "pdd_volume_limit");
        baseApi.queryDict(dictParam, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> base) {
                super.onSucess(base);
                List<DictBean> data = base.getData();
                // Only the first entry decides. An empty result leaves the volume layer hidden.
                if (data == null || data.size() == 0) {
                    return;
                }
                if ("open".equals(data.get(0).externalParam1)) {
                    modifyGoodsInfoPresenter.showVolumeLayer();
                }
            }
        });
    }

    private void getTownSwitch() {
        HashMap<String, String> mobileConfig = new HashMap<>();
        mobileConfig.put("type", "1");
        mobileConfig.put("dictCode", "ywt_tsqyjs,town_fee_swtich_flag");
        mobileApi.queryBatchDistValues(mobileConfig, new RestfulHttpCallback<MapDataResponse>() {
            @Override
            public void onSucess(MapDataResponse response) {
                super.onSucess(response);
                Map<String, Map<String, String>> data = response.data;
                Set<String> strings = data.keySet();
                for (String request : strings) {
                    Map<String, String> map = data.get(request);
                    List<DictBean> dictBeans = mapToDict(map);
                    if ("ywt_tsqyjs".equals(request)) {
                        if (dictBeans != null && !dictBeans.isEmpty()) {
                            // driverZoneNew is left unchanged, possibly null, when this code
                            // returns no entries.
                            driverZoneNew = "1".equals(dictBeans.get(0).dictValue);
                        }
                    }
                    if ("town_fee_swtich_flag".equals(request)) {
                        zoneList = dictBeans;
                        // Any "open" entry sets driverZoneYh. It is never set back to false here,
                        // and being static it carries over to later instances.
                        for (DictBean zone : zoneList) {
                            if ("open".equals(zone.dictValue)) {
                                driverZoneYh = true;
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Every map key must be a decimal integer string, or parseInt throws. For example, {"1":"x"}
     * becomes dictKey 1 with dictValue "x". The list follows the map's own key order.
     */
    private List<DictBean> mapToDict(Map<String, String> map) {
        ArrayList<DictBean> dictBeans = new ArrayList<>();
        Set<String> strings = map.keySet();
        for (String s : strings) {
            DictBean dictBean = new DictBean();
            dictBean.dictKey = Integer.parseInt(s);
            dictBean.dictValue = map.get(s);
            dictBeans.add(dictBean);
        }
        return dictBeans;
    }
}
