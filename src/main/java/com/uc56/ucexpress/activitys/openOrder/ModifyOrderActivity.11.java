package com.uc56.ucexpress.activitys.openOrder;

import android.os.Bundle;
import android.text.TextUtils;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.FileDataActivity;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.activitys.bill.BillImagePresenter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.okgo.ImageUploadBean;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.other.FileBean;
import com.uc56.ucexpress.beans.other.FileBeanPageRes;
import com.uc56.ucexpress.beans.other.VolumeLogReq;
import com.uc56.ucexpress.beans.product.FreightBean;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.stl.CostFeeBean;
import com.uc56.ucexpress.beans.stl.req.CostFeeRequest;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.okgo.UpLoadLogical;
import com.uc56.ucexpress.https.pub.UctService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.CrmService;
import com.uc56.ucexpress.https.ywt.GisService;
import com.uc56.ucexpress.https.ywt.LogService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.https.ywt.RouteService;
import com.uc56.ucexpress.https.ywt.StlService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyGoodsInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyOtherPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyRecInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifySendInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyServicePresenter;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModifyOrderActivity extends TakePhotoActivity implements MyDialogFragment.MyDialogFragmentListener {
    public int businessModel;//业务模式
    public Integer bizType; //业务类型
    public String bizSource;//业务来源
    public String acrossNetWorkStr;//跨网组单
    public int dataSourceType;

    public BaseDataService baseApi = new BaseDataService();
    public WaybillService waybillApi = new WaybillService();
    public RouteService routeApi = new RouteService();
    public ProductService productApi = new ProductService();
    public MobileService mobileApi = new MobileService();
    public CrmService crmApi = new CrmService();
    public StlService stlApi = new StlService();
    public GisService gisService = new GisService();
    public LogService logApi = new LogService();
    public UctService uctApi = new UctService();

    public WayBillBean waybillBean;
    public BillImagePresenter presenterImage;
    public ModifySendInfoPresenter modifySendInfoPresenter;
    public ModifyRecInfoPresenter modifyRecInfoPresenter;
    public ModifyGoodsInfoPresenter modifyGoodsInfoPresenter;
    public ModifyServicePresenter presenterModifyService;
    public ModifyOtherPresenter presenterModifyOther;
    public ModifyAreaPresenter placePresenter;
    public RouteBean routeBean;
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();

    List<VolumeBean> list = new ArrayList<>();
    private SystemConfigPresenter systemConfigPresenter = new SystemConfigPresenter();

    public String createrTime;//订单时间
    private String orderTime;

    //费用计算
    public String ct01VipCode;
    public String ct01VipCalculationType;
    public BigDecimal calFee;
    public BigDecimal resultFee;
    public BigDecimal discountFee;

    public CostFeeBean costFeeBean;
    private List<FileBean> fileList;

    WaybillSaveService ct17 = null;
    WaybillSaveService ct27 = null;

    private String costParams = "";

    private void getVipFreight(HashMap<String, String> queryParam, boolean vipFlag) {
        // The district codes are written into the caller's map before it is sent.
        queryParam.put("sourceDistrict", modifySendInfoPresenter.getSendCountyTownCode());
        queryParam.put("destDistrict", modifyRecInfoPresenter.getRecCountyTownCode());
        productApi.getVipFreight(queryParam, new RestfulHttpCallback<RespTBase<FreightBean>>(this, vipFlag) {
            @Override
            public void onSucess(RespTBase<FreightBean> bean) {
                super.onSucess(bean);
                FreightBean freightBean = bean.getData();
                if (freightBean != null && freightBean.getResultFee() != null) {
                    calFee = freightBean.getCalFee();
                    resultFee = freightBean.getResultFee();
                    ct01VipCode = freightBean.getSchemeCode();
                    ct01VipCalculationType = freightBean.calculationType;
                    //这里有两种情况：1.多多计算折扣，2.官网计算折扣
                    PartnerVo partnerMechanism = modifySendInfoPresenter.getPartnerMechanism();
                    // When a partner applies but its data has not been initialised, the fees above
                    // are kept but no discount is computed and no freight is set.
                    if (!modifySendInfoPresenter.isPersonVisible() && partnerMechanism != null && !modifySendInfoPresenter.partnerVoInit) {
                        return;
                    }
                    // A null or zero partner discount falls through to the regular discount query
                    // instead of the partner-discount calculation.
                    if (!modifySendInfoPresenter.isPersonVisible() && partnerMechanism != null && partnerMechanism.getDiscount() != null && partnerMechanism.getDiscount().compareTo(BigDecimal.ZERO) != 0) {
                        BigDecimal discount = partnerMechanism.getDiscount();
                        // The discount is a percentage of the VIP result fee. For example, 200 ×
                        // 85 / 100 gives 170 before rounding. Dividing by 100 always terminates,
                        // so the unscaled divide cannot throw.
                        BigDecimal multiply = resultFee.multiply(discount).divide(new BigDecimal(100));
                        discountFee = NumberUtils.getValueModel_2(multiply);
                        //设置运费
                        modifyGoodsInfoPresenter.setDuoDuoFreight();
                    } else {
                        getFreightDiscount();
                    }
                } else {
                    // A response with no result fee clears every stored VIP value, so that stale
                    // fees from an earlier query are never reused.
                    calFee = null;
                    resultFee = null;
                    discountFee = null;
                    ct01VipCode = null;
                    ct01VipCalculationType = null;
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the values are cleared as well, and freight is still refreshed so
                // that the display drops the old amount.
                calFee = null;
                resultFee = null;
                discountFee = null;
                ct01VipCode = null;
                ct01VipCalculationType = null;
                modifyGoodsInfoPresenter.setDuoDuoFreight();
            }
        });
    }

    public void queryWayCostFee(Boolean calGoodPriceFee, Boolean calMessageFee, Boolean calCT06Fee) {
        // The cost query needs both departments and a route. Without them it quietly does nothing.
        if (getSourceDeptCode() == null || getDestDeptCode() == null || routeBean == null) return;
        if (bizType == null) return;

        CostFeeRequest req = new CostFeeRequest();
        // The customer code is sent only when a partner mechanism applies and the person section
        // is hidden, matching the partner branch in the VIP freight query.
        if (!modifySendInfoPresenter.isPersonVisible() && modifySendInfoPresenter.getPartnerMechanism() != null) {
            req.custCode = modifySendInfoPresenter.getPartnerId();
        }
        BigDecimal volumeRatio = modifyGoodsInfoPresenter.volumeRatio;
        if (volumeRatio != null) {
            req.weightVolumeRatio = NumberUtils.getBigDecimalValue_0(volumeRatio);
        }

        req.consignorTime = createrTime;
        req.compCode = getCompCode();
        req.contractAreaCode = loginBean.getUserMap().getContractorOrgCode();
        req.businessModel = businessModel + "";
        req.bizType = bizType + "";
        req.sourceZoneCode = getSourceDeptCode();
        req.destZoneCode = getDestDeptCode();

        req.serviceType = modifyGoodsInfoPresenter.getServiceTypeCode();

        req.chargeableWeight = modifyGoodsInfoPresenter.getBillWeightString();
        req.transferWeight = modifyGoodsInfoPresenter.getTransferWeight().toString();
        req.routeCode = routeBean.route;
        req.productType = modifyGoodsInfoPresenter.getProductCode();
        req.productCode = req.productType;

        req.volume = modifyGoodsInfoPresenter.getGoodsVolumeString();

        // An empty consign code is sent as the standard-piece default.
        if (StringUtil.isNullEmpty(modifyGoodsInfoPresenter.getConsignCode())) {
            req.consignCode = "标准件";
        } else {
            req.consignCode = modifyGoodsInfoPresenter.getConsignCode();
        }
        req.quantity = modifyGoodsInfoPresenter.goodCount();

        req.toCompCode = getDestCompCode();
        req.dataSourceType = dataSourceType + "";

        if (modifyRecInfoPresenter.getRecCountyTownCode() != null) {
            req.consigneeAddressCode = modifyRecInfoPresenter.getRecCountyTownCode();
        }
        if (modifyRecInfoPresenter.recAreaTown != null) req.districtTownsCode = modifyRecInfoPresenter.recAreaTown.getCode();
        if (modifySendInfoPresenter.sendAreaTown != null) req.senderTownsCode = modifySendInfoPresenter.sendAreaTown.getCode();
        req.paymentType = getPayMethodCode() + "";
        req.fusionMode = acrossNetWorkStr;
        req.bizSource = bizSource;
        req.waybillNo = getBillCode();
        req.totalFreight = NumberUtils.getBigDecimalValue_2(modifyGoodsInfoPresenter.goodsTotalFee);

        List<WaybillSaveService> serviceList = presenterModifyService.serviceFeeList();
        // Service fees and other-fee items go to the server together as one list.
        serviceList.addAll(presenterModifyOther.serviceFeeList(getBillCode()));
        req.serviceFeeList = serviceList;

        // A destination department that differs from the waybill's stored destination zone marks
        // the request as a forward, with flag "3".
        if (!getDestDeptCode().equals(waybillBean.getDestZoneCode())) req.returnAndForwardFlag = "3";//标识转寄

        String strTemp = GsonHelper.objectToString(req);
        // The serialized request doubles as a cache key: when all three flags are null and the
        // request matches the last one sent, nothing is requested. Passing any flag, even false,
        // always forces a new request.
        if (calGoodPriceFee == null && calMessageFee == null && calCT06Fee == null && strTemp.equals(costParams)) return;
        costParams = strTemp;
        //计算成本和转移件费
        stlApi.calcWayCostFeeAndSendFee(req, new RestfulHttpCallback<RespTBase<CostFeeBean>>() {
            @Override
            public void onSucess(RespTBase<CostFeeBean> bean) {
                super.onSucess(bean);
                costFeeBean = bean.getData();
                // A missing transfer cost counts as a failure. costParams is not reset here, so a
                // repeat of this same request with all-null flags is skipped.
                if (costFeeBean == null || costFeeBean.transferCostFee == null) {
                    costFeeBean = null;
                    UIUtil.showToast("成本获取失败");
                    return;
                }
                StringBuilder costStr = new StringBuilder();
                if (costFeeBean.sumFeeTypeDetailConfigs != null) {
                    // Each config entry is read at indexes 1 and 2 and rendered as "name:value;".
                    // For example, two entries give "A:1;B:2;".
                    for (ArrayList<String> list : costFeeBean.sumFeeTypeDetailConfigs) {
                        costStr.append(list.get(1));
                        costStr.append(":");
                        costStr.append(list.get(2));
                        costStr.append(";");
                    }
                }
                presenterModifyService.setCost("成本信息：" + NumberUtils.getBigDecimalValue_2(costFeeBean.srcDeptPayFeeAmt), costStr.toString());

                // A null flag is treated as false.
                if (calGoodPriceFee != null && calGoodPriceFee) {
                    presenterModifyOther.queryCT60Fee();//计算货款手续费
                    presenterModifyOther.queryForwardFee();//计费转寄费
                    presenterModifyOther.queryCT06Fee();//代配送费
                    presenterModifyService.queryCT03Fee();//计算保价费
                    presenterModifyService.queryCT04Fee();//计算保险费
                    presenterModifyOther.queryCT16FeeVip();//超长超重超大附加费
                    presenterModifyOther.queryCT62Fee();//计算提货费
                    presenterModifyOther.queryCT63Fee();//延误费
                    presenterModifyOther.queryCT64FeeVip();//偏远费
                    presenterModifyOther.queryCT05Fee();//包装费
                }

                if (calMessageFee != null && calMessageFee) {
                    presenterModifyOther.queryCT19Fee();//三重复核费
                    presenterModifyOther.queryCT21Fee();//短信费
                }

                if (calCT06Fee != null && calCT06Fee) {
                    // This block lets the delivery fee be recalculated on its own without the full
                    // goods-price set.
                    presenterModifyOther.queryCT06Fee();//代配送费
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                costFeeBean = null;
                // Resetting the cache key lets the next identical request go out again after a
                // failure.
                costParams = "";
                presenterModifyService.setCost("成本信息：", "");
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Only the CT17 and CT27 items that are present are added. The sum is zero when neither is
     * present.
     */
    public BigDecimal getCT17CT27Fee() {
        BigDecimal sum = BigDecimal.ZERO;
        if (ct17 != null) {
            sum = sum.add(new BigDecimal(ct17.inFeeAmt));
        }
        if (ct27 != null) {
            sum = sum.add(new BigDecimal(ct27.inFeeAmt));
        }
        return sum;
    }

    private void saveLog() {
        // The volume list is reloaded from the stored "volume_list" JSON. When nothing is stored,
        // the list already held in memory is kept.
        String json = coreSharedUtil.getValue("volume_list", "");
        if (!TextUtils.isEmpty(json)) {
            list = GsonHelper.jsonToList(json, VolumeBean.class);
        }
        // No log is sent when there are no volume entries.
        if (list.isEmpty()) {
            return;
        }
        BigDecimal count = BigDecimal.ZERO;
        VolumeLogReq req = new VolumeLogReq();
        req.waybillNo = getBillCode();
        req.orgCode = coreData.getDeptCode();
        req.orgName = coreData.getDeptName();
        req.operationName = coreData.getUserName();
        req.operationCode = coreData.getUserCode();
        req.operationTime = DateHelper.convertTimeToGmt();
        logApi.saveLogBillRecordLog(req, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase bean) {
                super.onSucess(bean);

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * 单证列表
     */
    public void queryFile(String businessType, String title) {
        HashMap<String, String> queryParam = waybillApi.initMap();
        queryParam.put("channelType", "YWT");
        queryParam.put("networkCode", coreData.getDeptCode());
        queryParam.put("platformRangeCode", coreData.getOpBizSource());
        queryParam.put("keyWordCode", businessType);
        uctApi.querySimplifyAdministrationPage(queryParam, new RestfulHttpCallback<FileBeanPageRes>() {
            @Override
            public void onSucess(FileBeanPageRes bean) {
                super.onSucess(bean);
                FileBeanPageRes.FilePage data = bean.data;
                if (data != null) {
                    // The file screen opens only when the page holds a records list. The list is
                    // passed to it as JSON under "data", with the title under "title".
                    fileList = data.records;
                    if (fileList != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", GsonHelper.objectToString(fileList));
                        bundle.putString("title", title);
                        goToActivityMap(FileDataActivity.class, bundle);
                    }
                }

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    public String getOrderTime() {
        // The order time falls back to the creation time when no order time is set.
        return orderTime != null ? orderTime : createrTime;
    }

    /**
     * Description：运单状态是否为 3、4、5
     */
    public boolean getWaybillStatusDelively() {
        Integer waybillStatus = waybillBean.getWaybillStatus();
        // Statuses 3, 4 and 5 are the only ones that count.
        boolean result = waybillStatus == 3 || waybillStatus == 4 || waybillStatus == 5;
        return result;
    }

    @Override
    protected Boolean getEleSign() {
        return false;
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        // Only the first returned image is used. An empty result changes nothing.
        if (images == null || images.size() == 0)
            return;
        TImage tmg = images.get(0);
        final int index;
        // The tapped view picks one of three image slots. Any other id goes to slot 0.
        switch (presenterImage.clickViewId) {
            case R.id.camera_one:
            default:
                index = 0;
                break;
            case R.id.camera_two:
                index = 1;
                break;
            case R.id.camera_three:
                index = 2;
                break;

        }
        // The compressed file is what gets uploaded, not the original.
        List<File> files = new ArrayList<>();
        File file = new File(tmg.getCompressPath());
        files.add(file);
        UpLoadLogical.getInstance().uploadImages(this, files, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object data) {
                // A null result leaves the slot unchanged.
                if (data == null) return;
                ImageUploadBean bean = (ImageUploadBean) data;
                // The local image and the uploaded file key are stored at the same index, which
                // keeps the two arrays aligned slot by slot.
                presenterImage.mLocalImgArray[index] = tmg;
                presenterImage.mAliOssImgArray[index] = bean.getData().get(0).getFileKey();
                // The refresh is posted to the UI thread because this callback is not guaranteed
                // to run on it.
                runOnUiThread(() -> presenterImage.showChooseReceiptImg());
                // Clearing the id makes sure a later photo is not placed into the same slot by
                // default.
                presenterImage.clickViewId = 0;
            }
        });
    }

    @Override
    protected String getWidth() {
        // If the configured width cannot be read, the base class value is used instead.
        try {
            return systemConfigPresenter.getSignReceiptPhotoWidth() + "";
        } catch (Exception e) {
            return super.getWidth();
        }
    }

    @Override
    protected String getHeight() {
        // If the configured height cannot be read, the base class value is used instead.
        try {
            return systemConfigPresenter.getSignReceiptPhotoHeight() + "";
        } catch (Exception e) {
            return super.getHeight();
        }
    }

    @Override
    protected String getPhotoSize() {
        return systemConfigPresenter.getSignPhotoSize() + "";
    }

    /**
     * 校验商品的是否被允许
     */
    public void waybillGoodsValid() {
        // The check runs only when both a destination department and a consign code are present.
        if (TextUtils.isEmpty(getDestDeptCode())) {
            return;
        }
        if (TextUtils.isEmpty(modifyGoodsInfoPresenter.getConsignCodeOrNull()))
            return;
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillNo", getBillCode());
        map.put("sourceZoneCode", getSourceDeptCode());
        map.put("destZoneCode", getDestDeptCode());
        map.put("consignCode", modifyGoodsInfoPresenter.getConsignCodeOrNull());
        map.put("compCode", getCompCode());
        map.put("consignorTime", DateHelper.convertTimeToGmt());

        productApi.waybillGoodsValid(map, new RestfulHttpCallback<RespTBase<String>>() {
            @Override
            public void onSucess(RespTBase<String> rsp) {
                super.onSucess(rsp);
                // Any non-empty text the server returns is shown to the user as-is.
                if (!TextUtils.isEmpty(rsp.getData())) UIUtil.showToast(rsp.getData());
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });

    }

    public boolean collGoodsFlag() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled first so that their callbacks do not reach presenters
        // that are about to be cleared.
        baseApi.cancelAll();
        routeApi.cancelAll();
        waybillApi.cancelAll();
        mobileApi.cancelAll();
        productApi.cancelAll();
        crmApi.cancelAll();
        stlApi.cancelAll();
        gisService.cancelAll();
        logApi.cancelAll();
        modifySendInfoPresenter = null;
        modifyRecInfoPresenter = null;
        modifyGoodsInfoPresenter = null;
        presenterModifyService = null;
        presenterModifyOther = null;
        placePresenter = null;
    }
}
