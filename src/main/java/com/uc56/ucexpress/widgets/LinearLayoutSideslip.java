/*
 * Watches touches passing through this layout for a quick rightward swipe and notifies a listener
 * when one ends. The down event records the start position and time, and the up or cancel event
 * compares against them. Events are never intercepted, so children still receive the whole
 * gesture.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.uc56.ucexpress.listener.ICallBackListener;

public class LinearLayoutSideslip extends LinearLayout {

    private int lastX = 0;
    private int lastY = 0;
    /**
     * Wall-clock time of the last down event, in milliseconds.
     */
    private long lastTime = 0;


    public LinearLayoutSideslip(Context context) {
        super(context);
    }

    public LinearLayoutSideslip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutSideslip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinearLayoutSideslip(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private ICallBackListener iCallBackListener;

    public void setCallBackListener(ICallBackListener iCallBackListener) {
        this.iCallBackListener = iCallBackListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getRawX();
                lastY = (int) ev.getRawY();
                lastTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int xDistance = (int) ev.getRawX() - lastX;
                // Fires only for a rightward move of more than 200 px that ends within a second of
                // the down event. For example, down at x=100 and up at x=350 after 800 ms gives
                // 250 and calls onCallBack. Leftward moves give negative distances and never fire.
                if (xDistance > 200 && lastTime >= System.currentTimeMillis() - 1000){
                    // 向右滑动结束回调。
                    if(iCallBackListener!=null){
                        iCallBackListener.onCallBack();
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
