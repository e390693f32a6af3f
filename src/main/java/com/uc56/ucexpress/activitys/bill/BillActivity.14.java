package com.uc56.ucexpress.activitys.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.FileDataActivity;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.beans.MapDataResponse;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.okgo.ImageUploadBean;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.other.FileBean;
import com.uc56.ucexpress.beans.other.FileBeanPageRes;
import com.uc56.ucexpress.beans.other.VolumeLogReq;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.okgo.UpLoadLogical;
import com.uc56.ucexpress.https.pub.UctService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.LogService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillActivity extends BaseOrderOpenActivity implements MyDialogFragment.MyDialogFragmentListener {

    public TextView getBillView;
    public boolean isTempChannelOrder;
    public BillPresenterGoods openGoodsPresenter;
    public BillPresenterRec openRecPresenter;
    public BillPresenterSend openSendPresenter;
    public TextView orderCodeTextView;
    public BillImagePresenter presenterImage;
    public BillPresenterService presenterService;
    private OrderItem respWaitSigIn;
    public WaybillSaveBean tempBean;
    public WaybillSaveWaybillEntity tempWaybill;
    public FilterFaceEditText waybillCodeEditText;
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    public BaseDataService baseApi = new BaseDataService();
    public WaybillService waybillApi = new WaybillService();
    public MobileService mobileApi = new MobileService();
    public ProductService productApi = new ProductService();
    public LogService logApi = new LogService();
    public UctService uctApi = new UctService();
    private int orderFromChannel = -1;
    /**
     * Both timestamps are captured once, when the activity object is created. The getters only use
     * the current time if these become null.
     */
    private String waybillTime = DateHelper.convertTimeToGmt();
    private String orderTime = DateHelper.convertTimeToGmt();
    private SystemConfigPresenter systemConfigPresenter = new SystemConfigPresenter();
    private String bill_auto = "获取";

    @Override
    protected Boolean getEleSign() {
        return false;
    }

    @Override
    public String getApplicationCode() {
        return "wddkdx";
    }

    @Override
    public String getApplicationId() {
        return "115";
    }

    @Override
    public String getApplicationName() {
        return "无订单开单(新)";
    }

    //<editor-fold desc="show/save data">
    /**
     * 重量改变后，重新判断路由并计算运费、保价及代收货款手续费
     */
    public void weightChange() {
        // Runs before the VIP and 1688 checks, so it happens on every weight change. Route,
        // freight and fee recalculation only happen for VIP, non-1688 senders.
        prepareLineOnly();
        //是否vip用户
        if (!openSendPresenter.isVipProduct()) {
            return;
        }
        if (is1688Order()) {
            return;
        }
        //判断路由
        lineOnly(false);
        //获取运费
        getFreightFee(false);
        //计算保价、代收货款手续费
        queryWayCostFee(true, false, false);
    }


    public BigDecimal getFreightValue() {
        // Blank input counts as zero. Any other text must be a valid decimal, otherwise the
        // BigDecimal constructor throws NumberFormatException.
        String str = TextUtils.isEmpty(openGoodsPresenter.goodFreightEditText.getText().toString().trim()) ? "0" : openGoodsPresenter.goodFreightEditText.getText().toString().trim();
        return new BigDecimal(str);
    }

    public String getBillCode() {
        return waybillCodeEditText.getText().toString();
    }

    public String getOrderCode() {
        String orderCode = orderCodeTextView.getText().toString();
        // An empty order code is returned as null, not as an empty string.
        return StringUtil.isNullEmpty(orderCode) ? null : orderCode;
    }

    public int getOrderDataSource() {
        int value = 3;//无订单默认来源3
        // Later checks override earlier ones, so a temp channel order wins over a channel order.
        // Either one wins over the default of 3.
        if (isChannelOrder()) {
            //渠道单
            value = orderFromChannel;
        }
        if (isTempChannelOrder) {
            //渠道单
            value = tempWaybill.dataSourceType;
        }
        return value;
    }

    public int getOrderChannel() {
        // orderFromChannel starts at -1 and, in the code shown, is never reassigned.
        if (isTempChannelOrder) {
            return tempWaybill.dataSourceType;
        }
        return orderFromChannel;
    }

    public boolean is1688Order() {
        // The partner type is checked first. Only when it is absent or not 11 is respWaitSigIn
        // read, and respWaitSigIn must then be non-null.
        if (null != openSendPresenter.getPartnerMechanism() && openSendPresenter.getPartnerMechanism().getCustomerType() == 11) {
            return true;
        } else if ("11".equals(respWaitSigIn.customerType)) {
            return true;
        }
        return false;
    }

    public boolean hasSiteCode() {
        return !StringUtil.isNullEmpty(openRecPresenter.site_text.getText().toString());
    }
    //</editor-fold>

    public String getSourceDeptCode() {
        return null != openSendPresenter.deptBean0 ? openSendPresenter.deptBean0.deptCode : null;
    }

    public String getSourceDeptName() {
        return null != openSendPresenter.deptBean0 ? openSendPresenter.deptBean0.deptName : null;
    }

    public boolean isSourceDept11() {
        // Returns false when no source dept is chosen. The same applies to the check for "10"
        // below.
        return null != openSendPresenter.deptBean0 ? "11".equals(openSendPresenter.deptBean0.column26) : false;
    }

    public boolean isSourceDept10() {
        return null != openSendPresenter.deptBean0 ? "10".equals(openSendPresenter.deptBean0.column26) : false;
    }

    public boolean isDestVirtualDept() {
        // Any non-empty column26 marks the destination as virtual.
        return null != openRecPresenter.deptBean1 ? !StringUtil.isNullEmpty(openRecPresenter.deptBean1.column26) : false;
    }

    public DeptBean getSourceDept() {
        return null != openSendPresenter.deptBean0 ? openSendPresenter.deptBean0 : null;
    }

    public String getDestDeptCode() {
        return null != openRecPresenter.deptBean1 ? openRecPresenter.deptBean1.deptCode : null;
    }

    public String getDestDeptName() {
        return null != openRecPresenter.deptBean1 ? openRecPresenter.deptBean1.deptName : null;
    }

    public String getCompCode() {
        return loginBean.getCompCode();
    }

    public String getCompName() {
        return loginBean.getCompName();
    }

    public String getSourceCompCode() {
        return null != openSendPresenter && null != openSendPresenter.deptBean0 ? openSendPresenter.deptBean0.compCode : null;
    }

    public String getDestCompCode() {
        return null != openRecPresenter.deptBean1 ? openRecPresenter.deptBean1.compCode : null;
    }

    public String getDestCompName() {
        return null != openRecPresenter.deptBean1 ? openRecPresenter.deptBean1.belongCompName : null;
    }

    public String getDestBizSource() {
        // When no destination dept exists the result is null, not the string "null".
        return null != openRecPresenter.deptBean1 ? "" + openRecPresenter.deptBean1.bizSource : null;
    }

    public DeptBean getDestDeptBean() {
        return null != openRecPresenter.deptBean1 ? openRecPresenter.deptBean1 : null;
    }

    /**
     * 支付方式，未选择时默认为1
     */
    public int getPayMethodCode() {
        if (null != openGoodsPresenter.getPayMethodCode()) {
            // The code must be an integer string. When none is selected, 1 is used.
            return Integer.parseInt(openGoodsPresenter.getPayMethodCode());
        }
        return 1;
    }

    private Integer aBNetType;
    public String abType = "3";

    public String getAbNetType() {
        // An explicit network type overrides abType.
        if (null != aBNetType) {
            return aBNetType + "";
        }
        return abType;
    }

    /**
     * true:手动获取  false：自动获取
     */
    public boolean isManualFlag() {
        // Manual mode is detected by comparing the button's visible text with bill_auto. Changing
        // the label text without changing bill_auto flips this result.
        String str = getBillView.getText().toString();
        return bill_auto.equals(str);
    }

    public boolean isOrder() {
        return isChannelOrder() || isTempChannelOrder;
    }

    public boolean isChannelOrder() {
        // respWaitSigIn must be set before any order-type check runs. A zero channel means no
        // channel order.
        return respWaitSigIn.orderChannel != 0;
    }

    public boolean isTempBill() {
        return tempBean != null;
    }

    /**
     * 判断是否是渠道件里面的多多包裹订单
     */
    public boolean isDuoDuoOrder() {
        // Channel 184 passes all three checks below, and 185 and 186 pass the "new" check too. So
        // every order that passes a narrower check also passes the broader ones.
        return (isChannelOrder() || isTempChannelOrder) && (getOrderChannel() == 135 || getOrderChannel() == 149 || getOrderChannel() == 150
                || getOrderChannel() == 184 || getOrderChannel() == 185
                || getOrderChannel() == 186);
    }

    /**
     * 判断是否是多多号卡订单
     */
    public boolean isSpecialDuoDuoOrder() {
        return (isChannelOrder() || isTempChannelOrder) && getOrderChannel() == 184;
    }

    /**
     * 判断是否是多多号卡订单新版
     */
    public boolean isSpecialDuoDuoOrderNew() {
        return (isChannelOrder() || isTempChannelOrder) && (getOrderChannel() == 184 || getOrderChannel() == 185
                || getOrderChannel() == 186);
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        if (images == null || images.size() == 0) {
            return;
        }
        TImage tmg = images.get(0);
        int index = 0;
        // View ids other than the three camera buttons fall back to slot 0.
        if (presenterImage.clickViewId == R.id.camera_one) {
            index = 0;
        } else if (presenterImage.clickViewId == R.id.camera_two) {
            index = 1;
        } else if (presenterImage.clickViewId == R.id.camera_three) {
            index = 2;
        } else {
            index = 0;
        }
        // The slot is copied into a final local so the anonymous callback can capture it.
        final int imageIndex = index;
        List<File> mUpLoadImgArray = new ArrayList<>();
        File file = new File(tmg.getCompressPath());
        mUpLoadImgArray.add(file);
        UpLoadLogical.getInstance().uploadImages(this, mUpLoadImgArray, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                // A null upload result leaves both image arrays untouched.
                if (object == null) {
                    return;
                }
                ImageUploadBean uploadBean = (ImageUploadBean) object;
                // The local and remote arrays are written at the same index so they stay paired.
                // Only the first returned file key is used.
                presenterImage.mLocalImgArray[imageIndex] = tmg;
                presenterImage.mAliOssImgArray[imageIndex] = ((ImageUploadBean.ImageInfo) uploadBean.getData().get(0)).getFileKey();
                // Only the UI refresh is posted to the main thread. The other statements run on
                // whichever thread delivers the callback.
                runOnUiThread(() -> presenterImage.showChooseReceiptImg());
                presenterImage.clickViewId = 0;
            }
        });
    }

    @Override
    protected String getWidth() {
        // Any failure reading the configured size falls back to the parent's default. getPhotoSize
        // has no such fallback.
        try {
            int width = systemConfigPresenter.getSignReceiptPhotoWidth();
            return "" + width;
        } catch (Exception ex) {

        }
        return super.getWidth();
    }

    @Override
    protected String getHeight() {
        try {
            int height = systemConfigPresenter.getSignReceiptPhotoHeight();
            return "" + height;
        } catch (Exception ex) {

        }
        return super.getHeight();
    }

    @Override
    protected String getPhotoSize() {
        return "" + systemConfigPresenter.getSignPhotoSize();
    }

    List<VolumeBean> listVolume = new ArrayList<VolumeBean>();

    private void saveLog() {
        // An empty stored value keeps the previous list. Nothing is logged when no volume entries
        // exist.
        String s = coreSharedUtil.getValue("volume_list", "");
        if (!TextUtils.isEmpty(s)) {
            listVolume = GsonHelper.jsonToList(s, VolumeBean.class);
        }
        if (listVolume.isEmpty()) {
            return;
        }
        BigDecimal volumeTotal = BigDecimal.ZERO;
        VolumeLogReq req = new VolumeLogReq();
        req.waybillNo = getBillCode();
        req.orgCode = coreData.getDeptCode();
        req.orgName = coreData.getDeptName();
        req.operationName = coreData.getUserName();
        req.operationCode = coreData.getUserCode();
        // Uses the time captured when the activity was created, not the time of logging.
        req.operationTime = getWaybillTime();
        logApi.saveLogBillRecordLog(req, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });
    }

    private List<FileBean> fileList;

    public void queryFile(String pullBizNo, String title) {
        HashMap<String, String> map = waybillApi.initMap();
        map.put("channelType", "YWT");
        map.put("networkCode", coreData.getDeptCode());
        map.put("platformRangeCode", coreData.getOpBizSource());
        map.put("keyWordCode", pullBizNo);
        uctApi.querySimplifyAdministrationPage(map, new RestfulHttpCallback<FileBeanPageRes>() {
            @Override
            public void onSucess(FileBeanPageRes data) {
                super.onSucess(data);
                // The next screen opens even for an empty record list. It only needs both the page
                // and the records to be non-null.
                if (data.data != null) {
                    fileList = data.data.records;
                    if (fileList != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", GsonHelper.objectToString(fileList));
                        bundle.putString("title", title);
                        goToActivityMap(FileDataActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });
    }

    public String getWaybillTime() {
        if (waybillTime != null) {
            return waybillTime;
        }
        return DateHelper.convertTimeToGmt();
    }

    public String getOrderTime() {
        if (orderTime != null) {
            return orderTime;
        }
        return DateHelper.convertTimeToGmt();
    }

    public String getSupplierType() {
        return supplierType;
    }

    public String getUserCode() {
        if (isTempBill() && tempBean.waybillEntityExt != null) {
            return tempBean.waybillEntityExt.column35;
        }
        return respWaitSigIn.userCode;
    }

    /**
     * 校验托寄物，有提示信息时弹出
     */
    public void waybillGoodsValid() {
        // Validation is skipped until both the destination dept and the consign code are known. It
        // uses the current time, not the waybill time.
        if (TextUtils.isEmpty(getDestDeptCode())) {
            return;
        }
        if (TextUtils.isEmpty(openGoodsPresenter.getConsignCodeOrNull())) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillNo", getBillCode());
        map.put("sourceZoneCode", getSourceDeptCode());
        map.put("destZoneCode", getDestDeptCode());
        map.put("consignCode", openGoodsPresenter.getConsignCodeOrNull());
        map.put("compCode", getCompCode());
        map.put("consignorTime", DateHelper.convertTimeToGmt());
        productApi.waybillGoodsValid(map, new RestfulHttpCallback<RespTBase<String>>() {
            @Override
            public void onSucess(RespTBase<String> data) {
                super.onSucess(data);
                if (!TextUtils.isEmpty(data.getData())) {
                    UIUtil.showToast(data.getData());
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //<editor-fold  desc="初始化参数">
    public static List<DictBean> zoneList;
    public static boolean driverZoneYh;
    public static Boolean driverZoneNew;
    public static Boolean address_4 = false;
    private String supplierType;
    public static List<DictBean> sendFeeList;
    public static List<DictBean> serviceTypeList;
    public static List<DictBean> serviceTypeListVip;
    public static List<DictBean> bankList;
    public static List<DictBean> packingList;
    public List<DictBean> towerTypeList;
    public List<DictBean> goodsTypeList;
    public List<DictBean> goodsLevelList;

    private void getStaticMobileSwitch() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "charge_provinc_km_config");
        // The two requests run independently, so either response may arrive first.
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);
                sendFeeList = data.getData();
            }
        });
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("type", "1");
        // One batch call returns a map keyed by each comma-separated dictionary code.
        map1.put("dictCode", "ywt_tsqyjs,tower_type,goods_type,goods_level,service_type,bz_type,bank_type,ysb_kdsjdz,town_fee_swtich_flag");
        mobileApi.queryBatchDistValues(map1, new RestfulHttpCallback<MapDataResponse>() {
            @Override
            public void onSucess(MapDataResponse data) {
                super.onSucess(data);
                Map<String, Map<String, String>> mapData = data.data;
                for (String dictCode : mapData.keySet()) {
                    Map<String, String> initMap = mapData.get(dictCode);
                    List<DictBean> dictBeans = mapToDict(initMap);
                    if ("ysb_kdsjdz".equals(dictCode)) {
                        if (!dictBeans.isEmpty()) {
                            // "1" enables the flag. An empty list leaves the earlier value in
                            // place.
                            address_4 = "1".equals(dictBeans.get(0).dictValue);
                        }
                    }
                    if ("ywt_tsqyjs".equals(dictCode)) {
                        if (!dictBeans.isEmpty()) {
                            driverZoneNew = "1".equals(dictBeans.get(0).dictValue);
                        }
                    }
                    if ("town_fee_swtich_flag".equals(dictCode)) {
                        zoneList = dictBeans;
                        for (DictBean bean : zoneList) {
                            if ("open".equals(bean.dictValue)) {
                                // Set when any entry is "open". It is never reset to false here,
                                // so a true value survives later responses.
                                driverZoneYh = true;
                                break;
                            }
                        }
                    }
                    if ("tower_type".equals(dictCode)) {
                        towerTypeList = dictBeans;
                    }
                    if ("goods_type".equals(dictCode)) {
                        goodsTypeList = dictBeans;
                    }
                    if ("goods_level".equals(dictCode)) {
                        goodsLevelList = dictBeans;
                    }
                    if ("bz_type".equals(dictCode)) {
                        packingList = dictBeans;
                        // The stored package tag is restored only when a matching key exists.
                        String packageTag = openGoodsPresenter.getPackageTag();
                        if (null != packageTag) {
                            for (DictBean bean : packingList) {
                                if (packageTag.equals("" + bean.dictKey)) {
                                    openGoodsPresenter.setPackageValue(bean.dictValue, "" + bean.dictKey);
                                    break;
                                }
                            }
                        }
                    }
                    if ("bank_type".equals(dictCode)) {
                        bankList = dictBeans;
                        // Runs after bankList is replaced so the service presenter reads the new
                        // list.
                        presenterService.setBankType();
                    }
                    if ("service_type".equals(dictCode)) {
                        // Both static lists must already be non-null when this response arrives.
                        // They are rebuilt in place, so other holders of the same list see the new
                        // contents.
                        serviceTypeList.clear();
                        serviceTypeListVip.clear();
                        for (DictBean bean : dictBeans) {
                            // Keys 1 and 2 go into both lists, every key goes into the VIP list.
                            // When a supplier type is set, the VIP list is cut back to match the
                            // base list.
                            if (bean.dictKey == 1 || bean.dictKey == 2) {
                                serviceTypeList.add(bean);
                            }
                            serviceTypeListVip.add(bean);
                        }
                        if (!StringUtil.isNullEmpty(supplierType)) {
                            serviceTypeListVip.clear();
                            serviceTypeListVip.addAll(serviceTypeList);
                        }

                        if (serviceTypeList != null && !serviceTypeList.isEmpty()) {
                            if (isTempBill()) {
                                for (DictBean bean : serviceTypeList) {
                                    // A temp bill with no matching key leaves the service type
                                    // unset. tempWaybill must be non-null whenever tempBean is.
                                    if (tempWaybill.serviceType.equals("" + bean.dictKey)) {
                                        openGoodsPresenter.setServiceType(bean.dictValue, "" + bean.dictKey, true, true);
                                        break;
                                    }
                                }
                            } else {
                                if (openSendPresenter.isVipType9() || openSendPresenter.isVipType12()) {
                                    //不默认
                                    if (StringUtil.isNullEmpty(supplierType)) {
                                        // This continue acts on the outer loop over dictionary
                                        // codes, so VIP type 9 or 12 senders without a supplier
                                        // type get no default service type.
                                        continue;
                                    }
                                }
                                if (isChannelOrder()) {
                                    //选择类型
                                    boolean have = false;
                                    for (DictBean bean : serviceTypeListVip) {
                                        // Channel orders look up their service type in the VIP
                                        // list but fall back to the first base entry when nothing
                                        // matches.
                                        if (bean.dictKey == respWaitSigIn.serviceType) {
                                            openGoodsPresenter.setServiceType(bean.dictValue, "" + bean.dictKey, false, true);
                                            have = true;
                                            break;
                                        }
                                    }
                                    if (!have) {
                                        // get(0) cannot fail here because the empty case was
                                        // excluded above.
                                        openGoodsPresenter.setServiceType(serviceTypeList.get(0).dictValue, "" + serviceTypeList.get(0).dictKey, false, true);
                                    }
                                } else {
                                    openGoodsPresenter.setServiceType(serviceTypeList.get(0).dictValue, "" + serviceTypeList.get(0).dictKey, false, true);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private List<DictBean> mapToDict(Map<String, String> initMap) {
        List<DictBean> dictBeans = new ArrayList<>();
        for (String key : initMap.keySet()) {
            DictBean bean = new DictBean();
            // Keys must be integer strings, otherwise parseInt throws NumberFormatException and
            // aborts the whole response handler. The list follows the map's key iteration order,
            // so which entry is "first" depends on that map.
            bean.dictKey = Integer.parseInt(key);
            bean.dictValue = initMap.get(key);
            dictBeans.add(bean);
        }
        return dictBeans;
    }
    //</editor-fold>
}
