/*
 * Gives callers one method per YMP endpoint. Each method hands doNet the name of the
 * ApiServiceInner method it maps to, along with its request data and callback. getService gives
 * the base class that interface. GET calls take a HashMap of strings for the query. POST calls
 * take a map or a request bean for the body. The answer type comes from the Call declared in
 * ApiServiceInner.
 */
package com.uc56.ucexpress.https;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.login.AddDeviceBean;
import com.uc56.ucexpress.beans.login.PhoneCodeBean;
import com.uc56.ucexpress.beans.main.MenuBean;
import com.uc56.ucexpress.beans.main.MenuBeanRes;
import com.uc56.ucexpress.beans.main.MenuCheckRes;
import com.uc56.ucexpress.beans.mobile.YmpDevicesInfo;
import com.uc56.ucexpress.beans.other.VersionPageReq;
import com.uc56.ucexpress.beans.resp.RespversionList;
import com.uc56.ucexpress.beans.resp.UpdUrlResp;
import com.uc56.ucexpress.beans.resp.home.HomeBannerBean;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.https.base.YwtService;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The app management platform (YMP) on the Ywt gateway: banners, menus, versions, devices,
 * verification codes and business records.
 */
public class YmpApi extends YwtService {

    /**
     * Tells YwtService which Retrofit interface to build. The name strings passed to doNet below
     * are the names of its methods.
     */
    @Override
    protected Class<? extends Object> getService() {
        return ApiServiceInner.class;
    }

    /**
     * GET: the map's entries become query parameters of ympBanner/query.
     */
    public void getBanner(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("getBanner", params, callback);
    }

    /**
     * POST: the map is sent as the JSON body of ympBanner/click.
     */
    public void clickBanner(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("clickBanner", params, callback);
    }

    public void checkVersion(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("checkVersion", params, callback);
    }

    public void versionPage(VersionPageReq req, RestfulHttpCallback callback) {
        doNet("versionPage", req, callback);
    }

    public void findAppTypeByAppCode(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("findAppTypeByAppCode", params, callback);
    }

    public void queryMenu(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("queryMenu", params, callback);
    }

    public void saveMenu(MenuBeanRes.MenuBeanWrap menu, RestfulHttpCallback callback) {
        doNet("saveMenu", menu, callback);
    }

    public void checkMenu(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("checkMenu", params, callback);
    }

    public void addMenu(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("addMenu", params, callback);
    }

    /**
     * Copies the entries into a new HashMap, because the interface method declares HashMap. Later
     * changes to the caller's map therefore do not reach this request.
     */
    public void queryDevices(Map<String, String> params, RestfulHttpCallback callback) {
        doNet("queryDevices", new HashMap<>(params), callback);
    }

    public void addDevice(AddDeviceBean device, RestfulHttpCallback callback) {
        doNet("addDevice", device, callback);
    }

    /**
     * Sends a verification code to the phone.
     */
    public void sendAction(PhoneCodeBean phoneCode, RestfulHttpCallback callback) {
        doNet("sendAction", phoneCode, callback);
    }

    /**
     * Checks the verification code the user typed.
     */
    public void verifyAction(PhoneCodeBean phoneCode, RestfulHttpCallback callback) {
        doNet("verifyAction", phoneCode, callback);
    }

    /**
     * Records a business event; the answer is read as a plain JSON map. The H5 bridge hands its
     * event fields over as a raw map.
     */
    public void dataBuried(Map params, HttpCallback callback) {
        // The copy is unchecked. The raw map's entries go in as they are, whatever their types,
        // and become the JSON body of ympBusinessRecord/add.
        doNet("dataBuried", new HashMap<String, String>(params), callback);
    }

    /**
     * Every method sends a JSON Content-Type header, the GET ones too. GET methods put their map
     * in the query string, and POST methods send theirs as the body. Paths have no leading slash,
     * so Retrofit resolves them under the base URL's path.
     */
    public interface ApiServiceInner {
        @GET("ympBanner/query")
        @Headers({"Content-Type: application/json"})
        Call<HomeBannerBean> getBanner(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("ympBanner/click")
        Call<RespBase> clickBanner(@Body HashMap<String, String> params);

        @GET("ympVersion/checkVersion")
        @Headers({"Content-Type: application/json"})
        Call<UpdUrlResp> checkVersion(@QueryMap HashMap<String, String> params);

        /**
         * A raw HashMap body allows values other than strings, such as nested objects, which the
         * converter writes as JSON.
         */
        @Headers({"Content-Type: application/json"})
        @POST("ympVersion/page")
        Call<RespversionList> versionPage(@Body HashMap params);

        @GET("ympAppType/findAppTypeByAppCode")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<MenuBean>> findAppTypeByAppCode(@QueryMap HashMap<String, String> params);

        @GET("ympMenu/queryMenu")
        @Headers({"Content-Type: application/json"})
        Call<MenuBeanRes> queryMenu(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("ympMenu/saveMenu")
        Call<RespBase> saveMenu(@Body HashMap params);

        @GET("ympMenu/checkMenu")
        @Headers({"Content-Type: application/json"})
        Call<MenuCheckRes> checkMenu(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("ympMenu/addMenu")
        Call<RespBase> addMenu(@Body HashMap<String, String> params);

        /**
         * The answer is a list wrapper of YmpDevicesInfo.
         */
        @GET("ympDevice/queryDevices")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<YmpDevicesInfo>> queryDevices(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("ympDevice/addDevice")
        Call<RespBase> addDevice(@Body HashMap params);

        @Headers({"Content-Type: application/json"})
        @POST("ympVerifyCode/sendAction")
        Call<RespBase> sendAction(@Body HashMap params);

        @Headers({"Content-Type: application/json"})
        @POST("ympVerifyCode/verifyAction")
        Call<RespBase> verifyAction(@Body HashMap params);

        /**
         * Declared as Call<Object>, so the answer is read without a fixed bean type.
         */
        @Headers({"Content-Type: application/json"})
        @POST("ympBusinessRecord/add")
        Call<Object> dataBuried(@Body HashMap params);
    }
}
