/*
 * Scales a bitmap to a target size in pixels through a filtered matrix transform.
 */
package com.uc56.bleprint.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitMapUtil {

    /**
     * The bitmap scaled to newWidth x newHeight.
     */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each factor is target over source for its axis, so 200x100 scaled to 400x50 gives 2.0
        // and 0.5.
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }
}
