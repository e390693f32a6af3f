/*
 * Outer reply that BaseRequest parses from the decrypted JSON: a result code, a description and an
 * untyped retData, which BaseRequest converts to the request's own response class.
 */
package com.kl.voip.biz.api.request;

import java.io.Serializable;

class McResponse implements Serializable{
   
   private String code;
   private String desc;
   /**
    * Held as a plain Object because its shape depends on the API; BaseRequest re-parses it.
    */
   private Object retData;

   public McResponse() {
   }

   public McResponse(String code, String desc) {
      this.code = code;
      this.desc = desc;
   }


   public String getCode() {
      return code;
   }

   public McResponse setCode(String code) {
      this.code = code;
      return this;
   }

   public String getDesc() {
      return desc;
   }

   public McResponse setDesc(String desc) {
      this.desc = desc;
      return this;
   }

   public Object getRetData() {
      return retData;
   }

   public McResponse setRetData(Object retData) {
      this.retData = retData;
      return this;
   }

   /**
    * Calls equals on the constant, so a null code returns false instead of throwing.
    */
   public boolean isSuccess() {
      return ReqConstants.Response.C_SUCCESS.equals(code);
   }

}
