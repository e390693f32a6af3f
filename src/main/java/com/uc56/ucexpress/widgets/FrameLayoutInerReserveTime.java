/*
 * Lets the time picker stored in this layout's tag report its selection whenever a touch gesture
 * over the layout ends. The check runs in the intercept step, so every touch passes through it.
 * The report is posted to the view's message queue with an 800 ms delay rather than run at once.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.uc56.ucexpress.widgets.ReserveTime.TimePickerView;

public class FrameLayoutInerReserveTime extends FrameLayout {
    public FrameLayoutInerReserveTime(Context context) {
        super(context);
    }

    public FrameLayoutInerReserveTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutInerReserveTime(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FrameLayoutInerReserveTime(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the end of a gesture counts, and down and move events pass straight through. Each
        // release posts its own callback, so two quick releases call returnData twice.
        if(ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP){
            Object o = getTag();
            if(o!=null && o instanceof TimePickerView){
                //手指抬起后延迟回传所选时间
                final TimePickerView timePickerView = (TimePickerView)o;
                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timePickerView.returnData();
                    }
                },800);

            }
        }
        return super.onInterceptTouchEvent(ev);
    }


}
