// Stand-in for WebViewCacheInterceptorInst of the CacheWebView library (ren.yale.android.cachewebviewlib).
// The app never sets up a cache for it (no init with a folder), and a stand-in fetches nothing from the
// network itself, so no request is answered here: interceptRequest gives null and the WebView loads the
// resource as usual.
package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    /** Without a cache there is nothing to prepare for the page. */
    public void loadUrl(String url, String userAgent) {
    }

    public WebResourceResponse interceptRequest(String url) {
        return null;
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        return null;
    }
}
