/*
 * Looks up a contact by mobile, extension number or telephone number and parses the reply into
 * SearchContactResponse.
 */
package com.kl.voip.biz.api.request;

import android.content.Context;

import com.kl.voip.biz.api.response.SearchContactResponse;

public class SearchContactRequest extends BaseRequest<SearchContactResponse> {

   public static final int TAG = ReqConstants.CONTACT_SEARCH;

   private String mobile;
   private String extNo;
   private String tel;

   /**
    * Raw ResponseListener, so the response type is unchecked at compile time.
    */
   public SearchContactRequest(Context ctx, ResponseListener l) {
      super(ctx, TAG, l);
   }

   @Override
   void setData() {

      // All three keys are always put, whether or not their setters were called; unset ones carry
      // null values.
      mReqWrapper.put("mobile", mobile);
      mReqWrapper.put("extNo", extNo);
      mReqWrapper.put("tel", tel);
   }

   @Override
   Class<SearchContactResponse> getResponseClass() {
      return SearchContactResponse.class;
   }

   public SearchContactRequest setMobile(String mobile) {
      this.mobile = mobile;
      return this;
   }

   public SearchContactRequest setExtNo(String extNo) {
      this.extNo = extNo;
      return this;
   }

   public SearchContactRequest setTel(String tel) {
      this.tel = tel;
      return this;
   }

   @Override
   String getApiName() {
      return ReqConstants.USER_APP_SEAERCH;
   }
}
