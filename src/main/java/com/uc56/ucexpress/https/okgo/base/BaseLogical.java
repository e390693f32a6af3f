/*
 * Builds OkHttp requests in three forms, JSON POST, form POST and GET with a query, and sends each
 * one through send. send runs the call on an RxJava IO thread with the OkGo client and wraps the
 * answer text in an OkGo Response. That response reaches the LoadingBaseObserver on the main
 * thread, which shows its dialog in onSubscribe and dismisses it when done.
 */
package com.uc56.ucexpress.https.okgo.base;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Sends requests with the app's OkGo client (which keeps the cookies of earlier answers) off the
 * main thread, and hands the answer text to the observer on the main thread.
 */
public class BaseLogical {
    /**
     * Content type of every JSON POST body.
     */
    protected static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * POSTs the body in its JSON form.
     */
    protected void requestJsonForPost(String url, Object body, LoadingBaseObserver observer) {
        // A new Gson per call; a null body serializes to the text null.
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(body));
        send(new Request.Builder().url(url).post(requestBody).build(), true, observer);
    }

    /**
     * POSTs the parameters as a form, without any stored cookie.
     */
    protected void requestStringForPostParamNothingCookie(String url, Map<String, ?> params, LoadingBaseObserver observer) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Null values are skipped, so the form leaves that key out instead of sending the text
            // null.
            if (entry.getValue() != null) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(new Request.Builder().url(url).post(form.build()).build(), false, observer);
    }

    /**
     * GETs the url with the parameters in its query.
     */
    protected void requestStringForGet(String url, Map<String, ?> params, LoadingBaseObserver observer) {
        send(new Request.Builder().url(withQuery(url, params)).get().build(), true, observer);
    }

    protected HttpUrl withQuery(String url, Map<String, ?> params) {
        // url must be a valid http or https URL, because HttpUrl.parse returns null otherwise and
        // newBuilder then throws.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder.build();
    }

    protected OkHttpClient client(boolean withCookie) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // The copy shares the OkGo client's pool and settings but has no cookie jar, so no cookie
        // is sent or saved.
        return withCookie ? client : client.newBuilder().cookieJar(CookieJar.NO_COOKIES).build();
    }

    protected void send(final Request request, final boolean withCookie, LoadingBaseObserver observer) {
        Observable.fromCallable(new Callable<Response<String>>() {
            @Override
            public Response<String> call() {
                try {
                    okhttp3.Response response = client(withCookie).newCall(request).execute();
                    // string() reads the whole body into memory and closes it.
                    String body = response.body() == null ? null : response.body().string();
                    return Response.success(body, response);
                } catch (IOException e) {
                    // A network failure still emits a response, with no body and no raw response,
                    // so the observer's onNext handles it as a failed answer.
                    return Response.success(null, null);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
