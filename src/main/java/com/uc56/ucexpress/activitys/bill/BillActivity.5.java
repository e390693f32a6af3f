package com.uc56.ucexpress.activitys.bill;
import android.text.Html;
import android.text.TextUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.beans.BigDecimalDataResponse;
import com.uc56.ucexpress.beans.BooleanDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.waybill.ContrabandConfig;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.DialogUtil;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.fragments.bean.LeaderPhone;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class BillActivity extends BaseOrderOpenActivity implements MyDialogFragment.MyDialogFragmentListener {
    public String bizSource;
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    public BaseDataService baseApi = new BaseDataService();
    public WaybillService waybillApi = new WaybillService();
    public MobileService mobileApi = new MobileService();
    public ProductService productApi = new ProductService();
    
    public BillOrderPresenter orderPresenter;
    public BillPresenterGoods openGoodsPresenter;
    public BillPresenterOther presenterOther;
    public BillPresenterRec openRecPresenter;
    public BillPresenterService presenterService;
    public RouteBean routeBean;
    public FilterFaceEditText waybillCodeEditText;
    
    ProgressDialogUtil progressUtil2;
    
    protected OpenOrderDialog openOrderDialog;
    public List<DictBean> monitorCodeList;

    /**
     * Loads the monitored-destination dictionary and then decides whether the server check below
     * is needed. The three arguments are carried through unchanged.
     */
    private void getMonitorDict(final String message, final String messageType, final boolean commit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type","1");
        map.put("dictCode","waybill_monitor_code");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>(){

            @Override
            public void onSucess(RespTListBase<DictBean> response) {
                super.onSucess(response);
                monitorCodeList = response.getData();
                getMonitorDictSuccess(message,messageType,commit);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // If the dictionary cannot be loaded, fall back to the server check rather than
                // stopping the flow.
                orderLossMonitor(message,messageType,commit);
            }
        });
    }

    private void getMonitorDictSuccess(String message, String messageType, boolean commit) {

        boolean inTransportNative = false;
        if (monitorCodeList != null && !monitorCodeList.isEmpty()) {
            for (DictBean bean : monitorCodeList) {
                if(getDestCompCode().equals(bean.dictValue)){
                    inTransportNative = true;
                }
            }
        }

        DeptBean destDeptBean = getDestDeptBean();
        boolean isMonitorDeptType = false;
        if (destDeptBean != null && destDeptBean.deptType == 4) {
            isMonitorDeptType = true;
        }
        // Destinations in the dictionary list, report types 8 and 9, and department type 4 skip
        // the server check. The case is recorded with needReport false and, when commit is set,
        // submission continues directly.
        if(inTransportNative || "8".equals(messageType) || "9".equals(messageType)|| isMonitorDeptType){
            orderMonitorAdd(false,messageType);
            if(commit){
                orderLossMonitorSuccess(message);
            }
            return;
        }
        orderLossMonitor(message,messageType,commit);
    }

    public boolean waybillmonitorreport = false;

    /**
     * Asks the server whether this waybill already has a report of messageType, then either
     * continues submission or offers to report it.
     */
    private void orderLossMonitor(final String message, final String messageType, final boolean commit){
        HashMap<String, String> map = waybillApi.initMap();
        map.put("destZoneCode", getDestDeptCode());//目的地网点编码
        map.put("sourceZoneCode", getSourceDeptCode());//始发地网点编码
        map.put("waybillNo", getBillCode());//运单号
        map.put("reportType", messageType);//上报类型
        showProgress();

        OkHttpUtils.get()
                .url("https://monitor.example/waybillmonitor/orderlossmonitor/checkReported")
                .params(map)
                .addHeader("Authorization", "Bearer " + cookieHeiMen)
                .addHeader("cookie", "CASTGC=" + loginBean.getCASTGC())
                .build()
                .execute(new Callback() {
                    @Override
                    public boolean validateReponse(okhttp3.Response response, int id) {
                        // A 500 is accepted as a valid reply, so its body is still parsed and
                        // reaches onResponse instead of onError.
                        if(response.code() == 500){
                            return true;
                        }
                        return super.validateReponse(response, id);
                    }

                    @Override
                    public Object parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                        String datastring = response.body().string().trim();
                        JSONObject jsonObject = new JSONObject(datastring);
                        return jsonObject;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgress();
                        UIUtil.showToast(e.getMessage());
                        // A network failure does not block billing. With commit set, submission
                        // carries on as if the check passed.
                        if (commit) {
                            orderLossMonitorSuccess(message);
                        }
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        dismissProgress();
                        BooleanDataResponse booleanDataResponse = GsonHelper.jsonToClazz(response.toString(), BooleanDataResponse.class);
                        // True lets submission continue, but only when commit is set. False asks
                        // the user whether to report the waybill.
                        if(booleanDataResponse.getData()){
                            if(commit){
                                orderLossMonitorSuccess(message);
                            }
                        }else{
                            checkExistsDialog(messageType, message);
                        }
                    }
                });
    }

    /**
     * type may be a comma list. Codes 1 to 5 become labels in a fixed order, so "4,2" gives
     * "到付,签回单". Single types 6 to 11 show the server message instead, while a list such as "6,1"
     * uses the label text.
     */
    private void checkExistsDialog(String type, String message) {
        List<String> reportTypeList = Arrays.asList(type.split(","));
        String messages = "";
        if(reportTypeList.contains("1")){
            messages = "代收货款";
        }
        if(reportTypeList.contains("2")){
            if(StringUtil.isNullEmpty(messages)){
                messages = "到付";
            }else {
                messages = messages + ",到付";
            }
        }
        if(reportTypeList.contains("3")){
            if(StringUtil.isNullEmpty(messages)){
                messages = "上楼";
            }else {
                messages = messages + ",上楼";
            }
        }
        if(reportTypeList.contains("4")){
            if(StringUtil.isNullEmpty(messages)){
                messages = "签回单";
            }else {
                messages = messages + ",签回单";
            }
        }
        if(reportTypeList.contains("5")){
            if(StringUtil.isNullEmpty(messages)){
                messages = "自提";
            }else {
                messages = messages + ",自提";
            }
        }
        String content = "该“目的网点”不支持"+messages+"，不能开单，是否提交净网行动工单为你处理";
        showDialog("温馨提示", "6".equals(type) || "7".equals(type) || "8".equals(type) || "9".equals(type) || "10".equals(type) || "11".equals(type)? message +"，不能开单，是否提交净网行动工单为你处理":content, "不用,我选错了", "上报,请快速处理", new ICallBackResultListener(){
            @Override
            public void onCallBack(Object data) {
                // The dialog's choice arrives as a Boolean and is recorded whichever button was
                // pressed.
                Boolean needReport = (Boolean) data;
                orderMonitorAdd(needReport, type);
            }

        });
    }

    private void orderMonitorAdd(boolean needReport, String type) {
        // Nothing is sent while waybillmonitorreport is false, which is its initial value.
        if(!waybillmonitorreport){
            return;
        }
        List<String> reportTypeList = Arrays.asList(type.split(","));
        HashMap<String, String> map = waybillApi.initMap();
        map.put("waybillNo", getBillCode());//运单号
        map.put("column9", "1");
        map.put("destProvinceCode", getDestCompCode());//省编码
        map.put("destProvinceName", getDestCompName());//省名称
        map.put("destZoneCode", getDestDeptCode());//网点编码
        map.put("destZoneName", getDestDeptName());//网点名称
        map.put("needReport", needReport+"");//是否上报
        map.put("reportType", type);//上报类型
        map.put("sourceProvinceCode", getCompCode());//省编码
        map.put("sourceProvinceName", getCompName());//省名称
        map.put("sourceZoneCode", getSourceDeptCode());//编码
        map.put("sourceZoneName", getSourceDeptName());//名称
        map.put("submitterCode", loginBean.getUserCode());//提交人工号
        map.put("submitterName", loginBean.getUserName());//提交人名称
        String goodVolume = openGoodsPresenter.goodVolumeEditText.getText().toString().trim();
        map.put("weight", openGoodsPresenter.getBillWeightString());//重量
        map.put("volume", goodVolume);//体积
        map.put("quantity", openGoodsPresenter.goodCount());//件数

        map.put("freight", openGoodsPresenter.getGoodFreight()+"");//运费
        // codAmount is left out when no collection amount was entered.
        if(!StringUtil.isNullEmpty(presenterService.getCollGoodsPayment())){
            map.put("codAmount", presenterService.getCollGoodsPayment());//代收货款
        }
        // Only type 11 carries the pickup address, built from the district plus the detail
        // address.
        if("11".equals(type)){
            map.put("pickupAddress", openRecPresenter.getDistrictAddress()+openRecPresenter.getDetailAddress());
        }
        map.put("dataSource", "3");//数据来源

        String json = GsonHelper.objectToString(map);
        OkHttpUtils.postString()
                .url("https://monitor.example/waybillmonitor/orderlossmonitor/add")
                .content(json)
                .addHeader("Authorization", "Bearer " + cookieHeiMen)
                .addHeader("cookie", "CASTGC=" + loginBean.getCASTGC())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new Callback(){
                    @Override
                    public boolean validateReponse(okhttp3.Response response, int id) {
                        // As in the check request, a 500 still reaches onResponse, so the
                        // follow-up below also runs after a server error.
                        if(response.code() == 500){
                            return true;
                        }
                        return super.validateReponse(response, id);
                    }

                    @Override
                    public Object parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                        String datastring = response.body().string().trim();
                        JSONObject jsonObject = new JSONObject(datastring);
                        return jsonObject;
                    }

                    // Failures are ignored, so neither the leader phone lookup nor the follow-up
                    // dialog happens.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // Type 8 is recorded without the phone dialog, even when the user chose to
                        // report it.
                        if(needReport && !"8".equals(type)) {
                            queryLeaderPhone();
                        }
                    }
                });
    }

    private void queryLeaderPhone() {
        HashMap<String, String> map = mobileApi.initMap();
        map.put("orgCode", getDestDeptCode());
        mobileApi.queryLeaderPhone(map, new RestfulHttpCallback<RespTBase<LeaderPhone>>(this,true) {
            @Override
            public void onSucess(RespTBase<LeaderPhone> response) {
                super.onSucess(response);
                LeaderPhone data = response.getData();
                String phone = "";
                // Without data the dialog is still shown, with an empty phone.
                if(data != null){
                    phone = data.smallAreaPrincipalPhone;
                }
                orderMonitorDialog(phone);
            }

            @Override
            public void onFaile(Exception e) {
                // On failure no dialog appears, so tempSubmit is not reached.
                super.onFaile(e);
            }
        });
    }

    private void orderMonitorDialog(String phone) {
        DialogUtil.orderMonitorDialog(this, "您的问题已上报", phone, "我知道了", new ICallBackListener() {
            @Override
            public void onCallBack() {
                // Acknowledging the report dialog is this chain's only way to reach tempSubmit.
                tempSubmit();
            }
        });
    }

    public void dialogHintFee() {
        // Clears the busy state so the user can choose a site and submit again.
        progressUtil2.dismiss();
        findViewById(R.id.submit).setEnabled(true);
        showConfirmDialog(R.string.choose_site_for_fee);
    }

    private boolean onSubmitSaveWaybill = true;

    /**
     * Read once when the activity is created, with an empty default. Later changes to "dld_token"
     * are not seen by this instance.
     */
    String cookieHeiMen = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("dld_token","");
    private void orderLossMonitorSuccess(String message) {
        // A non-empty message is shown as a confirmation first. An empty one goes straight to
        // submitDialog.
        if(!TextUtils.isEmpty(message)){
            showConfirmDialogLeft(message);
        }else{
            submitDialog();
        }
    }

    public void submitDialog() {
        if(isCaiNiao228Order()){
            showDialog2("温馨提示", Html.fromHtml("<font color='#FF0000'>"+pddHintMessage+"</font>"), "继续开单", "取消", new ICallBackResultListener() {
                @Override
                public void onCallBack(Object data) {
                    boolean res = (boolean) data;
                    // Only a false result continues to saveBefore. Any other result ends the
                    // submission.
                    if(!res){
                        saveBefore();
                    }
                }
            });
        }else{
            saveBefore();
        }
    }

    /**
     * Checks run in this order, and each failure stops with a prompt before any request is sent:
     * weight present, count present, count at most 999, weight non-zero, weight not above the
     * transfer weight, volume not focused.
     */
    private void saveBefore() {
        BigDecimal mTransferWeight = openGoodsPresenter.getTransferWeight();
        // 重量
        String str = openGoodsPresenter.goodWeightEditText.getText().toString().trim();
        if(!openGoodsPresenter.haveGoodsWeight()){
            showConfirmDialog("请填写重量");
            return;
        }
        //件数
        String strCount = openGoodsPresenter.goodCountEditText.getText().toString();
        if(StringUtil.isNullEmpty(strCount)){
            showConfirmDialog("请填写件数");
            return;
        }
        // For example, "999" passes and "1000" is rejected.
        if ((new BigDecimal(strCount)).compareTo(new BigDecimal(999)) > 0) {
            showConfirmDialog("件数不能大于999");
            return;
        }

        //重量
        BigDecimal weight = new BigDecimal(str);
        // compareTo ignores scale, so "0", "0.0" and "0.00" are all rejected.
        if (BigDecimal.ZERO.compareTo(weight) == 0) {
            showConfirmDialog("填写重量必须大于0");
            return;
        }
        //重量
        if (weight.compareTo(mTransferWeight) > 0) {
            // A weight above the transfer weight means fees are not yet recalculated. The
            // calculation is started and the user must submit again.
            UIUtil.showToast("费用计算中，请稍后重试...");
            openGoodsPresenter.calWeidget();
            return;
        }

        //体积的焦点还在输入框中, 则立即清除焦点
        if (openGoodsPresenter.haveVolumeFocus()) {
            // Clearing focus ends volume input. This attempt is refused so fees are recalculated
            // before the next one.
            openGoodsPresenter.goodVolumeEditText.clearFocus();
            UIUtil.showToast("费用计算中，请稍后重试...");
            return;
        }

        // Starts the contraband, fee-limit and submit chain. limitDeptCheck below is started right
        // after, without waiting for this chain.
        queryContrabandConfig();

        String destDeptCode = getDestDeptCode();
        String route = routeBean != null ? routeBean.route : null;
        limitDeptCheck(destDeptCode, route);
    }

    private void queryContrabandConfig() {
        HashMap<String, String> map = waybillApi.initMap();
        map.put("destZoneCode", getDestDeptCode());
        map.put("consignName", openGoodsPresenter.getConsignName());
        map.put("packingSpecification", openGoodsPresenter.et_package.getText().toString());
        waybillApi.queryContrabandConfig(map, new RestfulHttpCallback<RespTBase<ContrabandConfig>>(this,true) {
            @Override
            public void onSucess(RespTBase<ContrabandConfig> response) {
                super.onSucess(response);
                ContrabandConfig data = response.getData();
                // A contraband name is shown, and the chain continues once it is dismissed. A
                // failed query also continues.
                if(!StringUtil.isNullEmpty(data.contrabandName)) {
                    showConfirmDialog(data.contrabandName, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            queryContrabandConfigDone();
                        }
                    });
                }else{
                    queryContrabandConfigDone();
                }
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                queryContrabandConfigDone();
            }
        });
    }

    private void queryContrabandConfigDone() {
        // 垫运费 CT11
        String ct11Fee = presenterOther.getCT11Fee();
        // Without a CT11 fee, both its limit check and the DF11 lookup are skipped.
        if (ct11Fee != null) {
            findCT11Fee(ct11Fee);
        } else {
            findCT11Done();
        }
    }

    private void findCT11Fee(String ct11Fee) {
        HashMap<String, String> hashMap = presenterOther.CT00Fee("CT11");
        hashMap.put("freight", openGoodsPresenter.getGoodFreight()+"");
        hashMap.put("bizSource", bizSource);
        productApi.getSalServiceFee(hashMap, new RestfulHttpCallback<BigDecimalDataResponse>(this,false) {
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                // The returned value is the upper limit. An entered fee above it ends the chain
                // with a toast, so 120 against 100 stops while 100 passes.
                if (new BigDecimal(ct11Fee).compareTo(response.getData()) > 0) {
                    UIUtil.showToast("垫运费最大限额：" + NumberUtils.getBigDecimalValue_2(response.getData()));
                } else {
                    findDF11Fee(ct11Fee);
                }
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // If the limit cannot be fetched, the check is skipped and the chain goes on.
                findDF11Fee(ct11Fee);
            }
        });
    }

    public void findDF11Fee(String ct11Fee) {
        HashMap<String, String> hashMap = presenterOther.CT00Fee("DF11");
        hashMap.put("sectionVal", ct11Fee);
        hashMap.put("bizSource", bizSource);
        productApi.getSalServiceFee(hashMap, new RestfulHttpCallback<BigDecimalDataResponse>(this,false) {
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                // The DF11 result is kept as the view tag. A failed lookup sets it to null so no
                // earlier value remains, and the chain continues either way.
                presenterOther.ct11_fee.setTag(NumberUtils.getBigDecimalValue_2(response.getData()));
                findCT11Done();
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                presenterOther.ct11_fee.setTag(null);
                findCT11Done();
            }
        });
    }

    private void findCT11Done() {
        String ct10Fee = presenterOther.getCT10Fee();
        if (ct10Fee != null) {
            findCT10Fee(ct10Fee);
        } else {
            findCT58Fee();
        }
    }

    private void findCT10Fee(String ct10Fee) {
        HashMap<String, String> hashMap = presenterOther.CT00Fee("CT10");
        hashMap.put("freight", openGoodsPresenter.getGoodFreight()+"");
        hashMap.put("bizSource", bizSource);
        productApi.getSalServiceFee(hashMap, new RestfulHttpCallback<BigDecimalDataResponse>(this,false) {
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                // Same limit rule as CT11: a fee above the returned value stops the chain.
                if (new BigDecimal(ct10Fee).compareTo(response.getData()) > 0) {
                    UIUtil.showToast("佣金外返最大限额：" + NumberUtils.getBigDecimalValue_2(response.getData()));
                } else {
                    findCT58Fee();
                }
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Unlike CT11, a failed limit lookup ends the chain here, so submission does not
                // proceed.
                UIUtil.showToast("佣金外返最大限额：0");
            }
        });
    }

    private void findCT58Fee() {
        String minumSendFeeStr = presenterOther.getSendFee();
        // The countdown dialog appears only when compareStr does not match the minimum send fee
        // against zero and onSubmitSaveWaybill is set. Submission continues after the countdown.
        if (!NumberUtils.compareStr(BigDecimal.ZERO, minumSendFeeStr) && onSubmitSaveWaybill) {
            showCountDownDialog(StringUtil.getStringValue(openRecPresenter.sendFeeKeyword), minumSendFeeStr, new ICallBackListener() {
                @Override
                public void onCallBack() {
                    onSubmit2();
                }
            });
            return;
        }
        onSubmit2();
    }

    private void onSubmit2() {
        final String collGoodsPayment = presenterService.getCollGoodsPayment();
        // Created on first use and reused on later submits.
        if (openOrderDialog == null) {
            openOrderDialog = new OpenOrderDialog(this);
        }
        String payMethod = openGoodsPresenter.payMethodTextView.getText().toString().trim();
        String goodWeight = openGoodsPresenter.goodWeightEditText.getText().toString().trim();
        String goodCount = openGoodsPresenter.goodCountEditText.getText().toString().trim();
        if (onSubmitSaveWaybill) {
            openOrderDialog.showConfirmation(new ICallBackResultListener() {
                @Override
                public void onCallBack(Object data) {
                    // Only an explicit true proceeds. Null or false leaves the form as it is.
                    if (data != null && (Boolean) data) {
                        progressUtil2.showProgressDialog();
                        // A collection amount routes through getWayBillConfigPage instead of
                        // submitting directly.
                        if (! TextUtils.isEmpty(collGoodsPayment)) {
                            getWayBillConfigPage(collGoodsPayment);
                        } else {
                            goSubmit();
                        }
                    }
                }
            }, payMethod, collGoodsPayment, goodWeight, goodCount, openGoodsPresenter.goodFreightEditText);
        } else {
            progressUtil2.showProgressDialog();
            if (! TextUtils.isEmpty(collGoodsPayment)) {
                getWayBillConfigPage(collGoodsPayment);
            } else {
                goSubmit();
            }
        }
    }

    private void goSubmit() {
        Object tag =  waybillCodeEditText.getTag();
        String code = waybillCodeEditText.getText().toString();
        // Codes that are not manual go straight to onSubmit3.
        if(!isManualFlag()){
            onSubmit3();
        }else{
            // A tag equal to the typed code skips the server validation.
            if(tag != null && tag.toString().equals(code)){
                onSubmit3();
            }else{
                orderPresenter.volidateMainBill(code, new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object data) {
                        // A null validation result stops the chain here and only removes the
                        // progress dialog.
                        if(data == null){
                            progressUtil2.dismiss();
                        }else{
                            onSubmit3();
                        }
                    }
                });
            }
        }
    }
}
