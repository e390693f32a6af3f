// Stand-in for LineChart of MPAndroidChart (com.github.mikephil.charting): draws the lines with their
// points and values, the x axis below and the left y axis, and animates them in along x. It has no
// gestures (touch, drag, zoom, highlight), no legend and no description text.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    /**
     * Kept only so callers can style them: onDraw never draws a description or a legend, while the
     * library's chart draws both by default.
     */
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Handed out for setup but never calculated or drawn here; the library's chart also draws this
     * right axis unless it is disabled.
     */
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LineData data;
    private float phaseX = 1f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * This and the three setters below ignore their argument, and the view handles no touch at
     * all; in the library they switch the chart's gestures on or off.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** Draws the lines in from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private void textStyle(ComponentBase component) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setTextSize(px(component.getTextSize()));
        paint.setColor(component.getTextColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data the view stays blank, whereas the library's chart draws its no-data text.
        if (data == null) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        float valueText = 0f, circle = 0f;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
            valueText = Math.max(valueText, set.isDrawValuesEnabled() ? px(set.getValueTextSize()) : 0f);
            circle = Math.max(circle, px(set.getCircleRadius()));
        }
        if (xMin > xMax) {
            return;
        }
        xAxis.calculate(xMin, xMax);
        // Every data set is scaled against the left axis only; the library places each set on the
        // axis named by its axis dependency.
        axisLeft.calculate(yMin, yMax);

        boolean yLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        float left = px(4), right = px(4);
        if (yLabels) {
            textStyle(axisLeft);
            float widest = 0f;
            for (int i = 0; i < axisLeft.mEntries.length; i++) {
                widest = Math.max(widest, paint.measureText(axisLeft.getFormattedLabel(i)));
            }
            left += widest + px(axisLeft.getXOffset());
        }
        float bottom = getHeight() - px(4);
        if (xLabels) {
            textStyle(xAxis);
            bottom -= paint.getFontSpacing() + px(xAxis.getYOffset());
        }
        RectF content = viewPortHandler.getContentRect();
        content.set(left, px(4) + valueText + circle, getWidth() - right, bottom);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        drawXAxis(canvas, content, xLabels);
        drawYAxis(canvas, content, yLabels);

        float xCut = xAxis.mAxisMinimum + (xAxis.mAxisMaximum - xAxis.mAxisMinimum) * phaseX;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            ILineDataSet set = data.getDataSets().get(s);
            path.reset();
            int drawn = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() > xCut) {
                    break;
                }
                if (drawn++ == 0) {
                    path.moveTo(x(e.getX(), content), y(e.getY(), content));
                } else {
                    path.lineTo(x(e.getX(), content), y(e.getY(), content));
                }
            }
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(px(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setTextSize(px(set.getValueTextSize()));
            for (int i = 0; i < drawn; i++) {
                Entry e = set.getEntryForIndex(i);
                float cx = x(e.getX(), content), cy = y(e.getY(), content);
                float r = px(set.getCircleRadius());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(cx, cy, r, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(cx, cy, r / 2f, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getY(), e, s, viewPortHandler)
                            : String.valueOf(e.getY());
                    paint.setColor(set.getValueTextColor());
                    canvas.drawText(text, cx - paint.measureText(text) / 2f, cy - r - px(2), paint);
                }
            }
        }
    }

    private float x(float value, RectF content) {
        return content.left + (value - xAxis.mAxisMinimum) / (xAxis.mAxisMaximum - xAxis.mAxisMinimum) * content.width();
    }

    private float y(float value, RectF content) {
        return content.bottom - (value - axisLeft.mAxisMinimum) / (axisLeft.mAxisMaximum - axisLeft.mAxisMinimum) * content.height();
    }

    private void lineStyle(AxisBase axis, boolean grid) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(px(1));
        paint.setColor(Color.GRAY);
        paint.setPathEffect(grid ? axis.getGridDashPathEffect() : null);
    }

    private void drawXAxis(Canvas canvas, RectF content, boolean labels) {
        if (!xAxis.isEnabled()) {
            return;
        }
        for (int i = 0; i < xAxis.mEntries.length; i++) {
            float px = x(xAxis.mEntries[i], content);
            if (xAxis.isDrawGridLinesEnabled()) {
                lineStyle(xAxis, true);
                path.reset();
                path.moveTo(px, content.top);
                path.lineTo(px, content.bottom);
                canvas.drawPath(path, paint);
            }
            if (labels) {
                textStyle(xAxis);
                String text = xAxis.getFormattedLabel(i);
                float start = px - paint.measureText(text) / 2f;
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    start = Math.max(0f, Math.min(getWidth() - paint.measureText(text), start));
                }
                canvas.drawText(text, start, content.bottom + px(xAxis.getYOffset()) - paint.ascent(), paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            lineStyle(xAxis, false);
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    private void drawYAxis(Canvas canvas, RectF content, boolean labels) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        for (int i = 0; i < axisLeft.mEntries.length; i++) {
            float py = y(axisLeft.mEntries[i], content);
            if (axisLeft.isDrawGridLinesEnabled()) {
                lineStyle(axisLeft, true);
                path.reset();
                path.moveTo(content.left, py);
                path.lineTo(content.right, py);
                canvas.drawPath(path, paint);
            }
            if (labels) {
                textStyle(axisLeft);
                String text = axisLeft.getFormattedLabel(i);
                canvas.drawText(text, content.left - px(axisLeft.getXOffset()) - paint.measureText(text),
                        py - (paint.ascent() + paint.descent()) / 2f, paint);
            }
        }
        if (axisLeft.isDrawZeroLineEnabled() && axisLeft.mAxisMinimum <= 0 && axisLeft.mAxisMaximum >= 0) {
            lineStyle(axisLeft, false);
            canvas.drawLine(content.left, y(0, content), content.right, y(0, content), paint);
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            lineStyle(axisLeft, false);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
    }
}
