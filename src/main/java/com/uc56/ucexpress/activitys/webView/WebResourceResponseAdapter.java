package com.uc56.ucexpress.activitys.webView;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * Turns a platform web response (from the web cache) into an X5 one; null stays null, so the
 * X5 view loads the resource itself.
 */
public class WebResourceResponseAdapter {

    public static WebResourceResponse adapter(android.webkit.WebResourceResponse response) {
        if (response == null) return null;
        WebResourceResponse x5Response = new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
        if (response.getReasonPhrase() != null) {
            x5Response.setStatusCodeAndReasonPhrase(response.getStatusCode(), response.getReasonPhrase());
        }
        x5Response.setResponseHeaders(response.getResponseHeaders());
        return x5Response;
    }
}
