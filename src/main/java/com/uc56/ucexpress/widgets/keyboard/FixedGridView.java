/*
 * Grid that lays out all of its rows at full height and ignores move gestures, so it never scrolls
 * itself.
 */
package com.uc56.ucexpress.widgets.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class FixedGridView extends GridView {
    public FixedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedGridView(Context context) {
        super(context);
    }

    public FixedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // A huge AT_MOST height makes GridView measure every row; the shift keeps the size within
        // the size bits of MeasureSpec.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Move events are swallowed here, so the grid cannot scroll while presses and taps
            // still reach the items.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
