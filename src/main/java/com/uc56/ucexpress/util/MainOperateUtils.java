/*
 * Routes a tapped menu privilege to the screen it opens. mutualJumpOpenActivity first joins the
 * privilege's router fields into a URL. URLs on two store hosts get a token from UserService
 * before a web page opens. Plugin type 3 with a URL opens one of three web activities. Everything
 * else is matched by privilege name, or in one case by code, against literal and resource strings
 * to pick a native activity, and most branches log an analytics event. The sign and site-query
 * jumps are static helpers: the sign jump waits for a location permission check, and the
 * four-argument site-query jump waits for a remote switch.
 */
package com.uc56.ucexpress.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.welravia.ipcall.helper.IpCallHelper;
import com.welravia.ipcall.view.main.MainActivity;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.ElectronicOrderRechargeActivity;
import com.uc56.ucexpress.activitys.MerchantsToPrintActivity;
import com.uc56.ucexpress.activitys.WaybilltrackingActivity;
import com.uc56.ucexpress.activitys.barcode.OutWaybillActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.billprint.BillPrintActivity;
import com.uc56.ucexpress.activitys.deliveryreprint.DeliveryRePrintActivity;
import com.uc56.ucexpress.activitys.online.OnlineChangePieceActivity;
import com.uc56.ucexpress.activitys.pda.ReceiveScanNewActivity;
import com.uc56.ucexpress.activitys.pda.StayWarehousingScanActivity;
import com.uc56.ucexpress.activitys.prebill.BillPreActivity;
import com.uc56.ucexpress.activitys.scan.BaggingScanActivity;
import com.uc56.ucexpress.activitys.scan.UnpackingScanActivity;
import com.uc56.ucexpress.activitys.scanwaybill.ScanWaybillActivity;
import com.uc56.ucexpress.activitys.sign.SignNewActivity;
import com.uc56.ucexpress.activitys.sitequery.SiteQueryActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianLocationAc;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.DajianQcWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.SsoWebAcNew;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.beans.other.OpenParams;
import com.uc56.ucexpress.beans.resp.RespSwitchEleven;
import com.uc56.ucexpress.bridgeh5.BridgeWebActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.UserService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.GpsPresenter;

import java.util.HashMap;

public class MainOperateUtils {

    /**
     * Used only by yiqigouToken, so only the instance path through mutualJumpOpenActivity needs
     * it; the static helpers never touch it.
     */
    UserService userService = new UserService();

    /**
     * Joins the main part and then the path part, each passed through StringUtil.getStringValue
     * first; for example main "a/" and path "b" give "a/b".
     */
    private static String routeRUrl(PrivilegeBean bean){
        return StringUtil.getStringValue(bean.pluginRouterMain)
                + StringUtil.getStringValue(bean.pluginRouterPath);
    }

    /**
     * The page always gets menu as load_url. A title and the show_header flag are added only when
     * name is non-null, so a null name opens the page without those keys.
     */
    public static void toDaJianWebActivity2(String name, String menu, Context context){
        Bundle bundle = new Bundle();
        bundle.putString("load_url", menu);
        if(name!=null){
            bundle.putString("load_title", name);
            bundle.putBoolean("show_header",true);
        }
        TActivityUtils.jumpToActivity(context, DaJianWebAcNew.class, bundle);
    }

    /**
     * The store-host check runs before the plugin-type check, so a type-3 privilege whose URL is
     * on those hosts takes the token path instead. privilegeName must be non-null once name
     * matching starts, because equalsIgnoreCase is called on it.
     */
    public void mutualJumpOpenActivity(PrivilegeBean privilegeBean, CoreActivity context, OpenParams openParams) {
        String privilegeUrl = routeRUrl(privilegeBean);
        if(!StringUtil.isNullEmpty(privilegeUrl)){
            // This is a plain substring test on the whole URL, so the host text matches wherever
            // it appears, including inside a query string.
            if(privilegeUrl.contains("www.store-a.example")|| privilegeUrl.contains("store-test.example")){
                // The token request is asynchronous; the method returns at once and the page opens
                // only in the success callback.
                yiqigouToken(privilegeUrl,context);
                return;
            }
        }

        // An empty combined URL skips this branch even for type 3 and falls through to name
        // matching.
        if (privilegeBean.pluginType == 3 && !StringUtil.isNullEmpty(privilegeUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("load_url", privilegeUrl);
            bundle.putString("menu_code", privilegeBean.privilegeCode);
            bundle.putString("menu_name", privilegeBean.privilegeName);
            // Only these two privilege codes get a visible header titled with the privilege name;
            // other type-3 pages open without one.
            if("gzt".equals(privilegeBean.privilegeCode)||"kfgzt".equals(privilegeBean.privilegeCode)){
                bundle.putString("load_title",privilegeBean.privilegeName);
                bundle.putBoolean("show_header",true);
            }
            // Checked in order: a URL containing the galaxy_qc marker wins first, then the exact
            // privilege name, and anything else opens the default web page.
            if(privilegeUrl.contains(DajianQcWebAcNew.galaxy_qc))
                TActivityUtils.jumpToNewActivity(context, DajianQcWebAcNew.class, bundle);
            else if("网点信息采集".equals(privilegeBean.privilegeName)){
                TActivityUtils.jumpToNewActivity(context, DaJianLocationAc.class, bundle);
            }
            else
                TActivityUtils.jumpToNewActivity(context, DaJianWebAcNew.class, bundle);
            return;
        }
        String privilegeName = privilegeBean.privilegeName;
        String privilegeCode = privilegeBean.privilegeCode;
        // Unlike privilegeUrl, this uses pluginRouterMain alone, without the path part.
        String privilegeUrl2 = privilegeBean.pluginRouterMain;
        // Shared by all branches below; it is filled only where a branch needs keys, and some
        // branches pass it on empty.
        Bundle bundle = new Bundle();
        // Recorded for every privilege that reaches name matching, even when no branch below
        // matches.
        BMSApplication.sBMSApplication.ympBuried(privilegeName);
        // Names are compared case-insensitively and the first matching branch wins. If nothing
        // matches, nothing opens.
        if (privilegeName.equalsIgnoreCase("云呼电话")) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-云呼电话");
            // The cloud-call screen opens only when IpCallHelper reports a logged-in session;
            // otherwise the user sees a toast instead.
            boolean isLogin = IpCallHelper.isLogined();
            if (isLogin) {
                context.startActivity(new Intent(context, MainActivity.class));
            } else {
                UIUtil.showToast("您的账号尚未开通此服务~");
            }
        } else if (privilegeName.equalsIgnoreCase("无订单开单(新)")) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-无订单开单(新)");
            OpenOrderUtils.jumpOpenNoOrderActivity(context, null, null, null);
        }  else if (privilegeName.equalsIgnoreCase(getString(R.string.new_electronic_waybill_print))) {
            // Defaults to an empty string, so BillPrintActivity always receives the waybillNo key,
            // even when openParams is null.
            String waybillNo = "";
            if(openParams!=null)
                waybillNo = openParams.waybillNo;
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-" + getString(R.string.new_electronic_waybill_print));
            Bundle waybillBundle = new Bundle();
            waybillBundle.putString("waybillNo", waybillNo);
            Intent intent = new Intent(context, BillPrintActivity.class);
            intent.putExtras(waybillBundle);
            TActivityUtils.jumpToActivity(context, intent);
        } else if (privilegeName.equalsIgnoreCase(getString(R.string.send_repair_print))) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-" + getString(R.string.send_repair_print));
            Intent intent = new Intent(context, DeliveryRePrintActivity.class);
            TActivityUtils.jumpToActivity(context, intent);
        } else if (privilegeName.equalsIgnoreCase(getString(R.string.new_merchants_to_print))) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-" + getString(R.string.new_merchants_to_print));
            TActivityUtils.jumpToActivity(context, MerchantsToPrintActivity.class);
        } else if (privilegeName.equalsIgnoreCase(getString(R.string.new_sign))) {
            String waybillNo = "";
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-" + getString(R.string.new_sign));
            if(openParams!=null)
                waybillNo = openParams.waybillNo;
            // An empty waybill number is dropped later in signPage, so the sign page then opens
            // with no billcode.
            jumpToSignUI(context, waybillNo);
        } else if (privilegeName.equalsIgnoreCase(getString(R.string.new_send_scan))) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-" + getString(R.string.new_send_scan));
            // Delivery results are ignored here; the callback body is empty.
            UcbActiviyUtils.jumpDeliveryActivity(context, new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                }
            }, null);
        } else if (privilegeName.equalsIgnoreCase(getString(R.string.send_message_package))) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-" + getString(R.string.send_message_package));
            // SsoWebAcNew reads its address from manager_url, while DaJianWebAcNew reads load_url.
            bundle.putString("manager_url", privilegeUrl2);
            CoreActivity.goToActivityCameraMap(context, SsoWebAcNew.class, bundle, null);
        } else if (privilegeName.equalsIgnoreCase(getString(R.string.online_change_piece))) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-" + getString(R.string.online_change_piece));
            TActivityUtils.jumpToActivity(context, OnlineChangePieceActivity.class);
        } else if (privilegeName.equalsIgnoreCase("IT服务台")) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-IT服务台");
            // The employee code is appended directly with no separator; for example main "x?emp="
            // and code "123" give "x?emp=123".
            bundle.putString("load_url", privilegeUrl2 + BMSApplication.sBMSApplication.getDaoInfo().getOmgEmpCode());
            CoreActivity.goToActivityCameraMap(context, DaJianWebAcNew.class, bundle, null);
        } else if (privilegeName.equalsIgnoreCase("网点直通车")) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-网点直通车");
            bundle.putString("manager_url", privilegeUrl2 + BMSApplication.sBMSApplication.getDaoInfo().getOmgEmpCode());
            CoreActivity.goToActivityCameraMap(context, SsoWebAcNew.class, bundle, null);
        }  else if (privilegeName.equalsIgnoreCase("H5调试1")) {
            // BridgeWebActivity reads its address from BRIDGE_URL.
            bundle.putString("BRIDGE_URL", privilegeUrl2);
            CoreActivity.goToActivityCameraMap(context, BridgeWebActivity.class, bundle, null);
        } else if (privilegeName.equalsIgnoreCase("H5调试本地")) {
            bundle.putString("BRIDGE_URL", "http://192.168.160.226:8080/home");
            CoreActivity.goToActivityCameraMap(context, BridgeWebActivity.class, bundle, null);
        }else if (privilegeName.equalsIgnoreCase("多机构调试")) {
            bundle.putString("BRIDGE_URL", "http://192.168.160.226:8080/bosshome");
            CoreActivity.goToActivityCameraMap(context, BridgeWebActivity.class, bundle, null);
        } else if (privilegeName.equalsIgnoreCase(getString(R.string.new_Waybill_tracking))) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-" + getString(R.string.new_Waybill_tracking));
            TActivityUtils.jumpToActivity(context, WaybilltrackingActivity.class);
        } else if (privilegeName.equalsIgnoreCase(getString(R.string.new_dest_headpen_query))) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-" + getString(R.string.new_dest_headpen_query));
            // Uses the one-argument overload, so the remote switch is not consulted on this path.
            jumpToDestinationSiteQuery(context);
        } else if (privilegeName.equalsIgnoreCase("我的微信客户")) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-我的微信客户");
            bundle.putString("manager_url", privilegeUrl2);
            CoreActivity.goToActivityCameraMap(context, SsoWebAcNew.class, bundle, null);
        } else if (privilegeName.equalsIgnoreCase(getString(R.string.new_bagging_scan))) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-" + getString(R.string.new_bagging_scan));
            TActivityUtils.jumpToActivity(context, BaggingScanActivity.class);
        } else if (privilegeName.equalsIgnoreCase(getString(R.string.new_strip_scan))) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-" + getString(R.string.new_strip_scan));
            // Receives the shared bundle, which is still empty on this branch.
            TActivityUtils.jumpToActivity(context, UnpackingScanActivity.class, bundle);
        } else if (privilegeName.equalsIgnoreCase(getString(R.string.stay_warehousing_scan))) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-" + getString(R.string.stay_warehousing_scan));
            // No extras and no result callback are passed.
            CoreActivity.goToActivityCameraMap(context, StayWarehousingScanActivity.class, null, null);
        } else if (privilegeName.equalsIgnoreCase(getString(R.string.receive_scan))) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-" + getString(R.string.receive_scan));
            CoreActivity.goToActivityCameraMap(context, ReceiveScanNewActivity.class, null, null);
        } else if (privilegeName.equalsIgnoreCase(getString(R.string.electron_order_recharge))) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("操作-" + getString(R.string.electron_order_recharge));
            TActivityUtils.jumpToActivity(context, ElectronicOrderRechargeActivity.class);
        } else if (privilegeName.equalsIgnoreCase("快速录单")) {
            TActivityUtils.jumpToActivity(context, BillPreActivity.class);
        } else if (privilegeName.equalsIgnoreCase("换标扫描")) {
            TActivityUtils.jumpToActivity(context, OutWaybillActivity.class);
        } else if (privilegeName.equalsIgnoreCase("合票开单")||"hpsm".equals(privilegeCode)) {
            TActivityUtils.jumpToActivity(context, ScanWaybillActivity.class);
        }

    }

    /**
     * Defaults to no voice prompt and no listener.
     */
    public static void jumpToSignUI(CoreActivity coreActivity, String waybillNo) {
        jumpToSignUI(coreActivity, false, waybillNo, null);
    }

    /**
     * GpsPresenter.checkLocationPermission decides asynchronously. Navigation happens only when
     * the callback delivers true; a null or false response does nothing, and the listener is
     * handed on to signPage.
     */
    public static void jumpToSignUI(CoreActivity coreActivity, boolean hintVoice, String waybillNo, ICallBackListener listener) {
        new GpsPresenter(coreActivity).checkLocationPermission(new ICallBackResultListener(){
            @Override
            public void onCallBack(Object response2) {
                if(response2==null)
                    return;
                boolean response = (boolean) response2;
                if(response){
                    signPage(coreActivity, hintVoice, waybillNo, listener, SignNewActivity.class);
                }
            }
        });
    }

    /***
     *
     * @param coreActivity
     * @param hintVoice  是否需要语音播报
     * @param waybillNo 运单号
     * @param listener 回调
     * @param cls  需要跳转的页面
     */
    private static void signPage(CoreActivity coreActivity, boolean hintVoice, String waybillNo, ICallBackListener listener,Class<?> cls) {
        // The scanType, scanCategory and sign_flag values are fixed and sent on every sign jump.
        Bundle bundle = new Bundle();
        bundle.putString("scanType", "15");
        bundle.putString("scanCategory", "101");
        bundle.putString("sign_flag", "01");
        bundle.putBoolean("key_voice_event", hintVoice);
        // billcode is set only for a non-empty waybill number, so null and "" both leave it out.
        if (!TextUtils.isEmpty(waybillNo)) {
            bundle.putString("billcode", waybillNo);
        }
        // The analytics event name depends on whether the jump came from voice.
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent(hintVoice?"语音_签收":"首页_签收");
        // The activity result is ignored; only listener is passed through to
        // goToActivityCameraMap.
        CoreActivity.goToActivityCameraMap(coreActivity, cls, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
            }
        }, listener);
    }

    /**
     * Opens the query page directly with the voice flag off and no address, and skips the switch
     * check.
     */
    public static final void jumpToDestinationSiteQuery(CoreActivity coreActivity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_voice_event", false);
        TActivityUtils.jumpToActivity(coreActivity, SiteQueryActivity.class, bundle);

    }

    /**
     * The switch is fetched asynchronously. Navigation is blocked only when the result is a
     * RespSwitchEleven with switchB equal to 1. A null or any other result still opens the page.
     */
    public static final void jumpToDestinationSiteQuery(CoreActivity coreActivity, final boolean hintVoice, final String
            address, final ICallBackListener listener) {
        ElevenSwitchUtil.getIntance().getElevenSwitch(coreActivity, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                if(result!=null && result instanceof RespSwitchEleven) {
                    RespSwitchEleven elevenSwitch = (RespSwitchEleven) result;
                    if(elevenSwitch.getSwitchB()==1){
                        // Shows the downgrade notice and returns before the listener, so callers
                        // are not notified on this path.
                        UIUtil.showToast(R.string.eleven_downgrade_service_close_info);
                        return;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_voice_event", hintVoice);
                // address is put in the bundle unchanged, null included.
                bundle.putString("key_address", address);
                TActivityUtils.jumpToActivity(coreActivity, SiteQueryActivity.class, bundle);
                // The listener fires right after the page is started, and only when the page was
                // not blocked.
                if (listener != null) {
                    listener.onCallBack();
                }
            }
        });
    }

    /**
     * Resolves text through the application instance, so it needs no Activity context and works
     * from static methods.
     */
    private static String getString(int id){
        return BMSApplication.sBMSApplication.getString(id);
    }

    /**
     * Builds the request from UserService.initMap plus the target uri and the current time in
     * milliseconds as a decimal string.
     */
    private void yiqigouToken(String url,Context context) {
        HashMap map = userService.initMap();
        map.put("uri", url);
        map.put("date", System.currentTimeMillis()+"");
        userService.createToken(map, new RestfulHttpCallback<StringDataResponse>(context,true) {
            @Override
            public void onSucess(StringDataResponse response) {
                super.onSucess(response);
                // The token is appended after "?token=", and the page title is fixed; for example
                // url "u" and token "t" open "u?token=t".
                String token = response.getData();
                toDaJianWebActivity2("一起购",url+"?token="+token,context);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the exception message is shown as a toast and no page opens.
                UIUtil.showToast(e.getMessage());
            }
        });
    }
}
