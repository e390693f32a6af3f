package com.uc56.ucexpress.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lays a faint, rotated, repeated text over a screen (the employee's code and name), set up
 * fluently: getInstance().setText(..).setTextColor(..).setTextSize(..).setRotation(..).show(activity).
 */
public class Watermark {
    private static final Watermark INSTANCE = new Watermark();
    private String text = "";
    private int textColor = 0xFF000000;
    private float textSize = 14;
    private float rotation = -30;

    public static Watermark getInstance() {
        return INSTANCE;
    }

    public Watermark setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public Watermark setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /** In sp. */
    public Watermark setTextSize(float size) {
        this.textSize = size;
        return this;
    }

    /** In degrees. */
    public Watermark setRotation(float degrees) {
        this.rotation = degrees;
        return this;
    }

    /** Puts the watermark on top of the activity's content, replacing one shown before. */
    public void show(Activity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (root == null) return;
        View old = root.findViewWithTag(Watermark.class);
        if (old != null) root.removeView(old);
        View layer = new View(activity);
        layer.setTag(Watermark.class);
        float sizePx = textSize * activity.getResources().getDisplayMetrics().scaledDensity;
        layer.setBackground(new MarkDrawable(text, textColor, sizePx, rotation));
        layer.setClickable(false);
        root.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class MarkDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;
        private final float rotation;

        MarkDrawable(String text, int color, float size, float rotation) {
            this.text = text;
            this.rotation = rotation;
            paint.setColor(color);
            paint.setAlpha(40);
            paint.setTextSize(size);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float textWidth = paint.measureText(text);
            if (textWidth <= 0) return;
            float stepX = textWidth * 2;
            float stepY = paint.getTextSize() * 6;
            int diagonal = (int) Math.hypot(bounds.width(), bounds.height());
            canvas.save();
            canvas.rotate(rotation, bounds.centerX(), bounds.centerY());
            for (float y = bounds.centerY() - diagonal; y < bounds.centerY() + diagonal; y += stepY) {
                for (float x = bounds.centerX() - diagonal; x < bounds.centerX() + diagonal; x += stepX) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
