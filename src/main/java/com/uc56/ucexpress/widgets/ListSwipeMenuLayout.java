/*
 * Extends the swipe menu item so that vertical movement inside a list row decides whether the
 * attached RecyclerView and its ancestors may take the touch stream. The down event stores the
 * start point, each move compares against it, and the up event clears it. The RecyclerView comes
 * from setRecyclerView, and until it is set, moves change nothing.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class ListSwipeMenuLayout extends SwipeMenuLayout {

    private int localWigth = 0;
    private int localHeigth = 0;

    private RecyclerView recyclerView;

    public ListSwipeMenuLayout(Context context) {
        super(context);
    }

    public ListSwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListSwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecyclerView(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_MOVE:
                float wigth = ev.getX();
                int heigth = (int) ev.getY();
                // 上下移动超过30像素时禁止列表的父布局拦截事件
                if(Math.abs(localHeigth - heigth)>30){
                    if(recyclerView!=null){
                        recyclerView.requestDisallowInterceptTouchEvent(true);
                    }
                }else{
                    if(recyclerView!=null){
                        recyclerView.requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                localWigth = (int) ev.getX();
                localHeigth = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:

                localWigth = 0;
                localHeigth = 0;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
