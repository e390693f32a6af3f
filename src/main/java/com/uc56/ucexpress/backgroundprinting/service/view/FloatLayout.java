/*
 * The panel is built in code and handles its own touches. The parent takes every touch. A move
 * past the touch slop drags the window by rewriting the LayoutParams passed to setParams. A touch
 * that never became a drag opens PrintActivity on release.
 */
package com.uc56.ucexpress.backgroundprinting.service.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uc56.ucexpress.backgroundprinting.service.PrintActivity;

/**
 * The floating print panel: a round badge with the print state in words. It can be dragged about
 * the screen; a tap opens the print screen.
 */
public class FloatLayout extends FrameLayout {
    private final TextView mFloatView;
    private final WindowManager windowManager;
    private final int touchSlop;
    private WindowManager.LayoutParams params;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragging;

    public FloatLayout(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A 64dp square for the round badge, e.g. 192 px on each side at density 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        mFloatView = new TextView(context);
        mFloatView.setGravity(Gravity.CENTER);
        mFloatView.setTextColor(Color.WHITE);
        mFloatView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        // The top byte, 0xCC, is alpha, so the badge is partly see-through.
        background.setColor(0xCC1E90FF);
        mFloatView.setBackground(background);
        addView(mFloatView, new LayoutParams(size, size));
    }

    public TextView getmFloatView() {
        return mFloatView;
    }

    /** The window parameters the panel is shown with; dragging moves them. */
    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every touch, including those aimed at the text view, to
        // onTouchEvent. The whole badge then drags and taps as one.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // The window's position at touch-down. Without params, this is 0,0 and no move is
                // ever applied.
                downX = params == null ? 0 : params.x;
                downY = params == null ? 0 : params.y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once the slop is passed, dragging stays true until the next touch-down. A small
                // wobble within the slop, e.g. 3 px against 8 px, still counts as a tap.
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) dragging = true;
                // The view must be attached, because updateViewLayout throws for a view the window
                // manager is not showing.
                if (dragging && params != null && isAttachedToWindow()) {
                    // The window moves by the finger's total offset from touch-down, e.g. a start
                    // x of 100 and a dx of 40.7 give x 140.
                    params.x = downX + (int) dx;
                    params.y = downY + (int) dy;
                    windowManager.updateViewLayout(this, params);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    Intent intent = new Intent(getContext(), PrintActivity.class);
                    // NEW_TASK is needed because the panel's context need not be an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
