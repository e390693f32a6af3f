/*
 * Sends form-encoded requests to a second, fixed gateway through LibHttpService, using
 * ApiServiceInner as its Retrofit interface. doNet serializes the parameter object to JSON and
 * wraps it with ParamUtil.getUopParam. It then sends the map as a string request asynchronously or
 * as a Gson request synchronously, and any thrown error goes to the callback.
 */
package com.uc56.ucexpress.https.base;

import android.os.Looper;
import android.text.TextUtils;

import com.uc56.lib.https.LibHttpService;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.JsonUtils;
import com.uc56.ucexpress.util.ParamUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class UopService extends LibHttpService {

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    protected Response okhttpInterceptor(Interceptor.Chain chain) throws IOException {
        // Adds the same Content-Type, version and grayFlag headers as BaseService, removing each
        // one first so it is not duplicated.
        Request original = chain.request();

        Request.Builder requestBuilder = original.newBuilder()
                .removeHeader("Content-Type").addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .removeHeader("version").addHeader("version", DeviceUtil.getAppInfo(BMSApplication.sBMSApplication));
        String value = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("homeTesting", "");
        if (!TextUtils.isEmpty(value) && TextUtils.equals("1", value)) {
            requestBuilder.removeHeader("grayFlag");
            requestBuilder.addHeader("grayFlag", value);
        }
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

    @Override
    protected Class<? extends Object> getService() {
        return ApiServiceInner.class;
    }

    public void doNet(int DoType, String serviceName, Object param, HttpCallback httpCallback) {
        // Always replaces the callback's service name and ignores isAsyn. Type 1 is sent
        // asynchronously and type 2 blocks; any other type sends nothing and calls no handler.
        httpCallback.setServiceName(serviceName);
        if (httpCallback.canShowProgress() && isMainThread()) {
            httpCallback.showProgressDialog();
        }
        try {
            if (DoType == 1) {
                //String请求
                HashMap<String, String> map = getRequestHashMap(httpCallback.getServiceName(), JsonUtils.getJSONString(param));
                asynNetString(map, httpCallback);
            } else if (DoType == 2) {
                //Gson请求
                HashMap<String, String> map = getRequestHashMap(httpCallback.getServiceName(), JsonUtils.getJSONString(param));
                synNetGson(map,  httpCallback);
            }
        } catch (UceError e) {
            httpCallback.onFaile(e);
        } catch (Exception e) {
            httpCallback.onFaile(e);
        }
    }

    /**
     * Unlike BaseService, no device id or encrypt key is added to the parameters.
     */
    private HashMap<String, String> getRequestHashMap(String serviceName, String detail) {
        return ParamUtil.getUopParam(serviceName, detail);
    }

    @Override
    protected String getUrl() {
        // A fixed address that is not read from DomainManager, so domain switches do not affect
        // this gateway.
        return "http://uop.example/uop-main/gateway/";
    }

    /**
     * Every method posts its field map as a form to the same gateway.action path and returns the
     * raw response text.
     */
    public interface ApiServiceInner {
        @FormUrlEncoded
        @POST("gateway.action")
        Call<String> UOP_SERVICE_SITE(@FieldMap HashMap<String, String> map);

        //申请账单
        @FormUrlEncoded
        @POST("gateway.action")
        Call<String> bill_apply(@FieldMap HashMap<String, String> map);

        //申请账单(网点)
        @FormUrlEncoded
        @POST("gateway.action")
        Call<String> bill_apply_site(@FieldMap HashMap<String, String> map);

        //UCB 运单查询
        @FormUrlEncoded
        @POST("gateway.action")
        Call<String> ucb_order_query(@FieldMap HashMap<String, String> map);

    }
}
