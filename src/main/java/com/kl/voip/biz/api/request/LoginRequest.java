/*
 * Logs a user in with domain, extension number and password. Each constructor wraps the caller's
 * listener so that a successful reply first stores the user info, then calls startReceiveMsg and
 * loginSip on VoipManager, and only then reaches the caller. Failures are passed on unchanged.
 */
package com.kl.voip.biz.api.request;

import android.content.Context;

import com.kl.voip.VoipApp;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.api.response.LoginResponse;
import com.kl.voip.biz.data.cache.UserInfoCache;

public class LoginRequest extends BaseRequest<LoginResponse> {

   public static final int TAG = ReqConstants.LOGIN;

   private String domain;
   private String extNo;
   private String pwd;

   /**
    * Variant whose onLoginResponse.make may replace the parsed response before anything is cached;
    * the caller gets that returned object, not the original.
    */
   public LoginRequest(Context ctx, final ResponseListener<LoginResponse> l, final OnLoginResponse onLoginResponse) {

      super(ctx, TAG, new ResponseListener<LoginResponse>() {

         @Override
         public void onRequestSuccess(LoginResponse o, int tag) {
            o = onLoginResponse.make(o);
            // Caching runs before startReceiveMsg and loginSip, and before the caller's listener
            // sees the response.
            UserInfoCache.putUserInfo(o.getUserInfo());
            VoipManager.getInstance().startReceiveMsg();
            VoipManager.getInstance().loginSip();
            l.onRequestSuccess(o, tag);
         }

         @Override
         public void onRequestFailure(String errorCode, String errorInfo, int tag) {
            l.onRequestFailure(errorCode, errorInfo, tag);
         }
      });

   }

   /**
    * Same success sequence as the first constructor but without the transform step.
    */
   public LoginRequest(Context ctx, final ResponseListener<LoginResponse> l) {
      super(ctx, TAG, new ResponseListener<LoginResponse>() {
         @Override
         public void onRequestSuccess(LoginResponse o, int tag) {
            UserInfoCache.putUserInfo(o.getUserInfo());
            VoipManager.getInstance().startReceiveMsg();
            VoipManager.getInstance().loginSip();
            l.onRequestSuccess(o, tag);
         }

         @Override
         public void onRequestFailure(String errorCode, String errorInfo, int tag) {
            l.onRequestFailure(errorCode, errorInfo, tag);
         }
      });

   }


   @Override
   void setData() {
      mReqWrapper.put("domain", domain);
      mReqWrapper.put("extNo", extNo);
      // The password goes into the encrypted payload; BaseRequest logs it as "***".
      mReqWrapper.put("pwd", pwd);
      // "pad" or "mobile", chosen by VoipApp.isPad().
      mReqWrapper.put("deviceType", VoipApp.isPad() ? "pad" : "mobile");
   }

   @Override
   Class<LoginResponse> getResponseClass() {
      return LoginResponse.class;
   }

   public LoginRequest setDomain(String domain) {
      this.domain = domain;
      return this;
   }

   public LoginRequest setExtNo(String extNo) {
      this.extNo = extNo;
      return this;
   }

   public LoginRequest setPwd(String pwd) {
      this.pwd = pwd;
      return this;
   }

   @Override
   String getApiName() {
      return ReqConstants.USER_APP_LOGIN;
   }
}
