// Stand-in for FontResizeView of the FontResizeView library (com.ljx.view): a slider over font-size
// grades, a small "A" at its left end and a large one at its right. Grades 1 to 4 stand for sizes 13,
// 16, 19 and 22; a tap or drag moves the thumb to the nearest grade and reports its size.
package com.ljx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FontResizeView extends View {
    public interface OnFontChangeListener {
        void onFontChange(float fontSize);
    }

    private static final float MIN_SIZE = 13f;
    private static final float STEP = 3f;
    private static final int GRADES = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private int grade = 1;
    private OnFontChangeListener listener;

    public FontResizeView(Context context) {
        this(context, null);
    }

    /**
     * The attribute set only reaches View here; the library's own XML attributes (sizes, grade
     * count, colours) are not read, so the look and the four grades stay fixed.
     */
    public FontResizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnFontChangeListener(OnFontChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb to the grade (1 to 4) without reporting it. */
    public void setSliderGrade(int grade) {
        this.grade = Math.max(1, Math.min(GRADES, grade));
        invalidate();
    }

    private float lineStart() {
        return 40 * dp;
    }

    private float lineEnd() {
        return getWidth() - 40 * dp;
    }

    private float gradeX(int g) {
        return lineStart() + (lineEnd() - lineStart()) * (g - 1) / (GRADES - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (300 * dp), widthMeasureSpec), resolveSize((int) (80 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(Color.BLACK);
        paint.setTextSize(MIN_SIZE * dp);
        canvas.drawText("A", lineStart() / 2f, cy - (paint.ascent() + paint.descent()) / 2f, paint);
        paint.setTextSize((MIN_SIZE + STEP * (GRADES - 1)) * dp);
        canvas.drawText("A", getWidth() - lineStart() / 2f, cy - (paint.ascent() + paint.descent()) / 2f, paint);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp);
        canvas.drawLine(lineStart(), cy, lineEnd(), cy, paint);
        for (int g = 1; g <= GRADES; g++) {
            canvas.drawLine(gradeX(g), cy - 5 * dp, gradeX(g), cy + 5 * dp, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(gradeX(grade), cy, 12 * dp, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(gradeX(grade), cy, 12 * dp, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float step = (lineEnd() - lineStart()) / (GRADES - 1);
        setSliderGrade(Math.round((event.getX() - lineStart()) / step) + 1);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            listener.onFontChange(MIN_SIZE + STEP * (grade - 1));
        }
        return true;
    }
}
