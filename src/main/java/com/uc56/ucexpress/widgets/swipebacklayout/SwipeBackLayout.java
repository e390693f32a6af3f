/*
 * Moves an activity's content into a FrameLayout and lets ViewDragHelper slide that one child
 * right when a drag starts at the left edge. The helper reports each new position to DragCallback.
 * DragCallback stores the offset in contentLeft and a scrim strength in scrimOpacity, which
 * onLayout and drawChild then read. When the child is let go, or when scrollToFinishActivity runs,
 * the helper settles it frame by frame through computeScroll. Reaching the full width finishes the
 * activity with no closing animation. attachToActivity must run before any of this, since content
 * stays null until then.
 */
package com.uc56.ucexpress.widgets.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a screen's content so that a drag from the left edge slides the screen away to the right;
 * let go past a third of the width (or flung) and the activity finishes.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Share of the width past which a slow release finishes the screen; a 1080 px wide layout
     * needs the content more than 360 px to the right.
     */
    private static final float FINISH_FRACTION = 1f / 3;
    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private boolean enableGesture = true;
    /**
     * Horizontal offset of the content, reapplied on every layout so a relayout mid-drag does not
     * snap the content back to 0.
     */
    private int contentLeft;
    /**
     * Runs from 1 with the content at rest down to 0 when it is fully off screen; drawChild
     * darkens the uncovered strip by it.
     */
    private float scrimOpacity;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper drives every drag and settle of the content; only drags from the left edge
        // are tracked.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /** Moves the activity's decor content, with the given background, into this layout. */
    public void attachToActivity(Activity activity, Drawable background) {
        this.activity = activity;
        // The decor's first child is the window's content; it is detached before addView because a
        // view can have only one parent.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        // The background is applied only when the content has none, so a background the layout set
        // itself is kept.
        if (decorChild.getBackground() == null) decorChild.setBackground(background);
        addView(decorChild);
        content = decorChild;
        // The layout takes the content's old place in the decor, so the window now shows the
        // content through it.
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    /** Slides the screen out to the right; the activity finishes when it is gone. */
    public void scrollToFinishActivity() {
        if (content == null) return;
        // The slide only starts here; invalidate makes computeScroll run, and the activity
        // finishes once the content's left edge reaches the width.
        dragHelper.smoothSlideViewTo(content, getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture) return false;
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) return false;
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout, so the helper sees
        // the moves and the up event.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (content != null) {
            // Only the content is placed, shifted by contentLeft and at its measured size; without
            // content the usual FrameLayout layout applies.
            content.layout(contentLeft, 0, contentLeft + content.getMeasuredWidth(), content.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == content && scrimOpacity > 0) {
            // 0x99 is 153, so at scrimOpacity 0.5 the alpha is 76. It is drawn as black with that
            // alpha, and the clip covers only the area left of the content.
            int alpha = (int) (0x99 * scrimOpacity);
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(alpha << 24);
        }
        return result;
    }

    @Override
    public void computeScroll() {
        // Passing true defers the helper's callbacks to later; each frame the settle still runs
        // asks for another frame until it stops.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content can be dragged, and only by a pointer that went down on the left
            // edge, so drags elsewhere reach the children.
            return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range above zero lets the helper treat horizontal moves as drags to capture.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and the width: with a width of 1080, a left of -20
            // becomes 0 and a left of 1200 becomes 1080.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // Math.max(1, width) keeps the division safe before the first layout; a left of 540 on
            // a width of 1080 gives an opacity of 0.5.
            scrimOpacity = 1 - (float) left / Math.max(1, getWidth());
            invalidate();
            // Finishing happens once, because isFinishing blocks repeats while the settle keeps
            // reporting positions. The zero transition avoids a second animation after the slide.
            if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling finishes. With no velocity and a width of 1080, a left of 400
            // passes 360 and finishes, while 300 settles back to 0.
            boolean finish = xvel > 0 || releasedChild.getLeft() > getWidth() * FINISH_FRACTION;
            dragHelper.settleCapturedViewAt(finish ? getWidth() : 0, 0);
            invalidate();
        }
    }
}
