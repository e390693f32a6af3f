/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface; Retrofit generates the
 * implementation that turns each method call into a request. Nearly every method posts a
 * form-encoded map to one of two shared paths, so the map's fields alone tell the server which
 * operation is meant, and the caller must fill them before calling. Replies come back in one of
 * three forms: a Resp envelope with a typed payload, a raw String the caller parses itself, or a
 * ResponseBody for files and images. A few GET methods take a caller-supplied URL. Each method
 * only builds a Call or Observable, and nothing is sent until the caller executes, enqueues or
 * subscribes.
 */
package com.uc56.ucexpress.https.base;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.resp.Resp;
import com.uc56.ucexpress.beans.resp.RespActivate;
import com.uc56.ucexpress.beans.resp.RespAdvanceNotEnough;
import com.uc56.ucexpress.beans.resp.RespAntLoanInfo;
import com.uc56.ucexpress.beans.resp.RespBigHeadPen;
import com.uc56.ucexpress.beans.resp.RespCheckBackBill;
import com.uc56.ucexpress.beans.resp.RespCheckVerifyCode;
import com.uc56.ucexpress.beans.resp.RespDestinationSite;
import com.uc56.ucexpress.beans.resp.RespDestinationSiteDetail;
import com.uc56.ucexpress.beans.resp.RespDetailsproblem;
import com.uc56.ucexpress.beans.resp.RespDistributeList;
import com.uc56.ucexpress.beans.resp.RespLogin;
import com.uc56.ucexpress.beans.resp.RespPrintSum;
import com.uc56.ucexpress.beans.resp.RespProblem;
import com.uc56.ucexpress.beans.resp.RespProblemFeedBackList;
import com.uc56.ucexpress.beans.resp.RespQBillPayInfo;
import com.uc56.ucexpress.beans.resp.RespQDataCount;
import com.uc56.ucexpress.beans.resp.RespQNotice;
import com.uc56.ucexpress.beans.resp.RespQNoticeDetail;
import com.uc56.ucexpress.beans.resp.RespQStayDelivery;
import com.uc56.ucexpress.beans.resp.RespQThirdPayReq;
import com.uc56.ucexpress.beans.resp.RespQUserInfo;
import com.uc56.ucexpress.beans.resp.RespQueryDeviceID;
import com.uc56.ucexpress.beans.resp.RespReWeighByBillCodeVoRsp;
import com.uc56.ucexpress.beans.resp.RespRealName;
import com.uc56.ucexpress.beans.resp.RespRookieDatabillInfo;
import com.uc56.ucexpress.beans.resp.RespSiteStarLevel;
import com.uc56.ucexpress.beans.resp.RespTaskPrintCount;
import com.uc56.ucexpress.beans.resp.RespValidateSign;
import com.uc56.ucexpress.beans.resp.RespWalletAccount;
import com.uc56.ucexpress.beans.resp.RespWalletDirect;
import com.uc56.ucexpress.beans.resp.RespWalletTrade;
import com.uc56.ucexpress.beans.resp.RespWxCoupon;
import com.uc56.ucexpress.beans.resp.RespZhifubaoInfo;
import com.uc56.ucexpress.beans.resp.RespZoneBulkGis;
import com.uc56.ucexpress.beans.resp.RespqPublishPrice;
import com.uc56.ucexpress.beans.resp.RespqueryBulkZAndOrg;
import com.uc56.ucexpress.beans.resp.RespversionList;
import com.uc56.ucexpress.beans.resp.orderResp;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit's create builds a proxy for this interface. Relative paths such as gateway.action
 * resolve against the base URL of that Retrofit instance, so every relative method here shares one
 * host and path prefix.
 */
public interface ApiService {

    /**
     * The reply is kept as an unparsed String, which needs a converter on the Retrofit instance
     * that can produce String. Retrofit throws IllegalArgumentException for a null map, or for a
     * null key or value inside it, when the request is built. The same holds for every FieldMap
     * method below.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> alipayLoan(@FieldMap HashMap<String, String> mapBody);

    /**
     * 查询助贷信息
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespAntLoanInfo>> qAlipayEmp(@FieldMap HashMap<String, String> mapBody);

    /**
     * Unlike the posts, this GET writes the map's entries into the URL query string, so the values
     * travel in the request line rather than a body. QueryMap also rejects null keys and values.
     */
    @GET("index.html")
    Call<String> index(@QueryMap HashMap<String, String> mapBody);

    //登录接口Call
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespLogin>> login(@FieldMap HashMap<String, String> mapBody);

    //手机在线人数接口Call
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qGetStat(@FieldMap HashMap<String, String> mapBody);

    //忘记密码接口
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespLogin>> forgetPwd(@FieldMap HashMap<String, String> mapBody);

    //修改密码
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> updPassword(@FieldMap HashMap<String, String> mapBody);

    //扫单入库接口
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> crtScan(@FieldMap HashMap<String, String> mapBody);

    //批量扫描入库
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> crtScanList(@FieldMap HashMap<String, String> mapBody);

    //激活
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespActivate>> activate(@FieldMap HashMap<String, String> mapBody);

    //签收
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> crtSign(@FieldMap HashMap<String, String> mapBody);

    //问题件详情
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespDetailsproblem>> qProblemDetail(@FieldMap HashMap<String, String> mapBody);

    //取消订单
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> cancelOrderItem(@FieldMap HashMap<String, String> mapBody);

    //问题件上报List
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespProblemFeedBackList>> qProblemList(@FieldMap HashMap<String, String> mapBody);

    //获取地址簿
    @FormUrlEncoded
    @POST("gatewayCrtBill.action")
    Call<String> qAddressBook(@FieldMap HashMap<String, String> mapBody);

    /**
     * Posted to gatewayCrtBill.action rather than gateway.action. The path chosen here decides
     * which server entry point receives the fields, so moving a method between the two paths
     * changes where its request goes.
     */
    @FormUrlEncoded
    @POST("gatewayCrtBill.action")
    Call<String> qAnyiDiInfo(@FieldMap HashMap<String, String> mapBody);

    /**
     * Returns the raw body, so any mapping into objects happens in the caller rather than in a
     * Retrofit converter.
     */
    @FormUrlEncoded
    @POST("gatewayCrtBill.action")
    Call<String> qSmOrderInfo(@FieldMap HashMap<String, String> mapBody);

    /**
     * Print data comes back as a String. The caller must parse it before the values can be used.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qPrintOrderInfo(@FieldMap HashMap<String, String> mapBody);

    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qOrderPrintUCP(@FieldMap HashMap<String, String> mapBody);

    /**
     * Typed as Resp<RespBase>, the same generic payload used by calls such as crtScan and crtSign,
     * rather than a dedicated response class.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> qSignInfo(@FieldMap HashMap<String, String> mapBody);

    //获取json扫单记录详情
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qScanRecordNewDetail(@FieldMap HashMap<String, String> mapBody);

    /**
     * The signature has no list parameter, so a batch of records must be packed into the map's
     * string values by the caller.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> crtBillPrintList(@FieldMap HashMap<String, String> mapBody);

    //查重
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> billInfoValid(@FieldMap HashMap<String, String> mapBody);

    /**
     * Like the other String-returning queries, a change in the server's reply format surfaces only
     * in the caller's own parsing code, not here.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qScanRecordNew(@FieldMap HashMap<String, String> mapBody);

    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qSignRecordListByPage(@FieldMap HashMap<String, String> mapBody);

    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qStayDeliveryV3(@FieldMap HashMap<String, String> mapBody);

    /**
     * Each zone query declares its own payload class. Changing a type argument changes how the
     * converter maps the reply, not the request that is sent.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBigHeadPen>> qZoneBulk(@FieldMap HashMap<String, String> mapBody);

    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespDestinationSite>> qZoneG7(@FieldMap HashMap<String, String> mapBody);

    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespZoneBulkGis>> qZoneGis(@FieldMap HashMap<String, String> mapBody);

    /**
     * Has the same reply type as qZoneGis but posts to gatewayCrtBill.action. The two differ only
     * by path and by whatever fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("gatewayCrtBill.action")
    Call<Resp<RespZoneBulkGis>> qZoneGisNew(@FieldMap HashMap<String, String> mapBody);

    /**
     * Declared as raw Resp, so no payload type is passed to the converter. Callers get the
     * envelope but not a typed result.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp> scanRecordPrint(@FieldMap HashMap<String, String> mapBody);

    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespTaskPrintCount>> qBillPrintList(@FieldMap HashMap<String, String> mapBody);

    /**
     * Form fields are sent URL-encoded by Retrofit, so the caller passes plain values and must not
     * encode them a second time.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespQUserInfo>> qUserInfo(@FieldMap HashMap<String, String> mapBody);

    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<orderResp>> qFindEmpByOrgcode(@FieldMap HashMap<String, String> mapBody);

    /**
     * The distribution list is converted straight into RespDistributeList. A reply the converter
     * cannot map fails the Call instead of returning partial data.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespDistributeList>> qDistributAll(@FieldMap HashMap<String, String> mapBody);

    //校验验证码
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespCheckVerifyCode>> checkSmsCode(@FieldMap HashMap<String, String> mapBody);

    //发送验证码
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> sendSmsCode(@FieldMap HashMap<String, String> mapBody);

    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespSiteStarLevel>> qStarLevel(@FieldMap HashMap<String, String> mapBody);

    /**
     * The signature carries no batch argument, so the batch identifier must be placed in the map
     * by the caller.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespRookieDatabillInfo>> qBillByBatchNo(@FieldMap HashMap<String, String> mapBody);

    //获取问题件快递单号
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespProblem>> qNewProblem(@FieldMap HashMap<String, String> mapBody);

    //上报问题件
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> uploadProblem(@FieldMap HashMap<String, String> mapBody);

    //获取getDataCount
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespQDataCount>> qNewDataCount(@FieldMap HashMap<String, String> mapBody);

    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespQStayDelivery>> qNewStayDelivery(@FieldMap HashMap<String, String> mapBody);

    /**
     * A Resp<RespBase> write call; the caller learns the outcome from the envelope.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> crtAlipayUser(@FieldMap HashMap<String, String> mapBody);

    //实名认证
    @FormUrlEncoded
    @POST("gatewayCrtBill.action")
    Call<Resp<RespZhifubaoInfo>> qTMSRealName(@FieldMap HashMap<String, String> mapBody);

    //实名认证
    @FormUrlEncoded
    @POST("gatewayCrtBill.action")
    Call<String> getCrtRealNameInfoByMobile(@FieldMap HashMap<String, String> mapBody);

    //校验实名认证
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespRealName>> qValidatePartner(@FieldMap HashMap<String, String> mapBody);

    //实名认证
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> crtRealNameCheck(@FieldMap HashMap<String, String> mapBody);

    //扫描和签收列表
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qScanRecordListNew(@FieldMap HashMap<String, String> mapBody);

    //扫描错误记录列表
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qScanRecordErrorList(@FieldMap HashMap<String, String> mapBody);

    //添加寄件人
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> crtAddress(@FieldMap HashMap<String, String> mapBody);

    //领货件数量
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespPrintSum>> qBillPrint(@FieldMap HashMap<String, String> mapBody);

    /**
     * Another raw Resp, so only envelope-level fields are available to the caller.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp> qUpdDeviceToken(@FieldMap HashMap<String, String> mapBody);

    /**
     * The reply stays a String, so any address or flag it holds is parsed by the caller.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qUpdAppUrlNew(@FieldMap HashMap<String, String> mapBody);

    //添加派件电子面单号
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> crtBillPrint(@FieldMap HashMap<String, String> mapBody);

    /**
     * Posted to the CrtBill path like the address-book and GIS lookups, and returns an unparsed
     * String.
     */
    @FormUrlEncoded
    @POST("gatewayCrtBill.action")
    Call<String> qBillApply(@FieldMap HashMap<String, String> mapBody);

    //校验回单
    @FormUrlEncoded
    @POST("gatewayCrtBill.action")
    Call<Resp<RespCheckBackBill>> doValidateBackBill(@FieldMap HashMap<String, String> mapBody);

    //校验是否是待发件的
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> validateSendBillToHouse(@FieldMap HashMap<String, String> mapBody);

    //获取服务器智能校验
    @FormUrlEncoded
    @POST("gatewayCrtBill.action")
    Call<String> doVolidateBill(@FieldMap HashMap<String, String> mapBody);

    /**
     * Creates the bill through gatewayCrtBill.action and returns only the generic RespBase
     * payload.
     */
    @FormUrlEncoded
    @POST("gatewayCrtBill.action")
    Call<Resp<RespBase>> crtCreateBill(@FieldMap HashMap<String, String> mapBody);

    //上报问题件
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> crtProblem(@FieldMap HashMap<String, String> mapBody);

    //验证电子签名
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespValidateSign>> doValidateSign(@FieldMap HashMap<String, String> mapBody);

    //修改预约时间
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> updReserveTime(@FieldMap HashMap<String, String> mapBody);

    //新的上门揽件
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qNewStayGet(@FieldMap HashMap<String, String> mapBody);

    //验证微信卡券
    @FormUrlEncoded
    @POST("gatewayCrtBill.action")
    Call<Resp<RespWxCoupon>> qWxCouponVerify(@FieldMap HashMap<String, String> mapBody);

    /**
     * Shares the String reply form of qNewStayGet, so both can use the same caller-side parsing.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qTomorrowStayGet(@FieldMap HashMap<String, String> mapBody);

    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> upRemind(@FieldMap HashMap<String, String> mapBody);

    /**
     * Both this and activate post to gateway.action. Only the fields in the map separate the two
     * operations on the server.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> unActivate(@FieldMap HashMap<String, String> mapBody);

    //获取小哥电子面单剩余张数
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespAdvanceNotEnough>> searchPrepayAccount(@FieldMap HashMap<String, String> mapBody);

    /**
     * The lookup key for the parameter must be supplied in the map; the reply is returned
     * unparsed.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qFindSysParam(@FieldMap HashMap<String, String> mapBody);

    /**
     * Posts a form to its own path and returns the bytes as a ResponseBody. Without Streaming,
     * Retrofit reads the whole body into memory before the Call completes. The caller should close
     * the body after reading it.
     */
    @FormUrlEncoded
    @POST("downloadBillPic.action")
    Call<ResponseBody> downloadBillPic(@FieldMap HashMap<String, String> mapBody);

    /**
     * Uses download.action, a different path from downloadBillPic, even though both post a field
     * map and return raw bytes.
     */
    @FormUrlEncoded
    @POST("download.action")
    Call<ResponseBody> downloadProblemPic(@FieldMap HashMap<String, String> mapBody);

    //支付宝对账
    @FormUrlEncoded
    @POST("gateway.action")
    Call<RespWalletDirect> qWalletAccRet(@FieldMap HashMap<String, String> mapBody);

    //支付宝余额查询接口
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespWalletAccount>> qWalletAccountRet(@FieldMap HashMap<String, String> mapBody);

    //代收货款对账查询接口
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespWalletTrade>> qWallettradeRet(@FieldMap HashMap<String, String> mapBody);

    //查询GIS站点信息
    @FormUrlEncoded
    @POST("gatewayCrtBill.action")
    Call<String> qWarehouse(@FieldMap HashMap<String, String> mapBody);

    //根据联系人地址查询客户地址簿对象
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qWxUserList(@FieldMap HashMap<String,String> mapBody);

    //二维码地址查询接口
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qWxOrderQrAddress(@FieldMap HashMap<String, String> mapBody);

    /**
     * The price table comes from the CrtBill path and is converted into RespqPublishPrice.
     */
    @FormUrlEncoded
    @POST("gatewayCrtBill.action")
    Call<Resp<RespqPublishPrice>> qPublishPrice(@FieldMap HashMap<String, String> mapBody);

    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespQBillPayInfo>> qBillPayInfo(@FieldMap HashMap<String, String> mapBody);

    /**
     * An update whose reply stays a raw String, so its result check happens in the caller.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> updateBillInfo(@FieldMap HashMap<String, String> mapBody);

    //获取微信和支付宝账号对应的基本信息
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespQThirdPayReq>> qThirdPayReq(@FieldMap HashMap<String, String> mapBody);

    /**
     * A V3 list query with a String reply, like qStayDeliveryV3 above.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qStayGetV3(@FieldMap HashMap<String, String> mapBody);

    /**
     * The tracking reply is returned as text, so its field layout is decided entirely by the
     * caller's parser.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qExpressTrack(@FieldMap HashMap<String, String> mapBody);

    //退件修改状态
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> updateOrderForStatus(@FieldMap HashMap<String, String> mapBody);

    //退件修改状态
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> updateOrderForStatus2(@FieldMap HashMap<String, String> mapBody);

    //取消
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespBase>> cancelOrderItem2(@FieldMap HashMap<String, String> mapBody);

    //创建抢单打印任务
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp> createPrintRecord(@FieldMap HashMap<String, String> mapBody);

    /**
     * A Call is single-use: executing or enqueuing it a second time throws. To retry, use clone()
     * or call this method again.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespQueryDeviceID>> queryDeviceId(@FieldMap HashMap<String, String> mapBody);

    /**
     * Another V3 query with a String reply, kept separate from the typed qNewProblem result.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<String> qProblemV3(@FieldMap HashMap<String, String> mapBody);

    //获取反联动的所有目的站
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespDestinationSiteDetail>> qOrgDetail(@FieldMap HashMap<String, String> mapBody);

    //根据工号找快递员照片
    @GET
    Call<ResponseBody> getByWorkNo(@Url String address,@Query("workNo") String workNo);

    /**
     * The version list is converted into RespversionList inside the Resp envelope.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespversionList>> qAppVersions(@FieldMap HashMap<String, String> mapBody);

    /**
     * The caller supplies the whole address. An absolute URL replaces the base URL, while a
     * relative one is resolved against it. Unlike downloadPicFromNet, which returns an RxJava
     * Observable and needs an RxJava call adapter, this returns a plain Call.
     */
    @GET
    Call<ResponseBody> getShiftUser(@Url String url);

    //下载安装包
    @GET
    Call<ResponseBody> downloadApk(@Url String url);

    //获取网络图片
    @GET
    Observable<ResponseBody> downloadPicFromNet(@Url String url);

    /**
     * The notice list is typed, while qNoticeDetail below fetches a single notice's detail with
     * its own payload class.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespQNotice>> qNotice(@FieldMap HashMap<String, String> mapBody);

    //查看通知详细信息
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespQNoticeDetail>> qNoticeDetail(@FieldMap HashMap<String, String> mapBody);

    /**
     * The bill code must be supplied as a field in the map, since the method takes nothing else.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespReWeighByBillCodeVoRsp>> findReWeighByBillCode(@FieldMap HashMap<String, String> mapBody);

    /**
     * Shares RespZoneBulkGis with qZoneGis, qZoneGisNew and qBackBillGis, so a change to that
     * class affects all four replies.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespZoneBulkGis>> qOrgThreeHundredThirty(@FieldMap HashMap<String, String> mapBody);

    //获取Enterprise和WarehouseCode code
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespqueryBulkZAndOrg>> queryBulkZAndOrg(@FieldMap HashMap<String, String> mapBody);

    /**
     * Posts to gateway.action and reuses the zone reply class. The fields in the map select this
     * lookup over the other RespZoneBulkGis calls.
     */
    @FormUrlEncoded
    @POST("gateway.action")
    Call<Resp<RespZoneBulkGis>> qBackBillGis(@FieldMap HashMap<String, String> mapBody);
}
