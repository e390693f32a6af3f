/*
 * Requests the weather for the signed-in user's department. getWeather builds the query from the
 * stored login info and passes it to doNet under the name of the one ApiServiceInner method.
 */
package com.uc56.ucexpress.https.api4_0;

import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.resp.weather.RespWeather;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.YwtService;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

import java.util.HashMap;

/**
 * Today's weather at the user's department, from the Ywt gateway.
 */
public class WeatherApi extends YwtService {

    @Override
    protected Class<? extends Object> getService() {
        return ApiServiceInner.class;
    }

    public void getWeather(RestfulHttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The login info is read on every call, so a department change after sign-in is picked up.
        LoginInfoBean loginInfo = BMSApplication.sBMSApplication.getDaoInfoYh();
        // With nobody signed in, the query goes out empty, with no deptCode.
        if (loginInfo != null) {
            params.put("deptCode", loginInfo.getDeptCode());
        }
        doNet("getWeather", params, callback);
    }

    public interface ApiServiceInner {
        @GET("galaxy-gis-business/weather/queryWeatherByDept")
        @Headers({"Content-Type: application/json"})
        Call<RespWeather> getWeather(@QueryMap HashMap<String, String> params);
    }
}
