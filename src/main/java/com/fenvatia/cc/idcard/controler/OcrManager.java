// Stands in for the ID-card OCR engine, which is not part of this build: the engine cannot be
// started, so it says so once (message 205, "engine failed to start") and reads no card from the
// frames it is given.
package com.fenvatia.cc.idcard.controler;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.fenvatia.cc.idcard.vo.IdCardInfo;

public class OcrManager {
    private static final int MSG_INIT_FAILED = 205;

    public OcrManager(Handler handler, Context context) {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_INIT_FAILED);
        }
    }

    /**
     * Looks for a card inside rect of the width x height frame; without the engine none is found.
     */
    public void recognBC(byte[] yuv, int width, int height, Rect rect) {
    }

    /**
     * The card read (its photo and face saved to the given paths); none without the engine.
     */
    public IdCardInfo getResult(String imgPath, String headPath) {
        return null;
    }
}
