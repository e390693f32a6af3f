package com.jalvabex.android_sdk.pdfdocument;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Represents single page in the PDF document.
 */
public interface CodePage {
    /**
     * Returns page width.
     *
     * @return page width
     */
    public abstract int getWidth();

    /**
     * Returns page height.
     *
     * @return page height
     */
    public abstract int getHeight();

    /**
     * Returns true if page is being decoded.
     *
     * @return if page is being decoded
     */
    public abstract boolean isDecoding();

    /**
     * Blocks until decoding of this page has finished.
     */
    public abstract void waitForDecode();

    /**
     * Renders a portion of the page to a bitmap.
     *
     * @param targetWidth  width of the rendered bitmap
     * @param targetHeight height of the rendered bitmap
     * @param pageSliceBounds page portion that need to be rendered
     * @return rendered bitmap
     */
    public abstract Bitmap renderBitmap(int targetWidth, int targetHeight, RectF pageSliceBounds);

    /**
     * Releases the page's resources. Don't use the page after this.
     */
    public abstract void recycle();
}
