/*
 * Shows an H5 page from the intent's load_url or manager_url extra in an X5 WebView, with every
 * request routed through a cache interceptor. For URLs that lack uct_app_it, it first makes sure
 * the login bean carries the org full id, fetching it by department code when missing. The page
 * calls native code through the ISANDNative interface, which reaches handleAction. Replies go back
 * through callJs, which calls ISJSBridge.AppCallBack with a quoted JSON string. Gallery picks are
 * compressed on an io thread and sent with the id stored by photoBrowser, and camera results use
 * the id of the last imgPicker request, so each request must come before its result.
 */
package com.uc56.ucexpress.activitys.webView.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.quavotia.bridge_h5.LogHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welravia.ipcall.helper.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.activitys.webView.BitmapUtils;
import com.uc56.ucexpress.activitys.webView.FileUtilNew;
import com.uc56.ucexpress.activitys.webView.GlideImageLoader;
import com.uc56.ucexpress.activitys.webView.LocalFileWebActivity;
import com.uc56.ucexpress.activitys.webView.PhotoBrowserParams;
import com.uc56.ucexpress.activitys.webView.UcbDajianJavascriptInterface;
import com.uc56.ucexpress.activitys.webView.WebResourceRequestAdapter;
import com.uc56.ucexpress.activitys.webView.WebResourceResponseAdapter;
import com.uc56.ucexpress.activitys.webView.bean.AndroidParams;
import com.uc56.ucexpress.activitys.webView.bean.H5Params;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.basedata.OrgNameBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.x5web.X5WebView;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.seltavex.pdfview.PdfPreviewUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 打件工具内嵌页面 GongdanWebViewActivity，使用x5内核
 *
 */
public class SsoWebAcNew extends TakePhotoActivity {
    /**
     * Request code for the system image chooser that the chrome client starts for page file
     * inputs.
     */
    private static final int REQUEST_CODE_IMAGE_CHOOSER = 1;

    public static final String TAG = "GongdanWebViewActivity";
    protected Context myContext;
    protected H5Params h5ParamsImgPicker;

    /**
     * Static slots for the page's pending file-input callback: this one is set by the single-Uri
     * openFileChooser path, and valuesCallback by the Uri[] onShowFileChooser path.
     */
    public static ValueCallback<Uri> valueCallback;
    public static ValueCallback<Uri[]> valuesCallback;

    public RelativeLayout watermark_container;

    public static String uct_app = "uct-app-webapi";
    /**
     * onCreate tests the URL for this text with contains; a match skips the org lookup and loads
     * the page at once.
     */
    public static String uct_app_it = "uct-app-webapi/ItReception";

    private static final int MSG_INIT_UI = 1;
    /**
     * 内容的URL
     **/
    private String url = "";
    /**
     * jsCallBackId of the latest photoBrowser request, which chooseImage uses when gallery results
     * arrive; it stays empty until then.
     */
    private String callback = "";
    private ProgressDialogUtil progressDialogUtil;
    private LoginInfoBean loginBean;
    FileUtilNew fileUtil;
    /**
     * Temp file paths written by compressImage on the io thread and read on the main thread once
     * the work completes; cleared at the start of each run.
     */
    ArrayList<String> newPaths = new ArrayList<>();
    /**
     * On MSG_INIT_UI it runs initWebView; onDestroy removes any pending messages so this can't run
     * after the activity is gone.
     */
    private Handler mTestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_UI:
                    initWebView();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public static String uwt_app = "uwt-app-web-main";
    private GalleryConfig galleryConfig;
    private ArrayList<String> pickList = new ArrayList<>();
    protected H5Params h5ParamsGetLocation;
    protected Double latitude;
    protected Double longitude;
    /**
     * Only one of h5ParamsGetLocation and this field is non-null after handleAction, because each
     * of the two location actions clears the other.
     */
    protected H5Params h5ParamsGeolocationGet;
    public X5WebView myWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myContext = this;
        fileUtil=new FileUtilNew(myContext);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Login data from the application; it feeds the org lookup, the JS interface, the
        // watermark text and the PDF preview caption.
        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();

        try {
            // Build.VERSION.SDK is a string, so it is parsed; if parsing throws, the exception is
            // swallowed and hardware acceleration is simply not requested.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }

        // 外部页面跳转进来
        url = getIntent().getStringExtra("load_url");
        // manager_url is only the fallback, used when load_url is missing or empty.
        if (TextUtils.isEmpty(url)) url = getIntent().getStringExtra("manager_url");
        String title = getIntent().getStringExtra("load_title");
        boolean show_header = getIntent().getBooleanExtra("show_header", false);
        LogHelper.e("WebUrl: " + url);
        // With no URL the activity finishes before any layout is set, so myWebview stays null,
        // which is why onDestroy checks it.
        if (TextUtils.isEmpty(url)) {
            this.finish();
            return;
        }

        setContentView(R.layout.activity_dajian_web_view);
        initTitle(title);
        // show_header defaults to false, so the title bar is hidden unless the caller asks for it.
        if (!show_header) {
            titleBar.setVisibility(View.GONE);
        }
        watermark_container = findViewById(R.id.watermark_container);

        progressDialogUtil = new ProgressDialogUtil(this);

        // The progress dialog is posted 5 ms later, after the layout is attached; onPageFinished
        // dismisses it.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialogUtil.showProgressDialog();
            }
        }, 5);
        // Only URLs without uct_app_it go through queryOrgBaseByOrgCode, which may wait on a
        // network call before the WebView is set up.
        if (url.contains(uct_app_it)) {
            initWebView();
        } else {
            queryOrgBaseByOrgCode();
        }
        // initView runs right away, so when the org lookup is still pending it runs before
        // initWebView.
        initView();
    }

    private void queryOrgBaseByOrgCode() {
        // A cached org full id means no request is needed.
        if (loginBean.getOrgFullId() != null) {
            initWebView();
        } else {
            MobileService mobileService = new MobileService();
            HashMap<String, String> mapNew = mobileService.initMap();

            mapNew.put("orgCode", loginBean.getDeptCode());
            // On success the org id and full id are written into the login bean and stored back in
            // the application before loading, so later readers see them. The page still loads when
            // the response has no data.
            mobileService.queryOrgBaseByOrgCode(mapNew, new RestfulHttpCallback<RespTBase<OrgNameBean>>() {
                @Override
                public void onSucess(RespTBase<OrgNameBean> response) {
                    super.onSucess(response);
                    OrgNameBean orgNameBean = response.getData();
                    if (orgNameBean != null) {
                        Long orgId = orgNameBean.getId();
                        String orgFullId = orgNameBean.getOrgFullId();
                        // The Long id is turned into text by concatenation, so a null id is stored
                        // as "null".
                        loginBean.setOrgId(orgId + "");
                        loginBean.setOrgFullId(orgFullId);
                        BMSApplication.sBMSApplication.setDaoInfoYh(loginBean);
                    }
                    initWebView();
                }

                @Override
                public void onFaile(Exception error) {
                    // On failure the error message is shown and the activity closes without
                    // loading the page.
                    super.onFaile(error);
                    UIUtil.showToast(error.getMessage());
                    SsoWebAcNew.this.finish();
                }
            });
        }
    }

    /**
     * The order matters: the client, chrome client and JS interface are attached before
     * loadCacheUrl, so the first page's requests already go through the interceptor and the page
     * can already reach ISANDNative.
     */
    private void initWebView() {
        myWebview = findViewById(R.id.yimi_webview);
        // 1 初始化拦截缓存的webviewClient;
        myWebview.setWebViewClient(new CacheWebViewClient()); // 需要自定义拦截设置
        // 2 设置webchromeClient 建议设置进度条，文件选择
        myWebview.setWebChromeClient(new CustomWebChromeClient());
        // 3 设置支持Javascript
        UcbDajianJavascriptInterface udji =
                new UcbDajianJavascriptInterface(loginBean, SsoWebAcNew.this);
        udji.setCallBack(callBack);
        myWebview.addJavascriptInterface(udji, "ISANDNative");
        // 4取缓存内容
        loadCacheUrl(url);
    }

    protected void loadCacheUrl(String cacheUrl) {
        // The same URL and the view's user agent are also handed to the cache interceptor, so its
        // cache matches what the view requests.
        myWebview.loadUrl(cacheUrl);
        WebViewCacheInterceptorInst.getInstance().loadUrl(cacheUrl, myWebview.getSettings().getUserAgentString());
    }

    class CacheWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 证书无效时不继续加载
            sslErrorHandler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // Both overloads pass the request to the cache interceptor; the adapters convert
            // between the X5 types and the cache library's types.
            return WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance().interceptRequest(url));
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
            return WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance()
                    .interceptRequest(WebResourceRequestAdapter.adapter(request)));
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        /**
         * Checks run in order: payment-app schemes, then clientLoadUrl, then default handling. A
         * payment URL always returns true, so the WebView never tries to load that scheme itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 支付宝
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    // startActivity throws when no installed app handles the scheme; the dialog
                    // then offers to open the download page in a browser.
                    new MaterialDialog.Builder(mContext)
                            .positiveText(getString(R.string.yes))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    Uri uri = Uri.parse("https://d.alipay.com");
                                    mContext.startActivity(new Intent("android.intent.action.VIEW", uri));
                                }
                            })
                            .negativeText(getString(R.string.no))
                            .title(getString(R.string.system_dialog_title))
                            .content("未检测到支付宝客户端，请安装后重试。")
                            .show();
                }
                return true;
            }
            if (clientLoadUrl(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // Unlike the String overload, this path has no payment-scheme check and goes straight
            // to clientLoadUrl.
            String url = request.getUrl().toString();
            if (clientLoadUrl(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // Closes the dialog shown in onCreate once the page is done.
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

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Both file-input paths store their callback in the static fields and open the same
            // image-only chooser.
            valueCallback = uploadMsg;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            valuesCallback = filePathCallback;
            openImageChooserActivity();
            // Returning true tells the WebView that the app owns this chooser and will answer
            // through filePathCallback.
            return true;
        }

        private void openImageChooserActivity() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, getString(R.string.app_name)), REQUEST_CODE_IMAGE_CHOOSER);
        }

    }

    /**
     * Given to the JS interface in initWebView; it sends outgoing replies to callJs and incoming
     * page requests to handleAction.
     */
    UcbDajianJavascriptInterface.YmJavascriptCallBack callBack =
            new UcbDajianJavascriptInterface.YmJavascriptCallBack() {
                @Override
                public void call(AndroidParams params) {
                    callJs(params);
                }

                @Override
                public void handle(H5Params params) {
                    handleAction(params);
                }
            };

    /**
     * JSONObject.quote turns the JSON into a JS string literal, so {"a":1} arrives as the string
     * "{\"a\":1}" for the page to parse. The work is posted with runOnUiThread because callers
     * include the JS bridge and compression callbacks. The WebView cache is cleared before every
     * reply.
     */
    protected void callJs(AndroidParams params) {
        final String paramsJson = GsonHelper.objectToString(params);
        Log.e("CallJs = ", paramsJson);
        try {
            runOnUiThread(new Runnable() {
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

    protected void handleAction(H5Params params) {
        // Unknown actions fall through and are ignored; a null action makes the String switch
        // throw NullPointerException.
        switch (params.getAction()) {
            case "photoBrowser": //图片上传
                photoBrowser(params);
                break;
            case "imgPicker": //拍照上传
                // Kept so takeSuccess can reply with this request's callback id; the popup is
                // posted to the UI thread because bridge calls can arrive on another thread.
                h5ParamsImgPicker = params;
                runOnUiThread(this::showselectphotopopwindow);
                break;
            case "getLocation": //获取定位
                // The two location actions each keep only their own params and clear the other's.
                h5ParamsGetLocation = params;
                this.h5ParamsGeolocationGet = null;
                break;
            case "geolocationGet": //获取定位信息
                h5ParamsGetLocation = null;
                this.h5ParamsGeolocationGet = params;
                break;
        }
    }

    private void watermark(H5Params params) {
        String waterStr = getParamByName(params, "waterStr");
        String visible = getParamByName(params, "visible"); //1 显示，其他隐藏
        // visible goes through Double then int, so "1" and "1.0" both show the watermark. Any
        // other number hides it, and an empty value shows it. Text that is not a number throws
        // NumberFormatException.
        if (!StringUtil.isNullEmpty(visible)) {
            Double doubleValue = Double.valueOf(visible);
            String statue = String.valueOf(doubleValue.intValue());
            if ("1".equals(statue)) {
                showWatermark(waterStr);
            } else {
                hideWatermark();
            }
        } else {
            showWatermark(waterStr);
        }
    }

    /**
     * 显示水印
     */
    private void showWatermark(String orgName) {
        // The watermark shows the given org text plus a second line of employee code and user
        // name; the view work runs on the UI thread.
        if (watermark_container != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    watermark_container.setVisibility(View.VISIBLE);
                    String id = loginBean.getYmEmpCode() + " " + loginBean.getUserName();
                    BitmapUtils.setWatermark(watermark_container, orgName, id);
                }
            });
        }
    }

    /**
     * 隐藏水印
     */
    private void hideWatermark() {
        if (watermark_container != null) {
            // Hiding is also posted to the UI thread, since the caller may run on a bridge thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    watermark_container.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Always reports false to the TakePhotoActivity base.
     */
    @Override
    protected Boolean getEleSign() {
        return false;
    }

    private List<String> picOriginals = new ArrayList<>();
    private List<String> picCompresseds = new ArrayList<>();
    private List<TImage> picPathArray = new ArrayList<>();

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        LogHelper.i("拍照成功: " + result.getImages().size());

        // Each image is decoded from both its original and its compressed path and turned into a
        // base64 data URL. Both lists are rebuilt on each result, but only the compressed list is
        // sent to the page.
        ArrayList<TImage> images = result.getImages();
        picOriginals.clear();
        picCompresseds.clear();
        if (images != null && images.size() > 0) {
            for (TImage image : images) {
                String originalPath = image.getOriginalPath();
                String compressPath = image.getCompressPath();

                String originalImg = BitmapUtils.bitmaptoString(BitmapUtils.decodeSampledBitmapFromFile(originalPath), "data:image/png;base64,");
                String compressImg = BitmapUtils.bitmaptoString(BitmapUtils.decodeSampledBitmapFromFile(compressPath), "data:image/png;base64,");
                picOriginals.add(originalImg);
                picCompresseds.add(compressImg);
            }
        }

        PhotoBrowserParams photoBrowserParams = new PhotoBrowserParams();
        photoBrowserParams.setCompresseds(picCompresseds.toArray(new String[]{}));
        AndroidParams p = new AndroidParams();
        p.setData(photoBrowserParams);
        // Replies with the id saved by the imgPicker action, so that action must have arrived
        // before the camera result.
        p.setJsCallBackId(h5ParamsImgPicker.getJsCallBackId());
        callJs(p);
    }

    private void photoBrowser(H5Params params) {
        callback = params.getJsCallBackId();
        // Two independent parts run in one call: a photoNum opens the gallery, and a fileType of 1
        // opens the first URL. A request can trigger both.
        String photoNum = getParamByName(params, "photoNum");
        if (!StringUtil.isNullEmpty(photoNum)) {
            // photoNum is parsed through Double, so "3" or "3.0" both allow up to 3 selected
            // images.
            Integer aaa = Double.valueOf(photoNum).intValue(); //图片选择数量可设置
            galleryConfig = new GalleryConfig.Builder()
                    .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                    .imageLoader(new GlideImageLoader())    // ImageLoader 接口实现类(必填)ImageLoader
                    .provider("com.uc56.ucexpress.fileprovider")   // provider(必填)
                    .multiSelect(true, aaa)                      // 是否多选， 最大选择数量
                    .crop(false)                             //不开启裁剪
                    .crop(false, 1, 1, 500, 500)       // 裁剪功能的参数，裁剪比例 1:1
                    .isShowCamera(true)                     // 显示相机按钮
                    .filePath("/Gallery/Pictures")          // 图片存放路径
                    .build();

            GalleryPick.getInstance().
                    setGalleryConfig(galleryConfig).open((Activity) myContext);
        }

        String fileType = getParamByName(params, "fileType");
        String urls = getParamByName(params, "urls");
        if (!StringUtil.isNullEmpty(fileType)) {
            Double doubleValue = Double.valueOf(fileType);
            int type = StringUtil.getIntValue(doubleValue);
            if (1 == type) {
                // urls is a JSON array of strings; only its first entry is opened, and an empty
                // array opens nothing.
                List<String> pics = GsonHelper.jsonToList(urls, String.class);
                if (!pics.isEmpty()) {
                    String pic = pics.get(0);
                    fileMethodUrl(pic);
                }
            }
        }
    }

    private void fileMethodUrl(String origUrl) {
        // PDFs open in the PDF preview captioned with employee code and user name; every other
        // format opens in LocalFileWebActivity with the URL as homeUrl.
        String fileFormat = StringUtil.fileFormat(origUrl);
        if ("pdf".equals(fileFormat)) {
            PdfPreviewUtils.previewPdf(this, origUrl,
                    "https://docs.example/",
                    loginBean.getYmEmpCode() + " " + loginBean.getUserName());
        } else {
            Intent intent = new Intent(this, LocalFileWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("homeUrl", origUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void fileMethod(String pdfUrl) {
        // The file path comes from the arg2 query parameter. Its lower-cased form is checked
        // against the office and pdf endings, so "?method=attachment&arg2=a/b.DOCX" opens
        // "a/b.DOCX". Other endings do nothing, yet clientLoadUrl still reports the URL as
        // handled.
        String ifs = Uri.parse(pdfUrl).getQueryParameter("arg2");
        if (ifs.toLowerCase().endsWith("doc") || ifs.toLowerCase().endsWith("xls") ||
                ifs.toLowerCase().endsWith("ppt") || ifs.toLowerCase().endsWith("xlsx") ||
                ifs.toLowerCase().endsWith("docx") || ifs.toLowerCase().endsWith("pptx") ||
                ifs.toLowerCase().endsWith("pdf")) {
            Intent intent = new Intent(this, LocalFileWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("homeUrl", ifs);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Set in the gallery config by photoBrowser. Only onSuccess does work, copying the picked
     * paths and starting compression; the other callbacks only log.
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
            Log.e(TAG, "onStart: 开启");
        }

        @Override
        public void onSuccess(List<String> photoList) {
            Log.e(TAG, "onSuccess: 返回数据");
            for (String s : photoList) {
                Log.e(TAG, s);
            }
            pickList.clear();
            pickList.addAll(photoList);
            compressImage(pickList);
        }

        @Override
        public void onCancel() {
            Log.e(TAG, "onCancel: 取消");
        }

        @Override
        public void onFinish() {
            Log.e(TAG, "onFinish: 结束");
        }

        @Override
        public void onError() {
            Log.e(TAG, "onError: 出错");
        }
    };

    private void compressImage(final ArrayList<String> picPath) {
        newPaths.clear();
        // This is an array so the anonymous classes can write the 1-based index of the first image
        // that fails to decode; 0 means all decoded.
        final int[] brokenPic = {0};
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    for (int i = 0; i < picPath.size(); i++) {
                        // Each pick gets its own temp .jpg, so the originals are never changed.
                        File file = File.createTempFile("garrevio" + i, ".jpg");
                        String sth = picPath.get(i);
                        File pic = new File(sth);
                        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(sth);
                        if (null == bitmap) {
                            // Decoding stops at the first unreadable image. If the third fails,
                            // brokenPic is 3, the toast names picture 3 and nothing is sent to the
                            // page.
                            brokenPic[0] = i + 1;
                            break;
                        }
                        // Files over 1048576 bytes (1 MiB) are recompressed through BitmapUtils,
                        // and smaller ones are copied byte for byte.
                        if (pic.length() > 1048576) {
                            BitmapUtils.compressBmpToFile(bitmap, file.getPath());
                        } else {
                            FileUtilNew.copyFile(pic, file);
                        }
                        newPaths.add(file.getPath());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Completion is reported even after an IOException, so whatever was converted
                // before the failure is still sent.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
                if (brokenPic[0] != 0) {
                    ToastHelper.toast("第" + (brokenPic[0]) + "张图片已损坏，请更换！");
                } else {
                    ArrayList<String> stringArrayList = convertBitmapBase64(newPaths);
                    String[] strings = new String[stringArrayList.size()];
                    stringArrayList.toArray(strings);
                    chooseImage(strings);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The empty array is dropped by chooseImage, so on error the page gets no reply.
                chooseImage(new String[]{});
            }

            @Override
            public void onNext(Void aVoid) {

            }
        });
    }

    private void chooseImage(String[] stringArrayList) {
        // An empty result sends nothing; otherwise the images go back under the id saved by
        // photoBrowser.
        if (stringArrayList.length == 0) return;
        PhotoBrowserParams imgPickerParams = new PhotoBrowserParams();
        imgPickerParams.setImageData(stringArrayList);
        AndroidParams oo = new AndroidParams();
        oo.setData(imgPickerParams);
        oo.setJsCallBackId(callback);
        callJs(oo);
    }

    public ArrayList<String> convertBitmapBase64(ArrayList<String> image_path_array) {
        ArrayList<String> list = new ArrayList<String>();
        Bitmap bmp = null;
        for (int i = 0; i < image_path_array.size(); i++) {
            String path = image_path_array.get(i);
            File f = new File(path);
            // Missing files are skipped, so the output can be shorter than the input. Each
            // existing file is decoded at full size, without sampling.
            if (f.exists()) {
                bmp = BitmapFactory.decodeFile(path);
                String str = BitmapUtils.bitmaptoString(bmp, "data:image/png;base64,");
                list.add(str);
            }
        }
        return list;
    }

    private String getParamByName(H5Params params, String name) {
        // The params object is written to JSON with Gson and read back as a JSONObject, so
        // whatever its type, the value is found by name. A missing key or JSON that does not parse
        // gives "". Numbers come back as text such as "3.0", which is why callers parse through
        // Double.
        Object params1 = params.getParams();
        String value = "";
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String s = gson.toJson(params1);
        try {
            JSONObject jsonObject1 = new JSONObject(s);
            if (jsonObject1.has(name)) {
                value = jsonObject1.get(name).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    private boolean clientLoadUrl(String url) {
        if (url.contains("method=attachment")) {
            fileMethod(url);
        } else if (url.contains("js://uct")) {
            // 拦截，不加载
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (myWebview != null && myWebview.canGoBack()) {
            // After going back, exit checks 100 ms later whether any history remains. With history
            // A,B on B, one press shows A and then finishes the activity; with A,B,C on C, the
            // user stays on B.
            myWebview.goBack();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit();
                }
            }, 100);
        } else {
            super.onBackPressed();
        }
    }

    private void exit() {
        if (!myWebview.canGoBack()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending init messages are dropped, and the WebView is destroyed only if it was created.
        // It may not exist if the activity finished early or the org lookup never returned.
        if (mTestHandler != null) {
            mTestHandler.removeCallbacksAndMessages(null);
        }
        if (myWebview != null) {
            myWebview.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected String getPhotoLimit() {
        // The base class receives a photo limit of "5".
        return "5";
    }
}
