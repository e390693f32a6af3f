/*
 * Records finger strokes into one Path, draws it, and can also render that path alone into a
 * bitmap sized to its bounds. Touch events extend the path with quadratic curves through the
 * midpoints between samples. The touched flag records whether any stroke exists, and clear resets
 * both the path and the flag. getBoundlessBitMap reads the same path and paint as onDraw, so the
 * exported signature matches what is on screen.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad to sign on with a finger. getBoundlessBitMap gives the signature cut to the drawn
 * strokes (no empty border), on a transparent background.
 */
public class SignatureView extends View {
    /**
     * Shared by onDraw and getBoundlessBitMap, so the bitmap uses the same black, round-capped 3dp
     * stroke as the screen.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    /**
     * Set on move and up but not on down, so a tap without movement still sets it on ACTION_UP;
     * only clear() resets it.
     */
    private boolean touched;
    private float lastX;
    private float lastY;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture once a stroke starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous sample is the control point and the midpoint to the new sample is
                // the end point, which smooths the line; e.g. last (10,10) and new (20,30) curve
                // to (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                touched = true;
                break;
            // Other actions, such as cancel, leave the path and the last point unchanged.
            default:
                return true;
        }
        // Kept as the control point for the next segment.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    /** Whether anything has been drawn since the last clear. */
    public boolean getTouched() {
        return touched;
    }

    public void clear() {
        path.reset();
        touched = false;
        invalidate();
    }

    /** The strokes cut to their bounds, or null when nothing is drawn. */
    public Bitmap getBoundlessBitMap() {
        if (!touched) return null;
        // Passing true asks for the exact bounds of the curves.
        path.computeBounds(bounds, true);
        // Pads by one stroke width on every side so round caps at the edges are not cut. Left and
        // top are clamped at 0. Width and height are at least 1, because a single point has empty
        // bounds and createBitmap rejects 0. For example, bounds (100,50)-(300,150) with a 6px
        // stroke give left 94, top 44 and a 212x112 bitmap.
        float half = paint.getStrokeWidth();
        int left = (int) Math.max(0, bounds.left - half);
        int top = (int) Math.max(0, bounds.top - half);
        int width = (int) Math.max(1, bounds.width() + 2 * half);
        int height = (int) Math.max(1, bounds.height() + 2 * half);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts the path so its padded top-left corner lands at the bitmap origin.
        canvas.translate(-left, -top);
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
