/*
 * Loads contact-book entries for an enterprise id and a department id and parses the reply into
 * ContactListResponse.
 */
package com.kl.voip.biz.api.request;

import android.content.Context;

import com.kl.voip.biz.api.response.ContactListResponse;

public class ContactListRequest extends BaseRequest<ContactListResponse> {

   public static final int TAG = ReqConstants.CONTACT_LIST;

   private String entId;
   private String deptId;

   /**
    * Takes a raw ResponseListener, so the listener's response type is not checked at compile time.
    */
   public ContactListRequest(Context ctx, ResponseListener l) {
      super(ctx, TAG, l);
   }

   @Override
   void setData() {
      // Both values are read at send time; any that were never set are put as null values.
      mReqWrapper.put("entId", entId);
      mReqWrapper.put("deptId", deptId);
   }

   @Override
   Class<ContactListResponse> getResponseClass() {
      return ContactListResponse.class;
   }

   public ContactListRequest setEntId(String entId) {
      this.entId = entId;
      return this;
   }

   public ContactListRequest setDeptId(String deptId) {
      this.deptId = deptId;
      return this;
   }

   @Override
   String getApiName() {
      return ReqConstants.USER_APP_CONTACTBOOK;
   }
}
