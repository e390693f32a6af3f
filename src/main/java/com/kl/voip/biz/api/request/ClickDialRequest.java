/*
 * Asks the server to place a click-to-dial call to the number given to setCallNumber and parses
 * the reply into ClickDialResponse.
 */
package com.kl.voip.biz.api.request;

import android.content.Context;

import com.kl.voip.biz.api.response.ClickDialResponse;

public class ClickDialRequest extends BaseRequest<ClickDialResponse> {

   public static final int TAG = ReqConstants.CLICK_DIAL;

   private String callNumber;

   public ClickDialRequest(Context ctx, ResponseListener<ClickDialResponse> l) {
      super(ctx, TAG, l);
   }


   @Override
   void setData() {
      // Read at send time, so setCallNumber must be called before sendRequest; a number that was
      // never set is put as a null value.
      mReqWrapper.put("callNumber", callNumber);
   }

   @Override
   Class<ClickDialResponse> getResponseClass() {
      return ClickDialResponse.class;
   }

   public ClickDialRequest setCallNumber(String callNumber) {
      this.callNumber = callNumber;
      return this;
   }

   @Override
   String getApiName() {
      return ReqConstants.USER_APP_CALL_CLKDL;
   }
}
