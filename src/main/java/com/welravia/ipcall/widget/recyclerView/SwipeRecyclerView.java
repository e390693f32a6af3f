/*
 * Closes open swipe rows when a new touch begins elsewhere in the list. On each down event, it
 * checks every attached child and finds the SwipeItemLayout inside it by a depth-first search. It
 * closes that layout if it is open and not under the finger, then leaves RecyclerView's normal
 * interception to proceed.
 */
package com.welravia.ipcall.widget.recyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A list of SwipeItemLayout rows: touching the list closes the row left open, unless the touch
 * is on that row.
 */
public class SwipeRecyclerView extends RecyclerView {

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // May be null when the touch lands between or below the rows; then every open row is
            // closed.
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                SwipeItemLayout item = findSwipe(child);
                // Comparing with the child under the finger keeps a row open while the user taps
                // its own menu.
                if (item != null && item.isOpen() && child != touched) {
                    item.close();
                }
            }
        }
        // Closing rows does not consume the event, so the touch still scrolls or clicks as usual.
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Depth-first search that checks the view itself before its descendants and returns the first
     * SwipeItemLayout found, or null when there is none.
     */
    private static SwipeItemLayout findSwipe(View view) {
        if (view instanceof SwipeItemLayout) {
            return (SwipeItemLayout) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeItemLayout found = findSwipe(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
