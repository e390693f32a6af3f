/*
 * Runs the address and map query screen: it inflates its own layout, binds its views and shows a
 * map page in a web view whose URL carries an address, a business source code and a map height. A
 * query starts in onViewClick, passes the 1.5-second throttle in deNet, and then either uses the
 * typed address or looks up a waybill whose district name and consignee address form the query.
 * Both paths end in queryGis, then refreshUrl, then loadUrl. Three check boxes act as a single
 * choice that sets bizSource for the next URL. The page can call back through a JavaScript
 * interface, and callJs answers it on the UI thread, while a progress dialog covers each load
 * until onPageFinished.
 */
package com.uc56.ucexpress.activitys.sitequery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.quavotia.bridge_h5.LogHelper;

import com.jcameraview.util.ScreenUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.webView.UcbDajianJavascriptInterface;
import com.uc56.ucexpress.activitys.webView.WebResourceRequestAdapter;
import com.uc56.ucexpress.activitys.webView.WebResourceResponseAdapter;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebBaseActivity;
import com.uc56.ucexpress.activitys.webView.bean.AndroidParams;
import com.uc56.ucexpress.activitys.webView.bean.H5Params;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.speech.SpeechPresenter;
import com.uc56.ucexpress.speech.floatView.FloatVoicePresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.util.db.AreaHelper;
import com.uc56.ucexpress.widgets.NumberLetterEditText;
import com.uc56.ucexpress.widgets.x5web.X5WebView;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

/**
 * Description: 地址，地图查询
 */

public class AddressPresenter implements CompoundButton.OnCheckedChangeListener {
    /**
     * Handles only the waybill lookup that turns a waybill number into a consignee address.
     */
    private WaybillService waybillApi = new WaybillService();
    private SiteQueryActivity activity;

    /**
     * Starts at 2 to match check_box_2, which the constructor checks before any listener is
     * registered.
     */
    private int bizSource = 2;
    /**
     * Ends in "?" so refreshUrl can append the query parameters directly.
     */
    private String domain = StringUtil.getYwtH5Domain() + "findDept/newAddressMapInfo?";
    /**
     * Map height in density-independent units, 0 until the header has been measured.
     */
    int height = 0;
    /**
     * Null only before the first refreshUrl, which lets the first load skip a second progress
     * dialog.
     */
    String addressLast = null;

    //依次加入数据
    private StringBuilder urlBuild;

    //地图地址
    @BindView(R.id.yimi_webview)
    X5WebView myWebview;
    //查询条件
    @BindView(R.id.layout_header)
    LinearLayout layout_header;

    protected String url = "";

    private LoginInfoBean loginBean;

    protected View rootView;

    /**
     * Every call from the page's JavaScript interface is forwarded to callJs, which answers
     * through the page's bridge function.
     */
    UcbDajianJavascriptInterface.YmJavascriptCallBack callBack = new UcbDajianJavascriptInterface.YmJavascriptCallBack() {
        @Override
        public void call(AndroidParams params) {
            callJs(params);
        }

        @Override
        public void handle(H5Params params) {

        }
    };
    /**
     * 正在加载页面
     */
    protected ProgressDialogUtil progressDialogUtil;

    /**
     * The order matters: views must be bound before initView and the check boxes are used, and the
     * first URL load waits until the header has a measured height.
     */
    public AddressPresenter(SiteQueryActivity activity) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_query_address, null, false);
        ButterKnife.bind(this, rootView);

        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        initView();
        // Checked before the listeners are attached, so this does not run onCheckedChanged.
        check_box_2.setChecked(true);
        check_box_2.setOnCheckedChangeListener(this);
        check_box_6.setOnCheckedChangeListener(this);
        check_box_1.setOnCheckedChangeListener(this);

        // The post delays the work until after layout, because layout_header.getHeight() is 0
        // before the header is measured.
        layout_header.post(new Runnable() {
            @Override
            public void run() {
                // Pixels left below the header are divided by the screen density and rounded half
                // up to two places, then intValue truncates. For example, (1920 − 240) / 2.75 =
                // 610.909, which rounds to 610.91 and becomes 610.
                BigDecimal allHeight = new BigDecimal(ScreenUtils.getScreenHeight(activity) - layout_header.getHeight());
                BigDecimal density2 = new BigDecimal(ScreenUtils.getDensity(activity));

                BigDecimal divide = allHeight.divide(density2, 2, BigDecimal.ROUND_HALF_UP);
                height = divide.intValue();
                // An empty argument makes refreshUrl fall back to the address field's text, which
                // is normally empty at this point.
                refreshUrl("");
            }
        });

        progressDialogUtil = new ProgressDialogUtil(activity);

        // Shows the dialog for the first page load, because refreshUrl skips it while addressLast
        // is still null.
        myWebview.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialogUtil.showProgressDialog();
            }
        },5);

    }

    public View getRootView() {
        return rootView;
    }

    //刷新url，并重新加载地图的webview
    private void refreshUrl(String address) {
        if (addressLast != null) {
            progressDialogUtil.showProgressDialog();
        }
        urlBuild = new StringBuilder(domain);
        urlBuild.append("address=");
        if (TextUtils.isEmpty(address)) {
            // Uri.encode percent-escapes spaces and non-ASCII characters so the address stays one
            // query value.
            urlBuild.append(Uri.encode(mAddressEditText.getText().toString()));
        } else {
            urlBuild.append(Uri.encode(address));
        }
        urlBuild.append("&bizSource=");
        urlBuild.append(bizSource);
        urlBuild.append("&bizSystem=" + "GIS_WEB");
        urlBuild.append("&mapHeight=");
        urlBuild.append(height);

        this.url = urlBuild.toString();
        // Stores even an empty address, so every later call shows the progress dialog.
        this.addressLast = address;
        loadUrl();
    }

    protected void loadUrl() {
        LogHelper.e("loadUrl: " + url);
        // Clearing the cache, disk files included, makes the map page load fresh each time.
        myWebview.clearCache(true);
        myWebview.loadUrl(url);
    }

    //运单查询条件
    @BindView(R.id.waybill_code)
    NumberLetterEditText mWaybillCode;
    @BindView(R.id.et_address)
    EditText mAddressEditText;

    private FloatVoicePresenter floatVoicePresenter;

    /**
     * Calls initWebView last, so the web view and its cookie are ready before the constructor's
     * posted first load.
     */
    public void initView() {
        mWaybillCode.setTransformationMethod(new AllCapTransformationMethod(true));
        floatVoicePresenter = new FloatVoicePresenter(activity);
        floatVoicePresenter.addListener(mAddressEditText);
        // When the soft keyboard hides, focus is removed from the address field as well.
        EditViewUtils.listenSoftInput(mAddressEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                if (!isShow && mAddressEditText.isFocused()) {
                    //关闭焦点
                    mAddressEditText.clearFocus();
                }
            }
        });
        initWebView();
    }

    /**
     * params is serialized to JSON, and JSONObject.quote wraps it as an escaped JavaScript string
     * literal, so the page's ISJSBridge.AppCallBack receives one string argument.
     */
    protected void callJs(final AndroidParams params) {
        String paramsJson = GsonHelper.objectToString(params);
        Log.e("CallJs = ", paramsJson);
        try {
            // Web view methods must run on the UI thread, and this callback can be reached from
            // the JavaScript interface.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myWebview.clearCache(true);
                    myWebview.loadUrl("javascript:ISJSBridge.AppCallBack(" + JSONObject.quote(paramsJson) + ")");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the login bean's CASTGC value as a cookie so page requests to that host carry the
     * user's login. createInstance must come before CookieSyncManager.getInstance().
     */
    public void syncCookie() {
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie("https://portal.example", "CASTGC=" + loginBean.getCASTGC());
        CookieSyncManager.getInstance().sync();
    }


    private void initWebView() {
        myWebview.setWebViewClient(new CacheWebViewClient());
        myWebview.setWebChromeClient(new CustomWebChromeClient());
        UcbDajianJavascriptInterface  ucbDajianJavascriptInterface = new UcbDajianJavascriptInterface(loginBean, activity);
        ucbDajianJavascriptInterface.setCallBack(callBack);

        // Page scripts reach the app through the global name "ISANDNative".
        myWebview.addJavascriptInterface(ucbDajianJavascriptInterface, "ISANDNative");
        syncCookie();
    }


    /**
     * Sends every resource request through the cache interceptor, and the adapters convert between
     * the web view's request and response types and the interceptor's own types.
     */
    class CacheWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page whose certificate fails validation.
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance().interceptRequest(url));
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            return WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance()
                    .interceptRequest(WebResourceRequestAdapter.adapter(request)));
        }


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        /**
         * Every finished page, including later reloads, dismisses the dialog that refreshUrl or
         * the constructor showed.
         */
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (progressDialogUtil != null) {
                progressDialogUtil.dismiss();
            }

        }
    }


    /**
     * Stores file chooser callbacks in static fields of DaJianWebBaseActivity, where another
     * screen can deliver the chosen files.
     */
    class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
            super.onGeolocationPermissionsShowPrompt(s, geolocationPermissionsCallback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }


        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallbacks, String s, String s1) {
            DaJianWebBaseActivity.valueCallback = valueCallbacks;
            openImageChooserActivity();
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            DaJianWebBaseActivity.valuesCallback = valueCallback;
            openImageChooserActivity();
            // Returning true tells the web view the app now owns valueCallback.
            return true;
        }

        private void openImageChooserActivity() {
        }


    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.query:
                deNet();
                break;
            case R.id.sacn_image://扫描二维码
                // A scanner result other than RESULT_OK leaves the waybill field unchanged.
                activity.goToActivityCamera(ScanBarcodeActivity.class, activity.getTitleBundle(null), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        // The scanned value arrives under the "code" extra.
                        String result = data.getStringExtra("code");
                        mWaybillCode.setText(result);
                        mWaybillCode.clearFocus();
                        // Takes focus off the field and then makes it focusable by touch again,
                        // because setFocusableInTouchMode(true) also turns focusable back on.
                        mWaybillCode.setFocusable(false);
                        mWaybillCode.setFocusableInTouchMode(true);
                    }
                });
                break;
            case R.id.img_rec_address_speech:
                SpeechPresenter speechPresenter = new SpeechPresenter();
                speechPresenter.startSpeech(mAddressEditText);
                break;
        }
    }

    /**
     * Ignores any click within 1500 ms of the last accepted one, and ignored clicks do not reset
     * the timer. For example, clicks at 10000 and 11600 are accepted, but a click at 11000 is
     * dropped. An empty waybill field means only the address is searched.
     */
    public void deNet() {
        if ((System.currentTimeMillis() - lastSubmitClickTime) > 1500) {
            lastSubmitClickTime = System.currentTimeMillis();
        } else {
            return;
        }
        String waybillNo = mWaybillCode.getText().toString();
        if (TextUtils.isEmpty(waybillNo)) {//如果运单号是空，则直接搜索地址
            queryGis("");
            return;
        }
        getWayBillInfo(waybillNo);
    }

    private void getWayBillInfo(String waybillNo) {
        HashMap<String, String> map = new HashMap<>();
        // WaybillUtils.getWaybillNo prepares the number before it is sent as waybillNoArray.
        map.put("waybillNoArray", WaybillUtils.getWaybillNo(waybillNo));
        waybillApi.queryWybill(map, new RestfulHttpCallback<WayBillBeanRes>(activity, true) {
            @Override
            public void onSucess(WayBillBeanRes wayBillBean) {
                super.onSucess(wayBillBean);
                if (wayBillBean.getData() == null || wayBillBean.getData().getWaybillExtendList() == null
                        || wayBillBean.getData().getWaybillExtendList().isEmpty()) {
                    UIUtil.showToast("未查询到该运单");
                    return;
                }
                // Only the first waybill in the result is used, even if more are returned.
                WayBillBean item = wayBillBean.getData().getWaybillExtendList().get(0);
                if (item != null) {
                    queryDistrictByCode(item.getConsigneeAddressCode(), item.getConsigneeAddress());
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    private long lastSubmitClickTime = 0;

    /**
     * Stops without any message when the waybill has no district code or when no district name is
     * found for it. Otherwise the district name and the address are joined with no separator.
     */
    private void queryDistrictByCode(String districtCode, String address) {
        if (TextUtils.isEmpty(districtCode))        //运单没有录入目的地区编码
            return;

        String msg = AreaHelper.query4DistrictName(districtCode);
        if ("".equals(msg))
            return;
        queryGis(msg + address);
    }

    @BindView(R.id.check_box_2)
    CheckBox check_box_2;
    @BindView(R.id.check_box_6)
    CheckBox check_box_6;
    @BindView(R.id.check_box_1)
    CheckBox check_box_1;


    /**
     * An empty text falls back to the address field, and a toast appears only when both are empty.
     */
    private void queryGis(String text) {
        if (TextUtils.isEmpty(text)) {
            text = mAddressEditText.getText().toString();//地址输入
            if (TextUtils.isEmpty(text)) {
                UIUtil.showToast("请输入地址信息");
                return;
            }
        }

        if (TextUtils.isEmpty(text)) {
            UIUtil.showToast("请输入地址信息");
            return;
        }
        refreshUrl(text);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int id = compoundButton.getId();
        check_box_6.setChecked(false);
        check_box_1.setChecked(false);
        check_box_2.setChecked(false);
        if (id == R.id.check_box_1 && b) {
            check_box_1.setChecked(true);
            bizSource = 1;
        }

        if (id == R.id.check_box_2 && b) {
            check_box_2.setChecked(true);
            bizSource = 2;
        }

        if (id == R.id.check_box_6 && b) {
            check_box_6.setChecked(true);
            bizSource = 6;
        }
    }
}
