/*
 * Builds its own HTTP client for a base URL chosen by the caller and sends a single GET to the
 * "bms25-main/" path under it. The constructor stores the URL and getUrl returns it. getService
 * points the base service at the nested DomianServiceApi interface, whose only method has the same
 * name that getDomianRes passes to doNet. Every request passes through okhttpInterceptor, which
 * sets the form content type, device and token headers, and an optional gray flag from
 * application-wide state.
 */
package com.uc56.ucexpress.https.api4_0;

import android.text.TextUtils;

import com.uc56.lib.https.LoggerInterceptor;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.UcbService;
import com.uc56.ucexpress.util.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class DomianApi extends UcbService {
    /**
     * Base URL supplied at construction. No method here changes it, so a different host needs a
     * new DomianApi.
     */
    private String curUrl;
    public DomianApi(String recentUrl) {
        curUrl = recentUrl;
    }
    @Override
    protected String getUrl() {
        return curUrl;
    }

    @Override
    protected Class<? extends Object> getService() {
        return DomianServiceApi.class;
    }

    @Override
    protected OkHttpClient getOkHttpClient() {
        // 使用系统默认的证书校验与域名校验
        httpClient = (new OkHttpClient()).newBuilder()
                .connectTimeout(3L, TimeUnit.SECONDS)
                .readTimeout(3L, TimeUnit.SECONDS)
                .writeTimeout(3L, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // okhttpInterceptor is registered as both an application and a network
                        // interceptor, so its headers are applied twice. Its remove-before-add
                        // pattern leaves one copy of each header.
                        return okhttpInterceptor(chain);
                    }
                })
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = okhttpInterceptor(chain);
                        return originalResponse.newBuilder()
                                .removeHeader("Pragma")
                                .removeHeader("Cache-Control")
                                .build();
                    }
                })
                .addInterceptor(new LoggerInterceptor("OkHttpUtils"))//日志拦截器
                .cache(null)
                .build();
        return httpClient;
    }

    @Override
    protected Response okhttpInterceptor(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder()
                .removeHeader("Content-Type")
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        DaoInfo daoInfo= BMSApplication.sBMSApplication.getDaoInfo();
        // With no stored DaoInfo, no auth or version headers are sent and the gray flag check is
        // skipped as well. Concatenation with "" turns a null device id or key into the text
        // "null".
        if(daoInfo!=null){
            requestBuilder.removeHeader("X-Auth-dvcCode");
            requestBuilder.addHeader("X-Auth-dvcCode", daoInfo.getDeviceId()+"");
            requestBuilder.removeHeader("X-Auth-Token");
            requestBuilder.addHeader("X-Auth-Token", daoInfo.getEncryptKey()+"");
            requestBuilder.removeHeader("version");
            requestBuilder.addHeader("version", DeviceUtil.getAppInfo(BMSApplication.sBMSApplication));

            //灰度
            String homeTesting = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("homeTesting", "");
            // Only the exact value "1" adds grayFlag. A stored "0", or the empty default, sends no
            // header.
            if (!TextUtils.isEmpty(homeTesting) && TextUtils.equals("1", homeTesting)) {
                requestBuilder.removeHeader("grayFlag");
                requestBuilder.addHeader("grayFlag", homeTesting);
            }
        }
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }


    public void getDomianRes(RestfulHttpCallback callback) {
        HashMap<String, String> parms = new HashMap<>();
        // Sends an empty parameter map. The leading 1 selects a doNet overload of the base
        // service.
        doNet(1, "getDomianRes", parms, callback);
    }

    public interface DomianServiceApi {
        @GET("bms25-main/")
        Call<String> getDomianRes(@QueryMap HashMap<String, String> parms);
    }
}
