// Stand-in for the XRefreshView pull-to-refresh library (com.andview.refreshview), which no
// registry serves: a container around one content view (a list, usually a RecyclerView). Pulling
// the content down past the header's height, or startRefresh(), refreshes; reaching the end of the
// content (auto load-more) or pulling it up loads more. Both are reported to the listener and
// shown until stopRefresh / stopLoadMore. A header view that implements IHeaderCallBack, and the
// XRefreshViewFooter of a BaseRecyclerAdapter, are told the states.
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

/**
 * Shows a refresh by setting the height of a frame above the content directly, so the header
 * appears and disappears without the library's scrolling animation. Load-more state reaches a
 * footer only when it is an XRefreshViewFooter held by a BaseRecyclerAdapter, unlike the library,
 * where a footer needs only to implement its footer callback interface.
 */
public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        /** isPullDown: true when the user pulled, false when started by code. */
        void onRefresh(boolean isPullDown);

        /** isSilence: true when started without the user pulling up. */
        void onLoadMore(boolean isSilence);
    }

    /** A listener that does nothing; override what is needed. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private final FrameLayout headerHolder;
    private View headerView;
    private View contentView;
    private XRefreshViewListener listener;
    private final int touchSlop;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoRefresh;
    private boolean autoLoadMore = true;
    private boolean moveForHorizontal;
    private boolean releaseToLoadMore = true;
    private boolean recyclerViewPullUp = true;
    private boolean pullUpWhenLoadCompleted;
    private int pinnedTime;

    /** True from the start of a refresh until stopRefresh. */
    public boolean mPullRefreshing;
    private boolean refreshedOnce;
    private boolean loadingMore;
    private boolean loadComplete;
    private float downX, downY, lastY;
    private int pullState; // 0 none, 1 pulling down, -1 pulling up
    private int pullOffset;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHolder = new FrameLayout(context);
        addView(headerHolder, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // The default header is a bare spinner that gets no state callbacks, whereas the library's
        // default header shows an arrow, a status text and the last refresh time.
        ProgressBar defaultHeader = new ProgressBar(context);
        int size = dp(40);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, android.view.Gravity.CENTER);
        params.topMargin = params.bottomMargin = dp(10);
        defaultHeader.setLayoutParams(params);
        setHeader(defaultHeader);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    // ---- set-up ----

    public void setCustomHeaderView(View header) {
        setHeader(header);
    }

    private void setHeader(View header) {
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        headerHolder.removeAllViews();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        FrameLayout.LayoutParams params = lp instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) lp
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;
        headerHolder.addView(header, params);
        headerView = header;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
        updateFooter();
    }

    /** Refreshes once the view is on screen, unless a refresh has been started already. */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        if (autoRefresh && !refreshedOnce && isAttachedToWindow()) {
            startRefresh();
        }
    }

    /** Loads more as soon as the end of the content comes into view, without a pull. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** When true, a mostly sideways move is left to the content (e.g. a horizontal pager). */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    /** When true, a pull-up loads more only on release; when false, as soon as it is far enough. */
    public void enableReleaseToLoadMore(boolean enable) {
        this.releaseToLoadMore = enable;
    }

    /** Whether the content itself moves up while it is pulled up. */
    public void enableRecyclerViewPullUp(boolean enable) {
        this.recyclerViewPullUp = enable;
    }

    /** Whether the content can still be pulled up once everything has been loaded. */
    public void enablePullUpWhenLoadCompleted(boolean enable) {
        this.pullUpWhenLoadCompleted = enable;
    }

    /** How long, in milliseconds, the header stays after a refresh ends. */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    /** True: everything is loaded, no more load-more until set back to false. */
    public void setLoadComplete(boolean complete) {
        this.loadComplete = complete;
        if (complete) {
            loadingMore = false;
            resetPullUp();
        }
        updateFooter();
    }

    // ---- refresh ----

    public void startRefresh() {
        if (listener == null) {
            // Asked before the owner has set its listener (while its screen is being built): the
            // refresh starts once the view is attached, after that set-up.
            post(new Runnable() {
                @Override
                public void run() {
                    beginRefresh(false);
                }
            });
            return;
        }
        beginRefresh(false);
    }

    private void beginRefresh(boolean pulled) {
        if (mPullRefreshing) {
            return;
        }
        mPullRefreshing = true;
        refreshedOnce = true;
        setHeaderHeight(headerHeight());
        if (headerView instanceof IHeaderCallBack) {
            ((IHeaderCallBack) headerView).onStateRefreshing();
        }
        if (listener != null) {
            listener.onRefresh(pulled);
        }
    }

    public void stopRefresh() {
        stopRefresh(true);
    }

    public void stopRefresh(boolean success) {
        if (!mPullRefreshing) {
            return;
        }
        mPullRefreshing = false;
        if (headerView instanceof IHeaderCallBack) {
            IHeaderCallBack callBack = (IHeaderCallBack) headerView;
            callBack.onStateFinish(success);
            if (success) {
                callBack.setRefreshTime(System.currentTimeMillis());
            }
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mPullRefreshing) {
                    setHeaderHeight(0);
                    if (headerView instanceof IHeaderCallBack) {
                        ((IHeaderCallBack) headerView).onStateNormal();
                    }
                }
            }
        }, pinnedTime);
    }

    private int headerHeight() {
        if (headerView.getMeasuredHeight() == 0) {
            headerView.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        int margins = lp instanceof MarginLayoutParams
                ? ((MarginLayoutParams) lp).topMargin + ((MarginLayoutParams) lp).bottomMargin : 0;
        return Math.max(headerView.getMeasuredHeight() + margins, dp(40));
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerHolder.getLayoutParams();
        params.height = Math.max(height, 0);
        headerHolder.setLayoutParams(params);
    }

    // ---- load more ----

    private boolean canLoadMore() {
        return pullLoadEnable && !loadingMore && !mPullRefreshing && !loadComplete && listener != null;
    }

    private void startLoadMore(boolean silence) {
        if (!canLoadMore()) {
            return;
        }
        loadingMore = true;
        XRefreshViewFooter footer = footer();
        if (footer != null) {
            footer.setVisibility(View.VISIBLE);
            footer.onStateLoading();
        }
        listener.onLoadMore(silence);
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    /** The page asked for has arrived; hideFooter true also takes the footer away. */
    public void stopLoadMore(boolean hideFooter) {
        loadingMore = false;
        resetPullUp();
        View footer = customFooter();
        if (footer != null) {
            footer.setVisibility(hideFooter && !loadComplete ? View.GONE : View.VISIBLE);
        }
        updateFooter();
    }

    private View customFooter() {
        if (contentView instanceof RecyclerView && ((RecyclerView) contentView).getAdapter() instanceof BaseRecyclerAdapter) {
            return ((BaseRecyclerAdapter) ((RecyclerView) contentView).getAdapter()).getCustomLoadMoreView();
        }
        return null;
    }

    private XRefreshViewFooter footer() {
        View footer = customFooter();
        return footer instanceof XRefreshViewFooter ? (XRefreshViewFooter) footer : null;
    }

    private void updateFooter() {
        XRefreshViewFooter footer = footer();
        if (footer == null || loadingMore) {
            return;
        }
        if (loadComplete) {
            footer.onStateComplete();
        } else {
            footer.onStateReady();
        }
    }

    private void resetPullUp() {
        if (contentView != null) {
            contentView.setTranslationY(0);
        }
    }

    // ---- content and touch ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != headerHolder && contentView == null) {
            findContent();
        }
    }

    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerHolder) {
                contentView = child;
                if (child instanceof RecyclerView) {
                    ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                                startLoadMore(false);
                            }
                        }
                    });
                }
                return;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRefresh && !refreshedOnce) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!refreshedOnce) {
                        startRefresh();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                pullState = 0;
                pullOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) < touchSlop || (moveForHorizontal && Math.abs(dx) > Math.abs(dy))) {
                    break;
                }
                if (dy > 0 && pullRefreshEnable && !mPullRefreshing && !loadingMore && contentView != null
                        && !contentView.canScrollVertically(-1)) {
                    pullState = 1;
                } else if (dy < 0 && pullLoadEnable && !loadingMore && !mPullRefreshing && contentView != null
                        && !contentView.canScrollVertically(1) && (!loadComplete || pullUpWhenLoadCompleted)) {
                    pullState = -1;
                }
                if (pullState != 0) {
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pullState == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int delta = (int) ((event.getY() - lastY) / 2);
                lastY = event.getY();
                pullOffset += delta;
                if (pullState == 1) {
                    pullOffset = Math.max(pullOffset, 0);
                    setHeaderHeight(pullOffset);
                    if (headerView instanceof IHeaderCallBack) {
                        IHeaderCallBack callBack = (IHeaderCallBack) headerView;
                        callBack.onHeaderMove(pullOffset / (double) headerHeight(), pullOffset, delta);
                        if (pullOffset >= headerHeight()) {
                            callBack.onStateReady();
                        } else {
                            callBack.onStateNormal();
                        }
                    }
                } else {
                    pullOffset = Math.min(pullOffset, 0);
                    if (recyclerViewPullUp) {
                        contentView.setTranslationY(pullOffset);
                    }
                    if (!releaseToLoadMore && -pullOffset >= dp(50)) {
                        pullState = 0;
                        startLoadMore(false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullState == 1) {
                    if (pullOffset >= headerHeight() && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        beginRefresh(true);
                    } else {
                        setHeaderHeight(0);
                        if (headerView instanceof IHeaderCallBack) {
                            ((IHeaderCallBack) headerView).onStateNormal();
                        }
                    }
                } else {
                    boolean load = -pullOffset >= dp(50) && event.getActionMasked() == MotionEvent.ACTION_UP;
                    resetPullUp();
                    if (load) {
                        startLoadMore(false);
                    }
                }
                pullState = 0;
                pullOffset = 0;
                return true;
        }
        return true;
    }
}
