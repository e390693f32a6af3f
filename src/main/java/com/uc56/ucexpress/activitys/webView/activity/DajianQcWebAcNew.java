/*
 * Hosts a web page in a WebView and links it to native features. The start intent carries the page
 * address. onCreate loads that address after setting a login cookie and registering a JavaScript
 * object named android. If the address is empty, the activity closes at once. The page calls that
 * object to dial a number, close itself, open a bill detail, scan a barcode or pick photos, and
 * native results go back by loading javascript: URLs that call getScanResult or showImage. Files
 * chosen through the page's own file input come back through the static callbacks in
 * onActivityResult.
 */
package com.uc56.ucexpress.activitys.webView.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.provider.DocumentFile;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.quavotia.bridge_h5.LogHelper;

import com.welravia.ipcall.helper.ToastHelper;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.webView.BitmapUtils;
import com.uc56.ucexpress.activitys.webView.CallPhoneUtil;
import com.uc56.ucexpress.activitys.webView.FileUtilNew;
import com.uc56.ucexpress.activitys.webView.GlideImageLoader;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.OpenOrderUtils;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.x5web.X5WebView;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DajianQcWebAcNew extends TakePhotoActivity {

    @BindView(R.id.yimi_webview)
    X5WebView myWebview;
    public static final String TAG = "GongdanWebViewActivity";
    public static String galaxy_qc = "galaxy-qc-2.0-www";
    private String url = "";
    private String menu_code = "";
    protected String menu_name = "";
    private static final int REQUEST_CODE_FILE_CHOOSER = 1;
    /**
     * Holds the pending single-Uri file-chooser callback between the chooser request and
     * onActivityResult. It is static, so every instance of this activity shares it, and it is set
     * to null once answered.
     */
    public static ValueCallback<Uri> valueCallback;
    public static ValueCallback<Uri[]> valuesCallback;
    Boolean newDetailView;
    FileUtilNew fileUtil;
    private LoginInfoBean loginBean;
    private ProgressDialogUtil progressDialogUtil;
    /**
     * Photo paths from the latest gallery pick. Each successful pick replaces them.
     */
    private ArrayList<String> pickList;
    private GalleryConfig galleryConfig;
    /**
     * Paths of the copies made by compressImage. They are filled on the I/O thread and read on the
     * main thread once the work completes.
     */
    ArrayList<String> newPaths = new ArrayList<>();
    /**
     * Domain that syncCookie attaches the login cookie to.
     */
    String baseUrl ="https://yh.examplecorp.example";

    /**
     * Builds the start intent. When url is null and a menu code is given, the address is the
     * privilege route for that code followed by bill_code: with route r and bill code 123 the page
     * loads r123. A non-null url is used as is.
     */
    public static void open(Context context, String bill_code, String menuCode, String url) {
        Bundle bundle = new Bundle();
        if (bill_code != null) {
            bundle.putString("bill_code", bill_code);
        }
        bundle.putString("load_url", url == null && menuCode != null ? BMSApplication.sBMSApplication.getPrivilegeRoute(menuCode) + bill_code : url);
        if (menuCode != null) {
            bundle.putString("menu_code", menuCode);
        }

        Intent intent = new Intent(context, DajianQcWebAcNew.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Upper limit, in whole megabytes, for a file returned through the page's file input. A
     * numeric file query parameter in the page URL replaces it.
     */
    protected int fileSize = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileUtil = new FileUtilNew(mContext);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        try {
            // Build.VERSION.SDK is the API level as a string. Any parse failure is swallowed, so
            // the window just keeps its default acceleration.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }

        } catch (Exception e) {
        }

        url = getIntent().getStringExtra("load_url");
        menu_code = getIntent().getStringExtra("menu_code");
        menu_name = getIntent().getStringExtra("menu_name");


        // With no address there is nothing to show, so the activity ends before the layout is
        // inflated. The return keeps the later steps from touching views that were never bound.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_dajian_web_view);
        ButterKnife.bind(this);
        initTitle("");
        titleBar.setVisibility(View.GONE);
        progressDialogUtil = new ProgressDialogUtil(this);

        // The dialog is queued 5 ms later on the title bar and dismissed in onPageFinished.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialogUtil.showProgressDialog();

            }
        }, 5);
        pickList = new ArrayList<>();
        goToActivityCameraPermissions(this);

        //设置WebViewClient类和WebChromeClient类
        myWebview.setWebViewClient(new CustomWebViewClient());
        myWebview.setWebChromeClient(new CustomWebChromeClient());

        //设置js接口类，CustomJavascriptInterface是接口类名，android是为js提供的接口名
        myWebview.addJavascriptInterface(new CustomJavascriptInterface(), "android");
        // The cookie is set before loadUrl so the first request already carries it. It needs
        // loginBean, which is read earlier in this method.
        syncCookie();
        myWebview.loadUrl(url);


        LogHelper.e("WebUrl: " + url);
        requestBehaviorAppIn();


        initView();
    }


    class CustomWebViewClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            if (progressDialogUtil != null)
                progressDialogUtil.dismiss();
            super.onPageFinished(webView, s);
        }
    }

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

        /**
         * Older file-input path that expects a single Uri. The callback is kept statically and
         * answered in onActivityResult.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            DajianQcWebAcNew.valueCallback = valueCallback;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {

            // Returning true tells the WebView this code handles the chooser, so filePathCallback
            // must be answered later, which onActivityResultAboveL does.
            DajianQcWebAcNew.valuesCallback = filePathCallback;
            openImageChooserActivity();
            return true;
        }

        // 打开文件选择器
        private void openImageChooserActivity() {
            // The wildcard type is set on the intent, and EXTRA_MIME_TYPES narrows it to video and
            // audio in pickers that honour that extra.
            String[] mimeTypes = {"video/*", "audio/*"};
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);

            i.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            i.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(i, getString(R.string.app_name)),
                    REQUEST_CODE_FILE_CHOOSER);
        }
    }

    class CustomJavascriptInterface {

        //用js调用Android的电话拨号给H5页面调用的接口
        @JavascriptInterface
        public void callPhone(final String phoneNo) {
            // Blank numbers are rejected with a toast. Otherwise the number goes to
            // CallPhoneUtil.dialog.
            if (StringUtil.isNullEmpty(phoneNo)) {
                ToastHelper.toast("callPhone方法参数错误");
                return;
            }
            CallPhoneUtil.dialog(DajianQcWebAcNew.this, phoneNo,"");

        }

        @JavascriptInterface
        public void takePictures(final String count) {
            LogHelper.e(count+"");
            // count is the page's text for the most photos the user may select. It is parsed and
            // passed to multiSelect.
            Integer type = Integer.valueOf(count);
            galleryConfig = new GalleryConfig.Builder()
                    .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                    .imageLoader(new GlideImageLoader())    // 图片加载器（必填）
                    .provider("com.uc56.ucexpress.fileprovider")   // provider (必填)
                    .multiSelect(true, type)                // 配置是否多选的同时 配置如果是多选可以选择的数量,多选状态必须调用
                    .crop(false)                             // 快捷开启裁剪功能，仅当单选 或直接开启相机时有效
                    .crop(false, 1, 1, 500, 500)   // 配置裁剪功能的参数，   默认裁剪比例 1:1
                    .isShowCamera(true)          // 是否显示相机
                    .filePath("/Gallery/Pictures")          // 图片存放路径
                    .build();
            // The chosen paths arrive in iHandlerCallBack.onSuccess, which passes them to
            // compressImage.
            GalleryPick.getInstance()
                    .setGalleryConfig(galleryConfig)
                    .open(DajianQcWebAcNew.this);

        }

        //给H5页面调用的关闭页面接口
        @JavascriptInterface
        public void closePage() {
            DajianQcWebAcNew.this.finish();
        }

        @JavascriptInterface
        public void openPage(String billCode) {
            // Bill codes must be exactly 12 characters; anything else gets a toast and nothing
            // opens.
            if (StringUtil.isNullEmpty(billCode) || billCode.length() != 12) {
                ToastHelper.toast("openPage方法参数错误");
                return;
            }
            // The stored ydgz_open flag, false when unset, is passed to OpenOrderUtils together
            // with the code.
            newDetailView = coreSharedUtil.getValue("ydgz_open", false);
            OpenOrderUtils.jumpBillDetailActivity(DajianQcWebAcNew.this, billCode, newDetailView, null);

        }

        @JavascriptInterface
        public void openScanPage() {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.waybill_scan));
            bundle.putBoolean("misOPENMAINBILL", true);
            // On RESULT_OK the text in the code extra is sent back to the page through
            // getScanResult. Other results are ignored.
            goToActivityCamera(ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        final String code = data.getStringExtra("code");
                        getScanResult(code);
                    }
                }
            });

        }


    }

    protected void getScanResult(String code) {
        // The code is escaped into a JavaScript string literal, so any character it holds stays
        // inside the argument.
        myWebview.loadUrl("javascript:getScanResult(" + toJsStringLiteral(code) + ")");
    }

    private static String toJsStringLiteral(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                builder.append(c);
            } else {
                builder.append(String.format("\\u%04x", (int) c));
            }
        }
        return builder.append("'").toString();
    }

    private void chooseImage(String urls) {
        // Passes urls to the page's showImage. An empty string is sent on cancel or error.
        myWebview.loadUrl("javascript:showImage('" + urls + "')");
    }

    private void compressImage(ArrayList<String> pickPic) {
        // Cleared first so that only this pick's copies are converted.
        newPaths.clear();

        // A one-element array lets the anonymous classes write the value. It holds the 1-based
        // position of a photo that could not be decoded, and 0 when every photo decoded.
        final int[] brokenPic = {0};
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    for (int i = 0; i < pickPic.size(); i++) {
                        // Each photo gets its own file in the default temp directory, so the
                        // picked originals are never modified.
                        File outputImage = File.createTempFile("examplecorp" + i, ".jpg", null);
                        String url = pickPic.get(i);
                        File cameraFile = new File(url);
                        Bitmap cameraBitmap = BitmapUtils.decodeSampledBitmapFromFile(url);

                        if (cameraBitmap == null) {
                            brokenPic[0] = i + 1;
                            subscriber.onCompleted();
                        }
                        double size = cameraFile.length();
                        // Files over 1024 * 1024 = 1,048,576 bytes are recompressed from the
                        // decoded bitmap; smaller ones are copied byte for byte. A 2,000,000-byte
                        // photo is compressed and a 500,000-byte one is copied.
                        if (size > (1024 * 1024)) {
                            BitmapUtils.compressBmpToFile(cameraBitmap, outputImage.getPath());
                        } else {
                            FileUtilNew.copyFile(cameraFile, outputImage);// 把选中的图片文件复制一份出来.
                        }

                        newPaths.add(outputImage.getPath());
                    }
                } catch (IOException e) {

                    // An I/O error ends the loop. Copies made so far stay in newPaths, and
                    // completion is still signalled below.
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
                // Runs on the main thread. A broken photo stops the whole batch, and only a toast
                // naming its position is shown: if the third photo failed, the message uses 3.
                if (brokenPic[0] != 0) {
                    ToastHelper.toast("第" + brokenPic[0] + "张图片已损坏，请更换！");

                } else {
                    final String base64 = convertBitmapBase64(newPaths);
                    chooseImage(base64);
                }
            }

            @Override
            public void onError(Throwable e) {
                chooseImage("");
            }

            @Override
            public void onNext(Void v) {
            }
        });
    }

    /**
     * Converts each existing file with BitmapUtils.bitmaptoString and joins the results with
     * semicolons. Paths whose file no longer exists are skipped. Three files give a;b;c.
     */
    public String convertBitmapBase64(ArrayList<String> imagePathList) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0, length = imagePathList.size(); i < length; i++) {
            File imageFile = new File(imagePathList.get(i));
            if (imageFile.exists()) {
                String url = imagePathList.get(i);
                Bitmap bm = BitmapFactory.decodeFile(url);
                builder.append(BitmapUtils.bitmaptoString(bm, ""));
                // The separator is left out only after the last index of the list.
                if (i != imagePathList.size() - 1) {
                    builder.append(";");
                }
            }
        }
        return builder.toString();
    }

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
            // Replaces the previous selection before compressing.
            pickList.clear();
            pickList.addAll(photoList);
            compressImage(pickList);

        }

        @Override
        public void onCancel() {
            Log.e(TAG, "onCancel: 取消");
            // Tells the page that nothing was chosen by sending an empty string.
            chooseImage("");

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

    @Override
    public void onBackPressed() {
        // Goes back one page. After 100 ms, exit checks the history again and finishes the
        // activity if no earlier page is left.
        if (myWebview.canGoBack()) {
            myWebview.goBack(); // goBack()表示返回WebView的上一页面

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DajianQcWebAcNew.this.exit();
                }
            }, 100);

        } else
            super.onBackPressed();
    }

    /**
     * 多次执行goBack()或goForward()时界面未及时更新，特加以延时机制
     */
    private void exit() {
        if (!myWebview.canGoBack()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the early finish in onCreate, where binding never ran and
        // myWebview stays null.
        if (myWebview != null)
            myWebview.destroy();
        super.onDestroy();
    }

    public void syncCookie() {
        // createInstance must come before CookieSyncManager.getInstance is used below.
        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.setAcceptCookie(true); // 是否允许Cookie生效
        // Sends the CASTGC value from the login info as a cookie for baseUrl.
        cookieManager.setCookie(baseUrl, "CASTGC=" + loginBean.getCASTGC());
        CookieSyncManager.getInstance().sync(); // refresh Cookies

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {

            // No page is waiting for a file, so the result is dropped.
            if (null == DajianQcWebAcNew.valueCallback &&
                    null == valuesCallback) {
                return;
            }

            Uri result = intent == null ? null : intent.getData();
            // The array callback takes precedence. The single-Uri callback receives the data Uri,
            // or null when there is no intent, and is then cleared so the next chooser can
            // register.
            if (null != valuesCallback) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (null != valueCallback) {
                valueCallback.onReceiveValue(result);
                valueCallback = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER
                || null == valuesCallback)
            return;

        // Stays null unless the result is OK, so a cancel or an empty intent answers the page with
        // null.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A single data Uri replaces any list built from the clip data above.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                    DocumentFile documentFile =
                            DocumentFile.fromSingleUri(DajianQcWebAcNew.this, Uri.parse(dataString));
                    // The file query parameter of the page URL, in megabytes, overrides the
                    // default limit of 50.
                    String value = getValueByName(url, "file");
                    if (!StringUtil.isNullEmpty(value)) {
                        fileSize = Integer.parseInt(value);
                    }
                    long hs = 1024 * 1024;
                    if (documentFile != null) {
                        long leng = documentFile.length();
                        // Integer division rounds down. With a 50 MB limit, a 50.9 MB file gives
                        // 50 and passes, while a 51 MB file gives 51 and is refused. A refused
                        // file is reported to the page as null.
                        if (leng / hs > fileSize) {
                            UIUtil.showToast("文件大小不能超过" + fileSize + "M");
                            results = null;
                        }
                    }
                }
            }
        }

        // Answered once and cleared, so a later chooser can store its own callback.
        valuesCallback.onReceiveValue(results);
        valuesCallback = null;

    }


    /**
     * Takes the text after the first question mark, or the whole string when there is none, and
     * splits it on the ampersand. It returns the value of the first pair that starts with name=,
     * or an empty string if none does. For example, a?file=20&x=1 with the name file gives 20.
     * Values are not URL-decoded.
     */
    public static String getValueByName(String url, String name) {
        String result = "";
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            if (str.startsWith(name + "=")) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }
    @Override
    public String getAppUrl() {
        return url;
    }

    @Override
    public String getApplicationId() {
        // Maps the three known menu codes to fixed ids. Any other code, or none, gives null.
        if("wtjsb".equals(menu_code)){
            return "108";
        }else if("RWT003".equals(menu_code)){
            return "113";
        }else if("FZGN003".equals(menu_code)){
            return "112";
        }
        return null;
    }
    @Override
    public String getApplicationCode() {
        return menu_code;
    }

    @Override
    public String getApplicationName() {
        return menu_name;
    }

}
