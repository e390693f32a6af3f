/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime through a flag,
 * while horizontal behaviour stays as in the base class.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class NoRollingLinearLayoutManager extends LinearLayoutManager {
    //是否可以滚动
    private boolean isScrollEnabled = true;

    public NoRollingLinearLayoutManager(Context context) {
        super(context);
    }

    public NoRollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoRollingLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置是否可以滚动
     *
     * @param flag true:滚动  false:禁止滚动
     */
    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * The flag is read on every query, and when it is true the base class still decides, e.g. a
     * horizontal manager stays non-scrollable vertically.
     */
    @Override
    public boolean canScrollVertically() {
        //禁止滚动时不可垂直滚动
        return isScrollEnabled && super.canScrollVertically();
    }


}
