/*
 * Shared constants for the request classes: the integer tags handed back to listeners, the apiName
 * strings sent in the envelope, and the result codes and messages of replies.
 */
package com.kl.voip.biz.api.request;

interface ReqConstants {

   /**
    * Tags are grouped by feature: login 101, conferences 1001-1003, contacts 2001-2003, dialing
    * 3001, call rules 4001-4002.
    */
   int LOGIN = 101;

   int CONF_INFO = 1001;
   int CONF_START = 1002;
   int CONF_LIST = 1003;

   int CONTACT_LIST = 2001;
   int CONTACT_SEARCH_LIST = 2002;
   int CONTACT_SEARCH = 2003;

   int CLICK_DIAL = 3001;

   int CALL_RULE_GET = 4001;
   int CALL_RULE_SET = 4002;


   /**
    * apiName values put into the request envelope; each request class returns one of them from
    * getApiName.
    */
   String USER_APP_LOGIN = "com.api.user.app.login";
   String USER_APP_CONTACTBOOK = "com.api.user.app.contactbook";
   String USER_APP_SEAERCH_LIST = "com.api.user.app.searchuserList";
   String USER_APP_SEAERCH = "com.api.user.app.searchuser";
   String USER_APP_CONF_INFO = "com.api.user.app.conf.info";
   String USER_APP_CONF_LIST = "com.api.user.app.conf.list";
   String USER_APP_CONF_START = "com.api.user.app.conf.start";
   String USER_APP_CALL_CLKDL = "com.api.user.app.call.clkdl";
   String USER_APP_CALLRULE_GET = "com.api.user.app.callrule.get";
   String USER_APP_CALLRULE_SET = "com.api.user.app.callrule.set";

   String USER_APP_EXT_LVMSG_FILE_LIST = "com.api.user.app.lvmsg.file.list";
   String USER_APP_EXT_LVMSG_FILE_READ = "com.api.user.app.lvmsg.file.read";
   String USER_APP_EXT_LVMSG_FILE_DELETE = "com.api.user.app.lvmsg.file.delete";


   /**
    * Result codes compared against McResponse.code, with failure messages in Chinese.
    */
   interface Response {
      /**
       * The only code McResponse.isSuccess treats as success.
       */
      String C_SUCCESS = "0000";
      String C_NO_NET_CODE = "7001";
      String C_CONNECT_ERROR = "7002";


      /**
       * Message texts defined here next to the codes above.
       */
      String D_DATA_ERROR = "请求失败了，请重试！";
      String D_NO_NET_ERROR = "网络不给力！";
      String D_CONNECT_ERROR = "连接服务器失败，请重试！";

   }

}
