/*
 * Draws a green two-dp outline around the view's area inside its padding. Optional white tip text
 * is centred across the view and centred vertically within the bottom padding. ScanView2 finds
 * this view inside its scan box layout, reads getBoxRect to map the box onto camera frames, and
 * checks isOnlyDecodeScanBoxArea to decide whether decoding is limited to that area.
 */
package com.uc56.scancore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The scan box drawn over the camera view. The box is the view's area inside its padding; the
 * tip text is drawn centred in the bottom padding.
 */
public class ScanBoxView extends View {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipText;
    /**
     * This flag is only read by other views, so changing it does not redraw anything.
     */
    private boolean onlyDecodeScanBoxArea;

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScanBoxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.GREEN);
        boxPaint.setStrokeWidth(dp(2));
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        // Redraws so the new text shows; null removes the text at the next draw.
        invalidate();
    }

    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    public boolean isOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }

    /**
     * The box in this view's coordinates.
     */
    public Rect getBoxRect() {
        // For example, a 1080 x 1200 view with padding of 140 left and right, 100 top and 300
        // bottom gives the box 140, 100, 940, 900.
        return new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(getBoxRect(), boxPaint);
        if (tipText != null) {
            Paint.FontMetrics fm = tipPaint.getFontMetrics();
            // The baseline is placed so the text's middle sits halfway through the bottom padding.
            // Ascent is negative, so subtracting the mean of ascent and descent moves the baseline
            // down. With height 1200 and bottom padding 300, the text centres on y 1050.
            float y = getHeight() - getPaddingBottom() / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(tipText, getWidth() / 2f, y, tipPaint);
        }
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
