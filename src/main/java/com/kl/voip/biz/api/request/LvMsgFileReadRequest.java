/*
 * Sets the read state of one message file, identified by msgId, to the string given to setRead,
 * and parses the reply into LvMsgFileReadResponse.
 */
package com.kl.voip.biz.api.request;

import android.content.Context;

import com.kl.voip.biz.api.response.LvMsgFileReadResponse;

public class LvMsgFileReadRequest extends BaseRequest<LvMsgFileReadResponse> {

   /**
    * Literal 1001, the same tag the other message-file requests pass to their listeners.
    */
   public static final int TAG = 1001;

   private String msgId;
   private String read;


   public LvMsgFileReadRequest(Context ctx, ResponseListener<LvMsgFileReadResponse> l) {
      super(ctx, TAG, l);
   }

   @Override
   void setData() {
      // Both values are read at send time; a value that was never set is sent as null.
      mReqWrapper.put("msgId", msgId);
      mReqWrapper.put("read", read);
   }

   @Override
   Class<LvMsgFileReadResponse> getResponseClass() {
      return LvMsgFileReadResponse.class;
   }

   public LvMsgFileReadRequest setMsgId(String msgId) {
      this.msgId = msgId;
      return this;
   }

   public LvMsgFileReadRequest setRead(String read) {
      this.read = read;
      return this;
   }


   @Override
   String getApiName() {
      return ReqConstants.USER_APP_EXT_LVMSG_FILE_READ;
   }
}
