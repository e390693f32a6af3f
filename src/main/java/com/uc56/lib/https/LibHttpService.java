package com.uc56.lib.https;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the app's services. A subclass names its base url and its Retrofit interface; a request
 * goes to the interface method whose name is the callback's service name, with the given
 * arguments, and its answer goes to the callback.
 */
public abstract class LibHttpService {
    protected OkHttpClient httpClient;
    private Object service;
    private Object statusService;
    /** The calls sent and not yet answered, so that cancelAll can stop them. */
    private final Set<Call> calls = Collections.synchronizedSet(new HashSet<Call>());

    protected abstract String getUrl();

    protected abstract Class<? extends Object> getService();

    /**
     * Base url of the status endpoints (asynNetCommStatus).
     */
    protected String getStatusUrl() {
        return getUrl();
    }

    protected OkHttpClient getOkHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            return okhttpInterceptor(chain);
                        }
                    })
                    .build();
        }
        return httpClient;
    }

    /**
     * Lets a service change each request (headers); by default it goes out as it is.
     */
    protected Response okhttpInterceptor(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    protected void asynNetString(HashMap<String, String> params, LibHttpCallback callback) throws UceError {
        send(false, true, false, callback, params);
    }

    protected void synNetString(HashMap<String, String> params, LibHttpCallback callback) throws UceError {
        send(false, false, false, callback, params);
    }

    protected void asynNetGson(HashMap<String, String> params, LibHttpCallback callback) throws UceError {
        send(false, true, false, callback, params);
    }

    protected void synNetGson(HashMap<String, String> params, LibHttpCallback callback) throws UceError {
        send(false, false, false, callback, params);
    }

    protected void asynNetXml(HashMap<String, String> params, LibHttpCallback callback) throws UceError {
        send(false, true, true, callback, params);
    }

    protected void synNetXml(HashMap<String, String> params, LibHttpCallback callback) throws UceError {
        send(false, false, true, callback, params);
    }

    /** The value goes into the endpoint's path. */
    protected void asynNetGsonPath(String params, LibHttpCallback callback) throws UceError {
        send(false, true, false, callback, params);
    }

    protected void asynNetGsonPath2(String params, String id, LibHttpCallback callback) throws UceError {
        send(false, true, false, callback, params, id);
    }

    /** The list is the request body. */
    protected void asynPostList(List<String> params, LibHttpCallback callback) throws UceError {
        send(false, true, false, callback, params);
    }

    /** The map is sent as a JSON body. */
    protected void asynNetGsonApplicationJson(HashMap<String, String> params, LibHttpCallback callback) throws UceError {
        send(false, true, false, callback, params);
    }

    /** Endpoints that answer raw bytes (images) or text. */
    protected void asynNetComm(HashMap<String, String> params, LibHttpCallback callback) throws UceError {
        send(false, true, false, callback, params);
    }

    /** An endpoint under getStatusUrl(), sent with no parameters. */
    protected void asynNetCommStatus(LibHttpCallback callback) throws UceError {
        send(true, true, false, callback, new HashMap<String, String>());
    }

    /** Cancels every call of this service that is waiting or running. */
    public void cancelAll() {
        for (Call call : new ArrayList<Call>(calls)) {
            call.cancel();
        }
        calls.clear();
    }

    /** Cancels the calls and lets go of the client and the endpoint proxies; a later request makes them anew. */
    public synchronized void destory() {
        cancelAll();
        service = null;
        statusService = null;
        httpClient = null;
    }

    private void send(boolean status, boolean asyn, boolean xml, final LibHttpCallback callback, Object... args) throws UceError {
        String name = callback.getServiceName();
        Object api = getApi(status);
        Method method = null;
        for (Method m : getService().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                method = m;
                break;
            }
        }
        if (method == null) {
            throw new UceError(name, "net_inner_method");
        }
        // A parameter put without a value is left out, as a JSON body leaves it out; the
        // callers put values straight from their beans.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof HashMap && ((HashMap) args[i]).containsValue(null)) {
                HashMap values = (HashMap) ((HashMap) args[i]).clone();
                values.values().removeAll(Collections.singleton(null));
                args[i] = values;
            }
        }
        Call call;
        try {
            // Services may declare their endpoints in a package-private interface.
            method.setAccessible(true);
            call = (Call) method.invoke(api, args);
        } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
            throw new UceError(name, "net_inner_method");
        }
        callback.setType(xml ? LibHttpCallback.TYPE_XML
                : isEnvelope(method.getGenericReturnType()) ? LibHttpCallback.TYPE_ENVELOPE : LibHttpCallback.TYPE_BEAN);
        callback.setCall(call);
        calls.add(call);
        if (asyn) {
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, retrofit2.Response response) {
                    calls.remove(call);
                    callback.onResponse(call, response);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    calls.remove(call);
                    callback.onFailure(call, t);
                }
            });
            return;
        }
        retrofit2.Response response;
        try {
            response = call.execute();
        } catch (Throwable t) {
            callback.onFailure(call, t);
            return;
        } finally {
            calls.remove(call);
        }
        callback.onResponse(call, response);
    }

    private synchronized Object getApi(boolean status) {
        if (status) {
            if (statusService == null) {
                statusService = build(getStatusUrl()).create(getService());
            }
            return statusService;
        }
        if (service == null) {
            service = build(getUrl()).create(getService());
        }
        return service;
    }

    private Retrofit build(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(getOkHttpClient())
                .addConverterFactory(new StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The gateway wraps its answers as {"response": bean}; their declared body type has getResponse().
     */
    private static boolean isEnvelope(Type callType) {
        if (!(callType instanceof ParameterizedType)) {
            return false;
        }
        Type body = ((ParameterizedType) callType).getActualTypeArguments()[0];
        if (body instanceof ParameterizedType) {
            body = ((ParameterizedType) body).getRawType();
        }
        if (!(body instanceof Class)) {
            return false;
        }
        try {
            ((Class<?>) body).getMethod("getResponse");
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * Endpoints declared to answer a String get the body text as it came.
     */
    private static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != String.class) {
                return null;
            }
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    try {
                        return value.string();
                    } finally {
                        value.close();
                    }
                }
            };
        }
    }
}
