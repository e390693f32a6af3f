// Stand-in for ParticleSystem of the Leonids library (com.plattysoft.leonids): sends copies of a drawable
// out of the centre of an emitter view, each in a random direction at a speed from the range (dp per
// ms), fading out over its time to live. They are drawn on a view laid over the parent.
package com.plattysoft.leonids;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private final ViewGroup parent;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final Random random = new Random();
    private final List<float[]> particles = new ArrayList<>();
    private float minSpeed = 0.1f;
    private float maxSpeed = 0.1f;
    private Layer layer;
    private float originX, originY;
    private int perSecond;
    private boolean emitting;
    private long lastTime;
    private float pending;

    public ParticleSystem(ViewGroup parent, int maxParticles, Drawable drawable, long timeToLive) {
        this.parent = parent;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        minSpeed = speedMin;
        maxSpeed = speedMax;
        return this;
    }

    public void emit(View emitter, int particlesPerSecond) {
        int[] at = new int[2];
        int[] parentAt = new int[2];
        emitter.getLocationInWindow(at);
        parent.getLocationInWindow(parentAt);
        originX = at[0] - parentAt[0] + emitter.getWidth() / 2f;
        originY = at[1] - parentAt[1] + emitter.getHeight() / 2f;
        perSecond = particlesPerSecond;
        emitting = true;
        lastTime = AnimationUtils.currentAnimationTimeMillis();
        if (layer == null) {
            layer = new Layer(parent.getContext());
            parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        layer.postInvalidateOnAnimation();
    }

    /** No new particles; those in flight finish their time. */
    public void stopEmitting() {
        emitting = false;
    }

    private void step() {
        long now = AnimationUtils.currentAnimationTimeMillis();
        long elapsed = now - lastTime;
        lastTime = now;
        for (Iterator<float[]> it = particles.iterator(); it.hasNext(); ) {
            float[] p = it.next();
            p[4] += elapsed;
            if (p[4] >= timeToLive) {
                it.remove();
            } else {
                p[0] += p[2] * elapsed;
                p[1] += p[3] * elapsed;
            }
        }
        if (emitting) {
            pending += perSecond * elapsed / 1000f;
            float density = parent.getResources().getDisplayMetrics().density;
            while (pending >= 1f && particles.size() < maxParticles) {
                pending -= 1f;
                double angle = random.nextDouble() * 2 * Math.PI;
                float speed = (minSpeed + random.nextFloat() * (maxSpeed - minSpeed)) * density;
                particles.add(new float[]{originX, originY, (float) Math.cos(angle) * speed, (float) Math.sin(angle) * speed, 0f});
            }
            pending = Math.min(pending, 1f);
        }
    }

    private class Layer extends View {
        Layer(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            step();
            int halfW = drawable.getIntrinsicWidth() / 2, halfH = drawable.getIntrinsicHeight() / 2;
            for (float[] p : particles) {
                drawable.setBounds((int) p[0] - halfW, (int) p[1] - halfH, (int) p[0] + halfW, (int) p[1] + halfH);
                // The alpha falls from 255 to 0 over each particle's time to live, so every
                // particle fades here, unlike Leonids, where particles keep full alpha unless a
                // fade-out is set with setFadeOut.
                drawable.setAlpha((int) (255 * (1f - p[4] / timeToLive)));
                drawable.draw(canvas);
            }
            if (emitting || !particles.isEmpty()) {
                postInvalidateOnAnimation();
            } else {
                parent.removeView(this);
                layer = null;
            }
        }
    }
}
