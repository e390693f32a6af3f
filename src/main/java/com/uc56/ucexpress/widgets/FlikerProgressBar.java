/*
 * setProgress and finishLoad change the state and invalidate, and onDraw draws the fill, band,
 * border and text from it. While loading with some fill, onDraw moves the band and asks for the
 * next frame itself. The sweep therefore runs by redrawing alone and ends with finishLoad or zero
 * progress.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A download progress bar: a rounded bar filled to the percentage, the percentage written on it,
 * and a light band sweeping over the filled part while loading; "下载完成" once finishLoad().
 */
public class FlikerProgressBar extends View {
    private static final int COLOR = 0xFF40A8FF;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint flickerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private boolean finished;
    private float flickerX;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1));
        borderPaint.setColor(COLOR);
        fillPaint.setColor(COLOR);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) dp(40);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    /** The percentage, 0 to 100. */
    public void setProgress(float progress) {
        // Clamped, e.g. 120 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void finishLoad() {
        finished = true;
        progress = 100;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half the stroke so the border line is not cut off at the view's edges.
        float inset = borderPaint.getStrokeWidth() / 2;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float radius = rect.height() / 2;
        // E.g. a rect from 1 to 199 at progress 50 puts the fill edge at 1 + 198 × 0.5 = 100.
        float fillRight = rect.left + rect.width() * progress / 100;
        canvas.save();
        // Clipping the full rounded rect gives a fill with a rounded left end and a straight right
        // edge.
        canvas.clipRect(rect.left, rect.top, fillRight, rect.bottom);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        if (!finished && fillRight > rect.left) {
            float band = rect.width() / 4;
            // The gradient is transparent at both ends and CLAMP repeats those end colors, so only
            // the band, a quarter of the bar wide, is seen.
            flickerPaint.setShader(new LinearGradient(flickerX - band, 0, flickerX, 0,
                    new int[]{0x00FFFFFF, 0x88FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(rect.left, rect.top, fillRight, rect.bottom, flickerPaint);
            // Steps 4dp per frame and restarts only once the band has fully passed the fill edge.
            flickerX = flickerX + dp(4) > fillRight + band ? rect.left : flickerX + dp(4);
            postInvalidateOnAnimation();
        }
        canvas.restore();
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
        String text = finished ? "下载完成" : "下载中 " + (int) progress + "%";
        // Past half the bar, the centered text sits over the fill, so it turns white.
        textPaint.setColor(progress > 50 ? Color.WHITE : COLOR);
        // ascent is negative, so this puts the middle of the glyphs on the center line.
        float baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, rect.centerX(), baseline, textPaint);
    }
}
