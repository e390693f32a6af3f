/*
 * Hosts a Tencent X5 web page named by the "homeUrl" intent extra and closes once navigation
 * reaches a URL containing the "returnUrl" extra. onCreate checks the extra, inflates the layout
 * and posts a delayed message so the Handler builds and configures the web view in init. A
 * progress dialog posted shortly after is dismissed when loading passes 90 percent or a page
 * finishes. File-chooser requests go to the photo picker inherited from TakePhotoActivity, with
 * the web callback parked in updataCallback until takeSuccess, takeFail or takeCancel answers it.
 * While domainChanged is still true, leaving through returnUrl or a key press calls
 * DomainManager's icsChangeDomain.
 */
package com.uc56.ucexpress.activitys.webView;

import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jph.takephoto.model.TResult;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.presenter.ICSPresenter;
import com.uc56.ucexpress.presenter.domain.DomainManager;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.widgets.x5web.X5WebView;

public class ICSWebViewActivity extends TakePhotoActivity {

    private X5WebView mWebView;
    private ViewGroup mViewParent;

    private UWebViewChromeClient uWebViewChromeClient;
    private UWebViewClient uWebViewClient;

    /**
     * Grows when a "method=sessionId" URL is intercepted, because the session id is appended and
     * the longer URL is reloaded.
     */
    private String homeUrl = "";
    private String returnUrl = "";
    /**
     * Starts true and is cleared on the first progress report above 90, so only a page that never
     * loaded that far switches domain on exit.
     */
    private boolean domainChanged = true;
    private ProgressDialogUtil progressDialogUtil;
    /**
     * Pending web file-chooser callback; set in onShowFileChooser and set back to null after one
     * delivery, so each chooser request is answered at most once.
     */
    private ValueCallback<Uri[]> updataCallback;
    private ICSPresenter presenter;

    private static final int MSG_INIT_UI = 1;
    /**
     * Runs init through a message rather than directly in onCreate; onDestroy clears pending
     * messages so init does not run after the activity is gone.
     */
    private Handler mTestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INIT_UI) {
                init();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            // Build.VERSION.SDK is a string; a parse failure is swallowed and only leaves the
            // hardware-acceleration flag unset.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
        homeUrl = getIntent().getStringExtra("homeUrl");
        returnUrl = getIntent().getStringExtra("returnUrl");
        // With no home URL there is nothing to load, so the activity closes before the presenter
        // or layout exist.
        if (TextUtils.isEmpty(homeUrl)) {
            finish();
            return;
        }
        presenter = new ICSPresenter();
        setContentView(R.layout.activity_webview);
        mViewParent = (ViewGroup) findViewById(R.id.contaner_frame);
        // init needs mViewParent, so findViewById must run before this 10 ms delayed message
        // fires.
        mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
        initTitle();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // The base title bar is hidden but still serves as the view whose queue posts the dialog 5
        // ms later.
        super.titleBar.setVisibility(View.GONE);
        progressDialogUtil = new ProgressDialogUtil(this);
        super.titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialogUtil.showProgressDialog();
            }
        }, 5);
    }

    @Override
    protected void onDestroy() {
        if (mTestHandler != null) {
            // A null token removes every pending message and callback, including MSG_INIT_UI if
            // init has not run yet.
            mTestHandler.removeCallbacksAndMessages(null);
        }
        // mWebView stays null if the activity is destroyed before the delayed init ran.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }


    private void init() {
        // Both clients are installed before loadUrl so the first navigation, progress and finish
        // events reach them.
        mWebView = new X5WebView(this, null);
        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        );
        uWebViewChromeClient = new UWebViewChromeClient();
        uWebViewClient = new UWebViewClient();
        mWebView.setWebChromeClient(uWebViewChromeClient);
        mWebView.setWebViewClient(uWebViewClient);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Storage goes to private app directories named "appcache", "databases" and "geolocation";
        // getDir creates each one if it is missing.
        webSetting.setAppCachePath(getDir("appcache", MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(getDir("databases", MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebView.loadUrl(homeUrl);
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected Boolean getEleSign() {
        return false;
    }

    class UWebViewChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Every geolocation request is granted without asking the user, and retain is false so
            // the grant is not stored for later.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            // Returning true tells the web view the chooser is handled, so the callback must later
            // receive a value, null on cancel, from one of the take methods.
            updataCallback = filePathCallback;
            showselectphotopopwindow();
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // Any update from 91 to 100 dismisses the dialog and clears domainChanged; this
            // repeats on every such update.
            if (i > 90) {
                if (progressDialogUtil != null) {
                    progressDialogUtil.dismiss();
                }
                domainChanged = false;
            }

        }
    }


    class UWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(returnUrl) && s.contains(returnUrl)) {
                if (domainChanged) {
                    DomainManager.getSingleton().icsChangeDomain();
                }
                finish();
            } else if (s.contains("method=sessionId")) {
                if (presenter != null) {
                    String sessionId = presenter.splitSessionId(s);
                    presenter.saveSession(sessionId);
                    homeUrl = homeUrl + sessionId;
                    webView.loadUrl(homeUrl);
                }

                return true;
            } else if (s.contains("tel:")) {
                String phoneNum = presenter.splitPhongNum(s);
                jumpToSystemCallActivity(ICSWebViewActivity.this, phoneNum);
                return true;

            }
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (progressDialogUtil != null) {
                progressDialogUtil.dismiss();
            }

        }
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // A null result answers the chooser with null, which the web view treats as no file
        // chosen.
        if (result == null) {
            if (updataCallback != null) {
                updataCallback.onReceiveValue(null);
                updataCallback = null;
            }
            return;
        }

        if (updataCallback != null) {
            // Only the single image's original path is sent, parsed as a Uri; with an empty path
            // nothing is sent, but the callback is still dropped.
            if (!TextUtils.isEmpty(result.getImage().getOriginalPath())) {
                Uri uri = Uri.parse(result.getImage().getOriginalPath());
                updataCallback.onReceiveValue(new Uri[]{uri});
            }
            updataCallback = null;
        }


    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Mirrors takeSuccess: a failure that still carries an image with a path delivers that
        // image to the page.
        super.takeFail(result, msg);
        if (result == null) {
            if (updataCallback != null) {
                updataCallback.onReceiveValue(null);
                updataCallback = null;
            }
            return;
        }

        if (updataCallback != null) {
            if (!TextUtils.isEmpty(result.getImage().getOriginalPath())) {
                Uri uri = Uri.parse(result.getImage().getOriginalPath());
                updataCallback.onReceiveValue(new Uri[]{uri});
            }
            updataCallback = null;
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // Cancelling answers with null so the page's file input is released.
        if (updataCallback != null) {
            updataCallback.onReceiveValue(null);
            updataCallback = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first; only with no history left, or for any other key, does
        // the domainChanged check and default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        if (domainChanged) {
            DomainManager.getSingleton().icsChangeDomain();
        }
        return super.onKeyDown(keyCode, event);
    }
}
