/*
 * Only renames NoScrollViewPager's switch; the flag and touch handling live there.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ViewPager whose swiping can be switched off (setScanScroll(false)).
 */
public class CustomViewPager extends NoScrollViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scrollable) {
        // With false, both touch hooks return false, so only code changes pages.
        setScroll(scrollable);
    }
}
