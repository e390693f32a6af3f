/*
 * Hosts an X5 WebView that loads a page and bridges it to native barcode scanning. The page calls
 * a JavaScript interface registered as "ISANDNative", whose callback either sends a result
 * straight back through callJs or hands an action to handleAction, which starts a camera scan or
 * stores a callback id for infrared scans. Scan results from three paths (the single-scan activity
 * result, local broadcasts during continuous list scanning, and setBarcode) are wrapped in
 * AndroidParams with the stored callback id and delivered by running ISJSBridge.AppCallBack in the
 * page. The broadcast receiver registered in onCreate is removed in onDestroy, and page requests
 * pass through a cache interceptor.
 */
package com.uc56.ucexpress.activitys.webView.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.quavotia.bridge_h5.LogHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import com.uc56.ucexpress.activitys.barcode.H5ScanListActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.webView.UcbDajianJavascriptInterface;
import com.uc56.ucexpress.activitys.webView.WebResourceRequestAdapter;
import com.uc56.ucexpress.activitys.webView.WebResourceResponseAdapter;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebBaseActivity;
import com.uc56.ucexpress.activitys.webView.bean.AndroidParams;
import com.uc56.ucexpress.activitys.webView.bean.H5Params;
import com.uc56.ucexpress.activitys.webView.bean.H5ScanParams;
import com.uc56.ucexpress.activitys.webView.bean.NativeScanParams;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.widgets.x5web.X5WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class PreloadWebViewFragment extends BaseFragment {
    /**
     * 选择测量
     */
    private static final int REQUEST_CODE_MEASURE = 17;
    /**
     * Request code for the image chooser opened by the chrome client's file chooser hooks.
     */
    private static final int REQUEST_CODE_IMAGE_CHOOSER = 1;
    /**
     * Set only by newInstance and read once by onCreateView, so it must be assigned before the
     * view is created.
     */
    private String url;
    private X5WebView x5WebView;
    protected ProgressDialogUtil progressDialogUtil;
    /**
     * Holds the "scanType" value of the last nativeScan action; it is empty until the page asks
     * for a scan.
     */
    private String scanType = "";
    /**
     * Callback id of the last nativeScan action, shared by the broadcast receiver, doScan and the
     * list-scan completion callback; it stays empty until nativeScan runs.
     */
    private String callBackScan = "";
    /**
     * Callback id from the last "openInfraredScanning" action, used only by setBarcode; until the
     * page sends that action it is the empty string.
     */
    private String callBackScanByInfrared = "";
    private BroadcastReceiver scanReceiver;

    /**
     * Sets the field directly instead of using fragment arguments, so the URL lives only on this
     * instance.
     */
    public static PreloadWebViewFragment newInstance(String url) {
        PreloadWebViewFragment fragment = new PreloadWebViewFragment();
        fragment.url = url;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialogUtil = new ProgressDialogUtil(getActivity());
        // Each broadcast carries one barcode in the "data" extra during continuous list scanning
        // and is forwarded at once with code 0 to the callback id saved by nativeScan, so the page
        // sees barcodes while the list activity is still open.
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String data = intent.getStringExtra("data");
                LogHelper.i("H5连续扫描- 广播接收到BarCode: " + data);
                H5ScanParams h5ScanParams = new H5ScanParams();
                h5ScanParams.setText(data);
                h5ScanParams.setCode(0);
                AndroidParams<H5ScanParams> scanH5Params = new AndroidParams<H5ScanParams>();
                scanH5Params.setData(h5ScanParams);
                scanH5Params.setJsCallBackId(callBackScan);
                callJs(scanH5Params);
            }
        };

        // The filter action is H5ScanListActivity's simple class name, so only local broadcasts
        // sent with that action reach this receiver; the registration is paired with
        // unregisterReceiver in onDestroy.
        LocalBroadcastManager.getInstance(mBaseActivity).registerReceiver(scanReceiver,
                new IntentFilter(H5ScanListActivity.class.getSimpleName()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preload_web_view, container, false);
        x5WebView = (X5WebView) view.findViewById(R.id.yimi_webview);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        x5WebView.setLayoutParams(layoutParams);

        x5WebView.setWebViewClient(new CacheWebViewClient());
        x5WebView.setWebChromeClient(new CustomWebChromeClient());
        // Cookies are set up before loadUrl so the CASTGC cookie is already stored when the first
        // request goes out.
        syncCookie(x5WebView);
        UcbDajianJavascriptInterface ucbDajianJavascriptInterface = new UcbDajianJavascriptInterface(BMSApplication.sBMSApplication.getDaoInfoYh(),
                mBaseActivity);
        ucbDajianJavascriptInterface.setCallBack(callBack);
        // The page reaches this object under the name "ISANDNative"; its callback routes back into
        // callJs and handleAction.
        x5WebView.addJavascriptInterface(ucbDajianJavascriptInterface,
                "ISANDNative");
        x5WebView.loadUrl(url);
        return view;
    }


    @Override
    public void setBarcode(String barcode) {
        super.setBarcode(barcode);
        H5ScanParams h5ScanParams = new H5ScanParams();
        h5ScanParams.setText(barcode);
        h5ScanParams.setCode(0);
        AndroidParams<H5ScanParams> scanH5Params = new AndroidParams<H5ScanParams>();
        scanH5Params.setData(h5ScanParams);
        scanH5Params.setJsCallBackId(callBackScanByInfrared);
        callJs(scanH5Params);
    }

    /**
     * Only valid after onCreateView has created x5WebView.
     */
    public void reload() {
        x5WebView.reload();
    }

    /**
     * Bridge from the JavaScript interface: call sends ready-made params straight back to the
     * page, handle sends actions to handleAction.
     */
    UcbDajianJavascriptInterface.YmJavascriptCallBack callBack = new UcbDajianJavascriptInterface.YmJavascriptCallBack() {
        @Override
        public void call(final AndroidParams params) {
            callJs(params);
        }

        @Override
        public void handle(H5Params h5Params) {
            handleAction(h5Params);
        }
    };

    protected void callJs(final AndroidParams params) {
        final String paramsJson = GsonHelper.objectToString(params);
        Log.e("CallJs = ", paramsJson);
        final String paramsLiteral = JSONObject.quote(paramsJson).replace("%", "\\u0025");
        try {
            // Posted to the UI thread because loadUrl must run there, while callers include the
            // JavaScript interface callback.
            mBaseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears the WebView cache, including disk files, before every callback into
                    // the page.
                    x5WebView.clearCache(true);
                    x5WebView.loadUrl("javascript:ISJSBridge.AppCallBack(" + paramsLiteral + ")");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only "nativeScan" and "openInfraredScanning" are acted on; any other action is silently
     * ignored.
     */
    protected void handleAction(H5Params h5Params) {
        switch (h5Params.getAction()) {
            case "nativeScan":
                nativeScan(h5Params);
                break;
            case "openInfraredScanning":
                callBackScanByInfrared = h5Params.getJsCallBackId();
                break;
        }
    }

    /**
     * Round-trips the params object through Gson into a JSONObject and returns the named value as
     * a string. With params {"scanType":"1","isBatch":true}, asking for "isBatch" gives "true"; a
     * missing key or a JSON parse failure gives "".
     */
    private String getParamByName(H5Params h5Params, String name) {
        String result = "";
        Object params = h5Params.getParams();
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String stringParams = gson.toJson(params);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(stringParams);
            if (jsonObject.has(name)) {
                result = jsonObject.get(name).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Saves the callback id first so every result path of this scan, including broadcasts, goes to
     * the same page callback.
     */
    private void nativeScan(final H5Params h5Params) {
        //scanType 1：开启运单扫描，其他：开启条码批量扫描
        callBackScan = h5Params.getJsCallBackId();
        scanType = getParamByName(h5Params, "scanType");
        String isBatch = getParamByName(h5Params, "isBatch");
        // Only "1" opens the single waybill scanner; any other value, including "" when the key is
        // missing, opens the continuous list scanner with isBatch passed through as its scan type.
        switch (scanType) {
            case "1":
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.waybill_scan));
                bundle.putBoolean("misOPENMAINBILL", true);
                // 运单扫描
                mBaseActivity.goToActivityCamera(ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // A cancelled or failed scan sends nothing back to the page.
                        if (resultCode == Activity.RESULT_OK) {
                            String code = data.getStringExtra("code");
                            doScan(code);
                        }
                    }
                });
                break;
            default:
                Bundle bundle1 = new Bundle();
                bundle1.putString(H5ScanListActivity.SCAN_TYPE, isBatch);
                // Runs whatever the result code is: individual barcodes have already arrived
                // through the broadcast receiver, so this only tells the page that scanning ended,
                // with code 200.
                mBaseActivity.goToActivityCamera(H5ScanListActivity.class, bundle1, (resultCode, data) -> {
                    LogHelper.i("H5连续扫描。扫描完成" +resultCode);
                    Map<String,Object> params = new HashMap<>();
                    params.put("code",200);
                    params.put("message","扫描完成");
                    AndroidParams<Map<String, Object>> scanH5Params = new AndroidParams<>();
                    scanH5Params.setData(params);
                    scanH5Params.setJsCallBackId(callBackScan);
                    callJs(scanH5Params);
                });
                break;
        }
    }

    /**
     * Wraps a single scan result for the callback id saved by nativeScan.
     */
    protected void doScan(Object result) {
        NativeScanParams scanParams = new NativeScanParams();
        scanParams.setResult(result);

        AndroidParams<NativeScanParams> scanH5Params = new AndroidParams<NativeScanParams>();
        scanH5Params.setData(scanParams);
        scanH5Params.setJsCallBackId(callBackScan);
        callJs(scanH5Params);
    }

    private boolean clientLoadUrl (String url) {
        if (url.contains("js://uct")) {
            return true;
        }
        return false;
    }

    public void syncCookie(X5WebView webview) {
        // The sync manager instance is created before getInstance().sync() is used below.
        CookieSyncManager.createInstance(getActivity());

        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);

        cookieManager.setAcceptThirdPartyCookies(webview, true);

        // Stores the CASTGC value from the app's current user data as a cookie for one fixed host.
        cookieManager.setCookie("https://parktest.express.example", "CASTGC=" + BMSApplication.sBMSApplication.getDaoInfoYh().getCASTGC());

        CookieSyncManager.getInstance().sync();

    }

    @Override
    public void onDestroy() {
        // Destroys the WebView before unregistering the receiver and handing off to the base
        // class.
        if (x5WebView != null) {
            x5WebView.destroy();
        }
        LocalBroadcastManager.getInstance(mBaseActivity)
                .unregisterReceiver(scanReceiver);
        super.onDestroy();
    }

    class CacheWebViewClient extends WebViewClient {

        /**
         * Every SSL error cancels the load, so the page is not shown when the certificate check
         * fails.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        /**
         * Both overloads route requests through the shared cache interceptor, converting between
         * X5 and interceptor types with the adapters.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance().interceptRequest(url));
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance().interceptRequest(WebResourceRequestAdapter.adapter(webResourceRequest)));
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            // Payment-app URLs are handed to an external app; if starting it throws (for example
            // when no app handles the scheme), a dialog offers the download page instead. Either
            // way the WebView does not load the URL itself.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    new MaterialDialog.Builder(getActivity())
                            .positiveText(getString(R.string.yes))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).negativeText(getString(R.string.no))
                            .title(getString(R.string.system_dialog_title))
                            .content("未检测到支付宝客户端，请安装后重试。")
                            .show();
                }
                return true;
            }

            if (clientLoadUrl(url))
                return true;

            return super.shouldOverrideUrlLoading(webView, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            String url = webResourceRequest.getUrl().toString();
            if (clientLoadUrl(url))
                return true;

            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);

            // Closes any progress dialog once a page finishes loading; the null check covers a
            // call before onCreate has built it.
            if (progressDialogUtil != null) {
                progressDialogUtil.dismiss();
            }
        }
    }

    class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }


        /**
         * Older file-upload hook: keeps the page's single-Uri callback in a static field of
         * DaJianWebBaseActivity, then opens the image chooser.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            DaJianWebBaseActivity.valueCallback = valueCallback;
            openImageChooserActivity();
        }

        /**
         * Newer hook: stores the multi-Uri callback the same way; returning true tells the WebView
         * that this code is handling the request.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valuesCallback, FileChooserParams fileChooserParams) {
            DaJianWebBaseActivity.valuesCallback = valuesCallback;
            openImageChooserActivity();
            return true;
        }

        /**
         * Offers only openable image content, started from this fragment with
         * REQUEST_CODE_IMAGE_CHOOSER so the result comes back to this fragment.
         */
        private void openImageChooserActivity() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, getString(R.string.app_name)), REQUEST_CODE_IMAGE_CHOOSER);
        }
    }

}
