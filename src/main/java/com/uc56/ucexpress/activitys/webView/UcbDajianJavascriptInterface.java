/*
 * Bridges an H5 page in a WebView to native features: the page calls CallApp with a JSON request
 * naming an action, which is parsed into H5Params and routed to a handler that reads its fields
 * through getParamByName. Handlers answer at once or after a network query, dialog or child
 * activity result, by wrapping the page's jsCallBackId and data in AndroidParams and passing it to
 * the host's YmJavascriptCallBack through callJs; actions not handled here go whole to the host
 * through handleJs. Two callback ids persist across calls: jsbackId, answered when an EventBus
 * string event arrives, and refreshJsCallBackId, answered once by handleRefresh. Waybill
 * modification is a chain of two queries sharing respDataTodayAccepted before the edit screen
 * opens.
 */
package com.uc56.ucexpress.activitys.webView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import cn.quavotia.bridge_h5.LogHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welravia.ipcall.helper.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jph.takephoto.uitl.TUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.activity.TAppActivity;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.AddressSelectActivity;
import com.uc56.ucexpress.activitys.ElectronicsinglePrintingActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.billprint.BillPrintActivity;
import com.uc56.ucexpress.activitys.delivery.DeliveryActivity;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
import com.uc56.ucexpress.activitys.order.OrderPrintActivity;
import com.uc56.ucexpress.activitys.pda.model.H5ScanWaybill;
import com.uc56.ucexpress.activitys.sign.SignNewActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.DajianQcWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.SsoWebAcNew;
import com.uc56.ucexpress.activitys.webView.bean.AndroidParams;
import com.uc56.ucexpress.activitys.webView.bean.H5Params;
import com.uc56.ucexpress.activitys.webView.bean.H5WaybillPrintBean;
import com.uc56.ucexpress.activitys.webView.bean.PrintParams;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.order.OrderPageReq2;
import com.uc56.ucexpress.beans.order.OrderPageRes;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanQueryRes;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.eventbus.MessageToast;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.client.YmpDataApi;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.util.OpenOrderUtils;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-page bridge state, so one instance serves one host activity; results reach the page
 * only after setCallBack has been given a YmJavascriptCallBack.
 */
public class UcbDajianJavascriptInterface {

    /**
     * Host activity used to start screens, show dialogs, run work on the UI thread and finish the
     * page; getContext returns it as a TAppActivity.
     */
    CoreActivity mContext;
    /**
     * Read from the "ydgz_open" preference (default false) just before each waybill detail jump
     * and passed on to decide which detail view opens.
     */
    Boolean newDetailView;
    YmJavascriptCallBack callBack;
    LoginInfoBean loginBean;
    private SharedPreferencesUtil mSharedUtil;
    /**
     * Callback id of the last nativePay, imgPicker or getUserInfo request; getWechat answers it
     * when the "wechat_callback" event arrives. Each such request overwrites it, so only the
     * latest pending request is answered.
     */
    String jsbackId = "";
    private  OrderService orderService =new OrderService();
    MainOperateUtils mainOperateUtils=new MainOperateUtils();
    /**
     * Set by privilegeCode and privilegeCodeExtras once a jump is allowed; null means no page is
     * waiting for a refresh.
     */
    private String refreshJsCallBackId;
    WaybillService waybillApi = new WaybillService();
    /**
     * Waybill found by waybillApplyPage, filled in further by waybillModify and handed to the edit
     * screen by doWaybillModify, so those two public methods need this set first.
     */
    private  WayBillBean respDataTodayAccepted;
    YmpDataApi ympDataApi=new YmpDataApi();

    /**
     * Only stores the login data and activity and fetches the app preference helper; the JS
     * callback is attached later through setCallBack.
     */
    public UcbDajianJavascriptInterface(LoginInfoBean loginBean, CoreActivity context) {
        this.loginBean = loginBean;
        this.mContext = context;
        mSharedUtil= BMSApplication.sBMSApplication.getAppPreferencesUtil();
    }

    /**
     * Runs on the main thread for any String posted on EventBus while this object is registered;
     * only the exact text "wechat_callback" triggers a reply, carrying the stored jsbackId and no
     * data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWechat(String msg) {
        if (msg.equals("wechat_callback")) {
            AndroidParams androidParams = new AndroidParams();
            androidParams.setJsCallBackId(jsbackId);
            callJs(androidParams);
        }
    }


    public void setCallBack(YmJavascriptCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Answers the saved refresh callback with the data "handleRefresh" and clears it, so it fires
     * at most once per jump; later calls do nothing until another privilege jump stores a new id.
     */
    public void handleRefresh(){
        if(refreshJsCallBackId!=null){
            AndroidParams androidParams=new AndroidParams();
            androidParams.setJsCallBackId(refreshJsCallBackId);
            androidParams.setData("handleRefresh");
            callJs(androidParams);
            refreshJsCallBackId=null;
        }
    }

    /**
     * Entry point the page calls through the JavaScript bridge; such calls arrive on a WebView
     * background thread, which is why the dialog and some print handlers switch to the UI thread.
     * An action not listed in the switch is ignored and gets no reply.
     */
    @JavascriptInterface
    public void CallApp(String params) {
        LogHelper.e("CallApp= " + params);
        // The raw string is kept as well because callPay reads the payment fields from it directly
        // with org.json.
        H5Params h5Params = GsonHelper.jsonToClazz(params, H5Params.class);
        switch (h5Params.getAction()) {
            case "getUserInfo":
                getUserInfo(h5Params);
                break;
            case "nativePay":
                jsbackId = h5Params.getJsCallBackId();
                callPay(params);
                break;
            case "callPhone": //电话拨打
                callPhone(h5Params);
                break;
            case "callPhoneItems": //电话选择拨打
                callPhoneItems(h5Params);
                break;
            case "nativePrint":
                nativePrint(h5Params);
                break;
            case "imgPicker": //拍照
                imgPicker(h5Params);
                break;
            // The host is told first through handleJs and only then is the activity finished.
            case "closeWebView": //关闭WEB
                handleJs(h5Params);
                closeWebView(h5Params);
                break;
            case "openLink": //打开web
                openLink(h5Params,false);
                break;
            case "open":
                open(h5Params);
                break;
            case "selectAddress":
                selectAddress(h5Params);
                break;
            case "gotoNative":
                gotoNative(h5Params);
                break;
            case "getDeviceInfo":
                getDeviceInfo(h5Params);
                break;
            case "storageSetItem":
                storageSetItem(h5Params);
                break;
            case "storageGetItem":
                storageGetItem(h5Params);
                break;
            // Routed to the same handler as storageSetItem, so the stored value becomes whatever
            // the "value" field holds, "" when the field is absent.
            case "storageDelItem":
                storageSetItem(h5Params);
                break;
            case "privilegeCodeExtras":
                privilegeCodeExtras(h5Params);
                break;
            case "privilegeCode":
                privilegeCode(h5Params);
                break;
            case "dataBuried"://埋点
                dataBuried(h5Params);
                break;
            case "nativeToast":
                nativeToast(h5Params);
                break;
            // These actions are not implemented in this class; the whole request goes to the
            // host's handle method, and nothing happens if no callback is set.
            case "filePicker":
            case "fileDelete":
            case "jumpMap":
            case "openPhoneBook":
            case "nativeScan":
            case "photoBrowser":
            case "getLocation":
            case "geolocationGet":
            case "dataHub":
            case "getPasteContent":
            case "saveBase64Image":
            case "licenseSpot":
            case "watermark":
            case "getDialog":
            case "closeDialog":
            case "shareH5Page":
            case "measuringVolume":
                handleJs(h5Params);
                break;
        }
    }
    /**
     * Turns the page's params into a map by serializing them to JSON and reading them back as a
     * HashMap, adds the system code, the employee and department identity from the login data, an
     * app version and the device brand plus model, then sends the map through ympDataApi. Both
     * callbacks only run the default handling and the page gets no reply; a null map sends
     * nothing.
     */
    private void dataBuried(H5Params h5Params) {
        HashMap<String, Object> data=GsonHelper.jsonToClazz(GsonHelper.objectToString(h5Params.getParams()),HashMap.class);
        if(data!=null){
            data.put("sysCode","UCB-AHC");
            data.put("empCode",loginBean.getYmEmpCode());
            data.put("empName",loginBean.getUserName());
            data.put("orgId",loginBean.getDeptCode());
            data.put("orgName",loginBean.getDeptName());
            data.put("version", "2.8.7");
            data.put("deviceName",TUtils.getDeviceBrand()+TUtils.getSystemModel());
            ympDataApi.dataBuried(data,new RestfulHttpCallback<RespBase>(){
                @Override
                public void onSucess(RespBase data) {
                    super.onSucess(data);
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                }
            });
        }
    }

    /**
     * 页面跳转，打开功能页，跳转到对应页面
     */
    private void privilegeCode(H5Params h5Params) {
        // Looks up the privilege by code; a null result means the user may not open that page, so
        // an authorization error toast is shown and no refresh id is kept.
        String privilegeCode=getParamByName(h5Params,"privilegeCode");
        PrivilegeBean privilegeBean = BMSApplication.sBMSApplication.getPrivilegeBean(privilegeCode);
        if(privilegeBean!=null){
            mainOperateUtils.mutualJumpOpenActivity(privilegeBean,mContext,null);
            // Saved only after a successful jump so handleRefresh can tell the page to reload
            // later.
            refreshJsCallBackId=h5Params.getJsCallBackId();
        }else{
            UIUtil.showToast(mContext.getString(R.string.error_auth));
        }
    }

    /**
     * 页面跳转，打开功能页，传参跳转到对应页面
     */
    private void privilegeCodeExtras(H5Params h5Params) {
        // "extras" is the default parameter passed on to the target page; the appid and data
        // fields below can replace both the code and the parameter.
        String privilegeCode=getParamByName(h5Params,"privilegeCode");
        String param=getParamByName(h5Params,"extras");

        String appId=getParamByName(h5Params,"appid");
        String dataParam=getParamByName(h5Params,"data");
        // When appid is given it becomes the privilege code and a waybill number inside the data
        // JSON replaces extras. Example: appid "qs" with data {"waybillNo":"X"} opens the sign
        // screen for "X".
        if(!StringUtil.isNullEmpty(appId)){
            privilegeCode=appId;
            PrintParams printParams=GsonHelper.jsonToClazz(dataParam,PrintParams.class);
            if(printParams!=null&&printParams.getWaybillNo()!=null){
                param=printParams.getWaybillNo();
            }
        }
        PrivilegeBean privilegeBean = BMSApplication.sBMSApplication.getPrivilegeBean(privilegeCode);
        if(privilegeBean==null){
            UIUtil.showToast(mContext.getString(R.string.error_auth));
            return;
        }
        // The refresh id is saved before the switch, so every allowed branch, including the
        // default, can later be answered by handleRefresh.
        refreshJsCallBackId=h5Params.getJsCallBackId();
        switch(privilegeCode){
            case "WDQB":
                String route= BMSApplication.sBMSApplication.getPrivilegeRoute(privilegeCode);
                // Builds the page address from the privilege route plus
                // "accountBill/?incomeDirection=" and the parameter and the user code; with
                // parameter "1" and user "U" the tail is
                // "accountBill/?incomeDirection=1&userCode=U".
                MainOperateUtils.toDaJianWebActivity2(null,route+"accountBill/?incomeDirection="+param+"&userCode="+loginBean.getUserCode(),getContext());
                break;
            case "qs":
                Bundle bundle=new Bundle();
                // Opens the sign screen with scan type "15" and the waybill number under
                // "billcode"; only a RESULT_OK return asks the page to refresh.
                bundle.putString("scanType","15");
                bundle.putString("billcode",param);
                CoreActivity.goToActivityCameraMap(getContext(), SignNewActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if(resultCode== TAppActivity.RESULT_OK){
                            //签收成功
                            handleRefresh();
                        }
                    }
                });
                break;
            default:
                mainOperateUtils.mutualJumpOpenActivity(privilegeBean,mContext,null);
                break;
        }
    }


    /**
     * Reads a preference by the page's key, "" when not stored. For keys containing "H5_SCANS" a
     * non-empty value is parsed into a list of H5ScanWaybill so the page receives an array; every
     * other value is returned as the stored string.
     */
    private void storageGetItem(H5Params h5Params) {
        String key=getParamByName(h5Params,"key");
        AndroidParams androidParams=new AndroidParams();
        String data=mSharedUtil.getValue(key,"");
        if(!StringUtil.isNullEmpty(data)&&key.contains("H5_SCANS")){
            androidParams.setData(GsonHelper.jsonToList(data,H5ScanWaybill.class));

        }else{
            androidParams.setData(data);
        }
        androidParams.setJsCallBackId(h5Params.getJsCallBackId());
        callJs(androidParams);
    }

    /**
     * Writes the value under the key and acknowledges with the same callback id and null data;
     * missing fields are stored as "" because getParamByName returns "" for absent keys.
     */
    private void storageSetItem(H5Params h5Params) {
        String key=getParamByName(h5Params,"key");
        String value=getParamByName(h5Params,"value");
        AndroidParams androidParams=new AndroidParams();
        mSharedUtil.setValue(key,value);
        androidParams.setJsCallBackId(h5Params.getJsCallBackId());
        androidParams.setData(null);
        callJs(androidParams);
    }

    private void imgPicker(H5Params h5Params) {
        // Saves the callback id in jsbackId, then hands the request to the host through handleJs.
        jsbackId = h5Params.getJsCallBackId();
        AndroidParams androidParams = new AndroidParams();
        androidParams.setJsCallBackId(h5Params.getJsCallBackId());
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("photoNum", getParamByName(h5Params, "photoNum"));
        paramMap.put("sourceType", getParamByName(h5Params, "sourceType"));
        androidParams.setData(paramMap);
        handleJs(h5Params);
    }

    /**
     * Forwards the message to whatever EventBus subscriber shows MessageToast; an absent "message"
     * field posts "".
     */
    private void nativeToast(H5Params params) {
        String msg=getParamByName(params,"message");
        EventBus.getDefault().post(new MessageToast(msg));
    }

    /**
     * 按打印类型打印
     */
    private void nativePrint(final H5Params h5Params) {
        // printType selects one of five flows: "6" bag label, "8" account QR code, "2" waybill
        // labels, "1" delivery label, "3" electronic route slip; any other value prints nothing.
        // All of them read their waybill data from the "data" JSON parsed into PrintParams.
        String printType = getParamByName(h5Params, "printType");
        String data = getParamByName(h5Params, "data");
        String isSpec=getParamByName(h5Params,"isSpec");
        String ct04=getParamByName(h5Params,"ct04");
        PrintParams printParams = GsonHelper.jsonToClazz(data, PrintParams.class);
        String stowageNo = printParams.getStowageNo();
        String imageUrl = printParams.getImageUrl();
        String waybillNo = printParams.getWaybillNo();
        H5WaybillPrintBean[] waybillList = printParams.getWaybillList();
        // Prints one label straight through the printer presenter using the stowage number with
        // produce type 100, without opening a screen or answering the page.
        if ("6".equals(printType)) { //打印集包袋标签
            UceBillInfo uceBillInfo = new UceBillInfo();
            uceBillInfo.setBillCode(stowageNo);
            uceBillInfo.setProduceType(100);
            UcePrinterPresenter.getInstance().startPrint(new UcePrinterPresenter.IPResultListener() {
                @Override
                public void onPrintResult() {

                }
            },true, new UceBillInfo[]{uceBillInfo});
        } else if ("8".equals(printType)) { //打印公众号二维码
            // Builds a label from the login employee and department plus a bitmap made from
            // imageUrl by BitmapUtils.stringToBitmap, produce type 9, and starts printing on the
            // UI thread.
            final UceBillInfo uceBillInfo = new UceBillInfo();
            uceBillInfo.setEmpCode(loginBean.getUserCode());
            uceBillInfo.setEmpName(loginBean.getUserName());
            uceBillInfo.setEmpPhone(StringUtil.getValueEmpty(loginBean.getPhoneNum()));
            uceBillInfo.setOrgName(loginBean.getDeptName());
            uceBillInfo.setOrgCode(loginBean.getDeptCode());
            uceBillInfo.setWeixinBitmap(BitmapUtils.stringToBitmap(imageUrl));
            uceBillInfo.setWeiXin(true);
            uceBillInfo.setProduceType(9);
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UcePrinterPresenter.getInstance().startPrint(new UcePrinterPresenter.IPResultListener() {
                        @Override
                        public void onPrintResult() {

                        }
                    },true, new UceBillInfo[]{uceBillInfo});
                }
            });
        } else if ("2".equals(printType)){ //打印运单标签
            List<H5WaybillPrintBean> h5WaybillPrintBeans = new ArrayList<>(Arrays.asList(waybillList));
            // With ct04 "true" all waybill numbers go to a single BillPrintActivity under
            // "childs", together with the callback id under "callId", and the loop below is
            // skipped.
            if("true".equals(ct04)){
                ArrayList<String> waybillList2=new ArrayList<>();
                for(H5WaybillPrintBean h5WaybillPrintBean:h5WaybillPrintBeans){
                    waybillList2.add(h5WaybillPrintBean.getWaybillNo());
                }
                Bundle bundle=new Bundle();
                bundle.putStringArrayList("childs",waybillList2);
                bundle.putString("callId",h5Params.getJsCallBackId());
                //跳转到运单打印界面
                TActivityUtils.jumpToActivityForResult(getContext(), BillPrintActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {

                    }
                });
                return;
            }
            // Each entry with child numbers is printed directly from that list; each entry without
            // them opens its own BillPrintActivity. Two plain entries therefore open two screens
            // and may answer the same callback id twice, once per RESULT_OK.
            for (H5WaybillPrintBean h5WaybillPrintBean : h5WaybillPrintBeans) {
                String childNo = h5WaybillPrintBean.getWaybillNo();
                List<String> childNoList=h5WaybillPrintBean.getChildNoList();
                if(childNoList!=null&&!childNoList.isEmpty()){
                    //主子单
                    final List<UceBillInfo> list=PrinterOpenPresenter.doPrintStr2Array(childNoList);
                    UcePrinterPresenter.getInstance().startPrint(new UcePrinterPresenter.IPResultListener() {
                        @Override
                        public void onPrintResult() {

                        }
                    },true, list.toArray(new UceBillInfo[list.size()]));
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("waybillNo", childNo);
                    bundle.putString("isSpec",isSpec);
                    //跳转到运单打印界面
                    TActivityUtils.jumpToActivityForResult(getContext(), BillPrintActivity.class, bundle, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            if(resultCode==Activity.RESULT_OK){
                                AndroidParams androidParams=new AndroidParams();
                                androidParams.setJsCallBackId(h5Params.getJsCallBackId());
                                callJs(androidParams);
                            }
                        }
                    });
                }
            }
        }else if("1".equals(printType)){ //打印配送标签
            // Only the first list entry is used; the delivery label screen receives its waybill
            // number.
            H5WaybillPrintBean h5WaybillPrintBean = waybillList[0];
            Bundle bundle = new Bundle();
            bundle.putString("waybillNo", h5WaybillPrintBean.getWaybillNo());
            //跳转到配送标签打印界面
            TActivityUtils.jumpToActivityForResult(getContext(), OrderPrintActivity.class, bundle, new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {

                }
            });
        }else if("3".equals(printType)){ //电子跟途单
            // Uses the top-level waybillNo of the data, not the waybill list.
            Bundle bundle = new Bundle();
            bundle.putString("waybillNo",waybillNo);
            //跳转到电子跟途单打印界面
            TActivityUtils.jumpToActivityForResult(getContext(), ElectronicsinglePrintingActivity.class, bundle, new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {

                }
            });
        }
    }

    /**
     * Reads params.payType from the raw request: 1 opens data.payUrl with callAlipay, any other
     * value launches a mini program with data.payUrl as the path and data.prepayId as the user
     * name. A missing field raises JSONException, which is only printed, so the page gets no
     * answer; jsbackId was already stored by CallApp.
     */
    private void callPay(String params) {
        try {
            JSONObject json = new JSONObject(params);
            JSONObject paramsData = json.getJSONObject("params");
            Integer payType = (Integer) paramsData.get("payType");
            if (payType == 1) {
                JSONObject data = paramsData.getJSONObject("data");
                String payUrl = data.getString("payUrl");
                callAlipay(payUrl);
            } else {
                JSONObject data = paramsData.getJSONObject("data");
                String payUrl = data.getString("payUrl");
                String prepayId = data.getString("prepayId");
                callWechat(payUrl, prepayId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Hands the URL to the system with a VIEW intent, so whichever installed app handles that URI
     * opens it.
     */
    private void callAlipay(String orderInfo) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(orderInfo);
        intent.setData(uri);
        getContext().startActivity(intent);
    }

    /**
     * Creates a WeChat OpenSDK API object and sends a request to open the release build of the
     * mini program given by userName at the given path; the reply comes back later as the
     * "wechat_callback" event handled by getWechat.
     */
    private void callWechat(String path, String userName) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        api.sendReq(req);
    }

    /**
     * Without login data only a toast is shown and the page is not answered; otherwise the whole
     * LoginInfoBean is sent as the reply data.
     */
    private void getUserInfo(H5Params h5Params) {
        if (loginBean == null) {
            ToastHelper.toast("未获取到登录信息");
            return;
        }
        jsbackId = h5Params.getJsCallBackId();
        AndroidParams androidParams = new AndroidParams();
        androidParams.setJsCallBackId(h5Params.getJsCallBackId());
        androidParams.setData(loginBean);
        callJs(androidParams);
    }

    private TAppActivity getContext() {
        return mContext;
    }

    /**
     * Collects phone model, OS version and screen size from SystemInfo, with the device id read
     * from the "device_no_uc" preference ("" when unset), all as strings.
     */
    private void getDeviceInfo(H5Params h5Params) {
        SystemInfo systemInfo = SystemInfo.getInstance();
        DeviceInfoParams deviceInfoParams = new DeviceInfoParams();
        deviceInfoParams.setModel(systemInfo.getPhoneModel());
        deviceInfoParams.setSystemVersion(systemInfo.getOsVersion());
        deviceInfoParams.setUuid(mSharedUtil.getValue("device_no_uc",""));
        deviceInfoParams.setScreenHeight(String.valueOf(systemInfo.getHeight()));
        deviceInfoParams.setScreenWidth(String.valueOf(systemInfo.getWidth()));
        AndroidParams androidParams = new AndroidParams();
        androidParams.setData(deviceInfoParams);
        androidParams.setJsCallBackId(h5Params.getJsCallBackId());
        callJs(androidParams);
    }

    /**
     * Needs a non-empty "items" field; the title defaults when absent. The dialog is built on the
     * UI thread because bridge calls arrive on another thread, and the chosen entry's text is
     * dialed as the number.
     */
    public void callPhoneItems(H5Params h5Params) {
        String items = getParamByName(h5Params, "items");
        if (TextUtils.isEmpty(items)) {
            ToastHelper.toast("callPhone方法参数错误");
            return;
        }
        String title = getParamByName(h5Params, "title");
        if (TextUtils.isEmpty(title)) title = "拨打电话";
        final ItemsParams itemsParams = GsonHelper.jsonToClazz(h5Params.getParams().toString(), ItemsParams.class);
        final String dialogTitle = title;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new MaterialDialog.Builder(getContext())
                        .items(itemsParams.getItems())
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                CallPhoneUtil.call(getContext(), text.toString());
                            }
                        })
                        .title(dialogTitle)
                        .show();
            }
        });
    }

    /**
     * Ignores its argument, which lets gotoNative pass null; finishing the host activity closes
     * the page.
     */
    public void closeWebView(H5Params h5Params) {
        mContext.finish();
    }

    /**
     * Opens the address picker without a preset address. On RESULT_OK the reply list holds
     * province, city and county in that order, plus the town only when one was chosen, so it has
     * three or four entries; a cancelled pick sends nothing.
     */
    protected void selectAddress(final H5Params h5Params) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("use_default", false);
        TActivityUtils.jumpToActivityForResult(mContext, AddressSelectActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    DistrictBean provinceBean = data.getParcelableExtra("ProviceKey");
                    DistrictBean cityBean = data.getParcelableExtra("CityKey");
                    DistrictBean countyBean = data.getParcelableExtra("CountyKey");
                    DistrictBean townBean = data.getParcelableExtra("TownKey");
                    List<DistrictBean> districtBeans = new ArrayList<>();
                    districtBeans.add(provinceBean);
                    districtBeans.add(cityBean);
                    districtBeans.add(countyBean);
                    if (townBean != null) {
                        districtBeans.add(townBean);
                    }
                    AndroidParams androidParams = new AndroidParams();
                    androidParams.setData(districtBeans);
                    androidParams.setJsCallBackId(h5Params.getJsCallBackId());
                    callJs(androidParams);
                }
            }
        });
    }

    /**
     * The "url" field names a native target; an unknown value does nothing.
     */
    private void gotoNative(H5Params h5Params) {
        String url = getParamByName(h5Params, "url");
        switch (url){
            case "webView":
                //跳转web
                openLink(h5Params,true);
                break;
            case "fileReader":
                Intent intent = new Intent();
                String fileUrl=getParamByName(h5Params,"fileUrl");
                intent.setClass(mContext, LocalFileWebActivity.class);
                intent.putExtra("homeUrl",fileUrl);
                mContext.startActivity(intent);
                break;
            case "mainPage":
                closeWebView(null);
                break;
            case "waybillDetailPage":
                //跳转到运单详情
                String waybillNo=getParamByName(h5Params,"waybillNo");
                // The waybill number must be exactly 12 characters: "123456789012" opens the
                // detail page, an 11-character or empty value only shows an error toast.
                if(TextUtils.isEmpty(waybillNo) || waybillNo.length()!=12){
                    UIUtil.showToast("方法参数错误");
                    return;
                }
                newDetailView = mSharedUtil.getValue("ydgz_open", false);
                OpenOrderUtils.jumpBillDetailActivity(mContext, waybillNo, newDetailView, null);
                break;
        }
    }


    /**
     * isAllData chooses the field pair: false (openLink action) takes the address from "url" and
     * header flag from "showBar", true (gotoNative) from "data" and "showHeader". The flag counts
     * as shown only for the text "true" in any case; anything else, including "", hides the
     * header.
     */
    private void openLink(final H5Params h5Params,boolean isAllData) {
        Intent intent = new Intent();
        String title=getParamByName(h5Params,"title");
        String param = getParamByName(h5Params, "data");
        String url = getParamByName(h5Params, "url");
        String show = getParamByName(h5Params, "showHeader");
        String showBar = getParamByName(h5Params, "showBar");
        Bundle bundle = new Bundle();
        if(!isAllData){
            param=url;
            show=showBar;
        }
        boolean showHeader=Boolean.parseBoolean(show);
        bundle.putString("load_title",title);
        bundle.putBoolean("show_header",showHeader);
        bundle.putString("load_url", param);
        // Order matters: single sign-on markers are checked first, the QC marker second, and any
        // other address opens the general web page. The QC branch opens through its own helper and
        // returns, so the bundle is not used there.
        if (param.contains(SsoWebAcNew.uct_app)
                || param.contains(SsoWebAcNew.uwt_app)) {
            intent.setClass(getContext(), SsoWebAcNew.class);
        } else if(param.contains(DajianQcWebAcNew.galaxy_qc)){
            DajianQcWebAcNew.open(getContext(),null,null, param);
            return;
        } else {
            intent.setClass(getContext(), DaJianWebAcNew.class);
        }

        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    /**
     * All three values start as "" and stay so when "data" is empty; a missing appid therefore
     * falls to the default branch and does nothing.
     */
    private void open(H5Params h5Params) {
        String appId=getParamByName(h5Params,"appid");
        String param=getParamByName(h5Params,"data");
        String waybillNo="";
        String day="";
        String orderNo="";
        if(!StringUtil.isNullEmpty(param)){
            PrintParams printParams=GsonHelper.jsonToClazz(param,PrintParams.class);
            waybillNo=printParams.getWaybillNo();
            orderNo=printParams.getOrderNo();
            day=printParams.getDay();
        }
        switch (appId){
            case "waybillApplyPage":
                //跳转到运单改单
                waybillApplyPage(waybillNo);
                break;
            case "waybillDetailPage":
                //跳转到运单详情
                if(TextUtils.isEmpty(waybillNo) || waybillNo.length()!=12){
                    UIUtil.showToast("方法参数错误");
                    return;
                }
                newDetailView = mSharedUtil.getValue("ydgz_open", false);
                OpenOrderUtils.jumpBillDetailActivity(mContext, waybillNo, newDetailView, null);
                break;
            case "deliveryPage":
                //跳转到我的配送
                Bundle bundle=new Bundle();
                if(!StringUtil.isNullEmpty(day)){
                    // A day value that is not a whole number throws NumberFormatException here.
                    bundle.putInt("day",Integer.parseInt(day));
                }
                TActivityUtils.jumpToActivityForResult(getContext(), DeliveryActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {

                    }
                });
                break;
            case "waybillPage":
                //跳转到运单开单
                if(!StringUtil.isNullEmpty(orderNo)){
                    getOrderData(orderNo);
                }else{
                    OpenOrderUtils.jumpOrderActivityYh(mContext, waybillNo, new TActivityUtils.IActivityResult(){
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {

                        }
                    }, null);
                }
                break;
            default:
                break;
        }


    }

    /**
     * Queries the first order page for the user's department, filtering by the fuzzy order number
     * over the status list 4, 5, 2, 3, 6, 11 and a window from DateHelper.convertTimeToGmt00 with
     * offset -29 to the end of today. The salesman code is added only when needUserCode is true.
     * The first record found opens the order screen; no record or a failure only shows a toast.
     */
    public void getOrderData(String orderNo){
        OrderPageReq2 requestData = new OrderPageReq2();
        requestData.orderStatusList = "4,5,2,3,6,11";

        requestData.sourceZoneCode = loginBean.getDeptCode();
        requestData.sortType = "0";
        requestData.currentPage = "1";
        if (needUserCode()) {
            requestData.salesmanCode = loginBean.getUserCodeTrim();
        }
        requestData.fuzzyCondition = orderNo;
        requestData.allType = "1";
        requestData.pageType = null;
        requestData.orderStartTime = DateHelper.convertTimeToGmt00(new Date(), -29);
        requestData.orderEndTime = DateHelper.convertTimeToGmt24(new Date());
        orderService.ywtQueryOrderPageAction(requestData, new RestfulHttpCallback<OrderPageRes>(mContext,true) {
            @Override
            public void onSucess(OrderPageRes data) {
                super.onSucess(data);
                if (data.data.records == null || data.data.records.isEmpty()) {
                    UIUtil.showToast("查不到该运单");
                } else {
                    OrderItem item = data.data.records.get(0);
                    jumpOrderActivityYh(item);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    public void jumpOrderActivityYh(OrderItem item) {
        OpenOrderUtils.jumpOrderActivityYh(mContext, item, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {

            }
        }, null);
    }

    /**
     * True for every business source other than "1", so only that source searches orders across
     * all salesmen.
     */
    protected boolean needUserCode(){
        if(loginBean.getOpBizSource().equals("1")){
            return false;
        }else{
            return true;
        }
    }


    /**
     * Needs either "phoneNum" or "items". When items are present they win and a chooser dialog is
     * shown on the UI thread; otherwise the single number goes to CallPhoneUtil.dialog with the
     * title, which defaults when absent.
     */
    public void callPhone(H5Params h5Params) {
        String phoneNum = getParamByName(h5Params, "phoneNum");
        String items = getParamByName(h5Params, "items");
        if (StringUtil.isNullEmpty(phoneNum) && StringUtil.isNullEmpty(items)) {
            UIUtil.showToast("callPhone方法参数错误");
            return;
        }
        String title = getParamByName(h5Params, "title");
        if (StringUtil.isNullEmpty(title)) title = "拨打电话";
        if (!StringUtil.isNullEmpty(items) ) {
            //弹出多个电话选择调用
            final ItemsParams itemsParams = GsonHelper.jsonToClazz(h5Params.getParams().toString(), ItemsParams.class);
            final String dialogTitle = title;
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new MaterialDialog.Builder(getContext())
                            .items(itemsParams.getItems())
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    CallPhoneUtil.call(getContext(), text.toString());
                                }
                            })
                            .title(dialogTitle)
                            .show();
                }
            });
        } else {
            //单个电话调用
            CallPhoneUtil.dialog(mContext,phoneNum, title);
        }
    }

    /**
     * Serializes the params object to JSON with Gson and reads one key with org.json. An absent
     * key, null params or unparsable JSON gives "", a JSON null gives the text "null", and a
     * nested object or array gives its JSON text; numbers and booleans come back as their string
     * form.
     */
    private String getParamByName(H5Params params, String key) {
        Object cc = params.getParams();
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
        String data = gson.toJson(cc);
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(key)) {
                result = jsonObject.get(key).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Drops the reply when no callback has been set yet.
     */
    private void callJs(AndroidParams androidParams) {
        if(callBack!=null)
            callBack.call(androidParams);

    }

    /**
     * Forwards the whole request to the host; without a callback the action is silently dropped.
     */
    private void handleJs(H5Params h5Params) {
        if(callBack!=null)
            callBack.handle(h5Params);

    }

    /**
     * 查询运单后进入改单
     */
    private void waybillApplyPage(String waybillNo){
        // Queries the waybill by number; only the first entry of its extended list is kept, and an
        // empty or missing result ends the flow with a toast.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("waybillNoArray",waybillNo);
        waybillApi.queryWybill(map, new RestfulHttpCallback<WayBillBeanRes>(getContext(), true) {
            @Override
            public void onSucess(WayBillBeanRes data) {
                super.onSucess(data);
                if(data.getData()==null||data.getData().getWaybillExtendList()==null||data.getData().getWaybillExtendList().isEmpty()){
                    UIUtil.showToast("未查询到该运单");
                    return;
                }
                respDataTodayAccepted=data.getData().getWaybillExtendList().get(0);
                waybillModify();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 改单
     */
    public void waybillModify(){
        // Statuses above 3 are refused; 3 and below continue to the audit check.
        if (respDataTodayAccepted.getWaybillStatus() > 3) {
            UIUtil.showToast("运单状态为：派送中或已签收, 不支持改单");
            return;
        }

        // Fetches the list record for the same waybill, first page of 10, to read the fields the
        // detail query does not carry.
        HashMap<String, String> requestMap = waybillApi.initMap();
        requestMap.put("currentPage", "1");
        requestMap.put("pageSize", "10");
        requestMap.put("waybillNoArr", "" + respDataTodayAccepted.getWaybillNo());

        waybillApi.queryWaybillList(requestMap, new RestfulHttpCallback<WayBillBeanQueryRes>(getContext(), true) {
            @Override
            public void onSucess(WayBillBeanQueryRes data) {
                super.onSucess(data);
                WayBillBean rspBase = data.data.records.get(0);
                // Refuses while a change request is pending: audit status 1 or 2 stops here, while
                // 0 (none) and 3 or more continue. Example: status 2 shows its name in the toast,
                // status 3 copies the fields and proceeds.
                if (rspBase.getApplyAuditStatus() != 0 && rspBase.getApplyAuditStatus() < 3) {
                    UIUtil.showToast("运单状态为："+rspBase.getApplyAuditStatusName()+", 不支持改单");
                    return;
                }
                // Copies the insurance, signed-back, repayment, bank and collection fields from
                // the list record onto the stored waybill so the edit screen starts from them.
                respDataTodayAccepted.setInsureType(rspBase.getInsureType());
                respDataTodayAccepted.setInsureTypeName(rspBase.getInsureTypeName());
                respDataTodayAccepted.setInsuranceFee(rspBase.getInsuranceFee());
                respDataTodayAccepted.setInsuranceAmount(rspBase.getInsuranceAmount());
                respDataTodayAccepted.setSignedBackCopies1(rspBase.getSignedBackCopies1());
                respDataTodayAccepted.setSignedBackCopies2(rspBase.getSignedBackCopies2());
                respDataTodayAccepted.setSignedModel(rspBase.getSignedModel());
                respDataTodayAccepted.setSignedBackFee(rspBase.getSignedBackFee());
                respDataTodayAccepted.setRepaymentAging(rspBase.getRepaymentAging());
                respDataTodayAccepted.setBankType(rspBase.getBankType());
                respDataTodayAccepted.setBankCardHolder(rspBase.getBankCardHolder());
                respDataTodayAccepted.setBankCardNo(rspBase.getBankCardNo());
                respDataTodayAccepted.setBankTypeName(rspBase.getBankTypeName());
                respDataTodayAccepted.setCollectAmount(rspBase.getCollectAmount());
                respDataTodayAccepted.setCollectGoodsFee(rspBase.getCollectGoodsFee());
                doWaybillModify();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 改单
     */
    public void doWaybillModify() {
        // Refuses edits for waybills created within the last 10 seconds: created 8 s ago gives
        // diff 8000 and a wait toast, created 12 s ago gives 12000 and the edit screen opens with
        // the waybill under "key_data".
        long diff = System.currentTimeMillis() - DateUtil.getMillisFromDate(respDataTodayAccepted.getCreaterTime());
        if (diff <= 10000) {
            UIUtil.showToast(R.string.do_quick_please_wait);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_data", respDataTodayAccepted);
        TActivityUtils.jumpToActivity(getContext(), ModifyOrderActivity.class, bundle);
    }

    /**
     * Implemented by the host page: call delivers a reply to the page's JS callback, handle takes
     * requests this class does not process itself.
     */
    public interface YmJavascriptCallBack {
        void call(AndroidParams params);

        void handle(H5Params h5Params);
    }
}
