/*
 * Logs HTTP traffic as an OkHttp interceptor: each request's method, URL and headers, plus its
 * body when the content type is text-like. When built with showResponse it also logs the response
 * status line and text body. The request always goes on unchanged. A logged response body is
 * replaced by a copy built from the text read, because reading the body uses it up.
 */
package com.uc56.lib.https;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request (method, url, headers, text body) and, when asked, its response.
 */
public class LoggerInterceptor implements Interceptor {
    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag) {
        this(tag, false);
    }

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url() + "\n" + request.headers());
        RequestBody body = request.body();
        // Only text-like bodies are written into a separate buffer for logging, so binary uploads
        // are not read here.
        if (body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            Log.d(tag, "request body: " + buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        // With showResponse false the response is handed back untouched and its body stays unread.
        if (!showResponse) {
            return response;
        }
        Log.d(tag, response.code() + " " + response.message() + " " + response.request().url());
        ResponseBody responseBody = response.body();
        if (responseBody != null && isText(responseBody.contentType())) {
            String text = responseBody.string();
            Log.d(tag, "response body: " + text);
            // The body can be read once: hand on a copy of what was read.
            return response.newBuilder().body(ResponseBody.create(responseBody.contentType(), text)).build();
        }
        return response;
    }

    /**
     * A null content type counts as not text. For example, application/json; charset=utf-8 matches
     * through its json subtype, but image/png does not.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html");
    }
}
