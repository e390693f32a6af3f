/*
 * Builds the HTTP layer for the app's main backend. ApiServiceInner declares the endpoints as
 * Retrofit methods: nearly all post url-encoded form fields from a HashMap, and each reply is read
 * into a typed bean. The overridden hooks give the base class its base URL (the DomainManager
 * domain plus a fixed segment), that interface type and an OkHttp client. The client runs
 * okhttpInterceptor at both application and network level, and it reads login data and preferences
 * from the application object on every request. Callers go through doNet, which names the call,
 * may show a progress dialog, then dispatches by reply format and by the callback's sync or async
 * choice.
 */
package com.uc56.ucexpress.https.base;

import android.os.Looper;
import android.text.TextUtils;

import com.uc56.lib.https.LibHttpService;
import com.uc56.lib.https.LoggerInterceptor;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.sign.SignPeopleBean;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.dao.MorePieceCrtSign;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.other.MeaasgeModelBean;
import com.uc56.ucexpress.beans.other.QueryWxBean;
import com.uc56.ucexpress.beans.resp.RespSwitchEleven;
import com.uc56.ucexpress.beans.resp.ElectronBalance;
import com.uc56.ucexpress.beans.resp.GoodsCategoryBean;
import com.uc56.ucexpress.beans.resp.HomeBannerResp;
import com.uc56.ucexpress.beans.resp.HomeNoticeData;
import com.uc56.ucexpress.beans.resp.HomeTestingBean;
import com.uc56.ucexpress.beans.resp.MySalaryData;
import com.uc56.ucexpress.beans.resp.OrderEmpListResp;
import com.uc56.ucexpress.beans.resp.PriceHintData;
import com.uc56.ucexpress.beans.resp.PriceHintVisableData;
import com.uc56.ucexpress.beans.resp.ReachDetailsResp;
import com.uc56.ucexpress.beans.resp.ReachMyResp;
import com.uc56.ucexpress.beans.resp.ReachTaskResp;
import com.uc56.ucexpress.beans.resp.ReceiptFindTaskResp;
import com.uc56.ucexpress.beans.resp.ReceiptResp;
import com.uc56.ucexpress.beans.resp.RespCheckSend;
import com.uc56.ucexpress.beans.resp.RespDataTodaySigned;
import com.uc56.ucexpress.beans.resp.RespDataUpdateBillInfo;
import com.uc56.ucexpress.beans.resp.RespDeliveryPiece;
import com.uc56.ucexpress.beans.resp.RespDestination;
import com.uc56.ucexpress.beans.resp.RespEmpOrgs;
import com.uc56.ucexpress.beans.resp.RespForgetPassword;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.RespICS;
import com.uc56.ucexpress.beans.resp.RespLogin;
import com.uc56.ucexpress.beans.resp.RespMonthlyStatement;
import com.uc56.ucexpress.beans.resp.RespNewPiece;
import com.uc56.ucexpress.beans.resp.RespOpenOrderChildData;
import com.uc56.ucexpress.beans.resp.RespOperate;
import com.uc56.ucexpress.beans.resp.RespParseAddress;
import com.uc56.ucexpress.beans.resp.RespPerformanceData;
import com.uc56.ucexpress.beans.resp.RespSSOToken;
import com.uc56.ucexpress.beans.resp.RespShiftToken;
import com.uc56.ucexpress.beans.resp.RespSignValidateData;
import com.uc56.ucexpress.beans.resp.RespStayReason;
import com.uc56.ucexpress.beans.resp.RespSystemConfigData;
import com.uc56.ucexpress.beans.resp.RespTakePiece;
import com.uc56.ucexpress.beans.resp.RespTodayAccepted;
import com.uc56.ucexpress.beans.resp.RespTodaySigned;
import com.uc56.ucexpress.beans.resp.RespUnOpenBill;
import com.uc56.ucexpress.beans.resp.RespValidatePieceSign;
import com.uc56.ucexpress.beans.resp.RespWaitCount;
import com.uc56.ucexpress.beans.resp.RespWaybillDeliveryPrintingData;
import com.uc56.ucexpress.beans.resp.RespYmToken;
import com.uc56.ucexpress.beans.resp.ReverseArea;
import com.uc56.ucexpress.beans.resp.TakeTimeResultData;
import com.uc56.ucexpress.beans.resp.WxdataBean;
import com.uc56.ucexpress.beans.resp.YearSummaryData;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyLine;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyMonthRevenue;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyOrg;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyPrice;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyWarehouseDetail;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyWarehouseRoute;
import com.uc56.ucexpress.beans.resp.online.ApplyTrunBean;
import com.uc56.ucexpress.beans.resp.online.BaseNetInfoBean;
import com.uc56.ucexpress.beans.resp.online.CheckPeerTrunBean;
import com.uc56.ucexpress.beans.resp.online.PeerTrunPrintBena;
import com.uc56.ucexpress.beans.resp.online.PeerTrunRecordBean;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaOneKeyRecSendScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaPage;
import com.uc56.ucexpress.beans.resp.pda.RespPdaScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaSendCreateData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaSendVehicleData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTodoData;
import com.uc56.ucexpress.beans.resp.print.RespTrunBill;
import com.uc56.ucexpress.beans.resp.recharge.ElectronicRechargeData;
import com.uc56.ucexpress.beans.resp.waybill.RespCheckScanData;
import com.uc56.ucexpress.beans.resp.waybill.RespDataBillWeight;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.domain.DomainManager;
import com.uc56.ucexpress.util.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * MainService:4.0主服
 * @desc 4.0主服务
 */
public class UcbService extends LibHttpService {

    /**
     * 4.0网络请求服务工厂接口
     */
    public interface ApiServiceInner {
        /**
         * 总部修改电话号码
         */
        @FormUrlEncoded
        @POST("sign/updatePhone.action")
        Call<Object> updatePhone(@FieldMap HashMap<String, String> paramMap);
        //人员组织
        /**
         * 用户登录信息
         */
        @FormUrlEncoded
        @POST("user/v1/login.action")
        Call<RespLogin> login(@FieldMap HashMap<String, String> paramMap);

        /**
         * 用户登录信息
         */
        @FormUrlEncoded
        @POST("user/ywtLogin.action")
        Call<RespLogin> loginYWT(@FieldMap HashMap<String, String> paramMap);

        /**
         * 解绑设备
         */
        @FormUrlEncoded
        @POST("user/v1/unbindDevice.action")
        Call<RespBase> unbindDevice(@FieldMap HashMap<String, String> paramMap);

        /**
         * 公共服务：获取服务器时间
         */
        @POST("home/systemTime.action")
        @FormUrlEncoded
        public Call<RespHead<String>> getServiceTime(@FieldMap HashMap<String, String> params);

        /**
         * 获取用户单个配置信息
         */
        @FormUrlEncoded
        @POST("param/list.action")
        public Call<RespHead<List<RespSystemConfigData>>> getSystemConfigValue(@FieldMap HashMap<String, String> params);

        /** 服务降级开关 */
        @FormUrlEncoded
        @POST("param/elevenSwitch.action")
        public Call<RespSwitchEleven> getElevenSwitch(@FieldMap HashMap<String, String> params);

        /**
         * 查询消息各个版本的模板
         */
        @FormUrlEncoded
        @POST("apusMessage/findTemplate.action")
        public Call<MeaasgeModelBean> getMessageModel(@FieldMap HashMap<String, String> params);

        /**
         * 发送消息
         */
        @FormUrlEncoded
        @POST("qsMessage/sendMessage.action")
        public Call<Object> sendMessage(@FieldMap HashMap<String, String> params);

        /**
         * 查询客户余额接口
         * @param paramMap
         * @return
         */
        @FormUrlEncoded
        @POST("qsMessage/findBalanceByEmpCode.action")
        Call<Object> findBalanceByEmpCode(
                @FieldMap HashMap<String, String> paramMap
        );

        /**
         * 根据运单号查找运单信息
         */
        @GET("getByWorkNo")
        Call<Object> getByWorkNo(
                @QueryMap HashMap<String, String> paramMap
        );

        /**
         * 判断物品类别
         */
        @FormUrlEncoded
        @POST("qsProduct/productInfo.action")
        Call<GoodsCategoryBean> productInfo(
                @FieldMap HashMap<String, String> paramMap
        );


        //寄件

        /**
         * 根据手机号获取认证信息
         */
        @FormUrlEncoded
        @POST("realName/getInfo.action")
        Call<Object> getCrtRealNameInfoByMobileNew(
                @FieldMap HashMap<String, String> paramMap
        );

        //寄件end

        /**
         * 第三方充值下单接口
         */
        @FormUrlEncoded
        @POST("uop/findThirdPayReq.action")
        Call<Object> findThirdPayReq(
                @FieldMap HashMap<String, String> paramMap
        );

        /**
         * 判断是否是自建网点
         */
        @FormUrlEncoded
        @POST("bill/checkSite.action")
        Call<Object>  isSelfSendAndRecieve(
                @FieldMap HashMap<String, String> paramMap
        );

        /**
         * 计算体积重量
         */
        @FormUrlEncoded
        @POST("prsService/getQsVolumeWeight.action")
        Call<Object> calWeight(
                @FieldMap HashMap<String, String> paramMap
        );

        /**
         * 校验网点欠款
         */
        @FormUrlEncoded
        @POST("prsService/checkOrgDebt.action")
        Call<Object> checkOrgDebt(@FieldMap HashMap<String, String> paramMap);

        /**
         * 校验是否显示结算价格
         */
        @FormUrlEncoded
        @POST("prsService/checkStlPriceCal.action")
        Call<PriceHintVisableData> checkStlPriceCal(@FieldMap HashMap<String, String> paramMap);

        /**
         * 结算价格计算
         */
        @FormUrlEncoded
        @POST("prsService/stlPriceCal.action")
        Call<PriceHintData> stlPriceCal(@FieldMap HashMap<String, String> paramMap);

        /**
         * PDA扫描上传
         */
        @FormUrlEncoded
        @POST("scan/crtScan.action")
        Call<RespBase> pdaCrtScan(
                @FieldMap HashMap<String, String> paramMap
        );

        /**
         * 打印终端设备注册接口和获取电子密钥接口
         */
        @FormUrlEncoded
        @POST("device/save.action")
        Call<Object> save(
                @FieldMap HashMap<String, String> paramMap
        );

        /**
         * 获取签收码
         */
        @FormUrlEncoded
        @POST("pdaService/findSignCode.action")
        public Call<RespBase> findSignCode(@FieldMap HashMap<String, String> params);

        /**
         * 校验签收码
         */
        @FormUrlEncoded
        @POST("pdaService/verifySignCode.action")
        public Call<RespBase> verifySignCode(@FieldMap HashMap<String, String> params);

        /**
         * 退票原因列表
         *
         * @param params
         * @return
         */
        @FormUrlEncoded
        @POST("scan/problemCauses.action")
        public Call<RespStayReason> pdaStayReason(@FieldMap HashMap<String, String> params);

        /**
         * 组团快递取件
         */
        @FormUrlEncoded
        @POST("collect/waitList.action")
        public Call<RespTakePiece> waitList(@FieldMap HashMap<String, String> params);

        /**
         *组团快递取件 V1版本
         */
        @FormUrlEncoded
        @POST("collect/todayListV1.action")
        public Call<RespTodayAccepted> todayAcceptedV1(@FieldMap HashMap<String, String> params);

        /**
         *组团快递取件
         */
        @FormUrlEncoded
        @POST("collect/todayList.action")
        public Call<RespTodayAccepted> todayAccepted(@FieldMap HashMap<String, String> params);

        /**
         *组团快递派件
         */
        @FormUrlEncoded
        @POST("stayDelivery/list.action")
        public Call<RespDeliveryPiece> deliveryList(@FieldMap HashMap<String, String> params);

        /**
         * 手动补录运单
         */
        @FormUrlEncoded
        @POST("billDataSync/manualCrtBill.action")
        public Call<RespDeliveryPiece> recordBillAgain(@FieldMap HashMap<String, String> params);

        /*扫 checkCollect接口 @param 运单code orgCode*/
        @FormUrlEncoded
        @POST("org/checkCollect.action")
        public Call<RespTBase<HashMap<String, Object>>> checkCollect(@FieldMap HashMap<String, String> params);

        /**
         * 查询网点是否使用新打印模板
         */
        @FormUrlEncoded
        @POST("org/checkOrg.action")
        public Call<RespTBase<HashMap<String, Integer>>> reqIsPrintNewModel(@FieldMap HashMap<String, String> params);

        /*更多签收图片上传接口*/
        @FormUrlEncoded
        @POST("sign/v1/picUpload.action")
        Call<RespHead<List<MorePieceCrtSign>>> moreSignPicUpload(@FieldMap HashMap<String, String> params);

        /*更多签收签收接口*/
        @FormUrlEncoded
        @POST("sign/v1/upload.action")
        Call<RespBase> moreSignUpload(@FieldMap HashMap<String, String> params);

        /*更多签收签收校验接口 即校验签收运单是否存在*/
        @FormUrlEncoded
        @POST("sign/v1/doValidateSign.action")
        Call<RespValidatePieceSign> doValidateSign(@FieldMap HashMap<String, String> params);

        /*签收校验（含子单）*/
        @FormUrlEncoded
        @POST("sign/v2/doValidateSign.action")
        Call<RespValidatePieceSign> doValidateSignWithChild(@FieldMap HashMap<String, String> params);

        /*派件签收校验*/
        @FormUrlEncoded
        @POST("sign/v1/doValidateDelivery.action")
        Call<RespHead<RespSignValidateData>> validateDeliveryScan(@FieldMap HashMap<String, String> params);

        /*新增或修改代签人*/
        @FormUrlEncoded
        @POST("sign/allograph/addAndUpdate.action")
        Call<Object> addAndDeleteSign(@FieldMap HashMap<String, String> params);

        /*代签人列表*/
        @FormUrlEncoded
        @POST("sign/allograph/list.action")
        Call<SignPeopleBean> getSignList(@FieldMap HashMap<String, String> params);

        /**签收记录列表 新版有筛选项
         * 直营名称,运单号,**联系人,**联系人电话,物品类型,物品名称,内件数,运费,签收人员,货多少位签收的*/
        @FormUrlEncoded
        @POST("sign/v2/fetchSignedDetail.action")
        Call<RespHead<List<RespDataTodaySigned>>> fetchSignedDetail(@FieldMap HashMap<String, String> params);
        /**待签收列表 新版有筛选项
         * 筛选项：直营名称,运单号,**联系人,**联系人电话,物品类型,物品名称,内件数,运费,签收人员,货多少位签收的*/
        @FormUrlEncoded
        @POST("sign/v2/fetchWaitSignDetail.action")
        Call<RespNewPiece> fetchWaitSignDetail(@FieldMap HashMap<String, String> params);

        /*待签收列表*/
        @FormUrlEncoded
        @POST("sign/v2/waitSignList.action")
        Call<RespNewPiece> waitSignList(@FieldMap HashMap<String, String> params);

        /*更多签收当日已签收列表接口*/
        @FormUrlEncoded
        @POST("sign/v3/list.action")
        Call<RespTodaySigned> todaySignedwithPiece(@FieldMap HashMap<String, String> params);

        /*更多签收当日已签收列表接口*/
        @FormUrlEncoded
        @POST("signRecord/todayList.action")
        Call<RespTodaySigned> todaySigned(@FieldMap HashMap<String, String> params);


        /*运单下载打印*/
        @FormUrlEncoded
        @POST("sign/waitSignPrint.action")
        Call<RespTListBase<RespWaybillDeliveryPrintingData>> waitSignPrintList(@FieldMap HashMap<String, String> params);

        /**
         * 人员组织
         */
        @FormUrlEncoded
        @POST("user/v1/findOmgEmp.action")
        Call<RespEmpOrgs> findOmgEmp(@FieldMap HashMap<String, String> params);

        /**
         * 人员组织 发送短信接口
         */
        @FormUrlEncoded
        @POST("user/v1/sendVerificationCode.action")
        Call<RespForgetPassword> sendVerificationCode(@FieldMap HashMap<String, String> params);

        /**
         * 用户忘记密码（修改密码）
         */
        @FormUrlEncoded
        @POST("user/v1/resetPassword.action")
        Call<RespBase> resetPassword(@FieldMap HashMap<String, String> params);

        /**
         * 修改密码
         */
        @FormUrlEncoded
        @POST("home/v1/updatePassword.action")
        Call<RespBase> updatePassword(@FieldMap HashMap<String, String> params);
        /**
         * 公告-获取App地址
         */
        @FormUrlEncoded
        @POST("notic/newNotice.action")
        Call<HomeNoticeData> newNotice(@FieldMap HashMap<String, String> params);
        /**
         * banner图-获取图片
         */
        @FormUrlEncoded
        @POST("notic/qNoticFile.action")
        Call<HomeBannerResp> qNoticFile(@FieldMap HashMap<String, String> params);
        /**
         * 切换组织
         */
        @FormUrlEncoded
        @POST("user/v1/orgChange.action")
        Call<RespLogin> switchOrg(@FieldMap HashMap<String, String> params);

        /**
         * 获取功能列表
         */
        @FormUrlEncoded
        @POST("home/operationList.action")
        Call<RespOperate> operationList(@FieldMap HashMap<String, String> params);

        /**
         * 发送验证码
         */
        @FormUrlEncoded
        @POST("user/v1/sendSmsCode.action")
        public Call<RespBase> sendSmsCode(@FieldMap HashMap<String, String> params);

        /**
         * 编辑功能列表
         */
        @FormUrlEncoded
        @POST("home/updateOperation.action")
        Call<RespBase> updateOperation(@FieldMap HashMap<String, String> params);

        /**
         * 更新推送socketId
         */
        @FormUrlEncoded
        @POST("home/updateSocketId.action")
        Call<RespBase> updateSocketId(@FieldMap HashMap<String, String> params);

        /**
         * 待办数量
         */
        @FormUrlEncoded
        @POST("home/waitCount.action")
        Call<RespWaitCount> waitCount(@FieldMap HashMap<String, String> params);

        /**
         * 物流订阅
         */
        @FormUrlEncoded
        @POST("order/queryWxOrderInfo.action")
        Call<WxdataBean> getOrderData(@FieldMap HashMap<String, String> params);

        /**
         * 网点余额查询
         * @return
         */
        @FormUrlEncoded
        @POST("account/getAccountPage.action")
        Call<ElectronBalance> electornSiteBalance(@FieldMap HashMap<String, String> params);

        /**
         * 业务员余额查询
         * @return
         */
        @FormUrlEncoded
        @POST("prsService/findSalesmanBalance.action")
        Call<ElectronBalance> electornSalesmanBalance(@FieldMap HashMap<String, String> params);

        /**
         *查询帐户列表 新版
         */
        @FormUrlEncoded
        @POST("prsService/findAccountInfo.action")
        public Call<ElectronicRechargeData> getElectronicAccountInfo(@FieldMap HashMap<String, String> params);

        /**
         * 修改账户信息
         */
        @FormUrlEncoded
        @POST("prsService/editAccountInfo.action")
        public Call<RespBase> editAccountInfo(@FieldMap HashMap<String, String> params);

        /**
         * 查询我的工资
         */
        @FormUrlEncoded
        @POST("wage/getSalaryByEmp")
        Call<RespHead<MySalaryData>> findMySalary(@FieldMap HashMap<String, String> params);

        /**
         * 工资查询密码校验
         */
        @FormUrlEncoded
        @POST("prsService/checkPassword.action")
        Call<RespBase> loginMySalary(@FieldMap HashMap<String, String> params);

        /**
         * 修改工资查询密码
         */
        @FormUrlEncoded
        @POST("prsService/editPassword.action")
        Call<RespBase> modifyPasswordMySalary(@FieldMap HashMap<String, String> params);

        /**
         * 获取微信下单二维码地址
         */
        @FormUrlEncoded
        @POST("emp/getQcodeUrl.action")
        Call<QueryWxBean> qWxOrderQrAddress_new(@FieldMap HashMap<String, String> params);

        /**
         * 电子面单打印接口
         */
        @FormUrlEncoded
        @POST("bill/qNosBillInfo.action")
        Call<RespTrunBill> qNosBillInfo(@FieldMap HashMap<String, String> params);


        /**
         * 根据省市县模糊查找上级区域
         */
        @POST("addressBook/parseArea.action")
        @FormUrlEncoded
        public Call<ReverseArea> parseArea(@FieldMap HashMap<String, String> params);

        /**
         * 地址解析
         */
        @POST("addressBook/parse.action")
        @FormUrlEncoded
        public Call<RespParseAddress> parseAddress(@FieldMap HashMap<String, String> params);


        /**
         * ocr解析
         */
        @POST("ocr/parse.action")
        @FormUrlEncoded
        public Call<RespTBase<HashMap<String, String>>> ocrParse(@FieldMap HashMap<String, String> params);


        /**
         * 签收业绩排名
         */
        @POST("home/myGetSignReport.action")
        @FormUrlEncoded
        public Call<RespHead<RespPerformanceData>> getPerformanceRanking(@FieldMap HashMap<String, String> params);

        /**
         * 查询目的网点详情
         */
        @FormUrlEncoded
        @POST("org/qDestOrgDetail.action")
        Call<Object> qDestOrgDetail(@FieldMap HashMap<String, String> paramMap);

        /**
         * 查询网点详情
         */
        @FormUrlEncoded
        @POST("org/qOrgDetail.action")
        Call<RespDestination> qOrgDetail(@FieldMap HashMap<String, String> paramMap);

        /**
         * 异常件统计接口
         */
        @FormUrlEncoded
        @POST("warnCenter/findExceptionDetail.action")
        Call<RespUnOpenBill> findExceptionDetail(@FieldMap HashMap<String, String> params);

        /**
         * 砍头录入
         */
        @FormUrlEncoded
        @POST("bill/editChildCode.action")
        Call<RespHead<RespOpenOrderChildData>> editChildCode(@FieldMap HashMap<String, String> params);

        /**
         * 校验运单号
         */
        @FormUrlEncoded
        @POST("billRule/validateBillCode.action")
        Call<RespBase> validateCode(@FieldMap HashMap<String, String> params);

        /**
         * 查询运单重量
         */
        @FormUrlEncoded
        @POST("bill/qBillWeight.action")
        Call<RespDataBillWeight> qBillWeight(@FieldMap HashMap<String, String> params);


        /**
         * 获取个人风采
         */
        @POST("consumption/findWorkOrderSum.action")
        @FormUrlEncoded
        public Call<RespICS> findWorkOrderSum(@FieldMap HashMap<String, String> paramMap);

        /**
         * 身份证验证
         */
        @FormUrlEncoded
        @POST("realName/checkInfo.action")
        Call<Object> verifyIdCard(
                @FieldMap HashMap<String, String> paramMap
        );

        /**
         * 设置预约上门揽件时间
         */
        @FormUrlEncoded
        @POST("collect/reserveTime.action")
        public Call<RespHead<TakeTimeResultData>> updReserveTimeV2(@FieldMap HashMap<String, String> paramMap);

        /**
         * 检测是否灰度测试环境
         */
        @FormUrlEncoded
        @POST("home/testing.action")
        Call<HomeTestingBean> testing(
                @FieldMap HashMap<String, String> paramMap
        );

        /**
         * 查询面单打印信息
         */
        @FormUrlEncoded
        @POST("bill/qBillPrintInfo.action")
        Call<RespHead<RespMonthlyStatement>> qBillPrintInfo(@FieldMap HashMap<String, String> params);

        /**
         * 生成云喇叭token接口（自建网点使用）
         */
        @POST("user/getYmTokenByPortalToken.action")
        @FormUrlEncoded
        public Call<RespYmToken> getYmTokenByPortalToken(@FieldMap HashMap<String, String> paramMap);

        /**
         * 用门户token获取用户基本信息
         */
        @POST("user/getUserInfoByPortalToken.action")
        @FormUrlEncoded
        public Call<RespShiftToken> shiftToken(@FieldMap HashMap<String, String> paramMap);

        /**
         * 获取SSO token
         */
        @POST("home/v1/getSSOToken.action")
        @FormUrlEncoded
        public Call<RespSSOToken> getSSOToken(@FieldMap HashMap<String, String> paramMap);

        /**
         * 待派件批量置顶
         */
        @POST("stayDelivery/v2/batchTop.action")
        @FormUrlEncoded
        public Call<RespBase> batchTop(@FieldMap HashMap<String, String> paramMap);

        /**
         * 客户调转单
         *
         * @param params
         * @return
         */
        @POST("order/v1/batchTurn.action")
        @FormUrlEncoded
        Call<RespBase> batchTurn(@FieldMap HashMap<String, String> params);

        /**
         * 客户调转单获取业务员
         */
        @POST("order/v1/empList.action")
        @FormUrlEncoded
        Call<OrderEmpListResp> findEmpList(@FieldMap HashMap<String, String> paramMap);

        /**
         * 年度报告
         */
        @POST("emp/qYearReport.action")
        @FormUrlEncoded
        public Call<YearSummaryData> qYearReport(@FieldMap HashMap<String, String> paramMap);

        /**
         * 出发扫描单号
         */
        @POST("bill/checkCenterScan.action")
        @FormUrlEncoded
        public Call<RespCheckScanData> checkCenterScan(@FieldMap HashMap<String, String> paramMap);

        /**
         * 修改运单信息
         *
         * @param params
         * @return
         */
        @FormUrlEncoded
        @POST("bill/v1/updBillInfo.action")
        Call<RespHead<RespDataUpdateBillInfo>> updBillInfo(@FieldMap HashMap<String, String> params);

        /**
         * 知晓
         *
         * @param params
         * @return
         */
        @FormUrlEncoded
        @POST("collect/isCollect.action")
        Call<RespBase> isCollect(@FieldMap HashMap<String, String> params);

        /**
         * 合伙人信息
         */
        @FormUrlEncoded
        @POST("partner/partnerInfo.action")
        Call<RespHead<PartnerVo>> partnerInfo(@FieldMap HashMap<String, String> params);

        /**
         * 合伙人列表
         */
        @FormUrlEncoded
        @POST("partner/partnerList.action")
        Call<RespHead<List<PartnerVo>>> partnerList(@FieldMap HashMap<String, String> params);

        // 线上点单

        /**
         * 检查是否可以点单
         */
        @POST("otp/checkPeerTrun.action")
        @FormUrlEncoded
        public Call<CheckPeerTrunBean> checkPeerTrun(@FieldMap HashMap<String, String> paramMap);

        /**
         * 检查是否可以点单 根据回执单号
         */
        @POST("otp/checkPeerTrun2.action")
        @FormUrlEncoded
        public Call<CheckPeerTrunBean> checkPeerTrun2(@FieldMap HashMap<String, String> paramMap);

        /**
         * 点单一级页面数据
         */
        @POST("otp/qBaseInfo.action")
        @FormUrlEncoded
        public Call<BaseNetInfoBean> queryBaseInfo(@FieldMap HashMap<String, String> paramMap);

        /**
         * Form-encoded POST to otp/toTrunRecord.action. Each paramMap entry becomes one
         * url-encoded form field, and Retrofit resolves the relative path against the base URL
         * from getUrl, so the request goes under the bms25-main segment. The reply is read as
         * PeerTrunPrintBena.
         */
        @POST("otp/toTrunRecord.action")
        @FormUrlEncoded
        public Call<PeerTrunPrintBena> toTrunRecord(@FieldMap HashMap<String, String> paramMap);

        /**
         * Same form-POST pattern, for otp/crtPeerInfo.action, with the reply read as
         * ApplyTrunBean. As with every FieldMap method here, a null key or null value in the map
         * makes Retrofit reject the call while building the request, before anything is sent.
         */
        @POST("otp/crtPeerInfo.action")
        @FormUrlEncoded
        public Call<ApplyTrunBean> crtPeerInfo(@FieldMap HashMap<String, String> paramMap);

        /**
         * 对方调转单历史记录
         *
         * @param params
         * @return
         */
        @POST("otp/qPeerTrunRecord.action")
        @FormUrlEncoded
        Call<PeerTrunRecordBean> qPeerTrunRecord(@FieldMap HashMap<String, String> params);


        // ---------------- 新空运-----------------//

        /**
         * 空运路由查询
         */
        @POST("emptyhouse/qEmptyWarehouse.action")
        @FormUrlEncoded
        public Call<RespEmptyLine> emptyLineQuery(@FieldMap HashMap<String, String> params);

        /**
         * 空运路由查询
         */
        @POST("emptyhouse/qEmptyWarehouseRouteList.action")
        @FormUrlEncoded
        public Call<RespEmptyWarehouseRoute> emptyWarehouseRouteList(@FieldMap HashMap<String, String> params);

        /**
         * 空运月总额
         */
        @POST("emptyhouse/qEmptyWarehouseGroup.action")
        @FormUrlEncoded
        public Call<RespEmptyMonthRevenue> emptyMonthTotalRevenue(@FieldMap HashMap<String, String> params);

        /**
         * 空运详细清单
         */
        @POST("emptyhouse/qEmptyWarehouseDetailList.action")
        @FormUrlEncoded
        public Call<RespEmptyWarehouseDetail> emptyWarehouseDetails(@FieldMap HashMap<String, String> params);
        /**
         * 获取网点列表
         */
        @POST("emptyhouse/qOrgList.action")
        @FormUrlEncoded
        public Call<RespEmptyOrg> emptyOrgList(@FieldMap HashMap<String, String> params);

        /**
         * 价格查询
         */
        @POST("emptyhouse/qRoutePriceV1.action")
        @FormUrlEncoded
        public Call<RespEmptyPrice> emptyPriceQuery(@FieldMap HashMap<String, String> params);

        /**
         * 新空运：我的账单
         */
        @POST("emptyhouse/qRoutePriceBillEdit.action")
        @FormUrlEncoded
        public Call<RespEmptyPrice> qRoutePriceBillEdit(@FieldMap HashMap<String, String> params);

        //--------------PDA我的任务,到件,提货,发货接口begin---------------------//

        /**
         * 到件接口
         */
        @FormUrlEncoded
        @POST("scan/receiveUpload.action")
        Call<RespBase> receiveUpload(@FieldMap HashMap<String, String> params);

        /**
         * 到件接口
         */
        @FormUrlEncoded
        @POST("scan/receiveFindTask.action")
        Call<ReachMyResp> receiveFindTask(@FieldMap HashMap<String, String> params);

        /**
         * 待办任务接口
         */
        @FormUrlEncoded
        @POST("scan/receiveFindTaskTodo.action")
        Call<ReachTaskResp> receiveFindTaskTodo(@FieldMap HashMap<String, String> params);

        /**
         * 处理任务详情
         */
        @FormUrlEncoded
        @POST("scan/receiveFindTaskDetail.action")
        Call<RespHead<String>> receiveFindTaskDetail(@FieldMap HashMap<String, String> params);

        /**
         * 待办任务详情接口
         */
        @FormUrlEncoded
        @POST("scan/receiveFindTaskTodoDetail.action")
        Call<RespHead<RespPdaTodoData>> receiveFindTaskTodoDetail(@FieldMap HashMap<String, String> params);


        /**
         * 提货创建任务
         */
        @FormUrlEncoded
        @POST("scan/leadUpload.action")
        Call<RespBase> leadUpload(@FieldMap HashMap<String, String> params);

        /**
         * 一键提货创建
         */
        @FormUrlEncoded
        @POST("scan/leadOneReceiveUpload.action")
        Call<RespBase> leadOneReceiveUpload(@FieldMap HashMap<String, String> params);

        /**
         * 提货任务列表
         */
        @FormUrlEncoded
        @POST("scan/leadFindTask.action")
        Call<ReachMyResp> leadFindTask(@FieldMap HashMap<String, String> params);

        /**
         * 提货待办任务列表
         */
        @FormUrlEncoded
        @POST("scan/leadFindTaskTodo.action")
        Call<ReachTaskResp> leadFindTaskTodo(@FieldMap HashMap<String, String> params);

        /**
         * 提货任务详情
         */
        @FormUrlEncoded
        @POST("scan/leadFindTaskDetail.action")
        Call<RespHead<String>> leadFindTaskDetail(@FieldMap HashMap<String, String> params);

        /**
         * 提货任务待办详情
         */
        @FormUrlEncoded
        @POST("scan/leadFindTaskTodoDetail.action")
        Call<RespHead<RespPdaTodoData>> leadFindTaskTodoDetail(@FieldMap HashMap<String, String> params);

        /**
         * 查询车次绑定计划
         */
        @FormUrlEncoded
        @POST("scan/qSiteRunPlan.action")
        Call<RespHead<List<RespPdaSendVehicleData>>> qSiteRunPlan(@FieldMap HashMap<String, String> params);

        /**
         * 查询pda差异件扫描记录
         */
        @FormUrlEncoded
        @POST("scan/qScanRecordList.action")
        Call<RespHead<List<PdaDiffScanData>>> qScanRecordList(@FieldMap HashMap<String, String> params);

        /**
         * 查询车次下的运单号
         */
        @FormUrlEncoded
        @POST("scan/qSendScanList.action")
        Call<RespPdaPage<RespPdaScanData>> qSendScanList(@FieldMap HashMap<String, String> params);

        /**
         * 一键收件提货创建
         */
        @FormUrlEncoded
        @POST("scan/crtSendDotFromSingle.action")
        Call<RespCheckSend> crtSendDotFromSingle(@FieldMap HashMap<String, String> params);

        /**
         * 一键发件收件提货创建
         */
        @FormUrlEncoded
        @POST("scan/crtSendDotFrom.action")
        Call<RespBase> crtSendDotFrom(@FieldMap HashMap<String, String> params);

        /**
         * 一键发件批量收件提货创建
         */
        @FormUrlEncoded
        @POST("scan/crtSendDotFromList.action")
        Call<RespHead<RespPdaOneKeyRecSendScanData>> crtSendDotFromList(@FieldMap HashMap<String, String> params);


        /**
         * 装车创建
         */
        @FormUrlEncoded
        @POST("scan/crtSendTask.action")
        Call<RespHead<RespPdaSendCreateData>> crtSendTask(@FieldMap HashMap<String, String> params);

        /**
         * 装车创建
         */
        @FormUrlEncoded
        @POST("scan/crtSendTaskV1.action")
        Call<RespHead<RespPdaSendCreateData>> crtSendTaskV1(@FieldMap HashMap<String, String> params);

        /**
         * 装车列表
         */
        @FormUrlEncoded
        @POST("scan/qSendTaskList.action")
        Call<RespPdaPage<RespPdaTaskData>> qSendTaskList(@FieldMap HashMap<String, String> params);

        /**
         * 装车列表
         */
        @FormUrlEncoded
        @POST("scan/qSendTaskListV1.action")
        Call<RespPdaPage<RespPdaTaskData>> qSendTaskListV1(@FieldMap HashMap<String, String> params);

        /**
         * 撤销装车任务
         */
        @FormUrlEncoded
        @POST("scan/toUpdTaskDone.action")
        Call<RespBase> toUpdTaskDone(@FieldMap HashMap<String, String> params);

        /**
         * 查询装车任务信息
         */
        @FormUrlEncoded
        @POST("scan/backSendFindTask.action")
        Call<ReceiptFindTaskResp> backSendFindTask(@FieldMap HashMap<String, String> params);

        /**
         * 装车历史扫描明细查询
         */
        @FormUrlEncoded
        @POST("scan/backSendFindTaskDetail.action")
        Call<RespPdaPage<RespPdaTaskData>> backSendFindTaskDetail(@FieldMap HashMap<String, String> params);

        /**
         * 装车备份上传
         */
        @FormUrlEncoded
        @POST("scan/backSendUpload.action")
        Call<ReceiptResp> backSendUpload(@FieldMap HashMap<String, String> params);

        /**
         * 装车备份创建任务
         */
        @FormUrlEncoded
        @POST("scan/backSendCrtTask.action")
        Call<ReceiptResp> backSendCrtTask(@FieldMap HashMap<String, String> params);


        /**
         * 卸车备份上传
         */
        @FormUrlEncoded
        @POST("scan/backRecUpload.action")
        Call<ReceiptResp> backRecUpload(@FieldMap HashMap<String, String> params);

        /**
         * 卸车待办任务
         */
        @FormUrlEncoded
        @POST("scan/backRecFindTaskTodo.action")
        Call<ReachTaskResp> backRecFindTaskTodo(@FieldMap HashMap<String, String> params);

        /**
         * 卸车待办任务详情
         */
        @FormUrlEncoded
        @POST("scan/backRecFindTaskTodoDetail.action")
        Call<ReachDetailsResp> backRecFindTaskTodoDetail(@FieldMap HashMap<String, String> params);

        /**
         * 卸车任务列表
         */
        @FormUrlEncoded
        @POST("scan/backRecFindTask.action")
        Call<ReachMyResp> backRecFindTask(@FieldMap HashMap<String, String> params);

        /**
         * 卸车任务详情
         */
        @FormUrlEncoded
        @POST("scan/backRecFindTaskDetail.action")
        Call<ReceiptResp> backRecFindTaskDetail(@FieldMap HashMap<String, String> params);

        /**
         * 拆包任务详情
         */
        @FormUrlEncoded
        @POST("scan/backRecFindTaskDetail.action")
        Call<RespHead<String>> getUnknitBagDetail(@FieldMap HashMap<String, String> params);


        /**
         * 揽派件创建
         */
        @FormUrlEncoded
        @POST("scan/packCreateUpload.action")
        Call<RespBase> packCreateUpload(@FieldMap HashMap<String, String> params);

        /**
         * 揽派件任务列表
         */
        @FormUrlEncoded
        @POST("scan/packCreateFindTask.action")
        Call<RespPdaPage<RespPdaTaskData>> packCreateFindTask(@FieldMap HashMap<String, String> params);

        /**
         * 揽派件任务扫描详情
         */
        @FormUrlEncoded
        @POST("scan/packCreateFindTaskDetailByTaskNo.action")
        Call<RespPdaPage<RespPdaScanData>> packCreateFindTaskDetailByTaskNo(@FieldMap HashMap<String, String> params);

        /**
         * 揽派件任务创建
         */
        @FormUrlEncoded
        @POST("scan/packCreateCrtTask.action")
        Call<RespHead<String>> packCreateCrtTask(@FieldMap HashMap<String, String> params);


        /**
         * 合包作业创建
         */
        @FormUrlEncoded
        @POST("scan/packUndoUpload.action")
        Call<RespBase> packUndoUpload(@FieldMap HashMap<String, String> params);

        /**
         * 合包待办任务列表
         */
        @FormUrlEncoded
        @POST("scan/packUndoFindTaskTodo.action")
        Call<RespHead<RespPdaTodoData>> packUndoFindTaskTodo(@FieldMap HashMap<String, String> params);

        /**
         * 合包已创建打包列表
         */
        @FormUrlEncoded
        @POST("scan/packUndoFindTask.action")
        Call<RespHead<List<RespPdaTaskData>>> packUndoFindTask(@FieldMap HashMap<String, String> params);

        /**
         * 合包已创建打包列表
         */
        @FormUrlEncoded
        @POST("scan/packUndoFindTaskNo.action")
        Call<RespHead<RespPdaTaskData>> packUndoFindTaskNo(@FieldMap HashMap<String, String> params);

        /**
         * 合包任务创建
         */
        @FormUrlEncoded
        @POST("scan/packUndoCrtTask.action")
        Call<RespBase> packUndoCrtTask(@FieldMap HashMap<String, String> params);


        /**
         * 删除发件库下的运单号
         */
        @FormUrlEncoded
        @POST("scan/deleteSendScan.action")
        Call<RespBase> deleteSendScan(@FieldMap HashMap<String, String> params);
        //--------------PDA我的任务,到件,提货,发件接口end---------------------//

        /**
         * 注册设备
         */
        @POST("user/v1/deviceAccredit.action")
        @FormUrlEncoded
        public Call<RespLogin> deviceAuthorization(@FieldMap HashMap<String, String> paramMap);

        /**
         * 获取发票申请记录
         */
        @POST("uop/findBillPayInfo.action")
        @FormUrlEncoded
        public Call<Object> findBillPayInfo(@FieldMap HashMap<String, String> paramMap);

    }

    /**
     * 根据不同的请求类型返回不同的请求结果
     */
    public final static int DoType_String = 1;
    /**
     * This is the default type: the doNet overloads without a type argument pass this value, so
     * they end in asynNetGson or synNetGson.
     */
    public final static int DoType_Gson = 2;
    /**
     * Selects the asynNetXml or synNetXml branch in doNet.
     */
    public final static int DoType_Xml = 3;
    /**
     * doNet's if-chain tests only the values 1, 2 and 3, so this value matches none of its
     * branches and none of the dispatch methods is called from there.
     */
    public final static int DoType_Execute = 4;

    /**
     * 基础路径
     */
    public static String BASE_URL_4_0 = "https://api.parcel.example/";
    /**
     * Path segment added after the domain from DomainManager. The trailing slash matters because
     * Retrofit resolves endpoint paths such as user/v1/login.action against the base URL, and
     * without the slash the last segment would be replaced rather than extended. With a domain d,
     * login posts to d + bms25-main/user/v1/login.action.
     */
    public static String BASE_RUL_4_0_PORT = "bms25-main/";

    /**
     * Supplies the base URL to LibHttpService. The domain is read from DomainManager on each call,
     * not cached in this class.
     */
    @Override
    protected String getUrl() {
        String portUrl = DomainManager.getSingleton().getDomianUrl();
        // Plain string concatenation. The domain must already end with a slash; otherwise
        // bms25-main is glued onto its last path segment and every endpoint path shifts.
        return portUrl + BASE_RUL_4_0_PORT;
    }

    /**
     * Gives the base class the service interface type. The endpoints reachable through this
     * service are exactly the methods declared in ApiServiceInner.
     */
    @Override
    protected Class<? extends Object> getService() {
        return ApiServiceInner.class;
    }

    /**
     * Builds a new client each time it is called, stores it in the inherited httpClient field
     * (replacing any client already there) and returns that same instance.
     */
    @Override
    protected OkHttpClient getOkHttpClient() {
        // Each 60-second timeout limits a single wait, such as one connect attempt or one socket
        // read, not the whole call. The limits apply to every endpoint alike, including large
        // uploads.
        httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    // Application-level interceptor, run once per call. Application interceptors
                    // run in the order they are added, so LoggerInterceptor, added later, sees the
                    // request with the headers okhttpInterceptor already set.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Delegates to okhttpInterceptor, which also calls chain.proceed, so the
                        // rest of the chain runs inside this call.
                        return okhttpInterceptor(chain);
                    }
                })
                //添加网络拦截器
                .addNetworkInterceptor(new Interceptor() {
                    // Network-level interceptor. It runs for each request actually sent on a
                    // connection, which includes redirects and retries, and it applies
                    // okhttpInterceptor a second time.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = okhttpInterceptor(chain).newBuilder()
                                .removeHeader("Pragma")
                                .removeHeader("Cache-Control")
                                .build();
                        // The stripped response goes back up through the application interceptors
                        // and the logger to Retrofit.
                        return response;
                    }
                })
                .addInterceptor(new LoggerInterceptor("OkHttpUtils", true))
                .cache(null)
                .build();
        // Callers get the instance that is now also held in httpClient.
        return httpClient;
    }

    /**
     * All setup happens in LibHttpService. This class contributes only through the overridden
     * getUrl, getService, getOkHttpClient and okhttpInterceptor.
     */
    public UcbService() {
        super();
    }

    /**
     * Tells doNet whether it may touch the UI. Android allows dialogs to be shown only from the
     * main looper's thread.
     */
    public boolean isMainThread() {
        // Compares thread identity: true only when the current thread is the one bound to the main
        // looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Shortest form: Gson handling with a callback that overrides nothing, through the
     * three-argument type overload.
     */
    public void doNet(String methodStr, HashMap<String, String> paramMap) {
        doNet(DoType_Gson, methodStr, paramMap);
    }

    /**
     * Gson handling with the caller's callback, which then receives success or failure.
     */
    public void doNet(String methodStr, HashMap<String, String> paramMap, HttpCallback callback) {
        doNet(DoType_Gson, methodStr, paramMap, callback);
    }

    /**
     * Uses the given type with a bare callback, for callers that only need the request sent.
     */
    public void doNet(int gsonDo, final String methodStr, HashMap<String, String> paramMap) {
        // Anonymous subclass with no overrides, so service name, progress, async mode and result
        // handling all come from HttpCallback's own defaults.
        doNet(gsonDo, methodStr, paramMap, new HttpCallback() {

        });
    }

    /**
     * methodStr is never passed to the asyn/syn methods. It reaches them only as the callback's
     * service name, and only when the callback has none. A callback that already carries a name
     * keeps it, so methodStr is then ignored.
     */
    public void doNet(int gsonDo, final String methodStr, HashMap<String, String> paramMap, HttpCallback callback) {
        // TextUtils.isEmpty is true for both null and the empty string, so either case is filled
        // with methodStr.
        if (TextUtils.isEmpty(callback.getServiceName())) {
            callback.setServiceName(methodStr);
        }
        // The dialog appears only when the callback allows progress and the call is on the main
        // thread. From a worker thread no dialog is shown even if canShowProgress returns true.
        if (callback.canShowProgress() && isMainThread()) {
            callback.showProgressDialog();
        }
        // The try covers only the dispatch. Anything the asyn/syn methods throw synchronously
        // becomes an onFaile call instead of leaving doNet.
        try {
            // Dispatch has two levels: the type picks the reply format (String, Gson or Xml), then
            // isAsyn picks the asynchronous or blocking method.
            if (gsonDo == DoType_String) {
                // isAsyn is asked again in each branch; each time it decides between the asyn and
                // syn variant of that format.
                if (callback.isAsyn()) {
                    asynNetString(paramMap, callback);
                } else {
                    // Blocking variant, chosen when the callback's isAsyn returns false.
                    synNetString(paramMap, callback);
                }
            } else if (gsonDo == DoType_Gson) {
                if (callback.isAsyn()) {
                    // Asynchronous Gson path, the one every doNet overload without an explicit
                    // type reaches when the callback is async.
                    asynNetGson(paramMap, callback);
                } else {
                    // Blocking Gson path.
                    synNetGson(paramMap, callback);
                }
            } else if (gsonDo == DoType_Xml) {
                if (callback.isAsyn()) {
                    // Asynchronous XML path, reached only when a caller passes DoType_Xml.
                    asynNetXml(paramMap, callback);
                } else {
                    // Blocking XML path.
                    synNetXml(paramMap, callback);
                }
            }
        } catch (UceError e) {
            // UceError, from the shared https library, has its own clause ahead of the general
            // one, but both hand the exception to onFaile unchanged.
            callback.onFaile(e);
        } catch (Exception e) {
            // Any other exception thrown during dispatch is reported the same way, so doNet itself
            // throws nothing from this block.
            callback.onFaile(e);
        }
    }

    /**
     * Rewrites the headers of each outgoing request, then continues the chain. Both interceptors
     * in getOkHttpClient call it, so on a plain call it runs twice: once at application level and
     * once on the network.
     */
    @Override
    protected Response okhttpInterceptor(Interceptor.Chain chain) throws IOException {
        // The original request is immutable and only serves as the template for the builder.
        Request originalRequest = chain.request();
        // Content-Type is forced to form-urlencoded UTF-8 on every request, GET requests such as
        // getByWorkNo included. The removal comes first because addHeader appends rather than
        // replaces.
        Request.Builder requestBuilder = originalRequest.newBuilder().removeHeader("Content-Type")
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        // Login data is read from the application on every request, so the headers follow the
        // current login. When it is null, only Content-Type is set and none of the device, token,
        // version or gray headers go out.
        DaoInfo daoinfo = BMSApplication.sBMSApplication.getDaoInfo();
        if (daoinfo != null) {
            // Removing first keeps exactly one X-Auth-dvcCode value, even though the method runs
            // twice per call.
            requestBuilder.removeHeader("X-Auth-dvcCode");
            // Concatenating with the empty string turns the id into text; a null id is sent as the
            // four letters null.
            requestBuilder.addHeader("X-Auth-dvcCode", "" + daoinfo.getDeviceId());
            requestBuilder.removeHeader("X-Auth-Token");
            // The X-Auth-Token header takes the stored encrypt key, converted to text the same way
            // as the device id.
            requestBuilder.addHeader("X-Auth-Token", "" + daoinfo.getEncryptKey());
            requestBuilder.removeHeader("version");
            // The version header carries whatever app-info string DeviceUtil builds from the
            // application context.
            requestBuilder.addHeader("version", DeviceUtil.getAppInfo(BMSApplication.sBMSApplication));
            //配置测试环境 灰度
            String testing = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("homeTesting", "");
            // A missing homeTesting preference yields the empty default, so no gray flag is added.
            if (!TextUtils.isEmpty(testing)) {
                // Only the exact string 1 adds the flag. A stored 1 sends grayFlag: 1, while 0,
                // true or a padded value like " 1" add nothing.
                if (TextUtils.equals("1", testing)) {
                    requestBuilder.removeHeader("grayFlag");
                    // The header value is the stored string itself, which at this point can only
                    // be 1.
                    requestBuilder.addHeader("grayFlag", testing);
                }
            }
        }
        // A new Request must be built for the changes to take effect; the variable now points to
        // the rewritten copy.
        originalRequest=requestBuilder.build();
        // proceed passes the rewritten request to the next interceptor or, at network level, to
        // the connection. Its response is returned here as is; the network-level caller is the one
        // that strips the cache headers.
        return chain.proceed(originalRequest);
    }


}
