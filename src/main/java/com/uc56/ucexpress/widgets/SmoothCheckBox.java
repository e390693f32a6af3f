/*
 * Draws a round check box: a grey ring when unchecked, and a filled blue disc with a white tick
 * when checked. The fraction field, from 0 to 1, sets how much of the tick is drawn. Every state
 * change goes through setChecked(checked, animate). That method cancels any running animation,
 * then either animates fraction from 0 to 1 (only when checking with animate) or sets it directly.
 * It then tells the listener if the state really changed. Taps animate; toggle and the Checkable
 * setChecked do not.
 */
package com.uc56.ucexpress.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box whose tick can animate in: a tap toggles it with the animation;
 * setChecked(checked, animate) chooses. Tells its listener of every change.
 */
public class SmoothCheckBox extends View implements Checkable {
    private static final int CHECKED_COLOR = 0xFF1E90FF;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    /**
     * How far along the tick is drawn, from 0 to 1; it is read only while checked.
     */
    private float fraction;
    /**
     * Kept so the next setChecked can cancel it before its updates overwrite the new fraction.
     */
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked, true);
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        // Compared before the field is set, so setting the same value again redraws without
        // calling the listener.
        boolean changed = this.checked != checked;
        this.checked = checked;
        // Cancelling stops further updates from the old animator, so a box just unchecked is not
        // driven back toward a full tick.
        if (animator != null) animator.cancel();
        // Unchecking never animates: fraction drops straight to 0 and the grey ring is drawn.
        if (animate && checked) {
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(250);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            fraction = checked ? 1f : 0f;
            invalidate();
        }
        // Runs after the state and fraction are set, so the listener sees the new state.
        if (changed && listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 22dp square; resolveSize keeps it unless the parent's spec fixes or limits
        // the size.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the shorter side so the circle fits a non-square view. The radius is shrunk by half
        // the stroke so the ring stays inside. E.g. size 66px gives a 5.5px stroke.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = size / 12;
        paint.setStrokeWidth(stroke);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(CHECKED_COLOR);
            canvas.drawCircle(cx, cy, size / 2 - stroke / 2, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            tick.reset();
            // The tick corners are placed as fractions of the size around the centre: the start at
            // the left, the bottom at (x1,y1), and the end at the upper right.
            float x0 = cx - size * 0.22f, y0 = cy;
            float x1 = cx - size * 0.05f, y1 = cy + size * 0.17f;
            float x2 = cx + size * 0.25f, y2 = cy - size * 0.15f;
            tick.moveTo(x0, y0);
            // The first 40% of the animation draws the short leg and the rest draws the long leg.
            // E.g. fraction 0.2 draws half the short leg; fraction 0.7 gives f = 0.5, drawing the
            // full short leg and half the long one.
            if (fraction < 0.4f) {
                float f = fraction / 0.4f;
                tick.lineTo(x0 + (x1 - x0) * f, y0 + (y1 - y0) * f);
            } else {
                float f = (fraction - 0.4f) / 0.6f;
                tick.lineTo(x1, y1);
                tick.lineTo(x1 + (x2 - x1) * f, y1 + (y2 - y1) * f);
            }
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFDFDFDF);
            canvas.drawCircle(cx, cy, size / 2 - stroke / 2, paint);
        }
    }
}
