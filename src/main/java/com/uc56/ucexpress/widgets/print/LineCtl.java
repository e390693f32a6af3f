/*
 * Holds one straight segment from a press point to a release point and draws it on a canvas with a
 * black, 1-pixel, round-capped paint.
 */
package com.uc56.ucexpress.widgets.print;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * @ClassName: LineCtl
 * @Description: 画直线
 */
public class LineCtl {

    public Paint mPaint = new Paint();

    private float startx = 0;
    private float starty = 0;
    private float endx = 0;
    private float endy = 0;

    public LineCtl() {
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(20);
    }
    
    /**
     * The size is scaled by ten, so 2 gives 20, the same as the default set in initPaint.
     */
    public void setTextSize(int size) {
    	mPaint.setTextSize(size * 10);
    }

    /**
     * A null canvas is skipped without drawing.
     */
    public void draw(Canvas canvas) {
        if(canvas != null) {
            canvas.drawLine(startx, starty, endx, endy, mPaint);
        }
    }

    /**
     * Both ends start at the press point, so drawing before touchUp gives a zero-length segment,
     * which the round cap shows as a dot.
     */
    public void touchDown(float x, float y) {
        startx = x;
        starty = y;
        endx = x;
        endy = y;
    }

    public void touchUp(float x, float y) {
        endx = x;
        endy = y;
    }
}
