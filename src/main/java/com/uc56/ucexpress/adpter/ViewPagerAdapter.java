/*
 * Serves a fixed set of pre-built views as ViewPager pages. The page object is the View itself: it
 * is added to the container when instantiated and removed when destroyed, which is why
 * isViewFromObject compares by identity.
 */
package com.uc56.ucexpress.adpter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> viewList;

    public ViewPagerAdapter(View... viewArray) {
        addViews(viewArray);
    }

    public ViewPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    /**
     * A null or empty array leaves the list unset, and getCount then reports 0. Arrays.asList
     * gives a fixed-size list backed by the array.
     */
    public void addViews(View... viewArray) {
        if (viewArray != null && viewArray.length != 0) {
            viewList = Arrays.asList(viewArray);
        }
    }

    @Override
    public int getCount() {
        if (viewList == null) {
            return 0;
        }
        return viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
