/*
 * Fragment that shows a web page in an X5WebView and links it to native code. onCreateView binds
 * the views, reads the login bean and then sets up the web view. Setup registers a JavaScript
 * interface under ISANDNative and loads the page through both the view and a cache interceptor.
 * The interface reports back through one callback. Its call method turns AndroidParams into JSON
 * and passes it to the page's ISJSBridge.AppCallBack on the UI thread, and its handle method
 * passes H5Params to handleAction.
 */
package com.uc56.ucexpress.fragments.main;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.webView.BitmapUtils;
import com.uc56.ucexpress.activitys.webView.UcbDajianJavascriptInterface;
import com.uc56.ucexpress.activitys.webView.bean.AndroidParams;
import com.uc56.ucexpress.activitys.webView.bean.H5Params;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.widgets.x5web.X5WebView;

import java.util.Objects;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class FindFragment extends BaseFragment{
    X5WebView myWebview;
    RelativeLayout watermark_container;
    private LoginInfoBean loginBean;
    UcbDajianJavascriptInterface.YmJavascriptCallBack callBack = new UcbDajianJavascriptInterface.YmJavascriptCallBack() {
        @Override
        public void call(AndroidParams androidParams) {
            callJs(androidParams);
        }

        @Override
        public void handle(H5Params h5Params) {
            handleAction(h5Params);
        }
    };
    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, view);
        // Must run before initWebView, which hands loginBean to the JavaScript interface when it
        // builds it.
        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        initWebView();
        return view;
    }

    private void initWebView(){
        UcbDajianJavascriptInterface udji = new UcbDajianJavascriptInterface(loginBean, (CoreActivity) getActivity());
        udji.setCallBack(callBack);
        myWebview.addJavascriptInterface(udji, "ISANDNative");
        loadCacheUrl("https://portal.example/merak-front/find");
    }
    protected void loadCacheUrl(String url) {
        myWebview.loadUrl(url);
        // The cache interceptor is given the same URL along with the web view's user agent string.
        WebViewCacheInterceptorInst.getInstance().loadUrl(url, myWebview.getSettings().getUserAgentString());
    }

    protected void callJs(AndroidParams androidParams) {
        final String paramsJson = GsonHelper.objectToString(androidParams);
        // The JSON is placed inside a single-quoted JavaScript string within a javascript: URL, so
        // quotes and the other listed characters are escaped first.
        final String paramsLiteral = toJsStringContent(paramsJson);
        Log.e("CallJs = ", paramsJson);
        try {
            // getActivity() returns null once the fragment is detached; the NullPointerException
            // that follows is caught and printed.
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myWebview.clearCache(true);
                    myWebview.loadUrl("javascript:ISJSBridge.AppCallBack('" + paramsLiteral + "')");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Escapes each listed character as a backslash, the letter u and four hex digits, and copies
     * all other characters unchanged; null gives an empty string. For example each double quote in
     * {"a":1} becomes backslash, u, 0022, while the letter a, the colon and the 1 pass through as
     * they are.
     */
    private static String toJsStringContent(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c < 0x20 || c == 0x7f || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    protected void handleAction(H5Params h5Params) {
        String action = h5Params.getAction();
        // A null action throws NullPointerException; a non-null one leads to no further work here.
        Objects.requireNonNull(action);
    }

    private void showWatermark(String p) {
        if (watermark_container != null && getActivity() != null) {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    watermark_container.setVisibility(View.VISIBLE);
                    // The watermark text is the employee code and the user name separated by one
                    // space, so loginBean must already be set, as onCreateView does.
                    String w = String.format("%s %s", loginBean.getYmEmpCode(), loginBean.getUserName());
                    BitmapUtils.setWatermark(watermark_container, p, w);
                }
            });
        }
    }
}
