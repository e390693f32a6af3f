/*
 * Holds one decoded bitmap and one Matrix that maps bitmap pixels to view coordinates; drawing,
 * panning, pinch zoom and cropping all use that matrix. Loading a file, rotating and each size
 * change reset the matrix through fit, which centres the whole bitmap at the largest scale that
 * fits, so any pan or zoom is lost at those points. crop inverts the matrix to turn a frame in
 * view coordinates into bitmap pixels. The frame must therefore come from a view laid out over
 * this one with the same coordinates.
 */
package com.uc56.ucexpress.widgets.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a photo that can be moved (one finger), zoomed (two fingers) and turned, and cuts out
 * the part of it under a frame given in this view's coordinates.
 */
public class CropView extends View {
    /**
     * Upper limit for each side of the decoded bitmap, reached by halving.
     */
    private static final int MAX_SIDE = 2048;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    /** Loads the photo (scaled down to at most 2048 px a side) and fits it to the view. */
    public void setFilePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the image size and allocates no pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until both sides fit. E.g. 4000x3000 gives 2000x1500 at sample 2,
        // while 5000x3000 needs sample 4 for 1250x750.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap loaded = BitmapFactory.decodeFile(path, options);
        // If decoding fails, the current bitmap stays shown.
        if (loaded == null) return;
        release();
        bitmap = loaded;
        fit();
    }

    private void fit() {
        matrix.reset();
        // Before layout the size is 0, so the matrix stays identity and onSizeChanged fits the
        // bitmap later.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        // E.g. a 1080x1920 view and a 2000x1500 bitmap: scale = min(0.54, 1.28) = 0.54, giving
        // 1080x810 shifted down by (1920 − 810) / 2 = 555.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Turns the photo by the given degrees and fits it again. */
    public void rotate(int degrees) {
        if (bitmap == null) return;
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        // createBitmap can return the same bitmap when the transform changes nothing (e.g. 0
        // degrees), so the source is recycled only when a new bitmap was made.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        if (rotated != bitmap) bitmap.recycle();
        bitmap = rotated;
        fit();
    }

    /** The part of the photo under frame (view coordinates), or null when there is none. */
    public Bitmap crop(Rect frame) {
        if (bitmap == null || frame == null || frame.width() <= 0 || frame.height() <= 0) return null;
        Matrix inverse = new Matrix();
        // Inversion fails only for a degenerate matrix, such as one scaled down to zero.
        if (!matrix.invert(inverse)) return null;
        RectF source = new RectF(frame);
        inverse.mapRect(source);
        // Clamped to the bitmap, so a frame hanging over the photo's edge yields only the
        // overlapping part. The result is in pixels of the decoded, possibly down-sampled, bitmap.
        int left = Math.max(0, (int) source.left);
        int top = Math.max(0, (int) source.top);
        int right = Math.min(bitmap.getWidth(), (int) source.right);
        int bottom = Math.min(bitmap.getHeight(), (int) source.bottom);
        if (right <= left || bottom <= top) return null;
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    public void release() {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        bitmap = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // getActionMasked is needed so ACTION_POINTER_UP matches whichever pointer index it
        // carries.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped during a pinch so the two gestures do not fight.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            // When a finger lifts, the last point moves to a finger still down (index 1 if index 0
            // lifted, else 0), so the next move does not jump.
            case MotionEvent.ACTION_POINTER_UP:
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) canvas.drawBitmap(bitmap, matrix, null);
    }
}
