/*
 * Lets a small set of pages be swiped through a very large virtual range. setAdapter wraps the
 * caller's adapter in InfinitePagerAdapter, which reports maxCount pages and maps each virtual
 * position back onto a real page with a modulo. setCurrentItem and getCurrentItem reduce positions
 * by the wrapped count minus one, and a page listener re-applies that reduction on each selection.
 * Touch callbacks report finger down and up to an optional listener.
 */
package com.uc56.ucexpress.widgets.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.uc56.ucexpress.listener.ICallBackResultListener;

public class InfiniteViewPager extends ViewPager {
    /**
     * Start position requested by init; no adapter is attached yet during construction, so
     * setCurrentItem reduces it to 0.
     */
    private static final int DEFAULT_ITEM = Integer.MAX_VALUE/2;
    private boolean isInfiniteLoop = true;
    /**
     * Read live by the wrapper's getCount, so changing it after setAdapter changes the count the
     * pager sees.
     */
    private int maxCount = Integer.MAX_VALUE;
    private ICallBackResultListener iCallBackResultListener;

    public void setiCallBackResultListener(ICallBackResultListener iCallBackResultListener) {
        this.iCallBackResultListener = iCallBackResultListener;
    }

    public InfiniteViewPager(Context context) {
        super(context);
        init();
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setCurrentItem(DEFAULT_ITEM);
        addOnPageChangeListener(new OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {

            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Re-selects the reduced position without animation while looping is on; with the
            // default count, only position Integer.MAX_VALUE - 1 changes (to 0).
            public void onPageSelected(int position) {
                if (isInfiniteLoop) {
                    setCurrentItem(position, false);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(new InfinitePagerAdapter(adapter));
    }

    public void setCount(int count ) {
        this.maxCount = count;
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Example: after setCount(5) the divisor is 4, so item 7 becomes 3. A count of 1 gives a
        // zero divisor and throws ArithmeticException.
        item = getAdapter() != null ? item % (getAdapter().getCount() - 1) : 0;
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        int current = super.getCurrentItem();
        return getAdapter() == null ? 0 : current % (getAdapter().getCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Reports "down" from the intercept pass, which sees every press, even one that a child
        // page goes on to handle.
        if(ev.getAction() == MotionEvent.ACTION_DOWN && iCallBackResultListener != null){
            iCallBackResultListener.onCallBack("down");
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_UP && iCallBackResultListener != null){
            iCallBackResultListener.onCallBack(null);
        }
        return super.onTouchEvent(ev);
    }

    private class InfinitePagerAdapter extends PagerAdapter {
        private final PagerAdapter adapter;

        public InfinitePagerAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return maxCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Position 7 with three real pages loads page 1. An empty wrapped adapter makes this
            // divide by zero.
            int virtualPosition = position % adapter.getCount();
            return adapter.instantiateItem(container, virtualPosition);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, position % adapter.getCount(), object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Because every page is reported as unchanged, notifyDataSetChanged never destroys or
            // repositions existing pages.
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }
}
