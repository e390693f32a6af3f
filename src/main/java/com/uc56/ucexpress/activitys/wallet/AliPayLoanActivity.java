/*
 * Shows a loan web page in a WebView and connects that page to native code. initView loads the web
 * base URL with the employee and organization codes as query parameters. Page scripts can call
 * nativeFun.startActivityRegis to open the registration screen. They can also call
 * nativeFun.getData, which starts a request whose result string is handed back through the page's
 * show function. App-launch style links are started as intents and close this screen, while other
 * links load in the same WebView. The back key walks WebView history until the start URL is
 * reached, and onDestroy tears the WebView down.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.RespAliPayLoan;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.AntLoan;
import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.BmsWebView;

import org.json.JSONObject;

import retrofit2.Response;

public class AliPayLoanActivity extends CoreActivity {

    /**
     * Filled by ButterKnife.bind in onCreate. It must be set before initView uses it.
     */
    BmsWebView mWebView;

    /**
     * Start URL built in initView. letfClick compares the current page against it to decide
     * whether to close the screen.
     */
    private String mUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.borrow_money);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error, the failing page is replaced by a blank page instead of staying
                // on the WebView's error page.
                view.stopLoading();
                view.loadUrl("about:blank");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL containing this exact path is started as an intent. On API levels above M,
                // the parts platformapi and startapp only need to appear somewhere in the URL, so
                // a URL with ?x=startapp after platformapi matches only there.
                if (url.contains("platformapi/startapp")) {  //支付宝
                    startAlipayActivity(url);
                } else if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startapp")) {
                    startAlipayActivity(url);
                } else {
                    mWebView.loadUrl(url);
                }
                // Returning true stops the WebView's own loading of the URL; the else branch loads
                // it explicitly instead.
                return true;
            }
        });

        //Set Web view download listener
        mWebView.setDownloadListener(new DownloadListener() {
            // A download is handed to whatever app handles ACTION_VIEW for its URL.
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
        // Exposes the @JavascriptInterface methods of JavaScriptObject to page scripts under the
        // name nativeFun.
        mWebView.addJavascriptInterface(new JavaScriptObject(), "nativeFun");
        // Example: with employee code E1 and org code O1, mUrl becomes WEB_URL followed by
        // ?EmpCode=E1&OrgCode=O1.
        mUrl = BaseService.WEB_URL + "?EmpCode=" + BMSApplication.sBMSApplication.getDaoInfo().getEmpCode() + "&OrgCode=" + BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        mWebView.loadUrl(mUrl);
    }

    /**
     * Android calls these methods from page scripts on a WebView background thread, not on the
     * main thread.
     */
    public class JavaScriptObject {
        public JavaScriptObject() {
        }

        /**
         * 跳转注册页面
         */
        @JavascriptInterface
        public void startActivityRegis() {
            TActivityUtils.jumpToActivity(AliPayLoanActivity.this, AntLoanRegisterActivity.class);
        }

        @JavascriptInterface
        public void getData() {
            // The result reaches the page only through loadJS, which first checks the current
            // page's host.
            new AntLoan().borrowMoney(new HttpCallback<RespAliPayLoan>(AliPayLoanActivity.this, true) {
                @Override
                public void onSucess(RespAliPayLoan respAliPayLoan) {
                    try {
                        // Any exception thrown by the base handling or by loadJS is swallowed, so
                        // in that case the page gets no show call.
                        super.onSucess(respAliPayLoan);
                        loadJS(respAliPayLoan.getData());
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    if (e instanceof UceError) {
                        UIUtil.showToast(((UceError) e).getErrorRecourceId());
                    }
                    // Show is also called on failure, with an empty string, so the page hears back
                    // in both outcomes.
                    loadJS("");
                }

                @Override
                public RespAliPayLoan getBean(Response response) {
                    // Builds the result straight from the raw response: the success flag comes
                    // from the HTTP status and the data from the body's toString.
                    RespAliPayLoan respAliPayLoan = new RespAliPayLoan();
                    respAliPayLoan.setSuccess(response.isSuccessful());
                    respAliPayLoan.setData(response.body().toString());
                    return respAliPayLoan;
                }
            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through letfClick only while the WebView has history; otherwise the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            letfClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void letfClick() {
        // Once back at the start URL, the screen closes instead of stepping further back.
        if (mUrl.equals(mWebView.getUrl())) {
            finish();
        } else {
            mWebView.goBack();
        }
    }

    private boolean isWebHost(String url) {
        // Compares hosts only, ignoring case. A null URL, or a URL without a host, gives false.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(BaseService.WEB_URL).getHost());
    }

    private void startAlipayActivity(String url) {
        try {
            Intent intent;
            // URI_INTENT_SCHEME turns an intent: URI into its full Intent; any other URI becomes a
            // plain view intent for that URI.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // The BROWSABLE category and the cleared component limit the launch to activities that
            // accept browser links, rather than a component named in the URI.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
            // This screen closes only when startActivity did not throw. On failure the stack trace
            // is printed and the page stays.
            AliPayLoanActivity.this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载js
     */
    private void loadJS(String str) {
        // The loan data goes only to a page of the loan site.
        if (!isWebHost(mWebView.getUrl())) {
            return;
        }
        try {
            // Below API 18 the script runs through a javascript: URL. From API 18 on,
            // evaluateJavascript is tried first, with loadUrl as the fallback if that method is
            // missing.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // JSONObject.quote wraps the value in double quotes and escapes it, so a"b becomes
                // "a\"b" and show receives one string. String.valueOf turns a null into "null".
                mWebView.loadUrl("javascript:show(" + JSONObject.quote(String.valueOf(str)) + ")");
            } else {
                try {
                    mWebView.evaluateJavascript("javascript:show(" + JSONObject.quote(String.valueOf(str)) + ")", null);
                } catch (NoSuchMethodError e) {
                    //低于4.4
                    mWebView.loadUrl("javascript:show(" + JSONObject.quote(String.valueOf(str)) + ")");
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from its parent before it is destroyed.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            // JavaScript is disabled, and history, content and children are cleared, before
            // destroy releases the WebView.
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
