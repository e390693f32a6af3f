/*
 * Lists conferences; it sends no payload fields and parses the reply into ConfListResponse.
 */
package com.kl.voip.biz.api.request;

import android.content.Context;

import com.kl.voip.biz.api.response.ConfListResponse;

public class ConfListRequest extends BaseRequest<ConfListResponse> {

   public static final int TAG = ReqConstants.CONF_LIST;


   public ConfListRequest(Context ctx, ResponseListener<ConfListResponse> l) {
      super(ctx, TAG, l);
   }

   /**
    * Empty, so the data map goes out with no entries.
    */
   @Override
   void setData() {
   }

   @Override
   Class<ConfListResponse> getResponseClass() {
      return ConfListResponse.class;
   }

   @Override
   String getApiName() {
      return ReqConstants.USER_APP_CONF_LIST;
   }
}
