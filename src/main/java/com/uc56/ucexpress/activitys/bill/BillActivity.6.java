package com.uc56.ucexpress.activitys.bill;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.stl.CostFeeBean;
import com.uc56.ucexpress.beans.waybill.ABNetConfig;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BillActivity extends BaseOrderOpenActivity implements MyDialogFragment.MyDialogFragmentListener {

    public boolean isTempChannelOrder = false;
    public WaybillSaveWaybillEntity tempWaybill;

    public BillPresenterGoods openGoodsPresenter;
    public BillPresenterRec openRecPresenter;
    public BillPresenterSend openSendPresenter;

    public BaseDataService baseApi = new BaseDataService();
    public WaybillService waybillApi = new WaybillService();

    private int orderFromChannel = -1;

    public BigDecimal resultFee;
    public BigDecimal discountFee;
    public BigDecimal calFee;
    /**
     * 费用详细信息
     */
    public CostFeeBean costFeeBean;
    public String abType = "3";

    /**
     * 运费获取失败，弹出重试提示
     */
    public void dialogHintFeeError() {
        // The submit button is re-enabled so the user is not left locked out if the retry is
        // declined.
        progressUtil2.dismiss();
        findViewById(R.id.submit).setEnabled(true);
        showReturnConfirmDialog(Html.fromHtml(
                "运费获取失败，请点击确定按钮重试<br><font color='#FF0000'>(如果仍然异常，请重新进入录单页面重试)</font>"), new ICallBackListener() {
            @Override
            public void onCallBack() {
                getFreightFee(true);
            }
        });
    }


    ProgressDialogUtil progressUtil2;

    /**
     * Rechecks the entered fixed price against the system total: goods total minus the fixed
     * price, plus the discounted fee if present, else the result fee, added only when both
     * resultFee and calFee are set. E.g. goods total 50, fixed price 20, resultFee 30, no
     * discount: 50 - 20 + 30 = 60.
     */
    private void onSubmit3() {
        // 费用
        BigDecimal goodsTotalFee = openGoodsPresenter.goodsTotalFee;
        // 一口价
        String tempGoods =  TextUtils.isEmpty(openGoodsPresenter.goodFreightEditText.getText().toString().trim()) ? "0" :openGoodsPresenter.goodFreightEditText.getText().toString().trim();
        BigDecimal goodFreight = new BigDecimal(tempGoods);
        goodsTotalFee = goodsTotalFee.subtract(goodFreight);
        if (resultFee != null && calFee != null){
            if (discountFee == null){
                goodsTotalFee = goodsTotalFee.add(resultFee);
            } else {
                goodsTotalFee = goodsTotalFee.add(discountFee);
            }
        }

        // Asks only when the fixed-price option is checked and the system total is strictly
        // higher; an equal total goes straight on.
        if(openGoodsPresenter.rb_freight.isChecked() && goodsTotalFee.compareTo(goodFreight) > 0){
            showConfirmCancelDialog("当前一口价结果低于系统自动计算的费用合计 " + goodsTotalFee+",是否确认按此收费", new ICallBackResultListener() {
                @Override
                public void onCallBack(Object object) {
                    boolean isSure = (boolean)object;
                    if(isSure) {
                        onSubmit4();
                    } else {
                        // On cancel, the progress dialog is closed and focus returns to the fixed
                        // price so it can be edited.
                        openGoodsPresenter.goodFreightEditText.requestFocus();
                        progressUtil2.dismiss();
                    }
                }
            });
        } else {
            onSubmit4();
        }

    }

    /**
     * 判断新AB网开关配置
     */
    private void onSubmit4() {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("type", "1");
        map1.put("dictCode", "switch_new_ab_net");
       baseApi.queryDict(map1, new RestfulHttpCallback<RespTListBase<DictBean>>() {
           @Override
           public void onSucess(RespTListBase<DictBean> base) {
               super.onSucess(base);
               boolean switchAbNet = false;
               List<DictBean> data = base.getData();
               for (DictBean dictBean : data) {
                   if (!coreData.getCompCode().equals(dictBean.dictValue)) {
                       continue;
                   } else {
                       if (!StringUtil.isNullEmpty(dictBean.externalParam1) && !StringUtil.isNullEmpty(dictBean.externalParam2)){
                           Date startDate = DateHelper.getDate(dictBean.externalParam1, "yyyy-MM-dd HH:mm:ss");
                           Date endDate = DateHelper.getDate(dictBean.externalParam2, "yyyy-MM-dd HH:mm:ss");
                           if (startDate != null && endDate != null
                                   && startDate.getTime() < new Date().getTime() && new Date().getTime() < endDate.getTime()){
                               switchAbNet = true;
                           }
                       }
                   }
               }

               // With the switch on, settleMode 1 submits directly and skips the zone lookup.
               if (switchAbNet){
                   if (costFeeBean.settleMode != 1){
                       onSubmit5();
                   } else {
                       lastSubmitNew(true);
                   }
               } else {
                   onSubmit5();
               }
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
     * 按始发、目的区域查询AB网配置
     */
    private void onSubmit5() {
        HashMap<String, String> zoneMap = new HashMap<>();
        zoneMap.put("sourceZone", coreData.getDeptCode());
        zoneMap.put("destZone", openRecPresenter.getDestDeptCode());
        zoneMap.put("consignorTime", getWaybillTime());
        // dataSourceType comes from the temporary waybill when set, else from orderFromChannel for
        // channel orders, else 3.
        int temOrderChannel = isChannelOrder() ? orderFromChannel : 3;
        zoneMap.put("dataSourceType", isTempChannelOrder ? tempWaybill.dataSourceType+"" : temOrderChannel + "");
        waybillApi.queryNewABNetConfigByZoneCode(zoneMap, new RestfulHttpCallback<RespTBase<ABNetConfig>>() {
            @Override
            public void onSucess(RespTBase<ABNetConfig> base) {
                super.onSucess(base);
                ABNetConfig abNetConfig = base.getData();
                // Only abType 2 is treated as a B-net waybill. A null config or any other type
                // submits normally.
                if (abNetConfig != null && abNetConfig.abType == 2){
                    /// B网运单
                    progressUtil2.dismiss();
                    bNetWaybill();
                } else {
                    lastSubmitNew(true);
                }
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
     * B-net waybills for the two listed partner IDs are submitted normally, but only when the
     * person section is hidden and a partner mechanism is set. Others are submitted only if
     * is228Order holds; otherwise the user is offered the B-net entry page.
     */
    private void bNetWaybill() {
        /// 指定合作机构的运单，正常走逻辑
        if (openSendPresenter.isPersonVisible() || openSendPresenter.getPartnerMechanism() == null || (!"VIP00835".equals(openSendPresenter.getPartnerId()) && !"VIP01027".equals(openSendPresenter.getPartnerId()))){
            if (StringUtil.is228Order(getOrderChannel())){
                lastSubmitNew(true);
            } else {
                showConfirmCancelDialog("当前运单为B网运单，请使用B网收件录单功能", new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        boolean isSure = (boolean) object;
                        if (isSure){
                            Bundle bundle = new Bundle();
                            String url = BMSApplication.sBMSApplication.getPrivilegeRoute("BWSJLD");
                            // The order code is appended to the route only when this entry comes
                            // from an order.
                            bundle.putString("load_url", isOrder() ? url + getOrderCode() : url);
                            goToActivityWebYh(bundle, null);
                            finish();
                        }
                    }
                });
            }
        } else {
            lastSubmitNew(true);
        }
    }








}
