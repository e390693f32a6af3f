// Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry serves: builds a
// request of another method (DELETE) without a body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class OtherRequestBuilder {
    private final Request.Builder request = new Request.Builder();
    private final String method;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder url(String url) {
        request.url(url);
        return this;
    }

    public OtherRequestBuilder addHeader(String name, String value) {
        request.addHeader(name, value);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(request.method(method, null));
    }
}
