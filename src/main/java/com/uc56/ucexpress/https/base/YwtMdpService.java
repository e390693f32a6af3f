/*
 * Declares the Retrofit interface for salary, waybill-number and pre-condition requests, and
 * getService hands it to YwtService. The class itself adds no request methods.
 */
package com.uc56.ucexpress.https.base;

import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.other.BillValidBeans;
import com.uc56.ucexpress.beans.resp.MySalaryData;
import com.uc56.ucexpress.beans.resp.RespHead;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.HashMap;

/**
 * The data-platform services (salary, waybill number serials, pre-conditions), each on the address
 * its subclass gives, with the YwtService client and headers.
 */
public class YwtMdpService extends YwtService {

    @Override
    protected Class<? extends Object> getService() {
        return ApiServiceInner.class;
    }

    public interface ApiServiceInner {
        /**
         * Form-encoded POST: the map goes out as URL-encoded form fields, not JSON, so no JSON
         * Content-Type header is declared here.
         */
        @FormUrlEncoded
        @POST("wage/getSalaryByEmp")
        Call<RespHead<MySalaryData>> findMySalary(@FieldMap HashMap<String, String> params);

        /**
         * GET: the map's entries become the query string.
         */
        @GET("waybillno/validatewaybillno")
        Call<StringDataResponse> validatewaybillno(@QueryMap HashMap<String, String> params);

        @GET("waybillno/getWaybillNoBizSource")
        Call<BillValidBeans> getWaybillNoBizSource(@QueryMap HashMap<String, String> params);

        @GET("api/preCondition")
        Call<RespBase> preCondition(@QueryMap HashMap<String, String> params);
    }
}
