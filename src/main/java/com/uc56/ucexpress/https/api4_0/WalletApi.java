/*
 * Covers the employee wallet: verification codes, account info, transaction passwords, linked
 * third-party accounts, withdrawals, the withdrawal threshold config, and trade listings and
 * totals. Each public method fills a String map of form fields and calls doNet with a name
 * matching a method of WalletServiceApi, the interface returned by getService. That interface
 * declares the endpoint path and reply type for each call. Calls that need the employee code
 * dereference getDaoInfo() on the application singleton directly, so it must not return null when
 * they run.
 */
package com.uc56.ucexpress.https.api4_0;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.wallet.RespUwAccountData;
import com.uc56.ucexpress.beans.resp.wallet.RespUwDealRecordData;
import com.uc56.ucexpress.beans.resp.wallet.RespUwThirdAccountData;
import com.uc56.ucexpress.beans.resp.wallet.RespUwWithdrawRecordData;
import com.uc56.ucexpress.beans.resp.wallet.RespUwWithdrawThresholdData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.UcbService;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class WalletApi extends UcbService {
    /**
     * Points doNet at WalletServiceApi, so each request name below must match one of its method
     * names.
     */
    @Override
    protected Class<? extends Object> getService() {
        return WalletServiceApi.class;
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @param httpCallback
     */
    public void doGetVerificationCode(String mobile, RestfulHttpCallback httpCallback) {
        // The mobile comes from the caller, while empCode always comes from the session rather
        // than from any parameter.
        DaoInfo mDaoInfo = BMSApplication.sBMSApplication.getDaoInfo();

        HashMap<String, String> arg = new HashMap<>();
        arg.put("mobile", mobile);
        arg.put("empCode", mDaoInfo.getEmpCode());
        doNet("getVerificationCode", arg, httpCallback);
    }

    /**
     * 获取钱包信息
     *
     * @param httpCallback
     */
    public void doFindAccountInfo(RestfulHttpCallback httpCallback) {
        DaoInfo mDaoInfo = BMSApplication.sBMSApplication.getDaoInfo();

        HashMap<String, String> arg = new HashMap<>();
        // Unlike the other account calls, no accountId is sent; the only field is the session's
        // employee code.
        arg.put("empCode", mDaoInfo.getEmpCode());
        doNet("findAccountInfo", arg, httpCallback);
    }

    /**
     * @param accountId
     * @param transPassword
     * @param newTransPassword
     * @param verifyCode
     * @param mobile
     * @param httpCallback
     */
    public void doUpdateAccountTransPassword(String accountId, String transPassword, String newTransPassword, String verifyCode,
                                             String mobile, RestfulHttpCallback httpCallback) {
        DaoInfo mDaoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        HashMap<String, String> arg = new HashMap<>();
        arg.put("accountId", accountId);
        // The current password and the verification code are each optional and left out when null
        // or empty, so one method serves calls that supply either or neither. newTransPassword and
        // mobile are always put.
        if (!TextUtils.isEmpty(transPassword)) {
            arg.put("transPassword", transPassword);
        }
        arg.put("newTransPassword", newTransPassword);

        if (!TextUtils.isEmpty(verifyCode)) {
            arg.put("verifyCode", verifyCode);
        }
        arg.put("mobile", mobile);
        // empCode is added from the session whatever accountId was passed.
        arg.put("empCode", mDaoInfo.getEmpCode());


        doNet("updateAccountTransPassword", arg, httpCallback);
    }

    /**
     * 创建第三方账号
     *
     * @param accountId
     * @param thirdAccount
     * @param transPassword
     * @param httpCallback
     */
    public void doCreateThirdAccount(String accountId, String thirdAccount, String transPassword, RestfulHttpCallback httpCallback) {
        HashMap<String, String> arg = new HashMap<>();
        // All three values are put as given with no empty checks, so a null argument goes into the
        // map as a null value.
        arg.put("accountId", accountId);
        arg.put("thirdAccount", thirdAccount);
        arg.put("transPassword", transPassword);
        doNet("createThirdAccount", arg, httpCallback);
    }

    /**
     * 提现记录
     *
     * @param accountId
     * @param dateTime
     * @param status
     * @param httpCallback
     */
    public void doFindTransferRecord(String accountId, String dateTime, String status, RestfulHttpCallback httpCallback) {
        HashMap<String, String> arg = new HashMap<>();
        arg.put("accountId", accountId);
        arg.put("dateTime", dateTime);
        arg.put("status", status);
        // timeType is always "1" for every withdrawal-record query.
        arg.put("timeType", "1");
        doNet("findTransferRecord", arg, httpCallback);
    }

    /**
     * 创建提现
     *
     * @param accountId
     * @param transMoney
     * @param transAccount
     * @param transPassword
     * @param httpCallback
     */
    public void doCreateTransfer(String accountId, String transMoney, String transAccount, String transPassword,
                                 RestfulHttpCallback httpCallback) {
        HashMap<String, String> arg = new HashMap<>();
        arg.put("accountId", accountId);
        // The amount is passed through as the caller's string without parsing, so its format is
        // whatever the caller built.
        arg.put("transMoney", transMoney);
        arg.put("transAccount", transAccount);
        arg.put("transPassword", transPassword);
        doNet("createTransfer", arg, httpCallback);
    }

    /**
     * 提现阀值配置
     *
     * @param httpCallback
     */
    public void doQueryUwConfig(RestfulHttpCallback httpCallback) {
        HashMap<String, String> arg = new HashMap<>();
        // No fields are sent; the threshold list comes back as
        // RespHead<List<RespUwWithdrawThresholdData>>.
        doNet("queryUwConfig", arg, httpCallback);
    }

    /**
     * 获取收支列表
     *
     * @param accountId
     * @param dateTime
     * @param tradeType
     * @param httpCallback
     */
    public void doFindTrade(String accountId, String dateTime, String tradeType,
                            RestfulHttpCallback httpCallback) {
        // findTrade and queryTradeTotalMoney send the same three fields. They differ only in
        // request name and reply: a list of deal records versus a total given as a String.
        HashMap<String, String> arg = new HashMap<>();
        arg.put("accountId", accountId);
        arg.put("dateTime", dateTime);
        arg.put("tradeType", tradeType);
        doNet("findTrade", arg, httpCallback);
    }

    /**
     * 获取收入总额
     *
     * @param accountId
     * @param dateTime
     * @param tradeType
     * @param httpCallback
     */
    public void doQueryTradeTotalMoney(String accountId, String dateTime, String tradeType,
                                       RestfulHttpCallback httpCallback) {
        HashMap<String, String> arg = new HashMap<>();
        arg.put("accountId", accountId);
        arg.put("dateTime", dateTime);
        arg.put("tradeType", tradeType);
        doNet("queryTradeTotalMoney", arg, httpCallback);
    }

    /**
     * @param accountId
     * @param httpCallback
     */
    public void doQueryThirdAccount(String accountId, RestfulHttpCallback httpCallback) {
        HashMap<String, String> arg = new HashMap<>();
        // Only the account id is sent, and the reply carries the linked third-party account data.
        arg.put("accountId", accountId);
        doNet("queryThirdAccount", arg, httpCallback);
    }

    /**
     * Each method posts its map as form-url-encoded fields to the wallet path shown. Calls with no
     * payload parse into RespBase, while data calls wrap their payload in RespHead.
     */
    public interface WalletServiceApi {
        /**
         * 获取验证码
         *
         * @return
         */
        @FormUrlEncoded
        @POST("wallet/getVerificationCode.action")
        Call<RespBase> getVerificationCode(@FieldMap HashMap<String, String> args);

        /**
         * 获取钱包信息
         *
         * @return
         */
        @FormUrlEncoded
        @POST("wallet/findAccountInfo.action")
        Call<RespHead<RespUwAccountData>> findAccountInfo(@FieldMap HashMap<String, String> args);

        /**
         * 设置提现交易密码
         *
         * @return
         */
        @FormUrlEncoded
        @POST("wallet/updateAccountTransPassword.action")
        Call<RespBase> updateAccountTransPassword(@FieldMap HashMap<String, String> args);

        /**
         * 创建第三方账号
         */
        @FormUrlEncoded
        @POST("wallet/createThirdAccount.action")
        Call<RespBase> createThirdAccount(@FieldMap HashMap<String, String> args);

        /**
         * 提现记录
         *
         * @param args
         * @return
         */
        @FormUrlEncoded
        @POST("wallet/findTransferRecord.action")
        Call<RespHead<List<RespUwWithdrawRecordData>>> findTransferRecord(@FieldMap HashMap<String, String> args);

        /**
         * 创建提现
         *
         * @param args
         * @return
         */
        @FormUrlEncoded
        @POST("wallet/createTransfer.action")
        Call<RespBase> createTransfer(@FieldMap HashMap<String, String> args);

        /**
         * 提现阀值配置
         *
         * @param args
         * @return
         */
        @FormUrlEncoded
        @POST("wallet/queryUwConfig.action")
        Call<RespHead<List<RespUwWithdrawThresholdData>>> queryUwConfig(@FieldMap HashMap<String, String> args);

        /**
         * 获取收支列表
         *
         * @param args
         * @return
         */
        @FormUrlEncoded
        @POST("wallet/findTrade.action")
        Call<RespHead<List<RespUwDealRecordData>>> findTrade(@FieldMap HashMap<String, String> args);

        /**
         * 获取收入总额
         *
         * @param args
         * @return
         */
        @FormUrlEncoded
        @POST("wallet/queryTradeTotalMoney.action")
        Call<RespHead<String>> queryTradeTotalMoney(@FieldMap HashMap<String, String> args);

        /**
         * 查询第三方账号信息
         *
         * @param args
         * @return
         */
        @FormUrlEncoded
        @POST("wallet/queryThirdAccount.action")
        Call<RespHead<RespUwThirdAccountData>> queryThirdAccount(@FieldMap HashMap<String, String> args);
    }
}
