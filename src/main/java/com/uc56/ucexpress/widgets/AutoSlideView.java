package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that pages through its views by itself every few seconds, with a row of dots (one
 * per page, the current one selected) along the bottom.
 */
public class AutoSlideView extends FrameLayout {
    private static final long INTERVAL = 4000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private final List<View> pages = new ArrayList<>();
    private boolean loop;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                int item = viewPager.getCurrentItem() + 1;
                if (item >= pages.size()) {
                    if (!loop) return;
                    item = 0;
                }
                viewPager.setCurrentItem(item, true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoSlideView(Context context) {
        super(context);
    }

    public AutoSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the pager and the dot row; loop makes the last page go on to the first. */
    public void init(boolean loop) {
        this.loop = loop;
        removeAllViews();
        viewPager = new ViewPager(getContext());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotsLayout = new LinearLayout(getContext());
        dotsLayout.setGravity(Gravity.CENTER);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        dotsParams.bottomMargin = dp(8);
        addView(dotsLayout, dotsParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotsLayout.getChildCount(); i++) {
                    dotsLayout.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    /** The pages, and their dots drawn with dotRes at dotWidth x dotHeight dp. */
    public void setData(List<View> views, int dotRes, int dotWidth, int dotHeight) {
        pages.clear();
        pages.addAll(views);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dotsLayout.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(dotRes);
            dot.setSelected(i == 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(dotWidth), dp(dotHeight));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dotsLayout.addView(dot, params);
        }
        dotsLayout.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
    }

    public void startScroll() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void cancel() {
        handler.removeCallbacks(next);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
