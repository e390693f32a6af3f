// Stand-in for the DingTalk share SDK's SendMessageToDD, not the vendor SDK.
package com.android.dingtalk.share.ddsharemodule.message;

public class SendMessageToDD {
    public static class Req {
        public DDMediaMessage mMediaMessage;
        public String mTransaction;
    }
}
