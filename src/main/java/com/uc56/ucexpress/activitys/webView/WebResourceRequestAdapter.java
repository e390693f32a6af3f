/*
 * Wraps an X5 web request so that code written for the platform WebResourceRequest can read it;
 * each getter forwards straight to the wrapped request.
 */
package com.uc56.ucexpress.activitys.webView;

import android.net.Uri;

import java.util.Map;

/**
 * Presents an X5 web request as a platform web request (for the web cache).
 */
public class WebResourceRequestAdapter implements android.webkit.WebResourceRequest {
    /**
     * Never null, because the private constructor is reached only through adapter, which wraps
     * non-null requests alone.
     */
    private final com.tencent.smtt.export.external.interfaces.WebResourceRequest request;

    private WebResourceRequestAdapter(com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        this.request = request;
    }

    /**
     * Null maps to null, so callers must check the result; since a null request is never wrapped,
     * the getters below need no null checks.
     */
    public static android.webkit.WebResourceRequest adapter(com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        return request == null ? null : new WebResourceRequestAdapter(request);
    }

    @Override
    public Uri getUrl() {
        return request.getUrl();
    }

    @Override
    public boolean isForMainFrame() {
        return request.isForMainFrame();
    }

    @Override
    public boolean isRedirect() {
        return request.isRedirect();
    }

    @Override
    public boolean hasGesture() {
        return request.hasGesture();
    }

    @Override
    public String getMethod() {
        return request.getMethod();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return request.getRequestHeaders();
    }
}
