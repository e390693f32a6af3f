// Stand-in for EasyRefreshLayout of the EasyRefreshLayout library (com.ajguan.library): pull-to-refresh
// around one content view. Pulling down while the content is at its top moves the content and the header
// down; released past the header's height it refreshes and tells its EasyEvents.
package com.ajguan.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Only refreshing is driven here: no EasyEvent ever gets onLoadMore. The library calls it when the
 * list reaches its end under a load-more model.
 */
public class EasyRefreshLayout extends ViewGroup {
    public interface EasyEvent {
        void onRefreshing();

        void onLoadMore();
    }

    private static final long COMPLETE_SHOW_MILLIS = 500;
    private final List<EasyEvent> events = new ArrayList<>();
    private final int touchSlop;
    private View header;
    private State state = State.RESET;
    private boolean pullToRefresh = true;
    private float offset;
    private float downX, downY, lastY;
    private boolean dragging;
    private ValueAnimator animator;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** NONE, the one model the app sets: paging is left to the list's adapter. */
    public void setLoadMoreModel(LoadModel loadModel) {
    }

    public void setRefreshHeadView(View headerView) {
        if (header != null) {
            removeView(header);
        }
        header = headerView;
        addView(headerView);
    }

    public void addEasyEvent(EasyEvent event) {
        events.add(event);
    }

    public void setEnablePullToRefresh(boolean enable) {
        pullToRefresh = enable;
    }

    public void autoRefresh() {
        if (state != State.REFRESHING) {
            startRefresh();
        }
    }

    public void refreshComplete() {
        if (state != State.REFRESHING) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        setState(State.COMPLETE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == State.COMPLETE) {
                    moveTo(0f, State.RESET);
                }
            }
        }, COMPLETE_SHOW_MILLIS);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private float refreshPos() {
        return header == null ? 0f : header.getMeasuredHeight();
    }

    private void startRefresh() {
        setState(State.REFRESHING);
        moveTo(refreshPos(), State.REFRESHING);
        for (EasyEvent event : new ArrayList<>(events)) {
            event.onRefreshing();
        }
    }

    private void setState(State newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (header instanceof IRefreshHeader) {
            IRefreshHeader h = (IRefreshHeader) header;
            if (newState == State.RESET) {
                h.reset();
            } else if (newState == State.PULL) {
                h.pull();
            } else if (newState == State.REFRESHING) {
                h.refreshing();
            } else {
                h.complete();
            }
        }
    }

    private void setOffset(float newOffset, boolean isTouch) {
        float last = offset;
        offset = newOffset;
        if (header != null) {
            header.setTranslationY(offset);
        }
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header instanceof IRefreshHeader) {
            ((IRefreshHeader) header).onPositionChange(offset, refreshPos(), last, isTouch, state);
        }
    }

    /** Slides to the offset, then takes the state. */
    private void moveTo(float target, final State endState) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue(), false);
                if (animation.getAnimatedFraction() >= 1f) {
                    setState(endState);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), child == header
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop = child == header ? top - child.getMeasuredHeight() : top;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        // With no header set through setRefreshHeadView, a pull is never intercepted here, whereas
        // the library supplies a default header.
        if (!pullToRefresh || content == null || header == null || state == State.REFRESHING || state == State.COMPLETE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && dy > Math.abs(ev.getX() - downX) && !content.canScrollVertically(-1)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setState(State.PULL);
                setOffset(Math.max(0f, offset + (ev.getY() - lastY) * 0.5f), true);
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= refreshPos() && refreshPos() > 0) {
                    startRefresh();
                } else {
                    moveTo(0f, State.RESET);
                }
                return true;
            default:
                return true;
        }
    }
}
