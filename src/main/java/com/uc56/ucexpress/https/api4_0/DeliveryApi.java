/*
 * Sends delivery scan requests through its own Retrofit interface, which getService returns in
 * place of the base service. The operation names passed to doNet match the method names declared
 * in DeleveryServiceApi, each a form-encoded POST whose fields come from the map.
 * doReceiveDeliveryUpload turns each PdaDiffScanData into a small map and uploads the list as one
 * JSON string.
 */
package com.uc56.ucexpress.https.api4_0;

import android.text.TextUtils;

import com.thinkcore.utils.TTimeUtils;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.RespUnDelivery330Data;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTodoData;
import com.uc56.ucexpress.https.base.UcbService;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class DeliveryApi extends UcbService {
    @Override
    protected Class<? extends Object> getService() {
        return DeleveryServiceApi.class;
    }
    /**
     * 获取待派件
     */
    public void doGetDeliveryDetail(RestfulHttpCallback restfulHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        doNet("getDeliveryDetail", map, restfulHttpCallback);
    }


    /**
     * pda-派件接收-上传扫描记录
     */
    public void doReceiveDeliveryUpload(List<PdaDiffScanData> uploadList, RestfulHttpCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        List<HashMap<String, String>> list = new ArrayList<>();
        // An empty uploadList still sends a request, carrying an empty JSON array.
        for (PdaDiffScanData data : uploadList) {
            list.add(getReceiveDeliveryScan(data));
        }
        map.put("scanListValue", JsonUtils.getJSONString(list));
        doNet("receiveDeliveryUpload", map, callback);
    }

    private HashMap<String, String> getReceiveDeliveryScan(PdaDiffScanData data) {
        HashMap<String, String> result = new HashMap<>();
        result.put("scanCode", data.getScanCode());
        // Every uploaded record is tagged with task type 04.
        result.put("taskType", "04");
        // When a scan has no date, the current time from ServiceTimePresenter, formatted by
        // TTimeUtils.getFullTime, is used so that every record carries a scanTime.
        if (TextUtils.isEmpty(data.getScanDate())) {
            result.put("scanTime", "" + TTimeUtils.getFullTime(ServiceTimePresenter.getTime()));
        } else {
            result.put("scanTime", "" + data.getScanDate());
        }
        return result;
    }


    public void doUnDelivery330(RestfulHttpCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        doNet("unDelivery330", map, callback);
    }

//////////////////////////////////////////////接口 //////////////////////////////

    public interface DeleveryServiceApi {
        /**
         * FormUrlEncoded with FieldMap makes Retrofit send each map entry as a form field in the
         * POST body, and each path is resolved against the configured base URL.
         */
        @FormUrlEncoded
        @POST("scan/deliveryDetail.action")
        Call<RespHead<RespPdaTodoData>> getDeliveryDetail(@FieldMap HashMap<String, String> param);

        @FormUrlEncoded
        @POST("scan/receiveDeliveryUpload.action")
        Call<RespBase> receiveDeliveryUpload(@FieldMap HashMap<String, String> param);

        @FormUrlEncoded
        @POST("stayDelivery/stay330.action")
        Call<RespHead<RespUnDelivery330Data>> unDelivery330(@FieldMap HashMap<String, String> param);

    }
}
