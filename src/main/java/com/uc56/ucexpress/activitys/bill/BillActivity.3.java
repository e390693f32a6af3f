package com.uc56.ucexpress.activitys.bill;

import android.text.TextUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.waybill.InsuranceConfig;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfig;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.IDCardUtil;
import com.uc56.ucexpress.util.IdCardVerifyUtil;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.util.db.AreaHelper;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import java.util.HashMap;
import java.util.List;

public class BillActivity extends BaseOrderOpenActivity implements MyDialogFragment.MyDialogFragmentListener {

    public  BillPresenterGoods openGoodsPresenter;
    public BillPresenterRec openRecPresenter;
    public BillPresenterSend openSendPresenter;

    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    public FilterFaceEditText waybillCodeEditText;
    public WaybillService waybillApi = new WaybillService();

    /*四级地址开关*/
    public static Boolean address_4 = false;

    /**
     * Returns null after showing a dialog for the first failed check, so only one error shows at a
     * time. On success the fields sit in a nested map under the key "realName".
     */
    protected HashMap<Object, Object> getParamsHashMap() {
        String billCode = waybillCodeEditText.getText().toString().trim().toUpperCase();
        if (!WaybillUtils.checkBill(billCode)) {
            showConfirmDialog(R.string.waybill_not_empty);
            return null;
        }
        String sendPhone = openSendPresenter.senderPhoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(openSendPresenter.senderPhoneEditText.getText().toString().trim())) {
            showConfirmDialog(R.string.idcard_sender_phone);
            return null;
        }
        if (!JudgeUtil.isSendPhones(openSendPresenter.senderPhoneEditText.getText().toString().trim(), false)) {
            showConfirmDialog(R.string.idcard_sender_phone_format);
            return null;
        }

        // This checks the phone text, while the value sent comes from the view tag read below.
        if (!JudgeUtil.isRecviPhones(openRecPresenter.recPhoneEditText.getText().toString().trim(), recPhoneSwitch)) {
            showConfirmDialog(R.string.idcard_get_phone_format);
            return null;
        }
        String detailAddress = openSendPresenter.mechAddressEditText.getText().toString().trim();
        String papersAddress = openSendPresenter.papersAddress;
        String sendCompany = openSendPresenter.mechCompanyEditText.getText().toString().trim();
        String sender = openSendPresenter.getSendName();
        // The empty check below applies to the converted address, not the raw input.
        detailAddress = AMSLocationRealTime.getConverAddress(detailAddress);
        if (TextUtils.isEmpty(sender)) {
            showConfirmDialog(R.string.idcard_trip_sender_name);
            return null;
        }

        if ((openSendPresenter.areaSendProvince == null) || openSendPresenter.areaSendCity == null || openSendPresenter.areaSendDistrict == null) {
            showConfirmDialog(R.string.sender_real_area);
            return null;
        }
        if(TextUtils.isEmpty(detailAddress)){
            showConfirmDialog(R.string.sender_info_address);
            return null;
        }

        String recSendCompany = openRecPresenter.recCompanyEditText.getText().toString().trim();
        String recSender = openRecPresenter.recNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(recSender)) {
            showConfirmDialog(R.string.pl_input_rec_name);
            return null;
        }
        String recvPhone = StringUtil.getViewTag(openRecPresenter.recPhoneEditText);
        if (TextUtils.isEmpty(recvPhone)) {
            showConfirmDialog(R.string.geter_phone_colon);
            return null;
        }
        String recCityCode1 = openRecPresenter.recCityCode1;
        String recCountyCode1 = openRecPresenter.recCountyCode1;
        String recProvinceCode = openRecPresenter.recProvinceCode1;
        String recDetailAddress1 = openRecPresenter.recAddressEditText.getText().toString().trim();


        //保价启用判断
        float di = TStringUtils.toFloat(presenterService.getInsuredPrice());

        // An insured value above zero needs the insurance config, and for VIP-partner senders also
        // a configured fee. 1688 orders skip the fee check.
        if (di > 0 && presenterService.dictBeanCt03 == null) {
            showConfirmDialog(R.string.insuredprice_note);
            return null;
        }

        if  ((!is1688Order()) && (di > 0) && (presenterService.ct03VipInFee == null) && openSendPresenter.isVipPartner()) {
            showConfirmDialog("保价：未获取到配置价格，请联系营销中心");
            return null;
        }

        recDetailAddress1 = AMSLocationRealTime.getConverAddress(recDetailAddress1);
        if (TextUtils.isEmpty(recDetailAddress1)) {
            showConfirmDialog(R.string.pl_input_rec_place);
            return null;
        }

        String consignName = openGoodsPresenter.getConsignName();
        if (TextUtils.isEmpty(consignName)) {
            showConfirmDialog(R.string.good_name_not_empty);
            return null;
        }
        String volume = openGoodsPresenter.goodVolumeEditText.getText().toString().trim();
        String fee = openGoodsPresenter.goodFreightEditText.getText().toString().trim();
        String payCash = presenterService.collGoodsPaymentEditText.getText().toString().trim();
        int payType = TStringUtils.toInt(openGoodsPresenter.payMethodTextView.getTag(R.string.pay_method));

        HashMap<Object, Object> list = new HashMap<>();
        HashMap<Object, Object> realAll = new HashMap<>();
        list.put("realName", realAll);
        realAll.put("billCode", billCode);
        realAll.put("orderCode", getOrderCode());
        int count = TStringUtils.toInt(openGoodsPresenter.goodCountEditText.getText().toString().trim());
        realAll.put("name", sender);
        realAll.put("sender", sender);
        realAll.put("sendPhone", sendPhone);
        realAll.put("sendCompany", sendCompany);
        realAll.put("sendDetailAddress", detailAddress);
        if (openSendPresenter.isPersonVisible()) {
            realAll.put("gender", openSendPresenter.rb_gender);
            realAll.put("papersStreet", papersAddress);
        } else {
            // Non-person senders get check method "99" and must have a partner organisation.
            // Returning here discards the partly filled map.
            realAll.put("checkMethod", "99");
            if (openSendPresenter.partnerMechanism == null) {
                showConfirmDialog(R.string.please_option_org);
                return null;
            }
            realAll.put("partnerId", openSendPresenter.getPartnerId());
        }
        // "sendPhone" keeps the raw input, while this key carries the filtered form.
        realAll.put("sendUserPhone", JudgeUtil.filterPhone(sendPhone));
        realAll.put("consignee", recSender);
        realAll.put("consigneePhone", recvPhone);
        realAll.put("gpsLongitude", "" + currentLon);
        realAll.put("gpsLatitude", "" + currentLat);
        realAll.put("orgCode", "orgCode");
        realAll.put("empCode", "empCode");
        realAll.put("packageName", consignName);
        realAll.put("receiverName", recSender);
        realAll.put("recCompany", recSendCompany);
        // With the four-level switch on, a town code is required only when the county has child
        // areas in the local area table.
        if (address_4) {
            if (TextUtils.isEmpty(recProvinceCode) || TextUtils.isEmpty(recCityCode1) || TextUtils.isEmpty(recCountyCode1)) {
                showConfirmDialog("请录入准确的省市区乡镇信息");
                return null;
            }
            if (TextUtils.isEmpty(openRecPresenter.recTownCode1)) {
                if (AreaHelper.getDistrictBeanByParent(recCountyCode1) != null) {
                    showConfirmDialog("请录入准确的4级乡镇信息");
                    return null;
                }
            }
        } else {
            if (TextUtils.isEmpty(recProvinceCode) || TextUtils.isEmpty(recCityCode1) || TextUtils.isEmpty(recCountyCode1)) {
                showConfirmDialog("请录入准确的省市区乡镇信息");
                return null;
            }
        }

        realAll.put("receiveDetailAddress", recDetailAddress1);
        realAll.put("deviceType", "ANDROID");
        // Empty freight, collection amount and volume are sent as "0" rather than as empty
        // strings.
        realAll.put("carriage", TextUtils.isEmpty(fee)?"0":fee);
        realAll.put("payment", TextUtils.isEmpty(payCash)?"0":payCash);  //代收货款
        realAll.put("payType", payType);
        // 1 for a person sender, 2 otherwise. The same test picks gender/papers fields or partner
        // fields above.
        realAll.put("userType", openSendPresenter.isPersonVisible() ? 1 : 2);
        realAll.put("goodsVolume", !TextUtils.isEmpty(volume) ? volume : "0");
        realAll.put("packageNumber", count);
        realAll.put("versionNo", DeviceUtil.getAppInfo(this));
        realAll.put("operTimes", getOpenOperationTimeString());
        realAll.put("productCode", openGoodsPresenter.getProductCode());
        return list;
    }

    List<WaybillPageConfig> waybillPageConfig;

    private boolean idCardCheckNew() {
        String idCardType = openSendPresenter.userCardType;
        String idCardNumber = openSendPresenter.idCardMemoryNew.decryptUserCardId;
        openSendPresenter.getCarIdEncrypt();

        if (StringUtil.isNullEmpty(idCardNumber)) {
            return false;
        } else {
            // Only types "01" and "14" are format-checked. Any other type passes once the number
            // is non-empty.
            if (idCardType.equals("01")) {
                if (!IdCardVerifyUtil.idVerify(idCardNumber)) {
                    return false;
                }
            } else if (idCardType.equals("14")) {
                if (!IDCardUtil.isForeignIdCard(idCardNumber)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean idCardCheck() {
        String idCardType = openSendPresenter.userCardType;
        String idCardNumber = openSendPresenter.getCarId();
        String mCurrentCardId = openSendPresenter.getCarIdEncrypt();

        if (StringUtil.isNullEmpty(idCardNumber)) {
            return false;
        } else {
            // The format check runs only when the encrypted id is empty or differs from the plain
            // id. When the two are equal, any non-empty number passes.
            if (StringUtil.isNullEmpty(mCurrentCardId) || !mCurrentCardId.equals(idCardNumber)) {
                // Types "01", "02" and "03" share the same verifier. "14" uses the foreign-card
                // check, and any other type passes with a non-empty number.
                if (idCardType.equals("01")) {
                    if (!IdCardVerifyUtil.idVerify(idCardNumber)) {
                        return false;
                    }
                } else if (idCardType.equals("02")) {
                    if (!IdCardVerifyUtil.idVerify(idCardNumber)) {
                        return false;
                    }
                } else if (idCardType.equals("03")) {
                    if (!IdCardVerifyUtil.idVerify(idCardNumber)) {
                        return false;
                    }
                } else if (idCardType.equals("14")) {
                    if (!IDCardUtil.isForeignIdCard(idCardNumber)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public BillPresenterService presenterService;
    public int businessModel = -1;   //业务类型

    /**
     * 匹配货物保价配置规则
     */
    public void matchGoodsInsuranceConfig() {
        // The request goes out only when there is a positive insured value and the insurance
        // config is loaded. On success a non-null result's tip is shown, and failures get only the
        // base handling.
        if (TStringUtils.toFloat(presenterService.getInsuredPrice()) > 0 && presenterService.dictBeanCt03 != null) {
            HashMap<String, String> map = waybillApi.initMap();
            map.put("goodsName", openGoodsPresenter.getConsignName());
            map.put("goodsBak", presenterService.getNote());
            waybillApi.matchGoodsInsuranceConfig(map, new RestfulHttpCallback<RespTBase<InsuranceConfig>>() {
                @Override
                public void onSucess(RespTBase<InsuranceConfig> data) {
                    super.onSucess(data);
                    InsuranceConfig insuranceConfig = data.getData();
                    if (insuranceConfig != null) {
                        showConfirmDialog(insuranceConfig.returnTip);
                    }
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                }
            });
        }
    }

    //身份证号是否必填（按第一条身份证号配置与业务类型判断）
    public int getIdCardNumber_is_null() {
        // Only the first "receiveAddress.idCardNumber" row is checked. If its pageType differs
        // from businessModel, this returns 0 without looking at later rows, unlike the loop in
        // beforeStartSubmit, which keeps scanning for a matching pageType.
        if (waybillPageConfig != null) {
            for (WaybillPageConfig bean : waybillPageConfig) {
                if (bean.pageColumnCode.equals("receiveAddress.idCardNumber")) {
                    if (bean.pageType == businessModel) {
                        return bean.isNotNull;
                    }
                    break;
                }
            }
        }
        return 0;
    }

    /**
     * Static and passed as the second argument of the receiver phone format check.
     */
    public static  boolean recPhoneSwitch = false;

    private long submitClickTime = 0;
    /**
     * Double-tap guard: a call within 1500 ms of the last accepted call is dropped. The timestamp
     * moves only on accepted calls, so with an accept at t=10000, a tap at 11200 is ignored and
     * one at 11600 goes through.
     */
    public void beforeStartSubmit(final boolean onSubmitSaveWaybill) {
        if (System.currentTimeMillis() - submitClickTime <= 1500) {
            return;
        }
        submitClickTime = System.currentTimeMillis();
        int isNotNull = 0;
        // The flag comes from the first row for this column whose pageType equals businessModel.
        // It stays 0 when the config is null, empty or has no match.
        if (waybillPageConfig != null && waybillPageConfig.size() > 0) {
            for (WaybillPageConfig bean : waybillPageConfig) {
                if (bean.pageColumnCode.equals("receiveAddress.idCardNumber")) {
                    if (bean.pageType == businessModel) {
                        isNotNull = bean.isNotNull;
                        break;
                    }
                }
            }
        }

        //需要实名认证的

            if (openSendPresenter.needRealName()) {
                String idCardNumber = openSendPresenter.getCarId();
                if (StringUtil.isNullEmpty(idCardNumber)) {
                    showConfirmDialog("请填写发货人身份证号码");
                    return;
                }
                //校验是否做了实名
                if (!idCardCheck()) {
                    showConfirmDialog(R.string.please_input_current_idcard_num);
                    return;
                }

                if (StringUtil.isNullEmpty(openSendPresenter.papersCityName) || StringUtil.isNullEmpty(openSendPresenter.papersProvinceName)
                        || StringUtil.isNullEmpty(openSendPresenter.papersCountyName)) {
                    UIUtil.showToast("请填写证件区域");
                    return;
                }

                if (TextUtils.isEmpty(openSendPresenter.papersAddress)) {
                    UIUtil.showToast("请填写证件地址");
                    return;
                }
            }

        //有实名填的的时候
        if (null != openSendPresenter.idCardMemoryNew) {
            // A captured identity whose name differs from the typed sender name, with a non-empty
            // encrypted id, needs a choice first. This branch always returns, so submission
            // continues only from the dialog callback.
            if (!TextUtils.equals(openSendPresenter.getSendName(),openSendPresenter.idCardMemoryNew.decryptName) && !TextUtils.isEmpty(openSendPresenter.getCarIdEncrypt())
            &&openSendPresenter.needRealName()) {
                showConfirmCancelDialog("寄件人姓名与实名姓名（" + openSendPresenter.idCardMemoryNew.decryptName + "）不一致，是否使用实名？",
                        "不使用",
                        "使用",
                        new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object o) {
                                // A null result does nothing. True submits as entered. False
                                // clears the captured identity and reopens ID capture.
                                if (o == null) {
                                    return;
                                }
                                if ((boolean) o) {
                                    startSubmit(onSubmitSaveWaybill);
                                } else {
                                    openSendPresenter.clearIdCard();
                                    openSendPresenter.goIdCard();
                                }
                            }
                        });
                return;
            }
        }else if (openSendPresenter.needRealName()){
            showConfirmDialog("请录入实名信息");
            return ;
        }


        // The sender id number is mandatory only when all of these hold: not a special DuoDuo
        // order, person sender, login biz source not "2", and the page config marks the field
        // required.
        if (!isSpecialDuoDuoOrderNew() && openSendPresenter.isPersonVisible() && !loginBean.getOpBizSource().equals("2") && isNotNull == 1
                && StringUtil.isNullEmpty(openSendPresenter.getCarId())) {
            showConfirmDialog("发货人身份证号码必填");
            return;
        }
        startSubmit(onSubmitSaveWaybill);
    }

}
