/*
 * Draws a pull-to-refresh library's MaterialProgressDrawable horizontally centred at the top
 * padding, sized from the drawable's intrinsic height. The view is the drawable's callback, so
 * animation frames reach invalidateDrawable and redraw it. mScale scales the drawing about the
 * drawable's centre in onDraw.
 */
package com.welravia.ipcall.widget.ptr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.welravia.ipcall.helper.PhoneDisplay;

import in.srain.cube.views.ptr.header.MaterialProgressDrawable;

public class MaterialView extends View {
    private MaterialProgressDrawable mDrawable;
    private float mScale = 1;
    private Animation mScaleAnimation = new Animation() {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Scale and alpha shrink together, e.g. interpolatedTime 0.5 gives scale 0.5 and alpha
            // 127.
            mScale = 1 - interpolatedTime;
            mDrawable.setAlpha((int)(mScale * 255));
            invalidate();
        }
    };

    public MaterialView(Context context) {
        super(context);
        initView();
    }

    public MaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mDrawable = new MaterialProgressDrawable(getContext(), this);
        mDrawable.setBackgroundColor(Color.WHITE);
        // Registering as callback routes the drawable's invalidation requests to
        // invalidateDrawable below.
        mDrawable.setCallback(this);
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // Only this view's own drawable triggers a full redraw; others get the default handling.
        if (dr == mDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }
    public void setColorSchemeColors(int[] colors) {
        mDrawable.setColorSchemeColors(colors);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the drawable plus vertical padding; the width spec is passed through
        // unchanged.
        int height = mDrawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
        height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) + PhoneDisplay.dp2px(7);
        super.onMeasure(widthMeasureSpec, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cubeSize = mDrawable.getIntrinsicHeight();
        int offset = 0;
        // Bounds sit at the origin; placement on screen comes from the translate in onDraw.
        mDrawable.setBounds(offset, offset, cubeSize + offset, cubeSize + offset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        Rect rect = mDrawable.getBounds();
        // Centres the drawable horizontally, e.g. measured width 300 and intrinsic width 80 with
        // no left padding translate by 110.
        canvas.translate(getPaddingLeft() + (getMeasuredWidth() - mDrawable.getIntrinsicWidth()) / 2, getPaddingTop());
        // Bounds centre is the drawable's centre after translation, so scaling shrinks it in
        // place.
        canvas.scale(mScale, mScale, rect.exactCenterX(), rect.exactCenterY());
        mDrawable.draw(canvas);
        // Restoring keeps the translate and scale from leaking into later drawing on this canvas.
        canvas.restoreToCount(saveCount);
    }

    /**
     * Returns the same instance that is drawn, so callers changing it change what appears here.
     */
    public MaterialProgressDrawable getDrawable(){
        return mDrawable;
    }
}
