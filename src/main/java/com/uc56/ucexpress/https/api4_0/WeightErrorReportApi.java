/*
 * Wraps the weight-error reporting endpoints. Each public do-method builds a string-to-string form
 * map and passes it, with an endpoint name, to the inherited doNet, and the result goes to the
 * caller's RestfulHttpCallback. getService exposes WeightErrorReportServiceApi, whose form-encoded
 * POST methods are spelled the same as the names passed to doNet. The methods share no state. Only
 * the picture download also reads organisation and employee codes from the application's stored
 * info.
 */
package com.uc56.ucexpress.https.api4_0;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.req.weightError.ReqWeightErrorData;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.WeightErrorUpload;
import com.uc56.ucexpress.beans.resp.pda.RespPdaPage;
import com.uc56.ucexpress.beans.resp.weightError.RespBillWeightInfoData;
import com.uc56.ucexpress.beans.resp.weightError.RespMistakeCategory;
import com.uc56.ucexpress.beans.resp.weightError.RespMistakeInfoData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.UcbService;
import com.uc56.ucexpress.util.JsonUtils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 重量差错申报
 */
public class WeightErrorReportApi extends UcbService {

    /**
     * Supplies the Retrofit interface whose method names match the endpoint names given to doNet
     * below, for example findBillWeightInfo.
     */
    @Override
    protected Class<? extends Object> getService() {
        return WeightErrorReportServiceApi.class;
    }

    /**
     * 重量差错申报
     */
    interface WeightErrorReportServiceApi {
        /**
         * 运单基础信息获取（包括结算重量和投诉重量）
         */
        @FormUrlEncoded
        @POST("nos/findBillWeightInfo.action")
        Call<RespHead<RespBillWeightInfoData>> findBillWeightInfo(@FieldMap HashMap<String, String> params);

        /**
         * 重量差错分类查询
         */
        @FormUrlEncoded
        @POST("nos/qMistakeCategory.action")
        Call<RespHead<RespMistakeCategory>> qMistakeCategory(@FieldMap HashMap<String, String> params);

        /**
         * 重量差错上报
         */
        @FormUrlEncoded
        @POST("nos/uploadMistakeInfo.action")
        Call<RespHead<WeightErrorUpload>> uploadMistakeInfo(@FieldMap HashMap<String, String> params);

        /**
         * 重量差错查询(列表)
         */
        @FormUrlEncoded
        @POST("nos/qMistakeInfoList.action")
        Call<RespPdaPage<RespMistakeInfoData>> qMistakeInfoList(@FieldMap HashMap<String, String> params);

        /**
         * 只下载图片
         */
        @FormUrlEncoded
        @POST("gateway/downloadNosFile.action")
        Call<ResponseBody> downloadNosFile(@FieldMap HashMap<String, String> params);
    }

    //运单基础信息获取（包括结算重量和投诉重量）
    public void doFindBillWeightInfo(String billCode, RestfulHttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // billCode is stored as given, and because HashMap accepts null values, a null code still
        // appears as a key.
        params.put("billCode", billCode);
        doNet("findBillWeightInfo", params, callback);
    }

    //重量差错分类查询
    public void doQMistakeCategory(RestfulHttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // No parameters are added, so the category query sends an empty form map.
        doNet("qMistakeCategory", params, callback);
    }

    //重量差错上报
    public void doUploadMistakeInfo(ReqWeightErrorData data, RestfulHttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // Every field is copied without a check, so a getter that returns null leaves the key
        // mapped to null instead of absent, unlike the waybill filter in doQMistakeInfoList.
        params.put("mistakeCategoryId", data.getMistakeCategoryId());
        params.put("mistakeCategoryDetailId", data.getMistakeCategoryDetailId());
        params.put("reportedOrgCode", data.getReportedOrgCode());
        params.put("reportedOrgName", data.getReportedOrgName());
        params.put("respRule", data.getRespRule());
        params.put("waybillNo", data.getWaybillNo());

        params.put("comments", data.getComments());
        params.put("complaintWeight", data.getComplaintWeight());
        params.put("settlementWeight", data.getSettlementWeight());
        params.put("filePic", data.getFilePic());
        doNet("uploadMistakeInfo", params, callback);
    }

    //重量差错查询(列表)
    public void doQMistakeInfoList(String WayBillNo, String pageIndex, String pageSize, RestfulHttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so a blank waybill number leaves the
        // filter out. For example, ("", "1", "20") sends only pageIndex "1" and pageSize "20".
        if (!TextUtils.isEmpty(WayBillNo)) {
            params.put("waybillNo", WayBillNo);
        }
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        doNet("qMistakeInfoList", params, callback);
    }

    /**
     * 下载图片
     */
    public void doDownloadNosFile(String fileId, RestfulHttpCallback callback) {
        // Both codes are read from the application's DaoInfo each time this is called, not kept in
        // this object.
        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("fileId", fileId);
        // fileType is the same fixed string for every download.
        map.put("fileType", "22");
        map.put("empCode", empCode);
        map.put("orgCode", orgCode);

        // The four values travel as one JSON string in the single form field data, not as separate
        // fields.
        HashMap<String, String> params = new HashMap<>();
        params.put("data", JsonUtils.getJSONString((Object) map));
        doNet("downloadNosFile", params, callback);
    }
}
