/*
 * Extends RespBase to carry an android.graphics.Bitmap, which is read and replaced through one
 * getter and setter pair.
 */
package com.uc56.ucexpress.beans.resp;

import android.graphics.Bitmap;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespBitmap extends RespBase {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
