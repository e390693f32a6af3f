/*
 * Hosts a web page in an X5 WebView and connects it to device features. The page sends requests
 * through the JavaScript object registered as ISANDNative, whose callback passes each H5Params to
 * handleAction; handleAction switches on the action name to start scanning, media picking and
 * upload, map navigation, image saving or volume measuring. Every answer goes back through callJs,
 * which serialises an AndroidParams carrying the page's callback id and evaluates
 * ISJSBridge.AppCallBack in the page. A request and its later activity result or network callback
 * share state through instance fields: callback ids, the selected media lists, the accumulated
 * upload lists and the local-to-remote path map. A new request of the same kind overwrites the
 * stored callback id.
 */
package com.uc56.ucexpress.activitys.webView.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import cn.jpush.android.helper.Logger;
import cn.quavotia.bridge_h5.LogHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.iceteck.silicompressorr.VideoCompress;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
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
import com.uc56.ucexpress.activitys.MeasuringVolumeActivity;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.activitys.barcode.H5ScanListActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.webView.BitmapUtils;
import com.uc56.ucexpress.activitys.webView.FileUtilNew;
import com.uc56.ucexpress.activitys.webView.GlideImageLoader;
import com.uc56.ucexpress.activitys.webView.PhotoBrowserParams;
import com.uc56.ucexpress.activitys.webView.UcbDajianJavascriptInterface;
import com.uc56.ucexpress.activitys.webView.WebResourceRequestAdapter;
import com.uc56.ucexpress.activitys.webView.WebResourceResponseAdapter;
import com.uc56.ucexpress.activitys.webView.bean.AndroidParams;
import com.uc56.ucexpress.activitys.webView.bean.FilePickerParams;
import com.uc56.ucexpress.activitys.webView.bean.H5Params;
import com.uc56.ucexpress.activitys.webView.bean.H5ScanParams;
import com.uc56.ucexpress.activitys.webView.bean.MapEntity;
import com.uc56.ucexpress.activitys.webView.bean.NativeScanParams;
import com.uc56.ucexpress.beans.base.okgo.ImageUploadBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.eventbus.MessageList;
import com.uc56.ucexpress.handler.EventHandler;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.ScreenShotUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.amap.MapHelper;
import com.uc56.ucexpress.widgets.x5web.X5WebView;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * initWebView runs at the end of onCreate and dereferences myWebview, so myWebview must already be
 * assigned by then. loadUrl is protected and is not called from this class, so a subclass decides
 * when the page is fetched.
 */
public abstract class DaJianWebBaseActivity extends TakePhotoActivity {

    /**
     * Log tag used by the gallery callback below.
     */
    public static final String TAG = "GongdanWebViewActivity";
    /**
     * Request code for the system image chooser that the chrome client starts.
     */
    private static final int REQUEST_CODE_IMAGE_CHOOSER = 1;
    /**
     * Request code for the measuring screen; onActivityResult answers the page only when this code
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE_MEASURE = 17;
    /**
     * Static, so one pending single-file chooser callback is shared by every instance;
     * openFileChooser sets it.
     */
    public static ValueCallback<Uri> valueCallback;
    /**
     * Static multi-file chooser callback, set by onShowFileChooser.
     */
    public static ValueCallback<Uri[]> valuesCallback;
    /**
     * "1" selects single scanning in nativeScan; any other value, including the empty string for a
     * missing parameter, selects continuous scanning.
     */
    private String scanType = "";
    /**
     * Callback id used for every scan reply: the single-scan result, each broadcast barcode, and
     * the completion message of continuous scanning.
     */
    private String callBackScan = "";
    /**
     * Shared by photoBrowser and filePicker, so both chooseImage and filePickerResult reply to
     * whichever of the two requests came last.
     */
    private String callbackPhotoBrowser = "";
    /**
     * Callback id for the measuring reply, set by measuringVolume and read again in
     * onActivityResult.
     */
    private String callbackMeasure = "";
    /**
     * Registered with the local broadcast manager in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver scanReceiver;
    X5WebView myWebview;
    /**
     * Registered with EventBus in initWebView and unregistered in onDestroy, so it receives events
     * only while the activity exists.
     */
    private UcbDajianJavascriptInterface uTchDaoKuJavascriptInterface;
    protected ProgressDialogUtil progressDialogUtil;
    /**
     * Stored for subclasses; after either location action exactly one of these two fields holds
     * the request and the other is null.
     */
    protected H5Params h5ParamsGetLocation;
    protected H5Params h5ParamsGeolocationGet;
    FileUtilNew fileUtil;
    private GalleryConfig galleryConfig;
    /**
     * Current image selection. openGallery passes it back to the picker as preselected media,
     * onActivityResult replaces it, and fileDelete removes entries from it.
     */
    private List<LocalMedia> selectImageList = new ArrayList<>();
    /**
     * Current video selection; openGallery always clears it, so videos are never preselected.
     */
    private List<LocalMedia> selectVideoList = new ArrayList<>();
    /**
     * Set by filePicker to the page's fileType ("openImage" is rewritten to "image"). It chooses
     * the branch in openGallery, onActivityResult, dealUpload and the upload progress callback.
     */
    String mediaType;
    /**
     * "1" means append: earlier picks stay selected and only new files are uploaded. Any other
     * value replaces the earlier selection.
     */
    String selectionMode;
    /**
     * Set by photoBrowser; when empty, chooseImage sends only base64 data, otherwise it also sends
     * the original local paths.
     */
    private String sourceType;
    /**
     * Local paths of the batch that is being uploaded now.
     */
    private List<String> upLoadFileList = new ArrayList<>();
    /**
     * Remote file keys returned for the current batch. Null marks a response that could not be
     * read as an upload result.
     */
    private List<String> upLoadOssFileList = new ArrayList<>();
    /**
     * Maps each uploaded image's compressed local path to the remote key the server returned.
     * fileDelete uses it to turn page keys back into local files; addDelete prunes it.
     */
    private HashMap<String, String> fileMap = new HashMap<>();
    /**
     * Accumulated remote image keys reported to the page. Position i matches position i of
     * localImageFiles.
     */
    private ArrayList<String> ossImageFiles = new ArrayList<>();
    private ArrayList<String> ossVideoFiles = new ArrayList<>();
    /**
     * Accumulated local image paths reported to the page as file ids, in the same order as
     * ossImageFiles.
     */
    private ArrayList<String> localImageFiles = new ArrayList<>();
    private ArrayList<String> localVideoFiles = new ArrayList<>();
    /**
     * Read from the intent with default false; loadUrl hides the title bar when it is false.
     */
    protected boolean show_header;
    /**
     * Determinate dialog for video compression and upload progress. It is null whenever it is not
     * showing, so showProgressLoad can create it lazily.
     */
    MaterialDialog progressDialog;
    /**
     * Supplies the login ticket used for the page cookie and the organisation headers on uploads.
     */
    private LoginInfoBean loginBean;
    protected String url = "";
    protected String menu_code = "";
    protected String menu_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // fileUtil takes mContext, which the superclass provides after super.onCreate.
        super.onCreate(savedInstanceState);
        fileUtil = new FileUtilNew(mContext);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        // Must be read before initWebView, because both the JavaScript interface and syncCookie
        // use loginBean.
        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        try {
            // Hardware acceleration is requested from API 11 on. Parsing the legacy SDK string can
            // throw, and the catch swallows that so a failed parse leaves the window flags
            // unchanged.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception ignored) {

        }
        // A missing load_url leaves url null, which makes loadUrl finish the activity.
        url = getIntent().getStringExtra("load_url");
        menu_code = getIntent().getStringExtra("menu_code");
        menu_name = getIntent().getStringExtra("menu_name");
        String title = getIntent().getStringExtra("load_title");
        show_header = getIntent().getBooleanExtra("show_header", false);

        initTitle(title);
        progressDialogUtil = new ProgressDialogUtil(this);
        // The loading dialog is posted on titleBar with a 5 ms delay instead of being shown
        // inline. CacheWebViewClient.onPageFinished dismisses it.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialogUtil.showProgressDialog();
            }
        }, 5);
        // Must exist before the gallery callback's onSuccess, which clears and refills it.
        pickList = new ArrayList<>();

        goToActivityCameraPermissions(this);

        // The continuous scanner broadcasts each barcode in the "data" extra. Each barcode is sent
        // to the page on its own with code 0 under callBackScan while scanning goes on;
        // nativeScan's result callback later sends the completion message.
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String barcode = intent.getStringExtra("data");
                LogHelper.i("H5连续扫描- 广播接收到BarCode: " + barcode);
                H5ScanParams h5ScanParams = new H5ScanParams();
                h5ScanParams.setText(barcode);
                h5ScanParams.setCode(0);
                AndroidParams params = new AndroidParams();
                params.setData(h5ScanParams);
                params.setJsCallBackId(callBackScan);
                callJs(params);
            }
        };
        // The filter action is the simple class name of H5ScanListActivity, so a sender must
        // broadcast with exactly that string.
        LocalBroadcastManager.getInstance(DaJianWebBaseActivity.this)
                .registerReceiver(scanReceiver,
                        new IntentFilter(H5ScanListActivity.class.getSimpleName()));

        //初始化webView
        initWebView();
        // Runs after the WebView is configured, so initView can rely on the clients, the
        // JavaScript bridge and the cookie being in place.
        initView();
    }


    /**
     * Order matters: the JavaScript interface gets its callback before it is exposed as
     * ISANDNative, so page calls can reach handleAction. The cookie is written last, using
     * loginBean from onCreate.
     */
    private void initWebView() {
        myWebview.setWebViewClient(new CacheWebViewClient());
        CustomWebChromeClient customWebChromeClient = new CustomWebChromeClient();
        myWebview.setWebChromeClient(customWebChromeClient);
        uTchDaoKuJavascriptInterface = new UcbDajianJavascriptInterface(loginBean, this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(uTchDaoKuJavascriptInterface);
        uTchDaoKuJavascriptInterface.setCallBack(callBack);
        myWebview.addJavascriptInterface(uTchDaoKuJavascriptInterface, "ISANDNative");
        syncCookie();
    }


    protected abstract int getContentViewId();


    /**
     * Hides the title bar unless show_header was requested. An empty or null url closes the
     * activity instead of loading. The WebView cache, including disk files, is cleared before each
     * load.
     */
    protected void loadUrl() {
        if (!show_header) {
            titleBar.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        LogHelper.e("loadUrl: " + url);
        myWebview.clearCache(true);
        myWebview.loadUrl(url);
    }

    /**
     * Serialises params with Gson and wraps the JSON with JSONObject.quote, so quotes and line
     * breaks inside it become a valid JavaScript string literal; the page receives text that it
     * must parse itself. For example, a payload {"a":1} becomes
     * ISJSBridge.AppCallBack("{\"a\":1}"). The call is moved to the UI thread because callers run
     * on broadcast, Rx and network callback threads.
     */
    protected void callJs(AndroidParams params) {
        final String paramsJson = GsonHelper.objectToString(params);
        Log.e("CallJs = ", paramsJson);
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //这里是java调用js（加载url）
                    myWebview.clearCache(true);
                    myWebview.loadUrl("javascript:ISJSBridge.AppCallBack(" + JSONObject.quote(paramsJson) + ")");
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Switching on a null action throws NullPointerException. Unknown actions are ignored. The two
     * location actions only store the request and send no reply from here.
     */
    protected void handleAction(H5Params response) {
        switch (response.getAction()) {
            case "jumpMap":
                jumpMap(response);
                break;
            case "nativeScan":
                nativeScan(response);
                break;
            case "photoBrowser":
                //读取图片数据，返回本地URL
                photoBrowser(response);
                break;
            case "filePicker":
                //图片选择器，自定义压缩，用户选择完成之后，上传OSS，返回OSS路径
                filePicker(response);
                break;
            case "fileDelete":
                fileDelete(response);
                break;
            case "getLocation":
                h5ParamsGetLocation = response;
                h5ParamsGeolocationGet = null;
                break;
            case "geolocationGet":
                h5ParamsGetLocation = null;
                h5ParamsGeolocationGet = response;
                break;
            case "saveBase64Image":
                //保存图片到本地
                saveBase64Image(response);
                break;
            case "shareH5Page":
                //分享页面
                shareH5Page(response);
                break;
            case "measuringVolume":
                measuringVolume(response);
                break;
            default:
                break;
        }
    }

    /**
     * The measuring screen opens only on one hard-coded brand with model ME61 or ME65, compared
     * case-sensitively, and it gets six parameters from the page. Every other device gets an
     * immediate reply with support false and a message that the device does not support the
     * feature.
     */
    private void measuringVolume(H5Params h5Params) {
        callbackMeasure = h5Params.getJsCallBackId();
        String brand = android.os.Build.BRAND;
        String model = android.os.Build.MODEL;
        if (brand.equals("QUARIZA") && (model.equals("ME61") || model.equals("ME65"))) {
            Intent intent = new Intent(this, MeasuringVolumeActivity.class);
            intent.putExtra("waybillNo", getParamByName(h5Params, "waybillNo"));
            intent.putExtra("realWeight", getParamByName(h5Params, "realWeight"));
            intent.putExtra("chargeableWeight", getParamByName(h5Params, "chargeableWeight"));
            intent.putExtra("volume", getParamByName(h5Params, "volume"));
            intent.putExtra("sourceZoneName", getParamByName(h5Params, "sourceZoneName"));
            intent.putExtra("destZoneName", getParamByName(h5Params, "destZoneName"));
            startActivityForResult(intent, REQUEST_CODE_MEASURE);
        } else {
            AndroidParams androidParams = new AndroidParams();
            androidParams.setJsCallBackId(callbackMeasure);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("support", false);
            hashMap.put("message", "当前设备不支持此功能");
            androidParams.setData(hashMap);
            callJs(androidParams);
        }
    }

    /**
     * 分享本地H5页面
     *
     * @param h5Param
     */
    private void shareH5Page(H5Params h5Param) {
        // Each value comes from getParamByName, so a missing parameter yields "" rather than null.
        String page = getParamByName(h5Param, "page");
        String data = getParamByName(h5Param, "data");
        String title = getParamByName(h5Param, "title");
        String description = getParamByName(h5Param, "description");
        String url = StringUtil.getYwtH5Domain() + page;
        StringUtil.isNullEmpty(data);
        //生成海报截图
        final Bitmap bitmap1 = ScreenShotUtil.getBitmapView(myWebview, false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPopWindow(bitmap1);
            }
        });
    }

    /**
     * Receives the page capture from shareH5Page on the UI thread. The body here is empty, so any
     * display has to come from an override.
     */
    public void showPopWindow(Bitmap bitmap) {


    }


    /**
     * @param response 保存png 图片
     */
    private void saveBase64Image(H5Params response) {
        // A type of "screenshot" saves a capture of the WebView. Any other type decodes data as
        // base64 and saves it under the name "ucb_" plus the current scan time.
        String imageData = getParamByName(response, "data");
        String type = getParamByName(response, "type");
        if ("screenshot".equals(type)) {
            saveImage();
        } else {
            Bitmap bitmap = BitmapUtils.stringToBitmap(imageData);
            BitmapUtils.saveBitmap(bitmap, "ucb_" + DateHelper.GetScanTime(), myWebview, this);
            UIUtil.showToast("保存成功");
        }
    }


    /**
     * 生成图片并保存到相册
     */
    public void saveImage() {
        // Asks for write storage permission first. When it is granted, the WebView is captured
        // with the flag true and the returned bitmap is recycled at once. When it is refused, the
        // application's permission prompt for storage is shown.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    Bitmap bitmap = ScreenShotUtil.getBitmapView(myWebview, true);
                    if (null != bitmap && !bitmap.isRecycled()) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                } else {
                    BMSApplication.showPermission(DaJianWebBaseActivity.this, R.string.please_sdcard_permissions);
                }
            }
        });
    }


    /**
     * 地图导航/API地图
     * native.action = ‘jumpMap’
     * {
     * "id": Number*,
     * "action": String*,
     * "params":{
     * "address": String*, // 导航地址
     * }
     * }
     */
    private void jumpMap(H5Params h5Params) {
        // Needs at least one installed map app from MapHelper.getMaps. Either address or longitude
        // must be non-empty. The address wins when present; otherwise coordinates are passed
        // latitude first. For example, address "" with longitude "121.4" takes the coordinate
        // branch.
        String address = getParamByName(h5Params, "address");
        String longitude = getParamByName(h5Params, "longitude");
        String latitude = getParamByName(h5Params, "latitude");
        List<MapEntity> maps = MapHelper.getMaps(this);
        if (maps.isEmpty()) {
            UIUtil.showToast("请安装高德或百度地图！");
            return;
        }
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
     * 扫描
     * native.action = ‘nativeScan’
     * {
     * "id": Number*,
     * "action": String*,
     * "params":{
     * "scanType": String*, // 扫描类型，"1"：单次扫描，其他：连续扫描
     * "isBatch": String*,
     * }
     * }
     */
    private void nativeScan(H5Params h5Params) {
        // The callback id and scan type are stored before anything is launched, because the
        // results arrive later in callbacks that read these fields.
        callBackScan = h5Params.getJsCallBackId();
        scanType = getParamByName(h5Params, "scanType");
        String isBatch = getParamByName(h5Params, "isBatch");
        // getParamByName returns "" for a missing scanType, so the default case, continuous
        // scanning, handles it.
        switch (scanType) {
            case "1":
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.waybill_scan));
                bundle.putBoolean("misOPENMAINBILL", true);
                // Single scan: only RESULT_OK forwards the "code" extra through doScan. A
                // cancelled scan sends nothing to the page.
                goToActivityCamera(ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            String result = data.getStringExtra("code");
                            doScan(result);
                        }
                    }
                });
                break;
            default:
                //连续扫描
                Bundle bundleH5 = new Bundle();
                // isBatch is passed through unchanged as the scanner's SCAN_TYPE extra.
                bundleH5.putString(H5ScanListActivity.SCAN_TYPE, isBatch);
                // Barcodes have already reached the page through scanReceiver. Whatever resultCode
                // comes back, this sends code 200 with a scan-finished message so the page knows
                // scanning has stopped.
                goToActivityCamera(H5ScanListActivity.class, bundleH5, (resultCode, data) -> {
                    LogHelper.i("H5连续扫描。扫描完成" + resultCode);
                    Map<String, Object> mapParams = new HashMap<String, Object>();
                    mapParams.put("code", 200);
                    mapParams.put("message", "扫描完成");
                    AndroidParams androidParams = new AndroidParams();
                    androidParams.setData(mapParams);
                    androidParams.setJsCallBackId(callBackScan);
                    callJs(androidParams);
                });
                break;
        }
    }

    /**
     * Protected so subclasses can send their own scan results; the result is wrapped in
     * NativeScanParams under the stored callBackScan.
     */
    protected void doScan(Object result) {
        NativeScanParams nativeScanParams = new NativeScanParams();
        nativeScanParams.setResult(result);

        AndroidParams androidParams = new AndroidParams();
        androidParams.setData(nativeScanParams);
        androidParams.setJsCallBackId(callBackScan);
        callJs(androidParams);
    }


    //删除文件
    private void fileDelete(H5Params h5Params) {
        // data is a JSON array of remote keys. Each key is looked up among fileMap's values to
        // find its compressed local path, the matching LocalMedia entries are removed from the
        // selection, and addDelete then prunes the map and the accumulated lists. For example,
        // data ["k1"] with fileMap {"/c/a.jpg":"k1","/c/b.jpg":"k2"} removes a.jpg and leaves only
        // b.jpg and k2. No reply is sent to the page.
        String data = getParamByName(h5Params, "data");
        List<String> urlList = GsonHelper.jsonToList(data, String.class);
        List<String> compressPathList = new ArrayList<>();
        for (Map.Entry<String, String> entry : fileMap.entrySet()) {
            if (urlList.contains(entry.getValue().toString())) {
                compressPathList.add(entry.getKey().toString());
            }
        }
        List<LocalMedia> remove = new ArrayList<>();
        for (LocalMedia localMedia : selectImageList) {
            if (compressPathList.contains(localMedia.getCompressPath())) {
                remove.add(localMedia);
            }
        }
        this.selectImageList.removeAll(remove);
        addDelete();
    }


    /**
     * 图片选择器
     * native.action = ‘filePicker’
     * {
     * "id": Number*,
     * "action": String*,
     * "params":{
     * "maxNum": Number*, //数量
     * "maxDuration": Number*, //时长
     * "fileType": String* //视频，音频，图片
     * "selectionMode": String
     * }
     * }
     */
    private void filePicker(H5Params h5Params) {
        // Replies to this request go to callbackPhotoBrowser, the same field photoBrowser uses.
        callbackPhotoBrowser = h5Params.getJsCallBackId();
        String maxNum = getParamByName(h5Params, "maxNum");
        String maxDuration = getParamByName(h5Params, "maxDuration");
        // An empty maxDuration defaults to 30 seconds.
        maxDuration = StringUtil.isNullEmpty(maxDuration) ? "30" : maxDuration;
        mediaType = getParamByName(h5Params, "fileType");
        // maxNum is parsed as a double before the int conversion, so text such as "3.0" is
        // accepted. An empty maxNum becomes null, which makes openGallery open the camera with a
        // limit of one.
        Integer maxInteger = StringUtil.isNullEmpty(maxNum) ? null : StringUtil.getIntValue(Double.parseDouble(maxNum));
        // This local value is copied into the selectionMode field by openGallery.
        String selectionMode = getParamByName(h5Params, "selectionMode");
        //选择图片
        if ("image".equals(mediaType)) {
            openGallery(PictureMimeType.ofImage(), maxInteger, maxDuration, selectionMode);
        }
        //选择视频
        if ("video".equals(mediaType)) {
            openGallery(PictureMimeType.ofVideo(), maxInteger, maxDuration, selectionMode);
        }
        //选择音频
        if ("audio".equals(mediaType)) {
            openGallery(PictureMimeType.ofAudio(), maxInteger, maxDuration, selectionMode);
        }
        // "openImage" always uses the camera, because it passes a null limit, and is relabelled
        // "image" so its result follows the image upload path. A fileType matching none of the
        // four values opens nothing.
        if ("openImage".equals(mediaType)) {
            mediaType = "image";
            openGallery(PictureMimeType.ofImage(), null, maxDuration, selectionMode);
        }
    }

    /**
     * The gallery model is replaced by a camera model when no limit is given, and the limit
     * becomes 1. The matching selection list is handed to the picker as preselected media: images
     * are kept only in append mode, videos are always cleared, and audio gets a new empty list.
     * maxDuration is parsed as a double and truncated to int for both the video length filter and
     * the recording limit. The picker reports through onActivityResult with
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void openGallery(int ofImage, Integer integer, String maxDuration, String selectionMode) {
        this.selectionMode = selectionMode;
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this).openGallery(ofImage);
        if (integer == null) {
            pictureSelectionModel = PictureSelector.create(this).openCamera(ofImage);
            integer = 1;
        }

        List<LocalMedia> selectionList = new ArrayList<>();
        if ("image".equals(mediaType)) {
            if (!"1".equals(this.selectionMode)) {
                this.selectImageList.clear();
            }
            selectionList = this.selectImageList;
        }
        if ("video".equals(mediaType)) {
            this.selectVideoList.clear();
            selectionList = this.selectVideoList;
        }
        pictureSelectionModel.theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(integer)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .videoMaxSecond(StringUtil.getIntValue(Double.parseDouble(maxDuration)))// 显示多少秒以内的视频
                .recordVideoSecond(StringUtil.getIntValue(Double.parseDouble(maxDuration)))//视频秒数录制
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectionList)// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


    }

    /**
     * 图片浏览器(仅支持浏览base64,本地路径)
     * native.action = ‘photoBrowser’
     * {
     * "id": Number*,
     * "action": String*,
     * "params":{
     * "photoNum": Number,
     * "sourceType": Number,
     * "urls":[String],
     * "fileType":Number[0图片.2视频.3音频],
     * "fileIds":[string[]],视频和音频的是一个fileId
     * }
     * }
     */
    private void photoBrowser(H5Params h5Params) {
        // photoNum and fileType are checked independently, so one request can open the
        // multi-select gallery and also preview files.
        callbackPhotoBrowser = h5Params.getJsCallBackId();
        String photoNum = getParamByName(h5Params, "photoNum");
        sourceType = getParamByName(h5Params, "sourceType");
        String fileType = getParamByName(h5Params, "fileType");
        String urls = getParamByName(h5Params, "urls");
        String fileIds = getParamByName(h5Params, "fileIds");
        // The gallery's selection reaches iHandlerCallBack, then compressImage, and finally
        // chooseImage, which returns base64 data rather than uploading.
        if (!StringUtil.isNullEmpty(photoNum)) {
            Integer number = StringUtil.getIntValue(Double.parseDouble(photoNum));
            galleryConfig = new GalleryConfig.Builder()
                    .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                    .imageLoader(new GlideImageLoader())    // ImageLoader 接口的实现（必填）
                    .provider("com.uc56.ucexpress.fileprovider")   // provider(必填)
                    .multiSelect(true, number)    // 配置是否多选的同时 配置多选数量
                    .crop(false)                             // 快捷开启裁剪功能，仅当单选 或直接开启相机时支持裁剪
                    .crop(false, 1, 1, 500, 500)    // 配置裁剪功能的参数，裁剪比例 1:1
                    .isShowCamera(true)                     // 是否现实相机按钮
                    .filePath("/Gallery/Pictures")          // 图片存放路径
                    .build();
            // mContext is cast to Activity because GalleryPick opens from an activity.
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open((Activity) mContext);
        }
        if (!StringUtil.isNullEmpty(fileType)) {
            // fileType codes: 0 previews every id in fileIds as an image, 2 plays the first id as
            // video, 3 plays the first id as audio, and 1 or any other value does nothing.
            int type = StringUtil.getIntValue(Double.parseDouble(fileType));
            switch (type) {
                case 1:
                    break;

                case 2:
                    //视频
                    List<String> fileIdV;
                    if (StringUtil.isNullEmpty(fileIds)) {
                        fileIdV = new ArrayList<>();
                    } else {
                        fileIdV = GsonHelper.jsonToList(fileIds, String.class);
                    }
                    PictureSelector.create(this).externalPictureVideo(fileIdV.get(0));

                    break;
                case 3:
                    //音频
                    List<String> fileIdA;
                    if (StringUtil.isNullEmpty(fileIds)) {
                        fileIdA = new ArrayList<>();
                    } else {
                        fileIdA = GsonHelper.jsonToList(fileIds, String.class);
                    }
                    PictureSelector.create(this).externalPictureAudio(fileIdA.get(0));

                    break;
                case 0:
                    //图片
                    List<LocalMedia> localMedia = new ArrayList<>();
                    List<String> fileId;
                    if (StringUtil.isNullEmpty(fileIds)) {
                        fileId = new ArrayList<>();
                    } else {
                        fileId = GsonHelper.jsonToList(fileIds, String.class);
                    }
                    // Each id is wrapped as an already compressed LocalMedia, so the preview shows
                    // the given path directly; the preview starts at index 0.
                    for (String s : fileId) {
                        LocalMedia localMedia1 = new LocalMedia();
                        localMedia1.setCompressPath(s);
                        localMedia1.setCompressed(true);
                        localMedia.add(localMedia1);
                    }
                    PictureSelector.create(this).themeStyle(R.style.picture_default_style).openExternalPreview(0, localMedia);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds the latest gallery selection; it is created in onCreate.
     */
    private ArrayList<String> pickList;
    /**
     * Temporary copies written by compressImage, cleared at the start of each run.
     */
    ArrayList<String> newPaths = new ArrayList<>();

    /**
     * Only onSuccess acts on the result; the other callbacks just log.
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

    /**
     * Runs on the io scheduler and delivers to the main thread. Each picked file gets a temp file
     * named "imgcache" plus its index. Files larger than 1024 * 1024 = 1,048,576 bytes are
     * re-encoded from a sampled bitmap; smaller ones are copied unchanged. For example, a
     * 2,500,000-byte photo is recompressed and an 800,000-byte one is copied. An IOException is
     * logged and completion is still signalled.
     */
    private void compressImage(ArrayList<String> pickPic) {
        newPaths.clear();
        // A one-element array so the anonymous classes can change the value. It holds the 1-based
        // position of a picture that failed to decode; a broken third picture gives 3.
        final int[] brokenPic = {0};
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    for (int i = 0; i < pickPic.size(); i++) {
                        File file = File.createTempFile("imgcache" + i, ".jpg");
                        String filePath = pickPic.get(i);
                        File oldFile = new File(filePath);
                        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(filePath);
                        if (bitmap == null) {
                            brokenPic[0] = i + 1;
                            subscriber.onCompleted();
                        }
                        if (oldFile.length() > (1024 * 1024)) {
                            BitmapUtils.compressBmpToFile(bitmap, file.getPath());
                        } else {
                            FileUtilNew.copyFile(oldFile, file);
                        }
                        newPaths.add(file.getPath());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
                // When a broken picture was recorded, the user is told which one and nothing is
                // sent to the page. Otherwise the temp copies are converted to base64 and handed
                // to chooseImage together with the original paths.
                if (brokenPic[0] != 0) {
                    UIUtil.showToast("第" + brokenPic[0] + "张图片已损坏，请更换！");
                } else {
                    ArrayList<String> bytePicUrl = convertBitmapBase64(newPaths);
                    String[] base64Images = bytePicUrl.toArray(new String[bytePicUrl.size()]);
                    chooseImage(pickPic, base64Images);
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

    private void chooseImage(ArrayList<String> list, String[] base) {
        // An empty result sends nothing.
        if (base.length == 0) {
            return;
        }
        PhotoBrowserParams photoBrowserParams = new PhotoBrowserParams();
        // With no sourceType, the page gets only the base64 images. Otherwise it gets the base64
        // images as compressed data plus the original picked paths as local ids, both in pick
        // order.
        if (StringUtil.isNullEmpty(sourceType)) {
            photoBrowserParams.setImageData(base);
        } else {
            photoBrowserParams.setCompresseds(base);
            photoBrowserParams.setLocalIds(list.toArray(new String[list.size()]));
        }
        AndroidParams androidParams = new AndroidParams();
        androidParams.setData(photoBrowserParams);
        androidParams.setJsCallBackId(callbackPhotoBrowser);
        callJs(androidParams);
    }

    /**
     * 本地路径转为base64String
     *
     * @param list
     * @return
     */
    public ArrayList<String> convertBitmapBase64(ArrayList<String> list) {
        ArrayList<String> imageStrings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String path = list.get(i);
            File file = new File(path);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                String imageString = BitmapUtils.bitmaptoString(bitmap, "data:image/png;base64,");
                imageStrings.add(imageString);
            }
        }
        return imageStrings;
    }


    /**
     * The params object is re-serialised with Gson and read back with org.json, and the named
     * value is returned as text. Arrays come back as JSON text such as ["a","b"], which callers
     * parse with jsonToList. Numbers may come back as text like "3.0", which is why numeric
     * callers use Double.parseDouble. A missing name, a non-object params, or null params (Gson
     * writes "null", which JSONObject rejects) all give "".
     */
    private String getParamByName(H5Params h5Params, String paramsName) {
        Object params = h5Params.getParams();
        String field = "";
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String json = gson.toJson(params);
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has(paramsName)) {
                field = jsonObject.get(paramsName).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return field;
    }

    /**
     * Connects the JavaScript interface to this activity: call sends replies the interface has
     * already built, and handle dispatches page requests to handleAction.
     */
    UcbDajianJavascriptInterface.YmJavascriptCallBack callBack = new UcbDajianJavascriptInterface.YmJavascriptCallBack() {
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
     * 需要处理拦截的URL
     *
     * @param url
     * @return
     */
    private boolean clientLoadUrl(String url) {
        if (url.contains("js://uct")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resource requests are served through the cache interceptor, with adapters converting between
     * X5 types and the library's types in both directions.
     */
    class CacheWebViewClient extends WebViewClient {


        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling means a page with a certificate error is not loaded.
            sslErrorHandler.cancel();
        }

        /**
         * 拦截资源请求
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance().interceptRequest(url));
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance().interceptRequest(WebResourceRequestAdapter.adapter(request)));
        }

        /**
         * 通知主机应用程序上的Web视图已请求资源。
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }


        /**
         * URLs with the payment-app prefixes are opened through an external VIEW intent. If no app
         * takes them, startActivity throws and a dialog offers the app's download page. Either way
         * the WebView does not load them.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    new MaterialDialog.Builder(mContext)

                            .positiveText(getString(R.string.yes)).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            materialDialog.dismiss();
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                        }
                    }).negativeText(getString(R.string.no))

                            .title(getString(R.string.system_dialog_title))

                            .content("未检测到支付宝客户端，请安装后重试。")

                            .show();
                }
                // Returning true keeps the WebView from loading the scheme itself.
                return true;
            } else if (clientLoadUrl(url))
                return true;
            else {
                return super.shouldOverrideUrlLoading(view, url);
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (clientLoadUrl(url))
                return true;
            else
                return super.shouldOverrideUrlLoading(view, request);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Dismisses the loading dialog that onCreate posted. It runs on every page finish, so
         * later navigations dismiss it again; the null check covers a finish before the dialog
         * exists.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressDialogUtil != null)
                progressDialogUtil.dismiss();
        }


    }

    /**
     * Pages' file inputs are answered with the system image chooser; each entry point stores its
     * callback in the matching static field first.
     */
    class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissionsCallback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
            // Older single-file entry point; the callback is stored in the static valueCallback.
            valueCallback = callback;
            openImageChooserActivity();
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this client took over the file request.
            valuesCallback = filePathCallback;
            openImageChooserActivity();
            return true;
        }


        private void openImageChooserActivity() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, getString(R.string.app_name)), REQUEST_CODE_IMAGE_CHOOSER);
        }

    }

    @Override
    public void onBackPressed() {
        // Steps back in page history, then checks again 100 ms later and closes the activity if no
        // history is left. For example, with history [A, B] on page B, one press goes to A and,
        // since A cannot go back, the activity finishes.
        if (myWebview.canGoBack()) {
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

    /**
     * Finishes only when the WebView has no page left to go back to.
     */
    private void exit() {
        if (!myWebview.canGoBack()) {
            finish();
        }
    }

    @Override
    public EventHandler[] getEventHandlers() {
        // MessageList events are handled on the main thread and forwarded to the page under the
        // callback id the event carries, not under a stored field.
        return new EventHandler[]{new EventHandler<MessageList>() {
            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onEvent(MessageList messageNumber) {
                AndroidParams androidParams = new AndroidParams();
                androidParams.setData(messageNumber.getList());
                androidParams.setJsCallBackId(messageNumber.getJsCallBackId());
                callJs(androidParams);
            }
        }};
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed and both listeners are removed before super.onDestroy, so no
        // broadcast or bus event reaches callJs afterwards.
        if (myWebview != null) {
            myWebview.destroy();
        }
        LocalBroadcastManager.getInstance(DaJianWebBaseActivity.this)
                .unregisterReceiver(scanReceiver);
        EventBus.getDefault().unregister(uTchDaoKuJavascriptInterface);
        super.onDestroy();
    }


    /**
     * Domain the login ticket cookie is written for in syncCookie.
     */
    String baseUrl = "https://yh.example";

    /**
     * Called from initWebView, so loginBean and myWebview must already be set. Writes "CASTGC="
     * plus the ticket for baseUrl, so the page's requests to that domain carry the login, and
     * accepts third-party cookies for this WebView. createInstance must run before
     * CookieSyncManager.getInstance().sync().
     */
    public void syncCookie() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(myWebview, true);
        // 得到 CASTGC 的值
        String CASTGC = "CASTGC=" + loginBean.getCASTGC();
        // 将登录票据写入 cookie
        cookieManager.setCookie(baseUrl, CASTGC);
        CookieSyncManager.getInstance().sync();
    }


    /**
     * Sends remote keys as urls and local paths as fileIds to the page under callbackPhotoBrowser.
     * For images, urls[i] belongs to fileIds[i].
     */
    private void filePickerResult(String[] urls, String[] localIds) {
        FilePickerParams filePickerParams = new FilePickerParams();
        filePickerParams.setUrls(urls);
        filePickerParams.setFileIds(localIds);

        AndroidParams androidParams = new AndroidParams();
        androidParams.setData(filePickerParams);
        androidParams.setJsCallBackId(callbackPhotoBrowser);
        callJs(androidParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择相册回调
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // An empty result, as after cancelling the picker, returns without replying to the
            // page.
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images.isEmpty()) {
                return;
            }
            //视频
            if ("video".equals(mediaType)) {
                this.selectVideoList = images;
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    compress(selectVideoList.get(0).getAndroidQToPath());
                } else {
                    compress(selectVideoList.get(0).getPath());
                }
            } else {
                //图片
                this.selectImageList = images;
                dealUpload();
            }
        } else if (requestCode == REQUEST_CODE_MEASURE && resultCode == RESULT_OK) {
            String length = data.getStringExtra("length");
            String width = data.getStringExtra("width");
            String height = data.getStringExtra("height");
            String volume = data.getStringExtra("volume");
            String image = data.getStringExtra("image");
            String name = data.getStringExtra("name");
            AndroidParams androidParams = new AndroidParams();
            androidParams.setJsCallBackId(callbackMeasure);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("support", true);
            hashMap.put("message", "测量成功");
            hashMap.put("length", length);
            hashMap.put("width", width);
            hashMap.put("height", height);
            hashMap.put("volume", volume);
            hashMap.put("image", image);
            hashMap.put("name", name);
            androidParams.setData(hashMap);
            callJs(androidParams);
        }
    }

    /**
     * Compresses into a new temp .mp4 at low quality, updating the progress dialog with each
     * percentage. On success, that single file becomes both the local video list and the upload
     * batch, and dealUpload starts the upload. On failure, the dialogs are closed and the error is
     * logged without telling the page.
     */
    private void compress(String videoPath) {
        File file;
        String desVideoPath;
        try {
            // A failure to create the temp file is rethrown as a RuntimeException.
            file = File.createTempFile("ucb_video", ".mp4");
            desVideoPath = file.getPath();
        } catch (IOException e) {
            coreFileUtil.getDownPath();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CANADA);
            sdf.format(new Date());
            throw new RuntimeException(e);
        }

        String finalDestPath = desVideoPath;
        VideoCompress.compressVideoLow(videoPath, finalDestPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                showProgressLoad("压缩进度", 0f);
            }

            @Override
            public void onSuccess() {
                progressDialogUtil.dismiss();
                dismissProgressLoad();
                localVideoFiles = new ArrayList<>();
                localVideoFiles.add(finalDestPath);
                upLoadFileList = new ArrayList<>();
                upLoadFileList.add(finalDestPath);
                dealUpload();
            }

            @Override
            public void onFail() {
                progressDialogUtil.dismiss();
                dismissProgressLoad();
                Logger.e("compress", "onFail ");
            }

            @Override
            public void onProgress(float percent) {
                showProgressLoad("压缩进度", percent);
            }
        });
    }

    /**
     * 视频图片上传、压缩、缓存、删除逻辑处理
     */
    private void addDelete() {
        List<String> compressPathList = new ArrayList<>();
        List<String> removeLocalList = new ArrayList<>();
        List<String> removeOssList = new ArrayList<>();
        HashMap<String, String> temp = new HashMap<>();
        for (LocalMedia localMedia : selectImageList) {
            compressPathList.add(localMedia.getCompressPath());
        }
        for (Map.Entry<String, String> entry : fileMap.entrySet()) {
            if (!compressPathList.contains(entry.getKey().toString())) {
                temp.put(entry.getKey().toString(), entry.getValue().toString());
            }
        }
        // Keys are collected in temp first and removed afterwards, because removing from fileMap
        // while iterating its entry set would throw ConcurrentModificationException.
        if (!temp.isEmpty()) {
            for (Map.Entry<String, String> entry : temp.entrySet()) {
                String s = entry.getKey().toString();
                fileMap.remove(s);
            }
        }
        Set<String> compressKe = fileMap.keySet();
        Collection<String> compressValues = fileMap.values();
        for (String localFile : localImageFiles) {
            if (!compressKe.contains(localFile)) {
                removeLocalList.add(localFile);
            }
        }
        localImageFiles.removeAll(removeLocalList);
        for (String ossFile : ossImageFiles) {
            if (!compressValues.contains(ossFile)) {
                removeOssList.add(ossFile);
            }
        }
        ossImageFiles.removeAll(removeOssList);
    }


    /**
     * 上传、压缩、缓存、删除逻辑处理，图片和视频都是统一上传
     */
    private void dealUpload() {
        // Outside append mode, the stored image results are cleared so the page receives only the
        // new selection.
        upLoadOssFileList = new ArrayList<>();
        if (!"1".equals(selectionMode)) {
            this.localImageFiles.clear();
            this.ossImageFiles.clear();
        }
        //图片
        if (!"video".equals(mediaType)) {
            upLoadFileList = new ArrayList<>();
            for (int i = 0; i < selectImageList.size(); i++) {
                String path = "";
                if ("image".equals(mediaType)) {
                    path = selectImageList.get(i).getCompressPath();
                } else {
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        path = selectImageList.get(i).getAndroidQToPath();
                    } else {
                        path = selectImageList.get(i).getPath();
                    }
                }
                if (!this.localImageFiles.contains(path)) {
                    upLoadFileList.add(path);
                }
            }
            progressDialogUtil.showProgressDialog();
        } else {
            // For video, upLoadFileList was already set by compress, and earlier video keys are
            // dropped.
            ossVideoFiles.clear();
        }
        List<String> list = new ArrayList<>();
        list.addAll(upLoadFileList);
        // With nothing new to upload, the stored lists are pruned and the current result is sent
        // to the page at once.
        if (list.isEmpty()) {
            addDelete();
            progressDialogUtil.dismiss();
            ArrayList<String> imageFiles = this.ossImageFiles;
            String[] strings = imageFiles.toArray(new String[this.ossImageFiles.size()]);
            ArrayList<String> localImageFiles = this.localImageFiles;
            filePickerResult(strings, localImageFiles.toArray(new String[this.localImageFiles.size()]));
            return;
        }
        io.reactivex.Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                if ("image".equals(mediaType)) {
                    // Both media kinds use yhUploadVideo. The endpoint suffix is 4 for images and
                    // 320 for video and audio.
                    yhUploadVideo(list, "galaxy-baseoss-business/cloudFile/AppSystem/uploadFile/4", e);
                } else {
                    yhUploadVideo(list, "galaxy-baseoss-business/cloudFile/AppSystem/uploadFile/320", e);
                }

            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Object>() {
                    @Override
                    public void onComplete() {
                        progressDialogUtil.dismiss();
                        // Null means yhUploadVideo could not read the response as an upload
                        // result.
                        if (upLoadOssFileList == null) {
                            UIUtil.showToast("上传出现错误");
                        } else {
                            if ("video".equals(mediaType)) {
                                ossVideoFiles.addAll(upLoadOssFileList);
                                filePickerResult(ossVideoFiles.toArray(new String[ossVideoFiles.size()]), localVideoFiles.toArray(new String[localVideoFiles.size()]));
                            } else {
                                //更新 & 删除
                                ossImageFiles.addAll(upLoadOssFileList);
                                localImageFiles.addAll(upLoadFileList);
                                //每一个上传文件为单位进行删除操作
                                for (int i = 0; i < ossImageFiles.size(); i++) {
                                    // Pairs the i-th local path with the i-th remote key, so the
                                    // server's keys must come back in the same order and number as
                                    // the uploaded files.
                                    fileMap.put(localImageFiles.get(i), ossImageFiles.get(i));
                                }
                                addDelete();
                                filePickerResult(ossImageFiles.toArray(new String[ossImageFiles.size()]), localImageFiles.toArray(new String[localImageFiles.size()]));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialogUtil.dismiss();
                        UIUtil.showToast("上传出现错误onError");
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onNext(Object objects) {
                        // onNext stores the returned keys and runs the completion handler itself,
                        // because yhUploadVideo only calls onNext on the emitter.
                        upLoadOssFileList = (List<String>) objects;
                        onComplete();
                    }
                });


    }

    /**
     * Sends one multipart POST with every file. File i goes under the part name "file" plus i, and
     * its filename is the text after the last "/". The login ticket goes in as a cookie header,
     * along with the company, department and user code headers from loginBean.
     */
    protected void yhUploadVideo(List<String> list, String urlPath, ObservableEmitter<Object> subscriber) {
        String url = "https://yh.example/" + urlPath;
        List<PostFormBuilder.FileInput> files = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            String filename = s.substring(s.lastIndexOf("/") + 1);
            File file = new File(s);
            files.add(new PostFormBuilder.FileInput("file" + i, filename, file));
        }
        PostFormBuilder okHttpRequest = OkHttpUtils.post();
        okHttpRequest.url(url);
        for (PostFormBuilder.FileInput fileInput : files) {
            okHttpRequest.addFile(fileInput.key, fileInput.filename, fileInput.file);
        }
        okHttpRequest.addHeader("cookie", "CASTGC=" + loginBean.getCASTGC())
                .addHeader("CompCode", loginBean.getCompCode())
                .addHeader("DeptCode", loginBean.getDeptCode())
                .addHeader("UserCode", loginBean.getUserCode()).build().execute(new Callback() {
            @Override
            public boolean validateReponse(Response response, int id) {
                //返回 500 时也解析返回的内容
                if (response.code() == 500) {
                    return true;
                }
                return super.validateReponse(response, id);
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String content = response.body().string().trim();
                JSONObject jsonObject = new JSONObject(content);
                return jsonObject;
            }

            // A network error only closes the dialogs and shows a toast; nothing is emitted, so
            // dealUpload's observer never replies to the page.
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialogUtil.dismiss();
                dismissProgressLoad();
                String message = e.getMessage();
                UIUtil.showToast("文件上传失败啦" + message);
            }

            @Override
            public void onResponse(Object response, int id) {
                progressDialogUtil.dismiss();
                dismissProgressLoad();
                // Every fileKey in the response data is appended to upLoadOssFileList in response
                // order and the list is emitted. If the JSON cannot be mapped, the list becomes
                // null instead, which dealUpload reports as an upload error.
                ImageUploadBean imageUploadBean = GsonHelper.jsonToClazz(((JSONObject) response).toString(), ImageUploadBean.class);
                if (imageUploadBean == null) {
                    upLoadOssFileList = null;
                } else {
                    List<ImageUploadBean.ImageInfo> data = imageUploadBean.getData();
                    for (ImageUploadBean.ImageInfo imageInfo : data) {
                        upLoadOssFileList.add(imageInfo.getFileKey());
                    }
                }
                subscriber.onNext(upLoadOssFileList);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // Upload progress is shown only for video. The fraction is scaled to percent, so
                // 0.42 becomes 42.
                if ("video".equals(mediaType)) {
                    showProgressLoad("上传进度", progress * 100);
                }
            }
        });
    }

    /**
     * The first call creates and shows a dialog with a maximum of 100 and the given title,
     * ignoring the progress value. Later calls only set the progress, truncated to int (37.9
     * becomes 37), and keep the first title until the dialog is dismissed.
     */
    private void showProgressLoad(String content, Float progress) {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .progress(false, 100, true)
                    .content(content)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .progressNumberFormat("100")
                    .build();
            progressDialog.show();
        } else {
            progressDialog.setProgress(progress.intValue());
        }
    }

    /**
     * Setting the field to null makes the next showProgressLoad build a fresh dialog with its own
     * title.
     */
    private void dismissProgressLoad() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Returns the menu_code intent extra, or null when the extra was not supplied.
     */
    @Override
    public String getApplicationCode() {
        return menu_code;
    }

    /**
     * Returns the menu_name intent extra, or null when the extra was not supplied.
     */
    @Override
    public String getApplicationName() {
        return menu_name;
    }
}
