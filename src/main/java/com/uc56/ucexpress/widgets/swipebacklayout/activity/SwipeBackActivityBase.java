package com.uc56.ucexpress.widgets.swipebacklayout.activity;

import com.uc56.ucexpress.widgets.swipebacklayout.SwipeBackLayout;

/**
 * An activity that can be swiped away from its left edge.
 */
public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /** Slides the screen out and finishes it. */
    void scrollToFinishActivity();
}
