/*
 * Computes a frame on each size change, then draws a translucent black mask around it and white
 * L-shaped marks at its four corners. The frame is 80% of the view's width wide and centred
 * vertically. Its height is three quarters of its width, but never more than three fifths of the
 * view's height. getFrameRect hands out a copy for cropping.
 */
package com.uc56.ucexpress.widgets.ocr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The crop frame laid over a CropView: a centred frame with marked corners, the rest dimmed.
 */
public class FrameOverlayView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until the first onSizeChanged, so getFrameRect before layout returns an empty rect.
     */
    private final Rect frame = new Rect();
    private final Path mask = new Path();

    public FrameOverlayView(Context context) {
        this(context, null);
    }

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(dp(3));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int marginX = w / 10;
        // E.g. 1080x1920: margin 108, frame height min(1152, 648) = 648, top 636, so the frame is
        // (108, 636, 972, 1284).
        int frameHeight = Math.min(h * 3 / 5, (w - 2 * marginX) * 3 / 4);
        int top = (h - frameHeight) / 2;
        frame.set(marginX, top, w - marginX, top + frameHeight);
    }

    /** The frame, in this view's coordinates. */
    public Rect getFrameRect() {
        // A copy, so callers cannot move the drawn frame.
        return new Rect(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mask.reset();
        // With even-odd filling, the frame area lies inside both rectangles and stays unfilled, so
        // the frame is clear and the rest is dimmed.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(frame.left, frame.top, frame.right, frame.bottom, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        float corner = dp(20);
        // Each row holds a corner point plus the x and y directions pointing into the frame, so
        // the two 20dp lines of each mark run inward along the frame edges.
        float[][] corners = {{frame.left, frame.top, 1, 1}, {frame.right, frame.top, -1, 1},
                {frame.left, frame.bottom, 1, -1}, {frame.right, frame.bottom, -1, -1}};
        for (float[] c : corners) {
            canvas.drawLine(c[0], c[1], c[0] + c[2] * corner, c[1], cornerPaint);
            canvas.drawLine(c[0], c[1], c[0], c[1] + c[3] * corner, cornerPaint);
        }
    }
}
