/*
 * Fetches the call rule; it sends no payload fields and parses the reply into CallRuleGetResponse.
 */
package com.kl.voip.biz.api.request;

import android.content.Context;

import com.kl.voip.biz.api.response.CallRuleGetResponse;

public class CallRuleGetRequest extends BaseRequest<CallRuleGetResponse> {

   public static final int TAG = ReqConstants.CALL_RULE_GET;

   public CallRuleGetRequest(Context ctx, ResponseListener<CallRuleGetResponse> l) {
      super(ctx, TAG, l);
   }


   @Override
   Class<CallRuleGetResponse> getResponseClass() {
      return CallRuleGetResponse.class;
   }

   @Override
   String getApiName() {
      return ReqConstants.USER_APP_CALLRULE_GET;
   }

   /**
    * Left empty, so the envelope's data is an empty map.
    */
   @Override
   void setData() {
   }
}
