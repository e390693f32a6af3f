/*
 * Searches contacts by a free-text key given to setSearchKey and parses the reply into
 * SearchContactListResponse.
 */
package com.kl.voip.biz.api.request;

import android.content.Context;

import com.kl.voip.biz.api.response.SearchContactListResponse;

public class SearchContactListRequest extends BaseRequest<SearchContactListResponse> {

   public static final int TAG = ReqConstants.CONTACT_SEARCH_LIST;

   private String searchKey;

   /**
    * Raw ResponseListener, so the listener's response type is not checked at compile time.
    */
   public SearchContactListRequest(Context ctx, ResponseListener l) {
      super(ctx, TAG, l);
   }

   @Override
   void setData() {
      // Read at send time; a key that was never set is sent as null.
      mReqWrapper.put("searchKey", searchKey);
   }

   @Override
   Class<SearchContactListResponse> getResponseClass() {
      return SearchContactListResponse.class;
   }

   public SearchContactListRequest setSearchKey(String searchKey) {
      this.searchKey = searchKey;
      return this;
   }

   @Override
   String getApiName() {
      return ReqConstants.USER_APP_SEAERCH_LIST;
   }
}
