/*
 * Deletes one stored message file by the id given to setMsgId and parses the reply into
 * LvMsgFileDelResponse.
 */
package com.kl.voip.biz.api.request;

import android.content.Context;

import com.kl.voip.biz.api.response.LvMsgFileDelResponse;

public class LvMsgFileDelRequest extends BaseRequest<LvMsgFileDelResponse> {

   /**
    * A literal 1001, the same tag value used by the list and read message-file requests and by
    * CONF_INFO.
    */
   public static final int TAG = 1001;

   private String msgId;


   public LvMsgFileDelRequest(Context ctx, ResponseListener<LvMsgFileDelResponse> l) {
      super(ctx, TAG, l);
   }

   @Override
   void setData() {
      // Read at send time, so setMsgId must be called before sendRequest.
      mReqWrapper.put("msgId", msgId);
   }

   @Override
   Class<LvMsgFileDelResponse> getResponseClass() {
      return LvMsgFileDelResponse.class;
   }

   public LvMsgFileDelRequest setMsgId(String msgId) {
      this.msgId = msgId;
      return this;
   }

   @Override
   String getApiName() {
      return ReqConstants.USER_APP_EXT_LVMSG_FILE_DELETE;
   }
}
