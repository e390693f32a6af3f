/*
 * Starts a conference from an McConference sent as JSON, with a flag sent as "1" or "0", and
 * parses the reply into ConfStartResponse.
 */
package com.kl.voip.biz.api.request;

import android.content.Context;

import com.kl.voip.biz.api.response.ConfStartResponse;
import com.kl.voip.biz.data.model.conf.McConference;
import com.kl.voip.biz.helper.SipJson;

public class ConfStartRequest extends BaseRequest<ConfStartResponse> {

   public static final int TAG = ReqConstants.CONF_START;

   private McConference conference;
   /**
    * Defaults to true, so "1" is sent unless setConfForceCreatorAppAcpt(false) is called before
    * sending.
    */
   private boolean confForceCreatorAppAcpt = true;

   public ConfStartRequest(Context ctx, ResponseListener<ConfStartResponse> l) {
      super(ctx, TAG, l);
   }


   @Override
   void setData() {
      // The conference is embedded as a JSON string inside the payload, not as a nested object.
      mReqWrapper.put("confInfo", SipJson.toJson(conference));
      mReqWrapper.put("confForceCreatorAppAcpt", confForceCreatorAppAcpt ? "1" : "0");
   }

   @Override
   Class<ConfStartResponse> getResponseClass() {
      return ConfStartResponse.class;
   }

   public ConfStartRequest setConference(McConference conference) {
      this.conference = conference;
      return this;
   }


   public ConfStartRequest setConfForceCreatorAppAcpt(boolean confForceCreatorAppAcpt) {
      this.confForceCreatorAppAcpt = confForceCreatorAppAcpt;
      return this;
   }

   @Override
   String getApiName() {
      return ReqConstants.USER_APP_CONF_START;
   }
}
