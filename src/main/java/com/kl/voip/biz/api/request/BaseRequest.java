/*
 * Base of every business API request: it gathers common envelope fields at construction, has the
 * subclass fill its payload, encrypts the envelope and posts it with a timestamp. The response is
 * decrypted and mapped to the subclass's response type, and the listener is called on the main
 * thread with the request's tag. Callers construct a request, call its setters, then call
 * sendRequest. Each subclass supplies the payload through setData, the API name and the response
 * class.
 */
package com.kl.voip.biz.api.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.kl.voip.VoipApp;
import com.kl.voip.biz.data.cache.UserInfoCache;
import com.kl.voip.biz.helper.CodeData;
import com.kl.voip.biz.helper.PhoneUtils;
import com.kl.voip.biz.helper.SipJson;
import com.kl.voip.biz.listener.conf.RespListener;
import com.kl.voip.log.SipL;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

abstract class BaseRequest<T> {

   private final String TAG = BaseRequest.class.getSimpleName();

   protected Context mContext;

   protected int mTag;

   protected ResponseListener mResponsLisetener;

   protected boolean isCanceledAfterActFinish;

   private String mTime;

   private Handler mHandler;

   /**
    * Built once per process; for example SDK 30 and product "x" give "android_30_x".
    */
   public static final String OS = "android_" + Build.VERSION.SDK_INT + "_" + Build.PRODUCT;

   /**
    * Outer envelope: identity fields from the constructor, plus apiName and data from sendRequest;
    * cleared once encrypted.
    */
   private Map<String, Object> mMap = new HashMap<>();
   /**
    * Payload filled by the subclass in setData and nested under the "data" key of the envelope.
    */
   protected Map<String, String> mReqWrapper = new HashMap<>();

   protected BaseRequest(Context ctx, int tag, ResponseListener<T> l) {
      // The handler is bound to the main looper, so listener callbacks run on the UI thread
      // whichever thread the HTTP client answers on.
      mHandler = new Handler(Looper.getMainLooper());
      this.mContext = ctx;
      this.mTag = tag;
      this.mResponsLisetener = l;
      isCanceledAfterActFinish = true;

      // Milliseconds as a string, captured when the request is constructed, not when it is sent;
      // the same value goes to encryptData, to decryptData and into the "t" parameter.
      mTime = System.currentTimeMillis() + "";
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
      String deviceId = PhoneUtils.getUuidDeviceId();
      // The device id followed by a 17-digit local timestamp in yyyyMMddHHmmssSSS form.
      String transId =  deviceId + sdf.format(new Date());

      // extNo and domain fall back to "" when no user info is cached or the nested object is null.
      mMap.put("extNo", UserInfoCache.getUserInfo()!= null && UserInfoCache.getUserInfo().getExtUser() != null
              ? UserInfoCache.getUserInfo().getExtUser().getExtNo() : "");
      mMap.put("domain", UserInfoCache.getUserInfo()!= null && UserInfoCache.getUserInfo().getEnterprise() != null
              ? UserInfoCache.getUserInfo().getEnterprise().getDomain() : "");
      mMap.put("transId", transId);
      mMap.put("deviceId", deviceId);
      PackageInfo packageInfo = getPackageInfoByPkgName(VoipApp.getApplication().getPackageName());
      // versionCode as a string, or "" when the package lookup returned null.
      mMap.put("ver", packageInfo != null ? packageInfo.versionCode + "" : "");
      mMap.put("os", OS);
   }

   public void sendRequest() {
      // setData runs first so the payload is complete before the envelope is logged and encrypted.
      setData();
      mMap.put("apiName", getApiName());
      mMap.put("data", mReqWrapper);
      // the password is masked before the request is logged
      Map<String, Object> logMap = new HashMap<>(mMap);
      // Only a copy of the payload is masked; the real password still goes into the encrypted
      // envelope.
      if (mReqWrapper.containsKey("pwd")) {
         Map<String, String> maskedData = new HashMap<>(mReqWrapper);
         maskedData.put("pwd", "***");
         logMap.put("data", maskedData);
      }
      SipL.d(TAG, "req:" + SipJson.toJson(logMap));
      // The encrypted text has "/", "+" and "=" rewritten as "_a", "_b" and "_c" in that order;
      // for example "ab/c+=" becomes "ab_ac_b_c".
      String data = CodeData.encryptData(mTime, mMap).replaceAll("/", "_a").replaceAll("\\+", "_b").replaceAll("=", "_c");
      mMap.clear();
      Map<String, String> params = new HashMap<>();
      params.put("d", data);
      params.put("t", mTime);

      new VoipHttpClient().enqueue(VoipApp.BIZ_SERVER_URL, params, new RespListener() {
         @Override
         public void onSuccess(Object body) {
            // Decrypted with the same mTime that was used to encrypt this request.
            String json = CodeData.decryptData(mTime, body.toString());
            final McResponse response = SipJson.getObjectByStr(json, McResponse.class);
            SipL.d(TAG, "response:" + SipJson.toJson(response));
            // Success means code "0000"; retData arrives as a generic object, so it is written
            // back to JSON and re-parsed into getResponseClass().
            if (response.isSuccess()) {
               final Object data = SipJson.getObjectByStr(SipJson.toJson(response.getRetData()), getResponseClass());
               SipL.d(TAG, "response:" + SipJson.toJson(data));
               mHandler.post(new Runnable() {
                  @Override
                  public void run() {
                     mResponsLisetener.onRequestSuccess(data, mTag);
                  }
               });

            } else {
               mHandler.post(new Runnable() {
                  @Override
                  public void run() {
                     mResponsLisetener.onRequestFailure(response.getCode(), response.getDesc(), mTag);
                  }
               });

            }
         }

         @Override
         public void onFailure(final String code, final String desc) {
            mHandler.post(new Runnable() {
               @Override
               public void run() {
                  mResponsLisetener.onRequestFailure(code, desc, mTag);
               }
            });

         }
      }
      );
   }

   /**
    * Fills mReqWrapper from the subclass's fields; called inside sendRequest.
    */
   abstract void setData();

   /**
    * The class retData is parsed into on success.
    */
   abstract Class<T> getResponseClass();

   /**
    * Sent as the envelope's apiName.
    */
   abstract String getApiName() ;




   //得到包名对应的版本名、版本号
   private PackageInfo getPackageInfoByPkgName(String pkgName){
      // Returns null after logging when the package can't be found; the constructor then sends ""
      // as ver.
      try {
         return VoipApp.getApplication().getPackageManager().getPackageInfo(pkgName, 0);
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
         SipL.e(TAG, e.getMessage());
      }
      return null;
   }

}
