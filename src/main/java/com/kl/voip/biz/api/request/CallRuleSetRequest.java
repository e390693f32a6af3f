/*
 * Saves a call rule: the McCallRule given to setCallRule is sent as JSON and the reply is parsed
 * into CallRuleSetResponse.
 */
package com.kl.voip.biz.api.request;

import android.content.Context;

import com.kl.voip.biz.api.response.CallRuleSetResponse;
import com.kl.voip.biz.data.model.McCallRule;
import com.kl.voip.biz.helper.SipJson;

public class CallRuleSetRequest extends BaseRequest<CallRuleSetResponse> {

   public static final int TAG = ReqConstants.CALL_RULE_SET;

   private McCallRule callRule;

   public CallRuleSetRequest(Context ctx, ResponseListener<CallRuleSetResponse> l) {
      super(ctx, TAG, l);
   }


   @Override
   void setData() {
      // The rule is serialized to a JSON string first, so the payload holds JSON text inside the
      // envelope that is itself JSON-encoded before encryption; setCallRule must be called before
      // sendRequest.
      mReqWrapper.put("callRule", SipJson.toJson(callRule));
   }

   @Override
   Class<CallRuleSetResponse> getResponseClass() {
      return CallRuleSetResponse.class;
   }

   public CallRuleSetRequest setCallRule(McCallRule callRule) {
      this.callRule = callRule;
      return this;
   }

   @Override
   String getApiName() {
      return ReqConstants.USER_APP_CALLRULE_SET;
   }
}
