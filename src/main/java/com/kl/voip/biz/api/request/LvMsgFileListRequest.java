/*
 * Pages through stored message files using page index, page size and a time line, all sent as
 * strings, and parses the reply into LvMsgFileListResponse.
 */
package com.kl.voip.biz.api.request;

import android.content.Context;

import com.kl.voip.biz.api.response.LvMsgFileListResponse;

public class LvMsgFileListRequest extends BaseRequest<LvMsgFileListResponse> {

   /**
    * Literal 1001, the same tag the other two message-file requests pass to their listeners.
    */
   public static final int TAG = 1001;

   private String pageIndex;
   private String pageSize;
   private String timeLine;


   public LvMsgFileListRequest(Context ctx, ResponseListener<LvMsgFileListResponse> l) {
      super(ctx, TAG, l);
   }


   @Override
   void setData() {
      // All three values are strings read at send time; any that were never set are put as null
      // values.
      mReqWrapper.put("pageIndex", pageIndex);
      mReqWrapper.put("pageSize", pageSize);
      mReqWrapper.put("timeLine", timeLine);
   }

   @Override
   Class<LvMsgFileListResponse> getResponseClass() {
      return LvMsgFileListResponse.class;
   }

   /**
    * Each setter returns this, so calls can be chained before sendRequest.
    */
   public LvMsgFileListRequest setPageIndex(String pageIndex) {
      this.pageIndex = pageIndex;
      return this;
   }

   public LvMsgFileListRequest setPageSize(String pageSize) {
      this.pageSize = pageSize;
      return this;
   }

   public LvMsgFileListRequest setTimeLine(String timeLine) {
      this.timeLine = timeLine;
      return this;
   }


   @Override
   String getApiName() {
      return ReqConstants.USER_APP_EXT_LVMSG_FILE_LIST;
   }
}
