/*
 * Removes drag paging; pages move only through calls such as setCurrentItem.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that never swipes; its pages change only in code.
 */
public class CanotSlidingViewpager extends ViewPager {

    public CanotSlidingViewpager(Context context) {
        super(context);
    }

    public CanotSlidingViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never steals a gesture from the children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Skipping ViewPager here means a drag on empty pager space turns no page.
        return false;
    }
}
