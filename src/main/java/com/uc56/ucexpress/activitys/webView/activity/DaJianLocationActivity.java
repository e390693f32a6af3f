/*
 * Hosts a web page in a WebView and lets it call native features through a JavaScript object named
 * "ISANDNative". Page requests reach handleAction, which dispatches on the action string to
 * location, base64 image saving, map launch, barcode scanning, media picking and photo browsing.
 * Every native reply is wrapped in AndroidParams with the page's callback id and sent back by
 * callJs, which calls ISJSBridge.AppCallBack in the page. Picked media flows from onActivityResult
 * through optional video compression to dealUpload and yhUploadVideo, and the uploaded file keys
 * return through filePickerResult. Pending callback ids live in fields (callBackScan,
 * callbackPhotoBrowser, h5ParamsGetLocation), so a newer request of the same kind replaces the
 * older one.
 */
package com.uc56.ucexpress.activitys.webView.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import cn.jpush.android.helper.Logger;
import cn.quavotia.bridge_h5.LogHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.iceteck.silicompressorr.VideoCompress;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.activitys.barcode.H5ScanListActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.webView.BitmapUtils;
import com.uc56.ucexpress.activitys.webView.FileUtilNew;
import com.uc56.ucexpress.activitys.webView.GlideImageLoader;
import com.uc56.ucexpress.activitys.webView.PhotoBrowserParams;
import com.uc56.ucexpress.activitys.webView.UcbDajianJavascriptInterface;
import com.uc56.ucexpress.activitys.webView.bean.AndroidParams;
import com.uc56.ucexpress.activitys.webView.bean.FilePickerParams;
import com.uc56.ucexpress.activitys.webView.bean.H5Params;
import com.uc56.ucexpress.activitys.webView.bean.H5ScanParams;
import com.uc56.ucexpress.activitys.webView.bean.LocationParams;
import com.uc56.ucexpress.activitys.webView.bean.MapEntity;
import com.uc56.ucexpress.activitys.webView.bean.NativeScanParams;
import com.uc56.ucexpress.beans.base.okgo.ImageUploadBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.amap.BaiduLocationClientUtil;
import com.uc56.ucexpress.util.amap.MapHelper;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class DaJianLocationActivity extends TakePhotoActivity {
    /**
     * Used as the log tag by iHandlerCallBack.
     */
    public static final String TAG = "GongdanWebViewActivity";
    /**
     * Read from the "show_header" extra, default false; when false, loadUrl hides the title bar.
     */
    protected boolean show_header;
    /**
     * Every bridge reply, navigation and back-press check goes through this view; onDestroy
     * null-checks it before destroying it.
     */
    WebView myWebview;
    /**
     * Serves as the cookie domain in syncCookie and as the prefix of every upload URL built in
     * yhUploadVideo.
     */
    String baseUrl = "https://yh.acme.example";

    protected ProgressDialogUtil progressDialogUtil;

    /**
     * Filled from the "load_url" extra; if it is empty, loadUrl finishes the activity instead of
     * loading anything.
     */
    protected String url = "";
    /**
     * Taken from launch extras and returned unchanged by getApplicationCode and
     * getApplicationName.
     */
    protected String menu_code = "", menu_name = "";
    /**
     * 处理H5传过来的数据
     */
    UcbDajianJavascriptInterface.YmJavascriptCallBack callBack = new UcbDajianJavascriptInterface.YmJavascriptCallBack() {

        // Both bridge methods only forward: call sends a ready-made reply to the page, and handle
        // dispatches a page request by its action.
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
     * Request code for the chooser started by CustomWebChromeClient; onActivityResult in this
     * class only acts on PictureConfig.CHOOSE_REQUEST.
     */
    private static final int REQUEST_CODE_IMAGE_CHOOSER = 1;
    /**
     * Static, so the callback stored by openFileChooser is shared by every instance of this
     * screen.
     */
    public static ValueCallback<Uri> valueCallback;
    public static ValueCallback<Uri[]> valuesCallback;
    /**
     * Set by filePicker and read by onActivityResult and dealUpload to choose video compression,
     * which LocalMedia path to upload and which upload endpoint to use.
     */
    String mediaType;
    private GalleryConfig galleryConfig;
    private LoginInfoBean loginBean;
    /***
     * 百度定位服务
     */
    LocationClient locationClient;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only receives barcodes while
     * this screen exists.
     */
    private BroadcastReceiver scanReceiver;
    /**
     * Callback id of the latest nativeScan request; broadcast barcodes, single-scan results and
     * the scan-finished reply are all sent under it.
     */
    private String callBackScan = "";
    /**
     * When non-empty, chooseImage also returns the original local paths next to the compressed
     * base64 images.
     */
    private String sourceType;
    /**
     * Holds the last PictureSelector result; dealUpload reads it to build the upload list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    FileUtilNew fileUtil;
    /**
     * Shared by filePicker and photoBrowser, so whichever request came last receives the picked or
     * uploaded files.
     */
    private String callbackPhotoBrowser = "";
    /**
     * The pending getLocation request; locationSuccess takes its callback id and clears it.
     */
    protected H5Params h5ParamsGetLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before setContentView; the layout id comes from the subclass through
        // getContentViewId.
        fileUtil = new FileUtilNew(mContext);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(getContentViewId());
        // Binding must follow setContentView so the views exist when fields are injected.
        ButterKnife.bind(this);
        // The login bean is needed by the JavaScript interface and by syncCookie, so it is read
        // before initWebView runs.
        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        try {
            // Build.VERSION.SDK is text; if parsing fails the exception is swallowed and hardware
            // acceleration is simply not requested.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }


        url = getIntent().getStringExtra("load_url");
        menu_code = getIntent().getStringExtra("menu_code");
        menu_name = getIntent().getStringExtra("menu_name");
        String load_title = getIntent().getStringExtra("load_title");

        show_header = getIntent().getBooleanExtra("show_header", false);

        initTitle(load_title);

        progressDialogUtil = new ProgressDialogUtil(this);
        // The progress dialog appears 5 ms after posting to the title bar and is dismissed in
        // onPageFinished or by later upload steps.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialogUtil.showProgressDialog();
            }
        }, 5);
        // Created here so iHandlerCallBack can fill it when GalleryPick returns photos.
        pickList = new ArrayList<>();
        goToActivityCameraPermissions(this);
        // H5ScanListActivity broadcasts one barcode per Intent in the "data" extra; each is
        // forwarded at once with code 0, so continuous scanning streams results to the page, and
        // nativeScan later sends a final code 200 reply.
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String data = intent.getStringExtra("data");
                LogHelper.i("H5连续扫描- 广播接收到BarCode: " + data);

                H5ScanParams h5ScanParams = new H5ScanParams();
                h5ScanParams.setText(data);
                h5ScanParams.setCode(0);
                AndroidParams androidParams = new AndroidParams();
                androidParams.setData(h5ScanParams);
                androidParams.setJsCallBackId(callBackScan);
                callJs(androidParams);
            }
        };
        // The filter action is the simple class name of H5ScanListActivity, and a local broadcast
        // only reaches receivers inside this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(scanReceiver, new IntentFilter(H5ScanListActivity.class.getSimpleName()));
        // Created once here, reconfigured on each getLocation request and stopped in onDestroy.
        locationClient = new LocationClient(getApplicationContext());
        initWebView();
        initView();
    }

    private void initWebView() {
        WebSettings settings = myWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        // Appends " YMDD" to the default user agent, so every request from the page carries this
        // marker.
        settings.setUserAgentString(settings.getUserAgentString() + " YMDD");
        /*定位配置*/
        settings.setDatabaseEnabled(true);
        // Geolocation permissions are stored in the app-private "database" directory.
        settings.setGeolocationDatabasePath(getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets an HTTPS page load some HTTP
            // subresources instead of blocking all of them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        myWebview.setWebViewClient(new CacheWebViewClient());
        myWebview.setWebChromeClient(new CustomWebChromeClient());

        UcbDajianJavascriptInterface udji = new UcbDajianJavascriptInterface(loginBean, this);
        udji.setCallBack(callBack);
        // Exposed to the page as window.ISANDNative; udji reports page calls through callBack,
        // which is set just before.
        myWebview.addJavascriptInterface(udji, "ISANDNative");

        // Runs last so the login cookie is in place before any page is loaded; it needs loginBean
        // to be non-null.
        syncCookie();
    }

    protected abstract int getContentViewId();

    protected void loadUrl() {

        if (!show_header) {//隐藏标题
            titleBar.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        LogHelper.e("loadUrl: " + url);

        // Clearing the cache, including disk files, before each load makes the page fetch fresh
        // resources.
        myWebview.clearCache(true);
        myWebview.loadUrl(url);
    }

    /**
     * 打出参数给H5
     */
    protected void callJs(final AndroidParams params) {
        // The payload is serialised to JSON and then quoted by JSONObject.quote, so it reaches the
        // page as one string literal; for example the text {"a":1} is passed as "{\"a\":1}" and
        // the page must parse it.
        final String paramsJson = GsonHelper.objectToString(params);
        Log.e("CallJs = ", paramsJson);
        try {
            // Callers include the broadcast receiver, Rx observers and network callbacks, and
            // WebView methods must run on the UI thread, so the call is posted there.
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


    /**
     * 处理H5传过来的参数，跳转到特定界面，获取参数等
     */
    protected void handleAction(H5Params h5Params) {
        // Actions not listed below are ignored and get no reply.
        String action = h5Params.getAction();
        switch (action) {
            case "getLocation":
                // Only the first fix after a request is answered: locationSuccess clears this
                // field, so later fixes find no callback id and return early.
                h5ParamsGetLocation = h5Params;
                // The client is configured by BaiduLocationClientUtil and a listener is registered
                // before start, so the first fix reaches locationSuccess.
                locationClient = BaiduLocationClientUtil.setClientProperty(locationClient);
                locationClient.registerLocationListener(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        locationSuccess(bdLocation);
                    }
                });
                locationClient.start();
                break;
            case "saveBase64Image":
                saveBase64Image(h5Params);
                break;
            case "jumpMap":
                jumpMap(h5Params);
                break;
            case "nativeScan":
                nativeScan(h5Params);
                break;
            case "filePicker":
                filePicker(h5Params);
                break;
            case "photoBrowser":
                photoBrowser(h5Params);
                break;
        }
    }
    private void locationSuccess(BDLocation bdLocation) {
        double latitude = bdLocation.getLatitude();
        double longitude = bdLocation.getLongitude();
        int code = 1;
        String message = "";
        // A coordinate equal to Double.MIN_VALUE is treated as a failed fix and reported as 0,0
        // with code 0 and a message; a normal fix is reported with code 1 and an empty message.
        if (latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            latitude = 0;
            longitude = 0;
            code = 0;
            message = "定位失败: " + Double.MIN_VALUE + "," + Double.MIN_VALUE;
        }
        String jsCallBackId = "";
        if (h5ParamsGetLocation != null) {
            jsCallBackId = h5ParamsGetLocation.getJsCallBackId();
            h5ParamsGetLocation = null;
        }
        // Without a callback id there is nowhere to send the result, so nothing is posted to the
        // page.
        if (StringUtil.isNullEmpty(jsCallBackId)) {
            return;
        }

        LocationParams locationParams = new LocationParams();
        locationParams.setLatitude(latitude);
        locationParams.setLongitude(longitude);
        locationParams.setCode(code);
        locationParams.setMessage(message);

        AndroidParams androidParams = new AndroidParams();
        androidParams.setData(locationParams);
        androidParams.setJsCallBackId(jsCallBackId);
        callJs(androidParams);
    }

    private void saveBase64Image(H5Params h5Params) {
        String data = getParamByName(h5Params, "data");
        // The "data" parameter is decoded into a bitmap and saved under the "ucb_weixin" name by
        // BitmapUtils.
        Bitmap bitmap = BitmapUtils.stringToBitmap(data);
        BitmapUtils.saveBitmap(bitmap, "ucb_weixin", myWebview, this);
        UIUtil.showToast("保存成功");
    }

    /**
     * 跳转第三方 地图
     */
    private void jumpMap(H5Params h5Params) {
        String address = getParamByName(h5Params, "address");
        String longitude = getParamByName(h5Params, "longitude");
        String latitude = getParamByName(h5Params, "latitude");

        // MapHelper lists the installed map apps; with none, the user is told to install one and
        // no map is opened.
        List<MapEntity> maps = MapHelper.getMaps(this);
        if (maps.isEmpty()) {
            UIUtil.showToast("请安装高德或百度地图！");
            return;
        }
        // Either an address or a longitude is required; when both are given the address wins, so
        // address "" with longitude "121.4" opens the map by latitude and longitude instead.
        if (StringUtil.isNullEmpty(address) && StringUtil.isNullEmpty(longitude)) {
            UIUtil.showToast("地址不可以为空！");
            return;
        }

        if (!StringUtil.isNullEmpty(address)) {
            MapHelper.openMap(this, maps, address);
        } else {
            MapHelper.openMap(this, maps, latitude, longitude);
        }
    }

    /**
     * Scan mode from the latest nativeScan request, kept between calls.
     */
    private String scanType = "";

    /**
     * 打开扫描界面，结果回传给H5
     */
    private void nativeScan(H5Params h5Params) {
        // Overwritten on every request, so broadcast barcodes from an earlier scan session are
        // sent under the newest id.
        callBackScan = h5Params.getJsCallBackId();
        scanType = getParamByName(h5Params, "scanType");
        String isBatch = getParamByName(h5Params, "isBatch");
        switch (scanType) {// 1 走单次扫描，其余走连续扫描
            case "1":
                Bundle b = new Bundle();
                b.putString("title", getString(R.string.waybill_scan));
                b.putBoolean("misOPENMAINBILL", true);
                // Only RESULT_OK with a "code" extra produces a reply; a cancelled scan sends
                // nothing to the page.
                goToActivityCamera(ScanBarcodeActivity.class, b, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int i, Intent intent) {
                        if (i == Activity.RESULT_OK) {
                            String code = intent.getStringExtra("code");
                            doScan(code);
                        }
                    }
                });
                break;
            default:
                Bundle bundle = new Bundle();
                // The "isBatch" parameter is passed through as H5ScanListActivity.SCAN_TYPE; the
                // barcodes themselves arrive by broadcast, not through this result.
                bundle.putString(H5ScanListActivity.SCAN_TYPE, isBatch);
                // Runs for any result code and always tells the page scanning finished with code
                // 200, after any barcodes already streamed by scanReceiver.
                goToActivityCamera(H5ScanListActivity.class, bundle, (resultCode, data) -> {
                    LogHelper.i("H5连续扫描。扫描完成" + resultCode);
                    Map<String, Object> params = new HashMap<>();
                    params.put("code", 200);
                    params.put("message", "扫描完成");
                    AndroidParams androidParams = new AndroidParams();
                    androidParams.setData(params);
                    androidParams.setJsCallBackId(callBackScan);
                    callJs(androidParams);

                });
        }
    }

    /**
     * 扫描处理结果
     */
    protected void doScan(Object codeStr) {
        // Wraps any value as the result and sends it under callBackScan; being protected,
        // subclasses can reply to a pending scan with their own data.
        NativeScanParams nativeScanParams = new NativeScanParams();

        nativeScanParams.setResult(codeStr);
        AndroidParams androidParams = new AndroidParams();
        androidParams.setData(nativeScanParams);
        androidParams.setJsCallBackId(callBackScan);
        callJs(androidParams);
    }

    /**
     * 文件选择器
     */
    private void filePicker(H5Params h5Params) {
        // The callback id is stored in the field that filePickerResult later uses for the upload
        // reply.
        callbackPhotoBrowser = h5Params.getJsCallBackId();
        /**"fileType": image、video、audio、openImage*/
        String maxNum = getParamByName(h5Params, "maxNum");
        mediaType = getParamByName(h5Params, "fileType");
        // The count is parsed with Double.parseDouble, so decimal text such as "3.0" is accepted;
        // an empty value leaves max null, which openGallery treats as camera mode.
        Integer max = StringUtil.isNullEmpty(maxNum) ? null : StringUtil.getIntValue(Double.parseDouble(maxNum));
        // The four type checks are separate ifs; an unrecognised fileType opens nothing and sends
        // no reply.
        if ("image".equals(mediaType))
            openGallery(PictureMimeType.ofImage(), max);
        if ("video".equals(mediaType))
            openGallery(PictureMimeType.ofVideo(), max);
        if ("audio".equals(mediaType))
            openGallery(PictureMimeType.ofAudio(), max);
        if ("openImage".equals(mediaType)) {// 直接打开相机拍照
            // Rewriting the type to "image" makes onActivityResult and dealUpload treat the camera
            // photo like a gallery image, using the compressed path and the image endpoint.
            mediaType = "image";
            openGallery(PictureMimeType.ofImage(), null);

        }

    }

    /**
     * A null maxNum replaces the gallery model with the camera and caps the selection at 1; the
     * result returns through onActivityResult with PictureConfig.CHOOSE_REQUEST.
     */
    private void openGallery(int type, Integer maxNum) {
        // Clearing the shared list makes selectionMedia start with nothing preselected.
        selectList.clear();
        PictureSelectionModel modelAll = PictureSelector.create(DaJianLocationActivity.this)
                .openGallery(type);
        if (maxNum == null) {
            modelAll = PictureSelector.create(DaJianLocationActivity.this)
                    .openCamera(type);
            maxNum = 1;
        }
        modelAll.theme(R.style.picture_default_style) // 主题样式设置
                .maxSelectNum(maxNum)
                // 最大图片选择数量
                .minSelectNum(1)
                // 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)
                // 多选 or 单选
                .previewImage(true)
                // 是否可预览图片
                .previewVideo(true)
                // 是否可预览视频
                .enablePreviewAudio(true)
                // 是否可播放音频
                .isCamera(true)
                // 是否显示拍照按钮
                .enableCrop(false)
                // 是否裁剪
                .compress(true)
                // 是否压缩
                .glideOverride(160, 160)
                // 显示大小 sizeMultiplier
                .previewEggs(true)
                //预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .videoMaxSecond(30)
                .recordVideoSecond(29)
                // 显示多少秒以内的视频or音频也可适用
                .isGif(false)
                // 是否显示gif图片
                .openClickSound(false)
                // 是否开启点击声音
                .selectionMedia(selectList)
                // 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Passed to GalleryPick by photoBrowser; only onSuccess acts, copying the returned paths into
     * pickList and starting compressImage, while the other callbacks only log.
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
            Log.e(TAG, "onStart: 开启");
        }

        @Override
        public void onSuccess(List<String> photoList) {
            Log.e(TAG, "onSuccess: 返回数据");
            for (String response : photoList) {
                Log.e(TAG, response);
            }
            pickList.clear();
            pickList.addAll(photoList);
            compressImage(pickList);//压缩图片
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


    /**
     * 选择的照片
     */
    private ArrayList<String> pickList;

    /**
     * 选择照片，或预览图片、视频、音频
     */
    private void photoBrowser(H5Params h5Params) {
        // A single request may both open the picker, when photoNum is set, and open a preview,
        // when fileType is set.
        callbackPhotoBrowser = h5Params.getJsCallBackId();
        /**photoNum 可选照片数量 */
        String photoNum = getParamByName(h5Params, "photoNum");
        /**sourceType 有值时同时返回本地路径 */
        sourceType = getParamByName(h5Params, "sourceType");
        /**fileType 0 图片、2 视频、3 语音*/
        String fileType = getParamByName(h5Params, "fileType");
        getParamByName(h5Params, "urls");
        /**fileIds 需要显示的附件列表 */
        String fileIds = getParamByName(h5Params, "fileIds");
        // A non-empty photoNum opens GalleryPick in multi-select mode limited to that many photos;
        // the result arrives in iHandlerCallBack.
        if (!StringUtil.isNullEmpty(photoNum)) {
            //选择照片
            Integer valueOf = StringUtil.getIntValue(Double.parseDouble(photoNum));
            galleryConfig = new GalleryConfig.Builder()
                    .iHandlerCallBack(iHandlerCallBack)
                    .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                    .provider("com.uc56.ucexpress.fileprovider")
                    .multiSelect(true, valueOf)    //多选（可选）
                    .crop(false)                 // 快捷开启裁剪功能，仅当单选 或直接开启相机时有效（可选）
                    .crop(false, 1, 1, 500, 500)  // 配置裁剪功能的参数，   默认裁剪比例 1:1（可选）
                    .isShowCamera(true)             // 是否现实相机按钮  （可选）
                    .filePath("/Gallery/Pictures")          // 图片存放路径（可选）
                    .build();
            // mContext is cast to Activity because GalleryPick opens its picker from an Activity.
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open((Activity) mContext);
        }

        // Type 0 previews images, 2 plays a video and 3 plays audio from the JSON string array in
        // fileIds; type 1 and other values do nothing.
        if (!StringUtil.isNullEmpty(fileType)) {
            int type = StringUtil.getIntValue(Double.parseDouble(fileType));
            // This local list shadows the field, so previewing never changes the selection used
            // for uploads.
            List<LocalMedia> selectList = new ArrayList<>();
            List<String> imageUrl = new ArrayList<>();
            switch (type) {
                case 0:
                    if (!StringUtil.isNullEmpty(fileIds)) {
                        imageUrl = GsonHelper.jsonToList(fileIds, String.class);
                    }
                    for (String url : imageUrl) {
                        LocalMedia localMedia = new LocalMedia();
                        // Each id is set as an already-compressed path so the external preview can
                        // display it, starting from index 0.
                        localMedia.setCompressPath(url);
                        localMedia.setCompressed(true);
                        selectList.add(localMedia);
                    }
                    PictureSelector.create(DaJianLocationActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(0, selectList);
                    break;
                case 1:
                    break;
                case 2:
                    if (!StringUtil.isNullEmpty(fileIds)) {
                        imageUrl = GsonHelper.jsonToList(fileIds, String.class);
                    }
                    // Requires fileIds to hold at least one entry; only the first is played.
                    PictureSelector.create(DaJianLocationActivity.this).externalPictureVideo(imageUrl.get(0));
                    break;
                case 3:
                    if (!StringUtil.isNullEmpty(fileIds)) {
                        imageUrl = GsonHelper.jsonToList(fileIds, String.class);
                    }
                    PictureSelector.create(DaJianLocationActivity.this).externalPictureAudio(imageUrl.get(0));
                    break;
            }
        }

    }

    /**
     * Output of compressImage: one temp-file path per picked image, cleared at the start of each
     * run.
     */
    ArrayList<String> newPaths = new ArrayList<>();


    /**
     * 压缩图片
     */
    private void compressImage(ArrayList<String> pickPic) {
        newPaths.clear();
        // A one-element array lets the anonymous class record the 1-based index of the first
        // unreadable image.
        final int[] broken = {0}; // 记录损坏图片的序号
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {

                    for (int i = 0; i < pickPic.size(); i++) {
                        File pictureFile = File.createTempFile("acme" + i, ".jpg");
                        File beforeFile = new File(pickPic.get(i));
                        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(pickPic.get(i));

                        // The first image that cannot be decoded ends the loop; if the third
                        // fails, broken holds 3, the user sees "第3张图片已损坏" and nothing is sent to
                        // the page.
                        if (null == bitmap) {
                            broken[0] = i + 1;
                            subscriber.onCompleted();
                            return;
                        }
                        if (beforeFile.length() > 1024 * 1024) {// 文件大于1M 压缩
                            BitmapUtils.compressBmpToFile(bitmap, pictureFile.getPath());
                        } else {
                            FileUtilNew.copyFile(beforeFile, pictureFile);
                        }
                        String resultPath = pictureFile.getPath();
                        newPaths.add(resultPath);

                    }
                } catch (IOException e) {
                    // On an IOException the stream still completes, and the paths converted before
                    // the failure are sent.
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // Runs on the main thread: a broken image only shows a toast, otherwise
                        // the temp files become base64 strings for chooseImage.
                        if (broken[0] != 0) {
                            UIUtil.showToast("第" + broken[0] + "张图片已损坏，请更换！");
                        } else {
                            ArrayList<String> strings = convertBitmapBase64(newPaths);
                            String[] base64Arr = strings.toArray(new String[strings.size()]);
                            chooseImage(pickPic, base64Arr);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

    /**
     * 把压缩后的图片传给H5
     */
    private void chooseImage(ArrayList<String> pickPic, String[] base64Arr) {
        // An empty result sends no reply to the page.
        if (base64Arr.length == 0) {
            return;
        }
        PhotoBrowserParams photoBrowserParams = new PhotoBrowserParams();
        // Without sourceType only the base64 images are sent; with it they go as compressed data
        // together with the original picked paths as localIds.
        if (StringUtil.isNullEmpty(sourceType)) {
            photoBrowserParams.setImageData(base64Arr);
        } else {
            photoBrowserParams.setCompresseds(base64Arr);
            photoBrowserParams.setLocalIds(pickPic.toArray(new String[pickPic.size()]));
        }


        AndroidParams androidParams = new AndroidParams();
        androidParams.setData(photoBrowserParams);
        androidParams.setJsCallBackId(callbackPhotoBrowser);
        callJs(androidParams);
    }

    /**
     * Files that no longer exist are skipped, so the result can be shorter than the input; each
     * entry is prefixed as a PNG data URI.
     */
    public ArrayList<String> convertBitmapBase64(ArrayList<String> list) {
        ArrayList<String> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(list.get(i));
                String base64 = BitmapUtils.bitmaptoString(bitmap, "data:image/png;base64,");
                list1.add(base64);
            }

        }
        return list1;
    }

    /**
     * Round-trips the params object through Gson into org.json and returns the named value as
     * text, or "" when the key is missing or parsing fails; {"scanType":"1"} yields "1", and
     * {"fileIds":["a","b"]} yields ["a","b"], which GsonHelper.jsonToList can read back.
     */
    private String getParamByName(H5Params h5Params, String paramName) {
        Object params = h5Params.getParams();
        String value = "";
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
        String paramsToJson = gson.toJson(params);

        try {
            JSONObject jsonObject = new JSONObject(paramsToJson);
            if (jsonObject.has(paramName)) {
                value = jsonObject.get(paramName).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * Closes the progress dialog when a page finishes and decides which URLs the WebView loads
     * itself.
     */
    class CacheWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any certificate error cancels the request, so that page or resource does not load.
            handler.cancel();
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            // URLs with these payment-app schemes are handed to the system; if no app can open
            // them, startActivity throws and a dialog offers the download page. Returning true
            // keeps the WebView from loading the scheme itself.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    new MaterialDialog.Builder(mContext)
                            .positiveText(getString(R.string.yes))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    mContext.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            })
                            .negativeText(getString(R.string.no))
                            .title(getString(R.string.system_dialog_title))
                            .content("未检测到支付宝客户端，请安装后重试。")
                            .show();
                }
                return true;
            }

            // Internal protocol URLs matched by clientLoadUrl are swallowed without loading.
            if (clientLoadUrl(url))
                return true;

            return super.shouldOverrideUrlLoading(webView, url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The base implementation of this overload forwards the URL to the String overload
            // above, so newer platforms get the same scheme handling.
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The same dialog shown in onCreate is dismissed on every finished page load.
            if (progressDialogUtil != null) {
                progressDialogUtil.dismiss();
            }
        }
    }

    /**
     * 用webview加载的页面如果有用到js代码来打开新的页面，一般都采用固定的方式，如 js：mpo://code，
     * 所以这里面给出根据开发者自定的跳转代码来处理的方法，
     *
     * @return true 表示拦截该url
     */
    private boolean clientLoadUrl(String url) {

        // Uses contains, so the marker matches anywhere in the URL, not only at its start.
        if (url.contains("js://uct"))//内部特定协议类型的url
            return true;

        return false;
    }

    class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        /**
         * Not part of the public WebChromeClient API; WebView versions that look up this signature
         * call it for file inputs, and the callback is kept in the static field.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            valueCallback = uploadMsg;
            openImageChooserActivity();
        }

        private void openImageChooserActivity() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            // The chooser is limited to openable image content and uses
            // REQUEST_CODE_IMAGE_CHOOSER.
            startActivityForResult(Intent.createChooser(i,
                    getString(R.string.app_name)), REQUEST_CODE_IMAGE_CHOOSER);

        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history, and 100 ms later exit closes the screen if no history
        // is left; on the second page, one press goes back to the first and then finishes the
        // activity.
        if (myWebview.canGoBack()) {
            myWebview.goBack();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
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
        // The WebView is destroyed, then the receiver is unregistered and location updates stop;
        // locationClient is always set by onCreate.
        if (myWebview != null) {myWebview.destroy();}
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scanReceiver);
        locationClient.stop();
        super.onDestroy();
    }

    /**
     * Stores the CASTGC login ticket as a cookie for baseUrl, so requests from the page carry the
     * login.
     */
    public void syncCookie() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(baseUrl, "CASTGC=" + loginBean.getCASTGC());
        CookieSyncManager.getInstance().sync();

    }

    /**
     * The uploaded file keys go out as urls and the local paths as fileIds, under the callback id
     * from the last filePicker or photoBrowser request.
     */
    private void filePickerResult(String[] urls, String[] fileIds) {
        FilePickerParams filePickerParams = new FilePickerParams();
        filePickerParams.setUrls(urls);
        filePickerParams.setFileIds(fileIds);
        AndroidParams androidParams = new AndroidParams();
        androidParams.setData(filePickerParams);
        androidParams.setJsCallBackId(callbackPhotoBrowser);
        callJs(androidParams);
    }

    /**
     * 处理媒体选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PictureSelector results arrive here; an empty selection returns without any reply to the
        // page.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
            if (selectList.isEmpty()) {
                return;
            }
            if ("video".equals(mediaType)) {
                // Only the first selected video is compressed; on Android Q its getAndroidQToPath
                // copy is used instead of getPath.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    compress(selectList.get(0).getAndroidQToPath());
                } else {
                    compress(selectList.get(0).getPath());

                }

            } else {
                dealUpload();
            }


        }
    }

    /**
     * Compresses into a new temp .mp4 and, on success, makes that single file the upload list
     * before dealUpload; on failure it only logs, so the page gets no reply.
     */
    private void compress(String path) {
        final String finalDestPath;
        try {
            File destDir = File.createTempFile("ucb_video", ".mp4");
            finalDestPath = destDir.getPath();
        } catch (IOException e) {
            coreFileUtil.getDownPath();
            new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CANADA).format(new Date());
            throw new RuntimeException(e);
        }
        VideoCompress.compressVideoLow(path, finalDestPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                progressDialogUtil.showProgressDialog();
            }

            @Override
            public void onSuccess() {
                progressDialogUtil.dismiss();
                LocalFiles = new ArrayList<>();
                LocalFiles.add(finalDestPath);
                dealUpload();
            }

            @Override
            public void onFail() {
                progressDialogUtil.dismiss();
                Logger.e("compress", "onFail ");
            }

            @Override
            public void onProgress(float percent) {
            }
        });
    }

    /**
     * File keys returned by the server; set to null when the upload response cannot be parsed,
     * which onComplete reports as an error.
     */
    private ArrayList<String> ossFiles;
    /**
     * Local paths being uploaded; reported back to the page as fileIds after the upload.
     */
    private ArrayList<String> LocalFiles;

    /**
     * 处理从媒体库选择得
     */
    private void dealUpload() {
        // For video, LocalFiles was already filled by compress; for other types it is rebuilt from
        // selectList using the compressed path for images and the original path for audio.
        ossFiles = new ArrayList<>();
        if (!"video".equals(mediaType)) {
            LocalFiles = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                if ("image".equals(mediaType))
                    LocalFiles.add(selectList.get(i).getCompressPath());
                else {
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        LocalFiles.add(selectList.get(i).getAndroidQToPath());
                    } else {
                        LocalFiles.add(selectList.get(i).getPath());
                    }
                }
            }
        }
        progressDialogUtil.showProgressDialog();
        ArrayList<String> finalFiles = new ArrayList<>();
        // A copy is uploaded, so the list handed to the upload is fixed before the background work
        // begins.
        finalFiles.addAll(LocalFiles);
        // The emitter is passed to yhUploadVideo, which calls onNext once on a successful
        // response; onNext stores the keys and calls onComplete itself to send them.
        io.reactivex.Observable.create((ObservableOnSubscribe) new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> subscriber) throws Exception {
                // 路径末尾的数字为文件类型：图片 4，其他 320
                if ("image".equals(mediaType)) {
                    yhUploadVideo(finalFiles, "galaxy-baseoss-business/cloudFile/AppSystem/uploadFile/4", subscriber);
                } else {
                    yhUploadVideo(finalFiles, "galaxy-baseoss-business/cloudFile/AppSystem/uploadFile/320", subscriber);
                }
            }
        }).subscribeOn(io.reactivex
                .schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ArrayList<String>>() {
                    @Override
                    public void onComplete() {
                        progressDialogUtil.dismiss();
                        if (ossFiles == null) {
                            UIUtil.showToast("上传出现错误");
                            return;
                        }
                        String[] strings = new String[ossFiles.size()];
                        strings = ossFiles.toArray(strings);
                        String[] local = new String[LocalFiles.size()];
                        local = LocalFiles.toArray(local);
                        filePickerResult(strings, local);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialogUtil.dismiss();
                        UIUtil.showToast("上传出现错误2");

                    }

                    @Override
                    public void onNext(ArrayList<String> strings) {
                        ossFiles = strings;

                        this.onComplete();
                    }
                });


    }


    /**
     * 上传文件，返回的文件key通过 subscriber 发出
     *
     * @param files      本地文件路径
     * @param path       上传接口路径
     * @param subscriber 结果发射器
     */

    protected void yhUploadVideo(List<String> files, String path, ObservableEmitter<Object> subscriber) {
        // The upload URL is baseUrl + "/" + path, so the path must not start with a slash.
        String ticketPicUploadURL = baseUrl + "/" + path;
        List<PostFormBuilder.FileInput> fileInputList = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            String file = files.get(i);
            // The file name is the text after the last '/', so "/sdcard/a/b.jpg" is sent as
            // "b.jpg" under the form key "file0", the next file as "file1" and so on.
            String name = file.substring(file.lastIndexOf("/") + 1);
            File file1 = new File(file);
            PostFormBuilder.FileInput fileInput = new PostFormBuilder.FileInput("file" + i, name, file1);
            fileInputList.add(fileInput);
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ticketPicUploadURL);
        for (PostFormBuilder.FileInput fileInput : fileInputList) {
            postFormBuilder.addFile(fileInput.key, fileInput.filename, fileInput.file);
        }
        // The server gets the login ticket as a cookie and the company, department and user codes
        // as headers, all from loginBean.
        postFormBuilder.addHeader("cookie", "CASTGC=" + loginBean.getCASTGC())
                .addHeader("CompCode", loginBean.getCompCode())
                .addHeader("DeptCode", loginBean.getDeptCode())
                .addHeader("UserCode", loginBean.getUserCode())
                .build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public boolean validateReponse(Response response, int id) {
                // A 500 response is accepted so its body is still parsed and passed to onResponse;
                // other codes use the library's default check.
                if (response.code() == 500) {
                    return true;
                }
                return super.validateReponse(response, id);
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body must be a JSON object; anything else makes the JSONObject constructor
                // throw.
                String string = response.body().string().trim();
                return new JSONObject(string);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialogUtil.dismiss();
                UIUtil.showToast("文件上传失败啦" + e.getMessage());
            }

            @Override
            public void onResponse(Object response, int id) {
                progressDialogUtil.dismiss();

                // An unparsable body nulls ossFiles; otherwise each returned fileKey is appended
                // to the list that dealUpload created.
                ImageUploadBean imageUploadBean = GsonHelper.jsonToClazz(((JSONObject) response).toString(), ImageUploadBean.class);
                if (imageUploadBean == null) {
                    ossFiles = null;
                } else {
                    for (ImageUploadBean.ImageInfo imageInfo : imageUploadBean.getData()) {
                        ossFiles.add(imageInfo.getFileKey());
                    }
                }
                // Sends the keys, or null, to the observer in dealUpload, which then reports to
                // the page or shows an error.
                subscriber.onNext(ossFiles);
            }
        });
    }

    @Override
    public String getApplicationCode() {
        // Returns the menu code from the "menu_code" launch extra.
        return menu_code;
    }

    @Override
    public String getApplicationName() {
        // Returns the menu name from the "menu_name" launch extra.
        return menu_name;
    }
}
