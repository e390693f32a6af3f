// Stand-in for the OkGo library (com.lzy.okgo), which no registry serves: the outcome of a
// request that got an answer: its converted body and the HTTP status.
package com.lzy.okgo.model;

public final class Response<T> {
    private T body;
    private okhttp3.Response rawResponse;

    /** The body converted from the raw OkHttp response (which gives the status). */
    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawResponse = rawResponse;
        return response;
    }

    /** The HTTP status, or -1 when no response came. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public T body() {
        return body;
    }
}
