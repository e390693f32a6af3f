/*
 * Sends problem-parcel requests: fetching the reason values, creating a problem record, looking up
 * the receiving site for a bill and listing a bill's problem records. Each public method fills a
 * String map of form fields. It then hands the map to doNet with a name that matches a method of
 * ProblemServiceApi, the Retrofit interface returned by getService, where the endpoint path and
 * reply type are declared. Results arrive through the RestfulHttpCallback passed in.
 */
package com.uc56.ucexpress.https.api4_0;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.CrtProblem;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.RespProblemReason;
import com.uc56.ucexpress.beans.resp.problem.RespProblemRecordData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.UcbService;
import com.uc56.ucexpress.util.JsonUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ProblemApi extends UcbService {
    /**
     * Supplies the interface whose method names the doNet calls below use as strings, so a renamed
     * interface method needs the matching string changed too.
     */
    @Override
    protected Class<? extends Object> getService() {
        return ProblemServiceApi.class;
    }

    /**
     * 查询 问题原因值
     *
     * @param httpCallback
     */
    public void queryReasonList(RestfulHttpCallback httpCallback) {
        // No form fields are needed, so the map is sent empty.
        HashMap<String, String> arg = new HashMap<>();
        doNet("queryProblemReasonList", arg, httpCallback);
    }

    /**
     * 上传问题
     *
     * @param problem
     * @param httpCallback
     */
    public void uploadProblem(CrtProblem problem, RestfulHttpCallback httpCallback) {
        HashMap<String, String> args = new HashMap<>();
        // The whole problem object goes as one JSON string in the data field rather than as
        // separate form fields.
        args.put("data",JsonUtils.getJSONString(problem));

        doNet("createProblem", args, httpCallback);
    }

    /**
     * 查询转件信息
     *
     * @param httpCallback
     */
    public void doFindReceivingSiteByBillCode(String billCode, String reason, RestfulHttpCallback httpCallback) {
        HashMap<String, String> args = new HashMap<>();
        args.put("billCode",billCode);
        // The reason argument is sent under the field name reasonId.
        args.put("reasonId",reason);
        doNet("findReceivingSiteByBillCode", args, httpCallback);
    }

    /**
     * 查询问题件问题列表
     *
     * @param billCode
     * @param callback
     */
    public void findProblemListByBillCode(String billCode, RestfulHttpCallback callback) {
        HashMap<String, String> args = new HashMap<>();
        // The employee and org codes come from the logged-in session info on the application
        // singleton, not from the caller.
        args.put("empCode", BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
        args.put("billCode", billCode);
        args.put("orgCode", BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        // One page of up to 1000 records is asked for, so records past the thousandth are not
        // returned.
        args.put("currentPage", "1");
        args.put("pageSize", "1000");
        doNet("findProblemListByBillCode",args, callback);
    }


    /**
     * Each method posts its map as form-url-encoded fields to the path shown and parses the reply
     * into the named response type.
     */
    interface ProblemServiceApi {
        /**
         * 查询 问题原因值
         *
         * @param args
         * @return
         */
        @FormUrlEncoded
        @POST("consumption/findType.action")
        Call<RespProblemReason> queryProblemReasonList(@FieldMap HashMap<String, String> args);

        /**
         * Only the base response is parsed, so the caller learns success or failure and gets no
         * payload.
         */
        @FormUrlEncoded
        @POST("consumption/createProblem.action")
        Call<RespBase> createProblem(@FieldMap HashMap<String, String> args);

        /**
         * 查询转件信息
         *
         * @param args
         * @return
         */
        @FormUrlEncoded
        @POST("consumption/findReceivingSiteByBillCodeV2.action")
        Call<RespHead<QOrg>> findReceivingSiteByBillCode(@FieldMap HashMap<String, String> args);

        /**
         * 查询问题件问题列表
         * @param args
         * @return
         */
        @FormUrlEncoded
        @POST("consumption/findProblemListByBillCode.action")
        Call<RespProblemRecordData> findProblemListByBillCode(@FieldMap HashMap<String, String> args);
    }
}
