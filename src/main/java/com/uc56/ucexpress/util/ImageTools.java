/*
 * Frees the bitmap behind an ImageView once the view no longer needs it.
 */
package com.uc56.ucexpress.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageTools {

    /** Takes the bitmap out of the view and recycles it. */
    public static void recycleImageView(ImageView imageView) {
        if (imageView == null) return;
        Drawable drawable = imageView.getDrawable();
        // The view is cleared before recycling so it never tries to draw a recycled bitmap.
        imageView.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Skipping already-recycled bitmaps lets this be called twice on the same view.
            if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        }
    }
}
