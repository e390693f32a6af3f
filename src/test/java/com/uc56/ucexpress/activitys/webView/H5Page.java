package com.uc56.ucexpress.activitys.webView;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONTokener;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/**
 * An H5 page as the tests see it: the X5 web view runs on the platform WebView here, whose shadow
 * holds the page loaded, the script the app ran last and the objects the app gave to the page.
 */
public final class H5Page {
    private H5Page() {
    }

    private static ShadowWebView shadow(com.tencent.smtt.sdk.WebView web) {
        return Shadows.shadowOf((WebView) web.getView());
    }

    /** The object the app gave the page under that name (the page's "ISANDNative"). */
    public static Object bridge(com.tencent.smtt.sdk.WebView web) {
        return shadow(web).getJavascriptInterface("ISANDNative");
    }

    /** The address loaded last: the page or, after a call back to it, "javascript:…". */
    public static String loaded(com.tencent.smtt.sdk.WebView web) {
        return shadow(web).getLastLoadedUrl();
    }

    /** The text that the app's last call back handed the page (AppCallBack's string argument). */
    public static String answer(com.tencent.smtt.sdk.WebView web) {
        String js = loaded(web);
        try {
            return (String) new JSONTokener(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).nextValue();
        } catch (JSONException e) {
            throw new AssertionError(js, e);
        }
    }

    /** The script the app evaluated last in the page. */
    public static String evaluated(com.tencent.smtt.sdk.WebView web) {
        return shadow(web).getLastEvaluatedJavascript();
    }
}
