/*
 * Shows a remote H5 page in an X5 web view once a single sign-on token has been obtained. onCreate
 * reads the page URL and app id from intent extras and closes the screen if either is empty.
 * initTitle hides the title bar, then shows a progress dialog and asks the presenter for the
 * token. A successful reply stores the token and posts MSG_INIT_UI, whose handler builds and
 * configures the web view and loads the URL. Once load progress passes 90 the dialog is dismissed
 * and domainChanged is cleared; any key handled before that also switches the uwt domain.
 */
package com.uc56.ucexpress.activitys.webView;

import android.graphics.PixelFormat;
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

import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.req.ReqLanPai;
import com.uc56.ucexpress.beans.resp.RespSSOToken;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.TaskService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.LanWebPresenter;
import com.uc56.ucexpress.presenter.domain.DomainManager;
import com.uc56.ucexpress.util.JsonUtils;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.widgets.x5web.X5WebView;

/**
 * 览派h5 webview
 *
 */
public class LanPaiWebViewActivity extends TakePhotoActivity {
    /**
     * Intent extra key for the page URL; onCreate finishes the activity when it is missing or
     * empty.
     */
    public static final String MANAGER_URL = "manager_url";

    /**
     * Intent extra key for the app id; it is required like the URL and is also copied into the
     * request built by convertJson.
     */
    public static final String MANAGER_APPID = "manager_appid";

    /**
     * Message code that mTestHandler turns into a call to init().
     */
    private static final int MSG_INIT_UI = 1;
    private ViewGroup mViewParent;
    private X5WebView mWebView;

    private UWebViewClient uWebViewClient;
    private UWebViewChromeClient uWebViewChromeClient;

    private LanWebPresenter presenter;
    private ProgressDialogUtil progressDialogUtil;

    private String url = "";
    private String appId = "";
    private RespSSOToken.TokenInfo tokenInfo = null;
    // 页面加载完成前返回时切换uwt域名
    private boolean domainChanged = true;
    /**
     * Created with the activity, so the null check in onCreate always passes.
     */
    private TaskService taskService = new TaskService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a translucent window format before any content view is set.
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Build.VERSION.SDK is a string, so it is parsed here; if parsing fails the exception is
        // swallowed and hardware acceleration is simply not requested.
        try {
            //硬件加速
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
        url = getIntent().getStringExtra(MANAGER_URL);
        appId = getIntent().getStringExtra(MANAGER_APPID);

        // Both values are needed to load the page and build the request, so the screen closes
        // before any layout or presenter exists; onDestroy copes because mWebView is still null.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appId)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_webview);
        mViewParent = (ViewGroup) findViewById(R.id.contaner_frame);
        presenter = new LanWebPresenter();
        initTitle();

        if (taskService != null)
            taskService.readPushNotify(4);
    }


    @Override
    public void initTitle() {
        super.initTitle();
        titleBar.setVisibility(View.GONE);
        progressDialogUtil = new ProgressDialogUtil(this);
        // The dialog and token request run 5 ms later on the UI thread, after onCreate has
        // returned.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialogUtil.showProgressDialog();
                getToken();
            }
        }, 5);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending MSG_INIT_UI so init() cannot build a web view on a destroyed activity.
        if (mTestHandler != null) {
            mTestHandler.removeCallbacksAndMessages(null);
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private void getToken() {
        presenter.getSSOToken(this, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                // A null result or any type other than RespSSOToken ends the screen, as does an
                // unsuccessful response.
                if (result != null && result instanceof RespSSOToken) {
                    RespSSOToken respSSOToken = (RespSSOToken) result;
                    if (respSSOToken == null || !respSSOToken.isSuccess()) {
                        finish();
                        return;
                    }
                    // tokenInfo must be set before init() runs, because convertJson reads it and
                    // would fail on null.
                    tokenInfo = respSSOToken.getData();
                    // init() is reached through the handler 10 ms later, not called directly from
                    // the callback.
                    mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);

                } else finish();
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so init() runs there.
     */
    private Handler mTestHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_UI:
                    init();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void init() {
        // The web view is created only after a token has arrived; until then mWebView stays null
        // and onKeyDown skips its history check.
        mWebView = new X5WebView(this, null);
        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        uWebViewClient = new UWebViewClient();
        uWebViewChromeClient = new UWebViewChromeClient();
        mWebView.setWebViewClient(uWebViewClient);
        mWebView.setWebChromeClient(uWebViewChromeClient);

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置可以支持缩放
        webSetting.setSupportZoom(true);
        // 设置出现缩放工具
        webSetting.setBuiltInZoomControls(true);
        //扩大比例的缩放
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Long.MAX_VALUE places no limit of its own on the app cache size.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation data go to app-private directories created by getDir if
        // they do not exist yet.
        webSetting.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        mWebView.loadUrl(url);

        // The cookie sync manager is created and synced after loadUrl has been called.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Builds the JSON request from the token, its organisation id string, the app id and, when
     * available, the logged-in employee and organisation fields; tokenInfo must be non-null when
     * this is called.
     */
    private String convertJson() {
        ReqLanPai reqLanPai = new ReqLanPai();
        reqLanPai.setToken(tokenInfo.getToken());
        reqLanPai.setOtherOrgIdStr(tokenInfo.getOtherOrgIdStr());
        reqLanPai.setAppId(appId);

        // The same token value is sent twice, as token and as tokenId.
        reqLanPai.setTokenId(tokenInfo.getToken());
        reqLanPai.setDataFrom("ucb");

        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        // Without DaoInfo the employee and organisation fields are left unset in the JSON.
        if (daoInfo != null) {
            reqLanPai.setEmpCode(daoInfo.getOmgEmpCode());
            reqLanPai.setOrgId(daoInfo.getOmgOrgId());
            reqLanPai.setOrgCode(daoInfo.getOmgOrgCode());
            reqLanPai.setEmpName(daoInfo.getOmgEmpName());
            reqLanPai.setOrgName(daoInfo.getOmgOrgName());
        }
        return JsonUtils.getJSONString(reqLanPai);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web view's own history first and consumes the event, so the
        // activity closes only when there is no page to go back to.
        if (mWebView != null && (keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // This is checked for every key code, not only back, and stays true until load progress
        // passes 90.
        if (domainChanged) {
            DomainManager.getSingleton().uwtChangeDomain();
        }
        return super.onKeyDown(keyCode, event);
    }

    class UWebViewChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Above 90 percent the page counts as loaded: the dialog closes and later key presses
            // no longer switch the uwt domain.
            if (newProgress > 90) {
                if (progressDialogUtil != null)
                    progressDialogUtil.dismiss();
                domainChanged = false;
            }
        }
    }

    class UWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Defers to the default behaviour, so links load inside this web view.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // The dialog may also have been closed by the progress callback, so dismiss can be
            // called more than once.
            if (progressDialogUtil != null)
                progressDialogUtil.dismiss();
        }
    }

}
