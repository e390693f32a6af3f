/*
 * Lays its children side by side, with the first at the row's full width and the others at their
 * own widths to its right. It scrolls itself horizontally to reveal them. A drag starts once the
 * finger moves sideways past the touch slop, and the scroll then follows the finger between 0 and
 * the menu width. On release, a Scroller animates to fully open or fully closed, driven by
 * computeScroll. The open state is just the horizontal scroll offset, which isOpen and close both
 * use.
 */
package com.welravia.ipcall.widget.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row that slides left to show its menu: the first child is the row itself, the children
 * after it sit beyond its right edge. A row slid more than halfway opens, else it closes.
 */
public class SwipeItemLayout extends ViewGroup {
    private final Scroller mScroller;
    private final int mTouchSlop;
    private boolean mSwipeEnable = true;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean enable) {
        mSwipeEnable = enable;
        if (!enable) {
            close();
        }
    }

    public boolean isOpen() {
        // Any offset above 0 counts as open, including partway through an animation.
        return getScrollX() > 0;
    }

    public void close() {
        smoothTo(0);
    }

    /**
     * The menu width is the sum of the measured widths of the children after the first, so it is 0
     * before the first measure pass.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first child is forced to the row's full width so the menu starts just beyond the
            // right edge; the other children use their own layout widths.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The height is that of the tallest child, then fitted to the parent's height spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is laid out at the row's full measured height, whatever its own measured
            // height is.
            child.layout(left, 0, left + child.getMeasuredWidth(), getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on every down event so that the drag state of a previous gesture does not
                // carry over.
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance is tested, so any sideways motion past the slop starts
                // a drag.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Keeps the parent list from intercepting the rest of the gesture, so it does
                    // not scroll under the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Once this returns true, the remaining events of the gesture go to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the offset; for example, with scroll 50, last x
                // 300 and current x 280, the new offset is 70.
                int x = (int) (getScrollX() + mLastX - ev.getX());
                // Clamped between 0 and the menu width so the row cannot slide right or past its
                // menu.
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // For example, with a 200 px menu, a release at 101 opens to 200, while a release
                // at 100 closes to 0, since 100 > 100 is false.
                smoothTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                mDragging = false;
                return true;
            default:
                // Other actions, including down, are consumed so that the following events of the
                // gesture keep arriving here.
                return true;
        }
    }

    private void smoothTo(int x) {
        // Animates from the current offset by the difference to the target, using Scroller's
        // default duration; invalidate triggers the first computeScroll.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame moves to the scroller's current position and requests another frame until
            // the animation finishes.
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }
}
