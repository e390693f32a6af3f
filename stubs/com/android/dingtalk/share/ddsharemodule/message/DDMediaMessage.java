// Stand-in for the DingTalk share SDK's DDMediaMessage, not the vendor SDK.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDMediaMessage {
    public IMediaObject mMediaObject;
    public byte[] mThumbData;

    public interface IMediaObject {
    }
}
