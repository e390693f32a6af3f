/*
 * Fetches one conference's details by the id given to setConfId and parses the reply into
 * ConfInfoResponse.
 */
package com.kl.voip.biz.api.request;

import android.content.Context;

import com.kl.voip.biz.api.response.ConfInfoResponse;

public class ConfInfoRequest extends BaseRequest<ConfInfoResponse> {

   public static final int TAG = ReqConstants.CONF_INFO;

   private String confId;

   public ConfInfoRequest(Context ctx, ResponseListener<ConfInfoResponse> l) {
      super(ctx, TAG, l);
   }


   @Override
   void setData() {
      // Read at send time, so setConfId has to be called before sendRequest.
      mReqWrapper.put("confId", confId);
   }

   @Override
   Class<ConfInfoResponse> getResponseClass() {
      return ConfInfoResponse.class;
   }

   public ConfInfoRequest setConfId(String confId) {
      this.confId = confId;
      return this;
   }

   @Override
   String getApiName() {
      return ReqConstants.USER_APP_CONF_INFO;
   }
}
