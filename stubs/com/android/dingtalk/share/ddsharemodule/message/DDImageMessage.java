// Stand-in for the DingTalk share SDK's DDImageMessage, not the vendor SDK.
package com.android.dingtalk.share.ddsharemodule.message;

import android.graphics.Bitmap;

public class DDImageMessage implements DDMediaMessage.IMediaObject {
    private final Bitmap bitmap;

    public DDImageMessage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
