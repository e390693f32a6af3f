package com.uc56.ucexpress.activitys.webView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jph.takephoto.model.TResult;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.SwipeBackActivity;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.req.ReqLanPai;
import com.uc56.ucexpress.beans.resp.RespSSOToken;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.LanWebPresenter;
import com.uc56.ucexpress.util.JsonUtils;
import com.uc56.ucexpress.util.Log;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.TitleBar;
import com.uc56.ucexpress.widgets.x5web.X5WebView;

/**
 * @Description 通用webView
 */
public class ComWebViewActivity extends SwipeBackActivity {
    /**
     * Intent extra keys read in onCreate: the page URL, an optional title, whether the title bar
     * stays visible (true when the extra is absent), and the app id that convertJson sends to the
     * page.
     */
    public static final String KEY_COM_WEB_URL = "com_web_url";
    public static final String KEY_COM_WEB_TITLE = "com_web_title";
    public static final String SHOW_HEADER = "show_header";
    public static final String MANAGER_APPID = "manager_appid";
    /**
     * Prefix checked in initWebView; a URL that starts with it gets a right-hand title bar button
     * that clears cookies and reloads the page.
     */
    public final String caiNiao = "https://m.fly.cainiao.com";
    /**
     * These three views are filled by ComWebViewActivity_ViewBinding through ButterKnife.bind in
     * onCreate, so they are null before that call.
     */
    TitleBar titleBar;
    FrameLayout contanerFrameLayout;
    ProgressBar progressBar;

    /**
     * Chooser callback kept between onShowFileChooser and the take* methods; each of those methods
     * sets it back to null after handling it, so it is answered at most once.
     */
    private ValueCallback<Uri[]> updataCallback;

    private LanWebPresenter presenter;
    private X5WebView x5WebView;
    /**
     * The running progress animation, kept so that startProgressBar can cancel it and only one
     * animator drives the bar at a time.
     */
    private ValueAnimator valueAnimator;

    private Boolean showHeader = true;
    private String appId = "";
    private String webUrl = "";
    private String webTitle = "";
    /**
     * Set only from a successful token reply. convertJson reads it without a null check, which
     * works because the web view, and so any Hybrid.userInfo request, exists only after it is set.
     */
    private RespSSOToken.TokenInfo tokenInfo = null;
    private static final int MSG_INIT_UI = 1;

    /**
     * Bound to the looper of the thread that creates the activity. MSG_INIT_UI is the only message
     * it acts on, and it calls initWebView.
     */
    private Handler mTestHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_UI:
                    initWebView();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window format and hardware acceleration are set before setContentView; any exception
        // here is swallowed so the activity still starts.
        try {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
        presenter = new LanWebPresenter();
        webUrl = getIntent().getStringExtra(KEY_COM_WEB_URL);
        webTitle = getIntent().getStringExtra(KEY_COM_WEB_TITLE);
        appId = getIntent().getStringExtra(MANAGER_APPID);
        showHeader = getIntent().getBooleanExtra(SHOW_HEADER, true);

        // Without a URL there is nothing to load, so the activity shows a toast and finishes
        // before any layout is set or token is requested.
        if (TextUtils.isEmpty(webUrl)) {
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }

        Log.log("webUrl= ", webUrl);

        setContentView(R.layout.activity_webview);

        // Binding must come after setContentView so the views can be found, and before initView,
        // which uses titleBar.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected Boolean getEleSign() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        // With no title extra the title bar keeps its default text.
        if (!StringUtil.isNullEmpty(webTitle)) {
            initTitle(webTitle);
        }
        if (!showHeader) {
            titleBar.setVisibility(View.GONE);
        }
        // The token request is posted on titleBar with a 5 ms delay. A null reply, a reply of
        // another type or an unsuccessful RespSSOToken all finish the activity, so the page is
        // never loaded without tokenInfo.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getSSOToken(ComWebViewActivity.this, new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object obj) {
                        if (obj != null && obj instanceof RespSSOToken) {
                            RespSSOToken respSSOToken = (RespSSOToken) obj;
                            if (respSSOToken != null && respSSOToken.isSuccess()) {
                                tokenInfo = respSSOToken.getData();
                                // The view is built 10 ms later through mTestHandler, so
                                // initWebView runs on the handler's thread rather than inside the
                                // callback.
                                mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                });
            }
        }, 5);

    }

    @Override
    protected void onDestroy() {

        // x5WebView is still null when the activity finished before the token arrived, hence the
        // check.
        if (x5WebView != null) {
            x5WebView.destroy();
        }
        super.onDestroy();

    }


    private void initWebView() {
        // The view is created only once the token has arrived and is added to fill
        // contanerFrameLayout.
        x5WebView = new X5WebView(this, null);
        contanerFrameLayout.addView(x5WebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        x5WebView.setWebChromeClient(new CustomWebChromeClient());
        x5WebView.setWebViewClient(new CustomWebViewClient());
        x5WebView.loadUrl(webUrl);

        //这里暂时只对菜鸟网络做特殊处理
        if (webUrl.startsWith(this.caiNiao)) {
            // Re-login button: all cookies are removed and webUrl is loaded again, so the page
            // starts without its stored session.
            TextView loginOutTextView = titleBar.getRightTextView();
            loginOutTextView.setVisibility(View.VISIBLE);
            loginOutTextView.setText("重新登录");
            loginOutTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1、cookie清理。
                    CookieManager.getInstance().removeAllCookie();

                    //2、重新加载链接以重新登录
                    x5WebView.loadUrl(webUrl);
                }
            });
        }

        WebSettings webSetting = x5WebView.getSettings();

        webSetting.setAllowFileAccess(true);
        webSetting
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);

        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setPluginsEnabled(true);

        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation stores live in app-private directories that getDir
        // creates if they are missing.
        webSetting.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
        webSetting
                .setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE)
                        .getPath());

        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        /**
         * 允许混合内容加载
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Mixed-content mode is set only on Lollipop or later, since both version checks must
            // pass.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSetting
                        .setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }

        // createInstance runs first so that getInstance has an instance to return before sync.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Builds javascript:function('p1','p2',...) by wrapping the joined parameters in single quotes
     * with ',' between them. For example, function f with x and y gives javascript:f('x','y'), and
     * with no parameters it gives javascript:f(''). Needs x5WebView to exist.
     */
    public void loadJSWithParam(String function, String... param) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < param.length; i++) {
            if (i == param.length - 1) {
                sb.append(param[i]);
            } else {
                sb.append(param[i]).append("','");
            }
        }
        x5WebView.loadUrl("javascript:" + function + "('" + sb.toString() + "')");
    }

    /**
     * True only when the view's current URL has the same host as webUrl, ignoring letter case. An
     * empty current URL or one with no host gives false. Scheme, port and path are not compared.
     */
    private boolean isOriginPage(WebView webView) {
        String current = webView.getUrl();
        if (TextUtils.isEmpty(current)) {
            return false;
        }
        Uri page = Uri.parse(current);
        Uri origin = Uri.parse(webUrl);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(origin.getHost());
    }

    /**
     * Builds the JSON answer for Hybrid.userInfo: the token (in both token and tokenId),
     * otherOrgIdStr, appId and the fixed dataFrom "ucb", plus employee and organisation fields
     * when the application has DaoInfo. Without DaoInfo those fields stay unset.
     */
    private String convertJson() {
        ReqLanPai respLanPai = new ReqLanPai();
        respLanPai.setToken(tokenInfo.getToken());
        respLanPai.setOtherOrgIdStr(tokenInfo.getOtherOrgIdStr());
        respLanPai.setAppId(appId);
        respLanPai.setTokenId(tokenInfo.getToken());
        respLanPai.setDataFrom("ucb");

        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        if (daoInfo != null) {
            respLanPai.setEmpCode(daoInfo.getOmgEmpCode());
            respLanPai.setOrgId(daoInfo.getOmgOrgId());
            respLanPai.setOrgCode(daoInfo.getOmgOrgCode());
            respLanPai.setEmpName(daoInfo.getOmgEmpName());
            respLanPai.setOrgName(daoInfo.getOmgOrgName());
        }

        return JsonUtils.getJSONString(respLanPai);
    }

    class CustomWebViewClient extends WebViewClient {

        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }

        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (TextUtils.isEmpty(scheme)) {
                return true;
            }
            if (scheme.equals("js") && "uct".equals(uri.getAuthority())) {
                String method = uri.getQueryParameter("method");
                if (TextUtils.isEmpty(method)) {
                    return true;
                }
                if (TextUtils.equals(method, "closeWebview")) {
                    finish();
                    return true;
                } else if (TextUtils.equals(method, "Hybrid.userInfo") && isOriginPage(webView)) {
                    loadJSWithParam("Hybrid.userInfo", convertJson());
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        /**
         * The request-based overload goes straight to default handling without the bridge checks
         * above.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest req) {
            return super.shouldOverrideUrlLoading(webView, req);
        }

        /**
         * The bar is shown at each page start and made INVISIBLE at finish; onProgressChanged
         * animates only while it is VISIBLE.
         */
        public void onPageStarted(WebView webView, String url, Bitmap icon) {
            super.onPageStarted(webView, url, icon);
            progressBar.setVisibility(View.VISIBLE);
        }

        ;

        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            progressBar.setVisibility(View.INVISIBLE);
        }

        ;
    }

    class CustomWebChromeClient extends WebChromeClient {
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }

        /**
         * Keeps the callback for the take* methods and returns true, so the page waits for that
         * answer. A new request replaces any stored callback.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            updataCallback = filePathCallback;
            showselectphotopopwindow();
            return true;
        }

        public void onGeolocationPermissionsShowPrompt(String source,
                                                       GeolocationPermissionsCallback callback) {
            super.onGeolocationPermissionsShowPrompt(source, callback);
        }

        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        public void onProgressChanged(WebView webView, final int newProgress) {
            super.onProgressChanged(webView, newProgress);

            // Updates that arrive while the bar is hidden are dropped. The rest animate, 300 ms
            // later, from the bar's current value to newProgress.
            if (progressBar.getVisibility() != View.VISIBLE) {
                return;
            }

            progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startProgressBar(progressBar.getProgress(), newProgress);
                }
            }, 300);
        }
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // A null result answers null. Otherwise the image's original path becomes a one-element
        // Uri array, and it is sent only when that path is non-empty. The callback is cleared in
        // both branches.
        if (result == null) {
            if (updataCallback != null) {
                updataCallback.onReceiveValue(null);
                updataCallback = null;
            }
        } else {
            if (updataCallback != null) {
                if (!TextUtils.isEmpty(result.getImage().getOriginalPath())) {
                    Uri uri = Uri.parse(result.getImage().getOriginalPath());
                    Uri[] uris = new Uri[1];
                    uris[0] = uri;
                    updataCallback.onReceiveValue(uris);
                }
                updataCallback = null;
            }
        }
    }
    @Override
    public void takeFail(TResult result, String msg) {
        // Treats the result exactly as takeSuccess does, so a failed take that still carries an
        // original path passes that path to the page.
        super.takeFail(result, msg);
        if (result == null) {
            if (updataCallback != null) {
                updataCallback.onReceiveValue(null);
                updataCallback = null;
            }
        } else {
            if (updataCallback != null) {
                if (!TextUtils.isEmpty(result.getImage().getOriginalPath())) {
                    Uri uri = Uri.parse(result.getImage().getOriginalPath());
                    Uri[] uris = new Uri[1];
                    uris[0] = uri;
                    updataCallback.onReceiveValue(uris);
                }
                updataCallback = null;
            }
        }
    }
    @Override
    public void takeCancel() {
        super.takeCancel();
        // Answering null tells the page the selection was cancelled.
        if (updataCallback != null) {
            updataCallback.onReceiveValue(null);
            updataCallback = null;
        }
    }

    /**
     * Animates the bar over 800 ms from progressFrom to progressTo and returns early if the target
     * is lower, so the bar never moves back. Any running animation is cancelled first. On end or
     * on cancel the bar is set to GONE only if it has reached 100. For example, 40 to 100 climbs
     * and then hides the bar, while 70 to 50 does nothing.
     */
    private void startProgressBar(int progressFrom,int progressTo){
        if (progressFrom > progressTo) {
            return;
        }
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofInt(progressFrom,progressTo);
        //动画时长
        valueAnimator.setDuration(800);
        //动画执行器每执行一次回调的时候调用
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progressValue = (int) animation.getAnimatedValue();
                progressBar.setProgress(progressValue);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (progressBar.getProgress() >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (progressBar.getProgress() >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.start();
    }
}
