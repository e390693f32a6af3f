/*
 * Serves the public-platform calls through two Retrofit interfaces. getService gives the base
 * class ApiServiceInner. PathApi, built on first use in getPathApi, holds the chat calls that take
 * a path segment, and doNetPath invokes them by name through reflection. Chat endpoints use the
 * absolute CHAT_URL, while the others resolve against the base URL. The okhttpInterceptor override
 * adds a bearer token to requests under CHAT_URL by wrapping the chain in ChainWithRequest before
 * calling the base interceptor.
 */
package com.uc56.ucexpress.https.base;

import android.text.TextUtils;

import com.uc56.ucexpress.activitys.message.entity.MessageNewInfo;
import com.uc56.ucexpress.activitys.message.entity.MessageTypeNewInfo;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.YszyPage;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.bi.DeliveryCountRes;
import com.uc56.ucexpress.beans.chat.ChatItem;
import com.uc56.ucexpress.beans.dms.SignItemRes;
import com.uc56.ucexpress.beans.gis.GisStreeData;
import com.uc56.ucexpress.beans.other.FileBeanPageRes;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The public services of the Ywt platform (chat, GIS, messages, BI, channel, documents): the
 * YwtService client and headers with their own endpoints. Requests to the chat API also carry the
 * device login token.
 */
public class YwtPubService extends YwtService {
    /**
     * A full URL: Retrofit uses an absolute annotation path as it is, ignoring the base URL. The
     * interceptor also matches requests by this prefix.
     */
    private static final String CHAT_URL = "https://chat-api.example/yszy-api/ywt/chat/";

    /**
     * Built on first use in getPathApi and kept for later calls.
     */
    private PathApi pathApi;

    @Override
    protected Class<? extends Object> getService() {
        return ApiServiceInner.class;
    }

    @Override
    protected Response okhttpInterceptor(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Read from preferences on every request, so a token saved by device login applies at
        // once. The value is empty when none has been saved.
        String token = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(SharedPreferencesUtil.DLDTOKEN, "");
        // Only chat requests get the header, and only when a token exists. All other requests pass
        // on unchanged.
        if (request.url().toString().startsWith(CHAT_URL) && !TextUtils.isEmpty(token)) {
            // header() replaces any Authorization value already set. A token abc gives "Bearer
            // abc".
            Request authorized = request.newBuilder().header("Authorization", "Bearer " + token).build();
            // The wrapper makes chain.request() return the copy with the token for the base
            // interceptor.
            return super.okhttpInterceptor(new ChainWithRequest(chain, authorized));
        }
        return super.okhttpInterceptor(chain);
    }

    /**
     * Sends the operation with the flag in its path and the map as its JSON body.
     */
    public void doNetPath(String serviceName, String flag, HashMap<String, String> params, HttpCallback callback) {
        // A name already set on the callback wins over serviceName, so a reused callback keeps its
        // first operation.
        if (TextUtils.isEmpty(callback.getServiceName())) {
            callback.setServiceName(serviceName);
        }
        // The progress dialog is shown only on the main thread, because it touches views.
        if (callback.canShowProgress() && isMainThread()) {
            callback.showProgressDialog();
        }
        try {
            // Looks up a PathApi method with exactly (String, HashMap) parameters. An unknown name
            // throws NoSuchMethodException, which is caught below.
            Method method = PathApi.class.getMethod(callback.getServiceName(), String.class, HashMap.class);
            // For chatTop with flag 42, this builds a PUT to CHAT_URL + "42/top" with params as
            // the JSON body.
            Call call = (Call) method.invoke(getPathApi(), flag, params);
            // Runs asynchronously. Retrofit on Android delivers the result to the callback on the
            // main thread.
            call.enqueue(callback);
        } catch (Exception e) {
            // Lookup, access and invocation failures all end here and are reported through onFaile
            // instead of being thrown.
            callback.onFaile(e);
        }
    }

    /**
     * Synchronized so that two first calls from different threads build only one instance.
     */
    private synchronized PathApi getPathApi() {
        if (pathApi == null) {
            // Takes its base URL and client from getUrl and getOkHttpClient. Its own Gson
            // converter writes the body maps.
            pathApi = new Retrofit.Builder()
                    .baseUrl(getUrl())
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(PathApi.class);
        }
        return pathApi;
    }

    /**
     * A chain that hands on another request, for the token header added above.
     */
    private static class ChainWithRequest implements Interceptor.Chain {
        private final Interceptor.Chain chain;
        private final Request request;

        ChainWithRequest(Interceptor.Chain chain, Request request) {
            this.chain = chain;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request request) throws IOException {
            return chain.proceed(request);
        }

        @Override
        public okhttp3.Connection connection() {
            return chain.connection();
        }

        @Override
        public okhttp3.Call call() {
            return chain.call();
        }

        @Override
        public int connectTimeoutMillis() {
            return chain.connectTimeoutMillis();
        }

        @Override
        public Interceptor.Chain withConnectTimeout(int timeout, java.util.concurrent.TimeUnit unit) {
            return chain.withConnectTimeout(timeout, unit);
        }

        @Override
        public int readTimeoutMillis() {
            return chain.readTimeoutMillis();
        }

        @Override
        public Interceptor.Chain withReadTimeout(int timeout, java.util.concurrent.TimeUnit unit) {
            return chain.withReadTimeout(timeout, unit);
        }

        @Override
        public int writeTimeoutMillis() {
            return chain.writeTimeoutMillis();
        }

        @Override
        public Interceptor.Chain withWriteTimeout(int timeout, java.util.concurrent.TimeUnit unit) {
            return chain.withWriteTimeout(timeout, unit);
        }
    }

    /**
     * Each method takes the path segment flag and a JSON body, which is the shape doNetPath looks
     * up by name.
     */
    public interface PathApi {
        @Headers({"Content-Type: application/json"})
        @PUT(CHAT_URL + "{flag}/vote")
        Call<RespBase> chatZan(@Path("flag") String flag, @Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @PUT(CHAT_URL + "{flag}/top")
        Call<RespBase> chatTop(@Path("flag") String flag, @Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @PUT(CHAT_URL + "{flag}/top/cancel")
        Call<RespBase> chatTopCancel(@Path("flag") String flag, @Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @HTTP(method = "DELETE", path = CHAT_URL + "{flag}", hasBody = true)
        Call<RespBase> chatDelete(@Path("flag") String flag, @Body HashMap<String, String> params);
    }

    /**
     * Chat methods use CHAT_URL, so they pass the token check in the interceptor. The GIS,
     * message, BI, channel and document methods use paths under the base URL and do not.
     */
    public interface ApiServiceInner {
        // 聊天
        @GET(CHAT_URL + "page")
        Call<YszyPage> chatPage(@QueryMap HashMap<String, String> params);

        @GET(CHAT_URL + "history")
        Call<RespTListBase<ChatItem>> chatHistory(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST(CHAT_URL + "open")
        Call<StringDataResponse> chatOpen(@Body HashMap<String, String> params);

        @GET(CHAT_URL + "detail")
        Call<RespBase> chatDetail(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST(CHAT_URL + "send")
        Call<StringDataResponse> chat(@Body HashMap<String, String> params);

        @GET(CHAT_URL + "message/page")
        Call<YszyPage> chatMessagePage(@QueryMap HashMap<String, String> params);

        // GIS
        @GET("galaxy-gis-business/gisService/getStreetByAddress")
        Call<RespTBase<GisStreeData>> getStreetByAddress(@QueryMap HashMap<String, String> params);

        @GET("galaxy-gis-business/gisService/getDriveDistance")
        Call<StringDataResponse> getDriveDistance(@QueryMap HashMap<String, String> params);

        @GET("galaxy-gis-business/gisService/queryDeptInfoByCode")
        Call<RespTBase<DeptBean>> queryDeptInfoByCode(@QueryMap HashMap<String, String> params);

        @GET("galaxy-gis-business/gisService/getDriverDistance")
        Call<RespTBase<DeptBean>> getDriverDistance(@QueryMap HashMap<String, String> params);

        // 消息
        @GET("message/findMessageTypeList")
        Call<RespTListBase<MessageTypeNewInfo>> findMessageTypeList(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("message/deleteMessageType")
        Call<RespBase> deleteMessageType(@Body HashMap<String, String> params);

        /**
         * A raw HashMap body allows non-string values, such as lists, which the converter writes
         * as JSON arrays.
         */
        @Headers({"Content-Type: application/json"})
        @POST("message/reqMessageLogPage")
        Call<RespTListBase<MessageNewInfo>> reqMessageLogPage(@Body HashMap params);

        @Headers({"Content-Type: application/json"})
        @POST("message/deleteMessages")
        Call<RespBase> deleteMessages(@Body HashMap params);

        @Headers({"Content-Type: application/json"})
        @POST("message/updateReadStatus")
        Call<RespBase> updateReadStatus(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("message/updateReadListStatus")
        Call<RespBase> updateReadListStatus(@Body HashMap params);

        // BI
        @GET("galaxy-mobile-business/bi/delivery_waybill_detail")
        Call<SignItemRes> delivery_waybill_detail(@QueryMap HashMap<String, String> params);

        @GET("galaxy-mobile-business/bi/delivery_waybill_sum")
        Call<DeliveryCountRes> delivery_waybill_sum(@QueryMap HashMap<String, String> params);

        // 渠道
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/channelCommon/address/analysisByGis")
        Call<RespTBase<RespParseAddressData>> addressAutoAnalysis(@Body HashMap<String, String> params);

        // 文件
        @GET("simplifyAdministration/querySimplifyAdministrationPage")
        Call<FileBeanPageRes> querySimplifyAdministrationPage(@QueryMap HashMap<String, String> params);
    }
}
