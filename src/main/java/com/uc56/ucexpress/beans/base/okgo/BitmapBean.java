package com.uc56.ucexpress.beans.base.okgo;

import android.graphics.Bitmap;

/**
 * A picture read from the server, e.g. a captcha.
 */
public class BitmapBean {
    private Bitmap bitmap;

    public BitmapBean(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
