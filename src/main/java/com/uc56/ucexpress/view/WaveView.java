package com.uc56.ucexpress.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripples spreading from the centre: a new circle starts every second, grows to the maximum radius
 * over the duration and fades out as it grows.
 */
public class WaveView extends View {
    private static final long SPAWN_INTERVAL = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> waves = new ArrayList<>();
    private long duration = 2000;
    private float maxRadius;
    private float maxRadiusRate = 0.85f;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    private long lastSpawn;

    private final Runnable spawn = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            long now = System.currentTimeMillis();
            if (now - lastSpawn >= SPAWN_INTERVAL) {
                waves.add(now);
                lastSpawn = now;
                invalidate();
            }
            postDelayed(this, SPAWN_INTERVAL);
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How long one ripple takes to grow out, in milliseconds. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    /** Without a maximum radius, ripples grow to this share of half the view's smaller side. */
    public void setMaxRadiusRate(float rate) {
        this.maxRadiusRate = rate;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (running) return;
        running = true;
        spawn.run();
    }

    /** Stops new ripples; those under way finish. */
    public void stop() {
        running = false;
        removeCallbacks(spawn);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radiusMax = maxRadius > 0 ? maxRadius : Math.min(getWidth(), getHeight()) * maxRadiusRate / 2;
        int color = paint.getColor();
        long now = System.currentTimeMillis();
        Iterator<Long> iterator = waves.iterator();
        while (iterator.hasNext()) {
            float fraction = (now - iterator.next()) / (float) duration;
            if (fraction >= 1) {
                iterator.remove();
                continue;
            }
            float value = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) (Math.max(0, 1 - value) * Color.alpha(color)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radiusMax * value, paint);
        }
        paint.setColor(color);
        if (!waves.isEmpty()) postInvalidateDelayed(16);
    }
}
